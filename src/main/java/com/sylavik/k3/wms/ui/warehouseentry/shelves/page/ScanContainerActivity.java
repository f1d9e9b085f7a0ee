/*
 * Lets an operator scan container codes into a list, checks each one with the server, then
 * confirms put-away of the whole list at the place given by the launching intent. An Enter key-up
 * on the scan field starts the check. Only once the server accepts a container is its id appended
 * to containerIds, which feeds the adapter, and its response stored in containerResponses. The
 * Sure button reads both collections to build one confirmation request and closes the screen on
 * success. While a row is swiped, the count label is refreshed from the adapter's data.
 */
package com.sylavik.k3.wms.ui.warehouseentry.shelves.page;

import android.graphics.Canvas;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemSwipeListener;
import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.api.ServiceManager;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.model.ConfirmPutawayRequest;
import com.sylavik.k3.wms.ui.warehouseentry.shelves.adapter.ContainerIdRvAdapter;
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.ScanSjContainerRequest;
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.ScanSjContainerResponse;
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.SjConfirmRequest;
import com.sylavik.k3.wms.ui.warehouseentry.shelves.dto.SjConfirmResponse;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.net.ApiException;
import com.zhou.framework.net.ResponseCallback;
import com.zhou.framework.net.SubscriberWrapper;
import com.zhou.framework.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanContainerActivity extends BaseToolbarActivity implements View.OnKeyListener, OnItemSwipeListener {


    /**
     * The four views are assigned by ScanContainerActivity_ViewBinding, so they are null before
     * binding and after unbind.
     */
    @BindView(R.id.et_container_id)
    NoAutoPopInputMethodEditText etContainerId;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.sure_btn)
    Button sureBtn;
    @BindView(R.id.etNumber)
    TextView etNumber;


    private ContainerIdRvAdapter adapter;
    /**
     * Accepted container ids in scan order; onKey rejects duplicates, and this list is handed to
     * the adapter as its data.
     */
    private List<String> containerIds = new ArrayList<>();
    /**
     * Server response per container id, filled only on a successful scan; submitPutaway reads
     * placeId and putawayId from it for each id in containerIds.
     */
    private Map<String, ScanSjContainerResponse> containerResponses = new HashMap<>();

    /**
     * Read from the intent extras under the key placeId; stays null when the intent has no extras,
     * and is sent as realPlaceId for every container.
     */
    private String placeId;

    /**
     * Focuses the scan field so input lands there at once, then attaches the adapter's
     * drag-and-swipe callback through an ItemTouchHelper, switches swiping on and registers this
     * activity as the swipe listener.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        etContainerId.setOnKeyListener(this);
        etContainerId.requestFocus();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new ContainerIdRvAdapter(R.layout.container_rv_item, containerIds);
        recyclerView.setAdapter(adapter);

        ItemDragAndSwipeCallback itemDragAndSwipeCallback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(itemDragAndSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
        adapter.enableSwipeItem();
        adapter.setOnItemSwipeListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            placeId = bundle.getString("placeId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_place_container_scan;
    }

    @OnClick(R.id.sure_btn)
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.sure_btn) {
            // An empty list is refused with a toast and no request is sent.
            if (containerIds.isEmpty()){
                ToastUtils.showError(R.string.scan_container1);
            }else {
                submitPutaway();
            }

        }
    }

    /**
     * Acts only on Enter key-up, so the down and up events of one Enter press start a single
     * lookup. Returns true only when the scan is refused; after starting a query it falls through
     * and returns false.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            switch (v.getId()) {
                case R.id.et_container_id:
                    onKeyDownselectAll(etContainerId);
                    String containerId = etContainerId.getText().toString();
                    if (TextUtils.isEmpty(containerId)) {
                        ToastUtils.showError(R.string.scan_container1);
                        return true;
                    } else if (!containerIds.isEmpty()) {
                        // Linear check against accepted ids: with [A1, B2] in the list, scanning
                        // B2 shows container_a_scan and sends nothing, while scanning C3 goes on
                        // to queryContainer.
                        for (String id : containerIds) {
                            if (TextUtils.equals(id, containerId)) {
                                ToastUtils.showError(R.string.container_a_scan);
                                return true;
                            }
                        }
                        queryContainer(containerId);
                    } else {
                        queryContainer(containerId);
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * The id is added only in onSuccess, so a refused or failed lookup leaves the list and the
     * count unchanged.
     */
    public void queryContainer(final String containerId) {
        showProgressDialog(getResources().getString(R.string.in_progress));
        ScanSjContainerRequest scanSjContainerRequest = new ScanSjContainerRequest();
        scanSjContainerRequest.setContainerId(containerId);
        BaseRequest<ScanSjContainerRequest> request = new BaseRequest<>("AppRkPutGetContainerByNoorder");
        request.setData(scanSjContainerRequest);
        ServiceManager.getApiService().scanSjContainer(request)
                .subscribe(new SubscriberWrapper(new ResponseCallback<ScanSjContainerResponse>() {
                    @Override
                    protected void onSuccess(ScanSjContainerResponse response) {
                        // Refocusing and selecting the text lets the next scan overwrite the
                        // previous code.
                        etContainerId.requestFocus();
                        selectAllText(etContainerId);
                        dismissProgressDialog();
                        containerIds.add(containerId);
                        adapter.notifyDataSetChanged();
                        containerResponses.put(containerId, response);
                        ToastUtils.showMessage(R.string.can_use);
                        // The count comes from the list, so a swiped-out container is not counted.
                        showContainerCount(containerIds.size());
                    }

                    @Override
                    protected void onError(ApiException error) {
                        dismissProgressDialog();
                        etContainerId.requestFocus();
                        ToastUtils.showMessage(error.getErrorMessage());
                        super.onError(error);
                    }
                }));
    }

    private void showContainerCount(int count) {
        etNumber.setText(String.valueOf(count));
    }

    /**
     * Builds one SjConfirmRequest per id in list order, pairing the placeId stored from that
     * container's scan response with this screen's placeId as realPlaceId; the container id fills
     * both containerId and realContainerId.
     */
    public void submitPutaway() {
        showProgressDialog(R.string.in_progress);
        ConfirmPutawayRequest request = new ConfirmPutawayRequest();
        List<SjConfirmRequest> list = new ArrayList<>();
        for (String containerId : containerIds) {
            ScanSjContainerResponse response = containerResponses.get(containerId);
            SjConfirmRequest confirmRequest = new SjConfirmRequest();
            confirmRequest.setContainerId(containerId);
            confirmRequest.setRealContainerId(containerId);
            confirmRequest.setPlaceId(response.getPlaceId());
            confirmRequest.setRealPlaceId(placeId);
            confirmRequest.setPutawayId(response.getPutawayId());
            list.add(confirmRequest);
        }
        request.setContainerList(list);
        BaseRequest<ConfirmPutawayRequest> baseRequest = new BaseRequest<>("AppRkConfirmPutawayByContainer");
        baseRequest.setData(request);
        ServiceManager.getApiService().confirmPutaway(baseRequest)
                .subscribe(new SubscriberWrapper(new ResponseCallback<SjConfirmResponse>(this) {
                    @Override
                    protected void onSuccess(SjConfirmResponse response) {
                        ToastUtils.showMessage(R.string.success);
                        dismissProgressDialog();
                        finish();
                    }

                    @Override
                    protected void onError(ApiException error) {
                        dismissProgressDialog();
                        ToastUtils.showError(error.getErrorMessage());
                        super.onError(error);
                    }
                }));
    }

    @Override
    public void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos) {

    }

    @Override
    public void clearView(RecyclerView.ViewHolder viewHolder, int pos) {

    }

    /**
     * Only shows a toast; the count is refreshed in onItemSwipeMoving, not here.
     */
    @Override
    public void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos) {
        ToastUtils.showMessage(R.string.delete_suc);
    }

    /**
     * Paints the swiped row's canvas red, and on each movement sets the count to the size of the
     * adapter's data.
     */
    @Override
    public void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive) {
        canvas.drawColor(ContextCompat.getColor(mContext, R.color.red));
        //每滑动一次，便重置一下
        showContainerCount(adapter.getData().size());
    }
}
