/*
 * Lets the user type or scan a pick order id and looks up its batch review on the server. The
 * confirm button and the Enter key on the input field both reject empty text and then call
 * submitPickOrder. A result with at least one do list entry opens ConfirmItemActivity or
 * DoListActivity, chosen by isSsOrMu, and passes the result and the id as extras.
 */
package com.sylavik.k3.wms.ui.stockout.batchreview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.api.ServiceManager;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.model.BatchReviewInfo;
import com.sylavik.k3.wms.model.BatchReviewRequest;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.net.ApiException;
import com.zhou.framework.net.ResponseCallback;
import com.zhou.framework.net.SubscriberWrapper;
import com.zhou.framework.util.ToastUtils;

public class ScanPickOrderActivity extends BaseToolbarActivity implements View.OnKeyListener{

    @BindView(R.id.et_pick_id)
    NoAutoPopInputMethodEditText etPickId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_batch_review;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Enter on this field is handled by this activity's onKey.
        etPickId.setOnKeyListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @OnClick(R.id.bt_confirm)
    public void onClick() {
        String pickOrderId = etPickId.getText().toString();
        // Empty input shows the hint string as an error and sends nothing.
        if (TextUtils.isEmpty(pickOrderId)) {
            ToastUtils.showError(getResources().getString(R.string.pick_order_num_hint));
            return;
        }
        submitPickOrder(pickOrderId);
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-up half of Enter is acted on, so one press submits once even though both
        // down and up reach this method.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            if (v.getId() == R.id.et_pick_id) {
                String pickOrderId = etPickId.getText().toString();
                if (TextUtils.isEmpty(pickOrderId)) {
                    ToastUtils.showError(getResources().getString(R.string.pick_order_num_hint));
                    return true;
                }
                submitPickOrder(pickOrderId);
            }
            // Every Enter key-up is consumed, including on empty input. Enter key-downs and all
            // other keys return false and pass on to the field.
            return true;
        }
        return false;
    }

    /**
     * pickOrderId is final so the callback can put it into the bundle after the response arrives.
     */
    private void submitPickOrder(final String pickOrderId) {
        showProgressDialog(R.string.in_progress);
        // Request tagged AppCkBatchReviewTask, carrying only the pick order id.
        BaseRequest<BatchReviewRequest> request = new BaseRequest<>("AppCkBatchReviewTask");
        BatchReviewRequest batchReviewRequest = new BatchReviewRequest();
        batchReviewRequest.setPickOrderId(pickOrderId);
        request.setData(batchReviewRequest);
        ServiceManager.getApiService().getBatchReview(request)
                .subscribe(new SubscriberWrapper<>(new ResponseCallback<BatchReviewInfo>(this) {
                    @Override
                    protected void onSuccess(BatchReviewInfo data) {
                        dismissProgressDialog();
                        // Navigation needs a non-null result with a non-empty do list; otherwise
                        // no screen is opened.
                        if (data != null && data.getDoList() != null && data.getDoList().size() > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("batchReviewData", data);
                            bundle.putString("batchReviewDataId", pickOrderId);
                            // isSsOrMu true opens ConfirmItemActivity and false opens
                            // DoListActivity. Both receive the keys batchReviewData and
                            // batchReviewDataId.
                            jumpActivity(mContext, data.isSsOrMu() ? ConfirmItemActivity.class : DoListActivity.class, bundle);
                        } else {
                            ToastUtils.showMessage("");
                        }
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // The parent handling runs first and then the progress dialog is closed,
                        // leaving the input in place for another try.
                        super.onError(e);
                        dismissProgressDialog();
                    }
                }));
    }

}
