/*
 * Carries a record of 55 String fields that moves between Android components through a Parcel. The
 * protected constructor reads the fields back in the same sequence that writeToParcel writes them.
 * CREATOR is the entry point the platform uses to call that constructor, so the two field lists
 * form one wire format and must change together. The getter and setter pairs only read and replace
 * single references. No method converts, validates or links one field to another, and every value,
 * including numbers and times, stays as text.
 */
package com.renrirex.commerceonline.dongbeicarapply.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Classname CarApplyBean.java
 * Description 汽车申请
 */

public class CarApplyBean implements Parcelable{
    /**
     * Every field is a String that may be null, because readString returns null where a null was
     * written and every setter accepts null. Values that look numeric, such as amounts and
     * mileages, are kept as text, so a caller must parse them before doing arithmetic, and nothing
     * here rejects an empty or malformed string.
     */
    private String add_fuel_amount;
    private String add_fuel_litre;
    private String add_fuel_mileage;
    private String apply_flag;
    private String apply_flag_desc;
    private String apply_id;
    private String apply_status;
    /**
     * Each *_desc field sits beside a field with the same prefix, here apply_status, but is stored
     * on its own. Changing one through its setter leaves the other as it was, so a caller that
     * updates one of them must update the other to keep the two matching.
     */
    private String apply_status_desc;
    private String back_mileage;
    private String car_id;
    private String car_status;
    private String car_status_desc;
    private String car_type;
    private String create_date;
    private String create_person;
    private String create_person_name;
    private String dept_name;
    private String dept_no;
    private String maintain_time;
    private String malfunction_desc;
    private String modi_date;
    private String modi_person;
    private String modi_person_name;
    private String oil_card_flag;
    private String oil_card_flag_desc;
    private String oil_card_id;
    private String overnight;
    private String overnight_desc;
    private String position;
    private String predict_back_time;
    private String provincial;
    private String real_back_time;
    private String reason;
    private String repairs_flag;
    private String repairs_flag_desc;
    private String repairs_time;
    private String seg_no;
    private String use_car_person;
    private String use_car_person_name;
    private String use_car_time;
    private String use_mileage;
    private String user_id;
    private String user_name;
    /**
     * car_num and car_number (declared below) are two separate fields. Each is written and read at
     * its own position in the Parcel, and nothing copies one into the other.
     */
    private String car_num;
    private String starting_place;
    private String destination;
    private String car_number;
    private String reception_object;
    private String refuel_condition;
    private String refuel_condition_desc;
    private String oil_card_balance;
    private String drive;
    private String drive_name;
    private String rider_name;
    private String actual_route;

    /**
     * Rebuilds an instance by reading one string per field, in declaration order, from the
     * Parcel's current position. Parcel values carry no names, so position alone decides which
     * field gets which value: the Nth readString here receives whatever the Nth writeString in
     * writeToParcel stored. For example, swapping the reads of car_id and car_status would put
     * each value in the other field without raising an error. This is the only declared
     * constructor.
     */
    protected CarApplyBean(Parcel in) {
        // This first read pairs with the first write, add_fuel_amount, and a null written there
        // comes back as null.
        add_fuel_amount = in.readString();
        add_fuel_litre = in.readString();
        add_fuel_mileage = in.readString();
        apply_flag = in.readString();
        apply_flag_desc = in.readString();
        apply_id = in.readString();
        apply_status = in.readString();
        apply_status_desc = in.readString();
        back_mileage = in.readString();
        car_id = in.readString();
        car_status = in.readString();
        car_status_desc = in.readString();
        car_type = in.readString();
        create_date = in.readString();
        create_person = in.readString();
        create_person_name = in.readString();
        dept_name = in.readString();
        dept_no = in.readString();
        maintain_time = in.readString();
        malfunction_desc = in.readString();
        modi_date = in.readString();
        modi_person = in.readString();
        modi_person_name = in.readString();
        oil_card_flag = in.readString();
        oil_card_flag_desc = in.readString();
        oil_card_id = in.readString();
        overnight = in.readString();
        overnight_desc = in.readString();
        position = in.readString();
        predict_back_time = in.readString();
        provincial = in.readString();
        real_back_time = in.readString();
        reason = in.readString();
        repairs_flag = in.readString();
        repairs_flag_desc = in.readString();
        repairs_time = in.readString();
        seg_no = in.readString();
        use_car_person = in.readString();
        use_car_person_name = in.readString();
        use_car_time = in.readString();
        use_mileage = in.readString();
        user_id = in.readString();
        user_name = in.readString();
        car_num = in.readString();
        starting_place = in.readString();
        destination = in.readString();
        car_number = in.readString();
        reception_object = in.readString();
        refuel_condition = in.readString();
        refuel_condition_desc = in.readString();
        oil_card_balance = in.readString();
        drive = in.readString();
        drive_name = in.readString();
        rider_name = in.readString();
        // This is the last read. Afterwards the Parcel position sits just past this object's 55
        // strings, which matters when the bean is one item among others in the same Parcel,
        // because the next value is read from that position.
        actual_route = in.readString();
    }

