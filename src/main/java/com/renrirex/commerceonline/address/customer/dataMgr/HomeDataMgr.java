package com.renrirex.commerceonline.address.customer.dataMgr;

import android.database.DatabaseUtils;

import com.renrirex.commerceonline.address.contacts.entity.Contacts;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import java.util.List;

/**ClassName: HomeDataMgr
* @Description: 首页 搜索缓存
*/ 
public class HomeDataMgr {
	/**
     * @Title: getAllSearchCacheList
     * @Description: 查询所有分组
     * @return List<Contacts>
     */
    public List<Contacts> getAllSearchCacheList() {
        // Reads only the signed-in user's rows, newest first, with "order by" inside the where
        // text.
        List<Contacts> list = HomeDBService
                .getcontactsInfoList(" where userId="
                        + DatabaseUtils.sqlEscapeString(String.valueOf(Utils.getUserId(ExitApplication.context)))
                        + " order by updateTime desc");
        return list;
    }

    /**
     * @Title: saveContactsSearchCache
     * @Description: 添加分组
     * @return void
     */
    public void saveContactsSearchCache(Contacts contacts) {
        // The current milliseconds, as text, become updateTime, which the ordering sorts on. A
        // null contacts throws NullPointerException.
        contacts.setUpdateTime(System.currentTimeMillis() + "");
        HomeDBService
                .instercontactsTblInfo(contacts);
    }

    /**
     * @Title: updateContactsSearchCache
     * @Description: 更新分组
     * @return void
     */
    public void updateContactsSearchCache(Contacts contacts) {
    	// Delete then insert, not atomic: a failed insert leaves the entry removed. updateTime is
    	// not refreshed here.
    	HomeDBService
                .deleteContacts(contacts);
    	HomeDBService
                .instercontactsTblInfo(contacts);
    }

    /**
     * @Title: deleteContactsSearchCache
     * @Description: 删除分组
     * @return void
     */
    public void deleteContactsSearchCache(Contacts contacts) {
    	HomeDBService
                .deleteContacts(contacts);
    }

    /**
     * @Title: deleteAllSearchCacheByType
     * @Description: 删除所有分组
     * @return void
     */
    public void deleteAllSearchCacheByType() {
    	HomeDBService
                .deleteAllContactsSearchCache();
    }
}
