/*
 * Covers receiving goods: scanning the purchase order and the receiving container opens the
 * material screen. There a quantity and a scan, plus batch properties and, for tagged materials, a
 * tag screen, record a receipt. Finishing the container opens the put-away screen, which suggests
 * a place and a storage container and submits the receipt under a put-away number. Helpers here
 * (started, toast, openContainer, receiveAll, receiveTagged) build that path step by step and are
 * reused by other tests. Results are checked in server.data() collections such as pos, stock,
 * batches, receipts and receivedTags. Reads are made while holding the data object's lock, and
 * each tested refusal must leave receipts absent.
 */
package com.sylavik.k3.wms.ui.warehouseentry.receivegoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.WmsTestSupport;
import com.sylavik.k3.wms.ui.warehousing.storage.StroageTypeActivityTest;
import com.sylavik.k3.wms.view.ViewUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ReceiveGoodsTest extends WmsTestSupport {

    /** The screen the activity starts next, once it has started one. */
    public static <T extends Activity> T started(Activity from, Class<T> type) throws InterruptedException {
        // Peeking leaves the intent for next to take and build.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    public static void toast(String text) throws InterruptedException {
        // A failed wait is rethrown with the toast actually shown, so a mismatch reports both
        // texts.
        try {
            waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError("toast " + text + ", got " + ShadowToast.getTextOfLatestToast());
        }
    }

    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** Scans the PO and the container, waits for the material screen's spinners. */
    public static ScanMaterielActivity openContainer(Activity order, String poId, String containerId) throws InterruptedException {
        scan(order.findViewById(R.id.inware_order_num_et), poId);
        ScanContainerActivity containers = started(order, ScanContainerActivity.class);
        scan(containers.findViewById(R.id.container_num_et), containerId);
        ScanMaterielActivity materiel = started(containers, ScanMaterielActivity.class);
        // All four spinners load their choices after the screen starts, and scans before that
        // would not see them.
        waitFor(() -> materiel.spState.getAdapter() != null && materiel.stockSp.getAdapter() != null
                && materiel.spQuality.getAdapter() != null && materiel.scanTypeSp.getAdapter() != null);
        return materiel;
    }

    static void setNum(ScanMaterielActivity materiel, String num) {
        // The quantity set here applies to the next material scan, so it must come before that
        // scan.
        materiel.findViewById(R.id.modify_btn).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(num);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** Types the batch property values (in the drawer's order) and saves them. */
    static void enterProperties(ScanMaterielActivity materiel, String... values) throws InterruptedException {
        // Waits until the drawer holds exactly as many properties as values given; another count
        // never ends the wait.
        waitFor(() -> materiel.rlvProperty.getAdapter().getItemCount() == values.length);
        laidOut(materiel.rlvProperty);
        for (int i = 0; i < values.length; i++) {
            ((EditText) materiel.rlvProperty.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.et_mate_property)).setText(values[i]);
        }
        materiel.findViewById(R.id.save_btn).performClick();
    }

    /**
     * fieldValues holds key and value pairs; a row matches only if it has every key with that
     * string value, and the first match is returned or null.
     */
    static JsonObject row(String key, String... fieldValues) {
        for (JsonElement e : server.data().getAsJsonArray(key)) {
            JsonObject o = e.getAsJsonObject();
            boolean all = true;
            for (int i = 0; i < fieldValues.length; i += 2) {
                // An odd number of arguments makes the last key's value index run past the array.
                all &= o.has(fieldValues[i]) && fieldValues[i + 1].equals(o.get(fieldValues[i]).getAsString());
            }
            if (all) return o;
        }
        return null;
    }

    @Test
    public void receiptFromPoScanToSubmittedPutAway() throws Exception {
        Activity order = openMenu("RF_01_01");
        ScanMaterielActivity materiel = openContainer(order, "PO001", "RV001");
        assertEquals("PO001", materiel.tvOrderId.getText().toString());
        setNum(materiel, "10");
        scan(materiel.scanNumberEt, "M007");
        // M007 needs a production date, so the scan alone is refused until the properties are
        // saved.
        toast("生产日期不能为空");
        enterProperties(materiel, "2026-12-01", "L77");
        toast("收货成功");
        assertEquals("10", materiel.tvAlreadyQty.getText().toString());
        // The box rule text arrives after the receipt, so it is waited for.
        waitFor(() -> "1盒=10，1箱=100".equals(materiel.boxRuleTv.getText().toString()));

        materiel.findViewById(R.id.finish_container_btn).performClick();
        AllotWareActivity allot = started(materiel, AllotWareActivity.class);
        // The put-away screen suggests storage container T001 and place P-A-01-01 for the received
        // goods.
        waitFor(() -> "T001".equals(allot.storageContainerEt.getText().toString()));
        assertEquals("P-A-01-01", allot.wareNumEt.getText().toString());
        allot.submitBtn.performClick();
        toast("上架单号：PA000001");
        // After submit the flow returns to the order scan screen.
        started(allot, ScanInwareOrderActivity.class);

        synchronized (server.data()) {
            JsonObject po = row("pos", "poId", "PO001");
            assertEquals(10, po.getAsJsonArray("lines").get(0).getAsJsonObject().get("receivedQty").getAsInt());
            JsonObject stock = row("stock", "putawayId", "PA000001");
            assertEquals("T001", stock.get("containerId").getAsString());
            assertEquals("P-A-01-01", stock.get("placeId").getAsString());
            assertEquals("M007", stock.get("materialId").getAsString());
            assertEquals(10, stock.get("qty").getAsInt());
            JsonObject batch = row("batches", "wmBatchPropertyId", stock.get("wmBatchPropertyId").getAsString());
            assertEquals("2026-12-01", batch.getAsJsonObject("values").get("proDate").getAsString());
        }
        // the received batch is shown as the put-away and stock screens show it
        ViewUtils.showBatchProperty(allot, "C01", "M007", row("stock", "putawayId", "PA000001").get("wmBatchPropertyId").getAsString());
        ShowBatchPropertyActivity properties = started(allot, ShowBatchPropertyActivity.class);
        RecyclerView list = laidOut(properties.recyclerView);
        assertEquals("2026-12-01", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_property_value)).getText().toString());
        // and the stock query shows the received row's stock
        RecyclerView rows = StroageTypeActivityTest.containerStock("T001").findViewById(R.id.rlv_detail);
        // The second row of the container's stock lists the stock location of the received goods.
        assertEquals("库存地：良品库", StroageTypeActivityTest.rowText(rows, 1, R.id.tv_stock_name));
    }

    /** Receives qty of the material (with these batch property values) and finishes the container. */
    static AllotWareActivity receiveAll(ScanMaterielActivity materiel, String materialId, String qty, String... properties) throws InterruptedException {
        // Quantity first, then the scan, then the properties complete one receipt before the
        // container is finished.
        setNum(materiel, qty);
        scan(materiel.scanNumberEt, materialId);
        enterProperties(materiel, properties);
        toast("收货成功");
        materiel.findViewById(R.id.finish_container_btn).performClick();
        return started(materiel, AllotWareActivity.class);
    }

    @Test
    public void directReceiptAndTruckNumbers() throws Exception {
        // RF_01_07 is the direct-receipt menu, and its receipt is marked directSubmit on submit.
        AllotWareActivity allot = receiveAll(openContainer(openMenu("RF_01_07"), "PO003", "RV002"), "M009", "60", "L1");
        waitFor(() -> "P-B-01-01".equals(allot.storageContainerEt.getText().toString()));
        allot.submitBtn.performClick();
        toast("上架单号：PA000001");
        started(allot, ScanInwareOrderActivity.class);
        synchronized (server.data()) {
            assertTrue(row("receipts", "putawayId", "PA000001").get("directSubmit").getAsBoolean());
            // The PO line's received quantity reads 100 after this 60 is submitted.
            assertEquals(100, row("pos", "poId", "PO003").getAsJsonArray("lines").get(0).getAsJsonObject().get("receivedQty").getAsInt());
        }

        Activity truck = openMenu("RF_04_03");
        assertEquals("扫描车辆编号", truck.getTitle().toString());
        scan(truck.findViewById(R.id.inware_order_num_et), "TRUCK02");
        // TRUCK02 has no POs waiting, while TRUCK01 lists two.
        toast("该车辆无待收采购单: TRUCK02");
        scan(truck.findViewById(R.id.inware_order_num_et), "TRUCK01");
        RecyclerView pos = truck.findViewById(R.id.recyclerView);
        waitFor(() -> pos.getAdapter().getItemCount() == 2);
        // The second PO of the truck, PO002, opens the container screen.
        laidOut(pos).findViewHolderForAdapterPosition(1).itemView.performClick();
        ScanContainerActivity containers = started(truck, ScanContainerActivity.class);
        assertEquals("PO002", ((TextView) containers.findViewById(R.id.tv_order_id)).getText().toString());
    }

    @Test
    public void overReceiptIsRefused() throws Exception {
        ScanMaterielActivity materiel = openContainer(openMenu("RF_01_01"), "PO001", "RV001");
        setNum(materiel, "11");
        scan(materiel.scanNumberEt, "M007");
        enterProperties(materiel, "2026-12-01", "L77");
        // 11 is more than the 10 still due, so nothing is received; the toast states the
        // remainder.
        toast("收货数量超出待收数量，剩余10");
        setNum(materiel, "10");
        scan(materiel.scanNumberEt, "M007");
        toast("收货成功");
        scan(materiel.scanNumberEt, "M007");
        // Once the line is full, a further scan is refused.
        toast("该物料已收满");

        materiel.findViewById(R.id.finish_container_btn).performClick();
        AllotWareActivity allot = started(materiel, AllotWareActivity.class);
        waitFor(() -> "T001".equals(allot.storageContainerEt.getText().toString()));
        // The PO line is changed under the lock after the suggestion, so submit checks the current
        // quantities again.
        synchronized (server.data()) { // meanwhile 5 were received elsewhere
            row("pos", "poId", "PO001").getAsJsonArray("lines").get(0).getAsJsonObject().addProperty("receivedQty", 5);
        }
        allot.submitBtn.performClick();
        toast("收货数量超出采购数量: PO001 行10 待收5");
        // The refused submit writes no receipt at all.
        assertFalse(server.data().has("receipts"));
    }

    @Test
    public void containerAndPlaceChecks() throws Exception {
        Activity order = openMenu("RF_01_01");
        scan(order.findViewById(R.id.inware_order_num_et), "PO009");
        // An unknown PO, then an occupied container, are each refused at their own scan.
        toast("采购单不存在: PO009");
        scan(order.findViewById(R.id.inware_order_num_et), "PO001");
        ScanContainerActivity containers = started(order, ScanContainerActivity.class);
        scan(containers.findViewById(R.id.container_num_et), "RV003");
        toast("容器已被占用: RV003");

        // The order screen is used again for a free container.
        AllotWareActivity allot = receiveAll(openContainer(order, "PO001", "RV001"), "M007", "2", "2026-12-01", "L1");
        waitFor(() -> "T001".equals(allot.storageContainerEt.getText().toString()));
        scan(allot.wareNumEt, "P-C-01-01");
        // A frozen place is refused when it is scanned.
        toast("库位已冻结: P-C-01-01");
        // setText rather than scan, so the place and container are checked only at submit, where
        // T003 is found at another place.
        allot.wareNumEt.setText("P-A-01-01");
        allot.storageContainerEt.setText("T003");
        allot.submitBtn.performClick();
        toast("容器已在其他库位: T003 → P-A-01-02");
        assertFalse(server.data().has("receipts"));
    }

    @Test
    public void consultedPlaceFillsAllotWare() throws Exception {
        AllotWareActivity allot = receiveAll(openContainer(openMenu("RF_01_01"), "PO001", "RV001"), "M007", "2", "2026-12-01", "L1");
        waitFor(() -> "T001".equals(allot.storageContainerEt.getText().toString()));
        allot.findViewById(R.id.consult_ware_btn).performClick();
        // The consult request is taken off the queue and built by hand; its result is returned
        // below.
        Intent request = shadowOf(allot).getNextStartedActivity();
        ConsultWareActivity consult = Robolectric.buildActivity(ConsultWareActivity.class, request).setup().get();
        RecyclerView places = consult.findViewById(R.id.recyclerView);
        waitFor(() -> places.getAdapter().getItemCount() == 2);
        // The second suggested place fills both the place and its container T003.
        laidOut(places).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(consult.isFinishing());
        shadowOf(allot).receiveResult(request, shadowOf(consult).getResultCode(), shadowOf(consult).getResultIntent());
        assertEquals("P-A-01-02", allot.wareNumEt.getText().toString());
        assertEquals("T003", allot.storageContainerEt.getText().toString());

        // Saving keeps this put-away for the receipt and moves on to the next container.
        allot.findViewById(R.id.save_btn).performClick(); // kept for this receipt, next container
        toast("保存成功");
        ScanContainerActivity containers = started(allot, ScanContainerActivity.class);
        scan(containers.findViewById(R.id.container_num_et), "RV002");
        ScanMaterielActivity second = started(containers, ScanMaterielActivity.class);
        waitFor(() -> second.spState.getAdapter() != null && second.stockSp.getAdapter() != null
                && second.spQuality.getAdapter() != null && second.scanTypeSp.getAdapter() != null);
        AllotWareActivity secondAllot = receiveAll(second, "M008", "1", "2026-12-01", "L1");
        secondAllot.findViewById(R.id.consult_ware_btn).performClick(); // the second container's own material
        ConsultWareActivity secondConsult = Robolectric.buildActivity(ConsultWareActivity.class, shadowOf(secondAllot).getNextStartedActivity()).setup().get();
        RecyclerView secondPlaces = secondConsult.findViewById(R.id.recyclerView);
        waitFor(() -> secondPlaces.getAdapter().getItemCount() > 0);
        // The consult for the second container offers places only for that container's own
        // material.
        assertEquals(1, secondPlaces.getAdapter().getItemCount());
    }

    @Test
    public void taggedLineIsReceivedTagGroupByTagGroup() throws Exception {
        ScanMaterielActivity materiel = openContainer(openMenu("RF_01_01"), "PO001", "RV001");
        scan(materiel.scanNumberEt, "M006");
        enterProperties(materiel, "2026-12-01", "L78");
        // M006 needs tags, so saving its properties opens the tag screen for a result.
        waitFor(() -> shadowOf(materiel).peekNextStartedActivityForResult() != null);
        Intent request = shadowOf(materiel).getNextStartedActivityForResult().intent;
        SanTagActivity tags = Robolectric.buildActivity(SanTagActivity.class, request).setup().get();
        EditText tagCode = tags.findViewById(R.id.et_tag_code);
        scan(tagCode, "XX01");
        // A code off the serial pattern and one already received are each refused.
        toast("序列号格式错误");
        scan(tagCode, "SN0001");
        toast("标签已收货: SN0001");
        scan(tagCode, "SN0002");
        waitFor(() -> "1".equals(((TextView) tags.findViewById(R.id.tv_already_receive)).getText().toString()));
        // One tag group is received and two remain to scan.
        assertEquals("2", ((TextView) tags.findViewById(R.id.tv_need_scan)).getText().toString());
        // The tag screen can be closed with only part of the tags scanned; the material screen
        // then shows 1 received.
        tags.findViewById(R.id.sure_btn).performClick();
        assertTrue(tags.isFinishing());
        shadowOf(materiel).receiveResult(request, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        assertEquals("1", materiel.tvAlreadyQty.getText().toString());

        materiel.findViewById(R.id.finish_container_btn).performClick();
        AllotWareActivity allot = started(materiel, AllotWareActivity.class);
        waitFor(() -> allot.wareNumEt.getText().length() > 0); // the suggested place, overwritten
        allot.wareNumEt.setText("P-A-02-01");
        allot.storageContainerEt.setText("T002");
        allot.submitBtn.performClick();
        toast("上架单号：PA000001");
        synchronized (server.data()) {
            assertEquals("T002", row("receivedTags", "tagCode", "SN0002").get("containerId").getAsString());
            // The tag follows its storage container T002, and the container is stored at the typed
            // place.
            assertEquals("P-A-02-01", row("containers", "containerId", "T002").get("placeId").getAsString());
        }
    }

    /** Receives M006 with a group of NOCHECK tags (no pattern); a code starting with ! is refused as a duplicate. */
    static AllotWareActivity receiveTagged(ScanMaterielActivity materiel, String... codes) throws InterruptedException {
        scan(materiel.scanNumberEt, "M006");
        enterProperties(materiel, "2026-12-01", "L78");
        waitFor(() -> shadowOf(materiel).peekNextStartedActivityForResult() != null);
        Intent request = shadowOf(materiel).getNextStartedActivityForResult().intent;
        // The same start is also recorded in the started list, and taking it off keeps started
        // from returning the tag screen in place of the put-away screen.
        shadowOf(materiel).getNextStartedActivity(); // taken off the started list too
        SanTagActivity tags = Robolectric.buildActivity(SanTagActivity.class, request).setup().get();
        EditText tagCode = tags.findViewById(R.id.et_tag_code);
        for (String code : codes) {
            scan(tagCode, code.replace("!", ""));
            if (code.startsWith("!")) toast("标签重复");
            else waitFor(() -> tagCode.getText().length() == 0);
        }
        // Each call receives a single tag group.
        assertEquals("1", ((TextView) tags.findViewById(R.id.tv_already_receive)).getText().toString());
        tags.findViewById(R.id.sure_btn).performClick();
        shadowOf(materiel).receiveResult(request, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        materiel.findViewById(R.id.finish_container_btn).performClick();
        AllotWareActivity allot = started(materiel, AllotWareActivity.class);
        waitFor(() -> allot.storageContainerEt.getText().length() > 0);
        return allot;
    }

    @Test
    public void tagsOfEveryContainerGetTheirPlaceAndAUniqueCodeStaysUnique() throws Exception {
        AllotWareActivity allot = receiveTagged(openContainer(openMenu("RF_01_01"), "PO004", "RV001"), "A1", "B1");
        allot.findViewById(R.id.save_btn).performClick();
        toast("保存成功");
        ScanContainerActivity containers = started(allot, ScanContainerActivity.class);
        scan(containers.findViewById(R.id.container_num_et), "RV002");
        ScanMaterielActivity second = started(containers, ScanMaterielActivity.class);
        waitFor(() -> second.spState.getAdapter() != null && second.stockSp.getAdapter() != null
                && second.spQuality.getAdapter() != null && second.scanTypeSp.getAdapter() != null);
        // A1 was used as a serial in the first container, so it is refused here; A2 with B2 forms
        // the second group.
        AllotWareActivity secondAllot = receiveTagged(second, "A2", "!A1", "B2"); // A1 was a serial number
        secondAllot.submitBtn.performClick();
        toast("上架单号：PA000001");
        synchronized (server.data()) {
            String codes = "";
            for (JsonElement c : row("receipts", "putawayId", "PA000001").getAsJsonArray("containers")) {
                JsonObject tag = c.getAsJsonObject().getAsJsonArray("containerInfo").get(0).getAsJsonObject().getAsJsonArray("tags").get(0).getAsJsonObject();
                // Each container's first tag must carry that container's place.
                assertEquals(c.getAsJsonObject().get("placeId"), tag.get("placeId"));
                codes += tag.get("tagCode").getAsString() + tag.get("tagCode02").getAsString();
            }
            // Codes join serial then second code, container by container: A1 B1 from the first, A2
            // B2 from the second.
            assertEquals("A1B1A2B2", codes);
        }
    }
}
