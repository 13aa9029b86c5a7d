/*
 * Supplies ListView rows for a list of colleague entries. setData swaps the backing list and
 * triggers a redraw, and getView binds each UserListEntity to a recycled row whose child views are
 * cached in a CommonViewHolder. Each row shows the person's name, department and position, a head
 * image loaded asynchronously through ImageLoader from a URL built from the user id, and an
 * alphabet index bar when the entity's showIndex flag is set. After setIsSearch(true), the first
 * row also shows a group header. The row's phone button starts a call intent, or shows a toast
 * when the entity has no phone number.
 */
package com.velnevik.renlemex.cmp.mycontacts.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnevik.renlemex.cmp.mycontacts.service.bean.DepsContactBean.DataEntity.UserListEntity;
import com.velnevik.renlemex.mycontacts.R;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.DialogUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class DepsAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	private final Context context;
	/**
	 * Backing list, stored by reference. It is null until setData is called, and getCount then
	 * reports zero rows.
	 */
	private List<UserListEntity> commmonData;
	/**
	 * Only affects the header on position 0. The setter does not refresh the list, so the change
	 * appears at the next getView.
	 */
	private boolean isSearch;
	
	public DepsAdapter(Context context){
		this.context = context;
		// Obtained once and reused for every row that has to be inflated.
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * A plain assignment, so later changes to the caller's list show up here too.
	 * notifyDataSetChanged makes the ListView ask for rows again.
	 */
	public void setData(List<UserListEntity> list){
		commmonData = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list means zero rows, so the ListView never calls getView before data arrives.
		return commmonData == null ? 0 : commmonData.size();
	}

	@Override
	public UserListEntity getItem(int position) {
		return commmonData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable across setData calls.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 CommonViewHolder mCHolder;
		// A row is inflated only when the ListView has no view to reuse. The holder is kept as the
		// view's default tag, so each row view runs findViewById only once.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.item_contact_person, null);
			mCHolder = CommonViewHolder.create(convertView);
			convertView.setTag(mCHolder);
		}else{
			mCHolder = (CommonViewHolder)convertView.getTag();
		}
		
		//只有在搜索时显示我的同事字样
		if(position == 0 && isSearch){
			mCHolder.itemDepGroupLl.setVisibility(View.VISIBLE);
			mCHolder.itemDepGroupTv.setText("我的同事");
		}else{
			mCHolder.itemDepGroupLl.setVisibility(View.GONE);
		}
		
		UserListEntity entity = commmonData.get(position);
		final String unid = entity.userId;
		final String department = entity.deptName;
		final String name = entity.userName;
		final String mphone = entity.cellphone;
		String sortKey = entity.sortKey;
		String pos = entity.position;
		
		
		// One default drawable covers loading, empty URL and failure, so while the new image loads
		// a reused row shows the default rather than the previous person's image.
		int defaultHeadImg = R.drawable.mine_default_man;
		DisplayImageOptions options = new DisplayImageOptions.Builder()
.showImageOnLoading(defaultHeadImg)
		.showImageForEmptyUri(defaultHeadImg) .cacheInMemory(true).cacheOnDisk(true)
				.showImageOnFail(defaultHeadImg).build();
		
		
		// The URL comes from the entity's userId through ConfigUtil. Memory and disk caching mean
		// a row shown again is usually served without a new download.
		String headImageUrl = ConfigUtil.getInst().getDownloadContactHeadUrl(unid);
		ImageLoader.getInstance().displayImage(headImageUrl,mCHolder.itemContactHeadImg, options);
		
		
		mCHolder.itemContactPosition.setText(pos);
		mCHolder.itemContactDep.setText(department);
		mCHolder.itemContactName.setText(name);
		mCHolder.personalIndex.setText(entity.sortKey);
		mCHolder.itemSortLl.setVisibility(View.VISIBLE);
		// showIndex decides whether the sort-key bar appears above this row. The else branch hides
		// it again on recycled rows.
		if(entity.showIndex){
			mCHolder.personalIndex.setText(entity.sortKey);
			mCHolder.itemSortLl.setVisibility(View.VISIBLE);
		}else{
			mCHolder.itemSortLl.setVisibility(View.GONE);
		}
		
		if(position < getCount() - 1){
			String mNextLetter = commmonData.get(position + 1).sortKey;
		}
		
		// The bound entity is kept under its own tag key, R.id.tag_first, so it can be read back
		// from the row view without replacing the holder stored in the default tag.
		convertView.setTag(R.id.tag_first, entity);
		// 拨打电话
		mCHolder.itemContactPhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null or empty number shows a tip toast instead of dialling.
				if (TextUtils.isEmpty(mphone)) {
					DialogUtil.showToast(context, context.getString(R.string.phone_call_tips));
				} else {
					// ACTION_CALL dials directly instead of opening the dialer. A failure in
					// startActivity, such as a SecurityException when call permission is missing,
					// is caught and only printed.
					Intent intent = new Intent();
					// 拨打电话
					intent.setAction(Intent.ACTION_CALL);
					// 设置数据 指定要打的号码
					intent.setData(Uri.parse("tel:" + mphone));
					// 打开系统打电话界面
					try {
						context.startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});

		return convertView;
	}

	/**
	 * Holds the child views of one row, looked up once in create. The fields are final, so a
	 * holder always matches the view it was built for.
	 */
	public static class CommonViewHolder {
		public final TextView itemDepGroupTv;
		public final LinearLayout itemSortLl;
		public final TextView personalIndex;
		public final ImageView itemContactHeadImg;
		public final TextView itemContactName;
		public final TextView itemContactDep;
		public final TextView itemContactPosition;
		public final ImageButton itemContactPhone;
		public final LinearLayout itemDepGroupLl;

		private CommonViewHolder(TextView personalIndex,
				ImageView itemContactHeadImg, TextView itemContactName,
				TextView itemContactDep, TextView itemContactPosition,
				ImageButton itemContactPhone, TextView itemDepGroupTv,
				LinearLayout itemSortLl, LinearLayout itemDepGroupLl) {
			this.itemDepGroupTv = itemDepGroupTv;
			this.itemSortLl = itemSortLl;
			this.personalIndex = personalIndex;
			this.itemContactHeadImg = itemContactHeadImg;
			this.itemContactName = itemContactName;
			this.itemContactDep = itemContactDep;
			this.itemContactPosition = itemContactPosition;
			this.itemContactPhone = itemContactPhone;
			this.itemDepGroupLl = itemDepGroupLl;
		}

		/**
		 * Looks up each child by id in the inflated row. A missing id leaves that field null, and
		 * a view of the wrong type fails its cast here.
		 */
		public static CommonViewHolder create(View rootView) {
			TextView personalIndex = (TextView) rootView
					.findViewById(R.id.personal_index);
			ImageView itemContactHeadImg = (ImageView) rootView
					.findViewById(R.id.item_contact_head_img);
			TextView itemContactName = (TextView) rootView
					.findViewById(R.id.item_contact_name);
			TextView itemContactDep = (TextView) rootView
					.findViewById(R.id.item_contact_dep);
			TextView itemContactPosition = (TextView) rootView
					.findViewById(R.id.item_contact_position);
			ImageButton itemContactPhone = (ImageButton) rootView
					.findViewById(R.id.item_contact_phone);
			TextView itemDepGroupTv = (TextView) rootView
					.findViewById(R.id.item_contact_dep_group_tv);
			LinearLayout itemSortLl = (LinearLayout) rootView
					.findViewById(R.id.item_contact_sort_ll);
			LinearLayout itemDepGroupLl = (LinearLayout) rootView
					.findViewById(R.id.item_contact_dep_group_ll);

			return new CommonViewHolder(personalIndex, itemContactHeadImg,
					itemContactName, itemContactDep, itemContactPosition,
					itemContactPhone, itemDepGroupTv, itemSortLl, itemDepGroupLl);
		}

	}

	/**
	 * Returns the live list reference, which is null before setData.
	 */
	public List<UserListEntity> getCommmonData() {
		return commmonData;
	}

	public void setIsSearch(boolean isSearch) {
		this.isSearch = isSearch;
	}


}
