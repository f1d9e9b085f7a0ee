/*
 * Robolectric tests drive the three putaway entries: RF_01_08 scans an order, RF_01_12 scans a
 * container, and RF_01_11 scans a place and then several containers. Each test scans codes into
 * fields, clicks the confirm buttons, and then checks toasts, started activities and the rows in
 * the server's JSON data. The helpers read that data with linear searches over the stock,
 * containers and putaways arrays. They return the first match, or null when nothing matches. Steps
 * within a test depend on order, because a later scan sees the state that an earlier confirm
 * wrote.
 */
package com.sylavik.k3.wms.ui.warehouseentry.shelves;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.WmsTestSupport;
import com.sylavik.k3.wms.model.BatchPropertyInfoOutParamDto;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.ShowBatchPropertyActivity;
import com.sylavik.k3.wms.ui.warehouseentry.shelves.adapter.ContainerIdRvAdapter;
import com.sylavik.k3.wms.ui.warehouseentry.shelves.page.ChooseContainerActivity;
import com.sylavik.k3.wms.ui.warehouseentry.shelves.page.ScanContainerActivity;
import com.sylavik.k3.wms.ui.warehouseentry.shelves.page.ShelveConfirmActivity;
import com.sylavik.k3.wms.ui.warehouseentry.shelves.page.ShelveItemDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class PutawayTest extends WmsTestSupport {

    /**
     * Waits until the latest toast shows the expected text. If waitFor throws AssertionError,
     * assertEquals runs again so the failure shows the actual text. The reset is needed because
     * two checks in a row can expect the same text, such as the two "库位已冻结: A-03-01" checks in the
     * frozen-place test; without it, the second check would pass on the first toast.
     */
    private static void assertToast(String expected) throws InterruptedException {
        try {
            waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            assertEquals(expected, ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
    }

    /**
     * The next activity may only start after an asynchronous server reply, so this waits until one
     * is queued before handing it to next.
     */
    private static <T extends Activity> T started(Activity from, Class<T> type) throws InterruptedException {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    private static EditText field(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * A RecyclerView creates no view holders until it is measured and laid out, so
     * findViewHolderForAdapterPosition would return null without this fixed 480x800 pass.
     */
    private static RecyclerView laidOut(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** The quantity that stands in stock for the container, place and material, or null. */
    private static String stockQty(String containerId, String placeId, String materialId) {
        // toPlainString avoids exponent notation, so the result compares directly with plain
        // strings such as "100".
        for (JsonElement e : server.data().getAsJsonArray("stock")) {
            JsonObject row = e.getAsJsonObject();
            if (containerId.equals(row.get("containerId").getAsString()) && placeId.equals(row.get("placeId").getAsString())
                    && materialId.equals(row.get("materialId").getAsString())) {
                return row.get("qty").getAsBigDecimal().toPlainString();
            }
        }
        return null;
    }

    /**
     * Returns null when the id was never registered as a container; the order-less test relies on
     * this for a place id.
     */
    private static String containerPlace(String containerId) {
        for (JsonElement e : server.data().getAsJsonArray("containers")) {
            if (containerId.equals(e.getAsJsonObject().get("containerId").getAsString())) {
                return e.getAsJsonObject().get("placeId").getAsString();
            }
        }
        return null;
    }

    private static String putawayStatus(String containerId) {
        // Looks through every order's container list and returns that container's status, which
        // the tests compare with "open" or "done".
        for (JsonElement p : server.data().getAsJsonArray("putaways")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("containers")) {
                if (containerId.equals(c.getAsJsonObject().get("containerId").getAsString())) {
                    return c.getAsJsonObject().get("status").getAsString();
                }
            }
        }
        return null;
    }

    /**
     * With SJ001, which holds a single container, the order scan leads straight to the confirm
     * screen.
     */
    private static ShelveConfirmActivity confirmOfOrder(String putawayId) throws Exception {
        Activity entry = openMenu("RF_01_08");
        scan(field(entry, R.id.sj_num_et), putawayId);
        return started(entry, ShelveConfirmActivity.class);
    }

    @Test
    public void orderWithOneContainerGoesStraightToConfirmAndPutsItsStockAway() throws Exception {
        Activity entry = openMenu("RF_01_08");
        scan(field(entry, R.id.sj_num_et), "SJ001");
        ShelveConfirmActivity confirm = started(entry, ShelveConfirmActivity.class);
        // The total of 140 is the 100 of M001 plus the 40 of M002 that are checked in stock after
        // confirming.
        assertEquals("RC001", ((TextView) confirm.findViewById(R.id.receive_container_tv)).getText().toString());
        assertEquals("140", ((TextView) confirm.findViewById(R.id.sum_num_tv)).getText().toString());
        assertEquals("A-01-01", field(confirm, R.id.sj_ware_et).getText().toString());

        confirm.findViewById(R.id.sure_btn).performClick();
        waitFor(confirm::isFinishing);
        assertToast("上架成功，共1个容器");
        assertEquals(Activity.RESULT_OK, shadowOf(confirm).getResultCode());
        assertEquals("100", stockQty("RC001", "A-01-01", "M001"));
        assertEquals("40", stockQty("RC001", "A-01-01", "M002"));
        assertEquals("A-01-01", containerPlace("RC001"));
        assertEquals("done", putawayStatus("RC001"));

        // Scanning the same order again after it is done is refused.
        scan(field(entry, R.id.sj_num_et), "SJ001");
        assertToast("上架单已上架完成: SJ001");
    }

    @Test
    public void orderWithSeveralContainersOpensTheChooserAndRefusesAContainerPutAwayBefore() throws Exception {
        Activity entry = openMenu("RF_01_08");
        scan(field(entry, R.id.sj_num_et), "SJ002");
        // SJ002 holds two containers, so the chooser opens instead of the confirm screen.
        ChooseContainerActivity choose = started(entry, ChooseContainerActivity.class);
        assertEquals(2, laidOut(choose, R.id.rcv).getAdapter().getItemCount());

        scan(field(choose, R.id.sj_container_et), "RC002");
        // The check on the "shelves_c_id" extra picks out the confirm request started by the
        // container scan.
        waitFor(() -> shadowOf(choose).peekNextStartedActivityForResult() != null
                && shadowOf(choose).peekNextStartedActivityForResult().intent.hasExtra("shelves_c_id"));
        ShadowActivity.IntentForResult forResult = shadowOf(choose).getNextStartedActivityForResult();
        // Robolectric only records the request, so the confirm screen is built here from the
        // recorded intent.
        ShelveConfirmActivity confirm = Robolectric.buildActivity(ShelveConfirmActivity.class, forResult.intent).setup().get();
        confirm.findViewById(R.id.sure_btn).performClick();
        waitFor(confirm::isFinishing);
        // Passes the confirm result back to the chooser, which then shows the success toast and
        // drops RC002, going from 2 rows to 1.
        shadowOf(choose).receiveResult(forResult.intent, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
        assertToast("[RC002]上架成功");
        RecyclerView rest = laidOut(choose, R.id.rcv);
        assertEquals(1, rest.getAdapter().getItemCount());
        // The remaining row is RC003, whose quantity is 30.
        assertEquals("数量:30", ((TextView) rest.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container_id_tv)).getText().toString());
        assertEquals("20", stockQty("RC002", "A-01-01", "M001"));

        scan(field(choose, R.id.sj_container_et), "RC002");
        assertToast("容器RC002已上架");
        // Refusing RC002 leaves the other container on the order untouched.
        assertEquals("open", putawayStatus("RC003"));
    }

    @Test
    public void enterOnAUsablePlaceWithContainersWaitsForTheTargetContainer() throws Exception {
        ShelveConfirmActivity confirm = confirmOfOrder("SJ001");
        EditText container = field(confirm, R.id.sj_container_et);
        // A place that takes containers clears and enables the container field, so the target
        // container must be scanned next.
        scan(field(confirm, R.id.sj_ware_et), "A-01-01");
        waitFor(() -> container.isEnabled() && container.getText().length() == 0);
        scan(container, "RC001");
        confirm.findViewById(R.id.sure_btn).performClick();
        waitFor(confirm::isFinishing);
        assertEquals("100", stockQty("RC001", "A-01-01", "M001"));
    }

    @Test
    public void confirmRefusesFrozenOrFullPlacesAndContainersStandingElsewhere() throws Exception {
        ShelveConfirmActivity confirm = confirmOfOrder("SJ001");
        EditText place = field(confirm, R.id.sj_ware_et);
        EditText container = field(confirm, R.id.sj_container_et);
        scan(place, "A-03-01");
        assertToast("库位已冻结: A-03-01");
        scan(place, "A-01-02");
        assertToast("库位已满: A-01-02");
        // setText changes the place without the scan check, so the container check below runs
        // against A-01-01.
        place.setText("A-01-01");
        scan(container, "PL-900");
        assertToast("容器PL-900已在库位A-01-02");

        // A place without containers disables the container field and fills it with the place id,
        // which then serves as the container id.
        scan(place, "A-02-01");
        waitFor(() -> !container.isEnabled());
        assertEquals("A-02-01", container.getText().toString());

        // The frozen place is set without a scan, and the confirm button still refuses it, so the
        // check also runs on submit. Nothing is written: RC001 stays open and no stock appears
        // under A-02-01.
        place.setText("A-03-01");
        confirm.findViewById(R.id.sure_btn).performClick();
        assertToast("库位已冻结: A-03-01");
        assertFalse(confirm.isFinishing());
        assertEquals("open", putawayStatus("RC001"));
        assertNull(stockQty("A-02-01", "A-02-01", "M001"));
    }

    @Test
    public void aLinesPropertyOpensItsBatchProperties() throws Exception {
        ShelveConfirmActivity confirm = confirmOfOrder("SJ001");
        confirm.findViewById(R.id.materiel_detail_btn).performClick();
        ShelveItemDetailActivity detail = next(confirm, ShelveItemDetailActivity.class);
        RecyclerView lines = laidOut(detail, R.id.recyclerView);
        assertEquals(2, lines.getAdapter().getItemCount());

        // Tapping the first line's property starts ShowBatchPropertyActivity and passes the batch
        // properties as a serializable extra.
        lines.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_property).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent shown = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShowBatchPropertyActivity.class.getName(), shown.getComponent().getClassName());
        BatchPropertyInfoOutParamDto properties = (BatchPropertyInfoOutParamDto) shown.getSerializableExtra("batchPropertyInfoOutParamDto");
        assertEquals("L2610", properties.getBatchPropertyDtos().get(1).getFieldValue());
    }

    @Test
    public void containerWithoutOrderIsPutAwayIntoAPlaceWithoutContainers() throws Exception {
        Activity entry = openMenu("RF_01_12");
        scan(field(entry, R.id.inware_container_num_et), "RC999");
        assertToast("容器RC999没有待上架任务");

        scan(field(entry, R.id.inware_container_num_et), "RC003");
        ShelveConfirmActivity confirm = started(entry, ShelveConfirmActivity.class);
        scan(field(confirm, R.id.sj_ware_et), "A-02-01");
        waitFor(() -> !field(confirm, R.id.sj_container_et).isEnabled());
        confirm.findViewById(R.id.sure_btn).performClick();
        waitFor(confirm::isFinishing);
        // Stock in a place without containers is booked under the place id in both the container
        // and place slots, yet that id is never added to the containers list.
        assertEquals("30", stockQty("A-02-01", "A-02-01", "M002"));
        assertNull(containerPlace("A-02-01"));
        assertEquals("done", putawayStatus("RC003"));

        // After the container is put away, scanning it again is refused.
        scan(field(entry, R.id.inware_container_num_et), "RC003");
        assertToast("容器RC003已上架");
    }

    @Test
    public void scannedContainersArePutAwayIntoOnePlaceExceptASwipedOne() throws Exception {
        Activity entry = openMenu("RF_01_11");
        scan(field(entry, R.id.place_et), "A-01-01");
        ScanContainerActivity scanner = started(entry, ScanContainerActivity.class);
        EditText container = field(scanner, R.id.et_container_id);
        TextView count = scanner.findViewById(R.id.etNumber);
        // Each scan is answered asynchronously, so the loop waits for the count to change before
        // scanning the next id.
        for (String id : new String[]{"RC004", "RC005", "RC002"}) {
            String before = count.getText().toString();
            scan(container, id);
            waitFor(() -> !before.equals(count.getText().toString()));
        }
        assertEquals("3", count.getText().toString());
        scan(container, "RC004");
        assertToast("该容器已扫描");

        RecyclerView list = laidOut(scanner, R.id.recyclerView);
        ((ContainerIdRvAdapter) list.getAdapter()).onItemSwiped(list.findViewHolderForAdapterPosition(2));
        scan(container, "RC001");
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("3", count.getText().toString());
        scanner.findViewById(R.id.sure_btn).performClick();
        waitFor(scanner::isFinishing);
        assertEquals("200", stockQty("RC004", "A-01-01", "M003"));
        assertEquals("100", stockQty("RC005", "A-01-01", "M003"));
        assertEquals("A-01-01", containerPlace("RC005"));
        assertEquals("open", putawayStatus("RC002"));
    }

    @Test
    public void placeStepRefusesAFrozenPlaceAndAPlaceWithoutContainersRefusesThem() throws Exception {
        Activity entry = openMenu("RF_01_11");
        // A frozen place is refused at the place step, and no scanning screen is opened.
        scan(field(entry, R.id.place_et), "A-03-01");
        assertToast("库位已冻结: A-03-01");
        assertNull(shadowOf(entry).peekNextStartedActivity());

        scan(field(entry, R.id.place_et), "A-02-01");
        ScanContainerActivity scanner = started(entry, ScanContainerActivity.class);
        // The scanning screen accepts RC004 for a place without containers. The refusal only comes
        // on confirm, which leaves the screen open and RC004 open.
        scan(field(scanner, R.id.et_container_id), "RC004");
        waitFor(() -> "1".equals(((TextView) scanner.findViewById(R.id.etNumber)).getText().toString()));
        scanner.findViewById(R.id.sure_btn).performClick();
        assertToast("库位A-02-01不是容器管理，容器号应为库位号");
        assertFalse(scanner.isFinishing());
        assertEquals("open", putawayStatus("RC004"));
    }
}
