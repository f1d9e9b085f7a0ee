/*
 * Drives the second-sort flow behind menu RF_03_04. Scanning pick order PO-S01 opens
 * DistributionMaterialActivity. For each of three materials, a submit with the code only typed is
 * refused, then a real scan loads the quantity and a confirmed submit clears the field. After the
 * third material the screen finishes and the server marks the sort order finished.
 */
package com.sylavik.k3.wms.ui.stockout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.WmsTestSupport;
import com.sylavik.k3.wms.ui.stockout.twicesort.DistributionMaterialActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TwiceSortTest extends WmsTestSupport {

    @Test
    public void pickOrderIsDistributedToItsGridsAndFinished() throws Exception {
        Activity entry = openMenu("RF_03_04");
        scan(entry.findViewById(R.id.et_pick_order), "PO-S01");
        waitFor(() -> shadowOf(entry).peekNextStartedActivity() != null);
        DistributionMaterialActivity sort = next(entry, DistributionMaterialActivity.class);
        // The scan-type spinner gets its tag once the screen's first load has come back.
        waitFor(() -> sort.findViewById(R.id.sp_scan_type).getTag() != null);

        for (String material : new String[]{"M001", "M002", "M003"}) {
            // Submit before the material is scanned (again after each submission) asks for the scan.
            ((EditText) sort.findViewById(R.id.et_scan_number)).setText(material);
            // Flushes posted tasks, including ButterKnife's click re-enable, so the submit click
            // is not dropped.
            shadowOf(Looper.getMainLooper()).idle();
            sort.findViewById(R.id.bt_submit).performClick();
            assertEquals(sort.getString(R.string.sanner_again), ShadowToast.getTextOfLatestToast());
            scan(sort.findViewById(R.id.et_scan_number), material);
            // The current quantity is shown once the server answers the scan.
            waitFor(() -> ((TextView) sort.findViewById(R.id.tv_num_now)).getText().length() > 0);
            shadowOf(Looper.getMainLooper()).idle();
            sort.findViewById(R.id.bt_submit).performClick();
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            // Confirming submits the material and empties the field for the next pass.
            dialog.getActionButton(DialogAction.POSITIVE).performClick();
            assertEquals("", ((EditText) sort.findViewById(R.id.et_scan_number)).getText().toString());
        }
        waitFor(sort::isFinishing);
        assertEquals("finished", server.data().getAsJsonArray("sortOrders").get(0).getAsJsonObject().get("state").getAsString());
        assertTrue(sort.isFinishing());
    }
}
