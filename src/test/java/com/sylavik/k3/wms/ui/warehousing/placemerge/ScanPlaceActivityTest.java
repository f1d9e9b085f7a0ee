/*
 * Drives the place-merge screen opened from menu RF_02_08 and checks the outcome in two places: on
 * screen and in the data behind server.data(). The first test scans a target place and two source
 * places, one needing confirmation and one added at once, then submits. It reads the moved
 * container back through the stock query helpers of StroageTypeActivityTest, so a separate screen
 * must also see the merge. The second test scans unusable and unknown target places and expects
 * each to be refused with a toast and the field emptied.
 */
package com.sylavik.k3.wms.ui.warehousing.placemerge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.WmsTestSupport;
import com.sylavik.k3.wms.ui.warehousing.storage.StorageActivity;
import com.sylavik.k3.wms.ui.warehousing.storage.StroageTypeActivityTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ScanPlaceActivityTest extends WmsTestSupport {

    @Test
    public void mergeMovesTheSourcePlacesStockSeenByALaterQuery() throws Exception {
        ScanPlaceActivity activity = (ScanPlaceActivity) openMenu("RF_02_08");
        EditText target = activity.findViewById(R.id.et_t_container);
        EditText source = activity.findViewById(R.id.et_s_container);
        RecyclerView sources = activity.findViewById(R.id.recycler_view);
        scan(target, "M-01-01");
        scan(source, "A-01-01"); // holds CT0001: listed for confirmation
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The confirmation dialog lists the stock held at the scanned source place; one row means
        // A-01-01 holds only CT0001.
        assertEquals(1, ((RecyclerView) confirm.getCustomView().findViewById(R.id.rlv_merge_check)).getAdapter().getItemCount());
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        scan(source, "M-01-02"); // empty: added at once
        // Both sources must be listed before submitting; waiting for two rows covers the confirmed
        // place and the empty one.
        waitFor(() -> sources.getAdapter().getItemCount() == 2);
        assertEquals("M-01-01", target.getText().toString());

        activity.findViewById(R.id.bt_submit).performClick();
        waitFor(() -> "合并成功，任务号：HB00001".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, sources.getAdapter().getItemCount());
        // Every stock row of CT0001 must now point at the target place; rows of other containers
        // are not checked.
        for (JsonElement row : server.data().getAsJsonArray("stock")) {
            if ("CT0001".equals(row.getAsJsonObject().get("containerId").getAsString())) {
                assertEquals("M-01-01", row.getAsJsonObject().get("placeId").getAsString());
            }
        }

        // Reads the result through the stock query screen as well as the raw data, so the merge
        // must be visible to a later query too.
        StorageActivity stock = StroageTypeActivityTest.containerStock("CT0001");
        assertEquals("库位：M-01-01", StroageTypeActivityTest.rowText(stock.findViewById(R.id.rlv_detail), 0, R.id.tv_place_id));
    }

    @Test
    public void unusableTargetPlaceIsRefusedAndCleared() throws Exception {
        ScanPlaceActivity activity = (ScanPlaceActivity) openMenu("RF_02_08");
        EditText target = activity.findViewById(R.id.et_t_container);
        for (String place : new String[]{"M-09-01", "M-09-03"}) { // not available; frozen for put-away
            // Resetting first makes the wait below see this place's toast and not the previous
            // iteration's.
            ShadowToast.reset();
            scan(target, place);
            waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals("该库位不可用", ShadowToast.getTextOfLatestToast());
            assertTrue(target.getText().toString().isEmpty());
        }
        // An unknown place gets a different message that names the code, and the field is still
        // emptied.
        scan(target, "X-00-00");
        waitFor(() -> "库位不存在: X-00-00".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(target.getText().toString().isEmpty());
    }
}
