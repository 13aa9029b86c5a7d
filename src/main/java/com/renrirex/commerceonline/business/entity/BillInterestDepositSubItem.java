/*
 * Holds one bill row of a bill-discount deposit request as strings and turns it into a positional
 * display list for a detail screen. getSubItemInfoMap fills keys 0 to 6, and getSubItemInfoTitles
 * supplies the matching headings, so title i labels map key i. The last entry is a formula written
 * out as text, whose day count comes from getGapDays parsing the two date strings and getGapCount
 * measuring whole days between them. No amount is computed here; the amounts and the rate are
 * printed as stored.
 */
package com.renrirex.commerceonline.business.entity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 汇票贴现(保证金)  子项
 */
public class BillInterestDepositSubItem extends BaseSubItem {
    private static final long serialVersionUID = -7134645234653612845L;

    private String bill_id;
    private String bill_subid;
    private String bill_no;
    private String status;
    private String sub_amount;
    private String bank_id;
    private String accset_no;
    private String seg_no;
    private String create_person;
    private String create_date;
    private String modi_person;
    private String modi_date;
    private String bank_name;

    private String if_meet_requirements;
    private String if_meet_desc;
    /**
     * Read by getSubItemInfoMap for both the amount column and the left side of the formula; the
     * similarly named interestfree_amount field below is a separate field and is not read there.
     */
    private String interestFree_amount;
    private String bill_expire_date;
    private String interest_start_date;
    private String create_person_name;
    private String modi_person_name;
    /**
     * Printed inside the formula followed by a per-mille sign, so it is shown as a per-mille
     * figure such as 3.
     */
    private String month_interest;
    private String interestfree_amount;
    private String apply_type;

    public String getMonth_interest() {
        return month_interest;
    }

    public void setMonth_interest(String month_interest) {
        this.month_interest = month_interest;
    }

    public String getApply_type() {
        return apply_type;
    }

    public void setApply_type(String apply_type) {
        this.apply_type = apply_type;
    }

    @Override
    public Map<Integer, String> getSubItemInfoMap() {
        // Keys follow the title order from getSubItemInfoTitles. A null field shows as the text
        // "null" in the entries built by concatenation (0, 1 and 6) and as a null value in the
        // others.
        Map<Integer, String> map = new HashMap<>();
        map.put(0, getSub_amount() + "元");
        map.put(1, getInterestFree_amount() + "元");
        map.put(2, getInterest_start_date());
        map.put(3, getBill_expire_date());
        map.put(4, getBank_name());
        // Stays empty for any value other than "1" or "0", including null.
        String name = "";
        if ("1".equals(getIf_meet_requirements())) {
            name = "是";
        } else if ("0".equals(getIf_meet_requirements())) {
            name = "否";
        }
        map.put(5, name);
        // Built as text only. With an interest-free amount of 900, an amount of 100000, a rate of
        // 3 and start and expiry 90 days apart, it reads 900=(100000*3‰)*90/30, which agrees with
        // 100000 × 0.003 × 90 / 30 = 900. If either date is missing or malformed, the day count
        // shows as 0.
        map.put(6,getInterestFree_amount() + "=(" + getSub_amount() + "*" + getMonth_interest() + "‰)*" + getGapDays(getInterest_start_date(),getBill_expire_date()) + "/" + 30);
        return map;
    }

    /**
     * Returns 0 when either argument is null or either fails to parse as yyyy-MM-dd. Otherwise it
     * returns the whole-day difference from getGapCount, which is negative when end is before
     * start.
     */
    private int getGapDays(String start,String end){
        int gapCount = 0;
        if (start == null || end == null) {
            return gapCount;
        }
        // A new formatter is made on each call, since SimpleDateFormat keeps mutable parse state
        // and is not safe to share between threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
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
     * Sets both dates to midnight in the default time zone and divides the millisecond difference
     * by one day's length, so times of day do not change the result. For example, a start late one
     * evening and an end early the next morning still count as 1. The cast to int drops any
     * fraction.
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

        // 1000*60*60*24 = 86,400,000 fits in an int, so the divisor does not overflow.
        return (int) ((toCalendar.getTime().getTime() - fromCalendar.getTime().getTime()) / (1000 * 60 * 60 * 24));
    }

    public String getInterestfree_amount() {
        return interestfree_amount;
    }

    public void setInterestfree_amount(String interestfree_amount) {
        this.interestfree_amount = interestfree_amount;
    }

    /**
     * A value set here is kept only while apply_type is neither "10" nor "20"; for those two,
     * getSubItemInfoTitles overwrites it.
     */
    public void setSubItemInfoTitles(String[] subItemInfoTitles) {
        SubItemInfoTitles = subItemInfoTitles;
    }

    /**
     * Shared between the setter and getSubItemInfoTitles; null until either one assigns it.
     */
    private String[] SubItemInfoTitles;

    @Override
    public String[] getSubItemInfoTitles() {
        // Both sets have seven titles to match map keys 0 to 6. "10" labels the second and third
        // columns as an interest-bearing amount and its start date, and "20" labels them as an
        // interest-free amount and its start date. Any other type returns whatever the field last
        // held, possibly null.
        if ("10".equals(getApply_type())) {
            SubItemInfoTitles = new String[]{"票据金额", "计息金额", "计息起始日", "票据到期日",
                    "出票银行", "是否符合股份收票要求", "计算"};
        } else if ("20".equals(getApply_type())) {
            SubItemInfoTitles = new String[]{"票据金额", "免息金额", "免息起始日", "票据到期日",
                    "出票银行", "是否符合股份收票要求", "计算"};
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
