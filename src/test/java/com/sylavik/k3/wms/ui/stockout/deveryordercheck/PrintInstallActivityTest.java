/*
 * Saves the delivery-check print settings through their screen, then shows that the stored values
 * are read back both by a reopened settings screen and by the check itself. With automatic
 * box-code creation on, the query of DO2001 goes straight to the material screen with a new box
 * XH5001, and that box is stored under merge tag MT2001. The settings live in the SpUtils store
 * named "printInstall", the same store the original-pack test writes.
 */
package com.sylavik.k3.wms.ui.stockout.deveryordercheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.WmsTestSupport;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.page.FScanMaterielActivity;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.page.FScanOrderActivity;
import com.sylavik.k3.wms.ui.stockout.deveryordercheck.page.PrintInstallActivity;
import com.sylavik.k3.wms.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PrintInstallActivityTest extends WmsTestSupport {

    @Test
    public void savedSettingsAreFollowedByTheCheck() throws Exception {
        FScanOrderActivity order = (FScanOrderActivity) openMenu("RF_03_06");
        order.findViewById(R.id.print_install_btn).performClick();
        PrintInstallActivity settings = DeliveryCheckTest.started(order, PrintInstallActivity.class);
        ((CheckBox) settings.findViewById(R.id.xiangtie_cb)).setChecked(true);
        ((Spinner) settings.findViewById(R.id.handwrite_sp)).setSelection(0);
        ((Spinner) settings.findViewById(R.id.auto_sp)).setSelection(1);
        ((RadioButton) settings.findViewById(R.id.auto_create_casecode_rb)).setChecked(true);
        // Saving writes the preferences and closes the screen.
        settings.findViewById(R.id.save_btn).performClick();
        assertTrue(settings.isFinishing());

        SpUtils saved = SpUtils.getInstance("printInstall");
        assertTrue(saved.getBoolean("xiangtieCb", false));
        assertTrue(saved.getBoolean("timePrintRb", false));
        assertTrue(saved.getBoolean("handwritePrintStyle", false));
        assertTrue(saved.getBoolean("rbAutoCreateCasecode", false));
        // reopened, the page shows what was saved
        PrintInstallActivity reopened = Robolectric.buildActivity(PrintInstallActivity.class).setup().get();
        assertEquals(1, ((Spinner) reopened.findViewById(R.id.auto_sp)).getSelectedItemPosition());
        assertEquals(0, ((Spinner) reopened.findViewById(R.id.handwrite_sp)).getSelectedItemPosition());

        // The order screen is still alive under the closed settings screen, and its query types
        // must load before the scan.
        Spinner types = order.findViewById(R.id.sp_scan_type);
        WmsTestSupport.waitFor(() -> types.getAdapter() != null);
        scan(order.findViewById(R.id.merge_order_num_et), "DO2001");
        FScanMaterielActivity check = DeliveryCheckTest.started(order, FScanMaterielActivity.class);
        // With automatic creation no box is scanned; the generated number arrives in the boxNum
        // extra.
        assertEquals("XH5001", check.getIntent().getStringExtra("boxNum"));
        assertEquals("MT2001", DeliveryCheckTest.row("doCheckBoxes", "boxId", "XH5001").get("mergetag").getAsString());
    }
}
