/*
 * First step for each box in the review. The user scans or types a box number and the server
 * checks it against the mergetag. On success, the material scan screen opens with the same
 * mergetag, the review response and the box number. Enter on key-up and the confirm button both
 * run the same check. The screen finishes itself after the jump, so going back does not return
 * here.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck.page;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.api.ServiceManager;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.ScanBoxNumRequest;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.dto.ScanMergeOrderResponse;
import com.sylavik.k3.wms.view.ViewUtils;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.net.ResponseCallback;
import com.zhou.framework.net.SubscriberWrapper;
import com.zhou.framework.util.ToastUtils;

/**
 * 发货复核: 扫描或输入箱号, 校验可用后进入物料复核
 */
public class FScanBoxNumActivity extends BaseToolbarActivity implements View.OnKeyListener {
    private EditText boxNumEt;
    private String mergetag;
    private ScanMergeOrderResponse scanMergeOrderResponse;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fscan_box_num;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        boxNumEt = findViewById(R.id.box_num_et);
        boxNumEt.setOnKeyListener(this);
        findViewById(R.id.sure_btn).setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Both extras come from the caller; the same keys are written again when this screen
        // forwards to the material screen, so the names must stay in step.
        mergetag = getIntent().getStringExtra("mergeOrderNum");
        scanMergeOrderResponse = (ScanMergeOrderResponse) getIntent().getSerializableExtra("scanMergeOrderResponse");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sure_btn) {
            checkBoxNum();
        }
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only the key-up of Enter triggers the check, so one press sends one request; the
        // key-down and other keys return false and keep their default handling.
        if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            checkBoxNum();
            return true;
        }
        return false;
    }

    /**
     * 检查箱号 是否存在并且可用
     */
    private void checkBoxNum() {
        // Stops without any request when checkEmpty returns true for the field.
        if (ViewUtils.checkEmpty(boxNumEt, R.string.fhdfh_input_box_num)) {
            return;
        }
        final String boxNum = boxNumEt.getText().toString().trim();
        ScanBoxNumRequest request = new ScanBoxNumRequest();
        request.setMergetag(mergetag);
        request.setBoxId(boxNum);
        request.setWmReviewBoxType("CustBox");
        showProgressDialog(R.string.in_progress);
        ServiceManager.getApiService().scanBoxNum(new BaseRequest<>("AppCkWmBoxScanCheck", request))
                .subscribe(new SubscriberWrapper<>(new ResponseCallback<com.sylavik.k3.wms.base.Void>(this) {
                    @Override
                    protected void onSuccess(com.sylavik.k3.wms.base.Void data) {
                        ToastUtils.showMessage(R.string.fhdfh_box_num_can_use);
                        Bundle bundle = new Bundle();
                        bundle.putString("mergeOrderNum", mergetag);
                        bundle.putSerializable("scanMergeOrderResponse", scanMergeOrderResponse);
                        bundle.putString("boxNum", boxNum);
                        jumpActivity(mContext, FScanMaterielActivity.class, bundle);
                        // Finishing after the jump drops this screen from the back stack; the
                        // material screen's change-box action opens a fresh one.
                        finish();
                    }
                }));
    }
}
