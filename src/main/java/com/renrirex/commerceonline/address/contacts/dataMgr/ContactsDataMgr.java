/*
 * Keeps the contacts screen's data in step with the server and the local database, and reports
 * each outcome to ContactsAct through message codes handled by ContractHandler. The package flow
 * runs as a chain of worker threads. queryDataPackageInfo, or QueryDataPackageInfoRunnable,
 * compares the server's package version with the local zip name. A download writes the zip,
 * DOWNLOADSUCESS triggers getPassword, and unZip then extracts, decrypts with that key and imports
 * the JSON files into tbl_contacts. dataList, password and the two file lists are shared between
 * these threads, and the import needs the key fetched first.
 */
package com.renrirex.commerceonline.address.contacts.dataMgr;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import com.renrirex.commerceonline.address.DesUtils;
import com.renrirex.commerceonline.address.FileManage;
import com.renrirex.commerceonline.address.contacts.act.ContactsAct;
import com.renrirex.commerceonline.address.contacts.entity.Contacts;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.NetEngine;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContactsDataMgr {
	/**
	 * Checked after every chunk of the download loop and reset to true at the start of each
	 * download; setting it to false from another thread stops the download and deletes the partial
	 * temp file without sending any message.
	 */
	public boolean isDownLoad = true;	//判断是否结束下载
	/**
	 * These codes are the msg.what values switched on by ContractHandler; most map straight to a
	 * ContactsAct callback, while DOWNLOADSUCESS chains into getPassword and UNFILE_SUCCESS also
	 * starts the image path copy.
	 */
	public static final int OBTAINDATAFAIL = 1;	//获取通讯录数据失败
	public static final int QUERYCOLLEAGUES = 2;	//查询同事成功
	public static final int QUERYDATAPACKAGEINFO = 3;	//需要下载通讯录数据包
	public static final int DOWNLOADFAIL = 4;	//下载通讯录信息失败
	public static final int DOWNLOADSUCESS = 5;	//下载通讯录信息成功
	public static final int UNFILE_SUCCESS = 6;	//解压成功
	public static final int UNFILE_FAIL = 7;	//解压失败
	public static final int NOSDCARD = 8;	//没有SD卡
	public static final int PWDISOK = 9;	//获取密码成功
	public static final int PWDISFAIL = 10;	//获取密码失败
	/**
	 * Sent when the local records can be used as they are; dataList has already been loaded with
	 * the rows under sort letter A before it goes out.
	 */
	public static final int NONEEDUPDATE= 11;
	/**
	 * Sent at the end of every QueryDataPackageInfoRunnable run, after whichever result message
	 * that run produced.
	 */
	public static final int REFRESHCOMPLETE = 12;
	public static final int ORGANIZATION_QUERY_SUCCESS = 13; //按组织架构查询数据成功
	public static final int ORGANIZATION_QUERY_FAIL = 14; //按组织架构查询数据失败
	/**
	 * Filled or replaced from worker threads and network callbacks; callers read it through
	 * getDataList after the matching success message or callback arrives.
	 */
	private List<Contacts> dataList = new ArrayList<Contacts>();
	/**
	 * Created only by the private constructor, on the thread that calls getInstance, so
	 * handleMessage runs on that thread's looper.
	 */
	private ContractHandler handler;
	private ContactsAct fragment;
	/**
	 * Holds the instance made by the latest getInstance call; each call replaces it with a fresh
	 * object.
	 */
	public static ContactsDataMgr self;
	// 加密文件名列表
	private List<String> encryptionFileList = new ArrayList<String>();
	// 解密文件名列表
	private List<String> decryptionFileList = new ArrayList<String>();
	/**
	 * Set by GetPasswordRunnable and passed as the key to DesUtils.copy in decryptionFiles, so it
	 * must be fetched before unZip runs.
	 */
	private String password;
	private String userId;
	// 读取解密文件是否全部保存成功
	private boolean readDecryptionOk = false;

	/**
	 * Only this constructor sets fragment and handler, which every thread-based method and
	 * ContractHandler need.
	 */
	private ContactsDataMgr(ContactsAct _fragment,String userId) {
		fragment = _fragment;
		handler = new ContractHandler();
		this.userId = userId;
	}

	//构造函数
	public ContactsDataMgr(String _userId) {
		// Leaves fragment and handler null, so an instance built this way suits only the direct
		// database and NetEngine methods, such as the searches, saveImgPath and the callback-based
		// queries.
		this.userId = _userId;
	}
	
	/**
	 * Builds a new manager on every call rather than reusing self, so any state held by an earlier
	 * instance is not carried over.
	 */
	public static ContactsDataMgr getInstance(ContactsAct fragment,String userId) {
		self = new ContactsDataMgr(fragment,userId);
		return self;
	}

	public List<Contacts> getColleaguesList() {
		List<Contacts> contacts = new ArrayList<Contacts>();
		// Reads the colleagues table for the current userId, synchronously on the calling thread.
		contacts=ContactsDBService.getColleaguesInfoList(" where USERID='"+userId+"'");
		return contacts;
	}
	
	public List<Contacts> getColleaguesListByParentId(String parentID){
		List<Contacts> contacts = new ArrayList<Contacts>();
		// Reads the organization colleague table by parent id only; the next method adds a page
		// filter on the same table.
		contacts = OrganizationColleagueDBService.getContactslist(" where parentID='"+parentID+"'");
		return contacts;
	}
	
	public List<Contacts> getColleaguesListByParentIdAndPage(String parentID,String page){
		List<Contacts> contacts = new ArrayList<Contacts>();
		contacts = OrganizationColleagueDBService.getContactslist(" where parentID='"+parentID+"' and page='"+page+"'");
		return contacts;
	}
	
	public List<Contacts> getDataList() {
		// Returns the live list itself, so later clears and refills by worker threads show through
		// to the caller.
		return dataList;
	}

	public void setDataList(List<Contacts> _dataList) {
		dataList = _dataList;
	}

	//查询同事
	public void queryColleagues() {
		// 启动线程执行
		Thread thread = new Thread(new QueryColleaguesRunnable());
		// Runs the same runnable as queryColleagues_Refresh; the outcome arrives as
		// QUERYCOLLEAGUES or OBTAINDATAFAIL.
		thread.start();
	}
	
	//查询同事 for刷新
	public void queryColleagues_Refresh() {
		// 启动线程执行
		Thread thread = new Thread(new QueryColleaguesRunnable());
		// Identical to queryColleagues; kept as a separate entry point for pull-to-refresh.
		thread.start();
	}
	
	//查询名录 for刷新
	public void queryContacts_Refresh() {
		// 启动线程执行
		Thread thread = new Thread(new QueryDataPackageInfoRunnable());
		// Skips the local-record check in queryDataPackageInfo and goes straight to the server
		// version comparison, which ends with REFRESHCOMPLETE.
		thread.start();
	}
	
	//根据公司名称和部门名称查询名录联系人
	public void queryContactsByCompanyAndDept(String company, String dept) {
		// 启动线程执行
		Thread thread = new Thread(new QueryContactsByCompanyAndDept(company,dept));
		// Results stay in dataList only; this path does not write them to the database.
		thread.start();
	}
	
	//获取通讯录信息
	public void queryDataPackageInfo() {
		// The local checks run on their own thread because they query the database; only when they
		// fail does a second thread contact the server.
		new Thread((new Runnable(){
			@Override
			public void run() {
				//判断是否要下载名录包
				boolean isExistRecord=ContactsDBService.isRecordExistInContacts(" where USERID='"+userId+"'");
				// All three must hold: rows exist for this user, the import-complete flag is set,
				// and the contacts directory is not empty. For example, a user whose last import
				// threw has the flag cleared, so the server is asked again even though rows exist.
				if(isExistRecord && Utils.getContactsDownLoadCompleteFlag() && checkZipFileIsExist()){
					// Preloads the rows under sort letter A so the screen can show them once
					// NONEEDUPDATE arrives.
					dataList = ContactsDBService.getContactsInfoList(" where SORTLETTER='A' and USERID='"+userId+"'");
					Message msg = handler.obtainMessage(NONEEDUPDATE);
					msg.sendToTarget();
				}else {
					//启动线程执行
					new Thread(new QueryDataPackageInfoRunnable()).start();
				}
				
			}
		})).start();
	}
	
	//判断zip安装包文件是否存在
	public boolean checkZipFileIsExist(){
		//获取保存下载文件目录
		String filePath = FileManage.getContactsFileDir();
		// Any entry in the directory counts, not only zip files; listFiles returns null when the
		// directory is missing, which gives false.
		File f = new File(filePath);
		File files[] = f.listFiles();
		boolean reuslt = false;
		if(files != null && files.length>0){
			reuslt = true;
		}
		return reuslt;
	}
	
	//从服务器下载通讯录信息
	public void downLoadDataPackageInfo(ProgressDialog downLoadDialog) {
		// 启动线程执行
		Thread thread = new Thread(new DownLoadDataPackageInfoRunnable(downLoadDialog));
		// The dialog's max and progress are set from the download thread as bytes arrive.
		thread.start();
	}

	
	//获取密码
	public void getPassword() {
		// 启动线程执行
		Thread thread = new Thread(new GetPasswordRunnable());
		// Success is reported as PWDISOK, which ContractHandler forwards to
		// fragment.downLoadSuccess.
		thread.start();
	}
	
	//解压文件，解密，读取名录Json文件更新到数据库
	public void unZip(ProgressDialog downLoadDialog) {
		// 启动线程执行
		Thread thread = new Thread(new UnZipRunnable(downLoadDialog));
		// Runs extraction, decryption and import in that order on one thread; the dialog tracks
		// the import file by file.
		thread.start();
	}
	
	/**
	 * 保存名录头像地址到对应的工号
	 */
	public void saveImgPathToWorkNumber(){
		// Started by ContractHandler after UNFILE_SUCCESS, once the contacts table has been
		// filled.
		Thread thread =new Thread(new SaveImgPathToWorkNumber());
		thread.start();
	}
	
	/*************************** 运行线程 ****************************/
	//运行线程
	public class UnZipRunnable implements Runnable {
		private ProgressDialog downLoadDialog;
		
		public UnZipRunnable(ProgressDialog _downLoadDialog){
			this.downLoadDialog = _downLoadDialog;
		}
		/**
		 * The zip name comes from the handSmartPackageVersion that QueryDataPackageInfoRunnable
		 * stored, which is the same name the download renamed its temp file to; entries go into
		 * the cach subfolder of the contacts directory.
		 */
		public void run() {
			// 解压压缩文件
			boolean zipRresult = UnZIP(FileManage.getContactsFileDir()+ConstantData.handSmartPackageVersion+".zip",FileManage.getContactsFileDir()+"cach/");

			if (zipRresult) {
				Log.v("Log","读取解压文件");
				// decryptionFiles reads the paths UnZIP just recorded and readDecryptionFiles
				// reads the paths decryptionFiles produced, so these three steps cannot be
				// reordered.
				decryptionFiles();
				readDecryptionFiles(downLoadDialog);
				// decryptionFiles only prints its own errors, so a failed step surfaces here, when
				// the import of a decrypted file throws and readDecryptionOk stays false.
				if (!readDecryptionOk) {
					handler.obtainMessage(UNFILE_FAIL).sendToTarget();
					return;
				}

				// Reloads the sort letter A rows from the freshly imported table before the screen
				// is told of success.
				dataList = ContactsDBService.getContactsInfoList(" where SORTLETTER='A' and USERID='"+userId+"'");

				Message msg = handler.obtainMessage(UNFILE_SUCCESS);
				msg.sendToTarget();
			} else {
				Message msg = handler.obtainMessage(UNFILE_FAIL);
				msg.sendToTarget();
			}
		}
	}
	
	//运行线程
	public class SaveImgPathToWorkNumber implements Runnable {
		/**
		 * The work number list is inserted first because the following copy moves image paths from
		 * that table into the contacts table.
		 */
		public void run() {
			System.out.println("添加示例公司名录工号列表到本地表");
			ContactsDBService.insterContactsImgpathTblInfo(userId);
			System.out.println("复制示例公司名录图片对应表的数据至示例公司名录表");
			ContactsDBService.copyContactsImgPathInformation(userId);
		}
	}

	/**
	 * 获取通讯录信息Runnable
	 * */
	public class QueryDataPackageInfoRunnable implements Runnable {
		//构造函数
		public QueryDataPackageInfoRunnable() {

		}

		/**
		 * Asks the server for the current package version and download address, then posts
		 * QUERYDATAPACKAGEINFO to ask for a download, NONEEDUPDATE, DOWNLOADSUCESS to reuse the
		 * local zip, or OBTAINDATAFAIL; REFRESHCOMPLETE follows in every case.
		 */
		public void run() {
			// 命名空间 方法名称 调用地址
			String namespace = "http://handSmart.com";
			String method = "queryDataPackageInfo";
			String URL = ConstantData.TXL_QUERYDATAPACKAGEINFO_URL;

			// 数据
			WebServiceRequest webService = new WebServiceRequest();
			String data = "{'data':{'strJson':{'userId':'" + userId + "'}}}";
			String[] strs1 = { "data", data };
			List<String[]> list = new ArrayList<String[]>();
			list.add(strs1);
			String obj = (String) webService.CallWebService(method, namespace,list, URL);
			JSONObject json = null;
			try {
				json = new JSONObject(obj);
				// Stored globally because the download reads the URL and both the download and
				// UnZipRunnable build the zip file name from the version.
				ConstantData.handSmartDownloadURL = json.getString("handSmartDownloadURL");
				ConstantData.handSmartPackageVersion = json.getString("handSmartPackageVersion");
				//获取保存下载文件目录
				String filePath = FileManage.getContactsFileDir();
				String localVersion = "";
				 File f = new File(filePath);
				 // With no contacts directory there can be no local package, so a download is
				 // requested at once.
				 if (!f.exists()){
					 Message msg = handler.obtainMessage(QUERYDATAPACKAGEINFO);
					 msg.sendToTarget();
				 }else {
					 File files[] = f.listFiles();
					 // The local version is the zip file name without its extension: for a path
					 // ending in "/v3.zip", lastSplit points at the last slash and endType at
					 // ".zip", giving "v3". With several zips the last one listed wins; cach.temp
					 // and the cach folder do not contain ".zip" and are ignored.
					 for(File file : files){
						 String filePathStr = file.getAbsolutePath();
						if (filePathStr.contains(".zip")) {
							 int lastSplit =filePathStr.lastIndexOf("/");
							 int endType = filePathStr.lastIndexOf(".zip");
							 localVersion = filePathStr.substring(lastSplit+1,
									 endType);
						 }
					 }
					// A different server version means the local package is stale, so the fragment
					// is asked to start a download.
					if (!localVersion.equals(ConstantData.handSmartPackageVersion)) {
						Message msg = handler.obtainMessage(QUERYDATAPACKAGEINFO);
						msg.sendToTarget();
					} else {
						//判断是否要下载名录包
						boolean isExistRecord=ContactsDBService.isRecordExistInContacts(" where USERID='"+userId+"'");
						// Same version with an unfinished import sends DOWNLOADSUCESS, which
						// fetches the key and lets the existing zip be extracted again without
						// downloading it.
						if(isExistRecord && Utils.getContactsDownLoadCompleteFlag()){
							dataList = ContactsDBService.getContactsInfoList(" where SORTLETTER='A' and USERID='"+userId+"'");
							Message msg = handler.obtainMessage(NONEEDUPDATE);
							msg.sendToTarget();
						}else {
							Message msg = handler.obtainMessage(DOWNLOADSUCESS);
							msg.sendToTarget();
						}
					}
				 }	
			} catch (JSONException e) {
				e.printStackTrace();
				Message msg = handler.obtainMessage(OBTAINDATAFAIL);
				msg.sendToTarget();
			}
			//隐藏刷新判断
			handler.obtainMessage(REFRESHCOMPLETE).sendToTarget();
		}
	}

	/**
	 * 查询同事信息Runnable
	 * */
	public class QueryColleaguesRunnable implements Runnable {

		//构造函数
		public QueryColleaguesRunnable() {

		}

		public void run() {
			// Cleared before the request, so the list is empty rather than stale if the call or
			// parsing fails.
			dataList.clear();

			// 命名空间 方法名称 调用地址
			String namespace = "http://handSmart.com";
			String method = "queryColleagues";
			String URL = ConstantData.TXL_QUERYCOLLEAGUES_URL;

			// 数据
			WebServiceRequest webService = new WebServiceRequest();
			String data = "{'data':{'strJson':{'userId':'" + userId + "'}}}";
			String[] strs1 = { "data", data };
			List<String[]> list = new ArrayList<String[]>();
			list.add(strs1);
			String obj = (String) webService.CallWebService(method, namespace,
					list, URL);
			JSONArray jsonArray = null;
			try {
				JSONObject json = new JSONObject(obj);
				jsonArray = json.getJSONArray("data");
				for (int i = 0; i < jsonArray.length(); i++) {
					Contacts c = new Contacts();
					JSONObject jsonO = jsonArray.getJSONObject(i);
					// getString throws when a key is missing, which abandons the whole batch with
					// OBTAINDATAFAIL; address and companyordept use optString and become empty
					// strings instead.
					c.setCellphone(jsonO.getString("mobile"));
					c.setCompany(jsonO.getString("company"));
					c.setDepartment(jsonO.getString("dept"));
					c.setEmail(jsonO.getString("email"));
					c.setName(jsonO.getString("name"));
					c.setPosition(jsonO.getString("position"));
					c.setTelephone(jsonO.getString("telephone"));
					c.setWorknumber(jsonO.getString("worknumber"));
					c.setPath(jsonO.getString("photopath"));
					c.setUserId(userId);
					c.setAddress(jsonO.optString("address"));
					c.setCompanyordept(jsonO.optString("companyordept"));
					dataList.add(c);
				}
				//保存查询到的同事信息到数据库
				ContactsDBService.insterColleaguesTblInfo(dataList);
				Message msg = handler.obtainMessage(QUERYCOLLEAGUES);
				msg.sendToTarget();
			} catch (JSONException e) {
				e.printStackTrace();
				Message msg = handler.obtainMessage(OBTAINDATAFAIL);
				msg.sendToTarget();
			}

		}
	}

	/**
	 * 根据公司名称和部门名称查询名录联系人
	 * */
	public class QueryContactsByCompanyAndDept implements Runnable {
		private String company;
		private String dept;
		
		//构造函数
		public QueryContactsByCompanyAndDept(String _company, String _dept) {
			company = _company;
			dept = _dept;
		}

		public void run() {
			dataList.clear();

			// 命名空间 方法名称 调用地址
			String namespace = "http://handSmart.com";
			String method = "getEmployees";
			String URL = ConstantData.TXL_GETEMPLOYEES_URL;

			// 数据
			WebServiceRequest webService = new WebServiceRequest();
			// Besides company and department, the request carries the logged-in user id from Utils
			// and a fixed systemType value.
			String data = "{'data':{'company':'" + company + "','dept':'" + dept + "','user':'"+Utils.getUserId(ExitApplication.context)+"','systemType':'GTX'}}";
			String[] strs1 = { "data", data };
			List<String[]> list = new ArrayList<String[]>();
			list.add(strs1);
			String obj = (String) webService.CallWebService(method, namespace,
					list, URL);
			JSONArray jsonArray = null;
			try {
				JSONObject json = new JSONObject(obj);
				jsonArray = json.getJSONArray("data");
				for (int i = 0; i < jsonArray.length(); i++) {
					Contacts c = new Contacts();
					JSONObject jsonO = jsonArray.getJSONObject(i);
					c.setCellphone(jsonO.getString("mobile"));
					c.setCompany(jsonO.getString("company"));
					c.setDepartment(jsonO.getString("dept"));
					c.setEmail(jsonO.getString("email"));
					c.setName(jsonO.getString("name"));
					c.setPosition(jsonO.getString("position"));
					c.setTelephone(jsonO.getString("telephone"));
					c.setWorknumber(jsonO.getString("worknumber"));
					c.setPath(jsonO.getString("photopath"));
					c.setUserId(userId);
					c.setAddress(jsonO.optString("address"));
					c.setCompanyordept(jsonO.optString("companyordept"));
					dataList.add(c);
				}
				Message msg = handler.obtainMessage(ORGANIZATION_QUERY_SUCCESS);
				msg.sendToTarget();
				
				
			} catch (JSONException e) {
				e.printStackTrace();
				Message msg = handler.obtainMessage(ORGANIZATION_QUERY_FAIL);
				msg.sendToTarget();
			}
		}
	}
	
	/**
	 * 下载通讯录Runnable
	 * */
	public class DownLoadDataPackageInfoRunnable implements Runnable {
		private ProgressDialog dialog;

		public DownLoadDataPackageInfoRunnable(ProgressDialog _dialog) {
			this.dialog = _dialog;
		}

		public void run() {
			// Reset here so a cancel from an earlier download does not stop this one.
			isDownLoad = true;
			if (BaseTools.hasSdCard()) {
				try {
					//获取保存下载文件目录
					String filePath = FileManage.getContactsFileDir();
					//下载更新文件
					String downLoadURL = ConstantData.handSmartDownloadURL;
					URL mUrl = new URL(downLoadURL);
					URLConnection conn = mUrl.openConnection();
					// URLConnection reports -1 when the server sends no length, and that value
					// becomes the dialog maximum.
					int length = conn.getContentLength(); // 获得文件长度
					System.out.println("文件长度" + conn.getContentLength());

					// Any leftover temp file is deleted and recreated so the new bytes never
					// follow old content.
					File f = new File(filePath+"cach.temp");
					if (!f.exists()){
						FileManage.createDipPath(filePath+"cach.temp");
					}else {
						f.delete();
						FileManage.createDipPath(filePath+"cach.temp");
					}

					int len = 0;
					int process = 0;
					//out写文件
					InputStream is = conn.getInputStream();
					byte[] buffer = new byte[1024];
					dialog.setMax(length);
					dialog.setProgress(0);
					OutputStream os = new FileOutputStream(filePath+"cach.temp");
					// Progress is the running byte total: a 3000-byte file read with the 1024-byte
					// buffer typically reports 1024, 2048 and then 3000, though reads may return
					// fewer bytes.
					while ((len = is.read(buffer)) != -1 && isDownLoad) {
						process += len;
						dialog.setProgress(process);
						os.write(buffer, 0, len);
					}
					os.close();
					is.close();

					//下载完成后改回文件名
					File file=new File(filePath+"cach.temp");
					// A cancelled download leaves no zip behind and sends no message, so the
					// screen must handle cancel itself.
					if (!isDownLoad) {
						file.delete();
						return;
					}
					// Renaming only after a full download means a zip named after the version
					// exists only once its bytes are all written, which the version check and
					// UnZipRunnable rely on.
					file.renameTo(new File(FileManage.getContactsFileDir()+ConstantData.handSmartPackageVersion+".zip"));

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

	/**
	 * 获取密码Runnable
	 * */
	public class GetPasswordRunnable implements Runnable {
		public GetPasswordRunnable() {

		}

		public void run() {
			// 命名空间 方法名称 调用地址
			String namespace = "http://idrMonitoringPlatform.com";
			String method = "getPackageKey";
			String URL = ConstantData.TXL_GETPACKAGEKEY_URL;

			// 数据
			WebServiceRequest webService = new WebServiceRequest();
			String data = "{'data':{'systemType':'ZSMJYGB_ios'}}";
			String[] strs1 = { "data", data };
			List<String[]> list = new ArrayList<String[]>();
			list.add(strs1);
			String obj = (String) webService.CallWebService(method, namespace,list, URL);
			JSONObject json = null;
			try {
				json = new JSONObject(obj);
				JSONObject pdJson = json.getJSONObject("data");
				// Kept in the field rather than passed on, because decryptionFiles reads it later
				// on the unzip thread.
				password = pdJson.getString("password");
				
				Message msg = handler.obtainMessage(PWDISOK);
				msg.sendToTarget();
			} catch (JSONException e) {
				e.printStackTrace();
				Message msg = handler.obtainMessage(PWDISFAIL);
				msg.sendToTarget();
			}
		}
	}

	/*************************** 功能实现 ****************************/
	// 解压压缩文件
	public boolean UnZIP(String sourceFileName, String desDir) {
		try {
			ZipFile zf = new ZipFile(new File(sourceFileName));
			// The canonical target path with a trailing separator is the prefix every entry must
			// keep.
			String destPath = new File(desDir).getCanonicalPath() + File.separator;
			for (Enumeration en = zf.entries(); en.hasMoreElements();) {
				ZipEntry entry = (ZipEntry) en.nextElement();
				File f = new File(desDir + entry.getName());
				// An entry such as "../x" resolves outside the target folder, so extraction stops;
				// the ZipException is caught below and the method returns false, leaving earlier
				// entries on disk.
				if (!f.getCanonicalPath().startsWith(destPath)) {
					zf.close();
					throw new ZipException("Entry is outside of the target dir: " + entry.getName());
				}
				// Recorded before the directory check, so directory entries join the list that
				// decryptionFiles walks.
				encryptionFileList.add(desDir + entry.getName());
				if (entry.isDirectory()) {
					f.mkdirs();
					continue;
				}
				// Entries may arrive without their directory entries, so parent folders are made
				// on demand.
				if (!f.getParentFile().exists()) {
					f.getParentFile().mkdirs();
				}
				InputStream in = zf.getInputStream(entry);

				OutputStream os = new FileOutputStream(f);
				int length;
				byte[] buffer = new byte[2048];
				// Copies in 2048-byte chunks until read returns zero or -1 at the end of the
				// entry.
				while ((length = in.read(buffer)) > 0) {
					os.write(buffer, 0, length);
				}
				in.close();
				os.close();
			}
			zf.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		} catch (ZipException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	// 解密文件
	public void decryptionFiles() {
		// Each decrypted file lands directly in the contacts directory under the entry's last name
		// segment, so ".../contacts/cach/a.json" becomes ".../contacts/a.json" and subfolders are
		// flattened.
		for (int i = 0; i < encryptionFileList.size(); i++) {
			DesUtils server = new DesUtils();
			int lastSplit = encryptionFileList.get(i).lastIndexOf("/");
			String fileName = encryptionFileList.get(i).substring(lastSplit + 1);
			try {
				String filePath = FileManage.getContactsFileDir()+fileName;
				Log.v("解密后的文件路径", filePath);
				// The path is listed before decryption runs, so a file whose copy fails is still
				// read by readDecryptionFiles, where a parse error ends the import.
				decryptionFileList.add(filePath);
				File cachFile =new File(filePath);
				// The target is recreated empty so a decrypted file from an earlier run cannot mix
				// with the new output.
				if (!cachFile.exists()){
					cachFile.createNewFile();
				}else {
					cachFile.delete();
					cachFile.createNewFile();
				}

				File f = new File(encryptionFileList.get(i));

				server.copy(f, cachFile, password);
				// The encrypted copy is deleted only after DesUtils.copy returns; if copy throws,
				// the catch skips the delete and the file stays.
				boolean deleteState = FileManage.deleteFile(encryptionFileList.get(i));

				Log.v("删除文件", encryptionFileList.get(i) + "---" + deleteState);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	//读取解密后的文件并保存到数据库
	public void readDecryptionFiles(ProgressDialog dialog) {
		BufferedReader bufReader;
		readDecryptionOk = false;

		try {
			// The dialog now counts files instead of bytes, one step per imported file.
			dialog.setMax(decryptionFileList.size());
			dialog.setProgress(0);
			int progress = 0;
			// The delete on tbl_contacts is issued once, before any file is read, not once per
			// file.
			Location_DBHelper.getDBHelper().delete("tbl_contacts", "");
			int decryptSize = decryptionFileList.size();
			for (int i = 0; i < decryptSize; i++) {
				StringBuilder result = new StringBuilder();
				bufReader = new BufferedReader(new FileReader(
						decryptionFileList.get(i)));
				String read;
				// Lines are joined without separators, which is harmless for JSON where line
				// breaks are only whitespace.
				while ((read = bufReader.readLine()) != null) {
					result = result.append(read);
				}
				bufReader.close();
				JSONObject jsonObject = new JSONObject(result.toString());
				JSONArray jsonArray = jsonObject.getJSONArray("data");
				List<Contacts> contactsList = new ArrayList<Contacts>();
				for (int j = 0; j < jsonArray.length(); j++) {
					Contacts c = new Contacts();
					JSONObject jsonO = jsonArray.getJSONObject(j);
					c.setCellphone(jsonO.getString("mobile"));
					c.setCompany(jsonO.getString("company"));
					c.setDepartment(jsonO.getString("dept"));
					c.setEmail(jsonO.getString("email"));
					c.setName(jsonO.getString("name"));
					c.setPosition(jsonO.getString("position"));
					c.setTelephone(jsonO.getString("telephone"));
					c.setWorknumber(jsonO.getString("worknumber"));
					// The image path is set to "1" here rather than read from the file;
					// SaveImgPathToWorkNumber fills the real paths afterwards.
					c.setPath("1");
					c.setUserId(userId);
					c.setAddress(jsonO.optString("address"));
					c.setCompanyordept(jsonO.optString("companyordept"));
					contactsList.add(c);
				}
				// Each file is inserted and its decrypted copy deleted before the next file is
				// read, so an exception midway leaves the earlier files imported.
				ContactsDBService.insterContactsTblInfo(contactsList);
				boolean result1 = FileManage.deleteFile(decryptionFileList.get(i));
				System.out.println("删除文件" + result1);
				progress++;
				dialog.setProgress(progress);
				// The completion flag is set only after the last file: with three files it is set
				// at index 2. An empty list skips the loop, leaves the flag untouched and still
				// marks the import as successful.
				if (i == decryptSize - 1){
					Log.v("ContactsDataMgr","示例公司名录数据保存完成");
					Utils.setContactsDownLoadCompleteFlag(true);
				}
			}
			readDecryptionOk = true;

		} catch (Exception e) {
			e.printStackTrace();
			// Any exception clears the flag, so the next queryDataPackageInfo sees the import as
			// unfinished and asks the server again.
			Utils.setContactsDownLoadCompleteFlag(false);
		}

	}

	/**
	 * 搜索同事：姓名 工号 手机号码 拼音
	 * */
	public List<Contacts> searchForColleagues(String condition) {
		List<Contacts> contacts = new ArrayList<Contacts>();

		String pinyin = "";
		for (int i = 0; i < condition.length(); i++) {
			// Builds a loose pinyin pattern: "zs" becomes "%z%s" and, with the trailing "%",
			// matches any pinyin holding z then s in order with anything between.
			pinyin += "%" + condition.charAt(i);
		}
		// 转义单引号，防止SQL注入
		pinyin = pinyin.replace("'", "''");
		// Single quotes are doubled in both values because they are spliced into the quoted SQL
		// literals below.
		condition = condition.replace("'", "''");
		// Name, work number and cellphone match any substring; an empty condition turns every
		// pattern into "%" and returns all of the user's colleagues.
		contacts = ContactsDBService.getColleaguesInfoList("where USERID='"+userId+"' "
				+ "and (NAME like '%"+condition+"%' or WORKNUMBER like '%"
				+condition+"%' or cellphone like '%"+condition+"%' or PINYIN like '"
				+pinyin+"%')");

		return contacts;
	}
	
	public List<Contacts> searchForBsteelColleagues(String condition){
				List<Contacts> contacts = new ArrayList<Contacts>();

				String pinyin = "";
				for (int i = 0; i < condition.length(); i++) {
					pinyin += "%" + condition.charAt(i);
				}
				// 转义单引号，防止SQL注入
				pinyin = pinyin.replace("'", "''");
				condition = condition.replace("'", "''");
				// Unlike searchForColleagues, this searches the contacts table, needs the work
				// number to match exactly and does not look at cellphone.
				contacts = ContactsDBService.getContactsInfoList("where USERID='"+userId+"' "
						+ "and (NAME like '%"+condition+"%' or WORKNUMBER='"
						+condition+"' or PINYIN like '"
						+pinyin+"%')");

				return contacts;
	}
	
	public void getContactsBySortLetter(String sortLetter) {
		// Runs on the caller's thread and replaces dataList with a new list rather than refilling
		// the old one.
		dataList = ContactsDBService
				.getContactsInfoList(" where SORTLETTER='" + sortLetter+"' and USERID='"+userId+"'");
	}
	
	public boolean saveImgPath(String workNumber, String imgPath) {
		Map<String, String> updateFileds = new HashMap<String, String>();
		updateFileds.put("IMGPATH", imgPath);

		boolean isWK1;
		
		boolean isWK2;
		boolean isWK3;
		
		// The same image path is written to the colleagues, image path and contacts tables for
		// this user and work number.
		isWK1 = ContactsDBService.updateColleaguesInfo(updateFileds," where USERID='"+userId+"' and WORKNUMBER='" +workNumber+"'");
		
		isWK2 = ContactsDBService.updateContactsImgpathInfo(updateFileds," where USERID='"+userId+"' and WORKNUMBER='" +workNumber+"'");
		isWK3 = ContactsDBService.updateContactsInfo(updateFileds," where USERID='"+userId+"' and WORKNUMBER='" +workNumber+"'");
		
		// Succeeds if any one of the three updates reports success: false, false, true still
		// returns true.
		if(!isWK1 && !isWK2 && !isWK3){
			return false;
		}else{
			return true;
		}
	}

	public void updateContactsSearchCache(){
			 //更新名录搜索缓存
		 ContactsSearchCacheDataMgr dataMgr = new ContactsSearchCacheDataMgr();
		 //获取所有搜索缓存数据
		 List<Contacts> list =dataMgr.getAllSearchCacheList();
		 for(int i=0;list!=null && i<list.size();i++){
			 Contacts contacts = list.get(i);
			 try {
				queryContactsByWorkNumber(contacts.getWorknumber(), "1", "1", new NetCallBack() {
						
						@Override
						public void onSucess(Object response) {
							List<Contacts> list = (List<Contacts>)response;
							if(list!=null && list.size()>0){
									Contacts contact = list.get(0);
									/** 更新搜索缓存对应的名录联系人信息 */
									dataMgr.updateContactsSearchCache(contact);			
							}
						}
						
						@Override
						public void onFail(AppErr err) {
							
						}
					});
			} catch (Exception e) {
			}
		 }
	}

	public class ContractHandler extends Handler {
		/**
		 * Called on the looper of the thread that created the handler; each case hands the result
		 * of a worker thread to ContactsAct or to the next step of the package chain.
		 */
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case OBTAINDATAFAIL:
				fragment.getColleaguesInfoFail();
				break;
			case QUERYDATAPACKAGEINFO:
				fragment.downDataPackageInfo();
				break;
			case DOWNLOADFAIL:
				fragment.downLoadFail();
				break;
			case UNFILE_FAIL:
				fragment.unZipFail();
				break;
			case DOWNLOADSUCESS:
				// A finished download, or a local zip that still needs importing, leads to
				// fetching the key before anything is extracted.
				getPassword();
				break;
			case UNFILE_SUCCESS:
				fragment.unZipSuccess();
				// The fragment is told first; the image path copy then runs on its own thread.
				saveImgPathToWorkNumber();
				break;
			case NOSDCARD:
				fragment.noSDcard();
				break;
			case PWDISOK:
				fragment.downLoadSuccess();
				break;
			case PWDISFAIL:
				fragment.getPasswordFail();
				break;
			case QUERYCOLLEAGUES:
				fragment.setColleaguesView();
				break;
			case NONEEDUPDATE:
				fragment.noNeedToUpdate();
				break;
			case REFRESHCOMPLETE:
				fragment.bsteelColleaguesRefreshComplete();
				break;
			case ORGANIZATION_QUERY_SUCCESS:
				fragment.queryContactsByCompanyAndDept_Success();
				break;
			case ORGANIZATION_QUERY_FAIL:
				fragment.queryContactsByCompanyAndDept_Fail();
				break;
			default:
				break;
			}
		}
	}

	/**
	 * 根据工号分页查询通讯录
	 * @param workNumber 工号
	 * @param currentPage 当前页
	 * @param limit 每页记录条数
	 * @param listener
	 */
	public void queryContactsByWorkNumber(String workNumber,String currentPage,String limit,final NetCallBack listener){
		// The request wraps the query map under "data" next to the user id, login token and
		// systemType; name and mobile are left empty so only the work number filters, and the
		// listener receives a parsed List of Contacts.
		String namespace = "http://handSmart.com";
		String method = "getEmployees";
		String url = ConstantData.TXL_GETEMPLOYEES_URL;
		Gson gson = new Gson();
		Map<String, Object> map1 = new HashMap<String, Object>();
		map1.put("name", "");
		map1.put("worknumber", workNumber);
		map1.put("mobile", "");
		map1.put("currentPage", currentPage);		
		map1.put("limit", limit);
		map1.put("user", Utils.getUserId(ExitApplication.context));
		map1.put("systemType", ConstantData.getSystemType());
		
		Map<String, Object> map = new HashMap<>();
		map.put("data", map1);
		map.put("workNumber", Utils.getUserId(ExitApplication.context));
		map.put("token", Utils.getLoginToken());
		map.put("systemType", ConstantData.getSystemType());
		
		NetEngine.getInstance().send(namespace, method, url, gson.toJson(map), new NetCallBack() {
			
			@Override
			public void onSucess(Object response) {
				List<Contacts> cachList = new ArrayList<Contacts>();
				JSONObject json = null;
				JSONArray jsonArray = null;
				try {
					// The response is cast to JSONObject, so this parsing expects NetEngine to
					// deliver parsed JSON on success.
					json = (JSONObject)response;
					jsonArray = json.getJSONArray("data");
					
					for (int i = 0; i < jsonArray.length(); i++) {
						Contacts c = new Contacts();
						JSONObject jsonO = jsonArray.getJSONObject(i);
						c.setCellphone(jsonO.getString("mobile"));
						c.setCompany(jsonO.getString("company"));
						c.setDepartment(jsonO.getString("dept"));
						c.setEmail(jsonO.getString("email"));
						c.setName(jsonO.getString("name"));
						c.setPosition(jsonO.getString("position"));
						c.setTelephone(jsonO.getString("telephone"));
						c.setWorknumber(jsonO.getString("worknumber"));
						c.setPath(jsonO.getString("photopath"));
						c.setUserId(userId);
						c.setAddress(jsonO.optString("address"));
						c.setCompanyordept(jsonO.optString("companyordept"));
						
						cachList.add(c);
					}
					listener.onSucess(cachList);
				} catch (JSONException e) {
					e.printStackTrace();
					listener.onFail(new AppErr().setErrMsg("获取数据异常，请稍后再试"));
				}
			}
			
			@Override
			public void onFail(AppErr err) {
				listener.onFail(err);
			}
		});
	}
	
	
	/**
	 * 根据姓名、工号或手机号码模糊查询名录联系人
	 * */
	public void queryContactsByCompanyAndDept(String condition,String currentPage,String limit,final NetCallBack listener) {
			
			// 命名空间 方法名称 调用地址
			String namespace = "http://handSmart.com";
			// Sends the same condition as name, work number and mobile, so the server may match it
			// on any of them; results go to the listener as a list and dataList is left alone.
			String method = "getEmployees";
			String url = ConstantData.TXL_GETEMPLOYEES_URL;
			Gson gson = new Gson();
			Map<String, Object> map1 = new HashMap<String, Object>();
			map1.put("name", condition);
			map1.put("worknumber", condition);
			map1.put("mobile", condition);
			map1.put("currentPage", currentPage);		
			map1.put("limit", limit);
			map1.put("user", Utils.getUserId(ExitApplication.context));
			map1.put("systemType", ConstantData.getSystemType());
			
			Map<String, Object> map = new HashMap<>();
			map.put("data", map1);
			map.put("workNumber", Utils.getUserId(ExitApplication.context));
			map.put("token", Utils.getLoginToken());
			map.put("systemType", ConstantData.getSystemType());
			
			NetEngine.getInstance().send(namespace, method, url, gson.toJson(map), new NetCallBack() {
				
				@Override
				public void onSucess(Object response) {
					List<Contacts> cachList = new ArrayList<Contacts>();
					JSONObject json = null;
					JSONArray jsonArray = null;
					try {
						json = (JSONObject)response;
						jsonArray = json.getJSONArray("data");
						
						for (int i = 0; i < jsonArray.length(); i++) {
							Contacts c = new Contacts();
							JSONObject jsonO = jsonArray.getJSONObject(i);
							c.setCellphone(jsonO.getString("mobile"));
							c.setCompany(jsonO.getString("company"));
							c.setDepartment(jsonO.getString("dept"));
							c.setEmail(jsonO.getString("email"));
							c.setName(jsonO.getString("name"));
							c.setPosition(jsonO.getString("position"));
							c.setTelephone(jsonO.getString("telephone"));
							c.setWorknumber(jsonO.getString("worknumber"));
							c.setPath(jsonO.getString("photopath"));
							c.setUserId(userId);
							c.setAddress(jsonO.optString("address"));
							c.setCompanyordept(jsonO.optString("companyordept"));
							
							cachList.add(c);
						}
						listener.onSucess(cachList);
					} catch (JSONException e) {
						e.printStackTrace();
						listener.onFail(new AppErr().setErrMsg("获取数据异常，请稍后再试"));
					}
				}
				
				@Override
				public void onFail(AppErr err) {
					listener.onFail(err);
				}
			});
		}
	
	/**
	 * 根据公司名称和部门名称查询名录联系人
	 * */
	public void queryContactsByCompanyAndDept(String companyName, String deptName,
			final NetCallBack listener) {
			
			// 命名空间 方法名称 调用地址
			String namespace = "http://handSmart.com";
			String method = "getEmployees";
			String url = ConstantData.TXL_GETEMPLOYEES_URL;
			// A hand-built single-quoted JSON string, without the token and user wrapper the
			// Gson-based requests add.
			String queryString = "{'data':{'company':'"+companyName+"','dept':'"+deptName+"','user':'"+Utils.getUserId(ExitApplication.context)+"','systemType':'GTX'}}";
			
			NetEngine.getInstance().send(namespace, method, url, queryString, new NetCallBack() {
				
				@Override
				public void onSucess(Object response) {
					// dataList is cleared only once a reply arrives, so on failure the previous
					// contents stay.
					dataList.clear();
					List<Contacts> cachList = new ArrayList<Contacts>();
					JSONObject json = null;
					JSONArray jsonArray = null;
					try {
						json = (JSONObject)response;
						jsonArray = json.getJSONArray("data");
						
						for (int i = 0; i < jsonArray.length(); i++) {
							Contacts c = new Contacts();
							JSONObject jsonO = jsonArray.getJSONObject(i);
							c.setCellphone(jsonO.getString("mobile"));
							c.setCompany(jsonO.getString("company"));
							c.setDepartment(jsonO.getString("dept"));
							c.setEmail(jsonO.getString("email"));
							c.setName(jsonO.getString("name"));
							c.setPosition(jsonO.getString("position"));
							c.setTelephone(jsonO.getString("telephone"));
							c.setWorknumber(jsonO.getString("worknumber"));
							c.setPath(jsonO.getString("photopath"));
							c.setUserId(userId);
							c.setAddress(jsonO.optString("address"));
							c.setCompanyordept(jsonO.optString("companyordept"));
							dataList.add(c);
							cachList.add(c);
						}
						//保存查询到的联系人信息到数据库
						if(cachList.size()!=0){
							ContactsDBService.insterContactsTblInfo_organization(cachList);
						}
						listener.onSucess(null);
					} catch (JSONException e) {
						e.printStackTrace();
						listener.onFail(new AppErr().setErrMsg("获取数据异常，请稍后再试"));
					}
				}
				
				@Override
				public void onFail(AppErr err) {
					listener.onFail(err);
				}
			});
		}
		
	/**
	 * 查询同事信息
	 * */
	public void queryColleagues(final NetCallBack listener) {
				
				// 命名空间 方法名称 调用地址
				String namespace = "http://handSmart.com";
				// The user id is nested as data.strJson.userId, the same shape
				// QueryColleaguesRunnable builds by hand, plus the token wrapper.
				String method = "queryColleagues";
				String url = ConstantData.TXL_QUERYCOLLEAGUES_URL;
				Gson gson = new Gson();
				Map<String, Object> map1 = new HashMap<String, Object>();
				map1.put("userId", userId);
				
				Map<String, Object> map2 = new HashMap<>();
				map2.put("strJson", map1);
				
				Map<String, Object> map = new HashMap<>();
				map.put("data", map2);
				map.put("workNumber", Utils.getUserId(ExitApplication.context));
				map.put("token", Utils.getLoginToken());
				map.put("systemType", ConstantData.getSystemType());
				
				NetEngine.getInstance().send(namespace, method, url, gson.toJson(map), new NetCallBack() {
					
					@Override
					public void onSucess(Object response) {
						// dataList is cleared only once a reply arrives; the catch below covers
						// any exception, not just JSON errors.
						dataList.clear();
						JSONObject json = null;
						JSONArray jsonArray = null;
						try {
							json = (JSONObject)response;
							jsonArray = json.getJSONArray("data");
							
							for (int i = 0; i < jsonArray.length(); i++) {
								Contacts c = new Contacts();
								JSONObject jsonO = jsonArray.getJSONObject(i);
								c.setCellphone(jsonO.getString("mobile"));
								c.setCompany(jsonO.getString("company"));
								c.setDepartment(jsonO.getString("dept"));
								c.setEmail(jsonO.getString("email"));
								c.setName(jsonO.getString("name"));
								c.setPosition(jsonO.getString("position"));
								c.setTelephone(jsonO.getString("telephone"));
								c.setWorknumber(jsonO.getString("worknumber"));
								c.setPath(jsonO.getString("photopath"));
								c.setUserId(userId);
								c.setAddress(jsonO.optString("address"));
								c.setCompanyordept(jsonO.optString("companyordept"));
								dataList.add(c);
							}
							//保存查询到的同事信息到数据库
							ContactsDBService.insterColleaguesTblInfo(dataList);
							// Passes on the raw response object rather than the parsed list; the
							// parsed colleagues are in dataList and the colleagues table.
							listener.onSucess(response);
						} catch (Exception e) {
							e.printStackTrace();
							listener.onFail(new AppErr().setErrMsg("获取数据异常，请稍后再试"));
						}
					}
					
					@Override
					public void onFail(AppErr err) {
						listener.onFail(err);
					}
				});
			}
	
	/****************************************************************************************聊天模块*/
	public static void chat(Context context,View v,Contacts contact,PopupWindow popupWindow) {
	}
	
	//发起聊天
	public static void chat(Context context,View v,Contacts contact) {
	}
	
	/**
	 * 删除团体存储的信息
	 * */
	public void delete() {
		// Clears the organization colleague data read by the parent-id queries above.
		OrganizationColleagueDBService.deleteContacts();
	}
}