    /**
     * The platform looks up this public static final field named CREATOR by reflection when it
     * unparcels the type, so renaming it or removing static stops Bundles and Intent extras of
     * this type from being read back.
     */
    public static final Creator<CarApplyBean> CREATOR = new Creator<CarApplyBean>() {
        @Override
        public CarApplyBean createFromParcel(Parcel in) {
            // Hands off to the protected constructor, which consumes exactly this bean's 55
            // strings from the Parcel.
            return new CarApplyBean(in);
        }

        @Override
        public CarApplyBean[] newArray(int size) {
            // Returns an array of the requested size whose slots all start as null.
            return new CarApplyBean[size];
        }
    };

    /**
     * Writes all 55 fields in the order the constructor reads them. Adding, removing or reordering
     * a field needs the same change in both places, or every later field shifts by one. The flags
     * argument is never consulted, so the output is the same whatever flags are passed.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so unset fields go through the Parcel as null instead of
        // throwing.
        dest.writeString(add_fuel_amount);
        dest.writeString(add_fuel_litre);
        dest.writeString(add_fuel_mileage);
        dest.writeString(apply_flag);
        dest.writeString(apply_flag_desc);
        dest.writeString(apply_id);
        dest.writeString(apply_status);
        dest.writeString(apply_status_desc);
        dest.writeString(back_mileage);
        dest.writeString(car_id);
        dest.writeString(car_status);
        dest.writeString(car_status_desc);
        dest.writeString(car_type);
        dest.writeString(create_date);
        dest.writeString(create_person);
        dest.writeString(create_person_name);
        dest.writeString(dept_name);
        dest.writeString(dept_no);
        dest.writeString(maintain_time);
        dest.writeString(malfunction_desc);
        dest.writeString(modi_date);
        dest.writeString(modi_person);
        dest.writeString(modi_person_name);
        dest.writeString(oil_card_flag);
        dest.writeString(oil_card_flag_desc);
        dest.writeString(oil_card_id);
        dest.writeString(overnight);
        dest.writeString(overnight_desc);
        dest.writeString(position);
        dest.writeString(predict_back_time);
        dest.writeString(provincial);
        dest.writeString(real_back_time);
        dest.writeString(reason);
        dest.writeString(repairs_flag);
        dest.writeString(repairs_flag_desc);
        dest.writeString(repairs_time);
        dest.writeString(seg_no);
        dest.writeString(use_car_person);
        dest.writeString(use_car_person_name);
        dest.writeString(use_car_time);
        dest.writeString(use_mileage);
        dest.writeString(user_id);
        dest.writeString(user_name);
        dest.writeString(car_num);
        dest.writeString(starting_place);
        dest.writeString(destination);
        dest.writeString(car_number);
        dest.writeString(reception_object);
        dest.writeString(refuel_condition);
        dest.writeString(refuel_condition_desc);
        dest.writeString(oil_card_balance);
        dest.writeString(drive);
        dest.writeString(drive_name);
        dest.writeString(rider_name);
        // This must stay the final write, to mirror the final read of actual_route in the
        // constructor.
        dest.writeString(actual_route);
    }

    /**
     * Returns zero because the flattened form holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Accessors return the stored reference as it is, with no default for null. A caller that
     * formats add_fuel_amount should expect null when the value was never set or was written as
     * null.
     */
    public String getAdd_fuel_amount() {
        return add_fuel_amount;
    }

