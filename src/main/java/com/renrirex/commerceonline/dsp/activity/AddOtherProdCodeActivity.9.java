package com.renrirex.commerceonline.dsp.activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.dsp.bean.CodeValueBean;
import com.renrirex.commerceonline.widget.LoadingDialog;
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
 * Screen that looks up product code values and shows the alias of the first match in the TextView
 * for each field. Every search method builds the same request and differs only in the value set
 * code, which is also the tag that routes the result to a view.
 */
public class AddOtherProdCodeActivity extends BaseNaviBarActivity implements View.OnClickListener   {


    /**
     * These are filled by onSearchDataSuccess. Each one is written only when a response arrives
     * whose tag matches its branch there.
     */
    private TextView demandTypeTv, deliveryPlaceCodeTv, demandEntryTypeTv, ordUserNumTv, heatTreatCodeTv,
            segmentMarketTv, tradeTermsCTv, deliveryWeekMarkTv,aftProcCode,buyItemSort,
            paintVariety,usageType,coatType,processMark,prodDscr;//产品编码

    /**
     * This is dismissed when a search succeeds, whether or not a match came back.
     */
    protected LoadingDialog proDialog;

    // 根据字段名搜索框内容查询产品数据
    private void searchBuy_item_sortData(String buy_item_sort) {
        // Searches the buy_item_sort value set. Only ASCII spaces are removed, so tabs or
        // full-width spaces stay in the term, and a null argument throws here. Input made only of
        // spaces sends nothing and leaves the field as it was.
        String buy_item_sort_new = buy_item_sort.replaceAll(" ", "");
        if (!TextUtils.isEmpty(buy_item_sort_new)) {

            // This is the address of the service that answers the query. It travels inside the
            // message body, while the post itself always goes to the central servlet below.
            String url = "http://dsp.example/service/S_CDDS_04";
            RequestParams params = new RequestParams();
            JSONObject jsonObjectMessagebody = new JSONObject();
            // A new client is made per search, so overlapping searches run independently. The
            // response that arrives last sets the text, not the one sent last.
            AsyncHttpClient client = new AsyncHttpClient();

            // 2.发送请求
            JSONObject param = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            try {
                // This must equal the tag passed to onSearchDataSuccess below and a branch string
                // there. A value set with no matching branch is fetched but never shown.
                jsonObject.put("valueSetCode", "buy_item_sort");
                // The same stripped term is sent as both likeId and likeName.
                jsonObject.put("likeId", buy_item_sort_new);
                jsonObject.put("likeName", buy_item_sort_new);
                jsonArray.put(jsonObject);
                param.put("inqu_status", jsonArray);
                // 参数封装完毕
                jsonObjectMessagebody.put("url", url);
                jsonObjectMessagebody.put("sendType", "post");
                jsonObjectMessagebody.put("dataType", "json");
                jsonObjectMessagebody.put("messageBody", param);
                // The whole envelope goes as one form field named parameter. The service named by
                // url never receives the term as a separate field.
                params.add("parameter", jsonObjectMessagebody.toString());

            } catch (JSONException e) {
                // The exception is only logged. The post below is still sent, and if the failure
                // came before this add, it goes without the parameter field.
                e.printStackTrace();
            }

            client.post("http://center.example/interface-center/servlet/center", params,
                    new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              byte[] responseBody) {

                            // The bytes become text with the platform default charset and are then
                            // URL-decoded. A "+" in the body becomes a space and %XX sequences are
                            // read as UTF-8 bytes.
                            String message = new String(responseBody);
                            try {
                                message = URLDecoder.decode(message, "UTF-8");
                                JSONObject jsonObject = new JSONObject(message);
                                final JSONObject sysobj = jsonObject
                                        .getJSONObject("__sys__");
                                // Only the exact string "1" counts as success. A missing status or
                                // msg key throws JSONException, which shows the generic failure
                                // text instead of the server message.
                                if (sysobj.getString("status").equals("1")) {
                                    // 服务返回成功&没有错误信息的情况下
                                    List<CodeValueBean> dataList = new ArrayList<CodeValueBean>();
                                    JSONArray jsonArr = jsonObject
                                            .getJSONArray("result");
                                    // An empty result array still reaches onSearchDataSuccess,
                                    // which then only closes the dialog.
                                    for (int j = 0; j < jsonArr.length(); j++) {
                                        JSONObject object = jsonArr.getJSONObject(j);
                                        CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                                        dataList.add(codeValueBean);
                                    }
                                    // The view update is posted to the UI thread inside
                                    // onSearchDataSuccess, so this call does not depend on which
                                    // thread delivers the response.
                                    onSearchDataSuccess(dataList, "buy_item_sort");
                                } else {
                                    String msg = sysobj.getString("msg");
                                    onFail(msg);
                                }
                            } catch (UnsupportedEncodingException e) {
                                // Every Java platform must support UTF-8, so this branch is not
                                // expected to run.
                                e.printStackTrace();
                            } catch (JSONException e) {
                                // 返回的数据不能解析成JSONObject
                                e.printStackTrace();
                                onFail("获取数据失败！");
                            }

                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                              byte[] responseBody, Throwable error) {
                            // Network errors and HTTP error statuses arrive here, and the response
                            // body is not read.
                            error.printStackTrace();
                            onFail("获取数据失败！");
                        }
                    });
        }
    }


    /**
     * Same flow as searchBuy_item_sortData for the paint_variety value set. The value set code and
     * the tag below must stay equal.
     */
    private void searchPaint_varietyData(String paint_variety) {
        String paint_variety_new = paint_variety.replaceAll(" ", "");
        if (!TextUtils.isEmpty(paint_variety_new)) {

            String url = "http://dsp.example/service/S_CDDS_04";
            RequestParams params = new RequestParams();
            JSONObject jsonObjectMessagebody = new JSONObject();
            AsyncHttpClient client = new AsyncHttpClient();

            // 2.发送请求
            JSONObject param = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            try {
                // This is the routing key for paintVariety in onSearchDataSuccess, and it also
                // selects the value set on the server.
                jsonObject.put("valueSetCode", "paint_variety");
                jsonObject.put("likeId", paint_variety_new);
                jsonObject.put("likeName", paint_variety_new);
                jsonArray.put(jsonObject);
                param.put("inqu_status", jsonArray);
                // 参数封装完毕
                jsonObjectMessagebody.put("url", url);
                jsonObjectMessagebody.put("sendType", "post");
                jsonObjectMessagebody.put("dataType", "json");
                jsonObjectMessagebody.put("messageBody", param);
                params.add("parameter", jsonObjectMessagebody.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }

            client.post("http://center.example/interface-center/servlet/center", params,
                    new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              byte[] responseBody) {

                            String message = new String(responseBody);
                            try {
                                message = URLDecoder.decode(message, "UTF-8");
                                JSONObject jsonObject = new JSONObject(message);
                                final JSONObject sysobj = jsonObject
                                        .getJSONObject("__sys__");
                                if (sysobj.getString("status").equals("1")) {
                                    // 服务返回成功&没有错误信息的情况下
                                    List<CodeValueBean> dataList = new ArrayList<CodeValueBean>();
                                    JSONArray jsonArr = jsonObject
                                            .getJSONArray("result");
                                    for (int j = 0; j < jsonArr.length(); j++) {
                                        JSONObject object = jsonArr.getJSONObject(j);
                                        CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                                        dataList.add(codeValueBean);
                                    }
                                    // The tag matches the valueSetCode above, which sends the
                                    // first match to paintVariety.
                                    onSearchDataSuccess(dataList, "paint_variety");
                                } else {
                                    String msg = sysobj.getString("msg");
                                    onFail(msg);
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                // 返回的数据不能解析成JSONObject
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
     * Same flow as searchBuy_item_sortData for the usage_type value set. Input made only of spaces
     * sends nothing.
     */
    private void searchUsage_typeData(String usage_type) {
        String usage_type_new = usage_type.replaceAll(" ", "");
        if (!TextUtils.isEmpty(usage_type_new)) {

            String url = "http://dsp.example/service/S_CDDS_04";
            RequestParams params = new RequestParams();
            JSONObject jsonObjectMessagebody = new JSONObject();
            AsyncHttpClient client = new AsyncHttpClient();

            // 2.发送请求
            JSONObject param = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            try {
                // This is the routing key for usageType in onSearchDataSuccess, and it must match
                // the tag passed there.
                jsonObject.put("valueSetCode", "usage_type");
                jsonObject.put("likeId", usage_type_new);
                jsonObject.put("likeName", usage_type_new);
                jsonArray.put(jsonObject);
                param.put("inqu_status", jsonArray);
                // 参数封装完毕
                jsonObjectMessagebody.put("url", url);
                jsonObjectMessagebody.put("sendType", "post");
                jsonObjectMessagebody.put("dataType", "json");
                jsonObjectMessagebody.put("messageBody", param);
                params.add("parameter", jsonObjectMessagebody.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }

            client.post("http://center.example/interface-center/servlet/center", params,
                    new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              byte[] responseBody) {

                            String message = new String(responseBody);
                            try {
                                message = URLDecoder.decode(message, "UTF-8");
                                JSONObject jsonObject = new JSONObject(message);
                                final JSONObject sysobj = jsonObject
                                        .getJSONObject("__sys__");
                                if (sysobj.getString("status").equals("1")) {
                                    // 服务返回成功&没有错误信息的情况下
                                    List<CodeValueBean> dataList = new ArrayList<CodeValueBean>();
                                    JSONArray jsonArr = jsonObject
                                            .getJSONArray("result");
                                    for (int j = 0; j < jsonArr.length(); j++) {
                                        JSONObject object = jsonArr.getJSONObject(j);
                                        CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                                        dataList.add(codeValueBean);
                                    }
                                    onSearchDataSuccess(dataList, "usage_type");
                                } else {
                                    String msg = sysobj.getString("msg");
                                    onFail(msg);
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                // 返回的数据不能解析成JSONObject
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
     * Same flow as searchBuy_item_sortData for the coat_type value set. Input made only of spaces
     * sends nothing.
     */
    private void searchCoat_typeData(String coat_type) {
        String coat_type_new = coat_type.replaceAll(" ", "");
        if (!TextUtils.isEmpty(coat_type_new)) {

            String url = "http://dsp.example/service/S_CDDS_04";
            RequestParams params = new RequestParams();
            JSONObject jsonObjectMessagebody = new JSONObject();
            AsyncHttpClient client = new AsyncHttpClient();

            // 2.发送请求
            JSONObject param = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            try {
                // This is the routing key for coatType in onSearchDataSuccess, and it must match
                // the tag passed there.
                jsonObject.put("valueSetCode", "coat_type");
                jsonObject.put("likeId", coat_type_new);
                jsonObject.put("likeName", coat_type_new);
                jsonArray.put(jsonObject);
                param.put("inqu_status", jsonArray);
                // 参数封装完毕
                jsonObjectMessagebody.put("url", url);
                jsonObjectMessagebody.put("sendType", "post");
                jsonObjectMessagebody.put("dataType", "json");
                jsonObjectMessagebody.put("messageBody", param);
                params.add("parameter", jsonObjectMessagebody.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }

            client.post("http://center.example/interface-center/servlet/center", params,
                    new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              byte[] responseBody) {

                            String message = new String(responseBody);
                            try {
                                message = URLDecoder.decode(message, "UTF-8");
                                JSONObject jsonObject = new JSONObject(message);
                                final JSONObject sysobj = jsonObject
                                        .getJSONObject("__sys__");
                                if (sysobj.getString("status").equals("1")) {
                                    // 服务返回成功&没有错误信息的情况下
                                    List<CodeValueBean> dataList = new ArrayList<CodeValueBean>();
                                    JSONArray jsonArr = jsonObject
                                            .getJSONArray("result");
                                    for (int j = 0; j < jsonArr.length(); j++) {
                                        JSONObject object = jsonArr.getJSONObject(j);
                                        CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                                        dataList.add(codeValueBean);
                                    }
                                    onSearchDataSuccess(dataList, "coat_type");
                                } else {
                                    String msg = sysobj.getString("msg");
                                    onFail(msg);
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                // 返回的数据不能解析成JSONObject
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
     * Same flow as searchBuy_item_sortData for the process_mark value set. Input made only of
     * spaces sends nothing.
     */
    private void searchPprocessMarkData(String process_mark) {
        String process_mark_new = process_mark.replaceAll(" ", "");
        if (!TextUtils.isEmpty(process_mark_new)) {

            String url = "http://dsp.example/service/S_CDDS_04";
            RequestParams params = new RequestParams();
            JSONObject jsonObjectMessagebody = new JSONObject();
            AsyncHttpClient client = new AsyncHttpClient();

            // 2.发送请求
            JSONObject param = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            try {
                // This is the routing key for processMark in onSearchDataSuccess, and it must
                // match the tag passed there.
                jsonObject.put("valueSetCode", "process_mark");
                jsonObject.put("likeId", process_mark_new);
                jsonObject.put("likeName", process_mark_new);
                jsonArray.put(jsonObject);
                param.put("inqu_status", jsonArray);
                // 参数封装完毕
                jsonObjectMessagebody.put("url", url);
                jsonObjectMessagebody.put("sendType", "post");
                jsonObjectMessagebody.put("dataType", "json");
                jsonObjectMessagebody.put("messageBody", param);
                params.add("parameter", jsonObjectMessagebody.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }

            client.post("http://center.example/interface-center/servlet/center", params,
                    new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              byte[] responseBody) {

                            String message = new String(responseBody);
                            try {
                                message = URLDecoder.decode(message, "UTF-8");
                                JSONObject jsonObject = new JSONObject(message);
                                final JSONObject sysobj = jsonObject
                                        .getJSONObject("__sys__");
                                if (sysobj.getString("status").equals("1")) {
                                    // 服务返回成功&没有错误信息的情况下
                                    List<CodeValueBean> dataList = new ArrayList<CodeValueBean>();
                                    JSONArray jsonArr = jsonObject
                                            .getJSONArray("result");
                                    for (int j = 0; j < jsonArr.length(); j++) {
                                        JSONObject object = jsonArr.getJSONObject(j);
                                        CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                                        dataList.add(codeValueBean);
                                    }
                                    onSearchDataSuccess(dataList, "process_mark");
                                } else {
                                    String msg = sysobj.getString("msg");
                                    onFail(msg);
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                // 返回的数据不能解析成JSONObject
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
     * Same flow as searchBuy_item_sortData for the prod_dscr value set. Input made only of spaces
     * sends nothing.
     */
    private void searchProd_dscrData(String prod_dscr) {
        String prod_dscr_new = prod_dscr.replaceAll(" ", "");
        if (!TextUtils.isEmpty(prod_dscr_new)) {

            String url = "http://dsp.example/service/S_CDDS_04";
            RequestParams params = new RequestParams();
            JSONObject jsonObjectMessagebody = new JSONObject();
            AsyncHttpClient client = new AsyncHttpClient();

            // 2.发送请求
            JSONObject param = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            try {
                // This is the routing key for prodDscr in onSearchDataSuccess, and it must match
                // the tag passed there.
                jsonObject.put("valueSetCode", "prod_dscr");
                jsonObject.put("likeId", prod_dscr_new);
                jsonObject.put("likeName", prod_dscr_new);
                jsonArray.put(jsonObject);
                param.put("inqu_status", jsonArray);
                // 参数封装完毕
                jsonObjectMessagebody.put("url", url);
                jsonObjectMessagebody.put("sendType", "post");
                jsonObjectMessagebody.put("dataType", "json");
                jsonObjectMessagebody.put("messageBody", param);
                params.add("parameter", jsonObjectMessagebody.toString());

            } catch (JSONException e) {
                e.printStackTrace();
            }

            client.post("http://center.example/interface-center/servlet/center", params,
                    new AsyncHttpResponseHandler() {

                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                              byte[] responseBody) {

                            String message = new String(responseBody);
                            try {
                                message = URLDecoder.decode(message, "UTF-8");
                                JSONObject jsonObject = new JSONObject(message);
                                final JSONObject sysobj = jsonObject
                                        .getJSONObject("__sys__");
                                if (sysobj.getString("status").equals("1")) {
                                    // 服务返回成功&没有错误信息的情况下
                                    List<CodeValueBean> dataList = new ArrayList<CodeValueBean>();
                                    JSONArray jsonArr = jsonObject
                                            .getJSONArray("result");
                                    for (int j = 0; j < jsonArr.length(); j++) {
                                        JSONObject object = jsonArr.getJSONObject(j);
                                        CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                                        dataList.add(codeValueBean);
                                    }
                                    onSearchDataSuccess(dataList, "prod_dscr");
                                } else {
                                    String msg = sysobj.getString("msg");
                                    onFail(msg);
                                }
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                // 返回的数据不能解析成JSONObject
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
     * Shows the alias of the first returned item in the TextView chosen by tag, and ignores later
     * items. The work runs on the UI thread because views may only be changed there and the caller
     * may be on another thread.
     */
    private void onSearchDataSuccess(final List<CodeValueBean> dataList, final String tag) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is closed before the list is checked, so it also closes when nothing
                // matched or the tag is unknown.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // An empty list leaves the field's current text as it was instead of clearing it.
                if (dataList.size() > 0) {
                    CodeValueBean codeValueBean = dataList.get(0);
                    if (codeValueBean != null) {
                        // Tags mix snake_case and camelCase and are compared case-sensitively, so
                        // callers must pass exactly these strings. A tag with no branch sets no
                        // text.
                        if (tag.equals("demand_type")) {
                            demandTypeTv.setText(codeValueBean.getMemberAlias());
                        } else if (tag.equals("deliveryPlaceCode")) {
                            deliveryPlaceCodeTv.setText(codeValueBean.getMemberAlias());
                        } else if (tag.equals("demandEntryType")) {
                            demandEntryTypeTv.setText(codeValueBean.getMemberAlias());
                        } else if (tag.equals("ordUserNum")) {
                            ordUserNumTv.setText(codeValueBean.getMemberAlias());
                        } else if (tag.equals("heatTreatCode")) {
                            heatTreatCodeTv.setText(codeValueBean.getMemberAlias());
                        } else if (tag.equals("segment_market")) {
                            segmentMarketTv.setText(codeValueBean.getMemberAlias());
                        } else if (tag.equals("trade_terms_c")) {
                            tradeTermsCTv.setText(codeValueBean.getMemberAlias());
                        } else if (tag.equals("delivery_week_mark")) {
                            deliveryWeekMarkTv.setText(codeValueBean.getMemberAlias());
                        } else if (tag.equals("aftProcCode")) {
                            aftProcCode.setText(codeValueBean.getMemberAlias());
                        } else if (tag.equals("buy_item_sort")) {
                            buyItemSort.setText(codeValueBean.getMemberAlias());
                        } else if (tag.equals("paint_variety")) {
                            paintVariety.setText(codeValueBean.getMemberAlias());
                        } else if (tag.equals("usage_type")) {
                            usageType.setText(codeValueBean.getMemberAlias());
                        } else if (tag.equals("coat_type")) {
                            coatType.setText(codeValueBean.getMemberAlias());
                        } else if (tag.equals("process_mark")) {
                            processMark.setText(codeValueBean.getMemberAlias());
                        } else if (tag.equals("prod_dscr")) {
                            prodDscr.setText(codeValueBean.getMemberAlias());
                        }

                    }
                }
            }
        });

    }

}
