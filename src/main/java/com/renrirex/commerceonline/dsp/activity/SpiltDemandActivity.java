/*
 * Screen that splits one parent demand into several detail rows, lets the user edit, add and
 * delete those rows, and saves them. On start it posts the parent record to a split service and
 * loads the returned rows into the adapter. Some row fields are chosen from picker dialogs fed by
 * a value-set lookup, which is fetched once and then cached per field; others come from a search
 * screen whose answer arrives in onActivityResult. Save posts every row together with the parent's
 * sale-net demand number. Each request wraps its JSON in one envelope posted to a single central
 * endpoint, and success means the "__sys__" status equals "1". The shared position field carries a
 * tapped row's index until the picker or search result writes into that row.
 */
package com.renrirex.commerceonline.dsp.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.renrirex.commerceonline.QualityObjection.MaxListView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.dsp.adapter.SpiltDemandsAdapter;
import com.renrirex.commerceonline.dsp.bean.CodeValueBean;
import com.renrirex.commerceonline.dsp.bean.ResultBean;
import com.renrirex.commerceonline.dsp.bean.SplitDemandInfo;
import com.renrirex.commerceonline.utils.JsonUtils;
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
 * Handles its own add, save and back clicks and also receives the adapter's row callbacks. Each
 * row-field tap therefore lands in one of the on...Click methods below, and each of them records
 * the row index before opening a picker or search screen.
 */
public class SpiltDemandActivity extends BaseNaviBarActivity implements View.OnClickListener, SpiltDemandsAdapter.SpiltDemandsItemClickListener {

    /**
     * Shows the rows held by spiltDemandsAdapter. The adapter's data list is the only store of
     * edited split rows, and SaveData reads it directly.
     */
    private MaxListView listView;
    private LinearLayout layout_add_slit_demand_details;
    private Button save_btn;
    private SpiltDemandsAdapter spiltDemandsAdapter;

    /**
     * Read from the launching intent and sent back unchanged to the split service. It starts
     * empty, but getStringExtra returns null when the extra is missing, and that null replaces the
     * default.
     */
    private String refHistory = "";
    /**
     * Parent demand taken from the intent. splitData, AddSpiltDemansDetails and SaveData all
     * dereference it, so it must be set before setViews runs.
     */
    private ResultBean resultBean;
    private Button back_btn;
    /**
     * Built on the first non-empty machine list and reused afterwards. It keeps the labels it was
     * built with.
     */
    private SinglePickerDialog machineIdPickDialog;
    /**
     * Row index of the most recent field tap. Picker callbacks and onActivityResult read it later
     * to choose the row that receives the value, so it must still point at that row when the
     * choice comes back.
     */
    private int position;
    /**
     * Value-set caches, one per picker field. A tap fetches from the server only while its list is
     * empty; otherwise the picker opens straight from the cached entries.
     */
    private List<CodeValueBean> machineIdList = new ArrayList<>();
    private List<CodeValueBean> deliveryPlaceCodeList = new ArrayList<>();
    private List<CodeValueBean> stratagemMarkList = new ArrayList<>();
    /**
     * Built once, the same way as machineIdPickDialog, the first time its list has entries.
     */
    private SinglePickerDialog deliveryPlaceCodePickDialog;
    private SinglePickerDialog stratagemMarkPickDialog;

