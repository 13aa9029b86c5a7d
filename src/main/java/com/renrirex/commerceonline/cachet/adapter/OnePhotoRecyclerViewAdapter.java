/*
 * Shows picked photos in a RecyclerView followed by an add tile, up to photocount images.
 * getItemCount adds one footer position after the images unless the list holds exactly photocount
 * entries, and getItemViewType makes the position equal to the list size the footer. Each image
 * loads from its local file when that file exists and from its URL otherwise, through Universal
 * Image Loader with one shared set of display options. Deleting an image removes it from the
 * shared list and sends matching RecyclerView notices. Tapping the footer calls the
 * OnFooterViewClickListener, which must be set first.
 */
package com.renrirex.commerceonline.cachet.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.visit.view.photopick.bean.ImageInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.util.ArrayList;

public class OnePhotoRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int ITEM_TYPE_IMAGE = 1;
    private static final int ITEM_TYPE_DELETE = 2;
    private ArrayList<ImageInfo> mDatas = new ArrayList<ImageInfo>();
    private Context mContext;
    private OnFooterViewClickListener onFooterViewClickListener;
    /**
     * One default background covers loading, an empty URI and failure. RGB_565 uses two bytes per
     * pixel and drops alpha. EXACTLY scales to the target view size, and results are cached in
     * memory and on disk.
     */
    private DisplayImageOptions mImageItemOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.bldz_photo_default_bg)
            .showImageForEmptyUri(R.drawable.bldz_photo_default_bg).showImageOnFail(R.drawable.bldz_photo_default_bg).bitmapConfig(Bitmap.Config.RGB_565)
            .imageScaleType(ImageScaleType.EXACTLY).considerExifParams(true).cacheInMemory(true).cacheOnDisk(true).build();
    private View mView;
    private int photocount;

    /**
     * Replaces the default empty list with the caller's list. count is the photo limit that
     * decides whether the footer is shown.
     */
    public OnePhotoRecyclerViewAdapter(ArrayList<ImageInfo> datas, Context mContext, int count) {
        this.mDatas = datas;
        this.mContext = mContext;
        this.photocount = count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == ITEM_TYPE_IMAGE) {
            //加载照片的item
            mView = LayoutInflater.from(mContext).inflate(R.layout.bldz_compose_idea_img_item, parent, false);
            viewHolder = new ImgViewHolder(mView);
        } else if (viewType == ITEM_TYPE_DELETE) {
            //加载添加图片的item
            mView = LayoutInflater.from(mContext).inflate(R.layout.bldz_photo_add_item, parent, false);
            viewHolder = new FooterViewHoder(mView);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ImgViewHolder) {
            // A local file that still exists takes precedence over the URL; Universal Image Loader
            // needs a URI with a scheme, hence the file prefix.
            File file = mDatas.get(position).getImageFile();
            if (file != null && file.exists()) {
                ImageLoader.getInstance().displayImage("file:///" + file.getAbsolutePath(),
                        ((ImgViewHolder) holder).imageView, mImageItemOptions);
            } else {
                ImageLoader.getInstance().displayImage(mDatas.get(position).getUrl(),
                        ((ImgViewHolder) holder).imageView, mImageItemOptions);
            }
            ((ImgViewHolder) holder).delteImg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The holder's position now, as an earlier delete may have moved it since binding.
                    int index = holder.getAdapterPosition();
                    if (index == RecyclerView.NO_POSITION) return;
                    notifyItemRemoved(index);
                    mDatas.remove(index);
                    // A full list gets its footer back.
                    if (mDatas.size() == photocount - 1) notifyItemInserted(mDatas.size());
                    // Rebinds the rows from the removed index onward, so their click listeners and
                    // images match their shifted positions.
                    notifyItemRangeChanged(index, mDatas.size() + 1);
                }
            });
        } else if (holder instanceof FooterViewHoder) {
            ((FooterViewHoder) holder).addpic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Calls the listener without a null check, so setOnFooterViewClickListener
                    // must run before the footer can be tapped.
                    onFooterViewClickListener.OnFooterViewClick();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Example with photocount 9: four images give 5 items, the last being the add tile, and
        // nine images give exactly 9 items with no tile.
        return mDatas.size() == photocount ? mDatas.size() : mDatas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the slot right after the last image is the footer. With an empty list, position 0
        // is the add tile.
        return mDatas.size() >= 0 && position == mDatas.size() ? ITEM_TYPE_DELETE : ITEM_TYPE_IMAGE;
    }

    /**
     * Swaps the list without any notification, so the view shows the new data only after the
     * caller triggers a notify.
     */
    public void setData(ArrayList<ImageInfo> data) {
        this.mDatas = data;
    }

    /**
     * 加载图片的ViewHolder
     */
    protected class ImgViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView delteImg;

        public ImgViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.imageitem);
            delteImg = (ImageView) view.findViewById(R.id.deleteitem);
        }
    }

    /**
     * 添加图片的viewholder
     */
    protected class FooterViewHoder extends RecyclerView.ViewHolder {
        public ImageView addpic;

        public FooterViewHoder(View view) {
            super(view);
            addpic = (ImageView) view.findViewById(R.id.addpic);
        }
    }

    /**
     * 添加图片的OnClick接口
     */
    public interface OnFooterViewClickListener {
        void OnFooterViewClick();
    }

    public void setOnFooterViewClickListener(OnFooterViewClickListener onFooterViewClickListener) {
        this.onFooterViewClickListener = onFooterViewClickListener;
    }
}
