/*
 * A serializable holder of text fields for one company entry, whose declared fields also serve as
 * the column list of the company cache table. CompanyListDBService reads these field names by
 * reflection to build columns, then moves values in and out through the getters and setters by
 * field name alone. Adding, removing or renaming a field therefore changes the table layout, and
 * each field needs a get/set pair named after it with its first letter capitalised.
 */
package com.renrirex.commerceonline.address.customer.bean;

import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import java.io.Serializable;

/**
     * 供应商信息
     */
    public class CustomerOrgan implements Serializable {
    
        private String companyname;
        /**
         * Filled at construction from Utils.getUserId(ExitApplication.context), so every new
         * instance, including the throwaway ones built by reflection, makes that call.
         */
        private String userId = Utils.getUserId(ExitApplication.context);
        private String updateTime;
        private String companyid;
        private String companysx;
        private String customernum;
        private String relflag;
    	public String getUserId() {
    		return userId;
    	}
    	public void setUserId(String userId) {
    		this.userId = userId;
    	}
    	public String getUpdateTime() {
    		return updateTime;
    	}
    	public void setUpdateTime(String updateTime) {
    		this.updateTime = updateTime;
    	}
    	public String getCompanyid() {
            return companyid;
        }
        public void setCompanyid(String companyid) {
            this.companyid = companyid;
        }
        public String getCompanysx() {
            return companysx;
        }
        public void setCompanysx(String companysx) {
            this.companysx = companysx;
        }
        public String getCustomernum() {
            return customernum;
        }
        public void setCustomernum(String customernum) {
            this.customernum = customernum;
        }
        public String getRelflag() {
            return relflag;
        }
        public void setRelflag(String relflag) {
            this.relflag = relflag;
        }
        public String getCompanyname() {
            return companyname;
        }
        public void setCompanyname(String companyname) {
            this.companyname = companyname;
        }
    
    }
