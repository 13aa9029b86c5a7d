/*
 * Holds one contract record as 77 text fields plus three lists of child rows, and lets Android
 * pass it between components as a Parcelable. Writing goes through writeToParcel, which flattens
 * the strings and then the three lists in one fixed order. Reading goes through CREATOR, which
 * hands the Parcel to the protected constructor, and that constructor pulls the values back in
 * that same order. A Parcel carries no field names, so the two sequences form a single positional
 * contract that must always be changed together. Apart from that pair, the class is plain getters
 * and setters that store and return references with no checks or conversion.
 */
package com.renrirex.commerceonline.nonmainbusiness.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Every scalar attribute is a String, including those named for dates, rates and prices, so this
 * class never parses, formats or compares them. Null is an allowed value for each field and comes
 * back as null after a round trip through a Parcel.
 */
public class ContractStandardBean implements Parcelable {

//协议开始日期
    private String agree_pay_date;
//操作类型
    private String apply_type;
//交货期止
    private String backpay_date;
//业务类型
    private String business_type;
//业务类型名
    private String business_type_name;
//供方银行账号
    private String c_bank_acct_num;
//供方开户银行
    private String c_bank_name;
//供方联系人
    private String c_contact_person;
//供方联系电话
    private String c_contact_tele;
//供方传真号码
    private String c_fax_num;

    /**
     * Uncommented fields such as this one still take part in parceling. Its slot in the stream
     * sits between c_fax_num and c_tax_num. Where the field is declared has no effect; only the
     * order of the read and write calls matters.
     */
    private String c_reg_addr;
//供方税号
    private String c_tax_num;
//是否可以操作
    private String can_operate;
//提货地点
    private String consignee_addr;

//提货联系人
    private String consignee_respnder;
//提货电话
    private String consignee_tel;
//协议类型
    private String contract_type;
//协议类型名
    private String contract_type_name;
//创建日期
    private String create_date;
//创建人姓名
    private String create_name;
//创建人
    private String create_person;

//用户中文名
    private String cust_name;
//客商ID
    private String customer_id;
//协议结束日期
    private String end_pay_date;

    /**
     * The numbered interest fields travel as fifth date, fifth rate, fourth date, fourth rate. A
     * new numbered pair must be added at the same position in both the constructor and
     * writeToParcel.
     */
    private String fifth_interest_date;

    private String fifth_interest_rate;

    private String fourth_interest_date;

    private String fourth_interest_rate;

    /**
     * Kept alongside next_status and status with no link between them in this class. Nothing here
     * moves a record from one status value to another.
     */
    private String future_status;
//计息基准日
    private String interest_base_date;

    /**
     * Held as text, so a rate reaches callers exactly as it was set or unparceled. Nothing here
     * checks that it is numeric or non-empty.
     */
    private String interest_rate;

    private String invoice_date;

    private String last_pay_date;

    private String modi_date;

    private String modi_name;

    private String modi_person;
//下一状态
    private String next_status;
//作业性质
    private String operation_stanard;
//作业性质名
    private String operation_stanard_name;
//外销价
    private String out_price;

    /**
     * Like the interest fields, this value is only carried, never computed. A caller that needs a
     * number must handle null and non-numeric text itself.
     */
    private String over_rate;
//逾期计息
    private String overdue_accrual;

    /**
     * The p_ fields mirror the c_ group of bank, contact, fax and address fields, without a tax
     * number. They are parceled as one contiguous block, from p_bank_acct_num through p_reg_addr.
     */
    private String p_bank_acct_num;

    private String p_bank_name;

    private String p_contact_person;
//需方联系电话
    private String p_contact_tele;

    private String p_fax_num;

    private String p_reg_addr;
//支付方式
    private String pay_style;
//支付方式名
    private String pay_style_name;

    private String period_num;

    private String process_request;
//产地代码
    private String producing_area_code;

