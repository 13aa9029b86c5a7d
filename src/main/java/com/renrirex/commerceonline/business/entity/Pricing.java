/*
 * Holds one supplier quotation record as plain strings and turns it into a titled base-info table
 * for the BusinessBaseInfo screens. getBaseInfoTitles and getBaseInfoMap pick the same one of two
 * layouts by comparing Utils.getSeg_no() with "00134", and the title at array index i labels the
 * value stored under map key i. In the "00134" layout, building the map also derives two counts
 * and writes them back into this object's fields. One of those counts comes from the inherited
 * selfJson text: its "gongyingshang" array is parsed by Gson into PricingSupplier objects, and
 * each of those can carry a list of ZixiangBean line items. The detail-info pair returns an empty
 * title array and a null map.
 */
package com.renrirex.commerceonline.business.entity;

import android.text.TextUtils;

import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 邀请报价实体
 */
public class Pricing extends BusinessBaseInfo implements Serializable {
    /**
     * Fixed so that Java serialization of this Serializable record keeps matching across builds
     * that do not change the class shape.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private String status;
    private String uucode;
    private String requestid;
    /**
     * Shown under key 0 in both base-info layouts.
     */
    private String batch;
    private String companyid;

    private String suppliercode;//供应商编号
    private String suppliername;//供应商名称

    /**
     * Shown under key 1 in both base-info layouts.
     */
    private String unifiedrfqnum;//欧冶编号
    private String throughflag;
    /**
     * Amounts are kept as text and shown unformatted under key 8 in the "00134" layout or key 6 in
     * the other one. No arithmetic is done on them here.
     */
    private String subtotal;//未税总金额
    /**
     * Shown next to subtotal, under key 9 or key 7, also as unparsed text.
     */
    private String subtotaltaxed;//含税总金额
    private String assureflag;//是否被担保
    private String isbindwechat;//是否绑定微信
    private String quotationip;//报价IP
    private String ip;//报价IP
    private String linkmanname;//联系人姓名
    private String linkmantelphone;//联系电话

    private String reccreatoruserid;
    private String reccreatorusername;
    private String quotationround;
    private String recrevisetime;
    private String pointdescription;
    private String create_date;
    private String create_persion;//制单人
    private String mode_date;
    private String mode_persion;//修改人

    private String up_user_id;//上报人id
    private String up_user_name;//上报人姓名
    private String up_approval_date;//上报时间
    private String next_status;//下一环节
    private String future_status;
    private String refuse_status;//可以拒绝至
    private String can_operate;

    private String quotationdate;//报价时间
    private String quotationinputusername;//报价人
    private String quotationmemo;//报价描述
    private String quotationvaliddate;//报价有效时间

    private String recrevisoruserid;//修改人
    private String recrevisorusername;//修改人
    private String resultmemo;

    private String submit_person_dept;

    private String submit_person_name;
    private String submit_person;
    private String submit_date;
    /**
     * Used only by the "00134" layout, under key 2. The other layout puts companyid there instead.
     */
    private String title;
    private String public_bidding_flag;
    private String count_bj;
    private String submit_person_dept_name;
    private String start_date;
    private String end_date;
    private String val_method;
    private String provider_name;
    /**
     * Read twice by getBaseInfoMap. It is parsed to add into count_bj_provider, and it is also
     * shown raw under key 10. A null here is shown as null, while the sum handles it through
     * StringUtils.nvl.
     */
    private String count_no_apply;
    private String count_bm_provider;
    private String count_bm_provider_no;
    /**
     * Any value set through the setter is replaced on each getBaseInfoMap call in the "00134"
     * layout by the sum of count_no_apply and count_apply.
     */
    private String count_bj_provider;
    /**
     * Overwritten on each getBaseInfoMap call in the "00134" layout. It is first reset to "0" and
     * then set to the number of suppliers whose same_ip_flag is "1".
     */
    private String count_sameip_provider;
    /**
     * Only used as an addend for count_bj_provider. It is never shown under a map key of its own.
     */
    private String count_apply;

