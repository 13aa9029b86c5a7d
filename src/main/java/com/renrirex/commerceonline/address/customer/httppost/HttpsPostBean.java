/*
 * Fetches the signed-in user's customer list from the server over HTTP POST on a background thread
 * and delivers the parsed result to a NetCustomerBack on the thread that built the instance. A
 * fetch method stores the callback, builds the form parameters and calls executeHttpPost; the
 * worker fills the customer list and filter fields and posts message 1 or 0 to the handler, which
 * then reads those same fields. The string "异常" serves as a failure sentinel that the transport
 * methods return and the fetch methods check for. The public static strings are path suffixes
 * appended to a base URL.
 */
package com.renrirex.commerceonline.address.customer.httppost;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.renrirex.commerceonline.address.customer.bean.Customer;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.CoreConnectionPNames;
import org.json.JSONArray;
import org.json.JSONObject;

public class HttpsPostBean {
	// 接口地址
	public static String HttpUrl_CESHIS = ConstantData.HOME_DATA_URL;
	public static String HttpUrl_CESHISX = ConstantData.BROAD_URL;

	/** 获取所有客户 **/
	public static String Customer_SuoYou = "scancustomer/loadAllCustomer";
	// 修改客户信息保存
	public static String Customer_Updata = "scancustomer/saveCustomer";
	/**
	 * Like Customer_SuoYou, these suffixes are concatenated directly onto a base URL string, with
	 * no separator added.
	 */
	public static String LoadFocusCompany = "scancustomer/loadFocusCompany";
	public static String GongSi = "scancustomer/searchCustomerByCompany";
	public static String GongSiZi = "scancustomer/searchCustomerInCompany";
	// 删除指定客户
	public static String DELETE_ = "scancustomer/delCustomer";
	// 客户关注公司取消
	public static String QUXIAO = "scancustomer/cancelCustomerFocus";
	// 客户关注公司修改
	public static String XIUGAI_GUANLIAN = "scancustomer/addCustomerFocus";

	/** 获取同事详情 **/
	public static String TONGSHI_XIANGQING = "/idr/colleagues/getDetailAddressBook.action";
	/** 通讯录 同事修改 */
	public static String TONGSHI_XIUGAI = "/idr/colleagues/updColleaguesAddrBook.action";

	/**
	 * Each fetch call overwrites this, so a second fetch on the same instance before the first
	 * result is handled redirects both results to the newer callback.
	 */
	private NetCustomerBack listener;
	/**
	 * Rebuilt by the worker thread on each fetch and handed to onSucess as is; the handler reads
	 * it after the worker has posted its message.
	 */
	private List<Customer> customer;
	/**
	 * Each call returns a fresh instance; its handler binds to the calling thread's Looper, so
	 * call this on a thread that has one (such as the main thread), and the callbacks run there.
	 */
	public static HttpsPostBean getInstance(){
		return new HttpsPostBean();
	}

	/**
	 * Loads every customer with an empty search word; reports success only when the response
	 * carries a non-empty filter.
	 */
	public void getArrCustomer(NetCustomerBack l) {
		this.listener = l;
		new Thread(new Runnable() {
			@Override
			public void run() {
				// A new list is made before the request, so a parse failure partway through leaves
				// only partial entries, which are never passed to onSucess.
				customer = new ArrayList<Customer>();
				String TempHttpUrl = HttpUrl_CESHIS + Customer_SuoYou;
				List<NameValuePair> LoadFriendNameValuePair2 = new ArrayList<NameValuePair>();
				LoadFriendNameValuePair2.add(new BasicNameValuePair(
						"worknumber", Utils.getUserId(ExitApplication.context)));
				LoadFriendNameValuePair2.add(new BasicNameValuePair("word", ""));
				LoadFriendNameValuePair2.add(new BasicNameValuePair("token",
						Utils.getLoginToken()));
				LoadFriendNameValuePair2.add(new BasicNameValuePair(
						"systemType", ConstantData.getSystemType()));
				try {
					String result = executeHttpPost(TempHttpUrl,
							LoadFriendNameValuePair2);
					// executeHttpPost returns the sentinel when closing its reader fails; any
					// other transport error arrives as an exception caught below.
					if (!"异常".equals(result)) {
						JSONObject jsonobject = new JSONObject(result);
						String bb = jsonobject.getString("data");
						// Stored on the field before the array is parsed, so onFail also receives
						// this value if a later element fails to parse.
						filter = jsonobject.getString("filter");
						JSONArray myJsonArray = new JSONArray(bb);
						// Every element must hold every key read below; a missing key or a wrong
						// type throws JSONException, which fails the whole batch with message 0.
						for (int i = 0; i < myJsonArray.length(); i++) {
							JSONObject myjObject = myJsonArray.getJSONObject(i);
							Customer c = new Customer();
							// The numeric id becomes a decimal string, e.g. 1024 becomes "1024".
							c.setCustomerid(""
									+ myjObject.getLong("customerid"));
							c.setName(myjObject.getString("name"));
							c.setPicinfo(myjObject.getString("picinfo"));
							c.setShowflag("" + myjObject.getInt("showflag"));
							c.setEnglishname(myjObject.getString("englishname"));
							c.setJob(myjObject.getString("job"));
							c.setCompanyname(myjObject.getString("companyname"));
							c.setMobile(myjObject.getString("mobile"));
							c.setPhone(myjObject.getString("phone"));
							c.setEmail(myjObject.getString("email"));
							c.setCompanyaddr(myjObject.getString("companyaddr"));
							c.setBrithday(myjObject.getString("brithday"));
							c.setGender(myjObject.getString("gender"));
							c.setIntroducer(myjObject.getString("introducer"));
							c.setRemark(myjObject.getString("remark"));
							c.setWebsite(myjObject.getString("website"));
							c.setHobby(myjObject.getString("hobby"));
							c.setFax(myjObject.getString("fax"));
							c.setWeixin(myjObject.getString("weixin"));
							c.setQq(myjObject.getString("qq"));
							c.setMsn(myjObject.getString("msn"));
							c.setRoleinfo(myjObject.getString("roleinfo"));
							c.setIntimateinfo(myjObject
									.getString("intimateinfo"));
							c.setRelationcompanyname(myjObject
									.getString("relationcompanyname"));
							c.setRelationFlag("" + myjObject.getInt("relationFlag"));
							customer.add(c);
						}
						// A non-empty filter goes to onSucess; an empty one goes to onFail, even
						// though the list was parsed.
						if (!"".equals(filter)) {
							handler.sendEmptyMessage(1);
						} else {
							handler.sendEmptyMessage(0);
						}
					} else {
						handler.sendEmptyMessage(0);
					}
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(0);
				}
			}
		}).start();
	}