    @Override
    public String getWinTitle() {
        // Text shown as this screen's title in the navigation bar.
        return "需求拆分";
    }

    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    @Override
    public void setLeftButton(Button leftBtn) {
        // Closes the screen without saving, so any unsaved row edits are lost.
        leftBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {
        // The parcelable parent bean is required, because the split request built in setViews
        // reads many fields from it.
        refHistory = getIntent().getStringExtra("refHistory");
        resultBean = getIntent().getParcelableExtra("resultBean");

    }

    @Override
    protected void findViews() {
        // Binds the add-row area and the save and back buttons to this activity's onClick, which
        // tells them apart by view id.
        layout_add_slit_demand_details = (LinearLayout) findViewById(R.id.layout_add_slit_demand_details);
        listView = (MaxListView) findViewById(R.id.listView);
        save_btn = (Button) findViewById(R.id.save_btn);
        back_btn = (Button) findViewById(R.id.back_btn);
        layout_add_slit_demand_details.setOnClickListener(this);
        save_btn.setOnClickListener(this);
        back_btn.setOnClickListener(this);

    }

    @Override
    protected void setViews() {
        // Starts the adapter with an empty list so the list view has an adapter before the split
        // response arrives. onSearchDataSuccess replaces the rows later.
        spiltDemandsAdapter = new SpiltDemandsAdapter(new ArrayList<SplitDemandInfo>());
        spiltDemandsAdapter.setItemClickListener(this);
        listView.setAdapter(spiltDemandsAdapter);

        //拆单
        splitData();
    }

    //拆单
    private void splitData() {
        // This service address goes inside the envelope under "url". The HTTP post itself always
        // goes to the central servlet endpoint below.
        String url = "http://dsp.example/service/S_CDIS_12";

        RequestParams params = new RequestParams();
        JSONObject jsonObjectMessagebody = new JSONObject();
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param = new JSONObject();
        try {

            // "inqu_status" holds one query object with the parent's product code and demand type.
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("prodCode", resultBean.getProdCode());
            jsonObject.put("demandType", resultBean.getDemandType());
            jsonArray.put(jsonObject);

            // "result" holds the whole parent demand as a one-element array. The user name fills
            // both login fields, stratagemMark is sent empty and checkMark is fixed at "1".
            JSONArray resultArray = new JSONArray();
            JSONObject resultObject = new JSONObject();
            resultObject.put("timeBucket", resultBean.getTimeBucket());
            resultObject.put("prodCode", resultBean.getProdCode());
            resultObject.put("saleNetwork", resultBean.getSaleNetwork());
            resultObject.put("userNum", resultBean.getUserNum());
            resultObject.put("loginName", Utils.getUserName(this));
            resultObject.put("loginCName", Utils.getUserName(this));
            resultObject.put("weightSaleNet", resultBean.getWeightSaleNet());
            resultObject.put("stratagemMark", "");
            resultObject.put("project", resultBean.getProject());
            resultObject.put("protocolUser", resultBean.getProtocolUser());
            resultObject.put("trade", resultBean.getTrade());
            resultObject.put("machineId", resultBean.getMachineId());
            resultObject.put("prodClass", resultBean.getProdClass());
            resultObject.put("shopsign", resultBean.getShopsign());
            resultObject.put("sizeDesc", resultBean.getSizeDesc());
            resultObject.put("psr", resultBean.getPsr());
            resultObject.put("apn", resultBean.getApn());
            resultObject.put("surfaceQuality", resultBean.getSurfaceQuality());
            resultObject.put("nick", resultBean.getNick());
            resultObject.put("paintVariety", resultBean.getPaintVariety());
            resultObject.put("color", resultBean.getColor());
            resultObject.put("zincPlating", resultBean.getZincPlating());
            resultObject.put("quality", resultBean.getQuality());
            resultObject.put("width", resultBean.getWidth());
            resultObject.put("thickTbthDim", resultBean.getThickTbthDim());
            resultObject.put("userBase", resultBean.getUserBase());
            resultObject.put("deliveryPlaceCode", resultBean.getDeliveryPlaceCode());
            resultObject.put("speccodeId", resultBean.getSpeccodeId());
            resultObject.put("heatTreatCode", resultBean.getHeatTreatCode());
            resultObject.put("demandType", resultBean.getDemandType());
            resultObject.put("weightOri", resultBean.getWeightOri());
            resultObject.put("originalSteelDemand", resultBean.getOriginalSteelDemand());
            resultObject.put("inventory", resultBean.getInventory());
            resultObject.put("inventoryFactor", resultBean.getInventoryFactor());
            resultObject.put("userInventory", resultBean.getUserInventory());
            resultObject.put("deliveryWeekMark", resultBean.getDeliveryWeekMark());
            resultObject.put("maxPackWt", resultBean.getMaxPackWt());
            resultObject.put("minPackWt", resultBean.getMinPackWt());
            resultObject.put("manufactoryInventory", resultBean.getManufactoryInventory());
            resultObject.put("buyItemSort", resultBean.getBuyItemSort());
            resultObject.put("aftProcCode", resultBean.getAftProcCode());
            resultObject.put("userArriveDate", resultBean.getUserArriveDate());
            resultObject.put("prodDscr", resultBean.getProdDscr());
            resultObject.put("prodDept", resultBean.getProdDept());
            resultObject.put("tradeTermsC", resultBean.getTradeTermsC());
            resultObject.put("historyWeight", resultBean.getHistoryWeight());
            resultObject.put("averagePrice", resultBean.getAveragePrice());
            resultObject.put("unitGrossProfit", resultBean.getUnitGrossProfit());
            resultObject.put("unitLimit", resultBean.getUnitLimit());
            resultObject.put("priceAdjustment", resultBean.getPriceAdjustment());
            resultObject.put("suggestedPrice", resultBean.getSuggestedPrice());
            resultObject.put("lastSuggestedPrice", resultBean.getLastSuggestedPrice());
            resultObject.put("areaCode", resultBean.getAreaCode());
            resultObject.put("currency", resultBean.getCurrency());
            resultObject.put("ordUserNum", resultBean.getOrdUserNum());
            resultObject.put("deliveryDateChr", resultBean.getDeliveryDateChr());
            resultObject.put("trnpModeCode", resultBean.getTrnpModeCode());
            // protocolUser was already put above. JSONObject.put replaces an existing key, and
            // both puts read the same getter, so the value does not change.
            resultObject.put("protocolUser", resultBean.getProtocolUser());
            resultObject.put("segmentMarket", resultBean.getSegmentMarket());
            resultObject.put("demandNumSaleNet", resultBean.getDemandNumSaleNet());
            resultObject.put("checkMark", "1");
            resultObject.put("coatType", resultBean.getCoatType());
            resultObject.put("usageType", resultBean.getUsageType());

            resultArray.put(resultObject);

            // The final body has the shape
            // {"result":[parent],"inqu_status":[{prodCode,demandType}],"refHistory":...}. It is
            // then nested under "messageBody" in an envelope that also carries url, sendType
            // "post" and dataType "json".
            param.put("result", resultArray);
            param.put("inqu_status", jsonArray);
            param.put("refHistory", refHistory);
            jsonObjectMessagebody.put("url", url);
            jsonObjectMessagebody.put("sendType", "post");
            jsonObjectMessagebody.put("dataType", "json");
            jsonObjectMessagebody.put("messageBody", param);

            // The whole envelope is sent as the string value of the form field "parameter". If any
            // put throws, this add is skipped and the post goes out with no parameter.
            params.add("parameter", jsonObjectMessagebody.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Stores the loading dialog in the inherited proDialog field. The success and error paths
        // close it through onSearchDataSuccess or onFail.
        proDialog = LoadingDialog.getInstance(SpiltDemandActivity.this, getResources().getString(R.string.data_obtain), false);
        client.post("http://center.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                // Turns the response bytes into text, URL-decodes it as UTF-8 and parses it as
                // JSON. The "__sys__" object holds "status" and "msg", and only status "1" counts
                // as success; the same steps repeat in every request below.
                String s = new String(responseBody);
                try {
                    String Json = URLDecoder.decode(s, "UTF-8");
                    JSONObject jsonObject = new JSONObject(Json);
                    JSONObject successObject = jsonObject.getJSONObject("__sys__");
                    if (successObject.getString("status").equals("1")) {

                        //成功
                        final List<SplitDemandInfo> dataList = new ArrayList<>();
                        // Each "result" element becomes a SplitDemandInfo through JsonUtils. The
                        // parent's product and user descriptions are then copied onto every row
                        // before display.
                        JSONArray jsonArr = jsonObject.getJSONArray("result");
                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject object = jsonArr.getJSONObject(i);
                            SplitDemandInfo splitDemandInfo = convert2SplitDemandInfo(object);
                            splitDemandInfo.setProdCodeDesc(resultBean.getProdCodeDesc());
                            splitDemandInfo.setUserNumDesc(resultBean.getUserNumDesc());
                            dataList.add(splitDemandInfo);
                        }
                        onSearchDataSuccess(dataList);

                    } else {
                        //拆单失败
                        String errorMessage = successObject.getString("msg");
                        // For any status other than "1", the server's msg text is shown as a toast
                        // exactly as received.
                        onFail(errorMessage);
                    }

                } catch (UnsupportedEncodingException e) {
                    // Only printed here: no toast appears and the loading dialog is not closed on
                    // this path.
                    e.printStackTrace();

                } catch (JSONException e) {
                    // Reached on a malformed body, or when "__sys__", "status", "msg" or "result"
                    // is missing. Shows the generic failure toast.
                    e.printStackTrace();
                    onFail("获取数据失败！");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Covers network and HTTP errors: logs the throwable and shows the same generic
                // failure toast.
                error.printStackTrace();
                onFail("获取数据失败！");
            }
        });

    }

    private void onSearchDataSuccess(final List<SplitDemandInfo> dataList) {
        // Posts to the UI thread because it touches the dialog and the adapter. It closes the
        // loading dialog before swapping in the new rows.
        SpiltDemandActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // This size check passes for every list, including an empty one, so an empty
                // result clears all rows.
                if (dataList.size() >= 0) {

                    spiltDemandsAdapter.replaceDataList(dataList);
                }

            }
        });
    }

    /**
     * Error path shared by every request. Closes the loading dialog if it is showing, then toasts
     * the given text.
     */
    private void onFail(final String s) {
        SpiltDemandActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(SpiltDemandActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private SplitDemandInfo convert2SplitDemandInfo(JSONObject object) {
        // Converts the object back to a string so JsonUtils can map its keys onto SplitDemandInfo
        // fields.
        SplitDemandInfo splitDemandInfo = JsonUtils.String2Object(object.toString(), SplitDemandInfo.class);
        return splitDemandInfo;
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_spilt_demand;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled. Both request codes come from SearchUseNumActivity, and the
        // chosen code is read from the "memberId" extra.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Request 1002 is the shopsign search. It writes the code into the row at position and
            // refreshes the list.
            if (requestCode == 1002) {
                String shopsign = data.getStringExtra("memberId");
                SplitDemandInfo splitDemandInfo = (SplitDemandInfo) spiltDemandsAdapter.getItem(position);
                splitDemandInfo.setShopsign(shopsign);
                spiltDemandsAdapter.notifyDataSetChanged();
            }

            // Request 1003 is the ordering-user search. It stores both the code and the
            // "memberAlias" text, so the row can show a readable name.
            if (requestCode == 1003) {
                String userNum = data.getStringExtra("memberId");
                String userNumDesc = data.getStringExtra("memberAlias");
                SplitDemandInfo splitDemandInfo = (SplitDemandInfo) spiltDemandsAdapter.getItem(position);
                splitDemandInfo.setOrdUserNum(userNum);
                splitDemandInfo.setOrdUserNumDesc(userNumDesc);
                spiltDemandsAdapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches among the three views registered in findViews.
        switch (v.getId()) {
            case R.id.layout_add_slit_demand_details:
                AddSpiltDemansDetails();
                break;
            case R.id.save_btn:
                SaveData();
                break;
            case R.id.back_btn:
                finish();
                break;

        }
    }

    //保存数据
    private void SaveData() {

        // Nothing is sent when there are no rows, so tapping save then has no visible effect.
        final List<SplitDemandInfo> splitDemandInfoList = spiltDemandsAdapter.getDataList();
        if (splitDemandInfoList.size() > 0) {
            String url = "http://dsp.example/service/S_CDIS_10";

            RequestParams params = new RequestParams();
            JSONObject jsonObjectMessagebody = new JSONObject();
            AsyncHttpClient client = new AsyncHttpClient();
            JSONObject param = new JSONObject();
            try {

                JSONArray jsonArray = new JSONArray();
                // "parentDemand" is an array holding only the parent's demandNumSaleNet. It ties
                // the saved rows to the demand they were split from.
                jsonArray.put(resultBean.getDemandNumSaleNet());

                JSONArray resultArray = new JSONArray();
                // Builds one JSON object per row, in list order. Editable fields come from the
                // row, while many other fields are sent as empty strings.
                for (SplitDemandInfo splitDemandInfo : splitDemandInfoList) {
                    JSONObject resultObject = new JSONObject();
                    resultObject.put("timeBucket", splitDemandInfo.getTimeBucket());
                    resultObject.put("prodCode", splitDemandInfo.getProdCode());
                    resultObject.put("saleNetwork", splitDemandInfo.getSaleNetwork());
                    resultObject.put("userNum", splitDemandInfo.getUserNum());
                    resultObject.put("loginName", Utils.getUserName(this));
                    resultObject.put("loginCName", Utils.getUserName(this));
                    resultObject.put("weightSaleNet", splitDemandInfo.getWeightSaleNet());
                    resultObject.put("stratagemMark", splitDemandInfo.getStratagemMark());
                    resultObject.put("project", splitDemandInfo.getProject());
                    resultObject.put("protocolUser", "");
                    resultObject.put("trade", "");
                    resultObject.put("machineId", splitDemandInfo.getMachineId());
                    resultObject.put("prodClass", splitDemandInfo.getProdClass());
                    resultObject.put("shopsign", splitDemandInfo.getShopsign());
                    resultObject.put("sizeDesc", splitDemandInfo.getSizeDesc());
                    resultObject.put("psr", splitDemandInfo.getPsr());
                    resultObject.put("apn", splitDemandInfo.getApn());
                    resultObject.put("surfaceQuality", splitDemandInfo.getSurfaceQuality());
                    resultObject.put("nick", "");
                    resultObject.put("paintVariety", splitDemandInfo.getPaintVariety());
                    resultObject.put("color", splitDemandInfo.getColor());
                    resultObject.put("zincPlating", "");
                    resultObject.put("quality", splitDemandInfo.getQuality());
                    resultObject.put("width", splitDemandInfo.getWidth());
                    resultObject.put("thickTbthDim", splitDemandInfo.getThickTbthDim());
                    resultObject.put("userBase", "");
                    resultObject.put("deliveryPlaceCode", splitDemandInfo.getDeliveryPlaceCode());
                    resultObject.put("speccodeId", "");
                    resultObject.put("heatTreatCode", "");
                    resultObject.put("demandType", "");
                    resultObject.put("weightOri", splitDemandInfo.getWeightOri());
                    resultObject.put("originalSteelDemand", "");
                    resultObject.put("inventory", "");
                    resultObject.put("inventoryFactor", "");
                    resultObject.put("userInventory", "");
                    resultObject.put("deliveryWeekMark", splitDemandInfo.getDeliveryWeekMark());
                    resultObject.put("maxPackWt", splitDemandInfo.getMaxPackWt());
                    resultObject.put("minPackWt", splitDemandInfo.getMinPackWt());
                    resultObject.put("manufactoryInventory", "");
                    resultObject.put("buyItemSort", splitDemandInfo.getBuyItemSort());
                    resultObject.put("aftProcCode", "");
                    resultObject.put("userArriveDate", splitDemandInfo.getUserArriveDate());
                    resultObject.put("prodDscr", splitDemandInfo.getProdDscr());
                    resultObject.put("prodDept", splitDemandInfo.getProdDept());
                    resultObject.put("tradeTermsC", splitDemandInfo.getTradeTermsC());
                    resultObject.put("historyWeight", "");
                    resultObject.put("averagePrice", "");
                    resultObject.put("unitGrossProfit", "");
                    resultObject.put("unitLimit", "");
                    resultObject.put("priceAdjustment", "");
                    resultObject.put("suggestedPrice", "");
                    resultObject.put("lastSuggestedPrice", "");
                    resultObject.put("areaCode", "");
                    resultObject.put("currency", "");
                    resultObject.put("ordUserNum", splitDemandInfo.getOrdUserNum());
                    resultObject.put("deliveryDateChr", "");
                    resultObject.put("trnpModeCode", "");
                    // This second protocolUser put replaces the earlier one with the same empty
                    // value.
                    resultObject.put("protocolUser", "");
                    resultObject.put("segmentMarket", "");
                    resultObject.put("coatType", "");
                    resultObject.put("usageType", "");

                    resultArray.put(resultObject);
                }

                // The body is {"result":[rows],"parentDemand":[demandNumSaleNet]}, wrapped in the
                // same envelope as splitData. Unlike the split request, it carries no refHistory.
                param.put("result", resultArray);
                param.put("parentDemand", jsonArray);
                jsonObjectMessagebody.put("url", url);
                jsonObjectMessagebody.put("sendType", "post");
                jsonObjectMessagebody.put("dataType", "json");
                jsonObjectMessagebody.put("messageBody", param);

                params.add("parameter", jsonObjectMessagebody.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Same loading-dialog handling as splitData. Here saveDataSuccess or onFail closes it.
            proDialog = LoadingDialog.getInstance(SpiltDemandActivity.this, getResources().getString(R.string.data_obtain), false);
            client.post("http://center.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                    String s = new String(responseBody);
                    try {
                        String Json = URLDecoder.decode(s, "UTF-8");
                        JSONObject jsonObject = new JSONObject(Json);
                        JSONObject successObject = jsonObject.getJSONObject("__sys__");
                        // msg is read before the status check, so both branches need it. Success
                        // shows it in a dialog, and failure shows it as a toast.
                        String status = successObject.getString("status");
                        String message = successObject.getString("msg");
                        if (status.equals("1")) {

                            // On success the rows stay on screen and the activity stays open. Only
                            // the server message appears.
                            saveDataSuccess(message);

                        } else {
                            //保存失败
                            onFail(message);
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

    /**
     * Runs on the UI thread: closes the loading dialog, then shows the server message in a dialog.
     */
    private void saveDataSuccess(final String s) {
        SpiltDemandActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                showMessageAlertDialog(s);

            }
        });
    }

    /**
     * Informational dialog with a single button that only dismisses it.
     */
    protected void showMessageAlertDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SpiltDemandActivity.this);
        builder.setTitle("信息").setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    //新增拆分明细
    private void AddSpiltDemansDetails() {
        // New rows start with the parent's time bucket, product, sale network and user.
        // saleNetworkDesc comes from Utils.getCompany() rather than the parent, and the other
        // fields stay unset until the user picks them.
        List<SplitDemandInfo> splitDemandInfoList = spiltDemandsAdapter.getDataList();
        SplitDemandInfo splitDemandInfo = new SplitDemandInfo();
        splitDemandInfo.setTimeBucket(resultBean.getTimeBucket());
        splitDemandInfo.setProdCode(resultBean.getProdCode());
        splitDemandInfo.setProdCodeDesc(resultBean.getProdCodeDesc());
        splitDemandInfo.setSaleNetwork(resultBean.getSaleNetwork());
        splitDemandInfo.setSaleNetworkDesc(Utils.getCompany());
        splitDemandInfo.setUserNum(resultBean.getUserNum());
        splitDemandInfo.setUserNumDesc(resultBean.getUserNumDesc());
        // Appends to the list taken from the adapter, then hands that list back through
        // replaceDataList, so the new row appears last.
        splitDemandInfoList.add(splitDemandInfo);
        spiltDemandsAdapter.replaceDataList(splitDemandInfoList);
    }

    //删除数据显示弹窗
    private void showDeleteAlertDialog(final int index) {
        // Asks for confirmation first. Only the positive button deletes, using the index captured
        // when the dialog opened.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定删除该条拆分信息？")
                .setPositiveButton(
                        "确定",
                        new DialogInterface.OnClickListener() {

                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                deleteData(index);
                                dialog.dismiss();

                            }
                        })
                .setNegativeButton(
                        "取消",
                        new DialogInterface.OnClickListener() {

                            public void onClick(
                                    DialogInterface dialog,
                                    int which) {
                                dialog.dismiss();

                            }
                        });
        builder.create().show();
    }

    //删除
    private void deleteData(int index) {
        // Removes straight from the list returned by getDataList and then notifies the adapter.
        // The removal shows only if that is the list the adapter draws from, and the index must
        // still be in range or remove throws IndexOutOfBoundsException.
        List<SplitDemandInfo> splitDemandInfoList = spiltDemandsAdapter.getDataList();
        splitDemandInfoList.remove(index);
        spiltDemandsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteClick(int index) {
        // Every delete tap goes through the confirmation dialog, never straight to deletion.
        showDeleteAlertDialog(index);
    }

    @Override
    public void onMachineIdClick(int index) {
        // Records the row first, so the picker callback writes to the correct row even when it
        // fires after a network fetch.
        position = index;
        // If the cache has entries, the picker opens at once. Otherwise the machine_id value set
        // is fetched, and its success handler opens the picker.
        if (machineIdList != null && machineIdList.size() > 0) {
            machineIdPicker();
        } else {
            ByMachineIdData();
        }
    }

    @Override
    public void onStratagemMarkClick(int index) {
        position = index;
        // Same cache-or-fetch rule as the machine field, using the stratagem_mark value set.
        if (stratagemMarkList != null && stratagemMarkList.size() > 0) {
            StratagemMarkPicker();
        } else {
            ByStratagemMarkData();
        }
    }

    @Override
    public void onShopsignClick(int index) {
        // The shopsign field uses a search screen instead of a cached picker, and its result
        // arrives in onActivityResult.
        position = index;
        gotoSearchShopsign();

    }


    @Override
    public void onDeliveryPlaceCodeClick(int index) {
        position = index;
        // Same cache-or-fetch rule, using the delivery_place_code value set.
        if (deliveryPlaceCodeList != null && deliveryPlaceCodeList.size() > 0) {
            DeliveryPlaceCodePicker();
        } else {
            ByDeliveryPlaceCodeData();
        }
    }

    @Override
    public void onOrdUserNumClick(int index) {
        // The ordering user is also chosen on a search screen, returned under request code 1003.
        position = index;
        gotoSearchOrderNum();
    }

    private void gotoSearchOrderNum() {

        // Opens SearchUseNumActivity with valueSetCode "user_num". Request code 1003 must match
        // the branch in onActivityResult.
        Intent intent = new Intent(SpiltDemandActivity.this, SearchUseNumActivity.class);
        intent.putExtra("title", "订货用户搜索");
        intent.putExtra("valueSetCode", "user_num");
        startActivityForResult(intent, 1003);
    }

    private void gotoSearchShopsign() {

        // Same search screen with valueSetCode "shopsign" and request code 1002.
        Intent intent = new Intent(SpiltDemandActivity.this, SearchUseNumActivity.class);
        intent.putExtra("title", "牌号搜索");
        intent.putExtra("valueSetCode", "shopsign");
        startActivityForResult(intent, 1002);
    }

    private void ByMachineIdData() {
        // Value-set lookup service. The three By...Data methods differ only in the valueSetCode
        // they send and the success handler that receives the list.
        String url = "http://dsp.example/service/S_CDDS_04";

        RequestParams params = new RequestParams();
        JSONObject jsonObjectMessagebody = new JSONObject();
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param = new JSONObject();

        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {

            // Sends the body {"inqu_status":[{"valueSetCode":"machine_id"}]}.
            jsonObject.put("valueSetCode", "machine_id");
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

        // Each lookup shows the loading dialog; the matching success handler or onFail closes it.
        proDialog = LoadingDialog.getInstance(SpiltDemandActivity.this, getResources().getString(R.string.data_obtain), false);
        client.post("http://center.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                String s = new String(responseBody);
                try {
                    String Json = URLDecoder.decode(s, "UTF-8");
                    JSONObject jsonObject = new JSONObject(Json);
                    JSONObject successObject = jsonObject.getJSONObject("__sys__");
                    if (successObject.getString("status").equals("1")) {

                        //成功
                        final List<CodeValueBean> dataList = new ArrayList<>();
                        // Maps each element to a CodeValueBean. The pickers store memberId as the
                        // row's code and show memberAlias as its label.
                        JSONArray jsonArr = jsonObject.getJSONArray("result");
                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject object = jsonArr.getJSONObject(i);
                            CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                            dataList.add(codeValueBean);
                        }
                        onMachineIdDataSuccess(dataList);

                    } else {
                        //失败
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

    /**
     * Clears the current cache object, then replaces it only when the fetch returned entries. An
     * empty result leaves an empty cache, so the next tap fetches again.
     */
    private void onMachineIdDataSuccess(final List<CodeValueBean> dataList) {
        SpiltDemandActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();

                }
                machineIdList.clear();

                // Unlike the other two lookup handlers, this one skips the picker call when
                // nothing came back.
                if (dataList.size() > 0) {
                    machineIdList = dataList;
                    machineIdPicker();
                }

            }
        });
    }

    private void machineIdPicker() {
        // With an empty list nothing opens. A dialog that is already showing is dismissed before
        // it is shown again.
        if (machineIdList.size() != 0) {
            if (machineIdPickDialog != null && machineIdPickDialog.isShowing()) {
                machineIdPickDialog.dismiss();
            }

            // The dialog and its label list are built only once. Later calls reuse them even if
            // machineIdList has since been replaced.
            if (machineIdPickDialog == null) {
                final ArrayList<String> machineIdDescList = new ArrayList<>();
                for (CodeValueBean codeValueBean : machineIdList) {
                    machineIdDescList.add(codeValueBean.getMemberAlias());
                }
                machineIdPickDialog = new SinglePickerDialog<>(SpiltDemandActivity.this, machineIdDescList);
                machineIdPickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1) {

                        // options1 indexes both machineIdList and machineIdDescList, which were
                        // filled in the same order. For example, option 2 writes entry 2's
                        // memberId and alias into the row at position.
                        SplitDemandInfo splitDemandInfo = (SplitDemandInfo) spiltDemandsAdapter.getItem(position);
                        splitDemandInfo.setMachineId(machineIdList.get(options1).getMemberId());
                        splitDemandInfo.setMachineIdDesc(machineIdDescList.get(options1));
                        spiltDemandsAdapter.notifyDataSetChanged();
                    }
                });
            }
            machineIdPickDialog.show();
        }
    }

    private void ByDeliveryPlaceCodeData() {
        // Same lookup service as ByMachineIdData, this time asking for the delivery-place value
        // set.
        String url = "http://dsp.example/service/S_CDDS_04";

        RequestParams params = new RequestParams();
        JSONObject jsonObjectMessagebody = new JSONObject();
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param = new JSONObject();

        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {

            // Requests the "delivery_place_code" value set.
            jsonObject.put("valueSetCode", "delivery_place_code");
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

        proDialog = LoadingDialog.getInstance(SpiltDemandActivity.this, getResources().getString(R.string.data_obtain), false);
        client.post("http://center.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                String s = new String(responseBody);
                try {
                    String Json = URLDecoder.decode(s, "UTF-8");
                    JSONObject jsonObject = new JSONObject(Json);
                    JSONObject successObject = jsonObject.getJSONObject("__sys__");
                    if (successObject.getString("status").equals("1")) {

                        //成功
                        final List<CodeValueBean> dataList = new ArrayList<>();
                        JSONArray jsonArr = jsonObject.getJSONArray("result");
                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject object = jsonArr.getJSONObject(i);
                            CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                            dataList.add(codeValueBean);
                        }
                        onDeliveryPlaceCodeDataSuccess(dataList);

                    } else {
                        //失败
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

    private void onDeliveryPlaceCodeDataSuccess(final List<CodeValueBean> dataList) {
        SpiltDemandActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();

                }
                deliveryPlaceCodeList.clear();

                // This check accepts any size. An empty fetch leaves an empty cache, and the
                // picker call below then does nothing because its own size check fails.
                if (dataList.size() >= 0) {
                    deliveryPlaceCodeList = dataList;
                    DeliveryPlaceCodePicker();

                }

            }
        });
    }

    private void DeliveryPlaceCodePicker() {
        // Builds the dialog and its labels once, then only re-shows it on later calls.
        if (deliveryPlaceCodeList.size() != 0) {
            if (deliveryPlaceCodePickDialog != null && deliveryPlaceCodePickDialog.isShowing()) {
                deliveryPlaceCodePickDialog.dismiss();
            }

            if (deliveryPlaceCodePickDialog == null) {
                final ArrayList<String> dataDescList = new ArrayList<>();
                for (CodeValueBean codeValueBean : deliveryPlaceCodeList) {
                    dataDescList.add(codeValueBean.getMemberAlias());
                }

                deliveryPlaceCodePickDialog = new SinglePickerDialog<>(SpiltDemandActivity.this, dataDescList);
                deliveryPlaceCodePickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1) {

                        // The chosen index maps to deliveryPlaceCodeList and dataDescList alike.
                        // The code and its label are written into the row at position.
                        SplitDemandInfo splitDemandInfo = (SplitDemandInfo) spiltDemandsAdapter.getItem(position);
                        splitDemandInfo.setDeliveryPlaceCode(deliveryPlaceCodeList.get(options1).getMemberId());
                        splitDemandInfo.setDeliveryPlaceCodeDesc(dataDescList.get(options1));
                        spiltDemandsAdapter.notifyDataSetChanged();
                    }
                });
            }
            deliveryPlaceCodePickDialog.show();

        }
    }

    private void ByStratagemMarkData() {
        // Same lookup service, asking for the stratagem-mark value set.
        String url = "http://dsp.example/service/S_CDDS_04";

        RequestParams params = new RequestParams();
        JSONObject jsonObjectMessagebody = new JSONObject();
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param = new JSONObject();

        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {

            // The code picked from this set is sent as the row's stratagemMark by SaveData. The
            // split request always sends that field empty.
            jsonObject.put("valueSetCode", "stratagem_mark");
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

        proDialog = LoadingDialog.getInstance(SpiltDemandActivity.this, getResources().getString(R.string.data_obtain), false);
        client.post("http://center.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                String s = new String(responseBody);
                try {
                    String Json = URLDecoder.decode(s, "UTF-8");
                    JSONObject jsonObject = new JSONObject(Json);
                    JSONObject successObject = jsonObject.getJSONObject("__sys__");
                    if (successObject.getString("status").equals("1")) {

                        //成功
                        final List<CodeValueBean> dataList = new ArrayList<>();
                        JSONArray jsonArr = jsonObject.getJSONArray("result");
                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject object = jsonArr.getJSONObject(i);
                            CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                            dataList.add(codeValueBean);
                        }
                        onStratagemMarkDataSuccess(dataList);

                    } else {
                        //失败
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

    private void onStratagemMarkDataSuccess(final List<CodeValueBean> dataList) {
        SpiltDemandActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();

                }
                stratagemMarkList.clear();

                // Same any-size acceptance as the delivery-place handler, so an empty result
                // leaves the cache empty for the next tap.
                if (dataList.size() >= 0) {
                    stratagemMarkList = dataList;
                    StratagemMarkPicker();

                }

            }
        });
    }

    private void StratagemMarkPicker() {
        // Opens only when entries exist, building the dialog on first use.
        if (stratagemMarkList.size() != 0) {
            if (stratagemMarkPickDialog != null && stratagemMarkPickDialog.isShowing()) {
                stratagemMarkPickDialog.dismiss();
            }

            if (stratagemMarkPickDialog == null) {
                final ArrayList<String> dataDescList = new ArrayList<>();
                for (CodeValueBean codeValueBean : stratagemMarkList) {
                    dataDescList.add(codeValueBean.getMemberAlias());
                }

                stratagemMarkPickDialog = new SinglePickerDialog<>(SpiltDemandActivity.this, dataDescList);
                stratagemMarkPickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1) {

                        // Writes the chosen memberId and alias, both at index options1, into the
                        // row at position, then redraws.
                        SplitDemandInfo splitDemandInfo = (SplitDemandInfo) spiltDemandsAdapter.getItem(position);
                        splitDemandInfo.setStratagemMark(stratagemMarkList.get(options1).getMemberId());
                        splitDemandInfo.setStratagemMarkDesc(dataDescList.get(options1));
                        spiltDemandsAdapter.notifyDataSetChanged();
                    }
                });
            }
            stratagemMarkPickDialog.show();

        }
    }

    private CodeValueBean convert2ProdCodeBean(JSONObject object) {
        // Converts each value-set element the same way as convert2SplitDemandInfo. All three
        // lookups use it.
        CodeValueBean codeValueBean = JsonUtils.String2Object(object.toString(), CodeValueBean.class);
        return codeValueBean;
    }
}
