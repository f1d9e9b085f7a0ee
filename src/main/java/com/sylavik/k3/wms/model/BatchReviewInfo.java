/*
 * Pairs a boolean flag, ssOrMu, with a list of BatchReviewOutDto entries. Both have getters only
 * and start as false and null.
 */
package com.sylavik.k3.wms.model;

import java.io.Serializable;
import java.util.List;

public class BatchReviewInfo implements Serializable {
    private boolean ssOrMu;
    private List<BatchReviewOutDto> doList;

    public boolean isSsOrMu() {
        return ssOrMu;
    }

    public List<BatchReviewOutDto> getDoList() {
        return doList;
    }
}
