/*
 * Holds one record of 49 fields and carries it between Android components as a Parcelable. Every
 * field is a String except putin_qty_sum and putin_weight_sum, which are floats. The sole
 * constructor rebuilds an instance by reading a Parcel, and writeToParcel emits the same fields in
 * the same sequence. The two methods share no tag or length information, so the write order and
 * the read order together form the wire layout. CREATOR exposes the constructor to the framework,
 * and the getters and setters give plain field access with no validation or conversion.
 */
package com.renrirex.commerceonline.advletter.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Instances are mutable and unsynchronized, so an object handed across threads needs external
 * coordination. The only declared constructor is protected and takes a Parcel, so code outside the
 * package and its subclasses obtains instances through CREATOR or through reflection-based tools.
 */
public class AdvletterNBSynergyInfo implements Parcelable {

    /**
     * These String fields start as null until a setter or the Parcel constructor assigns them.
     * Nothing here trims, parses or checks them, so an empty string and null stay distinct and
     * both survive a Parcel round trip unchanged.
     */
    private String advice_name;
    private String advice_num;
    private String advice_style;
    private String business_type;
    private String consignee_addr;
    private String consignee_id;
    private String consignee_name;
    private String contract_id;
    private String contract_subid;
    private String created_time;
    private String cust_part_id;
    private String customer_num;


    /**
     * Declaration order does not matter to the Parcel layout. Only the sequence of read and write
     * calls does, and those calls happen to follow the declarations.
     */
    private String deliver_date;
    private String deliver_type;
    private String factory_product_id;
    private String fetch_person;
    private String fetch_person_id_card;
    private String fetch_person_mobile;
    private String fetch_person_plate_num;
    private String freight_settle_type;

    /**
     * Values such as pack_qty are kept as text, so callers that need arithmetic must parse them
     * and handle blank or non-numeric input themselves.
     */
    private String label_id;
    private String m_pack_id;
    private String m_wrap_id;
    private String message;
    private String message_desc;
    private String out_settle_type;
    private String pack_id;
    private String pack_qty;


    /**
     * printed_times is a String like the rest of this group, so a count in it is compared or
     * displayed as text unless a caller converts it.
     */
    private String printed_per;
    private String printed_time;
    private String printed_times;
    private String printed_vss_batch_id;
    private String proc_code;
    private String proc_desc;
    private String product_id;
    private String putin_date;
    private String putin_qty;


    /**
     * The two float fields are the only primitives in the class. They default to 0.0f rather than
     * null, so a record whose sums were never set cannot be told apart from one whose sums are
     * really zero.
     */
    private float putin_qty_sum;
    private String putin_weight;
    private float putin_weight_sum;
    private String seg_no;
    private String shopsign;
    private String spec;
    private String store_type;
    private String user_id;


    /**
     * united_pack_id is the last field read and the last written. A new field added at the end of
     * both sequences keeps the existing order intact.
     */
    private String user_seg_no;
    private String vss_batch_id;
    private String wprovider_name;
    private String united_pack_id;

    /**
     * Fields are read strictly in the order writeToParcel wrote them. Inserting, removing or
     * reordering a line here without the same change there shifts every later read onto the wrong
     * value. For example, dropping the advice_style read would put business_type's text into
     * advice_style and misalign every field after it.
     */
    protected AdvletterNBSynergyInfo(Parcel in) {
        advice_name = in.readString();
        advice_num = in.readString();
        advice_style = in.readString();
        business_type = in.readString();
        consignee_addr = in.readString();
        consignee_id = in.readString();
        consignee_name = in.readString();
        contract_id = in.readString();
        contract_subid = in.readString();
        created_time = in.readString();
        cust_part_id = in.readString();
        customer_num = in.readString();
        deliver_date = in.readString();
        deliver_type = in.readString();
        factory_product_id = in.readString();
        fetch_person = in.readString();
        fetch_person_id_card = in.readString();
        fetch_person_mobile = in.readString();
        fetch_person_plate_num = in.readString();
        freight_settle_type = in.readString();
        label_id = in.readString();
        m_pack_id = in.readString();
        m_wrap_id = in.readString();
        message = in.readString();
        message_desc = in.readString();
        out_settle_type = in.readString();
        pack_id = in.readString();
        pack_qty = in.readString();
        printed_per = in.readString();
        printed_time = in.readString();
        printed_times = in.readString();
        printed_vss_batch_id = in.readString();
        proc_code = in.readString();
        proc_desc = in.readString();
        product_id = in.readString();
        putin_date = in.readString();
        putin_qty = in.readString();
        // readFloat here must pair with writeFloat at the same position. Reading this slot with
        // readString would treat float bytes as string data and corrupt the rest of the parse.
        putin_qty_sum = in.readFloat();
        putin_weight = in.readString();
        // This is the second float slot, between the putin_weight and seg_no strings. Its position
        // must mirror writeToParcel exactly.
        putin_weight_sum = in.readFloat();
        seg_no = in.readString();
        shopsign = in.readString();
        spec = in.readString();
        store_type = in.readString();
        user_id = in.readString();
        user_seg_no = in.readString();
        vss_batch_id = in.readString();
        wprovider_name = in.readString();
        // Nothing follows this read, so the object consumes exactly what writeToParcel produced. A
        // Parcel carrying extra trailing data for another object would still be positioned
        // correctly after this call.
        united_pack_id = in.readString();
    }

