/*
 * A task is configured fluently with path and listener, then start enqueues a GET on the manager's
 * shared client. Both must be set before start, because the response handler writes to path and
 * every callback dereferences listener. HTTP errors, stream errors and cancellation all end in
 * onFailure, which tells cancellation from error by call.isCanceled().
 */
package download;

import androidx.annotation.NonNull;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

// 一次下载：在 OkHttp 的后台线程写入 path，回调经主线程 Handler 发出
public class DownloadTask {
    private final DownloadManager manager;
    private final String url;
    private String path;
    private DownloadListener listener;

    DownloadTask(DownloadManager manager, String url) {
        this.manager = manager;
        this.url = url;
    }

    public DownloadTask path(String path) {
        this.path = path;
        return this;
    }

    public DownloadTask listener(DownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        Request request = new Request.Builder().url(url).build();
        manager.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                manager.handler.post(() -> {
                    // A dispatcher cancelAll shows up here as an IOException on a canceled call,
                    // so it is reported as onCancel rather than onError.
                    if (call.isCanceled()) {
                        listener.onCancel(DownloadTask.this);
                    } else {
                        listener.onError(DownloadTask.this, e);
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        // A non-2xx status such as 404 becomes "HTTP 404" and reaches onFailure
                        // through the catch below, so the listener gets onError and never onStart.
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length, so onStart and every
                    // onProgress then receive -1 as the total.
                    final int fileSize = (int) body.contentLength();
                    manager.handler.post(() -> listener.onStart(DownloadTask.this, fileSize, 0));
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(path)) {
                        byte[] buffer = new byte[8192];
                        int length;
                        int offset = 0;
                        while ((length = in.read(buffer)) != -1) {
                            out.write(buffer, 0, length);
                            offset += length;
                            // Copied into a final local because the posted lambda runs later on
                            // the main thread, by which time offset has already grown.
                            final int done = offset;
                            manager.handler.post(() -> listener.onProgress(DownloadTask.this, done, fileSize));
                        }
                    }
                } catch (IOException e) {
                    // Routes failures during the copy through the same cancel-or-error check; the
                    // return keeps onSuccess from also being posted.
                    onFailure(call, e);
                    return;
                }
                manager.handler.post(() -> listener.onSuccess(DownloadTask.this));
            }
        });
    }
}
