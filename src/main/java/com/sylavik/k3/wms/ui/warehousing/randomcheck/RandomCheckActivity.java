/*
 * Runs a spot stock check, one container at a time. Pressing Enter in the container field loads
 * that container's stock rows. Pressing Enter in the material field looks up the scanned material,
 * adds it to the check task's item list or increases an existing item, and then asks for the
 * counted quantity. That quantity is compared with the system stock summed from the loaded rows,
 * and a mismatch needs an explicit confirmation before it is stored on the current item. The
 * collected items are sent as one task from here or from ScanDetailActivity, which reads the same
 * task DTO from AppDataHolder.
 */
package com.sylavik.k3.wms.ui.warehousing.randomcheck;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.api.ServiceManager;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.model.IoReCreateTaskOutDto;
import com.sylavik.k3.wms.model.IoReTaskCreDto;
import com.sylavik.k3.wms.model.IoTaskCreItem;
import com.sylavik.k3.wms.model.StorageRequest;
import com.sylavik.k3.wms.model.StorageResponse;
import com.sylavik.k3.wms.model.StorageResponseMode;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumResponse;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.MaterialDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanMaterielRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanMaterielResponse;
import com.sylavik.k3.wms.util.AppDataHolder;
import com.sylavik.k3.wms.util.DaoManager;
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

public class RandomCheckActivity extends BaseToolbarActivity implements View.OnKeyListener {

    /**
     * Enum category requested from the server to fill the scan-type spinner.
     */
    private String enumType = "scan_pn_type";
    /**
     * Place id from the launching intent, stored on every new task item.
     */
    private String placeId;
    private String custId;
    /**
     * The Enter key in this field and in the material field is handled by onKey.
     */
    @BindView(R.id.container_num_et)
    NoAutoPopInputMethodEditText etContainer;
    @BindView(R.id.scan_type_sp)
    Spinner spScanType;
    @BindView(R.id.scan_num_et)
    NoAutoPopInputMethodEditText etMaterielId;
    @BindView(R.id.materiel_name_tv)
    TextView tvMaterielName;
    @BindView(R.id.num_et)
    NoAutoPopInputMethodEditText numEt;
    @BindView(R.id.modify_btn)
    Button modifyBtn;
    @BindView(R.id.tv_ext_materiel_id)
    TextView tvExtMaterielId;

