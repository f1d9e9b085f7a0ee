/*
 * Drives batch review behind menu RF_03_05. A scanned pick order leads to DoListActivity for a
 * plain batch (PK001), confirmed in one step, or to ConfirmItemActivity for item batches (PK002,
 * PK004). On ConfirmItemActivity a scanned DO sets the progress maximum and each material scan
 * advances it, until a full bar marks the order reviewed on the server. The helpers wrap scanning
 * and waiting, and reviewed reads the server's flag.
 */
package com.sylavik.k3.wms.ui.stockout.batchreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.WmsTestSupport;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BatchReviewTest extends WmsTestSupport {

    /**
     * Fails the test rather than returning false when the order is not in the server data.
     */
    private static boolean reviewed(String pickOrderId) {
        for (JsonElement e : server.data().getAsJsonArray("pickOrders")) {
            JsonObject order = e.getAsJsonObject();
            if (pickOrderId.equals(order.get("pickOrderId").getAsString())) {
                return order.get("reviewed").getAsBoolean();
            }
        }
        throw new AssertionError("no pick order " + pickOrderId);
    }

    /** Scans the text into the field and returns the toast it leads to. */
    private static String toastOf(EditText field, String text) throws InterruptedException {
        // Counting toasts ties the result to this scan, since toasts from earlier steps in the
        // same test stay visible as the latest one.
        int shown = ShadowToast.shownToastCount();
        scan(field, text);
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    private static ScanPickOrderActivity scanPickOrder(String pickOrderId) throws Exception {
        ScanPickOrderActivity activity = (ScanPickOrderActivity) openMenu("RF_03_05");
        scan(activity.findViewById(R.id.et_pick_id), pickOrderId);
        // The started intent stays queued for next().
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return activity;
    }

    /** The single-/multi-item screen of PK002 with its scan types loaded and its DO scanned. */
    private static ConfirmItemActivity confirmItemOfPk002() throws Exception {
        ConfirmItemActivity activity = next(scanPickOrder("PK002"), ConfirmItemActivity.class);
        Spinner scanType = activity.findViewById(R.id.scan_type_sp);
        waitFor(() -> scanType.getAdapter() != null);
        // DO201 is scanned to reach the state the tests start from: a progress maximum of 12.
        scan(activity.findViewById(R.id.et_do_id), "DO201");
        return activity;
    }

    /**
     * Waits for the exact value, so a wrong count times out instead of passing early.
     */
    private static int progressAfter(ConfirmItemActivity activity, String material, int expected) throws InterruptedException {
        NumberProgressBar progress = activity.findViewById(R.id.progressBar);
        scan(activity.findViewById(R.id.scan_number_et), material);
        waitFor(() -> progress.getProgress() == expected);
        return progress.getProgress();
    }

    @Test
    public void plainBatchConfirmsAllItsDosOnce() throws Exception {
        ScanPickOrderActivity scanActivity = scanPickOrder("PK001");
        DoListActivity doList = next(scanActivity, DoListActivity.class);
        assertEquals(3, ((RecyclerView) doList.findViewById(R.id.rlv_detail)).getAdapter().getItemCount());

        doList.findViewById(R.id.bt_confirm).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(doList::isFinishing);
        assertTrue(reviewed("PK001"));

        assertEquals("拣货单已复核: PK001", toastOf(scanActivity.findViewById(R.id.et_pick_id), "PK001"));
        assertNull(shadowOf(scanActivity).peekNextStartedActivity());
    }

    @Test
    public void singleItemBatchConfirmsWhenEveryItemIsScanned() throws Exception {
        ConfirmItemActivity activity = confirmItemOfPk002();
        assertEquals(12, ((NumberProgressBar) activity.findViewById(R.id.progressBar)).getMax());
        progressAfter(activity, "M001", 1);
        progressAfter(activity, "M001", 2);
        // One M301 scan counts 5, taking progress from 2 to 7.
        progressAfter(activity, "M301", 7);

        activity.findViewById(R.id.bt_detail).performClick();
        SsOrMuDetailActivity detail = next(activity, SsOrMuDetailActivity.class);
        RecyclerView items = detail.findViewById(R.id.rlv_detail);
        items.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 480, 800);
        // M301 is the second item, after M001.
        View m301 = items.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("M301", ((TextView) m301.findViewById(R.id.tv_material)).getText().toString());
        assertEquals("已复核 : 5", ((TextView) m301.findViewById(R.id.tv_qty_2)).getText().toString());

        assertFalse(reviewed("PK002"));
        // The second M301 scan adds 5, from 7 to 12, which fills the bar, marks the order reviewed
        // and finishes the screen without a confirm click.
        progressAfter(activity, "M301", 12);
        waitFor(activity::isFinishing);
        assertTrue(reviewed("PK002"));
    }

    @Test
    public void aScannedDoCountsMatchesAndShowsItsOwnItems() throws Exception {
        ConfirmItemActivity activity = confirmItemOfPk002();
        // Switching to DO202 recounts the maximum to 4 and lists only M003.
        scan(activity.findViewById(R.id.et_do_id), "DO202");
        assertEquals(4, ((NumberProgressBar) activity.findViewById(R.id.progressBar)).getMax());
        progressAfter(activity, "M003", 1);

        activity.findViewById(R.id.bt_detail).performClick();
        RecyclerView items = next(activity, SsOrMuDetailActivity.class).findViewById(R.id.rlv_detail);
        assertEquals(1, items.getAdapter().getItemCount());
        assertEquals("M003", ((TextView) row(items, 0).findViewById(R.id.tv_material)).getText().toString());
    }

    @Test
    public void aScanCountsNoMoreThanTheItemStillNeeds() throws Exception {
        ConfirmItemActivity activity = next(scanPickOrder("PK004"), ConfirmItemActivity.class);
        waitFor(() -> ((Spinner) activity.findViewById(R.id.scan_type_sp)).getAdapter() != null);
        scan(activity.findViewById(R.id.et_do_id), "DO401");
        // The first M301 scan counts a full 5.
        progressAfter(activity, "M301", 5);
        // The second counts only the 2 still needed (5 to 7), not another 5.
        progressAfter(activity, "M301", 7);
        waitFor(activity::isFinishing);
        assertTrue(reviewed("PK004"));
    }

    @Test
    public void reviewRefusesUnknownOrdersWrongDosAndMaterialsOverScansAndEarlyConfirms() throws Exception {
        ScanPickOrderActivity scanActivity = (ScanPickOrderActivity) openMenu("RF_03_05");
        // The server's message for an unknown pick order.
        assertEquals("拣货单不存在: PK999", toastOf(scanActivity.findViewById(R.id.et_pick_id), "PK999"));

        ConfirmItemActivity activity = confirmItemOfPk002();
        EditText doId = activity.findViewById(R.id.et_do_id);
        // DO101 belongs to PK001, not PK002.
        assertEquals("出库单号不在该拣货单中", toastOf(doId, "DO101"));
        scan(doId, "DO201");
        EditText material = activity.findViewById(R.id.scan_number_et);
        // M002 is not part of DO201.
        assertEquals("该物料不在出库单中", toastOf(material, "M002"));
        progressAfter(activity, "M001", 1);
        progressAfter(activity, "M001", 2);
        // M001 needs only 2, so a third scan is refused and progress stays at 2.
        assertEquals("该物料已复核完成", toastOf(material, "M001"));
        assertEquals(2, ((NumberProgressBar) activity.findViewById(R.id.progressBar)).getProgress());

        // Confirming before the bar is full is refused at once, with no request, so the toast is
        // read without waiting.
        activity.findViewById(R.id.bt_confirm).performClick();
        assertEquals("尚未复核完成，不能提交", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertFalse(reviewed("PK002"));
    }
}
