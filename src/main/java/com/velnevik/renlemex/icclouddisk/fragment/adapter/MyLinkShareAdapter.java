/*
 * Binds share-link records to list rows, reusing inflated rows through a holder kept in each
 * view's tag. Each bind fills in the name and add time, picks a type icon from the text after the
 * file name's last dot, sets up a tap-to-reveal password label and an expiry label coloured by
 * TimeUtils.isValidTime, and collapses the row's operation panel. Tapping the menu area toggles
 * that panel. The panel's three buttons report the record's file id, their label and the row
 * position to the shared FileOperateInterface.
 */
package com.velnevik.renlemex.icclouddisk.fragment.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.velnevik.renlemex.icclouddiskservice.bean.ShareFileBean;
import com.velnevik.renlemex.icclouddiskservice.util.TimeUtils;

import java.util.List;

public class MyLinkShareAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Held by reference, not copied, and read directly by getCount and getView, so it must not be
	 * null; setData swaps it for a new list.
	 */
	private List<ShareFileBean.ShareFileEntity> mFileList;
	private LayoutInflater mInflater;
	/**
	 * One listener shared by the operation buttons of every row.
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
	public MyLinkShareAdapter(Context context, List<ShareFileBean.ShareFileEntity> fileList,
			FileOperateInterface listrner) {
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
	public void setData(List<ShareFileBean.ShareFileEntity> list) {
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
		// Ids are positions, so an item's id changes when the list changes order.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// With no recycled row, inflate one and cache its child views in a holder stored as the
		// tag, so later binds of that row skip findViewById.
		if (null == convertView) {
			convertView = mInflater.inflate(R.layout.linkshare_refresh_item, null);
			holder = new ViewHolder();

			holder.mFileName = (TextView) convertView.findViewById(R.id.item_tv_filename);
			holder.mFileTime = (TextView) convertView.findViewById(R.id.item_tv_filetime);
			holder.mFileSize = (TextView) convertView.findViewById(R.id.item_tv_filesize);
			holder.mPassword = (TextView) convertView.findViewById(R.id.item_tv_password);
			holder.mShareTime = (TextView) convertView.findViewById(R.id.item_tv_sharetime);
			holder.mEdit = (TextView) convertView.findViewById(R.id.item_tv_edit);
			holder.mCopy = (TextView) convertView.findViewById(R.id.item_tv_detail);
			holder.mCancel = (TextView) convertView.findViewById(R.id.item_tv_cancelshare);

			holder.mFileOperate = (LinearLayout) convertView.findViewById(R.id.item_layout_fileoperate);
			holder.mFileType = (ImageView) convertView.findViewById(R.id.item_iv_type);
			holder.mIsShare = (ImageView) convertView.findViewById(R.id.item_iv_share);
			holder.mMenu = (ImageView) convertView.findViewById(R.id.item_iv_menu);
			holder.mMenuLayout = (RelativeLayout) convertView.findViewById(R.id.outlinksharefile_layout_menu);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Values below are rebound on each call, because a recycled row still carries the previous
		// item's text, colour and listeners.
		final ShareFileBean.ShareFileEntity mRowsEntity = mFileList.get(position);

		holder.mFileName.setText(mRowsEntity.getFileName());
		holder.mFileTime.setText(mRowsEntity.getAddTime());

		String fileName = mRowsEntity.getFileName();
		// The extension is the text after the last dot. For "Report.PDF" it is "PDF", which the
		// case-ignoring checks below map to the pdf icon. A name with no dot leaves it empty,
		// which gets the folder icon.
		int index = fileName.lastIndexOf(".");
		String exts = "";
		if (index != -1) {
			exts = fileName.substring(index + 1);
		}

		/* 根据后缀名 设置标识文件的图标 */
		if (exts.equalsIgnoreCase("zip") || exts.equalsIgnoreCase("rar")) {
			holder.mFileType.setImageResource(R.drawable.document_icon_compress);
		} else if (exts.equalsIgnoreCase("jpg") || exts.equalsIgnoreCase("bmp") || exts.equalsIgnoreCase("gif")
				|| exts.equalsIgnoreCase("png")) {
			holder.mFileType.setImageResource(R.drawable.document_icon_pic);
		} else if (exts.equalsIgnoreCase("doc") || exts.equalsIgnoreCase("docx")) {
			holder.mFileType.setImageResource(R.drawable.document_icon_doc);
		} else if (exts.equalsIgnoreCase("mp3") || exts.equalsIgnoreCase("wav")) {
			holder.mFileType.setImageResource(R.drawable.document_icon_music);
		} else if (exts.equalsIgnoreCase("pdf")) {
			holder.mFileType.setImageResource(R.drawable.document_icon_pdf);
		} else if (exts.equalsIgnoreCase("ppt")) {
			holder.mFileType.setImageResource(R.drawable.document_icon_ppt);
		} else if (exts.equalsIgnoreCase("xls")) {
			holder.mFileType.setImageResource(R.drawable.document_icon_xls);
		} else if (exts.equalsIgnoreCase("mp4") || exts.equalsIgnoreCase("avi") || exts.equalsIgnoreCase("flv")
				|| exts.equalsIgnoreCase("rmvb") || exts.equalsIgnoreCase("3gp")) {
			holder.mFileType.setImageResource(R.drawable.document_icon_video);
		} else if (exts.equalsIgnoreCase("")) {
			holder.mFileType.setImageResource(R.drawable.document_icon_folder);
		} else {
			holder.mFileType.setImageResource(R.drawable.document_icon_file);
		}

		final String password = mRowsEntity.getPassword();
		// An empty or null password shows the no-password text and disables the view, so tapping
		// it does nothing. Otherwise the label starts as the reveal prompt.
		if (TextUtils.isEmpty(password)) {
			holder.mPassword.setText(mContext.getString(R.string.nopassword));
			holder.mPassword.setEnabled(false);
		} else {
			holder.mPassword.setText(mContext.getString(R.string.chcek));
			holder.mPassword.setEnabled(true);
		}
		// holder is reassigned above, so it is not effectively final; this final copy lets the
		// anonymous listeners capture it.
		final ViewHolder itemHolder = holder;
		holder.mPassword.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The toggle reads the label currently shown. If it equals the prompt string, the
				// password replaces it; otherwise the prompt comes back, so repeated taps
				// alternate.
				TextView tv = (TextView) v;
				String text = tv.getText().toString().trim();
				if (text.equals(mContext.getString(R.string.chcek))) {
					itemHolder.mPassword.setText(password);
				} else {
					itemHolder.mPassword.setText(mContext.getString(R.string.chcek));
				}
			}
		});

		String alidTime = mRowsEntity.getValidTime();

		// Reset to the normal colour first, since a recycled row may still be red from an earlier
		// item.
		holder.mShareTime.setTextColor(mContext.getResources().getColor(R.color.color323232));

		// An empty valid time shows the no-share-time text. Otherwise the text turns red when
		// TimeUtils.isValidTime returns false, and only its first 10 characters are shown, so a
		// non-empty value shorter than 10 characters makes substring throw.
		if ("".equals(alidTime)) {
			holder.mShareTime.setText(mContext.getResources().getString(R.string.nosharetime));
		} else {
			if (!TimeUtils.isValidTime(alidTime)) {
				holder.mShareTime.setTextColor(mContext.getResources().getColor(R.color.colorff0000));
			}
			holder.mShareTime.setText(alidTime.substring(0, 10));
		}

		int i = mRowsEntity.getFileName().lastIndexOf(".");
		String ext = mRowsEntity.getFileName().substring(i + 1);

		// The operation panel starts hidden on every bind, so a recycled row that was left open
		// comes back collapsed.
		holder.mFileOperate.setVisibility(View.GONE);

		/* 设置菜单按钮的点击事件 */
		holder.mMenuLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Log.i("testLog", "holder.mMenu OnClickListener");
				if (itemHolder.mFileOperate.isShown()) {
					Log.i("testLog", "holder.mMenu View.GONE");
					itemHolder.mFileOperate.setVisibility(View.GONE);
				} else {
					Log.i("testLog", "holder.mMenu View.VISIBLE");
					itemHolder.mFileOperate.setVisibility(View.VISIBLE);
				}
			}
		});

		/* 设置文件操作处理监听 */
		setFileOperateListener(holder, mRowsEntity.getFileId(), position);

		return convertView;
	}

	/**
	 * 设置文件操作处理监听
	 *
	 * @param holder
	 * @param fileId
	 * @param position
	 */

	private void setFileOperateListener(ViewHolder holder, String fileId, int position) {
		// Listeners are rebuilt on every bind so a recycled row reports the current item's file id
		// and position. Each one also carries its button's label text as currently displayed.
		holder.mEdit.setOnClickListener(
				new FileOperateClickListener(mListrner, fileId, holder.mEdit.getText().toString(), position));
		holder.mCopy.setOnClickListener(
				new FileOperateClickListener(mListrner, fileId, holder.mCopy.getText().toString(), position));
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
		TextView mPassword;
		TextView mShareTime;
		TextView mEdit;
		TextView mCopy;
		TextView mCancel;

		LinearLayout mFileOperate;
		ImageView mFileType;
		ImageView mIsShare;
		ImageView mMenu;
		RelativeLayout mMenuLayout;
	}
}
