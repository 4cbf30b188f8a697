/*
 * Process-wide holder of one OkHttpClient and one main-looper Handler, which every DownloadTask
 * made by url() uses for its request and for posting callbacks. getInstance returns null until
 * init has run, and init calls after the first change nothing.
 */
package download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;

public class DownloadManager {
    private static DownloadManager instance;

    final Handler handler = new Handler(Looper.getMainLooper());
    final OkHttpClient client = new OkHttpClient();

    public static void init(Context context) {
        if (instance == null) {
            instance = new DownloadManager();
        }
    }

    public static DownloadManager getInstance() {
        return instance;
    }

    public DownloadTask url(String url) {
        return new DownloadTask(this, url);
    }

    // 取消所有正在进行的下载（回调 onCancel）
    public void destroy() {
        client.dispatcher().cancelAll();
    }
}
