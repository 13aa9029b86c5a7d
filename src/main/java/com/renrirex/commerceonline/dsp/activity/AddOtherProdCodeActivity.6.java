package com.renrirex.commerceonline.dsp.activity;
import android.view.View;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.dsp.bean.CodeValueBean;
import com.renrirex.commerceonline.dsp.bean.ResultBean;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.bigkoo.pickerview.SinglePickerDialog;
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
 * Screen that fills a ResultBean from four code lists: paint variety, usage type, coat type and
 * process mark. Each list comes from the same service and differs only by valueSetCode.
 */
public class AddOtherProdCodeActivity extends BaseNaviBarActivity implements View.OnClickListener {
    /**
     * Loading dialog of the most recent lookup. It is assigned only when a request starts.
     */
    protected LoadingDialog proDialog;
    /**
     * Receives the memberId chosen in each picker. The field is dereferenced inside every
     * selection listener.
     */
    private ResultBean resultBean;
    //漆种
    private TextView paintVariety;       //控件
    private SinglePickerDialog paintVarietyPickDialog;
    private List<CodeValueBean> paintVarietyList = new ArrayList<>();      //漆种集合
    //用途
    private TextView usageType;               //控件
    private SinglePickerDialog usageTypePickDialog;
    private List<CodeValueBean> usageTypeList = new ArrayList<>();         //用途集合
    //涂料
    private TextView coatType;                //控件
    private SinglePickerDialog coatTypePickDialog;
    private List<CodeValueBean> coatTypeList = new ArrayList<>();         //涂料集合
    //工序标志
    private TextView processMark;               //控件
    private SinglePickerDialog processMarkPickDialog;
    private List<CodeValueBean> processMarkList = new ArrayList<>();         //工序集合

    /**
     * 获取漆种列表
     */
    private void ByPaintVarietyData() {
        String url = "http://dsp.example/service/S_CDDS_04";
        RequestParams params = new RequestParams();
        JSONObject jsonObjectMessagebody = new JSONObject();
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            // valueSetCode chooses which code list the service returns. inqu_status must be an
            // array holding this one object.
            jsonObject.put("valueSetCode","paint_variety");
            jsonArray.put(jsonObject);
            param.put("inqu_status", jsonArray);
            jsonObjectMessagebody.put("url", url);
            jsonObjectMessagebody.put("sendType", "post");
            jsonObjectMessagebody.put("dataType", "json");
            jsonObjectMessagebody.put("messageBody", param);
            // The whole envelope, with url, sendType, dataType and messageBody, is sent as one
            // JSON string in the "parameter" form field.
            params.add("parameter", jsonObjectMessagebody.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //提示框
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        // Every lookup posts to the same gateway servlet. The real service url, send type and data
        // type travel inside the single "parameter" form field, so the gateway calls the service.
        client.post("http://bls.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The raw bytes are turned into text with the platform default charset before URL
                // decoding.
                String s = new String(responseBody);
                try {
                    // The body is URL-decoded as UTF-8 before JSON parsing, so a literal "+" in
                    // returned text reaches the parser as a space: "a+b" arrives as "a b".
                    String Json = URLDecoder.decode(s, "UTF-8");
                    JSONObject jsonObject = new JSONObject(Json);
                    // The reply carries "__sys__" with status and msg, plus a "result" array. If
                    // "__sys__", "status", "result" or "msg" is missing, a JSONException is thrown
                    // and the generic failure text below is shown.
                    JSONObject successObject = jsonObject.getJSONObject("__sys__");
                    // Only status "1" counts as success. Any other value, including empty, takes
                    // the msg branch and passes the server's text to onFail.
                    if (successObject.getString("status").equals("1")) {            //成功
                        List<CodeValueBean> dataList = new ArrayList<>();
                        JSONArray jsonArr = jsonObject.getJSONArray("result");
                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject object = jsonArr.getJSONObject(i);
                            // Each result object becomes one entry, and the server order is kept,
                            // which is also the order shown in the picker.
                            CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                            dataList.add(codeValueBean);
                        }
                        // Success path: the parsed list goes to onPaintVarietyDataSuccess. Every
                        // failure path goes to onFail.
                        onPaintVarietyDataSuccess(dataList);
                    } else {
                        String errorMessage = successObject.getString("msg");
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
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // This runs for transport errors and for replies with status 300 or above. Neither
                // the status code nor the body is inspected.
                error.printStackTrace();
                onFail("获取数据失败！");
            }
        });
    }

