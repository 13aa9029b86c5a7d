/*
 * Collects the search criteria for production plans and passes them between screens as a
 * Parcelable. The criteria are pack, bill, label and order codes, a date pair, an ERP status with
 * its description, and an organisation code and name. The no-argument constructor leaves all
 * thirteen fields as empty strings, so callers can set only the criteria they need and read the
 * rest without null checks. The parcel path copies the thirteen strings in one fixed order through
 * writeToParcel and the protected constructor that CREATOR calls.
 */
package com.renrirex.commerceonline.productionplan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductionPlanFilterCondition implements Parcelable {
    /**
     * The empty-string defaults apply only to objects built with the no-argument constructor; the
     * parcel constructor overwrites every field with the value it reads.
     */
    private String packId ="";      //材料包号
    private String billId = "";      //入库单号
    private String fpackId  = "";    //成品包编码
    private String fproductId = "";  //成品编码
    private String locationId = "";
    /**
     * endDate and createDate are plain strings, and nothing here checks their format.
     */
    private String endDate = "";
    private String createDate = "";
    private String labelId = "";    //条形码
    private String productionOrderCode = "";    //生产订单编号
    /**
     * erpStatus and erpStatusDesc are separate fields; setting one does not update the other.
     */
    private String erpStatus = "";
    private String erpStatusDesc = "";
    private String segNo = "";
    private String segName = "";


    /**
     * This order must stay aligned with writeToParcel, from packId first to segName last. A field
     * set to null before parcelling arrives here as null, not as the empty default.
     */
    protected ProductionPlanFilterCondition(Parcel in) {
        packId = in.readString();
        billId = in.readString();
        fpackId = in.readString();
        fproductId = in.readString();
        locationId = in.readString();
        endDate = in.readString();
        createDate = in.readString();
        labelId = in.readString();
        productionOrderCode = in.readString();
        erpStatus = in.readString();
        erpStatusDesc = in.readString();
        segNo = in.readString();
        segName = in.readString();
    }

    public static final Creator<ProductionPlanFilterCondition> CREATOR = new Creator<ProductionPlanFilterCondition>() {
        @Override
        public ProductionPlanFilterCondition createFromParcel(Parcel in) {
            return new ProductionPlanFilterCondition(in);
        }

        @Override
        public ProductionPlanFilterCondition[] newArray(int size) {
            return new ProductionPlanFilterCondition[size];
        }
    };

    /**
     * Keeps every field at its empty-string initializer.
     */
    public ProductionPlanFilterCondition () {

    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the same thirteen fields in declaration order, matching the parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packId);
        dest.writeString(billId);
        dest.writeString(fpackId);
        dest.writeString(fproductId);
        dest.writeString(locationId);
        dest.writeString(endDate);
        dest.writeString(createDate);
        dest.writeString(labelId);
        dest.writeString(productionOrderCode);
        dest.writeString(erpStatus);
        dest.writeString(erpStatusDesc);
        dest.writeString(segNo);
        dest.writeString(segName);
    }

    public String getPackId() {
        return packId;
    }

    public void setPackId(String packId) {
        this.packId = packId;
    }

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getFpackId() {
        return fpackId;
    }

    public void setFpackId(String fpackId) {
        this.fpackId = fpackId;
    }

    public String getFproductId() {
        return fproductId;
    }

    public void setFproductId(String fproductId) {
        this.fproductId = fproductId;
    }

    public String getLocationId() {
        return locationId;
    }

    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getProductionOrderCode() {
        return productionOrderCode;
    }

    public void setProductionOrderCode(String productionOrderCode) {
        this.productionOrderCode = productionOrderCode;
    }

    public String getErpStatus() {
        return erpStatus;
    }

    public void setErpStatus(String erpStatus) {
        this.erpStatus = erpStatus;
    }

    public String getErpStatusDesc() {
        return erpStatusDesc;
    }

    public void setErpStatusDesc(String erpStatusDesc) {
        this.erpStatusDesc = erpStatusDesc;
    }

    public String getSegNo() {
        return segNo;
    }

    public void setSegNo(String segNo) {
        this.segNo = segNo;
    }

    public String getSegName() {
        return segName;
    }

    public void setSegName(String segName) {
        this.segName = segName;
    }
}
