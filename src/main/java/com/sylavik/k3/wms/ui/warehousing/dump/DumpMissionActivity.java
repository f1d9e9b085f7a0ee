/*
 * Shows the locally stored transfer items for the current order as one list, and opens the confirm
 * screen for a tapped item. initView only prepares the RecyclerView. onResume reloads the rows
 * from the database every time the screen returns to the front, so the list always reflects the
 * current table contents. A tap puts the item into the shared DumpDataStore and passes its key id
 * to ConfirmDumpActivity.
 */
package com.sylavik.k3.wms.ui.warehousing.dump;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.model.InnertransItem;
import com.sylavik.k3.wms.model.InnertransItemDao;
import com.sylavik.k3.wms.ui.warehousing.dump.adapter.MissionAdapter;
import com.sylavik.k3.wms.ui.warehousing.dump.data.DumpDataStore;
import com.sylavik.k3.wms.util.DaoManager;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.bind.ItemClickListener;
import com.zhou.framework.widget.ColorViewDivider;

import java.util.ArrayList;

public class DumpMissionActivity extends BaseToolbarActivity implements ItemClickListener<InnertransItem> {

    @BindView(R.id.recyler_view)
    RecyclerView recylerView;

    /**
     * Both lists are replaced on every load, so these initial empty lists only matter before the
     * first onResume.
     */
    private ArrayList<InnertransItem> inItems = new ArrayList<>();
    private ArrayList<InnertransItem> outItems = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_dump_mission;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ColorViewDivider itemDecoration = new ColorViewDivider();
        // Gives each row a 2-pixel separator line.
        itemDecoration.setDividerHeight(2);
        itemDecoration.setDividerColor(0xffdddddd);
        recylerView.setLayoutManager(layoutManager);
        recylerView.addItemDecoration(itemDecoration);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadItems();
    }

    private void loadItems() {
        // The DAO is fetched again on each load rather than kept in a field.
        InnertransItemDao itemDao = DaoManager.getInstance().renewSession().getInnertransItemDao();
        // Rows whose IoFlag is "+" go to inItems and "-" to outItems; rows with any other flag are
        // not shown. The cast assumes list() returns an ArrayList; any other List type would throw
        // ClassCastException.
        inItems = (ArrayList<InnertransItem>) itemDao.queryBuilder().where(InnertransItemDao.Properties.IoFlag.eq("+")).list();
        outItems = (ArrayList<InnertransItem>) itemDao.queryBuilder().where(InnertransItemDao.Properties.IoFlag.eq("-")).list();

        // Outbound items are passed before inbound ones, matching the adapter's parameter order.
        MissionAdapter adapter = new MissionAdapter(outItems, inItems, this);
        recylerView.setAdapter(adapter);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onItemClick(int position, InnertransItem data) {
        // The item is stored before the jump so the next screen can read the whole object; the
        // bundle carries only its key id.
        DumpDataStore.getInstance().setSelectedItem(data);
        Bundle bundle = new Bundle();
        bundle.putLong("INNERTRANS_ID", data.getKeyId());
        jumpActivity(mContext, ConfirmDumpActivity.class,bundle);
    }
}
