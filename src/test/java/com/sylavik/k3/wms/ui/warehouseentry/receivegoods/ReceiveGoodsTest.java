package com.sylavik.k3.wms.ui.warehouseentry.receivegoods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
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

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ReceiveGoodsTest extends WmsTestSupport {

    /** The screen the activity starts next, once it has started one. */
    static <T extends Activity> T started(Activity from, Class<T> type) throws InterruptedException {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from, type);
    }

    static void toast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** Scans the PO and the container, waits for the material screen's spinners. */
    static ScanMaterielActivity openContainer(Activity order, String poId, String containerId) throws InterruptedException {
        scan(order.findViewById(R.id.inware_order_num_et), poId);
        ScanContainerActivity containers = started(order, ScanContainerActivity.class);
        scan(containers.findViewById(R.id.container_num_et), containerId);
        ScanMaterielActivity materiel = started(containers, ScanMaterielActivity.class);
        waitFor(() -> materiel.spState.getAdapter() != null && materiel.stockSp.getAdapter() != null
                && materiel.spQuality.getAdapter() != null && materiel.scanTypeSp.getAdapter() != null);
        return materiel;
    }

    static void setNum(ScanMaterielActivity materiel, String num) {
        materiel.findViewById(R.id.iv_modify_num).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(num);
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** Types the batch property values (in the drawer's order) and saves them. */
    static void enterProperties(ScanMaterielActivity materiel, String... values) throws InterruptedException {
        waitFor(() -> materiel.rlvProperty.getAdapter().getItemCount() == values.length);
        laidOut(materiel.rlvProperty);
        for (int i = 0; i < values.length; i++) {
            ((EditText) materiel.rlvProperty.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.et_mate_property)).setText(values[i]);
        }
        materiel.findViewById(R.id.save_btn).performClick();
    }

    static JsonObject row(String key, String... fieldValues) {
        for (JsonElement e : server.data().getAsJsonArray(key)) {
            JsonObject o = e.getAsJsonObject();
            boolean all = true;
            for (int i = 0; i < fieldValues.length; i += 2) {
                all &= o.has(fieldValues[i]) && fieldValues[i + 1].equals(o.get(fieldValues[i]).getAsString());
            }
            if (all) return o;
        }
        return null;
    }

    @Test
    public void receiptFromPoScanToSubmittedPutAway() throws Exception {
        Activity order = openMenu("RF_01_01");
        ScanMaterielActivity materiel = openContainer(order, "PO001", "RC001");
        assertEquals("PO001", materiel.tvOrderId.getText().toString());
        setNum(materiel, "10");
        scan(materiel.scanNumberEt, "M001");
        toast("生产日期不能为空");
        enterProperties(materiel, "2026-12-01", "L77");
        toast("收货成功");
        assertEquals("10", materiel.tvAlreadyQty.getText().toString());
        assertEquals("1盒=10，1箱=100", materiel.boxRuleTv.getText().toString());

        materiel.findViewById(R.id.finish_container_btn).performClick();
        AllotWareActivity allot = started(materiel, AllotWareActivity.class);
        waitFor(() -> "T001".equals(allot.storageContainerEt.getText().toString()));
        assertEquals("P-A-01-01", allot.wareNumEt.getText().toString());
        allot.submitBtn.performClick();
        toast("上架单号：PA000001");
        started(allot, ScanInwareOrderActivity.class);

        synchronized (server.data()) {
            JsonObject po = row("pos", "poId", "PO001");
            assertEquals(10, po.getAsJsonArray("lines").get(0).getAsJsonObject().get("receivedQty").getAsInt());
            JsonObject stock = row("stock", "putawayId", "PA000001");
            assertEquals("T001", stock.get("containerId").getAsString());
            assertEquals("P-A-01-01", stock.get("placeId").getAsString());
            assertEquals("M001", stock.get("materialId").getAsString());
            assertEquals(10, stock.get("qty").getAsInt());
            JsonObject batch = row("batches", "wmBatchPropertyId", stock.get("wmBatchPropertyId").getAsString());
            assertEquals("2026-12-01", batch.getAsJsonObject("values").get("proDate").getAsString());
        }
    }
}
