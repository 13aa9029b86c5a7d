/*
 * Click handler that stores a file id, an operation type and a list position when built, then
 * passes all three unchanged to a FileOperateInterface on every click.
 */
package com.velnevik.renlemex.icclouddisk.interf;

import android.view.View;

public class FileOperateClickListener implements View.OnClickListener{

	private FileOperateInterface mListrner;
	
	private String mFileId;
	private String mFileOperateType;
	private int mPosition;
	
	/**
	 * The values are fixed at construction, so a recycled row view needs a new listener to report
	 * its new position.
	 */
	public FileOperateClickListener(FileOperateInterface listrner,String fileId,String fileOperateType,int position) {
		mListrner=listrner;
		mFileId=fileId;
		mFileOperateType=fileOperateType;
		mPosition=position;
	}
	@Override
	public void onClick(View v) {
		// Arguments go in field order, with mFileId first, as the first two parameters of
		// onFileOperate.
		mListrner.onFileOperate(mFileId, mFileOperateType, mPosition);
	}
}
