package com.renrirex.commerceonline.service;

import android.os.AsyncTask;
import android.util.Log;

import com.fendaria.common.KeyValue;
import com.fendaria.config.FrameworkConfig;
import com.fendaria.network.UploadFileVO;
import com.fendaria.parse.BaseParse;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.ExitApplication;

import java.util.ArrayList;
import java.util.Map;

/**
 * Non-UI Caller classes implementation. Call the connection operation HTTP
 * connection, and parsing data
 * 
 */
public abstract class MyBaseBusi extends
		AsyncTask<String, String, MyBaseBusi> {

	private ExitApplication application;

	/** The request parameters */
	protected String reqParam = "";

	/** The HTTP connection instance */
	private MyIHttpConnect iCon;

	private int connectTimeout = 10 * 60 * 1000;
	private int readTimeout = 10 * 60 * 1000;

	/** Upload files map */
	private Map<String, UploadFileVO> map_file;

	/** Request body data */
	public byte[] buffer;

	/** Request Data */
	private Map<String, String> map_normal;

	/** Parsing the data */
	protected BaseParse baseParse;

	/** URI root */
	public String domain = FrameworkConfig.getInst(ExitApplication.context,
			R.xml.config1).getDomain();

	/** Preparing the data implementation */
	protected abstract void prepare();

	/**
	 * Set the connection timeout
	 * 
	 * @param connectTimeout
	 */
	public void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	/**
	 * Set the read timeout
	 */
	public void setReadTimeout(int readTimeout) {
		this.readTimeout = readTimeout;
	}

	/** Set upload parameters */
	public void setFormData(Map<String, String> map_normal) {
		this.map_normal = map_normal;
	}

	/** Set upload a file */
	public void setUploadFileData(Map<String, UploadFileVO> map_file) {
		this.map_file = map_file;
	}

	private ArrayList<KeyValue> reqHeadPropertys = new ArrayList<KeyValue>();

	/**
	 * 设置请求头属性 KEY VALUE，作为请求 http头的属性
	 */
	public void setHeadPropertys(ArrayList<KeyValue> kvs) {
		if (kvs != null && kvs.size() > 0) {
			this.reqHeadPropertys = kvs;
		}
	}

	/** 添加头属性 */
	public void pushHeadPropertys(KeyValue kv) {
		if (kv.getKey() == null || "".equals(kv.getKey()))
			return;
		if (kv.getValue() == null || "".equals(kv.getValue()))
			return;
		this.reqHeadPropertys.add(kv);
	}

	public BaseParse getBaseStruct() {
		return baseParse;
	}

	public MyUiCallBack bcb;

	/**
	 * Cancel the task and close the HTTP connection
	 */
	public void iCancle() {
		cancel(true);
		if (iCon != null)
			iCon.disConnect();
	}

	/**
	 * Constructor
	 * 
	 * @param bCallBack
	 *            UI implementation of the callback operation layer
	 * 
	 * @param cls
	 *            Data Parsing implementation class
	 * 
	 *            when initialize this class when set the Data Parsing
	 *            implementation class(Class<?> cls) disable it if don't need the
	 *            class or set the parameter null
	 */
	public MyBaseBusi(MyUiCallBack bCallBack, Class<?> cls) {
		bcb = bCallBack;
		if (cls == null) {
			Log.e("BaseBusi", "Class<?> is null");
			return;
		}
		Object obj = null;
		try {
			obj = cls.newInstance();
			if (obj instanceof BaseParse)
				baseParse = (BaseParse) obj;
			else {
				Log.e("BaseBusi", "newInstance not extends BaseParse ");
			}
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Call the prepare interface and requests.
	 * 
	 * Then, in doInBackground() we start data querying
	 */
	public void iExecute() {
		prepare();// ready data
		execute(domain + reqParam);// start requesting data
	}

	/** Main operator. The server request JSON data analysis process */
	@Override
	protected MyBaseBusi doInBackground(String... params) {
		try {
			Log.e("report", "报表地址："+params[0]);
			Log.e("report", "报表参数："+map_normal);
			Log.e("report", "报表文件："+map_file);
			
			String url = params[0];
			iCon = new MyIHttpConnect();
			iCon.setFormData(map_normal);// request data
			iCon.setUploadFileData(map_file);// upload files
			iCon.setConnectTimeout(connectTimeout);
			iCon.setReadTimeout(readTimeout);

			// Set the HTTP header properties
			if (reqHeadPropertys.size() >= 0) {
				for (int index = 0; index < reqHeadPropertys.size(); index++) {
					iCon.pushHeadPropertys(reqHeadPropertys.get(index));
				}
			}

			boolean connectState = iCon.sendData(buffer, url);
			if (connectState) {
				byte[] result = iCon.receiveData();
				if (baseParse != null) {
					try {
						baseParse.parse(result);// Parsing the data
					} catch (OutOfMemoryError e) {
						e.printStackTrace();
						return this;
					}
					baseParse.httpResponseCode = iCon.httpResponseCode();
				}
			}
		} catch (Exception e) {
			Log.e("BaseBusi", "request failed", e);
		}

		return this;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		Log.i("onCancelled>", "");
	}

	@Override
	protected void onPostExecute(MyBaseBusi object) {
		// tell to the UI callback method involved updating the UI
		bcb.uiCallBack(object);
	}

	@Override
	protected void onPreExecute() {

	}

	@Override
	protected void onProgressUpdate(String... values) {

	}


}
