/*
 * Downloads one cloud-disk file chosen by the caller and hands its local path back as the activity
 * result. onCreate binds the views, then initData reads the file entry and its source screen from
 * the intent, picks the id field that source uses, cleans the name and calls isDownloadOrShow.
 * That method checks the download manager's stored task and any file already in the download
 * folder against the entry's MD5. On a match it returns the path at once; otherwise addDownLoad
 * builds a task with a source-specific URL and queues it, sometimes after a prompt. The shared
 * listener moves the progress bar and, on completion, returns path, name and size and finishes.
 */
package com.velnevik.renlemex.icclouddisk.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevik.renlemex.icclouddisk.R;
import com.velnevik.renlemex.icclouddisk.dialog.WarmPromptDialog;
import com.velnevik.renlemex.icclouddiskservice.bean.FileBean;
import com.velnevik.renlemex.icclouddiskservice.util.AppUtils;
import com.velnevik.renlemex.icclouddiskservice.util.ConfigUtilCloudDisk;
import com.velnevik.renlemex.icclouddiskservice.util.FileUtils;
import com.velnevik.renlemex.icclouddiskservice.util.TimeUtils;
import com.velnevik.renlemex.utils.DialogUtil;

import git.dzc.downloadmanagerlib.download.DownloadManager;
import git.dzc.downloadmanagerlib.download.DownloadTask;
import git.dzc.downloadmanagerlib.download.DownloadTaskListener;

import java.io.File;

public class ChoiceDownLoadActivity extends BaseCloudDiskActivity {
    private ProgressBar mProgressBar;
    private TextView mDownloadFileName;
    private TextView mBack;
    private TextView mTitle;
    private TextView mCancel;
    private ImageButton mImageButton;
    private ImageView mDownloadFileIcon;
    private TextView mTolocal;
    //下载管理器
    private DownloadManager mDownloadManager;
    //下载状态
    private boolean downloadFail;
    //下载task
    private DownloadTask mDownloadTask;

    /**
     * File entry read from the intent. initData overwrites its fileId and name, and addDownLoad
     * may change fileId, createTime and name again before the task is built, so later reads see
     * the local name.
     */
    private FileBean.RowsEntity mFileEnity;

    /**
     * Expected keys are downloadFromDatabase, downloadFromShare, downloadFromPersonalfile,
     * downloadFromDatabaseSearch and downloadFromPersonalFileSearch; any other value leaves fileId
     * empty and sets no URL.
     */
    private String mDownLoadFrom;//表示从哪个界面进行的下载

    /**
     * One listener instance is used for every add and remove call, so removeDownloadListener in
     * the callbacks and in onPause matches the one attached in addDownLoad, resume or onResume.
     */
    private DownloadTaskListener listen = new DownloadTaskListener() {


        @Override
        public void onPrepare(DownloadTask downloadTask) {

        }

        @Override
        public void onStart(DownloadTask downloadTask) {

        }

        @Override
        public void onDownloading(DownloadTask downloadTask) {
            // With no bytes received yet the bar is set to 0 directly instead of computing a
            // ratio.
            if (downloadTask.getCompletedSize() == 0) {
                mProgressBar.setProgress(0);
            } else {
                // Adding 0.5 before the cast rounds to the nearest percent. For example, 1023 of
                // 2048 gives 49.95 + 0.5 = 50.45, which becomes 50. The total is read through
                // Long.parseLong, so it is taken as a long.
                int temp = (int) (downloadTask.getCompletedSize() * 1.0 / Long.parseLong(downloadTask.getToolSize() + "") * 100 + 0.5);
                mProgressBar.setProgress(temp);
            }


        }

        @Override
        public void onPause(DownloadTask downloadTask) {

        }

        @Override
        public void onCancel(DownloadTask downloadTask) {
            // Detaches the shared listener from the ended task so the manager stops calling back
            // into this screen.
            mDownloadManager.removeDownloadListener(downloadTask, listen);
        }

        @Override
        public void onCompleted(DownloadTask downloadTask) {
            mDownloadManager.removeDownloadListener(downloadTask, listen);
            // The saved path is the download folder plus the task's file name, the same form
            // isDownloadOrShow returns for a file already on disk, so the caller handles both
            // results alike.
            Intent mIntent = new Intent();
            mIntent.putExtra("filePath", FileUtils.getDownloadPath() + downloadTask.getFileName());
            mIntent.putExtra("fileName", downloadTask.getFileName());
            mIntent.putExtra("fileSize", downloadTask.getToolSize());
            ChoiceDownLoadActivity.this.setResult(Activity.RESULT_OK, mIntent);
            ChoiceDownLoadActivity.this.finish();


        }

        @Override
        public void onError(DownloadTask downloadTask, int errorCode) {
            mDownloadManager.removeDownloadListener(downloadTask, listen);
            // Marks the failure so a later back press leaves at once instead of showing the leave
            // prompt.
            downloadFail = true;
            Toast.makeText(ChoiceDownLoadActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initData, because the download path can reach setValues,
        // which writes to them.
        setContentView(R.layout.activity_down_load);
        initView();
        initData();
    }

    private void initView() {
        mBack = (TextView) findViewById(R.id.header_bar_tv_back);
        mTitle = (TextView) findViewById(R.id.header_bar_tv_title);
        mCancel = (TextView) findViewById(R.id.header_bar_tv_more);
        mImageButton = (ImageButton) findViewById(R.id.header_bar_btn_more);
        mProgressBar = (ProgressBar) findViewById(R.id.download_progressbar_progress);
        mDownloadFileName = (TextView) findViewById(R.id.download_tv_filename);
        mDownloadFileIcon = (ImageView) findViewById(R.id.downlaod_iv_fileicon);
        mTolocal = (TextView) findViewById(R.id.download_tv_tolocal);

    }

    private void initData() {
        mDownloadManager = DownloadManager.getInstance(this);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShowDownLoadDialog();
            }
        });

