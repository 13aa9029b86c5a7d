/*
 * Shows a single cloud-disk file that is being downloaded or opened: it reads the file entity and
 * its source tag from the launching intent, then decides between opening a local copy, resuming,
 * or queueing a new DownloadManager task. isDownloadOrShow picks the path by comparing the MD5 in
 * the entity with the manager's stored record and with any file already in the download directory.
 * addDownLoad builds the task with a source-specific URL, and the shared listener drives the
 * progress bar and opens the file on completion. The fields mDownloadTask, mFileEnity and
 * downloadFail are shared between the UI callbacks, the listener and the back-press check.
 */
package com.velnevik.renlemex.icclouddisk.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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

import git.dzc.downloadmanagerlib.download.DownloadDBEntity;
import git.dzc.downloadmanagerlib.download.DownloadManager;
import git.dzc.downloadmanagerlib.download.DownloadTask;
import git.dzc.downloadmanagerlib.download.DownloadTaskListener;

import java.io.File;
import java.io.IOException;

/**
 * 下载界面
 */
public class DownLoadActivity extends BaseCloudDiskActivity {
    private TextView mBack;
    private TextView mTitle;
    private TextView mCancel;
    private ImageButton mImageButton;
    private DownloadManager mDownloadManager;
    private DownloadTask mDownloadTask;
    private ProgressBar mProgressBar;
    private TextView mDownloadFileName;
    private ImageView mDownloadFileIcon;
    private Button mTolocal;
    /**
     * Entity from the intent; its name is reduced to a base name and may later be given a time
     * suffix, so later reads see the rewritten name.
     */
    private FileBean.RowsEntity mFileEnity;
    /**
     * Source tag from the intent; it selects both which id field is used and which download URL
     * builder is called.
     */
    private String mDownLoadFrom;
    private String mFileParentId;
    private boolean finishActivity = false;

    /**
     * initView must run before initData, because initData calls setValues, which writes to the
     * views found here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_load);
        initView();
        initData();
    }

    /**
     * 初始化
     */
    private void initView() {
        mBack = (TextView) findViewById(R.id.header_bar_tv_back);
        mTitle = (TextView) findViewById(R.id.header_bar_tv_title);
        mCancel = (TextView) findViewById(R.id.header_bar_tv_more);
        mImageButton = (ImageButton) findViewById(R.id.header_bar_btn_more);
        mProgressBar = (ProgressBar) findViewById(R.id.download_progressbar_progress);
        mDownloadFileName = (TextView) findViewById(R.id.download_tv_filename);
        mDownloadFileIcon = (ImageView) findViewById(R.id.downlaod_iv_fileicon);
        mTolocal = (Button) findViewById(R.id.download_tv_tolocal);
    }

