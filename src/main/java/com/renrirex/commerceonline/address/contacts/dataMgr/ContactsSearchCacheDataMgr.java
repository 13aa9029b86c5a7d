/*
 * Keeps a per-user history of colleagues in the search-cache store, capped at ten rows by
 * insertion time. Every method reads the current user id from the application context at the
 * moment of the call, so the history follows whoever is logged in.
 */
package com.renrirex.commerceonline.address.contacts.dataMgr;

import com.renrirex.commerceonline.address.contacts.entity.Contacts;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import java.util.List;

public class ContactsSearchCacheDataMgr {

	/**
	 * Newest first, ordered by the updateTime stored at insertion.
	 */
	public List<Contacts> getAllSearchCacheList() {

		List<Contacts> list = ColleagueSearchCacheDBService
				.getcontactsInfoList(" where userId=" + "'"
						+ Utils.getUserId(ExitApplication.context)
						+ "' order by updateTime desc");

		return list;

	}

	/**
	 * Does nothing if this work number is already cached for the user, so an existing entry keeps
	 * its old time. With exactly ten rows, the last in descending updateTime order, the oldest, is
	 * deleted before the insert; a count other than ten removes nothing.
	 */
	public void saveContactsSearchCache(Contacts contacts) {
		List<Contacts> list = ColleagueSearchCacheDBService
				.getcontactsInfoList(" where userId=" + "'"
						+ Utils.getUserId(ExitApplication.context) + "'"
						+ " and worknumber=" + "'" + contacts.getWorknumber()
						+ "'");
		if (list.size() == 0) {
			List<Contacts> list1 = ColleagueSearchCacheDBService
					.getcontactsInfoList(" where userId=" + "'"
							+ Utils.getUserId(ExitApplication.context) + "'"
							+ " order by updateTime desc");
			if (list1.size() == 10) {
				ColleagueSearchCacheDBService.deleteContacts(list1.get(list1
						.size() - 1));
			}
			contacts.setUpdateTime("" + System.currentTimeMillis());
			ColleagueSearchCacheDBService.instercontactsTblInfo(contacts);
		}
	}

	public void updateContactsSearchCache(Contacts contacts) {
		// Requires an existing row: get(0) throws IndexOutOfBoundsException on an empty result.
		// Keeping the original updateTime leaves the entry's place in the history unchanged.
		Contacts originContact = ColleagueSearchCacheDBService
				.getcontactsInfoList(" where userId=" + "'"
						+ Utils.getUserId(ExitApplication.context) + "'"
						+ " and worknumber=" + "'" + contacts.getWorknumber()
						+ "'").get(0);
		contacts.setUpdateTime(originContact.getUpdateTime());
		ColleagueSearchCacheDBService.deleteContacts(originContact);
		ColleagueSearchCacheDBService.instercontactsTblInfo(contacts);
	}

	public void deleteContactsSearchCache(Contacts contacts) {
		ColleagueSearchCacheDBService.deleteContacts(contacts);
	}

	public void deleteAllSearchCacheByType() {
		ColleagueSearchCacheDBService.deleteAllContactsSearchCache();
	}
}
