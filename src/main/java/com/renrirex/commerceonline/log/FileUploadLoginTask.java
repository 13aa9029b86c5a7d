package com.renrirex.commerceonline.log;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.fendaria.network.IHttpConnect;
import com.fendaria.network.UploadFileVO;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.SysConfig;
import com.renrirex.commerceonline.core.locationDb.DBHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Uploads the login log: writes it to today's text file (DBDataToTxtUtil), posts the file to the log
 * service (ConstantData.DOMAIN + the log method that SysConfig names), and empties the login log
 * once the service names the file back. FileUploadYdotTask does the same with the operation log.
 */
public class FileUploadLoginTask extends AsyncTask<Void, Void, Boolean> {
	protected final Context context;
	protected final DBHelper dbHelper;

	public FileUploadLoginTask(Context context, DBHelper dbHelper) {
		this.context = context;
		this.dbHelper = dbHelper;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		File file = writeLog();
		if (file == null || !file.isFile()) {
			return false;
		}
		Map<String, String> form = new HashMap<String, String>();
		form.put("fileName", file.getName());
		UploadFileVO upload = new UploadFileVO();
		upload.file = file;
		upload.contentType = "text/plain";
		Map<String, UploadFileVO> files = new HashMap<String, UploadFileVO>();
		files.put("file", upload);
		IHttpConnect connect = new IHttpConnect();
		connect.setFormData(form);
		connect.setUploadFileData(files);
		connect.sendData(null, ConstantData.DOMAIN + new SysConfig().setMethod().getMethodName());
		byte[] reply = connect.receiveData();
		if (reply == null || connect.httpResponseCode() != 200) {
			return false;
		}
		FileParse parse = new FileParse();
		parse.parse(reply);
		boolean uploaded = file.getName().equals(parse.fileName);
		Log.i(getClass().getSimpleName(), file.getName() + (uploaded ? " uploaded" : " not taken: " + parse.msg));
		if (uploaded) {
			emptyLog();
		}
		return uploaded;
	}

	/** Writes the log to today's text file. */
	protected File writeLog() {
		return new DBDataToTxtUtil().DataLoginToTxt(context);
	}

	/** Empties the log once its file is uploaded. */
	protected void emptyLog() {
		dbHelper.deleteLogin();
	}
}
