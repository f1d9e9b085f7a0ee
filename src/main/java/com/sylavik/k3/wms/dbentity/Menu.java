/*
 * A menu entry in one of two forms: a stored row of id, menuId and menuName, which MenuDao
 * persists, or an entry built in memory from an action and the int values titleRes and iconRes.
 */
package com.sylavik.k3.wms.dbentity;

/**
 * 菜单
 */
public class Menu {
    private Long id;
    private String menuId;
    private String menuName;

    /** Not stored in the table. */
    private String action;
    /**
     * titleRes and iconRes, like action, are not columns of MENU, so entities loaded by MenuDao
     * have them at 0.
     */
    private int titleRes;
    private int iconRes;

    public Menu(Long id, String menuId, String menuName) {
        this.id = id;
        this.menuId = menuId;
        this.menuName = menuName;
    }

    public Menu() {
    }

    /**
     * Leaves id, menuId and menuName null; inserting such an entry through MenuDao would store
     * NULL columns under a new _id.
     */
    public Menu(String action, int titleRes, int iconRes) {
        this.action = action;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMenuId() {
        return menuId;
    }

    public void setMenuId(String menuId) {
        this.menuId = menuId;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public void setTitleRes(int titleRes) {
        this.titleRes = titleRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
}
