/*
 * Tests SettingHouseActivity, which is reached from the last home tab. Picking the second
 * warehouse finishes the screen and changes the home title. If the server has meanwhile removed
 * that warehouse from the user's list, the screen stays open with the server's message and the
 * stored user keeps the first warehouse.
 */
package com.sylavik.k3.wms.ui.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.WmsTestSupport;
import com.sylavik.k3.wms.ui.home.MainActivity;
import com.sylavik.k3.wms.util.UserUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class SettingHouseActivityTest extends WmsTestSupport {

    /**
     * Waits for the two demo warehouses to load, then lays the list out (480 by 800) so that both
     * view holders exist.
     */
    private static RecyclerView loadedHouses(SettingHouseActivity activity) throws InterruptedException {
        RecyclerView houses = activity.findViewById(R.id.rv_house);
        waitFor(() -> houses.getAdapter().getItemCount() == 2);
        houses.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        houses.layout(0, 0, 480, 800);
        return houses;
    }

    @Test
    public void choosingAnotherWarehouseChangesTheHomeTitle() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, loginAsDemo()).setup();
        MainActivity main = home.get();
        ((ViewPager) main.findViewById(R.id.vp_contain)).setCurrentItem(4);
        waitFor(() -> main.findViewById(R.id.tv_setting_house) != null);
        main.findViewById(R.id.tv_setting_house).performClick();
        SettingHouseActivity activity = Robolectric.buildActivity(SettingHouseActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        RecyclerView houses = loadedHouses(activity);
        View current = houses.findViewHolderForAdapterPosition(0).itemView;
        View other = houses.findViewHolderForAdapterPosition(1).itemView;
        // The user's current warehouse is the first row and the only one marked.
        assertEquals(View.VISIBLE, current.findViewById(R.id.iv_select).getVisibility());
        assertEquals(View.INVISIBLE, other.findViewById(R.id.iv_select).getVisibility());
        // A successful choice finishes the setting screen.
        other.performClick();
        waitFor(activity::isFinishing);

        // Runs the home screen through pause and resume, as returning from the setting screen
        // would, before reading its title.
        home.pause().resume();
        assertEquals("二号仓", ((TextView) main.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void refusedWarehouseShowsServerMessageAndKeepsTheUsersWarehouse() throws Exception {
        loginAsDemo();
        SettingHouseActivity activity = Robolectric.buildActivity(SettingHouseActivity.class).setup().get();
        RecyclerView houses = loadedHouses(activity);
        // The first user's allowed warehouse list in the server data.
        JsonArray allowed = server.data().getAsJsonArray("users").get(0).getAsJsonObject().getAsJsonArray("houses");
        // Locks the same object setUpServer locks while it swaps the data.
        synchronized (server.data()) {
            // Removed after the list is shown, so the screen still offers the second warehouse but
            // the server refuses it.
            allowed.remove(1);
        }
        houses.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("无此仓库权限: WH02", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals("一号仓", UserUtils.getUser().getHouseName());
    }
}
