/*
 * Holds five tag code strings, tagCode and tagCode02 through tagCode05, each with its own getter
 * and setter. The fields are independent: setting one neither clears nor shifts the others, and
 * any of them may be null.
 */
package com.sylavik.k3.wms.model;

public class GetStoreTagOutParamDto {
    private String tagCode;
    private String tagCode02;
    private String tagCode03;
    private String tagCode04;
    private String tagCode05;

    public String getTagCode() {
        return tagCode;
    }

    public String getTagCode02() {
        return tagCode02;
    }

    public String getTagCode03() {
        return tagCode03;
    }

    public String getTagCode04() {
        return tagCode04;
    }

    public String getTagCode05() {
        return tagCode05;
    }

    /**
     * The setters come after the getters, and none of them checks its value.
     */
    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }

    public void setTagCode02(String tagCode02) {
        this.tagCode02 = tagCode02;
    }

    public void setTagCode03(String tagCode03) {
        this.tagCode03 = tagCode03;
    }

    public void setTagCode04(String tagCode04) {
        this.tagCode04 = tagCode04;
    }

    public void setTagCode05(String tagCode05) {
        this.tagCode05 = tagCode05;
    }
}
