/*
 * Downloads an init XML file on a background thread and stores it in the app's files directory.
 * doInBackground posts an empty form to the URL given as the first parameter, using the shared
 * client. On a successful response it streams the body to disk through save. It then calls
 * saveAssetsConfig, which runs ParseXmlFile with the context and broadcasts an intent marking an
 * init change. I/O errors are printed and the task continues without them.
 */
package com.renlemex.common;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.velnevik.renlemex.utils.Constants;
import com.velnevik.renlemex.utils.ICHttpClient;
import com.velnevik.renlemex.utils.initdata.ParseXmlFile;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @Description: 下载初始化文件
 */
public class DownLoadInitTask extends AsyncTask<String, Void, InputStream> {
    public OkHttpClient okHttpClient;
    public Context mContext;

    public DownLoadInitTask(Context context){
        okHttpClient = ICHttpClient.getInstance().getClient();
        mContext = context;
    }

    @Override
    protected InputStream doInBackground(String... params) {
        // Only the first parameter is read, so execute needs at least one URL.
        String pathStr = params[0];
        Request.Builder requstBuiler = new Request.Builder();
        FormBody.Builder builder = new FormBody.Builder();
        requstBuiler.url(pathStr);
        requstBuiler.post(builder.build());
        Call call = okHttpClient.newCall(requstBuiler.build());
        InputStream is = null;
        try {
            Response response = call.execute();
            // A failed status closes the response and ends the task before the stored file is
            // touched.
            if (!response.isSuccessful()) {
                response.close();
                return null;
            }
            is = response.body().byteStream();
            save(mContext,is);
            // Reached only if save finished without throwing, so the parse and broadcast follow a
            // completed download.
            saveAssetsConfig(mContext);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(InputStream ins) {
    }

    /**
     * 保存文件
     */
    public void save(Context context, InputStream is) throws IllegalArgumentException, IllegalStateException
            , IOException {
        // Fixed file name in the app files directory; the data goes to a temporary file that
        // replaces any previous copy only once it is complete.
        File file = new File(context.getFilesDir(), "init-android.xml");
        File tmp = new File(context.getFilesDir(), "init-android.xml.tmp");
        FileOutputStream fos = new FileOutputStream(tmp);
        byte[] bytes = new byte[1024];
        int len = -1;
        int i=0;
        while(true){
            i++;
            // Reads up to 1024 bytes per pass; -1 marks the end of the stream.
            len = is.read(bytes);
            if(len==-1){
                break;
            }
            fos.write(bytes, 0, len);
        }
        fos.flush();
        fos.close();
        // The old copy is removed first so the rename has a free target.
        if (file.exists()){
            file.delete();
        }
        // A failed rename surfaces as an IOException, which doInBackground catches and prints.
        if (!tmp.renameTo(file)) {
            throw new IOException("rename failed");
        }
    }

    private void saveAssetsConfig(Context context) {
        ParseXmlFile parseXmlFile = new ParseXmlFile();
        parseXmlFile.parseXml(context);
        Intent intent = new Intent(Constants.CUSTOM_DIALOG_RECEIVER_ACTION);
        // Receivers can check this extra to tell an init change apart from other broadcasts with
        // this action.
        intent.putExtra("initChange",true);
        context.sendBroadcast(intent);
    }
}
