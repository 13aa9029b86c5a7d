/*
 * Holds one bill record with nineteen string fields and a float amount, and lets Android carry it
 * between components as a Parcel. The CREATOR calls the Parcel constructor, which reads fields
 * back in the same order that writeToParcel writes them. Adding, removing or reordering a field
 * means changing both methods the same way; otherwise each later field reads from the wrong
 * offset. The no-argument constructor and the setters build an instance directly instead, for
 * example from parsed data.
 */
package com.renrirex.commerceonline.policyapproval.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SpecialBankBean implements Parcelable {
	private String seg_no;
	private String accset_no;
	private String accept_id;
	private String print_batch_id;
	private String approval_id;
	private String status;
	private String bill_no;
	private String bank_id;
	private String bank_name;
	private String issue_date;
	private String due_date;
	/**
	 * The only non-string field, so it is the only one written with writeFloat and read with
	 * readFloat; a float keeps about seven significant digits.
	 */
	private float amount;
	private String possessor;
	private String return_endorsement;
	private String if_pledge;
	private String bank_accset_size;
	private String create_person;
	private String create_date;
	private String modi_person;
	private String modi_date;

	/**
	 * Android finds this field by its exact name when it unmarshals a SpecialBankBean, so it must
	 * stay public, static and called CREATOR.
	 */
	public final static Creator<SpecialBankBean> CREATOR = new Creator<SpecialBankBean>() {

		@Override
		public SpecialBankBean createFromParcel(Parcel in) {
			return new SpecialBankBean(in);
		}

		@Override
		public SpecialBankBean[] newArray(int size) {
			return new SpecialBankBean[size];
		}

	};

	/**
	 * Reads in strict write order: eleven strings, then the float, then eight more strings. A
	 * Parcel has no field tags, so position alone decides which value lands in which field.
	 */
	public SpecialBankBean(Parcel in) {
		seg_no = in.readString(); 	
		accset_no = in.readString();
		accept_id = in.readString();
		print_batch_id = in.readString();
		approval_id = in.readString();
		status = in.readString();
		bill_no= in.readString();
		bank_id= in.readString();
		bank_name= in.readString();
		issue_date= in.readString();
		due_date= in.readString();
		// Twelfth value, matching the writeFloat that follows due_date in writeToParcel; making it
		// a string on one side only would shift the eight fields after it.
		amount= in.readFloat();
		possessor= in.readString();
		return_endorsement= in.readString();
		if_pledge= in.readString();
		bank_accset_size= in.readString();
		create_person= in.readString();
		create_date= in.readString();
		modi_person= in.readString();
		modi_date= in.readString();
	};

	/**
	 * Leaves every string null and amount 0; writeString accepts null, so an empty bean can still
	 * be parcelled.
	 */
	public SpecialBankBean() {
		super();
	}

	/**
	 * The write order here is the contract the Parcel constructor depends on; flags are not used.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(seg_no);		
		dest.writeString(accset_no);
		dest.writeString(accept_id);
		dest.writeString(print_batch_id);
		dest.writeString(approval_id);
		dest.writeString(status);
		dest.writeString(bill_no);
		dest.writeString(bank_id);
		dest.writeString(bank_name);
		dest.writeString(issue_date);
		dest.writeString(due_date);
		dest.writeFloat(amount);
		dest.writeString(possessor);
		dest.writeString(return_endorsement);
		dest.writeString(if_pledge);
		dest.writeString(bank_accset_size);
		dest.writeString(create_person);
		dest.writeString(create_date);
		dest.writeString(modi_person);
		dest.writeString(modi_date);
	}

	/**
	 * Zero because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	public String getSeg_no() {
		return seg_no;
	}

	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

	public String getAccset_no() {
		return accset_no;
	}

	public void setAccset_no(String accset_no) {
		this.accset_no = accset_no;
	}

	public String getAccept_id() {
		return accept_id;
	}

	public void setAccept_id(String accept_id) {
		this.accept_id = accept_id;
	}

	public String getPrint_batch_id() {
		return print_batch_id;
	}

	public void setPrint_batch_id(String print_batch_id) {
		this.print_batch_id = print_batch_id;
	}

	public String getApproval_id() {
		return approval_id;
	}

	public void setApproval_id(String approval_id) {
		this.approval_id = approval_id;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getBill_no() {
		return bill_no;
	}

	public void setBill_no(String bill_no) {
		this.bill_no = bill_no;
	}

	public String getBank_id() {
		return bank_id;
	}

	public void setBank_id(String bank_id) {
		this.bank_id = bank_id;
	}

	public String getBank_name() {
		return bank_name;
	}

	public void setBank_name(String bank_name) {
		this.bank_name = bank_name;
	}

	public String getIssue_date() {
		return issue_date;
	}

	public void setIssue_date(String issue_date) {
		this.issue_date = issue_date;
	}

	public String getDue_date() {
		return due_date;
	}

	public void setDue_date(String due_date) {
		this.due_date = due_date;
	}

	public float getAmount() {
		return amount;
	}

	public void setAmount(float amount) {
		this.amount = amount;
	}

	public String getPossessor() {
		return possessor;
	}

	public void setPossessor(String possessor) {
		this.possessor = possessor;
	}

	public String getReturn_endorsement() {
		return return_endorsement;
	}

	public void setReturn_endorsement(String return_endorsement) {
		this.return_endorsement = return_endorsement;
	}

	public String getIf_pledge() {
		return if_pledge;
	}

	public void setIf_pledge(String if_pledge) {
		this.if_pledge = if_pledge;
	}

	public String getBank_accset_size() {
		return bank_accset_size;
	}

	public void setBank_accset_size(String bank_accset_size) {
		this.bank_accset_size = bank_accset_size;
	}

	public String getCreate_person() {
		return create_person;
	}

	public void setCreate_person(String create_person) {
		this.create_person = create_person;
	}

	public String getCreate_date() {
		return create_date;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	public String getModi_person() {
		return modi_person;
	}

	public void setModi_person(String modi_person) {
		this.modi_person = modi_person;
	}

	public String getModi_date() {
		return modi_date;
	}

	public void setModi_date(String modi_date) {
		this.modi_date = modi_date;
	}

}
