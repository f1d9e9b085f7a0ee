package com.zhou.framework.bind;

/**
 * Told which row of a list was tapped, with the row's data.
 */
public interface ItemClickListener<T> {
    void onItemClick(int position, T data);
}
