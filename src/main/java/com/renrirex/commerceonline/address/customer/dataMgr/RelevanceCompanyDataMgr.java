/*
 * Keeps the current user's search history of CustomerOrgan records, passing each call on to the
 * static methods of RelevanceCompanyService. Reads return that user's rows newest first, and
 * saving stamps the record with the current time so it sorts to the top.
 */
package com.renrirex.commerceonline.address.customer.dataMgr;

import com.renrirex.commerceonline.address.customer.bean.CustomerOrgan;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import java.util.List;

public class RelevanceCompanyDataMgr {

	/**
	 *获取历史搜索记录
	 * 
	 * @return
	 */
	public List<CustomerOrgan> getAllSearchCacheList() {
		// The where string must begin with " where" because the service hands it to the query
		// unchanged. Rows are limited to the current user and ordered by updateTime, which is
		// stored as text; millisecond strings of equal length sort the same as the numbers they
		// hold.
		List<CustomerOrgan> list = RelevanceCompanyService
				.getcontactsInfoList(" where userId='"+Utils.getUserId(ExitApplication.context)+"' order by updateTime desc");
		return list;
	}

	/**
	 * 保存搜索记录
	 * 
	 * @param contacts
	 */
	public void saveContactsSearchCache(CustomerOrgan contacts) {
		// The timestamp is set before the insert, so the new row comes first in
		// getAllSearchCacheList.
		contacts.setUpdateTime(System.currentTimeMillis() + "");
		RelevanceCompanyService.instercontactsTblInfo(contacts);
	}

	/**
	 * 修改搜索记录
	 * 
	 * @param contacts
	 */
	public void updateContactsSearchCache(CustomerOrgan contacts) {
		// An update is a delete followed by a fresh insert, matched on userId and companyid.
		// updateTime is not refreshed here, so the row keeps whatever time the record already
		// carries.
		RelevanceCompanyService.deleteContacts(contacts);
		RelevanceCompanyService.instercontactsTblInfo(contacts);
	}

	/**
	 * 删除搜索记录
	 * 
	 * @param contacts
	 */
	public void deleteContactsSearchCache(CustomerOrgan contacts) {
		RelevanceCompanyService.deleteContacts(contacts);
	}

	/**
	 * 删除该类型下所有搜索记录
	 * 
	 */
	public void deleteAllSearchCacheByType() {
		// Removes every row that belongs to the current user, whatever its type.
		RelevanceCompanyService.deleteAllContactsSearchCache();
	}

}
