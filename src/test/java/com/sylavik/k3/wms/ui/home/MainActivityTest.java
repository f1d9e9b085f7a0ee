/*
 * Raises the server's app version to 144 with forceUpdate set and checks the resulting flow.
 * MainActivity shows an update dialog that cannot be cancelled, and accepting it starts
 * DownloadService. The service writes the served package byte for byte to WMS_<versionName>.apk
 * under Downloads/<package name>.
 */
package com.sylavik.k3.wms.ui.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.sylavik.k3.wms.WmsTestSupport;
import com.sylavik.k3.wms.service.DownloadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

public class MainActivityTest extends WmsTestSupport {

    @Test
    public void forcedUpdateIsOfferedAndDownloadedToThePath() throws Exception {
        // Changed after setUpServer's reset; the next test's reset restores the demo values.
        JsonObject app = server.data().getAsJsonObject("app");
        app.addProperty("versionCode", 144);
        app.addProperty("versionName", "1.4.4");
        app.addProperty("forceUpdate", true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, loginAsDemo()).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // A forced update cannot be dismissed.
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        Intent download = shadowOf(main.getApplication()).getNextStartedService();
        // Robolectric only records started services, so the test builds the service itself from
        // the recorded intent and runs onStartCommand with flags 0 and start id 1.
        Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                main.getPackageName() + "/WMS_1.4.4.apk");
        byte[] served = Files.readAllBytes(Paths.get("stubs/downloads/wms_144.apk"));
        // The download completes on another thread; waiting until the length matches the served
        // file avoids comparing a partly written file.
        waitFor(() -> apk.length() == served.length);
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
    }
}
