/*
 * Shows the add-contact screen, with a header back button and three entries: add public account,
 * add colleague, and scan. The public-account entry is made visible only when the contact list
 * held by InitConfig has an item whose id equals "officeAccount". Tapping that entry opens
 * OfficeAccountUnAttentionActivity. Add colleague asks the message controller held by ICContext
 * for a search intent, and nothing happens when no controller is set. A scan tap does nothing, but
 * a returned result with request code 1 and RESULT_OK is shown as a toast.
 */
package com.velnevik.renlemex.cmp.mycontacts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.mycontacts.R;
import com.velnevik.renlemex.utils.initdata.InitConfig;

/**
 * 添加好友页面.
 */
public class AddColleagueActivity extends BaseActivity implements View.OnClickListener {
    /**
     * onActivityResult matches results against this request code; no code in this class starts an
     * activity with it.
     */
    private static final int SCANNIN_GREQUEST_CODE = 1;
    private TextView back;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);
        findViews();
    }

    private void findViews() {
        title = (TextView) findViewById(R.id.header_bar_tv_title);
        back = (TextView) findViewById(R.id.header_bar_tv_back);
        title.setText(R.string.contacts_more_add_title);

        findViewById(R.id.contacts_add_public).setOnClickListener(this);
        findViewById(R.id.contacts_add_colleague).setOnClickListener(this);
        findViewById(R.id.contacts_scan).setOnClickListener(this);
        back.setOnClickListener(this);
        back.setVisibility(View.VISIBLE);
        String officecontrol = "officeAccount";
        // A null contact list leaves the public-account entry as the layout defines it. The loop
        // stops at the first matching id, so duplicate entries make no difference.
        if (InitConfig.getInstance().contactList != null) {
            for (int i = 0; i < InitConfig.getInstance().contactList.size(); i++) {
                String openId = InitConfig.getInstance().contactList.get(i).id;
                if (TextUtils.equals(openId, officecontrol)) {
                    findViewById(R.id.contacts_add_public).setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.header_bar_tv_back) {
            finish();
        } else if (v.getId() == R.id.contacts_add_public) {
            Intent intent = new Intent(AddColleagueActivity.this, OfficeAccountUnAttentionActivity.class);
            startActivity(intent);
        } else if (v.getId() == R.id.contacts_scan) {
            // 扫一扫入口不做处理
        } else if (v.getId() == R.id.contacts_add_colleague) {
            // The search screen comes from the controller's intent, so without a controller the
            // tap is silently ignored.
            if (ICContext.getInstance().getMessageController() != null) {
                Intent intent = ICContext.getInstance().getMessageController().getColleagueSearchActivity(AddColleagueActivity.this);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case SCANNIN_GREQUEST_CODE:
                // Only a RESULT_OK result is read. Its "result" extra is shown for a short time,
                // and any other result code is dropped.
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    String result = bundle.getString("result");
                    Toast.makeText(AddColleagueActivity.this, result, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }
}
