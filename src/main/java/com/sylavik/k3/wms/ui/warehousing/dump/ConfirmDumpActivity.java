/*
 * Drives one line of a one-step dump transfer. The operator confirms the source container and
 * scans a material code, then scans a target place and container; the scanned quantity is recorded
 * locally before the whole transfer is submitted. The line comes from the local database by the id
 * in the launching intent, while the pick places and submit request are shared with other screens
 * through the DumpDataStore singleton. Enter key-ups on the four scan fields drive the flow: the
 * source container must match before a code can be scanned, each accepted scan adds one carton
 * ratio to the quantity, and the server checks place and container scans. Finishing writes
 * SubmitPickPlace rows and moves quantity from the line's outbound row to its inbound row; a
 * normal finish submits to the server only once no lines remain, and a forced finish submits at
 * once.
 */
package com.sylavik.k3.wms.ui.warehousing.dump;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.api.ServiceManager;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.dbentity.DaoSession;
import com.sylavik.k3.wms.dbentity.SubmitPickPlace;
import com.sylavik.k3.wms.dbentity.SubmitPickPlaceDao;
import com.sylavik.k3.wms.model.InnertransItem;
import com.sylavik.k3.wms.model.InnertransItemConfigData;
import com.sylavik.k3.wms.model.InnertransItemDao;
import com.sylavik.k3.wms.model.PickPlace;
import com.sylavik.k3.wms.model.SubmitItoOnestep;
import com.sylavik.k3.wms.ui.warehouseentry.count.adapter.MaterielPnAdapter;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.ConsultWareActivity;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.AssignPlaceDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.CheckWareRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.CheckWareResponse;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ConsultWareRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumResponse;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.MaterialDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanMaterielRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanMaterielResponse;
import com.sylavik.k3.wms.ui.warehousing.dump.data.DumpDataStore;
import com.sylavik.k3.wms.util.AppDataHolder;
import com.sylavik.k3.wms.util.DaoManager;
import com.sylavik.k3.wms.util.DecimalUtils;
import com.sylavik.k3.wms.util.SpUtils;
import com.sylavik.k3.wms.view.ViewUtils;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.net.ApiException;
import com.zhou.framework.net.ResponseCallback;
import com.zhou.framework.net.SubscriberWrapper;
import com.zhou.framework.util.ToastUtils;
import com.jaredrummler.materialspinner.MaterialSpinner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the key listener for the scan fields, the checked-change listener for the modify
 * checkbox and the selection listener for the scan type spinner; ButterKnife fills the view
 * bindings below in onCreate.
 */
