/*
 * Holds one car application as plain String fields, covering people, times, places, money, fuel
 * and status, with a getter and setter for each and no checks or conversion. It implements
 * Parcelable so a record can travel between Android components in a Bundle or Intent.
 * writeToParcel writes the fields in declaration order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. ApplicationCarAdapter reads the name, seat
 * count, use and return times, status description and image path to fill a list row.
 */
package com.renrirex.commerceonline.carbooking.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ApplicationCarBean implements Parcelable {
	/**
	 * Every field, including counts, amounts and times, is kept as text exactly as set, so any
	 * parsing or formatting is left to the caller.
	 */
	private String seg_no;
	
	private String apply_id;
	
	private String apply_flag;
	
	private String user_id;
	
	/**
	 * The row title in ApplicationCarAdapter.
	 */
	private String user_name;
	
	private String dept_no;
	
	private String dept_name;
	
	private String position;
	
	/**
	 * Shown after the departure-time label in the list row.
	 */
	private String use_car_time;
	
	private String send_car_time;
	
	/**
	 * Shown after the return-time label in the list row.
	 */
	private String back_car_time;
	
	private String real_back_car_time;
	
	/**
	 * Appended unchanged after the required-model label, so "5" shows as "所需车型:5".
	 */
	private String seat_num;
	
	private String reason;
	
	private String travel;
	
	private String provincial;
	
	private String overnight;
	
	private String arrange_car;
	
	private String driver;
	
	private String remark;
	
	private String is_add_fuel;
	
	private String add_fuel_type;
	
	private String fuel_num;
	
	private String money;
	
	private String mileage;
	
	private String car_id;
	
	private String final_status;
	
	/**
	 * Text shown as the row status in ApplicationCarAdapter.
	 */
	private String final_status_desc;
	
	private String create_date;
	
	private String create_person;
	
	private String modi_date;
	
	private String modi_person;
	
	private String send_car_opinion;
	
	private String back_car_opinion;
	
	/**
	 * The adapter loads this through ImageLoader only when it is non-empty; for null or "", the
	 * row shows the default car icon instead.
	 */
	private String image_path;
	
	private String over_back_car_opinion;
	
	private String use_car_type;
	
	private String use_car_type_desc;
	
	private String private_car_subsidy;
	
	private String etc_money;
	
	private String applicant_phone;
	
	private String passenger_name;
	
	private String passenger_phone;
	
	private String start_place;
	
	private String end_place;

	/**
	 * Last in both the read and the write order. A new field must be added at the same position in
	 * both methods, or every value after it lands in the wrong field.
	 */
	private String car_type;

	/**
	 * Reads fields in exactly the order writeToParcel writes them. A Parcel stores no field names,
	 * so a read that is inserted, dropped or moved on one side shifts every later value into the
	 * wrong field. A field written as null comes back as null from readString. This is the class's
	 * only constructor, so instances are built from a Parcel, through CREATOR here.
	 */
	protected ApplicationCarBean(Parcel in) {
		seg_no = in.readString();
		apply_id = in.readString();
		apply_flag = in.readString();
		user_id = in.readString();
		user_name = in.readString();
		dept_no = in.readString();
		dept_name = in.readString();
		position = in.readString();
		use_car_time = in.readString();
		send_car_time = in.readString();
		back_car_time = in.readString();
		real_back_car_time = in.readString();
		seat_num = in.readString();
		reason = in.readString();
		travel = in.readString();
		provincial = in.readString();
		overnight = in.readString();
		arrange_car = in.readString();
		driver = in.readString();
		remark = in.readString();
		is_add_fuel = in.readString();
		add_fuel_type = in.readString();
		fuel_num = in.readString();
		money = in.readString();
		mileage = in.readString();
		car_id = in.readString();
		final_status = in.readString();
		final_status_desc = in.readString();
		create_date = in.readString();
		create_person = in.readString();
		modi_date = in.readString();
		modi_person = in.readString();
		send_car_opinion = in.readString();
		back_car_opinion = in.readString();
		image_path = in.readString();
		over_back_car_opinion = in.readString();
		use_car_type = in.readString();
		use_car_type_desc = in.readString();
		private_car_subsidy = in.readString();
		etc_money = in.readString();
		applicant_phone = in.readString();
		passenger_name = in.readString();
		passenger_phone = in.readString();
		start_place = in.readString();
		end_place = in.readString();
		car_type = in.readString();
	}

	/**
	 * Mirrors the constructor's read order field for field. The flags argument is not consulted,
	 * since only strings are written.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(seg_no);
		dest.writeString(apply_id);
		dest.writeString(apply_flag);
		dest.writeString(user_id);
		dest.writeString(user_name);
		dest.writeString(dept_no);
		dest.writeString(dept_name);
		dest.writeString(position);
		dest.writeString(use_car_time);
		dest.writeString(send_car_time);
		dest.writeString(back_car_time);
		dest.writeString(real_back_car_time);
		dest.writeString(seat_num);
		dest.writeString(reason);
		dest.writeString(travel);
		dest.writeString(provincial);
		dest.writeString(overnight);
		dest.writeString(arrange_car);
		dest.writeString(driver);
		dest.writeString(remark);
		dest.writeString(is_add_fuel);
		dest.writeString(add_fuel_type);
		dest.writeString(fuel_num);
		dest.writeString(money);
		dest.writeString(mileage);
		dest.writeString(car_id);
		dest.writeString(final_status);
		dest.writeString(final_status_desc);
		dest.writeString(create_date);
		dest.writeString(create_person);
		dest.writeString(modi_date);
		dest.writeString(modi_person);
		dest.writeString(send_car_opinion);
		dest.writeString(back_car_opinion);
		dest.writeString(image_path);
		dest.writeString(over_back_car_opinion);
		dest.writeString(use_car_type);
		dest.writeString(use_car_type_desc);
		dest.writeString(private_car_subsidy);
		dest.writeString(etc_money);
		dest.writeString(applicant_phone);
		dest.writeString(passenger_name);
		dest.writeString(passenger_phone);
		dest.writeString(start_place);
		dest.writeString(end_place);
		dest.writeString(car_type);
	}

	@Override
	public int describeContents() {
		// Zero declares that the parcel carries no special objects such as file descriptors; it
		// holds strings only.
		return 0;
	}

	/**
	 * Parcelable requires a public static field with this exact name. Unparceling calls
	 * createFromParcel for a single record and newArray when building a typed array.
	 */
	public static final Creator<ApplicationCarBean> CREATOR = new Creator<ApplicationCarBean>() {
		@Override
		public ApplicationCarBean createFromParcel(Parcel in) {
			return new ApplicationCarBean(in);
		}

		@Override
		public ApplicationCarBean[] newArray(int size) {
			return new ApplicationCarBean[size];
		}
	};

	public String getSeg_no() {
		return seg_no;
	}

	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

	public String getApply_id() {
		return apply_id;
	}

	public void setApply_id(String apply_id) {
		this.apply_id = apply_id;
	}

	public String getApply_flag() {
		return apply_flag;
	}

	public void setApply_flag(String apply_flag) {
		this.apply_flag = apply_flag;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	/**
	 * Read by ApplicationCarAdapter for the row title.
	 */
	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getDept_no() {
		return dept_no;
	}

	public void setDept_no(String dept_no) {
		this.dept_no = dept_no;
	}

	public String getDept_name() {
		return dept_name;
	}

	public void setDept_name(String dept_name) {
		this.dept_name = dept_name;
	}

	public String getPosition() {
		return position;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	/**
	 * Read by ApplicationCarAdapter and shown after the departure-time label.
	 */
	public String getUse_car_time() {
		return use_car_time;
	}

	public void setUse_car_time(String use_car_time) {
		this.use_car_time = use_car_time;
	}

	public String getSend_car_time() {
		return send_car_time;
	}

	public void setSend_car_time(String send_car_time) {
		this.send_car_time = send_car_time;
	}

	/**
	 * Read by ApplicationCarAdapter and shown after the return-time label.
	 */
	public String getBack_car_time() {
		return back_car_time;
	}

	public void setBack_car_time(String back_car_time) {
		this.back_car_time = back_car_time;
	}

	public String getReal_back_car_time() {
		return real_back_car_time;
	}

	public void setReal_back_car_time(String real_back_car_time) {
		this.real_back_car_time = real_back_car_time;
	}

	/**
	 * Returns the stored text as is, with no numeric check.
	 */
	public String getSeat_num() {
		return seat_num;
	}

	public void setSeat_num(String seat_num) {
		this.seat_num = seat_num;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getTravel() {
		return travel;
	}

	public void setTravel(String travel) {
		this.travel = travel;
	}

	public String getProvincial() {
		return provincial;
	}

	public void setProvincial(String provincial) {
		this.provincial = provincial;
	}

	public String getOvernight() {
		return overnight;
	}

	public void setOvernight(String overnight) {
		this.overnight = overnight;
	}

	public String getArrange_car() {
		return arrange_car;
	}

	public void setArrange_car(String arrange_car) {
		this.arrange_car = arrange_car;
	}

	public String getDriver() {
		return driver;
	}

	public void setDriver(String driver) {
		this.driver = driver;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getIs_add_fuel() {
		return is_add_fuel;
	}

	public void setIs_add_fuel(String is_add_fuel) {
		this.is_add_fuel = is_add_fuel;
	}

	public String getAdd_fuel_type() {
		return add_fuel_type;
	}

	public void setAdd_fuel_type(String add_fuel_type) {
		this.add_fuel_type = add_fuel_type;
	}

	public String getFuel_num() {
		return fuel_num;
	}

	public void setFuel_num(String fuel_num) {
		this.fuel_num = fuel_num;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getMileage() {
		return mileage;
	}

	public void setMileage(String mileage) {
		this.mileage = mileage;
	}

	public String getCar_id() {
		return car_id;
	}

	public void setCar_id(String car_id) {
		this.car_id = car_id;
	}

	public String getFinal_status() {
		return final_status;
	}

	public void setFinal_status(String final_status) {
		this.final_status = final_status;
	}

	/**
	 * Read by ApplicationCarAdapter as the status text; final_status is kept separately and is not
	 * shown there.
	 */
	public String getFinal_status_desc() {
		return final_status_desc;
	}

	public void setFinal_status_desc(String final_status_desc) {
		this.final_status_desc = final_status_desc;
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

	public String getSend_car_opinion() {
		return send_car_opinion;
	}

	public void setSend_car_opinion(String send_car_opinion) {
		this.send_car_opinion = send_car_opinion;
	}

	public String getBack_car_opinion() {
		return back_car_opinion;
	}

	public void setBack_car_opinion(String back_car_opinion) {
		this.back_car_opinion = back_car_opinion;
	}

	/**
	 * ApplicationCarAdapter tests this with TextUtils.isEmpty before loading, so null and "" both
	 * lead to the default icon.
	 */
	public String getImage_path() {
		return image_path;
	}

	public void setImage_path(String image_path) {
		this.image_path = image_path;
	}

	public String getOver_back_car_opinion() {
		return over_back_car_opinion;
	}

	public void setOver_back_car_opinion(String over_back_car_opinion) {
		this.over_back_car_opinion = over_back_car_opinion;
	}

	public String getUse_car_type() {
		return use_car_type;
	}

	public void setUse_car_type(String use_car_type) {
		this.use_car_type = use_car_type;
	}

	public String getUse_car_type_desc() {
		return use_car_type_desc;
	}

	public void setUse_car_type_desc(String use_car_type_desc) {
		this.use_car_type_desc = use_car_type_desc;
	}

	public String getPrivate_car_subsidy() {
		return private_car_subsidy;
	}

	public void setPrivate_car_subsidy(String private_car_subsidy) {
		this.private_car_subsidy = private_car_subsidy;
	}

	public String getEtc_money() {
		return etc_money;
	}

	public void setEtc_money(String etc_money) {
		this.etc_money = etc_money;
	}

	public String getApplicant_phone() {
		return applicant_phone;
	}

	public void setApplicant_phone(String applicant_phone) {
		this.applicant_phone = applicant_phone;
	}

	public String getPassenger_name() {
		return passenger_name;
	}

	public void setPassenger_name(String passenger_name) {
		this.passenger_name = passenger_name;
	}

	public String getStart_place() {
		return start_place;
	}

	public void setStart_place(String start_place) {
		this.start_place = start_place;
	}

	public String getEnd_place() {
		return end_place;
	}

	public void setEnd_place(String end_place) {
		this.end_place = end_place;
	}

	/**
	 * The accessor order differs from the field order here. Only the order inside writeToParcel
	 * and the Parcel constructor matters for parceling.
	 */
	public String getPassenger_phone() {
		return passenger_phone;
	}

	public void setPassenger_phone(String passenger_phone) {
		this.passenger_phone = passenger_phone;
	}

	public String getCar_type() {
		return car_type;
	}

	/**
	 * Like every setter here, it stores the value as given, with no trimming or validation, and a
	 * null survives a parcel round trip.
	 */
	public void setCar_type(String car_type) {
		this.car_type = car_type;
	}
}
