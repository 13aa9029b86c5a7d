/*
 * Holds one order record's fields as strings, plus a nested list of Zixiang entries, and moves
 * them between Android components as a Parcelable. writeToParcel and the parcel constructor walk
 * the same fields in the same order: forty-three strings, then hasMatFlag as one byte, then the
 * Zixiang list. The two must stay in step, since a parcel carries no field names. The ischecked
 * and isshow flags are view state driven by the adapter and are not parcelled, so a copy made from
 * a parcel starts with both false.
 */
package com.renrirex.commerceonline.changeconnect.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChangeConnectBean  implements Parcelable{
	/**
	 * Every field from here through lld_mat_flag is a plain string, stored and parcelled without
	 * conversion or validation, so null values pass through unchanged.
	 */
	private String actuser_name;
	private String actuser_name_dongbei;
	private String company_code;
	private String contract_id;
	private String contract_num;
	private String cust_replay_flag;
	private String cust_replay_info;
	private String cust_replay_time;
	private String customer_id;
	private String customer_name;
	private String delivery_period;
	private String lld_app_code;
	private String lld_num;
	private String modi_cause_code;
	private String modi_desc;
	/**
	 * Kept as text. Only the adapter adds a unit on display, so no number parsing happens in this
	 * class.
	 */
	private String order_wt;
	private String product_order_num;
	private String product_type_id;
	private String seg_no;
	private String seq_num;
	private String shopsign;
	private String size_desc;
	private String wb_reply_time;
	private String wb_solution;
	private String wb_solution_flag;
	private String yx_reply_name;
	private String yx_reply_time;
	private String yx_solution;
	private String yx_solution_flag;
	private String can_operate;
	private String lld_type_name;
	private String affirm_time;
	private String sale_confm_flag;
	private String sale_confm_id;
	private String sale_confm_name;
	private String sale_confm_time;
	private String sale_confm_opinion;
	private String wb_modi_cost_re_flag;
	private String wb_modi_cost_re_solution;
	private String wb_modi_cost_re_id;
	private String wb_modi_cost_re_name;
	private String wb_modi_cost_re_time;
	/**
	 * Independent of hasMatFlag: setting one never updates the other.
	 */
	private String lld_mat_flag;
	/**
	 * Parcelled last with writeTypedList, so Zixiang must be Parcelable and expose a CREATOR. A
	 * null list round-trips as null.
	 */
	private List<Zixiang> zixiang;
	/**
	 * Selection state toggled through setIschecked by the row's check box. It is left out of the
	 * parcel, so any unparcelled copy starts unchecked.
	 */
	private boolean ischecked = false;
	/**
	 * When true, the adapter shows the check box instead of the right-side image. It is also left
	 * out of the parcel.
	 */
	private boolean isshow = false;
	/**
	 * Travels as one byte: written as 1 or 0, and read back as true for any non-zero byte.
	 */
	private boolean hasMatFlag;

	/**
	 * Reads in exactly the order writeToParcel writes. Adding or moving a field in only one of the
	 * two methods shifts every later read and garbles the rest of the object.
	 */
	protected ChangeConnectBean(Parcel in) {
		actuser_name = in.readString();
		actuser_name_dongbei = in.readString();
		company_code = in.readString();
		contract_id = in.readString();
		contract_num = in.readString();
		cust_replay_flag = in.readString();
		cust_replay_info = in.readString();
		cust_replay_time = in.readString();
		customer_id = in.readString();
		customer_name = in.readString();
		delivery_period = in.readString();
		lld_app_code = in.readString();
		lld_num = in.readString();
		modi_cause_code = in.readString();
		modi_desc = in.readString();
		order_wt = in.readString();
		product_order_num = in.readString();
		product_type_id = in.readString();
		seg_no = in.readString();
		seq_num = in.readString();
		shopsign = in.readString();
		size_desc = in.readString();
		wb_reply_time = in.readString();
		wb_solution = in.readString();
		wb_solution_flag = in.readString();
		yx_reply_name = in.readString();
		yx_reply_time = in.readString();
		yx_solution = in.readString();
		yx_solution_flag = in.readString();
		can_operate = in.readString();
		lld_type_name = in.readString();
		affirm_time = in.readString();
		sale_confm_flag = in.readString();
		sale_confm_id = in.readString();
		sale_confm_name = in.readString();
		sale_confm_time = in.readString();
		sale_confm_opinion = in.readString();
		wb_modi_cost_re_flag = in.readString();
		wb_modi_cost_re_solution = in.readString();
		wb_modi_cost_re_id = in.readString();
		wb_modi_cost_re_name = in.readString();
		wb_modi_cost_re_time = in.readString();
		lld_mat_flag = in.readString();
		// Must be read after the forty-three strings and before the list, mirroring the write
		// order.
		hasMatFlag = in.readByte() != 0;
		// Builds a new ArrayList whose items are created through Zixiang.CREATOR, so the copy does
		// not share list or item objects with the sender.
		zixiang = in.createTypedArrayList(Zixiang.CREATOR);
	}

	/**
	 * Lets the framework rebuild beans from a parcel, for example when one is passed in an Intent.
	 * newArray sizes the array for typed array reads.
	 */
	public static final Creator<ChangeConnectBean> CREATOR = new Creator<ChangeConnectBean>() {
		@Override
		public ChangeConnectBean createFromParcel(Parcel in) {
			return new ChangeConnectBean(in);
		}

		@Override
		public ChangeConnectBean[] newArray(int size) {
			return new ChangeConnectBean[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(actuser_name);
		dest.writeString(actuser_name_dongbei);
		dest.writeString(company_code);
		dest.writeString(contract_id);
		dest.writeString(contract_num);
		dest.writeString(cust_replay_flag);
		dest.writeString(cust_replay_info);
		dest.writeString(cust_replay_time);
		dest.writeString(customer_id);
		dest.writeString(customer_name);
		dest.writeString(delivery_period);
		dest.writeString(lld_app_code);
		dest.writeString(lld_num);
		dest.writeString(modi_cause_code);
		dest.writeString(modi_desc);
		dest.writeString(order_wt);
		dest.writeString(product_order_num);
		dest.writeString(product_type_id);
		dest.writeString(seg_no);
		dest.writeString(seq_num);
		dest.writeString(shopsign);
		dest.writeString(size_desc);
		dest.writeString(wb_reply_time);
		dest.writeString(wb_solution);
		dest.writeString(wb_solution_flag);
		dest.writeString(yx_reply_name);
		dest.writeString(yx_reply_time);
		dest.writeString(yx_solution);
		dest.writeString(yx_solution_flag);
		dest.writeString(can_operate);
		dest.writeString(lld_type_name);
		dest.writeString(affirm_time);
		dest.writeString(sale_confm_flag);
		dest.writeString(sale_confm_id);
		dest.writeString(sale_confm_name);
		dest.writeString(sale_confm_time);
		dest.writeString(sale_confm_opinion);
		dest.writeString(wb_modi_cost_re_flag);
		dest.writeString(wb_modi_cost_re_solution);
		dest.writeString(wb_modi_cost_re_id);
		dest.writeString(wb_modi_cost_re_name);
		dest.writeString(wb_modi_cost_re_time);
		dest.writeString(lld_mat_flag);
		dest.writeByte((byte) (hasMatFlag ? 1 : 0));
		dest.writeTypedList(zixiang);
	}

	@Override
	public int describeContents() {
		// Zero because no file descriptors are written into the parcel.
		return 0;
	}

	/**
	 * The accessors below store and return references only; none validates, trims or converts its
	 * value.
	 */
	public String getActuser_name() {
		return actuser_name;
	}

	public void setActuser_name(String actuser_name) {
		this.actuser_name = actuser_name;
	}

	public String getActuser_name_dongbei() {
		return actuser_name_dongbei;
	}

	public void setActuser_name_dongbei(String actuser_name_dongbei) {
		this.actuser_name_dongbei = actuser_name_dongbei;
	}

	public String getCompany_code() {
		return company_code;
	}

	public void setCompany_code(String company_code) {
		this.company_code = company_code;
	}

	public String getContract_id() {
		return contract_id;
	}

	public void setContract_id(String contract_id) {
		this.contract_id = contract_id;
	}

	public String getContract_num() {
		return contract_num;
	}

	public void setContract_num(String contract_num) {
		this.contract_num = contract_num;
	}

	public String getCust_replay_flag() {
		return cust_replay_flag;
	}

	public void setCust_replay_flag(String cust_replay_flag) {
		this.cust_replay_flag = cust_replay_flag;
	}

	public String getCust_replay_info() {
		return cust_replay_info;
	}

	public void setCust_replay_info(String cust_replay_info) {
		this.cust_replay_info = cust_replay_info;
	}

	public String getCust_replay_time() {
		return cust_replay_time;
	}

	public void setCust_replay_time(String cust_replay_time) {
		this.cust_replay_time = cust_replay_time;
	}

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

	public String getDelivery_period() {
		return delivery_period;
	}

	public void setDelivery_period(String delivery_period) {
		this.delivery_period = delivery_period;
	}

	public String getLld_app_code() {
		return lld_app_code;
	}

	public void setLld_app_code(String lld_app_code) {
		this.lld_app_code = lld_app_code;
	}

	public String getLld_num() {
		return lld_num;
	}

	public void setLld_num(String lld_num) {
		this.lld_num = lld_num;
	}

	public String getModi_cause_code() {
		return modi_cause_code;
	}

	public void setModi_cause_code(String modi_cause_code) {
		this.modi_cause_code = modi_cause_code;
	}

	public String getModi_desc() {
		return modi_desc;
	}

	public void setModi_desc(String modi_desc) {
		this.modi_desc = modi_desc;
	}

	/**
	 * Returned as stored text. ChangeConnectAdapter appends the tonne unit when it builds the row.
	 */
	public String getOrder_wt() {
		return order_wt;
	}

	public void setOrder_wt(String order_wt) {
		this.order_wt = order_wt;
	}

	/**
	 * Shown in the order row after a fixed label prefix.
	 */
	public String getProduct_order_num() {
		return product_order_num;
	}

	public void setProduct_order_num(String product_order_num) {
		this.product_order_num = product_order_num;
	}

	/**
	 * Also rendered with a label prefix in the order row.
	 */
	public String getProduct_type_id() {
		return product_type_id;
	}

	public void setProduct_type_id(String product_type_id) {
		this.product_type_id = product_type_id;
	}

	public String getSeg_no() {
		return seg_no;
	}

	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

	public String getSeq_num() {
		return seq_num;
	}

	public void setSeq_num(String seq_num) {
		this.seq_num = seq_num;
	}

	public String getShopsign() {
		return shopsign;
	}

	public void setShopsign(String shopsign) {
		this.shopsign = shopsign;
	}

	public String getSize_desc() {
		return size_desc;
	}

	public void setSize_desc(String size_desc) {
		this.size_desc = size_desc;
	}

	public String getWb_reply_time() {
		return wb_reply_time;
	}

	public void setWb_reply_time(String wb_reply_time) {
		this.wb_reply_time = wb_reply_time;
	}

	public String getWb_solution() {
		return wb_solution;
	}

	public void setWb_solution(String wb_solution) {
		this.wb_solution = wb_solution;
	}

	public String getWb_solution_flag() {
		return wb_solution_flag;
	}

	public void setWb_solution_flag(String wb_solution_flag) {
		this.wb_solution_flag = wb_solution_flag;
	}

	public String getYx_reply_name() {
		return yx_reply_name;
	}

	public void setYx_reply_name(String yx_reply_name) {
		this.yx_reply_name = yx_reply_name;
	}

	public String getYx_reply_time() {
		return yx_reply_time;
	}

	public void setYx_reply_time(String yx_reply_time) {
		this.yx_reply_time = yx_reply_time;
	}

	public String getYx_solution() {
		return yx_solution;
	}

	public void setYx_solution(String yx_solution) {
		this.yx_solution = yx_solution;
	}

	public String getYx_solution_flag() {
		return yx_solution_flag;
	}

	public void setYx_solution_flag(String yx_solution_flag) {
		this.yx_solution_flag = yx_solution_flag;
	}

	public String getCan_operate() {
		return can_operate;
	}

	public void setCan_operate(String can_operate) {
		this.can_operate = can_operate;
	}

	/**
	 * Returns the held list itself, so changes made through it are seen by this bean and are
	 * written when it is parcelled.
	 */
	public List<Zixiang> getZixiang() {
		return zixiang;
	}

	/**
	 * Stores the reference without copying. A null list is allowed and is parcelled as null.
	 */
	public void setZixiang(List<Zixiang> zixiang) {
		this.zixiang = zixiang;
	}

	/**
	 * Read by the adapter on every bind to restore the check box state.
	 */
	public boolean ischecked() {
		return ischecked;
	}

	/**
	 * Called from the check box listener whenever the box changes, including when a recycled view
	 * is rebound.
	 */
	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}

	public boolean isshow() {
		return isshow;
	}

	/**
	 * Change this and then redraw the adapter to switch a row between the check box and the image.
	 */
	public void setIsshow(boolean isshow) {
		this.isshow = isshow;
	}

	/**
	 * Displayed with a label prefix in the order row.
	 */
	public String getLld_type_name() {
		return lld_type_name;
	}

	public void setLld_type_name(String lld_type_name) {
		this.lld_type_name = lld_type_name;
	}

	/**
	 * Displayed exactly as stored, with no label or date formatting.
	 */
	public String getAffirm_time() {
		return affirm_time;
	}

	public void setAffirm_time(String affirm_time) {
		this.affirm_time = affirm_time;
	}

	public String getSale_confm_flag() {
		return sale_confm_flag;
	}

	public void setSale_confm_flag(String sale_confm_flag) {
		this.sale_confm_flag = sale_confm_flag;
	}

	public String getSale_confm_id() {
		return sale_confm_id;
	}

	public void setSale_confm_id(String sale_confm_id) {
		this.sale_confm_id = sale_confm_id;
	}

	public String getSale_confm_name() {
		return sale_confm_name;
	}

	public void setSale_confm_name(String sale_confm_name) {
		this.sale_confm_name = sale_confm_name;
	}

	public String getSale_confm_time() {
		return sale_confm_time;
	}

	public void setSale_confm_time(String sale_confm_time) {
		this.sale_confm_time = sale_confm_time;
	}

	public String getSale_confm_opinion() {
		return sale_confm_opinion;
	}

	public void setSale_confm_opinion(String sale_confm_opinion) {
		this.sale_confm_opinion = sale_confm_opinion;
	}

	public String getWb_modi_cost_re_flag() {
		return wb_modi_cost_re_flag;
	}

	public void setWb_modi_cost_re_flag(String wb_modi_cost_re_flag) {
		this.wb_modi_cost_re_flag = wb_modi_cost_re_flag;
	}

	public String getWb_modi_cost_re_solution() {
		return wb_modi_cost_re_solution;
	}

	public void setWb_modi_cost_re_solution(String wb_modi_cost_re_solution) {
		this.wb_modi_cost_re_solution = wb_modi_cost_re_solution;
	}

	public String getWb_modi_cost_re_id() {
		return wb_modi_cost_re_id;
	}

	public void setWb_modi_cost_re_id(String wb_modi_cost_re_id) {
		this.wb_modi_cost_re_id = wb_modi_cost_re_id;
	}

	public String getWb_modi_cost_re_name() {
		return wb_modi_cost_re_name;
	}

	public void setWb_modi_cost_re_name(String wb_modi_cost_re_name) {
		this.wb_modi_cost_re_name = wb_modi_cost_re_name;
	}

	public String getWb_modi_cost_re_time() {
		return wb_modi_cost_re_time;
	}

	public void setWb_modi_cost_re_time(String wb_modi_cost_re_time) {
		this.wb_modi_cost_re_time = wb_modi_cost_re_time;
	}

	public String getLld_mat_flag() {
		return lld_mat_flag;
	}

	public void setLld_mat_flag(String lld_mat_flag) {
		this.lld_mat_flag = lld_mat_flag;
	}

	/**
	 * Parcelled as a byte, unlike lld_mat_flag, which travels as a string.
	 */
	public boolean isHasMatFlag() {
		return hasMatFlag;
	}

	public void setHasMatFlag(boolean hasMatFlag) {
		this.hasMatFlag = hasMatFlag;
	}
}
