/*
 * Fills the rows of a ListView from FileBean.RowsEntity items: each row shows one entry's name,
 * modification date and formatted size, plus an icon chosen by its extension. getView reuses
 * recycled rows through a ViewHolder kept in the view tag, so findViewById runs once per inflated
 * row rather than on every bind. setData swaps in a new list and makes the attached view redraw.
 */
package com.velnevik.renlemex.icclouddisk.fragment.adapter;

import android.content.Context;
import android.text.TextUtils;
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

public class ChoiceMySelfShareAdapter extends BaseAdapter {

    /**
     * Kept by reference, not copied. It must be non-null, because getCount, getItem and getView
     * call into it directly.
     */
    private List<FileBean.RowsEntity> mFileList ;
    private LayoutInflater mInflater;

    public ChoiceMySelfShareAdapter(Context context, List<FileBean.RowsEntity> list) {
        mFileList = list;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the whole list reference. notifyDataSetChanged then makes the ListView call
     * getCount and getView again for the new rows.
     */
    public void setData(List<FileBean.RowsEntity> filelist){
        mFileList = filelist;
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

    /**
     * The id is just the position, so it does not stay with an item when the list is replaced or
     * reordered.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A null convertView means no recycled row is available, so a row is inflated and its
        // child views are cached in a holder on its tag. Otherwise the holder from the earlier
        // inflation is read back. Every view below is then set again, so nothing from the row's
        // previous item remains.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.choice_share_refresh_item,null);
            holder.mFileName = (TextView) convertView.findViewById(R.id.item_tv_filename);
            holder.mFileTime = (TextView) convertView.findViewById(R.id.item_tv_filetime);
            holder.mFileSize = (TextView) convertView.findViewById(R.id.item_tv_filesize);
            holder.mFileType = (ImageView) convertView.findViewById(R.id.item_iv_type);

            holder.mNext = (ImageView) convertView.findViewById(R.id.item_iv_menu);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        FileBean.RowsEntity mRowsEntity = mFileList.get(position);
        holder.mFileName.setText(mRowsEntity.getName());
        holder.mFileTime.setText(mRowsEntity.getLastModifyDate());
        // A size of "0" is not passed to getDataSize, and the size text is cleared.
        if (!mRowsEntity.getSize().equals("0")){
            holder.mFileSize.setText(CloudDiskUtils.getDataSize(mRowsEntity.getSize()));
        }else{
            holder.mFileSize.setText("");
        }

        String mExt = mRowsEntity.getExt();
        // Rows with a null or empty extension get the folder icon below and show mNext. All other
        // rows hide it with GONE, so it takes up no space.
        if (TextUtils.isEmpty(mExt)){
            holder.mNext.setVisibility(View.VISIBLE);
        }else{
            holder.mNext.setVisibility(View.GONE);
        }

        // The emptiness check must come first, because each later branch calls equals on the
        // extension and a null value would throw. Matching is case-sensitive and without a leading
        // dot: "jpg" gets the picture icon, while "JPG" falls through to the generic file icon.
        if (TextUtils.isEmpty(mExt)){
            holder.mFileType.setImageResource(R.drawable.document_icon_folder);
        } else if (mRowsEntity.getExt().equals("zip") || mRowsEntity.getExt().equals("rar")){
            holder.mFileType.setImageResource(R.drawable.document_icon_compress);
        } else if (mRowsEntity.getExt().equals("jpg") || mRowsEntity.getExt().equals("bmp")
                || mRowsEntity.getExt().equals("gif") || mRowsEntity.getExt().equals("png")){
            holder.mFileType.setImageResource(R.drawable.document_icon_pic);
        }else if (mRowsEntity.getExt().equals("doc") || mRowsEntity.getExt().equals("docx")){
            holder.mFileType.setImageResource(R.drawable.document_icon_doc);
        }else if (mRowsEntity.getExt().equals("mp3") || mRowsEntity.getExt().equals("wav")){
            holder.mFileType.setImageResource(R.drawable.document_icon_music);
        }else if (mRowsEntity.getExt().equals("pdf")){
            holder.mFileType.setImageResource(R.drawable.document_icon_pdf);
        }else if (mRowsEntity.getExt().equals("ppt")){
            holder.mFileType.setImageResource(R.drawable.document_icon_ppt);
        }else if (mRowsEntity.getExt().equals("xls")){
            holder.mFileType.setImageResource(R.drawable.document_icon_xls);
        }else if (mRowsEntity.getExt().equals("mp4") || mRowsEntity.getExt().equals("avi")
                || mRowsEntity.getExt().equals("flv") || mRowsEntity.getExt().equals("rmvb")
                || mRowsEntity.getExt().equals("3gp")){
            holder.mFileType.setImageResource(R.drawable.document_icon_video);
        }else if (mRowsEntity.getExt().equals("")) {
            holder.mFileType.setImageResource(R.drawable.document_icon_folder);
        }else{
            holder.mFileType.setImageResource(R.drawable.document_icon_file);
        }

        return convertView;
    }

    /**
     * Holds the child views of one inflated row. It is static, so it keeps no reference to the
     * adapter.
     */
    public static class ViewHolder{
        TextView mFileName;
        TextView mFileTime;
        TextView mFileSize;
        ImageView mFileType;
        ImageView mNext;
    }
}
