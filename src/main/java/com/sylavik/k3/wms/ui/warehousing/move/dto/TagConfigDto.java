package com.sylavik.k3.wms.ui.warehousing.move.dto;

/**
 * One tag column of a line: its field name, description, check mode (NOCHECK/WEAKCHECK/STRONGCHECK) and uniqueness.
 */
public class TagConfigDto {
    private int columnNum;
    private String regexCheck;
    private String regexExpression;
    private String tagDesc;
    private String tagProperty;
    private String tagName;
    private String tagCode;

    public int getColumnNum() {
        return columnNum;
    }

    public String getRegexCheck() {
        return regexCheck;
    }

    public String getRegexExpression() {
        return regexExpression;
    }

    public String getTagDesc() {
        return tagDesc;
    }

    public String getTagProperty() {
        return tagProperty;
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
}
