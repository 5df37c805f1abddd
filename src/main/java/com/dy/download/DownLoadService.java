/*
 * Downloads the URL in the download_url extra into the app's files folder on the IntentService
 * worker thread. It then hands the file to the package installer through a content URI from the
 * FileProvider named in the fileprovider extra.
 */
package com.dy.download;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class DownLoadService extends IntentService {

    public DownLoadService() {
        super("DownLoadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra("download_url");
        // The file name is the URL's last path segment, so .../app.apk is saved as files/app.apk,
        // replacing any earlier copy.
        File file = new File(getFilesDir(), Uri.parse(url).getLastPathSegment());
        try (InputStream in = new URL(url).openStream()) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            Log.e("DownLoadService", "download failed: " + url, e);
            return;
        }
        Uri uri = FileProvider.getUriForFile(this, intent.getStringExtra("fileprovider"), file);
        // NEW_TASK lets a service start an activity, and the read grant lets the installer open
        // the URI.
        startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION));
    }
}
