/*
 * Feeds a grid with one cell per app map. Each cell is a vertical, centred LinearLayout holding a
 * 96x96 ImageView for "icon" and a TextView for "appName". getView rebinds a recycled LinearLayout
 * through child indexes 0 and 1, so binding depends on the child order built when the cell is
 * first made.
 */
package com.renrirex.iplat4mandroid.ui.view.Adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * The portal's app grid: each app row shows its "icon" (a Drawable) over its "appName".
 */
public class ImageAdapter extends BaseAdapter {
	private final Context context;
	private final List<Map> apps;

	public ImageAdapter(Context context, List<Map> apps) {
		this.context = context;
		this.apps = apps;
	}

	@Override
	public int getCount() {
		return apps.size();
	}

	@Override
	public Object getItem(int position) {
		return apps.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout cell = convertView instanceof LinearLayout ? (LinearLayout) convertView : null;
		if (cell == null) {
			cell = new LinearLayout(context);
			cell.setOrientation(LinearLayout.VERTICAL);
			cell.setGravity(Gravity.CENTER);
			// LayoutParams sizes are raw pixels, not dp, so the icon's size on screen varies with
			// the device's density.
			cell.addView(new ImageView(context), new LinearLayout.LayoutParams(96, 96));
			TextView name = new TextView(context);
			name.setGravity(Gravity.CENTER);
			cell.addView(name);
		}
		// A map without "appName" shows the text "null", because String.valueOf turns the missing
		// value into that string.
		Map app = apps.get(position);
		// An icon that is missing or is not a Drawable clears the image, so a recycled cell never
		// keeps the previous app's picture.
		Object icon = app.get("icon");
		((ImageView) cell.getChildAt(0)).setImageDrawable(icon instanceof Drawable ? (Drawable) icon : null);
		((TextView) cell.getChildAt(1)).setText(String.valueOf(app.get("appName")));
		return cell;
	}
}
