/*
 * Lets the user pick one or more local files and uploads them to the cloud disk, one file per
 * request. Chosen paths build up in the mTv text view, joined by ";\n". On commit, normalUpload
 * turns that text into the list queue. upload sends the head of the queue. The success callback
 * calls upload again until the queue is empty, then returns a refresh result and finishes. Both
 * request classes are registered with NetWorkObserver in onCreate and removed in onDestroy, so
 * callbacks reach this activity only while it is alive.
 */
package com.velnevik.renlemex.icclouddisk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ipaulpro.afilechooser.FileChooserActivity;
import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.icclouddisk.R;
import com.velnevik.renlemex.icclouddiskservice.core.CloudDiskNetWork;
import com.velnevik.renlemex.icclouddiskservice.request.FileUploadRequest;
import com.velnevik.renlemex.icclouddiskservice.request.FileUploadRequest2;
import com.velnevik.renlemex.icclouddiskservice.util.ConfigUtilCloudDisk;
import com.velnevik.renlemex.utils.DeviceUtils;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.net.NetWorkCallback;
import com.velnevik.renlemex.utils.net.NetWorkObserver;
import com.velnevik.renlemex.utils.net.listen.UIProgressListener;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Response;

import org.json.JSONObject;

public class UpLoadActivity extends BaseActivity implements NetWorkCallback{

    /**
     * newName and uploadFile give the part filename and the local path that uploadFile(String)
     * reads; they start empty.
     */
    private String newName = "";
    private String uploadFile = "";
    /**
     * Filled from the "pid" extra and sent as the "pid" field of every FileUploadRequest; it is
     * null when the extra is absent.
     */
    private String parentPath="";
    private TextView mTv;
    /**
     * Queue of files still to send. normalUpload replaces it, upload removes its head, and success
     * checks its size to decide whether to send the next file.
     */
    private List<File> list=new ArrayList<File>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must happen before any request is sent so responses reach success/fail, and
        // it is paired with removal in onDestroy.
        NetWorkObserver.getInstance().addObserver(this, FileUploadRequest.class);
        NetWorkObserver.getInstance().addObserver(this, FileUploadRequest2.class);

        setContentView(R.layout.activity_upload_test);

        parentPath = getIntent().getStringExtra("pid");
        mTv = (TextView) findViewById(R.id.filePath);

