/*
 * Lists the children of an organization in one ListView, mixing Organization rows (short name and
 * head count) with Contacts rows (avatar, name, position and company). getItemViewType returns 0
 * for Organization and 1 otherwise, and getViewTypeCount reports 2. As a result, ListView hands
 * back a recycled view only of the same kind. getView then inflates one of two layouts and tags it
 * with the shared ViewHolder class, filling only the fields that layout has. Contact rows save the
 * contact into the search cache and open the contact popup when tapped.
 */
package com.renrirex.commerceonline.address.contacts.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.address.contacts.dataMgr.ContactsSearchCacheDataMgr;
import com.renrirex.commerceonline.address.contacts.entity.Contacts;
import com.renrirex.commerceonline.address.contacts.entity.Organization;
import com.renrirex.commerceonline.address.contacts.listener.MySimpleImageLoadingListener;
import com.renrirex.commerceonline.com.PopupWindowUtils;
import com.renrirex.commerceonline.core.BaseListAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class OrganizationAdapter extends BaseListAdapter {

	/**
	 * This holds the constructor's context, which is used both for inflating rows and as the
	 * popup's context.
	 */
	private Context context;

	public OrganizationAdapter(Context mContext,  List<?> obj) {
		super(mContext, obj);
		this.context = mContext;
	}
	
	@SuppressLint("InflateParams") @SuppressWarnings("unused")
	@Override
	public View getView(final int position, View contentView, ViewGroup parent) {
		ViewHolder viewHolder;
		// The element's runtime type picks the layout. A reused contentView matches it only
		// because getItemViewType splits rows the same way.
		if (dataList.get(position) instanceof Organization) {
			final Organization org = (Organization)dataList.get(position);
			if (contentView == null) {
				viewHolder = new ViewHolder();
				contentView = LayoutInflater.from(context).inflate(
						R.layout.contacts_organization_browser_org_item,
						null);
				viewHolder.tv_org_name = (TextView) contentView
						.findViewById(R.id.tv_org_name);
				viewHolder.tv_staff_count = (TextView) contentView
						.findViewById(R.id.tv_staff_count);
				contentView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) contentView.getTag();
			}
			
			viewHolder.tv_org_name.setText(org.getShortName());
			// A count of 12, for example, shows as "12人".
			viewHolder.tv_staff_count.setText(org.getPersonCount()+"人");
			
			
		} else if(dataList.get(position) instanceof Contacts){
			// A recycled view reaching this branch was tagged with a holder whose contact fields
			// are filled, because view type 1 always comes from this layout.
			final Contacts contact = (Contacts) dataList.get(position);
			if (contentView == null) {
				viewHolder = new ViewHolder();
				contentView = LayoutInflater.from(context).inflate(R.layout.contacts_search_item, null);
				viewHolder.tv_name = (TextView) contentView.findViewById(R.id.tv_name);
				viewHolder.tv_company = (TextView) contentView.findViewById(R.id.tv_company);
				viewHolder.iv_icon = (ImageView) contentView.findViewById(R.id.iv_icon);
				viewHolder.tvLetter = (TextView) contentView.findViewById(R.id.catalog);
				viewHolder.ll_contact = (LinearLayout) contentView.findViewById(R.id.ll_contact);
				contentView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) contentView.getTag();
			}
			DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.showImageForEmptyUri(
					R.drawable.mx_default_icon_avatar)
			.showImageOnFail(
					R.drawable.mx_default_icon_avatar).build();
			// A non-empty path loads directly. Otherwise the remote address is built from the work
			// number.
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
			viewHolder.tv_company.setText(contact.getPosition() + "-"
					+ contact.getCompanyordept());
			viewHolder.tv_name.setText(contact.getName());
			//给联系人布局设置点击监听器
			viewHolder.ll_contact.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ContactsSearchCacheDataMgr contactsSearchMgr = new ContactsSearchCacheDataMgr();
					contactsSearchMgr.saveContactsSearchCache(contact);
					
				// v is the tapped ll_contact, and it serves as the popup's anchor.
				PopupWindowUtils.showPopupWindow_contacts(context, v, contact);
				}
			});
		}

		// An element that is neither an Organization nor a Contacts leaves contentView as it was
		// passed in, which may be null.
		return contentView;
	}

	@Override
	public int getItemViewType(int position) {
		// Anything that is not an Organization, including types getView does not bind, gets type
		// 1.
		return dataList.get(position) instanceof Organization ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	/**
	 * One holder class serves both layouts. Organization rows use only tv_org_name and
	 * tv_staff_count, and contact rows use the remaining fields.
	 */
	public class ViewHolder {
		TextView tvLetter;// 显示首字母
		TextView tv_name;// 显示名字
		TextView tv_company;// 显示公司
		ImageView iv_icon;// 显示头像
		TextView tv_staff_count;
		TextView tv_org_name;
		LinearLayout ll_contact;
	}
}
