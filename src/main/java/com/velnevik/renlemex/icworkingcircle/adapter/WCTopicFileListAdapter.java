/*
 * Lists a topic's attachments, loading a preview image with Picasso and showing each file's name
 * and size. Attachment type "1" loads the full download URL as an image. Type "2" loads the scaled
 * URL as a video thumbnail and reveals a video overlay. Other types set no image. Rows are
 * recycled through a ViewHolder cached in the view's tag.
 */
package com.velnevik.renlemex.icworkingcircle.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircleservice.bean.AttachBean;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.FileUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 主题文件列表适配
 * 
 */
public class WCTopicFileListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * May be null. getCount then reports zero rows, so the list does not ask getView to bind any.
	 */
	private List<AttachBean> dataList;
	
	public WCTopicFileListAdapter(Context context,List<AttachBean> data){
		this.mContext = context;
		this.mInflater = LayoutInflater.from(context);
		this.dataList = data;
	}

	public void setData(List<AttachBean> data){
		this.dataList = data;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}

	@Override
	public AttachBean getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.wc_topic_filelist_item, null);
			holder = new ViewHolder();
			holder.image = (ImageView) convertView.findViewById(R.id.wc_topic_filelist_image_iv);
			holder.video = (RelativeLayout) convertView.findViewById(R.id.wc_topic_filelist_video_layout);
			holder.fileNameTv = (TextView) convertView.findViewById(R.id.wc_topic_filelist_filename_tv);
			holder.fileSizeTv = (TextView) convertView.findViewById(R.id.wc_topic_filelist_filesize_tv);
			convertView.setTag(holder);
		}
		else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		AttachBean  bean = dataList.get(position);
		String url;
		// A switch on a String throws NullPointerException for a null type, so every bean needs a
		// non-null type.
		switch (bean.type) {
		case "1":
			//获得原图下载原图
            url = ConfigUtil.getInst().getDownloadUrl(getItem(position).url);
			Picasso.with(mContext).load(url).placeholder(R.drawable.default_error).into(holder.image);
			break;
		case "2":
			//视频缩略图
            url = ConfigUtil.getInst().getDownloadUrl(getItem(position).url, "scale");
            Picasso.with(mContext).load(url).placeholder(R.drawable.base_video_default_bg).into(holder.image);
			break;
		default:
			break;
		}
		
		holder.fileNameTv.setText(TextUtils.isEmpty(bean.name) ? "" : bean.name);
		holder.fileSizeTv.setText(FileUtil.getFolderSize(bean.size));
		
		// Reset to GONE on every bind because a recycled row may come from a video item. Only type
		// "2" makes the overlay visible again.
		holder.video.setVisibility(View.GONE);
		if ("2".equals(bean.type)) {
			holder.video.setVisibility(View.VISIBLE);
		}
		return convertView;
	}
	
	class ViewHolder{
		ImageView image;
		RelativeLayout video;
		TextView fileNameTv;
		TextView fileSizeTv;
	}
}
