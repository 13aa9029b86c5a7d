/*
 * Binds a list of CollectionBean items to a ListView and picks one of six row layouts for each
 * item. getItemViewType turns each item's type string into a view-type code; for share-like items
 * it uses a "type" field inside the item's JSON content instead. getView inflates the matching
 * layout and keeps a type-specific holder in the row's tag. On every call it rebinds that holder
 * with the item and its position. The optional AdapterOnItemOperate callback goes to every holder
 * except the text one each time a row is bound.
 */
package com.velnevik.renlemex.cmp.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velnevik.renlemex.AdapterOnItemOperate;
import com.velnevik.renlemex.bean.CollectionBean;
import com.velnevik.renlemex.cmp.mime.R;
import com.velnevik.renlemex.cmp.mine.view.CollectionHolderViewAudio;
import com.velnevik.renlemex.cmp.mine.view.CollectionHolderViewFile;
import com.velnevik.renlemex.cmp.mine.view.CollectionHolderViewImage;
import com.velnevik.renlemex.cmp.mine.view.CollectionHolderViewShare;
import com.velnevik.renlemex.cmp.mine.view.CollectionHolderViewText;
import com.velnevik.renlemex.cmp.mine.view.CollectionHolderViewVideo;
import com.velnevik.renlemex.utils.DataUtil;

import java.util.ArrayList;
import java.util.List;

public class CollectionListAdapter extends BaseAdapter {
    /**
     * Replaced by the constructor argument, so it can become null if the caller passes null;
     * getCount treats that case as an empty list.
     */
    private List<CollectionBean> dataList = new ArrayList<>();
    private Context context;
    private LayoutInflater mInflater;
    /**
     * Passed to the image, audio, video, file and share holders at bind time. It stays null until
     * setmAdapterOnItemOperate is called, and a callback set later reaches each row the next time
     * it is bound.
     */
    private AdapterOnItemOperate mAdapterOnItemOperate;
    public void setmAdapterOnItemOperate(AdapterOnItemOperate mAdapterOnItemOperate) {
        this.mAdapterOnItemOperate = mAdapterOnItemOperate;
    }
    /**
     * Reported as the view-type count. ListView requires every value returned by getItemViewType
     * to lie in 0..count-1, and the codes produced here, 0 to 5, fit within that range.
     */
    private final int COLLECTION_TYPE_COUNT = 10;//最大类型数据，从0开始
    private final int COLLECTION_TYPE_TEXT = 0;//文本
    private final int COLLECTION_TYPE_IMAGE = 1;//图片
    private final int COLLECTION_TYPE_AUDIO = 2;//语音
    private final int COLLECTION_TYPE_VIDEO = 3;//视屏
    private final int COLLECTION_TYPE_FILE = 4;//文件
    private final int COLLECTION_TYPE_SHARE = 5;//分享，网页，企业信息，小宇


