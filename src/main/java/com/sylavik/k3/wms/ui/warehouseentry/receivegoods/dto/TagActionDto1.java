/*
 * Holder for one tag row: a numeric id, a toItemId and five tag code strings, all of them
 * nullable. TagActionDto1Dao.readEntity uses the full constructor and passes the values in column
 * order. The empty constructor and setters serve Gson in TagConvert and the DAO's in-place reload.
 * The id stays null until an insert through the DAO writes the generated row id back with setId.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods.dto;

public class TagActionDto1 {
    /**
     * TagActionDto1Dao.hasKey counts an entity as stored only when this id is non-null.
     */
    private Long id;
    private String toItemId;
    private String tagCode;
    private String tagCode02;
    private String tagCode03;
    private String tagCode04;
    private String tagCode05;

    public TagActionDto1(Long id, String toItemId, String tagCode, String tagCode02, String tagCode03, String tagCode04, String tagCode05) {
        this.id = id;
        this.toItemId = toItemId;
        this.tagCode = tagCode;
        this.tagCode02 = tagCode02;
        this.tagCode03 = tagCode03;
        this.tagCode04 = tagCode04;
        this.tagCode05 = tagCode05;
    }

    public TagActionDto1() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getToItemId() {
        return toItemId;
    }

    public void setToItemId(String toItemId) {
        this.toItemId = toItemId;
    }

    public String getTagCode() {
        return tagCode;
    }

    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }

    public String getTagCode02() {
        return tagCode02;
    }

    public void setTagCode02(String tagCode02) {
        this.tagCode02 = tagCode02;
    }

    public String getTagCode03() {
        return tagCode03;
    }

    public void setTagCode03(String tagCode03) {
        this.tagCode03 = tagCode03;
    }

    public String getTagCode04() {
        return tagCode04;
    }

    public void setTagCode04(String tagCode04) {
        this.tagCode04 = tagCode04;
    }

    public String getTagCode05() {
        return tagCode05;
    }

    public void setTagCode05(String tagCode05) {
        this.tagCode05 = tagCode05;
    }
}
