/*
 * Renders a red-packet chat message from a JSON string as an inflated item inside this container.
 * setContent stores the raw JSON and rebuilds the child view. The build reads the top-level "type"
 * to pick the source label and icon, and reads the "data" object for the envelope fields. Long
 * clicks on the item are forwarded to a listener kept in a field rather than set on the container.
 */
package com.velnevik.renlemex.cmp.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevik.renlemex.message.R;

import org.json.JSONObject;

public class MessageRedPacketView extends RelativeLayout {

    /**
     * The item's long-click handler reads this field at the moment of the press, so the listener
     * may be set before or after setContent.
     */
    private View.OnLongClickListener mOnLongClickListener;

    public MessageRedPacketView(Context context) {
        super(context);
    }

    private String content;
    private boolean left;

    public MessageRedPacketView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setContent(String content, boolean left) {
        this.content = content;
        this.left = left;
        onAddView();
    }

    private String envelopesID;
    private String envelopeMessage;
    private String envelopeName;


    /**
     * Clears any earlier child first, so repeated setContent calls replace the item instead of
     * stacking. A parse failure, such as bad JSON or a missing "type" or "data", is swallowed
     * after that clear, leaving the container empty.
     */
    private void onAddView() {
        try {
            removeAllViews();
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dataline_redpacket_item, null);
            ImageView type_iv = (ImageView) view.findViewById(R.id.chat_iv);
            TextView mTitleTv = (TextView) view.findViewById(R.id.chat_title_tv);

            TextView mDesTv = (TextView) view.findViewById(R.id.chat_des_tv);
            TextView mFromTv = (TextView) view.findViewById(R.id.chat_from_tv);

            JSONObject jsonObject = new JSONObject(content);
            final String type = jsonObject.getString("type");
            // Only "redPacket" sets the label and icon; any other type keeps the layout defaults
            // but still fills the envelope texts.
            switch (type) {
                case "redPacket":
                    mFromTv.setText(R.string.weixin_red_packet);
                    type_iv.setImageResource(R.drawable.chat_redenvelope_icon);
                    break;
            }

            JSONObject data = jsonObject.getJSONObject("data");

            // Each key is optional and the fields are never reset, so an absent key leaves a
            // previous message's value in its field.
            if (data.has("envelopesID")) {
                envelopesID = data.getString("envelopesID");
            }

            if (data.has("envelopeMessage")) {
                envelopeMessage = data.getString("envelopeMessage");
                mTitleTv.setText(envelopeMessage);
            }

            if (data.has("envelopeName")) {
                envelopeName = data.getString("envelopeName");
                mDesTv.setText(envelopeName);
            }

            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (type) {
                        case "redPacket":
                            break;
                    }

                }
            });

            view.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnLongClickListener != null) {
                        mOnLongClickListener.onLongClick(v);
                    }
                    // Returning true consumes the press, so no click follows it.
                    return true;
                }
            });

            addView(view);
        } catch (Exception e) {
        }
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l) {
        this.mOnLongClickListener = l;
    }

}
