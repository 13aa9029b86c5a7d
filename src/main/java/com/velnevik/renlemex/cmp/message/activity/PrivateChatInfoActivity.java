/*
 * Shows one button that opens the other party's contact page, passing this screen's id extra on as
 * userid.
 */
package com.velnevik.renlemex.cmp.message.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.context.ICContext;

/**
 * 单聊信息：打开对方（id）的联系人资料
 */
public class PrivateChatInfoActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("聊天信息");
        LinearLayout root = new LinearLayout(this);
        Button detail = new Button(this);
        detail.setText("查看资料");
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks do nothing when no contacts controller is registered.
                if (ICContext.getInstance().getMyContactsController() != null) {
                    Intent intent = ICContext.getInstance().getMyContactsController().getContactActivity(PrivateChatInfoActivity.this);
                    // The id extra is read at click time. If it is missing, userid is put as null.
                    intent.putExtra("userid", getIntent().getStringExtra("id"));
                    startActivity(intent);
                }
            }
        });
        root.addView(detail);
        setContentView(root);
    }
}
