/*
 * Backs a contact ListView that groups entries by the first character of each contact's sort
 * letters and shows a letter header only above the first row of each group. For each row, getView
 * asks getSectionForPosition for the section char and compares the row's position with
 * getPositionForSection, which scans the list from the top. The whole list is replaced through
 * updateListView. Each avatar comes from the contact's stored path, or from a remote head-picture
 * address built from the work number when there is no path. Tapping a row records the contact in
 * the search cache and then opens the contact popup.
 */
package com.renrirex.commerceonline.address.contacts.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.address.contacts.dataMgr.ContactsSearchCacheDataMgr;
import com.renrirex.commerceonline.address.contacts.entity.Contacts;
import com.renrirex.commerceonline.address.contacts.listener.MySimpleImageLoadingListener;
import com.renrirex.commerceonline.address.contacts.widget.CharacterParser;
import com.renrirex.commerceonline.com.PopupWindowUtils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.DBHelper;
import com.renrirex.commerceonline.core.locationDb.DataBaseFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 联系人adapter
 */
public class ColleagueSortAdapter extends BaseAdapter implements SectionIndexer {
	private List<Contacts> list = null;
	private Activity mContext;
	private CharacterParser characterParser;
	protected DBHelper dbHelper;
	/**
	 * Once it is non-zero, getSectionForPosition stops logging, so the alphabet-navigation
	 * operation is written to the database only once per adapter instance, on the first call.
	 */
	private int operationLogCount = 0;//操作日志执行次数
	private OnHeadImageViewClickListener onHeadImageViewClickListener;

	/**
	 * The list is kept by reference, not copied, so a caller that changes it must call
	 * updateListView or notifyDataSetChanged.
	 */
	public ColleagueSortAdapter(Activity mContext, List<Contacts> list) {
		this.mContext = mContext;
		this.list = list;
		characterParser = CharacterParser.getInstance();
		dbHelper = DataBaseFactory.getInstance(ExitApplication.context);
	}

	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 * 
	 * @param list
	 */
	public void updateListView(List<Contacts> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	public int getCount() {
		return this.list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View view, ViewGroup arg2) {
		// Binding needs a non-empty name and non-empty sort letters, because substring(0, 1) and
		// charAt(0) below throw on empty strings.
		final Contacts mContent = list.get(position);
		ViewHolder viewHolder;
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext).inflate(
					R.layout.contacts_contact_item, null);
			viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);
			viewHolder.tv_company = (TextView) view
					.findViewById(R.id.tv_company);
			viewHolder.iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
			viewHolder.tvLetter = (TextView) view.findViewById(R.id.catalog);
			viewHolder.ll_contact = (LinearLayout) view
					.findViewById(R.id.ll_contact);
			viewHolder.ll_catalog = (LinearLayout) view
					.findViewById(R.id.ll_catalog);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		// 根据position获取分类的首字母的Char ascii值
		int section = getSectionForPosition(position);

		// 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
		if (position == getPositionForSection(section)) {
			viewHolder.ll_catalog.setVisibility(android.view.View.VISIBLE);
			// The header letter comes from the pinyin of the name, not from the sort letters. When
			// that pinyin starts with the digit 1, the header shows a star instead.
			String pinyin = characterParser.getSelling(mContent.getName());
			String headerText = pinyin.substring(0, 1).toUpperCase();
			if("1".equals(headerText)){
				headerText = "☆";
			}
			viewHolder.tvLetter.setText(headerText);
		} else {
			// Recycled views may still show the header of an earlier row, so every other row must
			// hide it explicitly.
			viewHolder.ll_catalog.setVisibility(android.view.View.GONE);
		}
		// 处理首字母包含1
		String txt = list.get(position).getName();
		// A leading "1" is removed for display only. For example, "1我的收藏" is shown as "我的收藏" and
		// then matches the check below that hides the company line.
		String first_txt = txt.substring(0, 1);
		if ("1".equals(first_txt)) {
			txt = txt.substring(1);
		}

