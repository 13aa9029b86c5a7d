/*
 * Lists active download tasks and keeps each row in step with its task through the download
 * library's listener callbacks. getView builds a fresh row and a DownloadItemViewHolder on every
 * call and registers the holder's DownloadTaskListener on the task. It resumes any task with
 * status 2 and wires the row button to pause, restart or resume the task through the shared
 * DownloadManager, depending on the task's status. The callbacks store the task they receive and
 * post refresh() to the UI thread through the context, which must be a TransmissionListActivity.
 * On completion they report the row position and task to the DownloadAdapterOperater.
 */
package com.velnevik.renlemex.icclouddisk.fragment.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velnevik.renlemex.icclouddisk.R;
import com.velnevik.renlemex.icclouddisk.activity.TransmissionListActivity;

import git.dzc.downloadmanagerlib.download.DownloadManager;
import git.dzc.downloadmanagerlib.download.DownloadTask;
import git.dzc.downloadmanagerlib.download.DownloadTaskListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DownloadingAdapter extends BaseAdapter {

	private List<DownloadTask> mTasks;
	private LayoutInflater mInflater;

	/**
	 * A weak reference does not keep the context reachable. Once it is collected, get() returns
	 * null and every listener callback skips its UI work.
	 */
	private WeakReference<Context> mContext;
	private DownloadManager mDownloadManager;
	private DownloadAdapterOperater mDownloadAdapterOperater;

	/**
	 * @param context 上下文
	 * @param tasks 任务列表
	 */
	public DownloadingAdapter(Context context, List<DownloadTask> tasks, DownloadAdapterOperater downloadAdapterOperater) {
		mContext = new WeakReference<Context>(context);
		mInflater = LayoutInflater.from(context);
		mDownloadAdapterOperater = downloadAdapterOperater;
		// One manager instance, obtained from the context, receives every pause, resume, cancel
		// and add issued from the rows.
		mDownloadManager = DownloadManager.getInstance(context);
		this.setDownloadTaskData(tasks);
	}

	/**
	 * 设置下载任务列表
	 * @param tasks 任务列表
	 */
	public void setDownloadTaskData(List<DownloadTask> tasks) {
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
		// Redraws the visible rows. Since getView inflates fresh rows, each redrawn task gets a
		// new holder and a new listener.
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
		final DownloadTask task = this.mTasks.get(position);

		// 每一行都重新创建视图，使持有者始终绑定当前任务
		final View view = mInflater.inflate(R.layout.transmission_listview_item, null);
		final DownloadItemViewHolder holder = new DownloadItemViewHolder(view, task, position);
		view.setTag(holder);

		// removeDownloadListener is called with null before the new holder's listener is added.
		// That listener exists only because the holder's constructor has already run initListen.
		task.removeDownloadListener(null);
		task.addDownloadListener(holder.getListener());

		// A task reporting status 2 is passed to the manager's resume by id each time its row is
		// drawn, so scrolling or notifyDataSetChanged repeats the call.
		if (task.getDownloadStatus() == 2) {
			// 处于下载状态的任务重新启动下载
			mDownloadManager.resume(task.getId());
		}
		// Runs after the possible resume so the label and percentage reflect the status the task
		// reports at that point.
		holder.refresh();

		final String fileName = task.getFileName();
		holder.mFileName.setText(fileName);
		String filePostFix = "";
		// Uses the same suffix rule as the finished list: the text after the last dot, compared
		// ignoring case. No dot or a trailing dot selects img_file.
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

		holder.mDownLoad.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The action follows the status read at click time, not when the row was drawn.
				// After each action, refresh() rewrites the label from the status the task then
				// reports, which can replace the text set just before.
				switch (task.getDownloadStatus()) {
				case -1:
				case 0:
					// 暂停下载
					mDownloadManager.pause(task);
					holder.refresh();
					break;
				case 1:
				case 2:
					// 暂停下载
					holder.mDownLoad.setText(R.string.statecontinue);
					mDownloadManager.pause(task.getId());
					holder.refresh();
					break;
				case 4:
					// 重新下载
					restoreDownload(task);
					holder.refresh();
					break;
				case 5:
					// Status 5 only sets the label; no manager call is made.
					holder.mDownLoad.setText(R.string.statefilish);
					break;
				case 6:
					// 开启下载
					holder.mDownLoad.setText(R.string.statepaused);
					resumeDownload(task);
					holder.refresh();
					break;
				default:
					break;
				}
			}
		});

		return view;
	}

	/**
	 * 重新下载
	 * @param task 任务
	 */
	private void restoreDownload(DownloadTask task) {
		// The task is cancelled first and then the same object is passed to addDownloadTask, so
		// the add is the last call applied to it.
		mDownloadManager.cancel(task);
		mDownloadManager.addDownloadTask(task);
	}

	/**
	 * 继续下载
	 * @param task 任务
	 */
	private void resumeDownload(DownloadTask task) {
		mDownloadManager.resume(task.getId());
	}

	/**
	 * Implemented by the list's owner. It is invoked on the UI thread from onCompleted, with the
	 * position given when the holder was created.
	 */
	public interface DownloadAdapterOperater {
		/**
		 * 下载完毕
		 */
		public void downloadFinish(int position, DownloadTask downloadTask);
	}

	public class DownloadItemViewHolder {

		public ImageView mFileType; // 文件类型
		public TextView mFileName; // 文件名
		public TextView mFileCreateTime; // 创建时间
		public TextView mFileSize;
		public Button mDownLoad; // 下载
		public DownloadTask downloadTask;
		/**
		 * Captured when getView ran; if the list changes before the task completes, downloadFinish
		 * still receives this position.
		 */
		public int position;
		public ProgressBar progressBar;
		public DownloadTaskListener listener;

		public DownloadItemViewHolder(View convertView, DownloadTask task, int position) {
			mFileType = (ImageView) convertView.findViewById(R.id.myfile_listview_item_lv);
			mFileName = (TextView) convertView.findViewById(R.id.transmissionlist_listview_item_filename);
			mFileCreateTime = (TextView) convertView.findViewById(R.id.transmissionlist_listview_item_date);
			mFileSize = (TextView) convertView.findViewById(R.id.transmissionlist_listview_item_filesize);
			mDownLoad = (Button) convertView.findViewById(R.id.transmissionlist_listview_item_btn);
			this.downloadTask = task;
			this.position = position;
			// refresh() runs before initListen, so the first label and percentage come from the
			// task passed in, and listener stays null until initListen returns.
			refresh();
			initListen();
		}

		public void refresh() {
			// 获取当前下载的文件完成的百分比
			mFileSize.setText(((int) ((this.downloadTask.getCompletedSize() * 1.0) / Long.parseLong(this.downloadTask.getToolSize() + "") * 100 + 0.5)) + "%" + "100");
			// Status values -1 and 0 share one label, as do 1 and 2. Any status not listed leaves
			// the button text as it was.
			switch (this.downloadTask.getDownloadStatus()) {
			case -1:
			case 0:
				mDownLoad.setText(R.string.statewaiting);
				break;
			case 1:
			case 2:
				mDownLoad.setText(R.string.statepaused);
				break;
			case 4:
				mDownLoad.setText(R.string.stateerror);
				break;
			case 5:
				mDownLoad.setText(R.string.statefilish);
				break;
			case 6:
				mDownLoad.setText(R.string.statecontinue);
				break;
			default:
				break;
			}
		}

		private void initListen() {
			this.listener = new DownloadTaskListener() {
				@Override
				public void onPrepare(DownloadTask task) {
					// Each callback stores the task it receives, so later refresh() and
					// downloadFinish calls read that object rather than the one given to the
					// constructor.
					downloadTask = task;
					final Context context = mContext.get();
					if(context != null) {
						((TransmissionListActivity) context).runOnUiThread(new Runnable() {
									public void run() {
										refresh();
									}
								});
					}
				}

				@Override
				public void onStart(DownloadTask task) {
					downloadTask = task;
					final Context context = mContext.get();
					if(context != null) {
						((TransmissionListActivity) context).runOnUiThread(new Runnable() {
									public void run() {
										refresh();
									}
								});
					}
				}

				@Override
				public void onDownloading(DownloadTask task) {
					downloadTask = task;
					final Context context = mContext.get();
					if(context != null) {
						((TransmissionListActivity) context).runOnUiThread(new Runnable() {
									public void run() {
										refresh();
									}
								});
					}
				}

				@Override
				public void onPause(DownloadTask task) {
					downloadTask = task;
					final Context context = mContext.get();
					if(context != null) {
						((TransmissionListActivity) context).runOnUiThread(new Runnable() {
									public void run() {
										refresh();
									}
								});
					}
				}

				@Override
				public void onCancel(DownloadTask task) {
					downloadTask = task;
					final Context context = mContext.get();
					if(context != null) {
						((TransmissionListActivity) context).runOnUiThread(new Runnable() {
									public void run() {
										refresh();
									}
								});
					}
				}

				@Override
				public void onCompleted(DownloadTask task) {
					downloadTask = task;
					final Context context = mContext.get();
					if(context != null) {
						((TransmissionListActivity) context).runOnUiThread(new Runnable() {
									public void run() {
										refresh();
										// The operator is optional; when it is null, the row only
										// refreshes.
										if (mDownloadAdapterOperater != null) {
											mDownloadAdapterOperater.downloadFinish(position, downloadTask);
										}
									}
								});
					}
				}

				@Override
				public void onError(DownloadTask task, int errorCode) {
					downloadTask = task;
					final Context context = mContext.get();
					if(context != null) {
						((TransmissionListActivity) context).runOnUiThread(new Runnable() {
									public void run() {
										refresh();
									}
								});
					}
				}

			};
		}

		/**
		 * Returns null only if called before initListen has run. The constructor runs initListen,
		 * so every holder made by getView has a listener.
		 */
		public DownloadTaskListener getListener() {
			return listener;
		}

		@SuppressWarnings("unused")
		private void setListener(DownloadTaskListener listener) {
			this.listener = listener;
		}

	}

	/**
	 * Writes a byte count into a TextView. msg.obj must be a TextView and the data bundle should
	 * hold a long under "size"; Bundle.getLong yields 0 when the key is absent.
	 */
	public static class MyHandler extends Handler {
		private final WeakReference<TransmissionListActivity> mActivity;

		public MyHandler(TransmissionListActivity activity) {
			mActivity = new WeakReference<TransmissionListActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			TextView textview = (TextView) msg.obj;
			Bundle bundle = msg.getData();
			Log.i("info", "download onDownloading handleMessage   " + bundle.getLong("size"));
			textview.setText(bundle.getLong("size") + "");
		}

	}

}
