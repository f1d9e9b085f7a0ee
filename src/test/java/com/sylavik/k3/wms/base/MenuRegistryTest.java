/*
 * Checks MenuRegistry.getMenusByPrefix against menus stored in the test database: a menu is
 * returned only if it is stored, matches the prefix and has a registered title and icon.
 */
package com.sylavik.k3.wms.base;

import static org.junit.Assert.assertEquals;

import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.WmsTestSupport;
import com.sylavik.k3.wms.dbentity.Menu;
import com.sylavik.k3.wms.dbentity.MenuDao;
import com.sylavik.k3.wms.util.DaoManager;

import org.junit.Test;

import java.util.ArrayList;

public class MenuRegistryTest extends WmsTestSupport {

    @Test
    public void onlyStoredAndRegisteredMenusUnderThePrefix() {
        MenuDao menuDao = DaoManager.getInstance().getDaoSession().getMenuDao();
        // The ids are a bare prefix, two ids under RF_01 that are expected back, one under RF_01
        // that is not, and one under another prefix.
        for (String id : new String[]{"RF_01", "RF_01_07", "RF_01_99", "RF_02_02", "RF_01_01"}) {
            menuDao.insert(new Menu(null, id, id));
        }
        ArrayList<Menu> menus = MenuRegistry.getInstance().getMenusByPrefix("RF_01");
        // Of the five rows, only RF_01_07 and RF_01_01 come back, in insertion order rather than
        // sorted by id.
        assertEquals(2, menus.size());
        assertEquals("com.sylavik.k3.wms.RF_01_07", menus.get(0).getAction());
        assertEquals(R.string.RF_01_01, menus.get(1).getTitleRes());
        assertEquals(R.drawable.rkphk, menus.get(1).getIconRes());
    }
}
