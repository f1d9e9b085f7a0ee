/*
 * Loads a pick task by the entered number, then hands it to the single-piece or the mixed
 * confirming screen according to the task's sortFlag. The task goes into the matching singleton
 * before that screen starts. When the screen returns RESULT_OK, the task it left in the same
 * singleton is started again, so picking repeats until a screen returns without OK. The mixed
 * field, set on each load, decides which singleton is read back.
 */
package com.sylavik.k3.wms.ui.stockout.singlepicking;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.api.ServiceManager;
import com.sylavik.k3.wms.base.BaseRequest;
import com.sylavik.k3.wms.model.GetPickTaskRequset;
import com.sylavik.k3.wms.model.GetPickTaskResponse;
import com.sylavik.k3.wms.ui.stockout.mixpicking.MixConfirmGoods2Activity;
import com.sylavik.k3.wms.ui.stockout.mixpicking.data.MixPickingSingleton;
import com.sylavik.k3.wms.ui.stockout.singlepicking.data.SinglePickingSingleton;
import com.sylavik.k3.wms.util.SpUtils;
import com.sylavik.k3.wms.view.NoAutoPopInputMethodEditText;
import com.sylavik.k3.wms.view.ViewUtils;
import com.zhou.framework.baseui.BaseToolbarActivity;
import com.zhou.framework.net.ResponseCallback;
import com.zhou.framework.net.SubscriberWrapper;

import kotlin.Unit;

/**
 * 拣货: a pick task number loads the task's first rows, which the single or the mixed picking
 * screen works; when it returns with more rows, they are worked the same way.
 */
public class GetPickTaskActivity extends BaseToolbarActivity {
    /**
     * Request code that ties onActivityResult to the picking screens started here.
     */
    private static final int PICK_REQUEST = 1;
    private NoAutoPopInputMethodEditText etPickTaskNum;
    /** Whether the task's answer asked for mixed picking (sortFlag "1"). */
    private boolean mixed;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_get_pick_task;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        etPickTaskNum = findViewById(R.id.et_pick_task_num);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The bound input action validates the field and passes its number to loadPickTask.
        ViewUtils.bindInputBehavior(etPickTaskNum, true, () -> {
            ViewUtils.checkInput(this, etPickTaskNum, R.string.pick_task_num_hint, this::loadPickTask);
            return Unit.INSTANCE;
        });
    }

    /**
     * Returns Unit so it fits the Kotlin function type of the method reference used in initData.
     */
    private Unit loadPickTask(String pickTaskNum) {
        showProgressDialog(R.string.in_progress);
        BaseRequest<GetPickTaskRequset> request = new BaseRequest<>("AppCkGetPickTask", new GetPickTaskRequset(pickTaskNum));
        ServiceManager.getApiService().getPickTask(request)
                .subscribe(new SubscriberWrapper<>(new ResponseCallback<GetPickTaskResponse>(this) {
                    @Override
                    protected void onSuccess(GetPickTaskResponse task) {
                        // The number and operator are written to preferences only after a
                        // successful load.
                        SpUtils.getInstance().putString("PICK_TASK_NUM", pickTaskNum);
                        SpUtils.getInstance().putLong("OPERATORID", task.getOperatorId());
                        // Any value other than "1", null included, selects single-piece picking.
                        mixed = TextUtils.equals(task.getSortFlag(), "1");
                        if (mixed) {
                            // The mixed holder also gets the task number and operator; the
                            // single-piece holder gets neither here.
                            MixPickingSingleton.getInstance().setTaskNum(pickTaskNum);
                            MixPickingSingleton.getInstance().setOperatorId(task.getOperatorId());
                        }
                        // mixed must be set first, since startPicking branches on it.
                        startPicking(task);
                    }
                }));
        return Unit.INSTANCE;
    }

    /**
     * Stores the task and its customer ids in the holder that matches mixed, then starts the
     * confirming screen for a result.
     */
    private void startPicking(GetPickTaskResponse task) {
        if (mixed) {
            MixPickingSingleton.getInstance().setPickTask(task);
            MixPickingSingleton.getInstance().setCustIds(task.getCustIds());
            jumpActivityForResult(this, MixConfirmGoods2Activity.class, PICK_REQUEST);
        } else {
            SinglePickingSingleton.getInstance().setPickTask(task);
            SinglePickingSingleton.getInstance().setCustIds(task.getCustIds());
            jumpActivityForResult(this, ConfirmGoods2Activity.class, PICK_REQUEST);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picking screen left the next rows of the task in its singleton.
        if (requestCode == PICK_REQUEST && resultCode == Activity.RESULT_OK) {
            // Reads back from the holder chosen by the same mixed flag, so the flag has to match
            // the screen that just returned.
            startPicking(mixed ? MixPickingSingleton.getInstance().getPickTask() : SinglePickingSingleton.getInstance().getPickTask());
        }
    }
}
