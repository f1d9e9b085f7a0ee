/*
 * Drives a delivery check through to a printed box label under Robolectric. Changing a scanned box
 * finishes the check screen, which has started the print screen for result with the box barcode.
 * The test builds that screen from the same intent and gives it one fake bonded Bluetooth printer,
 * picked in the device list. It then presses print. Each screen is built on its own, so results
 * are handed back by hand and the main looper is idled before each check. The label is read back
 * as text lines from the application's printer and checked for the barcode, the order's fields and
 * a final print command.
 */
package com.sylavik.k3.wms.util.bluetoothprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.sylavik.k3.wms.App;
import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.WmsTestSupport;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.DeliveryCheckTest;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.page.FScanMaterielActivity;
import com.sylavik.k3.wms.util.SpUtils;
import com.sylavik.k3.wms.util.bluetoothprint.view.BtConfigActivity;
import com.sylavik.k3.wms.util.bluetoothprint.view.ConnectActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class LabelPrintTest extends WmsTestSupport {

    /**
     * Takes started-for-result intents one by one until one targets the given class, and drops the
     * ones before it. When none is left, Robolectric gives null and the loop throws, so the target
     * activity must already have been started.
     */
    private static ShadowActivity.IntentForResult startedFor(Activity from, Class<?> type) {
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(from).getNextStartedActivityForResult();
        } while (!started.intent.getComponent().getClassName().equals(type.getName()));
        return started;
    }

    @Test
    public void boxLabelOfAChangedBoxIsPrintedWithTheOrdersData() throws Exception {
        SpUtils settings = SpUtils.getInstance("printInstall");
        settings.putBoolean("xiangtieCb", true);
        settings.putBoolean("timePrintRb", true);
        settings.putBoolean("handwritePrintStyle", true);
        FScanMaterielActivity check = DeliveryCheckTest.checkInBox();
        DeliveryCheckTest.scanAndWait(check, "PN-1001");
        check.findViewById(R.id.change_box_btn).performClick();
        waitFor(check::isFinishing);
        Intent toPrint = startedFor(check, ConnectActivity.class).intent;
        assertEquals("XH7001", toPrint.getStringExtra("barcodeNum"));
        ConnectActivity connect = Robolectric.buildActivity(ConnectActivity.class, toPrint).setup().get();

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(device).setName("JQ ULT113x");
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singletonList(device)));
        connect.findViewById(R.id.scan_btn).performClick();
        ShadowActivity.IntentForResult pick = startedFor(connect, BtConfigActivity.class);
        BtConfigActivity config = Robolectric.buildActivity(BtConfigActivity.class, pick.intent).setup().get();
        ((ListView) config.findViewById(R.id.device_lv)).performItemClick(null, 0, 0);
        // Activities built separately are not linked, so the picker's result code and intent are
        // passed to the connect screen here.
        shadowOf(connect).receiveResult(pick.intent, shadowOf(config).getResultCode(), shadowOf(config).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, connect.findViewById(R.id.print_btn).getVisibility());
        connect.findViewById(R.id.print_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<String> printed = ((App) connect.getApplication()).printer.getPrinted();
        String label = String.join("\n", printed);
        // DOTALL lets .* run across lines. A page line such as CODE128 x,y height XH7001 satisfies
        // it, and the newline after it comes from joining it to the lines that follow.
        assertTrue(label, label.matches("(?s).*CODE128 .* XH7001\n.*"));
        // The leading space in " 1.0" keeps it from matching inside a longer number such as 11.0.
        for (String text : new String[] {"上海华东电子", "王经理", "2026-12-15 10:00", "张三", "WH01", " 1.0"}) {
            assertTrue(text + " in " + label, label.contains(text));
        }
        // Only pagePrint adds PRINT, so this shows the page was printed and not just drawn.
        assertEquals("PRINT", printed.get(printed.size() - 1));
    }
}
