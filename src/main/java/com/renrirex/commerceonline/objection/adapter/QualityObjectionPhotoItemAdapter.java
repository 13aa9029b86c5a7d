/*
 * Lays out a grid of photo cells whose size depends on how many photos there are, and loads each
 * photo through Universal Image Loader with shared options. getView works out the usable width
 * from the screen width passed to the constructor. One photo takes 80% of it, two share it in
 * halves, and three or more take a third each. Cells are square unless a share URL is set, in
 * which case the photo becomes a short strip. getPhotoUrls gathers the file paths in list order.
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
import com.renrirex.commerceonline.objection.bean.FileInfo;
import com.velnevik.renlemex.utils.DisplayUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

/**
 * 质量异议照片列表适配器
 * 
 */
public class QualityObjectionPhotoItemAdapter extends BaseAdapter {
	private List<FileInfo> dataList;
	/**
	 * Full width in pixels given by the caller; getView subtracts two 13dp side margins from it.
	 */
	private int widthPix = 0;
	private String shareUrl = "";
	/**
	 * Shared by all instances: RGB_565 uses half the memory of ARGB_8888, and the gray placeholder
	 * covers loading, empty URLs and failures.
	 */
	private static DisplayImageOptions mImageItemOptions = new DisplayImageOptions.Builder()
		    .bitmapConfig(Bitmap.Config.RGB_565)
			.showImageForEmptyUri(R.drawable.grayimg)
            .showImageOnLoading(R.drawable.grayimg)
            .showImageOnFail(R.drawable.grayimg)
			.imageScaleType(ImageScaleType.EXACTLY)
			.considerExifParams(true)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.build(); 

	/**
	 * 构造函数
	 * @param dataList
     */
	public QualityObjectionPhotoItemAdapter(List<FileInfo> dataList, int widthPix) {
		setDataList(dataList);
		this.widthPix = widthPix;
	}

	/**
	 * 替换数据源
	 * 
	 * @param dataList
	 */
	public void replaceDataList(List<FileInfo> dataList) {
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
		View rowView=convertView;
        if (rowView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            rowView = inflater.inflate(R.layout.bldz_photo_gridview_item, parent, false);
        }
        
        FileInfo data = (FileInfo) getItem(position);
        
        RelativeLayout parentLayout = (RelativeLayout) rowView.findViewById(R.id.photo_parent);
        ImageView photo = (ImageView) rowView.findViewById(R.id.photo_item);
        
        int parentWidth = 0;
        int photoWidth = 0;
        
        // For example, if widthPix is 1080 and dip2px turns 13dp into 39, pageWidth is 1002.
        int pageWidth = this.widthPix - DisplayUtil.dip2px(parent.getContext(), 13.0f) * 2;
        if (getCount() == 1) {
        	// With one photo the cell and the photo are both 80% of pageWidth, with no gap: 801
        	// pixels for the 1002 above.
        	parentWidth = (int)((float)(pageWidth) * 0.80f);
        	photoWidth = parentWidth;
        }
        else if (getCount() == 2) {
        	parentWidth = (int)((float)pageWidth * 0.50f);
        	// Each of two cells is 501 pixels; the photo is 3dp narrower, which leaves a gap,
        	// giving 492 pixels at 3 pixels per dp.
        	photoWidth = parentWidth - DisplayUtil.dip2px(parent.getContext(), 3.0f);
        }
        else {
        	// Three or more photos give 334-pixel cells and 325-pixel photos at the same density.
        	parentWidth = (int)((float)(pageWidth) / 3.0f);
        	photoWidth = parentWidth - DisplayUtil.dip2px(parent.getContext(), 3.0f);
        }
        
        // 父布局的宽度和高度
        ViewGroup.LayoutParams parentParams = parentLayout.getLayoutParams();
        // This cast needs photo_parent to sit inside a RelativeLayout in bldz_photo_gridview_item,
        // or it throws a ClassCastException.
        RelativeLayout.LayoutParams parentLayoutParams = (RelativeLayout.LayoutParams)parentParams;
        parentLayoutParams.width = parentWidth;
        if (!TextUtils.isEmpty(shareUrl)) {
            // With a share URL the cell wraps its content instead of staying square.
            parentLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            parentLayoutParams.height = parentWidth;
        }
        parentLayout.setLayoutParams(parentLayoutParams);

        // 照片的宽度和高度
		ViewGroup.LayoutParams params = photo.getLayoutParams();
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)params;
		layoutParams.width = photoWidth;
        if (!TextUtils.isEmpty(shareUrl)) {
            // A share URL turns the photo into a strip 34% as tall as it is wide: 325 wide gives
            // 110 high.
            layoutParams.height = (int)(photoWidth * 0.34);
        } else {
            layoutParams.height = photoWidth;
        }
        photo.setLayoutParams(layoutParams);
        
        // An empty path sets the placeholder directly; a recycled cell thus never shows a photo
        // left over from another item.
        if (!TextUtils.isEmpty(data.getFile_path())) {
			ImageLoader.getInstance().displayImage(data.getFile_path(), photo, mImageItemOptions);
        }
        else {
        	photo.setImageResource(R.drawable.grayimg);
        }

		return rowView;
	}

	/**
	 * 设置数据源
	 * 
	 * @param dataList
	 */
	public void setDataList(List<FileInfo> dataList) {
		this.dataList = dataList;
	}
	
	
	/**
	 * 获取照片链接地址
	 * @return
	 */
	public ArrayList<String> getPhotoUrls() {
		// Keeps list order, so an index into this list matches the grid position.
		ArrayList<String> urls = new ArrayList<String>();
		for (FileInfo fileInfo : dataList) {
			urls.add(fileInfo.getFile_path());
		}
		
		return urls;
	}

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        // Read only in getView, so it affects rows bound after this call; cells already on screen
        // change only when redrawn.
        this.shareUrl = shareUrl;
    }
}
