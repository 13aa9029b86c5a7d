/*
 * Builds phone-binding web-service requests and turns their JSON replies into callback results.
 * Each method looks up the call info for PhoneBind through XMLParser, hand-builds a single-quoted
 * JSON-like query string from the current user id and device details, and sends it through the
 * NetEngine singleton under an operation name. The handlers that process replies read a 'status'
 * field, where '1' means success and is forwarded to the caller's onSucess. Other values or parse
 * errors become an AppErr for onFail, and transport failures are passed on unchanged.
 */
package com.renrirex.commerceonline.phonebind.dataMgr;

import android.os.Build;

import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.NetEngine;
import com.renrirex.commerceonline.com.NetEngineAgent;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.XMLParser;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.entity.BaseWebserviceCallInfo;
import com.renrirex.commerceonline.core.json.JsonParser;
import com.renrirex.commerceonline.phonebind.entity.PhoneBind;
import com.renrirex.commerceonline.phonebind.entity.PhoneInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PhoneBindNetEngineAgent extends NetEngineAgent {

    /**
     * Sends worknumber (lowercase key) and the MinXing token as deviceId under the operation
     * checkIsBingDevice.
     */
    public static void checkIsBingDevice(final NetCallBack listener) {
        BaseWebserviceCallInfo bwc = (BaseWebserviceCallInfo) XMLParser.getWebServiceCallInfo(ExitApplication.context,
                PhoneBind.class);
        String queryString = "{'worknumber':'" + Utils.getUserId(ExitApplication.context) + "','deviceId':'"
                + Utils.getMinXingToken() + "'}";
        NetEngine.getInstance().send(bwc, "checkIsBingDevice", queryString, new NetCallBack() {

            @Override
            public void onSucess(Object json) {
            }

            @Override
            public void onFail(AppErr err) {

            }

        });

    }

    /**
     * Registers this device for the current user: the request carries workNumber, a deviceId
     * chosen by app type, deviceType '2', and brand, OS release and model from android.os.Build.
     * Status '1' calls onSucess(null), status '0' fails with the server's msg, and any other
     * status, including a missing one (optString gives an empty string), fails with a fixed
     * message.
     */
    public static void bingUserDeviceInfo(final NetCallBack listener) {
        BaseWebserviceCallInfo bwc = (BaseWebserviceCallInfo) XMLParser.getWebServiceCallInfo(ExitApplication.context,
                PhoneBind.class);
        String deviceId = "";
        // app type 1 uses the hardware device id, all others the MinXing token
        switch (ConstantData.APP_TYPE) {
            case 1:
                deviceId = BaseTools.getDeviceId(ExitApplication.context);
                break;
            default:
                deviceId = Utils.getMinXingToken();
                break;

        }
        // The os value is the literal 'Android ' followed by Build.VERSION.RELEASE, so a release
        // of 11 gives 'Android 11'.
        String queryString = "{'workNumber':'" + Utils.getUserId(ExitApplication.context) + "'," +
                "'deviceId':'" + deviceId + "'," +
                "'deviceType':'2','brand':'" + Build.BRAND
                + "','os':'" + "Android " + Build.VERSION.RELEASE
                + "','modelNumber':'" + Build.MODEL + "'}";
        NetEngine.getInstance().send(bwc, "bingUserDeviceInfo", queryString, new NetCallBack() {

            @Override
            public void onSucess(Object json) {
                JSONObject j = (JSONObject) json;
                try {
                    String status = j.optString("status");
                    if ("1".equals(status)) {
                        listener.onSucess(null);
                    } else if ("0".equals(status)) {
                        String msg = j.optString("msg");
                        listener.onFail(new AppErr().setErrMsg(msg));
                    } else {
                        listener.onFail(new AppErr().setErrMsg("数据获取失败"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFail(new AppErr().setErrMsg("请求暂时无法处理，请稍后再试"));
                }
            }

            @Override
            public void onFail(AppErr err) {
                listener.onFail(err);
            }

        });
    }

    /**
     * Sends only the worknumber under checkBingDeviceupperLimit.
     */
    public static void checkBingDeviceupperLimit(final NetCallBack listener) {
        BaseWebserviceCallInfo bwc = (BaseWebserviceCallInfo) XMLParser.getWebServiceCallInfo(ExitApplication.context,
                PhoneBind.class);
        String queryString = "{'worknumber':'" + Utils.getUserId(ExitApplication.context) + "'}";
        NetEngine.getInstance().send(bwc, "checkBingDeviceupperLimit", queryString, new NetCallBack() {

            @Override
            public void onSucess(Object json) {

            }

            @Override
            public void onFail(AppErr err) {

            }

        });

    }

    /**
     * Fetches every device bound to the current user and delivers them as a List of PhoneInfo to
     * onSucess. Any status other than '1' fails with a fixed message and ignores any msg in the
     * reply.
     */
    public static void getAllUserBingDeviceInfo(final NetCallBack listener) {
        BaseWebserviceCallInfo bwc = (BaseWebserviceCallInfo) XMLParser.getWebServiceCallInfo(ExitApplication.context,
                PhoneBind.class);
        String queryString = "{'workNumber':'" + Utils.getUserId(ExitApplication.context) + "'}";
        NetEngine.getInstance().send(bwc, "getAllUserBingDeviceInfo", queryString, new NetCallBack() {

            @Override
            public void onSucess(Object json) {
                JSONObject j = (JSONObject) json;
                try {
                    String status = j.getString("status");
                    if ("1".equals(status)) {
                        // The data value is read as text and re-parsed as a JSONArray before
                        // JsonParser maps each element to PhoneInfo; a missing status or data, or
                        // text that is not an array, throws into the catch and yields the generic
                        // message.
                        List<PhoneInfo> list = JsonParser.parseJsonToObjects(PhoneInfo.class, new JSONArray(j.getString("data")));
                        listener.onSucess(list);
                    } else {
                        listener.onFail(new AppErr().setErrMsg("数据获取失败"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFail(new AppErr().setErrMsg("请求暂时无法处理，请稍后再试"));
                }
            }

            @Override
            public void onFail(AppErr err) {
                listener.onFail(err);
            }

        });
    }

    /**
     * Sends worknumber and the MinXing token as deviceId under relieveUserDeviceInfo.
     */
    public static void relieveUserDeviceInfo(final NetCallBack listener) {
        BaseWebserviceCallInfo bwc = (BaseWebserviceCallInfo) XMLParser.getWebServiceCallInfo(ExitApplication.context,
                PhoneBind.class);
        String queryString = "{'worknumber':'" + Utils.getUserId(ExitApplication.context) + "'," +
                "'deviceId':'" + Utils.getMinXingToken() + "'}";
        NetEngine.getInstance().send(bwc, "relieveUserDeviceInfo", queryString, new NetCallBack() {

            @Override
            public void onSucess(Object json) {

            }

            @Override
            public void onFail(AppErr err) {

            }

        });

    }

    /**
     * Replaces a bound device with this one: the outer deviceId is pi's id, while the nested
     * DeviceInfo describes the current device with an id chosen by app type, as in
     * bingUserDeviceInfo. pi must be non-null because its getDeviceId is read while the request is
     * built.
     */
    public static void replaceUserDeviceInfo(final NetCallBack listener, PhoneInfo pi) {
        BaseWebserviceCallInfo bwc = (BaseWebserviceCallInfo) XMLParser.getWebServiceCallInfo(ExitApplication.context,
                PhoneBind.class);
        String deviceId = "";
        // app type 1 uses the hardware device id, all others the MinXing token
        switch (ConstantData.APP_TYPE) {
            case 1:
                deviceId = BaseTools.getDeviceId(ExitApplication.context);
                break;
            default:
                deviceId = Utils.getMinXingToken();
                break;
        }

        // Resulting shape:
        // {'workNumber':user,'deviceId':oldId,'DeviceInfo':{'deviceId':newId,'deviceType':'2','brand':..,'os':..,'modelNumber':..}}.
        String queryString = "{'workNumber':'" + Utils.getUserId(ExitApplication.context) + "',"
                + "'deviceId':'" + pi.getDeviceId() + "'," +
                "'DeviceInfo':{'deviceId':'" + deviceId + "'," +
                "'deviceType':'2'," + "'brand':'" + Build.BRAND
                + "','os':'" + "Android " + Build.VERSION.RELEASE + "'," +
                "'modelNumber':'" + Build.MODEL + "'}" +
                "}";
        NetEngine.getInstance().send(bwc, "replaceUserDeviceInfo", queryString, new NetCallBack() {

            @Override
            public void onSucess(Object json) {
                JSONObject j = (JSONObject) json;
                try {
                    // getString throws when status is missing, which sends the reply to the catch
                    // and its fixed failure message.
                    String status = (j.getString("status"));
                    String msg = j.optString("msg");
                    // The server's msg is handed to onSucess on success and used as the failure
                    // text otherwise, empty if the reply has no msg.
                    if ("1".equals(status)) {
                        listener.onSucess(msg);
                    } else {
                        listener.onFail(new AppErr().setErrMsg(msg));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onFail(new AppErr().setErrMsg("数据获取失败"));
                }
            }

            @Override
            public void onFail(AppErr err) {
                listener.onFail(err);
            }

        });

    }


    /**
     * Asks the server to send a code to phoneNumber, nesting mobile inside a data object. On
     * status '1' the verificationCode field of the reply's data object goes to onSucess, empty if
     * that field is absent.
     */
    public static void sendVerificationCode(final NetCallBack callBack, final String phoneNumber) {
        BaseWebserviceCallInfo bwc = (BaseWebserviceCallInfo) XMLParser.getWebServiceCallInfo(ExitApplication.context,
                PhoneBind.class);
        String queryString = "{'data':{'mobile':'" + phoneNumber + "'}}";
        NetEngine.getInstance().send(bwc, "sendVerificationCode", queryString, new NetCallBack() {

            @Override
            public void onSucess(Object json) {
                JSONObject j = (JSONObject) json;
                try {
                    // data is read before status, so a reply without a data object fails with the
                    // generic message even when it carries its own error msg.
                    JSONObject json2 = j.getJSONObject("data");
                    String status = j.getString("status");
                    if ("1".equals(status)) {
                        String verificationCode = json2.optString("verificationCode");
                        callBack.onSucess(verificationCode);
                    } else {
                        // getString throws if msg is missing, which turns that failure into the
                        // generic message instead.
                        String err = j.getString("msg");
                        callBack.onFail(new AppErr().setErrMsg(err));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFail(new AppErr().setErrMsg("请求暂时无法处理，请稍后再试"));
                }
            }

            @Override
            public void onFail(AppErr err) {
                callBack.onFail(err);
            }

        });
    }

    /**
     * Submits a device application for the current user with empty content and remark and an
     * amount of 0. Status '1' yields onSucess(null); otherwise the server's msg becomes the
     * failure text.
     */
    public static void saveDeviceApply(final NetCallBack callBack) {
        BaseWebserviceCallInfo bwc = (BaseWebserviceCallInfo) XMLParser.getWebServiceCallInfo(ExitApplication.context,
                PhoneBind.class);
        String queryString = "{'data':{'workNumber':'" + Utils.getUserId(ExitApplication.context)
                + "','content':'','amount':0,'remark':''}}";
        NetEngine.getInstance().send(bwc, "saveDeviceApply", queryString, new NetCallBack() {

            @Override
            public void onSucess(Object json) {
                JSONObject j = (JSONObject) json;
                try {
                    // A missing status, or a missing msg on a non-'1' status, throws JSONException
                    // and ends in the generic failure message.
                    String status = j.getString("status");
                    if ("1".equals(status)) {
                        callBack.onSucess(null);
                    } else {
                        String err = j.getString("msg");
                        callBack.onFail(new AppErr().setErrMsg(err));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    callBack.onFail(new AppErr().setErrMsg("请求暂时无法处理，请稍后再试"));
                }
            }

            @Override
            public void onFail(AppErr err) {
                callBack.onFail(err);
            }

        });
    }
}
