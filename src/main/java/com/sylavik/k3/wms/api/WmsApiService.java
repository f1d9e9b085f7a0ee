/*
 * Declares the Retrofit client contract for the warehouse server. Each method wraps one request
 * model in a BaseRequest, posts it as the body, and receives the reply as an ApiResponse whose
 * payload class the signature names. Every method posts to the same relative path "app", so on the
 * wire calls differ only in the serialized body; the Java signature decides which class is written
 * and which class the reply is parsed into. The rx.Observable return types need an RxJava 1 call
 * adapter, and each Observable is cold: its POST is sent when it is subscribed. The interface
 * holds no state and imposes no call order, so any check-then-submit sequence is up to the
 * callers.
 */
package com.sylavik.k3.wms.api;

import rx.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.base.Void;
import com.sylavik.k3.wms.model.AppVersion;
import com.sylavik.k3.wms.model.BaPlaceResponse;
import com.sylavik.k3.wms.model.BatchPropertyInfoInParamDto;
import com.sylavik.k3.wms.model.BatchPropertyInfoOutParamDto;
import com.sylavik.k3.wms.model.BatchReviewInfo;
import com.sylavik.k3.wms.model.BatchReviewRequest;
import com.sylavik.k3.wms.model.ChangeContain;
import com.sylavik.k3.wms.model.ChangeContainerInfo;
import com.sylavik.k3.wms.model.CheckBackWardsRequest;
import com.sylavik.k3.wms.model.CheckBackWardsResponse;
import com.sylavik.k3.wms.model.CheckContainerMix;
import com.sylavik.k3.wms.model.CheckMergePlaceResponse;
import com.sylavik.k3.wms.model.CheckPackageItem;
import com.sylavik.k3.wms.model.CheckQtMailRequest;
import com.sylavik.k3.wms.model.CheckQtPnRequest;
import com.sylavik.k3.wms.model.CheckQtPnResponse;
import com.sylavik.k3.wms.model.CheckTagItoInParamDto;
import com.sylavik.k3.wms.model.CheckTagZKInParamDto;
import com.sylavik.k3.wms.model.ConfirmPutawayRequest;
import com.sylavik.k3.wms.model.ConfirmbackTaskItem;
import com.sylavik.k3.wms.model.CreateContainerRequest;
import com.sylavik.k3.wms.model.CreatePackageRequest;
import com.sylavik.k3.wms.model.GenContainerCodeRequest;
import com.sylavik.k3.wms.model.GenContainerCodeResponse;
import com.sylavik.k3.wms.model.GetContainerStorageInParamDto;
import com.sylavik.k3.wms.model.GetContainerStorageOutParamDto;
import com.sylavik.k3.wms.model.GetItoInfoRequset;
import com.sylavik.k3.wms.model.GetItoInfoResponse;
import com.sylavik.k3.wms.model.GetPickOrderDosInParamDto;
import com.sylavik.k3.wms.model.GetPickOrderDosOutParamDto;
import com.sylavik.k3.wms.model.GetPickTaskRequset;
import com.sylavik.k3.wms.model.GetPickTaskResponse;
import com.sylavik.k3.wms.model.GetStoreTagInParamDto;
import com.sylavik.k3.wms.model.GetStoreTagOutParamDto;
import com.sylavik.k3.wms.model.HandOverContainer;
import com.sylavik.k3.wms.model.HandOverDetail;
import com.sylavik.k3.wms.model.HandOverNotConfirm;
import com.sylavik.k3.wms.model.HandOverPageRequest;
import com.sylavik.k3.wms.model.HandOverRequest;
import com.sylavik.k3.wms.model.HandOverResponse;
import com.sylavik.k3.wms.model.HandOverSaveModel;
import com.sylavik.k3.wms.model.HandOverSaveOrConfirm;
import com.sylavik.k3.wms.model.HouseList;
import com.sylavik.k3.wms.model.IoReCreateTaskOutDto;
import com.sylavik.k3.wms.model.IoReTaskCreDto;
import com.sylavik.k3.wms.model.JjScanRequest;
import com.sylavik.k3.wms.model.JjScanResponse;
import com.sylavik.k3.wms.model.JjSubmitRequest;
import com.sylavik.k3.wms.model.JjSubmitResponse;
import com.sylavik.k3.wms.model.MaterialException;
import com.sylavik.k3.wms.model.MaterialInfoList;
import com.sylavik.k3.wms.model.MoveSubmit;
import com.sylavik.k3.wms.model.NewVersion;
import com.sylavik.k3.wms.model.NoOrderResponse;
import com.sylavik.k3.wms.model.NoOrderSubmit;
import com.sylavik.k3.wms.model.PackageItem;
import com.sylavik.k3.wms.model.PackageMatchingList;
import com.sylavik.k3.wms.model.PallentsSplitRequest;
import com.sylavik.k3.wms.model.PallentsSplitResponse;
import com.sylavik.k3.wms.model.PickConfirmInParamDto;
import com.sylavik.k3.wms.model.PickTaskList;
import com.sylavik.k3.wms.model.PickTaskListRequst;
import com.sylavik.k3.wms.model.PlaceException;
import com.sylavik.k3.wms.model.PlaceMergeRequest;
import com.sylavik.k3.wms.model.PlaceMergeResponse;
import com.sylavik.k3.wms.model.PlaceModel;
import com.sylavik.k3.wms.model.PlaceStorageDetailRequset;
import com.sylavik.k3.wms.model.PlaceStorageRequset;
import com.sylavik.k3.wms.model.PlaceStorageResponse;
import com.sylavik.k3.wms.model.PoByMailNoResponse;
import com.sylavik.k3.wms.model.RollBackList;
import com.sylavik.k3.wms.model.RollbackTaskDetailRequest;
import com.sylavik.k3.wms.model.RollbackTaskDetailResponse;
import com.sylavik.k3.wms.model.SaveMaterialInfoInParamDto;
import com.sylavik.k3.wms.model.SettingHouseRequsest;
import com.sylavik.k3.wms.model.SettingHouseResponse;
import com.sylavik.k3.wms.model.StorageRequest;
import com.sylavik.k3.wms.model.StorageResponse;
import com.sylavik.k3.wms.model.SubmitItoOnestep;
import com.sylavik.k3.wms.model.SubmitPickRequset;
import com.sylavik.k3.wms.model.TempPalletsModel;
import com.sylavik.k3.wms.model.TrafficNumResponse;
import com.sylavik.k3.wms.model.TruckingNumberModel;
import com.sylavik.k3.wms.model.TwicePick;
import com.sylavik.k3.wms.model.TwicePickResponse;
import com.sylavik.k3.wms.model.UserLogin;
import com.sylavik.k3.wms.model.UserModel;
import com.sylavik.k3.wms.model.WmDoCheckScanTagInParamDto;
import com.sylavik.k3.wms.model.WmReturnPackage;
import com.sylavik.k3.wms.model.WmSfInistorageInParamDto;
import com.sylavik.k3.wms.model.WmSfInistorageOutParamDto;
import com.sylavik.k3.wms.ui.stockout.confirmdeliverarea.dto.DeliverAreaConfirmRequest;
import com.sylavik.k3.wms.ui.stockout.confirmdeliverarea.dto.DeliverAreaRequest;
import com.sylavik.k3.wms.ui.stockout.confirmdeliverarea.dto.DeliverAreaResponse;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.AfterAllFinishRequest;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.AskMergeOrderDataRequest;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.AskMergeOrderDataResponse;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.AskPrintDataRequest;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.AskPrintDataResponse;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.CheckDetailRequest;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.CheckDetailResponse;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.CheckForceSubmitRequest;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.ClickChangeBoxRequest;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.ConfirmMergeOrderRequest;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.ConfirmMergeOrderResponse;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.FinishTaskInParamDto;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.FinishTaskOutParamDto;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.GetSeedInParamDto;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.GetSeedOutParamDto;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.IfNeedTransOrderRequest;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.IfNeedTransOrderResponse;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.MotifyNumRequest;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.MotifyNumResponse;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.PackedDetailRequest;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.PackedDetailResponse;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.ReCheckRequest;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.ScanBoxNumRequest;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.ScanPnRequest;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.ScanPnResponse;
import com.sylavik.k3.wms.ui.stockout.pickorderaggregation.dto.JGetPickTaskNumRequest;
import com.sylavik.k3.wms.ui.stockout.pickorderaggregation.dto.JGetPickTaskNumResponse;
import com.sylavik.k3.wms.ui.stockout.pickorderaggregation.dto.PickSubmitRequest;
import com.sylavik.k3.wms.ui.stockout.pickorderaggregation.dto.PickTaskNumRequest;
import com.sylavik.k3.wms.ui.stockout.pickorderaggregation.dto.PickTaskNumResponse;
import com.sylavik.k3.wms.ui.stockout.singlepicking.dto.GetPickTaskNumRequest;
import com.sylavik.k3.wms.ui.stockout.singlepicking.dto.GetPickTaskNumResponse;
import com.sylavik.k3.wms.ui.stockout.sowing.dto.BzChangeContainerSubmitRequest;
import com.sylavik.k3.wms.ui.stockout.sowing.dto.BzChangeContainerSubmitResponse;
import com.sylavik.k3.wms.ui.stockout.sowing.dto.BzCheckContainerRequest;
import com.sylavik.k3.wms.ui.stockout.sowing.dto.BzCheckContainerResponse;
import com.sylavik.k3.wms.ui.stockout.sowing.dto.BzContainerInfoRequest;
import com.sylavik.k3.wms.ui.stockout.sowing.dto.BzContainerInfoResponse;
import com.sylavik.k3.wms.ui.stockout.sowing.dto.BzScanPlateRequest;
import com.sylavik.k3.wms.ui.stockout.sowing.dto.BzScanPlateResponse;
import com.sylavik.k3.wms.ui.stockout.sowing.dto.BzSubmitAbnormalRequest;
import com.sylavik.k3.wms.ui.stockout.sowing.dto.BzSubmitRequest;
import com.sylavik.k3.wms.ui.stockout.stagingpickarea.dto.BzInfoRequest;
import com.sylavik.k3.wms.ui.stockout.stagingpickarea.dto.BzInfoResponse;
import com.sylavik.k3.wms.ui.stockout.stagingpickarea.dto.ScanPickNumRequest;
import com.sylavik.k3.wms.ui.stockout.stagingpickarea.dto.ScanPickNumResponse;
import com.sylavik.k3.wms.ui.stockout.stagingpickarea.dto.ScanTaskRowRequest;
import com.sylavik.k3.wms.ui.stockout.stagingpickarea.dto.ScanTaskRowResponse;
import com.sylavik.k3.wms.ui.stockout.stagingpickarea.dto.ZanCunSubmitRequest;
import com.sylavik.k3.wms.ui.stockout.stagingpickarea.dto.ZanCunSubmitResponse;
import com.sylavik.k3.wms.ui.stockout.twicesort.dto.TwiceSortRequest;
import com.sylavik.k3.wms.ui.stockout.twicesort.dto.TwiceSortResponse;
import com.sylavik.k3.wms.ui.warehouseentry.arrivegood.dto.AddInWareOrderRequest;
import com.sylavik.k3.wms.ui.warehouseentry.arrivegood.dto.ArriveGoodFactoryRequest;
import com.sylavik.k3.wms.ui.warehouseentry.arrivegood.dto.ArriveGoodFactoryResponse;
import com.sylavik.k3.wms.ui.warehouseentry.arrivegood.dto.ArriveGoodRegisterRequest;
import com.sylavik.k3.wms.ui.warehouseentry.arrivegood.dto.ArriveGoodRegisterResponse;
import com.sylavik.k3.wms.ui.warehouseentry.count.dto.ScanCountOrderRequest;
import com.sylavik.k3.wms.ui.warehouseentry.count.dto.ScanCountOrderResponse;
import com.sylavik.k3.wms.ui.warehouseentry.count.dto.ScanMaterielPnRequest;
import com.sylavik.k3.wms.ui.warehouseentry.count.dto.ScanMaterielPnResponse;
import com.sylavik.k3.wms.ui.warehouseentry.count.dto.ScanMaterielPnSubmit;
import com.sylavik.k3.wms.ui.warehouseentry.lcl.dto.CheckPxCodeRequest;
import com.sylavik.k3.wms.ui.warehouseentry.lcl.dto.CheckPxCodeResponse;
import com.sylavik.k3.wms.ui.warehouseentry.lcl.dto.PinXiangSubmitDto;
import com.sylavik.k3.wms.ui.warehouseentry.lcl.dto.PxScanPnRequest;
import com.sylavik.k3.wms.ui.warehouseentry.lcl.dto.PxScanPnResponse;
import com.sylavik.k3.wms.ui.warehouseentry.orderreceive.dto.AskRoadwayRequest;
import com.sylavik.k3.wms.ui.warehouseentry.orderreceive.dto.AskRoadwayResponse;
import com.sylavik.k3.wms.ui.warehouseentry.orderreceive.dto.CheckPlateRequest;
import com.sylavik.k3.wms.ui.warehouseentry.orderreceive.dto.CheckPlateResponse;
import com.sylavik.k3.wms.ui.warehouseentry.orderreceive.dto.LTKOrderSubmitRequest;
import com.sylavik.k3.wms.ui.warehouseentry.orderreceive.dto.LTKOrderSubmitResponse;
import com.sylavik.k3.wms.ui.warehouseentry.orderreceive.dto.OrderCheckPnRequest;
import com.sylavik.k3.wms.ui.warehouseentry.orderreceive.dto.OrderCheckPnResponse;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.AllotWareRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.AllotWareResponse;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.CheckTagRKInParamDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.CheckWareRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.CheckWareResponse;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ConsultWareRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ConsultWareResponse;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumList;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumResponse;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.PackageLevelRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.PackageLevelResponse;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanContainerRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanContainerResponse;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanInWareOrderRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanInWareOrderResponse;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanMaterielRequest;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ScanMaterielResponse;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.SubmitInParamDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.SubmitOutParamDto;
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.CheckPutawayIdOutParam;
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.ScanSjContainerRequest;
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.ScanSjContainerResponse;
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.ScanSjNumRequest;
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.SjConfirmResponse;
import com.sylavik.k3.wms.ui.warehousing.move.dto.CheckContainerRequest;
import com.sylavik.k3.wms.ui.warehousing.move.dto.CheckContainerResponse;
import com.sylavik.k3.wms.ui.warehousing.move.dto.MoveScanLabelRequest;
import com.sylavik.k3.wms.ui.warehousing.move.dto.MoveScanLabelResponse;
import com.sylavik.k3.wms.ui.warehousing.move.dto.MoveWareScanPnRequest;
import com.sylavik.k3.wms.ui.warehousing.move.dto.MoveWareScanPnResponse;
import com.sylavik.k3.wms.ui.warehousing.move.dto.MoveWareSubmitRequest;
import com.sylavik.k3.wms.ui.warehousing.move.dto.MoveWareSubmitResponse;
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.CheckPdNumRequest;
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.CheckPdNumResponse;
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.ContainerTaskRequest;
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.ContainerTaskResponse;
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.CreateBatchPropertyRequest;
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.CreateBatchPropertyResponse;
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.GetCustRequest;
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.GetCustResponse;
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.GetStockRequest;
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.GetStockResponse;
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.PdScanPnRequest;
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.PdScanPnResponse;
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.PdSubmitRequest;
import com.sylavik.k3.wms.ui.warehousing.tuopanhuiku.dto.CheckMoveInContainerRequest;
import com.sylavik.k3.wms.ui.warehousing.tuopanhuiku.dto.CheckMoveInContainerResponse;
import com.sylavik.k3.wms.ui.warehousing.tuopanhuiku.dto.CheckMoveOutContainerRequest;
import com.sylavik.k3.wms.ui.warehousing.tuopanhuiku.dto.CheckMoveOutContainerResponse;
import com.sylavik.k3.wms.ui.warehousing.tuopanhuiku.dto.TphkSubmitRequest;
import com.sylavik.k3.wms.ui.warehousing.tuopanhuiku.dto.TphkSubmitResponse;
import com.zhou.framework.net.ApiResponse;

