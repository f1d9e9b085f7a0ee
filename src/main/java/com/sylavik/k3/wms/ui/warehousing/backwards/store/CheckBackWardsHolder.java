/*
 * Keeps one CheckBackWardsResponse in a single shared instance that any caller can set and read
 * through getInstance; the instance is created when the nested holder class is first loaded, which
 * happens on the first getInstance call.
 */
package com.sylavik.k3.wms.ui.warehousing.backwards.store;

import com.sylavik.k3.wms.model.CheckBackWardsResponse;

public class CheckBackWardsHolder {

    private CheckBackWardsResponse response;

    private CheckBackWardsHolder() {
    }

    private static class InstanceHolder {
        private static final CheckBackWardsHolder INSTANCE=new CheckBackWardsHolder();
    }

    public static CheckBackWardsHolder getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public CheckBackWardsResponse getResponse() {
        return response;
    }

    public void setResponse(CheckBackWardsResponse response) {
        this.response = response;
    }
}
