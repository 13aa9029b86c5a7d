/*
 * Holds one contract policy record as a flat set of text fields plus two boolean flags, and lets
 * Android carry it between components inside a Parcel. writeToParcel flattens the 155 string
 * fields and then the two flags into the Parcel in one fixed order. The Parcel constructor,
 * reached through CREATOR, reads them back in exactly that order to rebuild an object with the
 * same values. All other methods are plain getters and setters that store and return values
 * without conversion or checks. The parcel carries no field names, so the matching write and read
 * order is the only thing tying the two sides together.
 */
package com.renrirex.commerceonline.ContractPolicy.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Every field is a String except ischecked and isshow. Numbers, rates, dates and codes therefore
 * all travel as text, and nothing in the class parses, trims or validates them. Equality and
 * hashing are inherited from Object, so two beans with identical field values are still distinct
 * keys in a set or map. The only declared constructor takes a Parcel, so Java generates no
 * no-argument constructor for this class.
 */
public class ContractPolicyBean implements Parcelable {
    /**
     * The fields from here down to yx_appr_reason are declared in alphabetical order, and the
     * parcel methods visit them alphabetically too. The separately declared agent, d_agent and
     * straight fields are slotted into their alphabetical places among them. Any of these fields
     * may be null, because nothing initialises them. A null written with writeString comes back as
     * null from readString, so null survives a parcel round trip and callers must allow for it.
     */
    private String advance_order;
    private String advance_order_amount;
    private String advance_order_per;
    /**
     * The value is kept as text, so ordering levels by comparing strings gives text order rather
     * than numeric order. For example, "10" sorts before "9".
     */
    private String appr_level;
    private String big_prefer;
    private String big_prefer_amount;
    private String burrs_prefer;
    private String burrs_prefer_amount;
    private String can_operate;
    private String company_self_amount;
    private String company_self_num;
    private String cont_dpst_per;
    private String create_date;
    private String cus_agent;
    private String cus_num;
    private String customer_id;
    private String customer_name;
    private String customer_provider_id;
    /**
     * The deal_ fields form four pairs of person and person_name, with the prefixes fg, gs, yw and
     * yx. Each pair is two independent strings, and nothing keeps a name in step with its person
     * value. Together they fill parcel string slots 23 to 30.
     */
    private String deal_fg_appr_person;
    private String deal_fg_appr_person_name;
    private String deal_gs_appr_person;
    private String deal_gs_appr_person_name;
    private String deal_yw_appr_person;
    private String deal_yw_appr_person_name;
    private String deal_yx_appr_person;
    private String deal_yx_appr_person_name;
    private String delivery_date;
    private String discount_rate;
    private String effective_date;
    private String end_order_id;
    private String end_order_name;
    private String end_pay_date;
    private String enjoy_fill;
    private String enjoy_fill_amount;
    private String enjoy_fill_per;
    private String fix_acent_amount;
    private String future_status;
    /**
     * The gd_appr_ group has five fields: date, flag, person, person_name and reason. The jl_,
     * ld_, yw_ and yx_ groups below repeat the same five-field shape. This group fills parcel
     * slots 42 to 46.
     */
    private String gd_appr_date;
    private String gd_appr_flag;
    private String gd_appr_person;
    private String gd_appr_person_name;
    private String gd_appr_reason;
    private String interest_base_date;
    /**
     * The jl_appr_ group follows the same five-field shape and fills parcel slots 48 to 52, just
     * after interest_base_date in slot 47.
     */
    private String jl_appr_date;
    private String jl_appr_flag;
    private String jl_appr_person;
    private String jl_appr_person_name;
    private String jl_appr_reason;
    private String last_pay_date;
    /**
     * The ld_appr_ group fills parcel slots 54 to 58, just after last_pay_date in slot 53.
     */
    private String ld_appr_date;
    private String ld_appr_flag;
    private String ld_appr_person;
    private String ld_appr_person_name;
    private String ld_appr_reason;
    private String line;
    private String line_name;
    private String margin_amount;
    private String modi_date;
    private String modi_person;
    private String modi_person_name;
    private String next_status;
    private String order_id;
    private String order_name;
    private String org_name;
    private String org_no;
    private String other_pricing2;
    private String other_pricing2_flag;
    private String overdue_date;
    private String overdue_rate;
    private String p_consignee_id;
    private String p_consignee_name;
    private String p_product_name;
    private String p_product_num;
    private String pack_prefer;
    private String pack_prefer_amount;
    private String pay_style;
    private String pay_style_name;
    private String pay_type;
    private String pay_type_name;
    private String piece_price_rate;
    private String points_price;
    private String policy_id;
    private String policy_type;
    private String policy_type_name;
    /**
     * prefer1 to prefer6 each pair with an _amount field. They occupy parcel slots 89 to 100 in
     * the order prefer1, prefer1_amount, prefer2 and so on. The class never sums the amounts into
     * sum_prefer_amount, which is stored on its own.
     */
    private String prefer1;
    private String prefer1_amount;
    private String prefer2;
    private String prefer2_amount;
    private String prefer3;
    private String prefer3_amount;
    private String prefer4;
    private String prefer4_amount;
    private String prefer5;
    private String prefer5_amount;
    private String prefer6;
    private String prefer6_amount;
    private String price_rate;
    private String prod_type_desc;
    private String product_type_id;
    private String refuse_status;
    private String remark;
    private String reverse_accrual;
    private String reverse_accrual2;
    private String sale_price_add;
    private String sales_type;
    private String sales_type_desc;
    private String seg_no;
    private String shares_patch;
    private String shares_patch_per;
    private String shopsign;
    private String status;
    private String status_name;
    private String submit_date;
    private String submit_person;
    private String submit_person_name;
    private String sum_prefer_amount;
    private String trans_line_name;
    private String trans_line_no;
    private String transportation_amount;
    private String unsubmit_date;
    private String unsubmit_person;
    private String unsubmit_person_name;
    private String unsubmit_reason;
    private String up_approval_date;
    private String up_user_id;
    private String up_user_name;
    private String user_id;
    private String user_id_name;
    private String user_seg_no;
    /**
     * The end fields are declared, and parceled, before the start fields because "end" sorts
     * before "start". valid_date_end is slot 138, valid_date_start 139, valid_month_end 140 and
     * valid_month_start 141. Nothing checks that a start precedes its end.
     */
    private String valid_date_end;
    private String valid_date_start;
    private String valid_month_end;
    private String valid_month_start;
    private String var_points_price;
    private String yw_appr_date;
    private String yw_appr_flag;
    private String yw_appr_person;
    /**
     * The yw_appr_ group fills parcel slots 143 to 147, and the yx_appr_ group after it fills
     * slots 148 to 152.
     */
    private String yw_appr_person_name;
    private String yw_appr_reason;
    private String yx_appr_date;
    private String yx_appr_flag;
    private String yx_appr_person;
    private String yx_appr_person_name;
    private String yx_appr_reason;

