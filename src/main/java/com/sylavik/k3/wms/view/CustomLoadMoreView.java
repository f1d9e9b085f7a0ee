/*
 * Supplies the footer layout and the ids of its three state views. BaseQuickAdapter shows the view
 * matching the current load-more state and hides the other two.
 */
package com.sylavik.k3.wms.view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.sylavik.k3.wms.R;

/**
 * The footer of the paged lists: 加载中 / 加载失败 / 没有更多了.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
