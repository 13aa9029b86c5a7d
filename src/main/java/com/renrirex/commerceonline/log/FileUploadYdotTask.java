package com.renrirex.commerceonline.log;

import android.content.Context;

import com.renrirex.commerceonline.core.locationDb.DBHelper;

import java.io.File;

/**
 * Uploads the operation log as FileUploadLoginTask uploads the login log: today's text file of the
 * operation log is posted to the log service, and the operation log is emptied once the service names
 * the file back.
 */
public class FileUploadYdotTask extends FileUploadLoginTask {

	public FileUploadYdotTask(Context context, DBHelper dbHelper) {
		super(context, dbHelper);
	}

	@Override
	protected File writeLog() {
		return new DBDataToTxtUtil().DataOpeartionToTxt(context);
	}

	@Override
	protected void emptyLog() {
		dbHelper.deleteOperation();
	}
}
