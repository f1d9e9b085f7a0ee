/*
 * Every field has a getter and none has a setter or constructor parameter, so all fields start as
 * null. The list getters return the held lists themselves, so a caller that adds or removes
 * entries changes this response.
 */
package com.sylavik.k3.wms.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A dump sheet: its source and target owners, its out and in lines, the places to take them from,
 * the owners' material batch properties and the tag configurations of the lines.
 */
public class GetItoInfoResponse {
    private String sCustId;
    private String sCustName;
    private String tCustName;
    private ArrayList<InnertransItem> wmInnertransItems;
    private List<CustMaterialDto> custMaterialDtos;
    private ArrayList<PickPlace> pickPlaceDtos;
    private ArrayList<InnertransItemConfigData> itoItemConfigDatas;

    /**
     * Names such as getsCustId and gettCustName keep the field's one-letter lowercase prefix
     * directly after get.
     */
    public String getsCustId() {
        return sCustId;
    }

    public String getsCustName() {
        return sCustName;
    }

    public String gettCustName() {
        return tCustName;
    }

    public ArrayList<InnertransItem> getWmInnertransItems() {
        return wmInnertransItems;
    }

    public List<CustMaterialDto> getCustMaterialDtos() {
        return custMaterialDtos;
    }

    public ArrayList<PickPlace> getPickPlaceDtos() {
        return pickPlaceDtos;
    }

    public ArrayList<InnertransItemConfigData> getItoItemConfigDatas() {
        return itoItemConfigDatas;
    }
}
