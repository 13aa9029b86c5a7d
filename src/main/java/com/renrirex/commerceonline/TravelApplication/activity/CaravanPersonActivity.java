/*
 * Lets the user pick travel companions from staff grouped by department, then returns the picks to
 * the calling screen. It reads a comma-separated list of already chosen numbers and fetches the
 * staff list from a web service on a worker thread. The UI thread then groups people by department
 * into deptlist and validMap, seeds selectedList with the preselected people and builds the
 * expandable list. Tapping a person toggles their flag and their place in selectedList. The
 * confirm button returns the selection as comma-joined numbers and names.
 */
package com.renrirex.commerceonline.TravelApplication.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.nonmainbusiness.bean.ApplicationPersonsBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CaravanPersonActivity extends FragmentActivity {
	/** 自定义titlebar **/
	private TextView tite_tv;
	private Button btn_left;
	private TextView tv_right;
	private ExpandableListView expandableListView;
	protected LoadingDialog proDialog;
	/**
	 * Comma-separated person numbers marking who starts out selected. The worker thread in
	 * BybusinessData reads it.
	 */
	private String auditList = "";
	/**
	 * Department names in the order they first appear in the fetched list. Each one is a group of
	 * the expandable list and a key of validMap.
	 */
	List<String> deptlist = new ArrayList<String>();// 父
	/**
	 * Maps a department name to its people, in fetch order. The adapter looks up a group's
	 * children here by the group's name.
	 */
	Map<String, ArrayList<ApplicationPersonsBean>> validMap = new HashMap<String, ArrayList<ApplicationPersonsBean>>();
	/**
	 * People currently ticked. The adapter's click handler and the confirm button share this list,
	 * and each successful load rebuilds it from the flags.
	 */
	private ArrayList<ApplicationPersonsBean> selectedList = new ArrayList<>();

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_application_persons);
		initViews();
		initListener();
		initData();
	}

	private void initListener() {
		btn_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		tv_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Joins the selected people in selection order. For example, A1/Ann then B2/Bo
				// gives pernos "A1,B2" and pernames "Ann,Bo". With nothing selected, both extras
				// are empty strings.
				String audiPerNos = "";
				String audiPerName = "";
				for (ApplicationPersonsBean bean : selectedList) {
					if (audiPerNos.equals("")) {
						audiPerNos = bean.getPers_no();
						audiPerName = bean.getPers_name();
					} else {
						audiPerNos += ("," + bean.getPers_no());
						audiPerName += ("," + bean.getPers_name());
					}
				}
				Intent intent = new Intent();
				intent.putExtra("pernos", audiPerNos);
				intent.putExtra("pernames", audiPerName);
				// The caller gets RESULT_OK with both extras. The left button finishes without
				// setting a result.
				setResult(RESULT_OK, intent);
				finish();

			}
		});
	}

	private void initViews() {
		tite_tv = (TextView) findViewById(R.id.text_topTitle);
		btn_left = (Button) findViewById(R.id.btn_back);
		tv_right = (TextView) findViewById(R.id.tv_right);
		expandableListView = (ExpandableListView) findViewById(R.id.dept_lv);
	}

	private void initData() {
		tite_tv.setText("选择随行人员");
		tv_right.setVisibility(View.VISIBLE);
		tv_right.setText("确定");
		// Must be non-null, because the worker thread reads it. A person counts as preselected when
		// their number is one of its comma-separated numbers.
		auditList = getIntent().getStringExtra("auditList");
		BybusinessData();
	}


	private void BybusinessData() {
		proDialog = LoadingDialog.getInstance(CaravanPersonActivity.this, getResources().getString(R.string.data_obtain), false);
		// A fresh pool per load runs the one request off the UI thread. shutdown below only
		// refuses new tasks, so the task already submitted still runs to the end.
		ExecutorService executorService = Executors.newCachedThreadPool();
		executorService.execute(new Runnable() {

			@Override
			public void run() {
				try {
					JSONObject json = new JSONObject();
					json.put("seg_no", Utils.getSeg_no(CaravanPersonActivity.this));
					json.put("dept_no", "");
					Object object = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,
							QualityObjectionActivity.NAMESPACE, CustomerVisitActivity.paramsPack(json, "findPersList"),
							CustomerVisitActivity.URL);

					// The response text must parse as a JSON object with a status. Status "1" with
					// data.mes "1" carries the people under data.zhuxing. Status "1" with any
					// other mes counts as an empty list. Any other status shows the server's msg.
					JSONObject result = new JSONObject(object.toString());
					String status = result.get("status").toString();
					List<ApplicationPersonsBean> dataList = new ArrayList<>();
					if ("1".equals(status)) {
						JSONObject data = result.getJSONObject("data");
						String mes = data.getString("mes");
						if ("1".equals(mes)) {
							JSONArray jsonArr = data.getJSONArray("zhuxing");
							for (int i = 0; i < jsonArr.length(); i++) {
								JSONObject object2 = jsonArr.getJSONObject(i);
								ApplicationPersonsBean bean = new ApplicationPersonsBean();
								bean.setPers_no(object2.getString("pers_no"));
								bean.setPers_name(object2.getString("pers_name"));
								bean.setDept_no(object2.getString("dept_no"));
								bean.setDept_name(object2.getString("dept_name"));
								bean.setSeg_no(object2.getString("seg_no"));
								// Wrapping both sides in commas makes the match exact on whole
								// numbers. With auditList "A1,B2", number "B2" is found as ",B2,"
								// and flagged Y. Number "B" is flagged N, since ",B," does not
								// occur.
								bean.setFlag(("," + auditList + ",").contains("," + object2.getString("pers_no") + ",") ? "Y" : "N");
								dataList.add(bean);
							}
							onSuccess(dataList);
						} else {
							onSuccess(dataList);
						}
					} else {
						onFail(result.getString("msg"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					onFail("加载失败！");
				}
			}
		});
		executorService.shutdown();
	}

	private void onSuccess(final List<ApplicationPersonsBean> dataList) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (proDialog != null && proDialog.isShowing())
					proDialog.dismiss();
				// An empty result keeps the groups, selection and adapter from the previous load
				// and only closes the dialog.
				if (dataList.size() > 0) {
					deptlist.clear();// 父clear（动态刷新）
					validMap.clear();// 子clear
					selectedList.clear();
					// Groups people by department name in first-seen order. People A(X), B(Y),
					// C(X) give deptlist [X, Y], with validMap X to [A, C] and Y to [B]. Any
					// person flagged Y is also added to selectedList.
					for (ApplicationPersonsBean vBean : dataList) {
						if (vBean.getFlag().equals("Y")) {
							selectedList.add(vBean);
						}
						String dept_name = vBean.getDept_name();
						if (!deptlist.contains(dept_name)) {
							deptlist.add(dept_name); // 父list.add
						}
						if (validMap.containsKey(dept_name)) {
							ArrayList<ApplicationPersonsBean> validPlanMod = validMap
									.get(dept_name);
							validPlanMod.add(vBean);
							validMap.put(dept_name, validPlanMod);
						} else {
							ArrayList<ApplicationPersonsBean> validPlanMod = new ArrayList<ApplicationPersonsBean>();
							validPlanMod.add(vBean);
							validMap.put(dept_name, validPlanMod);
						}
					}

					// A new adapter is set on every load. It holds deptlist by reference, not as a
					// copy.
					LongWarningAdapter adapter = new LongWarningAdapter(CaravanPersonActivity.this, deptlist);
					expandableListView.setAdapter(adapter);

				}
			}
		});
	}

	/**
	 * On the UI thread, dismisses the loading dialog if it is showing and toasts the message. The
	 * list keeps whatever it showed before.
	 */
	private void onFail(final String message) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (proDialog != null && proDialog.isShowing())
					proDialog.dismiss();
				showToast(message);
			}
		});
	}

	private void showToast(String message) {
		Toast.makeText(CaravanPersonActivity.this, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Expandable list adapter whose groups are department names and whose children are the people
	 * stored in validMap under each name. The check mark on each person row mirrors that person's
	 * flag.
	 */
	private class LongWarningAdapter extends BaseExpandableListAdapter {

		/** 父项布局view **/
		class GroupViewHolder {
			public TextView tvw_order_user_name;
			public ImageView icon;
		}

		/** 子项布局view **/
		public class ChildViewHolder {
			TextView username_tv;
			TextView userlid_tv;
			ImageView gou_image;
			RadioGroup radioGroup;
		}

		protected Activity activity;
		private List groupArray;
		private LayoutInflater mLayoutInflater;
		/**
		 * Holds the child list of the group most recently looked up by getChildrenCount or
		 * getChild. getChildView reads it, so it relies on one of those having just run for the
		 * same group.
		 */
		private ArrayList<ApplicationPersonsBean> subList;

		public LongWarningAdapter(Activity context, List groupArray) {
			super();
			this.activity = context;
			this.groupArray = groupArray;
			this.mLayoutInflater = LayoutInflater.from(context);
		}

		/**
		 * 将准备好的数据设置给Adapter
		 */
		public void replaceDataList(List groupArraylist) {
			setDataList(groupArraylist);
			notifyDataSetChanged();
		}

		public void setDataList(List groupArraylist) {
			groupArray = groupArraylist;
		}

		@Override
		public int getGroupCount() {
			return (groupArray != null ? groupArray.size() : 0);
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// validMap must hold an entry for every group name, so groupArray and validMap have to
			// be built together, as onSuccess does.
			subList = validMap.get(groupArray.get(groupPosition)); // 子项list
			return subList.size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return groupArray.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			// Returns the group's whole child list, not a single person, and also refreshes the
			// cached subList.
			subList = validMap.get(groupArray.get(groupPosition)); // 子项list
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
			// The last child of a group gets view type 1 and the others get type 0. For example,
			// with three children, position 2 is type 1. This fits the two types declared below.
			if (childPosition == getChildrenCount(groupPosition) - 1) {
				return 1;
			} else {
				return 0;
			}
		}

		@Override
		public int getChildTypeCount() {
			return 2;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			GroupViewHolder groupViewHolder;
			if (convertView == null) {
				groupViewHolder = new GroupViewHolder();
				convertView = mLayoutInflater.inflate(R.layout.coofficenewarcode, null);
				groupViewHolder.tvw_order_user_name = (TextView) convertView.findViewById(R.id.codename);
				groupViewHolder.icon = (ImageView) convertView.findViewById(R.id.img);
				convertView.setTag(groupViewHolder);
			} else {
				groupViewHolder = (GroupViewHolder) convertView.getTag();
			}
			groupViewHolder.tvw_order_user_name.setText(groupArray.get(groupPosition).toString());
			// The first department keyword found in the name picks the icon, checked in this
			// order. Names containing none of the keywords get the default icon.
			if (groupArray.get(groupPosition).toString().contains("管理层")) {
				groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.jls));
			} else if (groupArray.get(groupPosition).toString().contains("业务部")) {
				groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.ywb));
			} else if (groupArray.get(groupPosition).toString().contains("财务部")) {
				groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.cwb));
			} else if (groupArray.get(groupPosition).toString().contains("管理部")) {
				groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.glb));
			} else if (groupArray.get(groupPosition).toString().contains("贸易服务部")) {
				groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.myfwb));
			} else if (groupArray.get(groupPosition).toString().contains("钢管条钢部")) {
				groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.ggtgb));
			} else if (groupArray.get(groupPosition).toString().contains("特钢不锈钢部")) {
				groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.bxgtgb));
			} else if (groupArray.get(groupPosition).toString().contains("薄板部")) {
				groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.rzhbb));
			} else if (groupArray.get(groupPosition).toString().contains("机电用钢部")) {
				groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.jdygb));
			} else if (groupArray.get(groupPosition).toString().contains("汽车板部")) {
				groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.qcygb));
			} else if (groupArray.get(groupPosition).toString().contains("物流部")) {
				groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.wlb));
			} else {
				groupViewHolder.icon.setImageDrawable(getResources().getDrawable(R.drawable.gy));
			}

			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
				ViewGroup parent) {
			final ChildViewHolder childViewHolder;

			// Rows are recycled. A new row is inflated and its holder stored as the tag; otherwise
			// the holder is read back from the tag.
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
			final ApplicationPersonsBean personsBean = this.subList.get(childPosition);
			childViewHolder.username_tv.setText(personsBean.getPers_name());
			childViewHolder.userlid_tv.setText(personsBean.getPers_no());
			childViewHolder.gou_image.setVisibility("N".equals(personsBean.getFlag()) ? View.GONE : View.VISIBLE);
			final ChildViewHolder holder = childViewHolder;
			// A new listener is set on every bind, so a recycled row acts on the person it now
			// shows rather than the one it showed before.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Toggles the person. An unticked person becomes Y and is appended to
					// selectedList. A ticked person becomes N, and their entry is removed from
					// selectedList by matching the number.
					if ("N".equals(personsBean.getFlag())) {
						personsBean.setFlag("Y");
						selectedList.add(personsBean);
					} else {
						personsBean.setFlag("N");
						for (int i = 0; i < selectedList.size(); i++) {
							ApplicationPersonsBean bean = selectedList.get(i);
							if (bean.getPers_no().equals(personsBean.getPers_no())) {
								selectedList.remove(i);
							}
						}
					}
					holder.gou_image.setVisibility("N".equals(personsBean.getFlag()) ? View.GONE : View.VISIBLE);

				}
			});
			return convertView;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

	}
}
