/*
 * Feeds a list view with one row per FileBean.RowsEntity, showing the name, modification date,
 * size, a type icon chosen from the extension, and a shared marker. Each row has a menu area that
 * shows or hides a bar of five operation buttons. On every bind those buttons get new
 * FileOperateClickListener objects that carry the row's auto id and position, along with the
 * FileOperateInterface given at construction. When a bar opens, its on-screen bottom-left point
 * and the row position are sent to the ExtendItemLocationListener, which must be set through
 * setExtendItemLocationListener before any menu is tapped.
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

public class PersonalFileAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    
    /**
     * Held by reference, not copied. getCount calls size() on it directly, so it must be non-null
     * whenever the list view asks for rows.
     */
    private List<FileBean.RowsEntity> mFileList;
    
    /**
     * Receives every operation-button click of every row. It is handed to each
     * FileOperateClickListener built in setFileOperateListener.
     */
    private FileOperateInterface mListrner;
    
    /**
     * Null until set, and read only inside the runnable posted when a bar opens.
     */
    private ExtendItemLocationListener mExtendItemLocationListener;
    
    public PersonalFileAdapter(Context context, List<FileBean.RowsEntity> mFileList, FileOperateInterface listrner) {
        this.mContext = context;
        this.mFileList =mFileList;
        this.mListrner = listrner;
        mInflater = LayoutInflater.from(context);
    }
    
    /**
     * Replaces the backing list and asks the view to rebind, so rows show the new list at once.
     * Later changes to the old list are no longer seen.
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
        // Ids are positions, so an entry's id changes whenever rows before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A recycled row already carries its ViewHolder as its tag, so the view lookups run once
        // per inflated row. Because a reused view may still show another entry's state, every
        // value set below must be set again on each bind.
        if (convertView == null) {
            // Inflated without a parent, so the layout_ parameters on the item's root element are
            // not applied from XML.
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
            holder.mMenuLayout = (RelativeLayout) convertView.findViewById(R.id.personlafile_layout_menu);
            
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final FileBean.RowsEntity mRowsEntity = mFileList.get(position);
        holder.mFileName.setText(mRowsEntity.getName());
        holder.mFileTime.setText(mRowsEntity.getLastModifyDate());
        // Only a size string of exactly "0" leaves the size blank; any other value is formatted by
        // CloudDiskUtils.getDataSize. getSize must not return null, because equals is called on
        // it.
        if (!mRowsEntity.getSize().equals("0")) holder.mFileSize.setText(CloudDiskUtils.getDataSize(mRowsEntity.getSize()));
        else holder.mFileSize.setText(""); // a reused row of a file would show its size beside a folder
        
        // Extensions are matched exactly and case-sensitively, so "JPG" or "Pdf" fall through to
        // the generic file icon, and an empty extension gets the folder icon. The first matching
        // branch wins; for example, "docx" stops at the doc icon.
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
        
        // Hidden first and shown only for shared entries, so a recycled row of a shared file does
        // not keep its marker.
        holder.mIsShare.setVisibility(View.GONE);
        if (mRowsEntity.getIsShare()) {
            holder.mIsShare.setVisibility(View.VISIBLE);
        }
        
        // Copied into a final local so that the click handler below uses this row's extension.
        final String ext = mRowsEntity.getExt();
        
        // Each bind collapses the bar, so a row scrolled back into view, or reused for another
        // entry, starts closed. The click listener is replaced so that it acts on this holder and
        // this position.
        holder.mFileOperate.setVisibility(View.GONE);
        holder.mMenuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Log.i("testLog", "holder.mMenu OnClickListener");
                // isShown is true only when the bar and all its ancestors are visible. A tap on an
                // open bar closes it; otherwise the download state is set and the bar is opened.
                if (holder.mFileOperate.isShown()) {
                    Log.i("testLog", "holder.mMenu View.GONE");
                    holder.mFileOperate.setVisibility(View.GONE);
                } else {
                    Log.i("testLog", "holder.mMenu View.VISIBLE");
                    
                    // folders (no extension) cannot be downloaded
                    if (ext.equals("")) {
                        // A disabled view does not deliver clicks, so the download listener set in
                        // setFileOperateListener does not fire for folders. The grey icon and text
                        // only change how the button looks.
                        holder.mDownload.setEnabled(false);
                        holder.mDownload.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.menu_btn_download_disable), null, null);
                        holder.mDownload.setTextColor(mContext.getResources().getColor(R.color.colorc2c2c2));
                    } else {
                        holder.mDownload.setEnabled(true);
                        holder.mDownload.setCompoundDrawablesWithIntrinsicBounds(null, mContext.getResources().getDrawable(R.drawable.menu_btn_download_nor), null, null);
                        holder.mDownload.setTextColor(mContext.getResources().getColor(R.color.color868686));
                    }
                    
                    // The bar is made visible, and its position is read and reported once the
                    // layout pass has laid it out (before it, a bar never shown has no height).
                    holder.mFileOperate.setVisibility(View.VISIBLE);
                    holder.mFileOperate.post(new Runnable() {
                        @Override
                        public void run() {
                            int[] location = new int[2];
                            holder.mFileOperate.getLocationOnScreen(location);
                            // y is the bar's top on screen plus its height, which is its bottom
                            // edge: a bar at y=800 with height 120 reports 920. position is the
                            // final parameter of the getView call that installed this handler.
                            mExtendItemLocationListener.getLocation(location[0], location[1]+holder.mFileOperate.getHeight(),position);
                        }
                    });
                }
            }
        });
        
        // Called on every bind so that the buttons of a reused row carry this entry's auto id and
        // position rather than a previous entry's.
        setFileOperateListener(holder, mRowsEntity.getAutoId(), position);
        return convertView;
    }

    /**
     * Caches the child views of one inflated row in the row's tag, so getView can skip
     * findViewById when a row is reused.
     */
    public static class ViewHolder {
        TextView mFileName;
        TextView mFileTime;
        TextView mFileSize;
        ImageView mMenu;
        RelativeLayout mMenuLayout;
        LinearLayout mFileOperate;
        TextView mDelete;
        TextView mShare;
        TextView mMove;
        TextView mRename;
        TextView mDownload;
        
        ImageView mFileType;
        ImageView mIsShare;
    }
    
    private void setFileOperateListener(ViewHolder holder, String autoId,int position){
        // Each button's current label text is passed as the third argument, together with the auto
        // id and the row position. Changing a label string therefore changes the value the
        // listener receives.
        holder.mDelete.setOnClickListener(new FileOperateClickListener(mListrner, autoId, holder.mDelete.getText().toString(),position));
        holder.mShare.setOnClickListener(new FileOperateClickListener(mListrner, autoId, holder.mShare.getText().toString(),position));
        holder.mMove.setOnClickListener(new FileOperateClickListener(mListrner, autoId, holder.mMove.getText().toString(),position));
        holder.mRename.setOnClickListener(new FileOperateClickListener(mListrner, autoId, holder.mRename.getText().toString(),position));
        holder.mDownload.setOnClickListener(new FileOperateClickListener(mListrner, autoId, holder.mDownload.getText().toString(),position));
    }
    
    /**
     * Must be called before the user opens any operation bar, because the runnable posted in
     * getView calls this listener without a null check.
     */
    public void setExtendItemLocationListener(ExtendItemLocationListener l) {
        this.mExtendItemLocationListener = l;
    }
    
    public interface ExtendItemLocationListener {
        /**
         * Receives the screen x of the bar's left edge, the screen y of its bottom edge, and the
         * adapter position of the row whose bar opened.
         */
        public void getLocation(int x, int y, int position);
    }
}
