/*
 * Lists active download tasks using the download library's DownloadItemViewHolder and recycles
 * rows. A newly inflated view gets a holder built with its task, while a reused view's holder is
 * handed the current task through update(task). Row buttons call the shared DownloadManager to
 * pause, restart or resume the task, depending on its status at click time. Most of these actions
 * end with update(), which calls notifyDataSetChanged so that getView redraws the visible rows.
 */
package com.velnevik.renlemex.icclouddisk.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevik.renlemex.icclouddisk.R;

import git.dzc.downloadmanagerlib.download.DownloadItemViewHolder;
import git.dzc.downloadmanagerlib.download.DownloadManager;
import git.dzc.downloadmanagerlib.download.DownloadTask;

import java.util.ArrayList;
import java.util.List;

public class DownloadingAdapter2 extends BaseAdapter {

	private List<DownloadTask> mTasks;
	private LayoutInflater mInflater;

	private DownloadManager mDownloadManager;

	/**
	 * @param context 上下文
	 * @param tasks 任务列表
	 */
	public DownloadingAdapter2(Context context, List<DownloadTask> tasks) {
		mInflater = LayoutInflater.from(context);
		mDownloadManager = DownloadManager.getInstance(context);
		this.setDownloadTaskData(tasks);
	}

	/**
	 * 设置下载任务列表
	 * @param tasks 任务列表
	 */
	public void setDownloadTaskData(List<DownloadTask> tasks) {
		// A null argument becomes an empty list, so getCount returns 0. Any other list is kept by
		// reference, not copied.
		if(tasks == null) {
			this.mTasks = new ArrayList<DownloadTask>();
		} else {
			this.mTasks = tasks;
		}
	}

	/**
	 * 刷新数据
	 */
	public void update() {
		// notifyDataSetChanged makes the list call getView again for visible rows. This is how
		// status changes from the click actions reach the rows here.
		this.notifyDataSetChanged();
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DownloadItemViewHolder holder;

		final DownloadTask task = this.mTasks.get(position);

		// When convertView is not null, we can reuse it directly,
		// there is no need to re-inflate it.
		// We only inflate a new View when the convertView supplied
		// by ListView is null.
		if (convertView == null) {
			// Child views are looked up once per inflated row; a recycled row keeps the same
			// holder object.
			convertView = mInflater.inflate(R.layout.transmission_listview_item, null);
			holder = new DownloadItemViewHolder(task);
			holder.mFileType = (ImageView) convertView.findViewById(R.id.myfile_listview_item_lv);
			holder.mFileName = (TextView) convertView.findViewById(R.id.transmissionlist_listview_item_filename);
			holder.mFileCreateTime = (TextView) convertView.findViewById(R.id.transmissionlist_listview_item_date);
			holder.mFileSize = (TextView) convertView.findViewById(R.id.transmissionlist_listview_item_filesize);
			holder.mDownLoad = (Button) convertView.findViewById(R.id.transmissionlist_listview_item_btn);
			convertView.setTag(holder);
			// refresh() is called only after all five child views have been assigned to the
			// holder, which is constructed before they exist.
			holder.refresh();
		} else {
			// Get the ViewHolder back to get fast access to the TextView
			holder = (DownloadItemViewHolder) convertView.getTag();
			// A recycled row keeps its holder but receives the task at the current position, so
			// one holder can serve different tasks over time.
			holder.update(task);
		}

		final String fileName = task.getFileName();
		holder.mFileName.setText(fileName);
		String filePostFix = "";
		// Uses the same suffix rule as the other adapters. "clip.MP4" gives "MP4" and selects
		// img_video, while a name without a dot keeps "" and selects img_file.
		int startIndex = fileName.lastIndexOf(".");
		if (startIndex != -1) {
			filePostFix = fileName.substring(fileName.lastIndexOf(".") + 1);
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

		// A final copy so the click listener can reach the holder used in this binding, even
		// though holder itself is assigned in two branches.
		final DownloadItemViewHolder clickHolder = holder;

		holder.mDownLoad.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Status -1 or 0 pauses the task object. Status 1 or 2 sets the label, pauses by
				// id and redraws. Status 4 restarts and status 6 resumes. Status 5 only relabels,
				// and neither the -1/0 nor the 5 branch calls update().
				switch (task.getDownloadStatus()) {
				case -1:
				case 0:
					// 暂停下载
					mDownloadManager.pause(task);
					break;
				case 1:
				case 2:
					// 暂停下载
					clickHolder.mDownLoad.setText(R.string.statecontinue);
					mDownloadManager.pause(task.getId());
					update();
					break;
				case 4:
					// 重新下载
					restoreDownload(task);
					break;
				case 5:
					clickHolder.mDownLoad.setText(R.string.statefilish);
					break;
				case 6:
					// 开启下载
					resumeDownload(task);
					break;
				default:
					break;
				}
			}
		});

		return convertView;
	}

	/**
	 * 重新下载
	 * @param task 任务
	 */
	private void restoreDownload(DownloadTask task) {
		// The task is cancelled, then the same object is added back, then the list is redrawn so
		// the row shows the status the task reports afterwards.
		mDownloadManager.cancel(task);
		mDownloadManager.addDownloadTask(task);
		update();
	}

	/**
	 * 继续下载
	 * @param task 任务
	 */
	private void resumeDownload(DownloadTask task) {
		// Resumes by id and then redraws, so the row label is rebuilt from the task's status after
		// the call.
		mDownloadManager.resume(task.getId());
		update();
	}

}
