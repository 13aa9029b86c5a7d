/*
 * Sends a request entity of type T through the HTTP agent and turns the reply bytes back into a T;
 * subclasses supply the conversion, field access and the error or empty entities. callSync does
 * the blocking post and parsing, and callService runs it on a new thread and passes the result to
 * a named public method on a receiver through a Handler. login copies the returned key, vector and
 * token to both the UserSession and the HTTP agent. It also keeps the login request in
 * mLoginEiInfo, so callSync can log in again and repeat a request that the server rejects as
 * unauthenticated.
 */
package com.renrirex.iplat4mandroid.core.ei.agent;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.renrirex.iplat4mandroid.common.IPlat4MServiceStatus;
import com.renrirex.iplat4mandroid.common.constant.Constants;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;
import com.renrirex.iplat4mandroid.core.uitls.json.Json2EiInfo;
import com.renrirex.iplat4mandroid.login.UserSession;

import java.lang.reflect.Method;
import java.util.Map;

public abstract class AbstractEiServiceAgent<T> {
	public EiHttpAgent httpAgent = null;// 代理对象和具体传输协议打交道
	/**
	 * Last login request whose reply was accepted or unauthenticated. login sets it and callSync
	 * replays it; it stays null until then, and goes back to null after a wrong user or password.
	 */
	private EiInfo mLoginEiInfo = null;
	public void setHttpAgent(EiHttpAgent agent) {
		httpAgent = agent;
	};

	abstract void set(T info, String key, Object value);

	abstract Object get(T info, String key);

	abstract String isReturnBytes(T info);

	abstract String isCompressdata(T info);

	abstract String isEncryptdata(T info);

	abstract String isSetDataType(T info);

	/**
	 * 把消息实体类转成http要传输的格式
	 */
	abstract String info2String(T info);

	abstract String info2LogString(T info);

	/**
	 * 把返回的数据转成消息实体类
	 */
	abstract T parseString2Info(String string);

	/**
	 * 创建内部错误时使用的消息实体对象
	 */
	abstract T constructErrorInfo();

	/**
	 * 创建消息实体对象
	 */
	abstract T constructInfo();

