/*
 * Builds a clickable empty-content layout from empty_layout and routes any tap on it to the
 * subclass's onClickView; the View itself only holds the context and the callback.
 */
package com.renrirex.commerceonline.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;

/**
 * 内容区空View
 */
public abstract class EmptyView extends View {

	private Context mContext;
	private EmptyView self;

	private TextView tv_empty;

	public EmptyView(Context context) {
		super(context);
		this.mContext = context;
	}

	public RelativeLayout ViewBuilder() {

		RelativeLayout v = (RelativeLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.empty_layout, null);

		// Each call inflates a fresh layout, so tv_empty refers to the one built last.
		tv_empty = (TextView) v.findViewById(R.id.tv_empty);
		v.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onClickView();
			}
		});

		return v;
	}

	public abstract void onClickView();
}
