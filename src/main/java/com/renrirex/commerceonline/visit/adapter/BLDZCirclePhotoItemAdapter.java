/*
 * Sizes and fills grid cells of visit photos. getView derives each cell's width from the screen
 * width passed in and from the item count. One photo gets a large cell, two share a row, and three
 * or more tile in thirds. It then loads the photo's file path through the shared ImageLoader
 * options. The value set through setShareUrl changes the cell shape: when it is non-empty the cell
 * wraps its content and the photo becomes a short banner instead of a square.
 */
package com.renrirex.commerceonline.visit.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.visit.entity.VisitPhotoInfo;
import com.velnevik.renlemex.utils.DisplayUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class BLDZCirclePhotoItemAdapter extends BaseAdapter {

    /**
     * Static, so every adapter instance shares one options object, and one default drawable covers
     * loading, an empty path and a failed load.
     */
    private static DisplayImageOptions mImageItemOptions = new DisplayImageOptions.Builder() // 建造一个配置图片设置属性的对象
            .bitmapConfig(Bitmap.Config.RGB_565) // 设置图像的解码类型
            .showImageForEmptyUri(R.drawable.bldz_photo_default_bg) // 设置空URI时显示的图像的资源标识符
            .showImageOnLoading(R.drawable.bldz_photo_default_bg) // 设置图像在加载或解码过程中的资源标识符
            .showImageOnFail(R.drawable.bldz_photo_default_bg) // 设置图像加载/解码失败时显示的资源标识符
            .imageScaleType(ImageScaleType.EXACTLY) // 设置图像解码的比例类型
            .considerExifParams(true) // 设置是否考虑图像的EXIF旋转信息
            .cacheInMemory(true) // 设置是否在内存中缓存图像
            .cacheOnDisk(true) // 设置是否在磁盘上缓存图像
            .build(); // 创造的配置对象

    private List<VisitPhotoInfo> dataList;
    /**
     * Total pixel width available to a row; it stays 0 until the constructor sets it.
     */
    private int widthPix = 0;
    /**
     * Empty by default, which keeps every cell and photo square.
     */
    private String shareUrl = "";

    public BLDZCirclePhotoItemAdapter(List<VisitPhotoInfo> dataList, int widthPix) {
        this.setDataList(dataList);
        this.widthPix = widthPix;
    }

    /**
     * Use this rather than setDataList when the list is already on screen, since only this method
     * triggers a redraw.
     */
    public void replaceDataList(List<VisitPhotoInfo> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView = convertView;

        if (rowView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            rowView = inflater.inflate(R.layout.bldz_photo_gridview_item, parent, false);
        }

        final VisitPhotoInfo data = (VisitPhotoInfo) getItem(position);

        RelativeLayout parentLayout = (RelativeLayout) rowView.findViewById(R.id.photo_parent);
        ImageView photo = (ImageView) rowView.findViewById(R.id.photo_item);

        int width = 0;

        // A 15 dp margin is removed from each side. Example: widthPix 1080 with dip2px(15)
        // returning 45 gives rowWidth 990.
        int rowWidth = widthPix - DisplayUtil.dip2px(parent.getContext(), 15) * 2;

        int photowidth = 0;

        // Continuing the example: one item gives width 792 with no inset. Two give 495, and a
        // photo of 486 when dip2px(3) is 9. Three or more give 330 and a photo of 321, the 3 dp
        // being the gap to the neighbouring cell.
        if (getCount() == 1) {
            width = (int) (rowWidth * 0.80f);
            photowidth = width;
        } else if (getCount() == 2) {
            width = (int) (rowWidth * 0.50f);
            photowidth = width - DisplayUtil.dip2px(parent.getContext(), 3);
        } else {
            width = (int) (rowWidth / 3f);
            photowidth = width - DisplayUtil.dip2px(parent.getContext(), 3);
        }

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) parentLayout.getLayoutParams();
        layoutParams1.width = width;
        // With a share URL the outer cell wraps the shorter photo; without one it is a
        // width-by-width square.
        if (!TextUtils.isEmpty(shareUrl)) {
            layoutParams1.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams1.height = width;
        }
        parentLayout.setLayoutParams(layoutParams1);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) photo.getLayoutParams();
        layoutParams.width = photowidth;
        if (!TextUtils.isEmpty(shareUrl)) {
            // The banner height is 34% of the photo width, so 321 becomes 109 after the int cast
            // truncates.
            layoutParams.height = (int) (photowidth * 0.34);
        } else {
            layoutParams.height = photowidth;
        }
        photo.setLayoutParams(layoutParams);

        // An empty path skips the loader and shows the placeholder directly.
        if (!TextUtils.isEmpty(data.getFilePath())) {
            ImageLoader.getInstance().displayImage(data.getFilePath(), photo, mImageItemOptions);
        } else {
            photo.setImageResource(R.drawable.bldz_photo_default_bg);
        }
        return rowView;
    }

    public void setDataList(List<VisitPhotoInfo> dataList) {
        this.dataList = dataList;
    }

    /**
     * Paths come back in list order, so index i matches the cell at position i; an empty list
     * gives an empty result.
     */
    public ArrayList<String> getPhotoUrls() {
        ArrayList<String> urls = new ArrayList<>();
        for (VisitPhotoInfo photoBean : dataList) {
            urls.add(photoBean.getFilePath());
        }
        return urls;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