    public String getSameIpCount() {
        return sameIpCount;
    }

    public void setSameIpCount(String sameIpCount) {
        this.sameIpCount = sameIpCount;
    }

    /**
     * Separate from count_sameip_provider. getBaseInfoMap neither reads nor writes this field, so
     * the same-IP figure on screen does not come from here.
     */
    private String sameIpCount;
    /**
     * The layout choice reads Utils.getSeg_no(), not this instance field. Setting this value does
     * not switch between the two base-info layouts.
     */
    private String seg_no;

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getCompanyid() {
        return companyid;
    }

    public void setCompanyid(String companyid) {
        this.companyid = companyid;
    }

    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public String getRequestid() {
        return requestid;
    }

    public void setRequestid(String requestid) {
        this.requestid = requestid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUnifiedrfqnum() {
        return unifiedrfqnum;
    }

    public void setUnifiedrfqnum(String unifiedrfqnum) {
        this.unifiedrfqnum = unifiedrfqnum;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * Not placed in either base-info layout. It is only reachable through its accessors.
     */
    private String reason;

    public String getThroughflag() {
        return throughflag;
    }

    public void setThroughflag(String throughflag) {
        this.throughflag = throughflag;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    public String getSubtotaltaxed() {
        return subtotaltaxed;
    }

    public void setSubtotaltaxed(String subtotaltaxed) {
        this.subtotaltaxed = subtotaltaxed;
    }

    public String getAssureflag() {
        return assureflag;
    }

    public void setAssureflag(String assureflag) {
        this.assureflag = assureflag;
    }

    public String getIsbindwechat() {
        return isbindwechat;
    }

    public void setIsbindwechat(String isbindwechat) {
        this.isbindwechat = isbindwechat;
    }

    public String getLinkmanname() {
        return linkmanname;
    }

    public void setLinkmanname(String linkmanname) {
        this.linkmanname = linkmanname;
    }

    public String getLinkmantelphone() {
        return linkmantelphone;
    }

    public void setLinkmantelphone(String linkmantelphone) {
        this.linkmantelphone = linkmantelphone;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPointdescription() {
        return pointdescription;
    }

    public void setPointdescription(String pointdescription) {
        this.pointdescription = pointdescription;
    }

    public String getQuotationdate() {
        return quotationdate;
    }

    public void setQuotationdate(String quotationdate) {
        this.quotationdate = quotationdate;
    }

    public String getQuotationip() {
        return quotationip;
    }

    public void setQuotationip(String quotationip) {
        this.quotationip = quotationip;
    }

    public String getQuotationround() {
        return quotationround;
    }

    public void setQuotationround(String quotationround) {
        this.quotationround = quotationround;
    }

    public String getReccreatetime() {
        return reccreatetime;
    }

    public void setReccreatetime(String reccreatetime) {
        this.reccreatetime = reccreatetime;
    }

    /**
     * Declared next to its accessors rather than with the other fields. It appears in neither
     * base-info layout.
     */
    private String reccreatetime;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSuppliercode() {
        return suppliercode;
    }

    public void setSuppliercode(String suppliercode) {
        this.suppliercode = suppliercode;
    }

    public String getSuppliername() {
        return suppliername;
    }

    public void setSuppliername(String suppliername) {
        this.suppliername = suppliername;
    }

    public String getQuotationinputusername() {
        return quotationinputusername;
    }

    public void setQuotationinputusername(String quotationinputusername) {
        this.quotationinputusername = quotationinputusername;
    }

    public String getQuotationmemo() {
        return quotationmemo;
    }

    public void setQuotationmemo(String quotationmemo) {
        this.quotationmemo = quotationmemo;
    }

    public String getQuotationvaliddate() {
        return quotationvaliddate;
    }

    public void setQuotationvaliddate(String quotationvaliddate) {
        this.quotationvaliddate = quotationvaliddate;
    }

    public String getReccreatoruserid() {
        return reccreatoruserid;
    }

    public void setReccreatoruserid(String reccreatoruserid) {
        this.reccreatoruserid = reccreatoruserid;
    }

    public String getReccreatorusername() {
        return reccreatorusername;
    }

    public void setReccreatorusername(String reccreatorusername) {
        this.reccreatorusername = reccreatorusername;
    }

    public String getRecrevisetime() {
        return recrevisetime;
    }

    public void setRecrevisetime(String recrevisetime) {
        this.recrevisetime = recrevisetime;
    }

    public String getRecrevisoruserid() {
        return recrevisoruserid;
    }

    public void setRecrevisoruserid(String recrevisoruserid) {
        this.recrevisoruserid = recrevisoruserid;
    }

    public String getRecrevisorusername() {
        return recrevisorusername;
    }

    public void setRecrevisorusername(String recrevisorusername) {
        this.recrevisorusername = recrevisorusername;
    }

    public String getResultmemo() {
        return resultmemo;
    }

    public void setResultmemo(String resultmemo) {
        this.resultmemo = resultmemo;
    }

    public String getUucode() {
        return uucode;
    }

    public void setUucode(String uucode) {
        this.uucode = uucode;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getCreate_persion() {
        return create_persion;
    }

    public void setCreate_persion(String create_persion) {
        this.create_persion = create_persion;
    }

    public String getMode_date() {
        return mode_date;
    }

    public void setMode_date(String mode_date) {
        this.mode_date = mode_date;
    }

    public String getMode_persion() {
        return mode_persion;
    }

    public void setMode_persion(String mode_persion) {
        this.mode_persion = mode_persion;
    }

    public String getUp_user_id() {
        return up_user_id;
    }

    public void setUp_user_id(String up_user_id) {
        this.up_user_id = up_user_id;
    }

    public String getUp_user_name() {
        return up_user_name;
    }

    public void setUp_user_name(String up_user_name) {
        this.up_user_name = up_user_name;
    }

    public String getUp_approval_date() {
        return up_approval_date;
    }

    public void setUp_approval_date(String up_approval_date) {
        this.up_approval_date = up_approval_date;
    }

    /**
     * Overrides the BusinessBaseInfo accessor, so code holding this object as a BusinessBaseInfo
     * reads and writes this class's own next_status field.
     */
    @Override
    public String getNext_status() {
        return next_status;
    }

    @Override
    public void setNext_status(String next_status) {
        this.next_status = next_status;
    }

    public String getFuture_status() {
        return future_status;
    }

    public void setFuture_status(String future_status) {
        this.future_status = future_status;
    }

    /**
     * Also an override, so the base type's view of refuse_status is backed by this class's field.
     */
    @Override
    public String getRefuse_status() {
        return refuse_status;
    }

    @Override
    public void setRefuse_status(String refuse_status) {
        this.refuse_status = refuse_status;
    }

    /**
     * Overrides the base accessor. The value stays a string, and nothing in this class interprets
     * it.
     */
    @Override
    public String getCan_operate() {
        return can_operate;
    }

    @Override
    public void setCan_operate(String can_operate) {
        this.can_operate = can_operate;
    }

    public String getSubmit_person_dept() {
        return submit_person_dept;
    }

    public void setSubmit_person_dept(String submit_person_dept) {
        this.submit_person_dept = submit_person_dept;
    }

    public String getSubmit_person_name() {
        return submit_person_name;
    }

    public void setSubmit_person_name(String submit_person_name) {
        this.submit_person_name = submit_person_name;
    }

    public String getSubmit_person() {
        return submit_person;
    }

    public void setSubmit_person(String submit_person) {
        this.submit_person = submit_person;
    }

    public String getSubmit_date() {
        return submit_date;
    }

    public void setSubmit_date(String submit_date) {
        this.submit_date = submit_date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPublic_bidding_flag() {
        return public_bidding_flag;
    }

    public void setPublic_bidding_flag(String public_bidding_flag) {
        this.public_bidding_flag = public_bidding_flag;
    }

    public String getCount_bj() {
        return count_bj;
    }

    public void setCount_bj(String count_bj) {
        this.count_bj = count_bj;
    }

    public String getSubmit_person_dept_name() {
        return submit_person_dept_name;
    }

    public void setSubmit_person_dept_name(String submit_person_dept_name) {
        this.submit_person_dept_name = submit_person_dept_name;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getVal_method() {
        return val_method;
    }

    public void setVal_method(String val_method) {
        this.val_method = val_method;
    }

    public String getProvider_name() {
        return provider_name;
    }

    public void setProvider_name(String provider_name) {
        this.provider_name = provider_name;
    }

    public String getCount_no_apply() {
        return count_no_apply;
    }

    public void setCount_no_apply(String count_no_apply) {
        this.count_no_apply = count_no_apply;
    }

    public String getCount_bm_provider() {
        return count_bm_provider;
    }

    public void setCount_bm_provider(String count_bm_provider) {
        this.count_bm_provider = count_bm_provider;
    }

    public String getCount_bm_provider_no() {
        return count_bm_provider_no;
    }

    public void setCount_bm_provider_no(String count_bm_provider_no) {
        this.count_bm_provider_no = count_bm_provider_no;
    }

    public String getCount_bj_provider() {
        return count_bj_provider;
    }

    public void setCount_bj_provider(String count_bj_provider) {
        this.count_bj_provider = count_bj_provider;
    }

    public String getCount_sameip_provider() {
        return count_sameip_provider;
    }

    public void setCount_sameip_provider(String count_sameip_provider) {
        this.count_sameip_provider = count_sameip_provider;
    }

    public String getCount_apply() {
        return count_apply;
    }

    public void setCount_apply(String count_apply) {
        this.count_apply = count_apply;
    }

    /**
     * Returns a new array on each call. Its length and order must stay in step with the keys that
     * getBaseInfoMap fills, because title i labels map value i.
     */
    @Override
    public String[] getBaseInfoTitles() {
        // The same string test appears in getBaseInfoMap. If only one of them is changed, titles
        // and values would be paired wrongly. This branch has 15 titles for keys 0 to 14.
        if (Utils.getSeg_no().equals("00134")) {
            return new String[]{"批次号", "欧冶平台询单号", "询单标题", "报价开始时间", "报价截止时间", "是否公开竞价", "核价方法", "申请核价供应商", "未税总价", "含税总价", "未申请核价供应商数量", "报价供应商数量", "报名供应商数量", "报名供应商未审核通过数量", "IP地址相同供应商数量"
            };
        } else {
            // Has 14 titles for keys 0 to 13. The trailing comma inside the initializer adds no
            // element.
            return new String[]{"批次号", "欧冶平台询单号", "公司", "供应商代码", "供应商名称", "报价人名称", "未税总价", "含税总价", "联系人姓名", "联系人电话", "报价时间", "描述", "报价有效时间", "采购组织u代码",};
        }
    }

    /**
     * Builds a new HashMap from integer display index to field text on each call, using the same
     * branch as getBaseInfoTitles. Values may be null when a field was never set. In the "00134"
     * layout the call has side effects: it rewrites count_bj_provider and count_sameip_provider
     * before storing them. So selfJson should hold the supplier JSON before this is called if the
     * same-IP count is to be right.
     */
    @Override
    public Map<Integer, String> getBaseInfoMap() {
        Map<Integer, String> map = new HashMap<>();
        // Both layouts are chosen here by the same comparison that getBaseInfoTitles uses.
        if (Utils.getSeg_no().equals("00134")) {
            /*
                       count_bj_provider 待报价供应商数量=未申请核价供应商数量+申请核价供应商数量
             */
            int count_no_apply_int = Integer.valueOf(StringUtils.nvl(count_no_apply, "0"));
            // Both counts pass through StringUtils.nvl with "0" as the second argument before
            // Integer.valueOf parses them. These parses sit outside the try block, so a
            // NumberFormatException from non-numeric text leaves this method instead of being
            // caught below.
            int count_apply_int = Integer.valueOf(StringUtils.nvl(count_apply, "0"));
            // Worked example: count_no_apply "3" and count_apply "2" parse to 3 and 2, so
            // count_bj_provider becomes "5" and is shown under key 11.
            count_bj_provider = String.valueOf(count_no_apply_int + count_apply_int);
            // Reset before the try so that any failure below leaves "0" on screen rather than a
            // value from an earlier call or from the setter.
            count_sameip_provider = "0";
            try {
                // selfJson is not declared in this class, so it comes from BusinessBaseInfo. A
                // null or malformed string makes the JSONObject constructor throw JSONException,
                // which the catch below absorbs.
                JSONObject JsonObject = new JSONObject(selfJson);
                // getString throws if the "gongyingshang" key is absent. That also ends in the
                // catch, with the count still "0".
                String subDataStr = JsonObject.getString("gongyingshang");
                // The TypeToken anonymous subclass keeps the generic List element type, which Java
                // erases at runtime, so that Gson builds PricingSupplier objects instead of
                // generic maps. If Gson returns null for empty input, the size() call below throws
                // and is caught.
                List<PricingSupplier> subDataList = new Gson().fromJson(subDataStr, new TypeToken<List<Pricing.PricingSupplier>>() {
                }.getType());
                int count = 0;
                // Counts only flags that equal "1" exactly. For flags "1", "0", null and "1" the
                // count is 2, and neither the null nor the "0" adds anything.
                for (int a = 0; a < subDataList.size(); a++) {
                    Pricing.PricingSupplier subData = subDataList.get(a);
                    // The emptiness check runs first, so a supplier without the flag is skipped
                    // before equals is called on it.
                    if (!TextUtils.isEmpty(subData.getSame_ip_flag()) && subData.getSame_ip_flag().equals("1")) {
                        count++;
                    }
                }
                // Written only after the whole list has been scanned. A failure partway through
                // the loop therefore keeps "0", not a partial count.
                count_sameip_provider = String.valueOf(count);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Keys 0 to 14 here follow the 15 titles of the "00134" branch of getBaseInfoTitles,
            // one to one.
            map.put(0, batch);
            map.put(1, unifiedrfqnum);
            map.put(2, title);
            map.put(3, start_date);
            map.put(4, end_date);
            map.put(5, public_bidding_flag);
            map.put(6, val_method);
            // Placed under the title for the supplier that applied for price checking, using the
            // record's own suppliername field.
            map.put(7, suppliername);
            map.put(8, subtotal);
            map.put(9, subtotaltaxed);
            // Shows the raw string, which may be null, not the parsed number used in the sum
            // above.
            map.put(10, count_no_apply);
            // The derived sum from above. Its title reads as the count of quoting suppliers.
            map.put(11, count_bj_provider);
            map.put(12, count_bm_provider);
            map.put(13, count_bm_provider_no);
            // Shows "0" whenever the JSON step failed, otherwise the number of flags equal to "1".
            map.put(14, count_sameip_provider);
        } else {
            // Keys 0 to 13 here follow the 14 titles of the other branch of getBaseInfoTitles.
            // Both layouts share keys 0 and 1.
            map.put(0, batch);
            map.put(1, unifiedrfqnum);
            map.put(2, companyid);
            map.put(3, suppliercode);
            map.put(4, suppliername);
            map.put(5, quotationinputusername);
            map.put(6, subtotal);
            map.put(7, subtotaltaxed);
            map.put(8, linkmanname);
            map.put(9, linkmantelphone);
            map.put(10, quotationdate);
            map.put(11, quotationmemo);
            map.put(12, quotationvaliddate);
            // Shown under the title for the purchasing organisation code.
            map.put(13, uucode);
        }
        return map;
    }

    @Override
    public String[] getDetailInfoTitles() {
        // An empty array, so callers that loop over detail titles do nothing for this type.
        return new String[0];
    }

    @Override
    public Map<Integer, String> getDetailInfoMap() {
        // Returns null, not an empty map. Callers must check for null before they read detail
        // values from this type.
        return null;
    }

    /**
     * Gson target for each element of the "gongyingshang" array. Gson fills it by matching JSON
     * keys to these field names, so renaming a field stops that key from being read. Within this
     * file, only same_ip_flag is read back, by getBaseInfoMap. The class is static so that Gson
     * can create instances without an enclosing Pricing.
     */
    public static class PricingSupplier {
        private String id;
        private String uucode;
        private String throughflag;//米达邀请订单标识
        private String reccreatoruserid;
        private String requestid;//外键
        private String suppliercode;
        private String suppliername;
        private String unifiedrfqnum;

        /**
         * The only numeric field. If the key is missing, Gson leaves it at 0. Text that cannot be
         * read as a number makes fromJson throw, which getBaseInfoMap catches, leaving its same-IP
         * count at "0" for the whole list.
         */
        private int quotationround;//轮次
        private String quotationmemo;
        private String quotationinputusername;
        private String assureflag;
        private String isbindwechat;//是否绑定微信
        private String quotationip;

        private String ip;
        private String create_persion;
        private String linkmanname;
        private String linkmantelphone;
        private String subtotal;
        private String pointdescription;
        private String status;
        private String resultmemo;
        private String reccreatorusername;
        private String subtotaltaxed;
        /**
         * Compared against "1" by getBaseInfoMap. Any other value, including null or an empty
         * string, counts as not sharing an IP.
         */
        private String same_ip_flag;

        public String getQuotationmemo() {
            return quotationmemo;
        }

        public void setQuotationmemo(String quotationmemo) {
            this.quotationmemo = quotationmemo;
        }

        public int getQuotationround() {
            return quotationround;
        }

        public void setQuotationround(int quotationround) {
            this.quotationround = quotationround;
        }

        public String getUucode() {
            return uucode;
        }

        public void setUucode(String uucode) {
            this.uucode = uucode;
        }

        public String getUnifiedrfqnum() {
            return unifiedrfqnum;
        }

        public void setUnifiedrfqnum(String unifiedrfqnum) {
            this.unifiedrfqnum = unifiedrfqnum;
        }

        public String getThroughflag() {
            return throughflag;
        }

        public void setThroughflag(String throughflag) {
            this.throughflag = throughflag;
        }

        public String getQuotationinputusername() {
            return quotationinputusername;
        }

        public void setQuotationinputusername(String quotationinputusername) {
            this.quotationinputusername = quotationinputusername;
        }

        /**
         * Item list for this supplier, filled by Gson from a "zixiang" key. It stays null when
         * that key is absent, so readers must check for null before iterating.
         */
        private List<ZixiangBean> zixiang;


        public String getRequestid() {
            return requestid;
        }

        public void setRequestid(String requestid) {
            this.requestid = requestid;
        }

        public String getReccreatoruserid() {
            return reccreatoruserid;
        }

        public void setReccreatoruserid(String reccreatoruserid) {
            this.reccreatoruserid = reccreatoruserid;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAssureflag() {
            return assureflag;
        }

        public void setAssureflag(String assureflag) {
            this.assureflag = assureflag;
        }

        public String getLinkmanname() {
            return linkmanname;
        }

        public void setLinkmanname(String linkmanname) {
            this.linkmanname = linkmanname;
        }

        public String getQuotationip() {
            return quotationip;
        }

        public void setQuotationip(String quotationip) {
            this.quotationip = quotationip;
        }

        public String getSame_ip_flag() {
            return same_ip_flag;
        }

        public void setSame_ip_flag(String same_ip_flag) {
            this.same_ip_flag = same_ip_flag;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getSuppliername() {
            return suppliername;
        }

        public void setSuppliername(String suppliername) {
            this.suppliername = suppliername;
        }

        public String getCreate_persion() {
            return create_persion;
        }

        public void setCreate_persion(String create_persion) {
            this.create_persion = create_persion;
        }

        public String getLinkmantelphone() {
            return linkmantelphone;
        }

        public void setLinkmantelphone(String linkmantelphone) {
            this.linkmantelphone = linkmantelphone;
        }

        public String getSubtotal() {
            return subtotal;
        }

        public void setSubtotal(String subtotal) {
            this.subtotal = subtotal;
        }

        public String getPointdescription() {
            return pointdescription;
        }

        public void setPointdescription(String pointdescription) {
            this.pointdescription = pointdescription;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getSuppliercode() {
            return suppliercode;
        }

        public void setSuppliercode(String suppliercode) {
            this.suppliercode = suppliercode;
        }

        public String getResultmemo() {
            return resultmemo;
        }

        public void setResultmemo(String resultmemo) {
            this.resultmemo = resultmemo;
        }

        public String getIsbindwechat() {
            return isbindwechat;
        }

        public void setIsbindwechat(String isbindwechat) {
            this.isbindwechat = isbindwechat;
        }

        public String getReccreatorusername() {
            return reccreatorusername;
        }

        public void setReccreatorusername(String reccreatorusername) {
            this.reccreatorusername = reccreatorusername;
        }

        public String getSubtotaltaxed() {
            return subtotaltaxed;
        }

        public void setSubtotaltaxed(String subtotaltaxed) {
            this.subtotaltaxed = subtotaltaxed;
        }

        public List<ZixiangBean> getZixiang() {
            return zixiang;
        }

        public void setZixiang(List<ZixiangBean> zixiang) {
            this.zixiang = zixiang;
        }

        /**
         * One line item of a supplier quotation, built by Gson as an element of zixiang. Every
         * field is a string, so prices, tax, weights and counts arrive as unparsed text and must
         * be converted by whoever computes with them. Field names must match the JSON keys for
         * Gson to fill them.
         */
        public static class ZixiangBean {
            private String id;
            private String wl_no;
            private String quotationid;//外键
            private String requestitemid;//行项目id，用于关联询单详情
            private String requestid;//外键
            private String material;
            /**
             * A per-item value, independent of both Pricing's seg_no field and Utils.getSeg_no(),
             * which decides the base-info layout.
             */
            private String seg_no;
            private String subtotaltaxed;
            private String winningnumber;
            /**
             * Kept beside unitprice and tax as separate strings. This class does not derive one
             * from the others.
             */
            private String unitpricetaxed;
            /**
             * The untaxed total for this item. It is not summed into Pricing's subtotal anywhere
             * in this file.
             */
            private String subtotal;
            private String unitprice;
            private String tax;
            private String spec;//规格
            private String manufactory;//制造商
            private String singleweight;//单重
            private String productplace;
            private String deliverylocation;
            private String availabledeliverydate;//可交货日期
            private String availablecount;//可交货量
            private String transtype;
            private String nosuppliername;
            private String suppliername;
            private String memo;
            private String upstreamsuppliers;
            private String substitutablespec;//可替代钢种
            private String wl_name;
            private String nosubtotal;
            /**
             * Only stored and returned. Nothing in this file reads or interprets it.
             */
            private String flag;

            public String getAvailabledeliverydate() {
                return availabledeliverydate;
            }

            public void setAvailabledeliverydate(String availabledeliverydate) {
                this.availabledeliverydate = availabledeliverydate;
            }

            public String getMaterial() {
                return material;
            }

            public void setMaterial(String material) {
                this.material = material;
            }

            public String getSeg_no() {
                return seg_no;
            }

            public void setSeg_no(String seg_no) {
                this.seg_no = seg_no;
            }

            public String getRequestid() {
                return requestid;
            }

            public void setRequestid(String requestid) {
                this.requestid = requestid;
            }

            public String getSubstitutablespec() {
                return substitutablespec;
            }

            public void setSubstitutablespec(String substitutablespec) {
                this.substitutablespec = substitutablespec;
            }

            public String getSingleweight() {
                return singleweight;
            }

            public void setSingleweight(String singleweight) {
                this.singleweight = singleweight;
            }

            public String getTranstype() {
                return transtype;
            }

            public void setTranstype(String transtype) {
                this.transtype = transtype;
            }

            public String getNosuppliername() {
                return nosuppliername;
            }

            public void setNosuppliername(String nosuppliername) {
                this.nosuppliername = nosuppliername;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getProductplace() {
                return productplace;
            }

            public void setProductplace(String productplace) {
                this.productplace = productplace;
            }

            public String getUnitprice() {
                return unitprice;
            }

            public void setUnitprice(String unitprice) {
                this.unitprice = unitprice;
            }

            public String getAvailablecount() {
                return availablecount;
            }

            public void setAvailablecount(String availablecount) {
                this.availablecount = availablecount;
            }

            public String getRequestitemid() {
                return requestitemid;
            }

            public void setRequestitemid(String requestitemid) {
                this.requestitemid = requestitemid;
            }

            public String getSuppliername() {
                return suppliername;
            }

            public void setSuppliername(String suppliername) {
                this.suppliername = suppliername;
            }

            public String getWinningnumber() {
                return winningnumber;
            }

            public void setWinningnumber(String winningnumber) {
                this.winningnumber = winningnumber;
            }

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public String getUpstreamsuppliers() {
                return upstreamsuppliers;
            }

            public void setUpstreamsuppliers(String upstreamsuppliers) {
                this.upstreamsuppliers = upstreamsuppliers;
            }

            public String getQuotationid() {
                return quotationid;
            }

            public void setQuotationid(String quotationid) {
                this.quotationid = quotationid;
            }

            public String getSubtotal() {
                return subtotal;
            }

            public void setSubtotal(String subtotal) {
                this.subtotal = subtotal;
            }

            public String getFlag() {
                return flag;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }

            public String getUnitpricetaxed() {
                return unitpricetaxed;
            }

            public void setUnitpricetaxed(String unitpricetaxed) {
                this.unitpricetaxed = unitpricetaxed;
            }

            public String getNosubtotal() {
                return nosubtotal;
            }

            public void setNosubtotal(String nosubtotal) {
                this.nosubtotal = nosubtotal;
            }

            public String getWl_name() {
                return wl_name;
            }

            public void setWl_name(String wl_name) {
                this.wl_name = wl_name;
            }

            public String getManufactory() {
                return manufactory;
            }

            public void setManufactory(String manufactory) {
                this.manufactory = manufactory;
            }

            public String getDeliverylocation() {
                return deliverylocation;
            }

            public void setDeliverylocation(String deliverylocation) {
                this.deliverylocation = deliverylocation;
            }

            public String getTax() {
                return tax;
            }

            public void setTax(String tax) {
                this.tax = tax;
            }

            public String getSubtotaltaxed() {
                return subtotaltaxed;
            }

            public void setSubtotaltaxed(String subtotaltaxed) {
                this.subtotaltaxed = subtotaltaxed;
            }

            public String getWl_no() {
                return wl_no;
            }

            public void setWl_no(String wl_no) {
                this.wl_no = wl_no;
            }

            public String getSpec() {
                return spec;
            }

            public void setSpec(String spec) {
                this.spec = spec;
            }
        }
    }
}