	/**
	 * 通过名字获取所有客户
	 * 
	 * @param l2 结果回调
	 * @param namew 查询关键字
	 */
	public void getArrCustomers(NetCustomerBack l2,final String namew) {
		// Same request as getArrCustomer but with the caller's keyword as "word"; it never reads
		// "filter" from the response.
		this.listener = l2;
		new Thread(new Runnable() {
			@Override
			public void run() {
				customer = new ArrayList<Customer>();
				String TempHttpUrl = HttpUrl_CESHIS + Customer_SuoYou;
				List<NameValuePair> LoadFriendNameValuePair2 = new ArrayList<NameValuePair>();
				LoadFriendNameValuePair2.add(new BasicNameValuePair(
						"worknumber", Utils.getUserId(ExitApplication.context)));
				LoadFriendNameValuePair2
						.add(new BasicNameValuePair("word", namew));
				LoadFriendNameValuePair2.add(new BasicNameValuePair("token",
						Utils.getLoginToken()));
				LoadFriendNameValuePair2.add(new BasicNameValuePair(
						"systemType", ConstantData.getSystemType()));
				// The user id is sent twice, under both "worknumber" and "workNumber".
				LoadFriendNameValuePair2
				.add(new BasicNameValuePair("workNumber", Utils.getUserId(ExitApplication.context)));
				try {
					String result = executeHttpPost(TempHttpUrl,
							LoadFriendNameValuePair2);
					if (!"异常".equals(result)) {
						JSONObject jsonobject = new JSONObject(result);
						String bb = jsonobject.getString("data");
						JSONArray myJsonArray = new JSONArray(bb);
						for (int i = 0; i < myJsonArray.length(); i++) {
							JSONObject myjObject = myJsonArray.getJSONObject(i);
							Customer c = new Customer();
							c.setCustomerid(""
									+ myjObject.getLong("customerid"));
							c.setName(myjObject.getString("name"));
							c.setPicinfo(myjObject.getString("picinfo"));
							c.setShowflag("" + myjObject.getInt("showflag"));
							c.setEnglishname(myjObject.getString("englishname"));
							c.setJob(myjObject.getString("job"));
							c.setCompanyname(myjObject.getString("companyname"));
							c.setMobile(myjObject.getString("mobile"));
							c.setPhone(myjObject.getString("phone"));
							c.setEmail(myjObject.getString("email"));
							c.setCompanyaddr(myjObject.getString("companyaddr"));
							c.setBrithday(myjObject.getString("brithday"));
							c.setGender(myjObject.getString("gender"));
							c.setIntroducer(myjObject.getString("introducer"));
							c.setRemark(myjObject.getString("remark"));
							c.setWebsite(myjObject.getString("website"));
							c.setHobby(myjObject.getString("hobby"));
							c.setFax(myjObject.getString("fax"));
							c.setWeixin(myjObject.getString("weixin"));
							c.setQq(myjObject.getString("qq"));
							c.setMsn(myjObject.getString("msn"));
							c.setRoleinfo(myjObject.getString("roleinfo"));
							c.setIntimateinfo(myjObject
									.getString("intimateinfo"));
							c.setRelationcompanyname(myjObject
									.getString("relationcompanyname"));
							c.setRelationFlag("" + myjObject.getInt("relationFlag"));
							customer.add(c);
						}
						// Success here does not depend on filter; the callback gets whatever
						// filter an earlier getArrCustomer call left on this instance, or "" on a
						// fresh one.
						handler.sendEmptyMessage(1);
					} else {
						handler.sendEmptyMessage(0);
					}
				} catch (Exception e) {
					e.printStackTrace();
					handler.sendEmptyMessage(0);
				}
			}
		}).start();
	}
	/**
	 * 获取客户返回数据
	 * **/
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Message 1 passes the parsed list and filter; message 0 passes a null AppErr together
			// with the current filter.
			switch (msg.what) {
			case 1:
				listener.onSucess(customer, filter);
				break;
			case 0:
				listener.onFail(null, filter);
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Written only by getArrCustomer's worker thread and read by the handler when it delivers a
	 * callback.
	 */
	public String filter = "";
	/**
		 * 通过接口请求获取JSON数据
		 * 
		 * @param tempHttpUrl 请求地址
		 * @param myParams 请求参数
		 * @return 解码后的响应内容
		 * @throws Exception 请求失败时抛出
		 */
		public static String executeHttpPost(String tempHttpUrl,
				List<NameValuePair> myParams) throws Exception {
			// Sends myParams as a UTF-8 form body with 30-second connect and read timeouts, and
			// returns the response body URL-decoded as UTF-8.
			String result = null;
			BufferedReader in = null;
			try {
				// 定义HttpClient
				HttpClient client = new DefaultHttpClient();
				// 设置读取超时30s
				client.getParams().setParameter(
						CoreConnectionPNames.SO_TIMEOUT, 30000);
				// 设置连接超时30s
				client.getParams().setParameter(
						CoreConnectionPNames.CONNECTION_TIMEOUT, 30000);
				// 将参数转换成http协议格式
				HttpEntity entity = new UrlEncodedFormEntity(myParams, "UTF-8");
				// 定义HttpPost
				HttpPost myPost = new HttpPost(tempHttpUrl);
				// 设置请求体
				myPost.setEntity(entity);
				// 发送请求
				HttpResponse httpResponse = client.execute(myPost);
				in = new BufferedReader(new InputStreamReader(httpResponse
						.getEntity().getContent()));
				StringBuffer sb = new StringBuffer("");
				String line = "";
				// A separator is appended after every line, including the last, so a body "a" then
				// "b" becomes "a" + NL + "b" + NL.
				String NL = System.getProperty("line.separator");
				while ((line = in.readLine()) != null) {
					sb.append(line + NL);
				}
				in.close();
				result = sb.toString();
			} catch (Throwable e) {
				if (in != null) {
					try {
						in.close();
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
				// Request and read errors are rethrown after the reader is closed, so callers see
				// the exception rather than a sentinel.
				throw e;
			}
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
					e.printStackTrace();
					// The read succeeded but the close failed, so the body is replaced with the
					// sentinel, which decoding leaves unchanged.
					result = "异常";
				}
			}
			// Decoding turns '+' into a space and %XX sequences into characters, so "a+b%2Cc"
			// becomes "a b,c"; a '%' not followed by two hex digits makes decode throw
			// IllegalArgumentException to the caller.
			result = java.net.URLDecoder.decode(result, "UTF-8");
			Log.i("---", "result = " + result);
			return result;
		}
		/**
		 * 向指定URL发送GET方法的请求
		 * 
		 * @param url
		 *            发送请求的URL
		 * @param param
		 *            请求参数，请求参数应该是 name1=value1&name2=value2 的形式。
		 * @return URL 所代表远程资源的响应结果
		 */
		public static String sendGet(String url, String param) {
			// Returns the body, or the sentinel if anything fails, including any partial body
			// already read.
			String result = "";
			BufferedReader in = null;
			try {
				// param is appended as given after '?', so it must already be URL-encoded.
				String urlNameString = url + "?" + param;
				URL realUrl = new URL(urlNameString);
				// 打开和URL之间的连接
				URLConnection connection = realUrl.openConnection();
				// 设置通用的请求属性
				connection.setRequestProperty("accept", "*/*");
				connection.setRequestProperty("connection", "Keep-Alive");
				connection
						.setRequestProperty("user-agent",
								"Mozilla/4.0 (compatible; MSIE 6.0; Windows NT 5.1;SV1)");
				// 建立实际的连接
				connection.connect();
				// 获取所有响应头字段
				Map<String, List<String>> map = connection.getHeaderFields();
				// 遍历所有的响应头字段
				for (String key : map.keySet()) {
					// Every response header is printed to standard output before the body is read.
					System.out.println(key + "--->" + map.get(key));
				}
				// 定义 BufferedReader输入流来读取URL的响应
				in = new BufferedReader(new InputStreamReader(
						connection.getInputStream(),"utf-8"));
				String line;
				while ((line = in.readLine()) != null) {
					// Lines are joined with no separator, so the body's line breaks are dropped.
					result += line;
				}
			} catch (Exception e) {
				result = "异常";
				System.out.println("发送GET请求出现异常！" + e);
				e.printStackTrace();
			}
			// 使用finally块来关闭输入流
			finally {
				if (in != null) {
					try {
						in.close();
					} catch (Exception e2) {
						e2.printStackTrace();
						result = "异常";
					}
				}
			}
			return result;
		}
}
