// Stand-in for downloadmanagerlib (git.dzc.downloadmanagerlib), which no registry serves.
// The views of one row of a download list, kept up to date with its task: the share done in
// mFileSize, the status in mDownLoad's label and the time it was added in mFileCreateTime. The
// labels are the app's strings statewaiting, statepaused, stateerror, statefilish and
// statecontinue where it has them.
package git.dzc.downloadmanagerlib.download;

import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Registers itself as a listener of its bound task; each callback from that task posts refresh to
 * the main looper, while callbacks from a task it was rebound away from are dropped. Progress is
 * completed*100/total truncated, so 512 of 2048 bytes shows 25%, and 0% while the total is
 * unknown. Views left unset are skipped.
 */
public class DownloadItemViewHolder implements DownloadTaskListener {

    public ImageView mFileType;
    public TextView mFileName;
    public TextView mFileCreateTime;
    public TextView mFileSize;
    public Button mDownLoad;

    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };
    private DownloadTask task;

    public DownloadItemViewHolder(DownloadTask task) {
        this.task = task;
        task.addDownloadListener(this);
    }

    /** Binds the row to another task. */
    public void update(DownloadTask task) {
        this.task.removeDownloadListener(this);
        this.task = task;
        task.addDownloadListener(this);
        refresh();
    }

    public void refresh() {
        if (mFileSize != null) {
            long total = task.getToolSize();
            mFileSize.setText((total > 0 ? (int) (task.getCompletedSize() * 100 / total) : 0) + "%");
        }
        if (mFileCreateTime != null) {
            mFileCreateTime.setText(task.getCreateTime() == null ? "" : task.getCreateTime());
        }
        if (mDownLoad != null) {
            mDownLoad.setText(label(task.getDownloadStatus()));
        }
    }

    private String label(int status) {
        String name;
        switch (status) {
            case DownloadTask.STATUS_INIT:
            case DownloadTask.STATUS_WAITING:
                name = "statewaiting";
                break;
            case DownloadTask.STATUS_CONNECTING:
            case DownloadTask.STATUS_DOWNLOADING:
                name = "statepaused";
                break;
            case DownloadTask.STATUS_ERROR:
                name = "stateerror";
                break;
            case DownloadTask.STATUS_COMPLETED:
                name = "statefilish";
                break;
            case DownloadTask.STATUS_PAUSE:
                name = "statecontinue";
                break;
            default:
                return "";
        }
        int id = mDownLoad.getResources().getIdentifier(name, "string", mDownLoad.getContext().getPackageName());
        return id != 0 ? mDownLoad.getResources().getString(id) : name;
    }

    private void post(DownloadTask task) {
        if (task == this.task) {
            mainThread.post(refresh);
        }
    }

    public void onPrepare(DownloadTask downloadTask) {
        post(downloadTask);
    }

    public void onStart(DownloadTask downloadTask) {
        post(downloadTask);
    }

    public void onDownloading(DownloadTask downloadTask) {
        post(downloadTask);
    }

    public void onPause(DownloadTask downloadTask) {
        post(downloadTask);
    }

    public void onCancel(DownloadTask downloadTask) {
        post(downloadTask);
    }

    public void onCompleted(DownloadTask downloadTask) {
        post(downloadTask);
    }

    public void onError(DownloadTask downloadTask, int errorCode) {
        post(downloadTask);
    }
}
