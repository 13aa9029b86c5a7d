/*
 * Holds one record of split demand data as plain text properties, with no behaviour beyond getters
 * and setters. Every field is a String, including weights, widths, dates and marks, so nothing
 * here parses, converts or validates a value; callers must do that. Several codes come paired with
 * a separate description field. Each field of a pair is set on its own, so setting a code leaves
 * its description unchanged.
 */
package com.renrirex.commerceonline.dsp.bean;

/**
 * A mutable bean with only the implicit no-argument constructor. Each field starts as null and
 * keeps whatever its setter last received, including null or an empty string. It defines no
 * equals, hashCode or toString, so two instances compare by identity.
 */
public class SplitDemandInfo {
    /**
     * Paired with userNumDesc below; the two are separate values and neither setter touches the
     * other.
     */
    private String userNum;       //用户ID
    private String userNumDesc;   //用户ID描述
    private String color;
    private String sizeDesc;
    private String buyItemSort;
    private String project;
    /**
     * Held as text, not a number, so any arithmetic needs parsing by the caller, and a non-numeric
     * string is stored without complaint.
     */
    private String weightOri;
    private String shopsign;
    private String tradeTermsC;  //贸易术语
    private String checkMark;
    private String psr;
    private String paintVariety;
    /**
     * Stored as a raw string with no date type or format check, so its format is whatever the
     * source supplied.
     */
    private String userArriveDate;
    private String timeBucket;
    private String thickTbthDim;
    private String apn;
    private String prodDscr;
    private String stratagemMark;
    private String stratagemMarkDesc;
    private String prodDept;
    private String quality;
    private String prodClass;
    /**
     * Kept as text like minPackWt, width and the weight fields; nothing here checks that the
     * minimum is not above the maximum.
     */
    private String maxPackWt;
    private String prodCode;
    private String prodCodeDesc;
    private String machineId;
    private String machineIdDesc;
    private String deliveryWeekMark;
    private String deliveryPlaceCode;
    private String deliveryPlaceCodeDesc;     //交货地点
    private String saleNetwork;
    private String saleNetworkDesc;    //销售网络
    private String surfaceQuality;
    private String width;
    private String minPackWt;
    private String weightSaleNet;

    //用户ID
    private String ordUserNum;
    /**
     * Description for ordUserNum. ordUserNum is a field apart from userNum even though both carry
     * the same label, and no code here copies one into the other.
     */
    private String ordUserNumDesc;

    /**
     * Setter for stratagemMark, placed apart from its getter. It only stores the value, so
     * stratagemMarkDesc must be set separately to stay consistent.
     */
    public void setStratagemMark(String stratagemMark) {
        this.stratagemMark = stratagemMark;
    }

    public String getUserNum() {
        return userNum;
    }

    /**
     * Plain assignment with no trimming or null check; an empty string stays empty rather than
     * becoming null.
     */
    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }

    public String getUserNumDesc() {
        return userNumDesc;
    }

    public void setUserNumDesc(String userNumDesc) {
        this.userNumDesc = userNumDesc;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getSizeDesc() {
        return sizeDesc;
    }

    public void setSizeDesc(String sizeDesc) {
        this.sizeDesc = sizeDesc;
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

    public String getShopsign() {
        return shopsign;
    }

    public void setShopsign(String shopsign) {
        this.shopsign = shopsign;
    }

    public String getTradeTermsC() {
        return tradeTermsC;
    }

    public void setTradeTermsC(String tradeTermsC) {
        this.tradeTermsC = tradeTermsC;
    }

    public String getCheckMark() {
        return checkMark;
    }

    public void setCheckMark(String checkMark) {
        this.checkMark = checkMark;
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

    public String getUserArriveDate() {
        return userArriveDate;
    }

    public void setUserArriveDate(String userArriveDate) {
        this.userArriveDate = userArriveDate;
    }

    public String getTimeBucket() {
        return timeBucket;
    }

    public void setTimeBucket(String timeBucket) {
        this.timeBucket = timeBucket;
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

    public String getStratagemMark() {
        return stratagemMark;
    }

    /**
     * Returns only what setStratagemMarkDesc stored; it is not derived from stratagemMark.
     */
    public String getStratagemMarkDesc() {
        return stratagemMarkDesc;
    }

    public void setStratagemMarkDesc(String stratagemMarkDesc) {
        this.stratagemMarkDesc = stratagemMarkDesc;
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

    public String getProdClass() {
        return prodClass;
    }

    public void setProdClass(String prodClass) {
        this.prodClass = prodClass;
    }

    public String getMaxPackWt() {
        return maxPackWt;
    }

    public void setMaxPackWt(String maxPackWt) {
        this.maxPackWt = maxPackWt;
    }

    public String getProdCode() {
        return prodCode;
    }

    public void setProdCode(String prodCode) {
        this.prodCode = prodCode;
    }

    public String getProdCodeDesc() {
        return prodCodeDesc;
    }

    public void setProdCodeDesc(String prodCodeDesc) {
        this.prodCodeDesc = prodCodeDesc;
    }

    public String getMachineId() {
        return machineId;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }

    public String getMachineIdDesc() {
        return machineIdDesc;
    }

    public void setMachineIdDesc(String machineIdDesc) {
        this.machineIdDesc = machineIdDesc;
    }

    public String getDeliveryWeekMark() {
        return deliveryWeekMark;
    }

    public void setDeliveryWeekMark(String deliveryWeekMark) {
        this.deliveryWeekMark = deliveryWeekMark;
    }

    public String getDeliveryPlaceCode() {
        return deliveryPlaceCode;
    }

    /**
     * Changing the code does not clear or update deliveryPlaceCodeDesc, so set both together when
     * the place changes.
     */
    public void setDeliveryPlaceCode(String deliveryPlaceCode) {
        this.deliveryPlaceCode = deliveryPlaceCode;
    }

    public String getDeliveryPlaceCodeDesc() {
        return deliveryPlaceCodeDesc;
    }

    public void setDeliveryPlaceCodeDesc(String deliveryPlaceCodeDesc) {
        this.deliveryPlaceCodeDesc = deliveryPlaceCodeDesc;
    }

    public String getSaleNetwork() {
        return saleNetwork;
    }

    public void setSaleNetwork(String saleNetwork) {
        this.saleNetwork = saleNetwork;
    }

    public String getSaleNetworkDesc() {
        return saleNetworkDesc;
    }

    public void setSaleNetworkDesc(String saleNetworkDesc) {
        this.saleNetworkDesc = saleNetworkDesc;
    }

    /**
     * Returns the width exactly as stored text, so callers comparing widths must parse it first;
     * as strings, "900" sorts after "1250" because '9' is greater than '1'.
     */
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

    public String getMinPackWt() {
        return minPackWt;
    }

    public void setMinPackWt(String minPackWt) {
        this.minPackWt = minPackWt;
    }

    /**
     * A text value like weightOri; the bean keeps no link between the two weights.
     */
    public String getWeightSaleNet() {
        return weightSaleNet;
    }

    public void setWeightSaleNet(String weightSaleNet) {
        this.weightSaleNet = weightSaleNet;
    }

    public String getOrdUserNum() {
        return ordUserNum;
    }

    public void setOrdUserNum(String ordUserNum) {
        this.ordUserNum = ordUserNum;
    }

    public String getOrdUserNumDesc() {
        return ordUserNumDesc;
    }

    /**
     * Like every other setter here, stores the value as given with no check against ordUserNum.
     */
    public void setOrdUserNumDesc(String ordUserNumDesc) {
        this.ordUserNumDesc = ordUserNumDesc;
    }
}