    /**
     * 监听
     */
    private void initData() {
        // Called with the same directory path that isDownloadOrShow and addDownLoad later build
        // file paths from.
        FileUtils.deleteFile(FileUtils.getDownloadPath());
        mDownloadManager = DownloadManager.getInstance(this);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Intent intent = getIntent();
        mFileEnity = (FileBean.RowsEntity) intent.getSerializableExtra("downloadfile");
        // Strips directory parts so every later path built as download path plus name stays inside
        // the download directory.
        mFileEnity.setName(localFileName(mFileEnity.getName()));
        mDownLoadFrom = intent.getStringExtra("downloadFrom");
        mFileParentId = intent.getStringExtra("File_PARENT_ID");
        setValues(false);
        String fileId = "";
        // Database and share sources key on getId, the other three on getAutoId; an unmatched tag
        // leaves the id empty.
        switch (mDownLoadFrom) {
            case "downloadFromDatabase":
                fileId = mFileEnity.getId();
                break;
            case "downloadFromPersonalfile":
                fileId = mFileEnity.getAutoId();
                break;
            case "downloadFromShare":
                fileId = mFileEnity.getId();
                break;
            case "downloadFromPersonalFileSearch":
                fileId = mFileEnity.getAutoId();
                break;
            case "downloadFromDatabaseSearch":
                fileId = mFileEnity.getAutoId();
                break;
        }
        mFileEnity.setFileId(fileId);

        // 根据id判断数据库中是否存在该条下载记录数据
        // 1、数据库中不存在下载数据，则再判断下载目录中是否存在该文件
        // 1.1、已存在该文件，则判断MD5码是否一致，如果一致，直接打开，并将其插入到数据库中，如果不一致，则修改名称，重新下载
        // 1.2、不存在该文件，则直接新建下载任务
        // 2、数据库中存在下载记录，则再根据其主键下载路径去查找是否存在相应的文件
        // 2.1、文件不存在，重新下载
        // 2.2、文件存在，判断MD5码是否一致，一致则直接打开，否则继续下载
        isDownloadOrShow(fileId);

        // Copied into a final local so the click listener can capture it; the button reruns the
        // same decision, for example to open the finished file.
        final String id = fileId;
        mTolocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isDownloadOrShow(id);
            }
        });
    }

    /**
     * 取文件名的最后一段，保证文件位于下载目录内
     */
    private static String localFileName(String name) {
        if (name == null) {
            return null;
        }
        String baseName = new File(name).getName();
        if (".".equals(baseName) || "..".equals(baseName)) {
            return baseName.replace('.', '_');
        }
        return baseName;
    }

    @Override
    public void onBackPressed() {
        // Leaves at once when the download failed, no task exists, or the task status is 5, the
        // same status value written for locally found files in isDownloadOrShow; otherwise it asks
        // first.
        if (downloadFail || mDownloadTask == null || mDownloadTask.getDownloadStatus() == 5) {
            super.onBackPressed();
        }else {
            WarmPromptDialog.Builder builder = new WarmPromptDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.warmprompt))
                    .setMessage(getResources().getString(R.string.backgroundoperation))
                    .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setPositiveButton(getResources().getString(R.string.sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Confirming only finishes the screen; nothing here cancels the task
                            // or removes it from the manager.
                            finish();
                        }
                    });
            builder.create().show();
        }
    }

    /**
     * 根据id判断数据库中是否存在该条下载记录数据
     * 1、数据库中不存在下载数据，则再判断下载目录中是否存在该文件
     * 1.1、已存在该文件，则判断MD5码是否一致，如果一致，直接打开，并将其插入到数据库中，如果不一致，则修改名称，重新下载
     * 1.2、不存在该文件，则直接新建下载任务
     * 2、数据库中存在下载记录，则再根据其主键下载路径去查找是否存在相应的文件
     * 2.1、文件不存在，重新下载
     * 2.2、文件存在，判断MD5码是否一致，一致则直接打开，否则继续下载
     *
     * @param id
     */
    private void isDownloadOrShow(String id) {
        // A stored record for this id means the file was handled before, so its own file name and
        // MD5 are checked instead of the entity's.
        mDownloadTask = mDownloadManager.getDBTaskById(id);
        if (mDownloadTask == null) {
            final File file = new File(FileUtils.getDownloadPath() + mFileEnity.getName());
            if (file.exists()) {
                // Same content already on disk: no network transfer is needed, only a renamed copy
                // and a database record.
                if (FileUtils.getMD5(file).equals(mFileEnity.getMD5())) {
                    try {
                        String time = TimeUtils.getTime();
                        String fileName = mFileEnity.getName();
                        String name = fileName.substring(0, fileName.lastIndexOf("."));
                        String ext = fileName.substring(fileName.lastIndexOf("."));
                        // A time suffix keeps the copy from overwriting the file it is made from;
                        // "report.pdf" becomes "report_" plus the time plus ".pdf".
                        mFileEnity.setName(name + "_" + time + ext);
                        // Both sizes equal the file length and the status is 5, so the record is
                        // stored as a finished download under the new name.
                        DownloadDBEntity dbEntity = new DownloadDBEntity(id, file.length(), file.length(), ConfigUtilCloudDisk.getInst().getDownloadUrl(id), FileUtils.getDownloadPath() + mFileEnity.getName(), mFileEnity.getName(), 5, mFileEnity.getMD5(), "");
                        mDownloadManager.insertOrReplace(dbEntity);
                        // 复制一份到下载目录下，并打开文件
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                copyFile(file, new File(FileUtils.getDownloadPath() + mFileEnity.getName()));
                                // Opens the original file, not the copy, because copyFile starts
                                // its own thread and may not have finished.
                                openFile(file);
                            }
                        }.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(this, "添加失败", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Type 1 gives the new download a time-suffixed name so the differing local
                    // file is kept.
                    addDownLoad(mFileEnity, 1);
                }
            } else {
                addDownLoad(mFileEnity, 0);
            }
        } else {
            String dbMd5Value = mDownloadTask.getFileMD5();
            // Matching MD5 means the record is for the same server content, so a partial or
            // missing local file can be continued or fetched again.
            if (TextUtils.equals(dbMd5Value, mFileEnity.getMD5())) {
                File file = new File(FileUtils.getDownloadPath() + mDownloadTask.getFileName());
                if (file.exists()) {
                    if (FileUtils.getMD5(file).equals(mFileEnity.getMD5())) {
                        openFile(file);
                    } else {
                        // The local file is there but its hash differs, so the stored task is
                        // resumed and the manager returns the task to track.
                        mDownloadTask = mDownloadManager.resume(mDownloadTask.getId(), listen);
                    }
                } else {
                    addDownLoad(mFileEnity, 0);
                }
            } else {
                // The server content changed; type 2 deletes the old local file before downloading
                // again under the same name.
                addDownLoad(mFileEnity, 2);
            }
        }
    }

    /**
     * 复制文件
     *
     * @param source
     * @param target
     */
    private void copyFile(final File source, final File target) {
        // Runs the copy on its own thread, so the caller returns before the target file is
        // complete and an IOException is only logged.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    FileUtils.copyFile(source, target);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * 打开文件
     */
    private void openFile(final File file) {
        // Posted to the UI thread because it is called from the worker thread in isDownloadOrShow
        // and from the listener's completion callback.
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setValues(false);
                    // Only a .txt or .TXT file under 2 * 1024 * 1024 = 2,097,152 bytes, with a
                    // parent id supplied, goes to the text editor; other files only reset the view
                    // to its finished state.
                    if (!TextUtils.isEmpty(mFileParentId) && (file.getAbsolutePath().endsWith(".txt") || file.getAbsolutePath().endsWith(".TXT")) && file.length() < 2 * 1024 * 1024) {
                        Intent intent = new Intent(DownLoadActivity.this, CreateTextFileActivity.class);
                        intent.putExtra("pid", mFileParentId);
                        intent.putExtra("fileName", mFileEnity.getName());
                        intent.putExtra("filePath", file.getAbsolutePath());
                        startActivityForResult(intent, 111);
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever the request code, the editor's result data is passed back to this screen's
        // caller, and this screen closes.
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 添加下载任务
     */
    private void addDownLoad(FileBean.RowsEntity rowsEntity, int operationType) {
        // A new task is assigned even if no network is found below, so mDownloadTask is never null
        // after this call.
        mDownloadTask = new DownloadTask();
        switch (mDownLoadFrom) {
            case "downloadFromDatabase":
                mFileEnity.setFileId(mFileEnity.getId());
                mFileEnity.setCreateTime(mFileEnity.getLastModifyDate());
                // Database sources use getComDownloadUrl, personal sources use getDownloadUrl and
                // share uses getShareDownloadUrl, each given the matching id.
                mDownloadTask.setUrl(ConfigUtilCloudDisk.getInst().getComDownloadUrl(rowsEntity.getId()));
                break;
            case "downloadFromPersonalfile":
                mFileEnity.setFileId(mFileEnity.getAutoId());
                mDownloadTask.setUrl(ConfigUtilCloudDisk.getInst().getDownloadUrl(rowsEntity.getAutoId()));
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
        // Type 0 keeps the name, type 1 adds a time suffix and type 2 deletes the existing file at
        // that name.
        if (operationType == 1) {
            String time = TimeUtils.getTime();
            String fileName = rowsEntity.getName();
            // Names without a dot get the suffix at the end: "README" becomes "README_" plus the
            // time, with an empty extension.
            String name = fileName.lastIndexOf(".") < 0 ? fileName : fileName.substring(0, fileName.lastIndexOf("."));
            String ext = fileName.lastIndexOf(".") < 0 ? "" : fileName.substring(fileName.lastIndexOf("."));
            rowsEntity.setName(name + "_" + time + ext);
        } else if (operationType == 2) {
            FileUtils.deleteFile(FileUtils.getDownloadPath() + rowsEntity.getName());
        }
        // The task id is the file id chosen above, the same key getDBTaskById looks up next time.
        mDownloadTask.setId(rowsEntity.getFileId());
        mDownloadTask.setSaveDirPath(FileUtils.getDownloadPath());
        mDownloadTask.setFileName(rowsEntity.getName());
        mDownloadTask.setFileMD5(rowsEntity.getMD5());
        try {
            // A size that is not a number is only logged, and the total size stays unset.
            mDownloadTask.setTotalSize(Long.parseLong(rowsEntity.getSize()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (AppUtils.isConnect(this)) {
            // When isCanDownload is true the user must confirm first; otherwise the task is queued
            // at once and the open button is disabled.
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
     * 非wifi环境时提示用户
     */
    private void onDownloadDialog(final DownloadTask task) {
        WarmPromptDialog.Builder builder = new WarmPromptDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.warmprompt))
                .setMessage(getResources().getString(R.string.forenetwork))
                .setNegativeButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        setValues(true);
                        mDownloadManager.addDownloadTask(task, listen);
                    }
                })
                .setPositiveButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        WarmPromptDialog mDialog = builder.create();
        // Touching outside cannot dismiss the dialog, so one of the two buttons must be pressed.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    /**
     * Set only in onError; it lets onBackPressed leave without the confirmation dialog.
     */
    private boolean downloadFail;
    /**
     * One listener instance is shared by the manager calls and by onResume and onPause, so
     * removing it stops all progress updates to this screen.
     */
    private DownloadTaskListener listen = new DownloadTaskListener() {

        @Override
        public void onStart(DownloadTask downloadTask) {
        }

        @Override
        public void onPrepare(DownloadTask downloadTask) {
        }

        @Override
        public void onDownloading(DownloadTask downloadTask) {
            // Zero completed bytes is handled on its own, so the bar is reset and no division is
            // done.
            if (downloadTask.getCompletedSize() == 0) {
                mProgressBar.setProgress(0);
            } else {
                // +0.5是用来四舍五入，取整的方式
                int percent = (int) (((downloadTask.getCompletedSize()) * 1.0 / (Long.parseLong(downloadTask.getToolSize() + ""))) * 100 + 0.5);
                mProgressBar.setProgress(percent);
            }
        }

        @Override
        public void onPause(DownloadTask downloadTask) {
        }

        @Override
        public void onCancel(DownloadTask downloadTask) {
            mDownloadManager.removeDownloadListener(downloadTask, listen);
        }

        @Override
        public void onCompleted(final DownloadTask downloadTask) {
            mDownloadManager.removeDownloadListener(downloadTask, listen);
            // The finished file is looked up under the task's file name, which may carry the time
            // suffix added in addDownLoad.
            openFile(new File(FileUtils.getDownloadPath() + downloadTask.getFileName()));
        }

        @Override
        public void onError(DownloadTask downloadTask, int errorCode) {
            // Posts the toast to the UI thread; the listener removal and flag below run directly
            // on the calling thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(DownLoadActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                }
            });

            mDownloadManager.removeDownloadListener(downloadTask, listen);
            downloadFail = true;
        }

    };


    @Override
    protected void onResume() {
        super.onResume();
        // Reattaches the listener when the screen returns so progress resumes on the bar; onPause
        // removes it.
        if (mDownloadTask != null)
            mDownloadTask.addDownloadListener(listen);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mDownloadTask != null)
            mDownloadTask.removeDownloadListener(listen);
    }

    /**
     * 初始化界面数据
     */
    private void setValues(boolean isDownload) {
        // Called both with the original entity name and after renames, so the title and label
        // always show the current name.
        String name = mFileEnity.getName();
        setHeadBarTitle(name);
        setMoreBtnVisibility(false);
        mDownloadFileName.setText(name);
        String ext = mFileEnity.getExt();// 后缀
        // Without an ext field the extension is taken from the name: "a.tar.gz" gives "gz", and a
        // name with no dot gives the whole name.
        if ("".equals(ext) || TextUtils.isEmpty(ext)) {
            ext = name.substring(name.lastIndexOf(".") + 1);
        }
        setFileIcon(ext);
        if (!isDownload) {
            // The finished state shows a full bar and an enabled button; the downloading state
            // only disables the button and leaves the bar to the listener.
            mProgressBar.setProgress(100);
            mTolocal.setText("打开文件");
            mTolocal.setEnabled(true);
        } else {
            mTolocal.setEnabled(false);
        }
    }

    /**
     * 设置图标
     *
     * @param ext
     */
    private void setFileIcon(String ext) {
        // Matches are exact and case-sensitive, so "JPG" falls through to the generic file icon.
        if (ext.equals("zip") || ext.equals("rar")) {
            mDownloadFileIcon.setImageResource(R.drawable.img_compress);
        } else if (ext.equals("jpg") || ext.equals("bmp") || ext.equals("gif") || ext.equals("png") || ext.equals("jpeg")) {
            mDownloadFileIcon.setImageResource(R.drawable.img_pic);
        } else if (ext.equals("doc") || ext.equals("docx")) {
            mDownloadFileIcon.setImageResource(R.drawable.img_doc);
        } else if (ext.equals("mp3") || ext.equals("wav")) {
            mDownloadFileIcon.setImageResource(R.drawable.img_music);
        } else if (ext.equals("pdf")) {
            mDownloadFileIcon.setImageResource(R.drawable.img_pdf);
        } else if (ext.equals("ppt")) {
            mDownloadFileIcon.setImageResource(R.drawable.img_ppt);
        } else if (ext.equals("xls")) {
            mDownloadFileIcon.setImageResource(R.drawable.img_xls);
        } else if (ext.equals("mp4") || ext.equals("avi") || ext.equals("flv") || ext.equals("rmvb") || ext.equals("3gp")) {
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
    public void setHeadBarMoreTextVisibility(boolean isShow) {
        if (isShow) {
            mCancel.setVisibility(View.VISIBLE);
        } else {
            mCancel.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHeadBarMoreText(String moreText) {

    }
}
