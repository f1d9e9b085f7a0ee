/*
 * Drives receiving for the current container through shared state. The order and the receipt's
 * containers come from AppDataHolder, while ReceiveGoodsSingleTon carries the chosen PO line, its
 * material, the property adapter and the spinner positions used by SanTagActivity. A scan runs
 * scanMateriel and then onMaterielScanned, which picks a line; for a new line it first loads
 * package levels and batch properties, and the properties callback calls receiveScanned. If a
 * required property is empty, the pending flag holds the scan until the drawer's save button calls
 * receiveScanned again. Received quantities are always recomputed from the containers' put-away
 * items.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.api.ServiceManager;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.model.BatchPropertyDto;
import com.sylavik.k3.wms.model.BatchPropertyInfoInParamDto;
import com.sylavik.k3.wms.model.BatchPropertyInfoOutParamDto;
import com.sylavik.k3.wms.ui.warehouseentry.mateinfo.AddMaterialInfoActivity;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.adapter.MatePropertyAdapter;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.BaStorageBatchPropertyDetailDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ContainerDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.CreatePutAwayItem;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.CustMaterPackageDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumResponse;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.MaterialDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.PackageLevelRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.PackageLevelResponse;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.PoItemDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanInWareOrderResponse;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanMaterielRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanMaterielResponse;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.helper.PropertyAdapterProvider;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.helper.ReceiveHelper;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.singleton.ReceiveGoodsSingleTon;
import com.sylavik.k3.wms.util.AppDataHolder;
import com.sylavik.k3.wms.util.UserUtils;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;
import com.sylavik.k3.wms.view.ViewUtils;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.net.ApiException;
import com.zhou.framework.net.ResponseCallback;
import com.zhou.framework.net.SubscriberWrapper;
import com.zhou.framework.util.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 收货步骤3: scan materials of the PO into the current container. A scan receives the set quantity
 * of the material's PO line (a line with tag columns opens SanTagActivity, one tag group per unit);
 * required batch properties are entered in the right drawer first. A material without dimensions
 * opens AddMaterialInfoActivity. Finishing the container goes on to AllotWareActivity.
 */
public class ScanMaterielActivity extends BaseToolbarActivity implements View.OnKeyListener, PropertyAdapterProvider {
    /**
     * Request code for SanTagActivity; onActivityResult refreshes the counts only for this code
     * together with RESULT_OK.
     */
    private static final int TAG_REQUEST_CODE = 1;

    Spinner scanTypeSp;
    NoAutoPopInputMethodEditText scanNumberEt;
    TextView materielNameTv;
    TextView tvPropertyTitle;
    TextView boxRuleTv;
    TextView tvPropertyName;
    TextView numTv;
    Spinner stockSp;
    Spinner spQuality;
    Spinner spState;
    RecyclerView rlvProperty;
    DrawerLayout dl;
    Button modifyBtn;
    TextView tvNeedQty;
    TextView tvAlreadyQty;
    TextView tvOrderId;
    TextView tvCurrentContainer;

    /**
     * The singleton, the PropertyAdapterProvider interface and this activity all refer to this one
     * adapter and its rows.
     */
    private final MatePropertyAdapter propertyAdapter = new MatePropertyAdapter();
    private final ReceiveHelper receiveHelper = new ReceiveHelper(this);
    private final ReceiveGoodsSingleTon singleTon = ReceiveGoodsSingleTon.getInstance();
    /**
     * The PO line and material of the last accepted scan. Both stay null until the first scan
     * finds a line, and onMaterielScanned compares each new line with itemDto to decide whether to
     * skip reloading.
     */
    private PoItemDto itemDto;
    private MaterialDto materialDto;
    /**
     * Quantity received per scan. It starts at 1, and setNum only accepts values above zero.
     */
    private BigDecimal num = BigDecimal.ONE;
    // a scan waits for the required batch properties
    private boolean pending;

    /**
     * Called after a spinner has been filled with an enum list, and given that same list.
     */
    private interface EnumsLoaded {
        void loaded(List<EnumDto> enumDtos);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_materiel;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Uses the order response set before this screen opens. Only its first PO is used, both
        // here and in every line lookup.
        tvOrderId.setText(order().getPoInfoDtos().get(0).getPoId());
        tvCurrentContainer.setText(AppDataHolder.getInstance().getExtraText());
        rlvProperty.setLayoutManager(new LinearLayoutManager(this));
        rlvProperty.setAdapter(propertyAdapter);
        // Publishes this adapter and clears the line and material left in the singleton, so the
        // singleton holds no selection from an earlier visit.
        singleTon.setPropertyAdapter(propertyAdapter);
        singleTon.setItemDto(null);
        singleTon.setMaterialDto(null);
        // The property title stays hidden until a material that has properties is loaded.
        ViewUtils.setVisible(tvPropertyTitle, false);
        numTv.setText(num.toPlainString());
        scanNumberEt.setOnKeyListener(this);
        modifyBtn.setOnClickListener(this::onClick);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The four enum lists load in parallel and can finish in any order. The scan type spinner
        // gets its default from the user's material identity mode, and the other three pass their
        // lists to the singleton.
        loadEnums("scan_pn_type", scanTypeSp, enumDtos -> setDefaultMaterielType(scanTypeSp, UserUtils.getUser().getMaterIdentityMode()));
        loadEnums("stock", stockSp, singleTon::setStockData);
        loadEnums("materialQuality", spQuality, singleTon::setQualityData);
        loadEnums("materialState", spState, singleTon::setMaterialStateData);
    }

