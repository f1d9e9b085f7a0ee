/*
 * Android screen for merging storage places: the operator scans source place codes into a
 * swipe-deletable list, scans one target place, then submits them together. Each scanned source is
 * checked with the server and is either added at once or after a confirmation dialog that lists
 * the containers the server returned. The target code is queried so that an unavailable or frozen
 * place clears its field. The nested callback classes hold the activity, hide its progress dialog
 * and call back into its private helpers; a successful submit resets the list and both inputs.
 */
package com.sylavik.k3.wms.ui.warehousing.placemerge

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.sylavik.k3.wms.R
import com.sylavik.k3.wms.api.ServiceManager
import com.sylavik.k3.wms.base.BaseRequest
import com.sylavik.k3.wms.model.BaPlace
import com.sylavik.k3.wms.model.BaPlaceResponse
import com.sylavik.k3.wms.model.CheckMergePlaceResponse
import com.sylavik.k3.wms.model.PlaceMergeRequest
import com.sylavik.k3.wms.model.PlaceMergeResponse
import com.sylavik.k3.wms.model.PlaceModel
import com.sylavik.k3.wms.ui.warehouseentry.shelves.enums.PlaceFrozenStaus
import com.sylavik.k3.wms.ui.warehousing.placemerge.adapter.SourcePlaceAdapter
import com.sylavik.k3.wms.view.ViewUtils
import com.zhou.framework.baseui.BaseToolbarActivity
import com.zhou.framework.net.ApiException
import com.zhou.framework.net.ResponseCallback
import com.zhou.framework.net.SubscriberWrapper
import com.zhou.framework.util.ToastUtils
import com.zhou.framework.interfaces.ProgressView
import kotlinx.android.synthetic.main.activity_place_merge.*

class ScanPlaceActivity : BaseToolbarActivity(), View.OnKeyListener {
    override fun getLayoutId(): Int = R.layout.activity_place_merge
    // Passed to the adapter as its data list in initData, so adapter.addData and swipe-deletes act
    // on it, reset clears it, and submitMerge sends it as the source places.
    private val sourcePlaces: MutableList<String> = ArrayList()
    // Assigned in initData; key handling and callbacks that touch it rely on initData having run
    // first.
    private lateinit var adapter: SourcePlaceAdapter

    // Both inputs route the Enter key to onKey, so scanning into a field triggers its lookup.
    override fun initView(savedInstanceState: Bundle?) {
        et_s_container.setOnKeyListener(this)
        et_t_container.setOnKeyListener(this)
        val mLayoutManager = LinearLayoutManager(this)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        recycler_view.layoutManager = mLayoutManager
    }

    // Swiping a row removes it through the adapter and shows a toast.
    override fun initData(savedInstanceState: Bundle?) {
        adapter = SourcePlaceAdapter(R.layout.item_container_rv, sourcePlaces)
        val itemDragAndSwipeCallback = ItemDragAndSwipeCallback(adapter)
        ItemTouchHelper(itemDragAndSwipeCallback).attachToRecyclerView(recycler_view)
        ViewUtils.setOnSwipeDeleteListener(adapter) { ToastUtils.showMessage(R.string.delete_suc) }
        recycler_view.adapter = adapter
        bt_submit.setOnClickListener { submitMerge() }
    }