public interface WmsApiService {

    /**
     * 更新版本号
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<NewVersion>> checkVersion(@Body BaseRequest<AppVersion> baseRequest);

    /**
     * 登录
     */
    @POST("app")
    Observable<ApiResponse<UserLogin>> login(@Body BaseRequest<UserModel> baseRequest);

    /**
     * Void here is com.sylavik.k3.wms.base.Void from the import, not java.lang.Void, because a
     * single-type import shadows the implicit java.lang import for the whole file. Every
     * BaseRequest<Void> and ApiResponse<Void> in this interface therefore names the project type.
     * Dropping that import would switch all of them to java.lang.Void. This call sends a Void
     * payload, so it has no request-specific payload type and returns the HouseList.
     */
    @POST("app")
    Observable<ApiResponse<HouseList>> getHouseList(@Body BaseRequest<Void> baseRequest);

    /**
     * Sends a SettingHouseRequsest and parses the reply as SettingHouseResponse. Like every call
     * here it posts to "app", so only the body's content sets it apart from getHouseList just
     * above. Nothing is sent until the returned Observable is subscribed, and subscribing twice
     * sends the request twice. With the RxJava 1 adapter, a non-2xx status reaches onError as an
     * HttpException and a transport failure reaches it as an IOException, before any ApiResponse
     * is built.
     */
    @POST("app")
    Observable<ApiResponse<SettingHouseResponse>> settingHouse(@Body BaseRequest<SettingHouseRequsest> baseRequest);

