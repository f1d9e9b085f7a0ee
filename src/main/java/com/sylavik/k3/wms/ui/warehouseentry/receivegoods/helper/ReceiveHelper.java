/*
 * Builds one received unit from the scanned PO line, the chosen stock, quality and state, and the
 * batch property values entered on screen. Units that agree on all of these are merged into one
 * line by adding their scan quantities. Batch properties are copied by reflection: each property
 * row names a String field of CreatePutAwayItem, and the same lookup drives both the copy in
 * buildPutAwayItem and the comparison in sameLine. checkSubmitItem guards the inputs that
 * buildPutAwayItem dereferences.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.helper;

import android.text.TextUtils;

import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.BaStorageBatchPropertyDetailDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.ContainerDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.CreatePutAwayItem;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.EnumDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.MaterialDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto.PoItemDto;
import com.sylavik.k3.wms.util.AppDataHolder;
import com.zhou.framework.util.ToastUtils;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.List;

/**
 * Puts received units into the container being received (the last container of the receipt):
 * a unit of the same PO line, stock, quality, state and batch properties adds to its line.
 */
public class ReceiveHelper {
    /**
     * Read on every call rather than cached, so the current property rows always decide how units
     * are built and matched.
     */
    private final PropertyAdapterProvider provider;

    public ReceiveHelper(PropertyAdapterProvider provider) {
        this.provider = provider;
    }

    public List<CreatePutAwayItem> getPutAwayItems() {
        List<ContainerDto> containerDtos = AppDataHolder.getInstance().getSubmitInParam().getContainerDtos();
        // The receipt must hold at least one container, because the last one in the list is the
        // one being received.
        return containerDtos.get(containerDtos.size() - 1).getContainerInfo();
    }

    /** One unit of the PO line with the chosen stock, quality, state and the entered properties. */
    public CreatePutAwayItem buildPutAwayItem(PoItemDto item, MaterialDto materialDto, EnumDto qualityDto, EnumDto stateDto, EnumDto stockDto) {
        CreatePutAwayItem putAwayItem = new CreatePutAwayItem();
        // The customer comes from the scanned order, not from the PO line.
        putAwayItem.setCustId(AppDataHolder.getInstance().getScanInWareOrderResponse().getCustId());
        putAwayItem.setPoId(item.getPoItemConfigData().getPoId());
        putAwayItem.setPoItemId(item.getItemId());
        putAwayItem.setPoItem(item.getPoItem());
        putAwayItem.setMaterialId(materialDto.getMaterialId());
        putAwayItem.setMaterialName(materialDto.getMaterialName());
        putAwayItem.setExtMaterialId(materialDto.getExtMaterialId());
        putAwayItem.setContainerId(AppDataHolder.getInstance().getExtraText());
        // Each unit counts as one, and receiveItem adds these ones up, so three scans of the same
        // line give a scan quantity of 3.
        putAwayItem.setScanQty(BigDecimal.ONE);
        putAwayItem.setStockId(stockDto.getId());
        putAwayItem.setStockName(stockDto.getName());
        putAwayItem.setMaterialQuality(qualityDto.getId());
        putAwayItem.setMaterialQualityDesc(qualityDto.getName());
        putAwayItem.setState(stateDto.getId());
        putAwayItem.setStateDesc(stateDto.getName());
        // Each row's defaultValue is what gets copied into the field the row names. Rows whose
        // name is not a String field of CreatePutAwayItem are skipped.
        for (BaStorageBatchPropertyDetailDto property : provider.getPropertyAdapter().getData()) {
            Field field = field(property.getFieldName());
            if (field != null) {
                try {
                    field.set(putAwayItem, property.getDefaultValue());
                } catch (IllegalAccessException e) {
                    // field has already made the field accessible, so this checked exception is
                    // rethrown as unchecked instead of being declared.
                    throw new IllegalStateException(e);
                }
            }
        }
        return putAwayItem;
    }

    /** Adds the unit to its matching line of the list (isReceived), else to the list when add is set. */
    public ReceivedData receiveItem(List<CreatePutAwayItem> list, CreatePutAwayItem putAwayItem, boolean add) {
        // Linear scan in which the first matching line absorbs the unit's quantity. The list
        // therefore keeps one line per combination as long as every unit passes through here.
        for (CreatePutAwayItem received : list) {
            if (sameLine(received, putAwayItem)) {
                received.setScanQty(received.getScanQty().add(putAwayItem.getScanQty()));
                // Here the returned item is the existing line, now holding the larger quantity,
                // not the new unit.
                return new ReceivedData(true, received);
            }
        }
        // With add false the list is left untouched, and the caller gets back the unmerged unit
        // marked as not received.
        if (add) {
            list.add(putAwayItem);
        }
        return new ReceivedData(false, putAwayItem);
    }

    /** True (stop) when no line is being received or a stock, quality or state is not chosen. */
    public boolean checkSubmitItem(PoItemDto item, MaterialDto materialDto, EnumDto qualityDto, EnumDto stateDto, EnumDto stockDto) {
        // Returns true to mean stop, after an error toast has been shown; false means every input
        // is present.
        if (item == null || materialDto == null) {
            ToastUtils.showError(R.string.scan_material_first);
            return true;
        }
        if (qualityDto == null || stateDto == null || stockDto == null) {
            ToastUtils.showError(R.string.choose_stock_hint);
            return true;
        }
        return false;
    }

    private boolean sameLine(CreatePutAwayItem a, CreatePutAwayItem b) {
        // getPoItemId on a must be non-null, because equals is called on it. The other three ids
        // are compared with TextUtils.equals, which counts two nulls as equal.
        if (!a.getPoItemId().equals(b.getPoItemId()) || !TextUtils.equals(a.getStockId(), b.getStockId())
                || !TextUtils.equals(a.getMaterialQuality(), b.getMaterialQuality()) || !TextUtils.equals(a.getState(), b.getState())) {
            return false;
        }
        // Only the fields named by the current property rows are compared, so changing the rows
        // changes which units count as the same line.
        for (BaStorageBatchPropertyDetailDto property : provider.getPropertyAdapter().getData()) {
            Field field = field(property.getFieldName());
            try {
                // The String casts hold because field returns only String-typed fields.
                if (field != null && !TextUtils.equals((String) field.get(a), (String) field.get(b))) {
                    return false;
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return true;
    }

    /** The String field of CreatePutAwayItem that a batch property fills, or null. */
    private static Field field(String name) {
        try {
            // getDeclaredField finds only fields declared on CreatePutAwayItem itself, not
            // inherited ones, and the lookup is repeated on every call.
            Field field = CreatePutAwayItem.class.getDeclaredField(name);
            field.setAccessible(true);
            // Returning null for a field of any other type lets the String cast in sameLine and
            // the String copy in buildPutAwayItem always fit.
            return field.getType() == String.class ? field : null;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    /**
     * Result of receiveItem: whether the unit merged into an existing line, and the line that now
     * holds it, which is either that existing line or the unit itself.
     */
    public static class ReceivedData {
        private final boolean received;
        private final CreatePutAwayItem putAwayItem;

        ReceivedData(boolean received, CreatePutAwayItem putAwayItem) {
            this.received = received;
            this.putAwayItem = putAwayItem;
        }

        public boolean isReceived() {
            return received;
        }

        public CreatePutAwayItem getPutAwayItem() {
            return putAwayItem;
        }
    }
}
