/*
 * Holds a list of DoSelectDto rows behind a single getter.
 */
package com.sylavik.k3.wms.model;

import java.util.List;

public class GetPickOrderDosOutParamDto {
    private List<DoSelectDto> doSelectDtos;

    public List<DoSelectDto> getDoSelectDtos() {
        return doSelectDtos;
    }
}
