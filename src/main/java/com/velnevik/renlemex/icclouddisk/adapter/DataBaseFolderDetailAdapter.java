/*
 * Binds cloud-disk entries to rows that each carry a collapsible panel of file actions: delete,
 * share, move, rename and download. Besides name, date, size, type icon and a shared marker, each
 * bind wires the panel buttons to FileOperateClickListener instances. These forward the entry's
 * id, the button label and the row position to the FileOperateInterface given at construction. The
 * isClick flag, changed through setIsClick, decides whether a bind collapses the panel and
 * attaches the tap handler that opens it. setData swaps the list, and both setters redraw the
 * visible rows.
 */
package com.velnevik.renlemex.icclouddisk.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevik.renlemex.icclouddisk.R;
import com.velnevik.renlemex.icclouddisk.interf.FileOperateClickListener;
import com.velnevik.renlemex.icclouddisk.interf.FileOperateInterface;
import com.velnevik.renlemex.icclouddiskservice.bean.FileBean.RowsEntity;
import com.velnevik.renlemex.icclouddiskservice.util.CloudDiskUtils;

import java.util.List;

public class DataBaseFolderDetailAdapter extends BaseAdapter {
	private List<RowsEntity> mFileList;
	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * Receives every action tap, because it is handed to each FileOperateClickListener built in
	 * setFileOperateListener.
	 */
	private FileOperateInterface mListrner;
	/**
	 * When true, each bind collapses the row's action panel and attaches the menu tap handler.
	 * When false, a bind leaves the panel's visibility and the handler as they are. It starts as
	 * true.
	 */
	private boolean isClick = true;

	public void setIsClick(boolean isClick) {
		this.isClick = isClick;
		// Rebinding the visible rows applies the new flag at once instead of waiting for them to
		// scroll.
		notifyDataSetChanged();
	}

	public DataBaseFolderDetailAdapter(Context mContext,
			List<RowsEntity> mFileList, FileOperateInterface fileOperateInterface) {
		this.mContext = mContext;
		this.mFileList = mFileList;
		this.mListrner = fileOperateInterface;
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
		// The position serves as the id, so ids are not stable across setData.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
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
			holder.mMenuLayout = (RelativeLayout) convertView
					.findViewById(R.id.personlafile_layout_menu);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Reads straight from the current list, so position must be within its size.
		final RowsEntity mRowsEntity = mFileList.get(position);

		holder.mFileName.setText(mRowsEntity.getName());
		holder.mFileTime.setText(mRowsEntity.getLastModifyDate());
		if (!mRowsEntity.getSize().equals("0")) {
			holder.mFileSize.setText(CloudDiskUtils.getDataSize(mRowsEntity
					.getSize()));
		} else {
			holder.mFileSize.setText(""); // a reused row of a file would show its size beside a folder
		}

		// Extension matching is exact and case-sensitive, and the first match wins. An empty
		// extension gets the folder icon, and the download check below treats it as a folder too.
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

		// Hidden before the check so that a recycled row that marked a shared entry does not keep
		// the marker for an unshared one.
		holder.mIsShare.setVisibility(View.GONE);
		if (mRowsEntity.getIsShare()) {
			holder.mIsShare.setVisibility(View.VISIBLE);
		}
		// Captured here so that the tap handler below sees the extension of the entry bound now,
		// not one bound later.
		final String ext = mRowsEntity.getExt();
		if (isClick) {
			// Starting every bind with the panel collapsed keeps a panel expanded for one entry
			// from showing on a recycled row for another.
			holder.mFileOperate.setVisibility(View.GONE);

			// Replaced on every bind while isClick is true, so a recycled row's handler always
			// uses this bind's holder and extension.
			holder.mMenuLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Log.i("testLog", "holder.mMenu OnClickListener");
					// isShown is true only while the panel and all its ancestors are visible, so a
					// second tap collapses an open panel.
					if (holder.mFileOperate.isShown()) {
						Log.i("testLog", "holder.mMenu View.GONE");
						holder.mFileOperate.setVisibility(View.GONE);
					} else {
						Log.i("testLog", "holder.mMenu View.VISIBLE");
						// An empty extension marks a folder, so download is disabled and drawn
						// with the disabled icon and grey text. Any other extension restores the
						// enabled state, normal icon and colour, which a recycled row needs after
						// it showed a folder.
						if (ext.equals("")) {
							holder.mDownload.setEnabled(false);
							holder.mDownload
									.setCompoundDrawablesWithIntrinsicBounds(
											null,
											mContext.getResources().getDrawable(
													R.drawable.menu_btn_download_disable),
											null, null);
							holder.mDownload.setTextColor(mContext
									.getResources()
									.getColor(R.color.colorc2c2c2));
						} else {
							holder.mDownload.setEnabled(true);
							holder.mDownload
									.setCompoundDrawablesWithIntrinsicBounds(
											null,
											mContext.getResources().getDrawable(
													R.drawable.menu_btn_download_nor),
											null, null);
							holder.mDownload.setTextColor(mContext
									.getResources()
									.getColor(R.color.color868686));
						}
						// Share and move are hidden each time the panel opens, so only delete,
						// rename and download are offered from this menu.
						holder.mShare.setVisibility(View.GONE);
						holder.mMove.setVisibility(View.GONE);
						holder.mFileOperate.setVisibility(View.VISIBLE);
					}
				}

			});
		}
		/** 为菜单设置点击监听 */
		setFileOperateListener(holder, mRowsEntity.getId(), position);
		// setFileOperateListener ran above on every bind, whatever isClick is, so the action
		// buttons of a recycled row carry the current entry's id and position.
		return convertView;
	}

	/**
	 * 为文件按钮(删除、分享、移动、重命名、下载)添加监听
	 * 
	 * @param mHolder
	 *            fileitem
	 * @param autoid
	 *            id
	 * @param position
	 *            点击位置
	 */
	private void setFileOperateListener(ViewHolder mHolder, String autoid,
			int position) {
		// Each listener gets the button's label as read at bind time, together with the entry id
		// and position. The label text is therefore what the FileOperateInterface receives to tell
		// the actions apart.
		mHolder.mDelete.setOnClickListener(new FileOperateClickListener(
				mListrner, autoid, mHolder.mDelete.getText()
						.toString(), position));
		mHolder.mShare.setOnClickListener(new FileOperateClickListener(
				mListrner, autoid, mHolder.mShare.getText()
						.toString(), position));
		mHolder.mMove.setOnClickListener(new FileOperateClickListener(
				mListrner, autoid, mHolder.mMove.getText()
						.toString(), position));
		mHolder.mRename.setOnClickListener(new FileOperateClickListener(
				mListrner, autoid, mHolder.mRename.getText()
						.toString(), position));
		mHolder.mDownload.setOnClickListener(new FileOperateClickListener(
				mListrner, autoid, mHolder.mDownload.getText()
						.toString(), position));
	}

	/**
	 * Caches every child view of a row, including the action buttons and the panel, so that
	 * getView and the tap handler reach them without new lookups.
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
		RelativeLayout mMenuLayout;
	}
}
