/*
 * Robolectric tests of rollback picking open RF_02_03, tap the first task and scan its source
 * container before scanning material. Each material scan adds the material's transRatio to the
 * shown count. Confirm only succeeds once the count reaches the item's required quantity, which
 * the first two tests reach either with three single scans or with one scan at ratio 3. The tests
 * then read the server's rollbackTasks and stock data to check the item status and the remaining
 * quantity.
 */
package com.sylavik.k3.wms.ui.warehousing.backwards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.WmsTestSupport;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.ShowBatchPropertyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PickingActivityTest extends WmsTestSupport {

    /**
     * The height is AT_MOST and the layout uses the measured height, so the list wraps its rows.
     * The pass is still needed before any view holder exists.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list;
    }

    /** Opens 回退拣货, taps the first task (RB001) and waits for its open items (RBI1 on CT001, RBI2 on CT002). */
    private static PickingActivity openFirstTask() throws Exception {
        // The task list loads asynchronously, so the rows must arrive before the first one is
        // tapped.
        RollbackListActivity tasks = (RollbackListActivity) openMenu("RF_02_03");
        RecyclerView rows = tasks.findViewById(R.id.rv_rollback_task);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        laidOut(rows).findViewHolderForAdapterPosition(0).itemView.performClick();
        PickingActivity pick = next(tasks, PickingActivity.class);
        RecyclerView items = pick.findViewById(R.id.recycler_view);
        Spinner scanTypes = pick.findViewById(R.id.sp_scan_type);
        // Waits for both the two open items and the scan-type choices before returning, so that
        // tests never scan before these are loaded.
        waitFor(() -> items.getAdapter().getItemCount() == 2 && scanTypes.getAdapter() != null);
        laidOut(items);
        return pick;
    }

    /** Scans a material and waits for the server's answer. */
    private static void scanMaterial(PickingActivity pick, String material) throws InterruptedException {
        scan(pick.findViewById(R.id.et_scan_mate), material);
        // The latest dialog after the scan is taken as the progress dialog, and its hiding marks
        // the server's answer as handled.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
    }

    private static String count(PickingActivity pick) {
        return ((TextView) pick.findViewById(R.id.tv_num)).getText().toString();
    }

    /**
     * Returns the live object from the server data, so its taskStatus reflects later writes.
     * Returns null when the id is absent.
     */
    private static JsonObject item(String id) {
        for (JsonElement task : server.data().getAsJsonArray("rollbackTasks")) {
            for (JsonElement item : task.getAsJsonObject().getAsJsonArray("items")) {
                if (id.equals(item.getAsJsonObject().get("id").getAsString())) return item.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void scanningTheItemsQuantityConfirmsIt() throws Exception {
        PickingActivity pick = openFirstTask();
        scan(pick.findViewById(R.id.et_s_container), "CT001");
        for (int i = 1; i <= 3; i++) {
            scanMaterial(pick, "M001");
            assertEquals(String.valueOf(i), count(pick));
        }
        pick.findViewById(R.id.bt_confirm).performClick();
        waitFor(pick::isFinishing);
        assertEquals("finish", item("RBI1").get("taskStatus").getAsString());
        assertEquals("create", item("RBI2").get("taskStatus").getAsString());
        // The loop never breaks, so the last matching row wins. Picking three pieces leaves 7 in
        // CT001 for M001.
        JsonObject stock = null;
        for (JsonElement row : server.data().getAsJsonArray("stock")) {
            JsonObject r = row.getAsJsonObject();
            if ("CT001".equals(r.get("containerId").getAsString()) && "M001".equals(r.get("materialId").getAsString())) {
                stock = r;
            }
        }
        assertEquals(7, stock.get("qty").getAsInt());
    }

    @Test
    public void aScanOfSeveralPiecesCountsAllOfThemTowardsConfirmation() throws Exception {
        for (JsonElement m : server.data().getAsJsonArray("materials")) {
            // Changes the server's material data before the task opens, so the first scan of M001
            // counts 3 pieces.
            if ("M001".equals(m.getAsJsonObject().get("materialId").getAsString())) m.getAsJsonObject().addProperty("transRatio", 3);
        }
        PickingActivity pick = openFirstTask();
        scan(pick.findViewById(R.id.et_s_container), "CT001");
        scanMaterial(pick, "M001");
        assertEquals("3", count(pick));
        pick.findViewById(R.id.bt_confirm).performClick();
        waitFor(pick::isFinishing);
        assertEquals("finish", item("RBI1").get("taskStatus").getAsString());
    }

    @Test
    public void wrongContainerOrMaterialAndShortCountsAreRefused() throws Exception {
        PickingActivity pick = openFirstTask();
        EditText container = pick.findViewById(R.id.et_s_container);
        // A container that is not the item's source is refused, and the field is cleared for a new
        // scan.
        scan(container, "CT003");
        assertEquals("源容器不正确", ShadowToast.getTextOfLatestToast());
        assertEquals("", container.getText().toString());

        scan(container, "CT001");
        // A wrong material adds nothing to the count, so one correct scan leaves it at 1. That is
        // short of the required 3, and confirm refuses it.
        scanMaterial(pick, "M002");
        assertEquals("物料不符，应拣物料为M001", ShadowToast.getTextOfLatestToast());
        assertEquals("0", count(pick));
        scanMaterial(pick, "M001");
        assertEquals("1", count(pick));
        pick.findViewById(R.id.bt_confirm).performClick();
        assertEquals("拣货数量未达到应拣数量", ShadowToast.getTextOfLatestToast());
        assertFalse(pick.isFinishing());
        assertEquals("create", item("RBI1").get("taskStatus").getAsString());

        RecyclerView items = pick.findViewById(R.id.recycler_view);
        // Tapping an item's property opens its batch properties.
        items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_property).performClick();
        waitFor(() -> shadowOf(pick).peekNextStartedActivity() != null);
        assertEquals(ShowBatchPropertyActivity.class.getName(),
                shadowOf(pick).getNextStartedActivity().getComponent().getClassName());
    }
}
