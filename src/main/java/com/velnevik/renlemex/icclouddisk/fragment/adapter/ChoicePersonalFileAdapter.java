/*
 * Fills the rows of a ListView from FileBean.RowsEntity items, one row per entry. Each row shows
 * the entry's name, modification date and formatted size, plus an icon picked by its extension.
 * Recycled rows are reused through a ViewHolder stored in the view tag. setData replaces the
 * backing list and notifies the attached view so it rebuilds its rows.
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

public class ChoicePersonalFileAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Kept by reference. It must be non-null, because getCount, getItem and getView read it
     * directly.
     */
    private List<FileBean.RowsEntity> mFileList;
    private LayoutInflater mInflater;

    public ChoicePersonalFileAdapter(Context context, List<FileBean.RowsEntity> list) {
        mContext = context;
        mFileList = list;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Swaps the list reference. notifyDataSetChanged makes the ListView call getCount and getView
     * again on the new items.
     */
    public void setData(List<FileBean.RowsEntity> listfile){
        mFileList = listfile;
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
        // Ids equal positions, so they do not follow an item across a data change.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // With no recycled view, a row is inflated and its children are cached in a new holder on
        // its tag. A recycled row returns its holder instead. Each field below is set again on
        // every bind, so values from a previously shown item never remain.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.choice_personalfile_listview_item,null);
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
        // A size of "0" skips getDataSize, and the size text is cleared for that row.
        if (!mRowsEntity.getSize().equals("0")){
            holder.mFileSize.setText(CloudDiskUtils.getDataSize(mRowsEntity.getSize()));
        } else {
            holder.mFileSize.setText("");
        }

        String mExt = mRowsEntity.getExt();
        // Rows whose extension is null or empty show mNext; all other rows hide it with GONE.
        if (TextUtils.isEmpty(mExt)){
            holder.mNext.setVisibility(View.VISIBLE);
        }else{
            holder.mNext.setVisibility(View.GONE);
        }

        // Only null is tested here, and it must be caught first because each later branch calls
        // equals on the extension. An empty string passes this test, matches none of the named
        // extensions and reaches the equals("") branch, so it also gets the folder icon. Matching
        // is case-sensitive: "PDF" gets the generic file icon.
        if (mExt == null) {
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
     * Caches one row's child views. Being static, it holds no reference to the adapter.
     */
    public static class ViewHolder{
        TextView mFileName;
        TextView mFileTime;
        TextView mFileSize;
        ImageView mFileType;

        ImageView mNext;
    }
}
