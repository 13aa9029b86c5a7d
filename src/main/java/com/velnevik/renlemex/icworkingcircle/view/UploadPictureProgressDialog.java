/*
 * Shows upload progress as a line of text, a horizontal bar and a cancel button, all built in
 * code. Callers set the total and the current count and call notifyProgress to redraw; show
 * redraws as well, so the first view matches the counts set so far.
 */
package com.velnevik.renlemex.icworkingcircle.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velnevik.renlemex.icworkingcircle.R;

/**
 * 上传附件进度框: "uploading n/m" with a bar and a cancel button, while a post's attachments upload one by one.
 */
public class UploadPictureProgressDialog extends Dialog {

    private int mMaxProgress;
    private int mCurrentProgress;
    private final TextView mTextTv;
    private final ProgressBar mProgressBar;
    private final Button mCancelBtn;

    public UploadPictureProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back key and outside touches don't close it, so the dialog stays until the caller
        // dismisses it, for example from the cancel button's listener.
        setCancelable(false);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels: at density 2.0 the padding is 32 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        mTextTv = new TextView(context);
        root.addView(mTextTv);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        root.addView(mProgressBar);
        mCancelBtn = new Button(context);
        mCancelBtn.setText(R.string.wc_upload_cancel);
        root.addView(mCancelBtn);
        setContentView(root);
    }

    public void setCancelListner(View.OnClickListener listener) {
        mCancelBtn.setOnClickListener(listener);
    }

    public void setmMaxProgress(int maxProgress) {
        mMaxProgress = maxProgress;
        notifyProgress();
    }

    public void setmCurrentProgress(int currentProgress) {
        // Unlike setmMaxProgress this doesn't redraw, so call notifyProgress afterwards: current 2
        // with max 3 then shows the bar two thirds full.
        mCurrentProgress = currentProgress;
    }

    /** Shows the current count: the attachment now uploading of all of them. */
    public void notifyProgress() {
        mProgressBar.setMax(mMaxProgress);
        mProgressBar.setProgress(mCurrentProgress);
        mTextTv.setText(getContext().getString(R.string.wc_upload_progress, mCurrentProgress, mMaxProgress));
    }

    @Override
    public void show() {
        notifyProgress();
        super.show();
    }
}
