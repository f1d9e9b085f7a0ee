/*
 * Callback that takes a list position and returns a boolean result to its caller.
 */
package com.sylavik.k3.wms.listener;

public interface OnTextChangeListener {

    boolean onTextChange(int position);
}
