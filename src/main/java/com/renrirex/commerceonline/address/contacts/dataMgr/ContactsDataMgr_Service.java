/*
 * Keeps one user's contact data in step with a server. A colleague list fetched from a web service
 * is stored as path "0" rows. A versioned directory package is checked, downloaded as a zip,
 * unpacked, decrypted with a key fetched separately, and loaded as path "1" rows. The package flow
 * is a chain where each step starts the next on success: package info fills the URL and version
 * fields, the download saves the version-named zip, the key request fills password, and unZip runs
 * UnZIP, decryptionFiles and readDecryptionFiles in that order over the two shared file lists.
 * Search, lookup and image-path methods work on local tables filtered by the userId read at
 * construction.
 */
package com.renrirex.commerceonline.address.contacts.dataMgr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.renrirex.commerceonline.address.DesUtils;
import com.renrirex.commerceonline.address.FileManage;
import com.renrirex.commerceonline.address.contacts.entity.Contacts;
import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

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

/** 常用同事信息管理 */
public class ContactsDataMgr_Service {
	/**
	 * Checked between chunks of the download loop; setting it false from another thread stops the
	 * copy, and the partial file is then deleted instead of renamed.
	 */
	public boolean isDownLoad = true;
	/**
	 * Both filled from the package-info reply; the version also becomes the local zip's file name,
	 * which is how a later run learns what it already has.
	 */
	private String handSmartDownloadURL;
	private String handSmartPackageVersion;
	/**
	 * Key from the getPackageKey reply, handed to DesUtils.copy for every unpacked file; null
	 * until that reply has been parsed.
	 */
	private String password;
	private Context mContext;
	private String userId;
	public static ContactsDataMgr_Service self;
	/**
	 * Replaced whole by getContactsBySortLetter or setDataList; the local list of the same name in
	 * QueryColleaguesRunnable does not touch it.
	 */
	private List<Contacts> dataList = new ArrayList<Contacts>();
	public static final int OBTAINDATAFAIL = 1;
	public static final int QUERYCOLLEAGUES = 2;// 查询同事
	public static final int QUERYDATAPACKAGEINFO = 3;// 查询最新的文件包信息
	public static final int DOWNLOADFAIL = 4;// 下载文件包失败
	public static final int DOWNLOADSUCESS = 5;// 下载文件包成功
	public static final int UNFILE_SUCCESS = 6;// 解压文件成功
	public static final int UNFILE_FAIL = 7;// 解压文件失败
	public static final int NOSDCARD = 8;// 没有内存卡
	public static final int PWDISOK = 9;// 拿到密码
	public static final int PWDISFAIL = 10;// 未拿到密码
	public static final int NONEEDUPDATE = 11;// 无需更新
	public static final int REFRESHCOMPLETE = 12;// 常用联系人刷新完毕
	public static final int ORGANIZATION_QUERY_SUCCESS = 13;// 组织通讯录接口请求成功
	public static final int ORGANIZATION_QUERY_FAIL = 14;// 组织通讯录接口请求失败
	/**
	 * Filled by UnZIP with every extracted entry path, directories included, and cleared at the
	 * start of each UnZIP.
	 */
	private List<String> encryptionFileList = new ArrayList<String>();// 解压后需要解密的文件（加密文件）
	/**
	 * Decrypted copies in the same order as encryptionFileList; readDecryptionFiles loads each one
	 * and then deletes it.
	 */
	private List<String> decryptionFileList = new ArrayList<String>();// 已解密的文件

	public ContactsDataMgr_Service(Context context) {
		this.mContext = context;
		// Read once, so every query and update of this instance uses the user who was current when
		// it was built.
		this.userId = Utils.getUserId(mContext);
	}

	/**
	 * Only colleague-table rows whose USERID equals this instance's user.
	 */
	public List<Contacts> getColleaguesList() {
		List<Contacts> colleaguesList = new ArrayList<Contacts>();

		colleaguesList = ContactsDBService.getColleaguesInfoList(" where USERID="
				+ "'" + userId + "'");
		return colleaguesList;
	}

