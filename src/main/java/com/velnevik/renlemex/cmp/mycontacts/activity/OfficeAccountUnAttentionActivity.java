/*
 * Shows the public accounts the server reports as not yet followed, lets the user filter them by
 * name and opens an account's chat-info screen on tap. sendRequest shows a progress dialog and
 * handles the reply on the UI thread. A reply with code "1000" refills allDatas, and initSortData
 * assigns keys and sorts before searchData("") copies everything into dataList. The adapter was
 * built on dataList, so that list is cleared and refilled in place and then notified. Coming back
 * from the chat screen with refresh set runs the request again.
 */
package com.velnevik.renlemex.cmp.mycontacts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.bean.PublicAccountBean;
import com.velnevik.renlemex.cmp.mycontacts.adapter.PublicAccountAdapter;
import com.velnevik.renlemex.cmp.mycontacts.service.request.GetUnAttentionPublicAccount;
import com.velnevik.renlemex.cmp.mycontacts.service.response.PublicAccountAttentionResponse;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.mycontacts.R;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.PinyinUtil;
import com.velnevik.renlemex.utils.net.NetWork;
import com.velnevik.renlemex.utils.net.NetWorkCallback;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import okhttp3.Response;

public class OfficeAccountUnAttentionActivity extends BaseActivity {

	private TextView mTitleTv, mBackTv;
	private ListView mListView;
	private PublicAccountAdapter adapter;
	private List<PublicAccountBean> allDatas = new ArrayList<PublicAccountBean>();
	/**
	 * The same instance the adapter holds, so it must be changed in place, never reassigned.
	 */
	private List<PublicAccountBean> dataList = new ArrayList<PublicAccountBean>();
	private EditText searchEt;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_public_account);
		initView();
		initListeners();
		sendRequest();
	}

	private void initView() {
		mTitleTv = (TextView) findViewById(R.id.header_bar_tv_title);
		mBackTv = (TextView) findViewById(R.id.header_bar_tv_back);
		mTitleTv.setText(R.string.contact_more_public_title);
		mBackTv.setVisibility(View.VISIBLE);
		mListView = (ListView) findViewById(R.id.contact_listview);
		searchEt = (EditText) findViewById(R.id.search_et);
		adapter = new PublicAccountAdapter(this, dataList);
		mListView.setAdapter(adapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				// Without a message controller the tap does nothing.
				if (ICContext.getInstance().getMessageController() != null) {
					Intent intent = ICContext.getInstance().getMessageController().getOfficeAccountChatInfoIntent(OfficeAccountUnAttentionActivity.this);
					intent.putExtra("publicAccount",
							dataList.get(position));
					intent.putExtra("id",dataList.get(position).id);
					// Request code 111 is what onActivityResult checks for.
					startActivityForResult(intent,111);
				}
			}
		});
	}

	private void initListeners() {
		mBackTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		searchEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence text, int start, int before,
					int count) {
				String keyword = searchEt.getText().toString();
				searchData(keyword);
			}

			@Override
			public void beforeTextChanged(CharSequence text, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable editable) {

			}

		});
	}

	/**
	 * 根据关键字搜索公共号
	 * @param keyWord
	 */
	public void searchData(String keyWord) {
		// The match is a case-sensitive substring test on the name; an empty keyword restores the
		// full list.
		dataList.clear();
			
		if (TextUtils.isEmpty(keyWord)) {
			dataList.addAll(allDatas);
		} else {
			for (int i = 0; i < allDatas.size(); i++) {
				if (allDatas.get(i).name.contains(keyWord)) {
					dataList.add(allDatas.get(i));
				}
			}
		}
		adapter.notifyDataSetChanged();
	}

	private void sendRequest() {
		DialogUtil.getInstance().showProgressDialog(this);
		NetWork.getInstance().sendRequest(new GetUnAttentionPublicAccount(), new NetWorkCallback() {
			
			@Override
			public void success(final String str, Response response, Object... args) {
				// Dialog, toast and list updates are posted to the UI thread, because views may
				// only be touched there.
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						try {
							DialogUtil.getInstance().cancelProgressDialog();
							PublicAccountAttentionResponse mResponse = new Gson().fromJson(str, PublicAccountAttentionResponse.class);
							// Only code "1000" counts as success; any other code toasts the
							// server's message. Exceptions here are printed, and the list is left
							// as it was.
							if(mResponse!=null && TextUtils.equals(mResponse.code, "1000")){
								allDatas.clear();
								if (mResponse.data != null
										&& mResponse.data.size() > 0) {
									allDatas.addAll(mResponse.data);
									}
								// Sorting must come first so that dataList receives the sorted
								// order.
								initSortData();
								searchData("");
							}else{
								Toast.makeText(OfficeAccountUnAttentionActivity.this, mResponse.message, Toast.LENGTH_SHORT).show();
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
			}
			
			@Override
			public void fail(int code, final String message, Object... args) {
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						// A failed request also closes the progress dialog before showing the
						// error.
						DialogUtil.getInstance().cancelProgressDialog();
						Toast.makeText(OfficeAccountUnAttentionActivity.this, message, Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
	}

	
	/**
	 * Empty names become "name" so that charAt(0) always has a character. Names starting with a
	 * digit (char codes 48 to 57, '0' to '9') get the key "#". Others get the uppercased first
	 * character of PinyinUtil.spellWithTone. After sorting, the first row of each run of equal
	 * keys is flagged with showIndex.
	 */
	private void initSortData() {
		for (int i = 0; i < allDatas.size(); i++) {
			if (TextUtils.isEmpty(allDatas.get(i).name)) {
				allDatas.get(i).name = "name";
			}
			char c = allDatas.get(i).name.charAt(0);
			if (c >= 48 && c <= 57) {
				allDatas.get(i).sortKey = "#";
			} else {
				PinyinUtil.spellNoneTone("English");
				char head = PinyinUtil.spellWithTone(allDatas.get(i).name)
						.charAt(0);
				String h = String.valueOf(head).toUpperCase();
				allDatas.get(i).sortKey = h;
			}
		}
		if (allDatas.size() > 0) {
			Collections.sort(allDatas, new sortByAlpha());
		}
		String charactor = "";
		for (int i = 0; i < allDatas.size(); i++) {

			String tmpPinhyin = allDatas.get(i).sortKey.toUpperCase(Locale
					.getDefault());

			if (!tmpPinhyin.equalsIgnoreCase(charactor)) {
				charactor = tmpPinhyin;
				allDatas.get(i).showIndex = true;
			}
		}
	}

	/**
	 * Orders accounts by sortKey using an English Collator, so the order follows collation rules,
	 * not raw char codes.
	 */
	private class sortByAlpha implements Comparator<PublicAccountBean> {
		private Comparator<Object> cpt = Collator.getInstance(Locale.ENGLISH);

		@Override
		public int compare(PublicAccountBean lhs, PublicAccountBean rhs) {
			return cpt.compare(lhs.sortKey, rhs.sortKey);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reloads only when the chat screen returned data with refresh set to true.
		if(requestCode == 111 && data!=null){
			if(data.getBooleanExtra("refresh", false)){
				sendRequest();
			}
		}
	}

}
