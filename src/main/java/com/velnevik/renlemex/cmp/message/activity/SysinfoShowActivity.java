/*
 * Displays a single system notice passed in by the list screen. The MessageUiVo arrives as a
 * serializable intent extra, and its content is parsed as JSON into a MessageIndicationBean whose
 * disp value becomes the body text. The header offers only a back action, which finishes the
 * activity.
 */
package com.velnevik.renlemex.cmp.message.activity;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.cmp.message.service.bean.MessageIndicationBean;
import com.velnevik.renlemex.cmp.message.service.vo.MessageUiVo;
import com.velnevik.renlemex.message.R;
import com.velnevik.renlemex.utils.BitmapUtil;
import com.velnevik.renlemex.utils.initdata.InitConfig;

public class SysinfoShowActivity extends BaseActivity {
    private TextView sysMsgInfoTv;

    private TextView headerBarLeftTv;
    private TextView headerBarTvTitle;
    private MessageUiVo mMessageChatVo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sysinfo);
        findViews();
        // initHeaderBar must run before initData, which uses the header views it looks up.
        initHeaderBar();
        initData();
    }


    private void findViews() {
        sysMsgInfoTv = (TextView) findViewById(R.id.sysmsginfo);
		// 显示水印
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN && InitConfig.getInstance().watermarkOn) {
            Drawable drawable = BitmapUtil.getWaterMarkDrawable(this);
            if (drawable != null) {
                findViewById(R.id.rootLayout).setBackground(drawable);
            }
        }

    }

    private void initHeaderBar() {
        headerBarLeftTv = (TextView) findViewById(R.id.header_bar_tv_back);
        headerBarTvTitle = (TextView) findViewById(R.id.header_bar_tv_title);
    }



    private void initData() {
        // The extra must be present, because getMessageIndicationBean reads its content without a
        // null check.
        mMessageChatVo = (MessageUiVo) getIntent().getSerializableExtra("MessageUiVo");
        MessageIndicationBean messageIndicationBean = getMessageIndicationBean(mMessageChatVo);
        if (messageIndicationBean != null) {
            // Appending an empty string turns whatever getDisp returns into text. When the content
            // is empty, the view keeps the text from its layout.
            sysMsgInfoTv.setText(messageIndicationBean.getDisp()+"");
        }
        headerBarLeftTv.setVisibility(View.VISIBLE);
        headerBarLeftTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headerBarTvTitle.setText(R.string.message_sys_notice_title);
    }

    /**
     * Returns null for null or empty content. Otherwise Gson parses the whole string, so malformed
     * JSON throws instead of returning null.
     */
    private MessageIndicationBean getMessageIndicationBean(MessageUiVo messageChatVo) {
        String content = messageChatVo.getContent();
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        MessageIndicationBean messageIndicationBean = new Gson().fromJson(content, MessageIndicationBean.class);
        return messageIndicationBean;
    }
}
