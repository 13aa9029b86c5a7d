/*
 * Renders a video-meeting invitation message from a JSON string and passes that string to a
 * meeting controller when tapped. setContent skips the build for a null or empty string, so any
 * previous child stays. Otherwise the build reads number, password and time from the "data" object
 * and fills in the room number and start time. A missing key or malformed JSON ends the build
 * after removeAllViews, with nothing added.
 */
package com.velnevik.renlemex.cmp.message.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.message.R;

import org.json.JSONObject;

public class XYMessageView extends RelativeLayout {

    private View.OnLongClickListener mOnLongClickListener;

    public XYMessageView(Context context) {
        super(context);
    }

    private String content;

    public XYMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(String content, boolean sent) {
        this.content = content;
        if(!TextUtils.isEmpty(this.content)) {
            onAddView(sent);
        }
    }

    private void onAddView(boolean sent) {
        try {
            removeAllViews();
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dataline_xy_message_item, null);
            RelativeLayout mRelativeLayoutTitle = (RelativeLayout)view.findViewById(R.id.xy_videomeeting_title_layout);//标题布局
            ImageView mImageViewLogo = (ImageView)view.findViewById(R.id.xy_logo_iv);//logo图标
            TextView mTextViewTitle = (TextView)view.findViewById(R.id.xy_videomeeting_title_tv);//标题TextView

            LinearLayout mLinearLayoutBody = (LinearLayout)view.findViewById(R.id.xy_videomeeting_content_layout);//主体布局


            //第一块布局 会议编号
            TextView mRoomMeetingNumberLabler = (TextView)view.findViewById(R.id.xy_videomeeting_roomnumber_tv);//房间号

                //第二块布局 会议时间
            TextView mStartTimeLabler = (TextView)view.findViewById(R.id.xy_videomeeting_starttime_tv);//内容标签
            TextView mRoomMeetingNumberTv = (TextView)view.findViewById(R.id.xy_roomnumber_tv);//房间号
            TextView mStartTimeTv = (TextView)view.findViewById(R.id.xy_start_time_tv);//会议时间

            JSONObject jsonObject = new JSONObject(content);
            String mRoomNumber = jsonObject.getJSONObject("data").getString("number");
            // 缺少密码字段时按解析失败处理
            jsonObject.getJSONObject("data").getString("password");
            mRoomMeetingNumberTv.setText(mRoomNumber);
            String mStartTime = jsonObject.getJSONObject("data").getString("time");
            mStartTimeTv.setText(mStartTime);
            // The click passes the whole raw JSON, not just the room number, and does nothing when
            // no controller is registered.
            view.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (ICContext.getInstance().getICXiaoYuController() != null) {
                        ICContext.getInstance().getICXiaoYuController().onCallMeetingByNoLogin(getContext(), content);
                    }
                }
            });

            // The listener is copied onto the item at build time, so setOnLongClickListener must
            // be called before setContent to take effect. If none is stored, the item has no
            // long-click handler.
            if(mOnLongClickListener != null) {
                view.setOnLongClickListener(mOnLongClickListener);
            }

            addView(view);
        } catch (Exception e) {
        }
    }

    /**
     * Overridden so the listener is stored for the next build instead of being set on this
     * container.
     */
    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        this.mOnLongClickListener = l;
    }

}
