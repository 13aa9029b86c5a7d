/*
 * Runs one resource transfer on a worker thread. run builds an HTTP connection from the task's URL
 * and method. A download streams the response body into the task's source file path. An upload
 * sends that file as a multipart form post and parses the JSON reply. Both report percentages
 * through the client as bytes move, and fill the task's result object with the outcome and info
 * text; uploads also store the attach id the server returns. The task must be set with
 * setResourceTask before run, and run always writes the result back and calls taskFinishedListen,
 * so the client hears of both success and failure.
 */
package com.velnevik.renlemex.utils.core;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.velnevik.renlemex.utils.log.LogLevel;
import com.velnevik.renlemex.utils.log.LogUtil;

import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class ResourceTaskWorker implements Runnable{

    private ResourceTask resourceTask;

    private ICResourceClient iCResourceClient;

    /**
     * Set by run and read by both transfer helpers; run disconnects it in its finally block.
     */
    private HttpURLConnection httpURLConnection;

    private String sessionKey;

    /**
     * Chunk size in bytes for reads and writes; the task's buffer size replaces it only when
     * positive, so a task value of 0 keeps 2048.
     */
    private int bufferSize = 2048;

    public ResourceTaskWorker(ICResourceClient iCResourceClient){
        this.iCResourceClient = iCResourceClient;
    }

    @Override
    public void finalize() throws Throwable {
    }

    public void setResourceTask(ResourceTask resourceTask) {
        this.resourceTask = resourceTask;
    }

    @Override
    public void run() {
        boolean isSet = false;
        InputStream is = null;

        boolean fosSet = false;
        FileOutputStream fos = null;

        boolean osSet = false;
        OutputStream os = null;
        // The helpers fill this object in place, and finally writes it back to the task.
        ResourceTaskResult result = resourceTask.getResult();
        ResourceTaskMethod taskMethod = resourceTask.getMethod();
        String url = resourceTask.getUrl();

        if(resourceTask.getBufferSize() > 0){
            bufferSize = resourceTask.getBufferSize();
        }
        try {
            //构建httpurlconnection
            httpURLConnection = buildConnection(url, taskMethod);

            // A method that is neither DOWNLOAD nor UPLOAD builds the connection but transfers
            // nothing, leaving the result as the task supplied it.
            if (ResourceTaskMethod.DOWNLOAD.equals(taskMethod)) {
                //下载
                executeDownload(os, fos, is, result);
            } else if (ResourceTaskMethod.UPLOAD.equals(taskMethod)) {
                //上传
                executeUpload(is, result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (ResourceTaskMethod.DOWNLOAD.equals(taskMethod)) {
                LogUtil.getInstance().info(LogLevel.DEBUG, resourceTask.getTempAttachId()+"下载失败");

            } else if (ResourceTaskMethod.UPLOAD.equals(taskMethod)) {
                LogUtil.getInstance().info(LogLevel.DEBUG, resourceTask.getTempAttachId()+"上传失败");
            }
            // Any exception not caught inside the helpers marks the task failed with the exception
            // message, whether it came from connecting, transferring or reading the reply.
            result.setResult(false);
            result.setExceptionInfo(e.getMessage());
        }finally {
            try {
                if(osSet){
                    os.close();
                }
                if(fosSet){
                    fos.close();
                }
                if(isSet){
                    is.close();
                }
                // Null only when buildConnection threw before returning a connection.
                if(httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            resourceTask.setResult(result);

            // Reached on every path and only after the result is stored, so the client always
            // reads a settled outcome.
            iCResourceClient.taskFinishedListen(this, resourceTask);
        }

    }

    /**
     * 执行上传
     * @param is 输入流
     * @param result 任务处理结果
     * @throws IOException
     */
    private void executeUpload(InputStream is, ResourceTaskResult result) throws IOException {
        final String BOUNDARY_ = "--";
        final String BOUNDARY = "ERoSOfY8d8fvKD10Xg_nUJw0y8xmQqGavyAS";
        final String NEXT_LINE = "\r\n";

        String sourceFileName = resourceTask.getSourceFileName();
        // Encoding as UTF-8 keeps the name within the single bytes that writeBytes emits, which
        // drops the high byte of each char; for example a space becomes a plus sign.
        sourceFileName = URLEncoder.encode(sourceFileName, "utf-8");
        String sourceFilePath = resourceTask.getSourceFilePath();
        // Replaces the Content-Type set in buildConnection so the server can find the part
        // boundaries.
        httpURLConnection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);

        DataOutputStream ds = new DataOutputStream(httpURLConnection.getOutputStream());
        ds.writeBytes(BOUNDARY_ + BOUNDARY + NEXT_LINE);
        /**
         * name和filename都使用编码后的文件名
         */
        ds.writeBytes("Content-Disposition: form-data; name=" + "\"" + sourceFileName + "\"" + ";filename="
                + "\"" + sourceFileName + "\""  + NEXT_LINE);
        ds.writeBytes("Content-Type:application/octet-stream" + NEXT_LINE);
        ds.writeBytes("Content-Transfer-Encoding: binary" + NEXT_LINE);
        ds.writeBytes(NEXT_LINE);
        FileInputStream fStream = new FileInputStream(sourceFilePath);
        // Bytes left in the file, used only as the denominator for progress.
        float length = fStream.available();
        float current = 0f;
        int percent = 0;
        int oldPercent = 0;

        /* 每次按bufferSize大小写入 */
        byte[] buffer = new byte[bufferSize];
        int sizes = 0;
        LogUtil.getInstance().info(LogLevel.DEBUG, "upTask上传任务进行中 ： attachID : " + resourceTask.getTempAttachId());
        while ((sizes = fStream.read(buffer)) != -1) {
            ds.write(buffer, 0, sizes);
            current += sizes;
            // Example: 3000 of 10000 bytes gives 30. A notification fires only when the value is
            // at least 2 above the last one reported, so single-point steps are skipped.
            percent = (int)(current/length*100);
            //防止太频繁的通知进度
            if(percent - oldPercent > 1){
                notifyProgress(current, length);
                oldPercent = percent;
            }
        }
        // CRLF ends the file part before the next boundary line.
        ds.writeBytes(NEXT_LINE);
        ds.writeBytes(BOUNDARY_ + BOUNDARY + NEXT_LINE);

        /**
         * 附件类型上传
         */
        ds.writeBytes("Content-Disposition: form-data; name=\"type\"" + NEXT_LINE);
        ds.writeBytes("Content-Type: text/plain; charset=ISO-8859-1" + NEXT_LINE);
        ds.writeBytes("Content-Transfer-Encoding: 8bit" + NEXT_LINE);
        ds.writeBytes(NEXT_LINE);
        // The second part, named type, carries the mime type value as text.
        ds.writeBytes(resourceTask.getMimeType().getValue()+"");

        ds.writeBytes(NEXT_LINE);

        //音频上传，需要附带时间长度
        if(resourceTask.getMimeType() == null ||
                resourceTask.getMimeType().equals(AttachmmentType.AUDIO.getValue())) {
            ds.writeBytes(BOUNDARY_ + BOUNDARY + NEXT_LINE);
            ds.writeBytes("Content-Disposition: form-data; name=\"time\"" + NEXT_LINE);
            ds.writeBytes("Content-Type: text/plain; charset=ISO-8859-1" + NEXT_LINE);
            ds.writeBytes("Content-Transfer-Encoding: 8bit" + NEXT_LINE);
            ds.writeBytes(NEXT_LINE);
            ds.writeBytes(resourceTask.getAudioLenght());
            ds.writeBytes(NEXT_LINE);
            // The closing delimiter ends with an extra double dash, and each branch writes it
            // exactly once.
            ds.writeBytes(BOUNDARY_ + BOUNDARY + BOUNDARY_ + NEXT_LINE);
        }else {
            ds.writeBytes(BOUNDARY_ + BOUNDARY + BOUNDARY_ + NEXT_LINE);
        }

        /**
         * 读取响应内容
         */
        fStream.close();
        ds.flush();
        // Getting the input stream sends the request and waits for the reply. Each byte is cast
        // straight to a char, so multibyte UTF-8 text is not decoded.
        InputStream cin = httpURLConnection.getInputStream();
        StringBuilder res = new StringBuilder();
        int ch = 0;
        while ((ch = cin.read()) != -1) {
            res.append((char)ch);
        }
        String attachId = "";
        String msg = "";
        boolean success = false;
        // The URL suffix picks the JSON shape. Since upload-v1 does not end with upload, at most
        // one branch runs, and any other URL leaves success false and attachId empty.
        if(resourceTask.getUrl().endsWith("upload")){
            try {
                Gson gson = new Gson();
                UploadResponseBean uploadResponseBean = gson.fromJson(res.toString(), UploadResponseBean.class);
                // Either the success flag or code 1000 counts as success.
                if(uploadResponseBean.success || TextUtils.equals(uploadResponseBean.code, "1000")){
                    success = true;
                }
                attachId = uploadResponseBean.data;
                msg = uploadResponseBean.message;
            } catch (Exception e) {
                // A parse failure is only printed: the defaults stay, so the upload is reported as
                // failed.
                e.printStackTrace();
            }

        }else if(resourceTask.getUrl().endsWith("upload-v1")){
            try {
                Gson gson = new Gson();
                UploadV1ResponseBean uploadV1ResponseBean = gson.fromJson(res.toString(), UploadV1ResponseBean.class);
                success = TextUtils.equals(uploadV1ResponseBean.code, "1000");
                // Only code 1000 counts here, and the attach id sits inside the nested data
                // object.
                attachId = uploadV1ResponseBean.data.attachId;
                msg = uploadV1ResponseBean.message;
            } catch (Exception e) {
               e.printStackTrace();
            }
        }

        result.setResult(success);
        result.setInfo(msg);

        resourceTask.setSourceFilePath(sourceFilePath);

        resourceTask.setAttachId(attachId);

        // The raw response body replaces msg as the final info text.
        result.setInfo(res.toString());
        ds.close();
    }

    /**
     * 执行下载
     * @param os 输出流
     * @param fos 文件输出流
     * @param is 输入流
     * @param result 执行结果
     * @throws IOException
     */
    private void executeDownload(OutputStream os, FileOutputStream fos, InputStream is, ResourceTaskResult result) throws IOException {
        // Opening and closing the request stream sends an empty body before the status is read,
        // because buildConnection enables output for every method.
        os = httpURLConnection.getOutputStream();
        os.flush();
        os.close();

        int res = httpURLConnection.getResponseCode();
        // Only status 200 counts. Any other code, including other 2xx codes, is reported as a
        // failed download and the body is not read.
        if (res == 200) {
            LogUtil.getInstance().info(LogLevel.DEBUG, "downTask attachId:" +resourceTask.getTempAttachId() +"下载服务器连接成功，ResponseCode() == 200");
            httpURLConnection.getContentType();
            is = httpURLConnection.getInputStream();
            // The task's source file path is the download destination, and any existing file there
            // is truncated.
            fos = new FileOutputStream(resourceTask.getSourceFilePath());
            LogUtil.getInstance().info(LogLevel.DEBUG, "downTask attachId:" +resourceTask.getTempAttachId() + "文件下载中");

            // Taken from the Content-Length header and used only as the denominator for progress.
            float length = httpURLConnection.getContentLength();
            float current = 0f;
            int percent = 0;
            int oldPercent = 0;
            byte[] buffer = new byte[bufferSize];
            int len = 0;
            try {
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    current += len;
                    percent = (int) (current / length * 100);
                    //防止太频繁的通知进度
                    if (percent - oldPercent > 1) {
                        notifyProgress(current, length);
                        oldPercent = percent;
                    }
                }
            } finally {
                // Both streams close here even when a read or write throws, before the exception
                // reaches run.
                fos.close();
                is.close();
            }
            LogUtil.getInstance().info(LogLevel.DEBUG, "downTask attachId:" +resourceTask.getTempAttachId() + "文件下载成功");
            StringBuffer info = new StringBuffer();
            info.append("文件下载成功");
            result.setResult(true);
            result.setInfo(info.toString());

            resourceTask.setSourceFilePath(resourceTask.getSourceFilePath());
        } else {
            StringBuffer info = new StringBuffer();
            info.append("文件下载失败");

            result.setResult(false);
            result.setInfo(info.toString());
        }
    }

    /**
     * 构建httpurlconnection
     * @param url url地址
     * @param method 请求方式
     * @return 配置好的连接
     * @throws IOException
     */
    public HttpURLConnection buildConnection(String url, ResourceTaskMethod method) throws IOException {
        URL uploadUrl = new URL(url);
        HttpURLConnection httpURLConnection = (HttpURLConnection) uploadUrl.openConnection();
        // The HTTP verb is the method's attr value.
        httpURLConnection.setRequestMethod(method.getAttr());
        //60秒的超时时间
        httpURLConnection.setReadTimeout(60 * 1000);
        httpURLConnection.setConnectTimeout(60 * 1000);
        httpURLConnection.setUseCaches(false);
        httpURLConnection.setRequestProperty("Charset", "UTF-8");
        httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
        // The task's mime is the initial Content-Type; uploads later replace it with the multipart
        // type.
        httpURLConnection.setRequestProperty("Content-Type", resourceTask.getMime());
        // Enabled for every method, which executeDownload relies on when it opens and closes the
        // request stream.
        httpURLConnection.setDoOutput(true);
        httpURLConnection.setDoInput(true);

        return httpURLConnection;
    }

    /**
     * Converts the byte counts to a whole percentage, for example 4500 of 9000 becomes 50, and
     * passes it with the task to the client.
     */
    private void notifyProgress(float current, float length){
        iCResourceClient.notifyProgress(resourceTask, (int)(current/length*100));
    }
}
