/*
 * OkHttp callback that streams a response body to the file name inside directory path and reports
 * back on the main thread. OkHttp calls onFailure and onResponse on its own thread. Every outcome
 * and each progress step is posted through a main-looper Handler, so subclasses can touch views in
 * onDownloading, onSuccess and onDownloadFailed. A download ends in either onSuccess or
 * onDownloadFailed.
 */
package mar114.com.marsmobileclient.model.network;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class FileCallBack implements Callback {
    private String path;
    private String name;
    private Handler handler;

    public FileCallBack(String path, String name) {
        this.path = path;
        this.name = name;
        // Bound to the main looper, so the constructor can run on any thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onDownloadFailed();
            }
        });
    }

    @Override
    public void onResponse(final Call call, final Response response) {
        InputStream is = null;
        byte[] buf = new byte[2048];
        final long total;
        long len;
        long current = 0;
        FileOutputStream fos = null;
        // mkdirs runs before the try and its result is not checked; if it fails, opening the file
        // throws and the download lands in onDownloadFailed.
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        try {
            // An error status such as 404 or 500 is a failed download, not a file.
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            is = response.body().byteStream();
            // contentLength is -1 when the size is unknown. Progress then stays 0.
            total = response.body().contentLength();
            final File file = new File(path, name);
            if (file.exists()) {
                // An old file is deleted and the output stream recreates it; otherwise
                // createNewFile makes it empty first.
                file.delete();
            } else {
                file.createNewFile();
            }

            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, (int) len);
                current += len;
                // Float math stops the ratio from truncating to 0: with total 8192, after two
                // 2048-byte reads current is 4096 and progress is 50. There is one post per chunk,
                // so a small buffer means many main-thread callbacks.
                final int progress = total > 0 ? (int) ((float) current / total * 100) : 0;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onDownloading(progress);
                    }
                });
            }
            fos.flush();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Posted after flush but before the finally block closes the stream.
                    onSuccess(file, call, response);
                }
            });
        } catch (Exception e1) {
            // Any exception, including the non-success status check, becomes onDownloadFailed; the
            // exception itself is not passed on.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onDownloadFailed();
                }
            });
        } finally {
            // Close errors are ignored, so the outcome already posted stands.
            try {
                if (is != null) is.close();
            } catch (IOException e1) {
            }
            try {
                if (fos != null) fos.close();
            } catch (IOException e1) {
            }

        }
    }

    public abstract void onDownloading(int progress);

    public abstract void onSuccess(File file, Call call, Response response);

    public abstract void onDownloadFailed();
}
