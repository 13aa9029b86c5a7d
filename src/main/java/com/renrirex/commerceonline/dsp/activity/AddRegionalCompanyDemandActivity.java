/*
 * Collects the fields of one regional-company demand record, either a new one or an existing one
 * being changed, into a single ResultBean and posts it to one of two save services chosen by the
 * mode. The launching intent decides the mode: the "tag" extra "ADD" starts from a fresh bean
 * seeded with the product, current month and sales network. Any other tag fills the views from a
 * passed bean, then asks the server for display names of its stored codes and for reference
 * weights. Most code fields open a single-choice picker whose list is fetched on first tap and
 * cached with its dialog; customer, order user and shopsign come back from a search screen through
 * onActivityResult. Every request is posted to the same gateway with a "parameter" form field that
 * wraps the target service address and a JSON body, and each reply is URL-decoded, checked for
 * status "1" under "__sys__" and passed to helpers that switch to the UI thread.
 */
package com.renrirex.commerceonline.dsp.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.dsp.View.WeightDialog;
import com.renrirex.commerceonline.dsp.bean.CodeValueBean;
import com.renrirex.commerceonline.dsp.bean.ProdClassBean;
import com.renrirex.commerceonline.dsp.bean.ProdDeptBean;
import com.renrirex.commerceonline.dsp.bean.ReferenceInfo;
import com.renrirex.commerceonline.dsp.bean.ResultBean;
import com.renrirex.commerceonline.dsp.bean.WeightBean;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.bigkoo.pickerview.SinglePickerDialog;
import com.bigkoo.pickerview.TimePickerView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the single click listener for every view registered in findViews, routing taps by view
 * id in onClick. The overridden hooks share state through fields: getParentParas stores the intent
 * extras, findViews binds the views, and setViews reads both, so setViews needs the other two to
 * have run first.
 */
public class AddRegionalCompanyDemandActivity extends BaseNaviBarActivity implements View.OnClickListener {

    /**
     * Display views of the form. Views that open a picker or search screen show a human-readable
     * name while the code behind it is kept in resultBean; of this group, saveData copies only
     * weightOriEt's text back into the bean, so the rest are display only.
     */
    private TextView machineIdTv,prodDeptTv,saleNetworkTv,useNumTv,demandTypeTv,timeBucket,tradeTermsCTv,prodClassTv,
            shopsignTv,speccodeIdTv,heatTreatCodeTv,segmentMarketTv,lastSuggestedPriceTv,weightOriEt,
            trnpModeCodeTv,demandEntryTypeTv,ordUserNumTv,deliveryPlaceCodeTv,prodCodeTv,demand_tv;

    /**
     * Typed numeric fields; their text reaches resultBean in saveData, except that the watcher on
     * priceAdjustmentTv also rewrites the suggested price as the user types.
     */
    private EditText suggestedPriceTv,weightSaleNetTv,historyWeightTv,averagePriceTv,priceAdjustmentTv;

    /**
     * Header rows tapped to collapse or expand the sections below them: relayout_reference toggles
     * layout_reference and rl_other_details toggles linearlayout_other.
     */
    private RelativeLayout relayout_reference,rl_other_details;

    /**
     * The collapsible bodies switched between VISIBLE and GONE by showReferenceInfo and
     * showOtherInfo.
     */
    private LinearLayout layout_reference,linearlayout_other;

    /**
     * save_btn runs validation and submission; back_btn closes the screen without setting a
     * result.
     */
    private Button back_btn,save_btn;

    /**
     * saleNetwork is the sales-network code from the intent, written into a new bean; user_num is
     * the currently chosen customer code, which ByProdDeptData requires; isFrom holds the mode
     * tag. getParentParas replaces these "" defaults with whatever the extras hold, which is null
     * for a missing extra.
     */
    private String saleNetwork="",user_num="",isFrom="";

    /**
     * Expand indicators turned to 180 degrees while their section is shown and back to 0 while it
     * is hidden.
     */
    private ImageView arrow,arrow_reference;

    /**
     * Section state for the toggles, which flip the flag before applying it: with these starting
     * values the first tap on the reference header hides the reference section and the first tap
     * on the other-details header shows the other section, so the flags have to agree with the
     * layout's initial visibility.
     */
    private Boolean showDetail=false,showReference=true;

    /**
     * Formats a date as four year digits followed by a two-digit, zero-padded month, so the
     * seventh month of a year becomes that year followed by "07"; this is the timeBucket string
     * shown and saved.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyyMM");

    /**
     * Product-class options from the last prod-class reply; onClick fetches them again on every
     * tap, since the query includes the current shopsign.
     */
    private List<ProdClassBean> prodClassList=new ArrayList<>();

    /**
     * Product-department options from the last reply; fetched again on every tap, since the query
     * includes the chosen customer.
     */
    private List<ProdDeptBean> prodDeptList=new ArrayList<>();

    /**
     * Machine-id options; once non-empty, taps reuse this list and its cached picker instead of
     * fetching again.
     */
    private List<CodeValueBean> machineIdList=new ArrayList<>();

    /**
     * Demand-type options, filled by copying the elements of each reply into this same list
     * object.
     */
    private List<CodeValueBean> demandTypeList=new ArrayList<>();

    /**
     * Speccode options, filled by copying reply elements into this list object; while it is empty,
     * the next tap fetches again.
     */
    private List<CodeValueBean> speccodeIdList=new ArrayList<>();

    /**
     * Heat-treat-code options; a reply replaces the list object itself rather than copying into
     * it.
     */
    private List<CodeValueBean> heatTreatCodeList=new ArrayList<>();

    /**
     * Segment-market options, replaced by each reply in the same way as heatTreatCodeList.
     */
    private List<CodeValueBean> segmentMarketList=new ArrayList<>();

    /**
     * Trnp-mode-code options, replaced by each reply.
     */
    private List<CodeValueBean> trnpModeCodeList=new ArrayList<>();

    /**
     * Delivery-place-code options, replaced by each reply.
     */
    private List<CodeValueBean> deliveryPlaceCodeList=new ArrayList<>();

    /**
     * Trade-terms options; the reply handler swaps in the reply only when it has entries.
     */
    private List<CodeValueBean> tradeTermsCList=new ArrayList<>();

    /**
     * Reference section views filled by onReferenceDataSuccess; the two tag views also act as
     * buttons that open the full history and large-weight lists.
     */
    private TextView oldWeight,largeWeight,agreementWeight,largeWeightTag,oldWeightTag;

    /**
     * The record being built or edited. Pickers, search results and the time picker write codes
     * into it as the user chooses; saveData copies the typed fields into it, validates it and
     * serialises it. In edit mode it also carries fields that have no view on this screen, and
     * those are posted back unchanged.
     */
    private ResultBean resultBean;

    /**
     * History weight entries from the first reference record, shown in full by
     * showHistoryWeightDialog; replaced by the reference object's own list rather than copied
     * into.
     */
    private List<WeightBean> historyWeightList=new ArrayList<>();

    /**
     * Large-weight entries, handled the same way for showLargeWeightDialog.
     */
    private List<WeightBean> largeWeightList=new ArrayList<>();

    /**
     * Loading dialog shared by every request that opens one; each such request overwrites this
     * field, and the success and failure helpers dismiss whatever dialog it holds if it is
     * showing, including the helpers called by the search lookups, which open no dialog
     * themselves.
     */
    protected LoadingDialog proDialog;

    /**
     * Product description from the intent, shown in prodCodeTv for a new record.
     */
    private String prod_code_desc;

    /**
     * Product code from the intent; it seeds a new bean and is sent by ByProdDeptData in both
     * modes.
     */
    private String prod_code;

    /**
     * Picker dialogs created lazily by their picker methods and reused afterwards;
     * prodClassPickDialog and prodDeptPickDialog are reset to null after each fetch so they are
     * rebuilt with the new options.
     */
    private SinglePickerDialog machineIdPickDialog,prodDeptPickDialog,prodClassPickDialog, demandTypePickDialog, speccodeIdPickDialog,
            heatTreatCodePickDialog,segmentMarketPickDialog,trnpModeCodePickDialog,deliveryPlaceCodePickDialog,tradeTermsCPickDialog;

    /**
     * Holds the last weight dialog shown; each tap on a weight tag creates a new one.
     */
    private WeightDialog weightDialog;


