/*
 * Lists more-service entries and shows only each item's name in a single text row.
 */
package com.renrirex.commerceonline.navigation.homepage.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseListAdapter;
import com.renrirex.commerceonline.navigation.homepage.entity.HomePageItem;

import java.util.List;

public class MoreServiceAdapter extends BaseListAdapter{
	public MoreServiceAdapter(Activity context,List<?> obj){
	    super(context,obj);		
	}

	@Override
	public View getView(int position, View contentView, ViewGroup arg2) {
		
    	// A new view is inflated on every call, so convertView is ignored.
    	View view = LayoutInflater.from(context).inflate(R.layout.item_moreservice, null);
    	TextView tv_moreService = (TextView)view.findViewById(R.id.tv_serviceName);

    	// With an empty dataList the label keeps its layout default text.
    	if(dataList.size()!=0){
			HomePageItem hpi = (HomePageItem)dataList.get(position);
			tv_moreService.setText(hpi.getItemName());
    	}
    	

		return view;
	}

}