	public List<Contacts> getDataList() {
		return this.dataList;
	}

	public void setDataList(List<Contacts> dataList) {
		this.dataList = dataList;
	}

	/**
	 * Makes the calling thread a looper thread and runs the query there; Looper.prepare throws if
	 * the thread already has a looper, and Looper.loop does not return until that looper is quit.
	 */
	public void queryColleagues() {

		Looper.prepare();

		Handler handler = new Handler();
		Runnable r = new QueryColleaguesRunnable();
		handler.post(r);

		Looper.loop();
	}

	public void queryColleagues_Refresh() {
		new Thread(new QueryColleaguesRunnable()).start();
	}

	/**
	 * Starts the same package-info chain as queryDataPackageInfo on a new thread.
	 */
	public void queryContacts_Refresh() {
		new Thread(new QueryDataPackageInfoRunnable()).start();
	}

	/** 查询数据包版本信息 */
	public void queryDataPackageInfo() {
		new Thread(new QueryDataPackageInfoRunnable()).start();
	}

	/**
	 * Reached from the package-info thread, which gets its own looper here and stays in
	 * Looper.loop after the download runnable has run.
	 */
	public void downLoadDataPackageInfo() {
		Looper.prepare();

		Handler handler = new Handler();
		Runnable r = new DownLoadDataPackageInfoRunnable();
		handler.post(r);

		Looper.loop();
	}

	/**
	 * Runs the key request on a new thread, so the download thread does not wait for it.
	 */
	public void getPassword() {
		new Thread(new GetPasswordRunnable()).start();
	}

	/**
	 * Reached from the key-request thread, which gets a looper here and runs the unpacking on it.
	 */
	public void unZip() {

		Looper.prepare();

		Handler handler = new Handler();
		Runnable r = new UnZipRunnable();
		handler.post(r);

		Looper.loop();
	}

	/**
	 * Maps each element of the reply's "data" array to a Contacts with path "0" and this userId,
	 * then stores the list with one insterColleaguesTblInfo call. A missing required key such as
	 * "mobile" throws JSONException and drops the whole batch. "address" and "companyordept" use
	 * optString and come out empty when absent.
	 */
	public class QueryColleaguesRunnable implements Runnable {

