/*
 * Holds one result row as a mutable bean of String fields, two WeightBean lists and two boolean UI
 * flags, and lets Android pass it between components through a Parcel. writeToParcel writes every
 * String field in a fixed sequence and then showDetail and isCheced as one byte each. The
 * protected Parcel constructor, reached through CREATOR, reads them back in that same sequence.
 * The two List<WeightBean> fields are outside that sequence, so a copy rebuilt from a parcel has
 * them null. The no-argument constructor and the plain setters serve callers that fill the bean
 * field by field.
 */
package com.renrirex.commerceonline.dsp.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Implementing Parcelable pairs writeToParcel with the public static CREATOR field below. The
 * framework looks CREATOR up by name when it rebuilds an instance, so both halves must change
 * together.
 */
public class ResultBean implements Parcelable {

    /**
     * userNum and userNumDesc are the first two strings written and read. Moving either one
     * changes the slot of every value after it in the parcel.
     */
    private String userNum;
    private String userNumDesc;
    /**
     * 差价调整
     */
    private String priceAdjustment;
    /**
     * 涂层种类
     */
    private String coatType;
    /**
     * 销售网络需求量
     */
    private String demandNumSaleNet;
    /**
     * 最近修改时间
     */
    private String recReviseTime;
    /**
     * 归档标志
     */
    private String archiveFlag;
    /**
     * 工厂库存
     */
    private String manufactoryInventory;
    /**
     * 订购分类
     */
    private String buyItemSort;
    /**
     * 专案
     */
    private String project;
    /**
     * Weights, prices and quantities such as this one are kept as text. Nothing in this class
     * parses them, so an empty or non-numeric value passes through unchanged and any numeric
     * conversion is left to callers.
     */
    private String weightOri;
    /**
     * 贸易条件
     */
    private String tradeTermsC;
    /**
     * 需求类型
     */
    private String demandType;
    /**
     * 细分市场
     */
    private String segmentMarket;
    private String recRevisor;
    private String recCreatorName;
    private String protocolUser;
    /**
     * 厚度
     */
    private String thickTbthDim;
    private String apn;
    /**
     * 产品描述
     */
    private String prodDscr;
    private String recRevisorName;
    private String ordUserNum;
    private String originalSteelDemand;
    private String stratagemMark;
    /**
     * 运输方式
     */
    private String trnpModeCode;
    /**
     * 客户基地
     */
    private String userBase;
    /**
     * 客户基地名称
     */
    private String userBaseDesc;
    private String prodDept;
    /**
     * 质量标准
     */
    private String quality;
    /**
     * Not written by writeToParcel and not read by the Parcel constructor. After unparceling it
     * stays null until setOldWeight is called.
     */
    private List<WeightBean> oldWeight;
    /**
     * 最大包重
     */
    private String maxPackWt;
    /**
     * 建议价格
     */
    private String suggestedPrice;
    /**
     * areaCode, like most fields, travels in the parcel as a single readString/writeString pair at
     * a fixed slot. Its slot is 31 of the string sequence.
     */
    private String areaCode;
    /**
     * 计量单位
     */
    private String measure;
    /**
     * 机器ID
     */
    private String machineId;
    /**
     * 创建人
     */
    private String recCreator;
    private String deliveryWeekMark;
    private String unitGrossProfit;
    /**
     * 交货地点
     */
    private String deliveryPlaceCode;
    /**
     * 销售网络
     */
    private String saleNetwork;
    private String historyWeight;
    /**
     * 协议重量
     */
    private String agreementWeight;
    private String averagePrice;
    /**
     * 精整工艺
     */
    private String aftProcCode;
    /**
     * 最小包重
     */
    private String minPackWt;
    private String color;
    private String inventoryFactor;
    private String sizeDesc;
    private String weightSaleNet;
    private String shopsign;
    /**
     * 库存量
     */
    private String inventory;
    private String psr;
    private String paintVariety;
    /**
     * 热处理
     */
    private String heatTreatCode;
    private String nick;
    private String classId;
    private String userArriveDate;
    /**
     * 创建时间
     */
    private String recCreateTime;
    private String timeBucket;
    /**
     * 币种
     */
    private String currency;
    private String unitLimit;
    /**
     * 用途
     */
    private String usageType;
    /**
     * 上次建议价格
     */
    private String lastSuggestedPrice;
    /**
     * 需求录入类型
     */
    private String demandEntryType;
    private String speccodeId;
    /**
     * 原钢需求量
     */
    private String demandNumOri;
    /**
     * 镀层量
     */
    private String zincPlating;
    /**
     * 交货日期
     */
    private String deliveryDateChr;
    /**
     * 品种
     */
    private String prodClass;
    private String prodCode;
    private String prodCodeDesc;
    /**
     * 客户库存
     */
    private String userInventory;
    private String uploadFlag;
    /**
     * 贸易方式
     */
    private String trade;
    /**
     * 宽度
     */
    private String width;
    /**
     * 表面质量
     */
    private String surfaceQuality;
    /**
     * Like oldWeight, this list is not parceled. A bean rebuilt from a Parcel has it null.
     */
    private List<WeightBean> largeWeight;
    /**
     * 机器的描述
     */
    private String machineIdDesc;
    /**
     * 预测价格
     */
    private String forecastPrice;
    private String processMark;
    /**
     * 是否展示详细信息
     */
    private boolean showDetail;
    /**
     * 是否被选中
     */
    private boolean isCheced;

