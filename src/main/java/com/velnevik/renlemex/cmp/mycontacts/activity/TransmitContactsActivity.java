/*
 * Hosts a ContactFragment created with IS_CHOOSE true inside the shared chooser layout. addItem
 * hands the chosen id, type and name back to the caller as RESULT_OK and closes the screen, so one
 * pick ends the flow.
 */
package com.velnevik.renlemex.cmp.mycontacts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.cmp.mycontacts.fragment.ContactFragment;
import com.velnevik.renlemex.mycontacts.R;

/**
 * 转发时选择接收人：通讯录以选择方式显示，选中一人或一个群后把它交回调用的页面
 * （CHATID、CHATTYPE（ContactType 的值：1 单聊，3、4 群聊）、NAME，以及传入的 attachId、content）
 */
public class TransmitContactsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_member);
        TextView title = (TextView) findViewById(R.id.header_bar_tv_title);
        title.setText(R.string.contacts_transmit_title);
        View back = findViewById(R.id.header_bar_tv_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The selected strip and confirm button of the shared layout are hidden, since a single
        // addItem call already finishes the screen.
        findViewById(R.id.hlv_selected).setVisibility(View.GONE);
        findViewById(R.id.btn_ok).setVisibility(View.GONE);
        ContactFragment fragment = new ContactFragment();
        Bundle args = new Bundle();
        args.putBoolean("IS_CHOOSE", true);
        fragment.setArguments(args);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.main_frame_content, fragment);
        ft.commit();
    }

    /**
     * 选中了接收人
     */
    public void addItem(String id, String name, int type) {
        Intent data = new Intent();
        data.putExtra("CHATID", id);
        data.putExtra("CHATTYPE", type);
        data.putExtra("NAME", name);
        // attachId and content are copied unchanged from the starting intent; if that intent lacks
        // them, they are put back as null.
        data.putExtra("attachId", getIntent().getStringExtra("attachId"));
        data.putExtra("content", getIntent().getStringExtra("content"));
        setResult(RESULT_OK, data);
        finish();
    }
}
