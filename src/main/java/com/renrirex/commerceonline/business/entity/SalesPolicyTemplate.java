/*
 * Carries a sales policy template and its list of per-grade ShopBean rows across Android Parcels,
 * and flattens both into label/value rows for display. Each Parcelable class writes its fields in
 * one fixed order and reads them back in exactly that order, with the shop list written last
 * through ShopBean's own writeToParcel and CREATOR. Each getTemplateValues method tags every row
 * with the caller's index. It always adds the identity rows, skips optional fields that are null
 * or empty, and ends with one blank row. The template's own rows never include its shop rows;
 * those come from calling getTemplateValues on each ShopBean.
 */
package com.renrirex.commerceonline.business.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The parcel order is set by the constructor and writeToParcel, not by the field declaration order
 * below. For example, template_id is declared late but written first.
 */
public class SalesPolicyTemplate implements Parcelable {
    private String overdue_accrual;	//倒贴息率2
    private String b_interest_rate;	//票据计息利率
    private String b_delay_rate;	//延交付款利率
    private String b_free_interest_days;	//票据免息天数
    private String seg_no;
    private String version_no;	//版本号
    private String earnest_ratio;	//定金比例
    private String interest_rate;	//倒贴息率1
    private String fourth_interest_rate;	//逾期罚息率
    private String b_free_interest_months;	//票据免息月数
    private String p_actuser_name;
    private String actuser_name;	//销售最终用户
    private String factory_id_name;	//制造单元
    private String reverse_accrual;	//贴息率
    private String template_id;	//销售政策模版号
    private String valid_date_start;	//有效期起
    private String gf_product_code_big_name;	//股份品种
    private String valid_date_end;	//有效期止
    private String customer_name;	//销售用户
    /**
     * May be null: writeTypedList records a null list with a marker, and createTypedArrayList then
     * returns null, so readers should check before iterating.
     */
    private List<ShopBean> shop;

    public String getOverdue_accrual() {
        return overdue_accrual;
    }

    public void setOverdue_accrual(String overdue_accrual) {
        this.overdue_accrual = overdue_accrual;
    }

    public String getB_interest_rate() {
        return b_interest_rate;
    }

    public void setB_interest_rate(String b_interest_rate) {
        this.b_interest_rate = b_interest_rate;
    }

    public String getB_delay_rate() {
        return b_delay_rate;
    }

    public void setB_delay_rate(String b_delay_rate) {
        this.b_delay_rate = b_delay_rate;
    }

    public String getB_free_interest_days() {
        return b_free_interest_days;
    }

    public void setB_free_interest_days(String b_free_interest_days) {
        this.b_free_interest_days = b_free_interest_days;
    }

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getVersion_no() {
        return version_no;
    }

    public void setVersion_no(String version_no) {
        this.version_no = version_no;
    }

    public String getEarnest_ratio() {
        return earnest_ratio;
    }

    public void setEarnest_ratio(String earnest_ratio) {
        this.earnest_ratio = earnest_ratio;
    }

    public String getInterest_rate() {
        return interest_rate;
    }

    public void setInterest_rate(String interest_rate) {
        this.interest_rate = interest_rate;
    }

    public String getFourth_interest_rate() {
        return fourth_interest_rate;
    }

    public void setFourth_interest_rate(String fourth_interest_rate) {
        this.fourth_interest_rate = fourth_interest_rate;
    }

    public String getB_free_interest_months() {
        return b_free_interest_months;
    }

    public void setB_free_interest_months(String b_free_interest_months) {
        this.b_free_interest_months = b_free_interest_months;
    }

    public String getP_actuser_name() {
        return p_actuser_name;
    }

    public void setP_actuser_name(String p_actuser_name) {
        this.p_actuser_name = p_actuser_name;
    }

    public String getActuser_name() {
        return actuser_name;
    }

    public void setActuser_name(String actuser_name) {
        this.actuser_name = actuser_name;
    }

    public String getFactory_id_name() {
        return factory_id_name;
    }