    /**
     * Keeps a reference to the caller's list rather than a copy, so later edits to that list show
     * up after notifyDataSetChanged. The inflater is built once here and reused for every row.
     */
    public CollectionListAdapter(Context context, List<CollectionBean> data) {
        this.context = context;
        this.dataList = data;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public CollectionBean getItem(int position) {
        // No null or range check; this relies on ListView only asking for positions below
        // getCount.
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items are inserted or removed
        // ahead of a row.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        //必须重写该方法，返回所有类型数。
        //对于不同的类型，要求返回不同的viewType值。
        return COLLECTION_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        // Any unrecognised item type falls back to COLLECTION_TYPE_TEXT, the text layout.
        int type=COLLECTION_TYPE_TEXT;
        // Plain media kinds map directly; for example "application" gives COLLECTION_TYPE_FILE
        // (4).
        switch (getItem(position).type){
            case "text":
                type=COLLECTION_TYPE_TEXT;
                break;
            case "image":
                type=COLLECTION_TYPE_IMAGE;
                break;
            case "audio":
                type=COLLECTION_TYPE_AUDIO;
                break;
            case "video":
                type=COLLECTION_TYPE_VIDEO;
                break;
            case "application":
                type=COLLECTION_TYPE_FILE;
                break;
            case "wcShare":
            case "webShare":
            case "expand":
                // Share-like items carry their real kind in their JSON content. For example,
                // content whose "type" is "card" gives shareTypeInt 3 and so COLLECTION_TYPE_SHARE
                // (5).
                String  shareType= DataUtil.getStringFromJson(getItem(position).content,"type");
                // -1 marks a share kind not matched by the cases below.
                int shareTypeInt=-1;
                switch (shareType){
                    case "xiaoyu":
                        shareTypeInt=0;
                        break;
                    case "wcShare":
                        shareTypeInt=1;
                        break;
                    case "webShare":
                        shareTypeInt=2;
                        break;
                    case "card":
                        shareTypeInt=3;
                        break;
                }
                // All four known share kinds map to the share layout; any other share kind leaves
                // type at COLLECTION_TYPE_TEXT and renders as text.
                switch (shareTypeInt){
                    case 0:
                        type=COLLECTION_TYPE_SHARE;
                        break;
                    case 1:
                    case 2:
                        type=COLLECTION_TYPE_SHARE;
                        break;
                    case 3:
                        type=COLLECTION_TYPE_SHARE;
                        break;
                }
                break;
        }

        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ListView hands back a recycled convertView only from rows of this same view type. Each
        // branch relies on that when it casts the recycled row's tag to its own holder class.
        int type = getItemViewType(position);
        switch (type) {
            case COLLECTION_TYPE_TEXT:
                CollectionHolderViewText viewText = null;
                // A null convertView means there is no recycled row to reuse. The layout is
                // inflated and a new holder is stored in the tag, so later reuse skips building
                // the holder again.
                if (convertView == null) {
                    // 加载布局
                    convertView = mInflater.inflate(R.layout.activity_mine_collection_item_text, null);
                    viewText = new CollectionHolderViewText(context, convertView);
                    convertView.setTag(viewText);
                } else {
                    viewText = (CollectionHolderViewText) convertView.getTag();
                }
                // Rebinding runs on fresh and recycled rows alike, because a recycled holder still
                // shows the item it was last bound to.
                viewText.setCollectionBean(dataList.get(position), position);
                viewText.refreshView();
                break;
            case COLLECTION_TYPE_IMAGE:
                CollectionHolderViewImage viewImage = null;
                if (convertView == null) {
                    // 加载布局
                    convertView = mInflater.inflate(R.layout.activity_mine_collection_item_image, null);
                    viewImage = new CollectionHolderViewImage(context,convertView);
                    convertView.setTag(viewImage);
                } else {
                    viewImage = (CollectionHolderViewImage) convertView.getTag();
                }
                viewImage.setCollectionBean(dataList.get(position), position);
                // The callback is set again on every bind, so a recycled holder picks up whatever
                // callback the adapter holds now.
                viewImage.setmAdapterOnItemOperate(mAdapterOnItemOperate);
                viewImage.refreshView();
                break;
            case COLLECTION_TYPE_AUDIO:
                CollectionHolderViewAudio viewAudio = null;
                if (convertView == null) {
                    // 加载布局
                    convertView = mInflater.inflate(R.layout.activity_mine_collection_item_audio, null);
                    viewAudio=new CollectionHolderViewAudio(context, convertView);
                    convertView.setTag(viewAudio);
                } else {
                    viewAudio = (CollectionHolderViewAudio) convertView.getTag();
                }
                viewAudio.setCollectionBean(dataList.get(position), position);
                viewAudio.setmAdapterOnItemOperate(mAdapterOnItemOperate);
                viewAudio.refreshView();
                break;
            case COLLECTION_TYPE_VIDEO:
                CollectionHolderViewVideo viewVideo = null;
                if (convertView == null) {
                    // 加载布局
                    convertView = mInflater.inflate(R.layout.activity_mine_collection_item_video, null);
                    viewVideo=new CollectionHolderViewVideo(context , convertView);
                    convertView.setTag(viewVideo);
                } else {
                    viewVideo = (CollectionHolderViewVideo) convertView.getTag();
                }
                viewVideo.setCollectionBean(dataList.get(position), position);
                viewVideo.setmAdapterOnItemOperate(mAdapterOnItemOperate);
                viewVideo.refreshView();
                break;
            case COLLECTION_TYPE_FILE:
                CollectionHolderViewFile viewFile = null;
                if (convertView == null) {
                    // 加载布局
                    convertView = mInflater.inflate(R.layout.activity_mine_collection_item_file, null);
                    viewFile=new CollectionHolderViewFile(context, convertView);
                    convertView.setTag(viewFile);

                } else {
                    viewFile = (CollectionHolderViewFile) convertView.getTag();
                }
                viewFile.setCollectionBean(dataList.get(position), position);
                viewFile.setmAdapterOnItemOperate(mAdapterOnItemOperate);
                viewFile.refreshView();
                break;

            case COLLECTION_TYPE_SHARE:
                CollectionHolderViewShare viewShare = null;
                if (convertView == null) {
                    // 加载布局
                    convertView = mInflater.inflate(R.layout.activity_mine_collection_item_share, null);
                    viewShare=new CollectionHolderViewShare(context, convertView);
                    convertView.setTag(viewShare);
                } else {
                    viewShare = (CollectionHolderViewShare) convertView.getTag();
                }
                viewShare.setCollectionBean(dataList.get(position), position);
                viewShare.setmAdapterOnItemOperate(mAdapterOnItemOperate);
                viewShare.refreshView();
                break;

        }
        return convertView;
    }


}
