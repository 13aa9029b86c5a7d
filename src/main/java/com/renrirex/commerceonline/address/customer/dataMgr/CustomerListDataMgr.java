/*
 * Offers a per-user view of the customer list cache through static calls on CumtomerListDBService.
 * Reads select only the logged-in user's rows, newest updateTime first. Saving stamps the current
 * time before inserting. Updating is a delete keyed on user id and customerid, followed by an
 * insert.
 */
package com.renrirex.commerceonline.address.customer.dataMgr;

import android.database.DatabaseUtils;

import com.renrirex.commerceonline.address.customer.bean.Customer;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

import java.util.List;

/**ClassName: CustomerListDataMgr
* @Description: 客户列表缓存
*/ 
public class CustomerListDataMgr {
	/**
     * @Title: getAllSearchCacheList
     * @Description: 查询所有客户
     * @return List<Customer>
     */
    public List<Customer> getAllSearchCacheList() {
        // The order by clause travels inside the where string, because getcontactsInfoList passes
        // an empty orderBy of its own.
        List<Customer> list = CumtomerListDBService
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
        // The current millisecond clock, stored as text, is the value the read ordering sorts on.
        contacts.setUpdateTime(System.currentTimeMillis() + "");
        CumtomerListDBService
                .instercontactsTblInfo(contacts);
    }

    /**
     * @Title: updateContactsSearchCache
     * @Description: 更新客户
     * @return void
     */
    public void updateContactsSearchCache(Customer contacts) {
        // The stored row is removed first so the insert replaces it. updateTime is not refreshed
        // here, so the row keeps its old place in the order.
        CumtomerListDBService
                .deleteContacts(contacts);
        CumtomerListDBService
                .instercontactsTblInfo(contacts);
    }

    /**
     * @Title: deleteContactsSearchCache
     * @Description: 删除客户
     * @return void
     */
    public void deleteContactsSearchCache(Customer contacts) {
        CumtomerListDBService
                .deleteContacts(contacts);
    }

    /**
     * @Title: deleteAllSearchCacheByType
     * @Description: 删除所有的客户
     * @return void
     */
    public void deleteAllSearchCacheByType() {
        CumtomerListDBService
                .deleteAllContactsSearchCache();
    }
}
