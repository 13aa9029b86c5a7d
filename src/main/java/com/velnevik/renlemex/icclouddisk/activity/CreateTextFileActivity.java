/*
 * Lets the user type a file name and some text, writes them to a .txt file in the app's temporary
 * directory, and uploads that file to the cloud disk under the folder id from the "pid" extra. If
 * the launching intent carries a "fileName" that has an extension, the page opens in edit mode: it
 * shows the name without its extension and preloads the text read from "filePath". The header's
 * more button calls createTempFile, which adds the written file to list and calls upload. Each
 * upload sends one file, and success calls upload again until list is empty. When the queue is
 * empty, the activity returns RESULT_OK with "refresh" set to true and finishes.
 */
package com.velnevik.renlemex.icclouddisk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevik.renlemex.icclouddisk.R;
import com.velnevik.renlemex.icclouddiskservice.core.CloudDiskNetWork;
import com.velnevik.renlemex.icclouddiskservice.request.FileUploadRequest;
import com.velnevik.renlemex.icclouddiskservice.util.ConfigUtilCloudDisk;
import com.velnevik.renlemex.utils.DeviceUtils;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.FilePathUtil;
import com.velnevik.renlemex.utils.FileUtil;
import com.velnevik.renlemex.utils.SoftInputUtil;
import com.velnevik.renlemex.utils.net.NetWorkCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Response;

import org.json.JSONObject;

/** 
 * @ClassName: CreateTextFileActivity 
 * @Description: 新建文本文件
 */
public class CreateTextFileActivity extends BaseCloudDiskActivity implements NetWorkCallback{
    private TextView mTvBack;
    private TextView mTvTitle;
    private TextView mTvMore;
    /**
     * 父节点 
     */
    private String parentPath = "";
    
    private EditText mFileNameEt;
    private EditText mFileContentEt;
    
