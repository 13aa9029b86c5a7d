/*
 * Shows a contact card message as a list of names and phone numbers, and lets the user save an
 * entry to the device contacts or call it. setContent parses the "data" array into ContactVo
 * items, then onAddView rebuilds a list bound to them. Tapping an item opens an action sheet.
 * Saving goes through a confirm dialog, then a worker thread that checks for an existing contact
 * by name, inserts the contact rows and posts a result toast on the UI thread. A long press on an
 * item goes to the AdapterItemLongClick callback with the "card" key.
 */
package com.velnevik.renlemex.cmp.message.view;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.velnevik.renlemex.cmp.message.adapter.CardAdapter;
import com.velnevik.renlemex.cmp.mycontacts.model.ContactVo;
import com.velnevik.renlemex.message.R;
import com.velnevik.renlemex.view.ActionSheet;
import com.velnevik.renlemex.view.CustomDialog;
import com.velnevik.renlemex.view.CustomListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 名片消息布局
 *
 */
public class MessageCardView extends RelativeLayout{
	/**
	 * The adapter and the item click handler share this list; the click handler looks entries up
	 * by the clicked position.
	 */
	private List<ContactVo> mDatas = new ArrayList<>();
	private String content;
	private CardAdapter mAdapter;
	private AdapterItemLongClick mAdapterItemLongClick;
	private long shareMsgId;
	public MessageCardView(Context context) {
		super(context);
	}

