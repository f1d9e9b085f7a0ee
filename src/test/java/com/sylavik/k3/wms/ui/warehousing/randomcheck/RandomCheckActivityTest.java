/*
 * Exercises the random check flow opened from menu RF_02_01. A place screen loads an owner spinner
 * and takes a place scan; a check screen then takes a container scan and material scans, and each
 * count is entered in a dialog. Small helpers wrap each step and wait for the asynchronous parts
 * before returning: the spinner adapters, the progress dialog of a container lookup and the count
 * dialog. Their call order therefore mirrors the screen's own: startCheck, scanContainer, then
 * count. The tests check the task written under randomCheckTasks, the toasts for refusals, and
 * that a check started after submitting has no items left.
 */
package com.sylavik.k3.wms.ui.warehousing.randomcheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.WmsTestSupport;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RandomCheckActivityTest extends WmsTestSupport {

    /** Place R-01-01 of the first owner (华东电子), from a place screen already shown. */
    private static RandomCheckActivity startCheck(ScanPlaceActivity start) throws InterruptedException {
        Spinner owners = start.findViewById(R.id.cust_sp);
        // Waiting for the owner spinner's adapter keeps the place scan from running before the
        // owners are loaded.
        waitFor(() -> owners.getAdapter() != null);
        scan(start.findViewById(R.id.place_et), "R-01-01");
        RandomCheckActivity check = next(start, RandomCheckActivity.class);
        Spinner scanTypes = check.findViewById(R.id.scan_type_sp);
        // Scan types load asynchronously on the check screen, and material scans depend on them;
        // the test with no scan types shows a material is refused then.
        waitFor(() -> scanTypes.getAdapter() != null);
        return check;
    }

    private static void scanContainer(RandomCheckActivity check, String container) throws InterruptedException {
        scan(check.findViewById(R.id.container_num_et), container);
        // The latest dialog right after the scan is the lookup's progress dialog; waiting for it
        // to close means the container result is in place before the next step.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
    }

    /** Scans the material and answers the count dialog that follows with qty. */
    private static void count(RandomCheckActivity check, String material, String qty) throws InterruptedException {
        scan(check.findViewById(R.id.scan_num_et), material);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        enter(qty);
    }

    /**
     * Expects the latest dialog to be a MaterialDialog with an input field; it fills the field and
     * accepts.
     */
    private static void enter(String qty) {
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(qty);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    private static String num(RandomCheckActivity check) {
        return ((EditText) check.findViewById(R.id.num_et)).getText().toString();
    }

    @Test
    public void countedItemsOfAContainerBecomeATask() throws Exception {
        RandomCheckActivity check = startCheck((ScanPlaceActivity) openMenu("RF_02_01"));
        scanContainer(check, "CT001");
        count(check, "M001", "10");
        count(check, "M002", "4");
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("4", num(check));

        check.findViewById(R.id.submit_btn).performClick();
        waitFor(() -> "任务号：CP0001".equals(ShadowToast.getTextOfLatestToast()));
        // Submitting leads back to the place screen.
        next(check, ScanPlaceActivity.class);
        // Items keep scan order: CT001/M001 with 10 first, then M002 with 4, both under place
        // R-01-01 and owner C01.
        JsonObject task = server.data().getAsJsonArray("randomCheckTasks").get(0).getAsJsonObject();
        assertEquals("R-01-01", task.get("placeId").getAsString());
        assertEquals("C01", task.get("custId").getAsString());
        JsonArray items = task.getAsJsonArray("items");
        assertEquals(2, items.size());
        assertEquals("CT001", items.get(0).getAsJsonObject().get("containerId").getAsString());
        assertEquals("M001", items.get(0).getAsJsonObject().get("materialId").getAsString());
        assertEquals(10, items.get(0).getAsJsonObject().get("qty").getAsInt());
        assertEquals("M002", items.get(1).getAsJsonObject().get("materialId").getAsString());
        assertEquals(4, items.get(1).getAsJsonObject().get("qty").getAsInt());
    }

    @Test
    public void aCountOtherThanTheSystemsAsksFirstAndUnknownContainersAreRefused() throws Exception {
        RandomCheckActivity check = startCheck((ScanPlaceActivity) openMenu("RF_02_01"));
        scanContainer(check, "CT999");
        // An unknown container is refused with a toast naming it, and the container field is
        // cleared.
        assertEquals("容器不存在: CT999", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((EditText) check.findViewById(R.id.container_num_et)).getText().toString());

        scanContainer(check, "CT001");
        // M001 counted as 7 differs from the system quantity, so a question dialog follows instead
        // of the count being taken.
        count(check, "M001", "7");
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("盘点数量与系统数量不一致，是否确定？", ask.getContentView().getText().toString());
        // Declining keeps the quantity at 1 and shows a fresh input dialog, not the question
        // again; 10 is then accepted without a question and the material name is shown.
        ask.getActionButton(DialogAction.NEGATIVE).performClick();
        assertEquals("1", num(check));
        assertTrue(ShadowDialog.getLatestDialog() != ask && ShadowDialog.getLatestDialog().isShowing());
        enter("10");
        assertEquals("10", num(check));
        assertEquals("电阻 10K", ((TextView) check.findViewById(R.id.materiel_name_tv)).getText().toString());
    }

    @Test
    public void aMaterialScannedWithNoScanTypesIsRefused() throws Exception {
        // Emptying scan_pn_type before the menu opens leaves no scan types, so the steps of
        // startCheck are written out here without its wait on the scan type spinner.
        server.data().getAsJsonObject("enums").add("scan_pn_type", new JsonArray());
        ScanPlaceActivity start = (ScanPlaceActivity) openMenu("RF_02_01");
        Spinner owners = start.findViewById(R.id.cust_sp);
        waitFor(() -> owners.getAdapter() != null);
        scan(start.findViewById(R.id.place_et), "R-01-01");
        RandomCheckActivity check = next(start, RandomCheckActivity.class);
        scanContainer(check, "CT001");
        scan(check.findViewById(R.id.scan_num_et), "M001");
        assertEquals("未获取到查询类型", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submittingFromTheDetailListStartsTheNextCheckWithNoItems() throws Exception {
        RandomCheckActivity check = startCheck((ScanPlaceActivity) openMenu("RF_02_01"));
        scanContainer(check, "CT002");
        count(check, "M001", "4");
        // The detail list shows the scanned items; one row holds the single counted M001.
        check.findViewById(R.id.already_scan_detail_btn).performClick();
        ScanDetailActivity detail = next(check, ScanDetailActivity.class);
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        detail.findViewById(R.id.submit_btn).performClick();
        waitFor(() -> "任务号：CP0001".equals(ShadowToast.getTextOfLatestToast()));
        // A new check reached from the detail screen must start with no items: the detail button
        // only shows a toast, and only one task exists on the server.
        RandomCheckActivity again = startCheck(next(detail, ScanPlaceActivity.class));
        again.findViewById(R.id.already_scan_detail_btn).performClick();
        assertEquals("还没有扫描明细", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.data().getAsJsonArray("randomCheckTasks").size());
    }
}
