/*
 * Edits one demand record held in a ResultBean. The intent supplies either an existing bean (edit)
 * or a product code and sales network (new); setViews fills the form, and showInfo shows only the
 * rows that product code uses. Code-list fields load their options when their cache is empty, then
 * show a SinglePickerDialog whose choice writes memberId into the bean and memberAlias into the
 * view. In edit mode, stored codes are turned back into labels by one lookup per field, and
 * reference weights are fetched. saveData copies the views into the bean, validates it, and posts
 * it to a create or update service chosen by the tag extra.
 */
package com.renrirex.commerceonline.dsp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.dsp.View.WeightDialog;
import com.renrirex.commerceonline.dsp.bean.CodeValueBean;
import com.renrirex.commerceonline.dsp.bean.ResultBean;
import com.renrirex.commerceonline.dsp.bean.WeightBean;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.bigkoo.pickerview.SinglePickerDialog;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import android.text.TextUtils;
import com.renrirex.commerceonline.com.Utils;
import java.util.Date;
import java.math.BigDecimal;
import android.content.Intent;
import android.util.Log;
import com.renrirex.commerceonline.dsp.bean.ReferenceInfo;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.bigkoo.pickerview.TimePickerView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import org.apache.http.Header;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.message.BasicHeader;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import java.net.URLDecoder;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

/**
 * Screen and click handler in one. The class registers itself as the listener on every tappable
 * view in findViews, so every tap arrives at onClick, which dispatches on the view id. The
 * BaseNaviBarActivity hooks below (title, buttons, parameters, views, layout) are overridden to
 * fit the base class. Several are left empty because setViews does the loading work for this
 * screen.
 */
public class AddOtherProdCodeActivity extends BaseNaviBarActivity implements View.OnClickListener {
	private TextView demand_tv,prodCode,timeBucket,useNumTv,saleNetworkTV,demandTypeTv,machineIdTv
	;
	private ImageView arrow,arrow_reference;
	private TextView weightOri,averagePriceEt,suggestedPriceTv,lastsuggestedPrice,agreementWeight;
	private EditText apn,psr,sizeDesc,forecastPrice;
	private LinearLayout linearlayout_other,layout_reference;
	private RelativeLayout rl_other_details;
	/**
	 * Each optional form row is a RelativeLayout paired with a separator View in the line_ group
	 * below, and showInfo shows or hides the two together. relayout_processMark is the only row
	 * with no matching line_ field, so for it only the row itself is toggled. Rows missing from
	 * these lists cannot be controlled by showInfo.
	 */
	private RelativeLayout relayout_weightOri,relayout_reference,relayout_shopsign2,relayout_prodDscr,relayout_machineId,
		relayout_averagePrice,relayout_priceAdjustment,relayout_suggestedPrice,relayout_lastsuggestedPrice,relayout_userArriveDate,
		relayout_shopsign,relayout_apn,relayout_psr,relayout_sizeDesc,relayout_deliveryPlaceCode,relayout_demandEntryType,
		relayout_ordUserNum,relayout_heatTreatCode,relayout_segmentMarket,relayout_tradeTermsC,relayout_deliveryWeekMark,
		relayout_deliveryDateChr,relayout_userBase,relayout_aftProcCode,relayout_zincPlating,relayout_buyItemSort,
		relayout_paintVariety,relayout_usageType,relayout_manufactoryInventory,relayout_userInventory,relayout_coatType,
		relayout_inventory,relayout_inventoryFactor,relayout_originalSteelDemand,relayout_forecastPrice,relayout_processMark;
	/**
	 * Separator views that sit under the rows above. showInfo hides and shows each one in step
	 * with its row, so a row and its divider never disagree.
	 */
	private View line_weightOri, line_shopsign2,
		line_prodDscr,line_machineId,line_averagePrice,line_priceAdjustment,line_suggestedPrice,
		line_lastsuggestedPrice,line_shopsign,line_apn,line_psr,line_sizeDesc,line_deliveryPlaceCode,
		line_demandEntryType,line_ordUserNum,line_heatTreatCode,line_segmentMarket,line_tradeTermsC,
		line_deliveryWeekMark,line_deliveryDateChr,line_userArriveDate,line_userBase,line_aftProcCode,
		line_zincPlating,line_buyItemSort,line_paintVariety,line_usageType,line_manufactoryInventory,
		line_userInventory,line_coatType,line_inventory,line_inventoryFactor,line_originalSteelDemand,line_forecastPrice;
	private Button save_btn,back_btn;
	/**
	 * Boxed flags that flip on each tap. showDetail starts false, so the first tap opens the
	 * other-details block. showReference starts true, so the first tap closes the reference block.
	 */
	private Boolean showDetail=false,showReference=true;//是否展开参考信息和其他信息
	/**
	 * Both start as empty strings, but getParentParas overwrites them with getStringExtra, which
	 * returns null when the extra is absent. prod_code seeds the bean's product code for a new
	 * record and is also sent as prod_code in the price-adjustment query.
	 */
	private String prod_code_desc="",prod_code="";
	private String saleNetwork = "";
	/**
	 * Holds the intent's tag extra. ADD selects the add header and the create service; any other
	 * value selects the edit header and the update service; only EDIT adds demandNumSaleNet to the
	 * save body. setViews and saveData call equals on it directly, so the extra must be present.
	 */
	private String isFrom = "";
	/**
	 * Request codes for startActivityForResult; onActivityResult compares against them to decide
	 * which field a search result fills. They must stay distinct, because two of the searches use
	 * the same value set and are told apart only by these codes.
	 */
	public static final int REQUEST_USENUM = 1001;//用钢企业编号
	public static final int REQUEST_SHOPSIGN = 1002;
	public static final int REQUEST_ORDERNUM =1003;//下单客户编码
	/**
	 * Shared yyyyMM pattern used by formatTime: a four-digit year followed by a zero-padded
	 * two-digit month, so the seventh month ends in 07. timeBucket, deliveryDateChr and
	 * userArriveDate all hold only year and month in this form.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
	/**
	 * Each code-list field pairs a cache list with a picker that is built on first use. An empty
	 * list means not yet loaded: onClick then calls the matching By...Data fetch, whose success
	 * handler fills the list and opens the picker. A non-empty list opens the picker at once
	 * without a request.
	 */
	private List<CodeValueBean> demandTypeList = new ArrayList<>();
	private SinglePickerDialog demandTypePickDialog;
	private List<CodeValueBean> machineIdList = new ArrayList<>();
	private SinglePickerDialog machineIdPickDialog;
	private List<CodeValueBean> priceAdjustmentList = new ArrayList<>();
	private SinglePickerDialog priceAdjustmentPickDialog;
	private List<CodeValueBean> deliveryWeekMarkList = new ArrayList<>();
	private SinglePickerDialog deliveryWeekMarkPickDialog;
	private List<CodeValueBean> heatTreatCodeList = new ArrayList<>();
	private SinglePickerDialog heatTreatCodePickDialog;
	private List<CodeValueBean> tradeTermsCList = new ArrayList<>();
	private SinglePickerDialog tradeTermsCPickDialog;
	private List<CodeValueBean> segmentMarketList = new ArrayList<>();
	private SinglePickerDialog segmentMarketPickDialog;
	private List<CodeValueBean> deliveryPlaceCodeList = new ArrayList<>();
	private SinglePickerDialog deliveryPlaceCodePickDialog;
	/**
	 * Weight series from the reference service, kept for the two WeightDialog popups.
	 * onReferenceDataSuccess clears and refills both. Until then the dialogs get empty lists, and
	 * a new record never sends the reference query, so for it they always do.
	 */
	private List<WeightBean> historyWeightList=new ArrayList<>();
	private List<WeightBean> largeWeightList=new ArrayList<>();
	private WeightDialog weightDialog;
	private TextView deliveryDateChr,userArriveDate,aftProcCode,buyItemSort,paintVariety,usageType,coatType,processMark,priceAdjustmentTv;
	private EditText userBase,zincPlating,manufactoryInventory,userInventory,inventory,inventoryFactor,originalSteelDemand;
	private List<CodeValueBean> aftProcCodeList = new ArrayList<>();
	private SinglePickerDialog aftProcCodePickDialog;
	private List<CodeValueBean> buyItemSortList = new ArrayList<>();
	private SinglePickerDialog abuyItemSortPickDialog;
	private List<CodeValueBean> paintVarietyList = new ArrayList<>();
	private SinglePickerDialog paintVarietyPickDialog;
	private List<CodeValueBean> usageTypeList = new ArrayList<>();
	private SinglePickerDialog usageTypePickDialog;
	private List<CodeValueBean> coatTypeList = new ArrayList<>();
	private SinglePickerDialog coatTypePickDialog;
	private List<CodeValueBean> processMarkList = new ArrayList<>();
	private SinglePickerDialog processMarkPickDialog;
	private List<CodeValueBean> prodDscrList = new ArrayList<>();
	private SinglePickerDialog prodDscrPickDialog;
	private TextView shopsignTv,shopsign2,weightSaleNetTv,prodDscr,deliveryPlaceCodeTv,demandEntryTypeTv,ordUserNumTv,
			deliveryWeekMarkTv,heatTreatCodeTv,tradeTermsCTv,segmentMarketTv,
			oldWeight,oldWeightTag,largeWeight,largeWeightTag;//历史首次吨位，订货吨位
	/**
	 * Loading dialog shared by all requests. Each fetch overwrites it with
	 * LoadingDialog.getInstance, and each success or failure helper dismisses it only if it is
	 * still showing. With overlapping requests, whichever callback finishes first dismisses the
	 * most recently stored dialog.
	 */
	protected LoadingDialog proDialog;//加载数据框
	/**
	 * The record being edited. It is set from the resultBean parcelable extra, or created in
	 * setViews when that extra is missing. Pickers, time pickers and search results write codes
	 * into it; saveData copies the free-text views into it before validating and serialising it.
	 */
	private ResultBean resultBean;

	@Override
	public String getWinTitle() {
		// Title passed to the base navigation bar.
		return "地区公司确认需求详情页";
	}

	@Override
	public boolean onlyTitle() {
		return false;
	}

	@Override
	public boolean onlyLeftNaviButton() {
		return false;
	}

