/*
 * Drives the picking flow behind menu RF_03_01. Scanning a task number opens ConfirmGoods2Activity
 * for single task PT001 or MixConfirmGoods2Activity for mixed task PT002. Rows are picked there
 * with row buttons, scans, an edited quantity or a stock-out report. Results are checked on the
 * screen side through SinglePickingSingleton's current task and on the server side in the
 * pickTasks rows. openTask, tap, taskRow and pickQty wrap the steps that recur.
 */
package com.sylavik.k3.wms.ui.stockout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.WmsTestSupport;
import com.sylavik.k3.wms.model.PickItemDto;
import com.sylavik.k3.wms.ui.stockout.mixpicking.MixConfirmGoods2Activity;
import com.sylavik.k3.wms.ui.stockout.singlepicking.BatchSinglePickingActivity;
import com.sylavik.k3.wms.ui.stockout.singlepicking.ConfirmGoods2Activity;
import com.sylavik.k3.wms.ui.stockout.singlepicking.GetPickTaskActivity;
import com.sylavik.k3.wms.ui.stockout.singlepicking.data.SinglePickingSingleton;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PickingTest extends WmsTestSupport {

    /**
     * A scan-type spinner adapter is taken as the sign that the picking screen has finished its
     * first load.
     */
    private static <T extends Activity> T openTask(Activity entry, String pickTaskNum, Class<T> picking) throws Exception {
        scan(entry.findViewById(R.id.et_pick_task_num), pickTaskNum);
        waitFor(() -> shadowOf(entry).peekNextStartedActivity() != null);
        T screen = next(entry, picking);
        waitFor(() -> ((Spinner) screen.findViewById(R.id.scan_type_sp)).getAdapter() != null);
        return screen;
    }

    /**
     * Finds the task by pickTaskNum, then indexes places and rows in the server JSON; an unknown
     * task fails the test.
     */
    private static JsonObject taskRow(String pickTaskNum, int place, int row) {
        for (JsonElement task : server.data().getAsJsonArray("pickTasks")) {
            if (task.getAsJsonObject().get("pickTaskNum").getAsString().equals(pickTaskNum)) {
                return task.getAsJsonObject().getAsJsonArray("places").get(place).getAsJsonObject()
                        .getAsJsonArray("rows").get(row).getAsJsonObject();
            }
        }
        throw new AssertionError(pickTaskNum);
    }

    /** Opens a row and taps one of its buttons. */
    private static void tap(Activity picking, int position, int button) {
        RecyclerView rows = picking.findViewById(R.id.rv_material);
        // The first click opens the row. row() is called again so the list is laid out anew before
        // the button is looked up.
        row(rows, position).performClick();
        row(rows, position).findViewById(button).performClick();
    }

    @Test
    public void singleTaskIsPickedPlaceByPlaceUntilNoRowsAreLeft() throws Exception {
        Activity entry = openMenu("RF_03_01");
        scan(entry.findViewById(R.id.et_pick_task_num), "PT001");
        waitFor(() -> shadowOf(entry).peekNextStartedActivity() != null);
        // Kept so it can be handed back to the entry screen as the finished request later.
        Intent first = shadowOf(entry).peekNextStartedActivity();
        ConfirmGoods2Activity picking = next(entry, ConfirmGoods2Activity.class);
        // Picks both rows of PT001's first place in full.
        tap(picking, 0, R.id.btn_all_pick);
        tap(picking, 1, R.id.btn_all_pick);
        // Completing the place finishes the screen with RESULT_OK.
        waitFor(picking::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(picking).getResultCode());

        // Robolectric does not return results by itself; delivering RESULT_OK makes the entry
        // screen open the next place.
        shadowOf(entry).receiveResult(first, Activity.RESULT_OK, null);
        ConfirmGoods2Activity nextPlace = next(entry, ConfirmGoods2Activity.class);
        waitFor(() -> ((Spinner) nextPlace.findViewById(R.id.scan_type_sp)).getAdapter() != null);
        // One M002 scan completes the second place's only row, which ends the task and returns to
        // GetPickTaskActivity.
        scan(nextPlace.findViewById(R.id.et_scan_material), "M002");
        waitFor(() -> shadowOf(nextPlace).peekNextStartedActivity() != null);
        assertEquals(GetPickTaskActivity.class.getName(), shadowOf(nextPlace).getNextStartedActivity().getComponent().getClassName());
        // Server rows after the flow: 3 and 2 picked at place 0, 1 at place 1, and the task's
        // state is finished.
        assertEquals(3, taskRow("PT001", 0, 0).get("pickedQty").getAsInt());
        assertEquals(2, taskRow("PT001", 0, 1).get("pickedQty").getAsInt());
        assertEquals(1, taskRow("PT001", 1, 0).get("pickedQty").getAsInt());
        assertEquals("finished", server.data().getAsJsonArray("pickTasks").get(0).getAsJsonObject().get("state").getAsString());
    }

    @Test
    public void mixedTaskGoesToTheMixedPickingScreen() throws Exception {
        MixConfirmGoods2Activity picking = openTask(openMenu("RF_03_01"), "PT002", MixConfirmGoods2Activity.class);
        tap(picking, 0, R.id.btn_all_pick);
        // PT002 has one row; picking it in full starts the next screen and shows the finish
        // message.
        waitFor(() -> shadowOf(picking).peekNextStartedActivity() != null);
        assertEquals(2, taskRow("PT002", 0, 0).get("pickedQty").getAsInt());
        assertEquals(picking.getString(R.string.pick_finish), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rowButtonsAndPackageTextsBelongToTheirOwnRow() throws Exception {
        ConfirmGoods2Activity picking = openTask(openMenu("RF_03_01"), "PT001", ConfirmGoods2Activity.class);
        RecyclerView rows = picking.findViewById(R.id.rv_material);
        // Opens row 1 and then row 0, so anything tied to the last opened row instead of its own
        // row would show up on row 0.
        row(rows, 1).performClick();
        row(rows, 0).performClick();
        PickItemDto second = SinglePickingSingleton.getInstance().getPickTask().getTaskItemInfo().get(1);
        // Row 1's recommended unit is filled asynchronously after the row is opened.
        waitFor(() -> second.getRecommendPickUnit() != null);
        assertEquals("2 个", second.getRecommendPickUnit());
        row(rows, 1).findViewById(R.id.btn_all_pick).performClick();
        assertEquals(2, pickQty(1));
        assertEquals(0, pickQty(0));
    }

    @Test
    public void aCollapsedRowNoLongerTakesTheScans() throws Exception {
        MixConfirmGoods2Activity picking = openTask(openMenu("RF_03_01"), "PT002", MixConfirmGoods2Activity.class);
        RecyclerView rows = picking.findViewById(R.id.rv_material);
        // Two clicks open the row and close it again.
        row(rows, 0).performClick();
        row(rows, 0).performClick();
        scan(picking.findViewById(R.id.et_scan_material), "M001");
        // With no open row, the scan is refused with the single-pick prompt.
        waitFor(() -> picking.getString(R.string.single_pick_prompt).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void scanningPastTheRequestedQuantityIsRefused() throws Exception {
        ConfirmGoods2Activity picking = openTask(openMenu("RF_03_01"), "PT001", ConfirmGoods2Activity.class);
        row(picking.findViewById(R.id.rv_material), 1).performClick();
        EditText field = picking.findViewById(R.id.et_scan_material);
        // Row 1 asks for 2 of M002, and each scan adds 1 (1, then 2). expected is a fresh local
        // because the lambda needs an effectively final value.
        for (int picked = 1; picked <= 2; picked++) {
            int expected = picked;
            scan(field, "M002");
            waitFor(() -> pickQty(1) == expected);
        }
        // A third scan would make 3 of 2, so it is refused and the quantity stays 2.
        scan(field, "M002");
        waitFor(() -> picking.getString(R.string.pick_num_over).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, pickQty(1));
    }

    private static int pickQty(int row) {
        return SinglePickingSingleton.getInstance().getPickTask().getTaskItemInfo().get(row).getPickQty().intValue();
    }

    @Test
    public void stockOutIsReportedWithItsShortfall() throws Exception {
        ConfirmGoods2Activity picking = openTask(openMenu("RF_03_01"), "PT001", ConfirmGoods2Activity.class);
        // Reports row 0 out of stock and confirms the dialog.
        tap(picking, 0, R.id.btn_stockout);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits on reason because the report reaches the server asynchronously; the whole
        // requested 3 is recorded as not picked.
        waitFor(() -> taskRow("PT001", 0, 0).has("reason"));
        assertEquals(3, taskRow("PT001", 0, 0).get("noPickQty").getAsInt());
        assertEquals("01", taskRow("PT001", 0, 0).get("reason").getAsString());
    }

    @Test
    public void editedQuantityOverTheRequestedOneIsRefused() throws Exception {
        ConfirmGoods2Activity picking = openTask(openMenu("RF_03_01"), "PT001", ConfirmGoods2Activity.class);
        // Opens BatchSinglePickingActivity for row 0 from its edit icon.
        tap(picking, 0, R.id.iv_modify_num);
        Intent request = shadowOf(picking).peekNextStartedActivity();
        BatchSinglePickingActivity quantity = next(picking, BatchSinglePickingActivity.class);
        ((EditText) quantity.findViewById(R.id.et_pick_num)).setText("5");
        quantity.findViewById(R.id.bt_confirm).performClick();
        // The quantity screen accepts any value; the check happens in the picking screen when the
        // result arrives.
        assertEquals(Activity.RESULT_OK, shadowOf(quantity).getResultCode());

        // Handing the result back triggers the over-quantity refusal.
        shadowOf(picking).receiveResult(request, Activity.RESULT_OK, null);
        assertEquals(picking.getString(R.string.pick_bigger2_hint), ShadowToast.getTextOfLatestToast());
        assertNotNull(taskRow("PT001", 0, 0));
    }
}
