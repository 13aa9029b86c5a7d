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

/**
 * Demand detail screen for the regional company's confirmation. It registers itself as the click
 * listener, so every tappable view wired in findViews is handled by this activity's onClick.
 */
public class AddOtherProdCodeActivity extends BaseNaviBarActivity implements View.OnClickListener {
	private TextView demand_tv,prodCode,timeBucket,useNumTv,saleNetworkTV,demandTypeTv,machineIdTv
	;
	private ImageView arrow,arrow_reference;
	private TextView weightOri,averagePriceEt,suggestedPriceTv,lastsuggestedPrice,agreementWeight;
	private EditText apn,psr,sizeDesc,forecastPrice;
	private LinearLayout linearlayout_other,layout_reference;
	private RelativeLayout rl_other_details;
	private RelativeLayout relayout_weightOri,relayout_reference,relayout_shopsign2,relayout_prodDscr,relayout_machineId,
		relayout_averagePrice,relayout_priceAdjustment,relayout_suggestedPrice,relayout_lastsuggestedPrice,relayout_userArriveDate,
		relayout_shopsign,relayout_apn,relayout_psr,relayout_sizeDesc,relayout_deliveryPlaceCode,relayout_demandEntryType,
		relayout_ordUserNum,relayout_heatTreatCode,relayout_segmentMarket,relayout_tradeTermsC,relayout_deliveryWeekMark,
		relayout_deliveryDateChr,relayout_userBase,relayout_aftProcCode,relayout_zincPlating,relayout_buyItemSort,
		relayout_paintVariety,relayout_usageType,relayout_manufactoryInventory,relayout_userInventory,relayout_coatType,
		relayout_inventory,relayout_inventoryFactor,relayout_originalSteelDemand,relayout_forecastPrice,relayout_processMark;
	/**
	 * Divider views that sit under the matching relayout_ rows, looked up by the same field name
	 * in findViews.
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
	 * These are boxed Booleans, so unboxing a null would throw. Both start non-null: the
	 * other-info section starts collapsed and the reference section starts expanded.
	 */
	private Boolean showDetail=false,showReference=true;//是否展开参考信息和其他信息
	/**
	 * These "" defaults last only until getParentParas runs. getStringExtra returns null for an
	 * absent extra, so after that these fields may be null.
	 */
	private String prod_code_desc="",prod_code="";
	private String saleNetwork = "";
	private String isFrom = "";
	/**
	 * Request codes tell apart which picked result comes back to this activity. They must stay
	 * distinct from each other and from any other request code used here.
	 */
	public static final int REQUEST_USENUM = 1001;//用钢企业编号
	public static final int REQUEST_SHOPSIGN = 1002;
	public static final int REQUEST_ORDERNUM =1003;//下单客户编码
	/**
	 * Formats to six digits: four for the year followed by two for the month, with no day part.
	 * SimpleDateFormat is not thread-safe, so this shared instance should stay on one thread.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("yyyyMM");
	/**
	 * Each option list is paired with the picker dialog declared after it. The lists start empty
	 * rather than null, so they can be cleared or filled without a null check.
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
	 * Weight entries start empty and are never null. The comment on the oldWeight and largeWeight
	 * views names them as the historical first tonnage and the order tonnage.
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
	 * Protected, so subclasses can show or dismiss the same loading dialog.
	 */
	protected LoadingDialog proDialog;//加载数据框
	/**
	 * Received as a Parcelable extra in getParentParas; null when the launching intent did not
	 * supply it.
	 */
	private ResultBean resultBean;