    /**
     * Leaves every reference field null and both flags false. Callers that build the bean
     * themselves use this constructor and then the setters, since the other constructor needs a
     * Parcel.
     */
    public ResultBean() {
    }

    /**
     * Restores state positionally: the Parcel carries no field names, so each readString must
     * match the writeString at the same position in writeToParcel. Example: the 34th value written
     * is machineIdDesc, so the 34th read must assign machineIdDesc. Swapping two reads gives no
     * error but puts each value into the other field, and a missing read shifts every later field
     * by one.
     */
    protected ResultBean(Parcel in) {
        // Parcel.readString returns null where writeString was given null, so unset fields come
        // back as null rather than as empty strings.
        userNum = in.readString();
        userNumDesc = in.readString();
        priceAdjustment = in.readString();
        coatType = in.readString();
        demandNumSaleNet = in.readString();
        recReviseTime = in.readString();
        archiveFlag = in.readString();
        manufactoryInventory = in.readString();
        buyItemSort = in.readString();
        project = in.readString();
        weightOri = in.readString();
        tradeTermsC = in.readString();
        demandType = in.readString();
        segmentMarket = in.readString();
        recRevisor = in.readString();
        recCreatorName = in.readString();
        protocolUser = in.readString();
        thickTbthDim = in.readString();
        apn = in.readString();
        prodDscr = in.readString();
        recRevisorName = in.readString();
        ordUserNum = in.readString();
        originalSteelDemand = in.readString();
        stratagemMark = in.readString();
        trnpModeCode = in.readString();
        userBase = in.readString();
        prodDept = in.readString();
        quality = in.readString();
        maxPackWt = in.readString();
        suggestedPrice = in.readString();
        areaCode = in.readString();
        measure = in.readString();
        machineId = in.readString();
        // machineIdDesc is read right after machineId, not at its declared place further down. The
        // order follows writeToParcel, not the field layout.
        machineIdDesc = in.readString();
        recCreator = in.readString();
        deliveryWeekMark = in.readString();
        unitGrossProfit = in.readString();
        deliveryPlaceCode = in.readString();
        saleNetwork = in.readString();
        historyWeight = in.readString();
        agreementWeight = in.readString();
        averagePrice = in.readString();
        aftProcCode = in.readString();
        minPackWt = in.readString();
        color = in.readString();
        inventoryFactor = in.readString();
        sizeDesc = in.readString();
        weightSaleNet = in.readString();
        shopsign = in.readString();
        inventory = in.readString();
        psr = in.readString();
        paintVariety = in.readString();
        heatTreatCode = in.readString();
        nick = in.readString();
        classId = in.readString();
        userArriveDate = in.readString();
        recCreateTime = in.readString();
        timeBucket = in.readString();
        currency = in.readString();
        unitLimit = in.readString();
        usageType = in.readString();
        lastSuggestedPrice = in.readString();
        demandEntryType = in.readString();
        speccodeId = in.readString();
        demandNumOri = in.readString();
        zincPlating = in.readString();
        deliveryDateChr = in.readString();
        prodClass = in.readString();
        // prodCode and prodCodeDesc are adjacent here, at slots 70 and 71. Their accessors are
        // declared far apart, which does not matter for the parcel.
        prodCode = in.readString();
        prodCodeDesc = in.readString();
        userInventory = in.readString();
        uploadFlag = in.readString();
        trade = in.readString();
        width = in.readString();
        surfaceQuality = in.readString();
        forecastPrice = in.readString();
        processMark = in.readString();
        // userBaseDesc is the 78th and last string, after processMark. This matches writeToParcel
        // rather than its declared place beside userBase.
        userBaseDesc = in.readString();
        // Each flag arrives as one byte; any nonzero byte reads as true, while writeToParcel only
        // ever writes 1 or 0. These two reads must stay after all string reads.
        showDetail = in.readByte() != 0;
        isCheced = in.readByte() != 0;
    }

