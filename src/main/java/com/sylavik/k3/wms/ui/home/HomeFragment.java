/*
 * Expects a JSON array of Menu under the "MENU" argument. Gson turns it into one list that both
 * the adapter and the click handler use, so grid positions match list indexes. Each cell shows the
 * entry's title resource with its icon resource drawn above, and a tap builds an implicit intent
 * from the entry's action string.
 */
package com.sylavik.k3.wms.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.dbentity.Menu;
import com.zhou.framework.baseui.BaseFragment;

import java.util.ArrayList;

/**
 * One menu page of the home screen: the entries of "MENU"; a tap opens the entry's screen.
 */
public class HomeFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        ArrayList<Menu> menus = new Gson().fromJson(getArguments().getString("MENU"),
                new TypeToken<ArrayList<Menu>>() { }.getType());
        GridView gridView = view.findViewById(R.id.gv_menu);
        gridView.setAdapter(new ArrayAdapter<Menu>(getContext(), R.layout.item_menu, menus) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                // The ArrayAdapter constructor without a field id needs item_menu's root to be a
                // TextView, which this cast also relies on.
                TextView item = (TextView) super.getView(position, convertView, parent);
                Menu menu = getItem(position);
                item.setText(menu.getTitleRes());
                item.setCompoundDrawablesWithIntrinsicBounds(0, menu.getIconRes(), 0, 0);
                return item;
            }
        });
        gridView.setOnItemClickListener((parent, v, position, id) ->
                startActivity(new Intent(menus.get(position).getAction())));
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }
}
