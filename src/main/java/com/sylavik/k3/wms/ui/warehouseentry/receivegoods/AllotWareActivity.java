/*
 * Lets the operator choose the warehouse place and storage container for one received container
 * before put-away, and keeps all shared state in the AppDataHolder singleton. Launched with any
 * extras, it edits the container at index POS of the submit parameter's container list. Launched
 * without extras, it works on the container whose id is the holder's extra text and asks the
 * server to propose a place. Save and submit both run the place/container check request first; on
 * success they write the chosen place and container onto the container and each of its items. Save
 * then returns to ScanContainerActivity, while submit sends the whole submit parameter as the
 * put-away request. The consult button opens ConsultWareActivity, and the place and container it
 * returns fill the two inputs.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.api.ServiceManager;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.AllotWareRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.AllotWareResponse;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.AssignPlaceDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.CheckWareRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.CheckWareResponse;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ConsultWareRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ContainerDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.CreatePutAwayItem;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.PlaceContainerCheckDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.PoInfoDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.PoItemDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.SubmitInParamDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.SubmitOutParamDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.TagActionDto;
import com.sylavik.k3.wms.util.AppDataHolder;
import com.sylavik.k3.wms.util.UserUtils;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.net.ApiException;
import com.zhou.framework.net.ResponseCallback;
import com.zhou.framework.net.SubscriberWrapper;
import com.zhou.framework.util.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers itself as the key listener on both inputs, but onKey acts only on Enter in the place
 * field.
 */
public class AllotWareActivity extends BaseToolbarActivity implements View.OnKeyListener {
    @BindView(R.id.receive_good_container_num_tv)
    TextView receiveGoodContainerNumTv;
    @BindView(R.id.ware_num_et)
    NoAutoPopInputMethodEditText wareNumEt;
    @BindView(R.id.storage_container_et)
    NoAutoPopInputMethodEditText storageContainerEt;
    @BindView(R.id.submit_btn)
    Button submitBtn;

    /**
     * Request code passed when launching the consult screen. onActivityResult compares only the
     * result code, so this value is not checked when the result comes back.
     */
    private int consultRequestCode = 0;//咨询库位的Code

    /**
     * Key under which the serialized ConsultWareRequest is put into the Bundle handed to
     * ConsultWareActivity.
     */
    private String consultWareBundleKey = "consultWareRequest";//bundle 中获取消息的key

    /**
     * Index into the submit parameter's container list. It is only set and read in edit mode,
     * where initView, requestAllotPlace, applyModifiedLocation and jumpToConsultWare all index
     * with it.
     */
    private int containerPosition = 0;//当前位置

    /**
     * Decides which container the other methods read and write, and whether initData requests a
     * proposed place.
     */
    private boolean editMode = false;//编辑模式  默认为false

    /**
     * Holds the last container-management flag taken from an assign or check response. Save uses
     * it to choose between a server check and the local place-equals-container rule. It stays
     * false until a response sets it, so an early save needs the two texts to match.
     */
    private boolean containerManage = false;   // 是否启用容器管理