    /**
     * The Android framework looks up this public static CREATOR field by name when it unparcels
     * the type, so renaming it or making it non-static breaks unmarshalling from Intents and
     * Bundles.
     */
    public static final Creator<AdvletterNBSynergyInfo> CREATOR = new Creator<AdvletterNBSynergyInfo>() {
        // Delegates to the protected constructor, which consumes the fields from the Parcel's
        // current position onward.
        @Override
        public AdvletterNBSynergyInfo createFromParcel(Parcel in) {
            return new AdvletterNBSynergyInfo(in);
        }

        // Returns an array of the requested size with every slot null. The framework uses it for
        // typed arrays, and the Parcel fills the elements afterwards.
        @Override
        public AdvletterNBSynergyInfo[] newArray(int size) {
            return new AdvletterNBSynergyInfo[size];
        }
    };

    /**
     * The getters return the stored reference directly. Since Strings are immutable, sharing them
     * cannot change this object's state.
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

    public String getAdvice_style() {
        return advice_style;
    }

    public void setAdvice_style(String advice_style) {
        this.advice_style = advice_style;
    }

    public String getBusiness_type() {
        return business_type;
    }

    public void setBusiness_type(String business_type) {
        this.business_type = business_type;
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

    public String getContract_subid() {
        return contract_subid;
    }

    public void setContract_subid(String contract_subid) {
        this.contract_subid = contract_subid;
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }

    public String getCust_part_id() {
        return cust_part_id;
    }

    public void setCust_part_id(String cust_part_id) {
        this.cust_part_id = cust_part_id;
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

    public String getFactory_product_id() {
        return factory_product_id;
    }

    public void setFactory_product_id(String factory_product_id) {
        this.factory_product_id = factory_product_id;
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

    public String getLabel_id() {
        return label_id;
    }

    public void setLabel_id(String label_id) {
        this.label_id = label_id;
    }

    public String getM_pack_id() {
        return m_pack_id;
    }

    public void setM_pack_id(String m_pack_id) {
        this.m_pack_id = m_pack_id;
    }

    public String getM_wrap_id() {
        return m_wrap_id;
    }

    public void setM_wrap_id(String m_wrap_id) {
        this.m_wrap_id = m_wrap_id;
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

    public String getOut_settle_type() {
        return out_settle_type;
    }

    public void setOut_settle_type(String out_settle_type) {
        this.out_settle_type = out_settle_type;
    }

    public String getPack_id() {
        return pack_id;
    }

    public void setPack_id(String pack_id) {
        this.pack_id = pack_id;
    }

    public String getPack_qty() {
        return pack_qty;
    }

    public void setPack_qty(String pack_qty) {
        this.pack_qty = pack_qty;
    }

    public String getPrinted_per() {
        return printed_per;
    }

    public void setPrinted_per(String printed_per) {
        this.printed_per = printed_per;
    }

    public String getPrinted_time() {
        return printed_time;
    }

    public void setPrinted_time(String printed_time) {
        this.printed_time = printed_time;
    }

    public String getPrinted_times() {
        return printed_times;
    }

    public void setPrinted_times(String printed_times) {
        this.printed_times = printed_times;
    }

    public String getPrinted_vss_batch_id() {
        return printed_vss_batch_id;
    }

    public void setPrinted_vss_batch_id(String printed_vss_batch_id) {
        this.printed_vss_batch_id = printed_vss_batch_id;
    }

    public String getProc_code() {
        return proc_code;
    }

    public void setProc_code(String proc_code) {
        this.proc_code = proc_code;
    }

    public String getProc_desc() {
        return proc_desc;
    }

    public void setProc_desc(String proc_desc) {
        this.proc_desc = proc_desc;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getPutin_date() {
        return putin_date;
    }

    public void setPutin_date(String putin_date) {
        this.putin_date = putin_date;
    }

    /**
     * Returns the raw text of putin_qty, which is separate from putin_qty_sum. Setting one never
     * updates the other, so keeping them consistent is the caller's job.
     */
    public String getPutin_qty() {
        return putin_qty;
    }

