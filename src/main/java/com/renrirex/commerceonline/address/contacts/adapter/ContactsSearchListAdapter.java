/*
 * Shows contact search results, with each name rendered against the search condition fixed at
 * construction. getView recycles row views through a ViewHolder tag. It loads the avatar from the
 * contact's path, or from a remote head picture keyed by work number. It wires a row click that
 * first calls the optional OnCloseKeyInputListener, then stores the contact in the search cache
 * and opens the contact popup.
 */
package com.renrirex.commerceonline.address.contacts.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.address.contacts.dataMgr.ContactsSearchCacheDataMgr;
import com.renrirex.commerceonline.address.contacts.entity.Contacts;
import com.renrirex.commerceonline.address.contacts.listener.MySimpleImageLoadingListener;
import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.com.PopupWindowUtils;
import com.renrirex.commerceonline.core.BaseListAdapter;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.List;

/**
 * 按条件搜索联系人ListView的Adapter
 * @ClassName: ContactsSearchListAdapter
 */
public class ContactsSearchListAdapter extends BaseListAdapter {

	/**
	 * When this is null or empty, names are shown as plain text.
	 */
	private String condition;// 搜索条件
	private OnCloseKeyInputListener onCloseKeyInputListener;// 接口
	private OnHeadImageViewClickListener onHeadImageViewClickListener;

	/**
	 * With no close listener, row clicks skip that callback until setOnCloseKeyInputListener is
	 * called.
	 */
	public ContactsSearchListAdapter(Activity context, List<?> obj,
			String condition) {
		super(context, obj);
		this.condition = condition;
	}

	public ContactsSearchListAdapter(Activity context, List<?> obj,
			String condition, OnCloseKeyInputListener onCloseKeyInputListener) {
		super(context, obj);
		this.condition = condition;
		this.onCloseKeyInputListener = onCloseKeyInputListener;
	}

	public void setOnHeadImageViewClickListener(
			OnHeadImageViewClickListener onHeadImageViewClickListener) {
		this.onHeadImageViewClickListener = onHeadImageViewClickListener;
	}
	public void setOnCloseKeyInputListener(OnCloseKeyInputListener onCloseKeyInputListener) {
		this.onCloseKeyInputListener = onCloseKeyInputListener;
	}

	@SuppressLint("InflateParams") @Override
	public View getView(final int position, View contentView, ViewGroup parent) {
		// Every element of dataList is assumed to be a Contacts, and the cast throws otherwise.
		final Contacts contacts = (Contacts) dataList.get(position);
		ViewHolder viewHolder;
		if (contentView == null) {
			viewHolder = new ViewHolder();
			contentView = LayoutInflater.from(context).inflate(
					R.layout.contacts_search_item, null);
			viewHolder.tv_name = (TextView) contentView
					.findViewById(R.id.tv_name);
			viewHolder.tv_company = (TextView) contentView
					.findViewById(R.id.tv_company);
			viewHolder.iv_icon = (ImageView) contentView
					.findViewById(R.id.iv_icon);
			viewHolder.tvLetter = (TextView) contentView
					.findViewById(R.id.catalog);
			viewHolder.ll_contact = (LinearLayout) contentView
					.findViewById(R.id.ll_contact);
			viewHolder.ll_item = (LinearLayout) contentView
					.findViewById(R.id.ll_item);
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
		// number and uses the custom loading listener.
		if (contacts.getPath() != null && !"".equals(contacts.getPath())) {
			ImageLoader.getInstance().displayImage(
					contacts.getPath(), viewHolder.iv_icon);
		} else {
			ImageLoader
					.getInstance()
					.displayImage(
							"http://staff-directory.example/directory-web/file/headpic/"
									+ contacts.getWorknumber()
									+ "?req=userCode", viewHolder.iv_icon,new MySimpleImageLoadingListener());
		}
		
		// With a non-empty condition, the name text comes from BaseTools.replaceAllByColor using
		// the condition and the color #1F9ADE.
		if (condition != null && !"".equals(condition)) {
			viewHolder.tv_name.setText(BaseTools.replaceAllByColor(condition,
					contacts.getName(), Color.parseColor("#1F9ADE")));
		} else {
			viewHolder.tv_name.setText(contacts.getName());
		}

		// The company line is the position and the company or department joined by a dash.
		viewHolder.tv_company.setText(contacts.getPosition() + "-"
				+ contacts.getCompanyordept());

		// 读取图片
		final String path = contacts.getPath();
		if (path != null && !path.equals("")) {
			File f = new File(path);
			try {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				opts.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(path, opts);
				int srcWidth = opts.outWidth;
				int srcHeight = opts.outHeight;
				double beishu = (f.length() / 1024 / 500);
				int newWidth = 0;
				int newHeight = 0;
				System.out.println("缩放的比例:" + beishu);
				if (srcWidth > 2048) {
					newWidth = (int) (srcWidth / beishu);
					newHeight = (int) (srcHeight / beishu);
				} else {
					newWidth = srcWidth;
					newHeight = srcHeight;
				}
				BitmapFactory.Options newOpts = new BitmapFactory.Options();
				newOpts.inSampleSize = ((int) beishu) + 1;
				newOpts.inJustDecodeBounds = false;
				newOpts.outWidth = newWidth;
				newOpts.outHeight = newHeight;
				BitmapFactory.decodeFile(path, newOpts);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		//给联系人布局设置点击监听器
		final LinearLayout v = viewHolder.ll_contact;
		// The listener is reset on every bind, so a recycled row always acts on the contact
		// captured for this position.
		viewHolder.ll_contact.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The listener is optional, because the three-argument constructor leaves it null.
				if (onCloseKeyInputListener != null) {
					onCloseKeyInputListener.onCloseKeyInput();
				}
				
				ContactsSearchCacheDataMgr contactsSearchMgr = new ContactsSearchCacheDataMgr();
				// The contact is saved to the search cache before the popup opens, anchored on the
				// row layout.
				contactsSearchMgr.saveContactsSearchCache(contacts);
				
			PopupWindowUtils.showPopupWindow_contacts(context, v, contacts);
			}
		});
		return contentView;
	}

	static final class ViewHolder {
		TextView tvLetter;// 显示首字母
		TextView tv_name;// 显示名字
		TextView tv_company;// 显示公司
		ImageView iv_icon;// 显示头像
		LinearLayout ll_contact;
		LinearLayout ll_item;
	}

	public interface OnHeadImageViewClickListener {
		void onClick(int position);
	}

	/**
	 * When set, this is called on every row click before the cache is written and the popup is
	 * shown.
	 */
	public interface OnCloseKeyInputListener {
		void onCloseKeyInput();
	}
}
