/*
 * Holds one waste-wood sub item of an offer and exposes fifteen positional fields as a titled
 * section. getSubItemInfoTitles and getSubItemInfoMap pair by index: the title at array index i
 * labels the value under key i, including index 11 for the inherited weight field. The sub-item
 * number is not in that section; getSubNo turns it into a prefixed header line or an empty string,
 * and the top-right slot is always empty.
 */
package com.renrirex.commerceonline.business.update.wastewood.bean;

import android.text.TextUtils;

import com.renrirex.commerceonline.business.entity.BaseSubItem;

import java.util.HashMap;
import java.util.Map;

/**
 * 废弃木料 子项对象
 */
public class WasteWoodSubBean extends BaseSubItem {

    // 拼盘子项号
    private String bidding_package_owner_subid;
    // 品种
    private String product_type_id;
    // 品名
    private String drugname;
    // 利用材名称
    private String scrap_type_name;
    // 材质
    private String material;
    // 材质
    private String material_name;
    //来源
    private String scrap_origin_type_name;
    //物资价格
    private String subsale_price;
    // 产地
    private String origin_place_name;
    //仓库(名称)
    private String warehouse_name;
    // 计量方式
    private String measure_mode_name;
    // 数量
    private String count;
    // 计量单位
    private String measure_unit_name;
    // 比重
    private String proportion;
    // 备注
    private String remark;

    /**
     * 获取子项信息标题
     * @return String[]
     */
    @Override
    public String[] getSubItemInfoTitles() {
        // Fifteen labels for keys 0 to 14; "材质" appears twice because both material and
        // material_name get a row, and "重量" at index 11 labels the weight field declared in
        // BaseSubItem.
        return new String[]{"品种", "品名", "利用材名称", "材质", "材质",
                "来源", "物资价格", "产地", "仓库(名称)", "计量方式",
                "数量", "重量", "计量单位", "比重", "备注"};
    }

    /**
     * 获取子项信息
     * @return Map<Integer,String>
     */
    @Override
    public Map<Integer, String> getSubItemInfoMap() {
        // Built anew each call; unset fields are stored as null values under their keys, and key
        // 11 reads the inherited weight so it must stay in step with its title.
        Map<Integer, String> mSubInfo = new HashMap<>();
        mSubInfo.put(0, product_type_id);
        mSubInfo.put(1, drugname);
        mSubInfo.put(2, scrap_type_name);
        mSubInfo.put(3, material);
        mSubInfo.put(4, material_name);
        mSubInfo.put(5, scrap_origin_type_name);
        mSubInfo.put(6, subsale_price);
        mSubInfo.put(7, origin_place_name);
        mSubInfo.put(8, warehouse_name);
        mSubInfo.put(9, measure_mode_name);
        mSubInfo.put(10, count);
        mSubInfo.put(11, weight);
        mSubInfo.put(12, measure_unit_name);
        mSubInfo.put(13, proportion);
        mSubInfo.put(14, remark);
        return mSubInfo;
    }

    /**
     * 获取子项号
     * @return String
     */
    @Override
    public String getSubNo() {
        // TextUtils.isEmpty treats null and "" alike, so a missing sub id yields "" instead of a
        // label; for example sub id "2" yields "拼盘子项号：2".
        return !TextUtils.isEmpty(getBidding_package_owner_subid()) ? "拼盘子项号：" + bidding_package_owner_subid : "";
    }

    /**
     * 右上角显示
     */
    @Override
    public String getSubTopRightValue() {
        // Always an empty string, so nothing is shown in the top-right slot for this item type.
        return "";
    }

    /**
     * getSubNo checks emptiness through this getter but builds its text from the field directly;
     * both see the same value.
     */
    public String getBidding_package_owner_subid() {
        return bidding_package_owner_subid;
    }

    public void setBidding_package_owner_subid(String bidding_package_owner_subid) {
        this.bidding_package_owner_subid = bidding_package_owner_subid;
    }

    public String getProduct_type_id() {
        return product_type_id;
    }

    public void setProduct_type_id(String product_type_id) {
        this.product_type_id = product_type_id;
    }

    public String getDrugname() {
        return drugname;
    }

    public void setDrugname(String drugname) {
        this.drugname = drugname;
    }

    public String getScrap_type_name() {
        return scrap_type_name;
    }

    public void setScrap_type_name(String scrap_type_name) {
        this.scrap_type_name = scrap_type_name;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getMaterial_name() {
        return material_name;
    }

    public void setMaterial_name(String material_name) {
        this.material_name = material_name;
    }

    public String getScrap_origin_type_name() {
        return scrap_origin_type_name;
    }

    public void setScrap_origin_type_name(String scrap_origin_type_name) {
        this.scrap_origin_type_name = scrap_origin_type_name;
    }

    public String getSubsale_price() {
        return subsale_price;
    }

    public void setSubsale_price(String subsale_price) {
        this.subsale_price = subsale_price;
    }

    public String getOrigin_place_name() {
        return origin_place_name;
    }

    public void setOrigin_place_name(String origin_place_name) {
        this.origin_place_name = origin_place_name;
    }

    public String getWarehouse_name() {
        return warehouse_name;
    }

    public void setWarehouse_name(String warehouse_name) {
        this.warehouse_name = warehouse_name;
    }

    public String getMeasure_mode_name() {
        return measure_mode_name;
    }

    public void setMeasure_mode_name(String measure_mode_name) {
        this.measure_mode_name = measure_mode_name;
    }

    /**
     * Count is kept as a string and passed to the map unparsed, so no numeric check happens here.
     */
    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Overrides the base accessor yet reads and writes the same inherited weight field, so values
     * set here show at key 11 of the sub-item map.
     */
    @Override
    public String getWeight() {
        return weight;
    }

    @Override
    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getMeasure_unit_name() {
        return measure_unit_name;
    }

    public void setMeasure_unit_name(String measure_unit_name) {
        this.measure_unit_name = measure_unit_name;
    }

    public String getProportion() {
        return proportion;
    }

    public void setProportion(String proportion) {
        this.proportion = proportion;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
