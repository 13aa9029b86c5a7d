/*
 * An adapter that hands an activity and a list of items to BaseListAdapter, which keeps them;
 * getView is the hook that supplies each row's view.
 */
package com.renrirex.commerceonline.customerInfo.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public class ContactCustomerAdapter extends BaseListAdapter
{

    public ContactCustomerAdapter(Activity context, List<?> obj)
    {
        super(context, obj);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {

        return null;
    }
}
