/*
 * One tag column config, Serializable like its holder CustMaterialTagConfigDto. It shares
 * columnNum, tagDesc, tagProperty, regexCheck and regexExpression with the locally stored
 * GreenTagConfigDto. Unlike the read-only response classes, every field has a setter, so instances
 * can be built or filled by callers.
 */
package com.sylavik.k3.wms.ui.warehousing.move.dto;

import java.io.Serializable;

/**
 * One tag-label column: its number (1-5), description, property ("UNIQUE") and store management ("STOREPLACE").
 */
public class TagConfigDto implements Serializable {
    private String storeManage;
    private String tagProperty;
    /**
     * Integer, so it is null when the column number is absent.
     */
    private Integer columnNum;
    private String tagDesc;

    public String getStoreManage() {
        return storeManage;
    }

    public String getTagProperty() {
        return tagProperty;
    }

    public Integer getColumnNum() {
        return columnNum;
    }

    public String getTagDesc() {
        return tagDesc;
    }

    /**
     * These are kept as plain strings; nothing here compiles or applies the expression.
     */
    private String regexCheck;

    private String regexExpression;

    private String tagName;

    /**
     * A value that callers may set per column, separate from the config fields above; it is null
     * until set.
     */
    private String tagCode;

    public String getRegexCheck() {
        return regexCheck;
    }

    public String getRegexExpression() {
        return regexExpression;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTagCode() {
        return tagCode;
    }

    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }

    public void setColumnNum(Integer columnNum) {
        this.columnNum = columnNum;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTagDesc(String tagDesc) {
        this.tagDesc = tagDesc;
    }

    public void setTagProperty(String tagProperty) {
        this.tagProperty = tagProperty;
    }

    public void setRegexCheck(String regexCheck) {
        this.regexCheck = regexCheck;
    }

    public void setRegexExpression(String regexExpression) {
        this.regexExpression = regexExpression;
    }

    public void setStoreManage(String storeManage) {
        this.storeManage = storeManage;
    }
}
