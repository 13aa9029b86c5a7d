/*
 * List adapter that shows app entries, each with an icon, a QR icon, a name and a description,
 * reusing row views through a holder. Entries come in through add, which does not refresh the
 * list, so callers such as ApkLoadTask call notifyDataSetChanged after adding. Tapping a row's QR
 * icon opens EWMActivity, with extras chosen from ConstantData.APP_TYPE and the entry's name.
 */
package com.renrirex.commerceonline.more.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.more.activity.EWMActivity;
import com.renrirex.commerceonline.more.entity.ApkInfo;

import java.util.ArrayList;

public class ApkListAdapter extends BaseAdapter {

	/**
	 * Kept in insertion order; list positions index straight into it.
	 */
	private ArrayList<ApkInfo> apkList;// 所有的AppInfo
	private Context context;
	private LayoutInflater inflater;
	/**
	 * Overwritten on every getView call. The click listener captures apkName as a final local
	 * instead, so each tap uses its own row's name.
	 */
	private ApkInfo pInfo;// 当前项的AppInfo

	public ApkListAdapter(Context mContext) {
		this.context = mContext;
		apkList = new ArrayList<ApkInfo>();
		inflater = LayoutInflater.from(mContext);
	}

	public void clear() {
		apkList.clear();
		// clear refreshes at once, but add does not, so callers must call notifyDataSetChanged
		// after adding.
		notifyDataSetChanged();
	}

	public void add(ApkInfo pInfo) {
		apkList.add(pInfo);
	}

	public int getCount() {
		return apkList.size();
	}

	public Object getItem(int index) {
		return apkList.get(index);
	}

	public long getItemId(int index) {
		// The id is just the position.
		return index;
	}

	// 单项数据控制
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated only when there is no recycled view; its child views are cached in
		// the tag so later binds skip findViewById.
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.item_apkinfo, parent, false);

			holder = new ViewHolder();

			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.ewmIcon = (ImageView) convertView.findViewById(R.id.ewmIcon);
			holder.appName = (TextView) convertView.findViewById(R.id.appName);
			holder.content = (TextView) convertView.findViewById(R.id.tv_baosteelContent);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		pInfo = apkList.get(position);
		Drawable icon = pInfo.getIcon();
		Drawable ewmIcon = pInfo.getEwmIcon();
		holder.icon.setImageDrawable(icon);
		holder.ewmIcon.setImageDrawable(ewmIcon);
		final String apkName = pInfo.getAppName();
		// The listener is set again on every bind because a recycled row would otherwise keep the
		// previous entry's listener.
		holder.ewmIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, EWMActivity.class);
				// Types 0 and 1 use the numeric codes "1" and "2", and type 2 uses short codes.
				// Any other type starts nothing, and a name with no match starts EWMActivity
				// without extras.
				switch (ConstantData.APP_TYPE) {
				case 0:
				case 1:
					if (apkName.equals("宝钢在线")) {
						intent.putExtra("appName", "1");
						intent.putExtra("titleName", "宝钢在线");
					} else if (apkName.equals("东方钢铁在线")) {
						intent.putExtra("appName", "2");
						intent.putExtra("titleName", "东方钢铁在线");
					}
					context.startActivity(intent);
					break;
				case 2:
					if (apkName.equals("员工版")) {
						intent.putExtra("appName", "ygb");
						intent.putExtra("titleName", "员工版");
					} else if (apkName.equals("掌上敏捷")) {
						intent.putExtra("appName", "zsmj");
						intent.putExtra("titleName", "掌上敏捷");
					} else if (apkName.equals("宝钢在线")) {
						intent.putExtra("appName", "bgzx");
						intent.putExtra("titleName", "宝钢在线");
					} else if (apkName.equals("智慧圈")) {
						intent.putExtra("appName", "zhq");
						intent.putExtra("titleName", "智慧圈");
					}
					context.startActivity(intent);
					break;
				}
			}
		});
		holder.appName.setText(pInfo.getAppName());
		holder.content.setText(pInfo.getContent());
		System.out.println("posiont------" + new MyOnclickListener(position));
		return convertView;
	}

	// 单项列表内容的控件
	static class ViewHolder {
		ImageView icon;
		ImageView ewmIcon;
		TextView appName;
		TextView content;
	}

	/**
	 * Launches another installed app by a package name chosen from the entry's name; any other
	 * name shows a toast.
	 */
	class MyOnclickListener implements View.OnClickListener {
		/**
		 * Position in apkList, read when the click happens rather than when the listener is built.
		 */
		int index;

		// 构造方法
		public MyOnclickListener(int index) {
			super();
			this.index = index;
		}

		public void onClick(View v) {
			System.out.println("PInfo.getAppName--------" + apkList.get(index).getAppName());
			if (apkList.get(index).getAppName().equals("宝钢移动")) {
				Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.renrirex.iplat4mandroid");
				context.startActivity(intent);
			} else if (apkList.get(index).getAppName().equals("员工版")) {
				Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.renrirex.commerceonline.R ");
				context.startActivity(intent);
			} else {
				Toast.makeText(context, "无法打开!", Toast.LENGTH_LONG).show();
			}
		}

	}

}
