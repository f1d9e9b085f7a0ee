/*
 * Exercises the pallet confirmation screen opened by menu code RF_03_09. Scanning a pallet offers
 * its delivery orders in a dialog; picking one loads the detail lines, which PN scans or the edit
 * dialog fill in. The confirm button moves a fully checked pallet into the confirmed list, and
 * submit stores the confirmed quantities in palletDoLines. Helpers lay lists out at a fixed size
 * so their rows exist, detect an accepted scan through an adapter observer, and simulate a finger
 * swipe that deletes a confirmed row unless the pallet was already submitted.
 */
package com.sylavik.k3.wms.ui.stockout.tooffconfirm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.WmsTestSupport;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.ShowBatchPropertyActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class ToConfirmPalletsActivityTest extends WmsTestSupport {

    private static RecyclerView laidOut(RecyclerView list) {
        // A RecyclerView creates row views only after measure and layout; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static View row(ToConfirmPalletsActivity activity, int listId, int position) {
        // Only rows inside the 480x800 area exist, so the position must be one that fits on
        // screen.
        return laidOut(activity.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Scans the pallet and chooses the DO at that place of the dialog; returns how many DOs it offered. */
    private static int loadDo(ToConfirmPalletsActivity activity, String container, int doPosition) throws InterruptedException {
        // The previous dialog is remembered, so a dialog still showing from an earlier step is not
        // taken for the new one.
        Dialog before = ShadowDialog.getLatestDialog();
        scan(activity.findViewById(R.id.et_container), container);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog() != before);
        // The dialog's list needs the same layout before its rows can be clicked.
        RecyclerView dos = laidOut(((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView());
        // This count is returned, so tests can check how many delivery orders the pallet still
        // offers.
        int count = dos.getAdapter().getItemCount();
        RecyclerView lines = activity.findViewById(R.id.rlv_detail);
        dos.findViewHolderForAdapterPosition(doPosition).itemView.performClick();
        // Choosing a delivery order loads its lines, which the next steps read.
        waitFor(() -> lines.getAdapter().getItemCount() > 0);
        return count;
    }

    /** Scans a PN and returns the toast it leads to, or null when the line took it. */
    private static String pn(ToConfirmPalletsActivity activity, String pn) throws InterruptedException {
        int shown = ShadowToast.shownToastCount();
        // A one-element array acts as a flag the observer can set.
        boolean[] taken = {false};
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(R.id.rlv_detail)).getAdapter();
        // An accepted scan changes a line item, and either form of the change notice sets the
        // flag; a refusal shows a toast instead.
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                taken[0] = true;
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                taken[0] = true;
            }
        };
        adapter.registerAdapterDataObserver(observer);
        scan(activity.findViewById(R.id.et_pn), pn);
        waitFor(() -> taken[0] || ShadowToast.shownToastCount() > shown);
        // Removing the observer keeps later scans from setting this call's flag.
        adapter.unregisterAdapterDataObserver(observer);
        // Null means the line accepted the scan; otherwise the latest toast is the refusal text.
        return taken[0] ? null : ShadowToast.getTextOfLatestToast();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static JsonObject line(String container, String doId, String materialId) {
        for (JsonElement e : server.data().getAsJsonArray("palletDoLines")) {
            JsonObject line = e.getAsJsonObject();
            if (container.equals(line.get("containerId").getAsString()) && doId.equals(line.get("doId").getAsString())
                    && materialId.equals(line.get("materialId").getAsString())) {
                return line;
            }
        }
        // An absent line fails with a message naming it, instead of leaving a null for the caller.
        throw new AssertionError("no line " + container + "/" + doId + "/" + materialId);
    }

    /** Taps a button; its debounced listener takes the next tap once the main looper ran. */
    private static void tap(ToConfirmPalletsActivity activity, int buttonId) {
        activity.findViewById(buttonId).performClick();
        // Running the main looper lets the debounce end, so the next tap is not swallowed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void submit(ToConfirmPalletsActivity activity) throws InterruptedException {
        // Submit ends on any new toast, success or error, and the caller checks which one it was.
        int shown = ShadowToast.shownToastCount();
        tap(activity, R.id.bt_submit);
        waitFor(() -> ShadowToast.shownToastCount() > shown);
    }

    /** Drags the row of the list to the left beyond half the list's width, as a finger does. */
    private static void swipe(RecyclerView list, int position) {
        View row = laidOut(list).findViewHolderForAdapterPosition(position).itemView;
        // The touch runs along the row's vertical middle.
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 460, y, 0));
        // Twenty-two moves step left 20 px at a time, from x 440 down to 20, each 20 ms later than
        // the last. The whole drag is 440 px, beyond half the 480 px width.
        for (int x = 440; x >= 20; x -= 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 460 - x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 460, MotionEvent.ACTION_UP, 20, y, 0));
        // A second of looper time lets the swipe animation and its callback finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void palletIsCheckedConfirmedAndSubmitted() throws Exception {
        ToConfirmPalletsActivity activity = (ToConfirmPalletsActivity) openMenu("RF_03_09");
        // TP001 carries two delivery orders; the first one holds M001 and M301.
        assertEquals(2, loadDo(activity, "TP001", 0));
        assertEquals("电阻 10K", text(row(activity, R.id.rlv_detail, 0), R.id.tv_material));

        // PN-1001 is accepted and sets the first line's scanned quantity to 1.
        assertNull(pn(activity, "PN-1001"));
        View m001 = row(activity, R.id.rlv_detail, 0);
        assertEquals("1", text(m001, R.id.tv_aqty));
        // The edit dialog sets the line's confirmed quantity to 2 directly.
        m001.findViewById(R.id.bt_edit).performClick();
        MaterialDialog edit = (MaterialDialog) ShadowDialog.getLatestDialog();
        edit.getInputEditText().setText("2");
        edit.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("2", text(row(activity, R.id.rlv_detail, 0), R.id.tv_maqty));
        // Two PN-3001 scans bring M301 to its full 10.
        assertNull(pn(activity, "PN-3001"));
        assertNull(pn(activity, "PN-3001"));

        row(activity, R.id.rlv_detail, 0).findViewById(R.id.tv_prop).performClick();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Tapping the property text opens the batch property screen of the line.
        assertEquals(ShowBatchPropertyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        tap(activity, R.id.bt_confirm);
        View pallet = row(activity, R.id.rlv_confirmed, 0);
        assertEquals("TP001", text(pallet, R.id.tv_containerId));
        // The pallet's total is the sum of its lines: 2 + 10 = 12.
        assertEquals("12", text(pallet, R.id.tv_qty));
        submit(activity);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, line("TP001", "DO301", "M001").get("confirmedQty").getAsInt());
        assertEquals(10, line("TP001", "DO301", "M301").get("confirmedQty").getAsInt());
        // Only the chosen DO301 is confirmed; DO302 on the same pallet is left untouched.
        assertFalse(line("TP001", "DO302", "M003").get("confirmed").getAsBoolean());

        scan(activity.findViewById(R.id.et_container), "TP002");
        // The TP002 dialog is left open while the next pallet is scanned.
        waitFor(() -> ShadowDialog.getLatestDialog() != edit && ShadowDialog.getLatestDialog().isShowing());
        EditText container = activity.findViewById(R.id.et_container);
        int shown = ShadowToast.shownToastCount();
        scan(container, "TP009");
        waitFor(() -> ShadowToast.shownToastCount() > shown);
        // An unknown pallet is refused with its number in the toast.
        assertEquals("托盘不存在: TP009", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pnCheckRefusesOtherMaterialsOverScansAndUncheckedPallets() throws Exception {
        ToConfirmPalletsActivity activity = (ToConfirmPalletsActivity) openMenu("RF_03_09");
        loadDo(activity, "TP001", 0);
        // PN-1002 is not in the lines of this pallet's chosen order.
        assertEquals("该物料不在此托盘的出库单明细中", pn(activity, "PN-1002"));
        pn(activity, "PN-3001");
        pn(activity, "PN-3001");
        // A third PN-3001 scan goes over the order's quantity; the line stays at 10.
        assertEquals("超出出库单数量", pn(activity, "PN-3001"));
        assertEquals("10", text(row(activity, R.id.rlv_detail, 1), R.id.tv_aqty));

        tap(activity, R.id.bt_confirm);
        // M001 was never checked, so confirm is refused and the confirmed list stays empty.
        assertEquals("托盘明细尚未全部核对", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rlv_confirmed)).getAdapter().getItemCount());
    }

    @Test
    public void submittedPalletCannotBeSwipedAwayNorOfferedAgain() throws Exception {
        ToConfirmPalletsActivity activity = (ToConfirmPalletsActivity) openMenu("RF_03_09");
        // Position 1 is DO302, whose only line is M003.
        loadDo(activity, "TP001", 1);
        pn(activity, "PN-2001");
        tap(activity, R.id.bt_confirm);
        submit(activity);
        assertTrue(line("TP001", "DO302", "M003").get("confirmed").getAsBoolean());
        loadDo(activity, "TP002", 0);
        pn(activity, "PN-1002");
        tap(activity, R.id.bt_confirm);
        RecyclerView confirmed = activity.findViewById(R.id.rlv_confirmed);
        assertEquals(2, confirmed.getAdapter().getItemCount());

        swipe(confirmed, 0);
        // TP001 was submitted, so the swipe brings up a refusal dialog instead of removing the
        // row.
        Dialog latest = ShadowDialog.getLatestDialog();
        assertTrue("the refusal is shown", latest instanceof MaterialDialog && latest.isShowing());
        MaterialDialog refused = (MaterialDialog) latest;
        assertEquals("托盘TP001已提交，不能删除", refused.getContentView().getText().toString());
        refused.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(2, confirmed.getAdapter().getItemCount());

        // TP002 was confirmed but not submitted, so its swipe removes it.
        swipe(confirmed, 1);
        assertEquals(1, confirmed.getAdapter().getItemCount());

        // The submitted DO302 is no longer offered, leaving one choice on TP001.
        assertEquals("only DO301 is left on TP001", 1, loadDo(activity, "TP001", 0));
    }
}
