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
}
