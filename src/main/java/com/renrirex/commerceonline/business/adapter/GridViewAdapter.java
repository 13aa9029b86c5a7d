/*
 * Binds each Business item to a freshly inflated grid cell that shows its picture, name and
 * pending count. The new-badge and the pending count are hidden when the item's counters are the
 * string "0". A nested touch listener is also declared; it consumes touch events without acting on
 * them.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.Business;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public class GridViewAdapter extends BaseListAdapter {
	TextView unreadText;

	TextView untreadedText;

	RelativeLayout bottom_bg_layout;

	ImageView image;

	public GridViewAdapter(Activity context, List<?> obj) {
		super(context, obj);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		Business business = (Business) dataList.get(position);
		View view = mInflater.inflate(R.layout.ywsp_gridview_item, null);
		ImageView ywsp_iv_item = (ImageView) view.findViewById(R.id.ywsp_iv_item);
		ImageView iv_new = (ImageView) view.findViewById(R.id.iv_new);
		TextView tv_business_name = (TextView) view.findViewById(R.id.tv_business_name);
		TextView tv_daiban = (TextView) view.findViewById(R.id.tv_daiban);
		ywsp_iv_item.setImageResource(business.getmBusinessPic());
		tv_business_name.setText(business.getmBusinessName());
		tv_daiban.setText(business.getmUnTreated());
		if ("0".equals(business.getmUnRead())) {
			iv_new.setVisibility(View.GONE);
		}
		if ("0".equals(business.getmUnTreated())) {
			iv_new.setVisibility(View.GONE);
			tv_daiban.setVisibility(View.GONE);
		}
		return view;
	}

	public class PicOnTouchListener implements View.OnTouchListener {
		private ImageView img;
		private RelativeLayout bottom_layout;

		public PicOnTouchListener(ImageView img, RelativeLayout bottom_layout) {
			this.img = img;
			this.bottom_layout = bottom_layout;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Returning true keeps the gesture on this view so no other handler sees it, while the
			// overload's down and up cases only break.
			onTouch(v, event, img, bottom_bg_layout);
			return true;
		}

		public void onTouch(View v, MotionEvent event, final ImageView image, final RelativeLayout bottom_bg_layout) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				break;
			case MotionEvent.ACTION_UP:
				break;
			}
		}

	}
}