    /**
     * Declared outside the alphabetical block, but the parcel methods write and read agent_num and
     * agent_prefer in alphabetical position, as string slots 4 and 5, straight after
     * advance_order_per.
     */
    private String agent_num;//代理商数量
    private String agent_prefer;//代理商优惠

    /**
     * These two travel as parcel slots 21 and 22, between customer_provider_id and
     * deal_fg_appr_person, again by alphabetical position rather than declaration order.
     */
    private String d_agent_amount;//直客代理商金额
    private String d_agent_num;//直客代理商数量

    /**
     * These four fill parcel slots 117 to 120, placed after status_name and before submit_date.
     */
    private String straight_agent_amount;//客户直签代理商金额
    private String straight_agent_num;//客户直签代理商数量
    private String straight_num;//直客数量
    private String straight_prefer;//直客及直签代理商优惠

    /**
     * Unlike the groups above, these three are appended after yx_appr_reason. They are the last
     * strings in the parcel, slots 153 to 155, and are followed only by the two flag bytes.
     */
    private String dept_name;//产品线名称
    private String dept_no;//产品线编号
    private String flow_change_flag;//流程配置的标识

    /**
     * Starts false and is carried in the parcel as one byte, the second-to-last value written. It
     * is the only state here besides isshow that is not text.
     */
    private boolean ischecked=false;
    /**
     * Starts false and is parceled as the very last byte. Reading it back treats any nonzero byte
     * as true.
     */
    private boolean isshow=false;
    /**
     * Android locates a Parcelable's factory through a public static field that must be named
     * CREATOR. Renaming or removing it stops the platform from rebuilding this type from a Parcel.
     */
    public static final Creator<ContractPolicyBean> CREATOR = new Creator<ContractPolicyBean>() {
        @Override
        public ContractPolicyBean createFromParcel(Parcel in) {
            // Reads from the parcel's current data position, so the caller must have positioned it
            // at the start of this bean's data. When several beans are packed into one parcel,
            // each call consumes exactly 155 strings and 2 bytes, leaving the position at the next
            // bean.
            return new ContractPolicyBean(in);
        }

        @Override
        public ContractPolicyBean[] newArray(int size) {
            // Returns an array whose every element is null, for the platform to fill when it
            // unparcels an array. A size of 0 gives an empty array, and a negative size throws
            // NegativeArraySizeException.
            return new ContractPolicyBean[size];
        }
    };

