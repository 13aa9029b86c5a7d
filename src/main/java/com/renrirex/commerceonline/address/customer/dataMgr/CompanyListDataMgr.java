/*
 * Instance-level wrapper over CompanyListDBService that ties reads to the current user and stamps
 * save times; reads come back newest first by updateTime.
 */
package com.renrirex.commerceonline.address.customer.dataMgr;

import com.renrirex.commerceonline.address.customer.bean.CustomerOrgan;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import java.util.List;

/**
 * 通讯录本地缓存
 */
public class CompanyListDataMgr {



	public  List<CustomerOrgan> getAllSearchCacheList(){
		// updateTime holds millisecond counts as text, so the descending sort compares text;
		// equal-length values such as 9000000000000 and 8999999999999 order the same as the
		// numbers would.
		return CompanyListDBService.getcontactsInfoList(" where userId='"+Utils.getUserId(ExitApplication.context)+"' order by updateTime desc");
	}

	public void saveContactsSearchCache(CustomerOrgan contacts) {
		contacts.setUpdateTime(""+System.currentTimeMillis());
		CompanyListDBService.instercontactsTblInfo(contacts);
	}
	
	public void updateContactsSearchCache(CustomerOrgan contacts) {
		// Delete then insert without restamping, so the row keeps the object's existing
		// updateTime.
		CompanyListDBService.deleteContacts(contacts);
		CompanyListDBService.instercontactsTblInfo(contacts);
	}


	public void deleteContactsSearchCache(CustomerOrgan contacts) {
		CompanyListDBService.deleteContacts(contacts);
	}
	
	public void deleteAllSearchCacheByType() {
		CompanyListDBService.deleteAllContactsSearchCache();
		
	}

	
	

}
