package com.renrirex.commerceonline.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * The pop-up menu of a bottom navigation screen: a horizontal row in a PopupWindow whose first,
 * middle and last parts take the three given backgrounds. layoutId names the screen it belongs to.
 */
public class PopMenu {

	private final PopupWindow popupWindow;
	private final LinearLayout menuRow;
	private final int leftBackground;
	private final int midBackground;
	private final int rightBackground;
	private final int layoutId;

	public PopMenu(Context context, int leftBackground, int midBackground, int rightBackground, int layoutId) {
		this.leftBackground = leftBackground;
		this.midBackground = midBackground;
		this.rightBackground = rightBackground;
		this.layoutId = layoutId;
		menuRow = new LinearLayout(context);
		menuRow.setOrientation(LinearLayout.HORIZONTAL);
		popupWindow = new PopupWindow(menuRow, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
}
