/*
 * Shows a web page from the "url" extra, as AnnexTranscode does, and adds a download action for an
 * attachment described by a DetailsInfo passed under "detailsInfogm". Tapping the right-hand label
 * calls fileIsExists; if the file is absent, startDownload shows LoadingPdfDialog and fetches the
 * file on a worker thread. onDownloadFinished then returns to the main thread, hides the dialog
 * and records the attachment's details through SharedPrefUtil. getParentParas must have set
 * detailsInfo before the label is tapped, because the click handler reads it directly.
 */
package com.renrirex.commerceonline.core;

import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.visit.dataMgr.HttpDownloader;
import com.renrirex.commerceonline.visit.entity.DetailsInfo;
import com.renrirex.commerceonline.visit.sqlite.SharedPrefUtil;
import com.renrirex.commerceonline.visit.view.LoadingPdfDialog;
import com.renrirex.commerceonline.webview.BaseWebViewActivity;
import com.velnevik.renlemex.utils.FilePathUtil;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AnnexTranscodeGM extends BaseWebViewActivity {

    /**
     * Filled by getParentParas, and null if the launching Intent had no "detailsInfogm" extra.
     */
    private DetailsInfo detailsInfo;
    private String title;
    private TextView tv_right;


    @Override
    public String getUrl() {
        String url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");

        return url;
    }

    @Override
    public boolean isShowTopView() {
        return false;
    }

    @Override
    public void saveWebLog(String url) {

    }

    @Override
    protected void setViews() {
        super.setViews();
        WebSettings webViewSet=webView.getSettings();
        webViewSet.setBuiltInZoomControls(true);
        webViewSet.setSupportZoom(true);
    }

    @Override
    public boolean onlyLeftNaviButton() {
        return true;
    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    @Override
    public void setLeftButton(Button leftBtn) {

        leftBtn.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if(webView.canGoBack()){
                    webView.goBack();
                }else{
                    finish();
                }

            }

        });
    }

    @Override
    public void setRightButton(Button rightBtn) {

        tv_right = findViewById(R.id.tv_right);
        tv_right.setText("下载");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // visit_content_name serves as the local file name, and an existing file stops a
                // second download.
                if (!fileIsExists(detailsInfo.getVisit_content_name())){
                    startDownload(detailsInfo.getVisit_content_path(),detailsInfo.getVisit_content_name(),detailsInfo);
                }else {
                    MyToast.showToast(AnnexTranscodeGM.this,"文件已经下载,请到我的下载里面查看！");
                }
            }
        });
    }

    @Override
    public String getWinTitle() {
        return title;
    }
    @Override
    protected void saveLog()
    {
    }

    @Override
    protected void getParentParas() {
        detailsInfo = getIntent().getParcelableExtra("detailsInfogm");
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    /**
     * A new single-thread executor is made on each tap. Calling shutdown right after execute still
     * lets the submitted download run to completion, after which the thread ends.
     */
    private void startDownload(final String url, final String fileName, final DetailsInfo detailsInfo) {
        LoadingPdfDialog.show(this);
        // 创建单个线程的线程池
        ExecutorService executorService = Executors.newSingleThreadExecutor();

        // 提交下载任务
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                File pdfFile = HttpDownloader.downloadFile(url, fileName);
                // Called on the worker thread; onDownloadFinished switches to the UI thread
                // itself.
                onDownloadFinished(pdfFile,detailsInfo);
            }
        });

        // 关闭线程池
        executorService.shutdown();
    }

    private void onDownloadFinished(final File pdfFile, final DetailsInfo detailsInfo) {
        // 在主线程中更新UI
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 隐藏Loading Dialog
                LoadingPdfDialog.dismiss();
                // Success needs a non-null File that exists on disk; a null return from the
                // downloader counts as failure.
                if (pdfFile != null && pdfFile.exists()) {
                    // Each key is the file name plus a fixed suffix, so the name "a.pdf" gives
                    // "a.pdfuser_name_zf". Every downloaded file gets its own four entries, and a
                    // repeat download under the same name overwrites them.
                    String key_user_name_zf = detailsInfo.getVisit_content_name() + "user_name_zf";
                    String key_submit_person_name = detailsInfo.getVisit_content_name() + "submit_person_name";
                    String key_submit_data = detailsInfo.getVisit_content_name() + "submit_data";
                    String key_file_path = detailsInfo.getVisit_content_name() + "file_path";
                    SharedPrefUtil.putString(AnnexTranscodeGM.this, key_user_name_zf, detailsInfo.getUser_name_zf());
                    SharedPrefUtil.putString(AnnexTranscodeGM.this, key_submit_person_name, detailsInfo.getSubmit_person_name());
                    SharedPrefUtil.putString(AnnexTranscodeGM.this, key_submit_data, detailsInfo.getSubmit_date());
                    // Stores visit_content_path, the source passed to the downloader, not the
                    // returned File's local path.
                    SharedPrefUtil.putString(AnnexTranscodeGM.this, key_file_path, detailsInfo.getVisit_content_path());
                    MyToast.showToast(AnnexTranscodeGM.this,"下载成功！");
                } else {
                    MyToast.showToast(AnnexTranscodeGM.this,"下载失败");
                }
            }
        });
    }

    /**
     * 判断文件路径是否存在
     */
    public boolean fileIsExists(String strFile)
    {
        try
        {
            // The base path and file name are joined with no separator added, so the base path
            // must already end in one for the name to land inside that folder.
            File f=new File(FilePathUtil.getInstance().getFilePath()+strFile);
            if(!f.exists())
            {
                return false;
            }

        }
        catch (Exception e)
        {
            // Any failure while building or checking the path is reported as missing, which lets
            // the click handler start a download.
            return false;
        }

        return true;
    }
}
