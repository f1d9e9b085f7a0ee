/*
 * Lists rollback tasks from the server and opens PickingActivity for the tapped task. The whole
 * RollbackTaskDetailRequest is passed under the extra key "RollbackTaskDetailRequest". The fetch
 * sits in onResume rather than initData, which is left empty.
 */
package com.sylavik.k3.wms.ui.warehousing.backwards

import android.content.Intent
import android.os.Bundle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.api.ServiceManager
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.model.HandOverPageRequest
import com.sylavik.k3.wms.model.RollBackList
import com.sylavik.k3.wms.model.RollbackTaskDetailRequest
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.ResponseCallback
import com.zhou.framework.net.SubscriberWrapper
import kotlinx.android.synthetic.main.activity_rollback_list.*

/**
 * Rollback tasks with items still to pick; a tap picks the task's items in PickingActivity. The
 * list is read again whenever the screen shows, so finished tasks drop out.
 */
class RollbackListActivity : BaseToolbarActivity() {
    // Starts with null data, which BaseQuickAdapter treats as an empty list, so the screen shows
    // no rows until the first response arrives.
    private val adapter = object : BaseQuickAdapter<RollbackTaskDetailRequest, BaseViewHolder>(R.layout.item_rollback_task, null) {
        override fun convert(helper: BaseViewHolder, item: RollbackTaskDetailRequest) {
            helper.setText(R.id.tv_task_id, item.rollbackTaskId)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_rollback_list

    override fun initView(savedInstanceState: Bundle?) {
        rv_rollback_task.adapter = adapter
        // position indexes adapter.data, so the tapped row's own object is what goes into the
        // extra.
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(this, PickingActivity::class.java)
                    .putExtra("RollbackTaskDetailRequest", adapter.data[position]))
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun onResume() {
        super.onResume()
        // Sends a HandOverPageRequest with its default values.
        ServiceManager.getApiService().getRollBackList(BaseRequest("AppZkGetRollbackTaskList", HandOverPageRequest()))
                .subscribe(SubscriberWrapper(object : ResponseCallback<RollBackList>(this) {
                    override fun onSuccess(data: RollBackList) {
                        // setNewData replaces the list instead of appending to it, so each resume
                        // shows only the latest server list.
                        adapter.setNewData(data.list)
                    }
                }))
    }
}
