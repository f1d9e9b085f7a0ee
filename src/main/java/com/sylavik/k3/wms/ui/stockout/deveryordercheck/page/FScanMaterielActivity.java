/*
 * Material scanning for one box of the review. Each scan goes to the server. A reply with tag
 * configs hands the request and response to the label scan screen, whose result then sets the
 * counters; a plain reply updates the counters here and, once everything is done, starts
 * finishing. Changing box and finishing both call the same StartInputBoxMail request and differ
 * only in lastbox. Finishing may ask for a waybill number, checked against the configured pattern,
 * before the finish request. Box label printing follows the printInstall preferences and never
 * blocks the next step.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.page;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.api.ServiceManager;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.AfterAllFinishRequest;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.AskPrintDataRequest;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.AskPrintDataResponse;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.IfNeedTransOrderRequest;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.IfNeedTransOrderResponse;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.ScanMatInfoDto;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.ScanMergeOrderResponse;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.ScanPnDto;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.ScanPnRequest;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.ScanPnResponse;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.holder.CheckDataHolder;
import com.sylavik.k3.wms.util.DecimalUtils;
import com.sylavik.k3.wms.util.SpUtils;
import com.sylavik.k3.wms.util.bluetoothprint.view.ConnectActivity;
import com.sylavik.k3.wms.view.ViewUtils;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.net.ApiException;
import com.zhou.framework.net.ResponseCallback;
import com.zhou.framework.net.SubscriberWrapper;
import com.zhou.framework.util.ToastUtils;

import java.util.regex.Pattern;

/**
 * 发货复核: 逐个扫描物料, 数量对照出库单; 有标签列的物料进入标签扫描; 换箱或全部复核完成后结束复核,
 * 按打印设置打印箱贴。
 */
public class FScanMaterielActivity extends BaseToolbarActivity implements View.OnKeyListener {
    /**
     * Request code for the label screen; onActivityResult reads that screen's counters only for
     * this code with RESULT_OK.
     */
    private static final int REQUEST_LABEL = 1;

    private EditText scanPnEt;
    private TextView materialTv;
    private TextView alreadyCheckTv;
    private TextView shouldCheckTv;

    private String mergetag;
    private String boxNum;
    private ScanMergeOrderResponse scanMergeOrderResponse;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fscan_materiel;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        scanPnEt = findViewById(R.id.scan_pn_et);
        materialTv = findViewById(R.id.material_tv);
        alreadyCheckTv = findViewById(R.id.already_check_tv);
        shouldCheckTv = findViewById(R.id.should_check_tv);
        scanPnEt.setOnKeyListener(this);
        findViewById(R.id.change_box_btn).setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mergetag = getIntent().getStringExtra("mergeOrderNum");
        boxNum = getIntent().getStringExtra("boxNum");
        scanMergeOrderResponse = (ScanMergeOrderResponse) getIntent().getSerializableExtra("scanMergeOrderResponse");

        // Seeds the shared holder for this box so other screens see the same review.
        // getConfirmResponse must already be set, because its config is read here. Clearing the
        // tag code list starts each box with an empty list.
        CheckDataHolder holder = CheckDataHolder.getInstance();
        holder.setMergetag(mergetag);
        holder.setBoxId(boxNum);
        holder.setReviewTaskId(scanMergeOrderResponse.getReviewTaskId());
        holder.setCheckConfig(holder.getConfirmResponse().getCheckConfig());
        holder.getUniqueTagCodes().clear();