    /**
     * Rebuilds a bean by reading 155 strings and then two bytes, in exactly the order
     * writeToParcel emits them. Every value is a string, so a mismatch raises no error and just
     * moves data into the wrong field. If the agent_num read were moved after agent_prefer, a bean
     * written with agent_num "3" and agent_prefer "0.5" would return with the two swapped. Any
     * added, removed or reordered field must be changed here and in writeToParcel together.
     */
    protected ContractPolicyBean(Parcel in) {
        // Slot 1 of 155. The reads follow alphabetical field order up to yx_appr_reason, with the
        // appended strings after it.
        advance_order = in.readString();
        advance_order_amount = in.readString();
        advance_order_per = in.readString();
        // Slots 4 and 5, read between advance_order_per and appr_level, matching their place in
        // writeToParcel rather than their place among the field declarations.
        agent_num=in.readString();
        agent_prefer=in.readString();
        appr_level = in.readString();
        big_prefer = in.readString();
        big_prefer_amount = in.readString();
        burrs_prefer = in.readString();
        burrs_prefer_amount = in.readString();
        can_operate = in.readString();
        company_self_amount = in.readString();
        company_self_num = in.readString();
        cont_dpst_per = in.readString();
        create_date = in.readString();
        cus_agent = in.readString();
        cus_num = in.readString();
        customer_id = in.readString();
        customer_name = in.readString();
        customer_provider_id = in.readString();
        // Slots 21 and 22, read between customer_provider_id and deal_fg_appr_person, as written.
        d_agent_amount=in.readString();
        d_agent_num=in.readString();
        deal_fg_appr_person = in.readString();
        deal_fg_appr_person_name = in.readString();
        deal_gs_appr_person = in.readString();
        deal_gs_appr_person_name = in.readString();
        deal_yw_appr_person = in.readString();
        deal_yw_appr_person_name = in.readString();
        deal_yx_appr_person = in.readString();
        deal_yx_appr_person_name = in.readString();
        delivery_date = in.readString();
        discount_rate = in.readString();
        effective_date = in.readString();
        end_order_id = in.readString();
        end_order_name = in.readString();
        end_pay_date = in.readString();
        enjoy_fill = in.readString();
        enjoy_fill_amount = in.readString();
        enjoy_fill_per = in.readString();
        fix_acent_amount = in.readString();
        future_status = in.readString();
        gd_appr_date = in.readString();
        gd_appr_flag = in.readString();
        gd_appr_person = in.readString();
        gd_appr_person_name = in.readString();
        gd_appr_reason = in.readString();
        interest_base_date = in.readString();
        jl_appr_date = in.readString();
        jl_appr_flag = in.readString();
        jl_appr_person = in.readString();
        jl_appr_person_name = in.readString();
        jl_appr_reason = in.readString();
        last_pay_date = in.readString();
        ld_appr_date = in.readString();
        ld_appr_flag = in.readString();
        ld_appr_person = in.readString();
        ld_appr_person_name = in.readString();
        ld_appr_reason = in.readString();
        line = in.readString();
        line_name = in.readString();
        margin_amount = in.readString();
        modi_date = in.readString();
        modi_person = in.readString();
        modi_person_name = in.readString();
        next_status = in.readString();
        order_id = in.readString();
        order_name = in.readString();
        org_name = in.readString();
        org_no = in.readString();
        other_pricing2 = in.readString();
        other_pricing2_flag = in.readString();
        overdue_date = in.readString();
        overdue_rate = in.readString();
        p_consignee_id = in.readString();
        p_consignee_name = in.readString();
        p_product_name = in.readString();
        p_product_num = in.readString();
        pack_prefer = in.readString();
        pack_prefer_amount = in.readString();
        pay_style = in.readString();
        pay_style_name = in.readString();
        pay_type = in.readString();
        pay_type_name = in.readString();
        piece_price_rate = in.readString();
        points_price = in.readString();
        policy_id = in.readString();
        policy_type = in.readString();
        policy_type_name = in.readString();
        prefer1 = in.readString();
        prefer1_amount = in.readString();
        prefer2 = in.readString();
        prefer2_amount = in.readString();
        prefer3 = in.readString();
        prefer3_amount = in.readString();
        prefer4 = in.readString();
        prefer4_amount = in.readString();
        prefer5 = in.readString();
        prefer5_amount = in.readString();
        prefer6 = in.readString();
        prefer6_amount = in.readString();
        price_rate = in.readString();
        prod_type_desc = in.readString();
        product_type_id = in.readString();
        refuse_status = in.readString();
        remark = in.readString();
        reverse_accrual = in.readString();
        reverse_accrual2 = in.readString();
        sale_price_add = in.readString();
        sales_type = in.readString();
        sales_type_desc = in.readString();
        seg_no = in.readString();
        shares_patch = in.readString();
        shares_patch_per = in.readString();
        shopsign = in.readString();
        status = in.readString();
        status_name = in.readString();
        // Slots 117 to 120, read between status_name and submit_date. Moving these lines alone
        // would shift every later string by up to four places.
        straight_agent_amount=in.readString();
        straight_agent_num=in.readString();
        straight_num=in.readString();
        straight_prefer=in.readString();
        submit_date = in.readString();
        submit_person = in.readString();
        submit_person_name = in.readString();
        sum_prefer_amount = in.readString();
        trans_line_name = in.readString();
        trans_line_no = in.readString();
        transportation_amount = in.readString();
        unsubmit_date = in.readString();
        unsubmit_person = in.readString();
        unsubmit_person_name = in.readString();
        unsubmit_reason = in.readString();
        up_approval_date = in.readString();
        up_user_id = in.readString();
        up_user_name = in.readString();
        user_id = in.readString();
        user_id_name = in.readString();
        user_seg_no = in.readString();
        valid_date_end = in.readString();
        valid_date_start = in.readString();
        valid_month_end = in.readString();
        valid_month_start = in.readString();
        var_points_price = in.readString();
        yw_appr_date = in.readString();
        yw_appr_flag = in.readString();
        yw_appr_person = in.readString();
        yw_appr_person_name = in.readString();
        yw_appr_reason = in.readString();
        yx_appr_date = in.readString();
        yx_appr_flag = in.readString();
        yx_appr_person = in.readString();
        yx_appr_person_name = in.readString();
        yx_appr_reason = in.readString();
        // Slots 153 to 155, the last strings written. Reading them earlier would pull approval
        // values into dept_name, dept_no and flow_change_flag.
        dept_name=in.readString();
        dept_no=in.readString();
        flow_change_flag=in.readString();
        // The flags come after all 155 strings. If a string were added to writeToParcel but not
        // read here, this byte read would land on that string's data instead of the flag.
        ischecked = in.readByte() != 0;
        // Any nonzero byte counts as true. writeToParcel only ever writes 1 for true and 0 for
        // false, so a round trip returns the original value.
        isshow = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Slot 1. Strings follow alphabetical field order until yx_appr_reason, then the three
        // appended strings, then two bytes.
        dest.writeString(advance_order);
        dest.writeString(advance_order_amount);
        dest.writeString(advance_order_per);
        // Slots 4 and 5. The constructor reads them at the same point, which keeps
        // advance_order_per and appr_level in their own fields.
        dest.writeString(agent_num);
        dest.writeString(agent_prefer);
        dest.writeString(appr_level);
        dest.writeString(big_prefer);
        dest.writeString(big_prefer_amount);
        dest.writeString(burrs_prefer);
        dest.writeString(burrs_prefer_amount);
        dest.writeString(can_operate);
        dest.writeString(company_self_amount);
        dest.writeString(company_self_num);
        dest.writeString(cont_dpst_per);
        dest.writeString(create_date);
        dest.writeString(cus_agent);
        dest.writeString(cus_num);
        dest.writeString(customer_id);
        dest.writeString(customer_name);
        dest.writeString(customer_provider_id);
        // Slots 21 and 22, written just before the deal_ pairs in slots 23 to 30.
        dest.writeString(d_agent_amount);
        dest.writeString(d_agent_num);
        dest.writeString(deal_fg_appr_person);
        dest.writeString(deal_fg_appr_person_name);
        dest.writeString(deal_gs_appr_person);
        dest.writeString(deal_gs_appr_person_name);
        dest.writeString(deal_yw_appr_person);
        dest.writeString(deal_yw_appr_person_name);
        dest.writeString(deal_yx_appr_person);
        dest.writeString(deal_yx_appr_person_name);
        dest.writeString(delivery_date);
        dest.writeString(discount_rate);
        dest.writeString(effective_date);
        dest.writeString(end_order_id);
        dest.writeString(end_order_name);
        dest.writeString(end_pay_date);
        dest.writeString(enjoy_fill);
        dest.writeString(enjoy_fill_amount);
        dest.writeString(enjoy_fill_per);
        dest.writeString(fix_acent_amount);
        dest.writeString(future_status);
        dest.writeString(gd_appr_date);
        dest.writeString(gd_appr_flag);
        dest.writeString(gd_appr_person);
        dest.writeString(gd_appr_person_name);
        dest.writeString(gd_appr_reason);
        dest.writeString(interest_base_date);
        dest.writeString(jl_appr_date);
        dest.writeString(jl_appr_flag);
        dest.writeString(jl_appr_person);
        dest.writeString(jl_appr_person_name);
        dest.writeString(jl_appr_reason);
        dest.writeString(last_pay_date);
        dest.writeString(ld_appr_date);
        dest.writeString(ld_appr_flag);
        dest.writeString(ld_appr_person);
        dest.writeString(ld_appr_person_name);
        dest.writeString(ld_appr_reason);
        dest.writeString(line);
        dest.writeString(line_name);
        dest.writeString(margin_amount);
        dest.writeString(modi_date);
        dest.writeString(modi_person);
        dest.writeString(modi_person_name);
        dest.writeString(next_status);
        dest.writeString(order_id);
        dest.writeString(order_name);
        dest.writeString(org_name);
        dest.writeString(org_no);
        dest.writeString(other_pricing2);
        dest.writeString(other_pricing2_flag);
        dest.writeString(overdue_date);
        dest.writeString(overdue_rate);
        dest.writeString(p_consignee_id);
        dest.writeString(p_consignee_name);
        dest.writeString(p_product_name);
        dest.writeString(p_product_num);
        dest.writeString(pack_prefer);
        dest.writeString(pack_prefer_amount);
        dest.writeString(pay_style);
        dest.writeString(pay_style_name);
        dest.writeString(pay_type);
        dest.writeString(pay_type_name);
        dest.writeString(piece_price_rate);
        dest.writeString(points_price);
        dest.writeString(policy_id);
        dest.writeString(policy_type);
        dest.writeString(policy_type_name);
        dest.writeString(prefer1);
        dest.writeString(prefer1_amount);
        dest.writeString(prefer2);
        dest.writeString(prefer2_amount);
        dest.writeString(prefer3);
        dest.writeString(prefer3_amount);
        dest.writeString(prefer4);
        dest.writeString(prefer4_amount);
        dest.writeString(prefer5);
        dest.writeString(prefer5_amount);
        dest.writeString(prefer6);
        dest.writeString(prefer6_amount);
        dest.writeString(price_rate);
        dest.writeString(prod_type_desc);
        dest.writeString(product_type_id);
        dest.writeString(refuse_status);
        dest.writeString(remark);
        dest.writeString(reverse_accrual);
        dest.writeString(reverse_accrual2);
        dest.writeString(sale_price_add);
        dest.writeString(sales_type);
        dest.writeString(sales_type_desc);
        dest.writeString(seg_no);
        dest.writeString(shares_patch);
        dest.writeString(shares_patch_per);
        dest.writeString(shopsign);
        dest.writeString(status);
        dest.writeString(status_name);
        // Slots 117 to 120. Everything from submit_date onward sits four slots later than it would
        // without these fields.
        dest.writeString(straight_agent_amount);
        dest.writeString(straight_agent_num);
        dest.writeString(straight_num);
        dest.writeString(straight_prefer);
        dest.writeString(submit_date);
        dest.writeString(submit_person);
        dest.writeString(submit_person_name);
        dest.writeString(sum_prefer_amount);
        dest.writeString(trans_line_name);
        dest.writeString(trans_line_no);
        dest.writeString(transportation_amount);
        dest.writeString(unsubmit_date);
        dest.writeString(unsubmit_person);
        dest.writeString(unsubmit_person_name);
        dest.writeString(unsubmit_reason);
        dest.writeString(up_approval_date);
        dest.writeString(up_user_id);
        dest.writeString(up_user_name);
        dest.writeString(user_id);
        dest.writeString(user_id_name);
        dest.writeString(user_seg_no);
        dest.writeString(valid_date_end);
        dest.writeString(valid_date_start);
        dest.writeString(valid_month_end);
        dest.writeString(valid_month_start);
        dest.writeString(var_points_price);
        dest.writeString(yw_appr_date);
        dest.writeString(yw_appr_flag);
        dest.writeString(yw_appr_person);
        dest.writeString(yw_appr_person_name);
        dest.writeString(yw_appr_reason);
        dest.writeString(yx_appr_date);
        dest.writeString(yx_appr_flag);
        dest.writeString(yx_appr_person);
        dest.writeString(yx_appr_person_name);
        dest.writeString(yx_appr_reason);
        // The final three strings, slots 153 to 155, followed only by the flag bytes.
        dest.writeString(dept_name);
        dest.writeString(dept_no);
        dest.writeString(flow_change_flag);
        // Booleans become a single byte each, 1 for true and 0 for false. A bean with ischecked
        // true and isshow false ends the parcel with the bytes 1 then 0.
        dest.writeByte((byte) (ischecked ? 1 : 0));
        // Last value in the parcel. The constructor reads it last, so nothing may be written after
        // it unless a matching read is added after the isshow read.
        dest.writeByte((byte) (isshow ? 1 : 0));
    }

