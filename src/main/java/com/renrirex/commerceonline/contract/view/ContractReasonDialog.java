/*
 * A cancelable dialog with one text box and confirm and cancel buttons. Button clicks are
 * forwarded to an UndoListener, and the caller reads the typed text through getContent or
 * getContentEdit. The buttons do not close the dialog themselves, so the listener decides whether
 * to dismiss it.
 */
package com.renrirex.commerceonline.contract.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.renrirex.commerceonline.R;

public class ContractReasonDialog extends Dialog {

    private EditText content;
    private Button confirmButton;
    private Button cancelButton;
    private UndoListener listener;

    public ContractReasonDialog(Context context) {
        super(context, R.style.DialogStyle);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_contract_reason_dialog, null);
        setContentView(view);
        setCancelable(true);
        // The back key and touches outside close the dialog without calling the listener, so the
        // caller gets no callback in those cases.
        setCanceledOnTouchOutside(true);
        content = (EditText) view.findViewById(R.id.content);

        confirmButton = (Button) view.findViewById(R.id.button_confirm);
        cancelButton = (Button) view.findViewById(R.id.button_cancel);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until setListener has been called, clicks on either button do nothing.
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

    /**
     * Returns the current text, which is an empty string if nothing was typed.
     */
    public String getContent() {
        return content.getText().toString();
    }

    public EditText getContentEdit() {
        return content;
    }

    public void setListener(UndoListener listener) {
        this.listener = listener;
    }

    public interface UndoListener {
        void onConfirmButtonClicked();

        void onCancelButtonClicked();
    }

}
