/*
 * A cancelable dialog with a title, one text field and confirm/cancel buttons. The title and hint
 * come from the type string passed to the constructor. The buttons neither dismiss the dialog nor
 * read the text; they only forward to the UndoListener. The listener can then read the input with
 * getContent, clear it with setContent, and check getTYPE to tell which action was confirmed. A
 * listener set after construction still works, because the click handlers read the field at click
 * time.
 */
package com.renrirex.commerceonline.event.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.renrirex.commerceonline.R;

/**
 * 事件反馈退回完成对话框
 */

public class EventUndoDialog extends Dialog {

    /**
     * 输入内容
     */
    private EditText content;

    /**
     * 确定按钮
     */
    private Button confirmButton;

    /**
     * 取消按钮
     */
    private Button cancelButton;

    /**
     * 事件反馈对话框回调接口
     */
    private UndoListener listener;

    /**
     * 对话框类型
     */
    private String TYPE = "";

    /**
     * 标题
     */
    private TextView dialog_title;

    public EventUndoDialog(Context context, String TYPE) {
        super(context, R.style.DialogStyle);
        // Must be assigned before initView, which branches on it; a null type would throw at the
        // first equals call.
        this.TYPE = TYPE;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_event_details_undo_dialog, null);
        setContentView(view);
        // Dismissing by back key or outside touch does not reach the listener; only the cancel
        // button calls onCancelButtonClicked.
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        dialog_title = (TextView) view.findViewById(R.id.dialog_title);
        content = (EditText) view.findViewById(R.id.content);
        confirmButton = (Button) view.findViewById(R.id.button_confirm);
        cancelButton = (Button) view.findViewById(R.id.button_cancel);

        content.setText("");

        // "back", "feedback" and "completion" pick the title and hint; any other type keeps
        // whatever the layout defines.
        if(TYPE.equals("back")) {
            dialog_title.setText("退回");
            content.setHint("请输入退回理由！");
        }else if(TYPE.equals("feedback")) {
            dialog_title.setText("反馈");
            content.setHint("请输入反馈内容！");
        }else if(TYPE.equals("completion")) {
            dialog_title.setText("添加批注");
            content.setHint("请输入批注内容！");
        }

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks made before setListener is called are ignored rather than throwing.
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
     * Takes no argument and only clears the field, so a reused dialog starts empty.
     */
    public void setContent() {
        content.setText("");
    }

    public String getContent() {
        return content.getText().toString();
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setListener(UndoListener listener) {
        this.listener = listener;
    }

    public interface UndoListener {
        void onConfirmButtonClicked();

        void onCancelButtonClicked();
    }
}