    /**
     * 要上传的文件集合 
     */
    private List<File> list= new ArrayList<File>();
    private TextView mTv;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_text_file);
        initView();
        initData();
    }
    // 初始化view
    private void initView() { 
        mTvBack = findViewById(R.id.header_bar_tv_back);
        mTvTitle = findViewById(R.id.header_bar_tv_title);
        mTvMore = findViewById(R.id.header_bar_tv_more);
        
        mTvTitle.setText(R.string.clouddist_create_text_file_title);
        mFileNameEt = findViewById(R.id.clouddist_create_text_file_name_et);
        mFileContentEt = findViewById(R.id.clouddist_create_text_file_content_et);
        
        mTvBack.setVisibility(View.VISIBLE);
        mTvBack.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
        mTvMore.setText(R.string.clouddist_create_text_file_more);
        mTvMore.setVisibility(View.VISIBLE);
        mTvMore.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                createTempFile();
            }
        });
    }
    //初始化数据
    private void initData() { 
        // parentPath is taken as given and sent as the "pid" upload field; it is null when the
        // extra is absent.
        parentPath = this.getIntent().getStringExtra("pid");
        editFilePath = this.getIntent().getStringExtra("filePath");
        String fileName = this.getIntent().getStringExtra("fileName");
        try {
            // Edit mode needs a dot in the name. For "notes.txt", lastIndexOf returns 5, so the
            // field shows "notes" and the title switches to the edit string; a name without a dot
            // leaves both boxes empty.
            if(!TextUtils.isEmpty(fileName)
            		&&fileName.lastIndexOf(".")>-1) {
                fileName = fileName.substring(0,fileName.lastIndexOf("."));
                mFileNameEt.setText(fileName);
                mTvTitle.setText(R.string.clouddist_create_text_file_edit);
                // Any failure to read editFilePath, including a null path, is caught below; the
                // name and title set above stay in place.
                mFileContentEt.setText(FileUtil.readFileContentStringBuffer(editFilePath).toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Path of the file being edited, from the "filePath" extra; it is used only to preload the
     * content box.
     */
    private String editFilePath;
    
    /**
     * Path of the most recent file written by createTempFile.
     */
    private String filePath;
    /**
     * 创建文本文件，保存到临时文件
     */
    private void createTempFile() {
        // Only an empty name is rejected; empty content still writes a zero-byte file.
        String fileName = mFileNameEt.getText().toString();
        if(TextUtils.isEmpty(fileName)){
            Toast.makeText(this, "请输入文件名称", Toast.LENGTH_SHORT).show();
            return; 
        }
        SoftInputUtil.hideSoftInputMode(this, mFileContentEt);
        String fileContent= mFileContentEt.getText().toString();
        // The extension is always appended, so an edited file is saved as the shown name plus
        // .txt.
        fileName = fileName + ".txt";
        try {
            /**
             * 创建新的文本文件
             */
            File file = new File(FilePathUtil.getInstance().getImageTempPath());
            // mkdirs also creates any missing parent directories of the temp path.
            if(!file.exists()) {
                file.mkdirs(); 
            }
            // The file name is joined straight onto the temp directory string, and
            // FileOutputStream overwrites any existing file of that name.
            filePath= FilePathUtil.getInstance().getImageTempPath()+fileName;
            FileOutputStream fos = new FileOutputStream(filePath);
            // getBytes encodes with the platform default charset.
            byte[] uploadBuffer = fileContent.getBytes();
            fos.write(uploadBuffer);
            fos.close();
            
            // The new file joins the same queue that upload drains one entry at a time.
            list.add(new File(filePath));
            upload();
        } catch (Exception e) {
        }
    } 
    /**
     * 普通上传  
     */
    private void normalUpload(){
        // Splits the view text on ";\n", so "a;\nb" gives ["a", "b"]; blank entries and paths that
        // do not exist are dropped below.
        String[] arr=mTv.getText().toString().split(";\n");
        List<String> dataList = new ArrayList<>();
        int i = 0;
        for (; i < arr.length; i++) {
            dataList.add(arr[i]);
        }
        /**
         * 拼装要上传的文件集合 
         */
        if(dataList!=null){
            for(i=0;i<dataList.size();i++ ) { 
                if(!TextUtils.isEmpty(dataList.get(i))) {
                    try {
                        File file = new File(dataList.get(i));
                        if(file.exists()) {
                            list.add(file);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // When no existing file was found and the queue is empty, only a toast is shown and no
        // request is sent.
        if(list.size()==0) {
            Toast.makeText(this, "请选择文件", Toast.LENGTH_SHORT).show();
        }else {
            //执行上传操作 
            upload();
        }
    }
    
    /**
     * 上传文件
     */
    private void upload () {
        /**
         * 执行上传逻辑
         */
        if(list.size()>0){
            // Removes the head of the queue, so each call sends exactly one file and list shrinks
            // by one per request.
            List<File> listFile = new ArrayList<File>();
            listFile.add(list.remove(0));
            DeviceUtils.init(this);
            String url = ConfigUtilCloudDisk.getInst().getNormalUpLoadUrl();
            LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
            // The form carries the folder id and a one-element file list under "filename";
            // "filedata" is passed to FileUploadRequest as its third argument.
            linkedHashMap.put("pid",parentPath);
            linkedHashMap.put("filename",listFile);
            // The dialog stays open until success or fail cancels it.
            DialogUtil.getInstance().showProgressDialog(this, "上传中...");
            CloudDiskNetWork.getInstance().sendRequest(new FileUploadRequest(linkedHashMap,url,"filedata"), this);
        }
    }
    
    @Override
    public void success(final String responseString, final Response response, Object... args) {
        // The result is handled on the UI thread because it shows toasts and finishes the
        // activity.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try{
                    DialogUtil.getInstance().cancelProgressDialog();
                    if(!TextUtils.isEmpty(responseString)){
                        JSONObject uploadResponse = new JSONObject(responseString);
                        if(uploadResponse!=null){
                            // Only a status of exactly "SUCCESS" moves the queue forward; any
                            // other status shows the server's "msg".
                            if(uploadResponse.get("status")!=null
                                    &&(TextUtils.equals((uploadResponse.getString("status")),"SUCCESS"))){/**
                                               该集合没有新文件，所有文件都上传完成，上传文件步骤全部结束
                                     * 
                                     */
                                if(list.size()>0) {
                                    // More files are queued, so the next one is sent; return skips
                                    // the failure toast at the end.
                                    upload();
                                    return;
                                }else {
                                    Toast.makeText(CreateTextFileActivity.this, "上传成功", Toast.LENGTH_SHORT).show();
                                    // The caller receives "refresh" = true only after the last
                                    // queued file succeeds.
                                    Intent intent = new Intent();
                                    intent.putExtra("refresh",true);
                                    setResult(RESULT_OK,intent);
                                    finish();
                                    return;
                                }
                            }else{
                                Toast.makeText(CreateTextFileActivity.this, uploadResponse.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                }catch (Exception e) { 
                    e.printStackTrace();
                }
                // Reached by every path that does not return above: an empty response, a parse
                // exception, or a non-SUCCESS status after its msg toast.
                Toast.makeText(CreateTextFileActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
    
    @Override
    public void fail(int errorCode, String message, Object... args) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A failure only closes the dialog; files still queued stay in list and are sent
                // by the next upload call.
                DialogUtil.getInstance().cancelProgressDialog();
            }
        });
    }
    
    /**
     * The header setters are no-ops here; initView sets the header text directly.
     */
    @Override
    public void setHeadBarTitle(String title) {
    }
    
    @Override
    public void setBackBtnVisibility(boolean isShow) {
    }
    
    @Override
    public void setMoreBtnVisibility(boolean isShow) {
    }
    
    @Override
    public void setHeadBarMoreTextVisibility(boolean isShow) {
    }
    
    @Override
    public void setHeadBarMoreText(String moreText) {
    }
}
