/*
 * Shows release notes from the launching intent and, on the update button, downloads the file at
 * the intent's "downloadUrl" into the cache directory, then opens it with the package installer.
 * The GlobalPrefs downloading flag is set before the request is enqueued and cleared in both the
 * success and the failure callback, so it marks the span of one download. The update button stays
 * disabled while a download runs and is enabled again only on failure; on success the screen
 * finishes after starting the installer.
 */
package mar114.com.marsmobileclient.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import mar114.com.marsmobileclient.R;
import mar114.com.marsmobileclient.global.App;
import mar114.com.marsmobileclient.model.network.AllenHttp;
import mar114.com.marsmobileclient.model.network.FileCallBack;
import mar114.com.marsmobileclient.util.GlobalPrefs;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * VersionDialog screen: shows the notes of a newer version ("text"), downloads the file at
 * "downloadUrl" and hands it to the package installer through VersionFileProvider.
 */
public class VersionDialogActivity extends BaseActivity {

    /**
     * Progress bar and percent label, both updated from the download callback's progress value.
     */
    private ProgressBar pbDownload;
    private TextView tvProgress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_version_dialog;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_text)).setText(getIntent().getStringExtra("text"));
        pbDownload = findViewById(R.id.pb_download);
        tvProgress = findViewById(R.id.tv_progress);
        findViewById(R.id.bt_cancel).setOnClickListener(v -> finish());
        // Disabling the button first keeps a second tap from starting a second download to the
        // same target file.
        findViewById(R.id.bt_update).setOnClickListener(v -> {
            v.setEnabled(false);
            download();
        });
    }

    /**
     * 下载新版本，下载期间 isDownLoading 为 true
     */
    private void download() {
        // Set before the request is enqueued; onSuccess and onDownloadFailed both reset it, so it
        // is true only while a download is in flight.
        GlobalPrefs.setDownloading(App.appContext, true);
        Request request = new Request.Builder().url(getIntent().getStringExtra("downloadUrl")).build();
        // Every download uses the same target path, the cache directory plus "update.apk".
        AllenHttp.getHttpClient().newCall(request).enqueue(new FileCallBack(getCacheDir().getPath(), "update.apk") {
            @Override
            public void onDownloading(int progress) {
                pbDownload.setProgress(progress);
                // The progress value is shown as given, e.g. 42 becomes "42%".
                tvProgress.setText(progress + "%");
            }

            @Override
            public void onSuccess(File file, Call call, Response response) {
                GlobalPrefs.setDownloading(App.appContext, false);
                install(file);
                finish();
            }

            @Override
            public void onDownloadFailed() {
                GlobalPrefs.setDownloading(App.appContext, false);
                Toast.makeText(App.appContext, R.string.toast_downloadFailure, Toast.LENGTH_LONG).show();
                // Re-enables the button that the click handler disabled, so the user can retry.
                findViewById(R.id.bt_update).setEnabled(true);
            }
        });
    }

    /**
     * 安装：安装器通过 VersionFileProvider 的 content uri 读取文件
     */
    private void install(File file) {
        // The authority is the package name plus ".fileprovider", e.g. "a.b" gives
        // "a.b.fileprovider"; it has to match a FileProvider declared for this app, or
        // getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI; NEW_TASK starts the installer in
        // its own task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
