/*
 * Covers the count (盘点) flow from menu RF_02_07. An entry screen takes a count number; a count
 * screen then walks the task's places one at a time. At each place it takes a place or container
 * scan, material scans that add one per scan, manual quantity edits, new batch lines and quality
 * choices, and then a submit. Helpers mirror that order (startCount, scanPlace, scanMaterial,
 * submit), and each waits for the screen's asynchronous response. Results are read from the submit
 * list and from server.data() under countLines, countTasks and countPlaces, always inside a lock
 * on that object. Some tests first edit that data to add qualities or mark a place as taken by
 * another operator.
 */
package com.sylavik.k3.wms.ui.warehousing.stocktaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.WmsTestSupport;
import com.sylavik.k3.wms.ui.warehousing.stocktaking.dto.WmIoSubtaskItemForInputDto;
import com.sylavik.k3.wms.ui.warehousing.stocktaking.page.AlreadyScanDetailActivity;
import com.sylavik.k3.wms.ui.warehousing.stocktaking.page.StockTakingActivity;
import com.sylavik.k3.wms.ui.warehousing.stocktaking.page.StockTakingChooseMaterialActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class StockTakingActivityTest extends WmsTestSupport {

    /** Opens 盘点 from the home menu, enters the count number and returns the count screen. */
    private static StockTakingActivity startCount(String pdNum) throws Exception {
        Activity entry = openMenu("RF_02_07");
        scan(entry.findViewById(R.id.pd_num_et), pdNum);
        // The count screen starts only after the count number is looked up, so the wait for the
        // start request must come before next takes it.
        waitFor(() -> shadowOf(entry).peekNextStartedActivity() != null);
        StockTakingActivity count = next(entry, StockTakingActivity.class);
        Spinner scanType = count.findViewById(R.id.scan_type_sp);
        // Scan types load asynchronously, so the selection is set only after the adapter has
        // entries.
        waitFor(() -> scanType.getAdapter() != null && scanType.getAdapter().getCount() > 0);
        scanType.setSelection(1); // 物料编码
        return count;
    }

    private static void scanPlace(StockTakingActivity count, String code) throws InterruptedException {
        EditText material = count.findViewById(R.id.scan_num_et);
        scan(count.findViewById(R.id.place_type_et), code);
        // Focus moving to the material field signals that the place or container code was
        // accepted; the test of wrong codes scans without this helper, since a refused code would
        // leave it waiting.
        waitFor(material::isFocused);
    }

    /** Scans a material and waits until the count shows the quantity. */
    private static void scanMaterial(StockTakingActivity count, String code, String qty) throws InterruptedException {
        EditText num = count.findViewById(R.id.num_et);
        scan(count.findViewById(R.id.scan_num_et), code);
        // Each scan adds one to the quantity field; waiting for the expected value, e.g. 1 then 2
        // for two scans of M001, confirms this scan was counted.
        waitFor(() -> qty.equals(num.getText().toString()));
    }

    private static void submit(StockTakingActivity count) throws InterruptedException {
        // Submit asks for confirmation; the positive button is clicked at once, so the dialog must
        // be the latest one as soon as the click returns.
        count.findViewById(R.id.submit_btn).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    private static RecyclerView laidOut(RecyclerView list) {
        // RecyclerViews create view holders only after measure and layout; a fixed 480 by 800
        // frame lets findViewHolderForAdapterPosition return rows in these tests.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static String line(WmIoSubtaskItemForInputDto dto) {
        // Joins material, owner, batch property id and quantity; a missing batch prints as null,
        // as the chooser test expects.
        return dto.getMaterialId() + " " + dto.getCustId() + " " + dto.getWmBatchPropertyId() + " " + dto.getIoqty();
    }

    private static List<String> countLines() {
        List<String> lines = new ArrayList<>();
        // Reads under a lock on the data object, the same lock the tests take before reading or
        // editing it.
        synchronized (server.data()) {
            for (JsonElement e : server.data().getAsJsonArray("countLines")) {
                JsonObject line = e.getAsJsonObject();
                // Each line becomes subtask place, material, owner and quantity, so a whole
                // submission compares as one ordered list.
                lines.add(line.get("ioSubtaskPlaceId").getAsString() + " " + line.get("materialId").getAsString()
                        + " " + line.get("custId").getAsString() + " " + line.get("ioqty").getAsString());
            }
        }
        return lines;
    }

    @Test
    public void countsBothPlacesOfTheTaskAndStoresTheCounts() throws Exception {
        StockTakingActivity count = startCount("PD001");
        TextView place = count.findViewById(R.id.ware_num_tv);
        // The task opens on its first place, P01-01; submitting moves the label on to P01-02.
        assertEquals("P01-01", place.getText().toString());

        scanPlace(count, "CT201");
        scanMaterial(count, "M001", "1");
        // A second scan of M001 adds to the same line, taking it from 1 to 2.
        scanMaterial(count, "M001", "2");
        scanMaterial(count, "M004", "1");
        count.findViewById(R.id.already_scan_detail_btn).performClick();
        AlreadyScanDetailActivity detail = next(count, AlreadyScanDetailActivity.class);
        // Two rows: M001 scanned twice stays one line, and M004 is another.
        assertEquals(2, laidOut(detail.findViewById(R.id.rv)).getAdapter().getItemCount());
        submit(count);
        waitFor(() -> "P01-02".equals(place.getText().toString()));

        scanPlace(count, "CT202");
        scanMaterial(count, "M002", "1");
        submit(count);
        // Submitting the last place finishes the screen.
        waitFor(count::isFinishing);

        List<String> expected = new ArrayList<>();
        expected.add("SP01 M001 C01 2");
        expected.add("SP01 M004 C02 1");
        expected.add("SP02 M002 C01 1");
        // SP01 holds M001 with 2 and M004 under owner C02 with 1, then SP02 holds M002 with 1, in
        // submission order.
        assertEquals(expected, countLines());
        synchronized (server.data()) {
            JsonArray tasks = server.data().getAsJsonArray("countTasks");
            // With both places submitted, the task's status becomes 2.
            assertEquals("2", tasks.get(0).getAsJsonObject().get("status").getAsString());
        }
    }

    @Test
    public void unknownOrClosedCountNumberIsRefused() throws Exception {
        Activity entry = openMenu("RF_02_07");
        scan(entry.findViewById(R.id.pd_num_et), "PD999");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // An unknown number and a finished one are refused with different toasts, and no count
        // screen is started.
        assertEquals("盘点单不存在: PD999", ShadowToast.getTextOfLatestToast());
        scan(entry.findViewById(R.id.pd_num_et), "PD003");
        waitFor(() -> "盘点单已完成: PD003".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(entry).getNextStartedActivity());
    }

    @Test
    public void wrongPlaceCodeIsRefusedAndNoMaterialIsScannedBeforeThePlace() throws Exception {
        StockTakingActivity count = startCount("PD001");
        // A material scan before any place is refused.
        scan(count.findViewById(R.id.scan_num_et), "M001");
        assertEquals("请先扫描库位/容器", ShadowToast.getTextOfLatestToast());

        scan(count.findViewById(R.id.place_type_et), "CT202");
        // CT202 belongs to the second place, not the current one, so it is refused and material
        // scans stay locked.
        assertEquals("容器号与当前容器不一致", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        scan(count.findViewById(R.id.scan_num_et), "M001");
        assertEquals("请先扫描库位/容器", ShadowToast.getTextOfLatestToast());
        // The refused scans leave the first count place at status 0 and nothing in the submit
        // list.
        synchronized (server.data()) {
            assertEquals("0", server.data().getAsJsonArray("countPlaces").get(0).getAsJsonObject().get("status").getAsString());
        }
        assertTrue(count.getSubmitList().isEmpty());
    }

    @Test
    public void materialChosenAmongSeveralMatchesIsCounted() throws Exception {
        StockTakingActivity count = startCount("PD001");
        scanPlace(count, "CT201");
        ((Spinner) count.findViewById(R.id.scan_type_sp)).setSelection(0);
        scan(count.findViewById(R.id.scan_num_et), "PN-1001");
        waitFor(() -> shadowOf(count).peekNextStartedActivity() != null);
        // Keeps the start request so its result can be delivered to the count screen by hand with
        // receiveResult below.
        Intent request = shadowOf(count).peekNextStartedActivity();
        StockTakingChooseMaterialActivity chooser = next(count, StockTakingChooseMaterialActivity.class);
        RecyclerView materials = laidOut(chooser.findViewById(R.id.rv_chooseMaterial));
        assertEquals(2, materials.getAdapter().getItemCount());
        // Choosing the second row, M004 of owner C02, finishes the chooser.
        materials.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(chooser.isFinishing());
        shadowOf(count).receiveResult(request, Activity.RESULT_OK, null);

        waitFor(() -> "1".equals(((EditText) count.findViewById(R.id.num_et)).getText().toString()));
        assertEquals("电阻 10K (南方)", ((TextView) count.findViewById(R.id.materiel_name_tv)).getText().toString());
        assertEquals(1, count.getSubmitList().size());
        // The chosen material is counted once with no batch property, so the line reads M004 C02
        // null 1.
        assertEquals("M004 C02 null 1", line(count.getSubmitList().get(0)));
    }

    @Test
    public void scanAfterModifyCountsOnFromTheModifiedNumber() throws Exception {
        StockTakingActivity count = startCount("PD002");
        scanPlace(count, "CT203");
        scanMaterial(count, "M001", "1");
        // The first press of the modify button lets the quantity be edited and the second applies
        // 13; the next scan of M001 then adds one, giving 14.
        count.findViewById(R.id.modify_btn).performClick();
        ((EditText) count.findViewById(R.id.num_et)).setText("13");
        count.findViewById(R.id.modify_btn).performClick();
        scanMaterial(count, "M001", "14");
        submit(count);
        waitFor(count::isFinishing);
        List<String> expected = new ArrayList<>();
        expected.add("SP03 M001 C01 14");
        assertEquals(expected, countLines());
    }

    @Test
    public void newBatchPropertyIsCountedOnItsOwnLine() throws Exception {
        StockTakingActivity count = startCount("PD002");
        scanPlace(count, "CT203");
        scanMaterial(count, "M001", "1");

        ((CheckBox) count.findViewById(R.id.add_new_line_cb)).performClick();
        // Ticking add_new_line_cb loads the owner, batch and property lists for a new line; one
        // owner is expected here.
        Spinner owner = count.findViewById(R.id.factory_sp);
        waitFor(() -> owner.getAdapter() != null && owner.getAdapter().getCount() == 1);
        Spinner batch = count.findViewById(R.id.batch_property_sp);
        batch.setSelection(0);
        RecyclerView fields = count.findViewById(R.id.rlv_property);
        // The chosen batch shows two property fields; they are filled with a date and a lot value
        // and saved.
        waitFor(() -> fields.getAdapter() != null && fields.getAdapter().getItemCount() == 2);
        laidOut(fields);
        ((EditText) fields.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_property_value)).setText("2026-12-01");
        ((EditText) fields.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.et_property_value)).setText("L2612");
        count.findViewById(R.id.save_btn).performClick();
        // Saving creates a batch on the server and adds it to the spinner, which then holds two
        // entries with the new one selected.
        waitFor(() -> batch.getAdapter().getCount() == 2);
        JsonArray batches = server.data().getAsJsonArray("batches");
        // The created batch is the last entry of batches on the server.
        String created = batches.get(batches.size() - 1).getAsJsonObject().get("wmBatchPropertyId").getAsString();
        assertEquals(created, batch.getSelectedItem().toString());

        // Setting the new line to 3 leaves the first line at the 1 scanned earlier.
        count.findViewById(R.id.modify_btn).performClick();
        ((EditText) count.findViewById(R.id.num_et)).setText("3");
        count.findViewById(R.id.modify_btn).performClick();
        submit(count);
        waitFor(count::isFinishing);

        List<String> expected = new ArrayList<>();
        expected.add("SP03 M001 C01 1");
        expected.add("SP03 M001 C01 3");
        assertEquals(expected, countLines());
        // The first line keeps the existing batch 1001, and the second carries the created one.
        synchronized (server.data()) {
            JsonArray lines = server.data().getAsJsonArray("countLines");
            assertEquals("1001", lines.get(0).getAsJsonObject().get("wmBatchPropertyId").getAsString());
            assertEquals(created, lines.get(1).getAsJsonObject().get("wmBatchPropertyId").getAsString());
        }
    }

    @Test
    public void countClosesWhenEveryOpenPlaceIsTakenByAnotherOperator() throws Exception {
        synchronized (server.data()) {
            // Marks the third count place as in progress under operator E002; with it taken, PD002
            // has nothing left for this operator, and the count screen closes with a toast at
            // once.
            JsonObject place = server.data().getAsJsonArray("countPlaces").get(2).getAsJsonObject();
            place.addProperty("status", "1");
            place.addProperty("operator", "E002");
        }
        Activity entry = openMenu("RF_02_07");
        scan(entry.findViewById(R.id.pd_num_et), "PD002");
        waitFor(() -> shadowOf(entry).peekNextStartedActivity() != null);
        StockTakingActivity count = next(entry, StockTakingActivity.class);
        assertTrue(count.isFinishing());
        assertEquals("盘点任务已完成", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Makes the same two presses as the modify test: the first lets the quantity be edited, the
     * second applies it.
     */
    private static void modify(StockTakingActivity count, String qty) {
        count.findViewById(R.id.modify_btn).performClick();
        ((EditText) count.findViewById(R.id.num_et)).setText(qty);
        count.findViewById(R.id.modify_btn).performClick();
    }

    @Test
    public void countedLineSavedAsNewLineIsNotListedTwice() throws Exception {
        StockTakingActivity count = startCount("PD001");
        scanPlace(count, "CT201");
        scanMaterial(count, "M001", "1");
        CheckBox newLine = count.findViewById(R.id.add_new_line_cb);
        newLine.performClick();
        Spinner owner = count.findViewById(R.id.factory_sp);
        Spinner stock = count.findViewById(R.id.stock_place_sp);
        Spinner quality = count.findViewById(R.id.quality_property_sp);
        // The new line's owner, stock place and quality spinners must load, with 1, 1 and 3
        // entries, before the quantity is changed.
        waitFor(() -> owner.getCount() == 1 && stock.getCount() == 1 && quality.getCount() == 3);
        modify(count, "5");
        newLine.performClick(); // unticking counts the last scan once more
        // Unticking adds one to the 5 set on the new line, giving 6; the next scan then gives 7.
        waitFor(() -> "6".equals(((EditText) count.findViewById(R.id.num_et)).getText().toString()));
        scanMaterial(count, "M001", "7");
        // The owner spinner still has one entry after the line was saved and counted on.
        assertEquals(1, owner.getCount());
    }

    /** Gives the task quality properties; the container's M001 line becomes 良品 and gains a 不良品 line of 2. */
    private static void qualityLines(int task, String container, String otherBatch) {
        synchronized (server.data()) {
            // Flags the task as counting by material quality.
            server.data().getAsJsonArray("countTasks").get(task).getAsJsonObject().addProperty("ismaterialquality", true);
            JsonArray stock = server.data().getAsJsonArray("stock");
            for (JsonElement e : stock) {
                JsonObject row = e.getAsJsonObject();
                if (container.equals(row.get("containerId").getAsString()) && "M001".equals(row.get("materialId").getAsString())) {
                    // The copy is taken before the row is changed, so it keeps the row's
                    // container, material and place; only quality, quantity and batch are set on
                    // it.
                    JsonObject other = row.deepCopy();
                    row.addProperty("materialQuality", "1");
                    row.addProperty("materialQualityName", "良品");
                    other.addProperty("materialQuality", "2");
                    other.addProperty("materialQualityName", "不良品");
                    other.addProperty("qty", 2);
                    other.addProperty("wmBatchPropertyId", otherBatch);
                    stock.add(other);
                    // Returning right after the add ends the loop, so only the first matching row
                    // is split and the array is not iterated after it grew.
                    return;
                }
            }
        }
    }

    @Test
    public void qualityChosenByTheUserIsCounted() throws Exception {
        // The 不良品 copy of CT201's M001 row gets a null batch property.
        qualityLines(0, "CT201", null);
        StockTakingActivity count = startCount("PD001");
        scanPlace(count, "CT201");
        scan(count.findViewById(R.id.scan_num_et), "M001");
        Spinner quality = count.findViewById(R.id.quality_property_sp);
        // M001 now exists in two qualities, so the scan waits for a choice; two spinner entries
        // show both were offered.
        waitFor(() -> quality.getCount() == 2);
        // Choosing the second entry, 不良品, counts the scan against it: the line carries quality 2
        // and quantity 1.
        quality.setSelection(1, true);
        waitFor(() -> "1".equals(((EditText) count.findViewById(R.id.num_et)).getText().toString()));
        assertEquals(1, count.getSubmitList().size());
        assertEquals("2", count.getSubmitList().get(0).getMaterialQuality());
    }

    @Test
    public void batchLinesFollowTheChosenQualityAndASavedCountStays() throws Exception {
        // Here the 不良品 copy carries batch 1005, so each quality of M001 in CT203 has its own
        // batch.
        qualityLines(1, "CT203", "1005");
        StockTakingActivity count = startCount("PD002");
        scanPlace(count, "CT203");
        scanMaterial(count, "M001", "1");
        Spinner batch = count.findViewById(R.id.batch_property_sp);
        // Only the batch of the chosen quality is offered, and the system quantity shown is that
        // line's 8.
        assertEquals(1, batch.getCount());
        assertEquals("8", ((TextView) count.findViewById(R.id.system_num_tv)).getText().toString());
        modify(count, "5");
        ((Spinner) count.findViewById(R.id.factory_sp)).setSelection(1, true);
        submit(count);
        waitFor(count::isFinishing);
        List<String> expected = new ArrayList<>();
        expected.add("SP03 M001 C01 5");
        assertEquals(expected, countLines());
    }
}
