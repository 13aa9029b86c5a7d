/*
 * Keeps the current customer and a list of company entries in static fields, so every object
 * handed out by getInstance reads and writes the same data. The customer is set, read and cleared
 * through static methods. The company list gets six sample entries, with ids 1 to 6, the first
 * time getCompanyInfoList runs, and later additions go into that same list.
 */
package com.renrirex.commerceonline.address.contacts.dataMgr;

import com.renrirex.commerceonline.address.contacts.entity.CompanyInfo;
import com.renrirex.commerceonline.address.customer.bean.Customer;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import java.util.ArrayList;
import java.util.List;

public class CustomerDataMgr {

	private static Customer customer;
	private static List<CompanyInfo> dataList;
	int max;
	private String[] baseInfoArr = {"名片", "姓名", "职务", "公司", "手机",
			"座机", "邮箱", "公司地址", "出生日期", "性别",
			"介绍人", "备注", "网址", "爱好", "传真", "微信", "QQ",
			"MSN", "角色关系", "亲密程度"};
	
	private CustomerDataMgr() {}

	/**
	 * Each call builds a new object. Only the static fields carry shared state, so it does not
	 * matter which instance a caller holds.
	 */
	public static CustomerDataMgr getInstance() {
		return new CustomerDataMgr();
	}
	
	/**
	 * 保存客户信息
	 */
	public static void setCustomer(Customer customerInfo) {
		customer = customerInfo;
    }
	
	/**
	 * 返回当前客户信息
	 */
	public static Customer getCustomer() {
		return customer;
	}
	
	/**
	 * 清除客户数据
	 */
	public static void clearData(){
		customer = null;
	}
	
	/**
     * 获取隶属公司列表
     */
    public List<CompanyInfo> getCompanyInfoList() {
        // The list is built only while dataList is null. Later calls return the same list object,
        // with any entries added since.
        if(dataList == null) {
            dataList = new ArrayList<CompanyInfo>();
            dataList.add(new CompanyInfo("1", "示例甲企业", Utils.getUserId(ExitApplication.context), "0"));
            dataList.add(new CompanyInfo("2", "示例乙企业", Utils.getUserId(ExitApplication.context), "0"));
            dataList.add(new CompanyInfo("3", "示例丙企业", Utils.getUserId(ExitApplication.context), "0"));
            dataList.add(new CompanyInfo("4", "示例丁企业", Utils.getUserId(ExitApplication.context), "0"));
            dataList.add(new CompanyInfo("5", "示例戊企业", Utils.getUserId(ExitApplication.context), "0"));
            dataList.add(new CompanyInfo("6", "示例己企业", Utils.getUserId(ExitApplication.context), "0"));  
        }
        return dataList;
    }

    /**
     * 增加隶属公司
     */
    public void addCompanyInfo(CompanyInfo company) {
        // dataList is created only in getCompanyInfoList, so that method must have run before this
        // call.
        dataList.add(company);
    }
}