public class ConfirmDumpActivity extends BaseToolbarActivity implements View.OnKeyListener, CompoundButton.OnCheckedChangeListener
        , MaterialSpinner.OnItemSelectedListener {

    @BindView(R.id.bt_finish_container)
    Button btFinishContainer;
    @BindView(R.id.bt_force_finish)
    Button btForceFinish;

    @BindView(R.id.sp_scan_type)
    MaterialSpinner spScanType;
    @BindView(R.id.tv_out_container1)
    TextView tvOutContainer1;
    @BindView(R.id.tv_out_place1)
    TextView tvOutPlace1;
    @BindView(R.id.tv_need_dump_num)
    TextView tvNeedDumpNum;
    @BindView(R.id.et_scan_number)
    AppCompatEditText etScanNumber;
    @BindView(R.id.et_num)
    AppCompatEditText etNum;
    @BindView(R.id.cb_modify)
    CheckBox cbModify;
    @BindView(R.id.tv_out_place)
    TextView tvOutPlace;
    @BindView(R.id.et_out_container)
    AppCompatEditText etOutContainer;
    @BindView(R.id.et_scan_place)
    AppCompatEditText etScanPlace;
    @BindView(R.id.et_scan_container)
    AppCompatEditText etScanContainer;
    @BindView(R.id.tv_materiel_name)
    TextView tvMaterielName;
    @BindView(R.id.consult_ware_btn)
    Button consultWareBtn;
    @BindView(R.id.tv_materiel_id)
    TextView tvMaterielId;
    @BindView(R.id.tv_cartonsize)
    TextView tvCartonsize;
    @BindView(R.id.tv_materiel_ext_id)
    TextView tvMaterielExtId;

    /**
     * The line being dumped, loaded in initView; its quantity caps every addition, and its
     * container must match the scanned source container.
     */
    private InnertransItem innertransItem;
    /**
     * Enum type sent in loadScanTypes to fetch the scan type spinner entries.
     */
    private String scanTypeEnum = "scan_pn_type1";
    /**
     * Scan type entries in server order, kept so that onItemSelected can map a spinner position
     * back to its id.
     */
    private List<EnumDto> enumDtos = new ArrayList<>();
    //默认的扫码方式
    private String defaultScanType = "0";
    //修改保存之前的数量
    private String previousNum;
    //是否允许修改数量
    private boolean scanned = true;
    /**
     * Set by applyScannedMaterial once a scanned material matches the line.
     */
    private String matchedMaterialId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_dump;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views and the click handler to this activity.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // A missing extra falls back to 0, which becomes the key passed to load.
        Long innertransId = getIntent().getLongExtra("INNERTRANS_ID", 0L);
        innertransItem = DaoManager.getInstance().renewSession().getInnertransItemDao().load(innertransId);
        selectAllText(etScanContainer, etScanPlace, etNum, etOutContainer);
        // The quantity changes only through scans, through the label screen result, or while the
        // modify checkbox is checked.
        etNum.setEnabled(false);
        // Focus starts on the source container because code scans are refused until it is
        // confirmed.
        etOutContainer.requestFocus();
        //外部容器和外部货位展示
        List<PickPlace> pickPlaceDtos = DumpDataStore.getInstance().getItoInfo().getPickPlaceDtos();
        // Shows the source place and container of the pick place with the same target item id; if
        // several match, the last one wins.
        for (PickPlace p : pickPlaceDtos) {
            if(TextUtils.equals(String.valueOf(p.getToItemId()), String.valueOf(innertransItem.getToItemId()))){
                tvOutPlace1.setText(p.getPlaceId());
                tvOutContainer1.setText(p.getContainerId());
            }
        }
    }

    /**
     * Fills the material panel from the loaded line, not from the scan result, so it runs only
     * after the scanned material has matched the line.
     */
    private void showMaterialInfo() {
        tvMaterielName.setText(innertransItem.getMaterialName());
        tvNeedDumpNum.setText(DecimalUtils.toPlainString(innertransItem.getQty()));
        tvMaterielId.setText(innertransItem.getMaterialId());
        tvMaterielExtId.setText(innertransItem.getExtMaterialId());
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Scan types are requested before the listeners are attached; until the reply sets a tag,
        // scanPn falls back to type 1.
        loadScanTypes();
        spScanType.setOnItemSelectedListener(this);
        cbModify.setOnCheckedChangeListener(this);
        etOutContainer.setOnKeyListener(this);
        etScanNumber.setOnKeyListener(this);
        etScanContainer.setOnKeyListener(this);
        etScanPlace.setOnKeyListener(this);
    }

    public void loadScanTypes() {
        showLoadIndicator();
        EnumRequest enumRequest = new EnumRequest();
        enumRequest.setEnumType(scanTypeEnum);
        // Each request names its server action, here AppEnumGetValues; the other calls in this
        // screen do the same with their own action names.
        BaseRequest<EnumRequest> enumRequestBase = new BaseRequest<EnumRequest>("AppEnumGetValues");
        enumRequestBase.setData(enumRequest);

        ServiceManager.getApiService().getEnum(enumRequestBase).subscribe(new SubscriberWrapper(new ResponseCallback<EnumResponse>(ConfirmDumpActivity.this) {
            @Override
            protected void onSuccess(EnumResponse response) {
                // The field keeps every entry so that onItemSelected can index it by spinner
                // position; the local list below shadows the field when building the names.
                ConfirmDumpActivity.this.enumDtos.addAll(response.getEnumDtoList());
                List<EnumDto> enumDtos = response.getEnumDtoList();
                List<String> enumNames = new ArrayList<>();
                for (EnumDto enumDto : enumDtos) {
                    enumNames.add(enumDto.getName());
                }
                spScanType.setItems(enumNames);
                // The first entry's id is the default tag, which the user's identity mode below
                // may replace with a fixed index and tag.
                spScanType.setTag(enumDtos.get(0).getId());

                // Reads the mode from the user stored under key 1: PN selects index 0, materCode
                // index 1 and materialId index 2, and any other value keeps the tag of the first
                // entry.
                String materIdentityMode = DaoManager.getInstance().getDaoSession().getUserDao().load(1L).getMaterIdentityMode();
                if ("PN".equals(materIdentityMode)){
                    spScanType.setSelectedIndex(0);
                    spScanType.setTag("0");
                }
                if ("materCode".equals(materIdentityMode)){
                    spScanType.setSelectedIndex(1);
                    spScanType.setTag("1");
                }
                if ("materialId".equals(materIdentityMode)){
                    spScanType.setSelectedIndex(2);
                    spScanType.setTag("2");
                }
            }
        }));
    }

    @OnClick({R.id.bt_finish_container, R.id.bt_force_finish, R.id.cb_modify, R.id.consult_ware_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_finish_container:
                // While the checkbox label reads save, a quantity edit is open and not yet checked
                // against the line, so finishing is refused.
                if (TextUtils.equals(cbModify.getText().toString(), getResources().getString(R.string.save))) {
                    ToastUtils.showMessage(getResources().getString(R.string.submit_after_save));
                    return;
                }
                // validateInput returns true when a check fails, so this return stops the finish.
                if (validateInput()) return;
                saveAndSubmit("AppZkItoOnestepSubmit");
                break;
            case R.id.bt_force_finish:
                if (validateInput()) return;
                // A forced finish skips the save-mode check and submits straight after saving.
                saveAndSubmit("AppZkItoOnestepForced");
                break;
            case R.id.cb_modify:
                // While a label relation is pending after a scan, the quantity cannot be unlocked.
                if (!scanned) {
                    ToastUtils.showMessage(R.string.need_scan_cant_modify);return;
                }
                toggleModify();
                break;
            case R.id.consult_ware_btn:
                openConsultWare();
                break;
            default:
                break;
        }
    }

    /**
     * Packs the line's material, batch, date, supplier and stock attributes, plus the confirmed
     * source container, into a request for ConsultWareActivity, opened with request code 2; a
     * place picked there comes back through onActivityResult.
     */
    private void openConsultWare() {
        ConsultWareRequest consultWareRequest = new ConsultWareRequest();
        consultWareRequest.setMaterialId(innertransItem.getMaterialId());
        consultWareRequest.setCustId(SpUtils.getInstance().getString("SCUSTID"));
        consultWareRequest.setStockId(innertransItem.getStockId());
        consultWareRequest.setMaterialId(innertransItem.getMaterialId());
        consultWareRequest.setProDate(innertransItem.getProDate());
        consultWareRequest.setExpDate(innertransItem.getExpDate());
        consultWareRequest.setSupplierId(innertransItem.getSupplierId());
        consultWareRequest.setOrderId(innertransItem.getOrderId());
        consultWareRequest.setProjectCode(innertransItem.getProjectCode());
        consultWareRequest.setBatchCode(innertransItem.getBatchCode());
        consultWareRequest.setMaterialQuality(innertransItem.getMaterialQuality());
        consultWareRequest.setStockId(innertransItem.getStockId());
        consultWareRequest.setContainerId(etOutContainer.getText().toString());

        Bundle bundle = new Bundle();
        bundle.putSerializable("consultWareRequest", consultWareRequest);
        jumpActivityForResult(mContext, ConsultWareActivity.class, 2, bundle);
    }

    @Override
    protected void  onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matched on the result code alone, so any screen returning RESULT_ASSIGN_PLACE fills both
        // target fields.
        if (resultCode == ConsultWareActivity.RESULT_ASSIGN_PLACE) {
            AssignPlaceDto assignPlaceDto = (AssignPlaceDto) data.getSerializableExtra("AssignPlace");
            etScanPlace.setText(assignPlaceDto.getPlaceId());
            etScanContainer.setText(assignPlaceDto.getContainerId());
        }
        // Request 901 is the label relation screen started by applyScannedMaterial; it can replace
        // the needed and entered quantities, and an empty value leaves the current text.
        if (resultCode == RESULT_OK && requestCode == 901) {
            Bundle bundle = data.getExtras();
            String needNum = bundle.getString("needNum");
            if (!TextUtils.isEmpty(needNum))
                tvNeedDumpNum.setText(needNum);

            String inNum = bundle.getString("inNum");
            if (!TextUtils.isEmpty(inNum))
                etNum.setText(inNum);
            // Focus moves to the target place as the next scan.
            etScanPlace.requestFocus();

        }
    }

    /**
     * Checks in order and stops at the first failure with its own message: source container
     * confirmed (the field is disabled only after a match in onKey), then scanned code, quantity,
     * target place and target container.
     */
    private boolean validateInput() {
        if (etOutContainer.isEnabled()) {
            ToastUtils.showError(R.string.out_contian_hint);
            return true;
        }
        if (TextUtils.isEmpty(etScanNumber.getText())) {
            ToastUtils.showError(R.string.pn_empty_hint);
            return true;
        }
        if (TextUtils.isEmpty(etNum.getText())) {
            ToastUtils.showError(R.string.input_num_hint);
            return true;
        }
        if (TextUtils.isEmpty(etScanPlace.getText())) {
            ToastUtils.showError(R.string.storage_ware_error_hint);
            return true;
        }
        if (TextUtils.isEmpty(etScanContainer.getText())) {
            ToastUtils.showError(R.string.storage_container_error_hint);
            return true;
        }
        return false;
    }

    /**
     * Records the entered quantity against the target place and container in the local
     * SubmitPickPlace table. A forced finish then submits at once; a normal finish first books the
     * quantity on the line and submits only when no lines remain.
     */
    private void saveAndSubmit(String api) {
        DaoSession daoSession = DaoManager.getInstance().renewSession();
        SubmitPickPlaceDao submitPickPlaceDao = daoSession.getSubmitPickPlaceDao();
        InnertransItemDao innertransItemDao = daoSession.getInnertransItemDao();

        // Read before the new row is inserted, so the tag copy below sees only earlier rows.
        List<SubmitPickPlace> storedPickPlaces = DaoManager.getInstance().renewSession().getSubmitPickPlaceDao().loadAll();


        // Keeps one row per target item, item, place and container, so a repeat finish to the same
        // spot adds to the existing row.
        List<SubmitPickPlace> submitPickPlaces = submitPickPlaceDao.queryBuilder().where(
                SubmitPickPlaceDao.Properties.ToItemId.eq(innertransItem.getToItemId()),
                SubmitPickPlaceDao.Properties.Item.eq(innertransItem.getItem()),
                SubmitPickPlaceDao.Properties.PlaceId.eq(etScanPlace.getText().toString()),
                SubmitPickPlaceDao.Properties.ContainerId.eq(etScanContainer.getText().toString())).list();

        if (submitPickPlaces.size() == 0) {
            SubmitPickPlace submitPickPlace = new SubmitPickPlace(null, innertransItem.getToItemId(), innertransItem.getItem(),
                    etScanPlace.getText().toString(), etScanContainer.getText().toString(), new BigDecimal(etNum.getText().toString())
                    , new ArrayList<>());
            // A new row takes the tags of a stored row with the same target item id; with several
            // such rows, the last one in load order wins.
            for (int i = 0; i < storedPickPlaces.size(); i++) {
                SubmitPickPlace storedPickPlace = storedPickPlaces.get(i);
                if(TextUtils.equals(String.valueOf(storedPickPlace.getToItemId()), String.valueOf(submitPickPlace.getToItemId()))){
                    submitPickPlace.setTags(storedPickPlace.getTags());
                }
            }
            submitPickPlaceDao.insert(submitPickPlace);
        } else {
            SubmitPickPlace pickedPlace = submitPickPlaces.get(0);
            // The sum is capped at the line quantity: with 20 stored, 15 entered and 30 needed, 35
            // is cut to 30.
            BigDecimal add = pickedPlace.getQty().add(new BigDecimal(etNum.getText().toString()));
            pickedPlace.setQty(innertransItem.getQty().compareTo(add)<0 ?innertransItem.getQty():add);
            submitPickPlaceDao.save(pickedPlace);
        }

        if(TextUtils.equals(api,"AppZkItoOnestepForced")){
            submitOnestep(api);
        }else{
            // When the entered amount equals the whole line quantity, every row with this target
            // item id is deleted, whatever its flag.
            if (innertransItem.getQty().compareTo(new BigDecimal(etNum.getText().toString())) == 0) {
                innertransItemDao.deleteInTx(innertransItemDao.queryBuilder().where(
                        InnertransItemDao.Properties.ToItemId.eq(innertransItem.getToItemId())).list());
            } else {
                // Otherwise the entered amount moves from the outbound row (flag -) to the inbound
                // row (flag +): with 30 out, 0 in and 12 entered, they become 18 and 12.
                InnertransItem innertransItemOut = innertransItemDao.queryBuilder().where(
                        InnertransItemDao.Properties.ToItemId.eq(innertransItem.getToItemId()),
                        InnertransItemDao.Properties.IoFlag.eq("-")).limit(1).unique();
                InnertransItem innertransItemIn = innertransItemDao.queryBuilder().where(
                        InnertransItemDao.Properties.ToItemId.eq(innertransItem.getToItemId()),
                        InnertransItemDao.Properties.IoFlag.eq("+")).limit(1).unique();
                innertransItemOut.setQty(innertransItemOut.getQty().subtract(new BigDecimal(etNum.getText().toString())));
                innertransItemIn.setQty(innertransItemIn.getQty().add(new BigDecimal(etNum.getText().toString())));
                innertransItemDao.saveInTx(innertransItemOut, innertransItemIn);
            }

            // If lines are still left in the table this screen just closes; an empty table
            // triggers the submission.
            if (innertransItemDao.count() > 0) {
                finish();
            } else {
                //提交
                submitOnestep(api);
            }

        }


        }

    /**
     * Sends the request object that applyScannedMaterial stored in DumpDataStore, with its pick
     * places replaced by every stored row that has a place id; rows without one are left out.
     */
    private void submitOnestep(String api) {
        showLoadIndicator();
        SubmitItoOnestep submitItoOnestep = DumpDataStore.getInstance().getSubmitOnestep();

        List<SubmitPickPlace> submitPickPlaces = DaoManager.getInstance().renewSession().getSubmitPickPlaceDao().loadAll();

        List<SubmitPickPlace> newPickPlaces = new ArrayList<SubmitPickPlace>();
        for (int i = 0; i < submitPickPlaces.size(); i++) {
            SubmitPickPlace s = submitPickPlaces.get(i);
            if(!TextUtils.isEmpty(s.getPlaceId()) ){
                newPickPlaces.add(s);
            }
        }

        submitItoOnestep.setPickPlaceDtos(newPickPlaces);

        BaseRequest<SubmitItoOnestep> submitItoOnestepBase = new BaseRequest<>(api);
        submitItoOnestepBase.setData(submitItoOnestep);

        // Only success is handled here; errors take the ResponseCallback default handling.
        ServiceManager.getApiService().submitItoOneStep(submitItoOnestepBase).subscribe(new SubscriberWrapper(new ResponseCallback<com.sylavik.k3.wms.base.Void>(ConfirmDumpActivity.this) {
            @Override
            protected void onSuccess(com.sylavik.k3.wms.base.Void response) {
                onSubmitSuccess();
            }
        }));
    }

    private void onSubmitSuccess() {
        //跳回一级界面
        ToastUtils.showMessage(R.string.submit_success);

        jumpActivity(mContext, ScanDumpSheetActivity.class);
    }

    /**
     * Checked means editing: the label turns to save and the quantity field opens; unchecked locks
     * the field again under the modify label.
     */
    private void toggleModify() {
        cbModify.setText(cbModify.isChecked() ? R.string.save : R.string.motify);
        etNum.setEnabled(cbModify.isChecked());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking stores the current quantity. Unchecking validates a non-empty edit and restores
        // the stored value if it is more than the line needs.
        if (isChecked) {
            previousNum = etNum.getText().toString();
        } else {
            if (!TextUtils.isEmpty(etNum.getText()) && !isNotExceeding(innertransItem.getQty(),
                    new BigDecimal(etNum.getText().toString()))) {
                ToastUtils.showError(R.string.dump_bigger2_hint);
                etNum.setText(previousNum);
            }
        }
    }

    /**
     * Positions line up with enumDtos because both come from the same reply in loadScanTypes.
     */
    @Override
    public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
        //点击下拉选中了哪一项
        //给spinner设置tag
        spScanType.setTag(enumDtos.get(position).getId());
    }

    /**
     * Acts only on Enter key-ups and consumes them, even for a failed check; any other key or
     * action returns false, so the field handles it normally.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            switch (v.getId()) {
                case R.id.et_out_container:
                    if (isOutContainerEmpty()) return true;
                    // The typed source container must equal the line's container; on a match the
                    // line's place is shown and the field is locked, which validateInput later
                    // checks.
                    if (TextUtils.equals(innertransItem.getContainerId(), etOutContainer.getText())) {
                        tvOutPlace.setText(innertransItem.getPlaceId());
                        etOutContainer.setEnabled(false);
                        etScanNumber.requestFocus();
                    } else {
                        ToastUtils.showError(R.string.dump_contain_error_hint);
                    }
                    break;
                case R.id.et_scan_place:
                    if (TextUtils.isEmpty(etScanPlace.getText())) {
                        ToastUtils.showError(R.string.storage_ware_error_hint);return true;
                    }
                    checkPlaceContainer(R.id.et_scan_place);
                    break;
                case R.id.et_scan_container:
                    if (TextUtils.isEmpty(etScanContainer.getText())) {
                        ToastUtils.showError(R.string.storage_container_error_hint);return true;
                    }
                    checkPlaceContainer(R.id.et_scan_container);
                    break;
                case R.id.et_scan_number:
                    onKeyDownselectAll(etScanNumber);
                    if (isOutContainerEmpty()) return true;
                    // A code is looked up only while the source container is filled and still
                    // equals the line's container.
                    if (!TextUtils.equals(innertransItem.getContainerId(), etOutContainer.getText())) {
                        ToastUtils.showError(R.string.dump_contain_error_hint);return true;
                    }
                    if (TextUtils.isEmpty(etScanNumber.getText())) {
                        ToastUtils.showError(R.string.pn_empty_hint);return true;
                    }
                    scanPn(etScanNumber.getText().toString());
                    break;
            }
            return true;
        }
        return false;
    }

    /**
     * Sends both fields whichever was scanned, with the type telling the server which one to
     * check; a reply rewrites both fields, and an empty reply clears both.
     */
    private void checkPlaceContainer(final int viewId) {
        showProgressDialog(R.string.in_progress);
        final CheckWareRequest checkWareRequest = new CheckWareRequest();
        if (viewId == R.id.et_scan_place) {
            checkWareRequest.setType("place");
        }

        if (viewId == R.id.et_scan_container) {
            checkWareRequest.setType("container");
        }
        String placeId = etScanPlace.getText().toString();
        String containerId = etScanContainer.getText().toString();
        checkWareRequest.setPlaceId(placeId==null?"":placeId);
        checkWareRequest.setContainerId(containerId==null?"":containerId);

        BaseRequest<CheckWareRequest> checkWareRequestBase = new BaseRequest<CheckWareRequest>("AppCheckPlaceContainer");
        checkWareRequestBase.setData(checkWareRequest);

        ServiceManager.getApiService().checkWare(checkWareRequestBase).subscribe(
                new SubscriberWrapper(new ResponseCallback<CheckWareResponse>() {
                    @Override
                    protected void onSuccess(CheckWareResponse response) {
                        dismissProgressDialog();
                        if (response != null) {
                            etScanPlace.setText(response.getPlaceId()==null?"":response.getPlaceId());
                            etScanContainer.setText(response.getContainerId()==null?"":response.getContainerId());
                        } else {
                            etScanPlace.setText("");
                            etScanContainer.setText("");
                        }
                        //焦点移到容器输入框
                        etScanContainer.requestFocus();
                    }
                    @Override
                    protected void onError(ApiException e) {
                        // A failed check clears only the field that was scanned and leaves the
                        // other.
                        dismissProgressDialog();
                        super.onError(e);
                        //如果是扫货位报错，则清空货位输入框
                        if (viewId == R.id.et_scan_place) {
                            etScanPlace.setText("");
                        }
                        //如果是扫容器报错，则清空容器输入框

                        if (viewId == R.id.et_scan_container) {
                            etScanContainer.setText("");
                        }
                    }
                }));

    }

    /**
     * Looks up the scanned code with the spinner's tag as scan type, falling back to type 1 before
     * any tag is set.
     */
    private void scanPn(final String scanCode) {
        String scanTypeCode;
        if (spScanType.getTag() == null) {
            scanTypeCode = "1";
        } else {
            scanTypeCode = (String) spScanType.getTag();
        }

        ScanMaterielRequest request = new ScanMaterielRequest();
        request.setPn(scanCode);
        request.setScanType(scanTypeCode);
        request.setCustId(SpUtils.getInstance().getString("SCUSTID"));

        BaseRequest<ScanMaterielRequest> scanMaterielRequestBase = new BaseRequest<>("AppPnGetInfo");
        scanMaterielRequestBase.setData(request);

        // Final copy so the callbacks below can pass on the type used for this request.
        final String scanType = scanTypeCode;

        ServiceManager.getApiService().scanMateriel(scanMaterielRequestBase).subscribe(
                new SubscriberWrapper(new ResponseCallback<ScanMaterielResponse>(ConfirmDumpActivity.this) {
            @Override
            protected void onSuccess(ScanMaterielResponse response) {
                dismissProgressDialog();
                final ScanMaterielResponse[] responseHolder = {response};

                //扫描得到的物料列表
                final List<MaterialDto> materialDtos = response.getMaterialDtos();
                // An empty material list stops here with an error, and nothing is applied.
                if (materialDtos.isEmpty()) {
                    ToastUtils.showError(R.string.scan_pn_response_empty);
                    return;
                }

                //只有一个物料时直接使用，否则弹框选择
                if (!defaultScanType.equals(spScanType) && materialDtos.size() <= 1) {
                    // With one material it is applied directly, and the echo reads that entry.
                    applyScannedMaterial(response, scanCode);
                    //回显
                    ViewUtils.bindScanMaterial(ConfirmDumpActivity.this, scanType, materialDtos.get(0), etScanNumber);
                } else {
                    // With several materials the operator picks one in a list dialog; a tap only
                    // marks the adapter position, and the sure button applies it.
                    LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.materiel_pn_dialog_view, null);
                    ListView listView = linearLayout.findViewById(R.id.materiel_pn_dialog_lv);
                    final MaterielPnAdapter adapter = new MaterielPnAdapter(ConfirmDumpActivity.this, materialDtos);
                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            adapter.setSelectedPosition(position);
                            adapter.notifyDataSetInvalidated();
                        }
                    });
                    new AlertDialog.Builder(ConfirmDumpActivity.this).setTitle(getResources().getString(R.string.pd_choose_materiel)).setView(linearLayout).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setPositiveButton(getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            final int position = adapter.getSelectedPosition();  //选中的项
                            // The choice is wrapped in a new one-entry response so that
                            // applyScannedMaterial, which reads entry 0, sees the chosen material.
                            ScanMaterielResponse chosenResponse = new ScanMaterielResponse();
                            List<MaterialDto> chosenMaterialDtos = new ArrayList<MaterialDto>();
                            chosenMaterialDtos.add(materialDtos.get(position));
                            chosenResponse.setMaterialDtos(chosenMaterialDtos);
                            responseHolder[0] = chosenResponse;

                            applyScannedMaterial(chosenResponse, scanCode);

                            ViewUtils.bindScanMaterial(ConfirmDumpActivity.this, scanType, chosenMaterialDtos.get(0),
                                    etScanNumber);
                        }

                    }).show();
                }
            }

            @Override
            protected void onError(ApiException e) {
                dismissProgressDialog();
                // Shows the server's message before the default error handling runs.
                ToastUtils.showMessage(e.getErrorMessage());
                super.onError(e);
            }
        }));

    }

    /**
     * Accepts the scan only if its first material id equals the line's. Then it shows the line,
     * adds one carton ratio to the quantity, stores the submit request and decides whether the
     * label relation screen must run.
     */
    private void applyScannedMaterial(ScanMaterielResponse response, String scanCode) {
        String materialId = response.getMaterialDtos().get(0).getMaterialId();
        if (!TextUtils.equals(innertransItem.getMaterialId(), materialId)) {
            ToastUtils.showError(R.string.dump_material_error);
            return;
        }
        showMaterialInfo();
        matchedMaterialId = materialId;
        // The carton ratio is both shown and added, so each accepted scan counts one carton: with
        // a ratio of 12, two scans give 24 if the line needs at least that much.
        tvCartonsize.setText(response.getMaterialDtos().get(0).getTransRatio().toString());
        addNum(response.getMaterialDtos().get(0).getTransRatio());
        AppDataHolder appDataHolder = AppDataHolder.getInstance();

        //判断是否需要标签关联

        Bundle bundle = new Bundle();
        ArrayList<InnertransItemConfigData> innertransItemConfigs = appDataHolder.getInnertransItemConfigs();
        boolean needLabelRelated = false;
        // A label relation is needed when a held item with this material has a config entry for
        // the same item with tag data and a trimmed io flag of +; the index of the last such entry
        // is passed under the key item.
        if (innertransItemConfigs!=null&& innertransItemConfigs.size()>0){
            List<InnertransItem> innertransItems = appDataHolder.getInnertransItems();
            for (InnertransItem item : innertransItems) {
                // The held items are matched on the material id the scan resolved to, whatever the
                // scan type.
                if(item.getMaterialId().equals(materialId)){
                    for (int i = 0; i < innertransItemConfigs.size(); i++) {
                        if(item.getItem().equals(innertransItemConfigs.get(i).getItem())){
                            if (innertransItemConfigs.get(i).getTagZcDatas() != null &&
                                    innertransItemConfigs.get(i).getTagZcDatas().size() > 0 &&
                                    innertransItemConfigs.get(i).getIoFlag().trim().equals("+")) {
                                bundle.putSerializable("item", i);
                                needLabelRelated = true;
                            }
                        }
                    }
                }
            }
        }

       //需要设置 pickplace
        DumpDataStore dumpDataStore = DumpDataStore.getInstance();
        // The submit request is rebuilt on every accepted scan from the transfer id in preferences
        // and all stored pick place rows; submitOnestep later replaces its pick places with the
        // filtered table.
        List<SubmitPickPlace> submitPickPlaces = DaoManager.getInstance().renewSession().getSubmitPickPlaceDao().loadAll();

         String itoId = SpUtils.getInstance().getString("DUMP_ITOID");
         dumpDataStore.setSubmitOnestep(new SubmitItoOnestep(itoId, submitPickPlaces));

        //需要标签关联

        if (needLabelRelated) {
            // Until the label screen returns, scanned stays false and the modify checkbox is
            // refused.
            scanned = false;
            // The response, the line, the target place and the source container are placed in
            // DumpDataStore before the label screen opens with request 901.
            dumpDataStore.setScanMateriel(response);
            dumpDataStore.setCurrentItem(innertransItem);
            dumpDataStore.setPlaceId(etScanPlace.getText().toString());
            dumpDataStore.setContainerId(etOutContainer.getText().toString());

            jumpActivityForResult(this, ConfirmDumpLabelActivity.class, 901, bundle);
        } else {
            scanned = true;
        }
    }

    /**
     * Each scan adds to the quantity only if the total stays within the line quantity; the first
     * scan starts from empty. With 24 entered, a ratio of 12 and 30 needed, 36 is refused and 24
     * stays.
     */
    private void addNum(BigDecimal add) {
        if (TextUtils.isEmpty(etNum.getText())) {
            if (isNotExceeding(innertransItem.getQty(), add)) {
                etNum.setText(add.toString());
            } else {
                ToastUtils.showError(R.string.dump_bigger_hint);
            }
        } else {
            BigDecimal num = new BigDecimal(etNum.getText().toString()).add(add);
            if (isNotExceeding(innertransItem.getQty(), num)) {
                etNum.setText(num.toString());
            } else {
                ToastUtils.showError(R.string.dump_bigger_hint);
            }
        }
    }

    /**
     * True when actual is no more than need; equal values pass, so 30 against a need of 30 is
     * allowed and 31 is not.
     */
    private boolean isNotExceeding(BigDecimal need, BigDecimal actual) {
        return need.compareTo(actual) != -1;
    }

    /**
     * Shows the source container hint and returns true when the field is empty, so callers can
     * stop there.
     */
    private boolean isOutContainerEmpty() {
        if (TextUtils.isEmpty(etOutContainer.getText())) {
            ToastUtils.showError(R.string.out_contian_hint);
            return true;
        }
        return false;
    }

}