	@Override
	public String getWinTitle() {
		// Fixed screen title, shown in the navigation bar.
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

	@Override
	public void setLeftButton(Button leftBtn) {
		// Closes the screen directly, without saving or asking; nothing entered on the page is
		// kept.
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}

		});
	}

	/**
	 * The right navigation button is left without a listener.
	 */
	@Override
	public void setRightButton(Button rightBtn) {

	}

	@Override
	protected void saveLog() {

	}

	@Override
	protected void getParentParas() {
		prod_code_desc =getIntent().getStringExtra("prod_code_desc");
		prod_code =getIntent().getStringExtra("prod_code");
		saleNetwork=getIntent().getStringExtra("saleNetwork");
		resultBean = getIntent().getParcelableExtra("resultBean");
		isFrom = getIntent().getStringExtra("tag");
	}

	@Override
	protected void findViews() {
		demand_tv = (TextView) findViewById(R.id.demand_tv);
		prodCode = (TextView) findViewById(R.id.prodCode);
		timeBucket = (TextView) findViewById(R.id.timeBucket);
		saleNetworkTV = (TextView) findViewById(R.id.saleNetworkTV);
		useNumTv = (TextView) findViewById(R.id.useNumTv);
		demandTypeTv = (TextView) findViewById(R.id.demandTypeTv);
		machineIdTv = (TextView) findViewById(R.id.machineIdTv);
		// The field averagePriceEt is bound to R.id.averagePriceTv and cast to TextView, not
		// EditText.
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
		line_shopsign2=(View)findViewById(R.id.line_shopsign2);
		line_prodDscr=(View)findViewById(R.id.line_prodDscr);
		line_machineId=(View)findViewById(R.id.line_machineId);
		line_averagePrice=(View)findViewById(R.id.line_averagePrice);
		line_priceAdjustment=(View)findViewById(R.id.line_priceAdjustment);
		line_suggestedPrice=(View)findViewById(R.id.line_suggestedPrice);
		line_lastsuggestedPrice=(View)findViewById(R.id.line_lastsuggestedPrice);
		line_weightOri=(View)findViewById(R.id.line_weightOri);
		line_shopsign=(View)findViewById(R.id.line_shopsign);
		line_apn=(View)findViewById(R.id.line_apn);
		line_psr=(View)findViewById(R.id.line_psr);
		line_sizeDesc=(View)findViewById(R.id.line_sizeDesc);
		line_deliveryPlaceCode=(View)findViewById(R.id.line_deliveryPlaceCode);
		line_demandEntryType=(View)findViewById(R.id.line_demandEntryType);
		line_ordUserNum=(View)findViewById(R.id.line_ordUserNum);
		line_heatTreatCode=(View)findViewById(R.id.line_heatTreatCode);
		line_segmentMarket=(View)findViewById(R.id.line_segmentMarket);
		line_tradeTermsC=(View)findViewById(R.id.line_tradeTermsC);
		line_deliveryWeekMark=(View)findViewById(R.id.line_deliveryWeekMark);
		line_deliveryDateChr=(View)findViewById(R.id.line_deliveryDateChr);
		line_userArriveDate=(View)findViewById(R.id.line_userArriveDate);
		line_userBase=(View)findViewById(R.id.line_userBase);
		line_aftProcCode=(View)findViewById(R.id.line_aftProcCode);
		line_zincPlating=(View)findViewById(R.id.line_zincPlating);
		line_buyItemSort=(View)findViewById(R.id.line_buyItemSort);
		line_paintVariety=(View)findViewById(R.id.line_paintVariety);
		line_usageType=(View)findViewById(R.id.line_usageType);
		line_manufactoryInventory=(View)findViewById(R.id.line_manufactoryInventory);
		line_userInventory=(View)findViewById(R.id.line_userInventory);
		line_coatType=(View)findViewById(R.id.line_coatType);
		line_inventory=(View)findViewById(R.id.line_inventory);
		line_inventoryFactor=(View)findViewById(R.id.line_inventoryFactor);
		line_originalSteelDemand=(View)findViewById(R.id.line_originalSteelDemand);
		line_forecastPrice=(View)findViewById(R.id.line_forecastPrice);
		save_btn = (Button) findViewById(R.id.save_btn);
		back_btn = (Button) findViewById(R.id.back_btn);

		// Only the views below forward clicks to onClick. Views such as demandEntryTypeTv,
		// saleNetworkTV, weightOri and the EditText fields get no click listener here.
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

		// These are the two section header rows whose clicks reach onClick; the flags on
		// showDetail and showReference record whether each section is expanded.
		rl_other_details.setOnClickListener(this);
		relayout_reference.setOnClickListener(this);

		// The tag labels take the click, not the oldWeight and largeWeight value views beside
		// them.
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
		// Save and back go through onClick, unlike the navigation bar's left button, which
		// finishes directly.
		save_btn.setOnClickListener(this);
		back_btn.setOnClickListener(this);
	}


	}
