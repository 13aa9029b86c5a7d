/*
 * Holds one record of 39 text fields plus a local checked flag, and lets Android pass it between
 * components as a Parcelable. Callers fill and read it through plain getters and setters, and
 * nothing is parsed, checked or defaulted except the flag. writeToParcel and the Parcel
 * constructor form a pair that must stay in step: each handles the strings in the same fixed
 * order. CREATOR is how the platform reaches that constructor when it rebuilds instances. The
 * checked flag sits outside that pair, so it lives only in the instance where it was set.
 */
package com.renrirex.commerceonline.advletter.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Implementing Parcelable requires describeContents, writeToParcel and a public static CREATOR
 * field, and all three are defined below.
 */
public class AdvletterSuccessInfo implements Parcelable {

    /**
     * Every field from here to wprovider_name is a String and is null until set. Quantities,
     * weights, dates and counts such as putin_qty, putin_weight, deliver_date and printed_times
     * are kept as text, so any arithmetic or date handling has to parse them outside this class.
     */
    private String advice_name;
    private String advice_num;
    private String advice_num_synergy;
    private String advice_style;
    private String advice_style_name;
    /**
     * Several fields come in pairs such as business_type and business_type_name. The class keeps
     * the two halves independent and never fills one from the other, so a caller that changes one
     * must set the other itself.
     */
    private String business_type;
    private String business_type_name;
    private String consignee_addr;
    private String consignee_id;
    private String consignee_name;
    private String contract_id;
    /**
     * customer_num, contract_id, seg_no, user_id and user_seg_no are identifiers held as plain
     * text with no validation, so callers comparing them must allow for null.
     */
    private String customer_num;
    private String deliver_date;
    private String deliver_type;
    private String deliver_type_name;
    private String fetch_person;
    private String fetch_person_id_card;
    private String fetch_person_mobile;
    private String fetch_person_plate_num;
    private String freight_settle_type;
    private String freight_settle_type_name;
    /**
     * message, message_desc and message_name are stored like every other string; this class gives
     * their values no meaning.
     */
    private String message;
    private String message_desc;
    private String message_name;
    private String out_settle_type;
    private String out_settle_type_name;
    private String printed_times;
    private String proc_code;
    private String proc_code_name;
    private String proc_desc;
    private String putin_qty;
    private String putin_weight;
    private String seg_no;
    private String store_type;
    private String store_type_name;
    private String user_id;
    private String user_seg_no;
    private String vss_batch_id;
    private String wprovider_name;
    /**
     * This is the only non-String field and the only one with an initializer. It is neither
     * written to nor read from the parcel, so an instance rebuilt through CREATOR always starts
     * with false.
     */
    private boolean ischecked= false;

    /**
     * The getters and setters below access the fields directly, with no trimming, copying or null
     * handling. A null passed to a setter is stored and later returned as null.
     */
    public String getAdvice_name() {
        return advice_name;
    }

    public void setAdvice_name(String advice_name) {
        this.advice_name = advice_name;
    }

    public String getAdvice_num() {
        return advice_num;
    }

    public void setAdvice_num(String advice_num) {
        this.advice_num = advice_num;
    }

    public String getAdvice_num_synergy() {
        return advice_num_synergy;
    }

    public void setAdvice_num_synergy(String advice_num_synergy) {
        this.advice_num_synergy = advice_num_synergy;
    }

    public String getAdvice_style() {
        return advice_style;
    }

    public void setAdvice_style(String advice_style) {
        this.advice_style = advice_style;
    }

    public String getAdvice_style_name() {
        return advice_style_name;
    }