    /**
     * Reads AppDataHolder on every call, so it always returns the order response the holder has at
     * that moment.
     */
    private static ScanInWareOrderResponse order() {
        return AppDataHolder.getInstance().getScanInWareOrderResponse();
    }

    private void loadEnums(String enumType, Spinner spinner, EnumsLoaded then) {
        EnumRequest request = new EnumRequest();
        request.setEnumType(enumType);
        ServiceManager.getApiService().getEnum(new BaseRequest<>("AppEnumGetValues", request))
                .subscribe(new SubscriberWrapper<>(new ResponseCallback<EnumResponse>(this) {
                    @Override
                    protected void onSuccess(EnumResponse data) {
                        // The spinner is filled before then runs, so the callback can already
                        // select an item in it.
                        ViewUtils.setSpinnerData(spinner, data.getEnumDtoList());
                        then.loaded(data.getEnumDtoList());
                    }
                }));
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Reacts only to the key-up of Enter, so one Enter press sends one scan.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            if (ViewUtils.checkEmpty(scanNumberEt, R.string.scan_material_hint)) {
                return true;
            }
            if (scanTypeSp.getSelectedItem() == null) { // the scan types are still loading
                ToastUtils.showError(R.string.loading);
                return true;
            }
            scanMateriel(scanNumberEt.getText().toString().trim());
        }
        // false is also returned after a scan, so the key event is not consumed.
        return false;
    }

    private void scanMateriel(String pn) {
        ScanMaterielRequest request = new ScanMaterielRequest();
        request.setPn(pn);
        // The scan type id comes from the selected enum; onKey has already made sure an item is
        // selected.
        request.setScanType(((EnumDto) scanTypeSp.getSelectedItem()).getId());
        request.setCustId(order().getCustId());
        showProgressDialog(R.string.in_progress);
        ServiceManager.getApiService().scanMateriel(new BaseRequest<>("AppPnGetInfo", request))
                .subscribe(new SubscriberWrapper<>(new ResponseCallback<ScanMaterielResponse>(this) {
                    @Override
                    protected void onSuccess(ScanMaterielResponse data) {
                        onMaterielScanned(data.getMaterialDtos());
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // Selecting the text lets the next scan overwrite the code that failed.
                        scanNumberEt.selectAll();
                    }
                }));
    }

    /** Takes the first PO line of a scanned material that still needs goods. */
    private void onMaterielScanned(List<MaterialDto> materialDtos) {
        PoItemDto line = null;
        MaterialDto material = null;
        boolean inOrder = false;
        for (MaterialDto dto : materialDtos) {
            for (PoItemDto poItemDto : order().getPoInfoDtos().get(0).getPoItemDtos()) {
                if (TextUtils.equals(poItemDto.getMaterialId(), dto.getMaterialId())) {
                    inOrder = true;
                    if (line == null && remainingQty(poItemDto).signum() > 0) {
                        line = poItemDto;
                        material = dto;
                    }
                }
            }
        }
        if (line == null) {
            ToastUtils.showError(inOrder ? R.string.line_all_received : R.string.material_not_in_order);
            scanNumberEt.selectAll();
            return;
        }
        // Compared by reference with the previous line before itemDto is replaced. When they are
        // equal, the package rule and properties already loaded still apply, and the scan is
        // received at once.
        boolean sameLine = line == itemDto;
        itemDto = line;
        materialDto = material;
        singleTon.setItemDto(line);
        singleTon.setMaterialDto(material);
        materielNameTv.setText(material.getMaterialName());
        // Must come after itemDto is set just above, because refreshQty reads it.
        refreshQty();
        // A material with no length opens AddMaterialInfoActivity with the material in the bundle,
        // and the code below still goes on to receive the scan.
        if (material.getLength() == null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("00011", material);
            jumpActivity(mContext, AddMaterialInfoActivity.class, bundle);
        }
        if (sameLine) {
            receiveScanned();
        } else {
            // Both requests run together. Only loadProperties continues to receiveScanned, so
            // receiving does not wait for the package rule.
            loadPackageLevels();
            loadProperties();
        }
    }

    private void loadPackageLevels() {
        PackageLevelRequest request = new PackageLevelRequest();
        request.setCustId(order().getCustId());
        request.setMaterialId(materialDto.getMaterialId());
        ServiceManager.getApiService().getPackageLevel(new BaseRequest<>("GetPackagesByCustMaterialId", request))
                .subscribe(new SubscriberWrapper<>(new ResponseCallback<PackageLevelResponse>(this) {
                    @Override
                    protected void onSuccess(PackageLevelResponse data) {
                        StringBuilder rule = new StringBuilder();
                        // Builds the rule text from each level. With levels "box" at 12 and
                        // "pallet" at 240 it reads "1box=12，1pallet=240"; the separator is added
                        // only before the second and later levels.
                        for (CustMaterPackageDto level : data.getList()) {
                            rule.append(rule.length() == 0 ? "" : "，").append("1").append(level.getPackageName())
                                    .append("=").append(level.getTransRatio().toPlainString());
                        }
                        boxRuleTv.setText(rule);
                    }
                }));
    }

    private void loadProperties() {
        BatchPropertyInfoInParamDto request = new BatchPropertyInfoInParamDto();
        request.setCustId(order().getCustId());
        request.setMaterialId(materialDto.getMaterialId());
        showProgressDialog(R.string.in_progress);
        ServiceManager.getApiService().getBatchPropertyInfo(new BaseRequest<>("AppBatchPropertyInfo", request))
                .subscribe(new SubscriberWrapper<>(new ResponseCallback<BatchPropertyInfoOutParamDto>(this) {
                    @Override
                    protected void onSuccess(BatchPropertyInfoOutParamDto data) {
                        // The new rows replace those of the previous line, so values entered for
                        // the previous material are dropped.
                        List<BaStorageBatchPropertyDetailDto> properties = new ArrayList<>();
                        for (BatchPropertyDto dto : data.getBatchPropertyDtos()) {
                            properties.add(new BaStorageBatchPropertyDetailDto(dto));
                        }
                        propertyAdapter.setNewData(properties);
                        ViewUtils.setVisible(tvPropertyTitle, !properties.isEmpty());
                        tvPropertyName.setText(getString(R.string.mate_name) + materialDto.getMaterialName());
                        receiveScanned();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Errors go only to onFail, which shows the message, and the scan is not
                        // received.
                        onFail(e);
                    }
                }));
    }

    /** Receives the set quantity of the current line, once its required properties are entered. */
    private void receiveScanned() {
        // If a required property is empty, the scan is held: pending is set and the drawer opens,
        // and save_btn later resumes it.
        if (propertyMissing()) {
            pending = true;
            dl.openDrawer(Gravity.RIGHT);
            return;
        }
        EnumDto quality = (EnumDto) spQuality.getSelectedItem();
        EnumDto state = (EnumDto) spState.getSelectedItem();
        EnumDto stock = (EnumDto) stockSp.getSelectedItem();
        // A true result from checkSubmitItem stops the receive, and nothing is recorded.
        if (receiveHelper.checkSubmitItem(itemDto, materialDto, quality, state, stock)) {
            return;
        }
        BigDecimal remaining = remainingQty(itemDto);
        // A line with tag configuration goes to SanTagActivity before the quantity check here. The
        // positions of the stock, quality and state spinners are stored in selections at indexes
        // 0, 1 and 2.
        List<?> tagConfigs = itemDto.getPoItemConfigData().getTagRkDatas();
        if (tagConfigs != null && !tagConfigs.isEmpty()) {
            int[] selections = singleTon.getSelections();
            selections[0] = stockSp.getSelectedItemPosition();
            selections[1] = spQuality.getSelectedItemPosition();
            selections[2] = spState.getSelectedItemPosition();
            jumpActivityForResult(mContext, SanTagActivity.class, TAG_REQUEST_CODE);
            return;
        }
        // Example: num 5 with 3 remaining is refused, and the message shows 3. num 3 with 3
        // remaining is received and leaves 0.
        if (num.compareTo(remaining) > 0) {
            ToastUtils.showError(getString(R.string.receive_over_hint, remaining.toPlainString()));
            return;
        }
        // The item takes the current line, material and spinner values, and is then given num as
        // its scan quantity before it joins the helper's put-away items.
        CreatePutAwayItem putAwayItem = receiveHelper.buildPutAwayItem(itemDto, materialDto, quality, state, stock);
        putAwayItem.setScanQty(num);
        receiveHelper.receiveItem(receiveHelper.getPutAwayItems(), putAwayItem, true);
        // Recomputed after receiving, so the received count includes this scan.
        refreshQty();
        ToastUtils.showMessage(R.string.receive_success);
        // Cleared so the next scan starts from an empty field.
        scanNumberEt.setText(null);
    }

    /** True when a required property has no value (its name is shown). */
    private boolean propertyMissing() {
        for (BaStorageBatchPropertyDetailDto property : propertyAdapter.getData()) {
            // Only rows flagged primary are checked, and the first empty one ends the loop, so
            // only one message shows at a time.
            if (property.getPrimary() && TextUtils.isEmpty(property.getDefaultValue())) {
                ToastUtils.showError(property.getProperty() + getString(R.string.input_empty));
                return true;
            }
        }
        return false;
    }

    /** Needed quantity of the line less what this receipt holds of it in all containers. */
    private static BigDecimal remainingQty(PoItemDto poItemDto) {
        BigDecimal scanned = BigDecimal.ZERO;
        for (ContainerDto containerDto : AppDataHolder.getInstance().getSubmitInParam().getContainerDtos()) {
            for (CreatePutAwayItem item : containerDto.getContainerInfo()) {
                // Items are matched by PO item id across every container, so goods of this line in
                // earlier containers count too. Example: need 10, with 4 in one container and 3 in
                // another, leaves 3.
                if (poItemDto.getItemId().equals(item.getPoItemId())) {
                    scanned = scanned.add(item.getScanQty());
                }
            }
        }
        return poItemDto.getNeedQty().subtract(scanned);
    }

    /**
     * Shows the line's needed quantity and the received part, which is need minus remaining;
     * itemDto must already be set.
     */
    private void refreshQty() {
        BigDecimal remaining = remainingQty(itemDto);
        tvNeedQty.setText(itemDto.getNeedQty().toPlainString());
        tvAlreadyQty.setText(itemDto.getNeedQty().subtract(remaining).toPlainString());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_order:
                showOrderLines();
                break;
            case R.id.iv_modify_num:
            case R.id.modify_btn:
                // The dialog starts with the current num and passes the entered text to setNum.
                new MaterialDialog.Builder(this)
                        .title(R.string.modify_num)
                        .inputType(InputType.TYPE_CLASS_NUMBER)
                        .input(getString(R.string.input_num_hint), num.toPlainString(), (dialog, input) -> setNum(input.toString()))
                        .show();
                break;
            case R.id.edit_property_btn:
                dl.openDrawer(Gravity.RIGHT);
                break;
            case R.id.save_btn:
                // Save keeps the drawer open while any required property is still empty.
                if (propertyMissing()) {
                    return;
                }
                dl.closeDrawer(Gravity.RIGHT);
                // pending is cleared before the retry, so one held scan is received only once. If
                // properties go missing again, receiveScanned sets pending again.
                if (pending) {
                    pending = false;
                    receiveScanned();
                }
                break;
            case R.id.finish_container_btn:
                // Finishing needs at least one put-away item from the helper.
                if (receiveHelper.getPutAwayItems().isEmpty()) {
                    ToastUtils.showError(R.string.container_empty_hint);
                    return;
                }
                jumpActivity(mContext, AllotWareActivity.class);
                break;
        }
    }

    private void setNum(String input) {
        // An empty input becomes zero and is refused like any other value not above zero: "" and
        // "0" are rejected, while "12" sets num to 12.
        BigDecimal value = TextUtils.isEmpty(input) ? BigDecimal.ZERO : new BigDecimal(input);
        if (value.signum() <= 0) {
            ToastUtils.showError(R.string.num_error);
            return;
        }
        num = value;
        numTv.setText(num.toPlainString());
    }

    private void showOrderLines() {
        List<String> lines = new ArrayList<>();
        for (PoItemDto poItemDto : order().getPoInfoDtos().get(0).getPoItemDtos()) {
            // Each entry shows the received part (need minus remaining) against the need. Only
            // lines of the first PO are listed.
            BigDecimal remaining = remainingQty(poItemDto);
            lines.add(getString(R.string.order_line, poItemDto.getPoItem(), poItemDto.getMaterialName(),
                    poItemDto.getNeedQty().subtract(remaining).toPlainString(), poItemDto.getNeedQty().toPlainString()));
        }
        new MaterialDialog.Builder(this).title(R.string.po_lines).items(lines).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super is called first, so the base class still sees every result.
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result leaves the counts unchanged.
        if (requestCode == TAG_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            refreshQty();
        }
    }

    /**
     * Required by PropertyAdapterProvider; returns the same adapter the singleton holds.
     */
    @Override
    public MatePropertyAdapter getPropertyAdapter() {
        return propertyAdapter;
    }

    @Override
    public void onFail(ApiException error) {
        ToastUtils.showError(error.getErrorMessage());
    }
}
