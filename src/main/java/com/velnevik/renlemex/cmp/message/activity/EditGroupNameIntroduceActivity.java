/*
 * Builds an edit box prefilled with CONTENT and a save button. MODEL_TYPE 0 selects name mode and
 * any other value selects introduction mode. Save returns the trimmed text under the key for the
 * chosen mode.
 */
package com.velnevik.renlemex.cmp.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.utils.DialogUtil;

/**
 * 修改群名称（MODEL_TYPE 0）或群介绍（1）：CONTENT 为原文，保存后以 GROUP_NAME 或 GROUP_INTRODUCE 交回
 */
public class EditGroupNameIntroduceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing MODEL_TYPE defaults to 0, which is name mode.
        final boolean isName = getIntent().getIntExtra("MODEL_TYPE", 0) == 0;
        setTitle(isName ? "群名称" : "群介绍");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText input = new EditText(this);
        input.setText(getIntent().getStringExtra("CONTENT"));
        Button save = new Button(this);
        save.setText("保存");
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before it is checked and returned, so "  a  " is saved as
                // "a".
                String text = input.getText().toString().trim();
                // Only a name must be non-empty. An introduction may be returned as "".
                if (isName && TextUtils.isEmpty(text)) {
                    DialogUtil.showToast(EditGroupNameIntroduceActivity.this, "群名称不能为空");
                    return;
                }
                Intent data = new Intent();
                // The cast selects the CharSequence overload, but the stored object is still the
                // String, so the receiver can read it with getStringExtra.
                data.putExtra(isName ? "GROUP_NAME" : "GROUP_INTRODUCE", (CharSequence) text);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        root.addView(input);
        root.addView(save);
        setContentView(root);
    }
}