        String title=getIntent().getStringExtra("title");
        // Falls back to a default title when the "title" extra is missing or empty.
        if(TextUtils.isEmpty(title)){
            title="上传附件";
        }
        ((TextView) findViewById(R.id.header_bar_tv_title)).setText(title);
        findViewById(R.id.header_bar_tv_back).setVisibility(View.VISIBLE);
        findViewById(R.id.header_bar_tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpLoadActivity.this.finish();
            }
        });

        // The chooser opens as soon as the activity is created, so the first file is picked
        // without pressing choiceFile. Request code 123 is never checked in onActivityResult.
        Intent i = new Intent(UpLoadActivity.this, FileChooserActivity.class);
        startActivityForResult(i, 123);

        findViewById(R.id.choiceFile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(UpLoadActivity.this, FileChooserActivity.class);
                startActivityForResult(i, 123);
            }
        });
        findViewById(R.id.btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                normalUpload();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i("info", "fileChoose result");
        // A result with no Uri makes getData() null. The NullPointerException is caught and
        // logged, and the text is left unchanged.
        try {
            if (data != null) {
                String oldValue = mTv.getText().toString();
            // getPath() of a content Uri is not a filesystem path, so such an entry later fails
            // the exists() check in normalUpload and is dropped.
            String filePath = data.getData().getPath();
            if(TextUtils.isEmpty(oldValue)){
                oldValue = filePath;
            }else{
                oldValue = oldValue + ";\n" + filePath;
            }
            mTv.setText(oldValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends one FileUploadRequest2 for the first path, with a progress listener. initmethod picks
     * the offset argument: "0" gives 0L and anything else gives 100000L.
     */
    private void continueUpload(String initmethod) {
        // The listener only logs byte progress and shows short "start" and "end" toasts.
        UIProgressListener uiProgressRequestListener = new UIProgressListener() {
            @Override
            public void onUIProgress(long bytesWrite, long contentLength, boolean done) {
                Log.i("info", "progress = contentLength" + contentLength + "    ;  bytesWrite:" + bytesWrite);
            }

            @Override
            public void onUIStart(long bytesRead, long contentLength, boolean done) {
                super.onUIStart(bytesRead, contentLength, done);
                Toast.makeText(getApplicationContext(), "start", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onUIFinish(long bytesRead, long contentLength, boolean done) {
                super.onUIFinish(bytesRead, contentLength, done);
                Toast.makeText(getApplicationContext(), "end", Toast.LENGTH_SHORT).show();
            }
        };
        FileUploadRequest2 request = null;
        List<String> dataList=new ArrayList<>();
        // The whole text is taken as a single path here, unlike normalUpload, which splits on
        // ";\n".
        dataList.add(mTv.getText().toString());
        list = new ArrayList<File>();
        if(dataList!=null){
            for(int i=0;i<dataList.size();i++){
                if(!TextUtils.isEmpty(dataList.get(i))){
                    try {
                        File file = new File(dataList.get(i));
                        if(file.exists()){
                            list.add(file);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
        if(list.size()==0){
            Toast.makeText(this, "请选择文件", Toast.LENGTH_SHORT).show();
        }else{
            String url = ConfigUtilCloudDisk.getInst().getUpLoadUrl();
            LinkedHashMap<String, Object> postParams = new LinkedHashMap<String, Object>();
            postParams.put("filename", list);//file 可以是文件数组
            // initmethod.equals throws on a null argument, so callers must pass a non-null string.
            if(initmethod.equals("0")){
                request= new FileUploadRequest2(new File(dataList.get(0)),initmethod,"0",
                        "filedata",0L,uiProgressRequestListener);
            }else{
                request= new FileUploadRequest2(new File(dataList.get(0)),initmethod,"0",
                        "filedata",100000L,uiProgressRequestListener);
            }
            DialogUtil.getInstance().showProgressDialog(this, "上传中...");
            CloudDiskNetWork.getInstance().sendRequest(request);
        }
    }

    /**
     * Splits the text on ";\n" and keeps only non-empty paths of files that exist, then starts the
     * upload chain. Example: "/a.txt;\n;\n/missing" gives three entries, and only /a.txt stays if
     * it exists. If nothing is left, it shows a toast and sends nothing.
     */
    private void normalUpload() {
        List<String> dataList=new ArrayList<>();
        String[] arr=mTv.getText().toString().split(";\n");
        for(int i=0;i<arr.length;i++){
            dataList.add(arr[i]);
        }
        // A fresh list drops any files left over from an earlier, interrupted run.
        list = new ArrayList<File>();
        if(dataList!=null){
            for(int i=0;i<dataList.size();i++){
                if(!TextUtils.isEmpty(dataList.get(i))){
                    try {
                        File file = new File(dataList.get(i));
                        if(file.exists()){
                            list.add(file);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        }
        if(list.size()==0){
            Toast.makeText(this, "请选择文件", Toast.LENGTH_SHORT).show();
        }else{
            upload();
        }
    }

    /**
     * Sends exactly one file, the head of the queue. The next file is sent only from success, so
     * uploads never overlap. The progress dialog is shown per file and closed in success or fail.
     */
    private void upload(){
        if(list.size()>0){
            List<File> listFile=new ArrayList<File>();
            // remove(0) shrinks the shared queue. That shrinking is what lets success end the
            // chain once every file has gone.
            listFile.add(list.remove(0));
            DeviceUtils.init(this);
            String url = ConfigUtilCloudDisk.getInst().getNormalUpLoadUrl();
            LinkedHashMap<String, Object> postParams = new LinkedHashMap<String, Object>();
            postParams.put("pid", parentPath);
            // The value is a one-element list, so each request carries a single file under the
            // "filedata" field name passed to FileUploadRequest.
            postParams.put("filename", listFile);//file 可以是文件数组
            DialogUtil.getInstance().showProgressDialog(this, "上传中...");
            CloudDiskNetWork.getInstance().sendRequest(new FileUploadRequest(postParams, url, "filedata"));
        }
    }

    /**
     * Builds a multipart POST by hand on HttpURLConnection. It writes the fixed Content-* headers,
     * an opening boundary, the part header with newName, the file bytes in 1024-byte chunks, then
     * the closing boundary. After that it reads the whole response one char at a time.
     */
    private void uploadFile(String actionUrl) {
        String end = "/r/n";
        String Hyphens = "--";
        String boundary = "*****";
        try {
            URL url = new URL(actionUrl);
            HttpURLConnection con = (HttpURLConnection) url.openConnection();
            con.setDoInput(true);
            con.setDoOutput(true);
            con.setUseCaches(false);
            con.setRequestMethod("POST");
            con.setRequestProperty("Connection", "Keep-Alive");
            con.setRequestProperty("Content-TransferAct", "1");
            con.setRequestProperty("Content-TransferPos", "1");
            con.setRequestProperty("Content-TotalSize", "1");
            con.setRequestProperty("Content-TransferInfo", "1");
            con.setRequestProperty("Content-Tags", "1");
            con.setRequestProperty("Content-Message", "1");
            con.setRequestProperty("Content-FileId", "1");
            con.setRequestProperty("Content-JobTaskId", "1");
            con.setRequestProperty("Content-JobPathId", "0");
            con.setRequestProperty("Charset", "UTF-8");
            con.setRequestProperty("Content-Type", "multipart/form-data;"
                    + "boundary=" + boundary);
            DataOutputStream ds = new DataOutputStream(con.getOutputStream());
            ds.writeBytes(Hyphens + boundary + end);
            ds.writeBytes("Content-Disposition: form-data; name=\"file1\";"
                    + "filename=\"" + newName + "\"" + end);
            ds.writeBytes(end);
            FileInputStream fStream = new FileInputStream(uploadFile);
            int bufferSize = 1024;
            byte[] buffer = new byte[bufferSize];
            int length = -1;
            while ((length = fStream.read(buffer)) != -1) {
                ds.write(buffer, 0, length);
            }
            ds.writeBytes(end);
            ds.writeBytes(Hyphens + boundary + Hyphens + end);
            fStream.close();
            ds.flush();
            // getInputStream sends the request and blocks until the response arrives, so the
            // success toast comes only after the server has replied.
            InputStream is = con.getInputStream();
            int ch;
            StringBuffer b = new StringBuffer();
            while ((ch = is.read()) != -1) {
                b.append((char) ch);
            }
            System.out.println("上传成功");
            Toast.makeText(UpLoadActivity.this, "上传成功", Toast.LENGTH_LONG).show();
            ds.close();
        } catch (Exception e) {
            System.out.println("上传失败" + e.getMessage());
            Toast.makeText(UpLoadActivity.this, "上传失败" + e.getMessage(),
                    Toast.LENGTH_LONG).show();
        }

    }


    @Override
    public void fail(int statusCode, String responseString, Object... arg2) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtil.getInstance().cancelProgressDialog();
            }
        });
    }

    @Override
    public void success(final String response, final Response re, Object... arg2) {
        // Dialog, toast, setResult and finish are all UI work, so the whole handler is posted to
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    DialogUtil.getInstance().cancelProgressDialog();
                    if (!TextUtils.isEmpty(response)) {
                        JSONObject data = new JSONObject(response);
                        if (data != null) {
                            // On status "SUCCESS", a non-empty queue triggers the next upload and
                            // returns before any toast. The last file shows the success toast and
                            // returns RESULT_OK with refresh=true.
                            if (data.get("status") != null && TextUtils.equals(data.getString("status"), "SUCCESS")) {
                                if(list.size()>0){
                                    upload();
                                    return;
                                }
                                Toast.makeText(UpLoadActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                                Intent intent=new Intent();
                                intent.putExtra("refresh",true);
                                //更新文件夹
                                setResult(RESULT_OK,intent);
                                finish();
                                return;
                            } else {
                                // A non-SUCCESS status shows the server's "msg". Execution then
                                // falls through to the generic failure toast below, so two toasts
                                // appear.
                                Toast.makeText(UpLoadActivity.this, data.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached for an empty response, a JSON error or a non-SUCCESS status; only the
                // SUCCESS branch returns before this.
                Toast.makeText(UpLoadActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        NetWorkObserver.getInstance().removeObserver(this, FileUploadRequest.class);
        NetWorkObserver.getInstance().removeObserver(this, FileUploadRequest2.class);
        super.onDestroy();
    }
}
