/*
 * Holds one batch property row for BatchPropertyAdapter. property is the label shown, and
 * defaultValue both seeds the text field and receives each edit. The other fields are carried with
 * plain getters and setters. Every field starts null or false until its setter runs.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking.adapter;

/**
 * A batch property as the drawer edits it: field name, label, type and the value typed.
 */
public class ConvertDto {
    private String batchPropertyId;
    private String property;
    private String dataType;
    private boolean primary;
    private boolean show;
    /**
     * The adapter's text watcher overwrites this on every change, so it ends as the field's last
     * text rather than the value first loaded.
     */
    private String defaultValue;
    private String enumsData;
    /**
     * It is boxed, so it stays null when no value was set.
     */
    private Integer shelflifeDays;

    public String getBatchPropertyId() {
        return batchPropertyId;
    }

    public void setBatchPropertyId(String batchPropertyId) {
        this.batchPropertyId = batchPropertyId;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public boolean getPrimary() {
        return primary;
    }

    public void setPrimary(boolean primary) {
        this.primary = primary;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getEnumsData() {
        return enumsData;
    }

    public void setEnumsData(String enumsData) {
        this.enumsData = enumsData;
    }

    public Integer getShelflifeDays() {
        return shelflifeDays;
    }

    public void setShelflifeDays(Integer shelflifeDays) {
        this.shelflifeDays = shelflifeDays;
    }
}