	/** 异步调用EiInfo服务 */
	void callService(final T info, final Object receiver, final String callback) {
		// 在调用服务时,将手机唯一码放到参数中,在发送和服务器放到消息体中以便在服务器使用
		// 在EiInfo作为消息传递时参数存储在EiInfo的attr属性中方便服务器端使用
		if (info != null) {
			set(info, "parameter_deviceid", Constants.DEVICE_ID);
		}
		// The no-argument Handler binds to the calling thread's Looper, so callService must run on
		// a thread that has one, and the callback then runs on that thread.
		final Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.obj != null && !(msg.obj instanceof byte[])) {
					try {
						// The callback must be a public method of the receiver that takes exactly
						// the runtime class of info; lookup or invoke failures are only logged.
						Method method = receiver.getClass().getMethod(
								callback, info.getClass());
						T resultreturn = (T) msg.obj;

						method.invoke(receiver, resultreturn);

					} catch (Exception e) {
						Log.e("CALL SERVICE",
								"REFLECT INVOKE METHOD ERROR!"
										+ e.getClass());
						e.printStackTrace();
					}
				} else {
					// Reached for byte replies and also when msg.obj is null, as after a failed
					// post in byte mode; the bytes, or null, are wrapped in a fresh entity under
					// returnbytes.
					Log.i("CALL SERVICE", "RETURN BYTES");
					try {
						Method method = receiver.getClass().getMethod(
								callback, info.getClass());
						T bytesreturn = constructInfo();
						set(bytesreturn, "returnbytes", msg.obj);
						method.invoke(receiver, bytesreturn);
					} catch (Exception e) {
						Log.e("CALL SERVICE RETURN BUTYES",
								"REFLECT INVOKE METHOD ERROR!" + e.getClass());
						e.printStackTrace();
					}
				}
			}
		};
		new Thread() {
			public void run() {
				Object result = callSync(info);
				Message msg = handler.obtainMessage(0, result);
				handler.sendMessage(msg);
			}
		}.start();
	}

	/** 同步调用EiInfo服务 */
	public Object callSync(T info) {
		T resultreturn = constructErrorInfo();
		// Compared case-insensitively with "false"; any other value selects raw byte mode.
		String isreturnbytes = isReturnBytes(info);
		byte[] result = null;
		result = httpAgent.doPost(info);
		// 如果服务器没有返回值或者返回值为空，则构造一个系统内部返回信息。
		if (result == null) {
			// In text mode a failed post yields the error entity with a message; in byte mode it
			// yields null.
			if (isreturnbytes.equalsIgnoreCase(Boolean.toString(false)))
				set(resultreturn, "msg", "网络操作失败！");
			else
				resultreturn = null;
		} else {
			if (isreturnbytes.equalsIgnoreCase(Boolean.toString(false))) {
				try {
					String resultstring = new String(result, "utf-8");
					T parsereturn = parseString2Info(resultstring);
					if(parsereturn == null)
						set(resultreturn, "msg", "编码或数据转换错误！");
					else{
						// Only EiInfo requests get automatic re-login, and the status is read from
						// the parsed reply.
						if(info instanceof EiInfo && ((EiInfo)parsereturn).getStatus() == IPlat4MServiceStatus.UNAUTHENTIFICATION){
							//未认证的情况
							if (mLoginEiInfo != null){
								//自动登录
								EiInfo loginresultinfo = login(mLoginEiInfo);
								// On success the original request is sent again through callSync,
								// which repeats this check on the new reply.
								if (loginresultinfo.getStatus() == IPlat4MServiceStatus.SUCCESS){
									//重新登陆成功则重新调用(递归调用)
									resultreturn = (T) callSync(info);
								}else{
									//自动登录失败时，返回登录结果
									resultreturn = (T) loginresultinfo;
								}
								
							}else
								resultreturn = parsereturn;	
						}else{
							resultreturn = parsereturn;
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
					set(resultreturn, "msg", "编码或数据转换错误！");
				}
			} else {
				// In byte mode the raw reply array is returned unchanged instead of a parsed T.
				resultreturn = (T) result;
			}
		}

		return resultreturn;
	};

	/**
	 * 登录操作
	 */
	public EiInfo login(EiInfo info) {
		EiInfo resultreturn = new EiInfo();
		EiInfo resultParse = null;
		// Starts as FAILED, so every early exit below reports failure with only a message set.
		resultreturn.setStatus(IPlat4MServiceStatus.FAILED);
		// 不允许参数为空的情况
		if (info == null) {
			resultreturn.setMsg("传入参数为空！");
		} else {
			// 向服务器发送信息
			byte[] result;
			// 若服务器没有返回，则返回通讯故障信息
			result = httpAgent.doLoginPost(info);
			if (result == null) {
				resultreturn.setMsg("通讯操作故障！");
			} else {
				try {
					String resultstring = new String(result, "utf-8");
					resultParse = Json2EiInfo.parse(resultstring);
					if (resultParse == null) {
						resultreturn.setMsg("编码或数据转换错误！");
					} else {
						Map attr = resultParse.getAttr();
						// Positive statuses count as success, and UNAUTHENTIFICATION is kept as
						// well, so that the request is still stored for re-login.
						if (resultParse.getStatus() > 0
								|| resultParse.getStatus() == IPlat4MServiceStatus.UNAUTHENTIFICATION) {
							if (resultParse.getStatus() == IPlat4MServiceStatus.UNAUTHENTIFICATION) {
								UserSession usersession = UserSession
										.getUserSession();
								// No token is set in this branch; one fixed 16-character string
								// serves as both key and vector.
								String salt = "0123456789abcdef";
								String key = salt;
								String vector = salt;
								usersession.setEncryptKey(key);
								usersession.setEncryptVector(vector);
								usersession.setUserId(info.getString("parameter_userid"));
								usersession.setPassWord(info.getString("parameter_password"));
								httpAgent.setEncryptKey(key);
								httpAgent.setEncryptVector(vector);
								mLoginEiInfo = info;	
								resultreturn = resultParse;
							} else {
								// 登录成功
								if (attr.containsKey("parameter_usertokenid") && attr.containsKey("parameter_encyptkey") && attr.containsKey("parameter_encyptvector")) {
									// All three attributes are present, so the key, vector and
									// token go to both the session and the HTTP agent.
									UserSession usersession = UserSession
											.getUserSession();
									String key = (String) resultParse
											.get("parameter_encyptkey");
									String vector = (String) resultParse
											.get("parameter_encyptvector");
									String usertokenid = (String) resultParse
											.get("parameter_usertokenid");
									String username = (String) resultParse
											.get("parameter_username");
									usersession.setEncryptKey(key);
									usersession.setEncryptVector(vector);
									usersession.setUserTokenId(usertokenid);
									usersession.setUserId(info
											.getString("parameter_userid"));
									usersession.setUserName(username);
									usersession.setPassWord(info
											.getString("parameter_password"));
									httpAgent.setEncryptKey(key);
									httpAgent.setEncryptVector(vector);
									httpAgent.setUsertokenid(usertokenid);
									mLoginEiInfo = info;
									resultreturn = resultParse;
								} else {
									resultreturn.setMsg("返回数据格式不完整！");
								}
							}
						} else {
							// 若登录结果信息提示密码错误，用户错误，则不自动重新登录(即删除保存的用户信息)
							httpAgent.setEncryptKey(null);
							httpAgent.setEncryptVector(null);
							httpAgent.setUsertokenid(null);
							// The agent's key, vector and token are cleared for any other status.
							// Only a wrong user or password discards the stored request; other
							// failures keep it, so a later unauthenticated reply can still trigger
							// automatic login.
							if (resultParse.getStatus() == IPlat4MServiceStatus.INVALID_PASSWORD
									|| resultParse.getStatus() == IPlat4MServiceStatus.INVALID_USER)
								mLoginEiInfo = null;
							resultreturn = resultParse;
						}
					}
				} catch (Exception e) {
					resultreturn.setMsg("编码或数据转换错误！");
				}
			}
		}
		return resultreturn;
	};
	
	/** 异步登录 */
	public void loginAsyn(final EiInfo info, final Object receiver,
			final String callback) {
		final Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				// login never returns null, so every finished login reaches the callback, which
				// must be a public method taking an EiInfo.
				if (msg.obj != null && msg.obj instanceof EiInfo) {
					try {
						Method method = receiver.getClass().getMethod(callback,
								EiInfo.class);
						EiInfo resultreturn = (EiInfo) msg.obj;

						method.invoke(receiver, new Object[] { resultreturn });

					} catch (Exception e) {
						Log.i("LOGIN ASYNC",
								"REFLECT INVOKE METHOD ERROR!" + e.getClass());
					}
				}
			}
		};
		new Thread() {
			public void run() {
				EiInfo result = login(info);
				Message msg = handler.obtainMessage(0, result);
				handler.sendMessage(msg);
			}
		}.start();
	}
}