	/**
	 * Back in the navigation bar closes the screen without calling setResult, so the caller
	 * receives the default RESULT_CANCELED and no data.
	 */
	@Override
	public void setLeftButton(Button leftBtn) {
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}

		});
	}

	@Override
	public void setRightButton(Button rightBtn) {

	}

	/**
	 * No log entry for this screen. setViewsShow, initViewDataMgr and getShowData below are
	 * likewise empty; their work is done in setViews.
	 */
	@Override
	protected void saveLog() {

	}

	@Override
	protected void getParentParas() {
		// Reads everything the caller passes: the product code and its description, the sales
		// network, an optional ResultBean for edit mode, and the ADD/EDIT tag. setViews depends on
		// all of these, so they must be read before it runs.
		prod_code_desc =getIntent().getStringExtra("prod_code_desc");
		prod_code =getIntent().getStringExtra("prod_code");
		saleNetwork=getIntent().getStringExtra("saleNetwork");
		resultBean = getIntent().getParcelableExtra("resultBean");
		isFrom = getIntent().getStringExtra("tag");
	}

	@Override
	protected void findViews() {
		// Binds every view from the layout. The relayout_ and line_ lookups feed showInfo.
		// findViewById returns null for an id that is not in the layout, which would crash the
		// first setVisibility call on that field.
		demand_tv = (TextView) findViewById(R.id.demand_tv);
		prodCode = (TextView) findViewById(R.id.prodCode);
		timeBucket = (TextView) findViewById(R.id.timeBucket);
		saleNetworkTV = (TextView) findViewById(R.id.saleNetworkTV);
		useNumTv = (TextView) findViewById(R.id.useNumTv);
		demandTypeTv = (TextView) findViewById(R.id.demandTypeTv);
		machineIdTv = (TextView) findViewById(R.id.machineIdTv);
		averagePriceEt = (TextView) findViewById(R.id.averagePriceTv);
		priceAdjustmentTv = (TextView) findViewById(R.id.priceAdjustmentTv);
		suggestedPriceTv = (TextView) findViewById(R.id.suggestedPriceTv);
		lastsuggestedPrice = (TextView) findViewById(R.id.lastsuggestedPrice);
		weightOri = (TextView) findViewById(R.id.weightOri);
		apn = (EditText) findViewById(R.id.apn);
		psr = (EditText) findViewById(R.id.psr);
		sizeDesc = (EditText) findViewById(R.id.sizeDesc);
		weightSaleNetTv=(TextView)findViewById(R.id.weightSaleNetTv);
		shopsignTv = (TextView) findViewById(R.id.shopsignTv);
		shopsign2 = (TextView) findViewById(R.id.shopsign2);
		prodDscr = (TextView) findViewById(R.id.prodDscr);
		deliveryPlaceCodeTv = (TextView) findViewById(R.id.deliveryPlaceCodeTv);
		demandEntryTypeTv = (TextView) findViewById(R.id.demandEntryTypeTv);
		ordUserNumTv = (TextView) findViewById(R.id.ordUserNumTv);
		deliveryWeekMarkTv = (TextView) findViewById(R.id.deliveryWeekMarkTv);
		heatTreatCodeTv = (TextView) findViewById(R.id.heatTreatCodeTv);
		tradeTermsCTv = (TextView) findViewById(R.id.tradeTermsCTv);
		segmentMarketTv = (TextView) findViewById(R.id.segmentMarketTv);
		arrow = (ImageView) findViewById(R.id.arrow);
		rl_other_details = (RelativeLayout) findViewById(R.id.rl_other_details);
		linearlayout_other = (LinearLayout) findViewById(R.id.linearlayout_other);
		relayout_reference=(RelativeLayout)findViewById(R.id.relayout_reference);
		layout_reference=(LinearLayout)findViewById(R.id.layout_reference);
		agreementWeight = (TextView) findViewById(R.id.agreementWeight);
		oldWeight = (TextView) findViewById(R.id.oldWeight);
		oldWeightTag = (TextView) findViewById(R.id.oldWeightTag);
		largeWeight = (TextView) findViewById(R.id.largeWeight);
		largeWeightTag = (TextView) findViewById(R.id.largeWeightTag);
		arrow_reference = (ImageView) findViewById(R.id.arrow_reference);
		deliveryDateChr = (TextView) findViewById(R.id.deliveryDateChr);
		userArriveDate = (TextView) findViewById(R.id.userArriveDate);
		userBase = (EditText) findViewById(R.id.userBase);
		aftProcCode = (TextView) findViewById(R.id.aftProcCode);
		zincPlating = (EditText) findViewById(R.id.zincPlating);
		buyItemSort = (TextView) findViewById(R.id.buyItemSort);
		paintVariety = (TextView) findViewById(R.id.paintVariety);
		usageType = (TextView) findViewById(R.id.usageType);
		manufactoryInventory = (EditText) findViewById(R.id.manufactoryInventory);
		userInventory = (EditText) findViewById(R.id.userInventory);
		coatType = (TextView) findViewById(R.id.coatType);
		inventory = (EditText) findViewById(R.id.inventory);
		inventoryFactor = (EditText) findViewById(R.id.inventoryFactor);
		originalSteelDemand = (EditText) findViewById(R.id.originalSteelDemand);
		forecastPrice = (EditText) findViewById(R.id.forecastPrice);
		processMark = (TextView) findViewById(R.id.processMark);
		relayout_shopsign2=(RelativeLayout)findViewById(R.id.relayout_shopsign2);
		relayout_prodDscr=(RelativeLayout)findViewById(R.id.relayout_prodDscr);
		relayout_machineId=(RelativeLayout)findViewById(R.id.relayout_machineId);
		relayout_averagePrice=(RelativeLayout)findViewById(R.id.relayout_averagePrice);
		relayout_priceAdjustment=(RelativeLayout)findViewById(R.id.relayout_priceAdjustment);
		relayout_suggestedPrice=(RelativeLayout)findViewById(R.id.relayout_suggestedPrice);
		relayout_lastsuggestedPrice=(RelativeLayout)findViewById(R.id.relayout_lastsuggestedPrice);
		relayout_weightOri=(RelativeLayout)findViewById(R.id.relayout_weightOri);
		relayout_shopsign=(RelativeLayout)findViewById(R.id.relayout_shopsign);
		relayout_apn=(RelativeLayout)findViewById(R.id.relayout_apn);
		relayout_psr=(RelativeLayout)findViewById(R.id.relayout_psr);
		relayout_sizeDesc=(RelativeLayout)findViewById(R.id.relayout_sizeDesc);
		relayout_deliveryPlaceCode=(RelativeLayout)findViewById(R.id.relayout_deliveryPlaceCode);
		relayout_demandEntryType=(RelativeLayout)findViewById(R.id.relayout_demandEntryType);
		relayout_ordUserNum=(RelativeLayout)findViewById(R.id.relayout_ordUserNum);
		relayout_heatTreatCode=(RelativeLayout)findViewById(R.id.relayout_heatTreatCode);
		relayout_segmentMarket=(RelativeLayout)findViewById(R.id.relayout_segmentMarket);
		relayout_tradeTermsC=(RelativeLayout)findViewById(R.id.relayout_tradeTermsC);
		relayout_deliveryWeekMark=(RelativeLayout)findViewById(R.id.relayout_deliveryWeekMark);
		relayout_deliveryDateChr=(RelativeLayout)findViewById(R.id.relayout_deliveryDateChr);
		relayout_userArriveDate=(RelativeLayout)findViewById(R.id.relayout_userArriveDate);
		relayout_userBase=(RelativeLayout)findViewById(R.id.relayout_userBase);
		relayout_aftProcCode=(RelativeLayout)findViewById(R.id.relayout_aftProcCode);
		relayout_zincPlating=(RelativeLayout)findViewById(R.id.relayout_zincPlating);
		relayout_buyItemSort=(RelativeLayout)findViewById(R.id.relayout_buyItemSort);
		relayout_paintVariety=(RelativeLayout)findViewById(R.id.relayout_paintVariety);
		relayout_usageType=(RelativeLayout)findViewById(R.id.relayout_usageType);
		relayout_manufactoryInventory=(RelativeLayout)findViewById(R.id.relayout_manufactoryInventory);
		relayout_userInventory=(RelativeLayout)findViewById(R.id.relayout_userInventory);
		relayout_coatType=(RelativeLayout)findViewById(R.id.relayout_coatType);
		relayout_inventory=(RelativeLayout)findViewById(R.id.relayout_inventory);
		relayout_inventoryFactor=(RelativeLayout)findViewById(R.id.relayout_inventoryFactor);
		relayout_originalSteelDemand=(RelativeLayout)findViewById(R.id.relayout_originalSteelDemand);
		relayout_forecastPrice=(RelativeLayout)findViewById(R.id.relayout_forecastPrice);
		relayout_processMark=(RelativeLayout)findViewById(R.id.relayout_processMark);
		line_shopsign2=findViewById(R.id.line_shopsign2);
		line_prodDscr=findViewById(R.id.line_prodDscr);
		line_machineId=findViewById(R.id.line_machineId);
		line_averagePrice=findViewById(R.id.line_averagePrice);
		line_priceAdjustment=findViewById(R.id.line_priceAdjustment);
		line_suggestedPrice=findViewById(R.id.line_suggestedPrice);
		line_lastsuggestedPrice=findViewById(R.id.line_lastsuggestedPrice);
		line_weightOri=findViewById(R.id.line_weightOri);
		line_shopsign=findViewById(R.id.line_shopsign);
		line_apn=findViewById(R.id.line_apn);
		line_psr=findViewById(R.id.line_psr);
		line_sizeDesc=findViewById(R.id.line_sizeDesc);
		line_deliveryPlaceCode=findViewById(R.id.line_deliveryPlaceCode);
		line_demandEntryType=findViewById(R.id.line_demandEntryType);
		line_ordUserNum=findViewById(R.id.line_ordUserNum);
		line_heatTreatCode=findViewById(R.id.line_heatTreatCode);
		line_segmentMarket=findViewById(R.id.line_segmentMarket);
		line_tradeTermsC=findViewById(R.id.line_tradeTermsC);
		line_deliveryWeekMark=findViewById(R.id.line_deliveryWeekMark);
		line_deliveryDateChr=findViewById(R.id.line_deliveryDateChr);
		line_userArriveDate=findViewById(R.id.line_userArriveDate);
		line_userBase=findViewById(R.id.line_userBase);
		line_aftProcCode=findViewById(R.id.line_aftProcCode);
		line_zincPlating=findViewById(R.id.line_zincPlating);
		line_buyItemSort=findViewById(R.id.line_buyItemSort);
		line_paintVariety=findViewById(R.id.line_paintVariety);
		line_usageType=findViewById(R.id.line_usageType);
		line_manufactoryInventory=findViewById(R.id.line_manufactoryInventory);
		line_userInventory=findViewById(R.id.line_userInventory);
		line_coatType=findViewById(R.id.line_coatType);
		line_inventory=findViewById(R.id.line_inventory);
		line_inventoryFactor=findViewById(R.id.line_inventoryFactor);
		line_originalSteelDemand=findViewById(R.id.line_originalSteelDemand);
		line_forecastPrice=findViewById(R.id.line_forecastPrice);
		save_btn = (Button) findViewById(R.id.save_btn);
		back_btn = (Button) findViewById(R.id.back_btn);

		// Only these views react to taps. Free-text EditTexts such as apn, psr or userBase have no
		// listener; saveData reads them back instead.
		timeBucket.setOnClickListener(this);
		useNumTv.setOnClickListener(this);
		demandTypeTv.setOnClickListener(this);
		machineIdTv.setOnClickListener(this);
		priceAdjustmentTv.setOnClickListener(this);
		shopsignTv.setOnClickListener(this);
		shopsign2.setOnClickListener(this);
		prodDscr.setOnClickListener(this);
		deliveryPlaceCodeTv.setOnClickListener(this);
		ordUserNumTv.setOnClickListener(this);
		deliveryWeekMarkTv.setOnClickListener(this);
		heatTreatCodeTv.setOnClickListener(this);
		tradeTermsCTv.setOnClickListener(this);
		segmentMarketTv.setOnClickListener(this);

		// Headers that expand or collapse the other-details block and the reference block through
		// showOtherInfo and showReferenceInfo.
		rl_other_details.setOnClickListener(this);
		relayout_reference.setOnClickListener(this);

		// The labels beside the two reference weights open the full weight series in a dialog; the
		// weight values themselves are not tappable.
		oldWeightTag.setOnClickListener(this);
		largeWeightTag.setOnClickListener(this);

		deliveryDateChr.setOnClickListener(this);
		userArriveDate.setOnClickListener(this);
		aftProcCode.setOnClickListener(this);
		buyItemSort.setOnClickListener(this);
		paintVariety.setOnClickListener(this);
		usageType.setOnClickListener(this);
		coatType.setOnClickListener(this);

		processMark.setOnClickListener(this);
		save_btn.setOnClickListener(this);
		back_btn.setOnClickListener(this);
	}//新增/修改

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regional_company_demand_add_other;
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected void setViews() {
        // Sets only the header text; saveData makes the create/update choice again from the same
        // isFrom value.
        if (isFrom.equals("ADD")) {
            demand_tv.setText("需求新增");
        } else {
            demand_tv.setText("需求修改");
        }
        // New record: build a bean with the defaults that the save service and the price
        // calculation expect. The product code comes from the prod_code extra, and showInfo below
        // calls equals on it, so that extra must be present.
        if (resultBean == null) {//新增
            resultBean = new ResultBean();
            prodCode.setText(prod_code_desc);//品种编码中文
            // The period defaults to the current month, shown as the four-digit year followed by
            // the two-digit month.
            timeBucket.setText(formatTime(new Date()));
            // The header shows the company from Utils, while the bean stores the saleNetwork
            // extra. saveData validates and sends the bean value, not this text.
            saleNetworkTV.setText(Utils.getCompany());
            demandEntryTypeTv.setText("移动端录入");
            // Stores the entry-type code in the bean while the view shows a label. saveData never
            // reads demandEntryTypeTv, so only the code reaches the server.
            resultBean.setDemandEntryType("H");
            resultBean.setProdCode(prod_code);
            resultBean.setShopsign("");
            // Copies the formatted view text so that bean and view start out identical; the time
            // picker later updates both together.
            resultBean.setTimeBucket(timeBucket.getText().toString());
            resultBean.setSaleNetwork(saleNetwork);
            // The zero default lets PriceAdjustmentPicker add an adjustment to a real number. With
            // "0", picking an adjustment of 120 gives a suggested price of 120.
            resultBean.setAveragePrice("0");//默认平均价格0
        } else {//修改已有数据
            // Edit mode: copy stored values into the views. Several of these are codes, not
            // labels. showDesc below replaces them with labels once the lookups return, and the
            // bean keeps the codes.
            prodCode.setText(resultBean.getProdCodeDesc());//品种编码描述
            saleNetworkTV.setText(Utils.getCompany());//销售网络-不可修改


            useNumTv.setText(resultBean.getUserNumDesc());//下游编码
            timeBucket.setText(resultBean.getTimeBucket());//频次（时间段）
            weightSaleNetTv.setText(resultBean.getWeightSaleNet());//销售重量
            demandTypeTv.setText(resultBean.getDemandType());//需求种类
            machineIdTv.setText(resultBean.getMachineIdDesc());//机组
            averagePriceEt.setText(resultBean.getAveragePrice());//客户当前价格
            priceAdjustmentTv.setText(resultBean.getPriceAdjustment()); //价格增幅

            suggestedPriceTv.setText(resultBean.getSuggestedPrice());//建议成交价格
            lastsuggestedPrice.setText(resultBean.getLastSuggestedPrice());//上期成交价格
            weightOri.setText(resultBean.getWeightOri());//原钢重量

            // Both shopsign views show the same value. showInfo also shows shopsign2 for Q0, S0
            // and P0, and onActivityResult keeps both views in step.
            shopsignTv.setText(resultBean.getShopsign());//牌号
            shopsign2.setText(resultBean.getShopsign());//牌号


            prodDscr.setText(resultBean.getProdDscr());
            apn.setText(resultBean.getApn());//实际牌号
            psr.setText(resultBean.getPsr());//探伤等级
            sizeDesc.setText(resultBean.getSizeDesc());
            deliveryPlaceCodeTv.setText(resultBean.getDeliveryPlaceCode());//投递方式

            demandEntryTypeTv.setText(resultBean.getDemandEntryType());//需求录入方式

            ordUserNumTv.setText(resultBean.getOrdUserNum());//最终用户
            heatTreatCodeTv.setText(resultBean.getHeatTreatCode());//热处理方式
            segmentMarketTv.setText(resultBean.getSegmentMarket());//市场
            tradeTermsCTv.setText(resultBean.getTradeTermsC());//内外销标志
            deliveryWeekMarkTv.setText(resultBean.getDeliveryWeekMark());//周交货日
            deliveryDateChr.setText(resultBean.getDeliveryDateChr());
            userArriveDate.setText(resultBean.getUserArriveDate());
            userBase.setText(resultBean.getUserBase());
            aftProcCode.setText(resultBean.getAftProcCode());
            zincPlating.setText(resultBean.getZincPlating());
            buyItemSort.setText(resultBean.getBuyItemSort());//品种
            paintVariety.setText(resultBean.getPaintVariety());//油漆品种
            usageType.setText(resultBean.getUsageType());//用途
            manufactoryInventory.setText(resultBean.getManufactoryInventory());//厂库库存
            userInventory.setText(resultBean.getUserInventory());//用户库存
            coatType.setText(resultBean.getCoatType());//膜类型
            inventory.setText(resultBean.getInventory());//库存
            inventoryFactor.setText(resultBean.getInventoryFactor());//库存因子
            originalSteelDemand.setText(resultBean.getOriginalSteelDemand());//原钢需求
            forecastPrice.setText(resultBean.getForecastPrice());//预测价格
            processMark.setText(resultBean.getProcessMark());//是否定标

            // showDesc starts one lookup per non-empty code and ByReferenceData loads the
            // reference weights. These requests run at the same time and each callback updates
            // only its own views.
            showDesc();
            ByReferenceData();
        }
        // Runs in both modes and after the edit-mode fill, so row visibility always follows the
        // bean's product code.
        showInfo();
    }

    /**
     * 不同的品种编码显示不同的内容
     */
    private void showInfo() {

        // First hide every product-specific row and separator; the branches below then show the
        // ones a code needs. The shopsign2 and prodDscr rows are not hidden here. They are only
        // shown, in the Q0/S0/P0 and MC branches.
        relayout_heatTreatCode.setVisibility(View.GONE);
        relayout_segmentMarket.setVisibility(View.GONE);
        relayout_tradeTermsC.setVisibility(View.GONE);
        relayout_deliveryWeekMark.setVisibility(View.GONE);
        relayout_deliveryDateChr.setVisibility(View.GONE);
        relayout_userArriveDate.setVisibility(View.GONE);
        relayout_userBase.setVisibility(View.GONE);
        relayout_aftProcCode.setVisibility(View.GONE);
        relayout_zincPlating.setVisibility(View.GONE);
        relayout_buyItemSort.setVisibility(View.GONE);
        relayout_paintVariety.setVisibility(View.GONE);
        relayout_usageType.setVisibility(View.GONE);
        relayout_manufactoryInventory.setVisibility(View.GONE);
        relayout_userInventory.setVisibility(View.GONE);
        relayout_coatType.setVisibility(View.GONE);
        relayout_inventory.setVisibility(View.GONE);
        relayout_inventoryFactor.setVisibility(View.GONE);
        relayout_originalSteelDemand.setVisibility(View.GONE);
        relayout_forecastPrice.setVisibility(View.GONE);
        relayout_processMark.setVisibility(View.GONE);

        line_heatTreatCode.setVisibility(View.GONE);
        line_segmentMarket.setVisibility(View.GONE);
        line_tradeTermsC.setVisibility(View.GONE);
        line_deliveryWeekMark.setVisibility(View.GONE);
        line_deliveryDateChr.setVisibility(View.GONE);
        line_userArriveDate.setVisibility(View.GONE);
        line_userBase.setVisibility(View.GONE);
        line_aftProcCode.setVisibility(View.GONE);
        line_zincPlating.setVisibility(View.GONE);
        line_buyItemSort.setVisibility(View.GONE);
        line_paintVariety.setVisibility(View.GONE);
        line_usageType.setVisibility(View.GONE);
        line_manufactoryInventory.setVisibility(View.GONE);
        line_userInventory.setVisibility(View.GONE);
        line_coatType.setVisibility(View.GONE);
        line_inventory.setVisibility(View.GONE);
        line_inventoryFactor.setVisibility(View.GONE);
        line_originalSteelDemand.setVisibility(View.GONE);
        line_forecastPrice.setVisibility(View.GONE);


        //I0显示项：热处理方式-市场-内外销标志-周交货日
        if (resultBean.getProdCode().equals("I0")) {
            // The branches compare the product code exactly and case-sensitively, and at most one
            // of them runs. A code not listed keeps only the base rows. I0 is the only code that
            // shows the heat-treatment, market, trade-terms and weekly-delivery pickers.
            relayout_heatTreatCode.setVisibility(View.VISIBLE);
            relayout_segmentMarket.setVisibility(View.VISIBLE);
            relayout_tradeTermsC.setVisibility(View.VISIBLE);
            relayout_deliveryWeekMark.setVisibility(View.VISIBLE);

            line_heatTreatCode.setVisibility(View.VISIBLE);
            line_segmentMarket.setVisibility(View.VISIBLE);
            line_tradeTermsC.setVisibility(View.VISIBLE);
            line_deliveryWeekMark.setVisibility(View.VISIBLE);
        } else if (resultBean.getProdCode().equals("L0") || resultBean.getProdCode().equals("LR") || resultBean.getProdCode().equals("T0") || resultBean.getProdCode().equals("TG")) {
            //L0/LR/T0/TG显示项：交货期-用户到货-地区
            relayout_userArriveDate.setVisibility(View.VISIBLE);
            // L0, LR, T0 and TG share the same three rows. userBase is free text; the two date
            // rows open the year-month picker.
            relayout_userBase.setVisibility(View.VISIBLE);
            relayout_deliveryDateChr.setVisibility(View.VISIBLE);

            line_deliveryDateChr.setVisibility(View.VISIBLE);
            line_userArriveDate.setVisibility(View.VISIBLE);
            line_userBase.setVisibility(View.VISIBLE);

        } else if (resultBean.getProdCode().equals("M0") || resultBean.getProdCode().equals("ML") || resultBean.getProdCode().equals("N0")) {
            //M0/ML/N0显示项：地区-用户到货-交货期-锌层厚-处理
            relayout_deliveryDateChr.setVisibility(View.VISIBLE);
            // M0, ML and N0 add two rows to the L0 set: free-text zinc plating and the
            // aft_proc_code picker.
            relayout_userArriveDate.setVisibility(View.VISIBLE);
            relayout_userBase.setVisibility(View.VISIBLE);
            relayout_zincPlating.setVisibility(View.VISIBLE);
            relayout_aftProcCode.setVisibility(View.VISIBLE);

            line_deliveryDateChr.setVisibility(View.VISIBLE);
            line_userArriveDate.setVisibility(View.VISIBLE);
            line_userBase.setVisibility(View.VISIBLE);
            line_zincPlating.setVisibility(View.VISIBLE);
            line_aftProcCode.setVisibility(View.VISIBLE);
        } else if (resultBean.getProdCode().equals("O0")) {
            //O0显示项：品种-处理-交货期-油漆品种-用户到货-地区-锌层厚
            relayout_buyItemSort.setVisibility(View.VISIBLE);
            // O0 shows the most rows: the M0 set plus the buy_item_sort and paint_variety pickers.
            relayout_aftProcCode.setVisibility(View.VISIBLE);
            relayout_deliveryDateChr.setVisibility(View.VISIBLE);
            relayout_paintVariety.setVisibility(View.VISIBLE);
            relayout_userArriveDate.setVisibility(View.VISIBLE);
            relayout_userBase.setVisibility(View.VISIBLE);
            relayout_zincPlating.setVisibility(View.VISIBLE);

            line_buyItemSort.setVisibility(View.VISIBLE);
            line_aftProcCode.setVisibility(View.VISIBLE);
            line_deliveryDateChr.setVisibility(View.VISIBLE);
            line_paintVariety.setVisibility(View.VISIBLE);
            line_userArriveDate.setVisibility(View.VISIBLE);
            line_userBase.setVisibility(View.VISIBLE);
            line_zincPlating.setVisibility(View.VISIBLE);
        } else if (resultBean.getProdCode().equals("X0")) {
            //X0显示项：交货期-用户到货-用途-地区
            relayout_deliveryDateChr.setVisibility(View.VISIBLE);
            // X0 adds the usage_type picker to the two date rows and userBase.
            relayout_userArriveDate.setVisibility(View.VISIBLE);
            relayout_usageType.setVisibility(View.VISIBLE);
            relayout_userBase.setVisibility(View.VISIBLE);

            line_deliveryDateChr.setVisibility(View.VISIBLE);
            line_userArriveDate.setVisibility(View.VISIBLE);
            line_usageType.setVisibility(View.VISIBLE);
            line_userBase.setVisibility(View.VISIBLE);
        } else if (resultBean.getProdCode().equals("Q0")) {
            //Q0显示项：交货期-用户到货-厂内库存-地区-用户方库存-牌号
            relayout_deliveryDateChr.setVisibility(View.VISIBLE);
            // Q0 shows both inventory fields and the second shopsign row. saveData also rejects a
            // Q0 record whose shopsign is empty.
            relayout_userArriveDate.setVisibility(View.VISIBLE);
            relayout_manufactoryInventory.setVisibility(View.VISIBLE);
            relayout_userBase.setVisibility(View.VISIBLE);
            relayout_userInventory.setVisibility(View.VISIBLE);
            relayout_shopsign2.setVisibility(View.VISIBLE);

            line_deliveryDateChr.setVisibility(View.VISIBLE);
            line_userArriveDate.setVisibility(View.VISIBLE);
            line_manufactoryInventory.setVisibility(View.VISIBLE);
            line_userBase.setVisibility(View.VISIBLE);
            line_userInventory.setVisibility(View.VISIBLE);
            line_shopsign2.setVisibility(View.VISIBLE);
        } else if (resultBean.getProdCode().equals("S0")) {
            //S0显示项：交货期-用户到货-地区-膜类型-牌号
            relayout_deliveryDateChr.setVisibility(View.VISIBLE);
            // S0 adds the coat_type picker and shopsign2. As with Q0, saveData requires a
            // shopsign.
            relayout_userArriveDate.setVisibility(View.VISIBLE);
            relayout_userBase.setVisibility(View.VISIBLE);
            relayout_coatType.setVisibility(View.VISIBLE);
            relayout_shopsign2.setVisibility(View.VISIBLE);

            line_deliveryDateChr.setVisibility(View.VISIBLE);
            line_userArriveDate.setVisibility(View.VISIBLE);
            line_userBase.setVisibility(View.VISIBLE);
            line_coatType.setVisibility(View.VISIBLE);
            line_shopsign2.setVisibility(View.VISIBLE);
        } else if (resultBean.getProdCode().equals("LC") || resultBean.getProdCode().equals("MC") || resultBean.getProdCode().equals("NC")) {
            //LC/MC/NC显示项：库存-库存因子-原钢需求
            relayout_inventory.setVisibility(View.VISIBLE);
            // LC, MC and NC show only the three free-text inventory and demand fields, none of the
            // date rows.
            relayout_inventoryFactor.setVisibility(View.VISIBLE);
            relayout_originalSteelDemand.setVisibility(View.VISIBLE);

            line_inventory.setVisibility(View.VISIBLE);
            line_inventoryFactor.setVisibility(View.VISIBLE);
            line_originalSteelDemand.setVisibility(View.VISIBLE);
            // Only MC shows the prodDscr picker, which matches the MC-only prodDscr check in
            // saveData.
            if (resultBean.getProdCode().equals("MC")) {
                //MC另显示表面质量
                relayout_prodDscr.setVisibility(View.VISIBLE);
                line_prodDscr.setVisibility(View.VISIBLE);
            }
        } else if (resultBean.getProdCode().equals("P0")) {
            //P0显示项：交货期-预测价格-定标标志-牌号，并隐藏价格、原钢重量、牌号、实际牌号、探伤等级、录入方式、最终用户
            relayout_deliveryDateChr.setVisibility(View.VISIBLE);
            // P0 shows processMark without a separator, because that row has no line_ view.
            // saveData also requires a shopsign for P0.
            relayout_forecastPrice.setVisibility(View.VISIBLE);
            relayout_processMark.setVisibility(View.VISIBLE);
            relayout_shopsign2.setVisibility(View.VISIBLE);

            line_deliveryDateChr.setVisibility(View.VISIBLE);
            line_forecastPrice.setVisibility(View.VISIBLE);
            line_shopsign2.setVisibility(View.VISIBLE);

            // P0 is the only branch that hides base rows. The reset at the top of showInfo never
            // shows these rows again.
            relayout_averagePrice.setVisibility(View.GONE);
            relayout_lastsuggestedPrice.setVisibility(View.GONE);
            relayout_weightOri.setVisibility(View.GONE);
            relayout_shopsign.setVisibility(View.GONE);
            relayout_apn.setVisibility(View.GONE);
            relayout_psr.setVisibility(View.GONE);
            relayout_demandEntryType.setVisibility(View.GONE);
            relayout_ordUserNum.setVisibility(View.GONE);

            line_averagePrice.setVisibility(View.GONE);
            line_lastsuggestedPrice.setVisibility(View.GONE);
            line_weightOri.setVisibility(View.GONE);
            line_shopsign.setVisibility(View.GONE);
            line_apn.setVisibility(View.GONE);
            line_psr.setVisibility(View.GONE);
            line_demandEntryType.setVisibility(View.GONE);
            line_ordUserNum.setVisibility(View.GONE);
        }
    }


    /**
     * 将返回值的编码转换成描述
     */
    private void showDesc() {
        // Turns each stored code into its display label. Only non-empty codes are looked up. Each
        // search method strips spaces and asks for matches, then writes the first match's alias
        // into the field's view. The bean is not changed here.
        if (!TextUtils.isEmpty(resultBean.getDemandType())) {//需求种类
            searchDemandtypeData(resultBean.getDemandType());
        }
        if (!TextUtils.isEmpty(resultBean.getDeliveryPlaceCode())) {//投递方式
            searchDeliveryPlaceCodeData(resultBean.getDeliveryPlaceCode());
        }
        if (!TextUtils.isEmpty(resultBean.getDemandEntryType())) {//需求录入方式
            searchDemandEntryTypeTvData(resultBean.getDemandEntryType());
        }
        if (!TextUtils.isEmpty(resultBean.getOrdUserNum())) {//最终用户
            searchOrdUserNumData(resultBean.getOrdUserNum());
        }
        if (!TextUtils.isEmpty(resultBean.getHeatTreatCode())) {//热处理方式
            searchHeat_treat_codeData(resultBean.getHeatTreatCode());
        }
        if (!TextUtils.isEmpty(resultBean.getSegmentMarket())) {//市场
            searchSegment_marketData(resultBean.getSegmentMarket());
        }
        if (!TextUtils.isEmpty(resultBean.getTradeTermsC())) {//内外销标志
            searchTrade_terms_cData(resultBean.getTradeTermsC());
        }
        if (!TextUtils.isEmpty(resultBean.getDeliveryWeekMark())) {//周交货日
            searchDelivery_week_markData(resultBean.getDeliveryWeekMark());
        }
        if (!TextUtils.isEmpty(resultBean.getAftProcCode())) {//处理
            searchAft_proc_codeData(resultBean.getAftProcCode());
        }
        if (!TextUtils.isEmpty(resultBean.getBuyItemSort())) {//品种
            searchBuy_item_sortData(resultBean.getBuyItemSort());
        }
        if (!TextUtils.isEmpty(resultBean.getPaintVariety())) {//油漆品种
            searchPaint_varietyData(resultBean.getPaintVariety());
        }
        if (!TextUtils.isEmpty(resultBean.getUsageType())) {//用途
            searchUsage_typeData(resultBean.getUsageType());
        }
        if (!TextUtils.isEmpty(resultBean.getCoatType())) {//膜类型
            searchCoat_typeData(resultBean.getCoatType());
        }
        if (!TextUtils.isEmpty(resultBean.getProcessMark())) {//是否定标
            searchPprocessMarkData(resultBean.getProcessMark());
        }
        if (!TextUtils.isEmpty(resultBean.getProdDscr())) {//表面质量
            searchProd_dscrData(resultBean.getProdDscr());
        }
    }

    /**
     * Base-class hook with nothing to do on this screen.
     */
    @Override
    protected void setViewsShow() {

    }

    @Override
    protected void initViewDataMgr() {


    }

    @Override
    protected void getShowData() {

    }

	@Override
	public void onClick(View v) {
		// Dispatches on the tapped view's id. Code-list fields show cached options or fetch them,
		// search fields open SearchUseNumActivity, and date fields open the year-month picker with
		// a tag naming the target field.
		switch (v.getId()) {
			case R.id.back_btn:
				finish();
				break;
			case R.id.save_btn:
				saveData();
				break;
			case R.id.useNumTv:
				gotoSearchNum();
				break;
			case R.id.ordUserNumTv:
				gotoSearchOrderNum();
				break;
			case R.id.shopsignTv:
			case R.id.shopsign2:
				gotoSearchShopsign();
				break;
			case R.id.prodDscr:
				// If options are cached, show them; otherwise fetch them, and the fetch's success
				// handler opens the picker. A failed fetch leaves the list empty, so the next tap
				// tries again.
				if (prodDscrList != null && prodDscrList.size() > 0) {
					ProdDscrPicker();
				} else {
					ByProdDscrData();
				}
				break;
			case R.id.coatType:
				if (coatTypeList != null && coatTypeList.size() > 0) {
					CoatTypePicker();
				} else {
					ByCoatTypeData();
				}
				break;
			case R.id.machineIdTv:
				if (machineIdList != null && machineIdList.size() > 0) {
					machineIdPicker();
				} else {
					ByMachineIdData();
				}
				break;
			case R.id.processMark:
				if (processMarkList != null && processMarkList.size() > 0) {
					ProcessMarkPicker();
				} else {
					ByProcessMarkData();
				}
				break;
			case R.id.heatTreatCodeTv:
				if (heatTreatCodeList != null && heatTreatCodeList.size() > 0) {
					HeatTreatCodePicker();
				} else {
					ByHeatTreatCodeData();
				}
				break;
			case R.id.aftProcCode:
				if (aftProcCodeList != null && aftProcCodeList.size() > 0) {
					AftProcCodePicker();
				} else {
					ByAftProcCodeData();
				}
				break;
			case R.id.tradeTermsCTv:
				if (tradeTermsCList != null && tradeTermsCList.size() > 0) {
					TradeTermsCPicker();
				} else {
					ByTradeTermsCTvData();
				}
				break;
			case R.id.demandTypeTv:
				if (demandTypeList != null && demandTypeList.size() > 0) {
					demandTypePicker();
				} else {
					ByDemandTypeData();
				}
				break;
			case R.id.deliveryPlaceCodeTv:
				if (deliveryPlaceCodeList != null && deliveryPlaceCodeList.size() > 0) {
					DeliveryPlaceCodePicker();
				} else {
					ByDeliveryPlaceCodeData();
				}
				break;
			case R.id.priceAdjustmentTv:
				if (priceAdjustmentList != null && priceAdjustmentList.size() > 0) {
					PriceAdjustmentPicker();
				} else {
					ByPriceAdjustmentData();
				}
				break;
			case R.id.paintVariety:
				if (paintVarietyList != null && paintVarietyList.size() > 0) {
					PaintVarietyPicker();
				} else {
					ByPaintVarietyData();
				}
				break;
			case R.id.deliveryWeekMarkTv:
				if (deliveryWeekMarkList != null && deliveryWeekMarkList.size() > 0) {
					DeliveryWeekMarkPicker();
				} else {
					ByDeliveryWeekMarkData();
				}
				break;
			case R.id.segmentMarketTv:
				if (segmentMarketList != null && segmentMarketList.size() > 0) {
					SegmentMarketPicker();
				} else {
					BySegmentMarketData();
				}
				break;
			case R.id.buyItemSort:
				if (buyItemSortList != null && buyItemSortList.size() > 0) {
					BuyItemSortPicker();
				} else {
					ByBuyItemSortData();
				}
				break;
			case R.id.usageType:
				if (usageTypeList != null && usageTypeList.size() > 0) {
					UsageTypePicker();
				} else {
					ByUsageTypeData();
				}
				break;
			// The string passed here is the tag the picker's listener checks to decide which view
			// and bean field receive the yyyyMM value.
			case R.id.timeBucket:
				startTimePicker("timeBucket");
				break;
			case R.id.deliveryDateChr:
				startTimePicker("deliveryDateChr");
				break;
			case R.id.userArriveDate:
				startTimePicker("userArriveDate");
				break;
			// Expand/collapse toggles. Each flips its own flag, so the two blocks are independent.
			case R.id.rl_other_details:
				showOtherInfo();
				break;
			case R.id.relayout_reference:
				showReferenceInfo();
				break;
			// Shows the series loaded by ByReferenceData. Before that response arrives, and for
			// new records, the lists are empty.
			case R.id.largeWeightTag:
				showLargeWeightDialog();
				break;
			case R.id.oldWeightTag:
				showHistoryWeightDialog();
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are used, so a cancelled search leaves the field and the bean
		// unchanged. data is read without a null check, so the search screen has to return an
		// Intent with its result.
		if (resultCode == RESULT_OK) {
			// Request codes match the gotoSearch* methods. REQUEST_USENUM and REQUEST_ORDERNUM both
			// search "user_num" but fill different fields, so only the code tells them apart. The
			// alias is shown and the id is stored.
			if (requestCode == REQUEST_USENUM) {
				String useNum = data.getStringExtra("memberId");
				String useNumDesc = data.getStringExtra("memberAlias");
				useNumTv.setText(useNumDesc);
				resultBean.setUserNum(useNum);
			}
			// The shopsign search uses the id for display as well. It writes the id to both
			// shopsign views and to the bean, so whichever row showInfo shows matches what
			// saveData sends.
			if (requestCode == REQUEST_SHOPSIGN) {
				String shopsign = data.getStringExtra("memberId");
				shopsignTv.setText(shopsign);
				shopsign2.setText(shopsign);
				resultBean.setShopsign(shopsign);
			}
			if (requestCode == REQUEST_ORDERNUM) {
				String ordUserNum = data.getStringExtra("memberId");
				String ordUserNumDesc = data.getStringExtra("memberAlias");
				ordUserNumTv.setText(ordUserNumDesc);
				resultBean.setOrdUserNum(ordUserNum);
			}
		}

	}

	/**
	 * Opens the shared search screen on the shopsign value set. The choice comes back through
	 * onActivityResult under REQUEST_SHOPSIGN.
	 */
	private void gotoSearchShopsign() {
		Intent i = new Intent(this, SearchUseNumActivity.class);
		i.putExtra("title", "牌号搜索");
		i.putExtra("valueSetCode", "shopsign");
		startActivityForResult(i, REQUEST_SHOPSIGN);
	}

	/**
	 * Same search screen and value set as gotoSearchNum, but REQUEST_ORDERNUM sends the result to
	 * ordUserNum instead of userNum.
	 */
	private void gotoSearchOrderNum() {
		Intent i = new Intent(this, SearchUseNumActivity.class);
		i.putExtra("title", "订货用户搜索");
		i.putExtra("valueSetCode", "user_num");
		startActivityForResult(i, REQUEST_ORDERNUM);
	}

	/**
	 * Customer search. The chosen memberId becomes the bean's userNum, which saveData requires and
	 * ByReferenceData sends.
	 */
	private void gotoSearchNum() {
		Intent i = new Intent(this, SearchUseNumActivity.class);
		i.putExtra("title", "客户搜索");
		i.putExtra("valueSetCode", "user_num");
		startActivityForResult(i, REQUEST_USENUM);
	}

	/**
	 * Toggles the other-details block. The arrow turns 180 degrees while the block is open and
	 * back to 0 when it closes.
	 */
	private void showOtherInfo() {
		showDetail = !showDetail;
		if (showDetail) {
			linearlayout_other.setVisibility(View.VISIBLE);
			arrow.setRotation(180);
		} else {
			linearlayout_other.setVisibility(View.GONE);
			arrow.setRotation(0);
		}

	}

	/**
	 * Same toggle for the reference block. Because it starts open, the first call hides it.
	 */
	private void showReferenceInfo() {
		showReference = !showReference;
		if (showReference) {
			layout_reference.setVisibility(View.VISIBLE);
			arrow_reference.setRotation(180);
		} else {
			layout_reference.setVisibility(View.GONE);
			arrow_reference.setRotation(0);
		}

	}

	/**
	 * Builds a year-month picker for one of three date fields. The listener chooses the field from
	 * the tag string it receives, and the three names it checks are the ones onClick passes in.
	 */
	private void startTimePicker(final String tag) {
		TimePickerView timePickerView = new TimePickerView(this,
				TimePickerView.Type.YEAR_MONTH, tag);
		Calendar calendar = Calendar.getInstance();
		int nowYear = calendar.get(Calendar.YEAR);
		// Five selectable years around today: if the current year is Y, the range is Y-2 to Y+2.
		timePickerView.setRange(nowYear - 2, nowYear + 2);
		// The picker always opens on the current month, not on the field's present value.
		timePickerView.setTime(new Date());
		timePickerView.setCyclic(false);
		timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, String tag1) {
				// Each branch writes the same formatted value to the view and to the bean. A tag
				// outside these three is ignored.
				if (tag1.equals("timeBucket")) {
					timeBucket.setText(formatTime(date));
					resultBean.setTimeBucket(formatTime(date));
				} else if (tag1.equals("deliveryDateChr")) {
					deliveryDateChr.setText(formatTime(date));
					resultBean.setDeliveryDateChr(formatTime(date));
				} else if (tag1.equals("userArriveDate")) {
					userArriveDate.setText(formatTime(date));
					resultBean.setUserArriveDate(formatTime(date));
				}
			}
		});
		timePickerView.setCancelable(true);
		timePickerView.show();
	}

	/**
	 * Formats with the shared yyyyMM formatter, so the day and time of date are dropped.
	 */
	public String formatTime(Date date) {
		return format.format(date);
	}

	private void ByDemandTypeData() {
		// Fetches the demand_type code list for the picker. Unlike the relay-based fetches further
		// down, this one posts the JSON body directly to the data service as application/json.
		String url = "http://api.example/service/S_CDDS_04";

		AsyncHttpClient client = new AsyncHttpClient();
		JSONObject param = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObject = new JSONObject();
		try {
			// The body is {"inqu_status":[{"valueSetCode":"demand_type"}]}. The other direct
			// fetches change only the valueSetCode, except price adjustment, which sends different
			// fields.
			jsonObject.put("valueSetCode", "demand_type");
			jsonArray.put(jsonObject);
			param.put("inqu_status", jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ByteArrayEntity entity = null;
		try {
			// UTF-8 is always available in Java, but getBytes declares a checked exception that
			// must be caught.
			entity = new ByteArrayEntity(param.toString().getBytes("UTF-8"));
			entity.setContentType(new BasicHeader("Content-Type",
					"application/json"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// Kept in the shared field so that the success or failure helper can dismiss it later.
		proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
		client.post(this, url, entity, "application/json",
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  JSONObject response) {
						// A null body skips all handling, so neither the list helper nor onFail
						// runs.
						if (response != null) {
							Log.e("rs", response.toString());
							try {
								JSONObject successObject = response
										.getJSONObject("__sys__");
								// Response format: __sys__.status "1" means success and result
								// holds the items. Any other status carries a msg that is shown as
								// a toast. A missing key or a wrong type raises JSONException,
								// which leads to the generic failure toast.
								if (successObject.getString("status").equals(
										"1")) {
									List<CodeValueBean> dataList = new ArrayList<>();
									JSONArray jsonArr = response
											.getJSONArray("result");
									for (int i = 0; i < jsonArr.length(); i++) {
										JSONObject object = jsonArr
												.getJSONObject(i);
										CodeValueBean codeValueBean = convert2ProdCodeBean(object);
										dataList.add(codeValueBean);
									}

									// Passes the parsed list to the UI-thread helper, which caches
									// it and opens the picker.
									onDemandTypeDataSuccess(dataList);

								} else {
									String errorMessage = successObject
											.getString("msg");
									onFail(errorMessage);
								}

							} catch (JSONException e) {
								e.printStackTrace();
								onFail("获取数据失败！");
							}

						}
					}

					// The two onFailure overloads show the same toast: one covers HTTP errors with
					// a JSON body, the other errors with a plain-text body.
					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable, JSONObject errorResponse) {
						onFail("获取数据失败！");
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  String responseString, Throwable throwable) {
						onFail("获取数据失败！");
					}
				});
	}

	/**
	 * Maps one result item to a CodeValueBean by converting its JSON text through JsonUtils.
	 * Callers use memberId as the stored code and memberAlias as the label.
	 */
	private CodeValueBean convert2ProdCodeBean(JSONObject object) {
		return JsonUtils.String2Object(object.toString(), CodeValueBean.class);
	}

	/**
	 * Same conversion for the reference service's items.
	 */
	private ReferenceInfo convert2ReferenceInfo(JSONObject object) {
		return JsonUtils.String2Object(object.toString(), ReferenceInfo.class);
	}

	private void onDemandTypeDataSuccess(final List<CodeValueBean> dataList) {
		// Posted to the UI thread because it touches the dialog and the picker. An empty response
		// leaves the cache empty and opens nothing.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				// Copies the items into the existing list instead of replacing it, so the field
				// keeps the same list object. The other success helpers replace the field with
				// dataList instead.
				demandTypeList.clear();
				if (dataList.size() > 0) {
					for (CodeValueBean bean : dataList) {
						demandTypeList.add(bean);
					}
					demandTypePicker();
				}
			}
		});

	}

	private void demandTypePicker() {
		// Returns without doing anything when no options are cached. Closes a picker that is
		// already on screen before showing it again.
		if (demandTypeList.size() == 0) {
			return;
		}
		if (demandTypePickDialog != null && demandTypePickDialog.isShowing()) {
			demandTypePickDialog.dismiss();
		}

		// The dialog and its label list are built once, from the list as it was on first use, and
		// reused on later taps.
		if (demandTypePickDialog == null) {
			final ArrayList<String> demandTypeDescList = new ArrayList<>();
			for (CodeValueBean codeValueBean : demandTypeList) {
				demandTypeDescList.add(codeValueBean.getMemberAlias());
			}
			demandTypePickDialog = new SinglePickerDialog(this,
					demandTypeDescList);
			demandTypePickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {
				@Override
				public void onOptionsSelect(int options1) {
					demandTypeTv.setText(demandTypeDescList.get(options1));
					// The label goes to the view and the memberId to the bean. Choosing index 2
					// shows item 2's alias and stores item 2's id, which saveData sends as
					// demandType.
					resultBean.setDemandType(demandTypeList.get(options1).getMemberId());
				}
			});
		}
		demandTypePickDialog.show();
	}

	private void ByMachineIdData() {
		// Fetches the machine_id value set in the same direct-JSON style. Only the failure
		// overload with a JSON body is overridden here.
		String url = "http://api.example/service/S_CDDS_04";

		AsyncHttpClient client = new AsyncHttpClient();
		JSONObject param = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("valueSetCode", "machine_id");
			jsonArray.put(jsonObject);
			param.put("inqu_status", jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ByteArrayEntity entity = null;
		try {
			entity = new ByteArrayEntity(param.toString().getBytes("UTF-8"));
			entity.setContentType(new BasicHeader("Content-Type",
					"application/json"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// The same loading dialog field is overwritten by each fetch.
		proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
		client.post(this, url, entity, "application/json",
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  JSONObject response) {
						if (response != null) {
							Log.e("rs", response.toString());
							try {
								JSONObject successObject = response
										.getJSONObject("__sys__");
								if (successObject.getString("status").equals(
										"1")) {
									List<CodeValueBean> dataList = new ArrayList<>();
									JSONArray jsonArr = response
											.getJSONArray("result");
									for (int i = 0; i < jsonArr.length(); i++) {
										JSONObject object = jsonArr
												.getJSONObject(i);
										CodeValueBean codeValueBean = convert2ProdCodeBean(object);
										dataList.add(codeValueBean);
									}

									onMachineIdDataSuccess(dataList);

								} else {
									String errorMessage = successObject
											.getString("msg");
									onFail(errorMessage);
								}

							} catch (JSONException e) {
								e.printStackTrace();
								onFail("获取数据失败！");
							}

						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable, JSONObject errorResponse) {
						onFail("获取数据失败！");
					}
				});
	}

	private void onMachineIdDataSuccess(final List<CodeValueBean> dataList) {
		// Clears the old list, then replaces the field with the new one. The picker then reads its
		// options from the new list.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				machineIdList.clear();
				if (dataList.size() > 0) {
					machineIdList = dataList;
					machineIdPicker();
				}
			}
		});

	}

	private void machineIdPicker() {
		// Machine picker. The memberId is stored as machineId, which the save body carries but the
		// validation does not check.
		if (machineIdList.size() == 0) {
			return;
		}
		if (machineIdPickDialog != null && machineIdPickDialog.isShowing()) {
			machineIdPickDialog.dismiss();
		}

		if (machineIdPickDialog == null) {
			final ArrayList<String> machineIdDescList = new ArrayList<>();
			for (CodeValueBean codeValueBean : machineIdList) {
				machineIdDescList.add(codeValueBean.getMemberAlias());
			}
			machineIdPickDialog = new SinglePickerDialog(this,
					machineIdDescList);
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

	private void ByPriceAdjustmentData() {
		// Fetches adjustment options from a separate service, queried by a dimension name and the
		// product code rather than by a valueSetCode.
		String url = "http://api.example/service/S_CDDS_05";

		AsyncHttpClient client = new AsyncHttpClient();
		JSONObject param = new JSONObject();
		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("dim", "prodCode-priceAdjustment");
			// Uses the prod_code extra, not the bean's code. In edit mode that extra may be
			// missing, and JSONObject.put with a null value leaves the key out.
			jsonObject.put("prod_code", prod_code);
			jsonArray.put(jsonObject);
			param.put("inqu_status", jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		ByteArrayEntity entity = null;
		try {
			entity = new ByteArrayEntity(param.toString().getBytes("UTF-8"));
			entity.setContentType(new BasicHeader("Content-Type", "application/json"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
		client.post(this, url, entity, "application/json",
				new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
										  JSONObject response) {
						if (response != null) {
							// Logged before parsing; the response is not null at this point.
							Log.e("rs", response.toString());
							try {
								JSONObject successObject = response
										.getJSONObject("__sys__");
								if (successObject.getString("status").equals(
										"1")) {
									List<CodeValueBean> dataList = new ArrayList<>();
									JSONArray jsonArr = response
											.getJSONArray("result");
									for (int i = 0; i < jsonArr.length(); i++) {
										JSONObject object = jsonArr
												.getJSONObject(i);
										CodeValueBean codeValueBean = convert2ProdCodeBean(object);
										dataList.add(codeValueBean);
									}

									onPriceAdjustmentDataSuccess(dataList);

								} else {
									String errorMessage = successObject
											.getString("msg");
									onFail(errorMessage);
								}

							} catch (JSONException e) {
								e.printStackTrace();
								onFail("获取数据失败！");
							}

						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
										  Throwable throwable, JSONObject errorResponse) {
						onFail("获取数据失败！");
					}
				});
	}

    //查询价格调整接口，查询成功，显示价格调整条
    private void onPriceAdjustmentDataSuccess(final List<CodeValueBean> dataList) {
        // Caches the adjustment options and opens the picker on the UI thread. An empty result
        // opens nothing.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                priceAdjustmentList.clear();
                if (dataList.size() > 0) {
                    priceAdjustmentList = dataList;
                    PriceAdjustmentPicker();
                }
            }
        });
    }

    //价格调整条
    private void PriceAdjustmentPicker() {
        // Picker whose labels are numeric adjustments. The chosen label is both shown and stored,
        // and is added to the bean's average price to give the suggested price.
        if (priceAdjustmentList.size() != 0) {
            if (priceAdjustmentPickDialog != null && priceAdjustmentPickDialog.isShowing()) {
                priceAdjustmentPickDialog.dismiss();
            }
            if (priceAdjustmentPickDialog == null) {
                final ArrayList<String> priceAdjustmentDescList = new ArrayList<String>();
                for (CodeValueBean codeValueBean : priceAdjustmentList) {
                    priceAdjustmentDescList.add(codeValueBean.getMemberAlias());
                }
                priceAdjustmentPickDialog = new SinglePickerDialog<String>(this,
                        priceAdjustmentDescList);
                priceAdjustmentPickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1) {
                        priceAdjustmentTv.setText(priceAdjustmentDescList.get(options1));
                        // Unlike the other pickers, this one stores the alias itself as
                        // priceAdjustment, not the memberId. saveData later reads the same text
                        // back from priceAdjustmentTv.
                        resultBean.setPriceAdjustment(priceAdjustmentDescList.get(options1));
                        // 建议价格 = 价格调整 + 平均价格
                        BigDecimal adjustmentprice = new BigDecimal(priceAdjustmentDescList.get(options1).trim());
                        // Example: alias "-50" with average price "3000" gives 2950. Decimal
                        // values such as "1.5" are accepted; an alias that is not a number
                        // throws NumberFormatException.
                        BigDecimal averagePrice = BigDecimal.ZERO;
                        // An empty average price counts as zero, so the suggested price then
                        // equals the adjustment. The value comes from the bean, which new records
                        // default to "0", not from averagePriceEt.
                        if(!TextUtils.isEmpty(resultBean.getAveragePrice())){
                            averagePrice = new BigDecimal(resultBean.getAveragePrice().trim());
                        }
                         // Decimal addition. The sum is stored as a decimal string in both the
                         // view and the bean.
                         BigDecimal suggestedPrice = adjustmentprice.add(averagePrice);
                        suggestedPriceTv.setText(suggestedPrice.toPlainString());
                        resultBean.setSuggestedPrice(suggestedPrice.toPlainString());

                    }
                });
            }
            priceAdjustmentPickDialog.show();
        }
    }
    //交货地点请求网络
    private void ByDeliveryPlaceCodeData() {
        // Fetches delivery_place_code options. The chosen memberId is sent as deliveryPlaceCode on
        // save, and in edit mode showDesc looks up its label.
        String url = "http://dsp.example/service/S_CDDS_04";
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("valueSetCode", "delivery_place_code");
            jsonArray.put(jsonObject);
            param.put("inqu_status", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ByteArrayEntity entity = null;
        try {
            entity = new ByteArrayEntity(param.toString()
                    .getBytes("UTF-8"));
            entity.setContentType(new BasicHeader("Content-Type",
                    "application/json"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        proDialog = LoadingDialog.getInstance(this, getResources()
                .getString(R.string.data_obtain), false);
        client.post(this, url, entity, "application/json",
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        // String.valueOf accepts a null response, which lets the log line run
                        // before the null check.
                        Log.e("rs", String.valueOf(response));
                        if (response != null) {
                            try {
                                JSONObject successObject = response
                                        .getJSONObject("__sys__");
                                if (successObject.getString("status").equals(
                                        "1")) {
                                    List<CodeValueBean> dataList = new ArrayList<>();
                                    JSONArray jsonArr = response
                                            .getJSONArray("result");
                                    for (int i = 0; i < jsonArr.length(); i++) {
                                        JSONObject object = jsonArr
                                                .getJSONObject(i);
                                        CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                                        dataList.add(codeValueBean);
                                    }
                                    onDeliveryPlaceCodeDataSuccess(dataList);
                                } else {
                                    String errorMessage = successObject
                                            .getString("msg");
                                    onFail(errorMessage);
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                                onFail("获取数据失败！");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable,
                                          JSONObject errorResponse) {
                        onFail("获取数据失败！");
                    }
                });
    }

    //交货地点请求网络，请求成功，显示交货地点条
    private void onDeliveryPlaceCodeDataSuccess(final List<CodeValueBean> dataList) {
        // Caches the delivery-place list and passes control to the picker, which shows nothing if
        // the list is empty.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                deliveryPlaceCodeList.clear();
                if (dataList.size() >= 0) {
                    deliveryPlaceCodeList = dataList;
                    DeliveryPlaceCodePicker();
                }
            }
        });
    }

    //交货地点条目
    private void DeliveryPlaceCodePicker() {
        // Shows the delivery-place options only when some are cached. A choice writes the label to
        // the view and the memberId to the bean.
        if (deliveryPlaceCodeList.size() != 0) {
            if (deliveryPlaceCodePickDialog != null && deliveryPlaceCodePickDialog.isShowing()) {
                deliveryPlaceCodePickDialog.dismiss();
            }
            if (deliveryPlaceCodePickDialog == null) {
                final ArrayList<String> dataDescList = new ArrayList<String>();
                for (CodeValueBean codeValueBean : deliveryPlaceCodeList) {
                    dataDescList.add(codeValueBean.getMemberAlias());
                }
                deliveryPlaceCodePickDialog = new SinglePickerDialog<String>(this,
                        dataDescList);
                deliveryPlaceCodePickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1) {
                        deliveryPlaceCodeTv.setText(dataDescList.get(options1));
                        resultBean.setDeliveryPlaceCode(deliveryPlaceCodeList.get(options1).getMemberId());

                    }
                });
            }
            deliveryPlaceCodePickDialog.show();
        }
    }

    //交货周期标志请求网络
    private void ByDeliveryWeekMarkData() {
        // Fetches delivery_week_mark options. The picker is only reachable while the I0 rows are
        // visible.
        String url = "http://dsp.example/service/S_CDDS_04";
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("valueSetCode", "delivery_week_mark");
            jsonArray.put(jsonObject);
            param.put("inqu_status", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ByteArrayEntity entity = null;
        try {
            entity = new ByteArrayEntity(param.toString()
                    .getBytes("UTF-8"));
            entity.setContentType(new BasicHeader("Content-Type",
                    "application/json"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        proDialog = LoadingDialog.getInstance(this, getResources()
                .getString(R.string.data_obtain), false);
        client.post(this, url, entity, "application/json",
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        Log.e("rs", String.valueOf(response));
                        if (response != null) {
                            try {
                                JSONObject successObject = response
                                        .getJSONObject("__sys__");
                                if (successObject.getString("status").equals(
                                        "1")) {
                                    List<CodeValueBean> dataList = new ArrayList<>();
                                    JSONArray jsonArr = response
                                            .getJSONArray("result");
                                    for (int i = 0; i < jsonArr.length(); i++) {
                                        JSONObject object = jsonArr
                                                .getJSONObject(i);
                                        CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                                        dataList.add(codeValueBean);
                                    }
                                    onDeliveryWeekMarkDataSuccess(dataList);
                                } else {
                                    String errorMessage = successObject
                                            .getString("msg");
                                    onFail(errorMessage);
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                                onFail("获取数据失败！");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable,
                                          JSONObject errorResponse) {
                        onFail("获取数据失败！");
                    }
                });
    }

    //交货周期标志请求网络，请求成功，显示交货周期标志条
    private void onDeliveryWeekMarkDataSuccess(final List<CodeValueBean> dataList) {
        // Caches the weekly-delivery list on the UI thread; an empty list opens no picker.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                deliveryWeekMarkList.clear();
                if (dataList.size() > 0) {
                    deliveryWeekMarkList = dataList;
                    DeliveryWeekMarkPicker();
                }
            }
        });
    }

    //交货周期标志条
    private void DeliveryWeekMarkPicker() {
        // Weekly-delivery picker. The memberId is stored as deliveryWeekMark.
        if (deliveryWeekMarkList.size() != 0) {
            if (deliveryWeekMarkPickDialog != null && deliveryWeekMarkPickDialog.isShowing()) {
                deliveryWeekMarkPickDialog.dismiss();
            }
            if (deliveryWeekMarkPickDialog == null) {
                final ArrayList<String> dataDescList = new ArrayList<String>();
                for (CodeValueBean codeValueBean : deliveryWeekMarkList) {
                    dataDescList.add(codeValueBean.getMemberAlias());
                }
                deliveryWeekMarkPickDialog = new SinglePickerDialog<String>(this,
                        dataDescList);
                deliveryWeekMarkPickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1) {
                        deliveryWeekMarkTv.setText(dataDescList.get(options1));
                        resultBean.setDeliveryWeekMark(deliveryWeekMarkList.get(options1).getMemberId());

                    }
                });
            }
            deliveryWeekMarkPickDialog.show();
        }
    }

    //热处理状态代码请求网络
    private void ByHeatTreatCodeData() {
        // Fetches heat_treat_code options for the heat-treatment row, which only I0 shows.
        String url = "http://dsp.example/service/S_CDDS_04";
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("valueSetCode", "heat_treat_code");
            jsonArray.put(jsonObject);
            param.put("inqu_status", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ByteArrayEntity entity = null;
        try {
            entity = new ByteArrayEntity(param.toString()
                    .getBytes("UTF-8"));
            entity.setContentType(new BasicHeader("Content-Type",
                    "application/json"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        proDialog = LoadingDialog.getInstance(this, getResources()
                .getString(R.string.data_obtain), false);
        client.post(this, url, entity, "application/json",
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        Log.e("rs", String.valueOf(response));
                        if (response != null) {
                            try {
                                JSONObject successObject = response
                                        .getJSONObject("__sys__");
                                if (successObject.getString("status").equals(
                                        "1")) {
                                    List<CodeValueBean> dataList = new ArrayList<>();
                                    JSONArray jsonArr = response
                                            .getJSONArray("result");
                                    for (int i = 0; i < jsonArr.length(); i++) {
                                        JSONObject object = jsonArr
                                                .getJSONObject(i);
                                        CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                                        dataList.add(codeValueBean);
                                    }
                                    onHeatTreatCodeDataSuccess(dataList);
                                } else {
                                    String errorMessage = successObject
                                            .getString("msg");
                                    onFail(errorMessage);
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                                onFail("获取数据失败！");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable,
                                          JSONObject errorResponse) {
                        onFail("获取数据失败！");
                    }
                });
    }

    //热处理状态代码请求网络，请求成功，显示热处理状态代码条
    private void onHeatTreatCodeDataSuccess(final List<CodeValueBean> dataList) {
        // Caches the heat-treatment codes and opens the picker when any arrived.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                heatTreatCodeList.clear();
                if (dataList.size() > 0) {
                    heatTreatCodeList = dataList;
                    HeatTreatCodePicker();
                }
            }
        });
    }

    //热处理状态代码条
    private void HeatTreatCodePicker() {
        // Heat-treatment picker. The memberId becomes heatTreatCode in the save body.
        if (heatTreatCodeList.size() != 0) {
            if (heatTreatCodePickDialog != null && heatTreatCodePickDialog.isShowing()) {
                heatTreatCodePickDialog.dismiss();
            }
            if (heatTreatCodePickDialog == null) {
                final ArrayList<String> dataDescList = new ArrayList<String>();
                for (CodeValueBean codeValueBean : heatTreatCodeList) {
                    dataDescList.add(codeValueBean.getMemberAlias());
                }
                heatTreatCodePickDialog = new SinglePickerDialog<String>(this,
                        dataDescList);
                heatTreatCodePickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1) {
                        heatTreatCodeTv.setText(dataDescList.get(options1));
                        resultBean.setHeatTreatCode(heatTreatCodeList.get(options1).getMemberId());

                    }
                });
            }
            heatTreatCodePickDialog.show();
        }
    }

    //贸易条款请求网络
    private void ByTradeTermsCTvData() {
        // Fetches trade_terms_c options, which are also only used by I0.
        String url = "http://dsp.example/service/S_CDDS_04";
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("valueSetCode", "trade_terms_c");
            jsonArray.put(jsonObject);
            param.put("inqu_status", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ByteArrayEntity entity = null;
        try {
            entity = new ByteArrayEntity(param.toString()
                    .getBytes("UTF-8"));
            entity.setContentType(new BasicHeader("Content-Type",
                    "application/json"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        proDialog = LoadingDialog.getInstance(this, getResources()
                .getString(R.string.data_obtain), false);
        client.post(this, url, entity, "application/json",
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        Log.e("rs", String.valueOf(response));
                        if (response != null) {
                            try {
                                JSONObject successObject = response
                                        .getJSONObject("__sys__");
                                if (successObject.getString("status").equals(
                                        "1")) {
                                    List<CodeValueBean> dataList = new ArrayList<>();
                                    JSONArray jsonArr = response
                                            .getJSONArray("result");
                                    for (int i = 0; i < jsonArr.length(); i++) {
                                        JSONObject object = jsonArr
                                                .getJSONObject(i);
                                        CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                                        dataList.add(codeValueBean);
                                    }
                                    onTradeTermsCDataSuccess(dataList);
                                } else {
                                    String errorMessage = successObject
                                            .getString("msg");
                                    onFail(errorMessage);
                                }
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                                onFail("获取数据失败！");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable,
                                          JSONObject errorResponse) {
                        onFail("获取数据失败！");
                    }
                });
    }

    //贸易条款请求网络，请求成功，显示贸易条款条
    private void onTradeTermsCDataSuccess(final List<CodeValueBean> dataList) {
        // Caches the trade-terms codes and opens the picker when any arrived.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                tradeTermsCList.clear();
                if (dataList.size() > 0) {
                    tradeTermsCList = dataList;
                    TradeTermsCPicker();
                }
            }
        });
    }

    //贸易条款条
    private void TradeTermsCPicker() {
        // Trade-terms picker. The memberId becomes tradeTermsC.
        if (tradeTermsCList.size() != 0) {
            if (tradeTermsCPickDialog != null && tradeTermsCPickDialog.isShowing()) {
                tradeTermsCPickDialog.dismiss();
            }
            if (tradeTermsCPickDialog == null) {
                final ArrayList<String> dataDescList = new ArrayList<String>();
                for (CodeValueBean codeValueBean : tradeTermsCList) {
                    dataDescList.add(codeValueBean.getMemberAlias());
                }
                tradeTermsCPickDialog = new SinglePickerDialog<String>(this,
                        dataDescList);
                tradeTermsCPickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1) {
                        tradeTermsCTv.setText(dataDescList.get(options1));
                        resultBean.setTradeTermsC(tradeTermsCList.get(options1).getMemberId());

                    }
                });
            }
            tradeTermsCPickDialog.show();
        }
    }

    /**
     * Fetches segment_market options. The choice is sent under two save keys, stratagemMark and
     * segmentMarket.
     */
    private void BySegmentMarketData() {
        String url = "http://data-service.example/service/S_CDDS_04";
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("valueSetCode", "segment_market");
            jsonArray.put(jsonObject);
            param.put("inqu_status", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ByteArrayEntity entity = null;
        try {
            entity = new ByteArrayEntity(param.toString().getBytes("UTF-8"));
            entity.setContentType(new BasicHeader("Content-Type",
                    "application/json"));
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        proDialog = LoadingDialog.getInstance(AddOtherProdCodeActivity.this,
                getResources().getString(R.string.data_obtain), false);
        client.post(this, url, entity, "application/json",
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          JSONObject response) {
                        Log.e("rs", String.valueOf(response));
                        if (response != null) {
                            try {
                                JSONObject successObject = response
                                        .getJSONObject("__sys__");
                                String isSuccess = successObject.getString("status");//1：成功
                                if (isSuccess.equals("1")) {
                                    List<CodeValueBean> dataList = new ArrayList<CodeValueBean>();
                                    JSONArray jsonArr = response
                                            .getJSONArray("result");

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

                            } catch (JSONException e1) {
                                e1.printStackTrace();
                                onFail("获取数据失败！");
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          Throwable throwable, JSONObject errorResponse) {
                        onFail("获取数据失败！");
                    }
                });

    }

    /**
     * Caches market segments on the UI thread and opens the picker when the list is not empty.
     */
    private void onSegmentMarketDataSuccess(final List<CodeValueBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                segmentMarketList.clear();
                if (dataList.size() > 0) {
                    segmentMarketList = dataList;
                    SegmentMarketPicker();
                }
            }
        });
    }

    /**
     * Picker
     */
    private void SegmentMarketPicker() {
        // Market picker. saveData sends the stored memberId twice, under stratagemMark and under
        // segmentMarket.
        if (segmentMarketList.size() != 0) {
            if (segmentMarketPickDialog != null
                    && segmentMarketPickDialog.isShowing()) {
                segmentMarketPickDialog.dismiss();
            }
            if (segmentMarketPickDialog == null) {
                final ArrayList<String> dataDescList = new ArrayList<String>();

                for (CodeValueBean codeValueBean : segmentMarketList) {
                    dataDescList.add(codeValueBean.getMemberAlias());
                }

                segmentMarketPickDialog = new SinglePickerDialog<String>(AddOtherProdCodeActivity.this, dataDescList);
                segmentMarketPickDialog
                        .setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {

                            @Override
                            public void onOptionsSelect(int options1) {
                                segmentMarketTv.setText(dataDescList
                                        .get(options1));
                                resultBean.setSegmentMarket(segmentMarketList.get(options1).getMemberId());
                            }
                        });
            }
            segmentMarketPickDialog.show();
        }
    }

    private void ByReferenceData() {
        // Loads reference weights for this record's period, product, network and customer. Only
        // the edit branch of setViews calls it, so choices made later on this screen do not
        // refresh it. It uses the relay style: the real service URL and the JSON body are wrapped
        // in an envelope posted as a form field.
        String url = "http://data-service.example/service/S_CDIS_28";
        RequestParams params =new RequestParams();
        JSONObject jsonObjectMessagebody = new JSONObject();
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            // Reads straight from the bean; JSONObject.put leaves out any key whose value is null.
            jsonObject.put("timeBucket",resultBean.getTimeBucket());
            jsonObject.put("prodCode",resultBean.getProdCode());
            jsonObject.put("saleNetwork",resultBean.getSaleNetwork());
            jsonObject.put("userNum",resultBean.getUserNum());
            jsonArray.put(jsonObject);
            // This service takes its query under result instead of inqu_status.
            param.put("result", jsonArray);
            // Envelope read by the relay: the target url, the HTTP method, the payload format and
            // the body, serialised together into one form field named parameter.
            jsonObjectMessagebody.put("url",url);
            jsonObjectMessagebody.put("sendType","post");
            jsonObjectMessagebody.put("dataType","json");
            jsonObjectMessagebody.put("messageBody", param);
            params.add("parameter",jsonObjectMessagebody.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        proDialog = LoadingDialog.getInstance(AddOtherProdCodeActivity.this,
                getResources().getString(R.string.data_obtain), false);

        // The relay replies with URL-encoded text, not a JSON response, so a plain
        // AsyncHttpResponseHandler is used and the body is decoded by hand below.
        client.post("http://interface-center.example/interface-center/servlet/center", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        // The bytes become a String in the platform default charset. URLDecoder
                        // then decodes it as UTF-8 form encoding, which turns '+' into a space,
                        // before JSON parsing.
                        String s = new String(responseBody);

                        try {
                            //反转码
                            String Json = URLDecoder.decode(s, "UTF-8");
                            JSONObject jsonObject=new JSONObject(Json);
                            JSONObject successObject = jsonObject.getJSONObject("__sys__");
                            String isSuccess = successObject.getString("status");//1：成功
                            if (isSuccess.equals("1")) {
                                List<ReferenceInfo> dataList = new ArrayList<ReferenceInfo>();
                                JSONArray jsonArr = jsonObject.getJSONArray("result");

                                for (int i = 0; i < jsonArr.length(); i++) {
                                    JSONObject object = jsonArr.getJSONObject(i);

                                    ReferenceInfo codeValueBean = convert2ReferenceInfo(object);
                                    dataList.add(codeValueBean);
                                }
                                // Only status "1" reaches onReferenceDataSuccess; other statuses
                                // show their msg as a toast.
                                onReferenceDataSuccess(dataList);
                            } else {
                                String errorMessage = successObject.getString("msg");
                                onFail(errorMessage);
                            }
                        } catch ( UnsupportedEncodingException e) {
                            e.printStackTrace();
                        } catch (JSONException e1) {
                            e1.printStackTrace();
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

    private void onReferenceDataSuccess(final List<ReferenceInfo> dataList) {
        // Shows the first ReferenceInfo only: the agreement weight, plus the leading entry of each
        // weight series with its period in the label.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // Clearing first means that a response without a series leaves the dialog empty
                // instead of showing older data.
                historyWeightList.clear();
                largeWeightList.clear();
                if (dataList != null && dataList.size() > 0){
                  // Any further ReferenceInfo items in the result are ignored.
                  ReferenceInfo referenceInfo = dataList.get(0);
                  if (referenceInfo != null) {
                      agreementWeight.setText(referenceInfo.getAgreementWeight());
                      if (referenceInfo.getOldWeight() != null && referenceInfo.getOldWeight().size()>0) {
                          historyWeightList = referenceInfo.getOldWeight();
                          oldWeight.setText(historyWeightList.get(0).getWeight());
                          // The label puts the leading entry's period in brackets before the
                          // caption. An entry with timeBucket T shows "(T)" followed by the
                          // history caption, and its weight appears in oldWeight.
                          oldWeightTag.setText("(" + historyWeightList.get(0).getTimeBucket() + ")历史订货量：");
                      }
                      if (referenceInfo.getLargeWeight() != null && referenceInfo.getLargeWeight().size()>0) {
                          largeWeightList = referenceInfo.getLargeWeight();
                          largeWeight.setText(largeWeightList.get(0).getWeight());
                          largeWeightTag.setText("(" + largeWeightList.get(0).getTimeBucket() + ")大数据预测量：");
                      }
                  }

                }
            }
        });
    }
    private void showHistoryWeightDialog(){
        // Creates a new non-cancelable WeightDialog on each call, replacing the field, and passes
        // it historyWeightList as it stands at that moment.
        weightDialog = WeightDialog.newInstance(historyWeightList,"历史订货量");
        weightDialog.setCancelable(false);
        weightDialog.show(getFragmentManager(), "");
    }

    private void showLargeWeightDialog(){
        // Same for the big-data forecast series in largeWeightList.
        weightDialog = WeightDialog.newInstance(largeWeightList,"大数据预测量");
        weightDialog.setCancelable(false);
        weightDialog.show(getFragmentManager(), "");
    }

    private void ByAftProcCodeData() {
        // Fetches aft_proc_code options through the relay. The envelope is the same as in
        // ByReferenceData, but the query is a valueSetCode under inqu_status.
        String url = "http://data-service.example/service/S_CDDS_04";
        RequestParams params =new RequestParams();
        JSONObject jsonObjectMessagebody = new JSONObject();
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("valueSetCode", "aft_proc_code");
            jsonArray.put(jsonObject);
            param.put("inqu_status", jsonArray);
            jsonObjectMessagebody.put("url",url);
            jsonObjectMessagebody.put("sendType","post");
            jsonObjectMessagebody.put("dataType","json");
            jsonObjectMessagebody.put("messageBody", param);
            params.add("parameter",jsonObjectMessagebody.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        proDialog = LoadingDialog.getInstance(AddOtherProdCodeActivity.this,
                getResources().getString(R.string.data_obtain), false);

        client.post("http://interface-center.example/interface-center/servlet/center", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        // The reply is decoded and parsed as in ByReferenceData, then each item is
                        // converted to a CodeValueBean.
                        String s = new String(responseBody);

                        try {
                            //反转码
                            String Json = URLDecoder.decode(s, "UTF-8");
                            JSONObject jsonObject=new JSONObject(Json);
                            JSONObject successObject = jsonObject.getJSONObject("__sys__");
                            String isSuccess = successObject.getString("status");//1：成功
                            if (isSuccess.equals("1")) {
                                List<CodeValueBean> dataList = new ArrayList<CodeValueBean>();
                                JSONArray jsonArr = jsonObject.getJSONArray("result");

                                for (int i = 0; i < jsonArr.length(); i++) {
                                    JSONObject object = jsonArr.getJSONObject(i);

                                    CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                                    dataList.add(codeValueBean);
                                }
                                onAftProcCodeDataSuccess(dataList);
                            } else {
                                String errorMessage = successObject.getString("msg");
                                onFail(errorMessage);
                            }
                        } catch ( UnsupportedEncodingException e) {
                            e.printStackTrace();
                        } catch (JSONException e1) {
                            e1.printStackTrace();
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

    private void onAftProcCodeDataSuccess(final List<CodeValueBean> dataList) {
        // Caches the processing codes and passes them to the picker, which shows nothing for an
        // empty list.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                aftProcCodeList.clear();
                if (dataList.size() >= 0) {
                    aftProcCodeList = dataList;
                    AftProcCodePicker();
                }
            }
        });
    }

    private void AftProcCodePicker() {
        // Processing picker. The memberId becomes aftProcCode, which is sent on save and turned
        // back into a label in edit mode.
        if (aftProcCodeList.size() != 0) {
            if (aftProcCodePickDialog != null
                    && aftProcCodePickDialog.isShowing()) {
                aftProcCodePickDialog.dismiss();
            }
            if (aftProcCodePickDialog == null) {
                final ArrayList<String> dataDescList = new ArrayList<String>();

                for (CodeValueBean codeValueBean : aftProcCodeList) {
                    dataDescList.add(codeValueBean.getMemberAlias());
                }

                aftProcCodePickDialog = new SinglePickerDialog<String>(AddOtherProdCodeActivity.this, dataDescList);
                aftProcCodePickDialog
                        .setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {

                            @Override
                            public void onOptionsSelect(int options1) {
                                aftProcCode.setText(dataDescList
                                        .get(options1));
                                resultBean.setAftProcCode(aftProcCodeList.get(options1).getMemberId());
                            }
                        });
            }
            aftProcCodePickDialog.show();
        }
    }

    private void ByBuyItemSortData() {
        // Fetches buy_item_sort options through the relay; the row is shown only for O0.
        String url = "http://data-service.example/service/S_CDDS_04";
        RequestParams params =new RequestParams();
        JSONObject jsonObjectMessagebody = new JSONObject();
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("valueSetCode", "buy_item_sort");
            jsonArray.put(jsonObject);
            param.put("inqu_status", jsonArray);
            jsonObjectMessagebody.put("url",url);
            jsonObjectMessagebody.put("sendType","post");
            jsonObjectMessagebody.put("dataType","json");
            jsonObjectMessagebody.put("messageBody", param);
            params.add("parameter",jsonObjectMessagebody.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        proDialog = LoadingDialog.getInstance(AddOtherProdCodeActivity.this,
                getResources().getString(R.string.data_obtain), false);

        client.post("http://interface-center.example/interface-center/servlet/center", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {
                        String s = new String(responseBody);

                        try {
                            //反转码
                            String Json = URLDecoder.decode(s, "UTF-8");
                            JSONObject jsonObject=new JSONObject(Json);
                            JSONObject successObject = jsonObject.getJSONObject("__sys__");
                            String isSuccess = successObject.getString("status");//1：成功
                            if (isSuccess.equals("1")) {
                                List<CodeValueBean> dataList = new ArrayList<CodeValueBean>();
                                JSONArray jsonArr = jsonObject.getJSONArray("result");

                                for (int i = 0; i < jsonArr.length(); i++) {
                                    JSONObject object = jsonArr.getJSONObject(i);

                                    CodeValueBean codeValueBean = convert2ProdCodeBean(object);
                                    dataList.add(codeValueBean);
                                }
                                onBuyItemSortDataSuccess(dataList);
                            } else {
                                String errorMessage = successObject.getString("msg");
                                onFail(errorMessage);
                            }
                        } catch ( UnsupportedEncodingException e) {
                            e.printStackTrace();
                        } catch (JSONException e1) {
                            e1.printStackTrace();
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

    private void onBuyItemSortDataSuccess(final List<CodeValueBean> dataList) {
        // Caches buy-item sorts on the UI thread and passes them to the picker.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                buyItemSortList.clear();
                if (dataList.size() >= 0) {
                    buyItemSortList = dataList;
                    BuyItemSortPicker();
                }
            }
        });
    }

    private void BuyItemSortPicker() {
        // Buy-item picker. Its dialog field is abuyItemSortPickDialog, and the memberId goes to
        // buyItemSort.
        if (buyItemSortList.size() != 0) {
            if (abuyItemSortPickDialog != null
                    && abuyItemSortPickDialog.isShowing()) {
                abuyItemSortPickDialog.dismiss();
            }
            if (abuyItemSortPickDialog == null) {
                final ArrayList<String> dataDescList = new ArrayList<String>();

                for (CodeValueBean codeValueBean : buyItemSortList) {
                    dataDescList.add(codeValueBean.getMemberAlias());
                }

                abuyItemSortPickDialog = new SinglePickerDialog<String>(AddOtherProdCodeActivity.this, dataDescList);
                abuyItemSortPickDialog
                        .setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {

                            @Override
                            public void onOptionsSelect(int options1) {
                                buyItemSort.setText(dataDescList
                                        .get(options1));
                                resultBean.setBuyItemSort(buyItemSortList.get(options1).getMemberId());
                            }
                        });
            }
            abuyItemSortPickDialog.show();
        }
    }         //工序集合

    /**
     * 获取漆种列表
     */
    private void ByPaintVarietyData() {
        // Fetches paint_variety options through a different relay host from the ones above; the
        // request and the parsing are otherwise identical.
        String url = "http://dsp.example/service/S_CDDS_04";
        RequestParams params = new RequestParams();
        JSONObject jsonObjectMessagebody = new JSONObject();
        AsyncHttpClient client = new AsyncHttpClient();
        JSONObject param = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("valueSetCode","paint_variety");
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
        // Parses the decoded reply. Status "1" goes to the list helper, other statuses show msg as
        // a toast, and malformed JSON shows the generic failure toast.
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
                error.printStackTrace();
                onFail("获取数据失败！");
            }
        });
    }

    private void onPaintVarietyDataSuccess(final List<CodeValueBean> dataList) {
        // Caches paint varieties on the UI thread and opens the picker.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                paintVarietyList.clear();
                if (dataList.size() >= 0) {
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
        // Paint picker, shown only for O0. The memberId becomes paintVariety.
        if (paintVarietyList.size() != 0) {
            //关闭已打开的PickerView
            if (paintVarietyPickDialog != null && paintVarietyPickDialog.isShowing()) {
                paintVarietyPickDialog.dismiss();
            }
            //显示Dialog
            if (paintVarietyPickDialog == null) {
                final ArrayList<String> dataDescList = new ArrayList<>();
                for (CodeValueBean codeValueBean : paintVarietyList) {
                    dataDescList.add(codeValueBean.getMemberAlias());
                }
                paintVarietyPickDialog = new SinglePickerDialog(this, dataDescList);
                paintVarietyPickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1) {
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
        // Fetches usage_type options for the X0 usage row.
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
        // Same relay request and parsing as the paint fetch, with the usage_type value set.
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
        // Caches usage types and opens the picker.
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
        // Usage picker. The memberId becomes usageType.
        if (usageTypeList.size() != 0) {
            //关闭已打开的PickerView
            if (usageTypePickDialog != null && usageTypePickDialog.isShowing()) {
                usageTypePickDialog.dismiss();
            }
            //显示Dialog
            if (usageTypePickDialog == null) {
                final ArrayList<String> dataDescList = new ArrayList<>();
                for (CodeValueBean codeValueBean : usageTypeList) {
                    dataDescList.add(codeValueBean.getMemberAlias());
                }
                usageTypePickDialog = new SinglePickerDialog(this, dataDescList);
                usageTypePickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1) {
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
        // Fetches coat_type options for the S0 coat row.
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
        // Same relay request and parsing as the other relay fetches, with the coat_type value set.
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
        // Caches coat types and opens the picker.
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
        // Coat picker. The memberId becomes coatType.
        if (coatTypeList.size() != 0) {
            //关闭已打开的PickerView
            if (coatTypePickDialog != null && coatTypePickDialog.isShowing()) {
                coatTypePickDialog.dismiss();
            }
            //显示Dialog
            if (coatTypePickDialog == null) {
                final ArrayList<String> dataDescList = new ArrayList<>();
                for (CodeValueBean codeValueBean : coatTypeList) {
                    dataDescList.add(codeValueBean.getMemberAlias());
                }
                coatTypePickDialog = new SinglePickerDialog(this, dataDescList);
                coatTypePickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1) {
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
        // Fetches process_mark options for the P0 row.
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
        // Same relay request and parsing, with the process_mark value set.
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
        // Caches process marks and opens the picker.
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
        // Process-mark picker. The memberId is stored as processMark.
        if (processMarkList.size() != 0) {
            //关闭已打开的PickerView
            if (processMarkPickDialog != null && processMarkPickDialog.isShowing()) {
                processMarkPickDialog.dismiss();
            }
            //显示Dialog
            if (processMarkPickDialog == null) {
                final ArrayList<String> dataDescList = new ArrayList<>();
                for (CodeValueBean codeValueBean : processMarkList) {
                    dataDescList.add(codeValueBean.getMemberAlias());
                }
                processMarkPickDialog = new SinglePickerDialog(this, dataDescList);
                processMarkPickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {

                    @Override
                    public void onOptionsSelect(int options1) {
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
        // Fetches prod_dscr options for the product-description row, which only MC shows.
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
        // Same relay request and parsing, with the prod_dscr value set.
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

	private void onProdDscrDataSuccess(List<CodeValueBean> dataList) {
		// Caches the descriptions on the UI thread and opens the picker.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				prodDscrList.clear();
				if (dataList.size() >= 0) {
					prodDscrList = dataList;
					ProdDscrPicker();
				}
			}
		});
	}


	//品名
	private void ProdDscrPicker() {
		// Description picker. The memberId becomes prodDscr, which saveData requires for MC.
		if (prodDscrList.size() != 0) {
			if (prodDscrPickDialog != null && prodDscrPickDialog.isShowing()) {
				prodDscrPickDialog.dismiss();
			}
			if (prodDscrPickDialog == null) {
				final ArrayList<String> dataDescList = new ArrayList<>();
				for (CodeValueBean codeValueBean : prodDscrList) {
					dataDescList.add(codeValueBean.getMemberAlias());
				}
				prodDscrPickDialog = new SinglePickerDialog<String>(AddOtherProdCodeActivity.this, dataDescList);
				prodDscrPickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {
					@Override
					public void onOptionsSelect(int options1) {
						prodDscr.setText(dataDescList.get(options1));
						resultBean.setProdDscr(prodDscrList.get(options1).getMemberId());
					}
				});
			}
			prodDscrPickDialog.show();
		}
	}




	//保存
	private void saveData() {
		// Copies the typed values from the views into the bean first, so the checks and the
		// request below see what is on screen. Fields set only by pickers or searches are already
		// in the bean.
		resultBean.setTimeBucket(timeBucket.getText().toString());
		resultBean.setWeightSaleNet(weightSaleNetTv.getText().toString().trim());
		resultBean.setPriceAdjustment(priceAdjustmentTv.getText().toString());
		resultBean.setWeightOri(weightOri.getText().toString().trim());
		resultBean.setApn(apn.getText().toString().trim());
		resultBean.setPsr(psr.getText().toString().trim());
		resultBean.setSizeDesc(sizeDesc.getText().toString().trim());
		resultBean.setUserBase(userBase.getText().toString().trim());
		resultBean.setZincPlating(zincPlating.getText().toString().trim());
		resultBean.setManufactoryInventory(manufactoryInventory.getText().toString().trim());
		resultBean.setUserInventory(userInventory.getText().toString().trim());
		resultBean.setInventory(inventory.getText().toString().trim());
		resultBean.setInventoryFactor(inventoryFactor.getText().toString().trim());
		resultBean.setOriginalSteelDemand(originalSteelDemand.getText().toString().trim());
		resultBean.setForecastPrice(forecastPrice.getText().toString().trim());
		//非空校验
		if (TextUtils.isEmpty(resultBean.getProdCode())) {
			// The checks run in order and stop at the first missing value, showing one alert:
			// product code, network, customer, period, confirmed weight, demand type, then
			// shopsign for Q0/S0/P0 and prodDscr for MC. A new record with no customer chosen
			// stops at the third check, even if later fields are also empty.
			showMessageAlertDialog("销售品种不能为空！");

		} else if (TextUtils.isEmpty(resultBean.getSaleNetwork())) {
			showMessageAlertDialog("地区公司不能为空！");
		} else if (TextUtils.isEmpty(resultBean.getUserNum())) {
			showMessageAlertDialog("客户不能为空！");
		} else if (TextUtils.isEmpty(resultBean.getTimeBucket())) {
			showMessageAlertDialog("时间不能为空！");
		} else if (TextUtils.isEmpty(resultBean.getWeightSaleNet())) {
			showMessageAlertDialog("地区公司确认需求量不能为空！");
		} else if (TextUtils.isEmpty(resultBean.getDemandType())) {
			showMessageAlertDialog("需求类型不能为空！");
		} else if ((resultBean.getProdCode().equals("Q0") || resultBean.getProdCode().equals("S0") || resultBean.getProdCode().equals("P0"))
				&& TextUtils.isEmpty(resultBean.getShopsign())) {
			// Only Q0, S0 and P0 require a shopsign, the same codes for which showInfo shows
			// shopsign2.
			showMessageAlertDialog("牌号不能为空！");
		} else if (resultBean.getProdCode().equals("MC") && TextUtils.isEmpty(resultBean.getProdDscr())) {
			showMessageAlertDialog("品名不能为空！");
		} else {
			// ADD posts to the create service; every other tag value posts to the update service.
			String url = "";
			if (isFrom.equals("ADD")) {
				url = "http://dsp.steelcorp.example/service/S_CDIS_08";
			} else {
				url = "http://dsp.steelcorp.example/service/S_CDIS_14";
			}
			RequestParams params = new RequestParams();
			JSONObject jsonObjectMessagebody = new JSONObject();
			AsyncHttpClient client = new AsyncHttpClient();
			//json参数
			JSONObject param = new JSONObject();//用来描述要序列化为json的对象
			JSONArray jsonArray = new JSONArray();
			JSONObject jsonObject = new JSONObject();
			try {
				// Only EDIT sends the record's key demandNumSaleNet. Nothing on this screen sets
				// it, so it must arrive in the bean passed by the caller.
				if (isFrom.equals("EDIT")) {
					jsonObject.put("demandNumSaleNet", resultBean.getDemandNumSaleNet());
				}
				// Every bean value is put as it is. JSONObject.put leaves out any key whose value
				// is null, so unset fields are simply missing from the body.
				jsonObject.put("timeBucket", resultBean.getTimeBucket());//时间
				jsonObject.put("prodCode", resultBean.getProdCode());//销售品种ID
				jsonObject.put("saleNetwork", resultBean.getSaleNetwork());//地区公司ID
				jsonObject.put("userNum", resultBean.getUserNum());//客户ID
				jsonObject.put("loginName", Utils.getUserId(this));//登录人
				jsonObject.put("loginCName", Utils.getUserName(this));
				jsonObject.put("weightSaleNet", resultBean.getWeightSaleNet());//地区公司确认需求量
				// stratagemMark is filled from the segment-market code, the same value sent later
				// as segmentMarket.
				jsonObject.put("stratagemMark", resultBean.getSegmentMarket());
				jsonObject.put("project", resultBean.getProject());//工程项目ID
				jsonObject.put("protocolUser", resultBean.getProtocolUser());//协议用户ID
				jsonObject.put("trade", resultBean.getTrade());//所属行业ID
				jsonObject.put("machineId", resultBean.getMachineId());
				jsonObject.put("prodClass", resultBean.getProdClass());
				jsonObject.put("shopsign", resultBean.getShopsign());//牌号
				jsonObject.put("sizeDesc", resultBean.getSizeDesc());//规格
				jsonObject.put("psr", resultBean.getPsr());
				jsonObject.put("apn", resultBean.getApn());
				jsonObject.put("surfaceQuality", resultBean.getSurfaceQuality());//表面质量
				jsonObject.put("nick", resultBean.getNick());
				jsonObject.put("paintVariety", resultBean.getPaintVariety());//涂镀品种
				jsonObject.put("color", resultBean.getColor());//颜色
				jsonObject.put("zincPlating", resultBean.getZincPlating());//镀层种类
				jsonObject.put("quality", resultBean.getQuality());//质量分类
				jsonObject.put("width", resultBean.getWidth());
				jsonObject.put("thickTbthDim", resultBean.getThickTbthDim());//板厚
				jsonObject.put("userBase", resultBean.getUserBase());
				jsonObject.put("deliveryPlaceCode", resultBean.getDeliveryPlaceCode());//交货地点
				jsonObject.put("speccodeId", resultBean.getSpeccodeId());
				jsonObject.put("heatTreatCode", resultBean.getHeatTreatCode());//热处理ID
				jsonObject.put("demandType", resultBean.getDemandType());//需求类型
				jsonObject.put("weightOri", resultBean.getWeightOri());//原始需求
				jsonObject.put("originalSteelDemand", resultBean.getOriginalSteelDemand());//原钢需求
				jsonObject.put("inventory", resultBean.getInventory());
				jsonObject.put("inventoryFactor", resultBean.getInventoryFactor());
				jsonObject.put("userInventory", resultBean.getUserInventory());//用户库存
				jsonObject.put("deliveryWeekMark", resultBean.getDeliveryWeekMark());
				jsonObject.put("maxPackWt", resultBean.getMaxPackWt());//最大包装重量
				jsonObject.put("minPackWt", resultBean.getMinPackWt());//最小包装重量
				jsonObject.put("manufactoryInventory", resultBean.getManufactoryInventory());
				jsonObject.put("buyItemSort", resultBean.getBuyItemSort());
				jsonObject.put("aftProcCode", resultBean.getAftProcCode());//后续工序码
				jsonObject.put("userArriveDate", resultBean.getUserArriveDate());//用户到货期
				jsonObject.put("prodDscr", resultBean.getProdDscr());//品名
				jsonObject.put("prodDept", resultBean.getProdDept());//生产部
				jsonObject.put("tradeTermsC", resultBean.getTradeTermsC());//贸易术语
				jsonObject.put("historyWeight", resultBean.getHistoryWeight());//历史需求
				jsonObject.put("averagePrice", resultBean.getAveragePrice());
				jsonObject.put("unitGrossProfit", resultBean.getUnitGrossProfit());//单位毛利
				jsonObject.put("unitLimit", resultBean.getUnitLimit());
				jsonObject.put("priceAdjustment", resultBean.getPriceAdjustment());//调价
				jsonObject.put("suggestedPrice", resultBean.getSuggestedPrice());
				jsonObject.put("lastSuggestedPrice", resultBean.getLastSuggestedPrice());
				jsonObject.put("areaCode", resultBean.getAreaCode());//区域代码
				jsonObject.put("currency", resultBean.getCurrency());//货币
				jsonObject.put("ordUserNum", resultBean.getOrdUserNum());//下单用户代码

				jsonObject.put("deliveryDateChr", resultBean.getDeliveryDateChr());
				jsonObject.put("trnpModeCode", resultBean.getTrnpModeCode());
				jsonObject.put("protocolUser", resultBean.getProtocolUser());
				jsonObject.put("segmentMarket", resultBean.getSegmentMarket());
				jsonObject.put("coatType", resultBean.getCoatType());
				jsonObject.put("usageType", resultBean.getUsageType());

				//处理json对象
				jsonArray.put(jsonObject);
				// Wrapped in the same relay envelope as the lookups, with the chosen service URL
				// as the target.
				param.put("result", jsonArray);//json数据body
				jsonObjectMessagebody.put("url", url);
				jsonObjectMessagebody.put("sendType", "post");
				jsonObjectMessagebody.put("dataType", "json");
				jsonObjectMessagebody.put("messageBody", param);
				params.add("parameter", jsonObjectMessagebody.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
			// The response is parsed like the lookups. Status "1" ends the screen through
			// onSaveSuccess; any other status keeps the form open with a toast so the user can try
			// again.
			client.post("http://bls.tradeintl.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {
				@Override
				//请求json有响应是触发
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					String s = new String(responseBody);
					try {
						s = URLDecoder.decode(s, "UTF-8");
						JSONObject object = new JSONObject(s);
						JSONObject successObject = object.getJSONObject("__sys__");
						String status = successObject.getString("status");
						if (status.equals("1")) {
							onSaveSuccess("保存成功");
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
					// 请求失败
					error.printStackTrace();
					onFail("获取数据失败！");
				}
			});
		}
	}

	/**
	 * On the UI thread: dismiss the loading dialog, show a toast, return RESULT_OK with an empty
	 * Intent and close. The caller gets only the result code, no data.
	 */
	private void onSaveSuccess(final String s) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				Toast.makeText(AddOtherProdCodeActivity.this, s, Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	/**
	 * Common failure path: dismiss the shared loading dialog if it is showing and show the message
	 * as a toast. The form and the bean keep their values.
	 */
	private void onFail(final String s) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (proDialog != null && proDialog.isShowing()) {
					proDialog.dismiss();
				}
				Toast.makeText(AddOtherProdCodeActivity.this, s, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Validation message in a dialog with a single confirm button that only dismisses it.
	 */
	protected void showMessageAlertDialog(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("信息").setMessage(message)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		AlertDialog alertDialog = builder.create();
		alertDialog.show();
	}

	//模糊查询需求类型
	private void searchDemandtypeData(String demand_type) {
		// Looks up the label for a stored demand-type code. All ASCII spaces are removed first, so
		// " A 1" becomes "A1"; if nothing remains, no request is sent. These searches create no
		// loading dialog of their own.
		final String s = demand_type.replaceAll(" ", "");

		if (!TextUtils.isEmpty(s)) {
			String url = "http://dsp.steelcorp.example/service/S_CDDS_04";
			RequestParams params = new RequestParams();
			JSONObject jsonObjectMessagebody = new JSONObject();
			AsyncHttpClient client = new AsyncHttpClient();
			//json参数
			JSONObject param = new JSONObject();//用来描述要序列化为json的对象
			JSONArray jsonArray = new JSONArray();
			JSONObject jsonObject = new JSONObject();
			try {
				// The stripped code is sent as both likeId and likeName, so the service can match
				// it either way. Only the first returned item is used.
				jsonObject.put("valueSetCode", "demand_type");
				jsonObject.put("likeId", s);
				jsonObject.put("likeName", s);

				//处理json对象
				jsonArray.put(jsonObject);
				param.put("inqu_status", jsonArray);//json数据body
				jsonObjectMessagebody.put("url", url);
				jsonObjectMessagebody.put("sendType", "post");
				jsonObjectMessagebody.put("dataType", "json");
				jsonObjectMessagebody.put("messageBody", param);
				params.add("parameter", jsonObjectMessagebody.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Relay post. On success the list goes to onSearchDataSuccess with a tag that selects
			// the target view.
			client.post("http://bls.tradeintl.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {
				@Override
				//请求json有响应是触发
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					String s = new String(responseBody);
					try {
						s = URLDecoder.decode(s, "UTF-8");
						JSONObject object = new JSONObject(s);
						JSONObject successObject = object.getJSONObject("__sys__");
						String status = successObject.getString("status");
						if (status.equals("1")) {
							List<CodeValueBean> dataList = new ArrayList<>();
							JSONArray jsonArr = object.getJSONArray("result");
							for (int i = 0; i < jsonArr.length(); i++) {
								JSONObject object1 = jsonArr.getJSONObject(i);
								CodeValueBean codeValueBean = convert2ProdCodeBean(object1);
								dataList.add(codeValueBean);
							}
							onSearchDataSuccess(dataList, "demand_type");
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
					// 请求失败
					error.printStackTrace();
					onFail("获取数据失败！");
				}
			});
		}

	}

	//模糊查询交货地点
	private void searchDeliveryPlaceCodeData(String deliveryPlaceCode) {
		// Label lookup for the delivery-place code. The tag deliveryPlaceCode routes the first
		// match to deliveryPlaceCodeTv.
		final String s = deliveryPlaceCode.replaceAll(" ", "");

		if (!TextUtils.isEmpty(s)) {
			String url = "http://dsp.steelcorp.example/service/S_CDDS_04";
			RequestParams params = new RequestParams();
			JSONObject jsonObjectMessagebody = new JSONObject();
			AsyncHttpClient client = new AsyncHttpClient();
			//json参数
			JSONObject param = new JSONObject();//用来描述要序列化为json的对象
			JSONArray jsonArray = new JSONArray();
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("valueSetCode", "delivery_place_code");
				jsonObject.put("likeId", s);
				jsonObject.put("likeName", s);

				//处理json对象
				jsonArray.put(jsonObject);
				param.put("inqu_status", jsonArray);//json数据body
				jsonObjectMessagebody.put("url", url);
				jsonObjectMessagebody.put("sendType", "post");
				jsonObjectMessagebody.put("dataType", "json");
				jsonObjectMessagebody.put("messageBody", param);
				params.add("parameter", jsonObjectMessagebody.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			client.post("http://bls.tradeintl.example/interface-center/servlet/center", params, new AsyncHttpResponseHandler() {
				@Override
				//请求json有响应是触发
				public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
					String s = new String(responseBody);
					try {
						s = URLDecoder.decode(s, "UTF-8");
						JSONObject object = new JSONObject(s);
						JSONObject successObject = object.getJSONObject("__sys__");
						String status = successObject.getString("status");
						if (status.equals("1")) {
							List<CodeValueBean> dataList = new ArrayList<>();
							JSONArray jsonArr = object.getJSONArray("result");
							for (int i = 0; i < jsonArr.length(); i++) {
								JSONObject object1 = jsonArr.getJSONObject(i);
								CodeValueBean codeValueBean = convert2ProdCodeBean(object1);
								dataList.add(codeValueBean);
							}
							onSearchDataSuccess(dataList, "deliveryPlaceCode");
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
					// 请求失败
					error.printStackTrace();
					onFail("获取数据失败！");
				}
			});
		}

	}


    /**
     * 通过服务远程搜索数据
     */
    private void searchDemandEntryTypeTvData(String code) {
        // Label lookup for the demand-entry code that setViews shows as a raw code in edit mode;
        // the result is routed by the tag demandEntryType.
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
                jsonObject.put("valueSetCode", "demand_entry_type");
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
                                    onSearchDataSuccess(dataList, "demandEntryType");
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
    private void searchOrdUserNumData(String code) {
        // Label lookup for the order-user code in the user_num value set. The view gets the alias,
        // and the bean keeps the id from the stored record.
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
        // Label lookup for the heat-treatment code. The result is routed by the tag passed to
        // onSearchDataSuccess.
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
        // Label lookup for the market code, routed by the tag segment_market.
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
        // Label lookup for the trade-terms code, routed by the tag trade_terms_c.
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
        // Label lookup for the weekly-delivery code, routed by the tag delivery_week_mark.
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
        // Label lookup for the processing code, routed by the tag aftProcCode.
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

    // 根据字段名搜索框内容查询产品数据
    private void searchBuy_item_sortData(String buy_item_sort) {
        // Label lookup for the buy-item code through the relay. The reply handler calls the status
        // object sysobj but checks it the same way as the others.
        String buy_item_sort_new = buy_item_sort.replaceAll(" ", "");
        if (!TextUtils.isEmpty(buy_item_sort_new)) {

            String url = "http://dsp.example/service/S_CDDS_04";
            RequestParams params = new RequestParams();
            JSONObject jsonObjectMessagebody = new JSONObject();
            AsyncHttpClient client = new AsyncHttpClient();

            // 2.发送请求
            JSONObject param = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("valueSetCode", "buy_item_sort");
                jsonObject.put("likeId", buy_item_sort_new);
                jsonObject.put("likeName", buy_item_sort_new);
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
                                    onSearchDataSuccess(dataList, "buy_item_sort");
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
     * Label lookup for the paint code, routed by the tag paint_variety.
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
     * Label lookup for the usage code, routed by the tag usage_type.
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
     * Label lookup for the coat code, routed by the tag coat_type.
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
     * Label lookup for the process-mark code, routed by the tag process_mark.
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
     * Label lookup for the product-description code, routed by the tag prod_dscr.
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


    private void onSearchDataSuccess(final List<CodeValueBean> dataList, final String tag) {
        // Shared UI-thread handler for every label lookup. It dismisses the loading dialog if it
        // is showing, then writes the first item's alias into the view the tag names. An empty
        // list, a null first item or a tag that matches no branch changes nothing. The bean is not
        // touched, so saving still sends the original code.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                if (dataList.size() > 0) {
                    CodeValueBean codeValueBean = dataList.get(0);
                    if (codeValueBean != null) {
                        // Tags are compared exactly, so a search method must pass one of the
                        // strings listed here for its view to be updated.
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
