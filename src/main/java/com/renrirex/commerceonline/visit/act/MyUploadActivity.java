/*
 * Lists the regular files in the app's file directory, each paired with submission details stored
 * in shared preferences under its name, and lets the user delete a file or open a preview.
 * BaseNaviBarActivity drives the lifecycle hooks. setViews creates the adapter, registers this
 * activity as its click listener and calls getAllFiles. The adapter calls back onDeleteClick and
 * onLookPdfClick. Deleting removes the file from disk and its entry from fileNameList. Previewing
 * sends the stored file path to a conversion web service on a background thread and opens
 * AnnexTranscode with the path it returns.
 */
package com.renrirex.commerceonline.visit.act;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.EnClosure;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.AnnexTranscode;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.visit.adapter.MyUploadAdapter;
import com.renrirex.commerceonline.visit.entity.MyUploadInfo;
import com.renrirex.commerceonline.visit.sqlite.SharedPrefUtil;
import com.velnevik.renlemex.utils.FilePathUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyUploadActivity extends BaseNaviBarActivity implements MyUploadAdapter.ItemClickListener {

    private ListView mDataLv;

    private MyUploadAdapter myUploadAdapter;
    /**
     * Stays null until getAllFiles reads a directory listing, and afterwards holds one entry per
     * regular file in listing order.
     */
    private List<MyUploadInfo> fileNameList;
    /**
     * Set in checkFtp and read by the background thread as the preview title.
     */
    private String attachmentName;//附件名称

    @Override
    public String getWinTitle() {
        return "我的下载";
    }

    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    @Override
    public void setLeftButton(Button leftBtn) {
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyUploadActivity.this.finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {

    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void findViews() {
        mDataLv = (ListView) findViewById(R.id.bldz_sticky_list);
    }

    @Override
    protected void setViews() {
        myUploadAdapter = new MyUploadAdapter(new ArrayList<MyUploadInfo>());
        myUploadAdapter.setItemClickListener(this);
        mDataLv.setAdapter(myUploadAdapter);
        // The directory is scanned on the UI thread right after the adapter is attached, so the
        // list is filled before the screen first appears.
        getAllFiles();
    }

    private void getAllFiles() {
        String dirPath = FilePathUtil.getInstance().getFilePath();
        File f = new File(dirPath);
        if (f.exists()) {
            // listFiles returns null when the path is not a directory or cannot be read, and in
            // that case nothing is shown.
            File files[] = f.listFiles();
            if (files != null) {
                fileNameList = new ArrayList<>();
                for (File _file : files) {
                    // Subdirectories are skipped, and only plain files get a row.
                    if (_file.isFile()) {
                        //文件名
                        String file_name = _file.getName();
                        //读取该文件保存的提交信息
                        String user_name_zf = SharedPrefUtil.getString(this, file_name + "user_name_zf", "");
                        String submit_person_name = SharedPrefUtil.getString(this, file_name + "submit_person_name", "");
                        String submit_data = SharedPrefUtil.getString(this, file_name + "submit_data", "");
                        String filePath = SharedPrefUtil.getString(this, file_name + "file_path", "");
                        MyUploadInfo myUploadInfo = new MyUploadInfo();
                        myUploadInfo.setFileName(file_name);
                        myUploadInfo.setUser_name_zf(user_name_zf);
                        myUploadInfo.setSubmit_person_name(submit_person_name);
                        myUploadInfo.setSubmit_person_data(submit_data);
                        myUploadInfo.setFileUrl(filePath);
                        fileNameList.add(myUploadInfo);
                    }
                }

                // With no regular files, the adapter keeps its initial empty list.
                if (fileNameList.size() > 0) {
                    myUploadAdapter.replaceDataList(fileNameList);
                }
            }
        }
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_upload;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    /**
     * 删除文件
     */
    @Override
    public void onDeleteClick(int index, MyUploadInfo myUploadInfo) {
        // The path is joined by plain concatenation, so it points inside the directory only if
        // getFilePath ends with a separator.
        String nameFile = FilePathUtil.getInstance().getFilePath() + myUploadInfo.getFileName();
        File file = new File(nameFile);
        if (file.isFile() && file.exists()) {
            boolean delete = file.delete();
            // On a failed delete, nothing changes and no message is shown.
            if (delete) {
                MyToast.showToast(this, "删除成功！");
                // The clicked index is removed from fileNameList, and notifyDataSetChanged redraws
                // the rows.
                fileNameList.remove(index);
                myUploadAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 预览文件
     *
     * @param myUploadInfo
     */
    @Override
    public void onLookPdfClick(MyUploadInfo myUploadInfo) {
        // A null item is ignored.
        if (myUploadInfo != null) {
            checkFtp(myUploadInfo.getFileUrl(), myUploadInfo.getFileName());
        }
    }

    private void checkFtp(String file_path, String ftp_file_name) {
        // The type is the text after the last dot: "report.docx" gives "docx". A name with no dot
        // gives the whole name, since lastIndexOf returns -1 and -1 + 1 is 0.
        EnClosure enClosure = new EnClosure(file_path, ftp_file_name, ftp_file_name.substring(ftp_file_name.lastIndexOf(".") + 1), ftp_file_name);
        final String url = enClosure.getAttachmentUrl();
        enClosure.getAttachmentType();
        attachmentName = enClosure.getAttachmentName();
        // Only attachments that EnClosure reports as convertible to HTML start a request, and for
        // other types a click does nothing.
        if (enClosure.canParase2Html()) {
            // The extension is dropped for the title, so "report.docx" gives "report".
            attachmentName = attachmentName.substring(0, attachmentName.lastIndexOf("."));
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // 命名空间
                        String namespace = "http://203.0.113.24:8080/hzsm/ws/AxisService";
                        // 调用的方法名称
                        String method = "LoadFile";
                        String URL = "http://service.example/hzsm//ws/AxisService?wsdl";

                        JSONObject strUrl = new JSONObject();
                        // The service receives a single parameter "urlJson" whose value is the
                        // JSON text {"filePath": url}.
                        strUrl.put("filePath", url);
                        List<String[]> list = new ArrayList<String[]>();
                        list.add(new String[]{"urlJson", strUrl.toString()});

                        // A blocking network call, so it runs on this worker thread rather than
                        // the UI thread.
                        String obj = (String) WebServiceRequest.CallWebService(method, namespace, list, URL);

                        JSONObject json = new JSONObject(obj); // 通过 返回的json串获取
                        String filePath = json.getString("filePath");
                        String status = json.getString("status");
                        // Status "1" with a non-empty filePath opens the viewer, and an empty
                        // filePath shows the server's msg. Any other status ends silently.
                        if ("1".equals(status)) {
                            if (filePath.length() > 0) {
                                // The converted file's path is passed as "url" and the name
                                // without its extension as "title".
                                Intent intent = new Intent(MyUploadActivity.this, AnnexTranscode.class);
                                intent.putExtra("url", filePath);
                                intent.putExtra("title", attachmentName);
                                startActivity(intent);
                            } else {
                                String msg = json.getString("msg");
                                MyToast.showToast(context, msg);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        MyToast.showToast(context, "加载失败！");
                    }
                }
            }).start();
        }

    }
}