    /**
     * Each getter returns the stored String itself. Strings are immutable, so a caller can change
     * the bean's state only through the matching setter.
     */
    public String getAdvance_order() {
        return advance_order;
    }

    /**
     * Each setter accepts any value, including null or an empty string, and replaces the field
     * immediately. The new value reaches a parcel only on the next writeToParcel call. A bean
     * already rebuilt from an earlier parcel is a separate object and keeps the old value.
     */
    public void setAdvance_order(String advance_order) {
        this.advance_order = advance_order;
    }

    public String getAdvance_order_amount() {
        return advance_order_amount;
    }

    public void setAdvance_order_amount(String advance_order_amount) {
        this.advance_order_amount = advance_order_amount;
    }

    public String getAdvance_order_per() {
        return advance_order_per;
    }

    public void setAdvance_order_per(String advance_order_per) {
        this.advance_order_per = advance_order_per;
    }

    public String getAppr_level() {
        return appr_level;
    }

    public void setAppr_level(String appr_level) {
        this.appr_level = appr_level;
    }

    public String getBig_prefer() {
        return big_prefer;
    }

    public void setBig_prefer(String big_prefer) {
        this.big_prefer = big_prefer;
    }

    public String getBig_prefer_amount() {
        return big_prefer_amount;
    }

    public void setBig_prefer_amount(String big_prefer_amount) {
        this.big_prefer_amount = big_prefer_amount;
    }

    /**
     * The burrs_prefer value and its amount are two separate strings, so setting one leaves the
     * other unchanged.
     */
    public String getBurrs_prefer() {
        return burrs_prefer;
    }

    public void setBurrs_prefer(String burrs_prefer) {
        this.burrs_prefer = burrs_prefer;
    }

    public String getBurrs_prefer_amount() {
        return burrs_prefer_amount;
    }

    public void setBurrs_prefer_amount(String burrs_prefer_amount) {
        this.burrs_prefer_amount = burrs_prefer_amount;
    }

    public String getCan_operate() {
        return can_operate;
    }

    public void setCan_operate(String can_operate) {
        this.can_operate = can_operate;
    }

    /**
     * The amount and the count are independent strings, and the class derives neither from the
     * other.
     */
    public String getCompany_self_amount() {
        return company_self_amount;
    }

    public void setCompany_self_amount(String company_self_amount) {
        this.company_self_amount = company_self_amount;
    }

    public String getCompany_self_num() {
        return company_self_num;
    }

