// Stand-in for downloadmanagerlib (git.dzc.downloadmanagerlib), which no registry serves.
// One file to fetch over HTTP into saveDirPath + fileName, with its progress and status:
// -1 new, 0 waiting, 1 connecting, 2 downloading, 3 cancelled, 4 failed, 5 completed, 6 paused.
package git.dzc.downloadmanagerlib.download;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DownloadTask {

    public static final int STATUS_INIT = -1;
    public static final int STATUS_WAITING = 0;
    public static final int STATUS_CONNECTING = 1;
    public static final int STATUS_DOWNLOADING = 2;
    public static final int STATUS_CANCEL = 3;
    public static final int STATUS_ERROR = 4;
    public static final int STATUS_COMPLETED = 5;
    public static final int STATUS_PAUSE = 6;

    private String id;
    private String url;
    private String saveDirPath;
    private String fileName;
    private String fileMD5;
    private long totalSize;
    private long completedSize;
    private volatile int downloadStatus = STATUS_INIT;
    private String createTime;
    /** Raised each time the task is queued, paused or cancelled; a worker of an older run stops. */
    volatile int run;
    final List<DownloadTaskListener> listeners = new CopyOnWriteArrayList<DownloadTaskListener>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSaveDirPath() {
        return saveDirPath;
    }

    public void setSaveDirPath(String saveDirPath) {
        this.saveDirPath = saveDirPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileMD5() {
        return fileMD5;
    }

    public void setFileMD5(String fileMD5) {
        this.fileMD5 = fileMD5;
    }

    public long getToolSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getCompletedSize() {
        return completedSize;
    }

    public void setCompletedSize(long completedSize) {
        this.completedSize = completedSize;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void addDownloadListener(DownloadTaskListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** Removes the listener; null removes them all. */
    public void removeDownloadListener(DownloadTaskListener listener) {
        if (listener == null) {
            listeners.clear();
        } else {
            listeners.remove(listener);
        }
    }

    /** The file the download writes: saveDirPath names a folder, or the file itself. */
    File getFile() {
        String dir = saveDirPath == null ? "" : saveDirPath;
        if (dir.endsWith(File.separator)) {
            return new File(dir + fileName);
        }
        if (fileName != null && new File(dir).getName().equals(fileName)) {
            return new File(dir);
        }
        return new File(dir, fileName);
    }
}
