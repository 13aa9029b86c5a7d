/*
 * Shows customers as list rows grouped under sticky headers, where a row's header depends only on
 * whether the customer is followed. The row's button sends a follow or unfollow request through
 * HomePageDataMgr. On success it adds or removes the customer in the local HomePageDBService
 * store, flips the item's follow flag, re-sorts the list and refreshes it. Sorting puts followed
 * rows first, so each header group stays contiguous. getHeaderId, getPositionForSection and
 * getSectionForPosition all read the same header label, taken from the row's follow flag.
 */
package com.renrirex.commerceonline.navigation.homepage.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.BaseTools;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.IViewDataMgr;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.customerInfo.entity.CustomerInfo;
import com.renrirex.commerceonline.navigation.homepage.dataMgr.HomePageDBService;
import com.renrirex.commerceonline.navigation.homepage.dataMgr.HomePageDataMgr;
import com.renrirex.commerceonline.navigation.homepage.entity.HomePageItem;
import com.renrirex.commerceonline.widget.StickyListHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

public class CustomerFilterAdapter extends BaseAdapter implements
		StickyListHeadersAdapter, SectionIndexer {
	private LayoutInflater inflater;
	/**
	 * sortList replaces this with a new list, so after the first sort it is no longer the list
	 * passed to the constructor; clearAll empties whichever list is current at that moment.
	 */
	public List<HomePageItem> customersList;
	private Context context;
	/**
	 * Section labels for SectionIndexer; rows are matched against them by comparing first
	 * characters with each row's header label, and clearAll empties it.
	 */
	private ArrayList<String> sections = new ArrayList<String>();
	/**
	 * Local store kept in step with the server: a customer is inserted after a successful follow
	 * and deleted after a successful unfollow.
	 */
	HomePageDBService dbService;

	public CustomerFilterAdapter(Context context,
			List<HomePageItem> customersList) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.customersList = customersList;
		dbService = HomePageDBService.getInstance(context);

	}

	@Override
	public int getCount() {
		return customersList.size();
	}

	@Override
	public Object getItem(int position) {
		return customersList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View contentView, ViewGroup parent) {

		// Recycled rows carry their ViewHolder in the view tag, so findViewById runs only when a
		// row is first inflated.
		final ViewHolder viewHolder;
		if (contentView == null) {
			viewHolder = new ViewHolder();
			contentView = inflater.inflate(
					R.layout.khgz_cust_item_caredcustomer, null);
			viewHolder.iv_icon = (ImageView) contentView
					.findViewById(R.id.iv_icon);
			viewHolder.tv_itemName = (TextView) contentView
					.findViewById(R.id.tv_itemName);
			viewHolder.tv_introduce = (TextView) contentView
					.findViewById(R.id.tv_introduce);
			viewHolder.btn_attation = (ImageView) contentView
					.findViewById(R.id.btn_attation);

			contentView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) contentView.getTag();
		}
		final HomePageItem c = customersList.get(position);
		// An empty country abbreviation leaves the stored item name untouched; a null one passes
		// the check and falls to the English name, since equals against null is false.
		String itemName = "";
		if (!"".equals(c.getCountryNameAbbr())) {
			if ("CHN-中国".equals(c.getCountryNameAbbr())) {
				itemName = c.getChineseUserName();
			} else {
				itemName = c.getEnglishUserName();
			}
			c.setItemName(itemName);
		}

		viewHolder.tv_itemName.setText(c.getItemName());
		viewHolder.tv_introduce.setVisibility(
				View.VISIBLE);
		viewHolder.tv_introduce.setText(c.getUserNum()
				+ c.getChineseUsnmAbbr());
		// APP_TYPE values other than 0, 1 or 2 set no icon, so a recycled row keeps whatever icon
		// it last showed.
		switch (ConstantData.APP_TYPE) {
		case 0:
			viewHolder.iv_icon
					.setBackgroundResource(R.drawable.khgz_dhyh_headphoto);
			break;
		case 1:
			viewHolder.iv_icon.setBackgroundResource(R.drawable.customer);
			break;
		case 2:
			if ("订货用户".equals(c.getCustomerType())
					|| ("orderCustomer").equals(c.getCustomerType())) {
				viewHolder.iv_icon
						.setBackgroundResource(R.drawable.khgz_dhyh_headphoto);
			} else {
				viewHolder.iv_icon.setBackgroundResource(R.drawable.customer);
			}

			// The order and end-customer flags are written onto the item here, so only rows that
			// have been bound carry them under APP_TYPE 2.
			if ("订货用户".equals(c.getCustomerType())
					|| ("orderCustomer").equals(c.getCustomerType())) {
				c.setIsOrderCustomer("1");
				c.setIsFinallyCustomer("0");
			} else {
				c.setIsOrderCustomer("0");
				c.setIsFinallyCustomer("1");
			}

			break;
		}
		// Followed rows get the decode drawable but the button is hidden, so only rows that are
		// not followed show a usable button.
		if (c.isAddAttention()) {
			viewHolder.btn_attation.setBackgroundResource(R.drawable.decode);
			viewHolder.btn_attation.setVisibility(View.INVISIBLE);
		} else {
			viewHolder.btn_attation.setBackgroundResource(R.drawable.increment);
			viewHolder.btn_attation.setVisibility(View.VISIBLE);
		}

		// A new listener is set on every bind, so a recycled button always acts on the item and
		// holder of its latest position.
		viewHolder.btn_attation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (!BaseTools.checkNetWork(context)) {
					MyToast.showToast(context, "当前网络不可用,请稍后再试");
				} else {

					new ProgressDialog(context);
					final ProgressDialog dialog = ProgressDialog.show(context,
							"", "加载中...");
					// The request direction comes from the current flag: a followed customer is
					// unfollowed with status "0", otherwise followed with status "1".
					if (c.isAddAttention()) {
						c.setStatus("0");
						HomePageDataMgr.getInstance(context, null)
								.setCustomerFollow(c, new IViewDataMgr() {
									@Override
									public void onDataOK() {
										viewHolder.btn_attation
												.setBackgroundResource(R.drawable.increment);
										// quotes are doubled so the values stay inside the SQL literals
										dbService.deleteCustomer(
												c,
												" where userNum='"
														+ String.valueOf(c.getUserNum()).replace("'", "''")
														+ "' and userid='"
														+ String.valueOf(Utils.getUserId(context)).replace("'", "''")
														+ "'");
										// The flag must change before sortList, which partitions
										// by it; notifyDataSetChanged then redraws the rows and
										// headers in the new order.
										c.setAddAttention(false);
										sortList();
										notifyDataSetChanged();
										dialog.dismiss();
									}

									@Override
									public void onFail(AppErr err) {
										MyToast.showToast(context,
												err.getErrMsg());
										dialog.dismiss();
									}
								});

					} else {
						c.setStatus("1");
						HomePageDataMgr.getInstance(context, null)
								.setCustomerFollow(c, new IViewDataMgr() {
									@Override
									public void onDataOK() {
										viewHolder.btn_attation
												.setBackgroundResource(R.drawable.decode);
										// The flag is set before the insert, so the stored row is
										// already marked as followed.
										c.setAddAttention(true);
										dbService.insertCustomer(c);
										sortList();
										notifyDataSetChanged();
										dialog.dismiss();
									}

									@Override
									public void onFail(AppErr err) {
										MyToast.showToast(context,
												err.getErrMsg());
										dialog.dismiss();
									}
								});
					}
				}

			}
		});
		return contentView;
	}

	class ViewHolder {

		ImageView iv_icon;
		TextView tv_itemName;
		TextView tv_introduce;
		ImageView btn_attation;
	}

	/**
	 * Stable partition: followed rows first, then the rest, each keeping its relative order. For
	 * example, [A, B*, C, D*] with * followed becomes [B*, D*, A, C]. The loop variable is typed
	 * CustomerInfo, so HomePageItem must be a CustomerInfo.
	 */
	public void sortList() {
		int len = customersList.size();
		List attentionList = new ArrayList();
		List otherList = new ArrayList();
		for (int i = 0; i < len; i++) {
			CustomerInfo c = customersList.get(i);
			if (c.isAddAttention()) {
				attentionList.add(c);
			} else {
				otherList.add(c);
			}
		}
		customersList = new ArrayList<HomePageItem>();
		customersList.addAll(attentionList);
		customersList.addAll(otherList);
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;
		if (convertView == null) {
			holder = new HeaderViewHolder();
			convertView = inflater.inflate(R.layout.header, parent, false);
			holder.text = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}
		HomePageItem c = customersList.get(position);
		boolean isAddAttention = c.isAddAttention();
		String headerTxt = "";
		headerTxt = isAddAttention == true ? "已关注" : "未关注";
		holder.text.setText(headerTxt);
		return convertView;
	}

	/**
	 * Remember that these have to be static, postion=1 should always return the
	 * same Id that is.
	 */
	@Override
	public long getHeaderId(int position) {
		// The id is the label's first character widened to long; the two labels start with
		// different characters, so followed and other rows always get distinct, stable ids.
		HomePageItem c = customersList.get(position);
		boolean isAddAttention = c.isAddAttention();
		String headerTxt = "";
		headerTxt = isAddAttention == true ? "已关注" : "未关注";
		return headerTxt.charAt(0);
	}

	@Override
	public int getPositionForSection(int section) {
		// Out-of-range sections are clamped to the ends, but sections must be non-empty, or index
		// -1 reaches get. If no row's label starts with the section's character, position 0 is
		// returned.
		if (section >= sections.size()) {
			section = sections.size() - 1;
		} else if (section < 0) {
			section = 0;
		}
		int position = 0;
		char sectionChar = sections.get(section).charAt(0);
		int count = customersList.size();
		for (int i = 0; i < count; i++) {
			HomePageItem item = customersList.get(i);
			boolean isAddAttention = item.isAddAttention();
			String headerTxt = "";
			headerTxt = isAddAttention == true ? "已关注" : "未关注";
			if (sectionChar == headerTxt.charAt(0)) {
				position = i;
				break;
			}
		}
		return position;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Clamping requires a non-empty list; indexOf returns -1 when the row's first character is
		// not among the sections.
		if (position >= customersList.size()) {
			position = customersList.size() - 1;
		} else if (position < 0) {
			position = 0;
		}
		HomePageItem c = customersList.get(position);
		boolean isAddAttention = c.isAddAttention();
		String headerTxt = "";
		headerTxt = isAddAttention == true ? "已关注" : "未关注";
		return sections.indexOf("" + (headerTxt.charAt(0)));
	}

	@Override
	public Object[] getSections() {
		return sections.toArray(new String[sections.size()]);
	}

	class HeaderViewHolder {
		TextView text;
	}

	/**
	 * Clears the current list in place, so a list shared with the caller, if it is still the
	 * current one, is emptied too.
	 */
	public void clearAll() {
		customersList.clear();
		sections.clear();

	}
}
