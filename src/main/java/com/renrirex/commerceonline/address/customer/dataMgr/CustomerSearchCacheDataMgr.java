/*
 * Wraps the customer search cache service with calls limited to the logged-in user. Reads ask for
 * that user's rows with the newest updateTime first, and saving stamps the current time before
 * inserting. Updating deletes and then reinserts the given customer, and two delete calls remove
 * either one customer or all of the user's customers.
 */
package com.renrirex.commerceonline.address.customer.dataMgr;

import android.database.DatabaseUtils;

import com.renrirex.commerceonline.address.customer.bean.Customer;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import java.util.List;

/**ClassName: CustomerSearchCacheDataMgr
* @Description: 客户搜索缓存
*/ 
public class CustomerSearchCacheDataMgr {
	/**
     * @Title: getAllSearchCacheList
     * @Description: 查询所有客户
     * @return List<Customer>
     */
    public List<Customer> getAllSearchCacheList() {
        // The user condition and the ordering are joined into one string; a user id of 7 gives "
        // where userId='7' order by updateTime desc".
        List<Customer> list = CumtoerSearchCacheDBService
                .getcontactsInfoList(" where userId="
                        + DatabaseUtils.sqlEscapeString(String.valueOf(Utils.getUserId(ExitApplication.context)))
                        + " order by updateTime desc");
        return list;
    }

    /**
     * @Title: saveContactsSearchCache
     * @Description: 添加客户
     * @return void
     */
    public void saveContactsSearchCache(Customer contacts) {
        // Milliseconds since the epoch, stored as text, become the value the read order sorts on.
        contacts.setUpdateTime(System.currentTimeMillis() + "");
        CumtoerSearchCacheDBService
                .instercontactsTblInfo(contacts);
    }

    /**
     * @Title: updateContactsSearchCache
     * @Description: 更新客户
     * @return void
     */
    public void updateContactsSearchCache(Customer contacts) {
        // Deletes and then inserts without restamping updateTime, so the caller's existing value
        // is kept.
        CumtoerSearchCacheDBService
                .deleteContacts(contacts);
        CumtoerSearchCacheDBService
                .instercontactsTblInfo(contacts);
    }

    /**
     * @Title: deleteContactsSearchCache
     * @Description: 删除客户
     * @return void
     */
    public void deleteContactsSearchCache(Customer contacts) {
        CumtoerSearchCacheDBService
                .deleteContacts(contacts);
    }

    /**
     * @Title: deleteAllSearchCacheByType
     * @Description: 删除所有的客户
     * @return void
     */
    public void deleteAllSearchCacheByType() {
        CumtoerSearchCacheDBService
                .deleteAllContactsSearchCache();
    }
}
