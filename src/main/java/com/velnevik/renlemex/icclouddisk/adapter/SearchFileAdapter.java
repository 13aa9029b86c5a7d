/*
 * Binds a list of search-result cloud files to rows of an adapter-backed list view. The
 * constructor or setData supplies the list that getCount, getItem and getView all read, so that
 * list must be non-null before the view asks for rows. getView inflates a row once and caches its
 * child views in a ViewHolder stored as the row's tag. On every bind it refills the name, date,
 * size, type icon and share badge. Each row also gets a menu click listener that toggles an
 * operations panel with rename, move, share and delete turned off.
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
import android.widget.TextView;

import com.velnevik.renlemex.icclouddisk.R;
import com.velnevik.renlemex.icclouddiskservice.bean.FileBean;
import com.velnevik.renlemex.icclouddiskservice.util.CloudDiskUtils;

import java.util.List;

public class SearchFileAdapter extends BaseAdapter {
    /**
     * Created once in the constructor from the given context, then reused for every row inflation.
     */
    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Read by getCount, getItem and getView, and replaced as a whole reference by setData.
     */
    private List<FileBean.RowsEntity> mFileList;

    public SearchFileAdapter(Context context, List<FileBean.RowsEntity> fileList) {
        this.mContext = context;
        this.mFileList = fileList;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Swaps the backing list reference and calls notifyDataSetChanged so the list view asks again
     * for the count and rows from the new list.
     */
    public void setData(List<FileBean.RowsEntity> fileList) {
        this.mFileList = fileList;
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
        // The position doubles as the id, so an item's id changes whenever its place in the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Declared final so the menu click listener created below can reach this row's views.
        final ViewHolder holder;
        // 通过ViewHolder减少View的加载，提升性能减少内存消耗
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.personalfile_listview_item, null);
            holder = new ViewHolder();
            holder.mFileName = (TextView) convertView.findViewById(R.id.item_tv_filename);
            holder.mFileTime = (TextView) convertView.findViewById(R.id.item_tv_filetime);
            holder.mFileSize = (TextView) convertView.findViewById(R.id.item_tv_filesize);
            holder.mDelete = (TextView) convertView.findViewById(R.id.item_tv_delete);
            holder.mShare = (TextView) convertView.findViewById(R.id.item_tv_share);
            holder.mMove = (TextView) convertView.findViewById(R.id.item_tv_move);
            holder.mRename = (TextView) convertView.findViewById(R.id.item_tv_rename);
            holder.mDownload = (TextView) convertView.findViewById(R.id.item_tv_download);
            holder.mFileOperate = (LinearLayout) convertView.findViewById(R.id.item_layout_fileoperate);
            holder.mFileType = (ImageView) convertView.findViewById(R.id.item_iv_type);
            holder.mIsShare = (ImageView) convertView.findViewById(R.id.item_iv_share);
            holder.mMenu = (ImageView) convertView.findViewById(R.id.item_iv_menu);
            // Storing the holder as the tag lets the else branch skip every findViewById call when
            // the list recycles this row.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        FileBean.RowsEntity mRowsEntity = mFileList.get(position);
        holder.mFileName.setText(mRowsEntity.getName());
        holder.mFileTime.setText(mRowsEntity.getLastModifyDate());
        // The size arrives as a string, and only the exact text "0" takes the blank branch. Any
        // other value is formatted by CloudDiskUtils.getDataSize.
        if (!mRowsEntity.getSize().equals("0")) {
            holder.mFileSize.setText(CloudDiskUtils.getDataSize(mRowsEntity.getSize()));
        } else {
            holder.mFileSize.setText(""); // a reused row of a file would show its size beside a folder
        }
        // When the entity has no extension, it is taken from the text after the last dot of the
        // name. For example, "report.final.pdf" gives "pdf", "a.tar.gz" gives "gz" and the generic
        // file icon, and a dotless "photos" gives "", which selects the folder icon.
        String ext = mRowsEntity.getExt();
        if (ext == null || "".equals(ext)) {
            if (mRowsEntity.getName().lastIndexOf(".") != (-1)) {
                ext = mRowsEntity.getName().substring(mRowsEntity.getName().lastIndexOf(".") + 1);
            } else {
                ext = "";
            }
        }
        // Matching is exact and case-sensitive, so "JPG" falls through to the generic file icon.
        if (ext.equals("zip") || ext.equals("rar")) {
            holder.mFileType.setImageResource(R.drawable.document_icon_compress);
        } else if (ext.equals("jpg") || ext.equals("bmp") || ext.equals("gif") ||
                ext.equals("png")) {
            holder.mFileType.setImageResource(R.drawable.document_icon_pic);
        } else if (ext.equals("doc") || ext.equals("docx")) {
            holder.mFileType.setImageResource(R.drawable.document_icon_doc);
        } else if (ext.equals("mp3") || ext.equals("wav")) {
            holder.mFileType.setImageResource(R.drawable.document_icon_music);
        } else if (ext.equals("pdf")) {
            holder.mFileType.setImageResource(R.drawable.document_icon_pdf);
        } else if (ext.equals("ppt")) {
            holder.mFileType.setImageResource(R.drawable.document_icon_ppt);
        } else if (ext.equals("xls")) {
            holder.mFileType.setImageResource(R.drawable.document_icon_xls);
        } else if (ext.equals("mp4") || ext.equals("avi") || ext.equals("flv") ||
                ext.equals("rmvb") || ext.equals("3gp")) {
            holder.mFileType.setImageResource(R.drawable.document_icon_video);
        } else if (ext.equals("")) {
            holder.mFileType.setImageResource(R.drawable.document_icon_folder);
        } else {
            holder.mFileType.setImageResource(R.drawable.document_icon_file);
        }
        // The badge is hidden first and shown only for shared entries, because a recycled row may
        // still carry the badge of its previous item.
        holder.mIsShare.setVisibility(View.GONE);
        if (mRowsEntity.getIsShare()) {
            holder.mIsShare.setVisibility(View.VISIBLE);
        }
        // Taken from the entity rather than from the derived ext above, and held final for the
        // click listener.
        final String exts = mRowsEntity.getExt();
        // Panel and menu are reset to hidden on every bind so a recycled row does not keep them
        // open from its previous item.
        holder.mFileOperate.setVisibility(View.GONE);
        holder.mMenu.setVisibility(View.GONE);
        // 给文件加更多操作选项的点击效果
        holder.mMenu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.i("testLog", "holder.mMenu OnClickListener");
                if (holder.mFileOperate.isShown()) { // 如果可见
                    Log.i("testLog", "holder.mMenu View.GONE");
                    holder.mFileOperate.setVisibility(View.GONE);
                } else { // 如果不可见
                    Log.i("testLog", "holder.mMenu View.VISIBLE");
                    if (exts.equals("")) { // 如果是文件夹，不能下载
                        holder.mDownload.setEnabled(false);
                    }
                    holder.mDelete.setEnabled(false);
                    holder.mShare.setEnabled(false);
                    holder.mMove.setEnabled(false);
                    holder.mRename.setEnabled(false);
                    holder.mFileOperate.setVisibility(View.VISIBLE);
                }
            }
        });
        return convertView;
    }

    /**
     * Caches one row's child views so each rebind reuses them instead of searching the view tree
     * again.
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
