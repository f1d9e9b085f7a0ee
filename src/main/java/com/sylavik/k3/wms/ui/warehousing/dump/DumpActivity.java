/*
 * Offers three dump modes as clickable views; each click posts one entry of the dump_type string
 * array on the default EventBus and then opens ScanDumpSheetActivity.
 */
package com.sylavik.k3.wms.ui.warehousing.dump;

import android.os.Bundle;
import android.view.View;

import butterknife.BindArray;
import butterknife.OnClick;

import com.sylavik.k3.wms.R;
import com.zhou.framework.baseui.BaseToolbarActivity;

import org.greenrobot.eventbus.EventBus;

public class DumpActivity extends BaseToolbarActivity {


    /**
     * Filled by DumpActivity_ViewBinding from resources; must hold at least three entries, since
     * indexes 0 to 2 are read.
     */
    @BindArray(R.array.dump_type)
    String[] dumpTypes;

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dump;
    }

    /**
     * One step uses index 0, two-step up index 1 and two-step down index 2; any other view id does
     * nothing.
     */
    @OnClick({R.id.tv_one_step, R.id.tv_two_step_down, R.id.tv_two_step_up})
    public void onViewClicked(View view) {
        int viewId=view.getId();
        if (viewId==R.id.tv_one_step){
            openScanDumpSheet(dumpTypes[0]);
            return;
        }
        if (viewId==R.id.tv_two_step_down){
            openScanDumpSheet(dumpTypes[2]);
            return;
        }
        if (viewId==R.id.tv_two_step_up){
            openScanDumpSheet(dumpTypes[1]);
            return;
        }
    }

    private void openScanDumpSheet(String type){
        EventBus.getDefault().post(type);
        jumpActivity(mContext,ScanDumpSheetActivity.class);
    }
}