    public void setAdvice_style_name(String advice_style_name) {
        this.advice_style_name = advice_style_name;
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

    public String getConsignee_addr() {
        return consignee_addr;
    }

    public void setConsignee_addr(String consignee_addr) {
        this.consignee_addr = consignee_addr;
    }

    public String getConsignee_id() {
        return consignee_id;
    }

    public void setConsignee_id(String consignee_id) {
        this.consignee_id = consignee_id;
    }

    public String getConsignee_name() {
        return consignee_name;
    }

    public void setConsignee_name(String consignee_name) {
        this.consignee_name = consignee_name;
    }

    public String getContract_id() {
        return contract_id;
    }

    public void setContract_id(String contract_id) {
        this.contract_id = contract_id;
    }

    public String getCustomer_num() {
        return customer_num;
    }

    public void setCustomer_num(String customer_num) {
        this.customer_num = customer_num;
    }

    public String getDeliver_date() {
        return deliver_date;
    }

    public void setDeliver_date(String deliver_date) {
        this.deliver_date = deliver_date;
    }

    public String getDeliver_type() {
        return deliver_type;
    }

    public void setDeliver_type(String deliver_type) {
        this.deliver_type = deliver_type;
    }

    public String getDeliver_type_name() {
        return deliver_type_name;
    }

    public void setDeliver_type_name(String deliver_type_name) {
        this.deliver_type_name = deliver_type_name;
    }

    public String getFetch_person() {
        return fetch_person;
    }

    public void setFetch_person(String fetch_person) {
        this.fetch_person = fetch_person;
    }

    public String getFetch_person_id_card() {
        return fetch_person_id_card;
    }

    public void setFetch_person_id_card(String fetch_person_id_card) {
        this.fetch_person_id_card = fetch_person_id_card;
    }

    public String getFetch_person_mobile() {
        return fetch_person_mobile;
    }

    public void setFetch_person_mobile(String fetch_person_mobile) {
        this.fetch_person_mobile = fetch_person_mobile;
    }

    public String getFetch_person_plate_num() {
        return fetch_person_plate_num;
    }

    public void setFetch_person_plate_num(String fetch_person_plate_num) {
        this.fetch_person_plate_num = fetch_person_plate_num;
    }

    public String getFreight_settle_type() {
        return freight_settle_type;
    }

    public void setFreight_settle_type(String freight_settle_type) {
        this.freight_settle_type = freight_settle_type;
    }

    public String getFreight_settle_type_name() {
        return freight_settle_type_name;
    }

    public void setFreight_settle_type_name(String freight_settle_type_name) {
        this.freight_settle_type_name = freight_settle_type_name;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage_desc() {
        return message_desc;
    }

    public void setMessage_desc(String message_desc) {
        this.message_desc = message_desc;
    }

    public String getMessage_name() {
        return message_name;
    }

    public void setMessage_name(String message_name) {
        this.message_name = message_name;
    }

    public String getOut_settle_type() {
        return out_settle_type;
    }

    public void setOut_settle_type(String out_settle_type) {
        this.out_settle_type = out_settle_type;
    }

    public String getOut_settle_type_name() {
        return out_settle_type_name;
    }

    public void setOut_settle_type_name(String out_settle_type_name) {
        this.out_settle_type_name = out_settle_type_name;
    }

    public String getPrinted_times() {
        return printed_times;
    }

    public void setPrinted_times(String printed_times) {
        this.printed_times = printed_times;
    }

    public String getProc_code() {
        return proc_code;
    }

    public void setProc_code(String proc_code) {
        this.proc_code = proc_code;
    }

    public String getProc_code_name() {
        return proc_code_name;
    }

    public void setProc_code_name(String proc_code_name) {
        this.proc_code_name = proc_code_name;
    }

    public String getProc_desc() {
        return proc_desc;
    }

    public void setProc_desc(String proc_desc) {
        this.proc_desc = proc_desc;
    }

    public String getPutin_qty() {
        return putin_qty;
    }

    public void setPutin_qty(String putin_qty) {
        this.putin_qty = putin_qty;
    }

    public String getPutin_weight() {
        return putin_weight;
    }

    public void setPutin_weight(String putin_weight) {
        this.putin_weight = putin_weight;
    }

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getStore_type() {
        return store_type;
    }

    public void setStore_type(String store_type) {
        this.store_type = store_type;
    }

    public String getStore_type_name() {
        return store_type_name;
    }

    public void setStore_type_name(String store_type_name) {
        this.store_type_name = store_type_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_seg_no() {
        return user_seg_no;
    }

    public void setUser_seg_no(String user_seg_no) {
        this.user_seg_no = user_seg_no;
    }

    public String getVss_batch_id() {
        return vss_batch_id;
    }

    public void setVss_batch_id(String vss_batch_id) {
        this.vss_batch_id = vss_batch_id;
    }

    public String getWprovider_name() {
        return wprovider_name;
    }

    public void setWprovider_name(String wprovider_name) {
        this.wprovider_name = wprovider_name;
    }

    /**
     * Reads the flag held only in this instance. If the original reported true, a copy made
     * through a parcel still reports false, because the constructor never assigns the flag.
     */
    public boolean ischecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }

    /**
     * Returning 0 declares that the parcelled content holds no file descriptors; the object writes
     * only strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 39 strings in field-declaration order and ignores the flags argument i. The
     * Parcel constructor reads by position, not by name, so adding, removing or reordering a line
     * here needs the same change at the same place there; otherwise every later field is read into
     * the wrong slot. writeString accepts null and readString returns it as null, so unset fields
     * survive the round trip unchanged.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(advice_name);
        parcel.writeString(advice_num);
        parcel.writeString(advice_num_synergy);
        parcel.writeString(advice_style);
        parcel.writeString(advice_style_name);
        parcel.writeString(business_type);
        parcel.writeString(business_type_name);
        parcel.writeString(consignee_addr);
        parcel.writeString(consignee_id);
        parcel.writeString(consignee_name);
        parcel.writeString(contract_id);
        parcel.writeString(customer_num);
        parcel.writeString(deliver_date);
        parcel.writeString(deliver_type);
        parcel.writeString(deliver_type_name);
        parcel.writeString(fetch_person);
        parcel.writeString(fetch_person_id_card);
        parcel.writeString(fetch_person_mobile);
        parcel.writeString(fetch_person_plate_num);
        parcel.writeString(freight_settle_type);
        parcel.writeString(freight_settle_type_name);
        parcel.writeString(message);
        parcel.writeString(message_desc);
        parcel.writeString(message_name);
        parcel.writeString(out_settle_type);
        parcel.writeString(out_settle_type_name);
        parcel.writeString(printed_times);
        parcel.writeString(proc_code);
        parcel.writeString(proc_code_name);
        parcel.writeString(proc_desc);
        parcel.writeString(putin_qty);
        parcel.writeString(putin_weight);
        parcel.writeString(seg_no);
        parcel.writeString(store_type);
        parcel.writeString(store_type_name);
        parcel.writeString(user_id);
        parcel.writeString(user_seg_no);
        parcel.writeString(vss_batch_id);
        parcel.writeString(wprovider_name);
    }

    /**
     * The platform looks up this public static CREATOR field when unparcelling. createFromParcel
     * hands the Parcel to the protected constructor, and newArray returns a typed array of the
     * requested size with every slot null.
     */
    public static final Creator<AdvletterSuccessInfo> CREATOR = new Creator<AdvletterSuccessInfo>() {
        @Override
        public AdvletterSuccessInfo createFromParcel(Parcel in) {
            return new AdvletterSuccessInfo(in);
        }

        @Override
        public AdvletterSuccessInfo[] newArray(int size) {
            return new AdvletterSuccessInfo[size];
        }
    };

    /**
     * Reads the strings back in exactly the order writeToParcel wrote them: the first readString
     * yields advice_name and the 39th yields wprovider_name. This is the only declared
     * constructor, so the class has no implicit no-argument constructor. Callers outside this
     * package that are not subclasses obtain instances through CREATOR. ischecked stays at its
     * initial false.
     */
    protected AdvletterSuccessInfo(Parcel in) {
        advice_name = in.readString();
        advice_num = in.readString();
        advice_num_synergy = in.readString();
        advice_style = in.readString();
        advice_style_name = in.readString();
        business_type = in.readString();
        business_type_name = in.readString();
        consignee_addr = in.readString();
        consignee_id = in.readString();
        consignee_name = in.readString();
        contract_id = in.readString();
        customer_num = in.readString();
        deliver_date = in.readString();
        deliver_type = in.readString();
        deliver_type_name = in.readString();
        fetch_person = in.readString();
        fetch_person_id_card = in.readString();
        fetch_person_mobile = in.readString();
        fetch_person_plate_num = in.readString();
        freight_settle_type = in.readString();
        freight_settle_type_name = in.readString();
        message = in.readString();
        message_desc = in.readString();
        message_name = in.readString();
        out_settle_type = in.readString();
        out_settle_type_name = in.readString();
        printed_times = in.readString();
        proc_code = in.readString();
        proc_code_name = in.readString();
        proc_desc = in.readString();
        putin_qty = in.readString();
        putin_weight = in.readString();
        seg_no = in.readString();
        store_type = in.readString();
        store_type_name = in.readString();
        user_id = in.readString();
        user_seg_no = in.readString();
        vss_batch_id = in.readString();
        wprovider_name = in.readString();
    }
}
