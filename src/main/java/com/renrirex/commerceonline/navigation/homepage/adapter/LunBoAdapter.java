/*
 * Feeds a looping banner carousel. It reports Integer.MAX_VALUE items and maps each position back
 * into the list with position % size. Clicking a banner logs the operation through DBHelper, then
 * either broadcasts a chat id or opens a web page, depending on the banner's title.
 */
package com.renrirex.commerceonline.navigation.homepage.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.core.locationDb.DBHelper;
import com.renrirex.commerceonline.core.locationDb.DataBaseFactory;
import com.renrirex.commerceonline.navigation.homepage.entity.listAll;
import com.renrirex.commerceonline.navigation.recommend.activity.RecommendCourteousWebActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class LunBoAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	private List<listAll> listAlls;
	private Context context;
	private final String ACTION_NAME="send_guangbo";
	protected DBHelper dbHelper;
	private ExitApplication exitApplication;
	public LunBoAdapter(Context context,List<listAll> listAlls){
		this.context=context;
		this.listAlls=listAlls;
		inflater=LayoutInflater.from(context);
		dbHelper=DataBaseFactory.getInstance(context);
		 // The context must be an Activity whose Application is an ExitApplication, or these casts
		 // throw ClassCastException.
		 exitApplication=(ExitApplication) ((Activity) context).getApplication();
	}
	@Override
	public int getCount() {
		// The huge count lets the carousel scroll on without end; getView wraps positions, so the
		// list must be non-empty or the modulo divides by zero.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return  listAlls.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView==null){
               viewHolder=new ViewHolder();
				convertView = inflater.inflate(R.layout.adapter_home_viewflow_item, null);
				viewHolder.iv=(ImageView) convertView.findViewById(R.id.iv_viewflow_item);
				convertView.setTag(viewHolder);
		}else {
			 viewHolder=(ViewHolder) convertView.getTag();
		}
		listAll item=new listAll();
	    item=listAlls.get(position%listAlls.size());
		// This activity URL marker shows the bundled banner drawable; other items load their image
		// URL through ImageLoader, cropped to fill.
		if("aaa".equals(item.getActivityUrl())){
			viewHolder.iv.setBackground(context.getResources().getDrawable(R.drawable.banner));
		}else {
			String imageUrl = item.getImageUrl();
			ImageLoader.getInstance().displayImage(imageUrl,viewHolder.iv);
			viewHolder.iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
 		}
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The click is logged before either branch, including for banners whose title
				// matches neither.
				dbHelper.insertOperation("首页","广告栏","");
				if("决赛投票".equals(listAlls.get(position%listAlls.size()).getTitleName())){
					// The chat id is everything after the first '='; for "x?id=42" it is "42", and
					// with no '=' indexOf gives -1, so the whole URL is used.
					int index = listAlls.get(position % listAlls.size()).getActivityUrl().indexOf("=");
					String liaotianID = listAlls.get(position % listAlls.size()).getActivityUrl().substring(index + 1, listAlls.get(position % listAlls.size()).getActivityUrl().length());
					Intent mIntent = new Intent(ACTION_NAME);
					mIntent.putExtra("liaotianID", liaotianID);
					mIntent.putExtra("gzq","工作圈");
					context.sendBroadcast(mIntent);
				}else if(!("空".equals(listAlls.get(position % listAlls.size()).getTitleName()))){
					Intent intent=new Intent(context, RecommendCourteousWebActivity.class);

					String userid =Utils.getUserId(ExitApplication.context);
					String userName=Utils.getUserName(ExitApplication.context);
					String companyName=	context.getSharedPreferences("loginInfo", Context.MODE_PRIVATE).getString("company",
							"");

					//请求接口是把需要的数据都传给接口
					String urls=listAlls.get(position%listAlls.size()).getActivityUrl()+"?workNumber="+userid+"&userName="+userName+"&company="+companyName+"&token="
							+ Utils.getLoginToken() + "&systemType="
							+ ConstantData.getSystemType();
					// The activity URL gets the user id, user name, company from the loginInfo
					// preferences, login token and system type appended as query parameters.
					intent.putExtra("url",urls);
					context.startActivity(intent);
				}
			}
		});
		return convertView;
	}
	static class ViewHolder{
		ImageView iv;
	}

}
