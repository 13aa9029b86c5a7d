/*
 * Reads a user's favourite entries and stores a contact's image path through ContactsDBService,
 * which covers both the colleagues and contacts tables. getInstance creates one instance lazily
 * and keeps it in the public static field self.
 */
package com.renrirex.commerceonline.address.contacts.dataMgr;

import android.database.DatabaseUtils;

import com.renrirex.commerceonline.address.contacts.entity.Contacts;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsCollectionDataMgr extends BaseViewDataMgr {
	public static ContactsCollectionDataMgr self;
	private Contacts contacts;

	private ContactsCollectionDataMgr() {
	}

	public void setContacts(Contacts contacts){
		this.contacts = contacts;
	}

	public static ContactsCollectionDataMgr getInstance() {
		if (self == null) {
			self = new ContactsCollectionDataMgr();
		}
		return self;
	}

	/** 该方法暂不实现 ，不用该方法！！！！ */
	@Override
	public void reSetParentAct(BaseActivity parentAct) {
	}

	/**
	 * Merges the user's favourites, those with ISCOLLECTION='1'. All colleague rows come first,
	 * then contact rows whose worknumber matches none already listed. Example: colleagues A(001)
	 * and B(002) with contacts B(002) and C(003) give A, B, C, with B taken from colleagues. Each
	 * earlier entry's worknumber must be non-null because equals is called on it.
	 */
	public List<Contacts> getContactsCollectionList(String userId) {
		List<Contacts> colleaguesList = ContactsDBService.getColleaguesInfoList(" where USERID=" + quote(userId) + " and "
				+ "ISCOLLECTION" + "='1'");
		List<Contacts> contactsList = ContactsDBService.getContactsInfoList(" where USERID=" + quote(userId) + " and "
				+ "ISCOLLECTION" + "='1'");
		List<Contacts> resultList = new ArrayList<Contacts>();
		for (int i = 0; i < colleaguesList.size(); i++) {
			resultList.add(colleaguesList.get(i));
		}
		for (int i = 0; i < contactsList.size(); i++) {
			boolean result = false;
			for (int j = 0; j < resultList.size(); j++) {
				if ((resultList.get(j).getWorknumber()).equals(contactsList.get(i).getWorknumber()))
					result = true;
			}
			if (result == false)
				resultList.add(contactsList.get(i));
		}

		return resultList;
	}

	/** 将imgPath值存进数据库 */
	public boolean saveImgPath(String worknumber, String imgPath, String userId) {
		// Writes IMGPATH for the matching user and worknumber through three update calls, one for
		// colleagues and two for contacts. The method returns true if any of the three reports
		// success.
		Map<String, String> updateFileds = new HashMap<String, String>();
		updateFileds.put("IMGPATH", imgPath);
		boolean result = ContactsDBService.updateColleaguesInfo(updateFileds, " where USERID=" + quote(userId) + " and "
				+ "WORKNUMBER" + "=" + quote(worknumber));
		boolean result1 = ContactsDBService.updateContactsImgpathInfo(updateFileds, " where USERID=" + quote(userId) + " and "
				+ "WORKNUMBER" + "=" + quote(worknumber));
		boolean result2 = ContactsDBService.updateContactsInfo(updateFileds, " where USERID=" + quote(userId) + " and "
				+ "WORKNUMBER" + "=" + quote(worknumber));
		return result || result1 || result2 ;
	}

	/**
	 * String.valueOf turns null into the text "null", so a null value is matched as that literal
	 * rather than as SQL NULL.
	 */
	private static String quote(String value) {
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}

}
