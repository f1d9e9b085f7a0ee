/*
 * Reads a container id from an edit field that a scanner or keyboard ends with Enter. It asks the
 * server for the stock held in that container and, when rows come back, opens StorageActivity with
 * the whole response in a bundle. A progress dialog is shown while the request runs and is
 * dismissed on both success and error. Empty input or an empty result shows a toast and leaves the
 * user on this screen.
 */
package com.sylavik.k3.wms.ui.warehousing.storage.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.api.ServiceManager;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.model.StorageRequest;
import com.sylavik.k3.wms.model.StorageResponse;
import com.sylavik.k3.wms.ui.warehousing.storage.StorageActivity;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;
import com.zhou.framework.baseui.BaseLoadFragment;
import com.zhou.framework.net.ApiException;
import com.zhou.framework.net.ResponseCallback;
import com.zhou.framework.net.SubscriberWrapper;
import com.zhou.framework.util.ToastUtils;

public class ContainerFragment extends BaseLoadFragment implements View.OnKeyListener {
    @BindView(R.id.et_container_id)
    NoAutoPopInputMethodEditText etContainerId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_storage_container_scan;
    }

    @Override
    protected void initView(View view, Bundle state) {
        // The key listener is the only trigger for a lookup; focusing the field lets scanned Enter
        // keys arrive here at once.
        etContainerId.setOnKeyListener(this);
        etContainerId.requestFocus();
    }

    @Override
    public void initData(Bundle state) {

    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {

        // Only the key-up of Enter acts, so a single press sends one request rather than one for
        // down and one for up.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            switch (v.getId()) {
                case R.id.et_container_id:
                    // An empty field is consumed with a hint toast and no request.
                    if (TextUtils.isEmpty(etContainerId.getText())) {
                        ToastUtils.showMessage(R.string.container_id_hint);
                        return true;
                    }
                    requestContainer(etContainerId.getText().toString());
                    break;
            }
            // Every Enter key-up is consumed, even after a request, so the view's own Enter
            // handling does not run.
            return true;
        }

        // Other keys, and the key-down of Enter, fall through to normal handling.
        return false;
    }


    /**
     * Wraps the id in a StorageRequest under the function name "AppGetHouseStockMater" and sends
     * it. The callback is built with this fragment, and its success and error paths each dismiss
     * the dialog opened here.
     */
    private void requestContainer(String containerId) {
        showProgressDialog(R.string.in_progress);
        BaseRequest<StorageRequest> request = new BaseRequest<>("AppGetHouseStockMater");
        request.setData(new StorageRequest(containerId));
        ServiceManager.getApiService().getStorage(request).subscribe(new SubscriberWrapper(new ResponseCallback<StorageResponse>(this) {
            @Override
            protected void onSuccess(StorageResponse data) {
                ContainerFragment.this.dismissProgressDialog();
                // An empty list keeps the user here with a toast. getList must not return null, or
                // size throws.
                if (data.getList().size() == 0) {
                    ToastUtils.showMessage(R.string.container_no_mate);
                    return;
                }

                Bundle bundle = new Bundle();
                // The bundle key is the same string as the request name, so whichever screen reads
                // the response must use that exact key.
                bundle.putSerializable("AppGetHouseStockMater", data);
                ContainerFragment.this.jumpActivity(StorageActivity.class, bundle);

            }

            @Override
            protected void onError(ApiException e) {
                ContainerFragment.this.dismissProgressDialog();
                // The dialog is dismissed before the base error handling runs.
                super.onError(e);
            }
        }));
    }
}
