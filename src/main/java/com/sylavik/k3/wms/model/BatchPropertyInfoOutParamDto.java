/*
 * Wraps a list of BatchPropertyDto values; the getter returns the stored list itself, which is
 * null until something fills it.
 */
package com.sylavik.k3.wms.model;

import java.io.Serializable;
import java.util.List;

public class BatchPropertyInfoOutParamDto implements Serializable {
    private List<BatchPropertyDto> batchPropertyDtos;

    public List<BatchPropertyDto> getBatchPropertyDtos() {
        return batchPropertyDtos;
    }
}
