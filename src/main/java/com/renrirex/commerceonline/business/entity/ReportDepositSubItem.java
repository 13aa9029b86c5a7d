/*
 * Holds one bill line of a deposit report and renders it as seven label and value pairs, with the
 * labels chosen by apply_type. getSubItemInfoTitles picks interest or interest-free wording for
 * types "10" and "20", and getSubItemInfoMap fills keys 0 to 6 in the same order. Key 6 is a text
 * formula built from the stored amounts and a day count. getGapDays derives that count from the
 * start and expiry dates through getGapCount.
 */
package com.renrirex.commerceonline.business.entity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 报处子项对象
 */
public class ReportDepositSubItem extends BaseSubItem {

	private static final long serialVersionUID = -7134645234653612845L;

	public String getMonth_interest() {
		return month_interest;
	}

	public void setMonth_interest(String month_interest) {
		this.month_interest = month_interest;
	}

	private String seg_no;
	private String status;
	private String create_date;
	private String sub_amount;// 票据金额
	private String bank_id;
	private String bank_name;// 出票行
	private String accset_no;
	private String bill_subid;
	private String modi_date;
	private String create_person_name;
	private String if_meet_desc;
	private String if_meet_requirements;// 是否符合股份收票要求
	private String bill_expire_date;// 票据到期日
	private String interest_start_date;// 计息起始日
	private String create_person;
	private String bill_no;
	private String bill_id;
	private String modi_person;
	private String modi_person_name;
	/**
	 * Shown at keys 1 and 6. It is a separate field from interestfree_amount below, which differs
	 * only in letter case and is not read by the map.
	 */
	private String interestFree_amount;
	private String apply_type;
	/**
	 * getSubItemInfoTitles replaces this for apply_type "10" or "20"; for any other type it
	 * returns the last value set, which may be null.
	 */
	private String[] SubItemInfoTitles;
	private String month_interest;
	private String interestfree_amount;

	public String getApply_type() {
		return apply_type;
	}

	public void setApply_type(String apply_type) {
		this.apply_type = apply_type;
	}

	@Override
	public Map<Integer, String> getSubItemInfoMap() {

		Map<Integer, String> baseInfoMap = new HashMap<Integer, String>();
		// String concatenation turns a null amount into "null元", and no emptiness check is made
		// here.
		baseInfoMap.put(0, getSub_amount() + "元");
		baseInfoMap.put(1, getInterestFree_amount() + "元");
		baseInfoMap.put(2, getInterest_start_date());
		baseInfoMap.put(3, getBill_expire_date());
		baseInfoMap.put(4, getBank_name());
		String string = "";
		// The constant-first equals is null-tolerant: "1" shows 是, "0" shows 否, and anything else,
		// including null, leaves the cell empty.
		if ("1".equals(getIf_meet_requirements())) {
			string = "是";
		} else if ("0".equals(getIf_meet_requirements())) {
			string = "否";
		}
		baseInfoMap.put(5, string);
		// 计算公式：金额=(票据金额*月利率‰)*天数/30
		baseInfoMap.put(6, getInterestFree_amount() + "=(" + getSub_amount() + "*" + getMonth_interest() + "‰)*"
				+ getGapDays(getInterest_start_date(), getBill_expire_date()) + "/30");

		// Key 6 is display text only. With an interest-free amount of 150, a bill amount of
		// 100000, a monthly rate of 1.5 and dates 30 days apart, it reads
		// "150=(100000*1.5‰)*30/30". Nothing is computed or checked against the stated amount.
		return baseInfoMap;

	}

