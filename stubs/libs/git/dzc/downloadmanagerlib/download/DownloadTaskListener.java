// Stand-in for downloadmanagerlib (git.dzc.downloadmanagerlib), which no registry serves.
// Told of each step of a DownloadTask; the download's own steps come on its worker thread.
package git.dzc.downloadmanagerlib.download;

public interface DownloadTaskListener {

    void onPrepare(DownloadTask downloadTask);

    void onStart(DownloadTask downloadTask);

    void onDownloading(DownloadTask downloadTask);

    void onPause(DownloadTask downloadTask);

    void onCancel(DownloadTask downloadTask);

    void onCompleted(DownloadTask downloadTask);

    void onError(DownloadTask downloadTask, int errorCode);
}
