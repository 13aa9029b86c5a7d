/*
 * Binds file records to list rows, reusing inflated rows through a holder kept in each view's tag.
 * Each bind shows the name, last-modify date and a formatted size, picks a type icon from the
 * record's ext field, and collapses the row's operation panel, which a tap on the menu area
 * toggles. The panel's three buttons report the record's auto id, their label and the row position
 * to the shared FileOperateInterface through FileOperateClickListener.
 */
package com.velnevik.renlemex.icclouddisk.fragment.adapter;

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
import com.velnevik.renlemex.icclouddiskservice.bean.FileBean;
import com.velnevik.renlemex.icclouddiskservice.util.CloudDiskUtils;

import java.util.List;

/**
 * 刷新item的数据来源
 */

public class MySelfShareAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Held by reference and replaced by setData. getCount and getView read it directly, so it must
	 * not be null.
	 */
	private List<FileBean.RowsEntity> mFileList;
	private LayoutInflater mInflater;

	/**
	 * Every row's operation buttons report to this one listener.
	 */
	private FileOperateInterface mListrner;

	/**
	 * 构造函数
	 *
	 * @param context
	 *            上下文
	 * @param fileList
	 *            数据
	 * @param listrner
	 *            监听器
	 */
	public MySelfShareAdapter(Context context, List<FileBean.RowsEntity> fileList, FileOperateInterface listrner) {
		this.mContext = context;
		this.mFileList = fileList;
		this.mListrner = listrner;
		this.mInflater = LayoutInflater.from(context);
	}

	/**
	 * 更新界面数据
	 *
	 * @param list
	 *            数据
	 */
	public void setData(List<FileBean.RowsEntity> list) {
		this.mFileList = list;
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
		// Positions double as ids, so ids are not stable across setData.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// With no recycled row, inflate one and cache its child views in a holder set as the tag,
		// so later binds reuse them without findViewById.
		if (null == convertView) {
			convertView = mInflater.inflate(R.layout.share_refresh_item, null);
			holder = new ViewHolder();

			holder.mFileName = (TextView) convertView.findViewById(R.id.item_tv_filename);
			holder.mFileTime = (TextView) convertView.findViewById(R.id.item_tv_filetime);
			holder.mFileSize = (TextView) convertView.findViewById(R.id.item_tv_filesize);
			holder.mEdit = (TextView) convertView.findViewById(R.id.item_tv_edit);
			holder.mDetail = (TextView) convertView.findViewById(R.id.item_tv_detail);
			holder.mCancel = (TextView) convertView.findViewById(R.id.item_tv_cancelshare);

			holder.mFileOperate = (LinearLayout) convertView.findViewById(R.id.item_layout_fileoperate);
			holder.mFileType = (ImageView) convertView.findViewById(R.id.item_iv_type);
			holder.mIsShare = (ImageView) convertView.findViewById(R.id.item_iv_share);
			holder.mMenu = (ImageView) convertView.findViewById(R.id.item_iv_menu);
			holder.mMenuLayout = (RelativeLayout) convertView.findViewById(R.id.sharefile_layout_menu);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final FileBean.RowsEntity mRowsEntity = mFileList.get(position);
		holder.mFileName.setText(mRowsEntity.getName());
		holder.mFileTime.setText(mRowsEntity.getLastModifyDate());
		// A size of "0" is shown blank, and any other value goes through
		// CloudDiskUtils.getDataSize. getSize must not return null, since equals is called on it.
		if (!mRowsEntity.getSize().equals("0")) {
			holder.mFileSize.setText(CloudDiskUtils.getDataSize(mRowsEntity.getSize()));
		} else {
			holder.mFileSize.setText(""); // a reused row of a file would show its size beside a folder
		}

		/* 根据后缀名 设置标识文件的图标 */
		if (mRowsEntity.getExt().equals("zip") || mRowsEntity.getExt().equals("rar")) {
			holder.mFileType.setImageResource(R.drawable.document_icon_compress);
		} else if (mRowsEntity.getExt().equals("jpg") || mRowsEntity.getExt().equals("bmp")
				|| mRowsEntity.getExt().equals("gif") || mRowsEntity.getExt().equals("png")) {
			holder.mFileType.setImageResource(R.drawable.document_icon_pic);
		} else if (mRowsEntity.getExt().equals("doc") || mRowsEntity.getExt().equals("docx")) {
			holder.mFileType.setImageResource(R.drawable.document_icon_doc);
		} else if (mRowsEntity.getExt().equals("mp3") || mRowsEntity.getExt().equals("wav")) {
			holder.mFileType.setImageResource(R.drawable.document_icon_music);
		} else if (mRowsEntity.getExt().equals("pdf")) {
			holder.mFileType.setImageResource(R.drawable.document_icon_pdf);
		} else if (mRowsEntity.getExt().equals("ppt")) {
			holder.mFileType.setImageResource(R.drawable.document_icon_ppt);
		} else if (mRowsEntity.getExt().equals("xls")) {
			holder.mFileType.setImageResource(R.drawable.document_icon_xls);
		} else if (mRowsEntity.getExt().equals("mp4") || mRowsEntity.getExt().equals("avi")
				|| mRowsEntity.getExt().equals("flv") || mRowsEntity.getExt().equals("rmvb")
				|| mRowsEntity.getExt().equals("3gp")) {
			holder.mFileType.setImageResource(R.drawable.document_icon_video);
		} else if (mRowsEntity.getExt().equals("")) {
			holder.mFileType.setImageResource(R.drawable.document_icon_folder);
		} else {
			holder.mFileType.setImageResource(R.drawable.document_icon_file);
		}

		final String exts = mRowsEntity.getExt();

		// The panel starts hidden on every bind, so a recycled row left open comes back collapsed.
		holder.mFileOperate.setVisibility(View.GONE);

		/* 设置菜单按钮的点击事件 */
		final ViewHolder itemHolder = holder;
		holder.mMenuLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Log.i("testLog", "holder.mMenu OnClickListener");
				// isShown checks this view and its ancestors. During a tap on the row those
				// ancestors are visible, so the result follows the panel's own visibility.
				if (itemHolder.mFileOperate.isShown()) {
					Log.i("testLog", "holder.mMenu View.GONE");
					itemHolder.mFileOperate.setVisibility(View.GONE);
				} else {
					Log.i("testLog", "holder.mMenu View.VISIBLE");
					if (exts.equals("")) {
					}
					itemHolder.mFileOperate.setVisibility(View.VISIBLE);
				}
			}
		});

		/* 设置文件操作处理监听 */
		setFileOperateListener(holder, mRowsEntity.getAutoId(), position);

		return convertView;
	}

	/**
	 * 设置文件操作处理监听
	 *
	 * @param holder
	 * @param position
	 */
	private void setFileOperateListener(ViewHolder holder, String fileId, int position) {
		// Rebuilt on every bind so a recycled row reports the current record's auto id and
		// position, along with each button's displayed label.
		holder.mEdit.setOnClickListener(
				new FileOperateClickListener(mListrner, fileId, holder.mEdit.getText().toString(), position));
		holder.mDetail.setOnClickListener(
				new FileOperateClickListener(mListrner, fileId, holder.mDetail.getText().toString(), position));
		holder.mCancel.setOnClickListener(
				new FileOperateClickListener(mListrner, fileId, holder.mCancel.getText().toString(), position));
	}

	/**
	 * 优化刷新的显示
	 */
	public static class ViewHolder {
		TextView mFileName;
		TextView mFileTime;
		TextView mFileSize;
		TextView mEdit;
		TextView mDetail;
		TextView mCancel;

		LinearLayout mFileOperate;
		ImageView mFileType;
		ImageView mIsShare;
		ImageView mMenu;
		RelativeLayout mMenuLayout;
	}
}
