/*
 * Shows a full-width, centred popup with a text field and two buttons, and passes non-empty input
 * to a registered EditCallback. Each constructor stores the context and the optional hint and
 * button label, then builds the whole popup at once. Those values must therefore be set before
 * initPopuwindow runs. The left button and the background view only dismiss. The right button
 * checks the text, hands it to the callback if one is set, and dismisses, or else shows a toast
 * and stays open. show() needs an Activity context.
 */
package com.velnevik.renlemex.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevik.renlemex.base.R;

public class BaseEditPopuwindow {

    private PopupWindow mPopupWindow;
    private EditText mEditTextEt;
    private Context mContext;
    private EditCallback mEditCallback;
    private TextView mRightBtn;
    private String mHint;
    private String mRightBtnStr;

    /**
     * The click listener reads this field at click time, so the callback may be set after
     * construction.
     */
    public void setEditCallback(EditCallback editCallback) {
        mEditCallback = editCallback;
    }

    public BaseEditPopuwindow(Context context) {
        mContext = context;
        initPopuwindow();
    }

    /**
     * Hint and label are assigned before initPopuwindow because it reads them once while building
     * the views.
     */
    public BaseEditPopuwindow(Context context,String hint,String btnStr) {
        mHint = hint;
        mRightBtnStr = btnStr;
        mContext = context;
        initPopuwindow();
    }


    public void initPopuwindow () {
        View v = LayoutInflater.from(mContext).inflate(R.layout.base_edit_dialog,null);
        mEditTextEt = (EditText) v.findViewById(R.id.base_audio_remark_et);
        v.findViewById(R.id.dialogLeftBtn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss ();
            }
        });

        v.findViewById(R.id.bgTagView).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss ();
            }
        });

        mRightBtn = (TextView) v.findViewById(R.id.dialogRightBtn);

        // A null or empty hint or label leaves the layout's own text in place.
        if (!TextUtils.isEmpty(mHint)) {
            mEditTextEt.setHint(mHint);
        }

        if (!TextUtils.isEmpty(mRightBtnStr)) {
            mRightBtn.setText(mRightBtnStr);
        }

        mRightBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty only checks for null or zero length, so whitespace such as "
                // " counts as content and is passed on.
                if (!TextUtils.isEmpty(mEditTextEt.getText().toString())) {
                    if (mEditCallback != null) {
                        mEditCallback.setEditText(mEditTextEt.getText().toString());
                    }
                    mPopupWindow.dismiss();
                } else {
                    Toast.makeText(mContext, "内容不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        });

        mPopupWindow = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Transparent background (colour 0); together with outside-touchable and focusable, a
        // touch outside the popup closes it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_fade_style);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
    }

    public void show() {
        // The context is cast to Activity to reach the decor view, so any other context throws
        // ClassCastException here.
        mPopupWindow.showAtLocation(((Activity)mContext).getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    //自定义回调接口
    public interface EditCallback {

        /**
         * 回调方法
         */
        void setEditText(String editString);
    }
}
