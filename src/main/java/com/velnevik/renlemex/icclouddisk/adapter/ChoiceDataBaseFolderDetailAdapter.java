/*
 * Binds a list of cloud-disk entries to rows of a picker list. Each row shows the entry's name,
 * last-modified date, formatted size and a type icon, and folders also get a next-level arrow.
 * Callers pass the list to the constructor and can later swap the whole list through setData,
 * which triggers a redraw. getView then reads each row's entry straight from that list and reuses
 * recycled row views through the ViewHolder kept in each view's tag.
 */
package com.velnevik.renlemex.icclouddisk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevik.renlemex.icclouddisk.R;
import com.velnevik.renlemex.icclouddiskservice.bean.FileBean.RowsEntity;
import com.velnevik.renlemex.icclouddiskservice.util.CloudDiskUtils;

import java.util.List;

public class ChoiceDataBaseFolderDetailAdapter extends BaseAdapter {
	/**
	 * Holds the caller's list reference itself, not a copy. getCount and getView read it live, so
	 * it must not be null, and any change the caller makes to it shows after the next
	 * notifyDataSetChanged.
	 */
	private List<RowsEntity> mFileList;
	private LayoutInflater mInflater;

	public ChoiceDataBaseFolderDetailAdapter(Context mContext,
			List<RowsEntity> mFileList) {
		this.mFileList = mFileList;
		this.mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * 重新载入数据
	 * 
	 * @param mFileList
	 */
	public void setData(List<RowsEntity> mFileList) {
		this.mFileList = mFileList;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mFileList.size();
	}

	@Override
	public Object getItem(int position) {
		return mFileList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, so an id follows its position and changes when
		// setData reorders the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// A fresh row is inflated and its child views are looked up once. The holder is stored as
		// the view's tag so that recycled rows skip the lookups.
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.choice_personalfile_listview_item, null);
			holder = new ViewHolder();
			holder.mFileName = (TextView) convertView
					.findViewById(R.id.item_tv_filename);
			holder.mFileTime = (TextView) convertView
					.findViewById(R.id.item_tv_filetime);
			holder.mFileSize = (TextView) convertView
					.findViewById(R.id.item_tv_filesize);
			holder.mFileType = (ImageView) convertView
					.findViewById(R.id.item_iv_type);
			holder.mNext = (ImageView) convertView
					.findViewById(R.id.item_iv_menu);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final RowsEntity mRowsEntity = mFileList.get(position);

		holder.mFileName.setText(mRowsEntity.getName());
		holder.mFileTime.setText(mRowsEntity.getLastModifyDate());
		// A size string of exactly "0" leaves the size blank, and any other value is formatted by
		// CloudDiskUtils.getDataSize. Clearing the text matters because a recycled row may still
		// show another entry's size.
		if (!mRowsEntity.getSize().equals("0")) {
			holder.mFileSize.setText(CloudDiskUtils.getDataSize(mRowsEntity
					.getSize()));
		} else {
			holder.mFileSize.setText("");
		}

		String mExt = mRowsEntity.getExt();
		// An empty or null extension marks a folder and shows the arrow. The icon chain below
		// also gives a null extension the folder icon.
		if (TextUtils.isEmpty(mExt)) {
			// 扩展名为空即为文件夹，显示下一级箭头
			holder.mNext.setVisibility(View.VISIBLE);
		} else {
			holder.mNext.setVisibility(View.GONE);
		}

		// Extensions are compared exactly and case-sensitively, and the first match wins. For
		// example, "png" gets the picture icon, "PNG" falls through to the generic file icon, and
		// "" reaches the folder branch near the end.
		if (mExt == null) {
			holder.mFileType.setImageResource(R.drawable.document_icon_folder);
		} else if (mRowsEntity.getExt().equals("zip")
				|| mRowsEntity.getExt().equals("rar")) {
			holder.mFileType.setImageResource(R.drawable.document_icon_compress);
		} else if (mRowsEntity.getExt().equals("jpg")
				|| mRowsEntity.getExt().equals("bmp")
				|| mRowsEntity.getExt().equals("gif")
				|| mRowsEntity.getExt().equals("png")) {
			holder.mFileType.setImageResource(R.drawable.document_icon_pic);
		} else if (mRowsEntity.getExt().equals("doc")
				|| mRowsEntity.getExt().equals("docx")) {
			holder.mFileType.setImageResource(R.drawable.document_icon_doc);
		} else if (mRowsEntity.getExt().equals("mp3")
				|| mRowsEntity.getExt().equals("wav")) {
			holder.mFileType.setImageResource(R.drawable.document_icon_music);
		} else if (mRowsEntity.getExt().equals("pdf")) {
			holder.mFileType.setImageResource(R.drawable.document_icon_pdf);
		} else if (mRowsEntity.getExt().equals("ppt")) {
			holder.mFileType.setImageResource(R.drawable.document_icon_ppt);
		} else if (mRowsEntity.getExt().equals("xls")) {
			holder.mFileType.setImageResource(R.drawable.document_icon_xls);
		} else if (mRowsEntity.getExt().equals("mp4")
				|| mRowsEntity.getExt().equals("avi")
				|| mRowsEntity.getExt().equals("flv")
				|| mRowsEntity.getExt().equals("rmvb")
				|| mRowsEntity.getExt().equals("3gp")) {
			holder.mFileType.setImageResource(R.drawable.document_icon_video);
		} else if (mRowsEntity.getExt().equals("")) {
			holder.mFileType.setImageResource(R.drawable.document_icon_folder);
		} else {
			holder.mFileType.setImageResource(R.drawable.document_icon_file);
		}
		return convertView;
	}

	/**
	 * Caches a row's child views. One is created per inflated row and reused for every entry that
	 * row later shows.
	 */
	public static class ViewHolder {
		TextView mFileName;
		TextView mFileTime;
		TextView mFileSize;
		ImageView mFileType;
		ImageView mNext;
	}
}
