/*
 * Supplies rows for a list of finished download tasks. Each row shows the task's file name, an
 * icon chosen from the file extension, the first ten characters of its creation time and a
 * formatted total size, with the row button hidden. The task list is held by reference and
 * replaced through setDownloadTaskData. Rows are recycled through a ViewHolder stored as the view
 * tag, so getView only looks up child views when the list supplies no view to reuse.
 */
package com.velnevik.renlemex.icclouddisk.fragment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevik.renlemex.icclouddisk.R;
import com.velnevik.renlemex.icclouddiskservice.util.CloudDiskUtils;

import git.dzc.downloadmanagerlib.download.DownloadTask;

import java.util.ArrayList;
import java.util.List;

public class DownloadedAdapter extends BaseAdapter {

	/**
	 * Never null, because setDownloadTaskData swaps a null argument for an empty list; getCount
	 * then returns 0 instead of failing.
	 */
	private List<DownloadTask> mTasks;
	private LayoutInflater mInflater;

	/**
	 * @param context 上下文
	 * @param tasks 任务列表
	 */
	public DownloadedAdapter(Context context, List<DownloadTask> tasks) {
		this.setDownloadTaskData(tasks);
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * 设置下载任务列表
	 * @param tasks 任务列表
	 */
	public void setDownloadTaskData(List<DownloadTask> tasks) {
		// Keeps the caller's list object rather than a copy, so later edits by the caller show up
		// once the list view is notified. This method does not call notifyDataSetChanged itself.
		if(tasks == null) {
			this.mTasks = new ArrayList<DownloadTask>();
		} else {
			this.mTasks = tasks;
		}
	}

	@Override
	public int getCount() {
		return this.mTasks.size();
	}

	@Override
	public Object getItem(int position) {
		return this.mTasks.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it does not follow a task when the list order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A ViewHolder keeps references to children views to avoid unnecessary calls to findViewById() on each row.
		ViewHolder holder;

		// When convertView is not null, we can reuse it directly, there is no need to reinflate it.
		// We only inflate a new View when the convertView supplied by ListView is null.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.transmission_listview_item, null);

			// Creates a ViewHolder and store references to the children views.
			holder = new ViewHolder();
			holder.mFileType = (ImageView) convertView.findViewById(R.id.myfile_listview_item_lv);
			holder.mFileName = (TextView) convertView.findViewById(R.id.transmissionlist_listview_item_filename);
			holder.mFileCreateTime = (TextView) convertView.findViewById(R.id.transmissionlist_listview_item_date);
			holder.mFileSize = (TextView) convertView.findViewById(R.id.transmissionlist_listview_item_filesize);
			holder.mDownLoad = (Button) convertView.findViewById(R.id.transmissionlist_listview_item_btn);
			convertView.setTag(holder);
		} else {
			// Get the ViewHolder back to get fast access to the TextView.
			holder = (ViewHolder) convertView.getTag();
		}

		final DownloadTask task = this.mTasks.get(position);

		final String fileName = task.getFileName();
		holder.mFileName.setText(fileName);
		String filePostFix = "";
		// lastIndexOf picks the text after the final dot. "photo.JPG" gives "JPG", which matches
		// "jpg" ignoring case and selects img_pic. "backup.tar.gz" gives "gz" and falls to
		// img_file, as do "README" with no dot and "notes." with an empty suffix.
		int startIndex = fileName.lastIndexOf(".");
		if (startIndex != -1) {
			filePostFix = fileName.substring(startIndex + 1);
		}
		if (filePostFix.equalsIgnoreCase("zip") || filePostFix.equalsIgnoreCase("rar")) {
			holder.mFileType.setImageResource(R.drawable.img_compress);
		} else if (filePostFix.equalsIgnoreCase("jpg") || filePostFix.equalsIgnoreCase("bmp") ||
				filePostFix.equalsIgnoreCase("gif") || filePostFix.equalsIgnoreCase("png") ||
				filePostFix.equalsIgnoreCase("jpeg")) {
			holder.mFileType.setImageResource(R.drawable.img_pic);
		} else if (filePostFix.equalsIgnoreCase("doc") || filePostFix.equalsIgnoreCase("docx")) {
			holder.mFileType.setImageResource(R.drawable.img_doc);
		} else if (filePostFix.equalsIgnoreCase("mp3") || filePostFix.equalsIgnoreCase("wav")) {
			holder.mFileType.setImageResource(R.drawable.img_music);
		} else if (filePostFix.equalsIgnoreCase("pdf")) {
			holder.mFileType.setImageResource(R.drawable.img_pdf);
		} else if (filePostFix.equalsIgnoreCase("ppt")) {
			holder.mFileType.setImageResource(R.drawable.img_ppt);
		} else if (filePostFix.equalsIgnoreCase("xls")) {
			holder.mFileType.setImageResource(R.drawable.img_xls);
		} else if (filePostFix.equalsIgnoreCase("mp4") || filePostFix.equalsIgnoreCase("avi") ||
				filePostFix.equalsIgnoreCase("flv") || filePostFix.equalsIgnoreCase("rmvb") ||
				filePostFix.equalsIgnoreCase("3gp")) {
			holder.mFileType.setImageResource(R.drawable.img_video);
		} else {
			holder.mFileType.setImageResource(R.drawable.img_file);
		}
		String createTime = task.getCreateTime();
		// Only the first ten characters of a non-empty creation time are shown, so such a value
		// must be at least ten characters long. Both null and "" clear the date text.
		if ("".equals(createTime) || TextUtils.isEmpty(createTime)) {
			holder.mFileCreateTime.setText("");
		} else {
			holder.mFileCreateTime.setText(createTime.substring(0, 10));
		}

		// The total size is turned into a string before it is passed for formatting, and the
		// returned text is shown as is.
		holder.mFileSize.setText(CloudDiskUtils.getDataSize(task.getToolSize() + ""));
		// Hidden on every bind, recycled views included, so a reused row never shows the button.
		holder.mDownLoad.setVisibility(View.GONE);
		return convertView;
	}

	public static class ViewHolder {
		ImageView mFileType; // 文件类型
		TextView mFileName; // 文件名
		TextView mFileCreateTime; // 创建时间
		TextView mFileSize;
		Button mDownLoad; // 下载
	}

}
