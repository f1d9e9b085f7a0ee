/*
 * Only tagCode can be changed after construction, through setTagCode; tagName and tagDesc stay
 * fixed. Items of ScannedListTagItem hold these.
 */
package com.sylavik.k3.wms.model;

/**
 * 已扫描的一个标签: 标签名, 描述, 标签码
 */
public class ScannedTagItem {
    private String tagName;
    private String tagDesc;
    private String tagCode;

    public ScannedTagItem(String tagName, String tagDesc, String tagCode) {
        this.tagName = tagName;
        this.tagDesc = tagDesc;
        this.tagCode = tagCode;
    }

    public String getTagName() {
        return tagName;
    }

    public String getTagDesc() {
        return tagDesc;
    }

    public String getTagCode() {
        return tagCode;
    }

    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }
}
