/*
 * Tests the login screen end to end against the server. The demo user reaches MainActivity, which
 * shows the user's warehouse, five tabs and the first page's menu grid. A wrong password stays on
 * the login screen with the server's message, and a blank user name is refused before any request
 * is made.
 */
package com.sylavik.k3.wms.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.WmsTestSupport;
import com.sylavik.k3.wms.ui.home.MainActivity;
import com.zhou.framework.widget.navigationtabbar.NavigationTabBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class LoginActivityTest extends WmsTestSupport {

    @Test
    public void demoUserReachesHomeWithMenusAndWarehouse() throws Exception {
        LoginActivity activity = login("demo", "123456");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A successful login finishes the login screen, so going back does not return to it.
        assertTrue(activity.isFinishing());

        // no newer version on the server: the old package file goes
        File oldApk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                activity.getPackageName() + "/WMS_143.apk");
        // An older package file is placed in the download folder. The home screen deletes it once
        // the server reports no newer version, so waiting for it to disappear also waits for the
        // version check.
        oldApk.getParentFile().mkdirs();
        oldApk.createNewFile();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitFor(() -> !oldApk.exists());

        // The title is the demo user's warehouse name from the demo data.
        assertEquals("一号仓", ((TextView) main.findViewById(R.id.title)).getText().toString());
        NavigationTabBar tabs = main.findViewById(R.id.ntb_horizontal);
        assertEquals(5, tabs.getChildCount());
        assertEquals("入库", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("我的", ((TextView) tabs.getChildAt(4)).getText().toString());
        ViewPager pager = main.findViewById(R.id.vp_contain);
        assertEquals(5, pager.getAdapter().getCount());

        GridView menus = pager.getChildAt(0).findViewById(R.id.gv_menu);
        // The GridView is never laid out, so its child views only exist after populateItems.
        shadowOf(menus).populateItems();
        assertEquals(5, menus.getAdapter().getCount());
        assertEquals("采购收货", ((TextView) menus.getChildAt(0)).getText().toString());
        menus.performItemClick(menus.getChildAt(0), 0, 0);
        // The first menu's action is the package prefix plus its menu code.
        assertEquals("com.sylavik.k3.wms.RF_01_01", shadowOf(main).getNextStartedActivity().getAction());
    }

    @Test
    public void wrongPasswordStaysWithServerMessage() throws Exception {
        LoginActivity activity = login("demo", "wrong");
        // The toast only appears once the server's refusal has been delivered to the main looper.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void emptyUserRefusedBeforeAnyCall() {
        // A single space counts as empty. The refusal is synchronous, so the toast is read without
        // waiting.
        LoginActivity activity = login(" ", "123456");
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
