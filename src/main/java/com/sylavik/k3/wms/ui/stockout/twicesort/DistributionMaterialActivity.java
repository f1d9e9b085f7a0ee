/*
 * Drives second-stage sorting on the device. The user scans a code, and the server returns the
 * matching materials. The local greenDAO table PickDistributeInfo supplies each material's total
 * and picked quantities. The chosen amount is split across the material's PickDistributeDetail
 * rows in order, and the split is confirmed in a dialog before being written back. Finished info
 * and detail rows are deleted, and once no info rows remain, the submit button reports the whole
 * pick order as finished to the server. Scan type "3" takes a separate path: the returned
 * materials are validated together, must share one merge tag, and each is distributed by its
 * transRatio. Shared state is materialId, pickDetails and the spinner tag holding the scan-type
 * id.
 */
package com.sylavik.k3.wms.ui.stockout.twicesort;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.api.ServiceManager;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.dbentity.DaoSession;
import com.sylavik.k3.wms.model.MaterialInfoList;
import com.sylavik.k3.wms.model.PickDistributeDetail;
import com.sylavik.k3.wms.model.PickDistributeDetailDao;
import com.sylavik.k3.wms.model.PickDistributeInfo;
import com.sylavik.k3.wms.model.PickDistributeInfoDao;
import com.sylavik.k3.wms.model.PickMaterial;
import com.sylavik.k3.wms.model.TwicePick;
import com.sylavik.k3.wms.ui.stockout.singlepicking.adapter.PXDetailAdapter;
import com.sylavik.k3.wms.ui.stockout.twicesort.adapter.DistributionAdapter;
import com.sylavik.k3.wms.ui.stockout.twicesort.data.CustomerIdHolder;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumResponse;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanMaterielRequest;
import com.sylavik.k3.wms.util.DaoManager;
import com.sylavik.k3.wms.util.SpUtils;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.net.ResponseCallback;
import com.zhou.framework.net.SubscriberWrapper;
import com.zhou.framework.util.ToastUtils;
import com.zhou.framework.widget.ColorViewDivider;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

public class DistributionMaterialActivity extends BaseToolbarActivity implements View.OnKeyListener, MaterialSpinner.OnItemSelectedListener {

    @BindView(R.id.et_scan_number)
    AppCompatEditText etScanNumber;

    @BindView(R.id.sp_scan_type)
    MaterialSpinner spScanType;

    @BindView(R.id.tv_materiel_name)
    TextView tvMaterielName;

    @BindView(R.id.tv_sum_count)
    TextView tvSumCount;

    @BindView(R.id.tv_cartonsize)
    TextView tvCartonsize;

    @BindView(R.id.tv_num_now)
    TextView tvNumNow;

    @BindView(R.id.bt_submit)
    TextView tvSubmit;

    /**
     * Set only when the scan-type request succeeds; onItemSelected indexes it by spinner position,
     * so its order must match the spinner items built from it.
     */
    private List<EnumDto> enumDtos;

    /**
     * Id of the material currently shown; null when nothing is shown, the last one was submitted,
     * or the scanned material has no local info row. distribute queries by it.
     */
    private String materialId;

