/*
 * Maps menu IDs to display definitions and filters them against the menu rows in the local
 * database. The registry is a lazily created singleton whose constructor fills an
 * insertion-ordered table once. getMenusByPrefix then asks the Menu table for IDs starting with a
 * prefix. It keeps only IDs this table knows, so a stored ID with no entry here is silently
 * dropped.
 */
package com.sylavik.k3.wms.base;

import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.dbentity.Menu;
import com.sylavik.k3.wms.dbentity.MenuDao;
import com.sylavik.k3.wms.util.DaoManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class MenuRegistry {
    private static class InstanceHolder {
        private static final MenuRegistry INSTANCE = new MenuRegistry();
    }

    public static MenuRegistry getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private MenuRegistry() {
        registerMenus();
    }

    /**
     * Keyed by the menu ID as stored in the database. Lookups go by key, so the returned list
     * follows the database query order rather than this map's insertion order.
     */
    private LinkedHashMap<String, Menu> menus = new LinkedHashMap<>();

    /**
     * Each entry pairs a package-qualified name string with a label string resource and an icon
     * drawable. Several IDs reuse the same icon, e.g. RF_01_01 and RF_01_07 both use rkphk.
     */
    private void registerMenus() {
        menus.put("RF_01_01", new Menu("com.sylavik.k3.wms.RF_01_01", R.string.RF_01_01, R.drawable.rkphk));
        menus.put("RF_01_02", new Menu("com.sylavik.k3.wms.RF_01_02", R.string.RF_01_02, R.drawable.rkqdzy));
        menus.put("RF_01_04", new Menu("com.sylavik.k3.wms.RF_01_04", R.string.RF_01_04, R.drawable.rkrkd));
        menus.put("RF_01_06", new Menu("com.sylavik.k3.wms.RF_01_06", R.string.RF_01_06, R.drawable.rkdd));
        menus.put("RF_01_07", new Menu("com.sylavik.k3.wms.RF_01_07", R.string.RF_01_07, R.drawable.rkphk));
        menus.put("RF_01_08", new Menu("com.sylavik.k3.wms.RF_01_08", R.string.RF_01_08, R.drawable.rksj));
        menus.put("RF_01_11", new Menu("com.sylavik.k3.wms.RF_01_11", R.string.RF_01_12,R.drawable.rkswsh));
        menus.put("RF_01_12", new Menu("com.sylavik.k3.wms.RF_01_12", R.string.RF_01_121,R.drawable.rkybsj));
        menus.put("RF_01_14", new Menu("com.sylavik.k3.wms.RF_01_14", R.string.RF_02_09,R.drawable.zkpd));
        menus.put("RF_02_01", new Menu("com.sylavik.k3.wms.RF_02_01", R.string.RF_02_01, R.drawable.zkpd));
        menus.put("RF_02_02", new Menu("com.sylavik.k3.wms.RF_02_02", R.string.RF_02_02, R.drawable.zkzc));
        menus.put("RF_02_03", new Menu("com.sylavik.k3.wms.RF_02_03", R.string.RF_02_03, R.drawable.ckdrjh));
        menus.put("RF_02_04", new Menu("com.sylavik.k3.wms.RF_02_04", R.string.RF_02_04, R.drawable.ckdr));
        menus.put("RF_02_05", new Menu("com.sylavik.k3.wms.RF_02_05", R.string.inventory_collection, R.drawable.zkyd));
        menus.put("RF_02_06", new Menu("com.sylavik.k3.wms.RF_02_06", R.string.stroage, R.drawable.kccx));
        menus.put("RF_02_07", new Menu("com.sylavik.k3.wms.RF_02_07", R.string.RF_02_07, R.drawable.zkpd));
        menus.put("RF_02_08", new Menu("com.sylavik.k3.wms.RF_02_08", R.string.place_merge, R.drawable.qrdh));
        menus.put("RF_03_01", new Menu("com.sylavik.k3.wms.RF_03_01", R.string.RF_03_01, R.drawable.drjh));
        menus.put("RF_03_02", new Menu("com.sylavik.k3.wms.RF_03_02", R.string.RF_03_02, R.drawable.ckdr));
        menus.put("RF_03_03", new Menu("com.sylavik.k3.wms.RF_03_03", R.string.RF_03_03, R.drawable.ckjhdjh));
        menus.put("RF_03_04", new Menu("com.sylavik.k3.wms.RF_03_04", R.string.RF_03_04, R.drawable.ckecfj));
        menus.put("RF_03_05", new Menu("com.sylavik.k3.wms.RF_03_05", R.string.RF_03_05, R.drawable.ckfhd));
        menus.put("RF_03_06", new Menu("com.sylavik.k3.wms.RF_03_06", R.string.RF_03_06, R.drawable.ckjj));
        menus.put("RF_03_09", new Menu("com.sylavik.k3.wms.RF_03_09", R.string.RF_03_09, R.drawable.qrdh));
        menus.put("RF_03_10", new Menu("com.sylavik.k3.wms.RF_03_10", R.string.RF_03_10, R.drawable.ckjhd));
        //验收退货
        menus.put("RF_04_01",new Menu("com.sylavik.k3.wms.RF_04_01",R.string.RF_04_01,R.drawable.package_collect));
        menus.put("RF_04_02",new Menu("com.sylavik.k3.wms.RF_04_02",R.string.RF_04_02,R.drawable.quality_control));
        menus.put("RF_04_03",new Menu("com.sylavik.k3.wms.RF_04_03",R.string.RF_04_03,R.drawable.retrun_recipt));
    }

    /**
     * A prefix of "RF_01" becomes the SQL LIKE pattern "RF_01%", which matches every stored ID
     * starting with it. An empty prefix matches all rows. The prefix is not escaped, so an
     * underscore inside it acts as a one-character wildcard in LIKE.
     */
    public ArrayList<Menu> getMenusByPrefix(String prefix) {
        ArrayList<Menu> menuList = new ArrayList<>();
        List<Menu> dbMenus = DaoManager.getInstance().renewSession().getMenuDao().queryBuilder()
                .where(MenuDao.Properties.MenuId.like(prefix + "%"))
                .list();

        // A menu ID stored twice adds the same shared Menu instance twice, because the map holds
        // one object per key.
        for (Menu menu : dbMenus) {
            if (menus.containsKey(menu.getMenuId()))
                menuList.add(menus.get(menu.getMenuId()));
        }
        return menuList;
    }
}
