/*
 * Keeps the local organization and colleague tables in step with the server, either from a whole
 * zipped data package or one branch at a time. queryDataPackageInfo starts a thread that asks the
 * web service for the package URL and version. When that version differs from the one Utils has
 * stored, a second thread downloads the zip, UnZIP extracts it, and readTxtFileContent parses it
 * into the database, saves the version and deletes the working directory. getOrganization instead
 * fetches one page of a branch through NetEngine and stamps the rows with that page, which the
 * query helpers later filter on.
 */
package com.renrirex.commerceonline.address.contacts.dataMgr;

import android.content.Context;
import android.util.Log;

import com.renrirex.commerceonline.address.FileManage;
import com.renrirex.commerceonline.address.contacts.entity.Contacts;
import com.renrirex.commerceonline.address.contacts.entity.Organization;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.NetEngine;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.ExitApplication;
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrganizationDataMgr {
	public final static String LIMIT="10";
	private Context mContext;
	private String txtFilePath;
	private static boolean searchFlag;

	/**
	 * Static, so it is shared by every instance and the constructor never resets it; callers push
	 * and pop levels with addOrgLevel and removeOrgLevel and empty it with clearAllOrgLevel.
	 */
	private static List<Organization> orgLevelList = new ArrayList<Organization>();
	/**
	 * Every constructor call replaces this list and the two below with fresh empty lists, so
	 * creating a new manager discards whatever earlier instances collected.
	 */
	private static List<String> parentIdList;//首次组织查询时候的parentId
	private static List<String> shortNameList;
	private static List<String> fullNameList;

	/**
	 * Written by the query thread and read later by readTxtFileContent on the download thread,
	 * which saves packageVersion only once the package has been stored.
	 */
	private static String downloadURL = "";
	private static String packageVersion = "";

	public static boolean isSearchFlag() {
		return searchFlag;
	}

	public static void setSearchFlag(boolean searchFlag) {
		OrganizationDataMgr.searchFlag = searchFlag;
	}

	public static List<Organization> getOrgLevelList() {
		return orgLevelList;
	}

	public static void addOrgLevel(Organization org) {
		orgLevelList.add(org);
	}

	public static void removeOrgLevel(Organization org) {
		orgLevelList.remove(org);
	}

	/**
	 * Removes by index rather than by object; an index outside the list makes List.remove throw
	 * IndexOutOfBoundsException.
	 */
	public static void removeOrgLevel(int poistion) {
		orgLevelList.remove(poistion);
	}

	public static void clearAllOrgLevel() {
		orgLevelList.clear();
	}

	public static List<String> getFullNameList() {
		return fullNameList;
	}

	public static List<String> getParentIdList() {
		return parentIdList;
	}

	public static List<String> getShortNameList() {
		return shortNameList;
	}

	public OrganizationDataMgr(Context context) {
		this.mContext = context;
		parentIdList = new ArrayList<String>();
		shortNameList = new ArrayList<String>();
		fullNameList = new ArrayList<String>();
	}

	
    /**
     * Returns at once; the outcome shows only through the stored package version and the rewritten
     * tables.
     */
    public void queryDataPackageInfo() throws java.text.ParseException {
        new Thread(new QueryDataPackageInfoRunnable()).start();
    }
	public class QueryDataPackageInfoRunnable implements Runnable {
        @Override
        public void run() {
            String namespace = "http://webService.server.passwd.operatingPlatform.baosteel.com";// 空间名
            String method = "queryDataPackageInfo";// 方法名
            String URL = ConstantData.KLPLOGINURL;// url
            WebServiceRequest request= new WebServiceRequest();
            // The single parameter is a single-quoted JSON string asking for the organization
            // package type.
            String[] strs1 = {"data","{'data':{'packageType':'organization'}}"};// 传入参数
            
            List<String[]> list = new ArrayList<String[]>();
			list.add(strs1);
			Object obj = WebServiceRequest.CallWebService(method,namespace, list, URL);
			try {
				JSONObject json = new JSONObject((String) obj);
            	String status = json.getString("status");
            	// Any status other than "1" ends the thread with nothing downloaded or saved.
            	if ("1".equals(status))
            	{
            		JSONObject dataJson = json.getJSONObject("data");
            		downloadURL = dataJson.optString("downloadURL");
            		packageVersion = dataJson.optString("packageVersion");
          			// 判断是否要更新
          			if(!packageVersion.equals(Utils.getPackageVersion()))
          			{
          				new Thread(new DownLoadOrganizationPackageRunnable(downloadURL)).start();
          			}
            	}      			
			} catch (JSONException e) {
				e.printStackTrace();
				Utils.savePackageVersion(packageVersion);
			} 
        }
	}

	public class DownLoadOrganizationPackageRunnable implements Runnable {
		private String url;
		
		public DownLoadOrganizationPackageRunnable(String url) {
			this.url = url;
		}
		@Override
		public void run() {
			//只用wifi下载
			if(BaseTools.isWifiNet(mContext))
			{
				try {
					// The data is written under a temporary name and only renamed to
					// organization.zip after the whole stream has been copied.
					String filePath = FileManage.getOrganizationFileDir()+"organization.temp";
					URL mUrl = new URL(url);
					URLConnection conn = mUrl.openConnection();
					conn.getContentLength();
					System.out.println("文件长度" + conn.getContentLength());
					File f = new File(filePath);
					if (!f.exists()) {
						FileManage.createDipPath(filePath);
					} else {
						f.delete();
						FileManage.createDipPath(filePath);
					}
					InputStream is = conn.getInputStream();
					byte[] b = new byte[1024];
					int len = 0;
					OutputStream os = new FileOutputStream(filePath);
					// Copies in 1024-byte chunks until read returns -1 at end of stream.
					while ((len = is.read(b)) != -1) {
						os.write(b, 0, len);
					}
					os.close();
					is.close();
					File fo = new File(filePath);
					fo.renameTo(new File(FileManage.getOrganizationFileDir()+"organization.zip"));
					filePath = FileManage.getOrganizationFileDir()+"organization.zip";
					UnZIP(filePath, FileManage.getOrganizationFileDir());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	private int getRespStatus(String url) {

		int status = -1;
		try {
			HttpHead requestHead = new HttpHead(url);
			HttpClient httpClient = new DefaultHttpClient();
			HttpResponse httpResponse = httpClient.execute(requestHead);
			status = httpResponse.getStatusLine().getStatusCode();

		} catch (IOException e) {

		}
		return status;

	}

	// 解压zip文件，并读取解压出的数据文件
	public boolean UnZIP(String sourceFileName, String desDir) {
		// Returns false when opening, reading or writing the archive fails; errors while parsing
		// the extracted file are caught inside readTxtFileContent and do not change the true
		// result.
		try {
			ZipFile zf = new ZipFile(new File(sourceFileName));
			Enumeration<?> en = zf.entries();
			byte[] b = new byte[2048];
			// Resolved once to a canonical path so each entry can be compared against it.
			String baseDir = new File(desDir).getCanonicalPath();
			while (en.hasMoreElements()) {
				ZipEntry ze = (ZipEntry) en.nextElement();
				// The target path is built by plain concatenation, so desDir must already end with
				// a separator, as getOrganizationFileDir's use with a file name above shows.
				File f = new File(desDir + ze.getName());
				// An entry whose resolved path leaves the target directory, such as "../x", stops
				// the whole extraction: the archive is closed and the IOException is caught below,
				// returning false.
				if (!isInsideDir(baseDir, f)) {
					zf.close();
					throw new IOException("Zip entry outside target directory: " + ze.getName());
				}
				// Overwritten for each entry, so after the loop it holds the last entry's path,
				// and that is the file parsed below; the package's data file therefore has to be
				// its final entry.
				txtFilePath = desDir + ze.getName();
				// 会有很多文夹，如果文件夹不存在，就创建
				if (ze.isDirectory()) {
					f.mkdirs();
					continue;
				} // 若有文件夹，再进行判断一下，因为文件有可能没存在上级文件夹

				// Entries can appear without a matching directory entry, so the parent folders are
				// created before the file is opened.
				if (!f.getParentFile().exists()) {
					f.getParentFile().mkdirs();
				}
				OutputStream outputStream = new FileOutputStream(f);
				InputStream inputStream = zf.getInputStream(ze);
				int length;
				while ((length = inputStream.read(b)) > 0) {
					outputStream.write(b, 0, length);
				}
				inputStream.close();
				outputStream.close();
			}
			
			zf.close();
			// Parsing starts only after every entry is written and the archive is closed.
			readTxtFileContent(txtFilePath);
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

	private static boolean isInsideDir(String baseDir, File f) throws IOException {
		// Canonical paths resolve "..", so an entry's real location is what gets compared.
		String path = f.getCanonicalPath();
		// The appended separator stops a sibling from matching: with base "/d/org", the path
		// "/d/org2/a" fails while "/d/org/a" passes.
		return path.equals(baseDir) || path.startsWith(baseDir.endsWith(File.separator) ? baseDir : baseDir + File.separator);
	}

	/**
	 * Lines are joined without newlines into one JSON object that must hold the arrays "data" and
	 * "personnelData"; if either is missing, the exception is caught before any insert and the
	 * version is not saved.
	 */
	public void readTxtFileContent(String filePath) {
		try {
			StringBuilder sb = new StringBuilder();
			BufferedReader br = new BufferedReader(new FileReader(filePath));
			String str = null;
			while ((str = br.readLine()) != null) {
				sb.append(str);
			}
			br.close();
			JSONObject json = new JSONObject(sb.toString());
			JSONArray jsonArray = json.getJSONArray("data");
			List<Organization> orgList = new ArrayList<Organization>();
			for (int j = 0; j < jsonArray.length(); j++) {
				Organization org = new Organization();
				JSONObject jsonO = jsonArray.getJSONObject(j);
				org.setfLevel(jsonO.optString("fLevel"));
				org.setFullName(jsonO.optString("fullName"));
				org.setmId(jsonO.optString("id"));
				org.setOrgType(jsonO.optString("orgType"));
				org.setParentID(jsonO.optString("parentID"));
				org.setSeq(jsonO.optString("seq"));
				org.setShortName(jsonO.optString("shortName"));
				org.setPersonCount(jsonO.optString("personCount"));
				orgList.add(org);
			}
			JSONArray jsonArray2 = json.getJSONArray("personnelData");
			List<Contacts> staffList = new ArrayList<Contacts>();
			for (int i = 0; i < jsonArray2.length(); i++) {
				Contacts c = new Contacts();
				JSONObject jsonO = jsonArray2.getJSONObject(i);
				c.setCellphone(jsonO.optString("mobile"));
				c.setCompany(jsonO.optString("company"));
				c.setDepartment(jsonO.optString("dept"));
				c.setEmail(jsonO.optString("email"));
				c.setName(jsonO.optString("name"));
				c.setPosition(jsonO.optString("position"));
				c.setTelephone(jsonO.optString("telephone"));
				c.setWorknumber(jsonO.optString("worknumber"));
				// 解析头像的数据时：都是先为0
				c.setPath("0");
				// Each colleague row is tagged with the current user's id.
				c.setUserId(Utils.getUserId(ExitApplication.context));
				c.setAddress(jsonO.optString("address"));
				c.setCompanyordept(jsonO.optString("companyordept"));
				c.setParentID(jsonO.optString("parentID"));
				staffList.add(c);
			}
			// Both tables are written first, then the version is saved, then the downloaded and
			// extracted files are deleted; an exception in an insert skips the last two steps.
			OrganizationDBService.insterOrganizationTblInfo(orgList);
			OrganizationColleagueDBService.insterContactsTblInfo(staffList);
			Utils.savePackageVersion(packageVersion);
			FileManage.deleteDir(new File(FileManage.getOrganizationFileDir()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 转义SQL字符串中的单引号
	private static String escapeSql(String value) {
		// Doubles each single quote so the value stays inside the quoted SQL literal, e.g. a'b
		// becomes a''b.
		return value == null ? null : value.replace("'", "''");
	}

	public List<Organization> getOrganizationList(String parentId, String level) {
		List<Organization> list = new ArrayList<Organization>();
		// Level "2" ignores parentId and returns every level-2 row; any other level filters on
		// parentID, and an empty parentId matches the top-level rows getOrganization stores with
		// an empty parent.
		if ("2".equals(level)) {
			list = OrganizationDBService.getorganizationInfoList(" where fLevel='2'");
		} else {
			list = OrganizationDBService.getorganizationInfoList(" where parentID='" + escapeSql(parentId) + "'");
		}
		return list;
	}
	/**
	 * 根据上级机构ID和当前页数获得机构列表
	 * @param parentId 上级机构ID
	 * @param page 当前页数
	 * @return
	 */
	public List<Organization> getOrganizationListByPage(String parentId,String page)
	{
		List<Organization> list = new ArrayList<Organization>();
		// Matches the page number getOrganization stamps on each row, so one cached page of a
		// branch can be read back.
		list = OrganizationDBService.getorganizationInfoList(" where parentID='" + escapeSql(parentId) + "' and page='"+escapeSql(page)+"'");
		return list;
	}
	public boolean isRecordExist() {
		// An empty condition checks whether the organization table holds any row at all.
		return OrganizationDBService.isRecordExistInOrganization("");
	}

	public static int daysBetween(Date smdate, Date bdate) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		// Formatting to yyyyMMdd and parsing back drops the time of day, so 23:00 on one day and
		// 01:00 on the next give 1, not 0.
		smdate = sdf.parse(sdf.format(smdate));
		bdate = sdf.parse(sdf.format(bdate));
		Calendar cal = Calendar.getInstance();
		cal.setTime(smdate);
		long time1 = cal.getTimeInMillis();
		cal.setTime(bdate);
		long time2 = cal.getTimeInMillis();
		// 1000 * 3600 * 24 is 86,400,000 milliseconds, which fits in an int; the result is
		// negative when bdate precedes smdate.
		long between_days = (time2 - time1) / (1000 * 3600 * 24);

		return Integer.parseInt(String.valueOf(between_days));
	}

	public static int daysBetween(String smdate, String bdate) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		Calendar cal = Calendar.getInstance();
		// Both strings must be in yyyyMMdd form, or parse throws ParseException to the caller.
		cal.setTime(sdf.parse(smdate));
		long time1 = cal.getTimeInMillis();
		cal.setTime(sdf.parse(bdate));
		long time2 = cal.getTimeInMillis();
		long between_days = (time2 - time1) / (1000 * 3600 * 24);

		return Integer.parseInt(String.valueOf(between_days));
	}

	public void getOrganization(final String orgCode,final String page,final String limit, final NetCallBack listener) {
		String namespace = "http://handSmart.com";
		String method = "getOrganization";
		String url = ConstantData.TXL_GETEMPLOYEES_URL;
		String json = "{'workNumber':'" + Utils.getUserId(ExitApplication.context)
        + "','systemType':'GTX_android','segNo':'" + Utils.getSeg_no(ExitApplication.context)
        + "','orgCode':'" + orgCode + "','page':'" + page + "','size':'" + limit+ "'}";
       
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("workNumber", Utils.getUserId(ExitApplication.context));
		map.put("systemType", "GTX_android");
        map.put("segNo", Utils.getSeg_no(ExitApplication.context));
		// 0就是查询一级机构 传空字符串进去
		map.put("orgCode",orgCode );
		map.put("page", page);
		map.put("size", limit);
		// The login token travels only in the request map sent below.
		map.put("token", Utils.getLoginToken());
		
		Gson gson = new Gson();
		// 日志中不输出token
		Map<String, Object> logMap = new HashMap<String, Object>(map);
		logMap.remove("token");
		Log.e("orgmgr","获取组织接口="+gson.toJson(logMap));
		// The request body is the Gson form of the map; the anonymous callback runs when NetEngine
		// answers.
		NetEngine.getInstance().send(namespace, method, url, gson.toJson(map), new NetCallBack() {
			@Override
			public void onSucess(Object data) {
				try {
					JSONObject json = (JSONObject) data;
					JSONArray jsonArray = json.getJSONArray("data");
					List<Organization> orgList = new ArrayList<Organization>();
					for (int j = 0; j < jsonArray.length(); j++) {
						Organization org = new Organization();
						JSONObject jsonO = jsonArray.getJSONObject(j);
						org.setfLevel(jsonO.optString("fLevel"));
						org.setFullName(jsonO.optString("fullName"));
						org.setmId(jsonO.optString("id"));
						org.setOrgType(jsonO.optString("orgType"));
						// When the request is for the first level (empty orgCode), parentID is
						// forced to "" so these rows match a later query with an empty parent id.
						if("".equals(orgCode))
						{
							org.setParentID("");
						}else
						{
							org.setParentID(jsonO.optString("parentID"));
						}
						org.setSeq(jsonO.optString("seq"));
						org.setShortName(jsonO.optString("shortName"));
						org.setPersonCount(jsonO.optString("personCount"));
						// Each row records the page it came from, for getOrganizationListByPage.
						org.setPage(page);
						orgList.add(org);
					}
					// 人员
					JSONArray jsonArray2 = json.getJSONArray("personData");
					List<Contacts> staffList = new ArrayList<Contacts>();
					for (int i = 0; i < jsonArray2.length(); i++) {
						Contacts c = new Contacts();
						JSONObject jsonO = jsonArray2.getJSONObject(i);
						c.setCellphone(jsonO.optString("mobile"));
						c.setCompany(jsonO.optString("company"));
						c.setDepartment(jsonO.optString("dept"));
						c.setEmail(jsonO.optString("email"));
						c.setName(jsonO.optString("name"));
						c.setPosition(jsonO.optString("position"));
						c.setTelephone(jsonO.optString("telephone"));
						c.setWorknumber(jsonO.optString("worknumber"));
						// Unlike the bulk package, which stores "0", the photo path here comes
						// from the server.
						c.setPath(jsonO.optString("photopath"));
						c.setUserId(Utils.getUserId(ExitApplication.context));
						c.setAddress(jsonO.optString("address"));
						c.setCompanyordept(jsonO.optString("companyordept"));
						if("".equals(orgCode))
						{
							c.setParentID("");
						}else
						{
							c.setParentID(jsonO.optString("parentID"));
						}
						c.setPage(page);
						staffList.add(c);
					}
					// The caller receives null on success and must read the rows back from the
					// database; a parse error before this point inserts nothing and reports a
					// generic failure message.
					OrganizationDBService.insterOrganizationTblInfo(orgList);
					OrganizationColleagueDBService.insterContactsTblInfo(staffList);
					listener.onSucess(null);

				} catch (Exception e) {
					e.printStackTrace();
					listener.onFail(new AppErr().setErrMsg("获取数据异常，请稍后再试"));
				}

			}

			@Override
			public void onFail(AppErr err) {
				// Network failures reach the caller unchanged.
				listener.onFail(err);
			}
		});

	}

	public void delete() {
		// An empty condition is passed, so nothing narrows which organization rows are deleted.
		OrganizationDBService.deleteOrganizationCheckInInfo("");
	}
}