    private String producing_area_name;
//物流商
    private String provider_id;
//物流商名
    private String provider_name;

    /**
     * Stored and parceled like the other status strings. This class gives it no meaning and never
     * compares it with status.
     */
    private String refuse_status;

    private String remark;

    private String reverse_accrual;

    private String seg_no;
//结算方式
    private String settle_type;
//结算方式名
    private String settle_type_name;
//协议号
    private String standard_id;
//状态
    private String status;
//状态名
    private String status_name;
//仓储类型
    private String storege_price;

    /**
     * The submit, create and modi groups each pair a date with a name and a person field. This
     * class neither fills nor checks any of them, so they hold exactly what was last set or
     * unparceled.
     */
    private String submit_date;

    private String submit_name;

    private String submit_person;
//尾数处理方式
    private String tail_deal_type;
//尾数处理方式名
    private String tail_deal_type_name;
//交货方式
    private String trans_type;
//交货方式名
    private String trans_type_name;

    /**
     * Parceled between trans_type_name and up_user_id. A field added after this point must keep
     * the same relative place on both the read and write side.
     */
    private String up_approval_date;

    private String up_user_id;

    private String weight_method;

    private String weight_method_name;
//子表
    private List<ContractStanardZixiang> zixiang1;

    /**
     * Each child list is rebuilt by its element type's CREATOR. ContractWZixiang2 must therefore
     * be Parcelable with a public CREATOR, or the constructor below will not compile.
     */
    private List<ContractWZixiang2> zixiang2;
//子表3
    private List<ContractWZixiang3> zixiang3;

    /**
     * Rebuilds an instance by reading each value in exactly the order writeToParcel wrote it. The
     * Parcel has only a cursor, so a one-slot shift corrupts everything after it. For example, if
     * a new string were written after apply_type but not read here, backpay_date would receive
     * that new value, and business_type would receive backpay_date's value. The shift would carry
     * on down to the lists, which would then read string data as list sizes. This is the only
     * declared constructor and it is protected, so code outside the package and subclasses gets
     * instances through CREATOR.
     */
    protected ContractStandardBean(Parcel in) {
        agree_pay_date = in.readString();
        apply_type = in.readString();
        backpay_date = in.readString();
        business_type = in.readString();
        business_type_name = in.readString();
        c_bank_acct_num = in.readString();
        c_bank_name = in.readString();
        c_contact_person = in.readString();
        c_contact_tele = in.readString();
        c_fax_num = in.readString();
        c_reg_addr = in.readString();
        c_tax_num = in.readString();
        can_operate = in.readString();
        consignee_addr = in.readString();
        consignee_respnder = in.readString();
        consignee_tel = in.readString();
        contract_type = in.readString();
        contract_type_name = in.readString();
        create_date = in.readString();
        create_name = in.readString();
        create_person = in.readString();
        cust_name = in.readString();
        customer_id = in.readString();
        end_pay_date = in.readString();
        fifth_interest_date = in.readString();
        fifth_interest_rate = in.readString();
        fourth_interest_date = in.readString();
        fourth_interest_rate = in.readString();
        future_status = in.readString();
        interest_base_date = in.readString();
        interest_rate = in.readString();
        invoice_date = in.readString();
        last_pay_date = in.readString();
        modi_date = in.readString();
        modi_name = in.readString();
        modi_person = in.readString();
        next_status = in.readString();
        operation_stanard = in.readString();
        operation_stanard_name = in.readString();
        out_price = in.readString();
        over_rate = in.readString();
        overdue_accrual = in.readString();
        p_bank_acct_num = in.readString();
        p_bank_name = in.readString();
        p_contact_person = in.readString();
        p_contact_tele = in.readString();
        p_fax_num = in.readString();
        p_reg_addr = in.readString();
        pay_style = in.readString();
        pay_style_name = in.readString();
        period_num = in.readString();
        process_request = in.readString();
        producing_area_code = in.readString();
        producing_area_name = in.readString();
        provider_id = in.readString();
        provider_name = in.readString();
        refuse_status = in.readString();
        remark = in.readString();
        reverse_accrual = in.readString();
        seg_no = in.readString();
        settle_type = in.readString();
        settle_type_name = in.readString();
        standard_id = in.readString();
        status = in.readString();
        status_name = in.readString();
        storege_price = in.readString();
        submit_date = in.readString();
        submit_name = in.readString();
        submit_person = in.readString();
        tail_deal_type = in.readString();
        tail_deal_type_name = in.readString();
        trans_type = in.readString();
        trans_type_name = in.readString();
        up_approval_date = in.readString();
        up_user_id = in.readString();
        weight_method = in.readString();
        weight_method_name = in.readString();
        // The lists come last, after all 77 strings. createTypedArrayList reads the size that
        // writeTypedList stored. A size of -1 gives null, so a list that was null before parceling
        // is null again rather than empty. A size of 0 gives an empty ArrayList. The calls must
        // stay in the order zixiang1, zixiang2, zixiang3 because each one consumes its own block
        // of the stream.
        zixiang1 = in.createTypedArrayList(ContractStanardZixiang.CREATOR);
        zixiang2 = in.createTypedArrayList(ContractWZixiang2.CREATOR);
        zixiang3 = in.createTypedArrayList(ContractWZixiang3.CREATOR);
    }