    /**
     * 根据条码获取采购单和联系人信息
     @param baseRequest
     */
    @POST("app")
    Observable<ApiResponse<PoByMailNoResponse>> getPoByMailNo(@Body BaseRequest<CheckQtMailRequest> baseRequest);

    /**
     * Posts a CheckPackageItem and reads the payload as PackageItem. checkQtMail returns the same
     * response class, so a caller can route either result through one PackageItem handler.
     * CheckPackageItem is used as a body only by this method. PackageItem is shared, so adding or
     * renaming a field in it changes how both replies are parsed.
     */
    @POST("app")
    Observable<ApiResponse<PackageItem>> checkPackageItem(@Body BaseRequest<CheckPackageItem> baseRequest);

    /**
     * Posts a CreatePackageRequest, and the payload comes back typed as the project's Void.
     * Subscribers therefore learn only that the call completed and what the ApiResponse envelope
     * holds, with no created record returned. Each subscription issues a new POST. A retry
     * operator placed after this call re-sends the whole package request on every attempt.
     */
    @POST("app")
    Observable<ApiResponse<Void>> createPackage(@Body BaseRequest<CreatePackageRequest> baseRequest);

    /**
     * Takes the same CheckQtMailRequest body as getPoByMailNo but expects a PackageItem instead of
     * a PoByMailNoResponse. One request object can be sent to both methods, and only the declared
     * response class decides how the reply is parsed. Calling one in place of the other still
     * compiles, and any mismatch shows up only when the reply is converted.
     */
    @POST("app")
    Observable<ApiResponse<PackageItem>> checkQtMail(@Body BaseRequest<CheckQtMailRequest> baseRequest);

