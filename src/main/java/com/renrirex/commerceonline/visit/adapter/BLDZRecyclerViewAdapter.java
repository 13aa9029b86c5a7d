/*
 * Backs a RecyclerView that shows picked or uploaded images, followed by an optional add tile, up
 * to maxSize images. onCreateViewHolder picks the image or add layout from the type that
 * getItemViewType returns. onBindViewHolder loads each image from its local file when that file
 * exists, and from its URL otherwise. Taps go out through two listener interfaces, while the
 * delete icon edits mDatas in place and sends the notifications that keep positions consistent.
 * getItemCount, getItemViewType and the delete handler all read showAddBtn and maxSize, so
 * changing either alters the layout at the next bind.
 */
package com.renrirex.commerceonline.visit.adapter;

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

public class BLDZRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	/**
	 * View type for a picture cell.
	 */
	private static final int ITEM_TYPE_IMAGE = 1;
	/**
	 * View type for the trailing add tile, whatever the name says; it inflates the add layout.
	 */
	private static final int ITEM_TYPE_DELETE = 2;

	public interface OnFooterViewClickListener {
		public void OnFooterViewClick();
	}

	public interface OnImageClickListener {
		public void onImageClick(int position);
	}

	/**
	 * Holds only the view most recently inflated.
	 */
	private View mView;
	/**
	 * Held by reference, so deletions here also change the caller's list.
	 */
	private ArrayList<ImageInfo> mDatas = new ArrayList<>();
	private Context mContext;
	private OnFooterViewClickListener onFooterViewClickListener;
	private OnImageClickListener imageClickListener;
	private boolean showAddBtn = true;
	private DisplayImageOptions mImageItemOptions = new DisplayImageOptions.Builder() // 建造一个配置图片设置属性的对象
			.showImageOnLoading(R.drawable.bldz_photo_default_bg) // 设置图像在加载或解码过程中的资源标识符
			.showImageForEmptyUri(R.drawable.bldz_photo_default_bg) // 设置空URI时显示的图像的资源标识符
			.showImageOnFail(R.drawable.bldz_photo_default_bg) // 设置图像加载/解码失败时显示的资源标识符
			.bitmapConfig(Bitmap.Config.RGB_565) // 设置图像的解码类型
			.imageScaleType(ImageScaleType.EXACTLY) // 设置图像解码的比例类型
			.considerExifParams(true) // 设置是否考虑图像的EXIF旋转信息
			.cacheInMemory(true) // 设置是否在内存中缓存图像
			.cacheOnDisk(true) // 设置是否在磁盘上缓存图像
			.build(); // 创造的配置对象

	/**
	 * Upper limit on images; once the list reaches it, the add tile disappears.
	 */
	private int maxSize = 9;

	public BLDZRecyclerViewAdapter(ArrayList<ImageInfo> datas, Context context) {
		mDatas = datas;
		this.mContext = context;
	}

	/**
	 * When false, this also hides every delete icon. No notify is sent, so call one afterwards for
	 * the rows already shown to update.
	 */
	public void setShowAddBtn(boolean showAddBtn) {
		this.showAddBtn = showAddBtn;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		RecyclerView.ViewHolder holder = null;
		if (viewType == ITEM_TYPE_IMAGE) {
			mView = LayoutInflater.from(mContext).inflate(R.layout.bldz_compose_idea_img_item, parent, false);
			holder = new ImgViewHolder(mView);
		} else if (viewType == ITEM_TYPE_DELETE) {
			mView = LayoutInflater.from(mContext).inflate(R.layout.bldz_photo_add_item, parent, false);
			holder = new FooterViewHoder(mView);
		}

		return holder;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

		if (holder instanceof ImgViewHolder) {
			File imageFile = mDatas.get(position).getImageFile();
			if (imageFile != null && imageFile.exists()) {
				ImageLoader.getInstance().displayImage("file:///" + imageFile.getAbsolutePath(), ((ImgViewHolder) holder).imageView, mImageItemOptions);
			} else {
				ImageLoader.getInstance().displayImage(mDatas.get(position).getUrl(), ((ImgViewHolder) holder).imageView, mImageItemOptions);
			}
			if(showAddBtn){
				((ImgViewHolder) holder).delteImg.setVisibility(View.VISIBLE);
			}else {
				((ImgViewHolder) holder).delteImg.setVisibility(View.GONE);
			}

			((ImgViewHolder) holder).imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reports the position captured at bind time; the range-changed call after a
					// delete rebinds the later cells, so this value stays current.
					if (imageClickListener != null) {
						imageClickListener.onImageClick(position);
					}
				}
			});

			((ImgViewHolder) holder).delteImg.setOnClickListener(new View.OnClickListener() { // 移除
						@Override
						public void onClick(View v) {
							// The holder's position now, as an earlier delete may have moved it since binding.
							int index = holder.getAdapterPosition();
							if (index == RecyclerView.NO_POSITION) return;
							// The removal is announced first; the following steps shrink the list,
							// restore the add tile when needed and rebind the rest.
							notifyItemRemoved(index);
							mDatas.remove(index);
							// A full list gets its add tile back.
							if (mDatas.size() == maxSize - 1) notifyItemInserted(mDatas.size());
							// Rebinds from index to the end, add tile included, so the positions
							// captured in click listeners are refreshed. Example: deleting index 2
							// from 9 images leaves 8, the add tile is inserted at 8, and positions
							// 2 onward are rebound.
							notifyItemRangeChanged(index, mDatas.size() + 1);
						}
					});
		} else if (holder instanceof FooterViewHoder) {
			((FooterViewHoder) holder).addpic.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Called without a null check, so a footer listener must be set before the add
					// tile can be tapped.
					onFooterViewClickListener.OnFooterViewClick();
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		// Example with maxSize 9: 9 images give 9 items and no add tile; 4 images give 5, with the
		// tile last. With showAddBtn false the count is just the number of images.
		return mDatas.size() == maxSize || !showAddBtn ? mDatas.size() : mDatas.size() + 1;
	}

	@Override
	public int getItemViewType(int position) {
		// Only the slot just past the last image becomes the add tile, and only while showAddBtn
		// is true; a full list never reaches that slot because getItemCount stops short of it.
		if (mDatas.size() >= 0 && position == mDatas.size() && showAddBtn)
			return ITEM_TYPE_DELETE;
		else
			return ITEM_TYPE_IMAGE;
	}

	/**
	 * Takes effect on the next count or delete; rows already shown are not refreshed here.
	 */
	public void setMaxSize(int maxSize) {
		this.maxSize = maxSize;
	}

	/**
	 * Replaces the list reference without notifying, so the caller must trigger a redraw.
	 */
	public void setData(ArrayList<ImageInfo> data) {
		mDatas = data;
	}

	protected class ImgViewHolder extends RecyclerView.ViewHolder {
		public ImageView imageView;

		public ImageView delteImg;

		public ImgViewHolder(View view) {
			super(view);
			imageView = (ImageView) view.findViewById(R.id.imageitem);
			delteImg = (ImageView) view.findViewById(R.id.deleteitem);
		}
	}

	protected class FooterViewHoder extends RecyclerView.ViewHolder {
		public ImageView addpic;

		public FooterViewHoder(View view) {
			super(view);
			addpic = (ImageView) view.findViewById(R.id.addpic);
		}
	}

	/**
	 * Uses the same file-first rule as binding, so entry i names what cell i shows and can be
	 * paired with the position from onImageClick.
	 */
	public ArrayList<String> getPhotoUrls() {
		ArrayList<String> urls = new ArrayList<>();
		for (ImageInfo photoBean : mDatas) {
			File imageFile = photoBean.getImageFile();
			if (imageFile != null && imageFile.exists()) {
				urls.add("file:///" + imageFile.getAbsolutePath());
			} else {
				urls.add(photoBean.getUrl());
			}
		}
		return urls;
	}

	public void setOnFooterViewClickListener(OnFooterViewClickListener onFooterViewClickListener) {
		this.onFooterViewClickListener = onFooterViewClickListener;
	}

	public void setImageClickListener(OnImageClickListener imageClickListener) {
		this.imageClickListener = imageClickListener;
	}
}
