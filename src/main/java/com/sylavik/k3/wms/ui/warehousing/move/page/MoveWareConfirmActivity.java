/*
 * Drives a warehouse move screen: the user scans a source container, then material codes (and, for
 * label-managed material, labels), then a target place and container, and one move request is
 * posted from the items gathered. checkContainer stores the container's stock rows and tag
 * configs; showMaterial, the label checks and addMoveItem read them later, so material scans are
 * refused until that check has succeeded. Each material scan settles on one stock row, either
 * directly or through ChooseMaterielActivity, and then either adds one box quantity through
 * addMoveItem or opens LabelScanActivity, whose results return through onActivityResult. moveItems
 * is handed to submitRequest once in initView and afterwards is only changed in place, never
 * replaced. The target fields are checked with the server before submitMove runs, and a successful
 * submit closes the screen.
 */
package com.sylavik.k3.wms.ui.warehousing.move.page;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.api.ServiceManager;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.ui.warehouseentry.count.adapter.MaterielPnAdapter;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.CheckWareRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.CheckWareResponse;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumResponse;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.MaterialDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.TagDto;
import com.sylavik.k3.wms.ui.warehousing.move.adapter.MoveBatchHolder;
import com.sylavik.k3.wms.ui.warehousing.move.dto.CheckContainerRequest;
import com.sylavik.k3.wms.ui.warehousing.move.dto.CheckContainerResponse;
import com.sylavik.k3.wms.ui.warehousing.move.dto.CustMaterialTagConfigDto;
import com.sylavik.k3.wms.ui.warehousing.move.dto.MoveItemDto;
import com.sylavik.k3.wms.ui.warehousing.move.dto.MoveScanLabelRequest;
import com.sylavik.k3.wms.ui.warehousing.move.dto.MoveScanLabelResponse;
import com.sylavik.k3.wms.ui.warehousing.move.dto.MoveWareScanPnRequest;
import com.sylavik.k3.wms.ui.warehousing.move.dto.MoveWareScanPnResponse;
import com.sylavik.k3.wms.ui.warehousing.move.dto.MoveWareSubmitRequest;
import com.sylavik.k3.wms.ui.warehousing.move.dto.MoveWareSubmitResponse;
import com.sylavik.k3.wms.ui.warehousing.move.dto.TagConfigDto;
import com.sylavik.k3.wms.ui.warehousing.move.dto.WmStorageBatchPropertyDto;
import com.sylavik.k3.wms.util.DaoManager;
import com.sylavik.k3.wms.util.DecimalUtils;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;
import com.sylavik.k3.wms.view.ViewUtils;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.net.ApiException;
import com.zhou.framework.net.ResponseCallback;
import com.zhou.framework.net.SubscriberWrapper;
import com.zhou.framework.util.ToastUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own listener: the key listener is attached to five inputs in initData, and
 * the spinner listener is attached in initView.
 */