    /**
     * Posts a CheckQtPnRequest and returns a CheckQtPnResponse. That response class is also the
     * request body of submitQtPn. The object received here can therefore be wrapped in a new
     * BaseRequest and posted back, either unchanged or after the caller edits its fields.
     */
    @POST("app")
    Observable<ApiResponse<CheckQtPnResponse>> checkQtPn(@Body BaseRequest<CheckQtPnRequest> baseRequest);

    /**
     * Sends a WmReturnPackage as the body and parses a PackageMatchingList. The request is a model
     * class rather than a dedicated request type, so any field added to WmReturnPackage is also
     * serialized into this call's body. Like the other query calls, it is sent once per
     * subscription.
     */
    @POST("app")
    Observable<ApiResponse<PackageMatchingList>> getPackageMatchingList(@Body BaseRequest<WmReturnPackage> baseRequest);

    /**
     * The body is a CheckQtPnResponse, the payload class that checkQtPn returns. What gets
     * submitted is whatever state the caller holds in that object at submit time. The reply
     * carries only the project Void payload. Changing the fields of CheckQtPnResponse changes both
     * what checkQtPn parses and what this call sends, so the two calls move together.
     */
    @POST("app")
    Observable<ApiResponse<Void>> submitQtPn(@Body BaseRequest<CheckQtPnResponse> baseRequest);

    /**
     * 保存物容条码信息
     @param baseRequest
     */
    @POST("app")
    Observable<ApiResponse<Void>> saveMaterialInfo(@Body BaseRequest<SaveMaterialInfoInParamDto> baseRequest);

    /**
     * 散件库拣货区撤回扫描货位后面根据对应编码获取撤回作业任务信息
     @param baseRequest
     */
    @POST("app")
    Observable<ApiResponse<WmSfInistorageOutParamDto>> getSfInistorage(@Body BaseRequest<WmSfInistorageInParamDto> baseRequest);

    /**
     * 加包库显示包号信息
     @param baseRequest
     */
    @POST("app")
    Observable<ApiResponse<BatchPropertyInfoOutParamDto>> getBatchPropertyInfo(@Body BaseRequest<BatchPropertyInfoInParamDto> baseRequest);

    /**
     * 查询库存长期没有确认的单据信息
     @param baseRequest
     */
    @POST("app")
    Observable<ApiResponse<BaPlaceResponse>> getBaPlace(@Body BaseRequest<PlaceModel> baseRequest);

    /**
     * 通过货位条码获取其对应的货位信息
     @param baseRequest
     */
    @POST("app")
    Observable<ApiResponse<StorageResponse>> getStorage(@Body BaseRequest<StorageRequest> baseRequest);


    /**
     * 通过货位条码获取其对应的货位门架存储信息
     @param baseRequest
     */
    @POST("app")
    Observable<ApiResponse<PlaceStorageResponse>> getPlaceStorage(@Body BaseRequest<PlaceStorageRequset> baseRequest);

    /**
     * 门架货位确认后获取对应货位库存信息
     @param baseRequest
     */
    @POST("app")
    Observable<ApiResponse<StorageResponse>> getPlaceStorageDetail(@Body BaseRequest<PlaceStorageDetailRequset> baseRequest);


    /**
     * 创建库存作业单据
     @param baseRequest
     */
    @POST("app")
    Observable<ApiResponse<IoReCreateTaskOutDto>> createIoReTask(@Body BaseRequest<IoReTaskCreDto> baseRequest);

    /**
     * 交接提交
     @param baseRequest
     */
    @POST("app")
    @Deprecated
    Observable<ApiResponse<HandOverResponse>> handOverSubmit(@Body BaseRequest<HandOverRequest> baseRequest);

    /**
     * 未完成交接单数据
     @param baseRequest
     */
    @POST("app")
    Observable<ApiResponse<HandOverNotConfirm>> getHandOverNotConfirm(@Body BaseRequest<HandOverPageRequest> baseRequest);
    /**
     * 确认交接
     @param baseRequest
     */
    @POST("app")
    @Deprecated
    Observable<ApiResponse<HandOverResponse>> handOverConfirm(@Body BaseRequest<HandOverRequest> baseRequest);

    /**
     * 交接明细
     @param baseRequest
     */
    @POST("app")
    Observable<ApiResponse<HandOverDetail>> getHandOverDetail(@Body BaseRequest<HandOverRequest> baseRequest);

    /**
     * 确定交接提交
     @param baseRequest
     */
    @POST("app")
    @Deprecated
    Observable<ApiResponse<HandOverResponse>> handOverContainerSubmit(@Body BaseRequest<HandOverContainer> baseRequest);

    /**
     * 保存交接和确定交接
     @param baseRequest
     */
    @POST("app")
    Observable<ApiResponse<HandOverSaveOrConfirm>> saveHandOver(@Body BaseRequest<HandOverDetail> baseRequest);

    /**
     * 已完成单据
     @param baseRequest
     */
    @POST("app")
    @Deprecated
    Observable<ApiResponse<HandOverContainer>> queryHandOverResponse(@Body BaseRequest<HandOverResponse> baseRequest);
    /**
     * 保存交接明细
     @param baseRequest
     */
    @POST("app")
    @Deprecated
    Observable<ApiResponse<HandOverResponse>> saveHandOverModel(@Body BaseRequest<HandOverSaveModel> baseRequest);