    /**
     * Flattens the object so CREATOR can rebuild it. The flags argument is never read. No field is
     * checked, so null strings and null lists are written as null markers instead of being
     * rejected.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This block is the wire format: 77 writeString calls from agree_pay_date to
        // weight_method_name, matching the constructor one for one. Swapping two lines on only one
        // side does not throw. Instead the two values silently trade places after unparceling.
        dest.writeString(agree_pay_date);
        dest.writeString(apply_type);
        dest.writeString(backpay_date);
        dest.writeString(business_type);
        dest.writeString(business_type_name);
        dest.writeString(c_bank_acct_num);
        dest.writeString(c_bank_name);
        dest.writeString(c_contact_person);
        dest.writeString(c_contact_tele);
        dest.writeString(c_fax_num);
        dest.writeString(c_reg_addr);
        dest.writeString(c_tax_num);
        dest.writeString(can_operate);
        dest.writeString(consignee_addr);
        dest.writeString(consignee_respnder);
        dest.writeString(consignee_tel);
        dest.writeString(contract_type);
        dest.writeString(contract_type_name);
        dest.writeString(create_date);
        dest.writeString(create_name);
        dest.writeString(create_person);
        dest.writeString(cust_name);
        dest.writeString(customer_id);
        dest.writeString(end_pay_date);
        dest.writeString(fifth_interest_date);
        dest.writeString(fifth_interest_rate);
        dest.writeString(fourth_interest_date);
        dest.writeString(fourth_interest_rate);
        dest.writeString(future_status);
        dest.writeString(interest_base_date);
        dest.writeString(interest_rate);
        dest.writeString(invoice_date);
        dest.writeString(last_pay_date);
        dest.writeString(modi_date);
        dest.writeString(modi_name);
        dest.writeString(modi_person);
        dest.writeString(next_status);
        dest.writeString(operation_stanard);
        dest.writeString(operation_stanard_name);
        dest.writeString(out_price);
        dest.writeString(over_rate);
        dest.writeString(overdue_accrual);
        dest.writeString(p_bank_acct_num);
        dest.writeString(p_bank_name);
        dest.writeString(p_contact_person);
        dest.writeString(p_contact_tele);
        dest.writeString(p_fax_num);
        dest.writeString(p_reg_addr);
        dest.writeString(pay_style);
        dest.writeString(pay_style_name);
        dest.writeString(period_num);
        dest.writeString(process_request);
        dest.writeString(producing_area_code);
        dest.writeString(producing_area_name);
        dest.writeString(provider_id);
        dest.writeString(provider_name);
        dest.writeString(refuse_status);
        dest.writeString(remark);
        dest.writeString(reverse_accrual);
        dest.writeString(seg_no);
        dest.writeString(settle_type);
        dest.writeString(settle_type_name);
        dest.writeString(standard_id);
        dest.writeString(status);
        dest.writeString(status_name);
        dest.writeString(storege_price);
        dest.writeString(submit_date);
        dest.writeString(submit_name);
        dest.writeString(submit_person);
        dest.writeString(tail_deal_type);
        dest.writeString(tail_deal_type_name);
        dest.writeString(trans_type);
        dest.writeString(trans_type_name);
        dest.writeString(up_approval_date);
        dest.writeString(up_user_id);
        dest.writeString(weight_method);
        dest.writeString(weight_method_name);
        // writeTypedList writes the list size, or -1 for a null list, and then each element
        // through its own writeToParcel. A list of two rows becomes the count 2 followed by two
        // flattened rows. Each row is preceded by a marker, so a null element comes back as null.
        dest.writeTypedList(zixiang1);
        dest.writeTypedList(zixiang2);
        dest.writeTypedList(zixiang3);
    }

    /**
     * Returns 0 because no field holds a file descriptor. Every value is either a String or a list
     * of Parcelable rows.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR when it unparcels a ContractStandardBean. It
     * must stay public, static and named exactly this way.
     */
    public static final Creator<ContractStandardBean> CREATOR = new Creator<ContractStandardBean>() {
        @Override
        public ContractStandardBean createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which consumes exactly the values
            // writeToParcel produced. The Parcel cursor is left just past this object, so any data
            // written after it can still be read.
            return new ContractStandardBean(in);
        }