public class MoveWareConfirmActivity extends BaseToolbarActivity implements View.OnFocusChangeListener,
        View.OnKeyListener, AdapterView.OnItemSelectedListener {

    /**
     * Filled from the server in loadScanTypes; the id of its selected EnumDto is sent as scanType
     * with each material lookup.
     */
    @BindView(R.id.scan_type_sp)
    Spinner scanTypeSp;
    /**
     * Enter here starts requestMaterialByPn, but only once a source container has been checked.
     */
    @BindView(R.id.scan_num_et)
    AppCompatEditText scanNumEt;
    /**
     * Cleared when a new container is checked or when the scan type changes, and filled by
     * showMaterial and refreshMaterialView.
     */
    @BindView(R.id.materiel_name_tv)
    TextView materielNameTv;
    /**
     * Shows the material's transRatio, which is the quantity one scan adds to a move item.
     */
    @BindView(R.id.box_rule_tv)
    TextView boxRuleTv;
    /**
     * Holds the available stock (aqty) of the chosen stock row; checkMoveNum parses it with new
     * BigDecimal, so it holds either a number or nothing.
     */
    @BindView(R.id.can_use_stock_tv)
    TextView canUseStockTv;
    /**
     * Shows the total quantity of the current move item for the chosen material and stock row, or
     * "0" when there is none yet.
     */
    @BindView(R.id.move_num_tv)
    TextView moveNumTv;
    /**
     * Tapping this opens BatchMoveActivity, but only when moveNumEditable is true.
     */
    @BindView(R.id.iv_modify_num)
    ImageView ivModifyNum;
    /**
     * Enter here runs checkContainer with the typed code; the stored containerId changes only
     * after the server accepts it.
     */
    @BindView(R.id.source_container_et)
    AppCompatEditText sourceContainerEt;
    @BindView(R.id.source_ware_tv)
    TextView sourceWareTv;
    /**
     * Enabled only when checkLabelEnabled finds a "STOREPLACE" tag config for the scanned
     * material.
     */
    @BindView(R.id.label_et)
    NoAutoPopInputMethodEditText labelEt;
    /**
     * Hidden when the spinner's item at position 3 is selected and shown for any other position.
     */
    @BindView(R.id.materiel_pn_ll)
    LinearLayout materielPnLl;
    /**
     * Filled or rewritten by the target check callbacks, which can also disable it when the place
     * is not container-managed.
     */
    @BindView(R.id.goal_container_et)
    AppCompatEditText goalContainerEt;
    /**
     * Enter here checks the target place, which can also overwrite the target container field from
     * the response.
     */
    @BindView(R.id.goal_ware_et)
    AppCompatEditText goalWareEt;
    @BindView(R.id.sure_btn)
    Button sureBtn;
    /**
     * Only its text is read: while it shows the "save" string, submit is refused.
     */
    @BindView(R.id.modify_btn)
    Button modifyBtn;

    /**
     * Read from the intent extras and sent as custId in every request; it stays null when the
     * activity starts without extras.
     */
    private String factoryId;
    /**
     * Read from the intent extras and sent once as custName on the submit request.
     */
    private String factoryName;
    //源容器
    private String containerId = "";
    //源仓位
    private String placeId = "";
    /**
     * The target container last confirmed by a check response; used as a fallback when a response
     * carries no container id and required to be non-empty before submit.
     */
    private String goalContainerCache = "";
    /**
     * The target place last confirmed by a check response; used as a fallback when a response
     * carries no place id and required to be non-empty before submit.
     */
    private String goalWareCache = "";

    //移位库存
    private WmStorageBatchPropertyDto storageProperty;
    /**
     * The material lookup result narrowed to the chosen material, so its first entry is the
     * current material; checkMoveNum and the request 0 result read it.
     */
    private MoveWareScanPnResponse scanPnResponse;
    //源容器检测返回的信息
    private CheckContainerResponse checkContainerResponse;
    //扫描物料去检测返回的物料信息
    private MaterialDto materialDto;
    //用户选择的库存批次信息
    List<WmStorageBatchPropertyDto> storageDtos = new ArrayList<>();

    /**
     * One entry per material and stock row, each with its quantity and scanned tags; it is the
     * item list of the submit request and is cleared when a different source container is checked.
     */
    private List<MoveItemDto> moveItems = new ArrayList<>();

    //提交所需的源容器，源仓位,目标容器，目标仓位
    private MoveWareSubmitRequest submitRequest;

    //移位数量可修改标识
    private boolean moveNumEditable = false;

    /**
     * Codes of unique labels already counted; the label field refuses a code found here, and the
     * list is cleared together with moveItems.
     */
    private List<String> scannedLabels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        // Layout that holds every view bound above.
        return R.layout.activity_move_ware_confirm;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        showLoadIndicator();

        // Without extras, factoryId and factoryName stay null and are sent as null in the requests
        // that use them.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            factoryId = bundle.getString("factoryId");
            factoryName = bundle.getString("factoryName");
        }

        //加载扫描类型
        loadScanTypes();

        // Attached after the load has been started; the adapter is set later in the load callback.
        scanTypeSp.setOnItemSelectedListener(this);

        //实例化移位提交请求参数
        submitRequest = new MoveWareSubmitRequest();
        // Created once per screen: the customer is set here, and the source and target ids are set
        // again in submitMove right before posting.
        submitRequest.setCustId(factoryId);
        submitRequest.setCustName(factoryName);
        // From here on, additions to moveItems are part of what submitMove posts.
        submitRequest.setMoveItemDtos(moveItems);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Enter on these fields drives the flow in order: source container, material code, then
        // target container or place.
        sourceContainerEt.setOnKeyListener(this);
        scanNumEt.setOnKeyListener(this);
        goalWareEt.setOnKeyListener(this);
        goalContainerEt.setOnKeyListener(this);

        // Limits the quantity view to number input.
        moveNumTv.setInputType(InputType.TYPE_CLASS_NUMBER);

        // Enter on the label field sends that label for checking in scanLabel.
        labelEt.setOnKeyListener(this);
    }

    /**
     * Handles the quantity edit icon and the submit button; both refuse to proceed and show a
     * message when their preconditions are not met.
     */
    @OnClick({R.id.iv_modify_num, R.id.sure_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_modify_num:
                // moveNumEditable becomes true only in showMaterial for material that does not
                // need labels, and checkContainer and requestMaterialByPn reset it to false.
                if (moveNumEditable && !TextUtils.isEmpty(scanNumEt.getText().toString())) {
                    // The singleton carries the inputs to BatchMoveActivity and brings back
                    // batchCount and moveNum, which are read when request 1213 returns.
                    MoveBatchHolder moveBatchHolder = MoveBatchHolder.getInstance();
                    moveBatchHolder.setFactoryId(factoryId);
                    moveBatchHolder.setMaterialDto(materialDto);
                    moveBatchHolder.setCanUseStock(canUseStockTv.getText().toString());
                    // An empty quantity view is passed on as "0", so BatchMoveActivity always gets
                    // a numeric string.
                    String moveNum = TextUtils.isEmpty(moveNumTv.getText().toString()) ? "0" : moveNumTv.getText().toString();
                    moveBatchHolder.setMoveNum(moveNum);
                    // Request code 1213 sends the result to the quantity branch of
                    // onActivityResult.
                    jumpActivityForResult(this, BatchMoveActivity.class, 1213);
                } else {
                    ToastUtils.showMessage(R.string.cant_modify_num);
                }
                break;
            case R.id.sure_btn:
                // A pending edit, shown by the modify button carrying the "save" label, blocks
                // submitting until it is saved.
                if (modifyBtn.getText().toString().equals(getResources().getString(R.string.save))) {
                    ToastUtils.showError(getResources().getString(R.string.submit_after_save));
                    return;
                }
                // The field texts are checked first, then the ids stored by server checks, so a
                // typed but unchecked value cannot be submitted.
                if (TextUtils.isEmpty(sourceContainerEt.getText().toString())) {
                    ToastUtils.showMessage(getResources().getString(R.string.source_container_hint));
                    return;
                }
                if (TextUtils.isEmpty(goalContainerEt.getText().toString())) {
                    ToastUtils.showMessage(getResources().getString(R.string.goal_container_hint));
                    return;
                }
                if (TextUtils.isEmpty(goalWareEt.getText().toString())) {
                    ToastUtils.showMessage(getResources().getString(R.string.goal_ware_hint));
                    return;
                }
                // containerId and placeId are set only in checkContainer's success callback, so a
                // non-empty field alone does not pass.
                if (TextUtils.isEmpty(containerId)) {
                    ToastUtils.showMessage(getResources().getString(R.string.source_container_success));
                    return;
                }
                if (TextUtils.isEmpty(placeId)) {
                    ToastUtils.showMessage(getResources().getString(R.string.source_container_success));
                    return;
                }
                // The caches are filled only by a successful target check, so this requires at
                // least one such check on this screen.
                if (TextUtils.isEmpty(goalContainerCache)) {
                    ToastUtils.showMessage(getResources().getString(R.string.goal_container_success));
                    return;
                }
                if (TextUtils.isEmpty(goalWareCache)) {
                    ToastUtils.showMessage(getResources().getString(R.string.goal_ware_success));
                    return;
                }
                // The target place is checked again and submitMove runs only inside the success
                // callback; on error a message is shown and nothing is posted.
                checkGoalAndSubmit(true, true);
                break;
        }
    }

    /**
     * 检测数量是否允许修改，如果可以修改，更新物品列表
     *
     * @param moveNum 移位数量
     * @return 是否能更新数量
     */
    private boolean checkMoveNum(BigDecimal moveNum) {
        //如果该物料需要扫描序列号，就不可修改数量
        boolean labelEnabled = checkLabelEnabled(scanPnResponse);
        // checkLabelEnabled also enables or disables the label field as a side effect, and for
        // label-managed material the quantity comes only from scanned labels.
        if (labelEnabled) {
            ToastUtils.showMessage(R.string.need_scan_cant_modify);
            return false;
        }

        //可用库存非空校验
        String canUseStock = canUseStockTv.getText().toString();
        // Empty stock means no stock row was chosen for the current material, so there is nothing
        // to compare the quantity against.
        if (TextUtils.isEmpty(canUseStock)) {
            ToastUtils.showMessage(getResources().getString(R.string.yd_can_use_stock_cant_empty));
            return false;
        }
        //移位数量超过库存校验
        BigDecimal canUseStockNum = new BigDecimal(canUseStock);
        // Compared as float values: with stock 10, a quantity of 10 passes and 10.5 is refused.
        if (moveNum.floatValue() > canUseStockNum.floatValue()) {
            ToastUtils.showMessage(getResources().getString(R.string.yd_move_num_check));
            return false;
        }
        //更新移位物品列表
        if (moveItems.isEmpty()) {
            ToastUtils.showMessage(getResources().getString(R.string.pd_please_scan_pn));
            return false;
        }
        //获取当前物品的物料ID，以及库存ID，准备更新列表中同一物料同一库存的数量
        String materialId = scanPnResponse.getMaterialDtos().get(0).getMaterialId();
        for (int i = 0; i < moveItems.size(); i++) {
            MoveItemDto moveItem = moveItems.get(i);
            if (materialId.equals(moveItem.getMaterialId())
                    && TextUtils.equals(storageProperty.getId() == null ? "" : storageProperty.getId().toString(), moveItem.getStorageId() == null ? "" : moveItem.getStorageId().toString())) {
                moveItem.setQty(moveNum);
                return true;
            }
        }
        // No item for this material and row: the caller puts back the previous number.
        return false;
    }

    /**
     * 提交移位
     */
    private void submitMove() {
        //发送移位提交请求，更新服务端
        showProgressDialog(getResources().getString(R.string.in_progress));
        // The source ids are the ones stored by checkContainer, while the target ids are the
        // current field texts, which the target check callback may have just rewritten.
        submitRequest.setsPlaceId(placeId);
        submitRequest.setsContainerId(containerId);
        submitRequest.settPlaceId(goalWareEt.getText().toString());
        submitRequest.settContainerId(goalContainerEt.getText().toString());
        // "AppZkMoveSubmit" names the server operation; the item list goes out inside
        // submitRequest.
        BaseRequest<MoveWareSubmitRequest> request = new BaseRequest<>("AppZkMoveSubmit");
        request.setData(submitRequest);
        ServiceManager.getApiService().submitMoveWare(request)
                .subscribe(new SubscriberWrapper<>(new ResponseCallback<MoveWareSubmitResponse>() {
                    @Override
                    protected void onSuccess(MoveWareSubmitResponse response) {
                        dismissProgressDialog();
                        // The task id returned by the server is appended to the success message,
                        // and the screen closes, so the gathered items are not reused.
                        ToastUtils.showMessage(getResources().getString(R.string.submit_success) + response.getTaskId());
                        finish();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // On failure the screen keeps all gathered items and the checked ids, so
                        // the user can submit again.
                        dismissProgressDialog();
                        ToastUtils.showError(e.getErrorMessage());
                        super.onError(e);
                    }
                }));
    }

    /**
     * 加载查询方式到界面
     */
    private void loadScanTypes() {
        // Asks the server for the values of the "scan_pn_type" enum, which become the scan type
        // choices.
        EnumRequest enumRequest = new EnumRequest();
        enumRequest.setEnumType("scan_pn_type");
        BaseRequest<EnumRequest> baseRequest = new BaseRequest<>("AppEnumGetValues");
        baseRequest.setData(enumRequest);
        ServiceManager.getApiService()
                .getEnum(baseRequest)
                .subscribe(new SubscriberWrapper<>(new ResponseCallback<EnumResponse>(this) {
                    @Override
                    protected void onSuccess(EnumResponse response) {
                        List<EnumDto> scanPnList = response.getEnumDtoList();
                        // The spinner shows each EnumDto through the adapter, and
                        // requestMaterialByPn later casts the selected item back to EnumDto.
                        ArrayAdapter<EnumDto> adapter = new ArrayAdapter<>(MoveWareConfirmActivity.this, R.layout.spinner_view,
                                scanPnList);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        scanTypeSp.setAdapter(adapter);
                        //设置默认查询方式
                        String materIdentityMode = DaoManager.getInstance().getDaoSession().getUserDao().load(1L).getMaterIdentityMode();
                        setDefaultMaterielType(scanTypeSp, materIdentityMode);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // On failure no adapter is set and the spinner stays empty.
                        super.onError(e);
                    }
                }));
    }

    /**
     * Only Enter key-up is handled; handled branches return true to consume the event, and other
     * keys return false so typing is not blocked.
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        //如果是回车键
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            //处理事件
            switch (view.getId()) {
                case R.id.source_container_et:
                    //获取源容器文本内容
                    String sourceContainer = sourceContainerEt.getText().toString();
                    // An empty source container is refused with a hint before any request is sent.
                    if (TextUtils.isEmpty(sourceContainer)) {
                        ToastUtils.showMessage(getResources().getString(R.string.source_container_hint));
                        return true;
                    }
                    checkContainer(sourceContainer);
                    break;
                case R.id.scan_num_et:
                    onKeyDownselectAll(scanNumEt);
                    // A material scan needs a checked container, because showMaterial reads the
                    // stored container response; this branch returns false, leaving the key event
                    // unconsumed.
                    if (TextUtils.isEmpty(containerId) || checkContainerResponse == null) {
                        ToastUtils.showMessage(getResources().getString(R.string.source_container_hint));
                        return false;
                    }
                    //获取扫描物料条码文本内容
                    String pnCode = scanNumEt.getText().toString();
                    // An empty material code is refused before any request is sent.
                    if (TextUtils.isEmpty(pnCode)) {
                        ToastUtils.showMessage(getResources().getString(R.string.please_scan_materiel));
                        return true;
                    }
                    //请求服务器，检测是否可以执行移位
                    requestMaterialByPn(pnCode);
                    break;
                case R.id.label_et:
                    //获取序列号文本框内容
                    String labelCode = labelEt.getText().toString();
                    // A label is refused when it is empty or already in scannedLabels, before any
                    // server request.
                    if (TextUtils.isEmpty(labelCode)) {
                        //如果为空
                        ToastUtils.showMessage(R.string.please_input);
                        return true;
                    } else if (scannedLabels.contains(labelCode)) {
                        //该唯一标签已经扫描过
                        ToastUtils.showMessage(R.string.unique_label_already_scaned);
                        return true;
                    }
                    // scanLabel reads the label field again itself, so the text must stay in the
                    // field until the request is built.
                    scanLabel();
                    break;
                case R.id.goal_container_et:
                    //获取目标容器文本内容
                    String goalContainer = goalContainerEt.getText().toString();
                    // Enter in the target container field runs the container check (isPlace false)
                    // without submitting.
                    if (TextUtils.isEmpty(goalContainer)) {
                        ToastUtils.showMessage(getResources().getString(R.string.goal_container_hint));
                        return true;
                    }
                    //校验目标容器和目标仓位
                    checkGoalAndSubmit(false, false);
                    break;
                case R.id.goal_ware_et:
                    //获取目标仓位文本内容
                    String goalWare = goalWareEt.getText().toString();
                    // Enter in the target place field runs the place check (isPlace true) without
                    // submitting.
                    if (TextUtils.isEmpty(goalWare)) {
                        ToastUtils.showMessage(getResources().getString(R.string.goal_ware_hint));
                        return true;
                    }
                    //校验目标容器和目标仓位
                    checkGoalAndSubmit(false, true);
                    break;
            }
            // An Enter on any other view id attached to this listener is still consumed.
            return true;
        }
        return false;
    }

    /**
     * 请求服务器，检测是否可以执行移位
     *
     * @param pnCode 物料条码
     */
    private void requestMaterialByPn(String pnCode) {
        // Quantity editing stays off until the new lookup result is shown, so the quantity cannot
        // be edited against the previous material.
        moveNumTv.setEnabled(false);
        moveNumEditable = false;
        //请求服务器，检测是否可以执行移位
        showProgressDialog(getResources().getString(R.string.in_progress));
        MoveWareScanPnRequest pnRequest = new MoveWareScanPnRequest();
        pnRequest.setPn(pnCode);
        pnRequest.setCustId(factoryId);
        // Relies on the scan types being loaded, since the selected item is cast to EnumDto.
        String scanType = ((EnumDto) scanTypeSp.getSelectedItem()).getId();
        pnRequest.setScanType(scanType);
        // "AppPnGetInfo" resolves the code, under the chosen scan type, to one or more materials.
        BaseRequest<MoveWareScanPnRequest> request = new BaseRequest<>("AppPnGetInfo");
        request.setData(pnRequest);
        ServiceManager.getApiService()
                .scanMoveWarePn(request)
                .subscribe(new SubscriberWrapper<>(new ResponseCallback<MoveWareScanPnResponse>() {
                    @Override
                    protected void onSuccess(MoveWareScanPnResponse response) {
                        dismissProgressDialog();
                        // A null or empty material list stops here, which lets handleScanPnResult
                        // and showMaterial read the first entry without a check.
                        if (response == null || response.getMaterialDtos() == null || response.getMaterialDtos().isEmpty()) {
                            ToastUtils.showError(getResources().getString(R.string.scan_pn_response_empty));
                            return;
                        }
                        handleScanPnResult(response);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        dismissProgressDialog();
                        ToastUtils.showError(e.getErrorMessage());
                        super.onError(e);
                    }
                }));
    }

    /**
     * Several matching materials open a picker dialog, while a single match is used right away.
     */
    private void handleScanPnResult(MoveWareScanPnResponse response) {
        List<MaterialDto> materialDtos = response.getMaterialDtos();
        if (materialDtos.size() > 1) {
            LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.materiel_pn_dialog_view, null);
            ListView listView = linearLayout.findViewById(R.id.materiel_pn_dialog_lv);
            // The adapter keeps the tapped position, and notifyDataSetInvalidated redraws the list
            // to mark it.
            MaterielPnAdapter adapter = new MaterielPnAdapter(MoveWareConfirmActivity.this, materialDtos);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    adapter.setSelectedPosition(position);
                    adapter.notifyDataSetInvalidated();
                }
            });
            new AlertDialog.Builder(MoveWareConfirmActivity.this)
                    .setTitle(getResources().getString(R.string.yd_choose_materiel))
                    .setView(linearLayout)
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton(getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The chosen material is wrapped in a one-item response, so every
                            // later reader of get(0) sees the chosen material.
                            int selectedPosition = adapter.getSelectedPosition();
                            MoveWareScanPnResponse scanPnResponse = new MoveWareScanPnResponse();
                            List<MaterialDto> selectedMaterialDtos = new ArrayList<>();
                            selectedMaterialDtos.add(materialDtos.get(selectedPosition));
                            scanPnResponse.setMaterialDtos(selectedMaterialDtos);
                            showMaterial(scanPnResponse);
                            ViewUtils.bindScanMaterial(MoveWareConfirmActivity.this, scanTypeSp, materialDtos.get(selectedPosition), scanNumEt);
                            // Stored after showMaterial because showMaterial takes the response as
                            // a parameter; the field is read later by checkMoveNum and by the
                            // request 0 result.
                            MoveWareConfirmActivity.this.scanPnResponse = scanPnResponse;
                        }
                    })
                    .show();
        } else {
            // With exactly one match the server response is kept as it is.
            MoveWareConfirmActivity.this.scanPnResponse = response;
            showMaterial(response);
            ViewUtils.bindScanMaterial(this, scanTypeSp, materialDtos.get(0), scanNumEt);
        }
    }

    /**
     * 检测该物料是否需要唯一标签
     */
    private boolean checkLabelEnabled(MoveWareScanPnResponse response) {
        // Only the first material's tag configs are read; any config whose storeManage is
        // "STOREPLACE" turns labels on, and an empty config list leaves them off.
        List<MaterialDto> materialDtos = response.getMaterialDtos();
        List<TagConfigDto> tagConfigDtos = materialDtos.get(0).getTagConfigDtos();
        boolean enable = false;
        for (TagConfigDto tagConfigDto : tagConfigDtos) {
            if (TextUtils.equals(tagConfigDto.getStoreManage(), "STOREPLACE")) {
                enable = true;
                break;
            }
        }
        // The label field's enabled state follows the result on every call, so merely calling this
        // method updates the screen.
        labelEt.setEnabled(enable);
        return enable;
    }

    /**
     * 扫描物品标签
     */
    private void scanLabel() {
        // The request names the checked source container and place together with the current
        // material; stock, state, quality and batch property are added only once a stock row has
        // been chosen.
        showProgressDialog(getResources().getString(R.string.in_progress));
        MoveScanLabelRequest moveScanLabelRequest = new MoveScanLabelRequest();
        moveScanLabelRequest.setContainerId(containerId);
        moveScanLabelRequest.setCustId(factoryId);
        moveScanLabelRequest.setMaterialId(materialDto.getMaterialId());
        moveScanLabelRequest.setPlaceId(placeId);
        moveScanLabelRequest.setTagCode(labelEt.getText().toString());
        if (storageProperty != null) {
            moveScanLabelRequest.setStockId(storageProperty.getStockId());
            moveScanLabelRequest.setState(storageProperty.getState());
            moveScanLabelRequest.setMaterialQuality(storageProperty.getMaterialQuality());
            moveScanLabelRequest.setWmBatchPropertyId(storageProperty.getWmBatchPropertyId());
        }
        // "AppCheckTagMove" returns the stored tag codes and the batch property id for the label.
        BaseRequest<MoveScanLabelRequest> baseRequest = new BaseRequest<>("AppCheckTagMove");
        baseRequest.setData(moveScanLabelRequest);
        ServiceManager.getApiService()
                .scanMoveLabel(baseRequest)
                .subscribe(new SubscriberWrapper<>(new ResponseCallback<MoveScanLabelResponse>() {
                    @Override
                    protected void onSuccess(MoveScanLabelResponse response) {
                        dismissProgressDialog();
                        //标签是否唯一
                        boolean scanLabelIsUnique = isLabelUnique(response, labelEt.getText().toString());
                        if (!scanLabelIsUnique) {
                            ToastUtils.showError(R.string.scan_label_is_not_unique);
                            return;
                        }
                        // The field is cleared and refocused so the next label can be scanned
                        // straight away.
                        labelEt.setText(null);
                        labelEt.requestFocus();
                        //校验通过，把对应的storageProperties扫描出来
                        List<WmStorageBatchPropertyDto> storagesProperties = checkContainerResponse.getStorageDtos();
                        for (int i = 0; i < storagesProperties.size(); i++) {
                            WmStorageBatchPropertyDto dto = storagesProperties.get(i);
                            if (materialDto.getMaterialId().equals(dto.getMaterialId())) {
                                if (dto.getWmBatchPropertyId().equals(response.getWmBatchPropertyId())) {
                                    storageDtos.add(dto);
                                }
                            }
                        }
                        // Adds one box for this label and attaches the label's tag, then records
                        // its unique codes so the same label cannot be counted twice.
                        addMoveItem(materialDto, response, labelEt.getText().toString());
                        recordUniqueLabel(response);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // On a failed check nothing is added, and the label text stays in the
                        // field.
                        dismissProgressDialog();
                        ToastUtils.showError(e.getErrorMessage());
                        super.onError(e);
                    }
                }));
    }

    /**
     * 判断该标签是否符合库存体自身存在的唯一标签的条件
     *
     * @param response      返回的服务器响应结果
     * @param inputTagValue 要校验的标签值
     * @return 是否唯一的布尔值
     */
    private boolean isLabelUnique(MoveScanLabelResponse response, String inputTagValue) {
        // Example: a config marks column 2 as "UNIQUE", the typed text is "A1" and tagCode02 is
        // "A1", so the result is true; with no config for this material the result is false.
        boolean scanLabelIsUnique = false;

        //服务器返回的标签属性配置
        List<CustMaterialTagConfigDto> custMaterialTagConfigDtos = checkContainerResponse.getCustMaterialTagConfigDtos();
        // Any matching "UNIQUE" column is enough to set the result, and column numbers outside 1
        // to 5 are ignored.
        for (CustMaterialTagConfigDto custMaterialTagConfigDto : custMaterialTagConfigDtos) {
            if (materialDto.getMaterialId().equals(custMaterialTagConfigDto.getMaterialId())) {
                List<TagConfigDto> tagConfigDtos = custMaterialTagConfigDto.getTagConfigDtos();
                for (int i = 0; i < tagConfigDtos.size(); i++) {
                    TagConfigDto tagConfigDto = tagConfigDtos.get(i);
                    //唯一标签的校验逻辑是标签为唯一，并且从1到5的哪个标签的位置
                    if ("UNIQUE".equals(tagConfigDto.getTagProperty())) {
                        switch (tagConfigDto.getColumnNum()) {
                            case 1:
                                if (TextUtils.equals(inputTagValue, response.getTagCode())) {
                                    scanLabelIsUnique = true;
                                }
                                break;
                            case 2:
                                if (TextUtils.equals(inputTagValue, response.getTagCode02())) {
                                    scanLabelIsUnique = true;
                                }
                                break;
                            case 3:
                                if (TextUtils.equals(inputTagValue, response.getTagCode03())) {
                                    scanLabelIsUnique = true;
                                }
                                break;
                            case 4:
                                if (TextUtils.equals(inputTagValue, response.getTagCode04())) {
                                    scanLabelIsUnique = true;
                                }
                                break;
                            case 5:
                                if (TextUtils.equals(inputTagValue, response.getTagCode05())) {
                                    scanLabelIsUnique = true;
                                }
                                break;
                        }
                    }
                }
            }
        }
        return scanLabelIsUnique;
    }

    /**
     * 如果扫描结果是唯一的标签，将该标签的值记录在已扫描列表中
     *
     * @param response 服务器返回的结果
     */
    private void recordUniqueLabel(MoveScanLabelResponse response) {
        // Every "UNIQUE" column configured for this material adds the response's code from that
        // column, so two such columns add two codes.
        List<CustMaterialTagConfigDto> custMaterialTagConfigDtos = checkContainerResponse.getCustMaterialTagConfigDtos();
        // Duplicates are not checked here; the label field's key handler refuses codes already in
        // the list.
        for (CustMaterialTagConfigDto custMaterialTagConfigDto : custMaterialTagConfigDtos) {
            if (materialDto.getMaterialId().equals(custMaterialTagConfigDto.getMaterialId())) {
                List<TagConfigDto> tagConfigDtos = custMaterialTagConfigDto.getTagConfigDtos();
                for (int i = 0; i < tagConfigDtos.size(); i++) {
                    TagConfigDto tagConfigDto = tagConfigDtos.get(i);
                    if ("UNIQUE".equals(tagConfigDto.getTagProperty())) {
                        switch (tagConfigDto.getColumnNum()) {
                            case 1:
                                scannedLabels.add(response.getTagCode());
                                break;
                            case 2:
                                scannedLabels.add(response.getTagCode02());
                                break;
                            case 3:
                                scannedLabels.add(response.getTagCode03());
                                break;
                            case 4:
                                scannedLabels.add(response.getTagCode04());
                                break;
                            case 5:
                                scannedLabels.add(response.getTagCode05());
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * 请求服务器，检测源容器信息
     *
     * @param containerCode 容器编号
     */
    private void checkContainer(String containerCode) {
        // Quantity editing is turned off until a material is scanned against the new container.
        moveNumTv.setEnabled(false);
        moveNumEditable = false;
        showProgressDialog(getResources().getString(R.string.in_progress));
        CheckContainerRequest checkContainerRequest = new CheckContainerRequest();
        checkContainerRequest.setContainerId(containerCode);
        checkContainerRequest.setCustId(factoryId);
        // "AppZkMoveGetContainerInfo" returns the container's place, its stock rows and its
        // material tag configs.
        BaseRequest<CheckContainerRequest> request = new BaseRequest<>("AppZkMoveGetContainerInfo");
        request.setData(checkContainerRequest);
        ServiceManager.getApiService()
                .checkContainer(request)
                .subscribe(new SubscriberWrapper<>(new ResponseCallback<CheckContainerResponse>() {
                    @Override
                    protected void onSuccess(CheckContainerResponse response) {
                        dismissProgressDialog();
                        // containerId is the scanned code and is stored only on success. Until
                        // then, material scans in onKey are refused. Another container starts a
                        // new move: the items and labels scanned out of the previous one are dropped.
                        if (!containerCode.equals(containerId)) {
                            moveItems.clear();
                            scannedLabels.clear();
                        }
                        containerId = containerCode;
                        // The stored response is the source of stock rows and tag configs for
                        // showMaterial, scanLabel, isLabelUnique, recordUniqueLabel and
                        // startLabelScan.
                        checkContainerResponse = response;
                        // This local shadows the placeId field, which is why the field is assigned
                        // through MoveWareConfirmActivity.this.
                        String placeId = response.getPlaceId();
                        sourceWareTv.setText(placeId);
                        MoveWareConfirmActivity.this.placeId = placeId;
                        // Also written into the submit request now, although submitMove sets both
                        // values again before posting.
                        submitRequest.setsContainerId(containerCode);
                        submitRequest.setsPlaceId(placeId);
                        scanNumEt.requestFocus();
                        // The material views are emptied so nothing from the previous container
                        // stays on screen.
                        scanNumEt.setText(null);
                        canUseStockTv.setText(null);
                        materielNameTv.setText(null);
                        moveNumTv.setText(null);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // On failure containerId keeps its previous value, so material scans stay
                        // tied to the last accepted container.
                        dismissProgressDialog();
                        ToastUtils.showError(e.getErrorMessage());
                        super.onError(e);
                    }
                }));
    }

    /**
     * 检测完源容器、源仓位后，扫描物料，获取库存信息
     */
    public void showMaterial(MoveWareScanPnResponse response) {
        // The stock row chosen for the previous material is dropped, so each scan starts a new
        // choice.
        storageDtos.clear();

        storageProperty = null;
        //显示本次扫描的物料名称,保存本次扫描的物料信息
        List<MaterialDto> materialDtoList = response.getMaterialDtos();
        // The list is non-empty, which requestMaterialByPn and the picker dialog guarantee.
        materialDto = materialDtoList.get(0);
        materielNameTv.setText(materialDto.getMaterialName());

        //是否需要扫描唯一标签
        final boolean labelEnabled = checkLabelEnabled(response);

        //如果需要扫描唯一标签，则数量不可修改；如果不需要唯一标签，则不可扫描序列号
        moveNumTv.setEnabled(!labelEnabled);
        moveNumEditable = !labelEnabled;

        // Keeps only the container's stock rows for this material; for example, three rows with
        // two of this material give two candidates and open the chooser.
        List<WmStorageBatchPropertyDto> storageProperties = checkContainerResponse.getStorageDtos();
        for (int i = 0; i < storageProperties.size(); i++) {
            WmStorageBatchPropertyDto dto = storageProperties.get(i);
            if (materialDto.getMaterialId().equals(dto.getMaterialId())) {
                storageDtos.add(dto);
            }
        }
        // The material has no stock in the source container, so nothing is chosen or added.
        if (storageDtos.size() == 0) {
            ToastUtils.showError(getResources().getString(R.string.pn_scan_not_in_stock));
            return;
        }

        // With exactly one row it becomes the current one: label-managed material shows its counts
        // and waits for label sets from LabelScanActivity, while other material gets one box added
        // at once.
        if (storageDtos.size() == 1) {
            storageProperty = storageDtos.get(0);
            if (labelEnabled) {
                labelEt.setEnabled(true);
                labelEt.requestFocus();
                refreshMaterialView();
                startLabelScan();
                return;
            }
            labelEt.setEnabled(false);
            addMoveItem(materialDto, null, null);
        }
        // With several rows the user picks one in ChooseMaterielActivity under request code 0, and
        // the flow continues in onActivityResult.
        if (storageDtos.size() > 1) {
            boxRuleTv.setText(String.valueOf(materialDto.getTransRatio()));
            Bundle bundle = new Bundle();
            bundle.putSerializable("chooseMaterielList", (Serializable) storageDtos);
            jumpActivityForResult(mContext, ChooseMaterielActivity.class, 0, bundle);
        }
    }

    /**
     * Adds one box (transRatio) to the item for the current material and row, or creates that
     * item. Example with transRatio 10 and aqty 25: scans give 10, then 20; a third would reach
     * 30, so it is undone to 20 and a message is shown.
     */
    private void addMoveItem(MaterialDto materialDto, MoveScanLabelResponse response, String inputTag) {
        // The current row is taken from the first entry of storageDtos.
        storageProperty = storageDtos.get(0);
        MoveItemDto moveItem = null;
        // For a first item, one box already larger than the stock is refused and the list stays
        // empty.
        if (moveItems.isEmpty()) {
            moveItem = createMoveItem(materialDto);
            if (response != null) {
                TagDto tagDto = buildTag(moveItem, response);
                moveItem.getTags().add(tagDto);
            }
            // compareTo returning 1 means strictly greater, so a quantity equal to aqty is
            // allowed.
            if (moveItem.getQty().compareTo(storageProperty.getAqty()) == 1) {
                ToastUtils.showMessage(getResources().getString(R.string.yd_move_num_check));
                return;
            }
            moveItems.add(moveItem);
        } else {
            //获取当前物品的物料ID，以及库存ID，准备更新列表中同一物料同一库存的数量
            for (int i = 0; i < moveItems.size(); i++) {
                MoveItemDto item = moveItems.get(i);
                if (materialDto.getMaterialId().equals(item.getMaterialId())
                        && TextUtils.equals(storageProperty.getId() == null ? "" : storageProperty.getId().toString(), item.getStorageId() == null ? "" : item.getStorageId().toString())) {
                    moveItem = item;
                }
            }
            if (moveItem != null) {
                // The box is added first and removed again if the total would exceed the stock, so
                // a refused scan leaves the quantity unchanged.
                moveItem.setQty(moveItem.getQty().add(materialDto.getTransRatio()));
                if (moveItem.getQty().compareTo(storageProperty.getAqty()) == 1) {
                    moveItem.setQty(moveItem.getQty().subtract(materialDto.getTransRatio()));
                    ToastUtils.showMessage(getResources().getString(R.string.yd_move_num_check));
                    return;
                }
                // The tag is attached only after the quantity was accepted, so refused scans add
                // no tag.
                if (response != null) {
                    TagDto tagDto = buildTag(moveItem, response);
                    moveItem.getTags().add(tagDto);
                }
            } else {
                //不包含在moveItems里面
                moveItem = createMoveItem(materialDto);
                if (moveItem.getQty().compareTo(storageProperty.getAqty()) == 1) {
                    ToastUtils.showMessage(getResources().getString(R.string.yd_move_num_check));
                    return;
                }
                if (response != null) {
                    TagDto tagDto = buildTag(moveItem, response);
                    moveItem.getTags().add(tagDto);
                }
                moveItems.add(moveItem);
            }
        }
        // Reached only when the box was accepted; the views then show the item total, the row's
        // stock and the box size.
        moveNumTv.setText(DecimalUtils.toPlainString(moveItem.getQty()));
        canUseStockTv.setText(String.valueOf(storageProperty.getAqty()));
        boxRuleTv.setText(String.valueOf(materialDto.getTransRatio()));
    }

    /**
     * 更新物料相关视图
     */
    private void refreshMaterialView() {
        //物料名称
        materielNameTv.setText(materialDto.getMaterialName());
        //库存
        WmStorageBatchPropertyDto dto = storageDtos.get(0);
        // The stock shown is that of the first entry of storageDtos, the current row.
        canUseStockTv.setText(String.valueOf(dto.getAqty()));
        //移位数量
        MoveItemDto moveItem = null;
        // The item is matched by material id and the current storageProperty's id, so
        // storageProperty must be set before this call.
        if (moveItems.isEmpty()) {
            moveNumTv.setText("0");
        } else {
            //获取当前物品的物料ID，以及库存ID，查找列表中同一物料同一库存的数量
            String materialId = materialDto.getMaterialId();
            for (int i = 0; i < moveItems.size(); i++) {
                MoveItemDto item = moveItems.get(i);
                if (materialId.equals(item.getMaterialId())
                        && TextUtils.equals(storageProperty.getId() == null ? "" : storageProperty.getId().toString(), item.getStorageId() == null ? "" : item.getStorageId().toString())) {
                    moveItem = item;
                }
            }
            if (moveItem != null) {
                // When nothing has been counted yet for this material and row, the view shows "0".
                moveNumTv.setText(DecimalUtils.toPlainString(moveItem.getQty()));
            } else {
                moveNumTv.setText("0");
            }
        }
        //箱规
        boxRuleTv.setText(String.valueOf(materialDto.getTransRatio()));
    }

    /**
     * Builds the tag stored on a move item: customer, material and stock come from the item, and
     * the five codes from the response, with null or empty codes stored as "".
     */
    public TagDto buildTag(MoveItemDto moveItem, MoveScanLabelResponse response) {
        TagDto tag = new TagDto();
        tag.setCustId(moveItem.getCustId());
        tag.setMaterialId(moveItem.getMaterialId());
        tag.setStockId(moveItem.getStockId());
        tag.setTagCode(TextUtils.isEmpty(response.getTagCode()) ? "" : response.getTagCode());
        tag.setTagCode02(TextUtils.isEmpty(response.getTagCode02()) ? "" : response.getTagCode02());
        tag.setTagCode03(TextUtils.isEmpty(response.getTagCode03()) ? "" : response.getTagCode03());
        tag.setTagCode04(TextUtils.isEmpty(response.getTagCode04()) ? "" : response.getTagCode04());
        tag.setTagCode05(TextUtils.isEmpty(response.getTagCode05()) ? "" : response.getTagCode05());
        return tag;
    }

    /**
     * The new item copies the current row's identifiers and starts at one box, which is the
     * transRatio quantity.
     */
    private MoveItemDto createMoveItem(MaterialDto materialDto) {
        MoveItemDto moveItem = new MoveItemDto();
        moveItem.setStorageId(storageProperty.getId());
        moveItem.setMaterialId(storageProperty.getMaterialId());
        moveItem.setMaterialName(storageProperty.getMaterialName());
        moveItem.setStockId(storageProperty.getStockId());
        moveItem.setStockName(storageProperty.getStockName());
        moveItem.setMaterialQuality(storageProperty.getMaterialQuality());
        moveItem.setState(storageProperty.getState());
        moveItem.setWmBatchPropertyId(storageProperty.getWmBatchPropertyId());
        moveItem.setCustId(storageProperty.getCustId());
        moveItem.setCustName(storageProperty.getCustName());

        moveItem.setQty(materialDto.getTransRatio());

        // An empty tag list is created here so callers can add tags right away.
        moveItem.setTags(new ArrayList<TagDto>());

        // The first entry of storageDtos supplies the batch property id when it has one, replacing
        // the value copied above.
        WmStorageBatchPropertyDto dto = storageDtos.get(0);
        if (dto.getWmBatchPropertyId() != null) {
            moveItem.setWmBatchPropertyId(dto.getWmBatchPropertyId());
        }

        return moveItem;
    }

    /**
     * Scans the label set of the material in LabelScanActivity (result request 1214), when the
     * source container's tag configs name this material.
     */
    private void startLabelScan() {
        // Only the first config whose material id matches is passed on; with no match no screen
        // opens and nothing is added.
        for (CustMaterialTagConfigDto config : checkContainerResponse.getCustMaterialTagConfigDtos()) {
            if (materialDto.getMaterialId().equals(config.getMaterialId())) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("CustMaterialTagConfigDto", config);
                bundle.putSerializable("CheckContainerResponse", checkContainerResponse);
                jumpActivityForResult(this, LabelScanActivity.class, 1214, bundle);
                return;
            }
        }
    }

    /**
     * One box per label set, each carried with its labels by the move item; stops when a box is
     * refused (more than the stock).
     */
    private void addLabelSets(List<TagDto> labelSets) {
        // Before each set the quantity is saved, addMoveItem adds one box, and an unchanged or
        // missing item means the box was refused; the rest of the sets are then dropped. Example
        // with transRatio 5, aqty 12 and three sets: 5, 10, then 15 is undone to 10, so two sets
        // are kept.
        for (TagDto labelSet : labelSets) {
            MoveItemDto before = findMoveItem();
            BigDecimal qty = before == null ? null : before.getQty();
            addMoveItem(materialDto, null, null);
            MoveItemDto item = findMoveItem();
            if (item == null || (qty != null && qty.compareTo(item.getQty()) == 0)) {
                return;
            }
            // The set is attached only after its box was accepted, and its codes are then recorded
            // like a scanned label.
            item.getTags().add(labelSet);
            recordUniqueLabel(MoveScanLabelResponse.of(labelSet));
        }
    }

    /**
     * Returns the first item for the current material and row; String.valueOf turns a null id into
     * "null", so two null ids match each other.
     */
    private MoveItemDto findMoveItem() {
        for (MoveItemDto item : moveItems) {
            if (materialDto.getMaterialId().equals(item.getMaterialId())
                    && TextUtils.equals(String.valueOf(storageProperty.getId()), String.valueOf(item.getStorageId()))) {
                return item;
            }
        }
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled child screen leaves the current state
        // as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    //如果有多个小批次，用户在“选择物料”界面已经选择了指定的物料，在这里就可以直接用了
                    storageProperty = (WmStorageBatchPropertyDto) data.getExtras().getSerializable("chooseMateriel");
                    storageDtos.clear();
                    storageDtos.add(storageProperty);
                    canUseStockTv.setText(storageProperty.getAqty() == null ? "" : String.valueOf(storageProperty.getAqty()));
                    // Reads the stored scanPnResponse, which handleScanPnResult set before this
                    // result could arrive.
                    final boolean labelEnabled = checkLabelEnabled(scanPnResponse);
                    if (labelEnabled) {
                        labelEt.setEnabled(true);
                        labelEt.requestFocus();
                        refreshMaterialView();
                        startLabelScan();
                        return;
                    }
                    labelEt.setEnabled(false);
                    addMoveItem(materialDto, null, null);
                    break;
                case 1213:
                    // A batchCount of "0" replaces the shown quantity with moveNum; any other
                    // value adds moveNum to it.
                    String batchCount = MoveBatchHolder.getInstance().getBatchCount();
                    String moveNum = MoveBatchHolder.getInstance().getMoveNum();
                    String shownMoveNum = moveNumTv.getText().toString();
                    if (TextUtils.equals("0", batchCount)) {
                        moveNumTv.setText(moveNum);
                    } else {
                        // Example: shown "20", moveNum "5" and batchCount "2" give 25, which
                        // checkMoveNum then validates.
                        BigDecimal bigDecimalShownMoveNum = new BigDecimal(shownMoveNum);
                        BigDecimal bigDecimalMoveNum = new BigDecimal(moveNum);
                        BigDecimal updateMoveNum = bigDecimalShownMoveNum.add(bigDecimalMoveNum);
                        moveNumTv.setText(String.valueOf(updateMoveNum));
                    }
                    // checkMoveNum validates the displayed number and writes it into the matching
                    // move item only when the validation passes; a refused number is put back.
                    if (!checkMoveNum(new BigDecimal(moveNumTv.getText().toString()))) {
                        moveNumTv.setText(shownMoveNum);
                    }
                    break;
                case 1214:
                    // LabelScanActivity: one label set ("map": column -> code) or several ("QRDtos")
                    List<TagDto> labelSets = new ArrayList<>();
                    // LabelScanActivity returns either one set as a column-to-code map under TYPE
                    // "map" or a list of TagDto under "QRDtos".
                    if ("map".equals(data.getStringExtra("TYPE"))) {
                        Map<Integer, String> map = (Map<Integer, String>) data.getSerializableExtra("map");
                        TagDto tag = new TagDto();
                        // Keys 1 to 5 map to the five tag columns, and a missing key leaves that
                        // code null.
                        tag.setTagCode(map.get(1));
                        tag.setTagCode02(map.get(2));
                        tag.setTagCode03(map.get(3));
                        tag.setTagCode04(map.get(4));
                        tag.setTagCode05(map.get(5));
                        labelSets.add(tag);
                    } else {
                        labelSets = (List<TagDto>) data.getSerializableExtra("QRDtos");
                    }
                    // Each set adds one box until the stock refuses one.
                    addLabelSets(labelSets);
                    break;
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only loss of focus is handled, and an empty field shows a hint instead of sending a
        // request.
        if (!hasFocus) {
            switch (v.getId()) {
                case R.id.goal_container_et:
                    String goalContainer = goalContainerEt.getText().toString();
                    if (TextUtils.isEmpty(goalContainer)) {
                        ToastUtils.showMessage(getResources().getString(R.string.goal_container_hint));
                        return;
                    }
                    checkGoalWare(v);
                    break;
                case R.id.goal_ware_et:
                    String goalWare = goalWareEt.getText().toString();
                    if (TextUtils.isEmpty(goalWare)) {
                        ToastUtils.showMessage(getResources().getString(R.string.goal_ware_hint));
                        return;
                    }
                    checkGoalWare(v);
                    break;
            }
        }
    }

    /**
     * 校验目标容器和目标仓位
     */
    private void checkGoalWare(final View v) {
        showProgressDialog(getResources().getString(R.string.in_progress));
        CheckWareRequest checkWareRequest = new CheckWareRequest();
        final int viewId = v.getId();
        // The request type follows the field that lost focus: "place" for the target place and
        // "container" for the target container.
        if (viewId == R.id.goal_ware_et) {
            checkWareRequest.setType("place");
        }
        if (viewId == R.id.goal_container_et) {
            checkWareRequest.setType("container");
        }
        String goalWare = goalWareEt.getText().toString();
        String goalContainer = goalContainerEt.getText().toString();
        checkWareRequest.setPlaceId(goalWare);
        checkWareRequest.setContainerId(goalContainer);
        // "AppCheckPlaceContainer" is the same check checkGoalAndSubmit sends, and this callback
        // handles its result the same way without submitting.
        BaseRequest<CheckWareRequest> request = new BaseRequest<>("AppCheckPlaceContainer");
        request.setData(checkWareRequest);
        ServiceManager.getApiService()
                .checkWare(request)
                .subscribe(new SubscriberWrapper<>(new ResponseCallback<CheckWareResponse>() {
                    @Override
                    protected void onSuccess(CheckWareResponse response) {
                        dismissProgressDialog();
                        if (response == null) {
                            return;
                        }
                        Boolean containerManage = response.getContainerManage();

                        if (viewId == R.id.goal_container_et) {
                            // For a container check, the response's place and container replace
                            // the fields, falling back to the last confirmed values, and both
                            // caches take the new field texts.
                            goalWareEt.setText(response.getPlaceId() == null ? goalWareCache : response.getPlaceId());
                            goalContainerEt.setText(response.getContainerId() == null ? goalContainerCache : response.getContainerId());
                            goalContainerCache = goalContainerEt.getText().toString();
                            goalWareCache = goalWareEt.getText().toString();
                        }

                        if (viewId == R.id.goal_ware_et) {
                            if (containerManage != null) {
                                // For a place check, a non-container-managed place copies the
                                // place text into the container field, a container-managed one
                                // takes the response's container or the cache, and a null flag
                                // leaves the field alone.
                                if (!containerManage) {
                                    goalContainerEt.setText(goalWareEt.getText().toString());
                                }
                            }
                            if (containerManage != null) {
                                if (containerManage) {
                                    goalContainerEt.setText(response.getContainerId() == null ? goalContainerCache : response.getContainerId());
                                }
                            }
                            goalContainerEt.requestFocus();
                            goalContainerCache = goalContainerEt.getText().toString();
                            goalWareCache = goalWareEt.getText().toString();
                        }
                        if (containerManage != null) {
                            // The container field stays editable only when the place is
                            // container-managed; a null flag leaves it as it was.
                            goalContainerEt.setEnabled(containerManage);
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        dismissProgressDialog();
                        ToastUtils.showError(e.getErrorMessage());
                        super.onError(e);
                    }
                }));
    }

    /**
     * @param isSubmit 是否执行提交，在点击提交或者失去焦点时，向服务器请求目标数据
     * @param isPlace  是否是仓位，默认传值目标仓位判断，否则请求目标容器相关的字段信息，比如目标容器是否可编辑
     */
    private void checkGoalAndSubmit(final boolean isSubmit, final boolean isPlace) {
        //如果是否为仓位，是获取焦点还是提交按钮，做不同的逻辑处理
        showProgressDialog(getResources().getString(R.string.in_progress));
        CheckWareRequest checkWareRequest = new CheckWareRequest();
        // isPlace picks which field the server should resolve; both field values are sent either
        // way.
        checkWareRequest.setType(isPlace ? "place" : "container");
        String goalWare = goalWareEt.getText().toString();
        String goalContainer = goalContainerEt.getText().toString();
        checkWareRequest.setPlaceId(goalWare);
        checkWareRequest.setContainerId(goalContainer);
        BaseRequest<CheckWareRequest> request = new BaseRequest<>("AppCheckPlaceContainer");
        request.setData(checkWareRequest);
        ServiceManager.getApiService()
                .checkWare(request)
                .subscribe(new SubscriberWrapper<>(new ResponseCallback<CheckWareResponse>() {
                    @Override
                    protected void onSuccess(CheckWareResponse response) {
                        dismissProgressDialog();
                        if (response == null) {
                            return;
                        }
                        Boolean containerManage = response.getContainerManage();
                        // Container check: the fields take the resolved place and container, or
                        // the cached values, and the caches follow the fields.
                        if (!isPlace) {
                            goalWareEt.setText(response.getPlaceId() == null ? goalWareCache : response.getPlaceId());
                            goalContainerEt.setText(response.getContainerId() == null ? goalContainerCache : response.getContainerId());
                            goalContainerCache = goalContainerEt.getText().toString();
                            goalWareCache = goalWareEt.getText().toString();
                        }
                        // Place check example: place "P1" with containerManage false gives a
                        // container field of "P1", and both caches become "P1".
                        if (isPlace) {
                            if (containerManage != null) {
                                if (!containerManage) {
                                    goalContainerEt.setText(goalWareEt.getText().toString());
                                }
                            }
                            if (containerManage != null) {
                                if (containerManage) {
                                    goalContainerEt.setText(response.getContainerId() == null ? goalContainerCache : response.getContainerId());
                                }
                            }
                            goalContainerEt.requestFocus();
                            goalContainerCache = goalContainerEt.getText().toString();
                            goalWareCache = goalWareEt.getText().toString();
                        }
                        if (containerManage != null) {
                            goalContainerEt.setEnabled(containerManage);
                        }
                        // Submit runs after the fields and caches were updated, so submitMove
                        // posts the values the server has just confirmed.
                        if (isSubmit) {
                            submitMove();
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        dismissProgressDialog();
                        ToastUtils.showError(e.getErrorMessage());
                        super.onError(e);
                        // A refused place clears the target container field, while the caches keep
                        // their last confirmed values.
                        if (isPlace) {
                            goalContainerEt.setText(null);
                        }
                    }
                }));
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position 3 hides the material panel; any other position shows it and clears the shown
        // material values, while the gathered move items stay.
        if (position == 3) {
            materielPnLl.setVisibility(View.GONE);
        } else {
            materielPnLl.setVisibility(View.VISIBLE);
            materielNameTv.setText(null);
            canUseStockTv.setText(null);
            moveNumTv.setText(null);
            boxRuleTv.setText(null);
        }
    }

    /**
     * Nothing to reset when the spinner loses its selection.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
