/*
 * Callback contract driven by DownloadTask: onStart after an accepted response, onProgress after
 * each written buffer, then onSuccess, or onError or onCancel when the call fails.
 */
package download;

/**
 * 下载回调，均在主线程调用。fileSize 为文件总字节数，offset 为已下载字节数。
 */
public abstract class DownloadListener {

    protected abstract void onStart(DownloadTask task, int fileSize, int offset);

    protected abstract void onProgress(DownloadTask task, int soFarBytes, int totalBytes);

    protected abstract void onSuccess(DownloadTask task);

    protected abstract void onError(DownloadTask task, Throwable e);

    protected abstract void onCancel(DownloadTask task);

    protected abstract void onPause(DownloadTask task, int fileSize, int offset);
}