    @Override
    protected void initView(Bundle savedInstanceState) {

        // Any extras at all switch the screen to edit mode. The POS int then picks the container,
        // and Bundle.getInt gives 0 when the key is absent.
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        if(bundle!=null){
            editMode = true;
            //编辑模式
            containerPosition = bundle.getInt("POS");
            // Edit mode fills the screen from the stored container, so the place and storage
            // fields start from whatever was saved for it earlier.
            SubmitInParamDto submitInParam = AppDataHolder.getInstance().getSubmitInParam();
            List<ContainerDto> containerDtos = submitInParam.getContainerDtos();
            ContainerDto containerDto = containerDtos.get(containerPosition);
            receiveGoodContainerNumTv.setText(containerDto.getContainerId());
            //设置存储容器号
            storageContainerEt.setText(containerDto.getStorageContainerId());
            //设置库位
            wareNumEt.setText(containerDto.getPlaceId());
            //设置监听事件
            wareNumEt.setOnKeyListener(this);
            storageContainerEt.setOnKeyListener(this);
        }else{
            // New mode shows the receiving container id left in the holder's extra text. The place
            // and storage fields are filled later by the assign response.
            receiveGoodContainerNumTv.setText(AppDataHolder.getInstance().getExtraText());
            //设置监听事件
            wareNumEt.setOnKeyListener(this);
            storageContainerEt.setOnKeyListener(this);
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only new mode asks for a proposed place. In edit mode the fields keep the stored values
        // until the user changes them.
        if (!editMode){
            requestAllotPlace();
        }
    }
    //分配上架库位
    private void requestAllotPlace() {
        //加载loadingDialog
        showProgressDialog(getResources().getString(R.string.in_progress));
        // Builds the AppRkAssignPlace request from the current container's items. The first item
        // supplies the request's material, date, supplier, order, project, quality, stock and
        // batch fields, and every item also becomes one check entry.
        AllotWareRequest allotWareRequest = new AllotWareRequest();
        AppDataHolder appDataHolder = AppDataHolder.getInstance();

        ContainerDto containerDto = null;

        //如果是从容器中进入的则设置当前操作的容器信息,请求创建上架单实体的容器号为当前容器号
        if (editMode) {
            SubmitInParamDto submitInParam = appDataHolder.getSubmitInParam();
            List<ContainerDto> containerDtos = submitInParam.getContainerDtos();
            containerDto = containerDtos.get(containerPosition);
            allotWareRequest.setContainerId(containerDto.getContainerId());
            allotWareRequest.setCustId(appDataHolder.getScanInWareOrderResponse().getCustId());
        } else {
            //不是从容器中进入的，查找容器号相同的容器
            SubmitInParamDto submitInParam = appDataHolder.getSubmitInParam();
            List<ContainerDto> containerDtos = submitInParam.getContainerDtos();
            // The loop runs over the whole list without breaking, so if several containers share
            // the id, the last match is the one used.
            for (int i = 0; i < containerDtos.size(); i++) {
                ContainerDto candidate = containerDtos.get(i);
                //找到容器号相同的容器
                if (TextUtils.equals(candidate.getContainerId(), appDataHolder.getExtraText())) {
                    containerDto = candidate;
                }
            }
            allotWareRequest.setContainerId(appDataHolder.getExtraText());
            allotWareRequest.setCustId(appDataHolder.getScanInWareOrderResponse().getCustId());
        }
        List<PlaceContainerCheckDto> checkDtos = new ArrayList<>();
        // With a null or empty item list, the attribute fields stay unset and the check list is
        // sent empty.
        List<CreatePutAwayItem> containerInfo = containerDto.getContainerInfo();
        if (containerInfo != null && containerInfo.size() > 0) {
            CreatePutAwayItem createPutAwayItem = containerInfo.get(0);
            allotWareRequest.setMaterialId(createPutAwayItem.getMaterialId());
            allotWareRequest.setProDate(createPutAwayItem.getProDate());
            allotWareRequest.setExpDate(createPutAwayItem.getExpDate());
            allotWareRequest.setSupplierId(createPutAwayItem.getSupplierId());
            allotWareRequest.setOrderId(createPutAwayItem.getOrderId());
            allotWareRequest.setProjectCode(createPutAwayItem.getProjectCode());
            allotWareRequest.setBatchCode(createPutAwayItem.getBatchCode());
            allotWareRequest.setMaterialQuality(createPutAwayItem.getMaterialQuality());
            allotWareRequest.setStockId(createPutAwayItem.getStockId());
            allotWareRequest.setBatch1(createPutAwayItem.getBatch1());
            allotWareRequest.setBatch2(createPutAwayItem.getBatch2());
            allotWareRequest.setBatch3(createPutAwayItem.getBatch3());
            allotWareRequest.setBatch4(createPutAwayItem.getBatch4());
            allotWareRequest.setBatch5(createPutAwayItem.getBatch5());
            allotWareRequest.setBatch6(createPutAwayItem.getBatch6());
            allotWareRequest.setBatch7(createPutAwayItem.getBatch7());
            allotWareRequest.setBatch8(createPutAwayItem.getBatch8());
            allotWareRequest.setBatch9(createPutAwayItem.getBatch9());
            allotWareRequest.setBatch10(createPutAwayItem.getBatch10());
            allotWareRequest.setBatch11(createPutAwayItem.getBatch11());
            allotWareRequest.setBatch12(createPutAwayItem.getBatch12());
            allotWareRequest.setBatch13(createPutAwayItem.getBatch13());
            allotWareRequest.setBatch14(createPutAwayItem.getBatch14());
            allotWareRequest.setBatch15(createPutAwayItem.getBatch15());
            allotWareRequest.setBatch16(createPutAwayItem.getBatch16());
            allotWareRequest.setBatch17(createPutAwayItem.getBatch17());
            allotWareRequest.setBatch18(createPutAwayItem.getBatch18());
            allotWareRequest.setBatch19(createPutAwayItem.getBatch19());
            allotWareRequest.setBatch20(createPutAwayItem.getBatch20());
        }

        if (containerInfo != null && containerInfo.size() > 0) {
            for (int i = 0; i < containerInfo.size(); i++) {
                CreatePutAwayItem createPutAwayItem = containerInfo.get(i);
                PlaceContainerCheckDto placeContainerCheckDto = new PlaceContainerCheckDto();
                // Besides the item's own attributes, each check entry carries the logged-in user's
                // house id and the scanned order's customer id.
                placeContainerCheckDto.setHouseId(UserUtils.getUser().getHouseId());
                placeContainerCheckDto.setCustId(appDataHolder.getScanInWareOrderResponse().getCustId());
                placeContainerCheckDto.setStockId(createPutAwayItem.getStockId());
                placeContainerCheckDto.setState(createPutAwayItem.getState());
                placeContainerCheckDto.setMaterialId(createPutAwayItem.getMaterialId());
                placeContainerCheckDto.setProDate(createPutAwayItem.getProDate());
                placeContainerCheckDto.setExpDate(createPutAwayItem.getExpDate());
                placeContainerCheckDto.setSupplierId(createPutAwayItem.getSupplierId());
                placeContainerCheckDto.setOrderId(createPutAwayItem.getOrderId());
                placeContainerCheckDto.setProjectCode(createPutAwayItem.getProjectCode());
                placeContainerCheckDto.setBatchCode(createPutAwayItem.getBatchCode());
                placeContainerCheckDto.setMaterialQuality(createPutAwayItem.getMaterialQuality());
                placeContainerCheckDto.setStockId(createPutAwayItem.getStockId());
                placeContainerCheckDto.setBatch1(createPutAwayItem.getBatch1());
                placeContainerCheckDto.setBatch2(createPutAwayItem.getBatch2());
                placeContainerCheckDto.setBatch3(createPutAwayItem.getBatch3());
                placeContainerCheckDto.setBatch4(createPutAwayItem.getBatch4());
                placeContainerCheckDto.setBatch5(createPutAwayItem.getBatch5());
                placeContainerCheckDto.setBatch6(createPutAwayItem.getBatch6());
                placeContainerCheckDto.setBatch7(createPutAwayItem.getBatch7());
                placeContainerCheckDto.setBatch8(createPutAwayItem.getBatch8());
                placeContainerCheckDto.setBatch9(createPutAwayItem.getBatch9());
                placeContainerCheckDto.setBatch10(createPutAwayItem.getBatch10());
                placeContainerCheckDto.setBatch11(createPutAwayItem.getBatch11());
                placeContainerCheckDto.setBatch12(createPutAwayItem.getBatch12());
                placeContainerCheckDto.setBatch13(createPutAwayItem.getBatch13());
                placeContainerCheckDto.setBatch14(createPutAwayItem.getBatch14());
                placeContainerCheckDto.setBatch15(createPutAwayItem.getBatch15());
                placeContainerCheckDto.setBatch16(createPutAwayItem.getBatch16());
                placeContainerCheckDto.setBatch17(createPutAwayItem.getBatch17());
                placeContainerCheckDto.setBatch18(createPutAwayItem.getBatch18());
                placeContainerCheckDto.setBatch19(createPutAwayItem.getBatch19());
                placeContainerCheckDto.setBatch20(createPutAwayItem.getBatch20());
                checkDtos.add(placeContainerCheckDto);
            }
        }
        allotWareRequest.setPlaceContainerCheckDtos(checkDtos);
        BaseRequest<AllotWareRequest> request = new BaseRequest<>("AppRkAssignPlace");
        request.setData(allotWareRequest);
        // The progress dialog is dismissed first on both the success and the error path.
        ServiceManager.getApiService()
                .allotWare(request)
                .subscribe(new SubscriberWrapper(new ResponseCallback<AllotWareResponse>(this) {
                    @Override
                    protected void onSuccess(AllotWareResponse allotWareResponse) {
                        AllotWareActivity.this.dismissProgressDialog();
                        // A null response leaves both inputs empty and the management flag
                        // unchanged.
                        if (allotWareResponse == null) return;
                        // The place must be set before applyContainerState, because with container
                        // management off that method copies the place text into the storage field.
                        wareNumEt.setText(allotWareResponse.getPlaceId());
                        applyContainerState(allotWareResponse.getContainerManage(), allotWareResponse.getStorageContainerId());
                    }
                    @Override
                    protected void onError(ApiException apiException) {
                        AllotWareActivity.this.dismissProgressDialog();
                        super.onError(apiException);
                    }
                }));
    }
    //如果未启用容器管理则只做了库位管理，存储容器号自动默认成库位号
    private void applyContainerState(final Boolean  containerManage, final String storageContainerId) {
        // A null flag leaves the storage field's enabled state, its text and the stored flag all
        // as they were.
        if(containerManage==null) return;
        // Example: flag false with place A-01 gives a disabled storage field holding A-01 and
        // containerManage false. Flag true with server id C-9 gives an enabled field holding C-9
        // and containerManage true.
        storageContainerEt.setEnabled(containerManage);
        if (!containerManage) {
            storageContainerEt.setText(wareNumEt.getText().toString());
            this.containerManage = false;
        } else {
            this.containerManage = true;
            if(!TextUtils.isEmpty(storageContainerId)){
                storageContainerEt.setText(storageContainerId);
            }else {
                // With management on and no id from the server, the receiving container number is
                // reused only when the holder's bill number is the string "0". Otherwise the
                // storage field keeps its current text.
                if("0".equals(AppDataHolder.getInstance().getBillNo())){
                    storageContainerEt.setText(receiveGoodContainerNumTv.getText().toString());
                }
            }
        }
    }
    @OnClick({R.id.consult_ware_btn, R.id.submit_btn,R.id.save_btn})
    @Override
    public void onClick(View v) {
        // All three buttons arrive here. Save and submit both stop with a message while either
        // input is empty.
        switch (v.getId()) {
            //咨询库位
            case R.id.consult_ware_btn:
                jumpToConsultWare();
                break;
            //保存
            case R.id.save_btn:
                // With management on, save checks the pair as type container, sending both ids;
                // success writes the values without submitting.
                if (TextUtils.isEmpty(wareNumEt.getText()) || TextUtils.isEmpty(storageContainerEt.getText())) {
                    ToastUtils.showMessage(R.string.rkdsh_input_ware_order_storage_container_num);
                    return;
                }
                //是否启用容器管理
                if(containerManage){
                    //检查库位中存储容器号是否被占用
                    checkPlaceContainer(false,true,false);
                }else{
                    //未启用容器，保存需要判断库位号与存储容器号必须相等
                    boolean sameText = TextUtils.equals(wareNumEt.getText().toString(), storageContainerEt.getText().toString());
                    // No request is made on this path. The texts must match exactly, so A-01 with
                    // A-01 saves, while A-01 with C-9 shows an error and nothing is written.
                    if(sameText){
                        applyModifiedLocation(wareNumEt.getText().toString(), storageContainerEt.getText().toString(),false);
                    }else{
                        ToastUtils.showError(R.string.container_not_equals_ware);
                    }
                }
                break;
            //提交
            case R.id.submit_btn:
                // Submit always runs the server check as type place with both ids, whatever the
                // stored management flag is. Only a successful check writes the values and
                // submits.
                if (TextUtils.isEmpty(wareNumEt.getText()) || TextUtils.isEmpty(storageContainerEt.getText())) {
                    ToastUtils.showMessage(R.string.rkdsh_input_ware_order_storage_container_num);
                    return;
                }
                //检查库位和存储容器号在记录中是否已经被使用
                checkPlaceContainer(true,true,true);
                break;
        }
    }

    //检查存储容器是否被占用  容器号和库位必须匹配成一对
    private void checkPlaceContainer(final boolean isPlace, final boolean checkAll, final boolean submit) {
        //加载中
        showProgressDialog(R.string.in_progress);
        // isPlace picks the check type and which field regains focus on error. checkAll sends both
        // ids and, on success, goes on to write the values. submit is passed through to
        // applyModifiedLocation. Without checkAll, only one id is sent and success just shows a
        // usable message.
        CheckWareRequest checkWareRequest = new CheckWareRequest();
        checkWareRequest.setType(isPlace?"place":"container");
        String placeId = wareNumEt.getText().toString();
        String containerId = storageContainerEt.getText().toString();
        //同时匹配存储容器和库位，否则只检查库位或只检查存储容器
        if (checkAll) {
            // checkAll takes precedence over isPlace for the ids sent. For example, save's call
            // (false, true, false) sends both ids under type container.
            checkWareRequest.setPlaceId(placeId);
            checkWareRequest.setContainerId(containerId);
        } else if (isPlace) {
            checkWareRequest.setPlaceId(placeId);
        }else{
            checkWareRequest.setContainerId(containerId);
        }
        BaseRequest<CheckWareRequest> request = new BaseRequest<>("AppCheckPlaceContainer");
        request.setData(checkWareRequest);
        ServiceManager.getApiService()
                .checkWare(request).subscribe(new SubscriberWrapper(new ResponseCallback<CheckWareResponse>(this) {
            @Override
            protected void onSuccess(CheckWareResponse checkWareResponse) {
                // A null response counts as a failed check and stops here, so nothing is written.
                AllotWareActivity.this.dismissProgressDialog();
                if (checkWareResponse == null) {
                    ToastUtils.showError(R.string.check_contianer_error);
                    return;
                }
                //是否启用容器管理
                containerManage = checkWareResponse.getContainerManage();
                
                // A place check lets the response reset the storage field before it is read below.
                // On submit, the stored container can therefore be the server's id or a copy of
                // the place rather than what was typed.
                if(isPlace){//检查库位时按返回结果设置存储容器号
                    applyContainerState(checkWareResponse.getContainerManage(),checkWareResponse.getContainerId());
                }
               // 同时匹配存储容器和库位
                if (checkAll) {
                    // The texts are read again after applyContainerState, so the written values
                    // match what the screen now shows.
                    applyModifiedLocation(wareNumEt.getText().toString(), storageContainerEt.getText().toString(), submit);
                } else {
                    ToastUtils.showMessage(R.string.can_use);
                }
            }
            @Override
            protected void onError(ApiException exception) {
                AllotWareActivity.this.dismissProgressDialog();
                super.onError(exception);
                // On failure, focus goes back to the field that was checked, so the next scan
                // lands there.
                if(isPlace){
                    wareNumEt.requestFocus();//获取焦点，等待重新扫描
                }else{
                    storageContainerEt.requestFocus();
                }
            }
        }));

    }
    //展示最终的修改设置，根据创建上架单实体中的信息或者编辑模式中的实体中的信息进行判断设置
    private void applyModifiedLocation(String place, String container, boolean submit) {
        //是从容器中进来的，有可能对容器进行重新设置
        if (editMode) {
            // Edit mode overwrites the container at POS, and new mode overwrites the last
            // container in the list. Either way, every item under that container gets the same
            // place and storage ids, so the container and its items agree after this call.
            SubmitInParamDto submitInParam = AppDataHolder.getInstance().getSubmitInParam();
            List<ContainerDto> containerDtos = submitInParam.getContainerDtos();
            ContainerDto containerDto = containerDtos.get(containerPosition);

            //重新设置容器下基本信息
            containerDto.setStorageContainerId(container);
            containerDto.setPlaceId(place);
            List<CreatePutAwayItem> containerInfo = containerDto.getContainerInfo();
            for (CreatePutAwayItem createPutAwayItem : containerInfo) {
                createPutAwayItem.setStorageContainerId(container);
                createPutAwayItem.setPlaceId(place);
            }
        } else {
            //不是从容器中进来的，设置最后一个容器的信息
            SubmitInParamDto submitInParam = AppDataHolder.getInstance().getSubmitInParam();
            // Only new mode recounts the scan quantities across all containers; edit mode leaves
            // the PO item totals as they were.
            List<ContainerDto> containerDtos = submitInParam.getContainerDtos();
            ContainerDto containerDto = containerDtos.get(containerDtos.size() - 1);
            //重新设置容器下基本信息
            containerDto.setPlaceId(place);
            containerDto.setStorageContainerId(container);
            List<CreatePutAwayItem> containerInfo = containerDto.getContainerInfo();
            for (CreatePutAwayItem createPutAwayItem : containerInfo) {
                createPutAwayItem.setPlaceId(place);
                createPutAwayItem.setStorageContainerId(container);
            }
            //统计所有容器中各物料行的扫描数量
            aggregateScanQty(containerDtos);
        }
        // Save shows a success message and goes back to the container scan screen. Submit goes
        // straight on to the put-away request, carrying the values just written.
        if (!submit) {
            ToastUtils.showMessage(R.string.modify_success);
            jumpActivity(mContext, ScanContainerActivity.class);
        } else {
            //提交
            submitPutAway();
        }


    }
    //信息的统计的工作
    private void aggregateScanQty(List<ContainerDto> containerDtos) {
        //收货匹配上架单的信息
        PoInfoDto poInfoDto = AppDataHolder.getInstance().getScanInWareOrderResponse().getPoInfoDtos().get(0);
        //所有的物料行
        List<PoItemDto> poItemDtos = poInfoDto.getPoItemDtos();
        //根据物料行Id对扫描的数量进行统计
        Map<Long, BigDecimal> scanQtyMap = new HashMap<>();
        //所有的容器的遍历   针对同一个物料在不同的容器中数量统计问题
        for (ContainerDto containerDto : containerDtos) {
            // Sums scan quantities per PO item id across all containers. Example: container 1
            // holds item 7 with 3, and container 2 holds item 7 with 2 and item 9 with 1, giving
            // 7→5 and 9→1.
            List<CreatePutAwayItem> containerInfo = containerDto.getContainerInfo();
            //单个的容器
            for (CreatePutAwayItem createPutAwayItem : containerInfo) {
                Long poItemId = createPutAwayItem.getPoItemId();
                // add returns a new BigDecimal, so the sum has to be put back into the map. The
                // first item seen for an id stores its quantity as is.
                if (scanQtyMap.containsKey(poItemId)) {
                    //包含，BigDecimal是个类，不能++
                    BigDecimal value = scanQtyMap.get(poItemId);
                    scanQtyMap.put(poItemId, value.add(createPutAwayItem.getScanQty()));
                } else {
                    scanQtyMap.put(poItemId, createPutAwayItem.getScanQty());
                }
            }
        }
        //对每个物料行数量进行设置
        for (PoItemDto poItemDto : poItemDtos) {
            // Only the items of the first PO info are updated, and each gets its total or zero.
            // With the example above, an item 8 with no scans is set to 0, and any earlier value
            // is replaced.
            Long itemId = poItemDto.getItemId();
            if (scanQtyMap.containsKey(itemId)) {
                BigDecimal value = scanQtyMap.get(itemId);
                poItemDto.setScanQty(value);
            } else {
                poItemDto.setScanQty(BigDecimal.ZERO);
            }
        }
    }
    //跳转到咨询库位的activity中
    private void jumpToConsultWare() {
        //咨询库位请求请求实体
        ConsultWareRequest consultWareRequest = new ConsultWareRequest();
        // The customer id comes from the scanned order. The material id is first taken from the
        // last container's first item, then replaced by the consulted container's first item when
        // that container has items.
        AppDataHolder appDataHolder = AppDataHolder.getInstance();
        consultWareRequest.setCustId(appDataHolder.getScanInWareOrderResponse().getCustId());
        SubmitInParamDto submitInParam = AppDataHolder.getInstance().getSubmitInParam();
        List<ContainerDto> containerDtos = submitInParam.getContainerDtos();
        ContainerDto containerDto = containerDtos.get(containerDtos.size() - 1);
        List<CreatePutAwayItem> containerInfo = containerDto.getContainerInfo();
        //设置咨询库位的一些基本信息  获取库位和从容器进入或者直接单子进入都处理下
        consultWareRequest.setMaterialId(containerInfo.get(0).getMaterialId());
        ContainerDto consultedContainer;
        // Edit mode uses the edited container, otherwise the last one, the container being assigned.
        // Its first item supplies the material and batch fields.
        if (editMode) {
            consultedContainer = submitInParam.getContainerDtos().get(containerPosition);
        }else{
            consultedContainer = containerDto;
        }
        List<CreatePutAwayItem> containerInfos = consultedContainer.getContainerInfo();
        if (containerInfos != null && containerInfos.size() > 0) {
            CreatePutAwayItem createPutAwayItem = containerInfos.get(0);
            consultWareRequest.setMaterialId(createPutAwayItem.getMaterialId());
            consultWareRequest.setProDate(createPutAwayItem.getProDate());
            consultWareRequest.setExpDate(createPutAwayItem.getExpDate());
            consultWareRequest.setSupplierId(createPutAwayItem.getSupplierId());
            consultWareRequest.setOrderId(createPutAwayItem.getOrderId());
            consultWareRequest.setProjectCode(createPutAwayItem.getProjectCode());
            consultWareRequest.setBatchCode(createPutAwayItem.getBatchCode());
            consultWareRequest.setMaterialQuality(createPutAwayItem.getMaterialQuality());
            consultWareRequest.setStockId(createPutAwayItem.getStockId());
            consultWareRequest.setBatch1(createPutAwayItem.getBatch1());
            consultWareRequest.setBatch2(createPutAwayItem.getBatch2());
            consultWareRequest.setBatch3(createPutAwayItem.getBatch3());
            consultWareRequest.setBatch4(createPutAwayItem.getBatch4());
            consultWareRequest.setBatch5(createPutAwayItem.getBatch5());
            consultWareRequest.setBatch6(createPutAwayItem.getBatch6());
            consultWareRequest.setBatch7(createPutAwayItem.getBatch7());
            consultWareRequest.setBatch8(createPutAwayItem.getBatch8());
            consultWareRequest.setBatch9(createPutAwayItem.getBatch9());
            consultWareRequest.setBatch10(createPutAwayItem.getBatch10());
            consultWareRequest.setBatch11(createPutAwayItem.getBatch11());
            consultWareRequest.setBatch12(createPutAwayItem.getBatch12());
            consultWareRequest.setBatch13(createPutAwayItem.getBatch13());
            consultWareRequest.setBatch14(createPutAwayItem.getBatch14());
            consultWareRequest.setBatch15(createPutAwayItem.getBatch15());
            consultWareRequest.setBatch16(createPutAwayItem.getBatch16());
            consultWareRequest.setBatch17(createPutAwayItem.getBatch17());
            consultWareRequest.setBatch18(createPutAwayItem.getBatch18());
            consultWareRequest.setBatch19(createPutAwayItem.getBatch19());
            consultWareRequest.setBatch20(createPutAwayItem.getBatch20());
            // The container id is set only when the consulted container has items; otherwise the
            // request carries no container id.
            consultWareRequest.setContainerId(consultedContainer.getContainerId());
        }


        // The request travels serialized in the bundle, and ConsultWareActivity answers through
        // onActivityResult.
        Bundle bundle = new Bundle();
        bundle.putSerializable(consultWareBundleKey, consultWareRequest);
        jumpActivityForResult(mContext, ConsultWareActivity.class, consultRequestCode, bundle);
    }

    //获取选择库位返回的对象
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the assign-place result code is handled, and any other code leaves both fields
        // untouched. The returned ids replace the field texts without a new server check, so save
        // or submit still runs one later.
        if (resultCode == ConsultWareActivity.RESULT_ASSIGN_PLACE) {
            AssignPlaceDto assignPlaceDto = (AssignPlaceDto) data.getSerializableExtra("AssignPlace");
            String placeId = assignPlaceDto.getPlaceId();//库位
            String containerId = assignPlaceDto.getContainerId();//容器
            wareNumEt.setText(placeId);
            storageContainerEt.setText(containerId);
        }
    }
    //库位上手动输入完按回车就检查库位
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-up of Enter counts, so one press triggers a single check. Enter in the
        // storage field passes through here without any action.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            //库位输入框
            if (v.getId() == R.id.ware_num_et) {
                // An empty place field shows an error and consumes the key. Otherwise the place
                // alone is checked, and the key is not consumed.
                if (TextUtils.isEmpty(wareNumEt.getText())) {
                    ToastUtils.showError(R.string.storage_ware_error_hint);
                    return true;
                }
                //检查库位是否被使用  库位被使用了不允许使用这个库位
                checkPlaceContainer(true, false,false);
            }
        }
        return false;
    }

    //具体提交上架单的内容
    public void submitPutAway() {
        // Needs a non-null submit parameter with at least one container. Otherwise an error is
        // shown and no request is sent.
        if (!hasContainers()) {
            ToastUtils.showError(R.string.sumbit_error);
            return;
        }
        //加载中
        showProgressDialog(R.string.in_progress);

        BaseRequest<SubmitInParamDto> baseRequest = new BaseRequest<>("AppRkPutSubmit");

        AppDataHolder appDataHolder = AppDataHolder.getInstance();
        SubmitInParamDto submitInParam = appDataHolder.getSubmitInParam();
        List<ContainerDto> containerDtos = submitInParam.getContainerDtos();
        // Tags are filled for the items of every container.
        for (ContainerDto containers : containerDtos) {
            List<CreatePutAwayItem> containerInfo = containers.getContainerInfo();

            for (CreatePutAwayItem createPutAwayItem : containerInfo) {
                //设置tag信息
                if (createPutAwayItem.getTags() != null && createPutAwayItem.getTags().size() > 0) {
                    // Each tag takes its item's place id, container id and PO id, so the tags
                    // carry the values applyModifiedLocation wrote onto the items.
                    for (TagActionDto tagActionDto : createPutAwayItem.getTags()) {
                        tagActionDto.setPlaceId(createPutAwayItem.getPlaceId());
                        tagActionDto.setContainerId(createPutAwayItem.getContainerId());
                        tagActionDto.setOrderId(createPutAwayItem.getPoId());
                    }
                }
            }
        }
        // The request body is the full shared submit parameter, with every container and item.
        baseRequest.setData(AppDataHolder.getInstance().getSubmitInParam());

        ServiceManager.getApiService()
                .submitIn(baseRequest)
                .subscribe(new SubscriberWrapper(new ResponseCallback<SubmitOutParamDto>() {
                    @Override
                    protected void onSuccess(SubmitOutParamDto data) {
                        AllotWareActivity.this.dismissProgressDialog();
                        //上架单号：
                        ToastUtils.showMessage(getResources().getString(R.string.up_shelf_order_num) + data.getPutawayId());
                        jumpActivity(mContext, ScanInwareOrderActivity.class);
                    }
                    @Override
                    protected void onError(ApiException apiException) {
                        AllotWareActivity.this.dismissProgressDialog();
                        // The error text is shown here, and the base callback still gets the
                        // exception afterwards.
                        ToastUtils.showError(apiException.getErrorMessage());
                        super.onError(apiException);
                    }
                }));

    }
    //判断是否有容器
    private boolean hasContainers() {
        SubmitInParamDto submitInParam = AppDataHolder.getInstance().getSubmitInParam();
        // A null submit parameter or a null or empty container list both count as having no
        // containers.
        if (submitInParam == null) return false;
        List<ContainerDto> containerDtos = submitInParam.getContainerDtos();
        if (containerDtos == null || containerDtos.size() == 0) {
            return false;
        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_allot_ware;
    }

}
