/*
 * Entity for one locally stored tag column config. GreenTagConfigDtoDao maps each field to a
 * column of GREEN_TAG_CONFIG_DTO and builds instances from rows with the six-argument constructor.
 */
package com.sylavik.k3.wms.ui.warehousing.move.dto;

public class GreenTagConfigDto {
    /**
     * Row key: it is null on a new entity, so the table's AUTOINCREMENT picks it, and the DAO
     * writes the new row id back after insert.
     */
    private Long id;
    private Integer columnNum;
    private String tagDesc;
    private String tagProperty;
    private String regexCheck;
    private String regexExpression;

    /**
     * Arguments follow the table's column order 0 to 5, the same order readEntity reads the cursor
     * in.
     */
    public GreenTagConfigDto(Long id, Integer columnNum, String tagDesc, String tagProperty, String regexCheck, String regexExpression) {
        this.id = id;
        this.columnNum = columnNum;
        this.tagDesc = tagDesc;
        this.tagProperty = tagProperty;
        this.regexCheck = regexCheck;
        this.regexExpression = regexExpression;
    }

    /**
     * Empty instance, filled by setters or by the DAO's readEntity overload that writes into an
     * existing entity.
     */
    public GreenTagConfigDto() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getColumnNum() {
        return columnNum;
    }

    public void setColumnNum(Integer columnNum) {
        this.columnNum = columnNum;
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
}
