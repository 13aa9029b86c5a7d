/*
 * Maps Contacts objects to and from three local tables (contacts, colleagues and contact image
 * paths) through the shared Location_DBHelper singleton. Tables are set up either unconditionally
 * with creatTable or through checkTable, which creates a missing table and drops and recreates one
 * whenever Location_DBHelper.checkTblChg reports a change against the constant field definitions.
 * Insert methods derive a pinyin spelling and an upper-case sort letter from each name and write
 * all rows inside one transaction; two of them empty the caller's list as they go. Query methods
 * turn the helper's string maps back into Contacts, with ISCOLLECTION kept as the text "1" or "0".
 * Where clauses are raw strings that carry their own leading " where", and values placed in them
 * go through quote.
 */
package com.renrirex.commerceonline.address.contacts.dataMgr;

import android.util.Log;

import com.renrirex.commerceonline.address.contacts.entity.Contacts;
import com.renrirex.commerceonline.address.contacts.widget.CharacterParser;
import com.renrirex.commerceonline.core.locationDb.Location_DBHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


/**
 * Every member is static and the class keeps no fields, so all shared state lives in the helper's
 * database and in the lists that callers pass in.
 */
public class ContactsDBService {

	/**
	 * 将字符串值转为SQL字符串字面量
	 */
	private static String quote(String value) {
		// String.valueOf turns a null value into the text null, so it is written as the quoted
		// string 'null' and not as SQL NULL. Each apostrophe is doubled: O'Neil becomes 'O''Neil'.
		return "'" + String.valueOf(value).replace("'", "''") + "'";
	}
	
	/**
	 * 创建联系人表
	 */
	public static void createContactsTbl(){
		
		// Each row of the field array is a pair of a column name and its definition. A column name
		// that appears twice keeps only its last definition, because the map overwrites it.
		Map<String, String> fileds = new HashMap<String, String>();
		for (int i = 0; i < ContactsConstants.TableFileds.TBL_CONTACTS_FILEDS.length; i++) {
			fileds.put(ContactsConstants.TableFileds.TBL_CONTACTS_FILEDS[i][0], ContactsConstants.TableFileds.TBL_CONTACTS_FILEDS[i][1]);
		}
		// This table name must match the literal used by the check, insert, query, update and
		// delete methods below.
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey("tbl_contacts", fileds);
		
	}
	