    /**
     * 获取运输单号
     @param baseRequest
     */
    @POST("app")
    Observable<ApiResponse<TrafficNumResponse>> getTrafficNum(@Body BaseRequest<TruckingNumberModel> baseRequest);

    /**
     * 创建容器和提交（第二步）
     @param baseRequest
     */
    @POST("app")
    Observable<ApiResponse<HandOverResponse>> handOverContainer(@Body BaseRequest<HandOverContainer> baseRequest);

    /**
     * 无拣货单提交（第三步）
     @param baseRequest
     */
    @POST("app")
    Observable<ApiResponse<NoOrderResponse>> submitNoOrder(@Body BaseRequest<NoOrderSubmit> baseRequest);

    /**
     * 货位合并
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<PlaceMergeResponse>> mergePlace(@Body BaseRequest<PlaceMergeRequest> baseRequest);

    /**
     * 货位合并校验原货位
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<CheckMergePlaceResponse>> checkMergePlace(@Body BaseRequest<PlaceModel> baseRequest);

    /**
     * Posts a CheckBackWardsRequest and reads a CheckBackWardsResponse. submitBackWards takes the
     * same request class, so one filled request can serve both the check and the submit. This
     * interface does not make the check run first; any such order is kept by the caller.
     */
    @POST("app")
    Observable<ApiResponse<CheckBackWardsResponse>> checkBackWards(@Body BaseRequest<CheckBackWardsRequest> baseRequest);

    /**
     * Reuses CheckBackWardsRequest as its body and gets back only the project Void payload. The
     * caller receives no typed result from the submit beyond the envelope and any error. The
     * Observable is cold, so resubscribing after an onError posts the same submit again rather
     * than replaying the earlier outcome.
     */
    @POST("app")
    Observable<ApiResponse<Void>> submitBackWards(@Body BaseRequest<CheckBackWardsRequest> baseRequest);

    /**
     * Takes a HandOverPageRequest, the same body class that getHandOverNotConfirm sends, and
     * parses the reply as RollBackList. The same paging request object can be sent to either
     * method. The return type alone decides which list model the reply is read into.
     */
    @POST("app")
    Observable<ApiResponse<RollBackList>> getRollBackList(@Body BaseRequest<HandOverPageRequest> baseRequest);

    /**
     * Posts a RollbackTaskDetailRequest and returns a RollbackTaskDetailResponse. No other method
     * here uses either class, so a change to them affects only this call's body and parsing. The
     * request is sent when the Observable is subscribed, and errors arrive through onError as for
     * every method in this interface.
     */
    @POST("app")
    Observable<ApiResponse<RollbackTaskDetailResponse>> getRollbackTaskDetail(@Body BaseRequest<RollbackTaskDetailRequest> baseRequest);

    /**
     * Sends a single ConfirmbackTaskItem inside the BaseRequest and gets the project Void payload
     * back. The body is the item class itself rather than a separate request type, so every
     * serializable field of ConfirmbackTaskItem goes into the request. Each subscription sends one
     * confirmation.
     */
    @POST("app")
    Observable<ApiResponse<Void>> confirmBackTask(@Body BaseRequest<ConfirmbackTaskItem> baseRequest);

    /**
     * 扫描或手动输入领料单号
     *
     */
    @POST("app")
    Observable<ApiResponse<GetPickTaskResponse>> getPickTask(@Body BaseRequest<GetPickTaskRequset> baseRequest);

    /**
     * 获取容器信息
     */
    @POST("app")
    Observable<ApiResponse<ChangeContainerInfo>> changeContainer(@Body BaseRequest<ChangeContain> baseRequest);

    /**
     * 散件库提交
     */
    @POST("app")
    Observable<ApiResponse<GetPickTaskResponse>> submitPick(@Body BaseRequest<SubmitPickRequset> baseRequest);
    /**
     * 再获取
     */
    @POST("app")
    Observable<ApiResponse<GetPickTaskResponse>> getPickTaskAgain(@Body BaseRequest<GetPickTaskRequset> baseRequest);

    /**
     * 门架po提交
     */
    @POST("app")
    Observable<ApiResponse<GetPickTaskResponse>> getPickTaskForPlaceException(@Body BaseRequest<PlaceException> baseRequest);

    /**
     * 获取拣货单id
     */
    @POST("app")
    Observable<ApiResponse<MaterialInfoList>> getMaterialInfoList(@Body BaseRequest<ScanMaterielRequest> baseRequest);


    /**
     * 散件库拣货物料异常
     */
    @POST("app")
    Observable<ApiResponse<Void>> submitMaterialException(@Body BaseRequest<MaterialException> baseRequest);

    /**
     * 查询拣货任务列表
     */
    @POST("app")
    Observable<ApiResponse<PickTaskList>> getPickTaskList(@Body BaseRequest<PickTaskListRequst> baseRequest);
    /**
     * 获取二次分拣信息
     */
    @POST("app")
    Observable<ApiResponse<TwicePickResponse>> getTwicePick(@Body BaseRequest<TwicePick> pickRequest);

    /**
     * 二次分拣提交
     */
    @POST("app")
    Observable<ApiResponse<Void>> submitTwicePick(@Body BaseRequest<TwicePick> pickRequest);
    /**
     * 散件库拣货移位提交
     */
    @POST("app")
    Observable<ApiResponse<PickTaskListRequst>> submitMove(@Body BaseRequest<MoveSubmit> baseRequest);


    /**
     * 门架拣货校验发货区或发运口
     */
    @POST("app")
    Observable<ApiResponse<DeliverAreaResponse>> getDeliverArea(@Body BaseRequest<DeliverAreaRequest> baseRequest);

    /**
     * Posts a DeliverAreaConfirmRequest, which is a different class from the DeliverAreaRequest
     * that getDeliverArea sends. Values read from a DeliverAreaResponse therefore have to be
     * copied into the confirm request by the caller. Only the project Void payload returns, so
     * success is judged from the envelope or from onError.
     */
    @POST("app")
    Observable<ApiResponse<Void>> confirmDeliverArea(@Body BaseRequest<DeliverAreaConfirmRequest> baseRequest);