        @Override
        public ContractStandardBean[] newArray(int size) {
            return new ContractStandardBean[size];
        }
    };

    /**
     * From here on, each getter and setter reads or assigns a field directly, with no trimming,
     * defaults or validation. A null or empty value set here is exactly what writeToParcel later
     * sends.
     */
    public String getAgree_pay_date() {
        return agree_pay_date;
    }

    public void setAgree_pay_date(String agree_pay_date) {
        this.agree_pay_date = agree_pay_date;
    }

    public String getApply_type() {
        return apply_type;
    }

    public void setApply_type(String apply_type) {
        this.apply_type = apply_type;
    }

    public String getBackpay_date() {
        return backpay_date;
    }

    public void setBackpay_date(String backpay_date) {
        this.backpay_date = backpay_date;
    }

    public String getBusiness_type() {
        return business_type;
    }

    public void setBusiness_type(String business_type) {
        this.business_type = business_type;
    }

    public String getBusiness_type_name() {
        return business_type_name;
    }

    public void setBusiness_type_name(String business_type_name) {
        this.business_type_name = business_type_name;
    }

    public String getC_bank_acct_num() {
        return c_bank_acct_num;
    }

    public void setC_bank_acct_num(String c_bank_acct_num) {
        this.c_bank_acct_num = c_bank_acct_num;
    }

    public String getC_bank_name() {
        return c_bank_name;
    }

    public void setC_bank_name(String c_bank_name) {
        this.c_bank_name = c_bank_name;
    }

    public String getC_contact_person() {
        return c_contact_person;
    }

    public void setC_contact_person(String c_contact_person) {
        this.c_contact_person = c_contact_person;
    }

    public String getC_contact_tele() {
        return c_contact_tele;
    }

    public void setC_contact_tele(String c_contact_tele) {
        this.c_contact_tele = c_contact_tele;
    }

    public String getC_fax_num() {
        return c_fax_num;
    }

    public void setC_fax_num(String c_fax_num) {
        this.c_fax_num = c_fax_num;
    }

    public String getC_reg_addr() {
        return c_reg_addr;
    }

    public void setC_reg_addr(String c_reg_addr) {
        this.c_reg_addr = c_reg_addr;
    }

    public String getC_tax_num() {
        return c_tax_num;
    }

    public void setC_tax_num(String c_tax_num) {
        this.c_tax_num = c_tax_num;
    }

    /**
     * Returned as text, not a boolean. This class does not decide which values mean that an
     * operation is allowed.
     */
    public String getCan_operate() {
        return can_operate;
    }

    public void setCan_operate(String can_operate) {
        this.can_operate = can_operate;
    }

    public String getConsignee_addr() {
        return consignee_addr;
    }

    public void setConsignee_addr(String consignee_addr) {
        this.consignee_addr = consignee_addr;
    }

    public String getConsignee_respnder() {
        return consignee_respnder;
    }

    public void setConsignee_respnder(String consignee_respnder) {
        this.consignee_respnder = consignee_respnder;
    }

    public String getConsignee_tel() {
        return consignee_tel;
    }

    public void setConsignee_tel(String consignee_tel) {
        this.consignee_tel = consignee_tel;
    }

    public String getContract_type() {
        return contract_type;
    }

    public void setContract_type(String contract_type) {
        this.contract_type = contract_type;
    }

    public String getContract_type_name() {
        return contract_type_name;
    }

    public void setContract_type_name(String contract_type_name) {
        this.contract_type_name = contract_type_name;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getCreate_name() {
        return create_name;
    }

    public void setCreate_name(String create_name) {
        this.create_name = create_name;
    }

    public String getCreate_person() {
        return create_person;
    }

    public void setCreate_person(String create_person) {
        this.create_person = create_person;
    }

    public String getCust_name() {
        return cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    /**
     * Returned as stored. Together with agree_pay_date it forms a date pair that this class never
     * orders or compares.
     */
    public String getEnd_pay_date() {
        return end_pay_date;
    }

    public void setEnd_pay_date(String end_pay_date) {
        this.end_pay_date = end_pay_date;
    }

    public String getFifth_interest_date() {
        return fifth_interest_date;
    }

    public void setFifth_interest_date(String fifth_interest_date) {
        this.fifth_interest_date = fifth_interest_date;
    }

    public String getFifth_interest_rate() {
        return fifth_interest_rate;
    }

    public void setFifth_interest_rate(String fifth_interest_rate) {
        this.fifth_interest_rate = fifth_interest_rate;
    }

    public String getFourth_interest_date() {
        return fourth_interest_date;
    }

    public void setFourth_interest_date(String fourth_interest_date) {
        this.fourth_interest_date = fourth_interest_date;
    }

    public String getFourth_interest_rate() {
        return fourth_interest_rate;
    }

    public void setFourth_interest_rate(String fourth_interest_rate) {
        this.fourth_interest_rate = fourth_interest_rate;
    }

    public String getFuture_status() {
        return future_status;
    }

    public void setFuture_status(String future_status) {
        this.future_status = future_status;
    }

    public String getInterest_base_date() {
        return interest_base_date;
    }

    public void setInterest_base_date(String interest_base_date) {
        this.interest_base_date = interest_base_date;
    }

    /**
     * Returns the rate string unchanged. Any arithmetic needs parsing first, and the caller must
     * allow for null or non-numeric text.
     */
    public String getInterest_rate() {
        return interest_rate;
    }

    public void setInterest_rate(String interest_rate) {
        this.interest_rate = interest_rate;
    }

    public String getInvoice_date() {
        return invoice_date;
    }

    public void setInvoice_date(String invoice_date) {
        this.invoice_date = invoice_date;
    }

    public String getLast_pay_date() {
        return last_pay_date;
    }

    public void setLast_pay_date(String last_pay_date) {
        this.last_pay_date = last_pay_date;
    }

    public String getModi_date() {
        return modi_date;
    }

    public void setModi_date(String modi_date) {
        this.modi_date = modi_date;
    }

    public String getModi_name() {
        return modi_name;
    }

    public void setModi_name(String modi_name) {
        this.modi_name = modi_name;
    }

    public String getModi_person() {
        return modi_person;
    }

    public void setModi_person(String modi_person) {
        this.modi_person = modi_person;
    }

    public String getNext_status() {
        return next_status;
    }

    public void setNext_status(String next_status) {
        this.next_status = next_status;
    }

    public String getOperation_stanard() {
        return operation_stanard;
    }

    public void setOperation_stanard(String operation_stanard) {
        this.operation_stanard = operation_stanard;
    }

    public String getOperation_stanard_name() {
        return operation_stanard_name;
    }

    public void setOperation_stanard_name(String operation_stanard_name) {
        this.operation_stanard_name = operation_stanard_name;
    }

    public String getOut_price() {
        return out_price;
    }

    public void setOut_price(String out_price) {
        this.out_price = out_price;
    }

    public String getOver_rate() {
        return over_rate;
    }

    public void setOver_rate(String over_rate) {
        this.over_rate = over_rate;
    }

    public String getOverdue_accrual() {
        return overdue_accrual;
    }

    public void setOverdue_accrual(String overdue_accrual) {
        this.overdue_accrual = overdue_accrual;
    }

    public String getP_bank_acct_num() {
        return p_bank_acct_num;
    }

    public void setP_bank_acct_num(String p_bank_acct_num) {
        this.p_bank_acct_num = p_bank_acct_num;
    }

    public String getP_bank_name() {
        return p_bank_name;
    }

    public void setP_bank_name(String p_bank_name) {
        this.p_bank_name = p_bank_name;
    }

    public String getP_contact_person() {
        return p_contact_person;
    }

    public void setP_contact_person(String p_contact_person) {
        this.p_contact_person = p_contact_person;
    }

    public String getP_contact_tele() {
        return p_contact_tele;
    }

    public void setP_contact_tele(String p_contact_tele) {
        this.p_contact_tele = p_contact_tele;
    }

    public String getP_fax_num() {
        return p_fax_num;
    }

    public void setP_fax_num(String p_fax_num) {
        this.p_fax_num = p_fax_num;
    }

    public String getP_reg_addr() {
        return p_reg_addr;
    }

    public void setP_reg_addr(String p_reg_addr) {
        this.p_reg_addr = p_reg_addr;
    }

    public String getPay_style() {
        return pay_style;
    }

    public void setPay_style(String pay_style) {
        this.pay_style = pay_style;
    }

    public String getPay_style_name() {
        return pay_style_name;
    }

    public void setPay_style_name(String pay_style_name) {
        this.pay_style_name = pay_style_name;
    }

    public String getPeriod_num() {
        return period_num;
    }

    public void setPeriod_num(String period_num) {
        this.period_num = period_num;
    }

    public String getProcess_request() {
        return process_request;
    }

    public void setProcess_request(String process_request) {
        this.process_request = process_request;
    }

    public String getProducing_area_code() {
        return producing_area_code;
    }

    public void setProducing_area_code(String producing_area_code) {
        this.producing_area_code = producing_area_code;
    }

    public String getProducing_area_name() {
        return producing_area_name;
    }

    public void setProducing_area_name(String producing_area_name) {
        this.producing_area_name = producing_area_name;
    }

    public String getProvider_id() {
        return provider_id;
    }

    public void setProvider_id(String provider_id) {
        this.provider_id = provider_id;
    }

    public String getProvider_name() {
        return provider_name;
    }

    public void setProvider_name(String provider_name) {
        this.provider_name = provider_name;
    }

    public String getRefuse_status() {
        return refuse_status;
    }

    public void setRefuse_status(String refuse_status) {
        this.refuse_status = refuse_status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReverse_accrual() {
        return reverse_accrual;
    }

    public void setReverse_accrual(String reverse_accrual) {
        this.reverse_accrual = reverse_accrual;
    }

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getSettle_type() {
        return settle_type;
    }

    public void setSettle_type(String settle_type) {
        this.settle_type = settle_type;
    }

    public String getSettle_type_name() {
        return settle_type_name;
    }

    public void setSettle_type_name(String settle_type_name) {
        this.settle_type_name = settle_type_name;
    }

    /**
     * The value is only carried here. This class has no equals or hashCode, so two beans with the
     * same standard_id are still different objects to collections.
     */
    public String getStandard_id() {
        return standard_id;
    }

    public void setStandard_id(String standard_id) {
        this.standard_id = standard_id;
    }

    /**
     * status and status_name are set separately, so nothing here keeps a code and its display name
     * in step.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getStorege_price() {
        return storege_price;
    }

    public void setStorege_price(String storege_price) {
        this.storege_price = storege_price;
    }

    public String getSubmit_date() {
        return submit_date;
    }

    public void setSubmit_date(String submit_date) {
        this.submit_date = submit_date;
    }

    public String getSubmit_name() {
        return submit_name;
    }

    public void setSubmit_name(String submit_name) {
        this.submit_name = submit_name;
    }

    public String getSubmit_person() {
        return submit_person;
    }

    public void setSubmit_person(String submit_person) {
        this.submit_person = submit_person;
    }

    public String getTail_deal_type() {
        return tail_deal_type;
    }

    public void setTail_deal_type(String tail_deal_type) {
        this.tail_deal_type = tail_deal_type;
    }

    public String getTail_deal_type_name() {
        return tail_deal_type_name;
    }

    public void setTail_deal_type_name(String tail_deal_type_name) {
        this.tail_deal_type_name = tail_deal_type_name;
    }

    public String getTrans_type() {
        return trans_type;
    }

    public void setTrans_type(String trans_type) {
        this.trans_type = trans_type;
    }

    public String getTrans_type_name() {
        return trans_type_name;
    }

    public void setTrans_type_name(String trans_type_name) {
        this.trans_type_name = trans_type_name;
    }

    public String getUp_approval_date() {
        return up_approval_date;
    }

    public void setUp_approval_date(String up_approval_date) {
        this.up_approval_date = up_approval_date;
    }

    public String getUp_user_id() {
        return up_user_id;
    }

    public void setUp_user_id(String up_user_id) {
        this.up_user_id = up_user_id;
    }

    public String getWeight_method() {
        return weight_method;
    }

    public void setWeight_method(String weight_method) {
        this.weight_method = weight_method;
    }

    public String getWeight_method_name() {
        return weight_method_name;
    }

    public void setWeight_method_name(String weight_method_name) {
        this.weight_method_name = weight_method_name;
    }

    /**
     * Returns the list object itself, not a copy. Adding or removing rows through the result
     * changes this bean and what the next writeToParcel sends.
     */
    public List<ContractStanardZixiang> getZixiang1() {
        return zixiang1;
    }

    /**
     * Stores the given reference as is. Null is allowed and is carried through parceling as null,
     * not as an empty list.
     */
    public void setZixiang1(List<ContractStanardZixiang> zixiang1) {
        this.zixiang1 = zixiang1;
    }

    /**
     * The same sharing applies as for zixiang1: changes made through the returned list also change
     * this bean.
     */
    public List<ContractWZixiang2> getZixiang2() {
        return zixiang2;
    }

    public void setZixiang2(List<ContractWZixiang2> zixiang2) {
        this.zixiang2 = zixiang2;
    }

    /**
     * After unparceling, this list is an ArrayList built by createTypedArrayList, whatever List
     * type was set before writing.
     */
    public List<ContractWZixiang3> getZixiang3() {
        return zixiang3;
    }

    /**
     * Replaces the reference with no copy. Later changes the caller makes to the passed list are
     * visible through getZixiang3 and are included when the bean is parceled.
     */
    public void setZixiang3(List<ContractWZixiang3> zixiang3) {
        this.zixiang3 = zixiang3;
    }
}
