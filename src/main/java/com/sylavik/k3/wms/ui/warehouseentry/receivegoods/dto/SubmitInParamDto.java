/*
 * The directSubmit flag is fixed by the constructor. Containers are added by changing the list
 * that getContainerDtos returns, which starts empty rather than null.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * A receipt being built: the received containers with their lines, sent whole as the put-away.
 * directSubmit (直接收货) puts the goods away at once.
 */
public class SubmitInParamDto {
    private boolean directSubmit;
    private List<ContainerDto> containerDtos = new ArrayList<>();

    public SubmitInParamDto(boolean directSubmit) {
        this.directSubmit = directSubmit;
    }

    public boolean isDirectSubmit() {
        return directSubmit;
    }

    public List<ContainerDto> getContainerDtos() {
        return containerDtos;
    }
}