    public void setCompany_self_num(String company_self_num) {
        this.company_self_num = company_self_num;
    }

    public String getCont_dpst_per() {
        return cont_dpst_per;
    }

    public void setCont_dpst_per(String cont_dpst_per) {
        this.cont_dpst_per = cont_dpst_per;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getCus_agent() {
        return cus_agent;
    }

    public void setCus_agent(String cus_agent) {
        this.cus_agent = cus_agent;
    }

    public String getCus_num() {
        return cus_num;
    }

    public void setCus_num(String cus_num) {
        this.cus_num = cus_num;
    }

    /**
     * customer_id and customer_name are stored separately, so updating the id does not refresh the
     * name. The same holds for every id and _name pair in this class.
     */
    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCustomer_provider_id() {
        return customer_provider_id;
    }

    public void setCustomer_provider_id(String customer_provider_id) {
        this.customer_provider_id = customer_provider_id;
    }

    /**
     * Returns slot 23, the first of the four deal_ person pairs.
     */
    public String getDeal_fg_appr_person() {
        return deal_fg_appr_person;
    }

    public void setDeal_fg_appr_person(String deal_fg_appr_person) {
        this.deal_fg_appr_person = deal_fg_appr_person;
    }

    public String getDeal_fg_appr_person_name() {
        return deal_fg_appr_person_name;
    }

    public void setDeal_fg_appr_person_name(String deal_fg_appr_person_name) {
        this.deal_fg_appr_person_name = deal_fg_appr_person_name;
    }

    public String getDeal_gs_appr_person() {
        return deal_gs_appr_person;
    }

    public void setDeal_gs_appr_person(String deal_gs_appr_person) {
        this.deal_gs_appr_person = deal_gs_appr_person;
    }

    public String getDeal_gs_appr_person_name() {
        return deal_gs_appr_person_name;
    }

    public void setDeal_gs_appr_person_name(String deal_gs_appr_person_name) {
        this.deal_gs_appr_person_name = deal_gs_appr_person_name;
    }

    public String getDeal_yw_appr_person() {
        return deal_yw_appr_person;
    }

    public void setDeal_yw_appr_person(String deal_yw_appr_person) {
        this.deal_yw_appr_person = deal_yw_appr_person;
    }

    public String getDeal_yw_appr_person_name() {
        return deal_yw_appr_person_name;
    }

    public void setDeal_yw_appr_person_name(String deal_yw_appr_person_name) {
        this.deal_yw_appr_person_name = deal_yw_appr_person_name;
    }

    public String getDeal_yx_appr_person() {
        return deal_yx_appr_person;
    }

    public void setDeal_yx_appr_person(String deal_yx_appr_person) {
        this.deal_yx_appr_person = deal_yx_appr_person;
    }

    public String getDeal_yx_appr_person_name() {
        return deal_yx_appr_person_name;
    }

    public void setDeal_yx_appr_person_name(String deal_yx_appr_person_name) {
        this.deal_yx_appr_person_name = deal_yx_appr_person_name;
    }

    public String getDelivery_date() {
        return delivery_date;
    }

    public void setDelivery_date(String delivery_date) {
        this.delivery_date = delivery_date;
    }

    public String getDiscount_rate() {
        return discount_rate;
    }

    public void setDiscount_rate(String discount_rate) {
        this.discount_rate = discount_rate;
    }

    /**
     * Dates are plain text here, so comparing two of them with compareTo gives string order. That
     * matches date order only when every value uses one fixed-width format.
     */
    public String getEffective_date() {
        return effective_date;
    }

    public void setEffective_date(String effective_date) {
        this.effective_date = effective_date;
    }

    public String getEnd_order_id() {
        return end_order_id;
    }

    public void setEnd_order_id(String end_order_id) {
        this.end_order_id = end_order_id;
    }

    public String getEnd_order_name() {
        return end_order_name;
    }

    public void setEnd_order_name(String end_order_name) {
        this.end_order_name = end_order_name;
    }

    public String getEnd_pay_date() {
        return end_pay_date;
    }

    public void setEnd_pay_date(String end_pay_date) {
        this.end_pay_date = end_pay_date;
    }

    public String getEnjoy_fill() {
        return enjoy_fill;
    }

    public void setEnjoy_fill(String enjoy_fill) {
        this.enjoy_fill = enjoy_fill;
    }

    public String getEnjoy_fill_amount() {
        return enjoy_fill_amount;
    }

    public void setEnjoy_fill_amount(String enjoy_fill_amount) {
        this.enjoy_fill_amount = enjoy_fill_amount;
    }

    public String getEnjoy_fill_per() {
        return enjoy_fill_per;
    }

    public void setEnjoy_fill_per(String enjoy_fill_per) {
        this.enjoy_fill_per = enjoy_fill_per;
    }

    public String getFix_acent_amount() {
        return fix_acent_amount;
    }

    public void setFix_acent_amount(String fix_acent_amount) {
        this.fix_acent_amount = fix_acent_amount;
    }

    public String getFuture_status() {
        return future_status;
    }

    public void setFuture_status(String future_status) {
        this.future_status = future_status;
    }

    /**
     * Returns slot 42, the first of the five gd_appr_ fields. The date, flag, person, person_name
     * and reason are set and read independently.
     */
    public String getGd_appr_date() {
        return gd_appr_date;
    }

    public void setGd_appr_date(String gd_appr_date) {
        this.gd_appr_date = gd_appr_date;
    }

    public String getGd_appr_flag() {
        return gd_appr_flag;
    }

    public void setGd_appr_flag(String gd_appr_flag) {
        this.gd_appr_flag = gd_appr_flag;
    }

    public String getGd_appr_person() {
        return gd_appr_person;
    }

    public void setGd_appr_person(String gd_appr_person) {
        this.gd_appr_person = gd_appr_person;
    }

    public String getGd_appr_person_name() {
        return gd_appr_person_name;
    }

    public void setGd_appr_person_name(String gd_appr_person_name) {
        this.gd_appr_person_name = gd_appr_person_name;
    }

    public String getGd_appr_reason() {
        return gd_appr_reason;
    }

    public void setGd_appr_reason(String gd_appr_reason) {
        this.gd_appr_reason = gd_appr_reason;
    }

    public String getInterest_base_date() {
        return interest_base_date;
    }

    public void setInterest_base_date(String interest_base_date) {
        this.interest_base_date = interest_base_date;
    }

    /**
     * Returns slot 48. The jl_appr_ getters and setters below follow the same pattern as the
     * gd_appr_ group.
     */
    public String getJl_appr_date() {
        return jl_appr_date;
    }

    public void setJl_appr_date(String jl_appr_date) {
        this.jl_appr_date = jl_appr_date;
    }

    public String getJl_appr_flag() {
        return jl_appr_flag;
    }

    public void setJl_appr_flag(String jl_appr_flag) {
        this.jl_appr_flag = jl_appr_flag;
    }

    public String getJl_appr_person() {
        return jl_appr_person;
    }

    public void setJl_appr_person(String jl_appr_person) {
        this.jl_appr_person = jl_appr_person;
    }

    public String getJl_appr_person_name() {
        return jl_appr_person_name;
    }

    public void setJl_appr_person_name(String jl_appr_person_name) {
        this.jl_appr_person_name = jl_appr_person_name;
    }

    public String getJl_appr_reason() {
        return jl_appr_reason;
    }

    public void setJl_appr_reason(String jl_appr_reason) {
        this.jl_appr_reason = jl_appr_reason;
    }

    public String getLast_pay_date() {
        return last_pay_date;
    }

    public void setLast_pay_date(String last_pay_date) {
        this.last_pay_date = last_pay_date;
    }

    /**
     * Returns slot 54, the first of the ld_appr_ group.
     */
    public String getLd_appr_date() {
        return ld_appr_date;
    }

    public void setLd_appr_date(String ld_appr_date) {
        this.ld_appr_date = ld_appr_date;
    }

    public String getLd_appr_flag() {
        return ld_appr_flag;
    }

    public void setLd_appr_flag(String ld_appr_flag) {
        this.ld_appr_flag = ld_appr_flag;
    }

    public String getLd_appr_person() {
        return ld_appr_person;
    }

    public void setLd_appr_person(String ld_appr_person) {
        this.ld_appr_person = ld_appr_person;
    }

    public String getLd_appr_person_name() {
        return ld_appr_person_name;
    }

    public void setLd_appr_person_name(String ld_appr_person_name) {
        this.ld_appr_person_name = ld_appr_person_name;
    }

    public String getLd_appr_reason() {
        return ld_appr_reason;
    }

    public void setLd_appr_reason(String ld_appr_reason) {
        this.ld_appr_reason = ld_appr_reason;
    }

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public String getLine_name() {
        return line_name;
    }

    public void setLine_name(String line_name) {
        this.line_name = line_name;
    }

    /**
     * Amounts come back exactly as set. "100" and "100.00" are different strings to equals even
     * though they name the same number, so compare amounts only after parsing them.
     */
    public String getMargin_amount() {
        return margin_amount;
    }

    public void setMargin_amount(String margin_amount) {
        this.margin_amount = margin_amount;
    }

    public String getModi_date() {
        return modi_date;
    }

    public void setModi_date(String modi_date) {
        this.modi_date = modi_date;
    }

    public String getModi_person() {
        return modi_person;
    }

    public void setModi_person(String modi_person) {
        this.modi_person = modi_person;
    }

    public String getModi_person_name() {
        return modi_person_name;
    }

    public void setModi_person_name(String modi_person_name) {
        this.modi_person_name = modi_person_name;
    }

    public String getNext_status() {
        return next_status;
    }

    public void setNext_status(String next_status) {
        this.next_status = next_status;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getOrder_name() {
        return order_name;
    }

    public void setOrder_name(String order_name) {
        this.order_name = order_name;
    }

    public String getOrg_name() {
        return org_name;
    }

    public void setOrg_name(String org_name) {
        this.org_name = org_name;
    }

    public String getOrg_no() {
        return org_no;
    }

    public void setOrg_no(String org_no) {
        this.org_no = org_no;
    }

    public String getOther_pricing2() {
        return other_pricing2;
    }

    public void setOther_pricing2(String other_pricing2) {
        this.other_pricing2 = other_pricing2;
    }

    public String getOther_pricing2_flag() {
        return other_pricing2_flag;
    }

    public void setOther_pricing2_flag(String other_pricing2_flag) {
        this.other_pricing2_flag = other_pricing2_flag;
    }

    public String getOverdue_date() {
        return overdue_date;
    }

    public void setOverdue_date(String overdue_date) {
        this.overdue_date = overdue_date;
    }

    public String getOverdue_rate() {
        return overdue_rate;
    }

    public void setOverdue_rate(String overdue_rate) {
        this.overdue_rate = overdue_rate;
    }

    public String getP_consignee_id() {
        return p_consignee_id;
    }

    public void setP_consignee_id(String p_consignee_id) {
        this.p_consignee_id = p_consignee_id;
    }

    public String getP_consignee_name() {
        return p_consignee_name;
    }

    public void setP_consignee_name(String p_consignee_name) {
        this.p_consignee_name = p_consignee_name;
    }

    public String getP_product_name() {
        return p_product_name;
    }

    public void setP_product_name(String p_product_name) {
        this.p_product_name = p_product_name;
    }

    public String getP_product_num() {
        return p_product_num;
    }

    public void setP_product_num(String p_product_num) {
        this.p_product_num = p_product_num;
    }

    public String getPack_prefer() {
        return pack_prefer;
    }

    public void setPack_prefer(String pack_prefer) {
        this.pack_prefer = pack_prefer;
    }

    public String getPack_prefer_amount() {
        return pack_prefer_amount;
    }

    public void setPack_prefer_amount(String pack_prefer_amount) {
        this.pack_prefer_amount = pack_prefer_amount;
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

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getPay_type_name() {
        return pay_type_name;
    }

    public void setPay_type_name(String pay_type_name) {
        this.pay_type_name = pay_type_name;
    }

    public String getPiece_price_rate() {
        return piece_price_rate;
    }

    public void setPiece_price_rate(String piece_price_rate) {
        this.piece_price_rate = piece_price_rate;
    }

    public String getPoints_price() {
        return points_price;
    }

    public void setPoints_price(String points_price) {
        this.points_price = points_price;
    }

    public String getPolicy_id() {
        return policy_id;
    }

    public void setPolicy_id(String policy_id) {
        this.policy_id = policy_id;
    }

    public String getPolicy_type() {
        return policy_type;
    }

    public void setPolicy_type(String policy_type) {
        this.policy_type = policy_type;
    }

    public String getPolicy_type_name() {
        return policy_type_name;
    }

    public void setPolicy_type_name(String policy_type_name) {
        this.policy_type_name = policy_type_name;
    }

    /**
     * Each of prefer1 to prefer6 returns only its own slot. Nothing here adds the six _amount
     * values together or checks them against sum_prefer_amount.
     */
    public String getPrefer1() {
        return prefer1;
    }

    public void setPrefer1(String prefer1) {
        this.prefer1 = prefer1;
    }

    public String getPrefer1_amount() {
        return prefer1_amount;
    }

    public void setPrefer1_amount(String prefer1_amount) {
        this.prefer1_amount = prefer1_amount;
    }

    public String getPrefer2() {
        return prefer2;
    }

    public void setPrefer2(String prefer2) {
        this.prefer2 = prefer2;
    }

    public String getPrefer2_amount() {
        return prefer2_amount;
    }

    public void setPrefer2_amount(String prefer2_amount) {
        this.prefer2_amount = prefer2_amount;
    }

    public String getPrefer3() {
        return prefer3;
    }

    public void setPrefer3(String prefer3) {
        this.prefer3 = prefer3;
    }

    public String getPrefer3_amount() {
        return prefer3_amount;
    }

    public void setPrefer3_amount(String prefer3_amount) {
        this.prefer3_amount = prefer3_amount;
    }

    public String getPrefer4() {
        return prefer4;
    }

    public void setPrefer4(String prefer4) {
        this.prefer4 = prefer4;
    }

    public String getPrefer4_amount() {
        return prefer4_amount;
    }

    public void setPrefer4_amount(String prefer4_amount) {
        this.prefer4_amount = prefer4_amount;
    }

    public String getPrefer5() {
        return prefer5;
    }

    public void setPrefer5(String prefer5) {
        this.prefer5 = prefer5;
    }

    public String getPrefer5_amount() {
        return prefer5_amount;
    }

    public void setPrefer5_amount(String prefer5_amount) {
        this.prefer5_amount = prefer5_amount;
    }

    public String getPrefer6() {
        return prefer6;
    }

    public void setPrefer6(String prefer6) {
        this.prefer6 = prefer6;
    }

    public String getPrefer6_amount() {
        return prefer6_amount;
    }

    public void setPrefer6_amount(String prefer6_amount) {
        this.prefer6_amount = prefer6_amount;
    }

    public String getPrice_rate() {
        return price_rate;
    }

    public void setPrice_rate(String price_rate) {
        this.price_rate = price_rate;
    }

    public String getProd_type_desc() {
        return prod_type_desc;
    }

    public void setProd_type_desc(String prod_type_desc) {
        this.prod_type_desc = prod_type_desc;
    }

    public String getProduct_type_id() {
        return product_type_id;
    }

    public void setProduct_type_id(String product_type_id) {
        this.product_type_id = product_type_id;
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

    public String getReverse_accrual2() {
        return reverse_accrual2;
    }

    public void setReverse_accrual2(String reverse_accrual2) {
        this.reverse_accrual2 = reverse_accrual2;
    }

    public String getSale_price_add() {
        return sale_price_add;
    }

    public void setSale_price_add(String sale_price_add) {
        this.sale_price_add = sale_price_add;
    }

    public String getSales_type() {
        return sales_type;
    }

    public void setSales_type(String sales_type) {
        this.sales_type = sales_type;
    }

    public String getSales_type_desc() {
        return sales_type_desc;
    }

    public void setSales_type_desc(String sales_type_desc) {
        this.sales_type_desc = sales_type_desc;
    }

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getShares_patch() {
        return shares_patch;
    }

    public void setShares_patch(String shares_patch) {
        this.shares_patch = shares_patch;
    }

    public String getShares_patch_per() {
        return shares_patch_per;
    }

    public void setShares_patch_per(String shares_patch_per) {
        this.shares_patch_per = shares_patch_per;
    }

    public String getShopsign() {
        return shopsign;
    }

    public void setShopsign(String shopsign) {
        this.shopsign = shopsign;
    }

    /**
     * status and status_name are held separately, as are next_status, future_status and
     * refuse_status. Setting one leaves the others as they were.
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

    public String getSubmit_date() {
        return submit_date;
    }

    public void setSubmit_date(String submit_date) {
        this.submit_date = submit_date;
    }

    public String getSubmit_person() {
        return submit_person;
    }

    public void setSubmit_person(String submit_person) {
        this.submit_person = submit_person;
    }

    public String getSubmit_person_name() {
        return submit_person_name;
    }

    public void setSubmit_person_name(String submit_person_name) {
        this.submit_person_name = submit_person_name;
    }

    /**
     * Returns slot 124 as stored. It is not computed from the prefer amounts or any other field.
     */
    public String getSum_prefer_amount() {
        return sum_prefer_amount;
    }

    public void setSum_prefer_amount(String sum_prefer_amount) {
        this.sum_prefer_amount = sum_prefer_amount;
    }

    public String getTrans_line_name() {
        return trans_line_name;
    }

    public void setTrans_line_name(String trans_line_name) {
        this.trans_line_name = trans_line_name;
    }

    public String getTrans_line_no() {
        return trans_line_no;
    }

    public void setTrans_line_no(String trans_line_no) {
        this.trans_line_no = trans_line_no;
    }

    public String getTransportation_amount() {
        return transportation_amount;
    }

    public void setTransportation_amount(String transportation_amount) {
        this.transportation_amount = transportation_amount;
    }

    public String getUnsubmit_date() {
        return unsubmit_date;
    }

    public void setUnsubmit_date(String unsubmit_date) {
        this.unsubmit_date = unsubmit_date;
    }

    public String getUnsubmit_person() {
        return unsubmit_person;
    }

    public void setUnsubmit_person(String unsubmit_person) {
        this.unsubmit_person = unsubmit_person;
    }

    public String getUnsubmit_person_name() {
        return unsubmit_person_name;
    }

    public void setUnsubmit_person_name(String unsubmit_person_name) {
        this.unsubmit_person_name = unsubmit_person_name;
    }

    /**
     * The unsubmit_ date, person, person_name and reason are four independent strings in slots 128
     * to 131. Clearing one leaves the rest in place.
     */
    public String getUnsubmit_reason() {
        return unsubmit_reason;
    }

    public void setUnsubmit_reason(String unsubmit_reason) {
        this.unsubmit_reason = unsubmit_reason;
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

    public String getUp_user_name() {
        return up_user_name;
    }

    public void setUp_user_name(String up_user_name) {
        this.up_user_name = up_user_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id_name() {
        return user_id_name;
    }

    public void setUser_id_name(String user_id_name) {
        this.user_id_name = user_id_name;
    }

    public String getUser_seg_no() {
        return user_seg_no;
    }

    public void setUser_seg_no(String user_seg_no) {
        this.user_seg_no = user_seg_no;
    }

    /**
     * The class never compares valid_date_start with valid_date_end, so an end earlier than the
     * start is stored and parceled unchanged.
     */
    public String getValid_date_end() {
        return valid_date_end;
    }

    public void setValid_date_end(String valid_date_end) {
        this.valid_date_end = valid_date_end;
    }

    public String getValid_date_start() {
        return valid_date_start;
    }

    public void setValid_date_start(String valid_date_start) {
        this.valid_date_start = valid_date_start;
    }

    public String getValid_month_end() {
        return valid_month_end;
    }

    public void setValid_month_end(String valid_month_end) {
        this.valid_month_end = valid_month_end;
    }

    public String getValid_month_start() {
        return valid_month_start;
    }

    public void setValid_month_start(String valid_month_start) {
        this.valid_month_start = valid_month_start;
    }

    public String getVar_points_price() {
        return var_points_price;
    }

    public void setVar_points_price(String var_points_price) {
        this.var_points_price = var_points_price;
    }

    /**
     * Returns slot 143, the first of the yw_appr_ group.
     */
    public String getYw_appr_date() {
        return yw_appr_date;
    }

    public void setYw_appr_date(String yw_appr_date) {
        this.yw_appr_date = yw_appr_date;
    }

    public String getYw_appr_flag() {
        return yw_appr_flag;
    }

    public void setYw_appr_flag(String yw_appr_flag) {
        this.yw_appr_flag = yw_appr_flag;
    }

    public String getYw_appr_person() {
        return yw_appr_person;
    }

    public void setYw_appr_person(String yw_appr_person) {
        this.yw_appr_person = yw_appr_person;
    }

    public String getYw_appr_person_name() {
        return yw_appr_person_name;
    }

    public void setYw_appr_person_name(String yw_appr_person_name) {
        this.yw_appr_person_name = yw_appr_person_name;
    }

    public String getYw_appr_reason() {
        return yw_appr_reason;
    }

    public void setYw_appr_reason(String yw_appr_reason) {
        this.yw_appr_reason = yw_appr_reason;
    }

    /**
     * Returns slot 148, the first of the yx_appr_ group. Its reason field, slot 152, is the last
     * of the alphabetically ordered strings.
     */
    public String getYx_appr_date() {
        return yx_appr_date;
    }

    public void setYx_appr_date(String yx_appr_date) {
        this.yx_appr_date = yx_appr_date;
    }

    public String getYx_appr_flag() {
        return yx_appr_flag;
    }

    public void setYx_appr_flag(String yx_appr_flag) {
        this.yx_appr_flag = yx_appr_flag;
    }

    public String getYx_appr_person() {
        return yx_appr_person;
    }

    public void setYx_appr_person(String yx_appr_person) {
        this.yx_appr_person = yx_appr_person;
    }

    public String getYx_appr_person_name() {
        return yx_appr_person_name;
    }

    public void setYx_appr_person_name(String yx_appr_person_name) {
        this.yx_appr_person_name = yx_appr_person_name;
    }

    public String getYx_appr_reason() {
        return yx_appr_reason;
    }

    public void setYx_appr_reason(String yx_appr_reason) {
        this.yx_appr_reason = yx_appr_reason;
    }

    /**
     * Returns the flag carried in the parcel's second-to-last byte. It is false unless a setter or
     * an unparceled true value has changed it.
     */
    public boolean ischecked() {
        return ischecked;
    }

    /**
     * Changes only this object, but the flag is parceled, so a true set here survives a trip
     * through writeToParcel and the Parcel constructor.
     */
    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }

    /**
     * Returns the flag stored in the final parcel byte, false by default.
     */
    public boolean isshow() {
        return isshow;
    }

    /**
     * Like setIschecked, the value is carried through parceling and restored as true or false.
     */
    public void setIsshow(boolean isshow) {
        this.isshow = isshow;
    }

    /**
     * Returns the string carried in parcel slot 4, even though the field is declared near the end
     * of the field list.
     */
    public String getAgent_num() {
        return agent_num;
    }

    public void setAgent_num(String agent_num) {
        this.agent_num = agent_num;
    }

    public String getAgent_prefer() {
        return agent_prefer;
    }

    public void setAgent_prefer(String agent_prefer) {
        this.agent_prefer = agent_prefer;
    }

    /**
     * Returns the value from parcel slot 21. d_agent_num, slot 22, is read and written right after
     * it.
     */
    public String getD_agent_amount() {
        return d_agent_amount;
    }

    public void setD_agent_amount(String d_agent_amount) {
        this.d_agent_amount = d_agent_amount;
    }

    public String getD_agent_num() {
        return d_agent_num;
    }

    public void setD_agent_num(String d_agent_num) {
        this.d_agent_num = d_agent_num;
    }

    /**
     * Returns the value from parcel slot 117, the first of the four straight fields.
     */
    public String getStraight_agent_amount() {
        return straight_agent_amount;
    }

    public void setStraight_agent_amount(String straight_agent_amount) {
        this.straight_agent_amount = straight_agent_amount;
    }

    public String getStraight_agent_num() {
        return straight_agent_num;
    }

    public void setStraight_agent_num(String straight_agent_num) {
        this.straight_agent_num = straight_agent_num;
    }

    public String getStraight_num() {
        return straight_num;
    }

    public void setStraight_num(String straight_num) {
        this.straight_num = straight_num;
    }

    public String getStraight_prefer() {
        return straight_prefer;
    }

    public void setStraight_prefer(String straight_prefer) {
        this.straight_prefer = straight_prefer;
    }

    /**
     * Returns the value from parcel slot 153, the first of the three strings appended after the
     * alphabetical block.
     */
    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getDept_no() {
        return dept_no;
    }

    public void setDept_no(String dept_no) {
        this.dept_no = dept_no;
    }

    /**
     * Returns the last string in the parcel, slot 155, which comes just before the two flag bytes.
     */
    public String getFlow_change_flag() {
        return flow_change_flag;
    }

    /**
     * Stores the value with no check against a list of known flags. Any text, including null, is
     * kept and parceled as given.
     */
    public void setFlow_change_flag(String flow_change_flag) {
        this.flow_change_flag = flow_change_flag;
    }
}