    public void setPutin_qty(String putin_qty) {
        this.putin_qty = putin_qty;
    }

    /**
     * Returns the float as stored. Values such as 0.1f are binary approximations, so summing or
     * comparing them for exact equality can show rounding differences.
     */
    public float getPutin_qty_sum() {
        return putin_qty_sum;
    }

    public void setPutin_qty_sum(float putin_qty_sum) {
        this.putin_qty_sum = putin_qty_sum;
    }

    public String getPutin_weight() {
        return putin_weight;
    }

    public void setPutin_weight(String putin_weight) {
        this.putin_weight = putin_weight;
    }

    /**
     * Like getPutin_qty_sum, this returns a stored float that no code in this class derives from
     * putin_weight.
     */
    public float getPutin_weight_sum() {
        return putin_weight_sum;
    }

    public void setPutin_weight_sum(float putin_weight_sum) {
        this.putin_weight_sum = putin_weight_sum;
    }

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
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

    public String getStore_type() {
        return store_type;
    }

    public void setStore_type(String store_type) {
        this.store_type = store_type;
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
     * The accessor pair for the final serialized field. Any field added after it must be appended
     * to both the constructor and writeToParcel.
     */
    public String getUnited_pack_id() {
        return united_pack_id;
    }

    public void setUnited_pack_id(String united_pack_id) {
        this.united_pack_id = united_pack_id;
    }

    /**
     * Returning 0 declares that the Parcel holds no file descriptors, which matches the fact that
     * only strings and floats are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument i is ignored, so the output is the same whether or not the Parcel is a
     * return value. Every field is written unconditionally, with no presence markers, which keeps
     * the layout at a fixed count of 47 strings and 2 floats.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(advice_name);
        parcel.writeString(advice_num);
        parcel.writeString(advice_style);
        parcel.writeString(business_type);
        parcel.writeString(consignee_addr);
        parcel.writeString(consignee_id);
        parcel.writeString(consignee_name);
        parcel.writeString(contract_id);
        parcel.writeString(contract_subid);
        parcel.writeString(created_time);
        parcel.writeString(cust_part_id);
        parcel.writeString(customer_num);
        parcel.writeString(deliver_date);
        parcel.writeString(deliver_type);
        parcel.writeString(factory_product_id);
        parcel.writeString(fetch_person);
        parcel.writeString(fetch_person_id_card);
        parcel.writeString(fetch_person_mobile);
        parcel.writeString(fetch_person_plate_num);
        parcel.writeString(freight_settle_type);
        parcel.writeString(label_id);
        parcel.writeString(m_pack_id);
        parcel.writeString(m_wrap_id);
        parcel.writeString(message);
        parcel.writeString(message_desc);
        parcel.writeString(out_settle_type);
        parcel.writeString(pack_id);
        parcel.writeString(pack_qty);
        parcel.writeString(printed_per);
        parcel.writeString(printed_time);
        parcel.writeString(printed_times);
        parcel.writeString(printed_vss_batch_id);
        parcel.writeString(proc_code);
        parcel.writeString(proc_desc);
        parcel.writeString(product_id);
        parcel.writeString(putin_date);
        parcel.writeString(putin_qty);
        // writeFloat stores 4 bytes and readFloat recovers the identical bits, so the sum
        // round-trips exactly, including NaN and infinities.
        parcel.writeFloat(putin_qty_sum);
        parcel.writeString(putin_weight);
        // This second float must stay between the putin_weight and seg_no writes to match the
        // constructor's readFloat.
        parcel.writeFloat(putin_weight_sum);
        parcel.writeString(seg_no);
        parcel.writeString(shopsign);
        parcel.writeString(spec);
        parcel.writeString(store_type);
        parcel.writeString(user_id);
        parcel.writeString(user_seg_no);
        parcel.writeString(vss_batch_id);
        parcel.writeString(wprovider_name);
        // The last write pairs with the constructor's final readString. Appending here without
        // appending there would leave unread data that the next object read from the same Parcel
        // would misinterpret.
        parcel.writeString(united_pack_id);

    }
}
