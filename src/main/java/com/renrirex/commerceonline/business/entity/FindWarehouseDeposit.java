/*
 * Holds one contract record as serializable string fields and feeds it to the BusinessBaseInfo
 * display contract. getBaseInfoTitles supplies twelve labels, and getBaseInfoMap puts each value
 * under the index of its label, so title and value are joined by position. The detail pair is
 * empty. The remaining members are plain accessors with no checks.
 */
package com.renrirex.commerceonline.business.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FindWarehouseDeposit extends BusinessBaseInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * These three fields are kept through their accessors but are not put into the base map, so
     * they are not shown among its rows.
     */
    private String seg_no;
    private String future_status;
    private String status;

    private String contract_id;//合同号
    private String cust_name;//甲方公司名称
    private String reg_addr;//注册地址
    private String contact_person;//联系人
    private String contact_tele;//联系电话
    private String costomer_name_y;//客户名称
    private String register_address_y;//乙方注册地址
    private String pers_name;//业务联系人
    private String phone2;//手机号
    private String contract_start_time;//有效期始
    private String contract_end_time;//有效期止
    private String up_user_name;//提交人
    private String money;//出入库装卸费



    public String getContract_id() {
        return contract_id;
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

    public void setContract_id(String contract_id) {
        this.contract_id = contract_id;
    }

    public String getCust_name() {
        return cust_name;
    }

    public void setCust_name(String cust_name) {
        this.cust_name = cust_name;
    }

    public String getReg_addr() {
        return reg_addr;
    }

    public void setReg_addr(String reg_addr) {
        this.reg_addr = reg_addr;
    }

    public String getContact_person() {
        return contact_person;
    }

    public void setContact_person(String contact_person) {
        this.contact_person = contact_person;
    }

    public String getContact_tele() {
        return contact_tele;
    }

    public void setContact_tele(String contact_tele) {
        this.contact_tele = contact_tele;
    }

    public String getCostomer_name_y() {
        return costomer_name_y;
    }

    public void setCostomer_name_y(String costomer_name_y) {
        this.costomer_name_y = costomer_name_y;
    }

    public String getRegister_address_y() {
        return register_address_y;
    }

    public void setRegister_address_y(String register_address_y) {
        this.register_address_y = register_address_y;
    }

    public String getPers_name() {
        return pers_name;
    }

    public void setPers_name(String pers_name) {
        this.pers_name = pers_name;
    }

    public String getPhone2() {
        return phone2;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public String getContract_start_time() {
        return contract_start_time;
    }

    public void setContract_start_time(String contract_start_time) {
        this.contract_start_time = contract_start_time;
    }

    public String getContract_end_time() {
        return contract_end_time;
    }

    public void setContract_end_time(String contract_end_time) {
        this.contract_end_time = contract_end_time;
    }

    public String getUp_user_name() {
        return up_user_name;
    }

    public void setUp_user_name(String up_user_name) {
        this.up_user_name = up_user_name;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getFuture_status() {
        return future_status;
    }

    public void setFuture_status(String future_status) {
        this.future_status = future_status;
    }


    @Override
    public String[] getBaseInfoTitles() {
        // Twelve labels in display order. Each label's index is the key its value takes in
        // getBaseInfoMap, so the two must change together.
        String[] titles = {"甲方公司名称","注册地址","公司联系人","公司联系电话","乙方公司名称","乙方注册地址","联系人名字","联系人手机","有效期始","有效期止","提交人","出入库装卸费"};
        return titles;
    }

    @Override
    public Map<Integer, String> getBaseInfoMap() {
        // The map is built fresh on each call, so it reflects field values at call time, and unset
        // fields go in as null values. Example: key 4 holds costomer_name_y and pairs with the
        // fifth label, while key 11 holds money, paired with the last label.
        Map<Integer,String> map = new HashMap<Integer,String>();
        map.put(0, cust_name);
        map.put(1, reg_addr);
        map.put(2, contact_person);
        map.put(3, contact_tele);
        map.put(4, costomer_name_y);
        map.put(5, register_address_y);
        map.put(6, pers_name);
        map.put(7, phone2);
        map.put(8, contract_start_time);
        map.put(9, contract_end_time);
        map.put(10, up_user_name);
        map.put(11, money);
        return map;
    }

    @Override
    public String[] getDetailInfoTitles() {
        // An empty array, so there are no detail rows.
        return new String[0];
    }

    @Override
    public Map<Integer, String> getDetailInfoMap() {
        // Returns null, not an empty map, so a caller must check for null before reading detail
        // values.
        return null;
    }
}
