/*
 * Checks for and downloads a contacts data package for MyContactsAct. Network and file work runs
 * on background threads, and results come back as ContractHandler messages that call the
 * activity's callbacks. queryDataPackageInfo asks the web service for a download URL and a package
 * version and stores both in fields. It then compares that version with the name of the local zip
 * file and posts NEED_TO_DOWNLOAD or NO_NEED_DOWNLOAD. downLoadFileZip reads the same two fields,
 * so it only works after a query has succeeded. The download streams into a temporary file while
 * updating a ProgressDialog, then renames the file to "<version>.zip" so that the file name
 * records the local version.
 */
package com.renrirex.commerceonline.more.dataMgr;

import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.Contract.FileManage;
import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.more.activity.MyContactsAct;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyContactsActDataMgr {

	private static final String TAG = "MyContactsActDataMg";
	MyContactsAct myContactsAct;
	private String userId;
	ContractHandler handler;
	private String handSmartDownloadURL;
	private String handSmartPackageVersion;

	public static final int OBTAINDATAFAIL = 1;
	public static final int QUERYCOLLEAGUES = 2;
	public static final int QUERYDATAPACKAGEINFO = 3;
	public static final int DOWNLOADFAIL = 4;
	public static final int DOWNLOADSUCESS = 5;
	public static final int UNFILE_SUCCESS = 6;
	public static final int UNFILE_FAIL = 7;
	public static final int NOSDCARD = 8;
	public static final int PWDISOK = 9;
	public static final int PWDISFAIL = 10;
	public static final int NONEEDUPDATE = 11;
	public static final int REFRESHCOMPLETE = 12;
	public static final int NO_NEED_DOWNLOAD = 13;
	public static final int NEED_TO_DOWNLOAD = 14;

	/**
	 * Cancel flag shared with the download thread. Each download sets it back to true when it
	 * starts. Setting it to false from outside stops the copy loop, and the partial file is then
	 * deleted without any message being posted.
	 */
	public boolean isDownLoad = true;

	public MyContactsActDataMgr(MyContactsAct myContactsAct) {
		this.myContactsAct = myContactsAct;
		userId = Utils.getUserId(myContactsAct);

		// Handler() binds to the looper of the thread that runs this constructor, so building this
		// object on the main thread makes every handleMessage call run there.
		handler = new ContractHandler();
	}

	public class ContractHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			// Only six codes are handled here. Others, such as REFRESHCOMPLETE, which the query
			// always posts, fall through and call nothing.
			switch (msg.what) {
			case OBTAINDATAFAIL:
				myContactsAct.obtainDataFail();
				break;
			case DOWNLOADFAIL:
				myContactsAct.downLoadFail();
				break;
			case DOWNLOADSUCESS:
				myContactsAct.downLoadSucess();
				break;
			case NOSDCARD:
				myContactsAct.noSdCard();
				break;
			case NO_NEED_DOWNLOAD:
				myContactsAct.noNeedDownLoad();
				break;
			case NEED_TO_DOWNLOAD:
				myContactsAct.downLoadZipFile();
				break;
			}
		}
	}

	/**
	 * check the zip file is exist
	 */
	public boolean checkZipFileIsExist() {
		boolean isExist = false;
		String filePath = FileManage.getContactsFileDir();
		File f = new File(filePath);
		File[] files = f.listFiles();
		// True when the directory holds any entry at all, zip or not. listFiles returns null for a
		// missing directory, which counts as absent.
		if (files != null && files.length > 0) {
			isExist = true;
		}
		return isExist;
	}

	/**
	 * clear the zip file for download from the server
	 * 
	 * @return
	 */
	public boolean clearDownLoadZipFile() {
		boolean isClear = false;
		String filePath = FileManage.getContactsFileDir();
		File f = new File(filePath);
		// Returns false when the directory was never created, as well as when deleteDir fails.
		if (f.exists()) {
			isClear = FileManage.deleteDir(f);
			if (isClear) {
				Log.v(TAG, "清除示例名录成功");
			}
		}
		return isClear;
	}

	public class QueryDataPackageInfoRunnable implements Runnable {
		@Override
		public void run() {
			String namespace = "http://handSmart.com";
			String method = "queryDataPackageInfo";
			String URL = "http://m.contacts.example/idr/services/Services?wsdl";
			String obj = null;

			String[] strs1 = new String[2];
			strs1[0] = "data";
			// The request carries the user id read in the constructor, as a single "data"
			// parameter.
			strs1[1] = "{'data':{'strJson':{'userId':'" + userId + "'}}}";

			List<String[]> list = new ArrayList<String[]>();
			list.add(strs1);
			obj = (String) WebServiceRequest.CallWebService(method, namespace,
					list, URL);
			try {
				JSONObject json = new JSONObject(obj);
				// Both fields are kept for DownLoadDataPackageInfoRunnable. A missing key throws
				// JSONException, which reports OBTAINDATAFAIL.
				handSmartDownloadURL = json.getString("handSmartDownloadURL");
				handSmartPackageVersion = json
						.getString("handSmartPackageVersion");

				// 判断服务器端的版本是否有更新
				String filePath = FileManage.getContactsFileDir();
				String localVersion = "";
				File f = new File(filePath);
				// No directory means nothing has been downloaded yet, so a download is requested.
				if (!f.exists()) {
					Message msg = handler.obtainMessage(NEED_TO_DOWNLOAD);
					msg.sendToTarget();
				} else {
					// 如果文件夹存在，则从其中的zip文件名取得本地版本号
					File[] files = f.listFiles();
					for (File file : files) {
						String filePathStr = file.getAbsolutePath();
						// The version is the text between the last "/" and ".zip", so
						// ".../2.1.zip" gives "2.1". If several zips exist, the last one listed
						// wins. With none, localVersion stays empty, so any other server version
						// triggers a download.
						if (filePathStr.contains(".zip")) {
							int lastSplit = filePathStr.lastIndexOf("/");
							int endType = filePathStr.lastIndexOf(".zip");
							localVersion = filePathStr.substring(lastSplit + 1,
									endType);
						}
					}
					// 与服务器端的版本比较
					if (!localVersion.equals(handSmartPackageVersion)) {
						Message msg = handler.obtainMessage(NEED_TO_DOWNLOAD);
						msg.sendToTarget();
					} else {
						Message msg = handler.obtainMessage(NO_NEED_DOWNLOAD);
						msg.sendToTarget();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Message msg = handler.obtainMessage(OBTAINDATAFAIL);
				msg.sendToTarget();
			}
			// Posted after the result message on both success and failure.
			Message msg = handler.obtainMessage(REFRESHCOMPLETE);
			msg.sendToTarget();
		}
	}

	public void queryDataPackageInfo() {
		new Thread(new QueryDataPackageInfoRunnable()).start();
	}

	public class DownLoadDataPackageInfoRunnable implements Runnable {
		private ProgressDialog dialog;

		public DownLoadDataPackageInfoRunnable(ProgressDialog dialog) {
			this.dialog = dialog;
		}

		@Override
		public void run() {
			isDownLoad = true;
			if (BaseTools.hasSdCard()) {
				// 当前下载的文件还是.temp文件，下载完成后更命名
				try {
					String filePath = FileManage.getContactsFileDir()
							+ "cach.temp";
					File zipFile = new File(FileManage.getContactsFileDir()
							+ handSmartPackageVersion + ".zip");
					// Rejects a version string that would put the zip outside the contacts
					// directory, for example one containing "../". The IOException ends in
					// DOWNLOADFAIL.
					if (!isInsideDir(
							new File(FileManage.getContactsFileDir()), zipFile)) {
						throw new IOException("invalid package version: "
								+ handSmartPackageVersion);
					}
					// 获得路径的url
					URL mUrl = new URL(handSmartDownloadURL);
					// 打开路径
					URLConnection conn = mUrl.openConnection();
					// URLConnection returns -1 when the length is unknown, and that value becomes
					// the dialog's maximum.
					int length = conn.getContentLength();
					System.out.println("文件长度" + conn.getContentLength());
					File f = new File(filePath);
					// A temporary file left from an earlier attempt is deleted first, so the new
					// download starts from an empty file.
					if (!f.exists()) {
						// 创建文件所在的文件夹
						FileManage.createDipPath(filePath);
					} else {
						f.delete();
						FileManage.createDipPath(filePath);
					}
					InputStream is = conn.getInputStream();

					byte[] b = new byte[1024];
					int len = -1;
					int process = 0;
					// 设置进度条
					dialog.setMax(length);
					dialog.setProgress(0);
					OutputStream os = new FileOutputStream(filePath);
					while ((len = is.read(b)) != -1) {
						// 当用户取消下载
						if (!isDownLoad) {
							break;
						}
						process += len;
						// 设置进度条的进度
						dialog.setProgress(process);
						os.write(b, 0, len);
					}
					os.close();
					is.close();
					// 下载完成后修改文件名
					File file = new File(filePath);
					// On cancel the partial file is removed and the method returns without
					// posting, so the activity gets neither a success nor a failure callback.
					if (!isDownLoad) {
						file.delete();
						return;
					}
					// Renaming the temp file to <version>.zip is what lets the next query read it
					// as the local version.
					file.renameTo(zipFile);

					Message msg = handler.obtainMessage(DOWNLOADSUCESS);
					msg.sendToTarget();
				} catch (Exception e) {
					e.printStackTrace();
					Message msg = handler.obtainMessage(DOWNLOADFAIL);
					msg.sendToTarget();
				}
			} else {
				Message msg = handler.obtainMessage(NOSDCARD);
				msg.sendToTarget();
			}
		}
	}

	private static boolean isInsideDir(File dir, File file) throws IOException {
		String base = dir.getCanonicalPath();
		String target = file.getCanonicalPath();
		// The added separator stops a sibling such as /data/contacts2 from matching /data/contacts
		// as a plain prefix. Canonical paths resolve ".." and links before the comparison.
		String prefix = base.endsWith(File.separator) ? base : base
				+ File.separator;
		return target.startsWith(prefix);
	}

	// 下载文件
	public void downLoadFileZip(ProgressDialog dialog) {
		new Thread(new DownLoadDataPackageInfoRunnable(dialog)).start();

	}
}
