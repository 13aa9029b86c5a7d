/*
 * Fills the rows of a slide-to-delete list of cached search contacts within the template that
 * BaseCommonSlideDeleteAdapter supplies. The single viewHolder field carries state between calls.
 * getViewHolder creates it, getView fills its views from a freshly inflated layout, and setViews
 * binds the contact at a position into it. The code therefore needs those three calls in that
 * order for each row. Tapping the contact icon saves that contact to the search cache again and
 * opens the contact popup.
 */
package com.renrirex.commerceonline.address.contacts.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.address.contacts.dataMgr.ContactsSearchCacheDataMgr;
import com.renrirex.commerceonline.address.contacts.entity.Contacts;
import com.renrirex.commerceonline.address.contacts.listener.MySimpleImageLoadingListener;
import com.renrirex.commerceonline.com.PopupWindowUtils;
import com.renrirex.commerceonline.widget.BaseCommonSlideDeleteAdapter;
import com.renrirex.commerceonline.widget.CommonSlideDeleteListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ContactsSearchCacheAdapter<T> extends BaseCommonSlideDeleteAdapter<T> {

	/**
	 * The holder is shared by all rows and is valid only for the row set up most recently. getView
	 * throws if getViewHolder has not run first.
	 */
	private ViewHolder viewHolder;

	public ContactsSearchCacheAdapter(Context context, List<T> list,
			CommonSlideDeleteListView.OnDeleteItemClickListener listener) {
		super(context, list, listener);
	}

	@SuppressLint("InflateParams") @Override
	public View getView(int position) {
		// A new layout is inflated on each call, with no view recycling here.
		View v = LayoutInflater.from(context).inflate(R.layout.contacts_custom_slide_delete, null);
		viewHolder.tv_name = (TextView) v.findViewById(R.id.tv_name);
		viewHolder.tv_company = (TextView) v.findViewById(R.id.tv_company);
		viewHolder.iv_icon = (ImageView) v.findViewById(R.id.iv_icon);
		viewHolder.iv_contact = (ImageView) v.findViewById(R.id.iv_contact);
		return v;
	}

	@Override
	public BaseCommonSlideDeleteAdapter<T>.BaseViewHolder getViewHolder() {
		viewHolder = new ViewHolder();
		return viewHolder;
	}

	@Override
	public void setViews(int position) {
		// Whatever T is, the element is cast to Contacts, so any other element type throws
		// ClassCastException.
		final Contacts contact = (Contacts) list.get(position);
		String name = contact.getName();
		viewHolder.tv_name.setText(name);
		// 读取图片
		if (contact.getPath() != null && !"".equals(contact.getPath())) {
			ImageLoader.getInstance().displayImage(
					contact.getPath(), viewHolder.iv_icon);
		} else {
			ImageLoader
					.getInstance()
					.displayImage(
							"http://staff-directory.example/directory-web/file/headpic/"
									+ contact.getWorknumber()
									+ "?req=userCode", viewHolder.iv_icon,new MySimpleImageLoadingListener());
		}
		// The second line is the position and the company or department joined by a dash.
		viewHolder.tv_company.setText(contact.getPosition() + "-"
				+ contact.getCompanyordept());
		
		//给ImageView设置点击监听器
		final ImageView iv_contact = viewHolder.iv_contact;
		// The listener captures this bound contact rather than the position, so a later change to
		// the list does not alter what a click opens.
		viewHolder.iv_contact.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ContactsSearchCacheDataMgr contactsSearchMgr = new ContactsSearchCacheDataMgr();
				contactsSearchMgr.saveContactsSearchCache(contact);
				
			PopupWindowUtils.showPopupWindow_contacts(context, iv_contact, contact);
			}
		});
	}

	public class ViewHolder extends BaseCommonSlideDeleteAdapter<T>.BaseViewHolder {
		TextView tv_name;
		TextView tv_company;
		ImageView iv_icon;
		ImageView iv_contact;
	}
}
