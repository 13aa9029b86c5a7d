/*
 * Full-screen dialog that lets the user edit a URL, pre-filled from the OCR URL stored in
 * CacheUtil, and hands the entered text to a callback supplied by the caller.
 */
package com.renrirex.commerceonline.label_detection;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.velnevik.renlemex.utils.CacheUtil;

public class OCRUrlDialog extends DialogFragment {

    private TextView titleTv;
    Button todo,not_todo;
    private EditText edit_url;

    /**
     * Set by the caller through setDialogCallback before the user confirms. While it is null, the
     * confirm button does nothing.
     */
    private OCRUrlDialogCallback dialogCallback;

    public static OCRUrlDialog newInstance() {
        OCRUrlDialog fragment = new OCRUrlDialog();
        return fragment;
    }

    public void setDialogCallback(OCRUrlDialogCallback dialogCallback){
        this.dialogCallback = dialogCallback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is created, for the full-screen theme to
        // take effect.
        setStyle(STYLE_NORMAL, R.style.dialog_fullscreen);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_by_set_orgurl,container,true);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        titleTv = (TextView) view.findViewById(R.id.sub_title);
        edit_url = (EditText) view.findViewById(R.id.edit_url);
        not_todo = (Button) view.findViewById(R.id.not_todo);
        todo = (Button) view.findViewById(R.id.todo);

        not_todo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OCRUrlDialog.this.dismiss();
            }
        });

        // Passes the text exactly as typed, possibly empty, to onSure. This handler does not
        // dismiss the dialog.
        todo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(dialogCallback != null){
                    String ocrUrl = edit_url.getText().toString();
                    dialogCallback.onSure(ocrUrl);
                }
            }
        });

    }

    private void initData() {
        // Pre-fills the field with the cached value so the user edits the current URL instead of
        // retyping it.
        edit_url.setText(CacheUtil.getInstance().getOcrUrl());
    }

    public interface OCRUrlDialogCallback{
        void onSure(String ocrUrl);
    }

}