    /**
     *  智能补货 --base接口
     */

    @POST("app")
    Observable<ApiResponse<BatchReviewInfo>> getBatchReview(@Body BaseRequest<BatchReviewRequest> baseRequest);

    /**
     * Uses the same BatchReviewRequest body as getBatchReview but returns the project Void payload
     * instead of BatchReviewInfo. Path, HTTP method and request class are identical for the two
     * calls, so on the wire they can differ only in the serialized body content. The declared
     * return type changes only how the reply is parsed.
     */
    @POST("app")
    Observable<ApiResponse<Void>> submitBatchReview(@Body BaseRequest<BatchReviewRequest> baseRequest);

    /**
     * Posts a GetPickOrderDosInParamDto and parses a GetPickOrderDosOutParamDto. This In/Out pair
     * belongs to this method alone. The request goes out only when the returned Observable is
     * subscribed, and a second subscription sends a second identical POST.
     */
    @POST("app")
    Observable<ApiResponse<GetPickOrderDosOutParamDto>> getPickOrderDos(@Body BaseRequest<GetPickOrderDosInParamDto> baseRequest);


    /**
     * Sends a GetContainerStorageInParamDto and reads the reply as GetContainerStorageOutParamDto,
     * again as a pair used by no other method. Because nothing is cached at this layer, each
     * subscription fetches the storage data afresh from the server.
     */
    @POST("app")
    Observable<ApiResponse<GetContainerStorageOutParamDto>> getContainerStorage(@Body BaseRequest<GetContainerStorageInParamDto> baseRequest);

    /**
     * Sends a PickConfirmInParamDto and returns the project Void payload. The Observable is cold,
     * so an operator such as retry, or a second subscriber, posts the confirmation once per
     * subscription. Callers that must confirm exactly once need to subscribe exactly once.
     */
    @POST("app")
    Observable<ApiResponse<Void>> confirmPick(@Body BaseRequest<PickConfirmInParamDto> baseRequest);

    /**
     * 增加临时货位
     */

    @POST("app")
    Observable<ApiResponse<Void>> submitTempPallets(@Body BaseRequest<TempPalletsModel> baseRequest);

    /**
     * 拆盘
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<PallentsSplitResponse>> splitPallets(@Body BaseRequest<PallentsSplitRequest> baseRequest);

    /**
     * 生成容器号
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<GenContainerCodeResponse>> genContainerCode(@Body BaseRequest<GenContainerCodeRequest> baseRequest);

    /**
     * 问询是否需要合单
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<AskMergeOrderDataResponse>> askMergeOrderData(@Body BaseRequest<AskMergeOrderDataRequest> baseRequest);

    /**
     * 确认是否需要合单
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<ConfirmMergeOrderResponse>> confirmMergeOrder(@Body BaseRequest<ConfirmMergeOrderRequest> baseRequest);


    /**
     * 校验箱号
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<Void>> scanBoxNum(@Body BaseRequest<ScanBoxNumRequest> baseRequest);

    /**
     * 扫描Pn
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<ScanPnResponse>> scanPn(@Body BaseRequest<ScanPnRequest> baseRequest);

    /**
     * 获取复核信息
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<CheckDetailResponse>> getCheckDetail(@Body BaseRequest<CheckDetailRequest> baseRequest);

    /**
     * 获取箱内物料明细
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<PackedDetailResponse>> getPackedDetail(@Body BaseRequest<PackedDetailRequest> baseRequest);

    /**
     * 强制复核提交
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<Void>> submitForceCheck(@Body BaseRequest<CheckForceSubmitRequest> baseRequest);

    /**
     * 结束复核任务
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<FinishTaskOutParamDto>> finishTask(@Body BaseRequest<FinishTaskInParamDto> baseRequest);

    /**
     * 确定修改数量
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<MotifyNumResponse>> modifyNum(@Body BaseRequest<MotifyNumRequest> baseRequest);

    /**
     * 复核换下一箱
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<Void>> clickChangeBox(@Body BaseRequest<ClickChangeBoxRequest> baseRequest);

    /**
     * 重复复核
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<Void>> reCheck(@Body BaseRequest<ReCheckRequest> baseRequest);

    /**
     * 自动复核完成后处理Ws_OutBox
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<Void>> afterAllFinish(@Body BaseRequest<AfterAllFinishRequest> baseRequest);


    /**
     * 复核完成是否需要交接
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<IfNeedTransOrderResponse>> checkNeedTransOrder(@Body BaseRequest<IfNeedTransOrderRequest> baseRequest);

    /**
     * 复核完成询问打印余量
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<AskPrintDataResponse>> askPrintData(@Body BaseRequest<AskPrintDataRequest> baseRequest);

    /**
     * 获取订单的拣货任务
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<PickTaskNumResponse>> getPickTaskNumByOrder(@Body BaseRequest<PickTaskNumRequest> baseRequest);

    /**
     * 散件聚合提交
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<Void>> submitPickTask(@Body BaseRequest<PickSubmitRequest> baseRequest);

    /**
     * 箭鸡生成唯一标签
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<JjScanResponse>> scanJj(@Body BaseRequest<JjScanRequest> baseRequest);

    /**
     * 箭鸡提交
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<JjSubmitResponse>> submitJj(@Body BaseRequest<JjSubmitRequest> baseRequest);

    /**
     * 校验拣货单号
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<ScanPickNumResponse>> scanPickNum(@Body BaseRequest<ScanPickNumRequest> baseRequest);

    /**
     * 分拣扫描托盘号
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<ScanTaskRowResponse>> scanTaskRow(@Body BaseRequest<ScanTaskRowRequest> baseRequest);

    /**
     * 分拣获取波次信息
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<BzInfoResponse>> getBzInfo(@Body BaseRequest<BzInfoRequest> baseRequest);

    /**
     * 提交暂存
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<ZanCunSubmitResponse>> submitZanCun(@Body BaseRequest<ZanCunSubmitRequest> baseRequest);

    /**
     * 波次分拣扫描商品
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<BzScanPlateResponse>> scanBzPlate(@Body BaseRequest<BzScanPlateRequest> baseRequest);

    /**
     * 提交波次分拣
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<Void>> submitBz(@Body BaseRequest<BzSubmitRequest> baseRequest);

    /**
     * 提交波次分拣异常
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<Void>> submitBzAbnormal(@Body BaseRequest<BzSubmitAbnormalRequest> baseRequest);

    /**
     * 波次分拣播种之换托盘
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<BzContainerInfoResponse>> getBzContainerInfo(@Body BaseRequest<BzContainerInfoRequest> baseRequest);

    /**
     * 播种之获取拣货物
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<GetSeedOutParamDto>> getSeed(@Body BaseRequest<GetSeedInParamDto> baseRequest);

    /**
     * 播种之扫描容器获取播种任务列表
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<BzChangeContainerSubmitResponse>> submitBzChangeContainer(@Body BaseRequest<BzChangeContainerSubmitRequest> baseRequest);


    /**
     * 校验波次分拣之播种容器
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<BzCheckContainerResponse>> checkBzContainer(@Body BaseRequest<BzCheckContainerRequest> baseRequest);



    /**
     * 获取二次分拣信息
     *
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<TwiceSortResponse>> twiceSort(@Body BaseRequest<TwiceSortRequest> baseRequest);


    /**
     * 复核获取拣货任务数量
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<JGetPickTaskNumResponse>> getJPickTaskNum(@Body BaseRequest<JGetPickTaskNumRequest> baseRequest);

    /**
     * 步骤1扫描到货单后提交输入盘点信息
     *
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<ScanCountOrderResponse>> scanCountOrder(@Body BaseRequest<ScanCountOrderRequest> baseRequest);

    /**
     * 步骤2扫描物料条码后解析物料P/N
     *
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<ScanMaterielPnResponse>> scanMaterielPn(@Body BaseRequest<ScanMaterielPnRequest> baseRequest);

    /**
     * 物料入库提交
     *
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<Void>> submitMaterielPn(@Body BaseRequest<ScanMaterielPnSubmit> baseRequest);


    /**
     * 发货区扫描一单一物料拣货单号
     *
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<GetPickTaskNumResponse>> getPickTaskNum(@Body BaseRequest<GetPickTaskNumRequest> baseRequest);

    /**
     * AGV盘点之获取出库物
     *
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<GetItoInfoResponse>> getItoInfo(@Body BaseRequest<GetItoInfoRequset> baseRequest);

    /**
     * AGV盘点之提交
     *
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<Void>> submitItoOneStep(@Body BaseRequest<SubmitItoOnestep> baseRequest);



    /**
     * 移位之校验原容器号
     *
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<CheckContainerResponse>> checkContainer(@Body BaseRequest<CheckContainerRequest> baseRequest);

    /**
     * 移位之扫描物料条码获取P/N，并判断物料是否存在于从容器中
     *
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<MoveWareScanPnResponse>> scanMoveWarePn(@Body BaseRequest<MoveWareScanPnRequest> baseRequest);

    /**
     * 移位之提交
     *
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<MoveWareSubmitResponse>> submitMoveWare(@Body BaseRequest<MoveWareSubmitRequest> baseRequest);

    /**
     * Posts a MoveScanLabelRequest and reads a MoveScanLabelResponse. Both classes come from the
     * warehousing move dto package, alongside those used by checkContainer, scanMoveWarePn and
     * submitMoveWare. This interface does not tie any of these calls to another.
     */
    @POST("app")
    Observable<ApiResponse<MoveScanLabelResponse>> scanMoveLabel(@Body BaseRequest<MoveScanLabelRequest> baseRequest);