    public void setFactory_id_name(String factory_id_name) {
        this.factory_id_name = factory_id_name;
    }

    public String getReverse_accrual() {
        return reverse_accrual;
    }

    public void setReverse_accrual(String reverse_accrual) {
        this.reverse_accrual = reverse_accrual;
    }

    public String getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(String template_id) {
        this.template_id = template_id;
    }

    public String getValid_date_start() {
        return valid_date_start;
    }

    public void setValid_date_start(String valid_date_start) {
        this.valid_date_start = valid_date_start;
    }

    public String getGf_product_code_big_name() {
        return gf_product_code_big_name;
    }

    public void setGf_product_code_big_name(String gf_product_code_big_name) {
        this.gf_product_code_big_name = gf_product_code_big_name;
    }

    public String getValid_date_end() {
        return valid_date_end;
    }

    public void setValid_date_end(String valid_date_end) {
        this.valid_date_end = valid_date_end;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public List<ShopBean> getShop() {
        return shop;
    }

    public void setShop(List<ShopBean> shop) {
        this.shop = shop;
    }

    /**
     * Leaves every field null. Because a Parcel constructor is declared, the implicit no-argument
     * constructor no longer exists, so this one has to be written out to keep plain construction
     * possible.
     */
    public SalesPolicyTemplate() {
    }

    /**
     * Parcel values are positional and untyped. Each read here must line up with the matching
     * write in writeToParcel, or strings silently land in the wrong fields with no error.
     */
    protected SalesPolicyTemplate(Parcel in) {
        template_id = in.readString();
        overdue_accrual = in.readString();
        b_interest_rate = in.readString();
        b_delay_rate = in.readString();
        b_free_interest_days = in.readString();
        seg_no = in.readString();
        version_no = in.readString();
        earnest_ratio = in.readString();
        fourth_interest_rate = in.readString();
        b_free_interest_months = in.readString();
        p_actuser_name = in.readString();
        actuser_name = in.readString();
        factory_id_name = in.readString();
        valid_date_start = in.readString();
        gf_product_code_big_name = in.readString();
        valid_date_end = in.readString();
        customer_name = in.readString();
        // interest_rate and reverse_accrual come near the end because writeToParcel writes them
        // there; their declared position does not matter.
        interest_rate = in.readString();
        reverse_accrual = in.readString();
        // Read last because it is written last; the nested items are rebuilt by ShopBean.CREATOR,
        // one ShopBean per written element.
        shop = in.createTypedArrayList(ShopBean.CREATOR);
    }

    /**
     * Android finds this public static field named CREATOR by reflection when unparcelling, so its
     * name and modifiers must stay as they are.
     */
    public static final Creator<SalesPolicyTemplate> CREATOR = new Creator<SalesPolicyTemplate>() {
        @Override
        public SalesPolicyTemplate createFromParcel(Parcel in) {
            return new SalesPolicyTemplate(in);
        }

        @Override
        public SalesPolicyTemplate[] newArray(int size) {
            return new SalesPolicyTemplate[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so the parcel needs no special
        // handling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the Parcel constructor's read sequence one for one; adding a field means
        // adding it at the same position in both methods.
        dest.writeString(template_id);	//销售政策模版号
        dest.writeString(overdue_accrual);	//倒贴息率2
        dest.writeString(b_interest_rate);	//票据计息利率
        dest.writeString(b_delay_rate);	//延交付款利率
        dest.writeString(b_free_interest_days);	//票据免息天数
        dest.writeString(seg_no);
        dest.writeString(version_no);	//版本号
        dest.writeString(earnest_ratio);	//定金比例
        dest.writeString(fourth_interest_rate);	//逾期罚息率
        dest.writeString(b_free_interest_months);	//票据免息月数
        dest.writeString(p_actuser_name);
        dest.writeString(actuser_name);	//销售最终用户
        dest.writeString(factory_id_name);	//制造单元
        dest.writeString(valid_date_start);	//有效期起
        dest.writeString(gf_product_code_big_name);	//股份品种
        dest.writeString(valid_date_end);	//有效期止
        dest.writeString(customer_name);	//销售用户
        dest.writeString(interest_rate);	//倒贴息率1
        dest.writeString(reverse_accrual);	//贴息率
        // Writes the list length, or a null marker, then each element through its own
        // writeToParcel.
        dest.writeTypedList(shop);
    }

    /**
     * One row per grade within a template: identifiers, up to ten optional preferential amounts
     * and a fixed unit price, all kept as strings.
     */
    public static class ShopBean implements Parcelable{

        private String template_id;
        private String pref_amt5;
        private String pref_amt8;
        private String pref_amt4;
        private String pref_amt10;
        private String seg_no;
        private String pref_amt7;
        private String pref_amt1;
        private String sale_price_at;
        private String pref_amt2;
        private String pref_amt6;
        private String pref_amt9;
        private String template_subid;
        private String pref_amt3;
        private String shopsign;

        public String getTemplate_id() {
            return template_id;
        }

        public void setTemplate_id(String template_id) {
            this.template_id = template_id;
        }

        public String getPref_amt5() {
            return pref_amt5;
        }

        public void setPref_amt5(String pref_amt5) {
            this.pref_amt5 = pref_amt5;
        }

        public String getPref_amt8() {
            return pref_amt8;
        }

        public void setPref_amt8(String pref_amt8) {
            this.pref_amt8 = pref_amt8;
        }

        public String getPref_amt4() {
            return pref_amt4;
        }

        public void setPref_amt4(String pref_amt4) {
            this.pref_amt4 = pref_amt4;
        }

        public String getPref_amt10() {
            return pref_amt10;
        }

        public void setPref_amt10(String pref_amt10) {
            this.pref_amt10 = pref_amt10;
        }

        public String getSeg_no() {
            return seg_no;
        }

        public void setSeg_no(String seg_no) {
            this.seg_no = seg_no;
        }

        public String getPref_amt7() {
            return pref_amt7;
        }

        public void setPref_amt7(String pref_amt7) {
            this.pref_amt7 = pref_amt7;
        }

        public String getPref_amt1() {
            return pref_amt1;
        }

        public void setPref_amt1(String pref_amt1) {
            this.pref_amt1 = pref_amt1;
        }

        public String getSale_price_at() {
            return sale_price_at;
        }

        public void setSale_price_at(String sale_price_at) {
            this.sale_price_at = sale_price_at;
        }

        public String getPref_amt2() {
            return pref_amt2;
        }

        public void setPref_amt2(String pref_amt2) {
            this.pref_amt2 = pref_amt2;
        }

        public String getPref_amt6() {
            return pref_amt6;
        }

        public void setPref_amt6(String pref_amt6) {
            this.pref_amt6 = pref_amt6;
        }

        public String getPref_amt9() {
            return pref_amt9;
        }

        public void setPref_amt9(String pref_amt9) {
            this.pref_amt9 = pref_amt9;
        }

        public String getTemplate_subid() {
            return template_subid;
        }

        public void setTemplate_subid(String template_subid) {
            this.template_subid = template_subid;
        }

        public String getPref_amt3() {
            return pref_amt3;
        }

        public void setPref_amt3(String pref_amt3) {
            this.pref_amt3 = pref_amt3;
        }

        public String getShopsign() {
            return shopsign;
        }

        public void setShopsign(String shopsign) {
            this.shopsign = shopsign;
        }

        public ShopBean() {

        }

        /**
         * Reads must match writeToParcel below field for field. Like the outer class, this order
         * differs from declaration order, for example pref_amt5 comes right after template_id.
         */
        protected ShopBean(Parcel in) {
            template_id = in.readString();
            pref_amt5 = in.readString();
            pref_amt8 = in.readString();
            pref_amt4 = in.readString();
            pref_amt10 = in.readString();
            seg_no = in.readString();
            pref_amt7 = in.readString();
            pref_amt1 = in.readString();
            sale_price_at = in.readString();
            pref_amt2 = in.readString();
            pref_amt6 = in.readString();
            pref_amt9 = in.readString();
            template_subid = in.readString();
            pref_amt3 = in.readString();
            shopsign = in.readString();
        }

        /**
         * Any change here needs the same change in the Parcel constructor, or every later field
         * shifts by one.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(template_id);
            dest.writeString(pref_amt5);
            dest.writeString(pref_amt8);
            dest.writeString(pref_amt4);
            dest.writeString(pref_amt10);
            dest.writeString(seg_no);
            dest.writeString(pref_amt7);
            dest.writeString(pref_amt1);
            dest.writeString(sale_price_at);
            dest.writeString(pref_amt2);
            dest.writeString(pref_amt6);
            dest.writeString(pref_amt9);
            dest.writeString(template_subid);
            dest.writeString(pref_amt3);
            dest.writeString(shopsign);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Passed to createTypedArrayList by the outer class, which unparcels the shop list with
         * it.
         */
        public static final Creator<ShopBean> CREATOR = new Creator<ShopBean>() {
            @Override
            public ShopBean createFromParcel(Parcel in) {
                return new ShopBean(in);
            }

            @Override
            public ShopBean[] newArray(int size) {
                return new ShopBean[size];
            }
        };

        /**
         * The first three rows, template id, sub-item number and grade, are always added even when
         * null. Then come the non-empty amounts pref_amt1 to pref_amt10 in numeric order, then the
         * fixed unit price if set, then a blank row. So a list holds 4 to 15 rows; with only
         * pref_amt2 and sale_price_at set it holds 3 + 1 + 1 + 1 = 6.
         */
        public List<TemplateCodeVale> getTemplateValues(int index) {
            List<TemplateCodeVale> templateList = new ArrayList<>();
            templateList.add(new TemplateCodeVale(index,"销售政策模版号",getTemplate_id()));
            templateList.add(new TemplateCodeVale(index,"子项序号",template_subid));
            templateList.add(new TemplateCodeVale(index,"牌号",shopsign));
            // isEmpty skips both null and "", but whitespace or "0" still produces a row.
            if (!TextUtils.isEmpty(pref_amt1)) {
                templateList.add(new TemplateCodeVale(index,"一体化销售优惠一",pref_amt1));
            }
            if (!TextUtils.isEmpty(pref_amt2)) {
                templateList.add(new TemplateCodeVale(index,"一体化销售优惠二",pref_amt2));
            }
            if (!TextUtils.isEmpty(pref_amt3)) {
                templateList.add(new TemplateCodeVale(index,"一体化销售优惠三",pref_amt3));
            }
            if (!TextUtils.isEmpty(pref_amt4)) {
                templateList.add(new TemplateCodeVale(index,"一体化销售优惠四",pref_amt4));
            }
            if (!TextUtils.isEmpty(pref_amt5)) {
                templateList.add(new TemplateCodeVale(index,"一体化销售优惠五",pref_amt5));
            }
            if (!TextUtils.isEmpty(pref_amt6)) {
                templateList.add(new TemplateCodeVale(index,"一体化销售优惠六",pref_amt6));
            }
            if (!TextUtils.isEmpty(pref_amt7)) {
                templateList.add(new TemplateCodeVale(index,"一体化销售优惠七",pref_amt7));
            }
            if (!TextUtils.isEmpty(pref_amt8)) {
                templateList.add(new TemplateCodeVale(index,"一体化销售优惠八",pref_amt8));
            }
            if (!TextUtils.isEmpty(pref_amt9)) {
                templateList.add(new TemplateCodeVale(index,"一体化销售优惠九",pref_amt9));
            }
            if (!TextUtils.isEmpty(pref_amt10)) {
                templateList.add(new TemplateCodeVale(index,"一体化销售优惠十",pref_amt10));
            }
            if (!TextUtils.isEmpty(sale_price_at)) {
                templateList.add(new TemplateCodeVale(index,"一口价单价",sale_price_at));
            }
            // Added unconditionally, so every returned list ends with a row whose name and value
            // are both "".
            templateList.add(new TemplateCodeVale(index,"",""));
            return templateList;
        }


    }

    /**
     * 显示数据结构
     */
    public static class TemplateCodeVale {
        /**
         * Holds the index argument given to getTemplateValues, so every row built in one call
         * shares the same value.
         */
        private int index;
        private String showName;
        /**
         * May be null for the always-added rows, because those copy fields without checking them.
         */
        private String showValue;

        public TemplateCodeVale(int index, String showName, String showValue) {
            this.index = index;
            this.showName = showName;
            this.showValue = showValue;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getShowName() {
            return showName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public String getShowValue() {
            return showValue;
        }

        public void setShowValue(String showValue) {
            this.showValue = showValue;
        }
    }

    /**
     * Builds a header row, eight always-present rows, any non-empty optional rate rows and a
     * trailing blank row: 10 rows at least and 19 at most. seg_no and p_actuser_name are never
     * included.
     */
    public List<TemplateCodeVale> getTemplateValues(int index) {

        List<TemplateCodeVale> templateList = new ArrayList<>();

        // The header number is index + 1, so index 0 gives a title ending in "1". Its value is the
        // fixed string "showArrow", not a field value.
        templateList.add(new TemplateCodeVale(index,String.format("销售政策模版%d", (index + 1)), "showArrow"));

        // These eight rows are added even when their field is null, so showValue can be null here.
        templateList.add(new TemplateCodeVale(index,"销售政策模版号",getTemplate_id()));
        templateList.add(new TemplateCodeVale(index,"版本号",getVersion_no()));
        templateList.add(new TemplateCodeVale(index,"有效期起",getValid_date_start()));
        templateList.add(new TemplateCodeVale(index,"有效期止",getValid_date_end()));
        templateList.add(new TemplateCodeVale(index,"销售用户",getCustomer_name()));
        templateList.add(new TemplateCodeVale(index,"制造单元",getFactory_id_name()));
        templateList.add(new TemplateCodeVale(index,"销售最终用户",getActuser_name()));
        templateList.add(new TemplateCodeVale(index,"股份品种",getGf_product_code_big_name()));
        // Optional rows appear only when non-empty and in this fixed order, which differs from
        // both declaration and parcel order. Moving a block changes the display order.
        if (!TextUtils.isEmpty(earnest_ratio)) {
            templateList.add(new TemplateCodeVale(index,"定金比例",earnest_ratio));
        }
        if (!TextUtils.isEmpty(overdue_accrual)) {
            templateList.add(new TemplateCodeVale(index,"倒贴息率2",overdue_accrual));
        }
        if (!TextUtils.isEmpty(reverse_accrual)) {
            templateList.add(new TemplateCodeVale(index,"贴息率",reverse_accrual));
        }
        if (!TextUtils.isEmpty(b_free_interest_days)) {
            templateList.add(new TemplateCodeVale(index,"票据免息天数",b_free_interest_days));
        }
        if (!TextUtils.isEmpty(b_free_interest_months)) {
            templateList.add(new TemplateCodeVale(index,"票据免息月数",b_free_interest_months));
        }
        if (!TextUtils.isEmpty(b_delay_rate)) {
            templateList.add(new TemplateCodeVale(index,"延交付款利率",b_delay_rate));
        }
        if (!TextUtils.isEmpty(b_interest_rate)) {
            templateList.add(new TemplateCodeVale(index,"票据计息利率",b_interest_rate));
        }
        if (!TextUtils.isEmpty(interest_rate)) {
            templateList.add(new TemplateCodeVale(index,"倒贴息率1",interest_rate));
        }
        if (!TextUtils.isEmpty(fourth_interest_rate)) {
            templateList.add(new TemplateCodeVale(index,"逾期罚息率",fourth_interest_rate));
        }

        // Always added last, so every group ends with a row whose name and value are empty
        // strings.
        templateList.add(new TemplateCodeVale(index,"",""));

        return templateList;
    }
}
