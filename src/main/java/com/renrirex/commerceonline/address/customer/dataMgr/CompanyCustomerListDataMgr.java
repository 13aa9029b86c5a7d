/*
 * Instance-level wrapper over CompanyCustomerListDBService that ties reads to the current user and
 * stamps save times; reads come back newest first by updateTime.
 */
package com.renrirex.commerceonline.address.customer.dataMgr;

import com.renrirex.commerceonline.address.customer.bean.Customer;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import java.util.List;

/**
 * 通讯录本地缓存
 */
public class CompanyCustomerListDataMgr {



	public  List<Customer> getAllSearchCacheList(){
		// updateTime holds millisecond counts as text, so the descending sort compares text;
		// equal-length values such as 9000000000000 and 8999999999999 order the same as the
		// numbers would.
		return CompanyCustomerListDBService.getcontactsInfoList(" where userId='"+Utils.getUserId(ExitApplication.context)+"' order by updateTime desc");
	}

	public void saveContactsSearchCache(Customer contacts) {
		contacts.setUpdateTime(""+System.currentTimeMillis());
		CompanyCustomerListDBService.instercontactsTblInfo(contacts);
	}
	
	public void updateContactsSearchCache(Customer contacts) {
		// Delete then insert without restamping, so the row keeps the object's existing
		// updateTime.
		CompanyCustomerListDBService.deleteContacts(contacts);
		CompanyCustomerListDBService.instercontactsTblInfo(contacts);
	}


	public void deleteContactsSearchCache(Customer contacts) {
		CompanyCustomerListDBService.deleteContacts(contacts);
	}
	
	public void deleteAllSearchCacheByType() {
		CompanyCustomerListDBService.deleteAllContactsSearchCache();
		
	}

	
	

}
