/*
 * Lists picked attachment files in a ListView, one row per PickedFileBean showing its name and a
 * delete icon. Tapping a row previews the file: a path starting with "http" goes to the
 * FileCallback's onFilePreview, and any other path is opened locally through FileUtils.openFile.
 * The delete icon only reports the position and path to onFileDel and leaves the list unchanged;
 * removeData is what takes a row out. The list reference is shared with the caller, and
 * addDataList and removeData change it in place.
 */
package com.renrirex.commerceonline.cachet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.cachet.utils.FileUtils;

import java.util.List;

public class FileAdapter extends BaseAdapter {
	private List<PickedFileBean> dataList;
	private FileCallback fileCallback;

	public FileAdapter(List<PickedFileBean> dataList) {
		this.dataList = dataList;
	}

	public void addDataList(List<PickedFileBean> dataList) {
		this.dataList.addAll(dataList);
		notifyDataSetChanged();
	}

	public void replaceDataList(List<PickedFileBean> dataList) {
		this.dataList = dataList;
		notifyDataSetChanged();
	}

	public void setFileCallback(FileCallback fileCallback) {
		this.fileCallback = fileCallback;
	}

	public List<PickedFileBean> getDataList() {
		return dataList;
	}

	public void removeData(int position) {
		// Only an index below getCount is removed. A larger one is ignored and no change is
		// notified.
		if (position < this.getCount()) {
			dataList.remove(position);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {

		// No holder is kept, so the three child views are looked up again on every bind, including
		// for recycled rows.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.linearlayout_fujian_del, null);
		}
		PickedFileBean fileBean = (PickedFileBean) this.getItem(position);
		final String filePath = fileBean.getFilePath();
		String fileName = fileBean.getFileName();

		RelativeLayout parentLayout = (RelativeLayout) convertView
				.findViewById(R.id.linearlayout_fj1);
		ImageView delImg = (ImageView) convertView.findViewById(R.id.delImg);
		TextView fileNameTv = (TextView) convertView
				.findViewById(R.id.textview);
		// Clears any compound drawables, so the name shows with no icon beside it.
		fileNameTv.setCompoundDrawables(null, null, null, null);
		fileNameTv.setText(fileName);

		// Listeners are set again on each bind, so the captured position and path always belong to
		// the bean now shown in this row.
		parentLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The prefix check also matches "https" paths, which go to the callback too. With
				// no callback set, remote files are not opened.
				if (filePath.startsWith("http")) {
					if (fileCallback != null) {
						fileCallback.onFilePreview(position, filePath);
					}
				} else {
					FileUtils.openFile(parent.getContext(), null, filePath);
				}
			}
		});

		delImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (fileCallback != null) {
					fileCallback.onFileDel(position, filePath);
				}
			}
		});
		return convertView;
	}

	public interface FileCallback {
		public void onFilePreview(int position, String filePath);

		public void onFileDel(int position, String filePath);
	}

	/**
	 * The adapter reads only filePath and fileName, which the constructor sets. The other fields
	 * are filled through setters and carried along with the file.
	 */
	public static class PickedFileBean {
		private String fileNo;
		private String ftpFileName;
		private String filePath;
		private String fileName;
		private String applyId;
		private String segNo;

		public PickedFileBean(String filePath, String fileName) {
			super();
			this.filePath = filePath;
			this.fileName = fileName;
		}

		public String getFilePath() {
			return filePath;
		}

		public void setFilePath(String filePath) {
			this.filePath = filePath;
		}

		public String getFileName() {
			return fileName;
		}

		public void setFileName(String fileName) {
			this.fileName = fileName;
		}

		public String getFileNo() {
			return fileNo;
		}

		public void setFileNo(String fileNo) {
			this.fileNo = fileNo;
		}

		public String getFtpFileName() {
			return ftpFileName;
		}

		public void setFtpFileName(String ftpFileName) {
			this.ftpFileName = ftpFileName;
		}

		public String getApplyId() {
			return applyId;
		}

		public void setApplyId(String applyId) {
			this.applyId = applyId;
		}

		public String getSegNo() {
			return segNo;
		}

		public void setSegNo(String segNo) {
			this.segNo = segNo;
		}

		
	}
}