		viewHolder.tv_name.setText(txt);
		// These two entries get no second line. Every other contact shows its position and its
		// company or department joined by a dash, such as "Manager-Sales".
		if ("我的资料".equals(txt) || "我的收藏".equals(txt)) {
			viewHolder.tv_company.setVisibility(View.GONE);
		} else {
			viewHolder.tv_company.setVisibility(View.VISIBLE);
			viewHolder.tv_company.setText(list.get(position).getPosition()
					+ "-" + list.get(position).getCompanyordept());
		}
		// 读取图片
		final String path = list.get(position).getPath();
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
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.showImageForEmptyUri(
						R.drawable.mx_default_icon_avatar)
				.showImageOnFail(
						R.drawable.mx_default_icon_avatar).build();
		// Both branches set iv_icon on every bind, so a recycled row never keeps the previous
		// contact's avatar.
		if (list.get(position).getPath() != null
				&& !"".equals(list.get(position).getPath())) {
			ImageLoader.getInstance().displayImage(
					list.get(position).getPath(), viewHolder.iv_icon);
		} else {
			ImageLoader
					.getInstance()
					.displayImage(
							"http://staff-directory.example/directory-web/file/headpic/"
									+ list.get(position).getWorknumber()
									+ "?req=userCode", viewHolder.iv_icon,new MySimpleImageLoadingListener());
		}
		// The click listener is replaced on every bind. It reads list.get(position) at click time,
		// so after updateListView it reads from the new list.
		final LinearLayout iv_contact = viewHolder.ll_contact;
		viewHolder.ll_contact.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ContactsSearchCacheDataMgr contactsSearchMgr = new ContactsSearchCacheDataMgr();
				// The contact is saved to the search cache before the popup opens, anchored on the
				// row layout.
				contactsSearchMgr.saveContactsSearchCache(list.get(position));
				
				PopupWindowUtils.showPopupWindow_contacts(mContext, iv_contact, list.get(position));
			}
		});
		return view;

	}

	/**
	 * 根据ListView的当前位置获取分类的首字母的Char ascii值
	 */
	public int getSectionForPosition(int position) {
		// 记录操作日志——字母导航
		if (operationLogCount == 0) {
			operationLogCount++;
			dbHelper.insertOperation("首页", "通讯录", "字母导航");
		}
		// The section is the raw char code, so 'B' gives 66. getPositionForSection compares it
		// against upper-cased first letters, so the sort letters are expected to be stored in
		// upper case.
		return list.get(position).getSortLetters().charAt(0);
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	public int getPositionForSection(int section) {
		// This is a linear scan on every call, and getView calls it for each row. For sort letters
		// A, A, B, section 66 returns index 2.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = list.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		// -1 never equals a row position, so a section with no match shows no header.
		return -1;
	}

	/**
	 * 提取英文的首字母，非英文字母用#代替。
	 * 
	 * @param str
	 * @return
	 */
	private String getAlpha(String str) {
		String sortStr = str.trim().substring(0, 1).toUpperCase();
		// 正则表达式，判断首字母是否是英文字母
		if (sortStr.matches("[A-Z]")) {
			return sortStr;
		} else {
			return "#";
		}
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	public void setOnHeadImageViewClickListener(
			OnHeadImageViewClickListener onHeadImageViewClickListener) {
		this.onHeadImageViewClickListener = onHeadImageViewClickListener;
	}

	public interface OnHeadImageViewClickListener {
		void onClick(int position);
	}

	/**
	 * The holder is stored in the row's tag, so findViewById runs only when a row is first
	 * inflated.
	 */
	static final class ViewHolder {
		TextView tvLetter;
		TextView tv_name;
		TextView tv_company;
		ImageView iv_icon;
		LinearLayout ll_contact;
		LinearLayout ll_catalog;
	}

	public class MyImageDownLoader extends BaseImageDownloader {
		public MyImageDownLoader(Context context) {
			super(context);
		}

		@Override
		protected InputStream getStreamFromOtherSource(String imageUri,
				Object extra) throws IOException {
			return super.getStreamFromOtherSource(imageUri, extra);
		}
	}
}
