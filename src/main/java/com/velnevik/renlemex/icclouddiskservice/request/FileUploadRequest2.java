/*
 * Builds a multipart upload of one file to the URL from getUpLoadUrl and wraps the body so the
 * given listener receives progress. The transfer is described in Content-* headers: the target
 * folder id, a transferInfo string built from the cached user id, the file's MD5 and name, the
 * file's byte length, the resume position and the action.
 */
package com.velnevik.renlemex.icclouddiskservice.request;

import android.text.TextUtils;

import com.velnevik.renlemex.icclouddiskservice.util.CacheUtilCloudDisk;
import com.velnevik.renlemex.icclouddiskservice.util.ConfigUtilCloudDisk;
import com.velnevik.renlemex.utils.FileUtil;
import com.velnevik.renlemex.utils.MD5Util;
import com.velnevik.renlemex.utils.net.NetWorkRequest;
import com.velnevik.renlemex.utils.net.listen.UIProgressListener;
import com.velnevik.renlemex.utils.net.progress.ProgressHelper;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class FileUploadRequest2 implements NetWorkRequest {

    private Request.Builder rqtBuilder;
    private UIProgressListener uiProgressRequestListener;

    public FileUploadRequest2(File file, String act, String jobPathId, String fileKey, long currentPosition, UIProgressListener uiProgressRequestListener) {
        String userId = CacheUtilCloudDisk.getInstance().getCloudDiskUserId();
        // The file's MD5 is computed here, while the request is being constructed, and is placed
        // into transferInfo.
        String fileMD5 = MD5Util.getFileMD5(file);
        // Fields are joined as key=value pairs separated by semicolons. For example, user u1, pid
        // p9, md5 m and file a.txt give "userid=u1;pid=p9;filemd5=m;filename=a.txt".
        String transferInfo = "userid=" + userId + ";pid=" + jobPathId + ";filemd5=" + fileMD5 + ";filename=" + file.getName();
        if (TextUtils.isEmpty(fileKey)) {
            fileKey = "file";
        }
        MultipartBody.Builder builder = new MultipartBody.Builder();
        // 以 multipart/form-data 表单方式提交
        builder.setType(MultipartBody.FORM);
        // 得到文件类型
        String typeName = FileUtil.getMIMEType(file);
        // 创建RequestBody
        RequestBody requestBody = RequestBody.create(MediaType.parse(typeName), file);
        builder.addFormDataPart(fileKey, file.getName(), requestBody);
        RequestBody multipartBody = builder.build();

        rqtBuilder = new Request.Builder()
                .tag(getClass().getSimpleName())
                .url(ConfigUtilCloudDisk.getInst().getUpLoadUrl())
                .post(ProgressHelper.addProgressRequestListener(multipartBody, uiProgressRequestListener));

        this.addHeader("Content-JobPathId", jobPathId);
        // The job task, file id, message and tags headers are all sent as the fixed value "0".
        this.addHeader("Content-JobTaskId", "0");
        this.addHeader("Content-FileId", "0");
        this.addHeader("Content-Message", "0");
        this.addHeader("Content-Tags", "0");
        this.addHeader("Content-TransferInfo", transferInfo);
        try {
            // TotalSize is the file part's contentLength, which for a File body is the file's
            // length, not the multipart total. If the call throws, this header is left out.
            this.addHeader("Content-TotalSize", "" + requestBody.contentLength());
        } catch (IOException e) {
            e.printStackTrace();
        }
        // currentPosition is only reported in a header; the body always carries the whole file.
        this.addHeader("Content-TransferPos", "" + currentPosition);
        this.addHeader("Content-TransferAct", act);
    }

    @Override
    public Request getRequest() {
        return rqtBuilder.build();
    }

    @Override
    public void addHeader(String name, String value) {
        rqtBuilder.addHeader(name, value);
    }
}
