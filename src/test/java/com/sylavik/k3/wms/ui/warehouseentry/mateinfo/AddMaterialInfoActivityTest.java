/*
 * Receives a material that has no stored dimensions and fills them in on the material info screen
 * that this opens. Saving is checked in order: a missing length is refused first, then a gross
 * weight below the net weight. The volume is derived on screen from the three sides, and the
 * stored material row must end up holding what was entered and shown.
 */
package com.sylavik.k3.wms.ui.warehouseentry.mateinfo;

import static com.sylavik.k3.wms.ui.warehouseentry.receivegoods.ReceiveGoodsTest.openContainer;
import static com.sylavik.k3.wms.ui.warehouseentry.receivegoods.ReceiveGoodsTest.started;
import static com.sylavik.k3.wms.ui.warehouseentry.receivegoods.ReceiveGoodsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sylavik.k3.wms.R;
import com.sylavik.k3.wms.WmsTestSupport;
import com.sylavik.k3.wms.ui.warehouseentry.receivegoods.ScanMaterielActivity;

import org.junit.Test;

public class AddMaterialInfoActivityTest extends WmsTestSupport {

    @Test
    public void scannedMaterialWithoutDimensionsGetsThemSaved() throws Exception {
        ScanMaterielActivity materiel = openContainer(openMenu("RF_01_01"), "PO002", "RV001");
        WmsTestSupport.scan(materiel.findViewById(R.id.scan_number_et), "M008");
        AddMaterialInfoActivity info = started(materiel, AddMaterialInfoActivity.class);
        // The screen opens with the stored gross weight already filled in.
        assertEquals("2", ((EditText) info.findViewById(R.id.et_gweight)).getText().toString()); // the stored gross weight
        info.findViewById(R.id.bt_save).performClick();
        toast("请输入长(cm)");
        String[][] values = {{"et_length", "20"}, {"et_width", "10"}, {"et_height", "5"}, {"et_nweight", "1.5"}, {"et_gweight", "1.2"}};
        for (String[] v : values) {
            ((EditText) info.findViewById(info.getResources().getIdentifier(v[0], "id", info.getPackageName()))).setText(v[1]);
        }
        // 20 × 10 × 5 = 1000, shown divided by 1000 as 1.000.
        assertEquals("1.000", ((EditText) info.findViewById(R.id.et_volume)).getText().toString());
        info.findViewById(R.id.bt_save).performClick();
        // Gross weight 1.2 is below net weight 1.5, so saving is refused until it becomes 1.8.
        toast("毛重不能小于净重");
        ((EditText) info.findViewById(R.id.et_gweight)).setText("1.8");
        info.findViewById(R.id.bt_save).performClick();
        toast("物料信息保存成功");
        assertTrue(info.isFinishing());
        // The data object's lock is held while the stored material is searched and read.
        synchronized (server.data()) {
            JsonObject m002 = null;
            for (JsonElement m : server.data().getAsJsonArray("materials")) {
                if ("M008".equals(m.getAsJsonObject().get("materialId").getAsString())) {
                    m002 = m.getAsJsonObject();
                }
            }
            assertEquals(20, m002.get("length").getAsInt());
            assertEquals(1.8, m002.get("gweight").getAsDouble(), 0);
            // The stored volume equals the 1.000 the screen showed.
            assertEquals(1, m002.get("volume").getAsDouble(), 0); // the volume shown
        }
    }
}
