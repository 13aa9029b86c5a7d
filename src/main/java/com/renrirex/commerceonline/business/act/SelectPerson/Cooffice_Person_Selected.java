/*
 * Shows the shared static list of chosen people, lets the user tap a row to drop it or pick its
 * type, and mirrors each change into the department tree passed in as "deptList" by editing the
 * matching person maps' "flag" and "pers_type" values. When the "request_param_from" extra is
 * "from_visit", rows show type radio buttons and a button opens a dialog for typing in an outside
 * person. Back, confirm and choose each finish the screen; only choose hands the edited tree and
 * the mode back as the result.
 */
package com.renrirex.commerceonline.business.act.SelectPerson;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.SelectCompany.CompanyAndDeptActivity;
import com.renrirex.commerceonline.core.ExitApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Cooffice_Person_Selected extends Activity implements
		Serializable {
	Button back_btn;
	Button confirm_btn;
	private TextView add_newpeople;
	TextView selected_person_num;
	/**
	 * Static, so it outlives this screen and is shared with whatever else fills it; the adapter
	 * reads it directly, so every change here is followed by notifyDataSetChanged and a refresh of
	 * the count label.
	 */
	public static List<UserInfo> selected_Users = new ArrayList<UserInfo>();
	Button select_btn;
	Button selected_btn;
	public ExitApplication application;
	private ListView selectedUsers_lv;
	ImageView img_shanchu;
	/**
	 * Raw list of department maps, each holding a "subitem" list of person maps keyed by
	 * "pers_no"; it is null when the extra is absent, so every walk checks it first.
	 */
	ArrayList list;
	private String paramFrom = "";

	AdapterView.OnItemClickListener onItemCListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
			// Only entries with a nonzero selected value are removed; hand-entered people keep the
			// default 0, so tapping them leaves the list unchanged apart from the refresh.
			if (selected_Users.get(position).getSelected() != 0) {
				UserInfo ui = selected_Users.get(position);
				if (list != null) {
					// The break leaves only the inner loop, so a person listed under several
					// departments gets "flag" set to "N" in each of them.
					for (int i = 0; i < list.size(); i++) {
						List persList = (List) (((Map) list.get(i))
								.get("subitem"));
						for (int j = 0; j < persList.size(); j++) {
							Map persMap = (Map) persList.get(j);
							if (ui.getPers_no().equals(
									persMap.get("pers_no").toString())) {
								persMap.put("flag", "N");
								break;
							}
						}
					}
				}
				// Removing by position shifts later rows up, which is why the adapter is told to
				// redraw straight after.
				selected_Users.remove(position);
			}
			usersAdapter.notifyDataSetChanged();
			// The label shows the count in brackets, e.g. three people left gives "(3)".
			selected_person_num.setText("(" + selected_Users.size() + ")");
		}
	};
	BaseAdapter usersAdapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return selected_Users.size();
		}

		@Override
		public Object getItem(int position) {
			return selected_Users.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A new row is inflated on every call and convertView is ignored, so listeners and
			// radio state are rebuilt each time a row is drawn; img_shanchu ends up pointing at
			// the last row built.
			View view = LayoutInflater.from(Cooffice_Person_Selected.this)
					.inflate(R.layout.coofficelist_selected, null);
			final UserInfo userInfo = selected_Users.get(position);
			TextView userid = (TextView) view.findViewById(R.id.userid);
			TextView username = (TextView) view.findViewById(R.id.username);
			img_shanchu = (ImageView) view.findViewById(R.id.img_shanchu);
			RadioGroup radioGroup = (RadioGroup) view
					.findViewById(R.id.radio_group);
			// There is no else branch, so rows with other values keep the icon visibility set in
			// the layout.
			if (selected_Users.get(position).getSelected() == 1) {
				img_shanchu.setVisibility(View.VISIBLE);
			}
			radioGroup.setVisibility("from_visit".equals(paramFrom)?View.VISIBLE:View.GONE);
			// The check is set before the listener is attached, so this initial state does not
			// trigger a tree update; any type other than "a" or "m", including the default "",
			// checks the third button.
			if (userInfo.getPers_type().equals("a")) {
				((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
			} else {
				if (userInfo.getPers_type().equals("m")) {
					((RadioButton) radioGroup.getChildAt(1)).setChecked(true);
				} else {
					((RadioButton) radioGroup.getChildAt(2)).setChecked(true);
				}
			}
			radioGroup
					.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(RadioGroup radioGroup,
								int id) {
							// An unknown id leaves the type unchanged, but the tree walk below
							// still runs and rewrites the same value.
							switch (id) {
							case R.id.radio_a:
								userInfo.setPers_type("a");
								break;
							case R.id.radio_m:
								userInfo.setPers_type("m");
								break;
							case R.id.radio_b:
								userInfo.setPers_type("b");
								break;
							default:
								break;
							}
							// Copies the new type into the matching person map in each department,
							// so the tree returned by the choose button carries it.
							if (list != null) {
								for (int i = 0; i < list.size(); i++) {
									List persList = (List) (((Map) list.get(i))
											.get("subitem"));
									for (int j = 0; j < persList.size(); j++) {
										Map persMap = (Map) persList.get(j);
										if (userInfo.getPers_no().equals(
												persMap.get("pers_no")
														.toString())) {
											persMap.put("pers_type", userInfo
													.getPers_type());
											break;
										}
									}
								}
							}
						}
					});
			userid.setText(selected_Users.get(position).getPers_no());
			username.setText(selected_Users.get(position).getPers_name());
			view.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// Row taps reach the removal logic only through this, since no item-click
					// listener is set on the ListView here; null parent and view are fine because
					// that logic uses only the position.
					onItemCListener.onItemClick(null, null, position, position);
				}
			});
			return view;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.cooffice_person_selected);
		selectedUsers_lv = (ListView) findViewById(R.id.selectedUsers);
		selectedUsers_lv.setAdapter(usersAdapter);

		application = (ExitApplication) getApplication();
		select_btn = (Button) findViewById(R.id.btn_choose);
		selected_btn = (Button) findViewById(R.id.btn_seleceted);
		selected_person_num = (TextView) (findViewById(R.id.selected_person_num));
		selected_person_num.setText("(" + selected_Users.size() + ")");
		back_btn = (Button) findViewById(R.id.back);
		confirm_btn = (Button) findViewById(R.id.confirm_btn);
		back_btn.setOnClickListener(onBtnClick);
		confirm_btn.setOnClickListener(onBtnClick);
		select_btn.setOnClickListener(onBtnClick);
		selected_btn.setOnClickListener(onBtnClick);
		select_btn.setBackground(getResources().getDrawable(
				R.drawable.blue_pressed));
		select_btn.setTextColor(getResources().getColor(R.color.white));
		selected_btn.setBackground(getResources().getDrawable(
				R.drawable.white_shape));
		selected_btn.setTextColor(getResources().getColor(R.color.blue_title));
		// Yields null when the caller sent no "deptList", which the walks above allow for.
		list = this.getIntent().getParcelableArrayListExtra("deptList");
		add_newpeople = (TextView) findViewById(R.id.add_visit_by_people);
		add_newpeople.setOnClickListener(onBtnClick);
        paramFrom = getIntent().getStringExtra("request_param_from");
        // Normalised to "" so the equals calls below and in getView work when the extra is
        // missing.
        if(paramFrom == null){
        	paramFrom = "";
        }
		if(paramFrom.equals("from_visit")){
			add_newpeople.setVisibility(View.VISIBLE);
		}else {
			add_newpeople.setVisibility(View.GONE);
		}
	}

	/**
	 * 外部协办中添加新人的时候将人物信息添加进去
	 */
	private void addNewpeople() {
		// Dialog with name, post and department fields; the cancel button only dismisses it.
		View view = getLayoutInflater().inflate(R.layout.dialog_by_visit, null);
		Button not_todo = (Button) view.findViewById(R.id.not_todo);
		Button todo = (Button) view.findViewById(R.id.todo);
		final EditText et_name = (EditText) view.findViewById(R.id.et_name);
		final EditText et_post = (EditText) view.findViewById(R.id.et_post);
		final EditText et_partment = (EditText) view.findViewById(R.id.et_partment);
		final AlertDialog dialong = new AlertDialog.Builder(
				Cooffice_Person_Selected.this).create();
		dialong.setView(view);
		dialong.show();
		not_todo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialong.dismiss();
			}
		});

		todo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				UserInfo userInfo = new UserInfo();
				// Name is required after trimming; duplicates are found by name rather than
				// pers_no because every hand-entered person gets pers_no "-".
				if(!TextUtils.isEmpty(et_name.getText().toString().trim())){
					for(UserInfo info : selected_Users){
						if(info.getPers_name().equals(et_name.getText().toString().trim())){
							Toast.makeText(Cooffice_Person_Selected.this, "该录入人已经存在", Toast.LENGTH_SHORT).show();
							return;
						}
					}
					userInfo.setPers_name(et_name.getText().toString().trim());
					// A blank department or post is stored as "-", matching the placeholder codes
					// set below.
					if (!TextUtils.isEmpty(et_partment.getText().toString()
							.trim())) {
						userInfo.setDept_name(et_partment.getText().toString()
								.trim());
					} else {
						userInfo.setDept_name("-");
					}
					if (!TextUtils.isEmpty(et_post.getText().toString().trim())) {
						userInfo.setPost_name(et_post.getText().toString()
								.trim());
					} else {
						userInfo.setPost_name("-");
					}
					// Hand-entered people default to type "b", get "-" codes and qt_flat 1, and
					// keep selected at 0.
					userInfo.setPers_type("b");
					userInfo.setPers_no("-");
					userInfo.setDept_no("-");
					userInfo.setPost_no("-");
					userInfo.setQt_flat(1);
					// Added to the shared list only, not to the department tree, so the choose
					// button's result does not include them.
					selected_Users.add(userInfo);
					usersAdapter.notifyDataSetChanged();
					selected_person_num.setText("(" + selected_Users.size()
							+ ")");
					dialong.dismiss();
				}else{
					Toast.makeText(Cooffice_Person_Selected.this, "姓名为必填项", Toast.LENGTH_SHORT).show();
				}
		}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	View.OnClickListener onBtnClick = new View.OnClickListener() {
		Window w;
		View view;
		// One Intent is kept for the listener's lifetime and reused on every choose click.
		Intent intent = new Intent();

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.add_visit_by_people:
				addNewpeople();
				break;
			case R.id.back:
				// Records a marker on the application object before finishing without a result.
				application.setZix("333");
				finish();
				break;
			case R.id.confirm_btn:
				application.setZix("555");
				// Returns RESULT_OK with an empty bundle; the chosen people travel through the
				// static list, not the intent.
				Intent intents = new Intent();
				Bundle mBundles = new Bundle();
				intents.putExtras(mBundles);
				setResult(Activity.RESULT_OK, intents);
				finish();
				break;
			case R.id.btn_choose:
				// setClass only names the target; nothing is started here, the intent becomes this
				// screen's result with the edited tree and mode, and the screen finishes.
				intent.setClass(Cooffice_Person_Selected.this,
						CompanyAndDeptActivity.class);
				intent.putParcelableArrayListExtra("deptList", list);
				intent.putExtra("request_param_from", paramFrom);
				Log.e("print", "intent_dept01111" + getIntent().getStringExtra("intent_dept01"));
				intent.putExtra("name","999");
				setResult(CompanyAndDeptActivity.RESULT_CODE, intent);
				finish();
				break;
			}
		}
	};

	@Override
	public void onBackPressed() {
		// Unlike the back button, the back key finishes without setting the application marker.
		super.onBackPressed();
		finish();
	}
}
