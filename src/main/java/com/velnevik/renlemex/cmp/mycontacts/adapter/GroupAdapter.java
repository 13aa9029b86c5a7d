/*
 * Feeds a ListView with chat rooms, one row each showing a title, a time, a head image and a
 * one-line preview of the latest message. setChatRoomList replaces the list and refreshes it,
 * turning null into an empty list, and getView binds each ChatRoomVo into a ViewHolder cached on
 * the row's tag. setMsgContent builds the preview: media types become bracketed labels, and
 * extended-text messages are read from their JSON payload with the JSON helpers. The sender name
 * is prefixed except in subscription chats. The image display options are built once in the
 * constructor and shared by all rows.
 */
package com.velnevik.renlemex.cmp.mycontacts.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velnevik.renlemex.cmp.message.model.ChatRoomVo;
import com.velnevik.renlemex.cmp.message.model.ChatType;
import com.velnevik.renlemex.cmp.message.model.MimeType;
import com.velnevik.renlemex.cmp.mycontacts.util.TimeUtil;
import com.velnevik.renlemex.mycontacts.R;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GroupAdapter extends BaseAdapter{
	
	private Context context;
	private LayoutInflater inflater;
	private List<ChatRoomVo> chatRoomList;
	/**
	 * Created once in the constructor, so every row uses the same default image and caching
	 * settings.
	 */
	private DisplayImageOptions options;

	public GroupAdapter(Context context,List<ChatRoomVo> list){
		this.context = context;
		inflater = LayoutInflater.from(context);
		// Ensures chatRoomList is non-null from construction on, which getCount and getView rely
		// on.
		setChatRoomList(list);
		int defaultHeadImg = R.drawable.mine_default_man;
		options = new DisplayImageOptions.Builder().showImageOnLoading(defaultHeadImg).showImageForEmptyUri(defaultHeadImg)
				.showImageOnFail(defaultHeadImg).cacheInMemory(true).cacheOnDisk(true).build();
	}
	
	
	/**
	 * Keeps the caller's list by reference and then asks the ListView to rebind its rows.
	 */
	public void setChatRoomList(List<ChatRoomVo> chatRoomList){
		if(chatRoomList == null){
			this.chatRoomList = new ArrayList<ChatRoomVo>();
		}else{
			this.chatRoomList = chatRoomList;
		}
		
		notifyDataSetChanged();
	}

	
	@Override
	public int getCount() {
		return chatRoomList.size();
	}

	@Override
	public Object getItem(int position) {
		return chatRoomList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change when the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A row is inflated and its child views found only when there is no recycled view.
		// Otherwise the cached holder is taken from the tag.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.group_list_ll, null);
			viewHolder = new ViewHolder();
			viewHolder.personalIndex = (TextView) convertView.findViewById(R.id.personal_index);
			viewHolder.itemSortLl = (LinearLayout) convertView.findViewById(R.id.item_contact_sort_ll);
			viewHolder.headPicIv = (ImageView)convertView.findViewById(R.id.item_contact_head_img);
			viewHolder.contentTv = (TextView)convertView.findViewById(R.id.message_fragment_content_tv);
			viewHolder.timeTv = (TextView)convertView.findViewById(R.id.message_fragment_time_tv);
			viewHolder.titleTv = (TextView)convertView.findViewById(R.id.message_fragment_title_tv);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		ChatRoomVo chatRoomVo = chatRoomList.get(position);
		String tittle = chatRoomVo.getTitle();
		// Chooses the time source. sendTime is formatted when it is 11111 or more. Below that, the
		// last-action time is used, and a last action of 0 leaves the time blank; for example,
		// sendTime 0 with lastAction 0 shows nothing.
		if(chatRoomVo.sendTime<11111){
			if(chatRoomVo.getLastAction()!=0){
				viewHolder.timeTv.setText(TimeUtil.getChatTime(chatRoomVo.getLastAction()));
			}else{
				viewHolder.timeTv.setText("");
			}
		}else{
			viewHolder.timeTv.setText(TimeUtil.getChatTime(chatRoomVo.sendTime));
		}
		// The title is set to an empty string explicitly so a recycled row does not keep an older
		// room's title.
		if(!TextUtils.isEmpty(tittle)){
			viewHolder.titleTv.setText(tittle);
		}else{
			viewHolder.titleTv.setText("");
		}
		
		// showIndex toggles the sort-key bar. The else branch resets recycled rows.
		if(chatRoomVo.showIndex){
			viewHolder.personalIndex.setText(chatRoomVo.sortKey);
			viewHolder.itemSortLl.setVisibility(View.VISIBLE);
		}else{
			viewHolder.itemSortLl.setVisibility(View.GONE);
		}

		
		// Normal chats get their head image by chat id. Subscription chats use the creator id
		// through the public-number URL instead.
		String headImageUrl = ConfigUtil.getInst().getDownloadChatHeadUrl(chatRoomVo.getChatId());
		if(chatRoomVo.getChatType().equals(ChatType.SUBSCRIBE)){
			headImageUrl = ConfigUtil.getInst().getDownloadPublicNumHeadUrl(chatRoomVo.getCreaterId());
		}
		ImageLoader.getInstance().displayImage(headImageUrl,viewHolder.headPicIv,options);
		setMsgContent(chatRoomVo, viewHolder.contentTv);
		return convertView;
	}
	
	
	
	/**
	 * Builds the preview in a StringBuffer. AUDIO, IMAGE, APPLICATION and VIDEO become fixed
	 * bracketed labels, EXPANDTEXT is dispatched on the JSON "type" field, and any other type
	 * shows the raw content, with null treated as empty.
	 */
	private void setMsgContent(ChatRoomVo chatRoomVo,TextView contentTv) {
		StringBuffer msg = new StringBuffer();
		String content = chatRoomVo.content;
		MimeType mimeType = chatRoomVo.mimeType;
		if (mimeType == MimeType.AUDIO) {
			msg.append("[语音]");
		} else if (mimeType == MimeType.IMAGE) {
			msg.append("[图片]");
		} else if (mimeType == MimeType.APPLICATION) {
			msg.append("[文件]");
		} else if (mimeType == MimeType.VIDEO) {
			msg.append("[视频]");

		} else if(mimeType == MimeType.EXPANDTEXT){
			// getStringFromJson returns an empty string for unparsable content or a missing key,
			// so the switch gets a non-null value and falls through to default.
			String type = getStringFromJson(content, "type");
			switch (type) {
			case "card":
				msg.append("[分享]分享了一个名片");
				break;
			case "news":
				// For news, "data" holds a JSON array string, and only the "summary" of its first
				// element is shown.
				String newsContentStr = getStringFromJson(content, "data");
				msg.append(getStringFromJsonArray(newsContentStr, "summary"));
				break;
			case "xiaoyu":
				msg.append("[视频会议]");
				break;
			case "wcShare":
				// For wcShare, "data" holds a JSON object, and its "title" follows the share
				// label. A missing title leaves just the label.
				String dataStr = getStringFromJson(content, "data");
				String titleStr = getStringFromJson(dataStr, "title");
				msg.append("[分享]"+titleStr);
				break;
			default:
				if (chatRoomVo.getChatType().getVlaue() == ChatType.WC.getVlaue()) {
					if(content==null){content = "";}
					msg.append(content);
				} else {
					if(content==null){content = "";}
					msg.append(content);
				}
				break;
			}
			
		} else {
			if(content==null){content = "";}
			msg.append(content);
		}
		// The "name:" prefix is added only when a sender name exists and the chat is not a
		// subscription. For example, sender X with an IMAGE message shows "X:[图片]".
		if(!TextUtils.isEmpty(chatRoomVo.getSenderName())&&!chatRoomVo.getChatType().equals(ChatType.SUBSCRIBE)){
			contentTv.setText(chatRoomVo.getSenderName()+":"+msg.toString());
		}else{
			contentTv.setText(msg);
		}
	}
	/**
	 * Parses with Android's org.json. Null or malformed input and a missing key are swallowed, and
	 * the method returns the initial empty string.
	 */
	public static String getStringFromJson(String jsonStr, String key) {
		String value = "";
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			value = jsonObject.getString(key);
		} catch (Exception e) {
		}
		return value;
	}
	/**
	 * Parses with fastjson and reads the key from the first array element only. Null, empty or
	 * malformed input returns the empty string.
	 */
	public String getStringFromJsonArray(String jsonStr, String key) {
		String value = "";
		try {
			com.alibaba.fastjson.JSONArray jsonArray = com.alibaba.fastjson.JSONArray.parseArray(jsonStr);
			if (jsonArray != null && jsonArray.size() > 0) {
				com.alibaba.fastjson.JSONObject jsonObject = jsonArray.getJSONObject(0);
				value = jsonObject.getString(key);
			}
		} catch (Exception e) {
		}
		return value;
	}
	
	/**
	 * Plain holder, filled once when a row view is inflated.
	 */
	class ViewHolder{
		TextView contentTv;
		TextView titleTv;
		TextView personalIndex;
		ImageView headPicIv;
		LinearLayout itemSortLl;
		TextView timeTv;
	}
}