    /**
     * Setters store the argument without trimming it or checking its format, so the text passed
     * here is exactly what writeToParcel later emits.
     */
    public void setAdd_fuel_amount(String add_fuel_amount) {
        this.add_fuel_amount = add_fuel_amount;
    }

    public String getAdd_fuel_litre() {
        return add_fuel_litre;
    }

    public void setAdd_fuel_litre(String add_fuel_litre) {
        this.add_fuel_litre = add_fuel_litre;
    }

    public String getAdd_fuel_mileage() {
        return add_fuel_mileage;
    }

    public void setAdd_fuel_mileage(String add_fuel_mileage) {
        this.add_fuel_mileage = add_fuel_mileage;
    }

    public String getApply_flag() {
        return apply_flag;
    }

    public void setApply_flag(String apply_flag) {
        this.apply_flag = apply_flag;
    }

    public String getApply_flag_desc() {
        return apply_flag_desc;
    }

    public void setApply_flag_desc(String apply_flag_desc) {
        this.apply_flag_desc = apply_flag_desc;
    }

    public String getApply_id() {
        return apply_id;
    }

    public void setApply_id(String apply_id) {
        this.apply_id = apply_id;
    }

    public String getApply_status() {
        return apply_status;
    }

    public void setApply_status(String apply_status) {
        this.apply_status = apply_status;
    }

    public String getApply_status_desc() {
        return apply_status_desc;
    }

    public void setApply_status_desc(String apply_status_desc) {
        this.apply_status_desc = apply_status_desc;
    }

    public String getBack_mileage() {
        return back_mileage;
    }

    public void setBack_mileage(String back_mileage) {
        this.back_mileage = back_mileage;
    }

