/*
 * Runs one HTTP request on a background AsyncTask thread and hands the result to the UI callback.
 * In prepare(), a subclass sets reqParam and may also set buffer, headers, form data or file data.
 * iExecute() then starts the task with domain plus reqParam as the URL. doInBackground copies
 * these settings into a new IHttpConnect, sends the request and reads the reply. It gives the raw
 * bytes and the HTTP status to the parser built in the constructor. onPostExecute passes the task
 * object itself to the callback.
 */
package com.fendaria.business;

import android.os.AsyncTask;
import android.util.Log;

import com.fendaria.common.KeyValue;
import com.fendaria.config.FrameworkConfig;
import com.fendaria.myinterface.UiCallBack;
import com.fendaria.network.IHttpConnect;
import com.fendaria.network.UploadFileVO;
import com.fendaria.parse.BaseParse;

import java.util.ArrayList;
import java.util.Map;

public abstract class BaseBusi extends AsyncTask<String, String, BaseBusi>
{

	protected BaseParse baseParse;

	protected UiCallBack bcb;

	protected String reqParam = "";

	private int connectTimeout = 20000;

	private int readTimeout = 20000;

	public byte[] buffer;

	/**
	 * Read once, when the object is built, so a later change to the config domain does not affect
	 * this request.
	 */
	protected String domain = FrameworkConfig.getInst().getDomain();

	private ArrayList<KeyValue> reqHeadPropertys = new ArrayList<KeyValue>();

	private IHttpConnect iCon;

	private Map<String, String> map_normal;

	private Map<String, UploadFileVO> map_file;

	/**
	 * 设置超时时间
	 */
	public void setConnectTimeout(int connectTimeout)
	{
		this.connectTimeout = connectTimeout;
	}

	/**
	 * 读取超时时间
	 */
	public void setReadTimeout(int readTimeout)
	{
		this.readTimeout = readTimeout;
	}

	public void setFormData(Map<String, String> map_normal)
	{

		this.map_normal = map_normal;
	}

	public void setUploadFileData(Map<String, UploadFileVO> map_file)
	{
		this.map_file = map_file;
	}

	public void setHeadPropertys(ArrayList<KeyValue> kvs)
	{
		// A null or empty list is ignored, which keeps the existing headers; otherwise the given
		// list replaces them.
		if (kvs != null && kvs.size() > 0)
			reqHeadPropertys = kvs;
	}

	protected abstract void prepare();

	@Override
	protected void onPreExecute()
	{

	}

	@Override
	protected void onProgressUpdate(String... values)
	{

	}

	public BaseBusi(UiCallBack bCallBack, Class<?> cls)
	{
		bcb = bCallBack;

		if (cls == null)
		{
			Log.e("BaseBusi", "Class<?> is null");
		} else
		{
			try
			{

				// Needs an accessible no-argument constructor. If that fails, or the class is not
				// a BaseParse, baseParse stays null and doInBackground skips parsing.
				Object obj = cls.newInstance();

				if (obj instanceof BaseParse)
					baseParse = (BaseParse) obj;
				else
					Log.e("BaseBusi", "newInstance not extends BaseParse ");

			} catch (IllegalAccessException e)
			{
				e.printStackTrace();
			} catch (InstantiationException e)
			{
				e.printStackTrace();
			}

		}

	}

	public BaseParse getBaseStruct()
	{
		return baseParse;
	}

	@Override
	protected void onCancelled()
	{
		super.onCancelled();
		Log.i("onCancelled>", "");
	}

	public void iCancle()
	{
		// Closing the connection as well as cancelling the task unblocks a doInBackground that is
		// waiting on network I/O.
		this.cancel(true);
		if (iCon != null)
			iCon.disConnect();
	}

	public void iExecute()
	{
		// prepare() must run before execute, because execute reads reqParam at that moment to
		// build the URL.
		this.prepare();
		this.execute(domain + reqParam);
	}

	@Override
	protected BaseBusi doInBackground(String... param)
	{

		String url = param[0];

		Log.i("busi Req url=", url);

		// The connection is kept in a field so that iCancle() on another thread can disconnect it.
		iCon = new IHttpConnect();

		iCon.setFormData(map_normal);
		iCon.setUploadFileData(map_file);
		iCon.setConnectTimeout(connectTimeout);
		iCon.setReadTimeout(readTimeout);

		if (reqHeadPropertys.size() >= 0)
		{
			for (int i = 0; i < reqHeadPropertys.size(); i++)
			{
				iCon.pushHeadPropertys(reqHeadPropertys.get(i));
			}
		}

		iCon.sendData(buffer, url);

		byte[] rev = iCon.receiveData();

		if (rev != null)
		{

			Log.i(url + " busi rsp =", new String(rev));
		} else
		{
			Log.i(url + " busi rsp =", "null");
		}

		if (baseParse != null)
		{

			baseParse.parse(rev);
			// The status is stored after parse(), so parse() cannot see the status of the current
			// response.
			baseParse.httpResponseCode = iCon.httpResponseCode();

		}

		return this;
	}

	@Override
	protected void onPostExecute(BaseBusi result)
	{
		// Runs on the UI thread and only when the task was not cancelled. The callback gets this
		// task and can read getBaseStruct() from it.
		bcb.uiCallBack(result);

	}

	public void pushHeadPropertys(KeyValue kv)
	{
		// Entries with a null or empty key or value are dropped without notice.
		if (kv.getKey() == null || kv.getKey().equals(""))
			return;
		if (kv.getValue() == null || kv.getValue().equals(""))
			return;

		reqHeadPropertys.add(kv);
	}

}
