/*
 * Drives the move screen that moves counted quantities or labelled units from a source container
 * to a target place and container, starting from the owner chooser. A typical test opens the
 * screen with a source container, counts a material by scanning it, by batch choice, by PN or by
 * labels, and then submits to a target. Child screens (batch quantity, batch choice, label scan)
 * are started by the move screen, and their results are handed back with returnResult before the
 * move screen shows the new count. Checks read the server's stock rows, including the batch, and
 * the container recorded for each label.
 */
package com.sylavik.k3.wms.ui.warehousing.move.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.WmsTestSupport;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MoveWareConfirmActivityTest extends WmsTestSupport {

    /** From the menu: owner C01 chosen, the move screen with its scan types loaded and the source container checked. */
    private static MoveWareConfirmActivity openWithSource(String containerId, String place) throws Exception {
        ChooseFactoryActivity owners = (ChooseFactoryActivity) openMenu("RF_02_05");
        Spinner factories = owners.findViewById(R.id.sp_factory);
        // The owner spinner is filled by the server; the confirm is only clicked once both owners
        // are loaded.
        waitFor(() -> factories.getAdapter() != null && factories.getAdapter().getCount() == 2);
        owners.findViewById(R.id.bt_sure).performClick();
        MoveWareConfirmActivity move = next(owners, MoveWareConfirmActivity.class);
        Spinner scanTypes = move.findViewById(R.id.scan_type_sp);
        // Scanning the source container before the scan types have loaded would run the lookup on
        // a half-set-up screen, so the helper waits for them first.
        waitFor(() -> scanTypes.getAdapter() != null);
        scan(move.findViewById(R.id.source_container_et), containerId);
        waitFor(() -> place.equals(text(move, R.id.source_ware_tv)));
        return move;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void scanMaterial(MoveWareConfirmActivity move, String materialId, String moveNum) throws InterruptedException {
        scan(move.findViewById(R.id.scan_num_et), materialId);
        // Each scan adds to the quantity to move; the helper waits until the total reaches the
        // expected value, for example "5" after one scan of M012 and "10" after two.
        waitFor(() -> moveNum.equals(text(move, R.id.move_num_tv)));
    }

    private static void scanLabel(MoveWareConfirmActivity move, String label, String moveNum) throws InterruptedException {
        scan(move.findViewById(R.id.label_et), label);
        waitFor(() -> moveNum.equals(text(move, R.id.move_num_tv)));
    }

    /** Target place (and container, when the place keeps containers) checked, then submitted. */
    private static void submitTo(MoveWareConfirmActivity move, String place, String container) throws InterruptedException {
        scan(move.findViewById(R.id.goal_ware_et), place);
        // With no container given, the place must be one without containers, and the goal
        // container field takes the place id.
        if (container == null) {
            waitFor(() -> place.equals(text(move, R.id.goal_container_et)));
        } else {
            // Focus moves to the container field only after the place check has passed, so the
            // container scan waits for it.
            waitFor(() -> move.findViewById(R.id.goal_container_et).hasFocus());
            scan(move.findViewById(R.id.goal_container_et), container);
            // The check dialog is taken right after the container scan, and the wait lasts until
            // it closes with the container accepted.
            Dialog check = ShadowDialog.getLatestDialog();
            waitFor(() -> !check.isShowing() && container.equals(text(move, R.id.goal_container_et)));
        }
        // Toasts are reset so the wait below sees the submit's answer rather than an older toast.
        ShadowToast.reset();
        move.findViewById(R.id.sure_btn).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
    }

    /** The child's result handed back to the screen that started it. */
    private static void returnResult(Activity parent, Activity child) {
        // Robolectric does not deliver results between activities, so the child's result code and
        // data are handed to the parent directly.
        shadowOf(parent).receiveResult(new Intent(parent, child.getClass()), shadowOf(child).getResultCode(),
                shadowOf(child).getResultIntent());
    }

    /** Stock rows of a material as "containerId@placeId/batch=qty", in data order. */
    private static String stockOf(String materialId) {
        // The batch id is part of each entry, so a move that splits a row shows as two rows with
        // the same batch.
        StringBuilder rows = new StringBuilder();
        for (JsonElement e : server.data().getAsJsonArray("stock")) {
            JsonObject row = e.getAsJsonObject();
            if (materialId.equals(row.get("materialId").getAsString())) {
                rows.append(row.get("containerId").getAsString()).append('@').append(row.get("placeId").getAsString())
                        .append('/').append(row.get("wmBatchPropertyId").getAsString())
                        .append('=').append(row.get("qty").getAsBigDecimal().toPlainString()).append(' ');
            }
        }
        return rows.toString().trim();
    }

    private static String containerOfLabel(String tagCode) {
        for (JsonElement e : server.data().getAsJsonArray("storeTags")) {
            if (tagCode.equals(e.getAsJsonObject().get("tagCode").getAsString())) {
                return e.getAsJsonObject().get("containerId").getAsString();
            }
        }
        return null;
    }

    @Test
    public void movesCountedBoxesToAnotherContainer() throws Exception {
        MoveWareConfirmActivity move = openWithSource("CT102", "P-A02");
        scanMaterial(move, "M012", "5");
        assertEquals("40", text(move, R.id.can_use_stock_tv));
        scanMaterial(move, "M012", "10");
        submitTo(move, "P-A03", "CT103");

        assertEquals("提交成功YK0001", ShadowToast.getTextOfLatestToast());
        // 10 of the 40 move: CT102 keeps 30, and a new row of the same batch 1005 holds 10 in
        // CT103.
        assertEquals("CT102@P-A02/1005=30 CT103@P-A03/1005=10", stockOf("M012"));
    }

    @Test
    public void quantityOverTheStockIsRefusedOnTheScreenAndByTheServer() throws Exception {
        MoveWareConfirmActivity move = openWithSource("CT102", "P-A02");
        scanMaterial(move, "M012", "5");
        // 45 is over the 40 available and is refused on the screen; 20 is accepted and becomes the
        // quantity that is submitted.
        for (String typed : new String[]{"45", "20"}) {
            move.findViewById(R.id.iv_modify_num).performClick();
            BatchMoveActivity batch = next(move, BatchMoveActivity.class);
            assertEquals("40", text(batch, R.id.tv_can_use_stock));
            ((EditText) batch.findViewById(R.id.et_move_num)).setText(typed);
            batch.findViewById(R.id.bt_sure).performClick();
            ShadowToast.reset();
            returnResult(move, batch);
            if (typed.equals("45")) {
                assertEquals("移位数量不能超过可用库存", ShadowToast.getTextOfLatestToast());
                assertEquals("5", text(move, R.id.move_num_tv)); // the quantity that stays to submit
            }
        }
        // meanwhile the row shrinks below the 20 to move
        synchronized (server.data()) {
            // The server's row with id 5 (the M012 row in CT102) drops to 15, below the 20
            // accepted on the screen.
            for (JsonElement row : server.data().getAsJsonArray("stock")) {
                if (row.getAsJsonObject().has("id") && row.getAsJsonObject().get("id").getAsInt() == 5) {
                    row.getAsJsonObject().addProperty("qty", 15);
                }
            }
        }
        submitTo(move, "P-A03", "CT103");

        // The server checks the stock again at submit time and refuses; nothing moves, and the
        // screen stays open.
        assertEquals("移动数量超过库存: M012", ShadowToast.getTextOfLatestToast());
        assertFalse(move.isFinishing());
        assertEquals("CT102@P-A02/1005=15", stockOf("M012"));
    }

    @Test
    public void theChosenStorageBatchIsMoved() throws Exception {
        MoveWareConfirmActivity move = openWithSource("CT101", "P-A01");
        scan(move.findViewById(R.id.scan_num_et), "M011");
        waitFor(() -> shadowOf(move).peekNextStartedActivity() != null);
        ChooseMaterielActivity chooser = next(move, ChooseMaterielActivity.class);
        ListView batches = chooser.findViewById(R.id.lv_choose_materiel);
        // M011 in CT101 is stored in two batches, so the scan opens a chooser instead of counting.
        assertEquals(2, batches.getAdapter().getCount());
        // Position 1 is batch 1003, which has 30 available; choosing it sets 10 to move.
        batches.performItemClick(null, 1, 1);
        returnResult(move, chooser);
        assertEquals("10", text(move, R.id.move_num_tv));
        assertEquals("30", text(move, R.id.can_use_stock_tv));
        submitTo(move, "P-B01", null);

        assertEquals("提交成功YK0001", ShadowToast.getTextOfLatestToast());
        // 10 of batch 1003 leave its 30 (20 stay), and they arrive at P-B01 with the place id as
        // the container; batch 1001 keeps its 50.
        assertEquals("CT101@P-A01/1001=50 CT101@P-A01/1003=20 P-B01@P-B01/1003=10", stockOf("M011"));
    }

    @Test
    public void theMaterialChosenAmongThoseOfTheCodeIsCounted() throws Exception {
        MoveWareConfirmActivity move = openWithSource("CT102", "P-A02");
        ((Spinner) move.findViewById(R.id.scan_type_sp)).setSelection(0);
        // Scan type 0 reads the code as a PN; PN-1101 matches two materials, so a choice dialog
        // opens.
        scan(move.findViewById(R.id.scan_num_et), "PN-1101");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView materials = dialog.findViewById(R.id.materiel_pn_dialog_lv);
        assertEquals(2, materials.getAdapter().getCount());
        // The second material is chosen and confirmed; the screen then counts 4 of it against 12
        // available.
        materials.performItemClick(null, 1, 1);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "电阻 10K 卷装".equals(text(move, R.id.materiel_name_tv)));
        assertEquals("4", text(move, R.id.move_num_tv));
        assertEquals("12", text(move, R.id.can_use_stock_tv));
    }

    @Test
    public void labelsAreScannedOnceAndMoveWithTheStock() throws Exception {
        MoveWareConfirmActivity move = openWithSource("CT101", "P-A01");
        // M014 needs labels, so scanning the material counts 0; each label scanned adds 1.
        scanMaterial(move, "M014", "0");
        scanLabel(move, "SN0001", "1");
        ShadowToast.reset();
        // A label already scanned in this move is refused, and the count stays at 1.
        scan(move.findViewById(R.id.label_et), "SN0001");
        assertEquals("该唯一码已扫描", ShadowToast.getTextOfLatestToast());
        scanLabel(move, "SN0002", "2");
        submitTo(move, "P-A03", "CT103");

        // CT101 held 3 of batch 1004; the two labelled units move, so 1 stays and 2 arrive in
        // CT103.
        assertEquals("CT101@P-A01/1004=1 CT103@P-A03/1004=2", stockOf("M014"));
        assertEquals("CT103", containerOfLabel("SN0002"));
        // a moved label is no longer in the source container
        MoveWareConfirmActivity again = openWithSource("CT101", "P-A01");
        scanMaterial(again, "M014", "0");
        scan(again.findViewById(R.id.label_et), "SN0001");
        waitFor(() -> "标签不在源容器中: SN0001".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aLabelSetFromLabelScanIsOneBoxWithItsLabels() throws Exception {
        MoveWareConfirmActivity move = openWithSource("CT101", "P-A01");
        scanMaterial(move, "M014", "0");
        // Scanning the labelled material M014 also starts the label scan screen.
        LabelScanActivity labels = next(move, LabelScanActivity.class);
        EditText serial = labels.findViewById(R.id.et_label1);
        scan(serial, "SN9999");
        // A code the server does not know is refused.
        waitFor(() -> "标签不存在: SN9999".equals(ShadowToast.getTextOfLatestToast()));
        scan(serial, "SN0003");
        // SN0003 is known, so the second column is filled from the server and the screen closes by
        // itself.
        waitFor(labels::isFinishing);
        assertEquals("LOT-A", text(labels, R.id.et_label2));
        returnResult(move, labels);
        assertEquals("1", text(move, R.id.move_num_tv));
        scan(move.findViewById(R.id.label_et), "SN0003");
        // A label brought in through the label screen counts as already scanned on the move
        // screen.
        assertEquals("该唯一码已扫描", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(move, R.id.move_num_tv));
        submitTo(move, "P-A03", "CT103");

        // One unit moves, so CT101 goes from 3 to 2 and CT103 gets 1.
        assertEquals("CT101@P-A01/1004=2 CT103@P-A03/1004=1", stockOf("M014"));
        assertEquals("CT103", containerOfLabel("SN0003"));
    }

    @Test
    public void anotherSourceContainerStartsANewMove() throws Exception {
        MoveWareConfirmActivity move = openWithSource("CT102", "P-A02");
        scanMaterial(move, "M012", "5");
        // Switching the source container drops the material counted for CT102, so the submit has
        // nothing left to move.
        scan(move.findViewById(R.id.source_container_et), "CT101");
        waitFor(() -> "P-A01".equals(text(move, R.id.source_ware_tv)));
        submitTo(move, "P-A03", "CT103");

        assertEquals("没有要移动的物料", ShadowToast.getTextOfLatestToast());
        // The refused submit leaves CT102's stock unchanged.
        assertEquals("CT102@P-A02/1005=40", stockOf("M012"));
    }

    @Test
    public void aSingleCodeInTheUniqueColumnOfLabelSetsIsRefused() throws Exception {
        MoveWareConfirmActivity move = openWithSource("CT101", "P-A01");
        scanMaterial(move, "M014", "0");
        LabelScanActivity labels = next(move, LabelScanActivity.class);
        // Two codes in the unique column set the size of the set to 2.
        scan(labels.findViewById(R.id.et_label1), "SN0001,SN0002");
        // A single code cannot fill the unique column for every label in the set, so it is
        // refused.
        scan(labels.findViewById(R.id.et_label1), "SN0003");
        assertEquals("唯一码不能应用到所有标签", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        scan(labels.findViewById(R.id.et_label2), "LOT-A"); // a plain column takes one code for all
        waitFor(labels::isFinishing);
        assertEquals("标签录入成功", ShadowToast.getTextOfLatestToast());
        // Only the success toast is shown after the reset: the single LOT-A was taken for both
        // labels without a warning.
        assertEquals(1, ShadowToast.shownToastCount());
        returnResult(move, labels);
        assertEquals("2", text(move, R.id.move_num_tv));
        submitTo(move, "P-A03", "CT103");

        assertEquals("CT103", containerOfLabel("SN0001"));
        assertEquals("CT103", containerOfLabel("SN0002"));
        // SN0003 was refused, so it stays in CT101 while the two labels of the set move to CT103.
        assertEquals("CT101", containerOfLabel("SN0003"));
    }
}
