/*
 * A started service that copies one URL's response body to a file path on a worker thread.
 * startDownload packs path and url into the intent; onStartCommand reads them and runs download on
 * a new thread, then stops with that start id, so a finished download does not end a later one
 * still running. On any failure the error is logged and the file deleted. START_NOT_STICKY keeps
 * the system from restarting the download after the process is killed.
 */
package com.sylavik.k3.wms.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the new app package from url to path in the background.
 */
public class DownloadService extends Service {
    private static final String EXTRA_PATH = "path";
    private static final String EXTRA_URL = "url";

    public static void startDownload(Context context, String path, String url) {
        Intent intent = new Intent(context, DownloadService.class);
        intent.putExtra(EXTRA_PATH, path);
        intent.putExtra(EXTRA_URL, url);
        context.startService(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String path = intent.getStringExtra(EXTRA_PATH);
        String url = intent.getStringExtra(EXTRA_URL);
        new Thread(() -> {
            download(path, url);
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    private void download(String path, String url) {
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
             InputStream in = response.body().byteStream()) {
            // A non-2xx status is turned into an exception, so the catch below logs it and removes
            // the target file.
            if (!response.isSuccessful()) {
                throw new java.io.IOException("HTTP " + response.code());
            }
            // REPLACE_EXISTING overwrites an earlier file at the same path instead of failing.
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (Exception e) {
            Log.e("DownloadService", "download failed: " + url, e);
            file.delete();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
