/*
 * Base for HTTP request tasks built on AsyncTask. A subclass fills in the request data in prepare;
 * iExecute runs prepare and starts the task on domain + reqParam. doInBackground then sends and
 * receives through MyIHttpConnect, and onPostExecute passes the task itself to the callback. The
 * reply is parsed into the BaseParse instance created from the class given to the constructor,
 * which the callback reads through getBaseStruct.
 */
package com.renrirex.commerceonline.login.dataMgr;

import android.os.AsyncTask;
import android.util.Log;

import com.fendaria.common.KeyValue;
import com.fendaria.config.FrameworkConfig;
import com.fendaria.network.UploadFileVO;
import com.fendaria.parse.BaseParse;

import java.util.ArrayList;
import java.util.Map;

/**
 * 业务处理，主要是http交互请求
 */
public abstract class MyBaseBusi extends AsyncTask<String, String, MyBaseBusi> {
    /**
     * Created inside doInBackground, so it stays null until the background work starts; iCancle
     * checks for that.
     */
    private MyIHttpConnect iCon;

    protected BaseParse baseParse;

    protected MyUiCallBack bcb;

    protected String reqParam = "";

    /**
     * Defaults of 30 000 ms each, copied to the connection when the task runs, so the setters only
     * take effect before execution.
     */
    private int connectTimeout = 30 * 1000;
    private int readTimeout = 30 * 1000;

    private Map<String, String> map_normal;
    private Map<String, UploadFileVO> map_file;
    /**
     * Request body handed to sendData; prepare is where a subclass fills it.
     */
    public byte[] buffer;

    /**
     * Read once when the task object is created; iExecute puts it in front of reqParam.
     */
    public String domain = FrameworkConfig.getInst().getDomain();

    private ArrayList<KeyValue> reqHeadPropertys = new ArrayList<KeyValue>();

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    /**
     * 设置业务回调与解析类
     *
     * @param bCallBack 业务执行后的回调
     * @param cls 解析类，须继承BaseParse
     */
    public MyBaseBusi(MyUiCallBack bCallBack, Class<?> cls) {
        bcb = bCallBack;
        // Uses the class's no-argument constructor; when cls is null, is not a BaseParse or cannot
        // be instantiated, baseParse stays null and doInBackground skips parsing.
        if (cls == null) {
            Log.e("BaseBusi", "Class<?> is null");
            return;
        } else {
            try {
                Object obj = cls.newInstance();
                if (obj instanceof BaseParse) {
                    baseParse = (BaseParse) obj;
                } else {
                    Log.e("BaseBusi", "newInstance not extends BaseParse ");
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 设置表单数据
     * 
     * @param map_normal Map<String, String> 表单数据
     */
    public void setFormData(Map<String, String> map_normal) {
        this.map_normal = map_normal;
    }

    /**
     * 设置上传的文件集
     * 
     * @param map_file 上传的文件集（名称 -> 文件）
     */
    public void setUploadFileData(Map<String, UploadFileVO> map_file) {
        this.map_file = map_file;
    }

    /**
     * 设置http头部属性
     * 
     * @param kvs http头部属性
     */
    public void setHeadPropertys(ArrayList<KeyValue> kvs) {
        // A null or empty list keeps the current headers; otherwise the given list replaces them,
        // and later pushes add to the caller's list.
        if (kvs != null && kvs.size() > 0) {
            this.reqHeadPropertys = kvs;
        }
    }

    /**
     * 头部属性添加
     * 
     * @param kv 名称 -> 值
     */
    public void pushHeadPropertys(KeyValue kv) {
        // Headers with a null or empty key or value are dropped silently.
        if (kv.getKey() != null && !kv.getKey().equals("") && kv.getValue() != null
                && !kv.getValue().equals("")) {
            this.reqHeadPropertys.add(kv);
        }
    }

    public BaseParse getBaseStruct() {
        return baseParse;
    }

    public void iCancle() {
        // Cancels the task first, then disconnects the connection if doInBackground has already
        // created one.
        cancel(true);
        if (iCon != null) {
            iCon.disConnect();
        }
    }


    public void iExecute() {
        prepare();
        execute(domain + reqParam);
    }

    /**
     * 准备阶段，主要是将需要发送的数据整合完毕 这里最好不要调用网络相关操作
     */
    protected abstract void prepare();

    /**
     * 进度更新，在主线程中执行
     */
    @Override
    protected void onProgressUpdate(String... values) {}

    /**
     * 业务处理,主要用于发送数据与接受数据
     * 
     * @param params 第一个元素为请求地址
     */
    @Override
    protected MyBaseBusi doInBackground(String... params) {
        try {
            String url = params[0];
            Log.i("busi Req url=", url);
            iCon = new MyIHttpConnect();
            iCon.setFormData(map_normal);
            iCon.setUploadFileData(map_file);
            iCon.setConnectTimeout(connectTimeout);
            iCon.setReadTimeout(readTimeout);
            if (reqHeadPropertys.size() >= 0) {
                for (int i = 0; i < reqHeadPropertys.size(); i++) {
                    iCon.pushHeadPropertys(reqHeadPropertys.get(i));
                }

            }
            // The reply is read and parsed only when the send succeeds; otherwise the task returns
            // with baseParse untouched.
            boolean connectState = iCon.sendData(buffer, url);
            // 发送数据
            if (connectState) {
                byte[] result = iCon.receiveData();// 接收数据
                if (baseParse != null) {
                    try {
                        baseParse.parse(result);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                        return this;
                    }
                    // Recorded only after a parse that did not run out of memory; the early return
                    // above leaves the code unset.
                    baseParse.httpResponseCode = iCon.httpResponseCode();
                }
            }
        } catch (Exception e) {
        }


        // The task is returned in every case, including after exceptions, so the callback must
        // inspect getBaseStruct to tell success from failure.
        return this;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        Log.i("onCancelled>", "");
    }

    /**
     * 后期操作
     */
    @Override
    protected void onPostExecute(MyBaseBusi object) {
        // Runs on the main thread after doInBackground; AsyncTask skips it for a cancelled task
        // and calls onCancelled instead.
        bcb.uiCallBack(object);
    }

    /**
     * 预处理阶段，可以进行一些UI操作，一般是在主线程中。
     */
    @Override
    protected void onPreExecute() {}

}