	/**
	 * Parses both dates as yyyy-MM-dd and returns the whole days between them. A null date returns
	 * 0 without parsing. A parse failure prints the stack trace and also returns 0, so the formula
	 * shows the same value as for a same-day range.
	 */
	private int getGapDays(String start, String end) {

		int gapCount = 0;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		if (start == null || end == null) {
			return gapCount;
		}
		try {
			Date date_start = sdf.parse(start);
			Date date_end = sdf.parse(end);
			gapCount = getGapCount(date_start, date_end);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return gapCount;
	}

	/**
	 * Truncates both instants to local midnight so that times of day do not affect the count. It
	 * then divides the millisecond difference by 86400000 using integer division. For example, day
	 * d to day d+3 gives 3, and an end date before the start date gives a negative count.
	 */
	public static int getGapCount(Date startDate, Date endDate) {
		Calendar fromCalendar = Calendar.getInstance();
		fromCalendar.setTime(startDate);
		fromCalendar.set(Calendar.HOUR_OF_DAY, 0);
		fromCalendar.set(Calendar.MINUTE, 0);
		fromCalendar.set(Calendar.SECOND, 0);
		fromCalendar.set(Calendar.MILLISECOND, 0);

		Calendar toCalendar = Calendar.getInstance();
		toCalendar.setTime(endDate);
		toCalendar.set(Calendar.HOUR_OF_DAY, 0);
		toCalendar.set(Calendar.MINUTE, 0);
		toCalendar.set(Calendar.SECOND, 0);
		toCalendar.set(Calendar.MILLISECOND, 0);

		return (int) ((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime())
				/ (1000 * 60 * 60 * 24));
	}

	public String getInterestfree_amount() {
		return interestfree_amount;
	}

	public void setInterestfree_amount(String interestfree_amount) {
		this.interestfree_amount = interestfree_amount;
	}

	public void setSubItemInfoTitles(String[] subItemInfoTitles) {
		SubItemInfoTitles = subItemInfoTitles;
	}

	@Override
	public String[] getSubItemInfoTitles() {
		// The two arrays differ only in their second and third labels, and both have seven entries
		// to match map keys 0 to 6.
		if ("10".equals(getApply_type())) {
			SubItemInfoTitles = new String[] { "票据金额", "计息金额", "计息起始日", "票据到期日", "出票银行", "是否符合股份收票要求", "计算" };
		} else if ("20".equals(getApply_type())) {
			SubItemInfoTitles = new String[] { "票据金额", "免息金额", "免息起始日", "票据到期日", "出票银行", "是否符合股份收票要求", "计算" };
		}
		return SubItemInfoTitles;
	}

	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getModi_person_name() {
		return modi_person_name;
	}

	public void setModi_person_name(String modi_person_name) {
		this.modi_person_name = modi_person_name;
	}

	public String getBill_id() {
		return bill_id;
	}

	public void setBill_id(String bill_id) {
		this.bill_id = bill_id;
	}

	public String getModi_person() {
		return modi_person;
	}

	public void setModi_person(String modi_person) {
		this.modi_person = modi_person;
	}

	public String getSeg_no() {
		return seg_no;
	}

	public void setSeg_no(String seg_no) {
		this.seg_no = seg_no;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCreate_date() {
		return create_date;
	}

	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}

	public String getSub_amount() {
		return sub_amount;
	}

	public void setSub_amount(String sub_amount) {
		this.sub_amount = sub_amount;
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

	public String getAccset_no() {
		return accset_no;
	}

	public void setAccset_no(String accset_no) {
		this.accset_no = accset_no;
	}

	public String getBill_subid() {
		return bill_subid;
	}

	public void setBill_subid(String bill_subid) {
		this.bill_subid = bill_subid;
	}

	public String getModi_date() {
		return modi_date;
	}

	public void setModi_date(String modi_date) {
		this.modi_date = modi_date;
	}

	public String getCreate_person_name() {
		return create_person_name;
	}

	public void setCreate_person_name(String create_person_name) {
		this.create_person_name = create_person_name;
	}

	public String getIf_meet_desc() {
		return if_meet_desc;
	}

	public void setIf_meet_desc(String if_meet_desc) {
		this.if_meet_desc = if_meet_desc;
	}

	public String getIf_meet_requirements() {
		return if_meet_requirements;
	}

	public void setIf_meet_requirements(String if_meet_requirements) {
		this.if_meet_requirements = if_meet_requirements;
	}

	public String getInterestFree_amount() {
		return interestFree_amount;
	}

	public void setInterestFree_amount(String interestFree_amount) {
		this.interestFree_amount = interestFree_amount;
	}

	public String getBill_expire_date() {
		return bill_expire_date;
	}

	public void setBill_expire_date(String bill_expire_date) {
		this.bill_expire_date = bill_expire_date;
	}

	public String getInterest_start_date() {
		return interest_start_date;
	}

	public void setInterest_start_date(String interest_start_date) {
		this.interest_start_date = interest_start_date;
	}

	public String getCreate_person() {
		return create_person;
	}

	public void setCreate_person(String create_person) {
		this.create_person = create_person;
	}

	public String getBill_no() {
		return bill_no;
	}

	public void setBill_no(String bill_no) {
		this.bill_no = bill_no;
	}
}
