/*
 * Takes a transfer order number, typed or scanned, and loads that order from the server, sending
 * it when Enter is released in the field or when submit is tapped. On success it shows the source
 * and target customer names and marks which items should show a production date or order number.
 * It then replaces the local item, pick place and submitted pick place tables with the new order,
 * one item row per matching pick place, before opening DumpMissionActivity. On error only the two
 * name fields are cleared, so earlier local data stays in place.
 */
package com.sylavik.k3.wms.ui.warehousing.dump;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.api.ServiceManager;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.dbentity.DaoSession;
import com.sylavik.k3.wms.model.CustMaterialDto;
import com.sylavik.k3.wms.model.GetItoInfoRequset;
import com.sylavik.k3.wms.model.GetItoInfoResponse;
import com.sylavik.k3.wms.model.InnertransItem;
import com.sylavik.k3.wms.model.InnertransItemConfigData;
import com.sylavik.k3.wms.model.InnertransItemDao;
import com.sylavik.k3.wms.model.PickPlace;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.BaStorageBatchPropertyDetailDto;
import com.sylavik.k3.wms.ui.warehousing.dump.data.DumpDataStore;
import com.sylavik.k3.wms.util.AppDataHolder;
import com.sylavik.k3.wms.util.DaoManager;
import com.sylavik.k3.wms.util.SpUtils;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.net.ApiException;
import com.zhou.framework.net.ResponseCallback;
import com.zhou.framework.net.SubscriberWrapper;
import com.zhou.framework.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ScanDumpSheetActivity extends BaseToolbarActivity implements View.OnKeyListener {
    @BindView(R.id.et_dump_num)
    AppCompatEditText etDumpNum;
    @BindView(R.id.tv_dump_out_name)
    TextView tvDumpOutName;
    @BindView(R.id.tv_dump_in_name)
    TextView tvDumpInName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_dump_sheet;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Lets an Enter key from a keyboard or scanner start the query without tapping submit.
        etDumpNum.setOnKeyListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Focuses the number field so the first scan lands in it.
        etDumpNum.requestFocus();
    }

    @OnClick(R.id.bt_submit)
    public void onViewClicked() {
        if (TextUtils.isEmpty(etDumpNum.getText())) {
            ToastUtils.showMessage(R.string.dump_num_empty_hint);
            return;
        }
        queryItoInfo();
    }

    private void queryItoInfo() {
        // The loading indicator is shown before the request goes out.
        showLoadIndicator();
        GetItoInfoRequset request = new GetItoInfoRequset(etDumpNum.getText().toString());
        // The string names the server operation that is called.
        BaseRequest<GetItoInfoRequset> baseRequest = new BaseRequest<>("AppZkItoGetItoInfo");
        baseRequest.setData(request);
        ServiceManager.getApiService()
                .getItoInfo(baseRequest)
                .subscribe(new SubscriberWrapper(new ResponseCallback<GetItoInfoResponse>(this) {
                    @Override
                    protected void onSuccess(GetItoInfoResponse response) {
                        // The whole response is kept in the shared store for the later screens of
                        // this flow.
                        DumpDataStore.getInstance().setItoInfo(response);
                        tvDumpOutName.setText(response.getsCustName());
                        tvDumpInName.setText(response.gettCustName());

                        // The source customer id is saved in preferences under "SCUSTID".
                        SpUtils.getInstance().putString("SCUSTID", response.getsCustId());

                        ArrayList<InnertransItem> itoEntryDtos = response.getWmInnertransItems();
                        List<CustMaterialDto> custMaterialDtos = response.getCustMaterialDtos();
                        // mark which batch properties are primary for each item's customer material
                        for (int i=0;i<itoEntryDtos.size();i++){
                            // Each item is compared with every customer material entry; a match
                            // needs both the customer id and the material id to be equal.
                            InnertransItem item = itoEntryDtos.get(i);
                            String materialId = item.getMaterialId();
                            String custid = item.getCustId();
                            for (int j=0;j<custMaterialDtos.size();j++) {
                                CustMaterialDto dto = custMaterialDtos.get(j);
                                String custId = dto.getCustId();
                                String mId = dto.getMaterialId();
                                // Example: an item with customer C1 and material M1 matches the
                                // entry C1/M1. If that entry lists "prodate" as primary, the
                                // item's ifShowProdate becomes true. Flags are only ever set to
                                // true, never cleared, and any property other than "prodate" or
                                // "orderid" is ignored.
                                if (custid.equals(custId)&&materialId.equals(mId)) {
                                    List<BaStorageBatchPropertyDetailDto> propertyDtos = dto.getPropertyDtos();
                                    for (int k=0;k<propertyDtos.size();k++) {
                                        BaStorageBatchPropertyDetailDto instore = propertyDtos.get(k);
                                        if ("prodate".equals(instore.getProperty())) {
                                            if (instore.getPrimary()) {
                                                item.setIfShowProdate(true);
                                            }
                                        }
                                        if ("orderid".equals(instore.getProperty())) {
                                            if (instore.getPrimary()) {
                                                item.setIfShowOrderNum(true);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Saving happens only after every item's flags are set, so the stored rows
                        // carry them.
                        saveDumpData(response.getPickPlaceDtos(),itoEntryDtos,response.getItoItemConfigDatas());
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // The names are cleared so a failed query does not leave the previous
                        // order's names on screen.
                        tvDumpOutName.setText("");
                        tvDumpInName.setText("");
                    }
                }));
    }

    /**
     * Clears the three tables, inserts the pick places, and hands the config data and item list to
     * AppDataHolder. Each pick place then gets its own copies of the items that share its item
     * number.
     */
    private void saveDumpData(ArrayList<PickPlace> pickPlaceDtos,ArrayList<InnertransItem> itoitemDtos,ArrayList<InnertransItemConfigData> configDatas) {
        DaoSession session = DaoManager.getInstance().renewSession();
        session.getInnertransItemDao().deleteAll();
        session.getPickPlaceDao().deleteAll();
        session.getSubmitPickPlaceDao().deleteAll();
        // clear() empties the session's entity cache, so objects for the deleted rows are not
        // returned by later loads.
        session.clear();
        session.getPickPlaceDao().insertInTx(pickPlaceDtos);
        InnertransItemDao itemDao = session.getInnertransItemDao();
        AppDataHolder dataHolder = AppDataHolder.getInstance();
        dataHolder.setInnertransItemConfigs(configDatas);
        dataHolder.setInnertransItems(itoitemDtos);
        // Example: item 10 with pick places P1 (qty 3) and P2 (qty 5) gives two rows, one for P1
        // with qty 3 and one for P2 with qty 5. The same item objects are reused on each pass, so
        // the list given to AppDataHolder ends up holding the values of the last matching pick
        // place.
        for (int i=0;i<pickPlaceDtos.size();i++) {
            PickPlace pickPlaceDto = pickPlaceDtos.get(i);
            ArrayList<InnertransItem> matchedItems = new ArrayList<>();
            for (InnertransItem item : itoitemDtos) {
                // Both item numbers are compared as text, so it does not matter if the two sides
                // store them as different types.
                if (TextUtils.equals(String.valueOf(item.getItem()), pickPlaceDto.getItem().toString())) {
                    matchedItems.add(item);
                }
            }
            for (InnertransItem item : matchedItems) {
                item.setToItemId(pickPlaceDto.getToItemId());
                item.setPlaceId(pickPlaceDto.getPlaceId());
                item.setContainerId(pickPlaceDto.getContainerId());
                item.setQty(pickPlaceDto.getQty());
                // keyId is reset before each insert so the same object is stored as a new row
                // again for the next pick place.
                item.setKeyId(null);
            }
            itemDao.insertInTx(matchedItems);
            itemDao.queryBuilder().list();
            System.out.println("");
        }
        // The order number saved here is read from the field, so it is the text present when the
        // response arrives.
        SpUtils.getInstance().putString("DUMP_ITOID", etDumpNum.getText().toString());
        jumpActivity(mContext, DumpMissionActivity.class);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the Enter key release is handled. The Enter press and all other keys return false,
        // so the field still handles them normally.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            switch (v.getId()) {
                case R.id.et_dump_num:
                    onKeyDownselectAll(etDumpNum);
                    // With an empty field, break skips the query but the key event is still
                    // consumed.
                    if (TextUtils.isEmpty(etDumpNum.getText())) {
                        ToastUtils.showMessage(R.string.dump_num_empty_hint);
                        break;
                    }
                    queryItoInfo();
            }
            return true;
        }
        return false;
    }
}
