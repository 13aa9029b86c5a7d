// Stand-in for downloadmanagerlib (git.dzc.downloadmanagerlib), which no registry serves.
// One stored download: the row that DownloadManager keeps for a task in its database.
package git.dzc.downloadmanagerlib.download;

/**
 * Holds the nine values of one download row in boxed fields, so a numeric one may be null; the id,
 * URL, file name, MD5 and toolSize are fixed at construction.
 */
public class DownloadDBEntity {

    private String downloadId;
    private Long toolSize;
    private Long completedSize;
    private String url;
    private String saveDirPath;
    private String fileName;
    private Integer downloadStatus;
    private String fileMD5;
    private String downloadTime;

    public DownloadDBEntity(String downloadId, Long toolSize, Long completedSize, String url, String saveDirPath,
            String fileName, Integer downloadStatus, String fileMD5, String downloadTime) {
        this.downloadId = downloadId;
        this.toolSize = toolSize;
        this.completedSize = completedSize;
        this.url = url;
        this.saveDirPath = saveDirPath;
        this.fileName = fileName;
        this.downloadStatus = downloadStatus;
        this.fileMD5 = fileMD5;
        this.downloadTime = downloadTime;
    }

    public String getDownloadId() {
        return downloadId;
    }

    public Long getToolSize() {
        return toolSize;
    }

    public Long getCompletedSize() {
        return completedSize;
    }

    public void setCompletedSize(Long completedSize) {
        this.completedSize = completedSize;
    }

    public String getUrl() {
        return url;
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

    public Integer getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(Integer downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public String getFileMD5() {
        return fileMD5;
    }

    public String getDownloadTime() {
        return downloadTime;
    }

    public void setDownloadTime(String downloadTime) {
        this.downloadTime = downloadTime;
    }
}
