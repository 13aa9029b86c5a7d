/*
 * Displays one quality objection record received as a JSON intent extra. The user can expand its
 * sections, post remarks to two separate threads, and open a web page for physical confirmation.
 * onCreate parses the extra into bean and the status strings, then setViews fills the list
 * adapters and picks which sections show from the full status code and its first character. A send
 * goes through sendMessage or sendMessage_flag into postMessage, which on a "200" reply calls
 * getMessageList to replace that thread's adapter list. proDialog is shared along that chain, and
 * onResume may reopen gesture verification.
 */
package com.renrirex.commerceonline.QualityObjection.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renrirex.commerceonline.QualityObjection.MaxListView;
import com.renrirex.commerceonline.QualityObjection.adapter.QualityChatAdapter;
import com.renrirex.commerceonline.QualityObjection.adapter.QualitySecondAdapter;
import com.renrirex.commerceonline.QualityObjection.adapter.QualitysAdapter;
import com.renrirex.commerceonline.QualityObjection.bean.QualityBean;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.service.LockService;
import com.renrirex.commerceonline.util.PreferenceUtils;
import com.renrirex.commerceonline.webview.CommonPlatformWebViewAct;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class OtherDetailAc extends Activity {
	@Bind(R.id.ll)
	LinearLayout ll;
	@Bind(R.id.tv_dissentAbstracts)
	TextView tv_dissentAbstracts;
	@Bind(R.id.title_left_button)
	ImageButton title_left_button;
	@Bind(R.id.title_name)
	TextView title_name;
	@Bind(R.id.lv_content)
	MaxListView lv_content;

	@Bind(R.id.rl_discuss_complementary)
	RelativeLayout rl_discuss_complementary;
	@Bind(R.id.ll_new_jichu)
	LinearLayout ll_new_jichu;
	@Bind(R.id.lv_discuss_complementary)
	MaxListView lv_discuss_complementary;
	@Bind(R.id.lv_discuss_complementary_flag)
	MaxListView lv_discuss_complementary_flag;
	@Bind(R.id.tv_dissentAbstract)
	EditText tv_dissentAbstract;

	@Bind(R.id.lv_content_message)
	MaxListView lv_content_message;
	@Bind(R.id.tv_message_arrow)
	TextView tv_message_arrow;

	@Bind(R.id.ll_note_message)
	LinearLayout ll_note_message;

	@Bind(R.id.ll_area_company)
	LinearLayout ll_area_company;

	@Bind(R.id.rl_area_company)
	RelativeLayout rl_area_company;
	@Bind(R.id.rl_area_departmen)
	RelativeLayout rl_area_departmen;
	@Bind(R.id.tv_area_company_person)
	TextView tv_area_company_person;
	@Bind(R.id.tv_area_departmen_person)
	TextView tv_area_departmen_person;

	@Bind(R.id.tv_area_company)
	TextView tv_area_company;

	@Bind(R.id.ll_sentence)
	LinearLayout ll_sentence;

	@Bind(R.id.tv_commit)
	TextView tv_commit;

	@Bind(R.id.ll_chat)
	LinearLayout ll_chat;
	@Bind(R.id.ll_chat_flag)
	LinearLayout ll_chat_flag;
	@Bind(R.id.ed_push_message)
	EditText ed_push_message;
	@Bind(R.id.ed_push_message_flag)
	EditText ed_push_message_flag;
	private QualitysAdapter adapter;
	private QualitySecondAdapter secondAdapter;
	/**
	 * chatAdapter holds remarks whose flag is "1" and feeds lv_discuss_complementary.
	 * chatAdapter_flag holds every other remark and feeds lv_discuss_complementary_flag.
	 */
	private QualityChatAdapter chatAdapter,chatAdapter_flag;
	/**
	 * Image URLs copied from bean by setImageList and handed to ImageWatchAc when tv_go_image is
	 * tapped.
	 */
	private ArrayList<String> imageList = new ArrayList<>();
	/**
	 * Row labels for lv_content, passed to QualitysAdapter together with bean.
	 */
	private ArrayList<String> nameList = new ArrayList<>();
	private ArrayList<String> chatList = new ArrayList<>();
	/**
	 * Labels for the contact rows shown in lv_content_message.
	 */
	private ArrayList<String> messageList = new ArrayList<>();
	/**
	 * Parsed in onCreate and read directly by setViews and every request method, so all of them
	 * require onCreate to have produced a record first.
	 */
	QualityBean bean;
	/**
	 * Shared by commit, postMessage and getMessageList. postMessage shows it, and the callbacks of
	 * either request dismiss it.
	 */
	private LoadingDialog proDialog;
	/**
	 * Holds the most recently created instance, assigned in onCreate.
	 */
	public static OtherDetailAc instance = null;
	private String dissentStatus = "";
	/**
	 * First character of dissentStatus, later read as an integer in setViews. For example, "3005"
	 * gives "3" and "4X" gives "4".
	 */
	private String getDissentStatus = "";

	@OnClick(R.id.tv_go_image)
	void goImage(View view) {
		Intent intent = new Intent(this, ImageWatchAc.class);
		intent.putStringArrayListExtra("imageList", imageList);
		startActivity(intent);
	}

	/**
	 * Expands or collapses the company and department rows together. setViews starts them visible,
	 * so the first tap hides both and swaps in the next_up_new arrow.
	 */
	@OnClick(R.id.ll_area_company)
	void showArea(View view) {
		if (rl_area_company.getVisibility() == View.VISIBLE) {
			rl_area_company.setVisibility(View.GONE);
			rl_area_departmen.setVisibility(View.GONE);
			tv_area_company.setBackgroundResource(R.drawable.next_up_new);
		} else {
			rl_area_company.setVisibility(View.VISIBLE);
			rl_area_departmen.setVisibility(View.VISIBLE);
			tv_area_company.setBackgroundResource(R.drawable.next_down_new);
		}
	}

	/**
	 * Same toggle for the contact list. setViews does not set this list's visibility, so its
	 * starting state comes from the layout.
	 */
	@OnClick(R.id.rl_message)
	void showMessage(View v) {
		if (lv_content_message.getVisibility() == View.VISIBLE) {
			lv_content_message.setVisibility(View.GONE);
			tv_message_arrow.setBackgroundResource(R.drawable.next_up_new);
		} else {
			lv_content_message.setVisibility(View.VISIBLE);
			tv_message_arrow.setBackgroundResource(R.drawable.next_down_new);
		}
	}

	@OnClick(R.id.tv_commit)
	void commitDetail(View v) {
		commit();
	}

	/**
	 * The trimmed input must hold at least one character, so whitespace-only text shows a toast
	 * and sends nothing. Otherwise the trimmed text is posted with flag "1", the thread shown by
	 * chatAdapter.
	 */
	@OnClick(R.id.tv_send)
	void sendMessage(View view) {
		if (ed_push_message.getText().toString().trim().length() < 1) {
			Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
		} else {
			postMessage(ed_push_message.getText().toString().trim(), "1");
		}
	}
	/**
	 * Counterpart for the second thread: it reads ed_push_message_flag and posts with flag "0", so
	 * the reload lands in chatAdapter_flag.
	 */
	@OnClick(R.id.tv_send_flag)
	void sendMessage_flag(View view) {
		if (ed_push_message_flag.getText().toString().trim().length() < 1) {
			Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
		} else {
			postMessage(ed_push_message_flag.getText().toString().trim(), "0");
		}
	}
	@OnClick(R.id.title_left_button)
	void finMessage(View view) {
		finish();
	}

	/**
	 * The layout must be set before ButterKnife.bind so the ids can be found. bean must be parsed
	 * before setViews, which reads it throughout.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_detail);
		instance = this;
		ButterKnife.bind(this);
		if(getIntent()!=null){
			String json = getIntent().getStringExtra("json");
			Gson gson = new Gson();
			bean = gson.fromJson(json, QualityBean.class);
			dissentStatus = bean.getDissentStatus();
			// dissentStatus must hold at least one character here, since substring(0, 1) throws on
			// an empty string.
			getDissentStatus = dissentStatus.substring(0, 1);
			Log.e("huy", "getDissentStatus=" + getDissentStatus);
		}

		title_name.setText("质量异议");
		tv_commit.setText("填写实物确认信息");
		setViews();
	}

	/**
	 * Builds the whole screen from bean in one pass: it attaches adapters, fills labels and
	 * images, hides the optional parts, then re-shows some by status. ll and tv_commit start
	 * hidden, so the switch only has to reveal tv_commit for "30", "3005" and "4X"; "3005" also
	 * hides ll_new_jichu.
	 */
	protected void setViews() {
		ll.setVisibility(View.GONE);
		tv_commit.setVisibility(View.GONE);
		adapter = new QualitysAdapter(this);
		secondAdapter = new QualitySecondAdapter(this);
		chatAdapter = new QualityChatAdapter(this);
		chatAdapter_flag = new QualityChatAdapter(this);
		lv_discuss_complementary.setAdapter(chatAdapter);
		lv_discuss_complementary_flag.setAdapter(chatAdapter_flag);
		lv_content.setAdapter(adapter);
		setQualityList();
		setImageList();
		setMessageList();
		adapter.setBean(bean);
		tv_dissentAbstract.setText(bean.getDissentAbstract());
		// The editable abstract field is filled but hidden, while tv_dissentAbstracts shows the
		// same text.
		tv_dissentAbstract.setVisibility(View.GONE);
		tv_dissentAbstracts.setText(bean.getDissentAbstract());
		ll_note_message.setVisibility(View.GONE);
		ll_sentence.setVisibility(View.GONE);
		rl_area_company.setVisibility(View.VISIBLE);
		rl_area_departmen.setVisibility(View.VISIBLE);
		tv_area_company_person.setText(bean.getBizConfirmPerson());
		tv_area_departmen_person.setText(bean.getDeptConfirmPerson());
		switch (dissentStatus) {
		case "30":
			tv_commit.setVisibility(View.VISIBLE);
			break;
		case "3005":
			tv_commit.setVisibility(View.VISIBLE);
			ll_new_jichu.setVisibility(View.GONE);
			break;
		case "4X":
			tv_commit.setVisibility(View.VISIBLE);
			break;
		default:
			tv_commit.setVisibility(View.GONE);
			break;
		}
		// Integer.parseInt needs the first character to be a digit and throws
		// NumberFormatException otherwise. Below 3 (for example "20" gives 2) the remark section
		// stays hidden and the chat adapters stay empty. From 3 up (for example "3010" gives 3)
		// the remarks are split and shown.
		if (Integer.parseInt(getDissentStatus) < 3) {
			ll_note_message.setVisibility(View.GONE);

		} else {
			ll_note_message.setVisibility(View.VISIBLE);

			// split remarks by flag: "1" goes to the first chat list, the rest to the second
			List<QualityBean.RemarkMsgListEntity> chatBeen1=new ArrayList<>();
			List<QualityBean.RemarkMsgListEntity> chatBeen2=new ArrayList<>();
			// getRemarkMsgList and each entry's getFlag must be non-null here. Remarks keep their
			// server order within each thread.
			for (int i=0;i<bean.getRemarkMsgList().size();i++){
				if(bean.getRemarkMsgList().get(i).getFlag().equals("1")){
					chatBeen1.add(bean.getRemarkMsgList().get(i));
				}else{
					chatBeen2.add(bean.getRemarkMsgList().get(i));

				}
			}
			chatAdapter.setList(chatBeen1);
			chatAdapter_flag.setList(chatBeen2);
			// The chat input rows appear for "30", "3005", "4X" and "3010". For "3010" they show
			// even though the first switch leaves tv_commit hidden.
			switch (dissentStatus) {
			case "30":
				ll_chat.setVisibility(View.VISIBLE);
				ll_chat_flag.setVisibility(View.VISIBLE);
				break;
			case "3005":
				ll_chat.setVisibility(View.VISIBLE);
				ll_chat_flag.setVisibility(View.VISIBLE);
				break;
			case "4X":
				ll_chat.setVisibility(View.VISIBLE);
				ll_chat_flag.setVisibility(View.VISIBLE);
				break;
			case "3010":
					ll_chat.setVisibility(View.VISIBLE);
					ll_chat_flag.setVisibility(View.VISIBLE);
					break;
			default:
				ll_chat.setVisibility(View.GONE);
				ll_chat_flag.setVisibility(View.GONE);
				break;
			}

		}
	}

	/**
	 * Four contact labels. The adapter also receives bean and is attached to the list here rather
	 * than in setViews.
	 */
	private void setMessageList() {
		messageList.add("客户联系人");
		messageList.add("客户电话");
		messageList.add("提出单位联系人");
		messageList.add("提出单位电话");
		secondAdapter.setList(messageList);
		secondAdapter.setBean(bean);
		lv_content_message.setAdapter(secondAdapter);
	}

	/**
	 * Copies every URL in order. It runs once from setViews, so imageList holds one copy of each
	 * URL.
	 */
	private void setImageList() {
		for (int i = 0; i < bean.getImageUrlList().size(); i++) {
			imageList.add(bean.getImageUrlList().get(i));
		}
	}

	/**
	 * Eleven labels, in display order, for the main detail list.
	 */
	private void setQualityList() {

		nameList.add("异议单号");
		nameList.add("合同号");
		nameList.add("最终用户");
		nameList.add("订货用户");
		nameList.add("订货用户代码");
		nameList.add("问题类型");
		nameList.add("客户提出时间");
		nameList.add("货物存放地");
		nameList.add("捆包号");
		nameList.add("提出抱怨量");
		nameList.add("要求理赔金额");

		adapter.setList(nameList);
	}

	/**
	 * Builds a confirmation URL carrying the record's ids and status plus the user's token, id and
	 * name. It opens that URL in CommonPlatformWebViewAct with isShowTop and isLimitGoBack set to
	 * false. The loading dialog is shown and dismissed again before the activity starts, because
	 * nothing here waits on a request.
	 */
	private void commit() {
		proDialog = LoadingDialog.getInstance(this, "请稍后...", true);
		String url = ConstantData.ZLYY
				+ "/baosteelOnlineMobile/afterSaleSupport/physicalConfirm.action?"
				+ bean.getFactoryProductId() + "&token="
				+ Utils.getTestToken() + "&staffId=" + Utils.getUserId(this)
				+ "&factoryProductId=" + bean.getFactoryProductId()
				+ "&dissentUuid=" + bean.getUuid() + "&dissentStatus="
				+ bean.getDissentStatus() + "&dissentId="
				+ bean.getDissentId() + "&name=" + Utils.getUserName(this);
		if (proDialog != null) {
			proDialog.dismiss();
		}
		Intent intent = new Intent(this, CommonPlatformWebViewAct.class);
		intent.putExtra("url", url);
		intent.putExtra("isShowTop",false);
		intent.putExtra("isLimitGoBack",false);
		startActivity(intent);
	}

	/**
	 * Sends one remark as a form field named data, holding JSON of dissentUuid, userId, userName,
	 * msg and flag, with the token and user also in the query string. A "200" status chains into
	 * getMessageList, which then dismisses the dialog. Any other status dismisses it here and
	 * shows a retry toast.
	 */
	private void postMessage(String message, final String flag) {
		proDialog = LoadingDialog.getInstance(this, "请稍后...", true);
		String url = ConstantData.ZLYY
				+ "/baosteelOnlineMobile/afterSaleSupport/afterSaleSupportInterface!insertDissentRemarkMsg.action?token="
				+ Utils.getTestToken() + "&staffId=" + Utils.getUserId(this)
				+ "&name=" + Utils.getUserName(this) + "&uuid="
				+ bean.getUuid();
		Map<String, Object> map = new HashMap<>();
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		map.put("dissentUuid", bean.getUuid());
		map.put("userId", Utils.getUserId(this));
		map.put("userName", Utils.getUserName(OtherDetailAc.this));
		map.put("msg", message);
		map.put("flag", flag);

		// Gson serialises a HashMap, so the key order inside the JSON string is not fixed.
		params.add("data", new Gson().toJson(map));
		client.post(url, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  byte[] responseBody) {
				String Json = new String(responseBody);
				Log.e("huy", "发送消息=" + Json);

				try {
					JSONObject json = new JSONObject(Json);
					String hj = json.getString("status");
					// status is compared as a string, so only the exact text 200 counts as
					// success.
					if (hj.equals("200")) {
						getMessageList(flag);
					} else {
						if (proDialog != null) {
							proDialog.dismiss();
						}
						Toast.makeText(OtherDetailAc.this, "发送失败,请稍后重试",
								Toast.LENGTH_SHORT).show();
					}
				} catch (JSONException e) {

				}

			}

			// A network or HTTP failure only logs the error and dismisses the dialog, so the typed
			// text stays in the input box.
			@Override
			public void onFailure(int statusCode, Header[] headers,
								  byte[] responseBody, Throwable error) {
				error.printStackTrace();
				if (proDialog != null) {
					proDialog.dismiss();
				}
			}
		});

	}

	/**
	 * Reloads one thread after a successful send and replaces that adapter's list with the
	 * server's copy, rather than appending the sent remark locally. flag picks the thread queried
	 * and also the input box and adapter that get updated.
	 */
	private void getMessageList(final String flag) {
		String url = ConstantData.ZLYY
				+ "/baosteelOnlineMobile/afterSaleSupport/afterSaleSupportInterface!queryDissentRemarkMsg.action?token="
				+ Utils.getTestToken() + "&staffId=" + Utils.getUserId(this)
				+ "&name=" + Utils.getUserName(this) + "&uuid="
				+ bean.getUuid() + "&flag=" + flag;

		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("dissentUuid", bean.getUuid());
		params.put("userId", Utils.getUserId(this));
		params.put("userName", Utils.getUserName(OtherDetailAc.this));
		params.put("flag", flag);
		params.add("data", new Gson().toJson(params));
		client.post(url, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  byte[] responseBody) {
				String Json = new String(responseBody);
				Log.e("huy", "===" + Json);
				// The input box for this thread is cleared as soon as any successful reply
				// arrives, before the body is parsed.
				if(flag.equals("1")){
					ed_push_message.setText("");
				}else{
					ed_push_message_flag.setText("");
				}
				try {
					JSONObject json = new JSONObject(Json);
					// data must be a JSON array string of remark entities. The TypeToken lets Gson
					// build a list with the right element type.
					String data = json.getString("data");
					Log.e("huy", "刷新消息列表====" + data);
					List<QualityBean.RemarkMsgListEntity> chatList = new Gson().fromJson(
							data,
							new TypeToken<List<QualityBean.RemarkMsgListEntity>>() {
							}.getType());
					if(flag.equals("1")){
						chatAdapter.setList(chatList);
					}else{
						chatAdapter_flag.setList(chatList);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
				// Dismissed after parsing whether or not parsing worked, which closes the dialog
				// that postMessage opened.
				if (proDialog != null) {
					proDialog.dismiss();
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  byte[] responseBody, Throwable error) {
				error.printStackTrace();
				if (proDialog != null) {
					proDialog.dismiss();
				}
			}
		});
	}

	/**
	 * An empty stored gesture password for the current user means no lock is set, and nothing
	 * happens. Otherwise verification opens whenever LockService reports the app was not in the
	 * foreground. When it was in the foreground, verification opens only if
	 * ExitApplication.isOpenVerify is set, and that flag is then cleared so the check fires once.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		String a=PreferenceUtils.getGesturePwd(this, Utils.getUserId(this));
		if(!("".equals(a))){
			if (!LockService.isRunningForeground) {// 后台（home或者熄屏时）
				ExitApplication.getInstance(this).openVerify();
			} else {// 前台（切换进程时）
				if(ExitApplication.isOpenVerify){
					ExitApplication	.getInstance(this).openVerify();
					ExitApplication.isOpenVerify=false;
				}
			}
		}

	}
}