    /**
     * 到货工厂获取到货单号基础信息和采购单号
     *
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<ArriveGoodFactoryResponse>> arriveGoodFactory(@Body BaseRequest<ArriveGoodFactoryRequest> baseRequest);

    /**
     * 到货工厂提交到货单
     *
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<Void>> addInWareOrder(@Body BaseRequest<AddInWareOrderRequest> baseRequest);

    /**
     * 到货登记采购单号信息获取
     *
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<ArriveGoodRegisterResponse>> registerArriveGood(@Body BaseRequest<ArriveGoodRegisterRequest> baseRequest);

    /**
     * 通用
     * 到货登记扫描到货单。返回基础信息和采购单号
     *
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<ScanInWareOrderResponse>> scanInWareOrder(@Body BaseRequest<ScanInWareOrderRequest> baseRequest);

    /**
     * 收货扫描容器
     *
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<ScanContainerResponse>> scanContainer(@Body BaseRequest<ScanContainerRequest> baseRequest);

    /**
     * Takes a CreateContainerRequest but declares ScanContainerResponse as its payload, the same
     * class that scanContainer returns. A caller can handle a newly created container and a
     * scanned one through the same response path. Any field change in ScanContainerResponse alters
     * how both replies are parsed.
     */
    @POST("app")
    Observable<ApiResponse<ScanContainerResponse>> createContainer(@Body BaseRequest<CreateContainerRequest> baseRequest);

