/*
 * Builds a side panel for drilling down an organization tree and stepping back up.
 * getLeftContentView inflates the panel and calls setViews. setViews seeds three parallel stacks
 * kept by OrganizationDataMgr (titles, parent ids and accumulated full-name paths) with a root
 * entry, then lists the level "2" organizations. Tapping a row pushes onto all three stacks and
 * shows that organization's children; the back button pops them and reloads the list for the new
 * top id. OrganizationAdapter stores each Organization as its row's tag, and the item click
 * handler reads it back.
 */
package com.renrirex.commerceonline.navigation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.address.contacts.dataMgr.OrganizationDataMgr;
import com.renrirex.commerceonline.address.contacts.entity.Organization;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.List;

public class GTXLeftContentView implements View.OnClickListener {
	private int mLevel = 0;
	private Context mContext;
	Button btn_goBack, btn_search;
	TextView tv_title;
	ListView lv_organization;// 组织

	OrganizationDataMgr dataMgr;
	OrganizationAdapter adapter;
	private boolean isItemSearch;

	public GTXLeftContentView(Context context) {
		this.mContext = context;
		dataMgr = new OrganizationDataMgr(mContext);
	}

	/**
	 * Each call inflates a new panel and, through setViews, pushes another root entry onto the
	 * data manager's stacks.
	 */
	public View getLeftContentView() {

		final View v = LayoutInflater.from(mContext).inflate(
				R.layout.contacts_left_menu, null);

		btn_goBack = (Button) v.findViewById(R.id.btn_goBack);
		tv_title = (TextView) v.findViewById(R.id.tv_title);
		lv_organization = (ListView) v.findViewById(R.id.lv_organization);
		btn_search = (Button) v.findViewById(R.id.btn_search);
		setViews();

		return v;
	}

	/**
	 * 装载组织目录
	 */
	public void setViews() {

		btn_goBack.setOnClickListener(this);
		btn_search.setOnClickListener(this);
		btn_goBack.setVisibility(View.INVISIBLE);// 设置退回按钮不显示
		btn_search.setVisibility(View.INVISIBLE);
		tv_title.setText("示例公司名录");

		// Root frame of the three stacks. The empty parent id marks the top level, and onClick
		// relies on it to reload the level "2" list instead of a child list.
		dataMgr.getShortNameList().add("示例公司名录");
		dataMgr.getParentIdList().add("");
		dataMgr.getFullNameList().add("");

		String level = "2";
		final List<Organization> list = dataMgr
				.getOrganizationList("", level);
		adapter = new OrganizationAdapter(mContext, list);
		lv_organization.setAdapter(adapter);

		lv_organization
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View v,
							int position, long rowId) {
						// The organization comes from the row view's tag, set in getView, not from
						// the adapter position.
						Organization org = (Organization) v.getTag();
						String id = org.getmId();

						List<Organization> list = dataMgr
								.getOrganizationList(id, null);

						// An organization with no children is a leaf: nothing is pushed, and the
						// list stays as it is.
						if (list.size() != 0) {
							tv_title.setText(org.getShortName());// 根据实际显示名字
							dataMgr.getShortNameList().add(org.getShortName());// 压入列表
							btn_goBack.setVisibility(View.VISIBLE);// 设置退回按钮显示
							String orderType = list.get(0).getOrgType();
							String fullNameStr = "";
							// The first child's type sets both search-button visibility and the
							// path separator. Example: from the root path "", tapping full name A
							// whose children have type 2 stores "A#". Then tapping B whose
							// children have type 1 stores "A#B##".
							if ("1".equals(orderType)) {

								btn_search.setVisibility(View.GONE);
								// 如果部门成员，将fullName连接在以前的后面
								fullNameStr = dataMgr.getFullNameList()
										.get(dataMgr.getFullNameList().size()-1);
								fullNameStr = fullNameStr + org.getFullName()
										+ "##";
							} else {
								btn_search.setVisibility(View.VISIBLE);
								fullNameStr = dataMgr.getFullNameList()
										.get(dataMgr.getFullNameList().size()-1);
								fullNameStr = fullNameStr + org.getFullName()
										+ "#";
							}
							dataMgr.getParentIdList().add(id);
							adapter.changeDataList(list);
							dataMgr.getFullNameList().add(fullNameStr);
							dataMgr.setSearchFlag(false);
							isItemSearch = false;
						}
					}
				});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_goBack:

			dataMgr.setSearchFlag(false);

			// Pops the top of each stack; the shown title becomes the new top short name.
			if (dataMgr.getShortNameList().size() > 0) {
				// 每次退回都删除列表的最后一条
				dataMgr.getShortNameList().remove(
						dataMgr.getShortNameList().size() - 1);
				tv_title.setText(dataMgr.getShortNameList().get(
						dataMgr.getShortNameList().size() - 1));
			}
			if (dataMgr.getFullNameList().size() > 0) {
				dataMgr.getFullNameList().remove(
						dataMgr.getFullNameList().size() - 1);
			}
			if (dataMgr.getParentIdList().size() > 0) {
				dataMgr.getParentIdList().remove(
						dataMgr.getParentIdList().size() - 1);
				String parentId = dataMgr.getParentIdList().get(
						dataMgr.getParentIdList().size() - 1);
				// An empty id means the root frame is on top again, so the level "2" list is
				// reloaded. Otherwise the children of that id are fetched, and their first entry's
				// type again sets search visibility; this requires that list to be non-empty.
				if ("".equals(parentId)) {
					String level = "2";
					final List<Organization> list = dataMgr
							.getOrganizationList("", level);

					adapter.changeDataList(list);

				} else {
					final List<Organization> list = dataMgr
							.getOrganizationList(parentId, null);
					adapter.changeDataList(list);
					String orderType = list.get(0).getOrgType();
					if ("1".equals(orderType)) {
						btn_search.setVisibility(View.GONE);
					} else {
						btn_search.setVisibility(View.VISIBLE);
					}
				}
				// With only the root frame left there is nowhere to go back to, so the back button
				// is hidden.
				if (dataMgr.getParentIdList().size() == 1) {
					btn_goBack.setVisibility(View.INVISIBLE);// 设置退回按钮不显示
				}
			}

			break;
		}
	}

	public class OrganizationAdapter extends BaseListAdapter {

		public OrganizationAdapter(Context mContext, List<?> obj) {
			super(mContext, obj);
		}

		@Override
		public View getView(int position, View contentView, ViewGroup parent) {
			Organization org = (Organization) dataList.get(position);
			LayoutInflater mInflater = this.mInflater;
			View view = LayoutInflater.from(GTXLeftContentView.this.mContext).inflate(
					R.layout.contacts_organization, null);
			TextView tv_org_name = (TextView) view
					.findViewById(R.id.tv_org_name);
			tv_org_name.setText(org.getShortName());
			view.setTag(org);
			return view;
		}
	}
}