        ((TextView) findViewById(R.id.merge_order_tv)).setText(mergetag);
        ((TextView) findViewById(R.id.box_num_tv)).setText(boxNum);
        // 原箱模式没有箱号, 不能换箱
        ViewUtils.setVisible(findViewById(R.id.change_box_btn), !TextUtils.isEmpty(boxNum));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.change_box_btn) {
            changeBox();
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Enter key-up on the scan field sends a scan; on the waybill field inside the dialog it
        // confirms the same way as the OK button. This works because the dialog's edit text is
        // given this activity as its key listener.
        if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            if (view.getId() == R.id.scan_pn_et) {
                scanPn();
            } else if (view.getId() == R.id.trans_order_et) {
                confirmTransOrder(transOrderDialog);
            }
            return true;
        }
        return false;
    }

    /**
     * 扫描物料
     */
    private void scanPn() {
        if (ViewUtils.checkEmpty(scanPnEt, R.string.fhdfh_input_pn)) {
            return;
        }
        final ScanPnRequest request = new ScanPnRequest();
        request.setMergetag(mergetag);
        request.setScanVal(scanPnEt.getText().toString().trim());
        request.setBoxId(boxNum);
        request.setPickOrderId(scanMergeOrderResponse.getPickOrderId());
        request.setReviewTaskId(scanMergeOrderResponse.getReviewTaskId());
        showProgressDialog(R.string.in_progress);
        ServiceManager.getApiService().scanPn(new BaseRequest<>("AppCkWmDoCheckScanPn", request))
                .subscribe(new SubscriberWrapper<>(new ResponseCallback<ScanPnResponse>(this) {
                    @Override
                    protected void onSuccess(ScanPnResponse data) {
                        ScanPnDto dto = data.getScanPnDto();
                        // Only the first material entry is used, for the name and for the
                        // remaining count.
                        ScanMatInfoDto matInfo = dto.getScanMatInfoDtos().get(0);
                        materialTv.setText(matInfo.getMaterial().getMaterialName());
                        // Called on success and on error alike, so the field is ready for the next
                        // scan.
                        onKeyDownselectAll(scanPnEt);
                        // A non-empty tag config list means this material needs label scanning.
                        // The label screen opens for a result and the counters are left for
                        // onActivityResult to fill. A null list is handled like an empty one.
                        if (dto.getTagConfigDtos() != null && !dto.getTagConfigDtos().isEmpty()) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("ScanPnResponse", data);
                            bundle.putSerializable("ScanPnRequest", request);
                            jumpActivityForResult(mContext, FLabelScanActivity.class, REQUEST_LABEL, bundle);
                            return;
                        }
                        // Example: a sumCheckQty of 3 and a scanQty of 1 show 4 checked; the
                        // remaining count is the first entry's lackqty exactly as the server sent
                        // it.
                        alreadyCheckTv.setText(DecimalUtils.toPlainString(dto.getSumCheckQty().add(dto.getScanQty())));
                        shouldCheckTv.setText(DecimalUtils.toPlainString(matInfo.getLackqty()));
                        // Finishing starts only from a plain scan; after a label scan,
                        // onActivityResult does not start it.
                        if (Boolean.TRUE.equals(dto.getAllFinished())) {
                            finishCheck();
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // Calls super first so the base error handling still runs before the field
                        // is reset.
                        super.onError(e);
                        onKeyDownselectAll(scanPnEt);
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled label screen or missing data leaves the counters as they were; the extras
        // are shown exactly as the label screen sent them.
        if (requestCode == REQUEST_LABEL && resultCode == RESULT_OK && data != null) {
            alreadyCheckTv.setText(data.getStringExtra("alreadyCheckNum"));
            shouldCheckTv.setText(data.getStringExtra("shouldCheck"));
            onKeyDownselectAll(scanPnEt);
        }
    }

    /**
     * 换箱: 当前箱封箱 (不是最后一箱), 即时打印时打印箱贴, 再扫描下一箱号
     */
    private void changeBox() {
        IfNeedTransOrderRequest request = new IfNeedTransOrderRequest();
        // lastbox false closes this box without finishing the review; finishCheck sends the same
        // action with true.
        request.setLastbox(false);
        request.setBoxId(boxNum);
        showProgressDialog(R.string.in_progress);
        ServiceManager.getApiService().checkNeedTransOrder(new BaseRequest<>("StartInputBoxMail", request))
                .subscribe(new SubscriberWrapper<>(new ResponseCallback<IfNeedTransOrderResponse>(this) {
                    @Override
                    protected void onSuccess(IfNeedTransOrderResponse data) {
                        // A result of 0 shows the server's message and keeps the user on this box;
                        // any other value goes on.
                        if (data.getResult() == 0) {
                            ToastUtils.showError(data.getMessage());
                            return;
                        }
                        // Changing box prints only when the timePrintRb preference is on (default
                        // false); printBoxLabel then also needs the box label and
                        // handwritePrintStyle switches.
                        boolean print = SpUtils.getInstance("printInstall").getBoolean("timePrintRb", false);
                        // The continuation reopens the box number screen with the same mergetag
                        // and review response, then closes this one; it runs whether or not a
                        // label is printed.
                        printBoxLabel(print, "handwritePrintStyle", () -> {
                            Bundle bundle = new Bundle();
                            bundle.putString("mergeOrderNum", mergetag);
                            bundle.putSerializable("scanMergeOrderResponse", scanMergeOrderResponse);
                            jumpActivity(mContext, FScanBoxNumActivity.class, bundle);
                            finish();
                        });
                    }
                }));
    }

    /**
     * 全部复核完成: 最后一箱, 需要时输入运单号, 然后完成复核
     */
    private void finishCheck() {
        IfNeedTransOrderRequest request = new IfNeedTransOrderRequest();
        request.setLastbox(true);
        request.setBoxId(boxNum);
        showProgressDialog(R.string.in_progress);
        ServiceManager.getApiService().checkNeedTransOrder(new BaseRequest<>("StartInputBoxMail", request))
                .subscribe(new SubscriberWrapper<>(new ResponseCallback<IfNeedTransOrderResponse>(this) {
                    @Override
                    protected void onSuccess(IfNeedTransOrderResponse data) {
                        // A result of 0 ends the flow only when data is not "2"; with data "2", a
                        // result of 0 still goes on to the waybill step.
                        if (data.getResult() == 0 && !TextUtils.equals(data.getData(), "2")) {
                            ToastUtils.showMessage(data.getMessage());
                            return;
                        }
                        // With a mailNo and waybillGetWay "03", the review finishes directly with
                        // that number. Otherwise the dialog opens, prefilled with mailNo or, when
                        // that is empty, with the waybill number stored in the holder.
                        if (!TextUtils.isEmpty(data.getMailNo()) && TextUtils.equals(data.getWaybillGetWay(), "03")) {
                            submitAutoFinish(data.getMailNo());
                        } else {
                            showTransOrderDialog(TextUtils.isEmpty(data.getMailNo())
                                    ? CheckDataHolder.getInstance().getWaybillNum() : data.getMailNo());
                        }
                    }
                }));
    }

    /**
     * Kept as fields because the Enter handler in onKey confirms through the current dialog and
     * reads the current edit text; each showTransOrderDialog call replaces both.
     */
    private AlertDialog transOrderDialog;

    private EditText transOrderEditText;

    /**
     * 显示输入运单号的对话框
     */
    private void showTransOrderDialog(String mailNo) {
        View view = getLayoutInflater().inflate(R.layout.scan_trans_order_dialog_layout, null);
        transOrderEditText = view.findViewById(R.id.trans_order_et);
        transOrderEditText.setText(mailNo);
        transOrderEditText.setOnKeyListener(this);
        transOrderDialog = new AlertDialog.Builder(this, R.style.AlertDialogStyle)
                .setTitle(R.string.truck_id_hint)
                .setCancelable(false)
                .setView(view)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.sure, null)
                .create();
        // The positive listener is set only after show, because getButton returns the button only
        // once the dialog is shown. Cancel just closes the dialog and submits nothing.
        transOrderDialog.show();
        // 输入不对时对话框不关闭
        transOrderDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(v -> confirmTransOrder(transOrderDialog));
    }

    private void confirmTransOrder(DialogInterface dialog) {
        String trafficNum = transOrderEditText.getText().toString().trim();
        // Empty input keeps the dialog open with a prompt.
        if (TextUtils.isEmpty(trafficNum)) {
            ToastUtils.showError(R.string.truck_id_hint);
            return;
        }
        // An empty configured pattern skips the format check. matches() needs the whole input to
        // fit, so with a digits-only pattern "12AB" is rejected and the dialog stays open.
        String trafficnumReg = CheckDataHolder.getInstance().getCheckConfig().getTrafficnumReg();
        if (!TextUtils.isEmpty(trafficnumReg) && !Pattern.compile(trafficnumReg).matcher(trafficNum).matches()) {
            ToastUtils.showError(R.string.trans_order_prompt2);
            return;
        }
        // The dialog is dismissed only after both checks pass; the finish request then uses the
        // trimmed number.
        dialog.dismiss();
        submitAutoFinish(trafficNum);
    }

    /**
     * 完成复核, 按设置打印最后一箱的箱贴, 回到查询页
     */
    private void submitAutoFinish(String trafficNum) {
        AfterAllFinishRequest request = new AfterAllFinishRequest();
        request.setBoxId(boxNum);
        request.setMergetag(mergetag);
        request.setReviewTaskId(scanMergeOrderResponse.getReviewTaskId());
        request.setTrafficNum(trafficNum);
        showProgressDialog(R.string.in_progress);
        ServiceManager.getApiService().afterAllFinish(new BaseRequest<>("AppCkWmDoCheckAutoFinish", request))
                .subscribe(new SubscriberWrapper<>(new ResponseCallback<com.sylavik.k3.wms.base.Void>(this) {
                    @Override
                    protected void onSuccess(com.sylavik.k3.wms.base.Void data) {
                        ToastUtils.showMessage(R.string.fhdfh_check_finish);
                        // Passing true means finishing ignores the timePrintRb preference, so only
                        // the box label and autoPrintStyle switches decide; the continuation
                        // closes this screen.
                        printBoxLabel(true, "autoPrintStyle", () -> finish());
                    }
                }));
    }

    /**
     * 设置了箱贴且这一时机用蓝牙打印时, 取箱贴数据交给蓝牙打印; 然后继续
     */
    private void printBoxLabel(boolean print, String printStyle, Runnable next) {
        SpUtils spUtils = SpUtils.getInstance("printInstall");
        // Skips the request and continues at once when printing is off, the box number is empty,
        // or either preference switch is off. Example: print true, box B1, box label on but style
        // off runs next immediately.
        if (!print || TextUtils.isEmpty(boxNum) || !spUtils.getBoolean("xiangtieCb", false)
                || !spUtils.getBoolean(printStyle, false)) {
            next.run();
            return;
        }
        AskPrintDataRequest request = new AskPrintDataRequest();
        request.setBoxId(boxNum);
        request.setMergetag(mergetag);
        showProgressDialog(R.string.in_progress);
        ServiceManager.getApiService().askPrintData(new BaseRequest<>("AppCkWmDoCheckPrintData", request))
                .subscribe(new SubscriberWrapper<>(new ResponseCallback<AskPrintDataResponse>(this) {
                    @Override
                    protected void onSuccess(AskPrintDataResponse data) {
                        Bundle bundle = new Bundle();
                        bundle.putString("barcodeNum", boxNum);
                        bundle.putSerializable("print", data);
                        // next runs before the printer connection screen opens, so the change-box
                        // or finish flow carries on and the connection screen shows on top with
                        // the box number and print data.
                        next.run();
                        jumpActivity(mContext, ConnectActivity.class, bundle);
                    }

                    @Override
                    protected void onError(ApiException e) {
                        super.onError(e);
                        // A failed print-data request still runs next, so printing problems never
                        // block changing box or finishing.
                        next.run();
                    }
                }));
    }
}