    /**
     * Writes all 78 String fields and then the two flags, in the sequence the Parcel constructor
     * mirrors; the flags argument is not consulted. Adding a field means adding a write here and a
     * read at the same position there, otherwise every later value lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userNum);
        dest.writeString(userNumDesc);
        dest.writeString(priceAdjustment);
        dest.writeString(coatType);
        dest.writeString(demandNumSaleNet);
        dest.writeString(recReviseTime);
        dest.writeString(archiveFlag);
        dest.writeString(manufactoryInventory);
        dest.writeString(buyItemSort);
        dest.writeString(project);
        dest.writeString(weightOri);
        dest.writeString(tradeTermsC);
        dest.writeString(demandType);
        dest.writeString(segmentMarket);
        dest.writeString(recRevisor);
        dest.writeString(recCreatorName);
        dest.writeString(protocolUser);
        dest.writeString(thickTbthDim);
        dest.writeString(apn);
        dest.writeString(prodDscr);
        dest.writeString(recRevisorName);
        dest.writeString(ordUserNum);
        dest.writeString(originalSteelDemand);
        dest.writeString(stratagemMark);
        dest.writeString(trnpModeCode);
        dest.writeString(userBase);
        dest.writeString(prodDept);
        dest.writeString(quality);
        dest.writeString(maxPackWt);
        dest.writeString(suggestedPrice);
        dest.writeString(areaCode);
        dest.writeString(measure);
        dest.writeString(machineId);
        // machineIdDesc is written directly after machineId, matching the read order at slot 34.
        dest.writeString(machineIdDesc);
        dest.writeString(recCreator);
        dest.writeString(deliveryWeekMark);
        dest.writeString(unitGrossProfit);
        dest.writeString(deliveryPlaceCode);
        dest.writeString(saleNetwork);
        dest.writeString(historyWeight);
        dest.writeString(agreementWeight);
        dest.writeString(averagePrice);
        dest.writeString(aftProcCode);
        dest.writeString(minPackWt);
        dest.writeString(color);
        dest.writeString(inventoryFactor);
        dest.writeString(sizeDesc);
        dest.writeString(weightSaleNet);
        dest.writeString(shopsign);
        dest.writeString(inventory);
        dest.writeString(psr);
        dest.writeString(paintVariety);
        dest.writeString(heatTreatCode);
        dest.writeString(nick);
        dest.writeString(classId);
        dest.writeString(userArriveDate);
        dest.writeString(recCreateTime);
        dest.writeString(timeBucket);
        dest.writeString(currency);
        dest.writeString(unitLimit);
        dest.writeString(usageType);
        dest.writeString(lastSuggestedPrice);
        dest.writeString(demandEntryType);
        dest.writeString(speccodeId);
        dest.writeString(demandNumOri);
        dest.writeString(zincPlating);
        dest.writeString(deliveryDateChr);
        dest.writeString(prodClass);
        dest.writeString(prodCode);
        dest.writeString(prodCodeDesc);
        dest.writeString(userInventory);
        dest.writeString(uploadFlag);
        dest.writeString(trade);
        dest.writeString(width);
        dest.writeString(surfaceQuality);
        dest.writeString(forecastPrice);
        dest.writeString(processMark);
        // userBaseDesc closes the string sequence. Any new string field placed after it must still
        // come before the two flag bytes, in both methods.
        dest.writeString(userBaseDesc);
        // Booleans have no dedicated write used here, so each is encoded as a byte: true becomes 1
        // and false becomes 0.
        dest.writeByte((byte) (showDetail ? 1 : 0));
        dest.writeByte((byte) (isCheced ? 1 : 0));
    }

    /**
     * Returns 0 because the parcel holds only strings and bytes and no file descriptors, which is
     * what the CONTENTS_FILE_DESCRIPTOR bit would signal.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay public, static, final and named CREATOR, since Android finds it by that name when
     * unparceling a ResultBean from an Intent or Bundle.
     */
    public static final Creator<ResultBean> CREATOR = new Creator<ResultBean>() {
        @Override
        public ResultBean createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which consumes exactly 78 strings and 2
            // bytes from the current parcel position.
            return new ResultBean(in);
        }

