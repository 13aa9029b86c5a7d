/*
 * Builds a seven-column GridView of the emotion names into the given layout and connects taps to
 * the given field. Nothing shows until init() runs. Each call replaces whatever the layout held,
 * so calling it again rebuilds the grid instead of adding a second one. The grid cells and the
 * inserted text both come from the same EmotionUtil conversion of the bracketed name, so a cell
 * and the text it inserts look the same.
 */
package com.velnevik.renlemex.emotion;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnevik.emotion.EmotionType;
import com.velnevik.emotion.EmotionUtil;

import java.util.List;

/**
 * The face panel under a text field: a grid of the emotions; a tap puts the emotion's code into
 * the field at the cursor, shown as its picture.
 */
public class FaceViewPagerManager {
	private final Context context;
	private final LinearLayout faceLayout;
	private final EditText input;

	public FaceViewPagerManager(Context context, LinearLayout faceLayout, EditText input) {
		this.context = context;
		this.faceLayout = faceLayout;
		this.input = input;
	}

	public void init() {
		// The list is final so the anonymous adapter and click listener can read it; a grid
		// position is an index into it.
		final List<String> names = EmotionUtil.getInstance().getEmotionNames(context);
		GridView grid = new GridView(context);
		grid.setNumColumns(7);
		grid.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView view = (TextView) super.getView(position, convertView, parent);
				// Builds the same bracketed code that a tap inserts, so the cell shows the
				// spannable the field will get.
				view.setText(EmotionUtil.getInstance().convertStringToSpannable(context, "[" + names.get(position) + "]",
						EmotionType.CHAT_LIST));
				return view;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SpannableString face = EmotionUtil.getInstance().convertStringToSpannable(context,
						"[" + names.get(position) + "]", EmotionType.CHAT_LIST);
				// getSelectionStart gives -1 when the field has no selection; clamping to 0
				// inserts at the start instead of failing.
				int at = Math.max(0, input.getSelectionStart());
				input.getText().insert(at, face);
			}
		});
		// Clearing the layout first keeps repeated init() calls from stacking grids.
		faceLayout.removeAllViews();
		faceLayout.addView(grid, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
	}
}
