/*
 * Describes one batch property with text fields for its name, description, type, value, enum data
 * and default. It is Serializable and has only getters, so its values are filled reflectively or
 * restored by deserialisation.
 */
package com.sylavik.k3.wms.model;

import java.io.Serializable;

/**
 * One batch property of a material's batch: its field, description, type and value.
 */
public class BatchPropertyDto implements Serializable {
    private String fieldName;
    private String fieldDescription;
    private String fieldType;
    private String fieldValue;
    /**
     * isPrimary is kept as text, not a boolean, so callers must compare strings.
     */
    private String isPrimary;
    private String enumsData;
    private String defaultValue;
    /**
     * Boxed Integer, so it may be null, and unboxing a null value throws a NullPointerException.
     */
    private Integer shelflifeDays;

    public String getFieldName() {
        return fieldName;
    }

    public String getFieldDescription() {
        return fieldDescription;
    }

    public String getFieldType() {
        return fieldType;
    }

    public String getFieldValue() {
        return fieldValue;
    }

    public String getIsPrimary() {
        return isPrimary;
    }

    public String getEnumsData() {
        return enumsData;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public Integer getShelflifeDays() {
        return shelflifeDays;
    }
}
