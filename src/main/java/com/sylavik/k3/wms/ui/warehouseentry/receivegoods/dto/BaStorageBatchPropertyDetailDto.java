/*
 * Turns a BatchPropertyDto into an editable row: the constructor maps the required flag, the shelf
 * life and the field type, MatePropertyAdapter stores typed text in defaultValue, and checkDays
 * reads that value back as a date.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

import com.sylavik.k3.wms.model.BatchPropertyDto;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class BaStorageBatchPropertyDetailDto {
    private boolean primary;
    private int shelflifeDays;
    private String defaultValue;
    /** The field it fills (proDate, batchCode, batch1...), its description, 0 = date / 1 = text. */
    private String fieldName;
    private String property;
    private int itemType;
    private String poControlMode;

    public BaStorageBatchPropertyDetailDto(BatchPropertyDto dto) {
        fieldName = dto.getFieldName();
        property = dto.getFieldDescription();
        // Only the exact string "1" makes the property required; null or any other value leaves it
        // optional.
        primary = "1".equals(dto.getIsPrimary());
        // A null shelf life becomes 0, so checkDays then measures against the current moment.
        shelflifeDays = dto.getShelflifeDays() == null ? 0 : dto.getShelflifeDays();
        defaultValue = dto.getDefaultValue();
        itemType = "date".equals(dto.getFieldType()) ? 0 : 1;
    }

    public boolean getPrimary() {
        return primary;
    }

    public int getShelflifeDays() {
        return shelflifeDays;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getFieldName() {
        return fieldName;
    }

    public String getProperty() {
        return property;
    }

    public int getItemType() {
        return itemType;
    }

    public String getPoControlMode() {
        return poControlMode;
    }

    /** True when the date (yyyy-MM-dd) is not older than the shelf life in days. */
    public boolean checkDays() {
        try {
            Calendar limit = Calendar.getInstance();
            limit.add(Calendar.DAY_OF_YEAR, -shelflifeDays);
            // The parsed date falls at midnight, while limit keeps the current time of day. With
            // shelflifeDays 30, a date exactly 30 days back is before limit and fails, while a
            // date 29 days back passes.
            return !new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(defaultValue).before(limit.getTime());
        } catch (ParseException | NullPointerException e) {
            return false;
        }
    }
}
