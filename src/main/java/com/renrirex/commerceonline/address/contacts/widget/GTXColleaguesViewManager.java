package com.renrirex.commerceonline.address.contacts.widget;

import android.app.Activity;
import android.view.View;

import com.renrirex.commerceonline.address.contacts.dataMgr.ContactsDataMgr;
import com.renrirex.commerceonline.address.contacts.adapter.ColleagueSortAdapter;
import com.renrirex.commerceonline.address.contacts.entity.Contacts;

/**
 * The address book's page of colleagues: a search box over the list sorted by letter.
 */
public class GTXColleaguesViewManager extends SortListViewManager<ColleagueSortAdapter, Contacts> {

    public GTXColleaguesViewManager(Activity activity, View view, ContactsDataMgr dataMgr) {
        super(view);
    }
}