    public String getCar_id() {
        return car_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public String getCar_status() {
        return car_status;
    }

    public void setCar_status(String car_status) {
        this.car_status = car_status;
    }

    public String getCar_status_desc() {
        return car_status_desc;
    }

    public void setCar_status_desc(String car_status_desc) {
        this.car_status_desc = car_status_desc;
    }

    public String getCar_type() {
        return car_type;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getCreate_person() {
        return create_person;
    }

    public void setCreate_person(String create_person) {
        this.create_person = create_person;
    }

    public String getCreate_person_name() {
        return create_person_name;
    }

    public void setCreate_person_name(String create_person_name) {
        this.create_person_name = create_person_name;
    }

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

    public String getMaintain_time() {
        return maintain_time;
    }

    public void setMaintain_time(String maintain_time) {
        this.maintain_time = maintain_time;
    }

    public String getMalfunction_desc() {
        return malfunction_desc;
    }

    public void setMalfunction_desc(String malfunction_desc) {
        this.malfunction_desc = malfunction_desc;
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

    public String getOil_card_flag() {
        return oil_card_flag;
    }

    public void setOil_card_flag(String oil_card_flag) {
        this.oil_card_flag = oil_card_flag;
    }

    public String getOil_card_flag_desc() {
        return oil_card_flag_desc;
    }

    public void setOil_card_flag_desc(String oil_card_flag_desc) {
        this.oil_card_flag_desc = oil_card_flag_desc;
    }

    public String getOil_card_id() {
        return oil_card_id;
    }

    public void setOil_card_id(String oil_card_id) {
        this.oil_card_id = oil_card_id;
    }

    public String getOvernight() {
        return overnight;
    }

    public void setOvernight(String overnight) {
        this.overnight = overnight;
    }

    public String getOvernight_desc() {
        return overnight_desc;
    }

    public void setOvernight_desc(String overnight_desc) {
        this.overnight_desc = overnight_desc;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPredict_back_time() {
        return predict_back_time;
    }

    public void setPredict_back_time(String predict_back_time) {
        this.predict_back_time = predict_back_time;
    }

    public String getProvincial() {
        return provincial;
    }

    public void setProvincial(String provincial) {
        this.provincial = provincial;
    }

    public String getReal_back_time() {
        return real_back_time;
    }

    public void setReal_back_time(String real_back_time) {
        this.real_back_time = real_back_time;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRepairs_flag() {
        return repairs_flag;
    }

    public void setRepairs_flag(String repairs_flag) {
        this.repairs_flag = repairs_flag;
    }

    public String getRepairs_flag_desc() {
        return repairs_flag_desc;
    }

    public void setRepairs_flag_desc(String repairs_flag_desc) {
        this.repairs_flag_desc = repairs_flag_desc;
    }

    public String getRepairs_time() {
        return repairs_time;
    }

    public void setRepairs_time(String repairs_time) {
        this.repairs_time = repairs_time;
    }

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getUse_car_person() {
        return use_car_person;
    }

    public void setUse_car_person(String use_car_person) {
        this.use_car_person = use_car_person;
    }

    public String getUse_car_person_name() {
        return use_car_person_name;
    }

    public void setUse_car_person_name(String use_car_person_name) {
        this.use_car_person_name = use_car_person_name;
    }

    public String getUse_car_time() {
        return use_car_time;
    }

    public void setUse_car_time(String use_car_time) {
        this.use_car_time = use_car_time;
    }

    public String getUse_mileage() {
        return use_mileage;
    }

    public void setUse_mileage(String use_mileage) {
        this.use_mileage = use_mileage;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getCar_num() {
        return car_num;
    }

    public void setCar_num(String car_num) {
        this.car_num = car_num;
    }

    public String getStarting_place() {
        return starting_place;
    }

    public void setStarting_place(String starting_place) {
        this.starting_place = starting_place;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getCar_number() {
        return car_number;
    }

    public void setCar_number(String car_number) {
        this.car_number = car_number;
    }

    public String getReception_object() {
        return reception_object;
    }

    public void setReception_object(String reception_object) {
        this.reception_object = reception_object;
    }

    public String getRefuel_condition() {
        return refuel_condition;
    }

    public void setRefuel_condition(String refuel_condition) {
        this.refuel_condition = refuel_condition;
    }

    public String getRefuel_condition_desc() {
        return refuel_condition_desc;
    }

    public void setRefuel_condition_desc(String refuel_condition_desc) {
        this.refuel_condition_desc = refuel_condition_desc;
    }

    /**
     * oil_card_balance is text like the other amounts, so comparing two balances as strings orders
     * them character by character: "9" sorts after "10".
     */
    public String getOil_card_balance() {
        return oil_card_balance;
    }

    public void setOil_card_balance(String oil_card_balance) {
        this.oil_card_balance = oil_card_balance;
    }

    public String getDrive() {
        return drive;
    }

    public void setDrive(String drive) {
        this.drive = drive;
    }

    public String getDrive_name() {
        return drive_name;
    }

    public void setDrive_name(String drive_name) {
        this.drive_name = drive_name;
    }

    public String getRider_name() {
        return rider_name;
    }

    public void setRider_name(String rider_name) {
        this.rider_name = rider_name;
    }

    public String getActual_route() {
        return actual_route;
    }

    /**
     * Replacing actual_route changes only this instance. A Parcel already written from it keeps
     * the old value until writeToParcel runs again.
     */
    public void setActual_route(String actual_route) {
        this.actual_route = actual_route;
    }
}
