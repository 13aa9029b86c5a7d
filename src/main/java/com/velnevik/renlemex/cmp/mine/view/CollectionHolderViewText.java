/*
 * Binds a collected plain-text item to its text view, turning bracketed emotion codes into emotion
 * images when the text contains both brackets.
 */
package com.velnevik.renlemex.cmp.mine.view;

import android.content.Context;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.velnevik.emotion.EmotionUtil;
import com.velnevik.renlemex.cmp.mime.R;

/**
 * 文本
 * 
 */
public class CollectionHolderViewText extends CollectionHolderViewBase {

	public TextView mContentTv;

	public CollectionHolderViewText(Context mContext, View converView) {
		super(mContext, converView);
		mContentTv = (TextView) converView.findViewById(R.id.content_text_tv);
	}

	// 刷新UI
	public void refreshView() {
		super.refreshView();
		if (mCollectionBean != null) {
			SpannableString spannableBody = new SpannableString(mCollectionBean.content);
			// Conversion runs only when both "[" and "]" appear anywhere, e.g. "hi [smile]".
			// Otherwise the plain spannable is shown unchanged.
			if(mCollectionBean.content.contains("[") && mCollectionBean.content.contains("]")){
				spannableBody = EmotionUtil.getInstance().convertSpannableStringToEmotion(mContext, spannableBody, null);
			}
			mContentTv.setText(spannableBody);
		}
	}

}
