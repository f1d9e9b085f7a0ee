package com.sylavik.k3.wms.ui.warehousing.stocktaking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
import com.sylavik.k3.wms.ui.warehousing.stocktaking.page.StockTakingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class StockTakingActivityTest extends WmsTestSupport {

    /** Opens 盘点 from the home menu, enters the count number and returns the count screen. */
    private static StockTakingActivity startCount(String pdNum) throws Exception {
        Activity entry = openMenu("RF_02_07");
        scan(entry.findViewById(R.id.pd_num_et), pdNum);
        waitFor(() -> org.robolectric.Shadows.shadowOf(entry).peekNextStartedActivity() != null);
        StockTakingActivity count = next(entry, StockTakingActivity.class);
        Spinner scanType = count.findViewById(R.id.scan_type_sp);
        waitFor(() -> scanType.getAdapter() != null && scanType.getAdapter().getCount() > 0);
        return count;
    }

    private static void scanPlace(StockTakingActivity count, String code) throws InterruptedException {
        EditText material = count.findViewById(R.id.scan_num_et);
        scan(count.findViewById(R.id.place_type_et), code);
        waitFor(material::isFocused);
    }

    /** Scans a material and waits until the count shows the quantity. */
    private static void scanMaterial(StockTakingActivity count, String code, String qty) throws InterruptedException {
        EditText num = count.findViewById(R.id.num_et);
        scan(count.findViewById(R.id.scan_num_et), code);
        waitFor(() -> qty.equals(num.getText().toString()));
    }

    private static void submit(StockTakingActivity count) throws InterruptedException {
        count.findViewById(R.id.submit_btn).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    private static List<String> countLines() {
        List<String> lines = new ArrayList<>();
        synchronized (server.data()) {
            for (JsonElement e : server.data().getAsJsonArray("countLines")) {
                JsonObject line = e.getAsJsonObject();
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
        assertEquals("P01-01", place.getText().toString());

        scanPlace(count, "CT001");
        scanMaterial(count, "M001", "1");
        scanMaterial(count, "M001", "2");
        scanMaterial(count, "M004", "1");
        submit(count);
        waitFor(() -> "P01-02".equals(place.getText().toString()));

        scanPlace(count, "CT002");
        scanMaterial(count, "M002", "1");
        submit(count);
        waitFor(count::isFinishing);

        List<String> expected = new ArrayList<>();
        expected.add("SP01 M001 C01 2");
        expected.add("SP01 M004 C02 1");
        expected.add("SP02 M002 C01 1");
        assertEquals(expected, countLines());
        synchronized (server.data()) {
            JsonArray tasks = server.data().getAsJsonArray("countTasks");
            assertEquals("2", tasks.get(0).getAsJsonObject().get("status").getAsString());
        }
    }
}
