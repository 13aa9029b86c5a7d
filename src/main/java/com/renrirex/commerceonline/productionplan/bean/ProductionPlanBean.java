/*
 * Holds one production plan record as eleven string fields, including the totals for material and
 * finished weight, and makes it Parcelable so it can be passed between Android components. Weights
 * and dates are kept as text, so any arithmetic or formatting is up to the caller; the adapter
 * shows sumFMWeight as it is stored. The only constructor declared is the protected parcel
 * constructor, so code outside this package and its subclasses gets instances through CREATOR.
 */
package com.renrirex.commerceonline.productionplan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductionPlanBean implements Parcelable {

    private String segNo;           //组织
    private String productionOrderCode;   //生产订单号
    private String providerName;    //供应商名称
    private String providerId;      //供应商ID
    private String sumRMWeight;     //材料总重量
    private String sumFMWeight;     //成品总重量
    private String disparityWeight;     //损耗差量
    private String dealPerson;      //经办人
    private String dealDate;        //经办日期
    private String userName;        //用户名
    /**
     * Travels last in the parcel, after userName.
     */
    private String segNoName;

    /**
     * Reads eleven strings in exactly the order writeToParcel writes them. Any field that is added
     * or moved must change both methods together, or every later field receives its neighbour's
     * value. Null strings survive the round trip, since Parcel writes and reads them as null.
     */
    protected ProductionPlanBean(Parcel in) {
        segNo = in.readString();
        productionOrderCode = in.readString();
        providerName = in.readString();
        providerId = in.readString();
        sumRMWeight = in.readString();
        sumFMWeight = in.readString();
        disparityWeight = in.readString();
        dealPerson = in.readString();
        dealDate = in.readString();
        userName = in.readString();
        segNoName = in.readString();
    }

    /**
     * The Parcelable contract requires this static field, and the framework looks it up by name to
     * rebuild objects from a parcel; newArray serves typed array reads.
     */
    public static final Creator<ProductionPlanBean> CREATOR = new Creator<ProductionPlanBean>() {
        @Override
        public ProductionPlanBean createFromParcel(Parcel in) {
            return new ProductionPlanBean(in);
        }

        @Override
        public ProductionPlanBean[] newArray(int size) {
            return new ProductionPlanBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in declaration order, from segNo first to segNoName last.
        dest.writeString(segNo);
        dest.writeString(productionOrderCode);
        dest.writeString(providerName);
        dest.writeString(providerId);
        dest.writeString(sumRMWeight);
        dest.writeString(sumFMWeight);
        dest.writeString(disparityWeight);
        dest.writeString(dealPerson);
        dest.writeString(dealDate);
        dest.writeString(userName);
        dest.writeString(segNoName);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    public String getSegNo() {
        return segNo;
    }

    public void setSegNo(String segNo) {
        this.segNo = segNo;
    }

    public String getProductionOrderCode() {
        return productionOrderCode;
    }

    public void setProductionOrderCode(String productionOrderCode) {
        this.productionOrderCode = productionOrderCode;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public String getSumRMWeight() {
        return sumRMWeight;
    }

    public void setSumRMWeight(String sumRMWeight) {
        this.sumRMWeight = sumRMWeight;
    }

    public String getSumFMWeight() {
        return sumFMWeight;
    }

    public void setSumFMWeight(String sumFMWeight) {
        this.sumFMWeight = sumFMWeight;
    }

    public String getDisparityWeight() {
        return disparityWeight;
    }

    public void setDisparityWeight(String disparityWeight) {
        this.disparityWeight = disparityWeight;
    }

    public String getDealPerson() {
        return dealPerson;
    }

    public void setDealPerson(String dealPerson) {
        this.dealPerson = dealPerson;
    }

    public String getDealDate() {
        return dealDate;
    }

    public void setDealDate(String dealDate) {
        this.dealDate = dealDate;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSegNoName() {
        return segNoName;
    }

    public void setSegNoName(String segNoName) {
        this.segNoName = segNoName;
    }
}
