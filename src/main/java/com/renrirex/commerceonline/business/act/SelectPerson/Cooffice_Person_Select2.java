/*
 * Lets the user tick people in department groups passed in through the intent, then returns the
 * picks as one delimited string. The "deptList" extra holds one map per department, each with a
 * "subitem" list of person maps. The adapter shows departments as groups and people as children,
 * and tapping a child flips that map's "flag" between "Y" and "N". The earlier choices string
 * selectPers is shared by the adapter and the button handler: unticking someone removes them from
 * it, and confirming joins it with every newly ticked person. The "selected" button passes the
 * combined list to Cooffice_Person_Selected through its static selected_Users field, and
 * onActivityResult turns that field back into the result string.
 */
package com.renrirex.commerceonline.business.act.SelectPerson;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Cooffice_Person_Select2 extends Activity implements Serializable {
	Button back_btn, confirm_btn, select_btn, selected_btn;
	private ExpandableListView ex_listview;
	private LongWarningAdapter adapter;
	/**
	 * Department maps from the intent; the adapter edits the person maps inside them in place, and
	 * the same list is later passed on to Cooffice_Person_Selected.
	 */
	private ArrayList list;
	String zuobiao, intent_dept01;
	ListView listdepartment, listPerson;
	TextView tx_department, tx_person;
	private LoadingDialog proDialog;
	public ExitApplication application;
	/**
	 * Sets how many comma fields each returned entry has: two when empty, six for any other value,
	 * and seven for "from_visit", which adds pers_type.
	 */
	private String paramFrom = ""; // 请求来源，可为空或from_visit
	/**
	 * When this is "isfromtaster", tapping the row whose pers_no matches the current user's id
	 * shows a toast and changes nothing.
	 */
	private String tasterFrom = "";
	/**
	 * Earlier choices as ";"-separated entries of comma fields: name, number, then optionally
	 * department name and number, post name and number, and pers_type, e.g. "Li,001;Wang,002".
	 */
	private String selectPers = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cooffice_person_select2);
		back_btn = (Button) findViewById(R.id.back);
		confirm_btn = (Button) findViewById(R.id.confirm_btn);
		back_btn.setOnClickListener(onBtnClick);
		confirm_btn.setOnClickListener(onBtnClick);
		select_btn = (Button) findViewById(R.id.btn_choose);
		selected_btn = (Button) findViewById(R.id.btn_seleceted);
		tx_department = (TextView) findViewById(R.id.tx_department);
		tx_person = (TextView) findViewById(R.id.tx_person);
		select_btn.setOnClickListener(onBtnClick);
		selected_btn.setOnClickListener(onBtnClick);
		select_btn.setBackground(getResources().getDrawable(R.drawable.blue_shape));
		select_btn.setTextColor(getResources().getColor(R.color.blue_title));
		selected_btn.setBackground(getResources().getDrawable(R.drawable.white_pressed));
		selected_btn.setTextColor(getResources().getColor(R.color.white));
		application = (ExitApplication) getApplication();

		ex_listview = (ExpandableListView) findViewById(R.id.expandabdleListview);
		// If the extra is missing, list is null; getGroupCount then reports zero groups, and both
		// button paths check for null before looping.
		list = getIntent().getParcelableArrayListExtra("deptList");
		adapter = new LongWarningAdapter(this, list);
		ex_listview.setAdapter(adapter);

		paramFrom = getIntent().getStringExtra("request_param_from");
		tasterFrom = getIntent().getStringExtra("from_taster");
		selectPers = getIntent().getStringExtra("request_param_select_pers");
		// Missing extras become "" so the later equals and split calls on these fields never run
		// on null.
		if (paramFrom == null)
			paramFrom = "";
		if (tasterFrom == null)
			tasterFrom = "";
		if (selectPers == null)
			selectPers = "";
	}

	/**
	 * The person number is the second comma field, so an entry with no comma never matches;
	 * "Li,001,Sales" with "001" gives true.
	 */
	private boolean entryHasNo(String perString, String persNo) {
		String[] fileds = perString.split(",");
		return fileds.length > 1 && fileds[1].equals(persNo);
	}

	/**
	 * An empty selectPers splits into one empty entry with no comma, so it matches no number.
	 */
	private boolean selectPersHasNo(String persNo) {
		for (String perString : selectPers.split(";")) {
			if (entryHasNo(perString, persNo))
				return true;
		}
		return false;
	}

	/**
	 * ExpandableListView适配器 LongWarningAdapter
	 */
	private class LongWarningAdapter extends BaseExpandableListAdapter {
		protected Activity activity;
		/**
		 * Shared between calls: getChildrenCount and getChild store the latest group's person list
		 * here, and getChildView reads its row map from it rather than looking up groupPosition.
		 */
		private List subList;
		private List groupArray;
		private LayoutInflater mLayoutInflater;

		public LongWarningAdapter(Activity activity, List groupArray) {
			this.activity = activity;
			this.groupArray = groupArray;
			mLayoutInflater = LayoutInflater.from(activity);
		}

		@Override
		public int getGroupCount() {
			return groupArray != null ? groupArray.size() : 0;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Assumes every department map has a "subitem" list.
			subList = (List) ((Map) groupArray.get(groupPosition)).get("subitem");
			return subList.size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return groupArray.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			// Returns the group's whole person list rather than one person map.
			subList = (List) ((Map) groupArray.get(groupPosition)).get("subitem");
			return subList;
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public int getChildType(int groupPosition, int childPosition) {
			// The last child of each group is view type 1 and the rest are type 0, which matches
			// the two types declared below.
			return childPosition == getChildrenCount(groupPosition) - 1 ? 1 : 0;
		}

		@Override
		public int getChildTypeCount() {
			return 2;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		/**
		 * One holder field reused for every group row; it is reassigned on each call before use.
		 */
		GroupViewHolder groupViewHolder;

		@Override
		public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			if (convertView == null) {
				groupViewHolder = new GroupViewHolder();
				convertView = mLayoutInflater.inflate(R.layout.coofficenewarcode, null);
				groupViewHolder.tvw_order_user_name = (TextView) convertView.findViewById(R.id.codename);
				groupViewHolder.icon = (ImageView) convertView.findViewById(R.id.img);
				convertView.setTag(groupViewHolder);
			} else {
				groupViewHolder = (GroupViewHolder) convertView.getTag();
			}

			groupViewHolder.tvw_order_user_name.setText((String) ((Map) groupArray.get(groupPosition)).get("dept_name"));
			// The first matching substring in this order chooses the icon, so a name containing
			// two of these keys gets the earlier one; a name matching none gets the default icon.
			if (((String) ((Map) groupArray.get(groupPosition)).get("dept_name")).contains("经理室")) {
				groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.jls));
			} else if (((String) ((Map) groupArray.get(groupPosition)).get("dept_name")).contains("业务部")) {
				groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.ywb));
			} else if (((String) ((Map) groupArray.get(groupPosition)).get("dept_name")).contains("财务部")) {
				groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.cwb));
			} else if (((String) ((Map) groupArray.get(groupPosition)).get("dept_name")).contains("管理部")) {
				groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.glb));
			} else if (((String) ((Map) groupArray.get(groupPosition)).get("dept_name")).contains("贸易服务部")) {
				groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.myfwb));
			} else if (((String) ((Map) groupArray.get(groupPosition)).get("dept_name")).contains("钢管条钢部")) {
				groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.ggtgb));
			} else if (((String) ((Map) groupArray.get(groupPosition)).get("dept_name")).contains("不锈钢特钢部")) {
				groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.bxgtgb));
			} else if (((String) ((Map) groupArray.get(groupPosition)).get("dept_name")).contains("热轧厚板部")) {
				groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.rzhbb));
			} else if (((String) ((Map) groupArray.get(groupPosition)).get("dept_name")).contains("机电用钢部")) {
				groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.jdygb));
			} else if (((String) ((Map) groupArray.get(groupPosition)).get("dept_name")).contains("汽车用钢部")) {
				groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.qcygb));
			} else if (((String) ((Map) groupArray.get(groupPosition)).get("dept_name")).contains("物流部")) {
				groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.wlb));
			} else {
				groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.gy));
			}
			return convertView;
		}

		class GroupViewHolder {
			public TextView tvw_order_user_name;
			public ImageView icon;
		}

		@Override
		public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			final ChildViewHolder childViewHolder;

			if (convertView == null) {
				childViewHolder = new ChildViewHolder();
				convertView = mLayoutInflater.inflate(R.layout.coofficelist, null);
				childViewHolder.username_tv = (TextView) convertView.findViewById(R.id.username);
				childViewHolder.userlid_tv = (TextView) convertView.findViewById(R.id.userid);
				childViewHolder.gou_image = (ImageView) convertView.findViewById(R.id.img_gou);
				childViewHolder.radioGroup = (RadioGroup) convertView.findViewById(R.id.radio_group);
				convertView.setTag(childViewHolder);
			} else {
				childViewHolder = (ChildViewHolder) convertView.getTag();
			}
			// Taken from subList, so it depends on that field having been set for this group by an
			// earlier adapter call.
			final Map map = (Map) subList.get(childPosition);// 获取子项
			childViewHolder.username_tv.setText(map.get("pers_name").toString());
			childViewHolder.userlid_tv.setText(map.get("pers_no").toString());
			// Only "N" hides the tick, so a missing flag shows as ticked, while the radio group
			// below appears only for an explicit "Y" on the "from_visit" screen.
			childViewHolder.gou_image.setVisibility("N".equals(map.get("flag")) ? View.GONE : View.VISIBLE);
			if ("Y".equals(map.get("flag"))) {
				childViewHolder.radioGroup.setVisibility("from_visit".equals(paramFrom) ? View.VISIBLE : View.GONE);
			} else {
				childViewHolder.radioGroup.setVisibility(View.GONE);
			}
			// The listener is removed first so that restoring the checked button on a recycled row
			// does not write pers_type into this row's map; a new listener bound to this map is
			// attached afterwards.
			childViewHolder.radioGroup.setOnCheckedChangeListener(null);
			// "a" checks the first button, "m" the second, and any other value the third.
			if (map.get("pers_type").equals("a")) {
				((RadioButton) childViewHolder.radioGroup.getChildAt(0)).setChecked(true);
			} else if (map.get("pers_type").equals("m")) {
				((RadioButton) childViewHolder.radioGroup.getChildAt(1)).setChecked(true);
			} else {
				((RadioButton) childViewHolder.radioGroup.getChildAt(2)).setChecked(true);
			}
			childViewHolder.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
					switch (checkedId) {
					case R.id.radio_a:
						map.put("pers_type", "a");
						break;

					case R.id.radio_m:
						map.put("pers_type", "m");
						break;

					case R.id.radio_b:
						map.put("pers_type", "b");
						break;
					}
				}
			});

			final ChildViewHolder holder = childViewHolder;
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Reviewer mode blocks selecting the logged-in user; the map is left
					// unchanged.
					if (tasterFrom.equals("isfromtaster") && map.get("pers_no").toString().equals(Utils.getUserId(activity))) {
						Toast.makeText(activity, "自己不能作为审阅人", Toast.LENGTH_SHORT).show();
					} else {
						// 如果已经选中了，那么flag置为N，将从selectPers中删除，radiogroup不可见；如果没选中，flag重新置为Y，
						// radiogroup可见，默认选中第三项(b)
						if ("N".equals(map.get("flag"))) {
							map.put("flag", "Y");
						} else {
							// Unticking also removes the person from selectPers, so confirm
							// returns them neither from that string nor from the ticked maps.
							map.put("flag", "N");
							delFromSelectPers(map.get("pers_no").toString());
						}

						// Views are updated through the holder captured when this listener was
						// made, not through a fresh lookup.
						holder.gou_image.setVisibility("N".equals(map.get("flag")) ? View.GONE : View.VISIBLE);
						// The radio group shows only for a ticked person when the request comes
						// from "from_visit".
						holder.radioGroup.setVisibility("N".equals(map.get("flag")) || !"from_visit".equals(paramFrom) ? View.GONE : View.VISIBLE);
						((RadioButton) holder.radioGroup.getChildAt(2)).setChecked(true);
						// Every toggle, in either direction, resets pers_type to "b" along with
						// the third radio button.
						map.put("pers_type", "b");
					}
				}
			});

			return convertView;
		}

		private void delFromSelectPers(String persNo) {
			// Rebuilds selectPers without the entries whose number equals persNo, keeping the rest
			// in order with ";" between them. An empty selectPers is left unchanged, and removing
			// the only entry leaves it empty.
			if (!"".equals(selectPers)) {
				String[] persons;
				if (selectPers.contains(";")) {
					persons = selectPers.split(";");
				} else {
					persons = new String[] { selectPers };
				}
				selectPers = "";
				for (String perString : persons) {
					if (!entryHasNo(perString, persNo)) {
						if ("".equals(selectPers)) {
							selectPers = perString;
						} else {
							selectPers = selectPers + ";" + perString;
						}
					}
				}
			}
		}

		// 布局
		public class ChildViewHolder {
			TextView username_tv;
			TextView userlid_tv;
			ImageView gou_image;
			RadioGroup radioGroup;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	}

	/**
	 * A single listener handles all four buttons; its Intent is created once and reused on every
	 * click.
	 */
	View.OnClickListener onBtnClick = new View.OnClickListener() {
		Intent intent = new Intent();
		View view;
		Window w;

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.back:
				// Clears the static list shared with Cooffice_Person_Selected so no stale choices
				// reach that screen next time.
				Cooffice_Person_Selected.selected_Users.clear();
				setResult(Activity.RESULT_CANCELED);
				finish();
				application.setZix("333");
				break;
			case R.id.confirm_btn:
				String name = "";
				if (list != null) {
					int c = 0;
					for (int i = 0; i < list.size(); i++) {
						List persList = (List) ((Map) list.get(i)).get("subitem");
						for (int j = 0; j < persList.size(); j++) {
							Map persMap = (Map) persList.get(j);
							// People already in selectPers are skipped so the combined result
							// lists nobody twice.
							if ("Y".equals(persMap.get("flag")) && !selectPersHasNo(persMap.get("pers_no").toString())) {
								String returnString = persMap.get("pers_name").toString() + "," + persMap.get("pers_no").toString();
								// Any non-empty source adds the department and post fields, and
								// "from_visit" adds pers_type after them, giving 2, 6 or 7 fields.
								if (!"".equals(paramFrom)) {
									returnString = returnString + "," + persMap.get("dept_name").toString() + "," + persMap.get("dept_no").toString() + "," + persMap.get("post_name").toString()
											+ "," + persMap.get("post_no").toString();
								}
								if ("from_visit".equals(paramFrom)) {
									returnString = returnString + "," + persMap.get("pers_type").toString();
								}

								// c counts the entries added so far, so only the first one has no
								// leading ";".
								if (c == 0) {
									name = returnString;
								} else {
									name += (";" + returnString);
								}
								c++;
							}
						}
					}
				}
				// Earlier choices come first: selectPers "Li,001" plus newly ticked "Wang,002"
				// gives "Li,001;Wang,002"; with nothing ticked the result is selectPers alone.
				if (!"".equals(selectPers)) {
					if (name.equals("")) {
						name = selectPers;
					} else {
						name = selectPers + ";" + name;
					}
				}
				Intent intents = new Intent();
				Bundle mBundles = new Bundle();
				mBundles.putString("list", name);
				intents.putExtras(mBundles);
				// The result goes back under request code 999 in the "list" extra and is also
				// stored on the application object.
				setResult(999, intents);
				application.setName(name);
				application.setZix("555");
				finish();
				break;
			case R.id.btn_choose:
				break;
			case R.id.btn_seleceted:
				intent.setClass(Cooffice_Person_Select2.this, Cooffice_Person_Selected.class);
				List<UserInfo> selected_Users = new ArrayList<UserInfo>();
				// Each entry is read by position: fields 0 and 1 are name and number, more than
				// two fields are read as the six-field form, and exactly seven fields add
				// pers_type.
				if (!"".equals(selectPers)) {
					String[] persons;
					if (selectPers.contains(";")) {
						persons = selectPers.split(";");
					} else {
						persons = new String[] { selectPers };
					}
					for (String perString : persons) {
						String[] fileds = perString.split(",");
						UserInfo ui = new UserInfo(fileds[1], fileds[0]);
						if (fileds.length > 2) {
							ui.setDept_name(fileds[2]);
							ui.setDept_no(fileds[3]);
							ui.setPost_name(fileds[4]);
							ui.setPost_no(fileds[5]);
						}
						if (fileds.length == 7) {
							ui.setPers_type(fileds[6]);
						}
						ui.setSelected(1);
						selected_Users.add(ui);
					}
				}
				if (list != null) {
					for (int i = 0; i < list.size(); i++) {
						List persList = (List) ((Map) list.get(i)).get("subitem");
						for (int j = 0; j < persList.size(); j++) {
							Map persMap = (Map) persList.get(j);
							// Same filter as confirm, so this screen gets earlier choices followed
							// by new ticks without duplicates.
							if ("Y".equals(persMap.get("flag")) && !selectPersHasNo(persMap.get("pers_no").toString())) {
								UserInfo ui = new UserInfo(persMap.get("pers_no").toString(), persMap.get("pers_name").toString());
								ui.setDept_no(persMap.get("dept_no").toString());
								ui.setDept_name(persMap.get("dept_name").toString());
								ui.setPost_no(persMap.get("post_no").toString());
								ui.setPost_name(persMap.get("post_name").toString());
								ui.setPers_type(persMap.get("pers_type").toString());
								ui.setSelected(1);
								selected_Users.add(ui);
							}
						}
					}
				}

				// The list reaches the next screen through its static field rather than the
				// intent; its answer arrives in onActivityResult under request code 888.
				Cooffice_Person_Selected.selected_Users = selected_Users;
				intent.putParcelableArrayListExtra("deptList", list);
				intent.putExtra("request_param_from", paramFrom);
				Log.e("print", "intent_dept01" + intent_dept01);
				startActivityForResult(intent, 888);
				break;
			default:
				break;
			}
		}
	};

	public boolean onKeyDown(int keyCode, KeyEvent event) {// 按返回键返回以前界面（Activity）
		// The back key sets a cancelled result before finishing; nothing is written to the
		// application object on this path.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(Activity.RESULT_CANCELED);
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	protected void onResume() {
		super.onResume();

	}

	/**
	 * Like the back button, this clears the shared static list before leaving.
	 */
	public void onBackPressed() {
		super.onBackPressed();
		Cooffice_Person_Selected.selected_Users.clear();
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		// A result with data rebuilds the answer from the static list as Cooffice_Person_Selected
		// left it; without data the list is cleared and this screen finishes without setting a
		// result here.
		case 888:
			if (data != null) {
				String name = "";
				// Entries keep the static list's order and use the same 2, 6 or 7 field format as
				// confirm, chosen by paramFrom.
				for (int i = 0, count = Cooffice_Person_Selected.selected_Users.size(); i < count; i++) {
					String returnString = Cooffice_Person_Selected.selected_Users.get(i).getPers_name() + "," + Cooffice_Person_Selected.selected_Users.get(i).getPers_no();
					if (!"".equals(paramFrom)) {
						returnString = returnString + "," + Cooffice_Person_Selected.selected_Users.get(i).getDept_name() + "," + Cooffice_Person_Selected.selected_Users.get(i).getDept_no() + ","
								+ Cooffice_Person_Selected.selected_Users.get(i).getPost_name() + "," + Cooffice_Person_Selected.selected_Users.get(i).getPost_no();
					}
					if ("from_visit".equals(paramFrom)) {
						returnString = returnString + "," + Cooffice_Person_Selected.selected_Users.get(i).getPers_type();
					}
					if (i == 0) {
						name = returnString;
					} else {
						name += (";" + returnString);
					}
				}
				Intent intents = new Intent();
				Bundle mBundles = new Bundle();
				mBundles.putString("list", name);
				mBundles.putString("lists", "55555");
				intents.putExtras(mBundles);
				// The same result code 999 as confirm, so the caller handles both paths alike;
				// application.setZix is not called on this path.
				setResult(999, intents);
				application.setName(name);
				finish();
			} else {
				Cooffice_Person_Selected.selected_Users.clear();
				finish();
			}

			break;
		default:
			break;
		}
	}
}
