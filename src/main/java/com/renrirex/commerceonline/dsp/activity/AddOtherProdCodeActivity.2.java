package com.renrirex.commerceonline.dsp.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.dsp.bean.ResultBean;
import java.util.Date;

/**
 * 需求新增  品种其他 页面
 */
public class AddOtherProdCodeActivity extends BaseNaviBarActivity implements View.OnClickListener {

    /**
     * Null means the page is adding a record. setViews replaces it with a new bean in that case,
     * so it is non-null afterwards.
     */
    private ResultBean resultBean;//结果实体，为空时为新增

    private TextView prodCode,     //产品编码
            saleNetworkTV, //销售网络-自动带出-不可修改
            timeBucket,    //频次时间
            useNumTv,      //下游编码
            demandTypeTv,  //需求种类
            machineIdTv;   //机组号
    private TextView shopsignTv, //牌号
            weightSaleNetTv,//销售重量
            prodDscr,      //表面质量
            usageType,//用途
            segmentMarketTv,//市场
            heatTreatCodeTv,//热处理方式
            deliveryWeekMarkTv,//周交货日
            tradeTermsCTv,//内外销标志
            deliveryDateChr,//交货期
            userArriveDate,//用户到货
            aftProcCode,//处理
            deliveryPlaceCodeTv,//投递方式
            demandEntryTypeTv,//需求录入方式
            ordUserNumTv,//最终用户
            averagePriceEt,//客户当前价格
            processMark;//是否定标
    private TextView buyItemSort,//品种
            coatType,//膜类型
            lastsuggestedPrice,//上期成交价格
            paintVariety,//油漆品种
            priceAdjustmentTv,//价格增幅
            shopsign2,//牌号
            suggestedPriceTv,//建议成交价格
            weightOri;//原钢重量
    private EditText apn,          //实际牌号
            psr,          //探伤等级
            userBase,//地区
            zincPlating,//锌层厚
            forecastPrice,//预测价格
            inventory,//库存
            inventoryFactor,//库存因子
            manufactoryInventory,//厂库库存
            originalSteelDemand,//原钢需求
            sizeDesc,//规格
            userInventory;//用户库存

    /**
     * Shown as the product text only when adding. In edit mode the description comes from the bean
     * instead.
     */
    private String prod_code_desc = "";//产品编码-描述

    /**
     * Divider views that are shown and hidden together with the matching relayout_ rows.
     */
    private View line_apn, line_psr, line_shopsign, line_shopsign2;
    private View line_aftProcCode, line_averagePrice, line_buyItemSort, line_coatType,
            line_deliveryDateChr, line_deliveryWeekMark, line_demandEntryType, line_forecastPrice,
            line_heatTreatCode, line_inventory, line_inventoryFactor, line_lastsuggestedPrice,
            line_manufactoryInventory, line_ordUserNum, line_originalSteelDemand, line_paintVariety,
            line_prodDscr, line_segmentMarket, line_tradeTermsC, line_usageType,
            line_userArriveDate, line_userBase, line_userInventory, line_weightOri, line_zincPlating;

    private RelativeLayout relayout_aftProcCode, relayout_apn, relayout_averagePrice, relayout_buyItemSort,
            relayout_coatType, relayout_deliveryDateChr, relayout_deliveryWeekMark, relayout_demandEntryType,
            relayout_forecastPrice, relayout_heatTreatCode, relayout_inventory, relayout_inventoryFactor,
            relayout_lastsuggestedPrice, relayout_manufactoryInventory, relayout_ordUserNum,
            relayout_originalSteelDemand, relayout_paintVariety, relayout_processMark, relayout_prodDscr,
            relayout_psr, relayout_segmentMarket, relayout_shopsign, relayout_shopsign2, relayout_tradeTermsC,
            relayout_usageType, relayout_userArriveDate, relayout_userBase, relayout_userInventory,
            relayout_weightOri, relayout_zincPlating;