    // Acts only on the Enter key's release, so one press starts one lookup. It returns true only
    // for the empty and duplicate cases; after a request starts it still returns false. For
    // example, scanning "A" a second time finds "A" in sourcePlaces, shows a message, keeps focus
    // on the source field and sends no request.
    override fun onKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
            when (view.id) {
                R.id.et_s_container -> {
                    if (TextUtils.isEmpty(et_s_container.text)) {
                        ToastUtils.showError(R.string.source_container_hint)
                        return true
                    }
                    val placeId = et_s_container.text.toString()
                    if (sourcePlaces.contains(placeId)) {
                        ToastUtils.showMessage(getString(R.string.merge_place) + placeId + getString(R.string.merge_place_scan))
                        et_s_container.requestFocus()
                        return true
                    }
                    //检查能否合并
                    checkMergePlace(placeId)
                }
                R.id.et_t_container -> {
                    if (TextUtils.isEmpty(et_t_container.text)) {
                        ToastUtils.showError(R.string.goal_ware_hint)
                        return true
                    }
                    // Only checks the place; submitMerge later reads the field text again and
                    // keeps no result from this query.
                    queryPlace(et_t_container.text.toString())
                }
            }
        }
        return false
    }

    // Sends the place id with the "AppBaGetPlace" action; PlaceQueryCallback handles the reply.
    private fun queryPlace(placeId: String) {
        showProgressDialog(R.string.in_progress)
        val request = BaseRequest<PlaceModel>("AppBaGetPlace")
        request.data = PlaceModel(placeId)
        ServiceManager.getApiService().getBaPlace(request).subscribe(SubscriberWrapper(PlaceQueryCallback(this, this)))
    }

    // A successful reply for an unusable place, or any error after the base handling, clears and
    // refocuses the target field.
    private class PlaceQueryCallback(progressView: ProgressView, private val activity: ScanPlaceActivity) : ResponseCallback<Any>(progressView) {
        override fun onSuccess(data: Any) {
            val response = data as BaPlaceResponse
            activity.dismissProgressDialog()
            if (!activity.isPlaceUsable(response.baPlace)) {
                activity.clearInputs(false)
            }
        }

        override fun onError(e: ApiException) {
            super.onError(e)
            activity.dismissProgressDialog()
            activity.clearInputs(false)
        }
    }

    // Asks the server whether this source can be merged; CheckMergeCallback decides whether to add
    // it at once or ask first.
    private fun checkMergePlace(placeId: String) {
        showProgressDialog(R.string.in_progress)
        val request = BaseRequest<PlaceModel>("AppCheckMergePlace")
        request.data = PlaceModel(placeId)
        ServiceManager.getApiService().checkMergePlace(request).subscribe(SubscriberWrapper(CheckMergeCallback(this, this, placeId)))
    }

    // An error clears the source field, not the target.
    private class CheckMergeCallback(progressView: ProgressView, private val activity: ScanPlaceActivity, private val placeId: String) : ResponseCallback<Any>(progressView) {
        override fun onSuccess(data: Any) {
            val checkMergePlaceResponse = data as CheckMergePlaceResponse
            activity.dismissProgressDialog()
            // With an empty list the place is added directly; with, say, two entries the dialog
            // shows both, and the place is added only if the operator confirms. The source field's
            // text is not cleared on either path.
            if (checkMergePlaceResponse.containerList.size == 0) {
                activity.et_s_container.requestFocus()
                activity.adapter.addData(placeId)
            } else
               activity. showMergeConfirm(placeId, checkMergePlaceResponse.containerList)
        }

        override fun onError(e: ApiException) {
            super.onError(e)
            activity.dismissProgressDialog()
            activity.clearInputs(true)
        }
    }

    // Only the positive button adds placeId; cancelling leaves the list unchanged. The dialog
    // reuses SourcePlaceAdapter with a different row layout to show containerList.
    private fun showMergeConfirm(placeId: String, containerList: MutableList<String>) {
        val materialDialog = MaterialDialog.Builder(mContext).title(R.string.merge_confirm).customView(R.layout.dialog_merge_check, true)
                .positiveText(R.string.abs_ok).negativeText(R.string.abs_cancel).onPositive { _, _ ->
                    et_s_container.requestFocus()
                    adapter.addData(placeId)
                }.build()
        val mLayoutManager = LinearLayoutManager(this)
        mLayoutManager.orientation = LinearLayoutManager.VERTICAL
        // The custom view was set from dialog_merge_check just above, so both non-null assertions
        // rely on that layout containing rlv_merge_check.
        val checkMergeRecyclerView = materialDialog.customView!!.findViewById<RecyclerView>(R.id.rlv_merge_check)!!
        checkMergeRecyclerView.layoutManager = mLayoutManager
        val checkMergeAdapter = SourcePlaceAdapter(R.layout.item_check_merge, containerList)
        checkMergeRecyclerView.adapter = checkMergeAdapter
        materialDialog.show()
    }

    // A place is rejected when it is not available, or when its frozen state equals the All or UP
    // id; both cases show the same error, and any other frozen value passes.
    private fun isPlaceUsable(place: BaPlace): Boolean {
        if (!place.isPlaceAvailable) {
            ToastUtils.showError(R.string.pacle_cant_use)
            return false
        } else if (place.placeFrozen == PlaceFrozenStaus.All.id || place.placeFrozen == PlaceFrozenStaus.UP.id) {
            ToastUtils.showError(R.string.pacle_cant_use)
            return false
        }
        return true
    }

    // true selects the source field and false the target field; the chosen field gets focus and is
    // emptied.
    private fun clearInputs(isSourceContainer: Boolean) {
        if (isSourceContainer) {
            et_s_container.requestFocus()
            et_s_container.setText("")
        } else {
            et_t_container.requestFocus()
            et_t_container.setText("")
        }
    }

    // Checks an empty source list first, then an empty target field; either check stops before any
    // request is sent.
    private fun submitMerge() {
        if (sourcePlaces.isEmpty()) {
            ToastUtils.showError(R.string.s_container_scan)
            return
        }
        if (TextUtils.isEmpty(et_t_container.text)) {
            ToastUtils.showError(R.string.palce_empty_submit)
            return
        }
        showProgressDialog(R.string.in_progress)
        val request = BaseRequest<PlaceMergeRequest>("wmCombinePlaceImpl")
        request.data = PlaceMergeRequest(sourcePlaces, et_t_container.text.toString())
        ServiceManager.getApiService().mergePlace(request).subscribe(SubscriberWrapper(PlaceMergeCallback(this, this)))
    }

    // A success shows the returned task id and resets the screen. An error only hides the progress
    // dialog, so the scanned list and both fields stay for a retry.
    private class PlaceMergeCallback(progressView: ProgressView,private val activity: ScanPlaceActivity) : ResponseCallback<Any>(progressView) {
        override fun onSuccess(data: Any) {
            val response = data as PlaceMergeResponse
            activity.dismissProgressDialog()
            ToastUtils.showMessage(activity.getString(R.string.merge_success) + response.taskId)
            activity.reset()
        }

        override fun onError(e: ApiException) {
            super.onError(e)
            activity.dismissProgressDialog()
        }

    }

    // Clears the shared list in place and then notifies the adapter so the rows disappear; focus
    // returns to the source field for the next scan.
    private fun reset() {
        sourcePlaces.clear()
        adapter.notifyDataSetChanged()
        et_s_container.setText("")
        et_t_container.setText("")
        et_s_container.requestFocus()
    }
}
