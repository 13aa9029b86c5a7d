/*
 * Shows an app store message card built from JSON content. Each setContent call stores the content
 * and rebuilds the card: it removes the old child, inflates the layout and fills the title, icons
 * and labels from the "data" object. A tap opens a browser intent from the app store controller. A
 * long press goes to the caller's listener, which the overridden setOnLongClickListener stores
 * instead of attaching to this layout.
 */
package com.velnevik.renlemex.cmp.message.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.message.R;

import org.json.JSONObject;

/**
 * 应用商店消息布局
 *
 */
public class MessageAppStoreView extends RelativeLayout{
	private String content;
	private Context mContext;
	private OnLongClickListener mOnLongClickListener;
	/**
	 * detailId and appcode default to empty, so the click intent gets "" instead of null when the
	 * JSON lacks them. Each build resets these fields before the keys are read.
	 */
	private String detailId = "";
	private String title;
	private String appcode="";
	public MessageAppStoreView(Context context) {
		super(context);
	}

	public MessageAppStoreView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setContent(Context context,String content){
		this.mContext = context;
		this.content = content;
		onAddView();
	}
	
	public void setContent(String content){
		this.content = content;
		onAddView();
	}
	
	private void onAddView(){
		try {
			removeAllViews();
			// These are reset before parsing, so values from the previous content do not carry
			// into this card when keys are missing.
			detailId = "";
			title = null;
			appcode = "";
			View view = LayoutInflater.from(getContext()).inflate(R.layout.dataline_appstore_item, null);
			// 左右图标
			ImageView rightIv = (ImageView) view.findViewById(R.id.chat_right_iv);
			ImageView leftIv = (ImageView) view.findViewById(R.id.chat_left_iv);
			// 应用名称
			TextView titleTv = (TextView) view.findViewById(R.id.chat_title_tv);
			// 应用描述
			TextView leftLabelTv = (TextView) view.findViewById(R.id.chat_left_label_tv);
			TextView rightLabelTv = (TextView) view.findViewById(R.id.chat_right_label_tv);
			
			// Any parse or lookup failure jumps to the empty catch, and because the old child was
			// already removed and addView is not reached, the card is left blank.
			JSONObject jsonObject = new JSONObject(content);
			// The "data" value is read as a string and parsed again as its own JSON object.
			JSONObject object = new JSONObject(jsonObject.getString("data"));
			
			if(object.has("title")){
				title = object.getString("title");
				titleTv.setText(title);
			}
			if(object.has("detailID")){
				detailId = object.getString("detailID");
			}
			if(object.has("appcode")){
				appcode = object.getString("appcode");
			}
			if (object.has("bigIcon")) {
				String bigIconName = object.getString("bigIcon");
				int rightDesId = getImageResIdByName(getContext(), bigIconName);
				// getIdentifier returns 0 for an unknown name, so only a found drawable replaces
				// the layout's default image.
				if (rightDesId > 0) {
					rightIv.setImageResource(rightDesId);
				}
			}
			if (object.has("smallIcon")) {
				String smallIconName = object.getString("smallIcon");
				int leftDesId = getImageResIdByName(getContext(), smallIconName);
				if (leftDesId > 0) {
					leftIv.setImageResource(leftDesId);									
				}
			}
			if(object.has("rightDes")){
				String rightDes = object.getString("rightDes");
				rightLabelTv.setText(rightDes);
			}
			if (object.has("leftDes")) {
				String leftDes = object.getString("leftDes");
				leftLabelTv.setText(leftDes);
			}
			view.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (ICContext.getInstance().getEMMICAppStoreController() != null) {
						// detailId, title and appcode are fields, so the intent uses the values
						// from the latest build at tap time; nothing starts when the controller is
						// null.
						Intent intent = ICContext.getInstance().getEMMICAppStoreController().getEMMBrowserIntent(getContext(), detailId, title, appcode);
						getContext().startActivity(intent);
					}
				}
			});
			view.setOnLongClickListener(new OnLongClickListener() {
				
				@Override
				public boolean onLongClick(View v) {
					if (mOnLongClickListener != null) {
						mOnLongClickListener.onLongClick(v);
					}
					// Returns true even with no listener set, so the card always consumes the long
					// press.
					return true;
				}
			});
			addView(view);
		} catch (Exception e) {}
	}
	
	@Override
	public void setOnLongClickListener(OnLongClickListener l) {
		// Stored instead of passed to super, so the inflated child's long press handler can
		// forward to it.
		this.mOnLongClickListener = l;
	}
	
	/**
     * 根据name获取指定图片的引用
     */
    private int getImageResIdByName(Context context, String resName) {
    	// Builds a full resource name: for a "bigIcon" value of "icon_a", the lookup string is the
    	// package name followed by ":drawable/icon_a", which is why the type and package arguments
    	// can be null.
    	int indentify = context.getResources().getIdentifier(context.getPackageName() + ":drawable/" + resName, null, null);
        return indentify;
    }
}
