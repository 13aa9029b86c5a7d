/*
 * Downloads an encrypted PDF, fetches its password from a web service, decrypts it into a second
 * file and opens it in a PDF viewer. downloadPdf shows a non-cancelable dialog and downloads on a
 * one-thread executor. When it finishes it posts GETPASSWORD, and mHandler queues
 * GetPasswordRunnable on that same executor. The runnable stores the password and posts PWDISOK or
 * PWDISFAIL. PWDISOK runs decryptionFiles, which reads the filePath and password fields set by the
 * earlier steps. The dialog is dismissed on PWDISOK, PWDISFAIL and 10009, the code for a failed
 * download.
 */
package com.renrirex.commerceonline.com;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.renrirex.commerceonline.business.dataMgr.Contract.DesUtils;
import com.renrirex.commerceonline.business.dataMgr.Contract.FileManage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class PdfReadingManager {
	// 密码验证成功
	private final static int PWDISOK = 0;
	// 密码验证失败
		private final static int PWDISFAIL = 1;
	/**
	 * The download directory, as last computed by ExistFileName.
	 */
	private String path;

	// 文件路径
	private String filePath;
	private Context context;
	private ProgressDialog dialog;
	private String systemType;
	private String password;
	private String fileName;
	
	public ExecutorService executorService = Executors.newFixedThreadPool(1);

	public static PdfReadingManager self;

	private PdfReadingManager(Context context) {
		this.context = context;
	}

	/** 单例构造 */
	public static PdfReadingManager getInstance(Context context) {
		// Keeps one shared manager but replaces its context on every call, so dialogs, toasts and
		// the viewer launch use the latest caller's context.
		if (self == null) {
			self = new PdfReadingManager(context);
		}
		self.setContext(context);
		return self;
	}

	public void setContext(Context context) {
		this.context = context;
	}
	
	/**
	 * 打开pdf文件
	 * 
	 * @param f
	 *            pdf的文件File对象
	 */
	public void openPdfFile(File f) {
		Intent i = new Intent("android.intent.action.VIEW");
		i.addCategory("android.intent.category.DEFAULT");
		// FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an activity.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri = Uri.fromFile(f);
		i.setDataAndType(uri, "application/pdf");
		context.startActivity(i);
	}

	

	/**
	 * 检测存储空间是否存在，不存在创建目录
	 * 
	 * @return 路径
	 */
	public String ExistFileName() {
		// 源文件在sd卡
		if (BaseTools.hasSdCard()) {
			// With external storage present the folder is bxd_pdf at the storage root; otherwise
			// it sits under the app's data folder. mkdir creates only this last level, so its
			// parent must already exist.
			path = Environment.getExternalStorageDirectory()
					+ "/bxd_pdf";
		} else {// 放在内存
			path = Environment.getDataDirectory() + "/data/"
					+ Utils.getPackageName()+ "/bxd_pdf";
		}
		File file = new File(path);
		if (!file.exists()) {
			boolean result = file.mkdir();
			Log.v("mkdir", result + "");
		}
		return path;
	}

	/**
	 * 下载PDF加密文件
	 * 
	 * @param pdfUrl
	 *            待下载的PDF文档URL地址，带文件名
	 * @param systemType
	 *            下载时系统类型
	 * @param fileName
	 *            文件名称
	 */
	public void downloadPdf(final String pdfUrl, String systemType,
			String fileName) {
		this.systemType = systemType;
		this.fileName = fileName;
		ProgressDialog dialog = new ProgressDialog(context);
		dialog = ProgressDialog.show(context, "", "加载中...");
		dialog.setCancelable(false);
		this.dialog = dialog;

		executorService.submit(new Runnable() {
			public void run() {
				// The local name is the URL's last path segment. For example, a URL ending in
				// /docs/report.pdf is saved as report.pdf.
				String pdfName = pdfUrl.substring(
						pdfUrl.lastIndexOf("/") + 1, pdfUrl.length());
				Log.v("pdf文件名", pdfName);
				filePath = ExistFileName() + "/" + pdfName;
				boolean created = false;
				try {
					URL mUrl = new URL(pdfUrl);
					URLConnection conn = mUrl.openConnection();
					conn.getContentLength();
					System.out.println("文件长度" + conn.getContentLength());
					File f = new File(filePath);
					// A file that already has this name is reused without fetching. On failure
					// only a file created by this call is deleted, so an older copy is kept.
					if (!f.exists()) {
						created = f.createNewFile();
						InputStream is = conn.getInputStream();
						byte[] b = new byte[1024];// 存储
						OutputStream os = new FileOutputStream(filePath);
						int len = 0;
						// 读取远程PDF数据并写入本地
						while ((len = is.read(b)) != -1) {
							os.write(b, 0, len);
						}
						os.close();
						is.close();
						mHandler.sendEmptyMessage(GETPASSWORD);// 发送消息到UI队列
					} else {
						// 如果文件已存在，直接获取密码
						mHandler.sendEmptyMessage(GETPASSWORD);// 发送消息到UI队列
					}
				} catch (Exception e) {
					e.printStackTrace();
					if (created) {
						new File(filePath).delete();
					}
					// 下载失败
					mHandler.sendEmptyMessage(10009);
				}
			}

		});
	}

	// 解密文件操作
	public void decryptionFiles() {
		DesUtils server = new DesUtils();
		try {
			// The decrypted copy is named after the fileName given to downloadPdf, not the URL's
			// name. Any existing copy is deleted and recreated, so the copy starts from an empty
			// file.
			String filePath1 = FileManage.getPdfFileDir() + fileName+".pdf";
			Log.v("解密后的文件路径", filePath1);
			File cachFile = new File(filePath1);
			if (cachFile.exists() == false) {
				cachFile.createNewFile();
			} else {
				cachFile.delete();
				cachFile.createNewFile();
			}
			File f = new File(filePath);
			// Decrypts the download into cachFile with the fetched password, then deletes the
			// encrypted file. Exceptions are only printed, so the steps after a failing one are
			// skipped, and the handler still dismisses the dialog.
			server.copy(f, cachFile, password);
			boolean deleteState = FileManage.deleteFile(filePath);
			Log.v("删除文件", path + "---" + deleteState);
			openPdfFile(cachFile);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//获取密码线程
	public class GetPasswordRunnable implements Runnable{

		@Override
		public void run() {
				//访问数据
				// 命名空间
				String namespace = "http://idrMonitoringPlatform.com";
				// 调用的方法名称
				String method = "getPackageKey";
				String URL = ConstantData.TXL_GETPACKAGEKEY_URL;
				// The request body is a single-quoted JSON-like string. For example, systemType A
				// gives {'data':{'systemType':'A'}}.
				String[] strs1 = { "data", "{'data':{'systemType':'" + systemType + "'}}" };
				List<String[]> list = new ArrayList<String[]>();
				list.add(strs1);
				
				String resultString = (String) WebServiceRequest.CallWebService(method,
						namespace, list, URL);
				try {
					// Expects an object whose data member holds password. Unparsable text or a
					// missing member raises JSONException, which becomes PWDISFAIL.
					JSONObject object = new JSONObject(resultString);
					JSONObject pdJson = object.getJSONObject("data");
					
					password = pdJson.getString("password");
					
					Message msg = mHandler.obtainMessage(PWDISOK);
					msg.sendToTarget();
				} catch (JSONException e) {
					e.printStackTrace();
					Message msg = mHandler.obtainMessage(PWDISFAIL);
					msg.sendToTarget();
				}
		}
	}
	//获取密码
	protected final static int GETPASSWORD = 2;
	// 主消息机制
		private Handler mHandler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// Decryption runs here on the handler's thread before dismiss, so the dialog stays
				// up while the file is copied.
				case PWDISOK:// 成功
					decryptionFiles();
					dialog.dismiss();
					break;
				case PWDISFAIL:// 失败
					MyToast.showToast(context, "数据获取失败，请稍后再试");
					dialog.dismiss();
					break;
				case GETPASSWORD://获取密码
					// Queued on the same one-thread executor, so the password fetch runs after any
					// task already waiting.
					executorService.submit(new GetPasswordRunnable());
					break;
				case 10009:// 打开失败
					MyToast.showToast(context, "打开失败，请稍后再试");
					dialog.dismiss();
					break;
				}
			};
		};
}
