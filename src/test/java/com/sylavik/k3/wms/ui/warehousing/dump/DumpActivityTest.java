/*
 * Drives the dump flow end to end through the screens: the sheet scan loads a dump sheet from the
 * test server, the line list opens a dump screen per line, and labelled materials detour through
 * the label screen. Each test then reads the server's JSON data (sheets, stock, recorded tags) or
 * the local tables to check what the flow wrote. The helpers chain in a fixed order
 * (openSheetScan, then load, then open, then dump or target), because each one expects the screen
 * the previous one started. Tests that change server data do it before the sheet is loaded, so the
 * screens only ever see the changed values.
 */
package com.sylavik.k3.wms.ui.warehousing.dump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.WmsTestSupport;
import com.sylavik.k3.wms.dbentity.DaoSession;
import com.sylavik.k3.wms.model.InnertransItem;
import com.sylavik.k3.wms.model.InnertransItemDao;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.ConsultWareActivity;
import com.sylavik.k3.wms.util.DaoManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DumpActivityTest extends WmsTestSupport {

    /** 转储 from the menu → 一步转储 → the sheet scan screen. */
    private static ScanDumpSheetActivity openSheetScan() throws Exception {
        // The cast holds only while menu entry RF_02_02 starts DumpActivity; the tv_one_step click
        // must start the sheet scan screen for next to hand it back.
        DumpActivity dump = (DumpActivity) openMenu("RF_02_02");
        dump.findViewById(R.id.tv_one_step).performClick();
        return next(dump, ScanDumpSheetActivity.class);
    }

    /** Loads the sheet and opens its line list. */
    private static DumpMissionActivity load(ScanDumpSheetActivity sheet, String itoId) throws Exception {
        scan(sheet.findViewById(R.id.et_dump_num), itoId);
        // The sheet is loaded by a request to the server, so the list screen is started later;
        // next is only called once that start is queued.
        waitFor(() -> shadowOf(sheet).peekNextStartedActivity() != null);
        return next(sheet, DumpMissionActivity.class);
    }

    /** Taps a line of the list and waits for the scan types of the dump screen. */
    private static ConfirmDumpActivity open(DumpMissionActivity mission, int position) throws Exception {
        row(mission.findViewById(R.id.recyler_view), position).performClick();
        ConfirmDumpActivity confirm = next(mission, ConfirmDumpActivity.class);
        MaterialSpinner types = confirm.findViewById(R.id.sp_scan_type);
        // The scan type spinner is only usable once its items are loaded; in the default mode its
        // tag becomes "1", while the PN test waits for "0" instead.
        waitFor(() -> types.getItems() != null && "1".equals(types.getTag()));
        return confirm;
    }

    /** Scans into a field whose Enter asks the server, and waits for the answer. */
    private static void scanAndWait(Activity activity, int field, String code) throws InterruptedException {
        scan(activity.findViewById(field), code);
        // Taken right after the scan, so this is the progress dialog that the scan opened; once it
        // is hidden, the server's answer has been applied to the screen.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Out container, material scans, then the target place and container. */
    private static void dump(ConfirmDumpActivity confirm, String outContainer, String material, int scans) throws Exception {
        scan(confirm.findViewById(R.id.et_out_container), outContainer);
        for (int i = 1; i <= scans; i++) {
            // The count is read before each scan so the wait below can tell when that scan has
            // been counted.
            String counted = text(confirm, R.id.et_num);
            scan(confirm.findViewById(R.id.et_scan_number), material);
            // Each scan must be counted before the next one starts; two scans of M031 take et_num
            // from empty to 2 and then to 4.
            waitFor(() -> !counted.equals(text(confirm, R.id.et_num)));
        }
        target(confirm);
    }

    private static void target(ConfirmDumpActivity confirm) throws Exception {
        scanAndWait(confirm, R.id.et_scan_place, "D-02-01");
        scanAndWait(confirm, R.id.et_scan_container, "DC101");
    }

    private static JsonObject sheet(String itoId) {
        // Returns null when no sheet has that itoId, so callers that call get on the result need a
        // sheet that exists.
        for (JsonElement e : server.data().getAsJsonArray("itoSheets")) {
            if (itoId.equals(e.getAsJsonObject().get("itoId").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    /** Quantity in stock of a material of an owner in a container (0 when there is no row). */
    private static int stock(String containerId, String custId, String materialId) {
        int qty = 0;
        // Sums every matching row, because a container can hold more than one row of the same
        // owner and material.
        for (JsonElement e : server.data().getAsJsonArray("stock")) {
            JsonObject row = e.getAsJsonObject();
            if (containerId.equals(row.get("containerId").getAsString()) && custId.equals(row.get("custId").getAsString())
                    && materialId.equals(row.get("materialId").getAsString())) qty += row.get("qty").getAsInt();
        }
        return qty;
    }

    private static boolean tagRecorded(String code) {
        for (JsonElement e : server.data().getAsJsonArray("itoTags")) {
            if (code.equals(e.getAsJsonObject().get("tagCode").getAsString())) return true;
        }
        return false;
    }

    /** Scans both tag columns of one unit on the label screen. */
    private static void scanUnit(ConfirmDumpLabelActivity label, String serial, String mac) throws Exception {
        scanAndWait(label, R.id.et_label1, serial);
        scanAndWait(label, R.id.et_label2, mac);
    }

    @Test
    public void dumpingEveryLineSubmitsTheSheetAndMovesTheStock() throws Exception {
        ScanDumpSheetActivity sheet = openSheetScan();
        DumpMissionActivity mission = load(sheet, "ZC001");
        assertEquals("华东电子", text(sheet, R.id.tv_dump_out_name));
        assertEquals("南方五金", text(sheet, R.id.tv_dump_in_name));
        assertEquals(4, mission.<RecyclerView>findViewById(R.id.recyler_view).getAdapter().getItemCount());

        ConfirmDumpActivity first = open(mission, 0);
        // Each scan of M031 counts 2, so two scans fill the line's 4.
        dump(first, "DC001", "M031", 2);
        assertEquals("4", text(first, R.id.et_num));
        // Finishing the container closes this line's screen and leaves the list below it.
        first.findViewById(R.id.bt_finish_container).performClick();
        assertTrue(first.isFinishing());

        ConfirmDumpActivity second = open(mission, 1);
        scan(second.findViewById(R.id.et_out_container), "DC002");
        // M032 needs labels, so the scan starts the label screen instead of adding to et_num.
        scan(second.findViewById(R.id.et_scan_number), "M032");
        waitFor(() -> shadowOf(second).peekNextStartedActivity() != null);
        ConfirmDumpLabelActivity label = next(second, ConfirmDumpLabelActivity.class);
        assertEquals("序列号", text(label, R.id.tv_rk1));
        scanUnit(label, "ZS0001", "MAC-01");
        // A unit is counted only once both its columns are scanned.
        assertEquals("1", text(label, R.id.tv_dump_in_num));
        scanUnit(label, "ZS0002", "MAC-02");
        // The second unit reaches the line's quantity of 2, and the label screen closes itself.
        assertTrue(label.isFinishing());
        // Robolectric does not deliver results between activities, so the label screen's result is
        // handed to the dump screen by hand.
        shadowOf(second).receiveResult(label.getIntent(), shadowOf(label).getResultCode(), shadowOf(label).getResultIntent());
        assertEquals("2", text(second, R.id.et_num));
        target(second);
        // With this line done, finishing the container submits the sheet and starts the sheet scan
        // again.
        second.findViewById(R.id.bt_finish_container).performClick();
        waitFor(() -> shadowOf(second).peekNextStartedActivity() != null);
        Intent back = shadowOf(second).getNextStartedActivity();
        assertEquals(ScanDumpSheetActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0); // back to the open sheet scan, the screens above it closed

        assertEquals("finished", sheet("ZC001").get("state").getAsString());
        // DC001 held 10 of M031 for C01: 4 moved out leaves 6, and DC101 gets the 4 under C02;
        // M032 goes from 5 to 3 in DC002, with 2 arriving in DC101.
        assertEquals(6, stock("DC001", "C01", "M031"));
        assertEquals(4, stock("DC101", "C02", "M031"));
        assertEquals(3, stock("DC002", "C01", "M032"));
        assertEquals(2, stock("DC101", "C02", "M032"));
        assertTrue(tagRecorded("ZS0001") && tagRecorded("ZS0002"));

        // A sheet that is already submitted is refused when it is scanned again.
        scanAndWait(sheet, R.id.et_dump_num, "ZC001");
        assertEquals("转储单已完成: ZC001", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aForcedFinishSubmitsWhatWasDumped() throws Exception {
        ConfirmDumpActivity confirm = open(load(openSheetScan(), "ZC001"), 0);
        dump(confirm, "DC001", "M031", 1);
        confirm.findViewById(R.id.bt_force_finish).performClick();
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);

        assertEquals("finished", sheet("ZC001").get("state").getAsString());
        assertEquals(8, stock("DC001", "C01", "M031"));
        assertEquals(2, stock("DC101", "C02", "M031"));
        assertEquals(5, stock("DC002", "C01", "M032"));
    }

    @Test
    public void aConsultedPlaceFillsTheTarget() throws Exception {
        ConfirmDumpActivity confirm = open(load(openSheetScan(), "ZC001"), 0);
        // The consult screen lists places from the server; choosing the first row hands back both
        // a place and a container for the target fields.
        confirm.findViewById(R.id.consult_ware_btn).performClick();
        ConsultWareActivity consult = next(confirm, ConsultWareActivity.class);
        RecyclerView places = consult.findViewById(R.id.recyclerView);
        waitFor(() -> places.getAdapter().getItemCount() > 0);
        row(places, 0).performClick();
        shadowOf(confirm).receiveResult(consult.getIntent(), shadowOf(consult).getResultCode(), shadowOf(consult).getResultIntent());
        assertEquals("D-01-01", text(confirm, R.id.et_scan_place));
        assertEquals("DC001", text(confirm, R.id.et_scan_container));
    }

    @Test
    public void tagsAlreadyRecordedScannedTwiceOrMisformedAreRefused() throws Exception {
        synchronized (server.data()) { // the unit's second column is NORMAL: the unique code is still recorded
            sheet("ZC001").getAsJsonArray("configs").get(0).getAsJsonObject().getAsJsonArray("tagZcDatas")
                    .get(1).getAsJsonObject().addProperty("tagProperty", "NORMAL");
        }
        ConfirmDumpActivity confirm = open(load(openSheetScan(), "ZC001"), 1);
        scan(confirm.findViewById(R.id.et_out_container), "DC002");
        scan(confirm.findViewById(R.id.et_scan_number), "M032");
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        ConfirmDumpLabelActivity label = next(confirm, ConfirmDumpLabelActivity.class);

        // ZS0009 is already recorded on the server, so the server's answer refuses it.
        scanAndWait(label, R.id.et_label1, "ZS0009");
        assertEquals("标签已存在: ZS0009", ShadowToast.getTextOfLatestToast());
        // No wait is needed: the format check refuses AB12 on the device before any request is
        // sent.
        scan(label.findViewById(R.id.et_label1), "AB12");
        assertEquals("标签 AB12 格式不正确，请检查！", ShadowToast.getTextOfLatestToast());

        scanUnit(label, "ZS0001", "MAC-01");
        assertEquals("1", text(label, R.id.tv_dump_in_num));
        // Scanning a unique code already taken in this session is refused, and the count stays at
        // 1.
        scan(label.findViewById(R.id.et_label1), "ZS0001");
        assertEquals("该唯一码已扫描", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(label, R.id.tv_dump_in_num));
        assertFalse(label.isFinishing());
    }

    @Test
    public void reloadingASheetRebuildsTheLocalTablesAndClosedOrUnknownSheetsAreRefused() throws Exception {
        ScanDumpSheetActivity sheet = openSheetScan();
        ConfirmDumpActivity confirm = open(load(sheet, "ZC001"), 0);
        // The line's container is DC001, so DC002 is refused as the out container.
        scan(confirm.findViewById(R.id.et_out_container), "DC002");
        assertEquals("转出容器与任务容器不一致", ShadowToast.getTextOfLatestToast());
        // A frozen place is refused and the place field is emptied.
        scanAndWait(confirm, R.id.et_scan_place, "D-03-01");
        assertEquals("库位已冻结: D-03-01", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(confirm, R.id.et_scan_place));
        dump(confirm, "DC001", "M031", 1);
        confirm.findViewById(R.id.bt_finish_container).performClick();
        DaoSession session = DaoManager.getInstance().renewSession();
        assertEquals(1, session.getSubmitPickPlaceDao().count());
        InnertransItem out = session.getInnertransItemDao().queryBuilder()
                .where(InnertransItemDao.Properties.Item.eq(1), InnertransItemDao.Properties.IoFlag.eq("-")).unique();
        assertEquals(2, out.getQty().intValue());

        load(sheet, "ZC001");
        session = DaoManager.getInstance().renewSession();
        assertEquals(0, session.getSubmitPickPlaceDao().count());
        assertEquals(4, session.getInnertransItemDao().count());
        out = session.getInnertransItemDao().queryBuilder()
                .where(InnertransItemDao.Properties.Item.eq(1), InnertransItemDao.Properties.IoFlag.eq("-")).unique();
        assertEquals(4, out.getQty().intValue());

        EditText number = sheet.findViewById(R.id.et_dump_num);
        // A finished sheet is refused, and the owner names of the previous sheet are cleared.
        scanAndWait(sheet, R.id.et_dump_num, "ZC002");
        assertEquals("转储单已完成: ZC002", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(sheet, R.id.tv_dump_out_name));
        scanAndWait(sheet, R.id.et_dump_num, "ZC999");
        assertEquals("转储单不存在: ZC999", ShadowToast.getTextOfLatestToast());
        // An unknown sheet number stays in the field after the refusal.
        assertEquals("ZC999", number.getText().toString());
    }

    /**
     * Sets transRatio on every material with that id, under the data lock so the server never
     * reads a half-changed list.
     */
    private static void transRatio(String materialId, int ratio) {
        synchronized (server.data()) {
            for (JsonElement m : server.data().getAsJsonArray("materials")) {
                if (materialId.equals(m.getAsJsonObject().get("materialId").getAsString())) m.getAsJsonObject().addProperty("transRatio", ratio);
            }
        }
    }

    private static void lineTwoNeeds(int qty) {
        synchronized (server.data()) {
            for (String list : new String[]{"items", "pickPlaces"}) {
                for (JsonElement e : sheet("ZC001").getAsJsonArray(list)) {
                    if (e.getAsJsonObject().get("item").getAsInt() == 2) e.getAsJsonObject().addProperty("qty", qty);
                }
            }
        }
    }

    @Test
    public void aQuantityOverTheLineOrNoneAtAllIsRefused() throws Exception {
        transRatio("M031", 6); // line 1 needs 4
        ConfirmDumpActivity confirm = open(load(openSheetScan(), "ZC001"), 0);
        // The first click opens the quantity for editing; the second, after the looper has run,
        // saves it while it is still empty.
        confirm.findViewById(R.id.cb_modify).performClick();
        waitFor(() -> true); // clicks are taken again once the main looper has run
        confirm.findViewById(R.id.cb_modify).performClick(); // saved with no quantity yet
        scan(confirm.findViewById(R.id.et_out_container), "DC001");
        scan(confirm.findViewById(R.id.et_scan_number), "M031");
        // The refusal comes back after the scan is handled, so the toast is waited for rather than
        // read at once.
        waitFor(() -> "转储数量不能大于需转储数量".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(confirm, R.id.et_num));
        target(confirm);
        confirm.findViewById(R.id.bt_finish_container).performClick();
        // Finishing a container with no quantity entered is refused, and the screen stays open.
        assertEquals("请输入数量", ShadowToast.getTextOfLatestToast());
        assertFalse(confirm.isFinishing());
    }

    @Test
    public void aPnScanOpensTheLabelsAndBatchesOfLabelsCountUpToTheLine() throws Exception {
        synchronized (server.data()) { // the demo user scans PNs
            server.data().getAsJsonArray("users").get(0).getAsJsonObject().addProperty("materIdentityMode", "PN");
        }
        lineTwoNeeds(4);
        DumpMissionActivity mission = load(openSheetScan(), "ZC001");
        row(mission.findViewById(R.id.recyler_view), 1).performClick();
        ConfirmDumpActivity confirm = next(mission, ConfirmDumpActivity.class);
        // In PN mode the scan type spinner's tag becomes "0" rather than "1".
        waitFor(() -> "0".equals(confirm.findViewById(R.id.sp_scan_type).getTag()));
        scan(confirm.findViewById(R.id.et_out_container), "DC002");
        scan(confirm.findViewById(R.id.et_scan_number), "PN-3002");
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        ConfirmDumpLabelActivity label = next(confirm, ConfirmDumpLabelActivity.class);

        // A comma-separated list stands for several units; the pair of lists counts 2 at once.
        scan(label.findViewById(R.id.et_label1), "ZS0001,ZS0002");
        scanAndWait(label, R.id.et_label2, "MAC-01,MAC-02");
        assertEquals("2", text(label, R.id.tv_dump_in_num));
        // Three more units would make 5, over the line's 4, so the count stops at 4 and the label
        // screen closes.
        scan(label.findViewById(R.id.et_label1), "ZS0003,ZS0004,ZS0005");
        scanAndWait(label, R.id.et_label2, "MAC-03,MAC-04,MAC-05");
        assertEquals("4", text(label, R.id.tv_dump_in_num)); // the line's quantity, as stored
        assertTrue(label.isFinishing());
        shadowOf(confirm).receiveResult(label.getIntent(), shadowOf(label).getResultCode(), shadowOf(label).getResultIntent());
        assertEquals("4", text(confirm, R.id.et_num));
    }

    @Test
    public void aUnitOverTheLineCountsAsTheLineQuantity() throws Exception {
        // Each unit counts 2 against a line of 3: the first unit gives 2, and the second would
        // give 4 but counts as 3.
        transRatio("M032", 2);
        lineTwoNeeds(3);
        ConfirmDumpActivity confirm = open(load(openSheetScan(), "ZC001"), 1);
        scan(confirm.findViewById(R.id.et_out_container), "DC002");
        scan(confirm.findViewById(R.id.et_scan_number), "M032");
        waitFor(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        ConfirmDumpLabelActivity label = next(confirm, ConfirmDumpLabelActivity.class);
        scanUnit(label, "ZS0001", "MAC-01");
        assertEquals("2", text(label, R.id.tv_dump_in_num));
        scanUnit(label, "ZS0002", "MAC-02");
        assertEquals("3", text(label, R.id.tv_dump_in_num));
        assertTrue(label.isFinishing());
    }
}
