package com.sylavik.k3.wms.ui.warehousing.move.dto;

import java.io.Serializable;

public class TagConfigDto implements Serializable {
    private Integer columnNum;
    private String tagName;
    private String tagDesc;
    private String tagProperty;
    private String regexCheck;
    private String regexExpression;
    private String storeManage;

    public Integer getColumnNum() {
        return columnNum;
    }

    public void setColumnNum(Integer columnNum) {
        this.columnNum = columnNum;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagDesc() {
        return tagDesc;
    }

    public void setTagDesc(String tagDesc) {
        this.tagDesc = tagDesc;
    }

    public String getTagProperty() {
        return tagProperty;
    }

    public void setTagProperty(String tagProperty) {
        this.tagProperty = tagProperty;
    }

    public String getRegexCheck() {
        return regexCheck;
    }

    public void setRegexCheck(String regexCheck) {
        this.regexCheck = regexCheck;
    }

    public String getRegexExpression() {
        return regexExpression;
    }

    public void setRegexExpression(String regexExpression) {
        this.regexExpression = regexExpression;
    }

    public String getStoreManage() {
        return storeManage;
    }

    public void setStoreManage(String storeManage) {
        this.storeManage = storeManage;
    }
}
