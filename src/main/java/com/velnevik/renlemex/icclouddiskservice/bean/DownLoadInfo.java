/*
 * Mutable record of one download: its name, id, source and save paths, a state code, start offset,
 * progress, total length, a completion flag and a raw result string. Each field is public and also
 * has a plain getter and setter, so callers may use either. Nothing validates or links the values;
 * for example, progress is never checked against mTotalLength, and curState is a bare int with no
 * states defined here.
 */
package com.velnevik.renlemex.icclouddiskservice.bean;

public class DownLoadInfo {
	public String fileName;
	public String fileId;
	public int curState;//当前下载状态
	public String savePath;//文件保存地址
	public long progress;//当前下载进度
	public long startPosition;//下载开始位置
	public String fileDownloadPath;//文件下载地址
	public String fileTime;
	public long mTotalLength;//文件总长度
	
	/**
	 * The m prefix appears in the accessor names too, so the pair reads setmTotalLength and
	 * getmTotalLength.
	 */
	public void setmTotalLength(long mTotalLength) {
		this.mTotalLength = mTotalLength;
	}
	public long getmTotalLength() {
		return mTotalLength;
	}
	
	public void setFileDownloadPath(String fileDownloadPath) {
		this.fileDownloadPath = fileDownloadPath;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	public void setFileId(String fileId) {
		this.fileId = fileId;
	}
	public void setCurState(int curState) {
		this.curState = curState;
	}
	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}
	public void setProgress(long progress) {
		this.progress = progress;
	}
	public void setStartPosition(long startPosition) {
		this.startPosition = startPosition;
	}
	public String getFileDownloadPath() {
		return fileDownloadPath;
	}
	public void setFileTime(String fileTime) {
		this.fileTime = fileTime;
	}
	/**
	 * The only way besides direct field access to flip isDownLoadFilish, which stays false until
	 * set.
	 */
	public void setIsDownLoadFilish(boolean isDownLoadFilish) {
		this.isDownLoadFilish = isDownLoadFilish;
	}
	public String getFileName() {
		return fileName;
	}
	public String getFileId() {
		return fileId;
	}
	public int getCurState() {
		return curState;
	}
	public String getSavePath() {
		return savePath;
	}
	public long getProgress() {
		return progress;
	}
	public long getStartPosition() {
		return startPosition;
	}
	/**
	 * Stores whatever string the caller passes; nothing here parses or interprets it.
	 */
	public  void setmResultData(String resultData) {
		mResultData = resultData;
	}
	public String getmResultData() {
		return mResultData;
	}
	public String getFileTime() {
		return fileTime;
	}
	public boolean isDownLoadFilish() {
		return isDownLoadFilish;
	}
	/**
	 * Declared after the accessors that use it, which Java allows; field placement has no effect.
	 */
	public boolean isDownLoadFilish;
	public String mResultData;
}
