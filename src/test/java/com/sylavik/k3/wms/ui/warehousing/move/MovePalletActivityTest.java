/*
 * Drives the whole-pallet move screen: scanning a source container looks up its place and
 * contents, scanning a target place checks it, and confirming moves every stock row of the
 * container. Each test reads the server's stock rows afterwards to check where the rows ended up.
 * scanSource must come first, because confirming depends on a source container that has been
 * looked up.
 */
package com.sylavik.k3.wms.ui.warehousing.move;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.WmsTestSupport;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MovePalletActivityTest extends WmsTestSupport {

    private static String text(MovePalletActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static MovePalletActivity scanSource(String containerId, String place) throws Exception {
        MovePalletActivity activity = (MovePalletActivity) openMenu("RF_02_04");
        scan(activity.findViewById(R.id.et_s_container), containerId);
        // The lookup is answered by the server, so the helper waits until the screen shows the
        // container's place.
        waitFor(() -> place.equals(text(activity, R.id.tv_s_place)));
        return activity;
    }

    private static void submit(MovePalletActivity activity) throws InterruptedException {
        // Toasts are reset so the wait only sees the toast of this submit; an emptied source place
        // marks the screen cleared after success.
        ShadowToast.reset();
        activity.findViewById(R.id.bt_confirm).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null && text(activity, R.id.tv_s_place).isEmpty());
        assertEquals("提交成功YK0001", ShadowToast.getTextOfLatestToast());
    }

    /** Stock rows as "containerId@placeId:materialId=qty", in data order. */
    private static String stockOf(String materialId) {
        StringBuilder rows = new StringBuilder();
        for (JsonElement e : server.data().getAsJsonArray("stock")) {
            JsonObject row = e.getAsJsonObject();
            if (materialId.equals(row.get("materialId").getAsString())) {
                rows.append(row.get("containerId").getAsString()).append('@').append(row.get("placeId").getAsString())
                        .append('=').append(row.get("qty").getAsBigDecimal().toPlainString()).append(' ');
            }
        }
        // Rows are separated by single spaces with the trailing one trimmed; the string is empty
        // when no row matches.
        return rows.toString().trim();
    }

    @Test
    public void movesThePalletToAnotherPlace() throws Exception {
        MovePalletActivity activity = scanSource("CT102", "P-A02");
        // CT102 holds two materials, 40 of M012 and 12 of M015, for 52; the target container
        // defaults to the source container.
        assertEquals("2", text(activity, R.id.tv_sku));
        assertEquals("52", text(activity, R.id.tv_num));
        assertEquals("CT102", text(activity, R.id.et_t_container));
        scan(activity.findViewById(R.id.et_t_place), "P-A03");
        waitFor(() -> "可以使用".equals(ShadowToast.getTextOfLatestToast()));
        submit(activity);

        assertEquals("CT102@P-A03=40", stockOf("M012"));
        assertEquals("CT102@P-A03=12", stockOf("M015"));
        scan(activity.findViewById(R.id.et_s_container), "CT102");
        waitFor(() -> "P-A03".equals(text(activity, R.id.tv_s_place)));
    }

    @Test
    public void unusablePlaceIsRefusedAndAPlaceWithoutContainersTakesTheStock() throws Exception {
        MovePalletActivity activity = scanSource("CT102", "P-A02");
        EditText targetPlace = activity.findViewById(R.id.et_t_place);
        scan(targetPlace, "P-C01");
        // An unusable place is refused, and the target container is left empty.
        waitFor(() -> "库位不可用: P-C01".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(activity, R.id.et_t_container));

        scan(targetPlace, "P-B01");
        // A place without containers takes its own id as the container, and the field is locked.
        waitFor(() -> "P-B01".equals(text(activity, R.id.et_t_container)));
        assertFalse(activity.findViewById(R.id.et_t_container).isEnabled());
        submit(activity);

        assertEquals("P-B01@P-B01=40", stockOf("M012"));
        scan(activity.findViewById(R.id.et_s_container), "CT102");
        // After the move, CT102 has no stock left, so a new lookup of it is refused.
        waitFor(() -> "容器中没有库存: CT102".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aSourceContainerChangedAfterItsLookupIsRefused() throws Exception {
        MovePalletActivity activity = scanSource("CT102", "P-A02");
        scan(activity.findViewById(R.id.et_t_place), "P-A03");
        waitFor(() -> "可以使用".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) activity.findViewById(R.id.et_s_container)).setText("CT101"); // typed, no Enter
        // The source field was changed without Enter, so it no longer matches the looked-up
        // container and the confirm is refused.
        activity.findViewById(R.id.bt_confirm).performClick();

        assertEquals("请先扫描源容器并确认", ShadowToast.getTextOfLatestToast());
        assertEquals("CT102@P-A02=40", stockOf("M012"));
        // Neither container's rows move: CT102 keeps its 40 and CT101 keeps both its rows.
        assertEquals("CT101@P-A01=50 CT101@P-A01=30", stockOf("M011"));
    }
}