        @Override
        public ResultBean[] newArray(int size) {
            // Only allocates the array; every slot starts null.
            return new ResultBean[size];
        }
    };

    /**
     * These accessors hold no logic: each getter returns the field as stored, possibly null, and
     * each setter overwrites it without validation or trimming.
     */
    public String getUserNum() {
        return userNum;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }

    public String getPriceAdjustment() {
        return priceAdjustment;
    }

    public void setPriceAdjustment(String priceAdjustment) {
        this.priceAdjustment = priceAdjustment;
    }

    public String getCoatType() {
        return coatType;
    }

    public void setCoatType(String coatType) {
        this.coatType = coatType;
    }

    public String getDemandNumSaleNet() {
        return demandNumSaleNet;
    }

    public void setDemandNumSaleNet(String demandNumSaleNet) {
        this.demandNumSaleNet = demandNumSaleNet;
    }

    public String getRecReviseTime() {
        return recReviseTime;
    }

    public void setRecReviseTime(String recReviseTime) {
        this.recReviseTime = recReviseTime;
    }

    public String getArchiveFlag() {
        return archiveFlag;
    }

    public void setArchiveFlag(String archiveFlag) {
        this.archiveFlag = archiveFlag;
    }

    public String getManufactoryInventory() {
        return manufactoryInventory;
    }

    public void setManufactoryInventory(String manufactoryInventory) {
        this.manufactoryInventory = manufactoryInventory;
    }

    public String getBuyItemSort() {
        return buyItemSort;
    }

    public void setBuyItemSort(String buyItemSort) {
        this.buyItemSort = buyItemSort;
    }

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    public String getWeightOri() {
        return weightOri;
    }

    public void setWeightOri(String weightOri) {
        this.weightOri = weightOri;
    }

    public String getTradeTermsC() {
        return tradeTermsC;
    }

    public void setTradeTermsC(String tradeTermsC) {
        this.tradeTermsC = tradeTermsC;
    }

    public String getDemandType() {
        return demandType;
    }

    public void setDemandType(String demandType) {
        this.demandType = demandType;
    }

    public String getSegmentMarket() {
        return segmentMarket;
    }

    public void setSegmentMarket(String segmentMarket) {
        this.segmentMarket = segmentMarket;
    }

    public String getRecRevisor() {
        return recRevisor;
    }

    public void setRecRevisor(String recRevisor) {
        this.recRevisor = recRevisor;
    }

    public String getRecCreatorName() {
        return recCreatorName;
    }

    public void setRecCreatorName(String recCreatorName) {
        this.recCreatorName = recCreatorName;
    }

    public String getProtocolUser() {
        return protocolUser;
    }

    public void setProtocolUser(String protocolUser) {
        this.protocolUser = protocolUser;
    }

    public String getThickTbthDim() {
        return thickTbthDim;
    }

    public void setThickTbthDim(String thickTbthDim) {
        this.thickTbthDim = thickTbthDim;
    }

    public String getApn() {
        return apn;
    }

    public void setApn(String apn) {
        this.apn = apn;
    }

    public String getProdDscr() {
        return prodDscr;
    }

    public void setProdDscr(String prodDscr) {
        this.prodDscr = prodDscr;
    }

    public String getRecRevisorName() {
        return recRevisorName;
    }

    public void setRecRevisorName(String recRevisorName) {
        this.recRevisorName = recRevisorName;
    }

    public String getOrdUserNum() {
        return ordUserNum;
    }

    public void setOrdUserNum(String ordUserNum) {
        this.ordUserNum = ordUserNum;
    }

    public String getOriginalSteelDemand() {
        return originalSteelDemand;
    }

    public void setOriginalSteelDemand(String originalSteelDemand) {
        this.originalSteelDemand = originalSteelDemand;
    }

    public String getStratagemMark() {
        return stratagemMark;
    }

    public void setStratagemMark(String stratagemMark) {
        this.stratagemMark = stratagemMark;
    }

    public String getTrnpModeCode() {
        return trnpModeCode;
    }

    public void setTrnpModeCode(String trnpModeCode) {
        this.trnpModeCode = trnpModeCode;
    }

    public String getUserBase() {
        return userBase;
    }

    public void setUserBase(String userBase) {
        this.userBase = userBase;
    }

    public String getProdDept() {
        return prodDept;
    }

    public void setProdDept(String prodDept) {
        this.prodDept = prodDept;
    }

    public String getQuality() {
        return quality;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this bean.
     * Returns null if the list was never set or the bean came from a parcel.
     */
    public List<WeightBean> getOldWeight() {
        return oldWeight;
    }

    /**
     * Keeps the caller's list reference instead of copying it, so later changes to that list are
     * seen through this bean.
     */
    public void setOldWeight(List<WeightBean> oldWeight) {
        this.oldWeight = oldWeight;
    }

    public String getMaxPackWt() {
        return maxPackWt;
    }

    public void setMaxPackWt(String maxPackWt) {
        this.maxPackWt = maxPackWt;
    }

    /**
     * The price is returned exactly as stored text, with no formatting, rounding or currency
     * handling applied here.
     */
    public String getSuggestedPrice() {
        return suggestedPrice;
    }

    public void setSuggestedPrice(String suggestedPrice) {
        this.suggestedPrice = suggestedPrice;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getMeasure() {
        return measure;
    }

    public void setMeasure(String measure) {
        this.measure = measure;
    }

    public String getMachineId() {
        return machineId;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }

    public String getRecCreator() {
        return recCreator;
    }

    public void setRecCreator(String recCreator) {
        this.recCreator = recCreator;
    }

    public String getDeliveryWeekMark() {
        return deliveryWeekMark;
    }

    public void setDeliveryWeekMark(String deliveryWeekMark) {
        this.deliveryWeekMark = deliveryWeekMark;
    }

    public String getUnitGrossProfit() {
        return unitGrossProfit;
    }

    public void setUnitGrossProfit(String unitGrossProfit) {
        this.unitGrossProfit = unitGrossProfit;
    }

    public String getDeliveryPlaceCode() {
        return deliveryPlaceCode;
    }

    public void setDeliveryPlaceCode(String deliveryPlaceCode) {
        this.deliveryPlaceCode = deliveryPlaceCode;
    }

    public String getSaleNetwork() {
        return saleNetwork;
    }

    public void setSaleNetwork(String saleNetwork) {
        this.saleNetwork = saleNetwork;
    }

    public String getHistoryWeight() {
        return historyWeight;
    }

    public void setHistoryWeight(String historyWeight) {
        this.historyWeight = historyWeight;
    }

    public String getAgreementWeight() {
        return agreementWeight;
    }

    public void setAgreementWeight(String agreementWeight) {
        this.agreementWeight = agreementWeight;
    }

    public String getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(String averagePrice) {
        this.averagePrice = averagePrice;
    }

    public String getAftProcCode() {
        return aftProcCode;
    }

    public void setAftProcCode(String aftProcCode) {
        this.aftProcCode = aftProcCode;
    }

    public String getMinPackWt() {
        return minPackWt;
    }

    public void setMinPackWt(String minPackWt) {
        this.minPackWt = minPackWt;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getInventoryFactor() {
        return inventoryFactor;
    }

    public void setInventoryFactor(String inventoryFactor) {
        this.inventoryFactor = inventoryFactor;
    }

    public String getSizeDesc() {
        return sizeDesc;
    }

    public void setSizeDesc(String sizeDesc) {
        this.sizeDesc = sizeDesc;
    }

    public String getWeightSaleNet() {
        return weightSaleNet;
    }

    public void setWeightSaleNet(String weightSaleNet) {
        this.weightSaleNet = weightSaleNet;
    }

    public String getShopsign() {
        return shopsign;
    }

    public void setShopsign(String shopsign) {
        this.shopsign = shopsign;
    }

    public String getInventory() {
        return inventory;
    }

    public void setInventory(String inventory) {
        this.inventory = inventory;
    }

    public String getPsr() {
        return psr;
    }

    public void setPsr(String psr) {
        this.psr = psr;
    }

    public String getPaintVariety() {
        return paintVariety;
    }

    public void setPaintVariety(String paintVariety) {
        this.paintVariety = paintVariety;
    }

    public String getHeatTreatCode() {
        return heatTreatCode;
    }

    public void setHeatTreatCode(String heatTreatCode) {
        this.heatTreatCode = heatTreatCode;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getUserArriveDate() {
        return userArriveDate;
    }

    public void setUserArriveDate(String userArriveDate) {
        this.userArriveDate = userArriveDate;
    }

    public String getRecCreateTime() {
        return recCreateTime;
    }

    public void setRecCreateTime(String recCreateTime) {
        this.recCreateTime = recCreateTime;
    }

    public String getTimeBucket() {
        return timeBucket;
    }

    public void setTimeBucket(String timeBucket) {
        this.timeBucket = timeBucket;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getUnitLimit() {
        return unitLimit;
    }

    public void setUnitLimit(String unitLimit) {
        this.unitLimit = unitLimit;
    }

    public String getUsageType() {
        return usageType;
    }

    public void setUsageType(String usageType) {
        this.usageType = usageType;
    }

    /**
     * Held separately from suggestedPrice and written to its own parcel slot, 63, so the two
     * values stay independent across a round trip.
     */
    public String getLastSuggestedPrice() {
        return lastSuggestedPrice;
    }

    public void setLastSuggestedPrice(String lastSuggestedPrice) {
        this.lastSuggestedPrice = lastSuggestedPrice;
    }

    public String getDemandEntryType() {
        return demandEntryType;
    }

    public void setDemandEntryType(String demandEntryType) {
        this.demandEntryType = demandEntryType;
    }

    public String getSpeccodeId() {
        return speccodeId;
    }

    public void setSpeccodeId(String speccodeId) {
        this.speccodeId = speccodeId;
    }

    public String getDemandNumOri() {
        return demandNumOri;
    }

    public void setDemandNumOri(String demandNumOri) {
        this.demandNumOri = demandNumOri;
    }

    public String getZincPlating() {
        return zincPlating;
    }

    public void setZincPlating(String zincPlating) {
        this.zincPlating = zincPlating;
    }

    /**
     * The delivery date is a plain string; no parsing or format check happens here, and the parcel
     * carries it unchanged.
     */
    public String getDeliveryDateChr() {
        return deliveryDateChr;
    }

    public void setDeliveryDateChr(String deliveryDateChr) {
        this.deliveryDateChr = deliveryDateChr;
    }

    public String getProdClass() {
        return prodClass;
    }

    public void setProdClass(String prodClass) {
        this.prodClass = prodClass;
    }

    public String getProdCode() {
        return prodCode;
    }

    public void setProdCode(String prodCode) {
        this.prodCode = prodCode;
    }

    public String getUserInventory() {
        return userInventory;
    }

    public void setUserInventory(String userInventory) {
        this.userInventory = userInventory;
    }

    public String getUploadFlag() {
        return uploadFlag;
    }

    public void setUploadFlag(String uploadFlag) {
        this.uploadFlag = uploadFlag;
    }

    public String getTrade() {
        return trade;
    }

    public void setTrade(String trade) {
        this.trade = trade;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getSurfaceQuality() {
        return surfaceQuality;
    }

    public void setSurfaceQuality(String surfaceQuality) {
        this.surfaceQuality = surfaceQuality;
    }

    /**
     * Returns the same list reference that was set, or null when unset or after unparceling, as
     * with getOldWeight.
     */
    public List<WeightBean> getLargeWeight() {
        return largeWeight;
    }

    public void setLargeWeight(List<WeightBean> largeWeight) {
        this.largeWeight = largeWeight;
    }

    /**
     * prodCodeDesc's accessors sit apart from prodCode's, but in the parcel the two values are
     * adjacent.
     */
    public String getProdCodeDesc() {
        return prodCodeDesc;
    }

    public void setProdCodeDesc(String prodCodeDesc) {
        this.prodCodeDesc = prodCodeDesc;
    }

    public String getMachineIdDesc() {
        return machineIdDesc;
    }

    public void setMachineIdDesc(String machineIdDesc) {
        this.machineIdDesc = machineIdDesc;
    }

    public String getForecastPrice() {
        return forecastPrice;
    }

    public void setForecastPrice(String forecastPrice) {
        this.forecastPrice = forecastPrice;
    }

    public String getProcessMark() {
        return processMark;
    }

    public void setProcessMark(String processMark) {
        this.processMark = processMark;
    }

    /**
     * A UI-state flag that is parceled as a byte, so unlike the two weight lists it survives being
     * passed between components.
     */
    public boolean isShowDetail() {
        return showDetail;
    }

    public void setShowDetail(boolean showDetail) {
        this.showDetail = showDetail;
    }

    /**
     * userNumDesc is the second string in the parcel, directly after userNum.
     */
    public String getUserNumDesc() {
        return userNumDesc;
    }

    public void setUserNumDesc(String userNumDesc) {
        this.userNumDesc = userNumDesc;
    }

    /**
     * The getter and setter take their names from the field isCheced. The value is the last byte
     * in the parcel.
     */
    public boolean isCheced() {
        return isCheced;
    }

    /**
     * Assigns without this. because the parameter is named checed and so does not shadow the field
     * isCheced.
     */
    public void setCheced(boolean checed) {
        isCheced = checed;
    }

    /**
     * userBaseDesc is declared next to userBase but written last among the strings. A change to
     * either method's order must keep the other in step.
     */
    public String getUserBaseDesc() {
        return userBaseDesc;
    }

    public void setUserBaseDesc(String userBaseDesc) {
        this.userBaseDesc = userBaseDesc;
    }
}