    /**
     * 步骤3扫描物料条码后解析物料P/N,获取基础信息
     *
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<ScanMaterielResponse>> scanMateriel(@Body BaseRequest<ScanMaterielRequest> baseRequest);

    /**
     * 收货步骤4扫描容器
     *
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<SubmitOutParamDto>> submitIn(@Body BaseRequest<SubmitInParamDto> baseRequest);

    /**
     * 检验拆集容器号
     *
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<Void>> checkContainerMix(@Body BaseRequest<CheckContainerMix> baseRequest);

    /**
     * 获取拆集容器信息或托盘信息
     *
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<PackageLevelResponse>> getPackageLevel(@Body BaseRequest<PackageLevelRequest> baseRequest);

    /**
     * 仓库货物配置
     *
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<AllotWareResponse>> allotWare(@Body BaseRequest<AllotWareRequest> baseRequest);

    /**
     * 获取默认收货仓
     *
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<EnumResponse>> getEnum(@Body BaseRequest<EnumRequest> baseRequest);

    /**
     * 获取仓库枚举列表
     *
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<EnumList>> getEnumList(@Body BaseRequest<EnumRequest> baseRequest);

    /**
     * 保存修订质检信息
     *
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<CheckWareResponse>> checkWare(@Body BaseRequest<CheckWareRequest> baseRequest);

    /**
     * 收货问询对应仓库信息
     *
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<ConsultWareResponse>> consultWare(@Body BaseRequest<ConsultWareRequest> baseRequest);



    /**
     * 收货校验标签P/N码
     *
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<Object>> checkTagZk(@Body BaseRequest<CheckTagZKInParamDto> baseRequest);

    /**
     * 步骤1扫描复核任务号，返回复核信息
     *
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<ScanPnResponse>> scanCheckTag(@Body BaseRequest<WmDoCheckScanTagInParamDto> baseRequest);

    /**
     * 盘点扫描复核任务号，返回复核信息
     *
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<GetStoreTagOutParamDto>> getStoreTag(@Body BaseRequest<GetStoreTagInParamDto> baseRequest);



    /**
     * 收货校验包条码IPO作业单
     *
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<Object>> checkTagIto(@Body BaseRequest<CheckTagItoInParamDto> baseRequest);




    /**
     * 步骤1输入盘点单号，返回盘点基础信息
     *
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<CheckPdNumResponse>> checkPdNum(@Body BaseRequest<CheckPdNumRequest> baseRequest);

    /**
     * 步骤2扫描物料条码后解析物料P/N，并判断物料是否存在于容器中
     *
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<PdScanPnResponse>> scanPdPn(@Body BaseRequest<PdScanPnRequest> baseRequest);

    /**
     * 步骤5提交本次盘点数据
     *
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<Void>> submitPd(@Body BaseRequest<PdSubmitRequest> baseRequest);




    /**
     * 步骤1输入容器号，返回容器任务列表
     *
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<ContainerTaskResponse>> getContainerTask(@Body BaseRequest<ContainerTaskRequest> baseRequest);

    /**
     * 步骤2获取系统库存量
     *
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<GetStockResponse>> getStock(@Body BaseRequest<GetStockRequest> baseRequest);

    /**
     * 步骤3创建批属性码
     *
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<CreateBatchPropertyResponse>> createBatchProperty(@Body BaseRequest<CreateBatchPropertyRequest> baseRequest);

    /**
     * Posts a GetCustRequest and parses a GetCustResponse, both from the stocktaking dto package
     * used by getContainerTask, getStock and createBatchProperty just above. Nothing here makes
     * this call depend on those, and it can be subscribed on its own.
     */
    @POST("app")
    Observable<ApiResponse<GetCustResponse>> getCust(@Body BaseRequest<GetCustRequest> baseRequest);


    /**
     * 托盘回库之校验移入容器
     *
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<CheckMoveInContainerResponse>> checkMoveInContainer(@Body BaseRequest<CheckMoveInContainerRequest> baseRequest);

    /**
     * 托盘回库之校验被移动容器
     *
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<CheckMoveOutContainerResponse>> checkMoveOutContainer(@Body BaseRequest<CheckMoveOutContainerRequest> baseRequest);

    /**
     * 托盘回库之确认
     *
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<TphkSubmitResponse>> submitTphk(@Body BaseRequest<TphkSubmitRequest> baseRequest);

    /**
     * RK校验标签P/N码
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<ApiResponse>> checkTagRk(@Body BaseRequest<CheckTagRKInParamDto> baseRequest);

    /**
     * 拣鸥的校验容器
     *
     * @return
     * @param baseRequest
     */
    @POST("app")
    Observable<ApiResponse<CheckPxCodeResponse>> checkPxCode(@Body BaseRequest<CheckPxCodeRequest> baseRequest);

    /**
     *拣鸥的校验物料
     *
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<PxScanPnResponse>> scanPxPn(@Body BaseRequest<PxScanPnRequest> baseRequest);


    /**
     * 到货登记确认拣鸥提交的入库
     *
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse> submitPinXiang(@Body BaseRequest<PinXiangSubmitDto> baseRequest);


    /**
     * スマ上架校验上架ID
     *
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<CheckPutawayIdOutParam>> checkPutawayId(@Body BaseRequest<ScanSjNumRequest> baseRequest);

    /**
     * スマ上架扫描容器号
     *
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<ScanSjContainerResponse>> scanSjContainer(@Body BaseRequest<ScanSjContainerRequest> baseRequest);

    /**
     * 上架动作
     *
     * @param baseRequest
     * @return
     */
    @POST("app")
    Observable<ApiResponse<SjConfirmResponse>> confirmPutaway(@Body BaseRequest<ConfirmPutawayRequest> baseRequest);

    /**
     * Posts a CheckPlateRequest and reads a CheckPlateResponse. This method and the next three use
     * request and response classes from the orderreceive dto package, and each of those classes is
     * bound to exactly one method.
     */
    @POST("app")
    Observable<ApiResponse<CheckPlateResponse>> checkPlate(@Body BaseRequest<CheckPlateRequest> baseRequest);

    /**
     * Sends an OrderCheckPnRequest and parses an OrderCheckPnResponse. It shares only the common
     * "app" path and BaseRequest envelope with checkPlate, so either call can be subscribed
     * without the other having run.
     */
    @POST("app")
    Observable<ApiResponse<OrderCheckPnResponse>> orderCheckPn(@Body BaseRequest<OrderCheckPnRequest> baseRequest);

    /**
     * Posts an AskRoadwayRequest and reads the answer as AskRoadwayResponse. Like every query here
     * it holds no result between calls. Each subscription asks the server again, and an error
     * arrives through onError.
     */
    @POST("app")
    Observable<ApiResponse<AskRoadwayResponse>> askRoadway(@Body BaseRequest<AskRoadwayRequest> baseRequest);

    /**
     * Submits an LTKOrderSubmitRequest and, unlike submit calls such as submitPd or submitBz,
     * receives a typed payload, LTKOrderSubmitResponse, rather than the project Void. A
     * re-subscription posts the order again.
     */
    @POST("app")
    Observable<ApiResponse<LTKOrderSubmitResponse>> submitLTKOrder(@Body BaseRequest<LTKOrderSubmitRequest> baseRequest);
}