	public MessageCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public void setContent(String content){
		this.content = content;
		// Cleared first, so a parse failure leaves an empty list and the rebuilt card shows no
		// rows.
		mDatas.clear();
		JSONArray jsonArray;
		try {
			jsonArray = new JSONObject(content).getJSONArray("data");
			if(jsonArray!=null){
				for(int i=0;i<jsonArray.length();i++){
					JSONObject object = jsonArray.getJSONObject(i);
					ContactVo contactVo = new ContactVo();
					if(object.has("phone")){
						contactVo.setCellphone(object.getString("phone"));
					}
					// Only entries with a "name" key are added, and a phone without a name is
					// dropped: data [{"name":"A","phone":"1"},{"phone":"2"}] yields one item.
					if(object.has("name")){
						contactVo.setContactName(object.getString("name"));
						mDatas.add(contactVo);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs even after a parse error, so the view always reflects the current list.
		onAddView();
	}

	private void onAddView(){
		try {
			removeAllViews();
			View view = LayoutInflater.from(getContext()).inflate(R.layout.dataline_card_item, null);
			CustomListView mListView = (CustomListView) view.findViewById(R.id.listView);
			// A new adapter is created on every rebuild rather than refreshing the old one.
			mAdapter = new CardAdapter(getContext(),mDatas);
			mListView.setAdapter(mAdapter);
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					showOnItemClickMenu(mDatas.get(position));
				}
			});
			mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView<?> parent, View view,
						int position, long id) {
					if (mAdapterItemLongClick != null) {
						mAdapterItemLongClick.onItemLongClick(view, position, "card");
					}
					// Returning true consumes the long press, so the item click menu does not also
					// open.
					return true;
				}
			});
			addView(view);
		} catch (Exception e) {}
	}
	
	public void setmAdapterItemLongClick(AdapterItemLongClick mAdapterItemLongClick) {
		this.mAdapterItemLongClick = mAdapterItemLongClick;
	}
	
	/**
	 * 点击条目弹出加为联系人/拨号
	 * @param vo 联系人对象
	 */
	private void showOnItemClickMenu(final ContactVo vo){
		// Items without a phone number show no menu at all, even when they have a name.
		if(vo==null||TextUtils.isEmpty(vo.getCellphone())){
			return;
		}
		ActionSheet actionSheet = new ActionSheet(getContext());
		actionSheet.addMenuItem("加为联系人", new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				saveDataToContacts(vo);
			}
		});
		actionSheet.addMenuItem("拔号", new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
	            // The CALL action dials directly and needs the call phone permission; if starting
	            // it fails, the exception is only printed.
	            intent.setAction("android.intent.action.CALL");
	            intent.setData(Uri.parse("tel:"+vo.getCellphone()));
	            try {
	                getContext().startActivity(intent);
	            } catch (Exception e) {
	                e.printStackTrace();
	            }
			}
		});
		actionSheet.show();
	}
	
	/**
	 * 构建添加联系人提示框
	 * @param vo 联系人对象
	 */
	private void saveDataToContacts(final ContactVo vo){
		// The name is required for both the duplicate check and the name row.
		if (TextUtils.isEmpty(vo.getContactName())) {
			Toast.makeText(getContext(), "姓名不能为空", Toast.LENGTH_SHORT).show();
			return;
		}
		
		CustomDialog.Builder customBuilder = new CustomDialog.Builder(getContext());
		customBuilder.setTitle("温馨提示");
		customBuilder.setMessage("确定添加 " + vo.getContactName()+"("+vo.getCellphone()+")" +" 到联系人中吗");
		customBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		customBuilder.setPositiveButton("确认", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				save(vo);
				dialog.dismiss();
			}
		}).create().show();
	}
	
	/**
	 * 保存到联系人
	 * @param vo 联系人对象
	 */
	private void save(final ContactVo vo) {
		// The contact query and inserts run on a new thread, away from the UI thread, and every
		// outcome is reported through showToastSaveResult.
		new Thread() {
			public void run() {
				super.run();
				if (isUserExist(vo.getContactName())) {
					showToastSaveResult("当前联系人已存在");
				} else {
					if (toSaveContactInfo(vo)) {
						showToastSaveResult("添加成功");
					} else {
						showToastSaveResult("添加失败");
					}
				}
				
			};
		}.start();
	}

	/**
	 * 使用toast提示
	 * 
	 * @param text
	 */
	private void showToastSaveResult(final String text) {
		// The cast requires the view's context to be an Activity, because the toast has to be
		// posted from the worker thread through runOnUiThread.
		final Activity activity = (Activity) getContext();
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * 查询当前联系人是否存在
	 * 
	 * @param name
	 * @return 是否存在
	 */
	private boolean isUserExist(String name) {
		boolean result = false;
		// Matches the exact display name, so a contact with the same name but another number
		// counts as existing.
		Cursor c = getContext().getContentResolver().query(Contacts.CONTENT_URI, null, "display_name=?", new String[]{name}, null);
		if (c.getCount() > 0) {
			result = true;
		}
		c.close();
		return result;
	}
	
	/**
	 * 添加联系人信息
	 * @param vo 联系人对象
	 * @return true 添加成功 false 添加失败
	 */
	private boolean toSaveContactInfo(ContactVo vo) {
		boolean result = true;
		try {
			ContentValues values = new ContentValues();
			// 首先向RawContacts.CONTENT_URI执行一个空值插入，目的获取系统返回的rawContactId
			Uri rawContactUri = getContext().getContentResolver().insert(RawContacts.CONTENT_URI, values);
			// parseId reads the new raw contact id from the returned URI, and every following data
			// row points at it; a null URI throws here, and the method then returns false.
			long rawContactId = ContentUris.parseId(rawContactUri);
			values.clear();

			values.put(Data.RAW_CONTACT_ID, rawContactId);
			// 内容类型
			values.put(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE);
			// 联系人名字
			values.put(StructuredName.GIVEN_NAME, vo.getContactName());
			// 向联系人URI添加联系人名字
			getContext().getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);

			// 设置单位信息
			if (!TextUtils.isEmpty(vo.getContactName())) {
				values.clear();
				values.put(Data.RAW_CONTACT_ID, rawContactId);
				values.put(Data.MIMETYPE, Organization.CONTENT_ITEM_TYPE);
				// The organization label is the contact name and the title is empty; this block is
				// gated on the name, not on any company field.
				values.put(Organization.LABEL, vo.getContactName());
				values.put(Organization.TITLE, "");
				values.put(Data.DATA2, Organization.TYPE_WORK);
				getContext().getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
			}

			// 向联系人电话号码URI添加电话号码
			if (!TextUtils.isEmpty(vo.getCellphone())) {
				// The number is stored as a mobile number; an empty phone skips this row while the
				// name rows remain.
				values.clear();
				values.put(Data.RAW_CONTACT_ID, rawContactId);
				// 内容类型
				values.put(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE);
				// 电话号码
				values.put(Phone.NUMBER, vo.getCellphone());
				// 电话类型
				values.put(Phone.TYPE, Phone.TYPE_MOBILE);
				// 向联系人电话号码URI添加电话号码
				getContext().getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
            // Any failure returns false, and rows inserted before it are left in place.
            result = false;
        }
		return result;
	}
}