    /**
     * Supplies the fixed title shown in the navigation bar.
     */
    @Override
    public String getWinTitle() {
        return "地区公司确认需求详情页";
    }

    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    /**
     * The navigation bar's left button closes the screen without setting a result, the same as
     * back_btn.
     */
    @Override
    public void setLeftButton(Button leftBtn) {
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

    /**
     * Reads the launch extras, any of which may be absent. A missing "resultBean" sends setViews
     * down the new-record branch, and "tag" is later compared with "ADD" and "EDIT" to choose the
     * heading, the editable price field, the target service and the payload.
     */
    @Override
    protected void getParentParas() {
        prod_code_desc = getIntent().getStringExtra("prod_code_desc");
        prod_code=getIntent().getStringExtra("prod_code");
        saleNetwork=getIntent().getStringExtra("saleNetwork");
        resultBean = getIntent().getParcelableExtra("resultBean");
        isFrom = getIntent().getStringExtra("tag");
    }

    /**
     * Binds all views by id and registers this activity as their click listener; views not
     * registered here, such as saleNetworkTv, demandEntryTypeTv and lastSuggestedPriceTv, have no
     * case in onClick.
     */
    @Override
    protected void findViews() {

        demand_tv=(TextView)findViewById(R.id.demand_tv);

        prodCodeTv=(TextView)findViewById(R.id.prodCodeTv);
        machineIdTv=(TextView)findViewById(R.id.machineIdTv);
        prodDeptTv=(TextView)findViewById(R.id.prodDeptTv);
        saleNetworkTv=(TextView)findViewById(R.id.saleNetworkTv);
        useNumTv=(TextView)findViewById(R.id.useNumTv);
        demandTypeTv=(TextView)findViewById(R.id.demandTypeTv);
        timeBucket=(TextView)findViewById(R.id.timeBucket);
        tradeTermsCTv=(TextView)findViewById(R.id.tradeTermsCTv);
        prodClassTv=(TextView)findViewById(R.id.prodClassTv);
        shopsignTv=(TextView)findViewById(R.id.shopsignTv);
        speccodeIdTv=(TextView)findViewById(R.id.speccodeIdTv);
        heatTreatCodeTv=(TextView)findViewById(R.id.heatTreatCodeTv);
        suggestedPriceTv=(EditText)findViewById(R.id.suggestedPriceTv);
        weightSaleNetTv=(EditText)findViewById(R.id.weightSaleNetTv);
        segmentMarketTv=(TextView)findViewById(R.id.segmentMarketTv);
        historyWeightTv=(EditText)findViewById(R.id.historyWeightTv);
        averagePriceTv=(EditText)findViewById(R.id.averagePriceTv);
        lastSuggestedPriceTv=(TextView)findViewById(R.id.lastSuggestedPriceTv);
        priceAdjustmentTv=(EditText)findViewById(R.id.priceAdjustmentTv);
        weightOriEt=(TextView)findViewById(R.id.weightOriEt);
        trnpModeCodeTv=(TextView)findViewById(R.id.trnpModeCodeTv);
        deliveryPlaceCodeTv=(TextView)findViewById(R.id.deliveryPlaceCodeTv);
        demandEntryTypeTv=(TextView)findViewById(R.id.demandEntryTypeTv);
        ordUserNumTv=(TextView)findViewById(R.id.ordUserNumTv);
        arrow=(ImageView)findViewById(R.id.arrow);
        rl_other_details=(RelativeLayout)findViewById(R.id.rl_other_details);
        linearlayout_other=(LinearLayout)findViewById(R.id.linearlayout_other);

        relayout_reference=(RelativeLayout)findViewById(R.id.relayout_reference);
        layout_reference=(LinearLayout)findViewById(R.id.layout_reference);

        agreementWeight=(TextView)findViewById(R.id.agreementWeight);
        oldWeight=(TextView)findViewById(R.id.oldWeight);
        oldWeightTag=(TextView)findViewById(R.id.oldWeightTag);
        largeWeight=(TextView)findViewById(R.id.largeWeight);
        largeWeightTag=(TextView)findViewById(R.id.largeWeightTag);

        arrow_reference=(ImageView)findViewById(R.id.arrow_reference);

        save_btn=(Button)findViewById(R.id.save_btn);
        back_btn=(Button)findViewById(R.id.back_btn);

        // Every view registered below needs a matching case in onClick; a tap on a registered view
        // without one falls through the switch and does nothing.
        machineIdTv.setOnClickListener(this);
        prodClassTv.setOnClickListener(this);
        prodDeptTv.setOnClickListener(this);
        useNumTv.setOnClickListener(this);
        timeBucket.setOnClickListener(this);
        tradeTermsCTv.setOnClickListener(this);
        shopsignTv.setOnClickListener(this);
        demandTypeTv.setOnClickListener(this);
        speccodeIdTv.setOnClickListener(this);
        heatTreatCodeTv.setOnClickListener(this);
        trnpModeCodeTv.setOnClickListener(this);
        deliveryPlaceCodeTv.setOnClickListener(this);
        ordUserNumTv.setOnClickListener(this);
        segmentMarketTv.setOnClickListener(this);
        rl_other_details.setOnClickListener(this);
        relayout_reference.setOnClickListener(this);
        oldWeightTag.setOnClickListener(this);
        largeWeightTag.setOnClickListener(this);

        save_btn.setOnClickListener(this);
        back_btn.setOnClickListener(this);

    }

    @Override
    protected void setViews() {
        // In add mode the adjustment field consumes every touch, so tapping cannot focus or edit
        // it, and its hint is cleared; the suggested price is typed directly. In every other mode
        // the suggested-price field consumes touches instead, so that price changes through the
        // adjustment watcher below.
        if(isFrom.equals("ADD")){
            demand_tv.setText("需求新增");
            priceAdjustmentTv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            priceAdjustmentTv.setHint("");
        }else{
            demand_tv.setText("需求修改");
            suggestedPriceTv.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }

        // No bean was passed, so a new record starts here; view texts and bean values are set in
        // pairs so what is shown matches what will be saved, apart from the sales network, whose
        // view shows Utils.getCompany() while the bean takes the saleNetwork extra.
        if(resultBean==null){
            resultBean=new ResultBean();
            prodCodeTv.setText(prod_code_desc);
            timeBucket.setText(formatTime(new Date()));
            demandEntryTypeTv.setText("移动端录入");
            saleNetworkTv.setText(Utils.getCompany());
            // Stores the fixed entry-type code "H" while the view above shows a fixed label;
            // saveData does not send the entry type, but showDesc looks it up in edit mode.
            resultBean.setDemandEntryType("H");
            resultBean.setProdCode(prod_code);
            // An empty shopsign, rather than null, keeps the "shopsign" key in the prod-class
            // query, since org.json drops a key put with a null value; it still fails the shopsign
            // check in saveData until one is chosen.
            resultBean.setShopsign("");
            // Reads the month back from the view so the bean holds exactly the string just
            // displayed.
            resultBean.setTimeBucket(timeBucket.getText().toString());
            resultBean.setSaleNetwork(saleNetwork);
        }else{
            // Edit mode: most views first receive the bean's raw values, and showDesc then
            // replaces several of them with server-side display names as its lookups return.
            prodCodeTv.setText(resultBean.getProdCodeDesc());
            machineIdTv.setText(resultBean.getMachineIdDesc());
            prodDeptTv.setText(resultBean.getProdDept());
            // Both modes show Utils.getCompany() here, while the bean keeps the sales network it
            // was loaded with.
            saleNetworkTv.setText(Utils.getCompany());
            useNumTv.setText(resultBean.getUserNumDesc());
            // Keeps user_num in step with the bean so ByProdDeptData can query with the loaded
            // customer without choosing it again.
            user_num=resultBean.getUserNum();
            demandTypeTv.setText(resultBean.getDemandType());
            timeBucket.setText(resultBean.getTimeBucket());
            tradeTermsCTv.setText(resultBean.getTradeTermsC());
            prodClassTv.setText(resultBean.getProdClass());
            shopsignTv.setText(resultBean.getShopsign());
            speccodeIdTv.setText(resultBean.getSpeccodeId());
            heatTreatCodeTv.setText(resultBean.getHeatTreatCode());
            suggestedPriceTv.setText(resultBean.getSuggestedPrice());
            weightSaleNetTv.setText(resultBean.getWeightSaleNet());
            segmentMarketTv.setText(resultBean.getSegmentMarket());
            historyWeightTv.setText(resultBean.getHistoryWeight());

            averagePriceTv.setText(resultBean.getAveragePrice());
            lastSuggestedPriceTv.setText(resultBean.getLastSuggestedPrice());
            priceAdjustmentTv.setText(resultBean.getPriceAdjustment());
            weightOriEt.setText(resultBean.getWeightOri());
            trnpModeCodeTv.setText(resultBean.getTrnpModeCode());
            deliveryPlaceCodeTv.setText(resultBean.getDeliveryPlaceCode());
            demandEntryTypeTv.setText(resultBean.getDemandEntryType());
            ordUserNumTv.setText(resultBean.getOrdUserNum());

            // Both calls start asynchronous requests and return at once; only ByReferenceData
            // opens the loading dialog, and each showDesc lookup writes just its own view, so the
            // replies may arrive in any order.
            showDesc();
            ByReferenceData();
        }

        // The watcher is attached after the edit branch has filled priceAdjustmentTv, so loading a
        // saved adjustment does not recompute and overwrite the saved suggested price; from here
        // on each change to the adjustment text recalculates it.
        priceAdjustmentTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // suggested price = last suggested price + adjustment
                int lastPrice=0;
                // An empty last suggested price counts as 0. Example: last price "3500" and
                // adjustment text "-200" give 3300, stored as "3300" and shown in
                // suggestedPriceTv; clearing the adjustment gives 3500 again.
                if(!TextUtils.isEmpty(resultBean.getLastSuggestedPrice())){
                    lastPrice=Integer.parseInt(resultBean.getLastSuggestedPrice());
                }

                int priceAdjustment=0;
                // Partial input such as a lone "-" fails to parse and returns early, leaving the
                // previous suggested price in place until the text becomes a valid integer.
                if(!TextUtils.isEmpty(s.toString().trim())){
                    try {
                        priceAdjustment=Integer.parseInt(s.toString().trim());
                    } catch (NumberFormatException e) {
                        return;
                    }
                }

                // Plain integer sum; the -2000 to +2000 limit on the adjustment is enforced later
                // in saveData, not while typing.
                int suggestedPrice=lastPrice+priceAdjustment;

                // Writes the bean first and then shows the bean's value, so view and bean hold the
                // same string; saveData later reads the view back into the bean.
                resultBean.setSuggestedPrice(suggestedPrice+"");
                suggestedPriceTv.setText(resultBean.getSuggestedPrice());
            }
        });

    }

    /**
     * For each stored code that is non-empty, starts a lookup that sends the code as both likeId
     * and likeName and, through onSearchDataSuccess, replaces that view's raw code with the first
     * match's alias. Machine id, customer and product department are not looked up here; their
     * views were filled from the bean's own description or text.
     */
    private void showDesc(){
        if(!TextUtils.isEmpty(resultBean.getDemandType())){
            searchDemandtypeData(resultBean.getDemandType());
        }

        if(!TextUtils.isEmpty(resultBean.getDeliveryPlaceCode())){
            searchDeliveryPlaceCodeData(resultBean.getDeliveryPlaceCode());
        }

        if(!TextUtils.isEmpty(resultBean.getDemandEntryType())){
            searchDemandEntryTypeTvData(resultBean.getDemandEntryType());
        }

        if(!TextUtils.isEmpty(resultBean.getOrdUserNum())){
            searchOrdUserNumData(resultBean.getOrdUserNum());
        }

        if(!TextUtils.isEmpty(resultBean.getHeatTreatCode())){
            searchHeat_treat_codeData(resultBean.getHeatTreatCode());
        }

        if(!TextUtils.isEmpty(resultBean.getSegmentMarket())){
            searchSegment_marketData(resultBean.getSegmentMarket());
        }

        if(!TextUtils.isEmpty(resultBean.getTradeTermsC())){
            searchTrade_terms_cData(resultBean.getTradeTermsC());
        }

        if(!TextUtils.isEmpty(resultBean.getProdClass())){
            searchProdClassData(resultBean.getProdClass());
        }

        if(!TextUtils.isEmpty(resultBean.getSpeccodeId())){
            searchSpeccode_idData(resultBean.getSpeccodeId());
        }

        if(!TextUtils.isEmpty(resultBean.getTrnpModeCode())){
            searchrnp_mode_codeData(resultBean.getTrnpModeCode());
        }
    }

    /**
     * Requests the reference figures for the record's month, product, sales network and customer.
     * The gateway envelope puts the target service address in "url", fixes "sendType" and
     * "dataType", and nests the query under "messageBody"; this request and saveData put their
     * record in a "result" array, while the code-list requests use "inqu_status".
     */
    private void ByReferenceData(){
        String url= "http://service-a.example/service/S_CDIS_28";
        RequestParams params =  new RequestParams();
        JSONObject jsonObjectMessagebody = new JSONObject();
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param=new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("timeBucket", resultBean.getTimeBucket());
            jsonObject.put("prodCode", resultBean.getProdCode());
            jsonObject.put("saleNetwork", resultBean.getSaleNetwork());
            jsonObject.put("userNum", resultBean.getUserNum());
            jsonArray.put(jsonObject);

            param.put("result",jsonArray);

            jsonObjectMessagebody.put("url",url);
            jsonObjectMessagebody.put("sendType","post");
            jsonObjectMessagebody.put("dataType","json");
            jsonObjectMessagebody.put("messageBody",param);
            // The whole envelope travels as one form field named "parameter"; if a put above
            // throws, the trace is printed and the post still goes out with whatever was added
            // before that point.
            params.add("parameter", jsonObjectMessagebody.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Shown before the post and dismissed by onReferenceDataSuccess or onFail, so it stays up
        // while the reply is pending.
        proDialog = LoadingDialog
                .getInstance(this, getResources()
                        .getString(R.string.data_obtain), false);

        // The same gateway address serves every request in this class; the handler's callbacks
        // pass their results to helpers that use runOnUiThread before touching views.
        client.post("http://gateway.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The body is turned into text with the platform default charset and then
                // URL-decoded as UTF-8, so the code expects percent-encoded JSON; URLDecoder also
                // turns each '+' into a space.
                String s=new String(responseBody);

                try {
                    String Json= URLDecoder.decode(s,"UTF-8");
                    JSONObject jsonObject=new JSONObject(Json);
                    // A missing "__sys__" or "status" key throws JSONException and ends in the
                    // generic failure toast; a status other than "1" shows the server's "msg"
                    // instead.
                    JSONObject successObject=jsonObject.getJSONObject("__sys__");
                    if (successObject.getString("status").equals("1")) {
                        List<ReferenceInfo> dataList = new ArrayList<ReferenceInfo>();
                        // Each element of "result" is mapped through JsonUtils into a
                        // ReferenceInfo; onReferenceDataSuccess then uses only the first.
                        JSONArray jsonArr = jsonObject.getJSONArray("result");

                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject object = jsonArr.getJSONObject(i);
                            ReferenceInfo codeValueBean = convert2ReferenceInfo(object);
                            dataList.add(codeValueBean);
                        }
                        onReferenceDataSuccess(dataList);
                    } else {
                        String errorMessage = successObject.getString("msg");
                        onFail(errorMessage);
                    }
                } catch (UnsupportedEncodingException e) {
                    // UTF-8 is a standard charset on Android, so this branch is not expected to
                    // run.
                    e.printStackTrace();
                } catch (JSONException e) {
                    // Malformed JSON or a missing key lands here and is reported through onFail,
                    // which also dismisses the loading dialog.
                    e.printStackTrace();
                    onFail("获取数据失败！");
                }
            }

            // Called by the HTTP library for connection errors and error status codes; the user
            // sees the same generic message as for a parse failure.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                error.printStackTrace();
                onFail("获取数据失败！");
            }
        });
    }

    /**
     * Runs on the UI thread, dismisses the loading dialog and empties both weight lists before
     * refilling them, so entries from an earlier reply do not remain. Only the first ReferenceInfo
     * is used: its agreement weight is shown as is, and each weight list that is present and
     * non-empty is kept for the dialogs while its first entry fills the summary views.
     */
    private void onReferenceDataSuccess(final List<ReferenceInfo> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                historyWeightList.clear();
                largeWeightList.clear();
                if(dataList!=null&&dataList.size()>0){
                    ReferenceInfo referenceInfo=dataList.get(0);
                    if(referenceInfo!= null){
                        agreementWeight.setText(referenceInfo.getAgreementWeight());
                        if(referenceInfo.getOldWeight()!=null&&referenceInfo.getOldWeight().size()>0){
                            historyWeightList=referenceInfo.getOldWeight();
                            oldWeight.setText(historyWeightList.get(0).getWeight());
                            // The tag text puts the first entry's timeBucket in parentheses before
                            // the fixed label, so a timeBucket "T" gives "(T)" followed by the
                            // label; when a list is empty the views keep their previous text.
                            oldWeightTag.setText("("+historyWeightList.get(0).getTimeBucket()+")历史订货量：");
                        }
                        if(referenceInfo.getLargeWeight()!=null&&referenceInfo.getLargeWeight().size()>0){
                            largeWeightList=referenceInfo.getLargeWeight();
                            largeWeight.setText(largeWeightList.get(0).getWeight());
                            largeWeightTag.setText("("+largeWeightList.get(0).getTimeBucket()+")大数据预测量：");
                        }
                    }
                }
            }
        });
    }

    /**
     * Opens a dialog over historyWeightList as it is now; before the reference reply arrives, and
     * in add mode where no reference request is made, the list is empty. setCancelable(false)
     * keeps back presses and outside taps from closing it.
     */
    private void showHistoryWeightDialog(){
        weightDialog= WeightDialog.newInstance(historyWeightList,"历史订货量");
        weightDialog.setCancelable(false);
        weightDialog.show(getFragmentManager(), "");
    }

    /**
     * Same as showHistoryWeightDialog but for largeWeightList with its own title; each call
     * creates a new dialog instance in weightDialog.
     */
    private void showLargeWeightDialog(){
        weightDialog= WeightDialog.newInstance(largeWeightList,"大数据预测量");
        weightDialog.setCancelable(false);
        weightDialog.show(getFragmentManager(), "");
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    /**
     * Layout inflated for this screen; every id bound in findViews has to exist in it.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_regional_company_demand_add;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    /**
     * Receives the picks from SearchUseNumActivity, which returns a code in "memberId" and a
     * display name in "memberAlias". Results other than RESULT_OK are ignored, so a cancelled
     * search keeps the previous choice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Customer search: besides the view and bean, user_num is updated so the next
            // product-department query uses the new customer; a department chosen earlier is left
            // as it was.
            if (requestCode == 1001) {
                String userNum = data.getStringExtra("memberId");
                String userNumDesc = data.getStringExtra("memberAlias");
                user_num=userNum;
                useNumTv.setText(userNumDesc);
                resultBean.setUserNum(userNum);
            }

            // Shopsign search: the returned code itself is shown and saved; no alias is read.
            if (requestCode == 1002) {
                String shopsign = data.getStringExtra("memberId");
                shopsignTv.setText(shopsign);
                resultBean.setShopsign(shopsign);
            }

            // Order-user search: only the view and bean change; user_num is left alone, so the
            // product-department query keeps using the customer.
            if (requestCode == 1003) {
                String userNum = data.getStringExtra("memberId");
                String userNumDesc = data.getStringExtra("memberAlias");
                ordUserNumTv.setText(userNumDesc);
                resultBean.setOrdUserNum(userNum);
            }
        }
    }

    /**
     * Routes taps by view id. For cached code lists, a non-empty list reopens the picker directly
     * and an empty one starts a fetch whose success handler opens it; product department and
     * product class are fetched on every tap, as their queries include the current customer and
     * shopsign.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.save_btn:
                saveData();
                break;
            case R.id.back_btn:
                finish();
                break;
            case R.id.machineIdTv:
                if (machineIdList != null && machineIdList.size() > 0) {
                    machineIdPicker();
                }else{
                    ByMachineIdData();
                }
                break;
            case R.id.prodDeptTv:
                ByProdDeptData();
                break;
            case R.id.useNumTv:
                gotoSearchNum();
                break;
            case R.id.demandTypeTv:
                if (demandTypeList != null && demandTypeList.size() > 0) {
                    demandTypePicker();
                }else{
                    ByDemandTypeData();
                }
                break;
            case R.id.timeBucket:
                // The empty tag is passed through to the time picker and back to onTimeSelect,
                // which does not use it.
                startTimePicker("");
                break;
            case R.id.tradeTermsCTv:
                if (tradeTermsCList != null && tradeTermsCList.size() > 0) {
                    TradeTermsCPicker();
                }else{
                    ByTradeTermsCTvData();
                }
                break;
            case R.id.prodClassTv:
                ByProdClassData();
                break;
            case R.id.shopsignTv:
                gotoSearchShopsign();
                break;
            case R.id.speccodeIdTv:
                if (speccodeIdList != null && speccodeIdList.size() > 0) {
                    speccodeIdListPicker();
                }else{
                    BySpeccodeIdData();
                }
                break;
            case R.id.heatTreatCodeTv:
                if (heatTreatCodeList != null && heatTreatCodeList.size() > 0) {
                    HeatTreatCodePicker();
                }else{
                    ByHeatTreatCodeData();
                }
                break;
            // The reference and other-details headers toggle their sections; the two weight tags
            // open the full lists behind the summary values.
            case R.id.relayout_reference:
                showReferenceInfo();
                break;
            case R.id.oldWeightTag:
                showHistoryWeightDialog();
                break;
            case R.id.largeWeightTag:
                showLargeWeightDialog();
                break;
            case R.id.rl_other_details:
                showOtherInfo();
                break;
            case R.id.segmentMarketTv:
                if (segmentMarketList != null && segmentMarketList.size() > 0) {
                    SegmentMarketPicker();
                }else{
                    BySegmentMarketData();
                }
                break;
            case R.id.trnpModeCodeTv:
                if (trnpModeCodeList != null && trnpModeCodeList.size() > 0) {
                    TrnpModeCodePicker();
                }else{
                    ByTrnpModeCodeData();
                }
                break;
            case R.id.deliveryPlaceCodeTv:
                if (deliveryPlaceCodeList != null && deliveryPlaceCodeList.size() > 0) {
                    DeliveryPlaceCodePicker();
                }else{
                    ByDeliveryPlaceCodeData();
                }
                break;
            case R.id.ordUserNumTv:
                gotoSearchOrderNum();
                break;
        }
    }

    /**
     * Flips the flag first and then applies it, so each tap reverses the current state: visible
     * with the arrow turned 180 degrees, or gone with the arrow at 0.
     */
    private void showReferenceInfo(){
        showReference=!showReference;
        if(showReference){
            layout_reference.setVisibility(View.VISIBLE);
            arrow_reference.setRotation(180);
        }else{
            layout_reference.setVisibility(View.GONE);
            arrow_reference.setRotation(0);
        }
    }

    /**
     * Works like showReferenceInfo for the other-details section, starting from the collapsed
     * state recorded in showDetail.
     */
    private void showOtherInfo(){
        showDetail=!showDetail;
        if(showDetail){
            linearlayout_other.setVisibility(View.VISIBLE);
            arrow.setRotation(180);
        }else{
            linearlayout_other.setVisibility(View.GONE);
            arrow.setRotation(0);
        }
    }

    /**
     * Copies the typed fields into the bean, then checks required fields one at a time and stops
     * at the first missing one with an alert, so the user sees one message per tap. The picked
     * fields are checked in the bean, not the views, so they count only once a picker, a search or
     * the loaded record has put a code there.
     */
    private void saveData(){
        // Price, weight and average fields are trimmed; the adjustment and weightOri texts are
        // stored as typed.
        resultBean.setSuggestedPrice(suggestedPriceTv.getText().toString().trim());
        resultBean.setWeightSaleNet(weightSaleNetTv.getText().toString().trim());
        resultBean.setHistoryWeight(historyWeightTv.getText().toString().trim());
        resultBean.setAveragePrice(averagePriceTv.getText().toString().trim());
        resultBean.setPriceAdjustment(priceAdjustmentTv.getText().toString());
        resultBean.setWeightOri(weightOriEt.getText().toString());

        // Required fields are checked in this order: machine id, product department, customer,
        // demand type, trade terms, product class, shopsign, speccode, heat-treat code, suggested
        // price and weightSaleNet.
        if(TextUtils.isEmpty(resultBean.getMachineId())){
            showMessageAlertDialog("制造单元不能为空！");
            return;
        }
        if(TextUtils.isEmpty(resultBean.getProdDept())){
            showMessageAlertDialog("产品室不能为空！");
            return;
        }
        if(TextUtils.isEmpty(resultBean.getUserNum())){
            showMessageAlertDialog("客户不能为空！");
            return;
        }
        if(TextUtils.isEmpty(resultBean.getDemandType())){
            showMessageAlertDialog("需求类型不能为空！");
            return;
        }
        if(TextUtils.isEmpty(resultBean.getTradeTermsC())){
            showMessageAlertDialog("价格类型不能为空！");
            return;
        }
        if(TextUtils.isEmpty(resultBean.getProdClass())){
            showMessageAlertDialog("中分类不能为空！");
            return;
        }
        if(TextUtils.isEmpty(resultBean.getShopsign())){
            showMessageAlertDialog("牌号不能为空！");
            return;
        }
        if(TextUtils.isEmpty(resultBean.getSpeccodeId())){
            showMessageAlertDialog("厚度组不能为空！");
            return;
        }
        if(TextUtils.isEmpty(resultBean.getHeatTreatCode())){
            showMessageAlertDialog("交货状态不能为空！");
            return;
        }
        // In add mode the suggested price has to be typed; in other modes it comes from the
        // adjustment watcher or the loaded record.
        if(TextUtils.isEmpty(resultBean.getSuggestedPrice())){
            showMessageAlertDialog("建议价格不能为空！");
            return;
        }
        if(TextUtils.isEmpty(resultBean.getWeightSaleNet())){
            showMessageAlertDialog("地区公司确认需求量不能为空！");
            return;
        }
        // The adjustment is optional, but when present it has to lie within -2000 to 2000
        // inclusive: 2000 and -2000 pass, while 2001 and -2001 show the range alert.
        if(!TextUtils.isEmpty(priceAdjustmentTv.getText().toString().trim())){
            int priceAdjustment=Integer.parseInt(priceAdjustmentTv.getText().toString());
            if(priceAdjustment>2000||priceAdjustment<-2000){
                showMessageAlertDialog("价格调幅请输入-2000到+2000范围内的整数值！");
                return;
            }
        }

        // Add mode posts to one service address and every other tag to a second one.
        String url="";
        if(isFrom.equals("ADD")){
            url = "http://service-a.example/service/S_CDIS_08";
        }else{
            url = "http://service-a.example/service/S_CDIS_14";
        }

        RequestParams params = new RequestParams();
        JSONObject jsonObjectMessagebody = new JSONObject();
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        try {
            // Only in "EDIT" mode is the existing record's demandNumSaleNet sent; a tag that is
            // neither "ADD" nor "EDIT" goes to the second service without it.
            if(isFrom.equals("EDIT")) {
                jsonObject.put("demandNumSaleNet", resultBean.getDemandNumSaleNet());
            }
            // The payload copies the bean field by field, including fields with no view on this
            // screen, so an edited record keeps what was loaded. Getters that return null drop
            // their keys, since org.json removes a key put with a null value. "stratagemMark" and
            // "segmentMarket" both carry the segment-market code, and "protocolUser" is put twice
            // with the same value.
            jsonObject.put("timeBucket", resultBean.getTimeBucket());
            jsonObject.put("prodCode", resultBean.getProdCode());
            jsonObject.put("saleNetwork", resultBean.getSaleNetwork());
            jsonObject.put("userNum", resultBean.getUserNum());
            // The logged-in user's id and name come from Utils rather than the bean, so each save
            // sends the user doing the saving.
            jsonObject.put("loginName", Utils.getUserId(this));
            jsonObject.put("loginCName", Utils.getUserName(this));
            jsonObject.put("weightSaleNet", resultBean.getWeightSaleNet());
            jsonObject.put("stratagemMark", resultBean.getSegmentMarket());
            jsonObject.put("project", resultBean.getProject());
            jsonObject.put("protocolUser", resultBean.getProtocolUser());
            jsonObject.put("trade", resultBean.getTrade());
            jsonObject.put("machineId", resultBean.getMachineId());
            jsonObject.put("prodClass", resultBean.getProdClass());
            jsonObject.put("shopsign", resultBean.getShopsign());
            jsonObject.put("sizeDesc", resultBean.getSizeDesc());
            jsonObject.put("psr", resultBean.getPsr());
            jsonObject.put("apn", resultBean.getApn());
            jsonObject.put("surfaceQuality", resultBean.getSurfaceQuality());
            jsonObject.put("nick", resultBean.getNick());
            jsonObject.put("paintVariety", resultBean.getPaintVariety());
            jsonObject.put("color", resultBean.getColor());
            jsonObject.put("zincPlating", resultBean.getZincPlating());
            jsonObject.put("quality", resultBean.getQuality());
            jsonObject.put("width", resultBean.getWidth());
            jsonObject.put("thickTbthDim", resultBean.getThickTbthDim());
            jsonObject.put("userBase", resultBean.getUserBase());
            jsonObject.put("deliveryPlaceCode", resultBean.getDeliveryPlaceCode());
            jsonObject.put("speccodeId", resultBean.getSpeccodeId());
            jsonObject.put("heatTreatCode", resultBean.getHeatTreatCode());
            jsonObject.put("demandType", resultBean.getDemandType());
            jsonObject.put("weightOri", resultBean.getWeightOri());
            jsonObject.put("originalSteelDemand", resultBean.getOriginalSteelDemand());
            jsonObject.put("inventory", resultBean.getInventory());
            jsonObject.put("inventoryFactor", resultBean.getInventoryFactor());
            jsonObject.put("userInventory", resultBean.getUserInventory());
            jsonObject.put("deliveryWeekMark", resultBean.getDeliveryWeekMark());
            jsonObject.put("maxPackWt", resultBean.getMaxPackWt());
            jsonObject.put("minPackWt", resultBean.getMinPackWt());
            jsonObject.put("manufactoryInventory", resultBean.getManufactoryInventory());
            jsonObject.put("buyItemSort", resultBean.getBuyItemSort());
            jsonObject.put("aftProcCode", resultBean.getAftProcCode());
            jsonObject.put("userArriveDate", resultBean.getUserArriveDate());
            jsonObject.put("prodDscr", resultBean.getProdDscr());
            jsonObject.put("prodDept", resultBean.getProdDept());
            jsonObject.put("tradeTermsC", resultBean.getTradeTermsC());
            jsonObject.put("historyWeight", resultBean.getHistoryWeight());
            jsonObject.put("averagePrice", resultBean.getAveragePrice());
            jsonObject.put("unitGrossProfit", resultBean.getUnitGrossProfit());
            jsonObject.put("unitLimit", resultBean.getUnitLimit());
            jsonObject.put("priceAdjustment", resultBean.getPriceAdjustment());
            jsonObject.put("suggestedPrice", resultBean.getSuggestedPrice());
            jsonObject.put("lastSuggestedPrice", resultBean.getLastSuggestedPrice());
            jsonObject.put("areaCode", resultBean.getAreaCode());
            jsonObject.put("currency", resultBean.getCurrency());
            jsonObject.put("ordUserNum", resultBean.getOrdUserNum());
            jsonObject.put("deliveryDateChr", resultBean.getDeliveryDateChr());
            jsonObject.put("trnpModeCode", resultBean.getTrnpModeCode());
            jsonObject.put("protocolUser", resultBean.getProtocolUser());
            jsonObject.put("segmentMarket", resultBean.getSegmentMarket());
            jsonObject.put("coatType", resultBean.getCoatType());
            jsonObject.put("usageType", resultBean.getUsageType());

            // The single record goes into a one-element "result" array inside the message body,
            // matching the envelope used by ByReferenceData.
            jsonArray.put(jsonObject);

            param.put("result", jsonArray);

            jsonObjectMessagebody.put("url", url);
            jsonObjectMessagebody.put("sendType", "post");
            jsonObjectMessagebody.put("dataType", "json");
            jsonObjectMessagebody.put("messageBody", param);
            params.add("parameter", jsonObjectMessagebody.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The loading dialog stays up until onSaveSuccess or onFail dismisses it.
        proDialog = LoadingDialog
                .getInstance(this, getResources()
                        .getString(R.string.data_obtain), false);

        // A status of "1" counts as saved and passes the server's "msg" to onSaveSuccess; any
        // other status shows that message and leaves the form open for another try.
        client.post("http://gateway.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String s=new String(responseBody);
                try {
                    String Json= URLDecoder.decode(s,"UTF-8");
                    JSONObject jsonObject=new JSONObject(Json);
                    JSONObject successObject=jsonObject.getJSONObject("__sys__");
                    if (successObject.getString("status").equals("1")) {
                        onSaveSuccess(successObject.getString("msg"));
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

    /**
     * Dismisses the loading dialog, shows the server's message, sets RESULT_OK with an empty
     * intent so the calling screen can tell a save happened, and closes this screen.
     */
    private void onSaveSuccess(final String s){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(AddRegionalCompanyDemandActivity.this, s,Toast.LENGTH_SHORT).show();
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Opens a year-and-month picker that starts at today rather than at the record's current month
     * and does not wrap around at its ends. With current year Y the choices run from Y-2 to Y+2.
     * Picking a date writes the same formatted month into the view and the bean.
     */
    private void startTimePicker(String tag) {
        TimePickerView timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH, tag);
        Calendar calendar = Calendar.getInstance();
        timePickerView.setRange(calendar.get(Calendar.YEAR) - 2, calendar.get(Calendar.YEAR) + 2);
        timePickerView.setTime(new Date());
        timePickerView.setCyclic(false);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, String tag) {
                timeBucket.setText(formatTime(date));
                resultBean.setTimeBucket(formatTime(date));
            }
        });
        timePickerView.setCancelable(true);
        timePickerView.show();
    }

    /**
     * Fetches the demand-type code list by sending valueSetCode "demand_type" under "inqu_status";
     * the other code-list fetches below differ only in that value and in the success helper they
     * call.
     */
    private void ByDemandTypeData() {
        String url= "http://service-a.example/service/S_CDDS_04";
        RequestParams params =  new RequestParams();
        JSONObject jsonObjectMessagebody = new JSONObject();
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param=new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("valueSetCode", "demand_type");
            jsonArray.put(jsonObject);

            param.put("inqu_status",jsonArray);

            jsonObjectMessagebody.put("url",url);
            jsonObjectMessagebody.put("sendType","post");
            jsonObjectMessagebody.put("dataType","json");
            jsonObjectMessagebody.put("messageBody",param);
            params.add("parameter", jsonObjectMessagebody.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Opened before the post and closed by onDemandTypeDataSuccess or onFail.
        proDialog = LoadingDialog
                .getInstance(this, getResources()
                        .getString(R.string.data_obtain), false);

        client.post("http://gateway.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String s=new String(responseBody);

                try {
                    String Json= URLDecoder.decode(s,"UTF-8");
                    JSONObject jsonObject=new JSONObject(Json);
                    JSONObject successObject=jsonObject.getJSONObject("__sys__");
                    // Each element of "result" becomes a CodeValueBean; the list keeps the
                    // server's order, which is also the order the picker shows.
                    if (successObject.getString("status").equals("1")) {
                        List<CodeValueBean> dataList = new ArrayList<CodeValueBean>();
                        JSONArray jsonArr = jsonObject.getJSONArray("result");

                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject object = jsonArr.getJSONObject(i);
                            CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                            dataList.add(codeValueBean);
                        }
                        onDemandTypeDataSuccess(dataList);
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

    /**
     * On the UI thread, dismisses the loading dialog and copies the reply into demandTypeList. An
     * empty reply leaves the list empty and opens nothing, so the next tap fetches again.
     */
    private void onDemandTypeDataSuccess(final List<CodeValueBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                demandTypeList.clear();
                if(dataList.size()>0){
                    for (CodeValueBean bean : dataList) {
                        demandTypeList.add(bean);
                    }
                    demandTypePicker();
                }
            }
        });
    }

    /**
     * Display names for the demand-type picker, index-aligned with demandTypeList so a picked
     * index selects the same entry in both.
     */
    private ArrayList<String> demandTypeDescList=null;

    /**
     * Returns for an empty list, closes the picker if it is already showing, builds the dialog and
     * its name list on first use, then shows it. A selection stores the alias in the view and the
     * memberId in the bean; picking index 2 reads element 2 of both lists.
     */
    private void demandTypePicker() {
        if(demandTypeList.size() == 0) {
            return;
        }
        if(demandTypePickDialog!=null&&demandTypePickDialog.isShowing()){
            demandTypePickDialog.dismiss();
        }
        if(demandTypePickDialog==null){
            demandTypeDescList = new ArrayList<String>();
            for(CodeValueBean codeValueBean : demandTypeList) {
                demandTypeDescList.add(codeValueBean.getMemberAlias());
            }
            demandTypePickDialog = new SinglePickerDialog<String>(this, demandTypeDescList);
            demandTypePickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1) {
                    demandTypeTv.setText(demandTypeDescList.get(options1));
                    resultBean.setDemandType(demandTypeList.get(options1).getMemberId());
                }
            });
        }
        demandTypePickDialog.show();
    }

    /**
     * Opens the search screen over the "user_num" value set for the customer; the result returns
     * under request code 1001 to onActivityResult.
     */
    private void gotoSearchNum() {
        Intent intent = new Intent(this, SearchUseNumActivity.class);
        intent.putExtra("title", "客户搜索");
        intent.putExtra("valueSetCode","user_num");
        startActivityForResult(intent, 1001);
    }

    /**
     * Uses the same search screen and value set as gotoSearchNum, but request code 1003 routes the
     * result to the order-user field instead of the customer.
     */
    private void gotoSearchOrderNum() {
        Intent intent = new Intent(this, SearchUseNumActivity.class);
        intent.putExtra("title", "订货用户搜索");
        intent.putExtra("valueSetCode","user_num");
        startActivityForResult(intent, 1003);
    }

    /**
     * Searches the "shopsign" value set; request code 1002 routes the result to the shopsign
     * field.
     */
    private void gotoSearchShopsign(){
        Intent intent = new Intent(this, SearchUseNumActivity.class);
        intent.putExtra("title", "牌号搜索");
        intent.putExtra("valueSetCode","shopsign");
        startActivityForResult(intent, 1002);
    }

    /**
     * Fetches the machine-id code list with valueSetCode "machine_id", using the same envelope and
     * reply parsing as ByDemandTypeData.
     */
    private void ByMachineIdData() {
        String url= "http://service-a.example/service/S_CDDS_04";
        RequestParams params =  new RequestParams();
        JSONObject jsonObjectMessagebody = new JSONObject();
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param=new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("valueSetCode", "machine_id");
            jsonArray.put(jsonObject);

            param.put("inqu_status",jsonArray);

            jsonObjectMessagebody.put("url",url);
            jsonObjectMessagebody.put("sendType","post");
            jsonObjectMessagebody.put("dataType","json");
            jsonObjectMessagebody.put("messageBody",param);
            params.add("parameter", jsonObjectMessagebody.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Dismissed by onMachineIdDataSuccess or onFail.
        proDialog = LoadingDialog
                .getInstance(this, getResources()
                        .getString(R.string.data_obtain), false);

        client.post("http://gateway.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String s=new String(responseBody);

                try {
                    String Json= URLDecoder.decode(s,"UTF-8");
                    JSONObject jsonObject=new JSONObject(Json);
                    JSONObject successObject=jsonObject.getJSONObject("__sys__");
                    if (successObject.getString("status").equals("1")) {
                        List<CodeValueBean> dataList = new ArrayList<CodeValueBean>();
                        JSONArray jsonArr = jsonObject.getJSONArray("result");

                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject object = jsonArr.getJSONObject(i);
                            CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                            dataList.add(codeValueBean);
                        }
                        onMachineIdDataSuccess(dataList);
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

    /**
     * On the UI thread, dismisses the loading dialog, then points machineIdList at the reply list
     * itself and opens the picker when it has entries; an empty reply leaves an empty list, so the
     * next tap fetches again.
     */
    private void onMachineIdDataSuccess(final List<CodeValueBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                machineIdList.clear();
                if(dataList.size()>0){
                    machineIdList = dataList;
                    machineIdPicker();
                }
            }
        });
    }

    /**
     * Machine-id display names, index-aligned with machineIdList.
     */
    private ArrayList<String> machineIdDescList=null;

    /**
     * Same flow as demandTypePicker: return on an empty list, dismiss a showing dialog, build
     * once, then show; a choice stores the alias in machineIdTv and the memberId in the bean.
     */
    private void machineIdPicker() {
        if(machineIdList.size() == 0) {
            return;
        }
        if(machineIdPickDialog!=null&&machineIdPickDialog.isShowing()){
            machineIdPickDialog.dismiss();
        }
        if(machineIdPickDialog==null){
            machineIdDescList = new ArrayList<String>();
            for(CodeValueBean codeValueBean : machineIdList) {
                machineIdDescList.add(codeValueBean.getMemberAlias());
            }
            machineIdPickDialog = new SinglePickerDialog<String>(this, machineIdDescList);
            machineIdPickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1) {
                    machineIdTv.setText(machineIdDescList.get(options1));
                    resultBean.setMachineId(machineIdList.get(options1).getMemberId());
                }
            });
        }
        machineIdPickDialog.show();
    }

    /**
     * Fetches product classes by sending the "dim" value below with the bean's product code and
     * shopsign; for a new record whose shopsign is still "", the shopsign is sent empty.
     */
    private void ByProdClassData() {
        String url= "http://service-a.example/service/S_CDDS_05";
        RequestParams params =  new RequestParams();
        JSONObject jsonObjectMessagebody = new JSONObject();
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param=new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("dim", "prodCode_shopsign-prodClass");
            jsonObject.put("prodCode", resultBean.getProdCode());
            jsonObject.put("shopsign", resultBean.getShopsign());
            jsonArray.put(jsonObject);

            // Like the code-list queries, the filter object goes into an "inqu_status" array; the
            // reply elements become ProdClassBean rather than CodeValueBean.
            param.put("inqu_status",jsonArray);

            jsonObjectMessagebody.put("url",url);
            jsonObjectMessagebody.put("sendType","post");
            jsonObjectMessagebody.put("dataType","json");
            jsonObjectMessagebody.put("messageBody",param);
            params.add("parameter", jsonObjectMessagebody.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        proDialog = LoadingDialog
                .getInstance(this, getResources()
                        .getString(R.string.data_obtain), false);

        // Uses the same gateway as the code-list fetches; success ends in onProdClassDataSuccess
        // and any error in onFail.
        client.post("http://gateway.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String s=new String(responseBody);

                try {
                    String Json= URLDecoder.decode(s,"UTF-8");
                    JSONObject jsonObject=new JSONObject(Json);
                    JSONObject successObject=jsonObject.getJSONObject("__sys__");
                    if (successObject.getString("status").equals("1")) {
                        List<ProdClassBean> dataList = new ArrayList<ProdClassBean>();
                        JSONArray jsonArr = jsonObject.getJSONArray("result");

                        // Each element maps through convert2ProdClassBean in reply order, so
                        // picker index i is reply element i.
                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject object = jsonArr.getJSONObject(i);
                            ProdClassBean codeValueBean = convert2ProdClassBean(object);
                            dataList.add(codeValueBean);
                        }
                        onProdClassDataSuccess(dataList);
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

    /**
     * Replaces prodClassList with the reply and drops the cached dialog so ProdClassPicker
     * rebuilds it with the new names; when the reply is empty, ProdClassPicker returns without
     * showing anything.
     */
    private void onProdClassDataSuccess(final List<ProdClassBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                prodClassList.clear();
                if(dataList.size()>=0){
                    prodClassList = dataList;
                    prodClassPickDialog = null;
                    ProdClassPicker();
                }
            }
        });
    }

    /**
     * Product-class display names shown in ProdClassPicker, index-aligned with prodClassList.
     */
    private ArrayList<String> priceAdjustmentDescList=null;

    /**
     * Labels come from getValDescCn and the stored value from getProdClass, so the bean holds the
     * class code while the view shows its description.
     */
    private void ProdClassPicker() {
        if(prodClassList.size() == 0) {
            return;
        }
        if(prodClassPickDialog!=null&&prodClassPickDialog.isShowing()){
            prodClassPickDialog.dismiss();
        }
        if(prodClassPickDialog==null){
            priceAdjustmentDescList = new ArrayList<>();
            for(ProdClassBean codeValueBean : prodClassList) {
                priceAdjustmentDescList.add(codeValueBean.getValDescCn());
            }
            prodClassPickDialog = new SinglePickerDialog<>(this, priceAdjustmentDescList);
            prodClassPickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1) {
                    prodClassTv.setText(priceAdjustmentDescList.get(options1));
                    resultBean.setProdClass(prodClassList.get(options1).getProdClass());
                }
            });
        }
        prodClassPickDialog.show();
    }

    /**
     * Needs a customer first: with user_num empty it shows an alert and sends nothing. The query
     * uses the prod_code extra rather than the bean's product code, and sends the customer under
     * the key "user_num".
     */
    private void ByProdDeptData() {
        if(TextUtils.isEmpty(user_num)){
            showMessageAlertDialog("客户不能为空！");
            return;
        }
        String url= "http://service-a.example/service/S_CDDS_05";
        RequestParams params =  new RequestParams();
        JSONObject jsonObjectMessagebody = new JSONObject();
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param=new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("dim", "prodCode_userNum-prod_dept");
            jsonObject.put("prodCode", prod_code);
            jsonObject.put("user_num", user_num);
            jsonArray.put(jsonObject);

            param.put("inqu_status",jsonArray);

            jsonObjectMessagebody.put("url",url);
            jsonObjectMessagebody.put("sendType","post");
            jsonObjectMessagebody.put("dataType","json");
            jsonObjectMessagebody.put("messageBody",param);
            params.add("parameter", jsonObjectMessagebody.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Dismissed by onProdDeptDataSuccess or onFail.
        proDialog = LoadingDialog
                .getInstance(this, getResources()
                        .getString(R.string.data_obtain), false);

        // A successful reply is parsed into ProdDeptBean entries and passed to
        // onProdDeptDataSuccess.
        client.post("http://gateway.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String s=new String(responseBody);

                try {
                    String Json= URLDecoder.decode(s,"UTF-8");
                    JSONObject jsonObject=new JSONObject(Json);
                    JSONObject successObject=jsonObject.getJSONObject("__sys__");
                    if (successObject.getString("status").equals("1")) {
                        List<ProdDeptBean> dataList = new ArrayList<ProdDeptBean>();
                        JSONArray jsonArr = jsonObject.getJSONArray("result");

                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject object = jsonArr.getJSONObject(i);
                            ProdDeptBean codeValueBean = convert2ProdDeptBean(object);
                            dataList.add(codeValueBean);
                        }
                        onProdDeptDataSuccess(dataList);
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

    /**
     * Swaps in the reply and clears the cached dialog so the picker is rebuilt; an empty reply
     * leaves an empty list and opens nothing.
     */
    private void onProdDeptDataSuccess(final List<ProdDeptBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                prodDeptList.clear();
                if(dataList.size()>0){
                    prodDeptList = dataList;
                    prodDeptPickDialog = null;
                    ProdDeptPicker();
                }
            }
        });
    }

    /**
     * Department texts shown in ProdDeptPicker, index-aligned with prodDeptList.
     */
    private ArrayList<String> descDatalist=null;

    /**
     * Unlike the other pickers, the department text itself is both displayed and stored in the
     * bean, so saveData's department check and the saved value use that same string.
     */
    private void ProdDeptPicker() {
        if(prodDeptList.size() == 0) {
            return;
        }
        if(prodDeptPickDialog!=null&&prodDeptPickDialog.isShowing()){
            prodDeptPickDialog.dismiss();
        }
        if(prodDeptPickDialog==null){
            descDatalist = new ArrayList<String>();
            for(ProdDeptBean codeValueBean : prodDeptList) {
                descDatalist.add(codeValueBean.getProdDept());
            }
            prodDeptPickDialog = new SinglePickerDialog<String>(this, descDatalist);
            prodDeptPickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1) {
                    prodDeptTv.setText(descDatalist.get(options1));
                    resultBean.setProdDept(descDatalist.get(options1));
                }
            });
        }
        prodDeptPickDialog.show();
    }

    /**
     * Fetches speccode options with valueSetCode "speccode_id"; the flow matches ByDemandTypeData.
     */
    private void BySpeccodeIdData() {
        String url= "http://service-a.example/service/S_CDDS_04";
        RequestParams params =  new RequestParams();
        JSONObject jsonObjectMessagebody = new JSONObject();
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param=new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("valueSetCode", "speccode_id");
            jsonArray.put(jsonObject);

            param.put("inqu_status",jsonArray);

            jsonObjectMessagebody.put("url",url);
            jsonObjectMessagebody.put("sendType","post");
            jsonObjectMessagebody.put("dataType","json");
            jsonObjectMessagebody.put("messageBody",param);
            params.add("parameter", jsonObjectMessagebody.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        proDialog = LoadingDialog
                .getInstance(this, getResources()
                        .getString(R.string.data_obtain), false);

        client.post("http://gateway.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String s=new String(responseBody);

                try {
                    String Json= URLDecoder.decode(s,"UTF-8");
                    JSONObject jsonObject=new JSONObject(Json);
                    JSONObject successObject=jsonObject.getJSONObject("__sys__");
                    if (successObject.getString("status").equals("1")) {
                        List<CodeValueBean> dataList = new ArrayList<CodeValueBean>();
                        JSONArray jsonArr = jsonObject.getJSONArray("result");

                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject object = jsonArr.getJSONObject(i);
                            CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                            dataList.add(codeValueBean);
                        }
                        onSpeccodeIdDataSuccess(dataList);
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

    /**
     * Copies each reply element into speccodeIdList and calls the picker, which returns straight
     * away when the list is empty.
     */
    private void onSpeccodeIdDataSuccess(final List<CodeValueBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                speccodeIdList.clear();
                if(dataList.size()>=0){
                    for (CodeValueBean bean : dataList) {
                        speccodeIdList.add(bean);
                    }
                    speccodeIdListPicker();
                }
            }
        });
    }

    /**
     * Speccode display names, index-aligned with speccodeIdList.
     */
    private ArrayList<String> demandTypeDescList2=null;

    /**
     * A choice stores the alias in speccodeIdTv and the memberId in the bean, which saveData
     * requires.
     */
    private void speccodeIdListPicker() {
        if(speccodeIdList.size() == 0) {
            return;
        }
        if(speccodeIdPickDialog!=null&&speccodeIdPickDialog.isShowing()){
            speccodeIdPickDialog.dismiss();
        }
        if(speccodeIdPickDialog==null){
            demandTypeDescList2 = new ArrayList<String>();
            for(CodeValueBean codeValueBean : speccodeIdList) {
                demandTypeDescList2.add(codeValueBean.getMemberAlias());
            }
            speccodeIdPickDialog = new SinglePickerDialog<String>(this, demandTypeDescList2);
            speccodeIdPickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1) {
                    speccodeIdTv.setText(demandTypeDescList2.get(options1));
                    resultBean.setSpeccodeId(speccodeIdList.get(options1).getMemberId());
                }
            });
        }
        speccodeIdPickDialog.show();
    }

    /**
     * Fetches heat-treat codes with valueSetCode "heat_treat_code"; same flow as ByDemandTypeData.
     */
    private void ByHeatTreatCodeData() {
        String url= "http://service-a.example/service/S_CDDS_04";
        RequestParams params =  new RequestParams();
        JSONObject jsonObjectMessagebody = new JSONObject();
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param=new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("valueSetCode", "heat_treat_code");
            jsonArray.put(jsonObject);

            param.put("inqu_status",jsonArray);

            jsonObjectMessagebody.put("url",url);
            jsonObjectMessagebody.put("sendType","post");
            jsonObjectMessagebody.put("dataType","json");
            jsonObjectMessagebody.put("messageBody",param);
            params.add("parameter", jsonObjectMessagebody.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        proDialog = LoadingDialog
                .getInstance(this, getResources()
                        .getString(R.string.data_obtain), false);

        client.post("http://gateway.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String s=new String(responseBody);

                try {
                    String Json= URLDecoder.decode(s,"UTF-8");
                    JSONObject jsonObject=new JSONObject(Json);
                    JSONObject successObject=jsonObject.getJSONObject("__sys__");
                    if (successObject.getString("status").equals("1")) {
                        List<CodeValueBean> dataList = new ArrayList<CodeValueBean>();
                        JSONArray jsonArr = jsonObject.getJSONArray("result");

                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject object = jsonArr.getJSONObject(i);
                            CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                            dataList.add(codeValueBean);
                        }
                        onHeatTreatCodeDataSuccess(dataList);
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

    /**
     * Points heatTreatCodeList at the reply and calls the picker; an empty reply leaves the list
     * empty, so the picker shows nothing and the next tap fetches again.
     */
    private void onHeatTreatCodeDataSuccess(final List<CodeValueBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                heatTreatCodeList.clear();
                if(dataList.size()>=0){
                    heatTreatCodeList = dataList;
                    HeatTreatCodePicker();
                }
            }
        });
    }

    /**
     * Heat-treat display names, index-aligned with heatTreatCodeList.
     */
    private ArrayList<String> dataDescList3=null;

    /**
     * A choice stores the alias in heatTreatCodeTv and the memberId in the bean, which saveData
     * requires.
     */
    private void HeatTreatCodePicker() {
        if(heatTreatCodeList.size() == 0) {
            return;
        }
        if(heatTreatCodePickDialog!=null&&heatTreatCodePickDialog.isShowing()){
            heatTreatCodePickDialog.dismiss();
        }
        if(heatTreatCodePickDialog==null){
            dataDescList3 = new ArrayList<String>();
            for(CodeValueBean codeValueBean : heatTreatCodeList) {
                dataDescList3.add(codeValueBean.getMemberAlias());
            }
            heatTreatCodePickDialog = new SinglePickerDialog<String>(this, dataDescList3);
            heatTreatCodePickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1) {
                    heatTreatCodeTv.setText(dataDescList3.get(options1));
                    resultBean.setHeatTreatCode(heatTreatCodeList.get(options1).getMemberId());
                }
            });
        }
        heatTreatCodePickDialog.show();
    }

    /**
     * Fetches segment-market codes with valueSetCode "segment_market".
     */
    private void BySegmentMarketData() {
        String url= "http://service-a.example/service/S_CDDS_04";
        RequestParams params =  new RequestParams();
        JSONObject jsonObjectMessagebody = new JSONObject();
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param=new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("valueSetCode", "segment_market");
            jsonArray.put(jsonObject);

            param.put("inqu_status",jsonArray);

            jsonObjectMessagebody.put("url",url);
            jsonObjectMessagebody.put("sendType","post");
            jsonObjectMessagebody.put("dataType","json");
            jsonObjectMessagebody.put("messageBody",param);
            params.add("parameter", jsonObjectMessagebody.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        proDialog = LoadingDialog
                .getInstance(this, getResources()
                        .getString(R.string.data_obtain), false);

        client.post("http://gateway.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String s=new String(responseBody);

                try {
                    String Json= URLDecoder.decode(s,"UTF-8");
                    JSONObject jsonObject=new JSONObject(Json);
                    JSONObject successObject=jsonObject.getJSONObject("__sys__");
                    if (successObject.getString("status").equals("1")) {
                        List<CodeValueBean> dataList = new ArrayList<CodeValueBean>();
                        JSONArray jsonArr = jsonObject.getJSONArray("result");

                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject object = jsonArr.getJSONObject(i);
                            CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                            dataList.add(codeValueBean);
                        }
                        onSegmentMarketDataSuccess(dataList);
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

    /**
     * Replaces segmentMarketList with the reply and opens the picker, which returns on an empty
     * list.
     */
    private void onSegmentMarketDataSuccess(final List<CodeValueBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                segmentMarketList.clear();
                if(dataList.size()>=0){
                    segmentMarketList = dataList;
                    SegmentMarketPicker();
                }
            }
        });
    }

    /**
     * Segment-market display names, index-aligned with segmentMarketList.
     */
    private ArrayList<String> dataDescList4=null;
    /**
     * A choice sets segmentMarketTv and the bean's segment market, which saveData sends under both
     * "stratagemMark" and "segmentMarket".
     */
    private void SegmentMarketPicker() {
        if(segmentMarketList.size() == 0) {
            return;
        }
        if(segmentMarketPickDialog!=null&&segmentMarketPickDialog.isShowing()){
            segmentMarketPickDialog.dismiss();
        }
        if(segmentMarketPickDialog==null){
            dataDescList4 = new ArrayList<String>();
            for(CodeValueBean codeValueBean : segmentMarketList) {
                dataDescList4.add(codeValueBean.getMemberAlias());
            }
            segmentMarketPickDialog = new SinglePickerDialog<String>(this, dataDescList4);
            segmentMarketPickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1) {
                    segmentMarketTv.setText(dataDescList4.get(options1));
                    resultBean.setSegmentMarket(segmentMarketList.get(options1).getMemberId());
                }
            });
        }
        segmentMarketPickDialog.show();
    }

    /**
     * Fetches trnp-mode codes with valueSetCode "trnp_mode_code".
     */
    private void ByTrnpModeCodeData() {
        String url= "http://service-a.example/service/S_CDDS_04";
        RequestParams params =  new RequestParams();
        JSONObject jsonObjectMessagebody = new JSONObject();
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param=new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("valueSetCode", "trnp_mode_code");
            jsonArray.put(jsonObject);

            param.put("inqu_status",jsonArray);

            jsonObjectMessagebody.put("url",url);
            jsonObjectMessagebody.put("sendType","post");
            jsonObjectMessagebody.put("dataType","json");
            jsonObjectMessagebody.put("messageBody",param);
            params.add("parameter", jsonObjectMessagebody.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        proDialog = LoadingDialog
                .getInstance(this, getResources()
                        .getString(R.string.data_obtain), false);

        client.post("http://gateway.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String s=new String(responseBody);

                try {
                    String Json= URLDecoder.decode(s,"UTF-8");
                    JSONObject jsonObject=new JSONObject(Json);
                    JSONObject successObject=jsonObject.getJSONObject("__sys__");
                    if (successObject.getString("status").equals("1")) {
                        List<CodeValueBean> dataList = new ArrayList<CodeValueBean>();
                        JSONArray jsonArr = jsonObject.getJSONArray("result");

                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject object = jsonArr.getJSONObject(i);
                            CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                            dataList.add(codeValueBean);
                        }
                        onTrnpModeCodeDataSuccess(dataList);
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

    /**
     * Replaces trnpModeCodeList with the reply and opens the picker, which returns on an empty
     * list.
     */
    private void onTrnpModeCodeDataSuccess(final List<CodeValueBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                trnpModeCodeList.clear();
                if(dataList.size()>=0){
                    trnpModeCodeList = dataList;
                    TrnpModeCodePicker();
                }
            }
        });
    }

    /**
     * Trnp-mode display names, index-aligned with trnpModeCodeList.
     */
    private ArrayList<String> dataDescList5=null;
    /**
     * A choice stores the alias in trnpModeCodeTv and the memberId in the bean; this field is not
     * among those saveData requires.
     */
    private void TrnpModeCodePicker() {
        if(trnpModeCodeList.size() == 0) {
            return;
        }
        if(trnpModeCodePickDialog!=null&&trnpModeCodePickDialog.isShowing()){
            trnpModeCodePickDialog.dismiss();
        }
        if(trnpModeCodePickDialog==null){
            dataDescList5 = new ArrayList<String>();
            for(CodeValueBean codeValueBean : trnpModeCodeList) {
                dataDescList5.add(codeValueBean.getMemberAlias());
            }
            trnpModeCodePickDialog = new SinglePickerDialog<String>(this, dataDescList5);
            trnpModeCodePickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1) {
                    trnpModeCodeTv.setText(dataDescList5.get(options1));
                    resultBean.setTrnpModeCode(trnpModeCodeList.get(options1).getMemberId());
                }
            });
        }
        trnpModeCodePickDialog.show();
    }

    /**
     * Fetches delivery-place codes with valueSetCode "delivery_place_code".
     */
    private void ByDeliveryPlaceCodeData() {
        String url= "http://service-a.example/service/S_CDDS_04";
        RequestParams params =  new RequestParams();
        JSONObject jsonObjectMessagebody = new JSONObject();
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param=new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("valueSetCode", "delivery_place_code");
            jsonArray.put(jsonObject);

            param.put("inqu_status",jsonArray);

            jsonObjectMessagebody.put("url",url);
            jsonObjectMessagebody.put("sendType","post");
            jsonObjectMessagebody.put("dataType","json");
            jsonObjectMessagebody.put("messageBody",param);
            params.add("parameter", jsonObjectMessagebody.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        proDialog = LoadingDialog
                .getInstance(this, getResources()
                        .getString(R.string.data_obtain), false);

        client.post("http://gateway.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String s=new String(responseBody);

                try {
                    String Json= URLDecoder.decode(s,"UTF-8");
                    JSONObject jsonObject=new JSONObject(Json);
                    JSONObject successObject=jsonObject.getJSONObject("__sys__");
                    if (successObject.getString("status").equals("1")) {
                        List<CodeValueBean> dataList = new ArrayList<CodeValueBean>();
                        JSONArray jsonArr = jsonObject.getJSONArray("result");

                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject object = jsonArr.getJSONObject(i);
                            CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                            dataList.add(codeValueBean);
                        }
                        onDeliveryPlaceCodeDataSuccess(dataList);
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

    /**
     * Replaces deliveryPlaceCodeList with the reply and opens the picker, which returns on an
     * empty list.
     */
    private void onDeliveryPlaceCodeDataSuccess(final List<CodeValueBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                deliveryPlaceCodeList.clear();
                if(dataList.size()>=0){
                    deliveryPlaceCodeList = dataList;
                    DeliveryPlaceCodePicker();
                }
            }
        });
    }

    /**
     * Delivery-place display names, index-aligned with deliveryPlaceCodeList.
     */
    private ArrayList<String> dataDescList6=null;
    /**
     * A choice stores the alias in deliveryPlaceCodeTv and the memberId in the bean; like the trnp
     * mode, it is optional for saving.
     */
    private void DeliveryPlaceCodePicker() {
        if(deliveryPlaceCodeList.size() == 0) {
            return;
        }
        if(deliveryPlaceCodePickDialog!=null&&deliveryPlaceCodePickDialog.isShowing()){
            deliveryPlaceCodePickDialog.dismiss();
        }
        if(deliveryPlaceCodePickDialog==null){
            dataDescList6 = new ArrayList<String>();
            for(CodeValueBean codeValueBean : deliveryPlaceCodeList) {
                dataDescList6.add(codeValueBean.getMemberAlias());
            }
            deliveryPlaceCodePickDialog = new SinglePickerDialog<String>(this, dataDescList6);
            deliveryPlaceCodePickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1) {
                    deliveryPlaceCodeTv.setText(dataDescList6.get(options1));
                    resultBean.setDeliveryPlaceCode(deliveryPlaceCodeList.get(options1).getMemberId());
                }
            });
        }
        deliveryPlaceCodePickDialog.show();
    }

    /**
     * Fetches trade-terms codes with valueSetCode "trade_terms_c".
     */
    private void ByTradeTermsCTvData() {
        String url= "http://service-a.example/service/S_CDDS_04";
        RequestParams params =  new RequestParams();
        JSONObject jsonObjectMessagebody = new JSONObject();
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param=new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("valueSetCode", "trade_terms_c");
            jsonArray.put(jsonObject);

            param.put("inqu_status",jsonArray);

            jsonObjectMessagebody.put("url",url);
            jsonObjectMessagebody.put("sendType","post");
            jsonObjectMessagebody.put("dataType","json");
            jsonObjectMessagebody.put("messageBody",param);
            params.add("parameter", jsonObjectMessagebody.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        proDialog = LoadingDialog
                .getInstance(this, getResources()
                        .getString(R.string.data_obtain), false);

        client.post("http://gateway.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String s=new String(responseBody);

                try {
                    String Json= URLDecoder.decode(s,"UTF-8");
                    JSONObject jsonObject=new JSONObject(Json);
                    JSONObject successObject=jsonObject.getJSONObject("__sys__");
                    if (successObject.getString("status").equals("1")) {
                        List<CodeValueBean> dataList = new ArrayList<CodeValueBean>();
                        JSONArray jsonArr = jsonObject.getJSONArray("result");

                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject object = jsonArr.getJSONObject(i);
                            CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                            dataList.add(codeValueBean);
                        }
                        onTradeTermsCDataSuccess(dataList);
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

    /**
     * Swaps in the reply only when it has entries; otherwise tradeTermsCList stays cleared and the
     * next tap fetches again.
     */
    private void onTradeTermsCDataSuccess(final List<CodeValueBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                tradeTermsCList.clear();
                if(dataList.size()>0){
                    tradeTermsCList = dataList;
                    TradeTermsCPicker();
                }
            }
        });
    }

    /**
     * Trade-terms display names, index-aligned with tradeTermsCList.
     */
    private ArrayList<String> dataDescList7=null;
    /**
     * A choice stores the alias in tradeTermsCTv and the memberId in the bean, which saveData
     * requires.
     */
    private void TradeTermsCPicker() {
        if(tradeTermsCList.size() == 0) {
            return;
        }
        if(tradeTermsCPickDialog!=null&&tradeTermsCPickDialog.isShowing()){
            tradeTermsCPickDialog.dismiss();
        }
        if(tradeTermsCPickDialog==null){
            dataDescList7 = new ArrayList<String>();
            for(CodeValueBean codeValueBean : tradeTermsCList) {
                dataDescList7.add(codeValueBean.getMemberAlias());
            }
            tradeTermsCPickDialog = new SinglePickerDialog<String>(this, dataDescList7);
            tradeTermsCPickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1) {
                    tradeTermsCTv.setText(dataDescList7.get(options1));
                    resultBean.setTradeTermsC(tradeTermsCList.get(options1).getMemberId());
                }
            });
        }
        tradeTermsCPickDialog.show();
    }

    /**
     * Shared error path for the requests: switches to the UI thread, dismisses the loading dialog
     * if one is showing and toasts the message. No list or bean value changes, so a failed
     * code-list fetch is simply retried on the next tap.
     */
    private void onFail(final String s) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(AddRegionalCompanyDemandActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Maps one reply element to its bean by passing the element's JSON text to
     * JsonUtils.String2Object; the three converters below do the same for their own bean types.
     */
    private ReferenceInfo convert2ReferenceInfo(JSONObject object) {
        ReferenceInfo bean = JsonUtils.String2Object(object.toString(), ReferenceInfo.class);
        return bean;
    }

    /**
     * Used for every code-value reply, both for picker lists and for the display-name lookups.
     */
    private CodeValueBean convert2ProdCodeBean(JSONObject object) {
        CodeValueBean bean = JsonUtils.String2Object(object.toString(), CodeValueBean.class);
        return bean;
    }

    private ProdClassBean convert2ProdClassBean(JSONObject object){
        ProdClassBean bean = JsonUtils.String2Object(object.toString(), ProdClassBean.class);
        return bean;
    }

    private ProdDeptBean convert2ProdDeptBean(JSONObject object){
        ProdDeptBean bean = JsonUtils.String2Object(object.toString(), ProdDeptBean.class);
        return bean;
    }

    /**
     * Shared by the new-record default and the time picker so both produce the same six-character
     * month string.
     */
    public String formatTime(Date date) {
        return format.format(date);
    }

    /**
     * Modal message with a single button that only closes it; saveData and ByProdDeptData use it
     * for missing-field messages.
     */
    protected void showMessageAlertDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("信息")
                .setMessage(message)
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
        builder.create().show();
    }

    /**
     * Looks up the display name for a stored demand-type code. Spaces are removed first, so " A 1
     * " becomes "A1", and a code that is blank after that sends nothing. The cleaned code goes in
     * both likeId and likeName, no loading dialog is opened, and the reply is routed by the tag
     * "demand_type".
     */
    private void searchDemandtypeData(String demand_type) {
        String s = demand_type.replaceAll(" ", "");
        if(TextUtils.isEmpty(s)) {
            return;
        }

        String url= "http://service-a.example/service/S_CDDS_04";
        RequestParams params =  new RequestParams();
        JSONObject jsonObjectMessagebody = new JSONObject();
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param=new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("valueSetCode", "demand_type");
            jsonObject.put("likeId", s);
            jsonObject.put("likeName", s);
            jsonArray.put(jsonObject);

            param.put("inqu_status",jsonArray);

            jsonObjectMessagebody.put("url",url);
            jsonObjectMessagebody.put("sendType","post");
            jsonObjectMessagebody.put("dataType","json");
            jsonObjectMessagebody.put("messageBody",param);
            params.add("parameter", jsonObjectMessagebody.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Same gateway and reply parsing as the list fetches; onSearchDataSuccess then uses only
        // the first match.
        client.post("http://gateway.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String s=new String(responseBody);

                try {
                    String Json= URLDecoder.decode(s,"UTF-8");
                    JSONObject jsonObject=new JSONObject(Json);
                    JSONObject successObject=jsonObject.getJSONObject("__sys__");
                    if (successObject.getString("status").equals("1")) {
                        List<CodeValueBean> dataList = new ArrayList<CodeValueBean>();
                        JSONArray jsonArr = jsonObject.getJSONArray("result");

                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject object = jsonArr.getJSONObject(i);
                            CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                            dataList.add(codeValueBean);
                        }
                        onSearchDataSuccess(dataList,"demand_type");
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

    /**
     * Display-name lookup for the delivery place, routed by tag "deliveryPlaceCode"; same space
     * removal and blank-code rule as searchDemandtypeData.
     */
    private void searchDeliveryPlaceCodeData(String deliveryPlaceCode) {
        String s = deliveryPlaceCode.replaceAll(" ", "");
        if(TextUtils.isEmpty(s)) {
            return;
        }

        String url= "http://service-a.example/service/S_CDDS_04";
        RequestParams params =  new RequestParams();
        JSONObject jsonObjectMessagebody = new JSONObject();
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param=new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("valueSetCode", "delivery_place_code");
            jsonObject.put("likeId", s);
            jsonObject.put("likeName", s);
            jsonArray.put(jsonObject);

            param.put("inqu_status",jsonArray);

            jsonObjectMessagebody.put("url",url);
            jsonObjectMessagebody.put("sendType","post");
            jsonObjectMessagebody.put("dataType","json");
            jsonObjectMessagebody.put("messageBody",param);
            params.add("parameter", jsonObjectMessagebody.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        client.post("http://gateway.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String s=new String(responseBody);

                try {
                    String Json= URLDecoder.decode(s,"UTF-8");
                    JSONObject jsonObject=new JSONObject(Json);
                    JSONObject successObject=jsonObject.getJSONObject("__sys__");
                    if (successObject.getString("status").equals("1")) {
                        List<CodeValueBean> dataList = new ArrayList<CodeValueBean>();
                        JSONArray jsonArr = jsonObject.getJSONArray("result");

                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject object = jsonArr.getJSONObject(i);
                            CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                            dataList.add(codeValueBean);
                        }
                        onSearchDataSuccess(dataList,"deliveryPlaceCode");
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

    /**
     * Display-name lookup for the entry type in value set "demand_entry_type", routed by tag
     * "demandEntryType"; it replaces the raw code shown by setViews.
     */
    private void searchDemandEntryTypeTvData(String demandEntryType) {
        String s = demandEntryType.replaceAll(" ", "");
        if(TextUtils.isEmpty(s)) {
            return;
        }

        String url= "http://service-a.example/service/S_CDDS_04";
        RequestParams params =  new RequestParams();
        JSONObject jsonObjectMessagebody = new JSONObject();
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param=new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("valueSetCode", "demand_entry_type");
            jsonObject.put("likeId", s);
            jsonObject.put("likeName", s);
            jsonArray.put(jsonObject);

            param.put("inqu_status",jsonArray);

            jsonObjectMessagebody.put("url",url);
            jsonObjectMessagebody.put("sendType","post");
            jsonObjectMessagebody.put("dataType","json");
            jsonObjectMessagebody.put("messageBody",param);
            params.add("parameter", jsonObjectMessagebody.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        client.post("http://gateway.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String s=new String(responseBody);

                try {
                    String Json= URLDecoder.decode(s,"UTF-8");
                    JSONObject jsonObject=new JSONObject(Json);
                    JSONObject successObject=jsonObject.getJSONObject("__sys__");
                    if (successObject.getString("status").equals("1")) {
                        List<CodeValueBean> dataList = new ArrayList<CodeValueBean>();
                        JSONArray jsonArr = jsonObject.getJSONArray("result");

                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject object = jsonArr.getJSONObject(i);
                            CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                            dataList.add(codeValueBean);
                        }
                        onSearchDataSuccess(dataList,"demandEntryType");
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

    /**
     * Looks up the order user's name in the "user_num" value set, the same set the customer search
     * screen uses, and routes it by tag "ordUserNum".
     */
    private void searchOrdUserNumData(String ordUserNum) {
        String s = ordUserNum.replaceAll(" ", "");
        if(TextUtils.isEmpty(s)) {
            return;
        }

        String url= "http://service-a.example/service/S_CDDS_04";
        RequestParams params =  new RequestParams();
        JSONObject jsonObjectMessagebody = new JSONObject();
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param=new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("valueSetCode", "user_num");
            jsonObject.put("likeId", s);
            jsonObject.put("likeName", s);
            jsonArray.put(jsonObject);

            param.put("inqu_status",jsonArray);

            jsonObjectMessagebody.put("url",url);
            jsonObjectMessagebody.put("sendType","post");
            jsonObjectMessagebody.put("dataType","json");
            jsonObjectMessagebody.put("messageBody",param);
            params.add("parameter", jsonObjectMessagebody.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        client.post("http://gateway.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String s=new String(responseBody);

                try {
                    String Json= URLDecoder.decode(s,"UTF-8");
                    JSONObject jsonObject=new JSONObject(Json);
                    JSONObject successObject=jsonObject.getJSONObject("__sys__");
                    if (successObject.getString("status").equals("1")) {
                        List<CodeValueBean> dataList = new ArrayList<CodeValueBean>();
                        JSONArray jsonArr = jsonObject.getJSONArray("result");

                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject object = jsonArr.getJSONObject(i);
                            CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                            dataList.add(codeValueBean);
                        }
                        onSearchDataSuccess(dataList,"ordUserNum");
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

    /**
     * Display-name lookup for the heat-treat code, routed by tag "heat_treat_code".
     */
    private void searchHeat_treat_codeData(String heat_treat_code) {
        String s = heat_treat_code.replaceAll(" ", "");
        if(TextUtils.isEmpty(s)) {
            return;
        }

        String url= "http://service-a.example/service/S_CDDS_04";
        RequestParams params =  new RequestParams();
        JSONObject jsonObjectMessagebody = new JSONObject();
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param=new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("valueSetCode", "heat_treat_code");
            jsonObject.put("likeId", s);
            jsonObject.put("likeName", s);
            jsonArray.put(jsonObject);

            param.put("inqu_status",jsonArray);

            jsonObjectMessagebody.put("url",url);
            jsonObjectMessagebody.put("sendType","post");
            jsonObjectMessagebody.put("dataType","json");
            jsonObjectMessagebody.put("messageBody",param);
            params.add("parameter", jsonObjectMessagebody.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        client.post("http://gateway.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String s=new String(responseBody);

                try {
                    String Json= URLDecoder.decode(s,"UTF-8");
                    JSONObject jsonObject=new JSONObject(Json);
                    JSONObject successObject=jsonObject.getJSONObject("__sys__");
                    if (successObject.getString("status").equals("1")) {
                        List<CodeValueBean> dataList = new ArrayList<CodeValueBean>();
                        JSONArray jsonArr = jsonObject.getJSONArray("result");

                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject object = jsonArr.getJSONObject(i);
                            CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                            dataList.add(codeValueBean);
                        }
                        onSearchDataSuccess(dataList,"heat_treat_code");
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

    /**
     * Display-name lookup for the segment market, routed by tag "segment_market".
     */
    private void searchSegment_marketData(String segment_market) {
        String s = segment_market.replaceAll(" ", "");
        if(TextUtils.isEmpty(s)) {
            return;
        }

        String url= "http://service-a.example/service/S_CDDS_04";
        RequestParams params =  new RequestParams();
        JSONObject jsonObjectMessagebody = new JSONObject();
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param=new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("valueSetCode", "segment_market");
            jsonObject.put("likeId", s);
            jsonObject.put("likeName", s);
            jsonArray.put(jsonObject);

            param.put("inqu_status",jsonArray);

            jsonObjectMessagebody.put("url",url);
            jsonObjectMessagebody.put("sendType","post");
            jsonObjectMessagebody.put("dataType","json");
            jsonObjectMessagebody.put("messageBody",param);
            params.add("parameter", jsonObjectMessagebody.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        client.post("http://gateway.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String s=new String(responseBody);

                try {
                    String Json= URLDecoder.decode(s,"UTF-8");
                    JSONObject jsonObject=new JSONObject(Json);
                    JSONObject successObject=jsonObject.getJSONObject("__sys__");
                    if (successObject.getString("status").equals("1")) {
                        List<CodeValueBean> dataList = new ArrayList<CodeValueBean>();
                        JSONArray jsonArr = jsonObject.getJSONArray("result");

                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject object = jsonArr.getJSONObject(i);
                            CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                            dataList.add(codeValueBean);
                        }
                        onSearchDataSuccess(dataList,"segment_market");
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
    /**
     * Display-name lookup for the trade terms, routed by tag "trade_terms_c".
     */
    private void searchTrade_terms_cData(String trade_terms_c) {
        String s = trade_terms_c.replaceAll(" ", "");
        if(TextUtils.isEmpty(s)) {
            return;
        }

        String url= "http://service-a.example/service/S_CDDS_04";
        RequestParams params =  new RequestParams();
        JSONObject jsonObjectMessagebody = new JSONObject();
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param=new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("valueSetCode", "trade_terms_c");
            jsonObject.put("likeId", s);
            jsonObject.put("likeName", s);
            jsonArray.put(jsonObject);

            param.put("inqu_status",jsonArray);

            jsonObjectMessagebody.put("url",url);
            jsonObjectMessagebody.put("sendType","post");
            jsonObjectMessagebody.put("dataType","json");
            jsonObjectMessagebody.put("messageBody",param);
            params.add("parameter", jsonObjectMessagebody.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        client.post("http://gateway.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String s=new String(responseBody);

                try {
                    String Json= URLDecoder.decode(s,"UTF-8");
                    JSONObject jsonObject=new JSONObject(Json);
                    JSONObject successObject=jsonObject.getJSONObject("__sys__");
                    if (successObject.getString("status").equals("1")) {
                        List<CodeValueBean> dataList = new ArrayList<CodeValueBean>();
                        JSONArray jsonArr = jsonObject.getJSONArray("result");

                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject object = jsonArr.getJSONObject(i);
                            CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                            dataList.add(codeValueBean);
                        }
                        onSearchDataSuccess(dataList,"trade_terms_c");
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
    /**
     * Looks up the product class in the value set "prod_class" rather than through the "dim" query
     * used by ByProdClassData, and routes it by tag "prodClass".
     */
    private void searchProdClassData(String prodClass) {
        String s = prodClass.replaceAll(" ", "");
        if(TextUtils.isEmpty(s)) {
            return;
        }

        String url= "http://service-a.example/service/S_CDDS_04";
        RequestParams params =  new RequestParams();
        JSONObject jsonObjectMessagebody = new JSONObject();
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param=new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("valueSetCode", "prod_class");
            jsonObject.put("likeId", s);
            jsonObject.put("likeName", s);
            jsonArray.put(jsonObject);

            param.put("inqu_status",jsonArray);

            jsonObjectMessagebody.put("url",url);
            jsonObjectMessagebody.put("sendType","post");
            jsonObjectMessagebody.put("dataType","json");
            jsonObjectMessagebody.put("messageBody",param);
            params.add("parameter", jsonObjectMessagebody.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        client.post("http://gateway.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String s=new String(responseBody);

                try {
                    String Json= URLDecoder.decode(s,"UTF-8");
                    JSONObject jsonObject=new JSONObject(Json);
                    JSONObject successObject=jsonObject.getJSONObject("__sys__");
                    if (successObject.getString("status").equals("1")) {
                        List<CodeValueBean> dataList = new ArrayList<CodeValueBean>();
                        JSONArray jsonArr = jsonObject.getJSONArray("result");

                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject object = jsonArr.getJSONObject(i);
                            CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                            dataList.add(codeValueBean);
                        }
                        onSearchDataSuccess(dataList,"prodClass");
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
    /**
     * Display-name lookup for the speccode, routed by tag "speccode_id".
     */
    private void searchSpeccode_idData(String speccode_id) {
        String s = speccode_id.replaceAll(" ", "");
        if(TextUtils.isEmpty(s)) {
            return;
        }

        String url= "http://service-a.example/service/S_CDDS_04";
        RequestParams params =  new RequestParams();
        JSONObject jsonObjectMessagebody = new JSONObject();
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param=new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("valueSetCode", "speccode_id");
            jsonObject.put("likeId", s);
            jsonObject.put("likeName", s);
            jsonArray.put(jsonObject);

            param.put("inqu_status",jsonArray);

            jsonObjectMessagebody.put("url",url);
            jsonObjectMessagebody.put("sendType","post");
            jsonObjectMessagebody.put("dataType","json");
            jsonObjectMessagebody.put("messageBody",param);
            params.add("parameter", jsonObjectMessagebody.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        client.post("http://gateway.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String s=new String(responseBody);

                try {
                    String Json= URLDecoder.decode(s,"UTF-8");
                    JSONObject jsonObject=new JSONObject(Json);
                    JSONObject successObject=jsonObject.getJSONObject("__sys__");
                    if (successObject.getString("status").equals("1")) {
                        List<CodeValueBean> dataList = new ArrayList<CodeValueBean>();
                        JSONArray jsonArr = jsonObject.getJSONArray("result");

                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject object = jsonArr.getJSONObject(i);
                            CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                            dataList.add(codeValueBean);
                        }
                        onSearchDataSuccess(dataList,"speccode_id");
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
    /**
     * Display-name lookup for the trnp mode, routed by tag "trnp_mode_code".
     */
    private void searchrnp_mode_codeData(String trnp_mode_code) {
        String s = trnp_mode_code.replaceAll(" ", "");
        if(TextUtils.isEmpty(s)) {
            return;
        }

        String url= "http://service-a.example/service/S_CDDS_04";
        RequestParams params =  new RequestParams();
        JSONObject jsonObjectMessagebody = new JSONObject();
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param=new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("valueSetCode", "trnp_mode_code");
            jsonObject.put("likeId", s);
            jsonObject.put("likeName", s);
            jsonArray.put(jsonObject);

            param.put("inqu_status",jsonArray);

            jsonObjectMessagebody.put("url",url);
            jsonObjectMessagebody.put("sendType","post");
            jsonObjectMessagebody.put("dataType","json");
            jsonObjectMessagebody.put("messageBody",param);
            params.add("parameter", jsonObjectMessagebody.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        client.post("http://gateway.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String s=new String(responseBody);

                try {
                    String Json= URLDecoder.decode(s,"UTF-8");
                    JSONObject jsonObject=new JSONObject(Json);
                    JSONObject successObject=jsonObject.getJSONObject("__sys__");
                    if (successObject.getString("status").equals("1")) {
                        List<CodeValueBean> dataList = new ArrayList<CodeValueBean>();
                        JSONArray jsonArr = jsonObject.getJSONArray("result");

                        for (int i = 0; i < jsonArr.length(); i++) {
                            JSONObject object = jsonArr.getJSONObject(i);
                            CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                            dataList.add(codeValueBean);
                        }
                        onSearchDataSuccess(dataList,"trnp_mode_code");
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

    /**
     * Applies a lookup result on the UI thread after dismissing any showing loading dialog: the
     * first element's alias replaces the text of the view chosen by tag, and an empty reply leaves
     * the raw code shown. The tags mix snake and camel case and must match exactly the literals
     * the search methods pass, since an unmatched tag changes nothing. Only views change, so the
     * bean keeps the codes that saveData sends.
     */
    private void onSearchDataSuccess(final List<CodeValueBean> dataList,final String tag){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                if(dataList.size()>0){
                    CodeValueBean codeValueBean=dataList.get(0);
                    if(codeValueBean!=null){
                        if(tag.equals("demand_type")){
                            demandTypeTv.setText(codeValueBean.getMemberAlias());
                        }else if(tag.equals("trade_terms_c")){
                            tradeTermsCTv.setText(codeValueBean.getMemberAlias());
                        }else if(tag.equals("deliveryPlaceCode")){
                            deliveryPlaceCodeTv.setText(codeValueBean.getMemberAlias());
                        }else if(tag.equals("demandEntryType")){
                            demandEntryTypeTv.setText(codeValueBean.getMemberAlias());
                        }else if(tag.equals("ordUserNum")){
                            ordUserNumTv.setText(codeValueBean.getMemberAlias());
                        }else if(tag.equals("heat_treat_code")){
                            heatTreatCodeTv.setText(codeValueBean.getMemberAlias());
                        }else if(tag.equals("segment_market")){
                            segmentMarketTv.setText(codeValueBean.getMemberAlias());
                        }else if(tag.equals("prodClass")){
                            prodClassTv.setText(codeValueBean.getMemberAlias());
                        }else if(tag.equals("speccode_id")){
                            speccodeIdTv.setText(codeValueBean.getMemberAlias());
                        }else if(tag.equals("trnp_mode_code")){
                            trnpModeCodeTv.setText(codeValueBean.getMemberAlias());
                        }
                    }
                }
            }
        });
    }
}