	/**
	 * 创建同事表
	 */
	public static void createColleaguesTbl(){
		// Built the same way as the contacts table, from the colleagues field array.
		Map<String, String> fileds = new HashMap<String, String>();
		for (int i = 0; i < ColleaguesConstants.TableFileds.TBL_COLLEAGUES_FILEDS.length; i++) {
			fileds.put(ColleaguesConstants.TableFileds.TBL_COLLEAGUES_FILEDS[i][0], ColleaguesConstants.TableFileds.TBL_COLLEAGUES_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey("tbl_colleagues", fileds);
		
	}
	
	/**
	 * 创建联系人图片地址表
	 */
	public static void createContactsImgpathTbl(){
		
		// Built the same way as the contacts table, from the image-path field array.
		Map<String, String> fileds = new HashMap<String, String>();
		for (int i = 0; i < ContactsImgpathConstants.TableFileds.TBL_CONTACTS_IMGPATH_FILEDS.length; i++) {
			fileds.put(ContactsImgpathConstants.TableFileds.TBL_CONTACTS_IMGPATH_FILEDS[i][0], ContactsImgpathConstants.TableFileds.TBL_CONTACTS_IMGPATH_FILEDS[i][1]);
		}
		Location_DBHelper.getDBHelper().creadTableAutoincrementKey("tbl_contacts_imgpath", fileds);
		
	}
	
	/**
	 * 创建表
	 */
	public static void creatTable(){
		// No existence check is made here. checkTable is the path that first looks at what is
		// already present.
		createContactsTbl();
		createColleaguesTbl();
		createContactsImgpathTbl();
	}
	
	/**
	 * 检查表
	 */
	public static void checkTable(){
		// Each check touches only its own table, so the order of these three calls does not change
		// the result.
		checkColleaguesTable();
		checkContactsTable();
		checkContactsImgpathTable();
	}
	
	/**
	 * 检查联系人表
	 */
	public static void checkContactsTable(){
		
		boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist("tbl_contacts");
		// A missing table is simply created. An existing one is kept unless its structure is
		// reported as changed.
		if(!tblExist){
			createContactsTbl();
		}else{
			boolean hasTblChg = Location_DBHelper.checkTblChg("tbl_contacts", ContactsConstants.TableFileds.TBL_CONTACTS_FILEDS);
			if(hasTblChg){
				// Dropping the table discards every stored row, including collection flags and
				// image paths, before the empty table is recreated.
				Location_DBHelper.getDBHelper().dropTable("tbl_contacts");
				createContactsTbl();
			}
		}
	}
	
	/**
	 * 检查同事表
	 */
	public static void checkColleaguesTable(){
		
		// Same create-or-rebuild logic as checkContactsTable, applied to the colleagues table.
		boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist("tbl_colleagues");
		if(!tblExist){
			createColleaguesTbl();
		}else{
			boolean hasTblChg = Location_DBHelper.checkTblChg("tbl_colleagues", ColleaguesConstants.TableFileds.TBL_COLLEAGUES_FILEDS);
			if(hasTblChg){
				Location_DBHelper.getDBHelper().dropTable("tbl_colleagues");
				createColleaguesTbl();
			}
		}
	}
	
	/**
	 * 检查联系人图片地址表
	 */
	public static void checkContactsImgpathTable(){
		
		// Same create-or-rebuild logic, applied to the image-path table. A rebuild here clears
		// every seeded and downloaded path.
		boolean tblExist = Location_DBHelper.getDBHelper().tabIsExist("tbl_contacts_imgpath");
		if(!tblExist){
			createContactsImgpathTbl();
		}else{
			boolean hasTblChg = Location_DBHelper.checkTblChg("tbl_contacts_imgpath", ContactsImgpathConstants.TableFileds.TBL_CONTACTS_IMGPATH_FILEDS);
			if(hasTblChg){
				Location_DBHelper.getDBHelper().dropTable("tbl_contacts_imgpath");
				createContactsImgpathTbl();
			}
		}
	}

	/**
	 * 插入联系人表数据（插入后从列表中移除，列表最终为空）
	 */
	public synchronized static void insterContactsTblInfo(List<Contacts> contactsInfoList) {
		
		// Of all the methods here, only this one is synchronized, so two calls to it run one after
		// the other. Other methods may still reach the database at the same time.
		CharacterParser characterParser = CharacterParser.getInstance();
		// All inserts share one transaction, which is committed at the end of the loop.
		Location_DBHelper.getDBHelper().lct_Database.beginTransaction();
		// 每次处理首条记录后将其移除
		for (int i = 0; i < contactsInfoList.size();) {
			Contacts contact = contactsInfoList.get(i);

			// A null or empty name keeps the "#" bucket, and the contact's PINYIN is left holding
			// whatever it held before.
			String sortLetter = "#";
			if (contact.getName() == null || "".equals(contact.getName())) {
				// 不进行排序
			} else {
				String pinyin = characterParser.getSelling(contact.getName());
				contact.setPinyin(pinyin);
				// The sort letter is the first character of the pinyin, upper-cased. If the parser
				// returns "zhangsan", SORTLETTER becomes "Z".
				sortLetter = pinyin.substring(0, 1).toUpperCase();
			}
			
			Map<String, String> updateFileds = new HashMap<String, String>();
			updateFileds.put("NAME", contact.getName());
			updateFileds.put("COMPANY", contact.getCompany());
			updateFileds.put("POSITION", contact.getPosition());
			updateFileds.put("DEPARTMENT", contact.getDepartment());
			updateFileds.put("CELLPHONE", contact.getCellphone());
			updateFileds.put("TELEPHONE", contact.getTelephone());
			updateFileds.put("EMAIL", contact.getEmail());
			updateFileds.put("IMGPATH", contact.getPath());
			updateFileds.put("WORKNUMBER", contact.getWorknumber());
			updateFileds.put("SORTLETTER", sortLetter);
			updateFileds.put("USERID", contact.getUserId());
			updateFileds.put("PINYIN", contact.getPinyin());
			updateFileds.put("address", contact.getAddress());
			updateFileds.put("companyordept", contact.getCompanyordept());
			
			// The boolean is stored as "1" or "0". The query methods read only "1" back as true.
			if(contact.isCollection()){
				updateFileds.put("ISCOLLECTION","1");
			}else{
				updateFileds.put("ISCOLLECTION","0");
			}
			
			Location_DBHelper.getDBHelper().inster("tbl_contacts", updateFileds);
			// Removing index 0 shifts the next record into place while i stays at 0. The loop ends
			// when the list is empty, so the caller's list is empty afterward.
			contactsInfoList.remove(i);
		}
		Location_DBHelper.getDBHelper().lct_Database.setTransactionSuccessful();
		Location_DBHelper.getDBHelper().lct_Database.endTransaction();
	}
	

	

	
	/**
	 * 插入同事表数据
	 * @param colleaguesInfoList
	 */
	public static void insterColleaguesTblInfo(List<Contacts> colleaguesInfoList) {
		
		// The delete with an empty condition runs inside the same transaction as the inserts that
		// follow. The whole replacement is committed together at the end.
		Location_DBHelper.getDBHelper().lct_Database.beginTransaction();
		Location_DBHelper.getDBHelper().delete("tbl_colleagues", "");
		
		CharacterParser characterParser = CharacterParser.getInstance();
		// The list is walked by index and is not shrunk. Only each contact's pinyin may be
		// changed.
		for (int i = 0; i < colleaguesInfoList.size(); i++) {
			Contacts contact = colleaguesInfoList.get(i);

			String sortLetter = "#";
			if (contact.getName() == null || "".equals(contact.getName())) {
				// 不进行排序
			} else {
				String pinyin = characterParser.getSelling(contact.getName());
				contact.setPinyin(pinyin);
				sortLetter = pinyin.substring(0, 1).toUpperCase();
			}
			
			Map<String, String> updateFileds = new HashMap<String, String>();
			updateFileds.put("NAME", contact.getName());
			updateFileds.put("COMPANY", contact.getCompany());
			updateFileds.put("POSITION", contact.getPosition());
			updateFileds.put("DEPARTMENT", contact.getDepartment());
			updateFileds.put("CELLPHONE", contact.getCellphone());
			updateFileds.put("TELEPHONE", contact.getTelephone());
			updateFileds.put("EMAIL", contact.getEmail());
			updateFileds.put("IMGPATH", contact.getPath());
			updateFileds.put("WORKNUMBER", contact.getWorknumber());
			updateFileds.put("USERID", contact.getUserId());
			updateFileds.put("PINYIN", contact.getPinyin());
			updateFileds.put("companyordept", contact.getCompanyordept());
			updateFileds.put("address", contact.getAddress());
			if(contact.isCollection()){
				updateFileds.put("ISCOLLECTION","1");
			}else{
				updateFileds.put("ISCOLLECTION","0");
			}
			
			// The stored columns and the "1"/"0" collection encoding match the contacts insert
			// above, so getColleaguesInfoList reads rows back the same way.
			Location_DBHelper.getDBHelper().inster("tbl_colleagues", updateFileds);

		}
		Location_DBHelper.getDBHelper().lct_Database.setTransactionSuccessful();
		Location_DBHelper.getDBHelper().lct_Database.endTransaction();
	}
	
	/**
	 * 插入联系人头像加载表数据
	 * @param userid
	 */
	public static void insterContactsImgpathTblInfo(String userid) {
		
		// Seeds one image-path row per work number of this user's contacts, each with IMGPATH "0"
		// and ISCOLLECTION "0". This happens only when the user has no image-path row yet.
		// Example: a user with 3 contacts gets 3 rows on the first call, and later calls add none,
		// even after new contacts arrive.
		Location_DBHelper.getDBHelper().lct_Database.beginTransaction();
		// The work numbers come from tbl_contacts, so contacts must already be inserted for this
		// user before this call does anything useful.
		List<String> workNumberList = getContactsWorkNumberList(" where USERID="+quote(userid));
		if(!checkContactsImgpathByCondition(" where USERID="+quote(userid))){
			for (int i = 0; i < workNumberList.size(); i++) {
				String workNumber = workNumberList.get(i);
				Map<String, String> updateFileds = new HashMap<String, String>();
				updateFileds.put("IMGPATH", "0");
				updateFileds.put("WORKNUMBER", workNumber);
				updateFileds.put("ISCOLLECTION","0");
				updateFileds.put("USERID", userid);
				Location_DBHelper.getDBHelper().inster("tbl_contacts_imgpath", updateFileds);
			}
		}
		Location_DBHelper.getDBHelper().lct_Database.setTransactionSuccessful();
		Location_DBHelper.getDBHelper().lct_Database.endTransaction();
	}
	
	/**
	 * 删除联系人数据
	 * @param whereStr
	 * @return
	 */
	public static boolean deleteContactsCheckInInfo(String whereStr) {

		// Callers supply the full clause including " where", as deleteContactsInfoById does. The
		// helper's boolean result is passed straight back.
		return Location_DBHelper.getDBHelper().delete("tbl_contacts", whereStr);
	}
	
	/**
	 * 删除同事数据
	 * @param whereStr
	 * @return
	 */
	public static boolean deleteColleaguesCheckInInfo(String whereStr) {

		return Location_DBHelper.getDBHelper().delete("tbl_colleagues", whereStr);
	}
	
	/**
	 * 根据APPID和USERID和SEG_NO删除联系人信息
	 * @param appid
	 * @param userid
	 * @param seg_no
	 * @return
	 */
	public static boolean deleteContactsInfoById(String appid, String userid, String seg_no) {
		// Each of the three values is quoted, so apostrophes in them are doubled and cannot end
		// the literal early.
		String whereStr = " where APPID ="+quote(appid)+" and USERID="+quote(userid)+" and SEG_NO="+quote(seg_no);
		return deleteContactsCheckInInfo(whereStr);
	}
	
	/**
	 * 根据条件获取联系人数据列表
	 * @param whereStr
	 * @return
	 */
	public static ArrayList<Contacts> getContactsInfoList(String whereStr) {
		// The helper returns one map per row, keyed by the selected column names. Each map becomes
		// a new Contacts. SORTLETTER is not selected, so it is not restored onto the objects.
		ArrayList<Contacts> resultList = new ArrayList<Contacts>();
		ArrayList<Map<String, String>> result =  new ArrayList<Map<String, String>>();
		String orderBy = "";
		
		ArrayList<String> select = new ArrayList<String>();
		select.add("NAME");
		select.add("COMPANY");
		select.add("POSITION");
		select.add("DEPARTMENT");
		select.add("CELLPHONE");
		select.add("TELEPHONE");
		select.add("EMAIL");
		select.add("IMGPATH");
		select.add("WORKNUMBER");
		select.add("ISCOLLECTION");
		select.add("USERID");
		select.add("PINYIN");
		select.add("companyordept");
		select.add("address");

		result = Location_DBHelper.getDBHelper().query("tbl_contacts", select, whereStr, null, orderBy);
		// An exception while converting rows is printed and swallowed. The rows converted before
		// it are still returned.
		try {

			for (int i = 0; i < result.size(); i++) {
				Map<String, String> resultInfo = result.get(i);
				Contacts contacts = new Contacts();
				contacts.setName(resultInfo.get("NAME"));
				contacts.setCompany(resultInfo.get("COMPANY"));
				contacts.setPosition(resultInfo.get("POSITION"));
				contacts.setDepartment(resultInfo.get("DEPARTMENT"));
				contacts.setCellphone(resultInfo.get("CELLPHONE"));
				contacts.setTelephone(resultInfo.get("TELEPHONE"));
				contacts.setEmail(resultInfo.get("EMAIL"));
				contacts.setPath(resultInfo.get("IMGPATH"));
				contacts.setWorknumber(resultInfo.get("WORKNUMBER"));
				contacts.setUserId(resultInfo.get("USERID"));
				contacts.setPinyin(resultInfo.get("PINYIN"));
				contacts.setCompanyordept(resultInfo.get("companyordept"));
				contacts.setAddress(resultInfo.get("address"));
				// Any value other than "1", including null, reads as not collected.
				if("1".equals(resultInfo.get("ISCOLLECTION"))){
					contacts.setCollection(true);
				}else{
					contacts.setCollection(false);
				}
				resultList.add(contacts);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultList;

	}
	
	/**
	 * 根据条件获取联系人工号列表
	 * @param whereStr
	 * @return
	 */
	public static ArrayList<String> getContactsWorkNumberList(String whereStr) {
		// Returns one entry per matching row in query order, including null work numbers.
		// insterContactsImgpathTblInfo relies on this method.
		ArrayList<String> resultList = new ArrayList<String>();
		ArrayList<Map<String, String>> result =  new ArrayList<Map<String, String>>();
		String orderBy = "";
		
		ArrayList<String> select = new ArrayList<String>();
		select.add("WORKNUMBER");

		result = Location_DBHelper.getDBHelper().query("tbl_contacts", select, whereStr, null, orderBy);
		try {

			for (int i = 0; i < result.size(); i++) {
				Map<String, String> resultInfo = result.get(i);
				String workNumber = resultInfo.get("WORKNUMBER");
				resultList.add(workNumber);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultList;
	}
	
	/**
	 * 根据条件获取同事数据列表
	 * @param whereStr
	 * @return
	 */
	public static ArrayList<Contacts> getColleaguesInfoList(String whereStr) {
		ArrayList<Contacts> resultList = new ArrayList<Contacts>();
		ArrayList<Map<String, String>> result =  new ArrayList<Map<String, String>>();
		String orderBy = "";
		
		ArrayList<String> select = new ArrayList<String>();
		select.add("NAME");
		select.add("COMPANY");
		select.add("POSITION");
		select.add("DEPARTMENT");
		select.add("CELLPHONE");
		select.add("TELEPHONE");
		select.add("EMAIL");
		select.add("IMGPATH");
		select.add("WORKNUMBER");
		select.add("ISCOLLECTION");
		select.add("USERID");
		select.add("PINYIN");
		select.add("companyordept");
		select.add("address");

		result = Location_DBHelper.getDBHelper().query("tbl_colleagues", select, whereStr, null, orderBy);
		try {

			for (int i = 0; i < result.size(); i++) {
				Map<String, String> resultInfo = result.get(i);
				Contacts contacts = new Contacts();
				contacts.setName(resultInfo.get("NAME"));
				contacts.setCompany(resultInfo.get("COMPANY"));
				contacts.setPosition(resultInfo.get("POSITION"));
				contacts.setDepartment(resultInfo.get("DEPARTMENT"));
				contacts.setCellphone(resultInfo.get("CELLPHONE"));
				contacts.setTelephone(resultInfo.get("TELEPHONE"));
				contacts.setEmail(resultInfo.get("EMAIL"));
				contacts.setPath(resultInfo.get("IMGPATH"));
				contacts.setWorknumber(resultInfo.get("WORKNUMBER"));
				contacts.setPinyin(resultInfo.get("PINYIN"));
				contacts.setUserId(resultInfo.get("USERID"));
				contacts.setCompanyordept(resultInfo.get("companyordept"));
				contacts.setAddress(resultInfo.get("address"));
				if("1".equals(resultInfo.get("ISCOLLECTION"))){
					contacts.setCollection(true);
				}else{
					contacts.setCollection(false);
				}
				resultList.add(contacts);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultList;

	}
	
	/**
	 * 根据条件获取联系人头像加载表数据列表
	 * @param whereStr
	 * @return
	 */
	public static ArrayList<Contacts> getContactsImgpathList(String whereStr) {
		// Only the path, work number, user id and collection flag are filled in. Every other field
		// of each Contacts keeps its default.
		ArrayList<Contacts> resultList = new ArrayList<Contacts>();
		ArrayList<Map<String, String>> result =  new ArrayList<Map<String, String>>();
		String orderBy = "";
		
		ArrayList<String> select = new ArrayList<String>();
		select.add("IMGPATH");
		select.add("WORKNUMBER");
		select.add("ISCOLLECTION");
		select.add("USERID");
		result = Location_DBHelper.getDBHelper().query("tbl_contacts_imgpath", select, whereStr, null, orderBy);
		try {

			for (int i = 0; i < result.size(); i++) {
				Map<String, String> resultInfo = result.get(i);
				Contacts contacts = new Contacts();
				contacts.setPath(resultInfo.get("IMGPATH"));
				contacts.setWorknumber(resultInfo.get("WORKNUMBER"));
				contacts.setUserId(resultInfo.get("USERID"));
				if("1".equals(resultInfo.get("ISCOLLECTION"))){
					contacts.setCollection(true);
				}else{
					contacts.setCollection(false);
				}
				resultList.add(contacts);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultList;

	}
	
	/**
	 * 根据条件更新联系人数据
	 * @param updateFileds
	 * @param whereStr
	 * @return
	 */
	public static boolean updateContactsInfo(Map<String,String> updateFileds,String whereStr){
		// A null map returns false without touching the database. The where clause is passed
		// through unchanged.
		boolean result = false;
		if(updateFileds==null)
			return result;
		result = Location_DBHelper.getDBHelper().update("tbl_contacts", updateFileds, whereStr);
		return result;
	}
	
	/**
	 * 根据条件更新同事数据
	 * @param updateFileds
	 * @param whereStr
	 * @return
	 */
	public static boolean updateColleaguesInfo(Map<String,String> updateFileds,String whereStr){
		// Same null guard and pass-through as updateContactsInfo, applied to the colleagues table.
		boolean result = false;
		if(updateFileds==null)
			return result;
		result = Location_DBHelper.getDBHelper().update("tbl_colleagues", updateFileds, whereStr);
		return result;
	}
	
	/**
	 * 根据条件更新联系人头像加载表数据
	 * @param updateFileds
	 * @param whereStr
	 * @return
	 */
	public static boolean updateContactsImgpathInfo(Map<String,String> updateFileds,String whereStr){
		// Same null guard and pass-through, applied to the image-path table.
		boolean result = false;
		if(updateFileds==null)
			return result;
		result = Location_DBHelper.getDBHelper().update("tbl_contacts_imgpath", updateFileds, whereStr);
		return result;
	}
	
	/**
	 * 判断联系人中数据条数大于0，若数据条数等于0，返回false
	 * @param whereStr
	 * @return
	 */
	public static boolean isRecordExistInContacts(String whereStr) {
		boolean result = false;
		ArrayList<Map<String, String>> resultList = new ArrayList<Map<String, String>>();
		String orderBy = "";
		ArrayList<String> select = new ArrayList<String>();
		// The count is read back using the select expression itself, "count(*)", as the map key.
		select.add("count(*)");
		resultList = Location_DBHelper.getDBHelper().query("tbl_contacts", select, whereStr, null, orderBy);
		Map<String, String> reportResult = resultList.get(0);
		Log.v("总数据量",reportResult.get("count(*)"));
		// A count of "0" returns false directly. Any other text is parsed, so "3" becomes 3, and 3
		// > 0 gives true.
		if(reportResult.get("count(*)").equals("0")){
			result = false;
		} else {
			int count = Integer.valueOf(reportResult.get("count(*)"));
			if (count > 0) {
				result = true;
			}
		}
		return result;
	}
	/**
	 * 判断同事中数据条数大于0，若数据条数等于0，返回false
	 * @param whereStr
	 * @return
	 */
	public static boolean isRecordExistInColleagues(String whereStr) {
		boolean result = false;
		ArrayList<Map<String, String>> resultList = new ArrayList<Map<String, String>>();
		String orderBy = "";
		ArrayList<String> select = new ArrayList<String>();
		select.add("count(*)");
		resultList = Location_DBHelper.getDBHelper().query("tbl_colleagues", select, whereStr, null, orderBy);
		// This variant checks whether any row came back before reading it. It treats any count
		// text other than "0" as true, without parsing it.
		if (resultList.size() > 0) {
			Map<String, String> reportResult = resultList.get(0);
			if(reportResult.get("count(*)").equals("0")){
				result = false;
			} else {
				result = true;
			}
		} else {
			result = false;
		}
		return result;
	}
	
	/**
	 * 根据条件检查联系人数据
	 * @param whereStr
	 * @return
	 */
	public static boolean checkContactsByCondition(String whereStr){
		
		ArrayList<String> select = new ArrayList<String>();
		// Every column of every matching row is fetched only to test whether the list is empty. At
		// least one row gives true.
		select.add("*");
		ArrayList<Map<String, String>> resultList = new ArrayList<Map<String, String>>();
		String orderBy = "";
		
		resultList = Location_DBHelper.getDBHelper().query("tbl_contacts", select, whereStr, null, orderBy);
		if(resultList.size()>0){
			
			return true;
		}else{
			
			return false;
		}
	}
	
	/**
	 * 根据条件检查同事数据
	 * @param whereStr
	 * @return
	 */
	public static boolean checkColleaguesByCondition(String whereStr){
		
		ArrayList<String> select = new ArrayList<String>();
		select.add("*");
		ArrayList<Map<String, String>> resultList = new ArrayList<Map<String, String>>();
		String orderBy = "";
		
		resultList = Location_DBHelper.getDBHelper().query("tbl_colleagues", select, whereStr, null, orderBy);
		if(resultList.size()>0){
			
			return true;
		}else{
			
			return false;
		}
	}
	
	/**
	 * 根据条件检查联系人头像加载表数据
	 * @param whereStr
	 * @return
	 */
	public static boolean checkContactsImgpathByCondition(String whereStr){
		
		ArrayList<String> select = new ArrayList<String>();
		// Only the work number column is fetched, because the caller needs nothing beyond whether
		// a row exists.
		select.add("WORKNUMBER");
		ArrayList<Map<String, String>> resultList = new ArrayList<Map<String, String>>();
		String orderBy = "";
		
		resultList = Location_DBHelper.getDBHelper().query("tbl_contacts_imgpath", select, whereStr, null, orderBy);
		if(resultList.size()>0){
			
			return true;
		}else{
			
			return false;
		}
	}
	
	/**
	 * 复制用户已下载头像地址信息
	 * @param userid
	 */
	public static void copyContactsImgPathInformation(String userid){
		// Picks the user's image-path rows that are either collected or hold a path other than the
		// seeded "0". Each one is copied onto the contacts row with the same user and work number.
		List<Contacts> contacts = getContactsImgpathList("where (ISCOLLECTION='1' or IMGPATH !='0') and USERID="+quote(userid));
		for (int i = 0; i < contacts.size(); i++) {
			Map<String, String> updateFileds = new HashMap<String, String>();
			// ISCOLLECTION is set to "1" for every picked row, even one chosen only for its path.
			// Example: a row with IMGPATH "p1" and ISCOLLECTION "0" gives the contact IMGPATH "p1"
			// and ISCOLLECTION "1".
			updateFileds.put("ISCOLLECTION", "1");
			updateFileds.put("IMGPATH", contacts.get(i).getPath());
			// Each update runs on its own, outside any transaction opened here.
			updateContactsInfo(updateFileds , " where userid="+quote(userid)+" and worknumber="+quote(contacts.get(i).getWorknumber()));
		}
	}

	//		组织架构表数据库操作要用到的方法

	/**
	 * 插入组织架构表数据（更新失败的记录会被插入，处理后从列表中移除）
	 */
	public static void insterContactsTblInfo_organization(List<Contacts> contactsInfoList) {
		
		// Unlike insterContactsTblInfo, this method is not synchronized. Its transaction is
		// committed only after every record has been processed.
		CharacterParser characterParser = CharacterParser.getInstance();
		Location_DBHelper.getDBHelper().lct_Database.beginTransaction();
		// 始终处理首条记录，处理后将其移除
		for (int i = 0; i < contactsInfoList.size();) {
			Contacts contact = contactsInfoList.get(i);

			String sortLetter = "#";
			if (contact.getName() == null || "".equals(contact.getName())) {
				// 不进行排序
			} else {
				String pinyin = characterParser.getSelling(contact.getName());
				contact.setPinyin(pinyin);
				// Uses the same sort-letter rule as the plain insert: the first pinyin character
				// upper-cased, or "#" for a blank name.
				sortLetter = pinyin.substring(0, 1).toUpperCase();
			}
			
			Map<String, String> updateFileds = new HashMap<String, String>();
			updateFileds.put("NAME", contact.getName());
			updateFileds.put("COMPANY", contact.getCompany());
			updateFileds.put("POSITION", contact.getPosition());
			updateFileds.put("DEPARTMENT", contact.getDepartment());
			updateFileds.put("CELLPHONE", contact.getCellphone());
			updateFileds.put("TELEPHONE", contact.getTelephone());
			updateFileds.put("EMAIL", contact.getEmail());
			updateFileds.put("WORKNUMBER", contact.getWorknumber());
			updateFileds.put("SORTLETTER", sortLetter);

			updateFileds.put("PINYIN", contact.getPinyin());
			updateFileds.put("address", contact.getAddress());
			updateFileds.put("companyordept", contact.getCompanyordept());
			// This update writes only the directory fields. IMGPATH, USERID and ISCOLLECTION of
			// the matched row are left as they were, so a collection flag or downloaded image path
			// survives a refresh.
			// update reports success even when no row matches, so the row's presence is asked first.
			String where = " where WORKNUMBER="+quote(contact.getWorknumber())+"  and USERID="+quote(contact.getUserId());
			// The && short-circuits, so update runs only when the count shows a matching row. The
			// count runs inside the open transaction, so it sees rows inserted earlier in this
			// batch. If one work number appears twice in the list, the second copy updates the row
			// inserted by the first instead of inserting again.
			boolean result = isRecordExistInContacts(where) && Location_DBHelper.getDBHelper().update("tbl_contacts", updateFileds, where);
			if(!result){
				// When no row was updated the same map is filled with the remaining columns and
				// inserted as a new row. Keys already present are simply overwritten with the same values.
				updateFileds.put("NAME", contact.getName());
				updateFileds.put("COMPANY", contact.getCompany());
				updateFileds.put("POSITION", contact.getPosition());
				updateFileds.put("DEPARTMENT", contact.getDepartment());
				updateFileds.put("CELLPHONE", contact.getCellphone());
				updateFileds.put("TELEPHONE", contact.getTelephone());
				updateFileds.put("EMAIL", contact.getEmail());
				updateFileds.put("IMGPATH", contact.getPath());
				updateFileds.put("WORKNUMBER", contact.getWorknumber());
				updateFileds.put("SORTLETTER", sortLetter);
				updateFileds.put("USERID", contact.getUserId());
				updateFileds.put("PINYIN", contact.getPinyin());
				updateFileds.put("address", contact.getAddress());
				updateFileds.put("companyordept", contact.getCompanyordept());
				if(contact.isCollection()){
					updateFileds.put("ISCOLLECTION","1");
				}else{
					updateFileds.put("ISCOLLECTION","0");
				}
				
				// The new row carries the contact's own image path and collection flag, because no
				// earlier row existed to keep them.
				Location_DBHelper.getDBHelper().inster("tbl_contacts", updateFileds);
			}
			// i never advances, so each pass handles whatever record is at index 0. Each record
			// leaves the list once its update or insert has run.
			contactsInfoList.remove(i);

		}
		// The update-or-insert results of the whole list become visible together only when this
		// commit runs.
		Location_DBHelper.getDBHelper().lct_Database.setTransactionSuccessful();
		Location_DBHelper.getDBHelper().lct_Database.endTransaction();
	}
	
}