    /**
     * Items collected for the task, taken from the DTO that AppDataHolder holds and that
     * submitTask sends.
     */
    private List<IoTaskCreItem> taskItems;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_random_check;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        etContainer.setOnKeyListener(this);
        etMaterielId.setOnKeyListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The extras are expected: the Bundle is used without a null check.
        Bundle bundle = getIntent().getExtras();
        placeId = bundle.getString("palce_id");
        custId = bundle.getString("cust_id");
        // Loaded before the scan types, so the item list is ready before any scan can arrive.
        taskItems = AppDataHolder.getInstance().getIoReTaskCreDto().getList();
        loadScanTypes();
    }

    private void loadScanTypes() {
        EnumRequest requestData = new EnumRequest();
        requestData.setEnumType(enumType);
        BaseRequest<EnumRequest> requestBaseRequest = new BaseRequest<>("AppEnumGetValues");
        requestBaseRequest.setData(requestData);

        ServiceManager.getApiService().getEnum(requestBaseRequest).subscribe(new SubscriberWrapper<>(new ResponseCallback<EnumResponse>(this) {
            @Override
            protected void onSuccess(EnumResponse response) {
                // When the server returns an empty list, the spinner gets no adapter, and
                // queryMaterial later stops because no scan type is selected.
                if (response == null || response.getEnumDtoList().size() == 0) {
                    return;
                }
                ArrayAdapter<EnumDto> adapter = new ArrayAdapter<>(mContext, R.layout.spinner_view, response.getEnumDtoList());
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spScanType.setAdapter(adapter);

                // The default scan type comes from the locally stored user with key 1, not from
                // the server response.
                String materIdentityMode = DaoManager.getInstance().getDaoSession().getUserDao().load(1L).getMaterIdentityMode();
                setDefaultMaterielType(spScanType, materIdentityMode);
            }

            @Override
            protected void onError(ApiException e) {
                super.onError(e);
                // The screen closes when scan types cannot be loaded, since material lookups
                // depend on them.
                finish();
            }
        }));
    }

    @OnClick({R.id.modify_btn, R.id.already_scan_detail_btn, R.id.submit_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.modify_btn:
                // Both fields must be filled before the quantity can be changed manually. Without
                // a scanned item, applyQty later does nothing.
                if (TextUtils.isEmpty(etContainer.getText())) {
                    ToastUtils.showError(R.string.request_container_id);
                    return;
                }
                if (TextUtils.isEmpty(etMaterielId.getText())) {
                    ToastUtils.showError(R.string.mate_empty);
                    return;
                }
                showQtyDialog();
                break;
            case R.id.already_scan_detail_btn:
                // Listing and submitting both need at least one collected item.
                if (taskItems.size() == 0) {
                    ToastUtils.showError(R.string.no_detail_error);
                    return;
                }
                jumpActivity(mContext, ScanDetailActivity.class);
                break;
            case R.id.submit_btn:
                if (taskItems.size() == 0) {
                    ToastUtils.showError(R.string.cant_submit);
                    return;
                }
                submitTask();
                break;
        }
    }

    private void submitTask() {
        showProgressDialog(R.string.in_progress);
        // Sends the whole task DTO held by AppDataHolder, which is the same request that
        // ScanDetailActivity's submit button sends.
        BaseRequest<IoReTaskCreDto> requestData = new BaseRequest("AppIoReCreateTask");
        requestData.setData(AppDataHolder.getInstance().getIoReTaskCreDto());
        ServiceManager.getApiService().createIoReTask(requestData).subscribe(new SubscriberWrapper<IoReCreateTaskOutDto>(new ResponseCallback<IoReCreateTaskOutDto>(RandomCheckActivity.this) {
            @Override
            protected void onSuccess(IoReCreateTaskOutDto data) {
                dismissProgressDialog();
                // The server-assigned task id is appended to a localized prefix.
                ToastUtils.showMessage(getString(R.string.hint_task_id) + data.getIotaskid());
                jumpActivity(mContext, ScanPlaceActivity.class);
            }
            @Override
            protected void onError(ApiException e) {
                // Dismissed before the base error handling, so the screen is not left blocked
                // after a failure.
                dismissProgressDialog();
                super.onError(e);
            }
        }));
    }


    private void showQtyDialog() {
        new MaterialDialog.Builder(this)
                .title(R.string.task_id)
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input(getString(R.string.task_hint), "", new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        if(TextUtils.isEmpty(input)){
                            ToastUtils.showError(R.string.input_hint_num);
                        } else{
                            BigDecimal inPutNum = new BigDecimal(input.toString());
                            // Zero and negative counts are rejected with a message, and the dialog
                            // closes without changing the item.
                            if(inPutNum.compareTo(BigDecimal.ZERO) <= 0){
                                ToastUtils.showError(R.string.task_zero_hint);
                            } else {
                                validateQty(inPutNum);
                            }
                        }
                    }
                }).show();
    }

    private void applyQty(BigDecimal qty) {
        // currentItem is set only by addScannedItem, so a quantity entered before any successful
        // scan is dropped.
        if (currentItem != null) {
            // The entered count replaces the quantity accumulated by scanning and does not add to
            // it.
            currentItem.setQty(qty);
            numEt.setText(qty.toString());
            // Focus returns to the container field, ready for the next scan.
            etContainer.requestFocus();
        }
    }

    /**
     * System quantity is the sum of aqty, iqty and oqty over the container's stock rows for the
     * scanned material. With rows of 3+1+0 and 2+0+0 it is 6: an input of 6 is applied, and 5
     * opens the mismatch dialog. A sum of 0 means no stock is recorded for the material, so any
     * count is applied.
     */
    private void validateQty(BigDecimal input) {
        // Without loaded stock rows there is nothing to compare against, so the count is applied
        // directly.
        if (storageModes != null) {
            BigDecimal systemQty = BigDecimal.ZERO;
            for (StorageResponseMode mode : storageModes) {
                // TextUtils.equals compares the material id with the field's Editable character by
                // character, so the types do not need to match.
                if (TextUtils.equals(mode.getMaterialId(), etMaterielId.getText())) {
                    systemQty = systemQty.add(mode.getAqty()).add(mode.getIqty()).add(mode.getOqty());
                }
            }
            if (systemQty.compareTo(BigDecimal.ZERO) == 0 || systemQty.compareTo(input) == 0) {
                applyQty(input);
            } else {
                showMismatchDialog(input);
            }
        } else {
            applyQty(input);
        }
    }

    private void showMismatchDialog(final BigDecimal qty) {
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("盘点数量与系统数量不一致，是否确定？")
                .negativeText(R.string.no)
                .positiveText(R.string.yes)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Declining reopens the quantity dialog so another count can be entered.
                        showQtyDialog();
                    }
                }).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // Accepting moves focus to the material field, unlike a matching count,
                        // which moves it to the container field.
                        etMaterielId.requestFocus();
                        applyQty(qty);
                    }
                }).show();
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // 如果松开的按键是回车键
        if (keyCode == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_UP) {
            // Returning true after a validation message consumes the Enter key. The successful
            // paths return false and let the event continue.
            switch (v.getId()) {
                case R.id.container_num_et:
                    if (TextUtils.isEmpty(etContainer.getText())) {
                        ToastUtils.showError("容器号不能为空");
                        return true;
                    } else {
                        // Each new container reloads its stock, which also clears the material
                        // fields of the previous scan.
                        loadContainerStock(etContainer.getText().toString());
                    }
                    break;
                case R.id.scan_num_et:
                    // A material scan needs a container first, because the new item records the
                    // container id.
                    if (TextUtils.isEmpty(etContainer.getText())) {
                        etContainer.requestFocus();
                        ToastUtils.showError("容器号不能为空");
                        return true;
                    } else if (TextUtils.isEmpty(etMaterielId.getText())) {
                        ToastUtils.showError("物料不能为空");
                        return true;
                    } else {
                        queryMaterial(etMaterielId.getText().toString());
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * Looks up the scanned code with the selected scan type and customer, and uses only the first
     * material returned.
     */
    private void queryMaterial(String pn) {
        showProgressDialog(R.string.in_progress);
        ScanMaterielRequest scanMaterielInputDto = new ScanMaterielRequest();
        scanMaterielInputDto.setPn(pn);
        // The id of the selected spinner entry is sent as the scan type. With no scan types
        // loaded there is none, and nothing is sent.
        if (spScanType.getSelectedItem() == null) {
            dismissProgressDialog();
            ToastUtils.showError(R.string.fs_scan_type_error);
            return;
        }
        scanMaterielInputDto.setScanType(((EnumDto) spScanType.getSelectedItem()).getId());
        scanMaterielInputDto.setCustId(custId);
        BaseRequest<ScanMaterielRequest> requestData = new BaseRequest<>("AppPnGetInfo");
        requestData.setData(scanMaterielInputDto);

        ServiceManager.getApiService().scanMateriel(requestData).subscribe(new SubscriberWrapper<>(new ResponseCallback<ScanMaterielResponse>(RandomCheckActivity.this) {
            @Override
            protected void onSuccess(ScanMaterielResponse data) {
                dismissProgressDialog();
                if (data == null || data.getMaterialDtos() == null || data.getMaterialDtos().size() == 0) {
                    ToastUtils.showError(R.string.no_msg_mate);
                    return;
                }
                // The item is added or increased before the quantity dialog opens, so the dialog
                // always has a currentItem to update.
                addScannedItem(data.getMaterialDtos().get(0));

                ViewUtils.bindScanMaterial(RandomCheckActivity.this, spScanType, data.getMaterialDtos().get(0), etMaterielId);
                showQtyDialog();
            }
            @Override
            protected void onError(ApiException e) {
                dismissProgressDialog();
                super.onError(e);
            }
        }));
    }

    private void addScannedItem(MaterialDto dto) {
        showMaterialInfo(dto);

        IoTaskCreItem item = new IoTaskCreItem(placeId, etContainer.getText().toString(), dto.getMaterialId());
        item.setMaterialName(dto.getMaterialName());
        item.setExtMaterialId(dto.getExtMaterialId());
        // A new item starts with the material's transfer ratio as its quantity. A repeat scan of
        // an equal item adds that ratio instead, so with a ratio of 10 an existing 20 becomes 30.
        item.setQty(dto.getTransRatio());

        boolean found = false;

        for (IoTaskCreItem existing : taskItems) {
            // Equality comes from IoTaskCreItem.equals. The item is built from the place,
            // container and material ids, and only the first equal entry is increased.
            if (item.equals(existing)) {
                found = true;
                BigDecimal newQty = existing.getQty();
                newQty = newQty.add(dto.getTransRatio());
                existing.setQty(newQty);
                numEt.setText(newQty.toString());
                // currentItem points to the item already in the list, so later quantity changes go
                // to the entry that will be submitted.
                currentItem = existing;
                break;
            }
        }
        if (!found) {
            taskItems.add(item);
            numEt.setText(item.getQty().toString());
            currentItem = item;
        }
    }

    private void showMaterialInfo(MaterialDto dto) {
        tvMaterielName.setText(dto.getMaterialName());
        tvExtMaterielId.setText(dto.getExtMaterialId());
    }

    private void loadContainerStock(String containerId) {
        // Cleared first, so a failed or empty load never leaves the previous container's stock in
        // use for comparison.
        storageModes = null;
        showProgressDialog(R.string.in_progress);
        BaseRequest<StorageRequest> baseRequest = new BaseRequest<>("AppGetHouseStockMater");
        baseRequest.setData(new StorageRequest(containerId));
        ServiceManager.getApiService().getStorage(baseRequest).subscribe(new SubscriberWrapper<>(new ResponseCallback<StorageResponse>(RandomCheckActivity.this) {
            @Override
            protected void onSuccess(StorageResponse data) {
                dismissProgressDialog();
                // An empty stock list leaves storageModes null, and validateQty then accepts any
                // count.
                if (data != null && data.getList() != null && data.getList().size() > 0) {
                    storageModes = data.getList();
                }
                clearMaterialFields();
            }

            @Override
            protected void onError(ApiException e) {
                // On failure both the container and the material fields are emptied and focus
                // returns to the container, so it has to be scanned again.
                clearInputs();
                etContainer.requestFocus();
                dismissProgressDialog();
                super.onError(e);
            }
        }));
    }

    private void clearMaterialFields() {
        // Clears the previous material's display and quantity but keeps the container id.
        etMaterielId.setText(null);
        tvMaterielName.setText(null);
        tvExtMaterielId.setText(null);
        numEt.setText(null);
    }

    private void clearInputs() {
        // Unlike clearMaterialFields, this leaves the name, external id and quantity views
        // unchanged.
        etMaterielId.setText(null);
        etContainer.setText(null);
    }

    /**
     * Item that the quantity dialog updates. It is null until a material has been scanned.
     */
    private IoTaskCreItem currentItem;
    /**
     * Stock rows for the current container. It is null while loading, after a failure, or when the
     * container has no rows.
     */
    private ArrayList<StorageResponseMode> storageModes;
}
