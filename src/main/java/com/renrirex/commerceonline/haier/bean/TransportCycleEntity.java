/*
 * Holds one row of transport-cycle data as fourteen string fields with plain accessors, and is the
 * element type that TransportCycleAdaper binds into a list row. Every field is a String, including
 * the day counts and numbers, so the adapter can pass values straight into TextViews. Any
 * arithmetic on these values needs parsing first.
 */
package com.renrirex.commerceonline.haier.bean;

public class TransportCycleEntity {

    private String consignee_name;
    /**
     * Displayed exactly as stored. Neither this bean nor the adapter parses or formats the date
     * text.
     */
    private String delivery_date_chr;
    private String dlv_spot_code;
    private String dlv_spot_name;
    /**
     * normal_days, safe_days, time_space and unormal_days are shown by the adapter with 天
     * appended, so they should hold only the number and no unit.
     */
    private String normal_days;
    /**
     * order_num, ready_num and stacking_rec_num reach setText as strings. Because they are not
     * ints, TextView.setText does not treat them as resource ids.
     */
    private String order_num;
    private String product_dscr;
    private String ready_num;
    private String safe_days;
    private String shopsign;
    private String stacking_rec_num;
    private String time_space;
    private String unormal_days;
    private String vehicle_code;

    public String getConsignee_name() {
        return consignee_name;
    }

    public void setConsignee_name(String consignee_name) {
        this.consignee_name = consignee_name;
    }

    public String getDelivery_date_chr() {
        return delivery_date_chr;
    }

    public void setDelivery_date_chr(String delivery_date_chr) {
        this.delivery_date_chr = delivery_date_chr;
    }

    public String getDlv_spot_code() {
        return dlv_spot_code;
    }

    public void setDlv_spot_code(String dlv_spot_code) {
        this.dlv_spot_code = dlv_spot_code;
    }

    public String getDlv_spot_name() {
        return dlv_spot_name;
    }

    public void setDlv_spot_name(String dlv_spot_name) {
        this.dlv_spot_name = dlv_spot_name;
    }

    public String getNormal_days() {
        return normal_days;
    }

    public void setNormal_days(String normal_days) {
        this.normal_days = normal_days;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getProduct_dscr() {
        return product_dscr;
    }

    public void setProduct_dscr(String product_dscr) {
        this.product_dscr = product_dscr;
    }

    public String getReady_num() {
        return ready_num;
    }

    public void setReady_num(String ready_num) {
        this.ready_num = ready_num;
    }

    public String getSafe_days() {
        return safe_days;
    }

    public void setSafe_days(String safe_days) {
        this.safe_days = safe_days;
    }

    public String getShopsign() {
        return shopsign;
    }

    public void setShopsign(String shopsign) {
        this.shopsign = shopsign;
    }

    public String getStacking_rec_num() {
        return stacking_rec_num;
    }

    public void setStacking_rec_num(String stacking_rec_num) {
        this.stacking_rec_num = stacking_rec_num;
    }

    public String getTime_space() {
        return time_space;
    }

    public void setTime_space(String time_space) {
        this.time_space = time_space;
    }

    public String getUnormal_days() {
        return unormal_days;
    }

    public void setUnormal_days(String unormal_days) {
        this.unormal_days = unormal_days;
    }

    public String getVehicle_code() {
        return vehicle_code;
    }

    public void setVehicle_code(String vehicle_code) {
        this.vehicle_code = vehicle_code;
    }
}
