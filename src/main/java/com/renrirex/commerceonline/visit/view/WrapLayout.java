package com.renrirex.commerceonline.visit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.renrirex.commerceonline.visit.view.flowlayout.FlowLayout;

/**
 * Shows a list of words in lines, wrapping where a line is full: as plain text, or as buttons in
 * BUTTON_STYLE.
 */
public class WrapLayout extends FlowLayout {

    public static final int TEXT_STYLE = 0;
    public static final int BUTTON_STYLE = 1;

    private int style = TEXT_STYLE;

    public WrapLayout(Context context) {
        super(context);
    }

    public WrapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStyle(int style) {
        this.style = style;
    }

    /** One view a word, with the text size (sp), the paddings and the margins (px) given. */
    public void setData(String[] data, int textSize, int paddingLeft, int paddingTop, int paddingRight,
                        int paddingBottom, int marginLeft, int marginTop, int marginRight, int marginBottom) {
        removeAllViews();
        for (String word : data) {
            TextView view = style == BUTTON_STYLE ? new Button(getContext()) : new TextView(getContext());
            view.setText(word);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            MarginLayoutParams params = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(marginLeft, marginTop, marginRight, marginBottom);
            addView(view, params);
        }
    }
}
