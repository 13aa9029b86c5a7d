/*
 * Fills the rows of a ListView from FileBean.RowsEntity items that have a sharer. Besides the
 * name, date, formatted size and an icon picked by extension, each row shows the sharer's login
 * name. Recycled rows are reused through a ViewHolder kept in the view tag, so child views are
 * looked up once per inflation. setData replaces the backing list and notifies the attached view
 * to rebuild.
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

public class ChoiceReceiveShareAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Held by reference and must be non-null, because getCount, getItem and getView call into it
     * without a check.
     */
    private List<FileBean.RowsEntity> mFileList;
    private LayoutInflater mInflater;

    public ChoiceReceiveShareAdapter(Context context, List<FileBean.RowsEntity> list) {
        mContext = context;
        mFileList = list;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Swaps the list reference. notifyDataSetChanged makes the ListView query getCount and getView
     * again for the new items.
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

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change meaning whenever the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        // Without a recycled view, a row is inflated and its children are cached in a new holder
        // on the tag. A recycled row returns the holder it was given when first inflated.
        if (convertView == null){
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.choice_receiveshare_refreshlistview_item,null);
            holder.mFileName = (TextView) convertView.findViewById(R.id.item_tv_filename);
            holder.mFileTime = (TextView) convertView.findViewById(R.id.item_tv_filetime);
            holder.mFileSize = (TextView) convertView.findViewById(R.id.item_tv_filesize);
            // Unlike the other file rows, this row layout also holds a sharer-name label and an
            // is-new label.
            holder.mShareName = (TextView) convertView.findViewById(R.id.receive_tv_shareusername);
            holder.mIsNew = (TextView) convertView.findViewById(R.id.receive_tv_isnew);
            holder.mFileType = (ImageView) convertView.findViewById(R.id.item_iv_type);

            // In this layout mNext is looked up by item_iv_next rather than item_iv_menu.
            holder.mNext = (ImageView) convertView.findViewById(R.id.item_iv_next);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        FileBean.RowsEntity mRowsEntity = mFileList.get(position);
        holder.mFileName.setText(mRowsEntity.getName());
        holder.mFileTime.setText(mRowsEntity.getLastModifyDate());
        // Set on every bind, so a recycled row always shows the sharer of the item it now
        // displays.
        holder.mShareName.setText(mRowsEntity.getSharerLoginName());

        String mExt = mRowsEntity.getExt();
        // Rows whose extension is null or empty get the folder icon below and show mNext; other
        // rows hide it with GONE.
        if (TextUtils.isEmpty(mExt)){
            holder.mNext.setVisibility(View.VISIBLE);
        }else{
            holder.mNext.setVisibility(View.GONE);
        }
        // A size of "0" is not formatted, and the size text is cleared for that row.
        if (!mRowsEntity.getSize().equals("0")){
            holder.mFileSize.setText(CloudDiskUtils.getDataSize(mRowsEntity.getSize()));
        }else{
            holder.mFileSize.setText("");
        }
        // The emptiness check guards the equals calls below, which would throw on a null
        // extension. Matching is case-sensitive and exact: "mp4" gets the video icon, but "MP4" or
        // "tar.gz" get the generic file icon.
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
     * Caches one row's child views. Static, so it keeps no link to the adapter.
     */
    public static class ViewHolder{
        TextView mFileName;
        TextView mFileTime;
        TextView mFileSize;
        TextView mShareName;
        TextView mIsNew;
        ImageView mFileType;
        ImageView mNext;

    }
}
