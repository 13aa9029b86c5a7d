/*
 * Looks up one colleague by work number across four stores and records whether the match exists
 * only in the two cache stores. It then sets the favourite flag or image path in three tables for
 * this user. getContacts(String) must run before doCollection, because it sets both cachedOnly and
 * the contacts that doCollection may insert. contacts is static, so every instance, including the
 * fresh one getInstance returns, and setContacts all share the last value.
 */
package com.renrirex.commerceonline.address.contacts.dataMgr;

import com.renrirex.commerceonline.address.contacts.entity.Contacts;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsDetailDataMgr extends BaseViewDataMgr {

	private String userId;
	/**
	 * Static and shared across instances; it is overwritten by each lookup that finds a match and
	 * by setContacts.
	 */
	private static Contacts contacts;
	/** The colleague shown is only in the organisation browser's or the search's cache, in neither table that 我的收藏 reads. */
	private boolean cachedOnly;

	private ContactsDetailDataMgr(String userId) {
		this.userId = userId;
	}

	/**
	 * Later assignments win, so the directory table beats the colleague table, which beats the
	 * search cache, which beats the organisation store. Only the first two queries filter by
	 * userId. If all four are empty, the previous shared value is returned unchanged, possibly
	 * null.
	 */
	public Contacts getContacts(String worknumber) {

		List<Contacts> list = ContactsDBService
				.getColleaguesInfoList(" where WORKNUMBER=" + "'" + worknumber
						+ "'" + " and USERID=" + "'" + userId + "'");
		List<Contacts> list2 = ContactsDBService
				.getContactsInfoList(" where WORKNUMBER=" + "'" + worknumber
						+ "'" + " and USERID=" + "'" + userId + "'");

		List<Contacts> list3 = OrganizationColleagueDBService
				.getContactslist(" where worknumber='" + worknumber + "'");

		List<Contacts> list4 = ColleagueSearchCacheDBService
				.getcontactsInfoList(" where worknumber='" + worknumber + "'");

		if (list3.size() != 0) {
			contacts = list3.get(0);
		}
		if (list4.size() != 0) {
			contacts = list4.get(0);
		}
		// For a match found only in the search cache: list and list2 are empty and list4 has one
		// row, so cachedOnly is true.
		cachedOnly = list.size() == 0 && list2.size() == 0 && list3.size() + list4.size() != 0;
		if (list.size() != 0) {
			contacts = list.get(0);
		}
		if (list2.size() != 0) {
			contacts = list2.get(0);
		}

		return contacts;
	}

	public static void setContacts(Contacts contacts) {
		ContactsDetailDataMgr.contacts = contacts;
	}

	public Contacts getContacts() {
		return contacts;
	}

	/**
	 * Builds a new instance on every call; only the static contacts carries over.
	 */
	public static ContactsDetailDataMgr getInstance(String userId) {
		ContactsDetailDataMgr self = null;
		self = new ContactsDetailDataMgr(userId);
		return self;
	}

	@Override
	public void reSetParentAct(BaseActivity parentAct) {

	}

	/**
	 * Sets ISCOLLECTION to "0" in three tables and returns true if any update succeeds; a
	 * cache-only entry is not inserted first.
	 */
	public boolean cancelCollection(String worknumber) {
		boolean result1;
		boolean result2;
		boolean result3;
		Map<String, String> updateFileds = new HashMap<String, String>();
		updateFileds.put("ISCOLLECTION", "0");
		result1 = ContactsDBService.updateColleaguesInfo(updateFileds,
				" where WORKNUMBER=" + "'" + worknumber + "'" + " and USERID="
						+ "'" + userId + "'");
		result2 = ContactsDBService.updateContactsInfo(updateFileds,
				" where WORKNUMBER=" + "'" + worknumber + "'" + " and USERID="
						+ "'" + userId + "'");
		result3 = ContactsDBService.updateContactsImgpathInfo(updateFileds,
				" where WORKNUMBER=" + "'" + worknumber + "'" + " and USERID="
						+ "'" + userId + "'");
		return (result1 || result2 || result3);
	}

	public boolean doCollection(String worknumber) {
		boolean result1;
		boolean result2;
		boolean result3;
		Map<String, String> updateFileds = new HashMap<String, String>();
		updateFileds.put("ISCOLLECTION", "1");
		if (cachedOnly) { // kept in the directory table, collected, as the browser shows it
			contacts.setCollection(true);
			// Inserts the shared contacts chosen by getContacts, so the updateContactsInfo below
			// finds a row; clearing cachedOnly stops a second call from inserting it again.
			ContactsDBService.insterContactsTblInfo(new ArrayList<Contacts>(Arrays.asList(contacts)));
			cachedOnly = false;
		}
		result1 = ContactsDBService.updateColleaguesInfo(updateFileds,
				" where WORKNUMBER=" + "'" + worknumber + "'" + " and USERID="
						+ "'" + userId + "'");
		result2 = ContactsDBService.updateContactsInfo(updateFileds,
				" where WORKNUMBER=" + "'" + worknumber + "'" + " and USERID="
						+ "'" + userId + "'");
		result3 = ContactsDBService.updateContactsImgpathInfo(updateFileds,
				" where WORKNUMBER=" + "'" + worknumber + "'" + " and USERID="
						+ "'" + userId + "'");
		return (result1 || result2 || result3);
	}

	/** 为byod人员增加图片路径(同通讯录) */
	public boolean saveImgPath(String workNumber, String imgPath) {
		// Same three-table IMGPATH update as in the service class, true if any one succeeds.
		boolean result;
		boolean result1;
		boolean result2;
		Map<String, String> updateFileds = new HashMap<String, String>();

		// 更新工号为"workNumber"的数据的图片(imgpath)
		updateFileds.put("IMGPATH", imgPath);

		// 更新接口联系人表
		result = ContactsDBService.updateColleaguesInfo(updateFileds,
				" where USERID=" + "'" + userId + "'" + " and WORKNUMBER="
						+ "'" + workNumber + "'");

		// 更新宝钢名录联系人对应图片表
		result1 = ContactsDBService.updateContactsImgpathInfo(updateFileds,
				" where USERID=" + "'" + userId + "'" + " and WORKNUMBER="
						+ "'" + workNumber + "'");

		// 更新宝钢名录联系人表
		result2 = ContactsDBService.updateContactsInfo(updateFileds,
				" where USERID=" + "'" + userId + "'" + " and WORKNUMBER="
						+ "'" + workNumber + "'");
		return (result || result1 || result2);
	}
}
