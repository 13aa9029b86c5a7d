package com.renrirex.commerceonline.address.contacts.widget;

import android.app.Activity;
import android.view.View;

import com.renrirex.commerceonline.address.contacts.dataMgr.ContactsDataMgr;
import com.renrirex.commerceonline.address.customer.adapter.CustomerSortAdapter;
import com.renrirex.commerceonline.address.customer.bean.Customer;

/**
 * The address book's page of customers: a search box over the list sorted by letter.
 */
public class GTXCustomerViewManager extends SortListViewManager<CustomerSortAdapter, Customer> {

    public GTXCustomerViewManager(Activity activity, View view, ContactsDataMgr dataMgr) {
        super(view);
    }
}
