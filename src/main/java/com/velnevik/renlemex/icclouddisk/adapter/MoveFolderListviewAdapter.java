/*
 * Lists cloud-disk entries as a browse list for picking where to move a file, reusing the file
 * list's row layout but offering no file actions. Each row shows name, date, formatted size, a
 * type icon and a shared marker. The action panel stays hidden and the menu icon is swapped for a
 * next-level arrow. The caller supplies the list in the constructor and replaces it through
 * setDate, which redraws the rows.
 */
package com.velnevik.renlemex.icclouddisk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnevik.renlemex.icclouddisk.R;
import com.velnevik.renlemex.icclouddiskservice.bean.FileBean.RowsEntity;
import com.velnevik.renlemex.icclouddiskservice.util.CloudDiskUtils;

import java.util.List;

public class MoveFolderListviewAdapter extends BaseAdapter {
	private List<RowsEntity> mFileList;
	private LayoutInflater mInflater;
	private Context mContext;

	public MoveFolderListviewAdapter(Context mContext,
			List<RowsEntity> mFileList) {
		this.mContext = mContext;
		this.mFileList = mFileList;
		this.mInflater = LayoutInflater.from(mContext);
	}

	/**
	 * 重新载入数据
	 * 
	 * @param mFileList
	 */
	public void setDate(List<RowsEntity> mFileList) {
		// Stores the given list reference itself and rebinds. The list must not be null, because
		// getCount calls size on it.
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
		// The position serves as the id, so ids shift whenever setDate changes the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		// Inflates the same row layout as the file list adapter. The lookups run once per new row,
		// and recycled rows reuse the holder kept in the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.personalfile_listview_item, null);
			holder = new ViewHolder();
			holder.mFileName = (TextView) convertView
					.findViewById(R.id.item_tv_filename);
			holder.mFileTime = (TextView) convertView
					.findViewById(R.id.item_tv_filetime);
			holder.mFileSize = (TextView) convertView
					.findViewById(R.id.item_tv_filesize);
			holder.mDelete = (TextView) convertView
					.findViewById(R.id.item_tv_delete);
			holder.mShare = (TextView) convertView
					.findViewById(R.id.item_tv_share);
			holder.mMove = (TextView) convertView
					.findViewById(R.id.item_tv_move);
			holder.mRename = (TextView) convertView
					.findViewById(R.id.item_tv_rename);
			holder.mDownload = (TextView) convertView
					.findViewById(R.id.item_tv_download);
			holder.mFileOperate = (LinearLayout) convertView
					.findViewById(R.id.item_layout_fileoperate);
			holder.mFileType = (ImageView) convertView
					.findViewById(R.id.item_iv_type);
			holder.mIsShare = (ImageView) convertView
					.findViewById(R.id.item_iv_share);
			holder.mMenu = (ImageView) convertView
					.findViewById(R.id.item_iv_menu);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final RowsEntity mRowsEntity = mFileList.get(position);

		holder.mFileName.setText(mRowsEntity.getName());
		holder.mFileTime.setText(mRowsEntity.getLastModifyDate());
		// A size of exactly "0" shows blank text, and any other value is formatted by
		// CloudDiskUtils.getDataSize. The blank is set explicitly so a recycled row drops an old
		// size.
		if (!mRowsEntity.getSize().equals("0")) {
			holder.mFileSize.setText(CloudDiskUtils.getDataSize(mRowsEntity
					.getSize()));
		} else {
			holder.mFileSize.setText("");
		}

		// Matching is exact and case-sensitive with the first match winning, so "MP4" gets the
		// generic file icon and "" gets the folder icon.
		if (mRowsEntity.getExt().equals("zip")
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

		// Hidden first so that a recycled row drops a shared marker left by an earlier entry.
		holder.mIsShare.setVisibility(View.GONE);
		if (mRowsEntity.getIsShare()) {
			holder.mIsShare.setVisibility(View.VISIBLE);
		}
		final String ext = mRowsEntity.getExt();

		// 隐藏文件操作按钮(删除、分享、移动、重命名、下载)
		holder.mFileOperate.setVisibility(View.GONE);
		// 菜单按钮换成下一级图标
		holder.mMenu.setImageResource(R.drawable.next);
		// Before returning, every row, file or folder alike, has its action panel hidden and its
		// menu icon set to the next-level arrow, so no recycled row can expose actions.
		return convertView;
	}

	/**
	 * Holds a row's child views for reuse. Only some of them are touched in getView here.
	 */
	public static class ViewHolder {
		TextView mFileName;
		TextView mFileTime;
		TextView mFileSize;
		TextView mDelete;
		TextView mShare;
		TextView mMove;
		TextView mRename;
		TextView mDownload;
		ImageView mFileType;
		ImageView mIsShare;
		ImageView mMenu;
		LinearLayout mFileOperate;
	}
}
