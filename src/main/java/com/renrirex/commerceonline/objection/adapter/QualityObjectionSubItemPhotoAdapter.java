/*
 * Lays out a photo grid whose cell size depends on how many photos there are and on a total width
 * in pixels supplied by the caller. Each cell is square unless a share URL is set, in which case
 * the photo becomes a short, wide strip. Images load through Universal Image Loader, from a local
 * file when the item has one and from its URL otherwise. getPhotoUrls returns the URLs of all
 * items for use elsewhere.
 */
package com.renrirex.commerceonline.objection.adapter;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.visit.view.photopick.bean.ImageInfo;
import com.velnevik.renlemex.utils.DisplayUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class QualityObjectionSubItemPhotoAdapter extends BaseAdapter {

    /**
     * Shared by every instance: RGB_565 uses half the memory of ARGB_8888, a gray image stands in
     * while loading, on failure and for an empty URI, and results are cached in memory and on
     * disk.
     */
    private static DisplayImageOptions mImageItemOptions = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565)
            .showImageForEmptyUri(R.drawable.grayimg).showImageOnLoading(R.drawable.grayimg)
            .showImageOnFail(R.drawable.grayimg).imageScaleType(ImageScaleType.EXACTLY).considerExifParams(true)
            .cacheInMemory(true).cacheOnDisk(true).build();


    /**
     * Width in pixels the grid may use; all cell sizes are derived from it.
     */
    private int widthPix = 0;
    private String shareUrl="";//分享url

    /**
     * The list is kept by reference; getCount and getPhotoUrls need it non-null.
     */
    public QualityObjectionSubItemPhotoAdapter(List<ImageInfo> dataList, int widthPix){
        setDataList(dataList);
        this.widthPix = widthPix;
    }

    private List<ImageInfo> dataList;

    public void replaceDataList(List<ImageInfo> dataList) {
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
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView = convertView;
        // reduce the number of view objects we create
        if (rowView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            rowView = inflater.inflate(R.layout.bldz_photo_gridview_item, parent,false);
        }

        ImageInfo data = (ImageInfo) getItem(position);
        RelativeLayout parentLayout = (RelativeLayout) rowView.findViewById(R.id.photo_parent);
        ImageView photo = (ImageView) rowView.findViewById(R.id.photo_item);

        int parentSize;
        int photoSize ;
        // Subtracts a 13dp margin on each side; if dip2px gives 39px for 13dp, a width of 1080
        // leaves 1002.
        int availableWidth = widthPix - DisplayUtil.dip2px(parent.getContext(),13) * 2;
        // The item count, not the position, picks the size, so every cell in one grid gets the
        // same size. With 1002 px: one photo gets 801 (80%); two get 501 with a 492 photo (minus
        // 3dp as 9px); three or more get 334 with a 325 photo.
        if(getCount() == 1){
            parentSize = (int) (availableWidth * 0.8f);
            photoSize = parentSize;
        } else if (getCount() == 2) {
            parentSize = (int) (availableWidth * 0.5f);
            photoSize = parentSize - DisplayUtil.dip2px(parent.getContext(),3);
        } else {
            parentSize = (int) (availableWidth / 3f);
            photoSize = parentSize - DisplayUtil.dip2px(parent.getContext(), 3);
        }

        RelativeLayout.LayoutParams parentLayoutParams = (RelativeLayout.LayoutParams) parentLayout.getLayoutParams();
        parentLayoutParams.width = parentSize;
        // With no share URL the cell is square; otherwise its height follows its content.
        if(TextUtils.isEmpty(shareUrl)) {
            parentLayoutParams.height = parentSize;
        }else{
            parentLayoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        }

        parentLayout.setLayoutParams(parentLayoutParams);

        RelativeLayout.LayoutParams photoLayoutParams = (RelativeLayout.LayoutParams) photo.getLayoutParams();
        photoLayoutParams.width = photoSize;
        if(TextUtils.isEmpty(shareUrl)) {
            photoLayoutParams.height = photoSize;
        }else{
            // The photo is 34% as tall as it is wide, so 325 becomes 110 after truncation.
            photoLayoutParams.height = (int) (photoSize*(0.34));
        }

        photo.setLayoutParams(photoLayoutParams);

        File imageFile = data.getImageFile();
        // A local file takes precedence; only when there is none is the remote URL used.
        if (imageFile == null) {
            ImageLoader.getInstance().displayImage(data.getUrl(), photo, mImageItemOptions);
        } else {
            ImageLoader.getInstance().displayImage("file:///" + imageFile.getAbsolutePath(), photo, mImageItemOptions);
        }

        return rowView;
    }

    public void setDataList(List<ImageInfo> dataList) {
        this.dataList = dataList;
    }

    /**
     * One entry per item, in order, always from getUrl, even for items that are displayed from a
     * local file.
     */
    public ArrayList<String> getPhotoUrls() {
        ArrayList<String> urls = new ArrayList<String>();
        for (ImageInfo fileInfo : dataList) {
            urls.add(fileInfo.getUrl());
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
