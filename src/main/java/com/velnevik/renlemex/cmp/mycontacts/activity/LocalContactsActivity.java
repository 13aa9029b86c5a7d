/*
 * Lets the user pick people from the device's local contacts and hands them back to the calling
 * screen. The contacts are loaded once in initData. initSortData gives each one a pinyin string
 * and an uppercase first-letter sortKey, sorts them, flags where each letter group starts and
 * builds the index entries. onSearch then filters mAllDatas into mDatas, which backs the list.
 * Tapping a row adds a ContactVo through addPerson, which keeps the selected ids and selectedList
 * in step and scrolls the chip strip. The confirm button returns selectedList.
 */
package com.velnevik.renlemex.cmp.mycontacts.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.bean.LocalContactBean;
import com.velnevik.renlemex.cmp.mycontacts.adapter.ChoseeMemberAdapter;
import com.velnevik.renlemex.cmp.mycontacts.adapter.LocalContactAdapter;
import com.velnevik.renlemex.cmp.mycontacts.bean.IndexItem;
import com.velnevik.renlemex.cmp.mycontacts.bean.SortByPinyin;
import com.velnevik.renlemex.cmp.mycontacts.model.ContactVo;
import com.velnevik.renlemex.cmp.mycontacts.view.IndexListView;
import com.velnevik.renlemex.cmp.mycontacts.view.MyHorizontalListView;
import com.velnevik.renlemex.mycontacts.R;
import com.velnevik.renlemex.util.BaseUtil;
import com.velnevik.renlemex.utils.DataUtil;
import com.velnevik.renlemex.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class LocalContactsActivity extends BaseActivity {

	// ListView
	private ListView contactListview;

	// 显示字母的提示
	private TextView hint; // 无结果提示
	/**
	 * Floats the sortKey of the first visible row while scrolling and is hidden again when the
	 * list is back at the top.
	 */
	private TextView indexTv; // 滑动显示字母
	private TextView indexDialogTv; // 触摸显示字母
	private IndexListView indexListView;
	private MyHorizontalListView hlvSelected;

	private EditText searchEt;

	// 头部栏
	private TextView headerBarTvMore;
	private TextView headerBarTvTitle;
	private TextView headerBarTvBack;

	private LocalContactAdapter mAdapter;
	private ChoseeMemberAdapter memberAdapter;
	/**
	 * Full sorted contact list, filled once; onSearch reads it and never changes it.
	 */
	private List<LocalContactBean> mAllDatas = new ArrayList<>();
	/**
	 * Filtered rows currently shown; list positions in click and scroll callbacks index this list.
	 */
	private List<LocalContactBean> mDatas = new ArrayList<>();

	/**
	 * First-visible position whose key was last shown; -1 means none, so scrolling down from the
	 * top always refreshes indexTv.
	 */
	private int currentScrollIndex = -1;

	/**
	 * One entry per start of a sortKey group, holding that row's position in mAllDatas.
	 */
	private List<IndexItem> indexItemList;
	
	private boolean isSingleChoice;// 是否单选，默认多选
	/**
	 * Zero, the default when MAX_NUM is absent, means no cap, because addPerson checks it only
	 * when positive.
	 */
	private int maxNum;
	/**
	 * Running pixel sum of chip widths, used as the strip's scroll target so the newest chip stays
	 * in view.
	 */
	private int totalWidth;
	private ArrayList<ContactVo> selectedList = new ArrayList<ContactVo>();
	/**
	 * Contact ids already chosen, used to reject duplicates; selectedList holds the same people in
	 * the order they were added.
	 */
	private HashSet<String> selected = new HashSet<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_local_contacts);
		// initView must run first: initData reaches onSearch, which uses hint, indexListView and
		// contactListview.
		initView();
		initData();
		initListener();
	}

	/**
	 * 加载布局
	 */
	private void initView() {
		headerBarTvMore = (TextView) findViewById(R.id.header_bar_tv_more);
		headerBarTvTitle = (TextView) findViewById(R.id.header_bar_tv_title);
		headerBarTvBack = (TextView) findViewById(R.id.header_bar_tv_back);

		hlvSelected = (MyHorizontalListView) findViewById(R.id.hlv_selected);
		hint = (TextView) findViewById(R.id.contact_hint);
		contactListview = (ListView) findViewById(R.id.listview);
		indexTv = (TextView) findViewById(R.id.contact_index);
		indexDialogTv = (TextView) findViewById(R.id.index_dialog);
		indexListView = (IndexListView) findViewById(R.id.index_listview);
		indexListView.setSourceListView(contactListview);
		indexListView.setmTextDialog(indexDialogTv);
		searchEt = (EditText) findViewById(R.id.search_et);

		searchEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence text, int start, int before,
					int count) {
				// Every keystroke refilters on the trimmed text, so leading or trailing spaces
				// never change the result.
				onSearch(searchEt.getText().toString().trim());
			}

			@Override
			public void beforeTextChanged(CharSequence text, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable editable) {

			}

		});
		hlvSelected.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Measuring with zero specs, which means UNSPECIFIED, gives the chip's natural
				// width, which is then subtracted from totalWidth.
				view.measure(0, 0);
				int measuredWidth = view.getMeasuredWidth();
				removePerson(selectedList.get(position), measuredWidth);
			}
		});

		contactListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// position indexes mDatas, so a tap during a search picks the filtered contact;
				// the id becomes a string to match the keys in selected.
				final ContactVo vo = new ContactVo();
				vo.setContactName(mDatas.get(position).name);
				vo.setCellphone(mDatas.get(position).phoneNumber);
				vo.setContactId(mDatas.get(position).id + "");
				// Each added chip is counted as 84 dp, converted to pixels for totalWidth.
				addPerson(vo, DisplayUtil.dip2px(LocalContactsActivity.this, 84));
			}
		});
	}

	/**
	 * 根据输入框输入值的改变来过滤搜索
	 * 
	 * @param filterStr
	 */
	private void onSearch(String filterStr) {
		// mDatas is rebuilt from scratch each call; an empty filter copies every contact.
		mDatas.clear();

		if (null != mAllDatas && mAllDatas.size() > 0) {
			if (TextUtils.isEmpty(filterStr)) {
				mDatas.addAll(mAllDatas);
			} else {
				// Phone number and pinyin are uppercased too, so for example "zh" and "ZH" match
				// the same contacts and "138" matches any number containing 138.
				filterStr = filterStr.toUpperCase();
				for (int i = 0; i < mAllDatas.size(); i++) {
					if (mAllDatas.get(i).phoneNumber.toUpperCase()
                            .contains(filterStr)
							|| mAllDatas.get(i).pinyin.toUpperCase()
                                    .contains(filterStr)
							|| mAllDatas.get(i).name.contains(filterStr)) {
						mDatas.add(mAllDatas.get(i));
					}
				}
			}
		}
		// The no-result hint also shows when the device has no contacts at all.
		if (mDatas.size() > 0) {
			hint.setVisibility(View.GONE);
		} else {
			hint.setVisibility(View.VISIBLE);
		}
		// A new adapter is built on every call instead of notifying the old one.
		mAdapter = new LocalContactAdapter(this, mDatas);
		indexListView.setIndexItemList(indexItemList);
		contactListview.setAdapter(mAdapter);
	}

	/**
	 * 加载数据
	 */
	private void initData() {
		// 最多人数、是否单选
		maxNum = getIntent().getIntExtra("MAX_NUM", 0);
		isSingleChoice = getIntent().getBooleanExtra("isSingleChoice", false);

		headerBarTvTitle.setText(R.string.contacts_local_person_title);
		headerBarTvBack.setVisibility(View.VISIBLE);
		headerBarTvBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LocalContactsActivity.this.finish();
			}
		});
		headerBarTvMore.setVisibility(View.VISIBLE);
		headerBarTvMore.setText("确定");
		headerBarTvMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onSureData();
			}
		});
		// Replaces the empty list the field started with.
		mAllDatas = BaseUtil.getLocalContacts(LocalContactsActivity.this);
		initSortData();
		
		// Created after initSortData; addPerson needs it, but it is only reached from user taps
		// after onCreate.
		memberAdapter = new ChoseeMemberAdapter(this);
		hlvSelected.setAdapter(memberAdapter);
	}

	private void onSureData() {
		if (selectedList == null && selectedList.size() == 0 ) {
			Toast.makeText(LocalContactsActivity.this, "请选择人员", Toast.LENGTH_SHORT)
					.show();
		} else if (selectedList != null && selectedList.size() > 0) {
			// Success path: returns the chosen ContactVo list under "NAME_LIST" with RESULT_OK;
			// passing 0, 0 to overridePendingTransition drops the closing animation.
			Intent intent = new Intent();
			intent.putExtra("NAME_LIST", selectedList);
			setResult(Activity.RESULT_OK, intent);
			LocalContactsActivity.this.finish();
			LocalContactsActivity.this.overridePendingTransition(0, 0);
		} else {
			Toast.makeText(LocalContactsActivity.this, "请选择人员", Toast.LENGTH_SHORT)
					.show();
		}
	}

	/**
	 * listview的滑动事件（悬浮头部）
	 */
	private void initListener() {
		contactListview.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView absListView,
					int scrollState) {
				switch (scrollState) {
				// 当不滚动时
				case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
					break;
				// 滚动时
				case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
					break;
				// 惯性滑动时
				case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
					break;
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				// At the top the floating letter is hidden and the marker reset, so the next
				// scroll down shows it again.
				if (view.getFirstVisiblePosition() == 0) {
					currentScrollIndex = -1;
					indexTv.setVisibility(View.GONE);
				}
				// The text is updated only when the first visible row changes and mDatas has that
				// row.
				if (firstVisibleItem >= -1
						&& firstVisibleItem != currentScrollIndex
						&& mDatas != null && mDatas.size() >= 1
						&& firstVisibleItem >= 0) {

					indexTv.setText(mDatas.get(firstVisibleItem).sortKey);
					currentScrollIndex = firstVisibleItem;
					indexTv.setVisibility(View.VISIBLE);
				}
			}

		});
	}

	/**
	 * 首字母排序并生成索引
	 */
	private void initSortData() {
		// 排序
		int size = mAllDatas.size();
		indexItemList = new ArrayList<IndexItem>();
		String charactor = "";
		for (int i = 0; i < size; i++) {

			if (TextUtils.isEmpty(mAllDatas.get(i).name)) {
				mAllDatas.get(i).sortKey = "#";
			} else {
				mAllDatas.get(i).pinyin = DataUtil.stringToPinYin(
						mAllDatas.get(i).name, "", "UPPERCASE");
				mAllDatas.get(i).sortKey = DataUtil
						.getPinYinHeadChar(mAllDatas.get(i).name);
			}
			mAllDatas.get(i).sortKey = mAllDatas.get(i).sortKey.toUpperCase();
		}
		if (mAllDatas.size() > 0) {
			Collections.sort(mAllDatas, new SortByPinyin());
		}

		// 添加标记索引号
		for (int i = 0; i < size; i++) {

			String tmpPinhyin = mAllDatas.get(i).sortKey.toUpperCase(Locale
					.getDefault());

			if (!tmpPinhyin.equalsIgnoreCase(charactor)) {
				charactor = tmpPinhyin;
				mAllDatas.get(i).showIndex = true;
				indexItemList.add(new IndexItem(i, charactor));
			}
		}

		// The empty filter fills mDatas with every contact and attaches the first adapter.
		onSearch("");
	}
	/**
	 * In single-choice mode a second pick is refused, and a positive maxNum caps selected. A
	 * duplicate id shows a toast and returns false; otherwise the contact is added, the strip
	 * refreshed and scrolled. For example, three adds of 84 dp each leave totalWidth at three
	 * times that pixel width.
	 */
	public boolean addPerson(ContactVo contactVo, int dp) {
		if (isSingleChoice) { // 单选
			if (selectedList != null && selectedList.size() >= 1) {
				Toast.makeText(this, "只能选择一个人", Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		if (maxNum > 0 && selected.size() == maxNum ) {
			Toast.makeText(this, "最多只能选择"+maxNum+"个人", Toast.LENGTH_SHORT).show();
			return false;
		}
		boolean adds = selected.add(contactVo.getContactId());
		if (adds) {
			selectedList.add(contactVo);
			memberAdapter.setData(selectedList);
			totalWidth += dp;
			if (totalWidth > 0)
				hlvSelected.scrollTo(totalWidth);
		} else {
			Toast.makeText(this, "已添加", Toast.LENGTH_SHORT).show();
		}
		return adds;
	}

	/**
	 * Does nothing unless the id was selected. The strip passes the very object taken from
	 * selectedList, so list removal finds it.
	 */
	private void removePerson(ContactVo contactVo, int dp) {
		boolean remove = selected.remove(contactVo.getContactId());
		if (remove) {
			selectedList.remove(contactVo);
			memberAdapter.setData(selectedList);
			totalWidth -= dp;
			// The strip is rescrolled only while the remaining width is still positive.
			if (totalWidth > 0) {
				hlvSelected.scrollTo(totalWidth);
			}
		}
	}
}
