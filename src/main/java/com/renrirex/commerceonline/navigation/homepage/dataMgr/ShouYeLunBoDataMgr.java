/*
 * Scopes the carousel cache to the current user. It stamps updateTime when a record is saved and
 * keeps the old stamp when a record is replaced, and it lists records newest first.
 */
package com.renrirex.commerceonline.navigation.homepage.dataMgr;

import android.database.DatabaseUtils;

import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.navigation.homepage.entity.listAll;

import java.util.List;

public class ShouYeLunBoDataMgr {

	public ShouYeLunBoDataMgr() {

	}

	/** ********************联系人缓存* ***********************************************************/

	public static List<listAll> getAllSearchCacheList(
			) {
		// The order clause rides inside the where text because the service passes an empty
		// orderBy. updateTime is text, but millisecond stamps of equal length still sort correctly
		// as strings.
		List<listAll> list = ShouYeLunBoDBService
				.getcontactsInfoList(" where userId="
						+ DatabaseUtils.sqlEscapeString(String.valueOf(Utils.getUserId(ExitApplication.context)))
						+ " order by updateTime desc");
		return list;
	}

	public void saveContactsSearchCache(
			listAll contacts) {
		// The stamp is the current time in milliseconds as text, which places the new record first
		// in getAllSearchCacheList.
		contacts.setUpdateTime(System.currentTimeMillis() + "");
		ShouYeLunBoDBService.instercontactsTblInfo(contacts);
	}

	public void updateContactsSearchCache(
			listAll contacts) {
		// A matching row for this user and id must exist, otherwise get(0) throws. Its updateTime
		// is copied so the record keeps its place in the list; the old row is then deleted and the
		// new object inserted.
		listAll originContact = ShouYeLunBoDBService
				.getcontactsInfoList(
						" where userId=" + DatabaseUtils.sqlEscapeString(String.valueOf(Utils.getUserId(ExitApplication.context))) + " and worknumber=" + DatabaseUtils.sqlEscapeString(String.valueOf(contacts.getId())))
				.get(0);
		contacts.setUpdateTime(originContact.getUpdateTime());
		ShouYeLunBoDBService.deleteContacts(originContact);
		ShouYeLunBoDBService.instercontactsTblInfo(contacts);
	}

	/**
	 * Only inserts and neither deletes nor stamps, so rows that already have the same id stay
	 * alongside the new ones.
	 */
	public void updateContactsSearchCache(List<listAll> contactsInfoList) {
		ShouYeLunBoDBService.instercontactsTblInfo(contactsInfoList);
	}

	public void deleteContactsSearchCache(
			listAll contacts) {
		ShouYeLunBoDBService.deleteContacts(contacts);
	}

	/**
	 * 删除所有cache
	 * 
	 */
	public void deleteAllSearchCacheByType() {
		ShouYeLunBoDBService.deleteAllContactsSearchCache();
	}

}
