/*
 * Shows the stored user's name and employee code, two spaces apart, and opens the warehouse
 * settings screen from its entry. UserUtils.getUser must return a user here, because its fields
 * are read at once; the text is set only when the view is built.
 */
package com.sylavik.k3.wms.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.dbentity.User;
import com.sylavik.k3.wms.ui.setting.SettingHouseActivity;
import com.sylavik.k3.wms.util.UserUtils;
import com.zhou.framework.baseui.BaseFragment;

/**
 * The personal page of the home screen.
 */
public class MineFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        User user = UserUtils.getUser();
        ((TextView) view.findViewById(R.id.tv_user)).setText(user.getUserName() + "  " + user.getEmployeeCode());
        view.findViewById(R.id.tv_setting_house).setOnClickListener(v ->
                startActivity(new Intent(getContext(), SettingHouseActivity.class)));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }
}
