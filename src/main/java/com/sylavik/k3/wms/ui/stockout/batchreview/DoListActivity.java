/*
 * Shows the do list of a batch review that ScanPickOrderActivity found, and lets the user confirm
 * the whole batch. initData reads the BatchReviewInfo and the pick order id from the launching
 * intent's extras. The confirm button opens a dialog, and its positive button submits the batch
 * using that id. On success the screen closes; on error it stays open.
 */
package com.sylavik.k3.wms.ui.stockout.batchreview;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.api.ServiceManager;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.base.Void;
import com.sylavik.k3.wms.model.BatchReviewInfo;
import com.sylavik.k3.wms.model.BatchReviewOutDto;
import com.sylavik.k3.wms.model.BatchReviewRequest;
import com.sylavik.k3.wms.ui.stockout.batchreview.adapter.DoListAdapter;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.net.ApiException;
import com.zhou.framework.net.ResponseCallback;
import com.zhou.framework.net.SubscriberWrapper;
import com.zhou.framework.util.ToastUtils;

import java.util.List;

/**
 * @des: 批量复核
 */
public class DoListActivity extends BaseToolbarActivity {

    @BindView(R.id.rlv_detail)
    RecyclerView recylerView;
    /**
     * Pick order id from the extra batchReviewDataId; it is the only value sent when the batch is
     * confirmed.
     */
    private String batchReviewId;//批量复核id

    @Override
    protected int getLayoutId() {
        return R.layout.activity_batch_do_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recylerView.setLayoutManager(layoutManager);
    }

    @Override
    public void initData(Bundle bundle) {
        // ScanPickOrderActivity puts both of these extras when its lookup returns a non-empty do
        // list.
        Bundle extras = getIntent().getExtras();
        BatchReviewInfo batchReviewInfo = (BatchReviewInfo) extras.getSerializable("batchReviewData");
        batchReviewId = extras.getString("batchReviewDataId");
        // The id is stored before this check, so a missing BatchReviewInfo still leaves confirm
        // usable, only with no adapter and an empty list.
        if (batchReviewInfo == null)
            return;
        List<BatchReviewOutDto> list = batchReviewInfo.getDoList();
        DoListAdapter doListAdapter = new DoListAdapter(R.layout.item_do_list, list);
        recylerView.setAdapter(doListAdapter);
    }

    @OnClick(R.id.bt_confirm)
    public void showConfirmDialog() {
        // Submission waits for explicit confirmation, and the negative button does nothing.
        new MaterialDialog.Builder(mContext)
                .title(R.string.submit_review)
                .content(R.string.all_review)
                .positiveText(R.string.abs_ok)
                .negativeText(R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        submitBatchReview();
                    }
                })
                .build().show();
    }

    /**
     * 提交批量复核
     */
    private void submitBatchReview() {
        // Both callbacks below dismiss this progress dialog, on success and on error.
        showProgressDialog(R.string.loading);
        BatchReviewRequest batchReviewRequest=new BatchReviewRequest(batchReviewId);
        // The untyped BaseRequest is tagged AppCkConfirmBatch and carries only the pick order id.
        BaseRequest request = new BaseRequest("AppCkConfirmBatch",batchReviewRequest);
        ServiceManager.getApiService().submitBatchReview(request)
                .subscribe(new SubscriberWrapper<Void>(new ResponseCallback<Void>(this) {
                    @Override
                    protected void onSuccess(Void data) {
                        dismissProgressDialog();
                        ToastUtils.showMessage(R.string.check_success);
                        // finish closes this screen after the success toast.
                        finish();
                    }

                    @Override
                    protected void onError(ApiException e) {
                        // super.onError runs first and the progress dialog is closed afterwards.
                        // The screen stays open so confirm can be tried again.
                        super.onError(e);
                        dismissProgressDialog();
                    }
                }));
    }

}
