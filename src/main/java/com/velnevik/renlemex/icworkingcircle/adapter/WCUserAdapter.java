/*
 * Shows a list of users, each with a name and a head image fetched by Universal Image Loader. The
 * image URL is built by ConfigUtil from the user id. Display options are built once in the
 * constructor and shared by every row.
 */
package com.velnevik.renlemex.icworkingcircle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircleservice.bean.UserBean;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class WCUserAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Context context;
	private int type;
	private List<UserBean> dataList = new ArrayList<UserBean>();
	private DisplayImageOptions options;

	public WCUserAdapter(Context context, List<UserBean> dataList) {
		this.context = context;
		this.dataList = dataList;
		mInflater = LayoutInflater.from(context);
		// The default head drawable is shown while loading, for an empty URI and on failure, so a
		// recycled row shows the placeholder until the new image arrives. Images are cached in
		// memory and on disk.
		options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.mine_default_man)
				.showImageForEmptyUri(R.drawable.mine_default_man).showImageOnFail(R.drawable.mine_default_man)
				.cacheInMemory(true).cacheOnDisk(true).build();
	}

	/**
	 * Replaces the list reference and redraws. A null list shows as empty because getCount returns
	 * 0.
	 */
	public void setDataList(List<UserBean> dataList) {
		this.dataList = dataList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public UserBean getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolde holde;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.wc_user_item, null);
			holde = new ViewHolde();
			holde.image = (ImageView) convertView.findViewById(R.id.wc_user_iv);
			holde.mUserName = (TextView) convertView.findViewById(R.id.wc_username_tv);
			convertView.setTag(holde);
		} else {
			holde = (ViewHolde) convertView.getTag();
		}
		holde.mUserName.setText(getItem(position).userName);
		// userId is concatenated with an empty string, so any id type becomes the String the URL
		// builder takes.
		String url=ConfigUtil.getInst().getDownloadContactHeadUrl(getItem(position).userId+"");
		ImageLoader.getInstance().displayImage(url,holde.image,options);
		return convertView;
	}

	class ViewHolde {
		ImageView image;
		TextView mUserName;
	}

}
