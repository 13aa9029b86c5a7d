package com.renrirex.commerceonline.dsp.activity;
import android.text.TextUtils;
import android.view.View;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.dsp.bean.CodeValueBean;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every search method below builds the same request and parses the same reply. They differ only in
 * the valueSetCode they send and the tag they pass to onSearchDataSuccess. The tag is not always
 * the same as the code: demand_entry_type is reported as "demandEntryType", user_num as
 * "ordUserNum" and aft_proc_code as "aftProcCode", while the other four reuse the code as the tag.
 * A change to the shared flow has to be repeated in all seven methods.
 */
public class AddOtherProdCodeActivity extends BaseNaviBarActivity implements
        View.OnClickListener {


    /**
     * 通过服务远程搜索数据
     */
    private void searchDemandEntryTypeTvData(String code) {
        // Only the ASCII space character is stripped, and it is stripped inside the text as well
        // as at the ends: " A 1 " becomes "A1". Tabs and other whitespace stay. If nothing is
        // left, no request is made and neither onSearchDataSuccess nor onFail is called. A null
        // code throws NullPointerException here.
        String codeStr = code.replaceAll(" ", "");
        if (!TextUtils.isEmpty(codeStr)) {
            // This address is only carried inside the envelope as data. The HTTP request itself
            // always goes to the center servlet.
            String url = "http://dsp.service.example/service/S_CDDS_04";
            RequestParams params = new RequestParams();
            JSONObject jsonObjectMessagebody = new JSONObject();
            // Each search creates a new client, and earlier requests are not cancelled. When
            // searches overlap, their replies can arrive and be shown in any order.
            AsyncHttpClient client = new AsyncHttpClient();

            JSONObject param = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("valueSetCode", "demand_entry_type");
                // The same stripped text is sent as both likeId and likeName.
                jsonObject.put("likeId", codeStr);
                jsonObject.put("likeName", codeStr);
                jsonArray.put(jsonObject);
                // inqu_status is an array that holds a single condition object.
                param.put("inqu_status", jsonArray);
                /** 构造数据 **/
                jsonObjectMessagebody.put("url", url);
                jsonObjectMessagebody.put("sendType", "post");
                jsonObjectMessagebody.put("dataType", "json");
                jsonObjectMessagebody.put("messageBody", param);
                // The whole envelope is sent as a single form field named "parameter", holding the
                // JSON text.
                params.add("parameter", jsonObjectMessagebody.toString());
            } catch (JSONException e) {
                // put throws only for a null key or a non-finite number, so with these fixed keys
                // and string values this branch is not reached.
                e.printStackTrace();
            }
            // post returns at once. Results arrive only through the handler below, after this
            // method has finished.
            client.post("http://center.service.example/interface-center/servlet/center", params,
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              byte[] responseBody) {
                            // The bytes become text with the platform default charset, which is
                            // UTF-8 on Android. Only the percent-escapes are then read as UTF-8 by
                            // the decoder.
                            String response = new String(responseBody);
                            try {
                                // The reply body is expected to be URL-encoded JSON. URLDecoder
                                // turns every '+' into a space and "%2B" into '+', so a literal
                                // "A+B" sent without encoding comes out as "A B".
                                String Json = URLDecoder.decode(response,
                                        "UTF-8");
                                // The reply must have this shape:
                                // {"__sys__":{"status":"1","msg":"..."},"result":[{...},...]}. A
                                // body that is not JSON, or one without __sys__ or status, ends in
                                // the JSONException branch with the generic message.
                                JSONObject jsonObject = new JSONObject(Json);
                                JSONObject successObject = jsonObject
                                        .getJSONObject("__sys__");
                                String status = successObject.getString("status");
                                // A search succeeds only when the status text is exactly "1". Any
                                // other value, including "0" or "", takes the failure branch and
                                // shows the server's msg.
                                if (status.equals("1")) {
                                    List<CodeValueBean> dataList = new ArrayList<CodeValueBean>();
                                    JSONArray jsonArr = jsonObject
                                            .getJSONArray("result");
                                    // An empty result array still reaches onSearchDataSuccess,
                                    // with an empty list. If any element is not a JSON object, the
                                    // loop stops and the items gathered so far are dropped. Only
                                    // the generic failure is then reported.
                                    for (int i = 0; i < jsonArr.length(); i++) {
                                        JSONObject object = jsonArr
                                                .getJSONObject(i);
                                        CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                                        // Items keep the server's order, and duplicates in the
                                        // reply are kept as they are.
                                        dataList.add(codeValueBean);
                                    }
                                    // 显示数据
                                    onSearchDataSuccess(dataList, "demandEntryType");
                                } else {
                                    // When the status is not "1", msg must be present. Without it
                                    // getString throws, and the user sees the generic message
                                    // instead of the server's text.
                                    String errorMessage = successObject
                                            .getString("msg");
                                    onFail(errorMessage);
                                }
                            } catch (UnsupportedEncodingException e) {
                                // Every Java platform is required to support UTF-8, so this branch
                                // is not reached.
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                onFail("获取数据失败！");
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              byte[] responseBody, Throwable error) {
                            // Transport errors and HTTP error statuses both end here. The status
                            // code and body are not read, and the user always sees the generic
                            // message.
                            error.printStackTrace();
                            onFail("获取数据失败！");
                        }
                    });
        }
    }


    /**
     * 通过服务远程搜索数据
     */
    private void searchOrdUserNumData(String code) {
        // Same flow as searchDemandEntryTypeTvData, but it queries value set user_num and reports
        // the results under the tag "ordUserNum".
        String codeStr = code.replaceAll(" ", "");
        if (!TextUtils.isEmpty(codeStr)) {
            String url = "http://dsp.service.example/service/S_CDDS_04";
            RequestParams params = new RequestParams();
            JSONObject jsonObjectMessagebody = new JSONObject();
            AsyncHttpClient client = new AsyncHttpClient();

            JSONObject param = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("valueSetCode", "user_num");
                jsonObject.put("likeId", codeStr);
                jsonObject.put("likeName", codeStr);
                jsonArray.put(jsonObject);
                param.put("inqu_status", jsonArray);
                /** 构造数据 **/
                jsonObjectMessagebody.put("url", url);
                jsonObjectMessagebody.put("sendType", "post");
                jsonObjectMessagebody.put("dataType", "json");
                jsonObjectMessagebody.put("messageBody", param);
                params.add("parameter", jsonObjectMessagebody.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            client.post("http://center.service.example/interface-center/servlet/center", params,
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              byte[] responseBody) {
                            String response = new String(responseBody);
                            try {
                                String Json = URLDecoder.decode(response,
                                        "UTF-8");
                                JSONObject jsonObject = new JSONObject(Json);
                                JSONObject successObject = jsonObject
                                        .getJSONObject("__sys__");
                                String status = successObject.getString("status");
                                if (status.equals("1")) {
                                    List<CodeValueBean> dataList = new ArrayList<CodeValueBean>();
                                    JSONArray jsonArr = jsonObject
                                            .getJSONArray("result");
                                    for (int i = 0; i < jsonArr.length(); i++) {
                                        JSONObject object = jsonArr
                                                .getJSONObject(i);
                                        CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                                        dataList.add(codeValueBean);
                                    }
                                    // 显示数据
                                    onSearchDataSuccess(dataList, "ordUserNum");
                                } else {
                                    String errorMessage = successObject
                                            .getString("msg");
                                    onFail(errorMessage);
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                onFail("获取数据失败！");
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              byte[] responseBody, Throwable error) {
                            error.printStackTrace();
                            onFail("获取数据失败！");
                        }
                    });
        }
    }

    /**
     * 通过服务远程搜索数据
     */
    private void searchHeat_treat_codeData(String code) {
        // Same flow as searchDemandEntryTypeTvData, but it queries value set heat_treat_code and
        // reports the results under the same name, "heat_treat_code".
        String codeStr = code.replaceAll(" ", "");
        if (!TextUtils.isEmpty(codeStr)) {
            String url = "http://dsp.service.example/service/S_CDDS_04";
            RequestParams params = new RequestParams();
            JSONObject jsonObjectMessagebody = new JSONObject();
            AsyncHttpClient client = new AsyncHttpClient();

            JSONObject param = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("valueSetCode", "heat_treat_code");
                jsonObject.put("likeId", codeStr);
                jsonObject.put("likeName", codeStr);
                jsonArray.put(jsonObject);
                param.put("inqu_status", jsonArray);
                /** 构造数据 **/
                jsonObjectMessagebody.put("url", url);
                jsonObjectMessagebody.put("sendType", "post");
                jsonObjectMessagebody.put("dataType", "json");
                jsonObjectMessagebody.put("messageBody", param);
                params.add("parameter", jsonObjectMessagebody.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            client.post("http://center.service.example/interface-center/servlet/center", params,
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              byte[] responseBody) {
                            String response = new String(responseBody);
                            try {
                                String Json = URLDecoder.decode(response,
                                        "UTF-8");
                                JSONObject jsonObject = new JSONObject(Json);
                                JSONObject successObject = jsonObject
                                        .getJSONObject("__sys__");
                                String status = successObject.getString("status");
                                if (status.equals("1")) {
                                    List<CodeValueBean> dataList = new ArrayList<CodeValueBean>();
                                    JSONArray jsonArr = jsonObject
                                            .getJSONArray("result");
                                    for (int i = 0; i < jsonArr.length(); i++) {
                                        JSONObject object = jsonArr
                                                .getJSONObject(i);
                                        CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                                        dataList.add(codeValueBean);
                                    }
                                    // 显示数据
                                    onSearchDataSuccess(dataList, "heat_treat_code");
                                } else {
                                    String errorMessage = successObject
                                            .getString("msg");
                                    onFail(errorMessage);
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                onFail("获取数据失败！");
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              byte[] responseBody, Throwable error) {
                            error.printStackTrace();
                            onFail("获取数据失败！");
                        }
                    });
        }
    }

    /**
     * 通过服务远程搜索数据
     */
    private void searchSegment_marketData(String code) {
        // Same flow as searchDemandEntryTypeTvData, but it queries value set segment_market and
        // reports the results under the same name, "segment_market".
        String codeStr = code.replaceAll(" ", "");
        if (!TextUtils.isEmpty(codeStr)) {
            String url = "http://dsp.service.example/service/S_CDDS_04";
            RequestParams params = new RequestParams();
            JSONObject jsonObjectMessagebody = new JSONObject();
            AsyncHttpClient client = new AsyncHttpClient();

            JSONObject param = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("valueSetCode", "segment_market");
                jsonObject.put("likeId", codeStr);
                jsonObject.put("likeName", codeStr);
                jsonArray.put(jsonObject);
                param.put("inqu_status", jsonArray);
                /** 构造数据 **/
                jsonObjectMessagebody.put("url", url);
                jsonObjectMessagebody.put("sendType", "post");
                jsonObjectMessagebody.put("dataType", "json");
                jsonObjectMessagebody.put("messageBody", param);
                params.add("parameter", jsonObjectMessagebody.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            client.post("http://center.service.example/interface-center/servlet/center", params,
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              byte[] responseBody) {
                            String response = new String(responseBody);
                            try {
                                String Json = URLDecoder.decode(response,
                                        "UTF-8");
                                JSONObject jsonObject = new JSONObject(Json);
                                JSONObject successObject = jsonObject
                                        .getJSONObject("__sys__");
                                String status = successObject.getString("status");
                                if (status.equals("1")) {
                                    List<CodeValueBean> dataList = new ArrayList<CodeValueBean>();
                                    JSONArray jsonArr = jsonObject
                                            .getJSONArray("result");
                                    for (int i = 0; i < jsonArr.length(); i++) {
                                        JSONObject object = jsonArr
                                                .getJSONObject(i);
                                        CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                                        dataList.add(codeValueBean);
                                    }
                                    // 显示数据
                                    onSearchDataSuccess(dataList, "segment_market");
                                } else {
                                    String errorMessage = successObject
                                            .getString("msg");
                                    onFail(errorMessage);
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                onFail("获取数据失败！");
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              byte[] responseBody, Throwable error) {
                            error.printStackTrace();
                            onFail("获取数据失败！");
                        }
                    });
        }
    }

    /**
     * 通过服务远程搜索数据
     */
    private void searchTrade_terms_cData(String code) {
        // Same flow as searchDemandEntryTypeTvData, but it queries value set trade_terms_c and
        // reports the results under the same name, "trade_terms_c".
        String codeStr = code.replaceAll(" ", "");
        if (!TextUtils.isEmpty(codeStr)) {
            String url = "http://dsp.service.example/service/S_CDDS_04";
            RequestParams params = new RequestParams();
            JSONObject jsonObjectMessagebody = new JSONObject();
            AsyncHttpClient client = new AsyncHttpClient();

            JSONObject param = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("valueSetCode", "trade_terms_c");
                jsonObject.put("likeId", codeStr);
                jsonObject.put("likeName", codeStr);
                jsonArray.put(jsonObject);
                param.put("inqu_status", jsonArray);
                /** 构造数据 **/
                jsonObjectMessagebody.put("url", url);
                jsonObjectMessagebody.put("sendType", "post");
                jsonObjectMessagebody.put("dataType", "json");
                jsonObjectMessagebody.put("messageBody", param);
                params.add("parameter", jsonObjectMessagebody.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            client.post("http://center.service.example/interface-center/servlet/center", params,
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              byte[] responseBody) {
                            String response = new String(responseBody);
                            try {
                                String Json = URLDecoder.decode(response,
                                        "UTF-8");
                                JSONObject jsonObject = new JSONObject(Json);
                                JSONObject successObject = jsonObject
                                        .getJSONObject("__sys__");
                                String status = successObject.getString("status");
                                if (status.equals("1")) {
                                    List<CodeValueBean> dataList = new ArrayList<CodeValueBean>();
                                    JSONArray jsonArr = jsonObject
                                            .getJSONArray("result");
                                    for (int i = 0; i < jsonArr.length(); i++) {
                                        JSONObject object = jsonArr
                                                .getJSONObject(i);
                                        CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                                        dataList.add(codeValueBean);
                                    }
                                    // 显示数据
                                    onSearchDataSuccess(dataList, "trade_terms_c");
                                } else {
                                    String errorMessage = successObject
                                            .getString("msg");
                                    onFail(errorMessage);
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                onFail("获取数据失败！");
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              byte[] responseBody, Throwable error) {
                            error.printStackTrace();
                            onFail("获取数据失败！");
                        }
                    });
        }
    }

    /**
     * 通过服务远程搜索数据
     */
    private void searchDelivery_week_markData(String code) {
        // Same flow as searchDemandEntryTypeTvData, but it queries value set delivery_week_mark
        // and reports the results under the same name, "delivery_week_mark".
        String codeStr = code.replaceAll(" ", "");
        if (!TextUtils.isEmpty(codeStr)) {
            String url = "http://dsp.service.example/service/S_CDDS_04";
            RequestParams params = new RequestParams();
            JSONObject jsonObjectMessagebody = new JSONObject();
            AsyncHttpClient client = new AsyncHttpClient();

            JSONObject param = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("valueSetCode", "delivery_week_mark");
                jsonObject.put("likeId", codeStr);
                jsonObject.put("likeName", codeStr);
                jsonArray.put(jsonObject);
                param.put("inqu_status", jsonArray);
                /** 构造数据 **/
                jsonObjectMessagebody.put("url", url);
                jsonObjectMessagebody.put("sendType", "post");
                jsonObjectMessagebody.put("dataType", "json");
                jsonObjectMessagebody.put("messageBody", param);
                params.add("parameter", jsonObjectMessagebody.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            client.post("http://center.service.example/interface-center/servlet/center", params,
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              byte[] responseBody) {
                            String response = new String(responseBody);
                            try {
                                String Json = URLDecoder.decode(response,
                                        "UTF-8");
                                JSONObject jsonObject = new JSONObject(Json);
                                JSONObject successObject = jsonObject
                                        .getJSONObject("__sys__");
                                String status = successObject.getString("status");
                                if (status.equals("1")) {
                                    List<CodeValueBean> dataList = new ArrayList<CodeValueBean>();
                                    JSONArray jsonArr = jsonObject
                                            .getJSONArray("result");
                                    for (int i = 0; i < jsonArr.length(); i++) {
                                        JSONObject object = jsonArr
                                                .getJSONObject(i);
                                        CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                                        dataList.add(codeValueBean);
                                    }
                                    // 显示数据
                                    onSearchDataSuccess(dataList, "delivery_week_mark");
                                } else {
                                    String errorMessage = successObject
                                            .getString("msg");
                                    onFail(errorMessage);
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                onFail("获取数据失败！");
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              byte[] responseBody, Throwable error) {
                            error.printStackTrace();
                            onFail("获取数据失败！");
                        }
                    });
        }
    }

    /**
     * 通过服务远程搜索数据
     */
    private void searchAft_proc_codeData(String code) {
        // Same flow as searchDemandEntryTypeTvData, but it queries value set aft_proc_code and
        // reports the results under the tag "aftProcCode", not under the code itself.
        String codeStr = code.replaceAll(" ", "");
        if (!TextUtils.isEmpty(codeStr)) {
            String url = "http://dsp.service.example/service/S_CDDS_04";
            RequestParams params = new RequestParams();
            JSONObject jsonObjectMessagebody = new JSONObject();
            AsyncHttpClient client = new AsyncHttpClient();

            JSONObject param = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("valueSetCode", "aft_proc_code");
                jsonObject.put("likeId", codeStr);
                jsonObject.put("likeName", codeStr);
                jsonArray.put(jsonObject);
                param.put("inqu_status", jsonArray);
                /** 构造数据 **/
                jsonObjectMessagebody.put("url", url);
                jsonObjectMessagebody.put("sendType", "post");
                jsonObjectMessagebody.put("dataType", "json");
                jsonObjectMessagebody.put("messageBody", param);
                params.add("parameter", jsonObjectMessagebody.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            client.post("http://center.service.example/interface-center/servlet/center", params,
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              byte[] responseBody) {
                            String response = new String(responseBody);
                            try {
                                String Json = URLDecoder.decode(response,
                                        "UTF-8");
                                JSONObject jsonObject = new JSONObject(Json);
                                JSONObject successObject = jsonObject
                                        .getJSONObject("__sys__");
                                String status = successObject.getString("status");
                                if (status.equals("1")) {
                                    List<CodeValueBean> dataList = new ArrayList<CodeValueBean>();
                                    JSONArray jsonArr = jsonObject
                                            .getJSONArray("result");
                                    for (int i = 0; i < jsonArr.length(); i++) {
                                        JSONObject object = jsonArr
                                                .getJSONObject(i);
                                        CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                                        dataList.add(codeValueBean);
                                    }
                                    // 显示数据
                                    onSearchDataSuccess(dataList, "aftProcCode");
                                } else {
                                    String errorMessage = successObject
                                            .getString("msg");
                                    onFail(errorMessage);
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                onFail("获取数据失败！");
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              byte[] responseBody, Throwable error) {
                            error.printStackTrace();
                            onFail("获取数据失败！");
                        }
                    });
        }
    }
}