    private TextView demand_tv;//标题
    /**
     * Copied into a new bean only when adding. In edit mode the bean's own product code decides
     * which rows are visible.
     */
    private String prod_code = "";//产品编码
    private String saleNetwork = "";//销售网络
    /**
     * Only compared with "ADD"; it is not used to choose the data path.
     */
    private String isFrom = "";//新增/修改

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
        // Only the exact string "ADD" gives the add title; any other value, including the default
        // empty string, shows the edit title. The title follows isFrom, while the form's data path
        // below follows whether resultBean is null, so the two are set independently.
        if (isFrom.equals("ADD")) {
            demand_tv.setText("需求新增");
        } else {
            demand_tv.setText("需求修改");
        }
        // A null resultBean means a new record. A blank bean is created here so that showInfo can
        // always read getProdCode after this if/else.
        if (resultBean == null) {//新增
            resultBean = new ResultBean();
            prodCode.setText(prod_code_desc);//品种编码中文
            timeBucket.setText(formatTime(new Date()));
            saleNetworkTV.setText(Utils.getCompany());
            demandEntryTypeTv.setText("移动端录入");
            // The shown label and the stored code "H" are set together, so a change to one needs
            // the same change to the other.
            resultBean.setDemandEntryType("H");
            // The visible rows are chosen from this code. With the default empty prod_code, no
            // branch in showInfo matches, and only the rows not reset there stay visible.
            resultBean.setProdCode(prod_code);
            resultBean.setShopsign("");
            // The bean takes the text just written to the view, so the stored time bucket is
            // exactly the string the user sees.
            resultBean.setTimeBucket(timeBucket.getText().toString());
            resultBean.setSaleNetwork(saleNetwork);
            // The average price starts as the string "0" rather than empty or null.
            resultBean.setAveragePrice("0");//默认平均价格0
        } else {//修改已有数据
            prodCode.setText(resultBean.getProdCodeDesc());//品种编码描述
            // In both modes the sales network shown comes from Utils.getCompany(), not from the
            // bean.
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

            // Both brand-grade views get the same value. The second one is the row that Q0, S0 and
            // P0 make visible.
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

            // showDesc runs only after every raw value has been written, so any text it sets
            // replaces the code placed above. Fields it skips keep their raw code.
            showDesc();
            ByReferenceData();
        }
        // This runs in both modes and relies on resultBean being non-null with a non-null product
        // code, because the branches call equals on it.
        showInfo();
    }

    /**
     * 不同的品种编码显示不同的内容
     */
    private void showInfo() {

        // The reset covers only the rows listed here. relayout_shopsign2, relayout_prodDscr and
        // the rows hidden in the P0 branch are not touched, so their state comes from the layout
        // or from an earlier call.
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

        // Each divider is hidden along with its row. relayout_processMark has no divider field, so
        // none is toggled for it.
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
            relayout_userBase.setVisibility(View.VISIBLE);
            relayout_deliveryDateChr.setVisibility(View.VISIBLE);

            line_deliveryDateChr.setVisibility(View.VISIBLE);
            line_userArriveDate.setVisibility(View.VISIBLE);
            line_userBase.setVisibility(View.VISIBLE);

        } else if (resultBean.getProdCode().equals("M0") || resultBean.getProdCode().equals("ML") || resultBean.getProdCode().equals("N0")) {
            //M0/ML/N0显示项：地区-用户到货-交货期-锌层厚-处理
            relayout_deliveryDateChr.setVisibility(View.VISIBLE);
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
            relayout_inventoryFactor.setVisibility(View.VISIBLE);
            relayout_originalSteelDemand.setVisibility(View.VISIBLE);

            line_inventory.setVisibility(View.VISIBLE);
            line_inventoryFactor.setVisibility(View.VISIBLE);
            line_originalSteelDemand.setVisibility(View.VISIBLE);
            // MC shares the LC/MC/NC rows and adds the surface-quality row. That row has no reset
            // above, so it stays as it was for the other codes.
            if (resultBean.getProdCode().equals("MC")) {
                //MC另显示表面质量
                relayout_prodDscr.setVisibility(View.VISIBLE);
                line_prodDscr.setVisibility(View.VISIBLE);
            }
        } else if (resultBean.getProdCode().equals("P0")) {
            //P0显示项：交货期-预测价格-定标标志-牌号，并隐藏价格、原钢重量、牌号、实际牌号、探伤等级、录入方式、最终用户
            relayout_deliveryDateChr.setVisibility(View.VISIBLE);
            relayout_forecastPrice.setVisibility(View.VISIBLE);
            relayout_processMark.setVisibility(View.VISIBLE);
            relayout_shopsign2.setVisibility(View.VISIBLE);

            line_deliveryDateChr.setVisibility(View.VISIBLE);
            line_forecastPrice.setVisibility(View.VISIBLE);
            line_shopsign2.setVisibility(View.VISIBLE);

            // P0 also hides base rows that no other branch touches, including averagePrice even
            // though new records store "0" for it.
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

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected void initViewDataMgr() {


    }

    @Override
    protected void getShowData() {

    }


}
