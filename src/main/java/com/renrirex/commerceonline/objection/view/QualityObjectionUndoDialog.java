/*
 * Shows a cancelable dialog with a text field and confirm and cancel buttons, and passes each
 * button click to an optional UndoListener. Neither button dismisses the dialog in this code. The
 * listener set through setListener handles both buttons and can read the typed text with
 * getContent().
 */
package com.renrirex.commerceonline.objection.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.renrirex.commerceonline.R;

public class QualityObjectionUndoDialog extends Dialog {

    private EditText content;

    private Button confirmButton;
    private Button cancelButton;
    /**
     * Null until setListener is called, so clicks made before then do nothing.
     */
    private UndoListener listener;

    public QualityObjectionUndoDialog(Context context) {
        super(context, R.style.DialogStyle);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_quality_objection_undo_dialog, null);
        setContentView(view);
        // The back key and a touch outside close the dialog without reaching the listener.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        content = (EditText) view.findViewById(R.id.content);
        confirmButton = (Button) view.findViewById(R.id.button_confirm);
        cancelButton = (Button) view.findViewById(R.id.button_cancel);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirmButtonClicked();
                }
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancelButtonClicked();
                }
            }
        });
    }

    public String getContent() {
        return content.getText().toString();
    }

    public void setListener(UndoListener listener) {
        this.listener = listener;
    }

    /**
     * Each method fires on every click, and the typed text is not checked first.
     */
    public interface UndoListener {
        void onConfirmButtonClicked();

        void onCancelButtonClicked();

    }

}
