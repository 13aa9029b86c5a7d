/*
 * Describes one sub item of a production order: a material pack with its packing type, weight,
 * spec, quality grade and status, scrap type, ERP status and quantity, together with the
 * organisation code. Many values come in pairs of a code and a matching name field, such as
 * packType and packTypeName, and the class stores both without linking them. Like the other beans
 * here it is Parcelable: writeToParcel and the protected constructor that CREATOR calls move the
 * nineteen strings in one shared order. Weight and quantity are text, so parsing them into numbers
 * is left to the caller.
 */
package com.renrirex.commerceonline.productionplan.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ProdutionPlanSubitenBean implements Parcelable {

    private String segNo;   //组织
    private String productionOrderId;  //生产订单
    /**
     * This display name pairs with packType below; the two are set separately and nothing keeps
     * them in agreement.
     */
    private String packTypeName;  //包装类型名称
    private String packType;    //包装类型
    private String packId;  //材料包号
    private String netWeight;   //重量
    /**
     * autoTransfer and shopsign have no description here; they are carried through unchanged as
     * strings.
     */
    private String autoTransfer;
    private String shopsign;
    private String spec;        //规格
    /**
     * The name fields for quality grade, scrap type, quality status and ERP status follow the same
     * code-and-name pattern as packType.
     */
    private String qualityGradeName;
    private String qualityGrade;    //质量等级
    private String scrapTypeName;
    private String scrapType;
    private String qualityStatusName;
    private String qualityStatus;   //质量状态
    private String createDate;      //创建日期
    private String erpStatusName;
    private String erpStatus;       //erp状态
    private String putinQty;        //订单数量

    /**
     * Reads nineteen strings in the order writeToParcel writes them, from segNo first to putinQty
     * last. Parcel strings carry no field names, so a mismatch between the two methods raises no
     * error; the values simply land in the wrong fields. Null fields come back as null.
     */
    protected ProdutionPlanSubitenBean(Parcel in) {
        segNo = in.readString();
        productionOrderId = in.readString();
        packTypeName = in.readString();
        packType = in.readString();
        packId = in.readString();
        netWeight = in.readString();
        autoTransfer = in.readString();
        shopsign = in.readString();
        spec = in.readString();
        qualityGradeName = in.readString();
        qualityGrade = in.readString();
        scrapTypeName = in.readString();
        scrapType = in.readString();
        qualityStatusName = in.readString();
        qualityStatus = in.readString();
        createDate = in.readString();
        erpStatusName = in.readString();
        erpStatus = in.readString();
        putinQty = in.readString();
    }

    /**
     * The framework looks up this static field by name when unparcelling; newArray returns a
     * null-filled array of the requested size for typed array reads.
     */
    public static final Creator<ProdutionPlanSubitenBean> CREATOR = new Creator<ProdutionPlanSubitenBean>() {
        @Override
        public ProdutionPlanSubitenBean createFromParcel(Parcel in) {
            return new ProdutionPlanSubitenBean(in);
        }

        @Override
        public ProdutionPlanSubitenBean[] newArray(int size) {
            return new ProdutionPlanSubitenBean[size];
        }
    };

    /**
     * flags is ignored, and every field is written as a string in declaration order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(segNo);
        dest.writeString(productionOrderId);
        dest.writeString(packTypeName);
        dest.writeString(packType);
        dest.writeString(packId);
        dest.writeString(netWeight);
        dest.writeString(autoTransfer);
        dest.writeString(shopsign);
        dest.writeString(spec);
        dest.writeString(qualityGradeName);
        dest.writeString(qualityGrade);
        dest.writeString(scrapTypeName);
        dest.writeString(scrapType);
        dest.writeString(qualityStatusName);
        dest.writeString(qualityStatus);
        dest.writeString(createDate);
        dest.writeString(erpStatusName);
        dest.writeString(erpStatus);
        dest.writeString(putinQty);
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

    public String getProductionOrderId() {
        return productionOrderId;
    }

    public void setProductionOrderId(String productionOrderId) {
        this.productionOrderId = productionOrderId;
    }

    public String getPackTypeName() {
        return packTypeName;
    }

    public void setPackTypeName(String packTypeName) {
        this.packTypeName = packTypeName;
    }

    public String getPackType() {
        return packType;
    }

    public void setPackType(String packType) {
        this.packType = packType;
    }

    public String getPackId() {
        return packId;
    }

    public void setPackId(String packId) {
        this.packId = packId;
    }

    public String getNetWeight() {
        return netWeight;
    }

    /**
     * Stored as given, with no check that the text is a number.
     */
    public void setNetWeight(String netWeight) {
        this.netWeight = netWeight;
    }

    public String getAutoTransfer() {
        return autoTransfer;
    }

    public void setAutoTransfer(String autoTransfer) {
        this.autoTransfer = autoTransfer;
    }

    public String getShopsign() {
        return shopsign;
    }

    public void setShopsign(String shopsign) {
        this.shopsign = shopsign;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getQualityGradeName() {
        return qualityGradeName;
    }

    public void setQualityGradeName(String qualityGradeName) {
        this.qualityGradeName = qualityGradeName;
    }

    public String getQualityGrade() {
        return qualityGrade;
    }

    public void setQualityGrade(String qualityGrade) {
        this.qualityGrade = qualityGrade;
    }

    public String getScrapTypeName() {
        return scrapTypeName;
    }

    public void setScrapTypeName(String scrapTypeName) {
        this.scrapTypeName = scrapTypeName;
    }

    public String getScrapType() {
        return scrapType;
    }

    public void setScrapType(String scrapType) {
        this.scrapType = scrapType;
    }

    public String getQualityStatusName() {
        return qualityStatusName;
    }

    public void setQualityStatusName(String qualityStatusName) {
        this.qualityStatusName = qualityStatusName;
    }

    public String getQualityStatus() {
        return qualityStatus;
    }

    public void setQualityStatus(String qualityStatus) {
        this.qualityStatus = qualityStatus;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getErpStatusName() {
        return erpStatusName;
    }

    public void setErpStatusName(String erpStatusName) {
        this.erpStatusName = erpStatusName;
    }

    public String getErpStatus() {
        return erpStatus;
    }

    public void setErpStatus(String erpStatus) {
        this.erpStatus = erpStatus;
    }

    public String getPutinQty() {
        return putinQty;
    }

    /**
     * Also stored as given, with no numeric check.
     */
    public void setPutinQty(String putinQty) {
        this.putinQty = putinQty;
    }
}