    private void onPaintVarietyDataSuccess(final List<CodeValueBean> dataList) {
        // The list is swapped and the picker opened on the UI thread because both touch views.
        // runOnUiThread runs the work at once when already on that thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                paintVarietyList.clear();
                if (dataList.size() >= 0) {
                    // The field now refers to the list built by the response handler, not the one
                    // cleared above.
                    paintVarietyList = dataList;
                    PaintVarietyPicker();
                }
            }
        });

    }

    /**
     * 漆种弹出框
     */
    private void PaintVarietyPicker() {
        // An empty result opens no picker. The loading dialog is already gone by then, so the
        // screen simply stays as it was.
        if (paintVarietyList.size() != 0) {
            //关闭已打开的PickerView
            if (paintVarietyPickDialog != null && paintVarietyPickDialog.isShowing()) {
                paintVarietyPickDialog.dismiss();
            }
            //显示Dialog
            if (paintVarietyPickDialog == null) {
                final ArrayList<String> dataDescList = new ArrayList<>();
                // Labels are added in list order, so picker index n names entry n of both
                // dataDescList and paintVarietyList.
                for (CodeValueBean codeValueBean : paintVarietyList) {
                    dataDescList.add(codeValueBean.getMemberAlias());
                }
                paintVarietyPickDialog = new SinglePickerDialog(this, dataDescList);
                paintVarietyPickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1) {
                        // The alias is shown to the user, while memberId is stored. resultBean
                        // must be assigned before any option is chosen, or this line throws.
                        paintVariety.setText(dataDescList.get(options1));
                        resultBean.setPaintVariety(paintVarietyList.get(options1).getMemberId());
                    }
                });
            }
            paintVarietyPickDialog.show();
        }
    }

    /**
     * 用途列表
     */
    private void ByUsageTypeData() {
        String url = "http://dsp.example/service/S_CDDS_04";
        RequestParams params = new RequestParams();
        JSONObject jsonObjectMessagebody = new JSONObject();
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("valueSetCode","usage_type");
            jsonArray.put(jsonObject);
            param.put("inqu_status", jsonArray);
            jsonObjectMessagebody.put("url", url);
            jsonObjectMessagebody.put("sendType", "post");
            jsonObjectMessagebody.put("dataType", "json");
            jsonObjectMessagebody.put("messageBody", param);
            params.add("parameter", jsonObjectMessagebody.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //提示框
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        client.post("http://bls.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String s = new String(responseBody);
                try {
                    String Json = URLDecoder.decode(s, "UTF-8");
                    JSONObject jsonObject = new JSONObject(Json);
                    JSONObject successObject = jsonObject.getJSONObject("__sys__");
                    if (successObject.getString("status").equals("1")) {            //成功
                        List<CodeValueBean> dataList = new ArrayList<>();
                        JSONArray jsonArr = jsonObject.getJSONArray("result");
                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject object = jsonArr.getJSONObject(i);
                            CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                            dataList.add(codeValueBean);
                        }
                        onUsageTypeDataSuccess(dataList);
                    } else {
                        String errorMessage = successObject.getString("msg");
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
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                error.printStackTrace();
                onFail("获取数据失败！");
            }
        });
    }

    private void onUsageTypeDataSuccess(final List<CodeValueBean> dataList) {
        // Runs on the UI thread for the same reason as the paint variety handler.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                usageTypeList.clear();
                if (dataList.size() >= 0) {
                    usageTypeList = dataList;
                    UsageTypePicker();
                }
            }
        });

    }

    /**
     * 用途弹出框
     */
    private void UsageTypePicker() {
        // An empty list opens nothing, as with paint variety.
        if (usageTypeList.size() != 0) {
            //关闭已打开的PickerView
            if (usageTypePickDialog != null && usageTypePickDialog.isShowing()) {
                usageTypePickDialog.dismiss();
            }
            //显示Dialog
            if (usageTypePickDialog == null) {
                final ArrayList<String> dataDescList = new ArrayList<>();
                // Labels follow list order, so the picker index matches usageTypeList.
                for (CodeValueBean codeValueBean : usageTypeList) {
                    dataDescList.add(codeValueBean.getMemberAlias());
                }
                usageTypePickDialog = new SinglePickerDialog(this, dataDescList);
                usageTypePickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1) {
                        // The alias is shown and memberId is stored, so resultBean must already be
                        // set.
                        usageType.setText(dataDescList.get(options1));
                        resultBean.setUsageType(usageTypeList.get(options1).getMemberId());
                    }
                });
            }
            usageTypePickDialog.show();
        }
    }

    /**
     * 涂料
     */
    private void ByCoatTypeData() {
        String url = "http://dsp.example/service/S_CDDS_04";
        RequestParams params = new RequestParams();
        JSONObject jsonObjectMessagebody = new JSONObject();
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("valueSetCode","coat_type");
            jsonArray.put(jsonObject);
            param.put("inqu_status", jsonArray);
            jsonObjectMessagebody.put("url", url);
            jsonObjectMessagebody.put("sendType", "post");
            jsonObjectMessagebody.put("dataType", "json");
            jsonObjectMessagebody.put("messageBody", param);
            params.add("parameter", jsonObjectMessagebody.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //提示框
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        client.post("http://bls.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String s = new String(responseBody);
                try {
                    String Json = URLDecoder.decode(s, "UTF-8");
                    JSONObject jsonObject = new JSONObject(Json);
                    JSONObject successObject = jsonObject.getJSONObject("__sys__");
                    if (successObject.getString("status").equals("1")) {            //成功
                        List<CodeValueBean> dataList = new ArrayList<>();
                        JSONArray jsonArr = jsonObject.getJSONArray("result");
                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject object = jsonArr.getJSONObject(i);
                            CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                            dataList.add(codeValueBean);
                        }
                        onCoatTypeDataSuccess(dataList);
                    } else {
                        String errorMessage = successObject.getString("msg");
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
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                error.printStackTrace();
                onFail("获取数据失败！");
            }
        });
    }

    private void onCoatTypeDataSuccess(final List<CodeValueBean> dataList) {
        // Runs on the UI thread because it touches dialogs and the picker.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                coatTypeList.clear();
                if (dataList.size() >= 0) {
                    coatTypeList = dataList;
                    CoatTypePicker();
                }
            }
        });

    }

    /**
     * 涂料弹出框
     */
    private void CoatTypePicker() {
        // An empty list opens nothing.
        if (coatTypeList.size() != 0) {
            //关闭已打开的PickerView
            if (coatTypePickDialog != null && coatTypePickDialog.isShowing()) {
                coatTypePickDialog.dismiss();
            }
            //显示Dialog
            if (coatTypePickDialog == null) {
                final ArrayList<String> dataDescList = new ArrayList<>();
                // Labels follow list order, so the picker index matches coatTypeList.
                for (CodeValueBean codeValueBean : coatTypeList) {
                    dataDescList.add(codeValueBean.getMemberAlias());
                }
                coatTypePickDialog = new SinglePickerDialog(this, dataDescList);
                coatTypePickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1) {
                        // The alias is shown and memberId is stored, so resultBean must already be
                        // set.
                        coatType.setText(dataDescList.get(options1));
                        resultBean.setCoatType(coatTypeList.get(options1).getMemberId());
                    }
                });
            }
            coatTypePickDialog.show();
        }
    }

    /**
     * 工序标志
     */
    private void ByProcessMarkData() {
        String url = "http://dsp.example/service/S_CDDS_04";
        RequestParams params = new RequestParams();
        JSONObject jsonObjectMessagebody = new JSONObject();
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("valueSetCode","process_mark");
            jsonArray.put(jsonObject);
            param.put("inqu_status", jsonArray);
            jsonObjectMessagebody.put("url", url);
            jsonObjectMessagebody.put("sendType", "post");
            jsonObjectMessagebody.put("dataType", "json");
            jsonObjectMessagebody.put("messageBody", param);
            params.add("parameter", jsonObjectMessagebody.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //提示框
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        client.post("http://bls.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String s = new String(responseBody);
                try {
                    String Json = URLDecoder.decode(s, "UTF-8");
                    JSONObject jsonObject = new JSONObject(Json);
                    JSONObject successObject = jsonObject.getJSONObject("__sys__");
                    if (successObject.getString("status").equals("1")) {            //成功
                        List<CodeValueBean> dataList = new ArrayList<>();
                        JSONArray jsonArr = jsonObject.getJSONArray("result");
                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject object = jsonArr.getJSONObject(i);
                            CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                            dataList.add(codeValueBean);
                        }
                        onProcessMarkDataSuccess(dataList);
                    } else {
                        String errorMessage = successObject.getString("msg");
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
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                error.printStackTrace();
                onFail("获取数据失败！");
            }
        });
    }

    private void onProcessMarkDataSuccess(final List<CodeValueBean> dataList) {
        // Runs on the UI thread because it touches dialogs and the picker.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                processMarkList.clear();
                if (dataList.size() >= 0) {
                    processMarkList = dataList;
                    ProcessMarkPicker();
                }
            }
        });

    }

    /**
     * 工序标志弹出框
     */
    private void ProcessMarkPicker() {
        // An empty list opens nothing.
        if (processMarkList.size() != 0) {
            //关闭已打开的PickerView
            if (processMarkPickDialog != null && processMarkPickDialog.isShowing()) {
                processMarkPickDialog.dismiss();
            }
            //显示Dialog
            if (processMarkPickDialog == null) {
                final ArrayList<String> dataDescList = new ArrayList<>();
                // Labels follow list order, so the picker index matches processMarkList.
                for (CodeValueBean codeValueBean : processMarkList) {
                    dataDescList.add(codeValueBean.getMemberAlias());
                }
                processMarkPickDialog = new SinglePickerDialog(this, dataDescList);
                processMarkPickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1) {
                        // The alias is shown and memberId is stored, so resultBean must already be
                        // set.
                        processMark.setText(dataDescList.get(options1));
                        resultBean.setProcessMark(processMarkList.get(options1).getMemberId());
                    }
                });
            }
            processMarkPickDialog.show();
        }
    }

    /**
     * 描述
     */
    private void ByProdDscrData() {
        String url = "http://dsp.example/service/S_CDDS_04";
        RequestParams params = new RequestParams();
        JSONObject jsonObjectMessagebody = new JSONObject();
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("valueSetCode","prod_dscr");
            jsonArray.put(jsonObject);
            param.put("inqu_status", jsonArray);
            jsonObjectMessagebody.put("url", url);
            jsonObjectMessagebody.put("sendType", "post");
            jsonObjectMessagebody.put("dataType", "json");
            jsonObjectMessagebody.put("messageBody", param);
            params.add("parameter", jsonObjectMessagebody.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //提示框
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        client.post("http://bls.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String s = new String(responseBody);
                try {
                    String Json = URLDecoder.decode(s, "UTF-8");
                    JSONObject jsonObject = new JSONObject(Json);
                    JSONObject successObject = jsonObject.getJSONObject("__sys__");
                    if (successObject.getString("status").equals("1")) {            //成功
                        List<CodeValueBean> dataList = new ArrayList<>();
                        JSONArray jsonArr = jsonObject.getJSONArray("result");
                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject object = jsonArr.getJSONObject(i);
                            CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                            dataList.add(codeValueBean);
                        }
                        onProdDscrDataSuccess(dataList);
                    } else {
                        String errorMessage = successObject.getString("msg");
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
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                error.printStackTrace();
                onFail("获取数据失败！");
            }
        });
    }

}
