// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which is not served for the
// Support Library: the footer row of a paged list (loading, failed, no more), with the members the app calls.
package com.chad.library.adapter.base.loadmore;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int loadMoreStatus = STATUS_DEFAULT;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    /** Shows the view of the current status (none while waiting for the next scroll to the end). */
    public void convert(BaseViewHolder holder) {
        // A load-end id of 0 still goes to setGone here. The library skips the end view when its
        // id is 0.
        holder.setGone(getLoadingViewId(), loadMoreStatus == STATUS_LOADING)
                .setGone(getLoadFailViewId(), loadMoreStatus == STATUS_FAIL)
                .setGone(getLoadEndViewId(), loadMoreStatus == STATUS_END);
    }

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();
}
