/*
 * Builds a dialog that sits at the bottom of the screen and spans its full width, from the
 * pickerview_options layout, with one non-cyclic wheel filled from a copy of the given items. Both
 * buttons lead to onClick. Submit reports the wheel's current index to the listener, if one is
 * set, and either button then closes the dialog.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bigkoo.pickerview.view.WheelSingleSelectionOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog with one wheel of items; the confirm button hands the picked index to the listener.
 */
public class SinglePickerDialog<T> extends Dialog implements View.OnClickListener {

	public interface OnOptionsSelectListener {
		void onOptionsSelect(int options1);
	}

	private final WheelSingleSelectionOptions<T> wheelOptions;
	private final TextView tvTitle;
	private OnOptionsSelectListener optionsSelectListener;

	public SinglePickerDialog(Context context, List<T> items) {
		super(context, R.style.DialogStyle_Anim);
		View view = LayoutInflater.from(context).inflate(R.layout.pickerview_options, null);
		setContentView(view);
		setCanceledOnTouchOutside(true);
		view.findViewById(R.id.btnSubmit).setOnClickListener(this);
		view.findViewById(R.id.btnCancel).setOnClickListener(this);
		tvTitle = (TextView) view.findViewById(R.id.tvTitle);
		wheelOptions = new WheelSingleSelectionOptions<T>(view.findViewById(R.id.optionspicker));
		// The items are copied into a new ArrayList, so later changes to the caller's list do not
		// reach the wheel.
		wheelOptions.setPicker(new ArrayList<T>(items), false);
		wheelOptions.setCyclic(false);
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// The width is set to the display's full pixel width, and the BOTTOM gravity below pins
		// the dialog to the lower edge.
		params.width = context.getResources().getDisplayMetrics().widthPixels;
		getWindow().setAttributes(params);
		getWindow().setGravity(Gravity.BOTTOM);
	}

	/**
	 * Protected so that a subclass can refill or reposition the same wheel after construction.
	 */
	protected WheelSingleSelectionOptions<T> wheel() {
		return wheelOptions;
	}

	public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
		this.optionsSelectListener = listener;
	}

	public void setTitle(String title) {
		tvTitle.setText(title);
	}

	@Override
	public void onClick(View v) {
		// Cancel, or submit with no listener, skips the callback but still reaches dismiss;
		// element 0 of getCurrentItems is this single wheel's position.
		if (v.getId() == R.id.btnSubmit && optionsSelectListener != null) {
			optionsSelectListener.onOptionsSelect(wheelOptions.getCurrentItems()[0]);
		}
		dismiss();
	}
}