    /**
     * Detail rows touched by the latest split. Filled by distributeAmount, then read by the
     * confirmation dialog and by saveDistribution; cleared before every split.
     */
    private List<PickDistributeDetail> pickDetails = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        showLoadIndicator();
        // The spinner items and the initial scan type come from the server's scan_pn_type enum.
        loadScanTypes();
    }

    private void loadScanTypes() {
        EnumRequest requestData = new EnumRequest();
        requestData.setEnumType("scan_pn_type");
        BaseRequest<EnumRequest> request = new BaseRequest<>("AppEnumGetValues");
        request.setData(requestData);
        ServiceManager.getApiService().getEnum(request)
                .subscribe(new SubscriberWrapper(new ResponseCallback<EnumResponse>(this) {
                    @Override
                    protected void onSuccess(EnumResponse result) {
                        List<EnumDto> enumDtos = result.getEnumDtoList();
                        List<String> items = new ArrayList<>();
                        for (EnumDto dto : enumDtos) {
                            items.add(dto.getName());
                        }
                        spScanType.setItems(items);
                        // Reading entry 0 requires a non-empty list. The tag, not the selected
                        // index, is what scanMaterial sends as the scan type.
                        spScanType.setTag(enumDtos.get(0).getId());//默认选中第一个
                        //如果有默认设置，不管之前选择什么都使用默认的
                        String mode = DaoManager.getInstance().getDaoSession().getUserDao().load(1L).getMaterIdentityMode();
                        if ("PN".equals(mode)) {
                            spScanType.setSelectedIndex(0);
                            spScanType.setTag("0");
                        }
                        if ("materCode".equals(mode)) {
                            spScanType.setSelectedIndex(1);
                            spScanType.setTag("1");
                        }
                        if ("materialId".equals(mode)) {
                            spScanType.setSelectedIndex(2);
                            spScanType.setTag("2");
                        }
                        DistributionMaterialActivity.this.enumDtos = enumDtos;
                    }
                }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_distribution_material;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        spScanType.setOnItemSelectedListener(this);
        etScanNumber.setOnKeyListener(this);
    }

    @OnClick({R.id.bt_submit, R.id.tv_num_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // When no info rows remain, the submit button finishes the order. Otherwise it submits
            // the current amount after three checks in order: a scanned code, a shown material,
            // and an amount no larger than what remains.
            case R.id.bt_submit://空到提交按钮变为完成
                if (isAllPicked()) {
                    finishPickDistribute();
                } else {
                    if (TextUtils.isEmpty(etScanNumber.getText())) {
                        ToastUtils.showError(R.string.pn_empty_hint);
                        return;
                    }
                    // No material shown (none scanned, or the last one submitted) leaves the
                    // quantities empty, so this comes before they are read.
                    if (materialId == null) {
                        ToastUtils.showError(R.string.sanner_again);
                        return;
                    }
                    if (!isNowQtyValid()) {
                        ToastUtils.showError(R.string.chanege_now_hint);
                        return;
                    }
                    // Only reached after isNowQtyValid has parsed both fields, so the text here is
                    // a number within the remaining quantity.
                    BigDecimal amount = new BigDecimal(tvNumNow.getText().toString());
                    distribute(amount, true);
                }
                break;
            case R.id.tv_num_now:
                if (TextUtils.isEmpty(etScanNumber.getText())) {
                    ToastUtils.showError(R.string.finish_container_error_hint);
                    return;
                }
                // The maximum input length is the digit count of the remaining quantity. For
                // example, a remaining "25" allows up to two digits, so 99 can still be typed;
                // isNowQtyValid catches it on submit.
                showChangeNowDialog(tvCartonsize.length());
                break;
            default:
                break;
        }
    }

    /**
     * 二次分拣全部完成
     */
    private void finishPickDistribute() {
        showLoadIndicator();
        BaseRequest<TwicePick> request = new BaseRequest<>("AppCkPickDistributeFinish");
        // The pick order id is read from shared preferences under PICK_ORDER_ID; it must have been
        // stored before this screen finishes.
        String pickOrderId = SpUtils.getInstance().getString("PICK_ORDER_ID");
        request.setData(new TwicePick(pickOrderId));
        ServiceManager.getApiService().submitTwicePick(request)
                .subscribe(new SubscriberWrapper(new ResponseCallback<com.sylavik.k3.wms.base.Void>(this) {
                    @Override
                    protected void onSuccess(com.sylavik.k3.wms.base.Void result) {
                        ToastUtils.showMessage(R.string.twice_pick_success);
                        DistributionMaterialActivity.this.finish();
                    }
                }));
    }

    private boolean isAllPicked() {
        // saveDistribution deletes an info row once its picked quantity reaches its total, so zero
        // rows means every material has been fully distributed.
        long count = DaoManager.getInstance().renewSession().getPickDistributeInfoDao().count();
        return count == 0;
    }

    /**
     * Compares the amount to pick now with the remaining quantity. If the amount is larger, the
     * field is reset to the remaining value and false is returned. For example, remaining 10 and
     * now 12 resets now to 10 and returns false; now 10 passes.
     */
    private boolean isNowQtyValid() {
        String remainingNum = tvCartonsize.getText().toString();
        BigDecimal remaining = new BigDecimal(remainingNum);
        String changeNum = tvNumNow.getText().toString();
        BigDecimal changeQty = new BigDecimal(changeNum);
        if (remaining.compareTo(changeQty) >= 0) {
            return true;
        } else {
            tvNumNow.setText(tvCartonsize.getText());
            return false;
        }
    }

    /**
     * 对比数量
     *
     * @param amount 当前要分拣数量
     */
    private void distribute(BigDecimal amount, boolean isScanWithPn) {
        // Stale rows from an earlier split must not reach the dialog or the save, so the list is
        // emptied first.
        pickDetails.clear();
        DaoSession daoSession = DaoManager.getInstance().renewSession();
        PickDistributeInfoDao pickDistributeInfoDao = daoSession.getPickDistributeInfoDao();
        // unique expects at most one info row per material. materialId is non-null here because
        // onViewClicked checks it first.
        PickDistributeInfo distributeInfo = pickDistributeInfoDao.queryBuilder()
                .where(PickDistributeInfoDao.Properties.MaterialId.eq(materialId)).unique();
        List<PickDistributeDetail> materialDetails = distributeInfo.getMaterialDetailDtos();
        distributeAmount(amount, materialDetails);
        if (isScanWithPn) {//根据pn扫描才进行弹窗填写，按箱扫描不需要填写
            showDistributionDialog();
        }

    }

    /**
     * 数量拆分
     */
    private void distributeAmount(BigDecimal amount, List<PickDistributeDetail> materialDetails) {
        // Fills details in list order, giving each its outstanding quantity (qty minus pickedQty)
        // until the amount is used up. For example, with outstanding 5, 3 and 4 and an amount of
        // 7: the first row gets 5 and the running total reaches 5; the second row pushes the total
        // to 8, which is over by 1, so it gets 3-1=2 and the loop stops. If the amount exceeds the
        // total outstanding, every row is filled and the excess is dropped. pickedQty is changed
        // only on the in-memory entities; saveDistribution persists it.
        BigDecimal accountAmount = BigDecimal.ZERO;
        for (int i = 0; i < materialDetails.size(); i++) {
            PickDistributeDetail materialDetail = materialDetails.get(i);
            BigDecimal outstanding = materialDetail.getQty().subtract(materialDetail.getPickedQty());
            accountAmount = accountAmount.add(outstanding);
            if (amount.compareTo(accountAmount) > 0) {//可以继续
                materialDetail.setNowQty(outstanding);
                materialDetail.setPickedQty(materialDetail.getPickedQty().add(outstanding));
                pickDetails.add(materialDetail);
                continue;
            } else if (amount.compareTo(accountAmount) == 0) {
                materialDetail.setNowQty(outstanding);
                materialDetail.setPickedQty(materialDetail.getPickedQty().add(outstanding));
                pickDetails.add(materialDetail);
                break;
            } else {//差扫接近完成，多余的分箱为0
                BigDecimal margin = accountAmount.subtract(amount);
                materialDetail.setNowQty(outstanding.subtract(margin));
                materialDetail.setPickedQty(materialDetail.getPickedQty().add(outstanding.subtract(margin)));
                pickDetails.add(materialDetail);
                break;
            }
        }
    }

    /**
     * Shows the split rows for confirmation. Only the positive button saves; closing the dialog
     * another way leaves the split unsaved.
     */
    private void showDistributionDialog() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        DistributionAdapter adapter = new DistributionAdapter(pickDetails);
        MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                .title(R.string.sow)
                .positiveText(R.string.submit)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
                // Clearing first is harmless to the save, because saveDistribution reads the
                // material id from pickDetails rather than from materialId.
                clearInputs();
                saveDistribution();
                etScanNumber.requestFocus();
                // Checked after the save, so deleting the last info row immediately turns the
                // button into the finish action and sends the finish request.
                tvSubmit.setText(isAllPicked() ? R.string.submit2 : R.string.submit);
                if (isAllPicked()) {
                    finishPickDistribute();
                } else {
                    ToastUtils.showMessage(R.string.continue_scanner);
                }

            }
        }).adapter(adapter, manager)
                .build();
        RecyclerView rv = materialDialog.getRecyclerView();
        ColorViewDivider divider = new ColorViewDivider();
        divider.setDividerHeight(2);
        divider.setDividerColor(0xFFDDDDDD);
        // Set directly on the dialog's list as well, so it has a vertical layout manager before
        // the divider is added.
        rv.setLayoutManager(manager);
        rv.addItemDecoration(divider);
        materialDialog.show();
    }

    private void clearInputs() {
        etScanNumber.setText("");
        tvMaterielName.setText("");
        tvSumCount.setText("");
        tvCartonsize.setText("");
        tvNumNow.setText("");
        materialId = null;
    }

    /**
     * Adds the sum of nowQty in pickDetails to the info row's picked quantity, and deletes the
     * info row when that reaches its total. It then stores the details in one transaction and
     * removes every detail of the material that is now fully picked. For example, an info with qty
     * 12, picked 0 and a split of 5+2 is saved with picked 7. pickDetails must be non-empty, since
     * its first row names the material.
     */
    private void saveDistribution() {
        DaoSession daoSession = DaoManager.getInstance().renewSession();
        PickDistributeInfoDao pickDistributeInfoDao = daoSession.getPickDistributeInfoDao();
        PickDistributeDetailDao pickDistributeDetailDao = daoSession.getPickDistributeDetailDao();
        PickDistributeInfo distributeInfo = pickDistributeInfoDao.queryBuilder()
                .where(PickDistributeInfoDao.Properties.MaterialId.eq(pickDetails.get(0).getMaterialId())).unique();
        BigDecimal subtractQty = BigDecimal.ZERO;
        for (PickDistributeDetail pickDetail : pickDetails) {
            subtractQty = subtractQty.add(pickDetail.getNowQty());
        }
        BigDecimal totalPicked = distributeInfo.getPickedQty().add(subtractQty);
        if (totalPicked.compareTo(distributeInfo.getQty()) == 0) {
            pickDistributeInfoDao.delete(distributeInfo);
        } else {
            distributeInfo.setPickedQty(totalPicked);
            pickDistributeInfoDao.save(distributeInfo);
        }
        pickDistributeDetailDao.saveInTx(pickDetails);
        //若某一分箱分拣完成，删除该分箱
        daoSession.clear();
        PickDistributeDetailDao distributeDetailDao = daoSession.getPickDistributeDetailDao();
        List<PickDistributeDetail> details = distributeDetailDao.queryBuilder()
                .where(PickDistributeDetailDao.Properties.MaterialId.eq(pickDetails.get(0).getMaterialId())).list();
        for (PickDistributeDetail detail : details) {
            if (detail.getQty().compareTo(detail.getPickedQty()) == 0) {
                distributeDetailDao.delete(detail);
            }
        }
    }

    /**
     * Accepts digits only, 1 to maxLength characters, with no empty input. The value goes straight
     * into tvNumNow and is checked only on submit.
     */
    private void showChangeNowDialog(int maxLength) {
        new MaterialDialog.Builder(this)
                .title(R.string.chanege_now_title)
                .content(R.string.chanege_now_hint)
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .cancelable(false)
                .inputRange(1, maxLength)
                .positiveText(R.string.complete)
                .input("", "", false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        tvNumNow.setText(input);
                    }
                })
                .show();
    }

    @Override
    public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
        // The enum id, not the display name, is kept in the tag for scanMaterial to send.
        String type = enumDtos.get(position).getId();
        spScanType.setTag(type);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Acts once per Enter key release. Returning true consumes the key both when the field is
        // empty and after starting a scan.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            onKeyDownselectAll(etScanNumber);
            if (TextUtils.isEmpty(etScanNumber.getText())) {
                ToastUtils.showError(R.string.pn_empty_hint);
                return true;
            }
            scanMaterial();
            return true;
        }
        return false;
    }

    private void scanMaterial() {
        showLoadIndicator();
        ScanMaterielRequest requestData = new ScanMaterielRequest();
        requestData.setPn(etScanNumber.getText().toString());
        requestData.setCustIds(CustomerIdHolder.getInstance().getCustIds());
        // Captured as final so the response callback uses the type chosen when the request was
        // sent, even if the spinner changes before the reply arrives.
        final String scanType = (String) spScanType.getTag();
        requestData.setScanType(scanType);
        BaseRequest<ScanMaterielRequest> request = new BaseRequest<>("AppMaterialGetInfo");
        request.setData(requestData);
        ServiceManager.getApiService().getMaterialInfoList(request)
                .subscribe(new SubscriberWrapper(new ResponseCallback<MaterialInfoList>(this) {
                    @Override
                    protected void onSuccess(MaterialInfoList result) {
                        final List<PickMaterial> materialList = result.getMaterialDtos();
                        if (materialList.isEmpty()) {
                            ToastUtils.showError(R.string.not_find_mate);
                            return;
                        }
                        // Type "3" may yield several materials handled together; every other type
                        // uses only the first result.
                        if ("3".equals(scanType)) {
                            showPxDetail(materialList);
                        } else {
                            // The field is replaced by the material's pn and fully selected, so
                            // the next scan overwrites it.
                            etScanNumber.setText(materialList.get(0).getPn());
                            etScanNumber.selectAll();
                            selectMaterial(materialList.get(0));
                        }
                    }
                }));
    }

    private void selectMaterial(PickMaterial pickMaterial) {
        DaoSession daoSession = DaoManager.getInstance().renewSession();
        String materialId = pickMaterial.getMaterialId();
        QueryBuilder<PickDistributeInfo> queryBuilder = daoSession.getPickDistributeInfoDao().queryBuilder();
        queryBuilder.where(PickDistributeInfoDao.Properties.MaterialId.eq(materialId));
        // Counting first lets a material with no local info row be reported. Clearing materialId
        // then blocks submit until a valid scan.
        if (queryBuilder.count() == 0) {
            ToastUtils.showError(R.string.pick_material_error);
            this.materialId = null;
            return;
        }
        PickDistributeInfo pickDistributeInfo = queryBuilder.unique();
        showMaterialInfo(pickDistributeInfo, pickMaterial.getMaterialName());
        // Set only after the info is shown, so materialId always matches the displayed quantities.
        this.materialId = pickMaterial.getMaterialId();
    }

    private void showMaterialInfo(PickDistributeInfo pickDistributeInfo, String name) {
        BigDecimal qty = pickDistributeInfo.getQty();
        BigDecimal pickedQty = pickDistributeInfo.getPickedQty();
        // For example, qty 20 and picked 8 give remaining 12. That value fills both the remaining
        // field and the editable amount, so by default everything left is picked.
        BigDecimal remaining = qty.subtract(pickedQty);//剩余拣货箱数量=数量-已拣货数量

        tvMaterielName.setText(name);
        tvSumCount.setText(qty.toString());
        tvCartonsize.setText(remaining.toString());
        tvNumNow.setText(remaining.toString());
    }

    private void showPxDetail(List<PickMaterial> materialList) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        PXDetailAdapter adapter = new PXDetailAdapter(materialList);
        MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                .title(R.string.px_detail)
                .positiveText(R.string.submit)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
                validateAndDistribute(materialList);
            }
        }).adapter(adapter, manager)
                .build();
        RecyclerView rv = materialDialog.getRecyclerView();
        ColorViewDivider divider = new ColorViewDivider();
        divider.setDividerHeight(2);
        divider.setDividerColor(0xFFDDDDDD);
        // Unlike showDistributionDialog, no layout manager is set on the list here beyond the one
        // passed to adapter.
        rv.addItemDecoration(divider);
        materialDialog.show();
    }

    //先校验再录入
    private void validateAndDistribute(List<PickMaterial> materials) {
        // All-or-nothing check: every material needs an info row whose remaining quantity covers
        // its transRatio. Materials without an info row are skipped but not counted, and a
        // shortfall stops the loop. In either case the passed count falls short and an error is
        // shown. For example, three materials where one has no info row give a count of 2, not 3.
        DaoSession daoSession = DaoManager.getInstance().renewSession();
        PickDistributeInfoDao pickDistributeInfoDao = daoSession.getPickDistributeInfoDao();
        int validatePassed = 0;//验证通过的成员数量
        for (PickMaterial material : materials) {
            QueryBuilder<PickDistributeInfo> builder = pickDistributeInfoDao.queryBuilder()
                    .where(PickDistributeInfoDao.Properties.MaterialId.eq(material.getMaterialId()));
            if (builder.count() <= 0) {
                continue;
            }
            PickDistributeInfo distributeInfo = builder.unique();
            BigDecimal remaining = distributeInfo.getQty().subtract(distributeInfo.getPickedQty());
            if (remaining.compareTo(material.getTransRatio()) < 0) {
                break;
            } else {
                validatePassed++;
            }
        }
        if (validatePassed != materials.size()) {
            ToastUtils.showError(R.string.dis_cx);
        } else {
            // Gathers merge tags from every detail of every material into one map. A second
            // distinct tag means the materials belong to different grids, so an error is shown and
            // the rest are not checked.
            LinkedHashMap<String, String> gridIds = new LinkedHashMap<>();//一个PickMaterial对应若干分箱
            PickDistributeDetailDao pickDistributeDetailDao = daoSession.getPickDistributeDetailDao();
            for (PickMaterial material : materials) {
                List<PickDistributeDetail> distributeDetails = pickDistributeDetailDao.queryBuilder()
                        .where(PickDistributeDetailDao.Properties.MaterialId.eq(material.getMaterialId())).list();
                for (PickDistributeDetail detail : distributeDetails) {
                    gridIds.put(detail.getMergetag(), detail.getGridId());
                }
                if (gridIds.size() > 1) {
                    ToastUtils.showError(R.string.dis_cx);
                    break;
                }
            }
            // Only exactly one merge tag leads on; if the materials have no detail rows at all,
            // nothing is shown.
            if (gridIds.size() == 1) {
                // Runs once, since the map holds a single entry here.
                for (final String mergeTag : gridIds.keySet()) {
                    showGridDialog(materials, mergeTag, gridIds.get(mergeTag));
                }
            }
        }
    }

    /**
     * Shows the target grid id in a dialog that cannot be dismissed without confirming. Confirming
     * distributes every material into that merge tag.
     */
    private void showGridDialog(final List<PickMaterial> materials, final String mergetag, final String gridId) {
        new MaterialDialog.Builder(this)
                .title(R.string.gridId)
                .positiveText(R.string.submit)
                .cancelable(false)
                .content(gridId)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
                for (PickMaterial material : materials) {
                    distributeMaterial(material, mergetag);
                }
            }
        }).build().show();
    }

    private void distributeMaterial(PickMaterial material, String mergetag) {
        DaoSession daoSession = DaoManager.getInstance().renewSession();
        PickDistributeDetailDao pickDistributeDetailDao = daoSession.getPickDistributeDetailDao();
        // Restricted to details of the confirmed merge tag, so quantities go only into that grid's
        // rows.
        List<PickDistributeDetail> details = pickDistributeDetailDao.queryBuilder().where(
                PickDistributeDetailDao.Properties.MaterialId.eq(material.getMaterialId()),
                PickDistributeDetailDao.Properties.Mergetag.eq(mergetag)).list();
        pickDetails.clear();
        // Each material's transRatio is split and saved separately, because pickDetails is rebuilt
        // per material and saveDistribution takes the material from its first row.
        distributeAmount(material.getTransRatio(), details);
        saveDistribution();
    }

}