        // The intent must carry a serialized FileBean.RowsEntity under downloadfile and a source
        // key under downloadFrom.
        Intent intent = getIntent();
        mFileEnity = (FileBean.RowsEntity) intent.getSerializableExtra("downloadfile");
        mDownLoadFrom = intent.getStringExtra("downloadFrom");
        String fileId = "";
        // Database and share entries are keyed by id; personal files and both search sources by
        // autoId. This key is used both to look up the stored task and as the new task's id.
        if (mDownLoadFrom.equals("downloadFromDatabase") || mDownLoadFrom.equals("downloadFromShare")) {
            fileId = mFileEnity.getId();
        } else if (mDownLoadFrom.equals("downloadFromPersonalfile") || mDownLoadFrom.equals("downloadFromDatabaseSearch") || mDownLoadFrom.equals("downloadFromPersonalFileSearch")) {
            fileId = mFileEnity.getAutoId();
        }
        mFileEnity.setFileId(fileId);
        // The name is cleaned before any path is built from it, so the existence check and the
        // saved task both use the local form.
        mFileEnity.setName(toLocalFileName(mFileEnity.getName()));
        isDownloadOrShow(fileId);

    }

    /**
     * 将文件名限定为下载目录下的单个文件名
     */
    private static String toLocalFileName(String name) {
        if (name == null) {
            return null;
        }
        // Path separators become underscores, so the file always stays directly in the download
        // folder; for example a/b\c.txt becomes a_b_c.txt.
        String local = name.replace('/', '_').replace('\\', '_');
        // A name that is only . or .. would point at a folder, so its dots become _ or __.
        if (local.equals(".") || local.equals("..")) {
            local = local.replace('.', '_');
        }
        return local;
    }

    private void onShowDownLoadDialog() {
        // 状态5表示下载已完成
        if (downloadFail || mDownloadTask == null || mDownloadTask.getDownloadStatus() == 5) {
            finish();
        } else {
            // A download is still running here; only the confirm button finishes the screen, while
            // cancel just closes the prompt and keeps waiting.
            WarmPromptDialog.Builder builder = new WarmPromptDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.warmprompt)).setMessage(getResources().getString(R.string.backgroundoperation)).setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).setPositiveButton(getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            builder.create().show();
        }
    }

    @Override
    public void onBackPressed() {
        // The system back button goes through the same check as the header back text.
        onShowDownLoadDialog();
    }

    /**
     * 判断是需要直接下载还是直接显示
     *
     * @param fileId
     */
    private void isDownloadOrShow(String fileId) {
        // path stays empty unless a matching file is found, and it is read only when isShow is
        // set.
        String path = "";
        boolean isShow = false;
        // A stored task for this id means the file was queued before.
        mDownloadTask = mDownloadManager.getDBTaskById(fileId);
        if (mDownloadTask == null) {
            path = FileUtils.getDownloadPath() + mFileEnity.getName();
            File f = new File(path);
            // No stored task but a file with this name exists: the same MD5 means it can be
            // returned as is, a different MD5 means another file holds the name, so type 1
            // downloads under a time-stamped name instead of overwriting.
            if (f.exists()) {
                String path_md5 = FileUtils.getMD5(f);
                if (path_md5.equals(mFileEnity.getMD5())) {
                    isShow = true;
                } else {
                    //相同的文件名，但是文件不是同一个文件
                    addDownLoad(mFileEnity, 1);
                }
            } else {
                addDownLoad(mFileEnity, 0);
            }
        } else {
            String taskMd5 = mDownloadTask.getFileMD5();
            // TextUtils.equals accepts null on either side. A stored task with a different MD5
            // takes type 2, which deletes the local file under the entry's name before downloading
            // again.
            if (TextUtils.equals(taskMd5, mFileEnity.getMD5())) {
                path = FileUtils.getDownloadPath() + mDownloadTask.getFileName();
                File f = new File(path);
                // Same MD5 and the file is on disk: a matching file is returned, a mismatch
                // resumes the stored task with the shared listener, and the task the manager
                // returns replaces the field.
                if (f.exists()) {
                    String path_md5 = FileUtils.getMD5(f);
                    if (path_md5.equals(mFileEnity.getMD5())) {
                        isShow = true;
                    } else {
                        //可能是本地的文件有问题，但是存在数据库有记录
                        mDownloadTask = mDownloadManager.resume(mDownloadTask.getId(), listen);
                    }
                } else {
                    // The record exists but the file is gone, so a new task is added.
                    addDownLoad(mFileEnity, 0);
                }
            } else {
                addDownLoad(mFileEnity, 2);
            }
        }
        // On a match nothing is downloaded: the result goes back at once, using the entry's size
        // text rather than a task total.
        if (isShow) {
            Intent intent = new Intent();
            intent.putExtra("filePath", path);
            intent.putExtra("fileName", mFileEnity.getName());
            intent.putExtra("fileSize", mFileEnity.getSize());
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * 添加进下载队列
     *
     * @param rowsEntity
     * @param type       type==0,正常下载，type=1，同为a.txt文件，但是md5值不同，type=2,任务和db文件不一样
     */
    private void addDownLoad(FileBean.RowsEntity rowsEntity, int type) {
        // A new task replaces any stored one that isDownloadOrShow found.
        mDownloadTask = new DownloadTask();
        // Each source sets the entry's fileId, which becomes the task id below, and picks one of
        // three URL builders. Database and share copy lastModifyDate into createTime, both search
        // sources copy addDate, and personal files leave it unchanged.
        switch (mDownLoadFrom) {
            case "downloadFromPersonalfile":
                mFileEnity.setFileId(mFileEnity.getAutoId());
                mDownloadTask.setUrl(ConfigUtilCloudDisk.getInst().getDownloadUrl(rowsEntity.getAutoId()));
                break;
            case "downloadFromDatabase":
                mFileEnity.setFileId(mFileEnity.getId());
                mFileEnity.setCreateTime(mFileEnity.getLastModifyDate());
                mDownloadTask.setUrl(ConfigUtilCloudDisk.getInst().getComDownloadUrl(rowsEntity.getId()));
                break;
            case "downloadFromShare":
                mFileEnity.setFileId(mFileEnity.getId());
                mFileEnity.setCreateTime(mFileEnity.getLastModifyDate());
                mDownloadTask.setUrl(ConfigUtilCloudDisk.getInst().getShareDownloadUrl(rowsEntity.getId()));
                break;
            case "downloadFromPersonalFileSearch":
                mFileEnity.setFileId(mFileEnity.getAutoId());
                mFileEnity.setCreateTime(mFileEnity.getAddDate());
                mDownloadTask.setUrl(ConfigUtilCloudDisk.getInst().getDownloadUrl(rowsEntity.getAutoId()));
                break;
            case "downloadFromDatabaseSearch":
                mFileEnity.setFileId(mFileEnity.getAutoId());
                mFileEnity.setCreateTime(mFileEnity.getAddDate());
                mDownloadTask.setUrl(ConfigUtilCloudDisk.getInst().getComDownloadUrl(rowsEntity.getAutoId()));
                break;
        }
        switch (type) {
            case 1:
                // The time is put before the last dot: report.pdf becomes report_T.pdf and
                // a.tar.gz becomes a.tar_T.gz, where T is the time text.
                String time = TimeUtils.getTime();
                String name = rowsEntity.getName();
                int dotIndex = name.lastIndexOf(".");
                // 没有扩展名时直接在文件名后追加时间
                String mName = dotIndex >= 0 ? name.substring(0, dotIndex) : name;
                String suffix = dotIndex >= 0 ? name.substring(dotIndex) : "";
                rowsEntity.setName(mName + "_" + time + suffix);
                break;
            case 2:
                // The file under the current name belongs to a different file than the stored
                // task, so it is deleted before the new download.
                FileUtils.deleteFile(FileUtils.getDownloadPath() + rowsEntity.getName());
                break;
        }
        // The task is filled after any renaming, so it saves under the final name.
        mDownloadTask.setId(rowsEntity.getFileId());
        mDownloadTask.setSaveDirPath(FileUtils.getDownloadPath());
        mDownloadTask.setFileName(rowsEntity.getName());
        mDownloadTask.setFileMD5(rowsEntity.getMD5());
        try {
            // A size text that is not a number leaves the task's total at its default, and the
            // exception is only printed.
            mDownloadTask.setTotalSize(Long.parseLong(rowsEntity.getSize()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // With no connection only a toast is shown and nothing is queued.
        if (AppUtils.isConnect(this)) {
            // When AppUtils.isCanDownload returns true the user must confirm first in
            // onDownloadDialog; otherwise the screen is filled and the task is queued at once.
            if (AppUtils.isCanDownload(this, rowsEntity)) {
                onDownloadDialog(mDownloadTask);
            } else {
                setValues(true);
                mDownloadManager.addDownloadTask(mDownloadTask, listen);
            }


        } else {
            DialogUtil.showToast(this, getResources().getString(R.string.networkexception));

        }
    }


    /**
     * The yes text is on the negative button and starts the download, while no on the positive
     * button only dismisses. Touching outside can't close the dialog, so the user must pick one.
     */
    private void onDownloadDialog(final DownloadTask task) {
        WarmPromptDialog.Builder builder = new WarmPromptDialog.Builder(this);
        WarmPromptDialog mDialog;
        builder.setTitle(getResources().getString(R.string.warmprompt))
                .setMessage(getResources().getString(R.string.forenetwork))
                .setNegativeButton(getResources().getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                setValues(true);
                                //开始下载文件
                                mDownloadManager.addDownloadTask(task, listen);
                            }
                        })
                .setPositiveButton(getResources().getString(R.string.no),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
        mDialog = builder.create();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Re-attaches the shared listener when the screen returns, since onPause detaches it.
        if (mDownloadTask != null) {
            mDownloadTask.addDownloadListener(listen);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Detaches the listener so a paused screen gets no progress callbacks.
        mDownloadTask.removeDownloadListener(listen);
    }

    /**
     * Fills the header and file row from the entry and hides the header's more button and more
     * text; passing false would also show the bar full and hide the to-local text.
     */
    private void setValues(boolean isDownload) {
        String name = mFileEnity.getName();
        setHeadBarTitle(name);
        setMoreBtnVisibility(false);
        setHeadBarMoreTextVisibility(false);
        mDownloadFileName.setText(name);
        String ext = mFileEnity.getExt();
        // An empty ext falls back to the text after the last dot; with no dot lastIndexOf gives
        // -1, so the whole name is used, for example README.
        if ("".equals(ext) || TextUtils.isEmpty(ext)) {
            ext = name.substring(name.lastIndexOf(".") + 1);
        }
        setFileIcon(ext);
        if (!isDownload) {
            mProgressBar.setProgress(100);
            mTolocal.setVisibility(View.GONE);
        }

    }

    /**
     * Matching is case-sensitive, so JPG gets the generic file icon.
     */
    private void setFileIcon(String ext) {
        // 压缩文件
        if (ext.equals("zip") || ext.equals("rar")) {
            mDownloadFileIcon.setImageResource(R.drawable.img_compress);

            // 图片
        } else if (ext.equals("jpg") || ext.equals("bmp") || ext.equals("gif")
                || ext.equals("png") || ext.equals("jpeg")) {
            mDownloadFileIcon.setImageResource(R.drawable.img_pic);

            // word文档
        } else if (ext.equals("doc") || ext.equals("docx")) {
            mDownloadFileIcon.setImageResource(R.drawable.img_doc);

            // music类型
        } else if (ext.equals("mp3") || ext.equals("wav")) {
            mDownloadFileIcon.setImageResource(R.drawable.img_music);

            // PDF
        } else if (ext.equals("pdf")) {
            mDownloadFileIcon.setImageResource(R.drawable.img_pdf);

            // PPT
        } else if (ext.equals("ppt")) {
            mDownloadFileIcon.setImageResource(R.drawable.img_ppt);

            // EXCEL
        } else if (ext.equals("xls")) {
            mDownloadFileIcon.setImageResource(R.drawable.img_xls);

            // 视频
        } else if (ext.equals("mp4") || ext.equals("avi") || ext.equals("flv")
                || ext.equals("rmvb") || ext.equals("3gp")) {
            mDownloadFileIcon.setImageResource(R.drawable.img_video);

        } else {
            mDownloadFileIcon.setImageResource(R.drawable.img_file);
        }
    }

    @Override
    public void setHeadBarTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public void setBackBtnVisibility(boolean isShow) {
        if (isShow) {
            mBack.setVisibility(View.VISIBLE);
        } else {
            mBack.setVisibility(View.GONE);
        }
    }

    @Override
    public void setMoreBtnVisibility(boolean isShow) {
        if (isShow) {
            mImageButton.setVisibility(View.VISIBLE);
        } else {
            mImageButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHeadBarMoreText(String moreText) {
        return;
    }

    @Override
    public void setHeadBarMoreTextVisibility(boolean isShow) {
        if (isShow) {
            mCancel.setVisibility(View.VISIBLE);
        } else {
            mCancel.setVisibility(View.GONE);
        }
    }

}
