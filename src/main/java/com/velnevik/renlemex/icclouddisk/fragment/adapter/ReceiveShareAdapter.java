/*
 * Feeds a list view with one read-only row per FileBean.RowsEntity, showing the name, modification
 * date, the sharer's name, the size and a type icon chosen from the extension. Rows are recycled
 * through a ViewHolder kept in each view's tag. setData swaps the whole list and triggers a
 * rebind. No click handling is installed here.
 */
package com.velnevik.renlemex.icclouddisk.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevik.renlemex.icclouddisk.R;
import com.velnevik.renlemex.icclouddiskservice.bean.FileBean;
import com.velnevik.renlemex.icclouddiskservice.util.CloudDiskUtils;

import java.util.List;

public class ReceiveShareAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    
    /**
     * Held by reference. getCount calls size() on it, so it must be non-null while the adapter is
     * attached.
     */
    private List<FileBean.RowsEntity> mFileList;
    
    public ReceiveShareAdapter(Context context, List<FileBean.RowsEntity> mFileList) {
        this.mContext = context;
        this.mFileList =mFileList;
        mInflater = LayoutInflater.from(context);
    }
    
    /**
     * Replaces the list reference and notifies the view. Later edits to the old list are not
     * shown.
     */
    public void setData(List<FileBean.RowsEntity> mFileList) {
        this.mFileList =mFileList;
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
        // Ids equal positions, so they shift when earlier rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The view lookups run only when a new row is inflated; reused rows get their holder back
        // from the tag. Inflating with a null root drops the XML layout_ parameters of the item's
        // root.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.receiveshare_refreshlistview_item, null);
            holder = new ViewHolder();
            holder.mFileName = (TextView) convertView.findViewById(R.id.item_tv_filename);
            holder.mFileTime = (TextView) convertView.findViewById(R.id.item_tv_filetime);
            holder.mFileSize = (TextView) convertView.findViewById(R.id.item_tv_filesize);
            holder.mShareName = (TextView) convertView.findViewById(R.id.receive_tv_shareusername);
            holder.mIsNew = (TextView) convertView.findViewById(R.id.receive_tv_isnew);
            holder.mFileType = (ImageView) convertView.findViewById(R.id.item_iv_type);
            holder.mIsShare = (ImageView) convertView.findViewById(R.id.item_iv_share);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        final FileBean.RowsEntity mRowsEntity = mFileList.get(position);
        holder.mFileName.setText(mRowsEntity.getName());
        holder.mFileTime.setText(mRowsEntity.getLastModifyDate());
        // The sharer name is set on every bind, so a reused row never shows the previous entry's
        // sharer.
        holder.mShareName.setText(mRowsEntity.getSharerName());
        // Only the exact string "0" blanks the size. getSize must be non-null, because equals is
        // called on it.
        if (!mRowsEntity.getSize().equals("0")) holder.mFileSize.setText(CloudDiskUtils.getDataSize(mRowsEntity.getSize()));
        else holder.mFileSize.setText(""); // a reused row of a file would show its size beside a folder
        
        // Extensions are matched exactly and case-sensitively, and the first matching branch wins.
        // For example, "png" gets the picture icon, "PNG" gets the generic file icon, and an empty
        // extension gets the folder icon.
        if (mRowsEntity.getExt().equals("zip") || mRowsEntity.getExt().equals("rar")) {
            holder.mFileType.setImageResource(R.drawable.document_icon_compress);
        } else if (mRowsEntity.getExt().equals("jpg") || mRowsEntity.getExt().equals("bmp") || 
                mRowsEntity.getExt().equals("gif") || mRowsEntity.getExt().equals("png")) {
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
        } else if (mRowsEntity.getExt().equals("mp4") || mRowsEntity.getExt().equals("avi") || 
                mRowsEntity.getExt().equals("flv") || mRowsEntity.getExt().equals("rmvb") ||
                mRowsEntity.getExt().equals("3gp")) {
            holder.mFileType.setImageResource(R.drawable.document_icon_video);
        } else if (mRowsEntity.getExt().equals("")) {
            holder.mFileType.setImageResource(R.drawable.document_icon_folder);
        } else {
            holder.mFileType.setImageResource(R.drawable.document_icon_file);
        }
        return convertView;
    }

    /**
     * Holds the child views of one inflated row. It is stored in the row's tag so that recycled
     * rows skip findViewById.
     */
    public static class ViewHolder {
        TextView mFileName;
        TextView mFileTime;
        TextView mFileSize;
        TextView mShareName;
        TextView mIsNew;
        
        ImageView mFileType;
        ImageView mIsShare;
    }
}
