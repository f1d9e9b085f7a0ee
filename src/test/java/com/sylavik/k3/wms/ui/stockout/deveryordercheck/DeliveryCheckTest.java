/*
 * Drives the delivery-check flow under Robolectric, from the order query to the finished task, and
 * checks both the screens and the test server's stored collections. The screens chain in order:
 * query opens the menu and scans an order or waybill number, and started waits for the next
 * started screen and takes it. checkInBox adds the box scan, scanAndWait scans a material and
 * blocks until the screen or a toast answers, and labelStarted pulls out the tag screen's request.
 * Robolectric does not launch started screens, so each one is built from its recorded intent. A
 * tag screen's result is handed back to the material screen through receiveResult. Tests then read
 * server.data() with row to confirm what was written (doChecks, deliveryOrders, doCheckBoxes,
 * doCheckTags, doCheckScans).
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.WmsTestSupport;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.adapter.CheckLabelAdapter;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.page.FLabelScanActivity;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.page.FScanBoxNumActivity;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.page.FScanMaterielActivity;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.page.FScanOrderActivity;
import com.sylavik.k3.wms.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DeliveryCheckTest extends WmsTestSupport {

    /** Opens 发货复核 and queries the value with the query type at the index (0 出库单号, 1 运单号). */
    public static FScanOrderActivity query(int type, String value) throws Exception {
        // The cast holds only while the menu code RF_03_06 opens the order scan screen.
        FScanOrderActivity order = (FScanOrderActivity) openMenu("RF_03_06");
        Spinner types = order.findViewById(R.id.sp_scan_type);
        // The query types arrive after the screen starts, so the selection waits until the spinner
        // has its adapter.
        waitFor(() -> types.getAdapter() != null);
        types.setSelection(type);
        scan(order.findViewById(R.id.merge_order_num_et), value);
        return order;
    }

    public static <T extends Activity> T started(Activity from, Class<T> type) throws InterruptedException {
        // Peeking leaves the intent in place, so next can still take it and build the screen it
        // names.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    /** DO2001 checked in the manual box mode, in box XH7001. */
    public static FScanMaterielActivity checkInBox() throws Exception {
        FScanBoxNumActivity box = started(query(0, "DO2001"), FScanBoxNumActivity.class);
        scan(box.findViewById(R.id.box_num_et), "XH7001");
        return started(box, FScanMaterielActivity.class);
    }

    /** Scans a material and waits for the answer: the counts or the material shown change, or a toast. */
    public static void scanAndWait(FScanMaterielActivity check, String pn) throws InterruptedException {
        // The toast count is read before the scan, so a toast left over from an earlier step
        // cannot end the wait.
        int toasts = ShadowToast.shownToastCount();
        TextView already = check.findViewById(R.id.already_check_tv);
        TextView material = check.findViewById(R.id.material_tv);
        // Count and material are joined into one string, so a change in either one ends the wait.
        String shown = already.getText() + "/" + material.getText();
        scan(check.findViewById(R.id.scan_pn_et), pn);
        // If neither the text nor the toast count changes, waitFor fails the test.
        waitFor(() -> !shown.equals(already.getText() + "/" + material.getText()) || ShadowToast.shownToastCount() > toasts);
    }

    static ShadowActivity.IntentForResult labelStarted(FScanMaterielActivity check) {
        ShadowActivity.IntentForResult started;
        // Each call takes one recorded request off the queue, in order, and drops any that are not
        // for the tag screen; the tag screen must have been requested, or the queue runs out and
        // started is null.
        do {
            started = shadowOf(check).getNextStartedActivityForResult();
        } while (!started.intent.getComponent().getClassName().equals(FLabelScanActivity.class.getName()));
        return started;
    }

    public static JsonObject row(String collection, String key, String value) {
        // Returns the first element whose key matches, or null; every element scanned before the
        // match must have the key.
        for (com.google.gson.JsonElement e : server.data().getAsJsonArray(collection)) {
            if (value.equals(e.getAsJsonObject().get(key).getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void checkFromMergeTagToFinishedWithBoxAndTaggedMaterial() throws Exception {
        FScanMaterielActivity check = checkInBox();

        // PN-1042 needs tags, so its scan opens the tag screen for a result instead of raising the
        // count.
        scanAndWait(check, "PN-1042");
        ShadowActivity.IntentForResult forLabel = labelStarted(check);
        FLabelScanActivity label = Robolectric.buildActivity(FLabelScanActivity.class, forLabel.intent).setup().get();
        scan(label.findViewById(R.id.et_label1), "SN0001");
        waitFor(label::isFinishing);
        // The tag screen's result is handed back by hand, and only then does the checked count
        // read 1.
        shadowOf(check).receiveResult(forLabel.intent, shadowOf(label).getResultCode(), shadowOf(label).getResultIntent());
        assertEquals("1", ((TextView) check.findViewById(R.id.already_check_tv)).getText().toString());

        scanAndWait(check, "PN-1001");
        scanAndWait(check, "M001");
        // Once PN-1001 and M001 are checked the order is complete, and the waybill dialog appears
        // already filled with SF100001.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog waybill = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("SF100001", ((EditText) waybill.findViewById(R.id.trans_order_et)).getText().toString());
        waybill.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the waybill closes the task and finishes the material screen; the stored rows
        // are checked only after that.
        waitFor(check::isFinishing);

        JsonObject task = row("doChecks", "mergetag", "MT2001");
        assertEquals("finished", task.get("status").getAsString());
        assertEquals("SF100001", task.get("trafficNum").getAsString());
        assertEquals("checked", row("deliveryOrders", "doId", "DO2001").get("status").getAsString());
        assertTrue(row("doCheckBoxes", "boxId", "XH7001").get("closed").getAsBoolean());
        assertEquals("XH7001", row("doCheckTags", "tagCode", "SN0001").get("boxId").getAsString());
        // Three scans are stored: the tagged material and the two plain scans.
        assertEquals(3, server.data().getAsJsonArray("doCheckScans").size());
    }

    /** The tag screen of the material, opened from the check of the DO in a new box. */
    private static FLabelScanActivity labelScreen(String doId, String boxId, String pn) throws Exception {
        // Same path as checkInBox, but the order, box and material are given by the caller.
        FScanBoxNumActivity box = started(query(0, doId), FScanBoxNumActivity.class);
        scan(box.findViewById(R.id.box_num_et), boxId);
        FScanMaterielActivity check = started(box, FScanMaterielActivity.class);
        scanAndWait(check, pn);
        return Robolectric.buildActivity(FLabelScanActivity.class, labelStarted(check).intent).setup().get();
    }

    @Test
    public void aBatchListInAColumnWithoutCheckRuleIsSubmitted() throws Exception {
        FLabelScanActivity label = labelScreen("DO2005", "XH7005", "PN-3101");
        // Comma-separated values in one field form a batch, here two tag sets.
        scan(label.findViewById(R.id.et_label1), "SN2001,SN2002");
        scan(label.findViewById(R.id.et_label2), "P01,P02");
        // The second set being stored shows that the column without a check rule was submitted
        // without a question.
        waitFor(() -> row("doCheckTags", "tagCode", "SN2002") != null);
    }

    @Test
    public void labelSetsOneByOneAndInBatchesUpToAFinishRetried() throws Exception {
        FLabelScanActivity label = labelScreen("DO2004", "XH7004", "PN-1043");
        EditText serial = label.findViewById(R.id.et_label1);
        EditText batch = label.findViewById(R.id.et_label2);
        RecyclerView scanned = label.findViewById(R.id.rlv_scanned);

        scan(serial, "SN1001");
        scan(batch, "X9"); // off the pattern, accepted: stored though the column is not bound to a place
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        waitFor(() -> scanned.getAdapter().getItemCount() == 1);

        // SN0009 is already used, so the whole two-set batch is refused with the toast waited for
        // below.
        scan(serial, "SN1002,SN0009");
        scan(batch, "B01,B02");
        waitFor(() -> "标签 SN0009 已使用".equals(ShadowToast.getTextOfLatestToast()));
        scan(serial, "SN1002,SN1003");
        // Sending the batch again with SN1003 in place of SN0009 adds two sets to the first one: 1
        // + 2 = 3.
        waitFor(() -> scanned.getAdapter().getItemCount() == 3);
        // Third set, second column: B02, the second batch value paired with SN1003.
        assertEquals("B02", ((CheckLabelAdapter) scanned.getAdapter()).getData().get(2).get(1).getTagCode());
        scan(serial, "SN1001"); // the refused batch left the earlier set's serial recorded
        // A serial already in the list is refused with a toast right away, without waiting on the
        // server.
        assertEquals("该唯一码已扫描", ShadowToast.getTextOfLatestToast());

        scan(serial, "SN1004,SN1005");
        scan(batch, "B03,X9"); // asks before anything is written or sent
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        // A single batch value is applied to both serials, so SN1005 is stored with B04 and no
        // toast says the value cannot apply to all tags.
        scan(batch, "B04");
        // This last set completes the order, so the waybill dialog opens.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("B04", row("doCheckTags", "tagCode", "SN1005").get("tagCode02").getAsString());
        assertFalse(ShadowToast.showedToast("唯一码不能应用到所有标签"));

        AlertDialog waybill = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) waybill.findViewById(R.id.trans_order_et)).setText(" ");
        waybill.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog() != waybill);
        assertFalse(waybill.isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "finished".equals(row("doChecks", "mergetag", "MT2004").get("status").getAsString()));
    }

    @Test
    public void noneOrSeveralMergeTagsAreRefused() throws Exception {
        FScanOrderActivity none = query(0, "DO9999");
        // An unknown order gives the 'no data found' toast and starts no screen.
        waitFor(() -> "未查询到数据".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(none).peekNextStartedActivity());

        // Type 1 looks up the waybill, and SF100002 matches several merge tags, which is refused.
        FScanOrderActivity several = query(1, "SF100002");
        waitFor(() -> "查询到多个合单号，请用其他单号查询".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(several).peekNextStartedActivity());
        // Neither refusal creates a check task.
        assertEquals(0, server.data().getAsJsonArray("doChecks").size());
    }

    @Test
    public void wrongMaterialOverCountAndUsedBoxAreRefused() throws Exception {
        FScanBoxNumActivity box = started(query(0, "DO2001"), FScanBoxNumActivity.class);
        scan(box.findViewById(R.id.box_num_et), "XH0001");
        // XH0001 is already in use, so the box screen stays open for another box.
        waitFor(() -> "箱号 XH0001 已被使用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(box.isFinishing());

        scan(box.findViewById(R.id.box_num_et), "XH7001");
        FScanMaterielActivity check = started(box, FScanMaterielActivity.class);
        scanAndWait(check, "PN-2001");
        // PN-2001 is not in DO2001, so the screen is refused with a toast and only that toast
        // changes.
        assertEquals("物料 PN-2001 不在本单中", ShadowToast.getTextOfLatestToast());
        scanAndWait(check, "PN-1001");
        scanAndWait(check, "PN-1001");
        scanAndWait(check, "PN-1001");
        // The third PN-1001 scan goes over the ordered quantity; only the first two are stored.
        assertEquals("物料 PN-1001 已复核完成，不能超量复核", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.data().getAsJsonArray("doCheckScans").size());
    }

    @Test
    public void usedTagIsRefused() throws Exception {
        FScanMaterielActivity check = checkInBox();
        scanAndWait(check, "PN-1042");
        ShadowActivity.IntentForResult forLabel = labelStarted(check);
        FLabelScanActivity label = Robolectric.buildActivity(FLabelScanActivity.class, forLabel.intent).setup().get();
        scan(label.findViewById(R.id.et_label1), "SN0009");
        // A used tag keeps the tag screen open and writes nothing: the one tag row is the seeded
        // one, and there are no scans.
        waitFor(() -> "标签 SN0009 已使用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(label.isFinishing());
        assertEquals(1, server.data().getAsJsonArray("doCheckTags").size());
        assertEquals(0, server.data().getAsJsonArray("doCheckScans").size());
    }

    @Test
    public void originalPackModeChecksWithoutABox() throws Exception {
        // With the original pack setting saved, the query skips the box screen and opens the
        // material screen directly.
        SpUtils.getInstance("printInstall").putBoolean("rbOriginalCasecode", true);
        FScanMaterielActivity original = started(query(0, "DO2001"), FScanMaterielActivity.class);
        assertNull(original.getIntent().getStringExtra("boxNum"));
        scanAndWait(original, "PN-1001");
        assertEquals("1", ((TextView) original.findViewById(R.id.already_check_tv)).getText().toString());
        assertEquals(1, server.data().getAsJsonArray("doCheckBoxes").size()); // only the seeded old box
        // In this mode the scan is stored with a JSON null box.
        assertTrue(row("doCheckScans", "materialId", "M001").get("boxId").isJsonNull());
    }
}