		@Override
		public void run() {
			List<Contacts> dataList = new ArrayList<Contacts>();
			String namespace = "http://handSmart.com";
			String method = "queryColleagues";
			String URL = ConstantData.TXL_QUERYCOLLEAGUES_URL;
			WebServiceRequest ws = new WebServiceRequest();
			// Sent as the "data" parameter; for userId u1 the body is
			// {'data':{'strJson':{'userId':'u1'}}}.
			String[] strs1 = new String[] {
					"data",
					"{'data':{'strJson':{'userId':'"
							+ ContactsDataMgr_Service.this.userId + "'}}}" };
			List<String[]> list = new ArrayList<String[]>();
			list.add(strs1);
			String obj = (String) ws
					.CallWebService(method, namespace, list, URL);
			try {
				JSONObject json = new JSONObject(obj);
				JSONArray jsonArray = json.getJSONArray("data");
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
					c.setPath("0");
					c.setUserId(ContactsDataMgr_Service.this.userId);
					c.setAddress(jsonO.optString("address"));
					c.setCompanyordept(jsonO.optString("companyordept"));
					dataList.add(c);
				}

				// Runs only after every element has parsed, so a bad element leaves the table
				// unchanged.
				ContactsDBService.insterColleaguesTblInfo(dataList);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/** 查询数据包版本信息线程 */
	public class QueryDataPackageInfoRunnable implements Runnable {
		/**
		 * Compares the server version with the name of the zip kept on disk. A differing version,
		 * including no zip at all, starts a download. An equal version re-runs the key request and
		 * import only when the completion flag is false, which is the case after an import that
		 * never reached its last file.
		 */
		@Override
		public void run() {
			String namespace = "http://handSmart.com";
			String method = "queryDataPackageInfo";
			String URL = ConstantData.TXL_QUERYDATAPACKAGEINFO_URL;
			WebServiceRequest ws = new WebServiceRequest();
			String[] strs1 = new String[] {
					"data",
					"{'data':{'strJson':{'userId':'"
							+ ContactsDataMgr_Service.this.userId + "'}}}" };
			List<String[]> list = new ArrayList<String[]>();
			list.add(strs1);
			String obj = (String) ws
					.CallWebService(method, namespace, list, URL);
			try {
				JSONObject json = new JSONObject(obj);
				ContactsDataMgr_Service.this.handSmartDownloadURL = json
						.getString("handSmartDownloadURL");
				ContactsDataMgr_Service.this.handSmartPackageVersion = json
						.getString("handSmartPackageVersion");
				// localVersion stays empty if no .zip is found, and it never equals a non-empty
				// server version.
				String filePath = FileManage.getContactsFileDir();
				String localVersion = "";
				File f = new File(filePath);
				// 首次运行，从未下载过此文件
				if (!f.exists()) {
					ContactsDataMgr_Service.this.downLoadDataPackageInfo();
					// 软件并非首次运行,查找指定文件
				} else {
					File[] files = f.listFiles();
					// 遍历所有文件，找到zip包，获取文件名，从而获取版本号
					for (File file : files) {
						String filePathStr = file.getAbsolutePath();
						// The version is the file name between the last "/" and ".zip", e.g.
						// .../v20.zip gives "v20"; when several zips are present, the one listed
						// last wins.
						if (filePathStr.contains(".zip")) {
							int lastSplit = filePathStr.lastIndexOf("/");
							int endType = filePathStr.lastIndexOf(".zip");
							localVersion = filePathStr.substring(
									lastSplit + 1, endType);
						}
					}
					if (!localVersion
							.equals(ContactsDataMgr_Service.this.handSmartPackageVersion)) {
						ContactsDataMgr_Service.this.downLoadDataPackageInfo();
					} else {
						// The flag is set to true only by readDecryptionFiles after it has
						// processed its last file.
						boolean result = Utils.getContactsDownLoadCompleteFlag();
						if (!result) {
							ContactsDataMgr_Service.this.getPassword();
						}
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Streams the package into cach.temp in the contacts directory, renames it to <version>.zip so
	 * the next version check finds it, and then starts the key request. Without an SD card nothing
	 * happens, and any exception ends the chain after a stack trace.
	 */
	public class DownLoadDataPackageInfoRunnable implements Runnable {
		@Override
		public void run() {
			if (BaseTools.hasSdCard()) {
				try {
					String filePath = FileManage.getContactsFileDir()
							+ "cach.temp";
					URL mUrl = new URL(
							ContactsDataMgr_Service.this.handSmartDownloadURL);
					URLConnection conn = mUrl.openConnection();
					conn.getContentLength();
					System.out.println("文件长度" + conn.getContentLength());

					File f = new File(filePath);
					// A temp file left by an interrupted run is deleted first, so the new download
					// starts from an empty file.
					if (!f.exists()) {
						FileManage.createDipPath(filePath);
					} else {
						f.delete();
						FileManage.createDipPath(filePath);
					}
					InputStream is = conn.getInputStream();
					byte[] b = new byte[1024];
					int len;
					OutputStream os = new FileOutputStream(filePath);
					// Copies in 1 KB chunks until end of stream or until isDownLoad turns false.
					while ((len = is.read(b)) != -1 && isDownLoad) {
						os.write(b, 0, len);
					}
					os.close();
					is.close();
					File file = new File(filePath);
					// A cancelled download is removed here, so only a fully copied stream is
					// renamed to a version name.
					if (!isDownLoad) {
						file.delete();
						return;
					}
					file.renameTo(new File(FileManage.getContactsFileDir()
							+ ContactsDataMgr_Service.this.handSmartPackageVersion
							+ ".zip"));
					ContactsDataMgr_Service.this.getPassword();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/** 提取智能名录数据包密码 */
	public class GetPasswordRunnable implements Runnable {
		/**
		 * Sends a fixed systemType, stores data.password from the reply, and calls unZip on this
		 * same thread. A reply without those keys throws JSONException, and the chain stops before
		 * any unzip.
		 */
		@Override
		public void run() {
			String namespace = "http://idrMonitoringPlatform.com";
			String method = "getPackageKey";
			String URL = ConstantData.TXL_GETPACKAGEKEY_URL;
			WebServiceRequest ws = new WebServiceRequest();
			String[] strs1 = new String[] { "data",
					"{'data':{'systemType':'ZSMJYGB_ios'}}" };
			List<String[]> list = new ArrayList<String[]>();
			list.add(strs1);
			String obj = (String) ws
					.CallWebService(method, namespace, list, URL);
			try {
				JSONObject json = new JSONObject(obj);
				JSONObject pdJson = json.getJSONObject("data");
				ContactsDataMgr_Service.this.password = pdJson
						.getString("password");
				ContactsDataMgr_Service.this.unZip();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/** 解压数据包并把结果写入本地数据库 */
	public class UnZipRunnable implements Runnable {
		/**
		 * Unpacks <version>.zip into the cach/ subfolder of the contacts directory. Only a
		 * successful unpack goes on to decrypting and loading, in that order, because
		 * readDecryptionFiles reads the list that decryptionFiles fills.
		 */
		@Override
		public void run() {

			boolean zipRresult = ContactsDataMgr_Service.this.UnZIP(
					FileManage.getContactsFileDir()
							+ ContactsDataMgr_Service.this.handSmartPackageVersion
							+ ".zip", FileManage.getContactsFileDir()
							+ "cach/");
			if (zipRresult) {
				Log.v("Log", "读取解压文件");
				ContactsDataMgr_Service.this.decryptionFiles();
				ContactsDataMgr_Service.this.readDecryptionFiles();
			}
		}
	}

	/** 为智能名录person索引表增加图片字段(imgpath) */
	public void saveImgPathToWorkNumber() {
		// Returns at once; the two table steps run in order on the new thread, both for this
		// userId.
		new Thread(new SaveImgPathToWorkNumber()).start();
	}

	/** 为智能名录person索引表增加图片字段(imgpath) */
	public class SaveImgPathToWorkNumber implements Runnable {
		@Override
		public void run() {
			// 人员照片
			System.out.println("添加宝钢名录工号列表到本地表");
			ContactsDBService.insterContactsImgpathTblInfo(userId);
			System.out.println("复制宝钢名录图片对应表的数据至宝钢名录表");
			ContactsDBService.copyContactsImgPathInformation(userId);
		}
	}

	/** 解压zip包 */
	public boolean UnZIP(String sourceFileName, String desDir) {
		// Any I/O or zip error returns false; entries written before the error stay on disk and
		// stay in encryptionFileList.
		boolean result = true;
		this.encryptionFileList.clear();
		try {
			ZipFile zipFile = new ZipFile(new File(sourceFileName));
			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			byte[] buffer = new byte[2048];
			// Canonical destination with a trailing separator; an entry such as "../x" resolves
			// outside it, fails the prefix test, and is skipped, neither written nor listed.
			String canonicalDesDir = new File(desDir).getCanonicalPath()
					+ File.separator;
			while (entries.hasMoreElements()) {
				ZipEntry zipEntry = entries.nextElement();
				// Entry names are appended directly to desDir, so desDir must end with "/", as
				// "cach/" does.
				File f = new File(desDir + zipEntry.getName());
				if (!f.getCanonicalPath().startsWith(canonicalDesDir)) {
					continue;
				}
				this.encryptionFileList.add(desDir + zipEntry.getName());
				if (zipEntry.isDirectory()) {
					f.mkdirs();
				} else {
					// Creates parent folders for entries whose directory entry is missing or comes
					// later in the archive.
					if (!f.getParentFile().exists()) {
						f.getParentFile().mkdirs();
					}
					OutputStream outputStream = new FileOutputStream(f);
					InputStream inputStream = zipFile.getInputStream(zipEntry);
					for (int len = 0; (len = inputStream.read(buffer)) > 0;) {
						outputStream.write(buffer, 0, len);
					}
					inputStream.close();
					outputStream.close();
				}
			}
			zipFile.close();
		} catch (FileNotFoundException e) {
			result = false;
			e.printStackTrace();
		} catch (ZipException e) {
			result = false;
			e.printStackTrace();
		} catch (IOException e) {
			result = false;
			e.printStackTrace();
		}
		return result;
	}

	/** 解密方法 */
	public void decryptionFiles() {
		// Writes each extracted file's decrypted copy under its base name straight into the
		// contacts directory, so subfolders are flattened, e.g. cach/a/p.txt becomes <dir>p.txt,
		// and then deletes the encrypted file. The path is recorded before copying, so a file
		// whose copy fails still reaches readDecryptionFiles. Each file's exception is caught on
		// its own, so the remaining files are still processed.
		this.decryptionFileList.clear();
		for (int i = 0; i < this.encryptionFileList.size(); i++) {
			DesUtils desUtils = new DesUtils();
			int lastSplit = this.encryptionFileList.get(i).lastIndexOf("/");
			String fileName = this.encryptionFileList.get(i).substring(
					lastSplit + 1);
			try {
				String filePath = FileManage.getContactsFileDir() + fileName;
				Log.v("解密后的文件路径", filePath);
				this.decryptionFileList.add(filePath);

				// Any existing copy is replaced by a new empty file before DesUtils.copy writes
				// into it.
				File cachFile = new File(filePath);
				if (!cachFile.exists()) {
					cachFile.createNewFile();
				} else {
					cachFile.delete();
					cachFile.createNewFile();
				}
				File f = new File(this.encryptionFileList.get(i));
				desUtils.copy(f, cachFile, this.password);
				boolean deleteState = FileManage
						.deleteFile(this.encryptionFileList.get(i));
				Log.v("删除文件", this.encryptionFileList.get(i) + "---"
						+ deleteState);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/** 把解密好的数据写入本地数据库 */
	public void readDecryptionFiles() {
		// For each decrypted file, joins its lines with no separator, parses the "data" array into
		// Contacts with path "1", inserts them, and deletes the file. Any exception stops the
		// whole loop, so later files stay unread and the completion flag stays unset.
		try {
			// Called with tbl_contacts and an empty condition before any file is read, so it has
			// already run even if the first file then fails.
			Location_DBHelper.getDBHelper().delete("tbl_contacts", "");
			for (int i = 0; i < this.decryptionFileList.size(); i++) {
				StringBuilder sb = new StringBuilder();
				BufferedReader br = new BufferedReader(new FileReader(
						this.decryptionFileList.get(i)));
				String line;
				while ((line = br.readLine()) != null) {
					sb.append(line);
				}
				br.close();
				JSONObject jsonO = new JSONObject(sb.toString());
				JSONArray jsonArray = jsonO.getJSONArray("data");
				List<Contacts> contactsList = new ArrayList<Contacts>();

				for (int j = 0; j < jsonArray.length(); j++) {
					Contacts c = new Contacts();
					JSONObject json = jsonArray.getJSONObject(j);
					c.setCellphone(json.getString("mobile"));
					c.setCompany(json.getString("company"));
					c.setDepartment(json.getString("dept"));
					c.setEmail(json.getString("email"));
					c.setName(json.getString("name"));
					c.setPosition(json.getString("position"));
					c.setTelephone(json.getString("telephone"));
					c.setWorknumber(json.getString("worknumber"));
					c.setPath("1");
					c.setUserId(this.userId);
					c.setAddress(json.optString("address"));
					c.setCompanyordept(json.optString("companyordept"));
					contactsList.add(c);
				}
				ContactsDBService.insterContactsTblInfo(contactsList);
				boolean result = FileManage
						.deleteFile(this.decryptionFileList.get(i));
				System.out.println("删除文件" + result);
				// Reached only when every file has loaded; an empty list never runs the body, so
				// the flag is not set.
				if (i == this.decryptionFileList.size() - 1) {
					Utils.setContactsDownLoadCompleteFlag(true);
				}
			}
		}

		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Name, work number and cellphone use substring matches on the colleague table. The pinyin
	 * pattern puts % before each typed character, e.g. "zs" becomes '%z%s%', which matches any
	 * PINYIN with a z followed later by an s.
	 */
	public List<Contacts> searchForColleagues(String s) {
		List<Contacts> colleaguesList = new ArrayList<Contacts>();
		String pinyin = "";
		for (int i = 0; i < s.length(); i++) {
			pinyin += ("%" + s.charAt(i));
		}
		// 转义单引号，避免拼接SQL出错
		String keyword = s.replace("'", "''");
		String pinyinKeyword = pinyin.replace("'", "''");
		colleaguesList = ContactsDBService
				.getColleaguesInfoList("where (NAME like " + "'%" + keyword + "%'"
						+ " or WORKNUMBER like " + "'%" + keyword + "%'" + " "
						+ "or cellphone like " + "'%" + keyword + "%'"
						+ " or PINYIN like " + "'" + pinyinKeyword + "%')"
						+ " and USERID=" + "'" + userId + "'");
		return colleaguesList;
	}

	/**
	 * Same as searchForColleagues but on the directory table: the work number must match exactly,
	 * and cellphone is not searched.
	 */
	public List<Contacts> searchForBsteelColleagues(String s) {
		List<Contacts> colleaguesList = new ArrayList<Contacts>();
		String pinyin = "";
		for (int i = 0; i < s.length(); i++) {
			pinyin += ("%" + s.charAt(i));
		}
		// 转义单引号，避免拼接SQL出错
		String keyword = s.replace("'", "''");
		String pinyinKeyword = pinyin.replace("'", "''");
		colleaguesList = ContactsDBService
				.getContactsInfoList("where (NAME like " + "'%" + keyword + "%'"
						+ " or WORKNUMBER=" + "'" + keyword + "'"
						+ " or PINYIN like " + "'" + pinyinKeyword + "%')"
						+ " and USERID=" + "'" + userId + "'");
		return colleaguesList;
	}

	/**
	 * Stores the result in dataList instead of returning it; read it back with getDataList.
	 */
	public void getContactsBySortLetter(String s) {
		this.dataList = ContactsDBService
				.getContactsInfoList(" where SORTLETTER=" + "'" + s + "'"
						+ " " + "and USERID=" + "'" + userId + "'");
	}

	/**
	 * Passes an empty condition, so this call itself adds no userId filter.
	 */
	public boolean isRecordExist() {
		return ContactsDBService.isRecordExistInContacts("");
	}

	/** 为byod人员增加图片路径(同通讯录) */
	public boolean saveImgPath(String workNumber, String imgPath) {
		// Writes IMGPATH for this user and work number into three tables, each updated
		// independently.
		boolean result;
		boolean result1;
		boolean result2;
		Map<String, String> updateFileds = new HashMap<String, String>();

		// 更新工号为"workNumber"的数据的图片(imgpath)
		updateFileds.put("IMGPATH", imgPath);

		// 更新接口联系人表
		result = ContactsDBService.updateColleaguesInfo(updateFileds,
				" where USERID=" + "'" + userId + "'" + " and WORKNUMBER="
						+ "'" + workNumber + "'");

		// 更新宝钢名录联系人对应图片表
		result1 = ContactsDBService.updateContactsImgpathInfo(updateFileds,
				" where USERID=" + "'" + userId + "'" + " and WORKNUMBER="
						+ "'" + workNumber + "'");

		// 更新宝钢名录联系人表
		result2 = ContactsDBService.updateContactsInfo(updateFileds,
				" where USERID=" + "'" + userId + "'" + " and WORKNUMBER="
						+ "'" + workNumber + "'");
		// True if at least one of the three updates reports success.
		return (result || result1 || result2);
	}
}
