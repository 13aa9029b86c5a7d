/*
 * Builds the left sliding-menu panel that browses an organization tree one level at a time. The
 * panel starts from the level "2" root list and keeps its position in three static stacks reached
 * through OrganizationDataMgr: short-name titles, parent ids and accumulated full-name paths.
 * Tapping an organization with children drills down and pushes onto all three stacks. Tapping one
 * without children pushes only a full-name path, turns the search flag on and shows the main
 * content. The back button pops the stacks and reloads the level below the new top.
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
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.List;

/***
 * 左侧Menu，组织机构树状结构
 */
public class LeftContentView implements View.OnClickListener{
	
	private Context mContext;
	private int mLevel = 0;
	/**
	 * Loads organization lists. The navigation stacks are reached through its static accessors
	 * rather than through this instance.
	 */
	OrganizationDataMgr dataMgr;
	ListView lv_organization;
	Button btn_goBack;
	TextView tv_title;
	Button btn_search;
	OrganizationAdapter adapter;
	
	public LeftContentView(Context mContext) {
		super();
		this.mContext = mContext;
		dataMgr = new OrganizationDataMgr(mContext);
	}
	
	/**
	 * Must be called before any click arrives, because setViews binds the buttons and list it
	 * looks up here. Each call also seeds the stacks with another root entry.
	 */
	public View getLeftContentView(){
		
		View contentView = LayoutInflater.from(mContext).inflate(
				R.layout.contacts_left_menu, null);
		btn_goBack = (Button) contentView.findViewById(R.id.btn_goBack);
		tv_title = (TextView) contentView.findViewById(R.id.tv_title);
		lv_organization = (ListView) contentView.findViewById(R.id.lv_organization);
		btn_search = (Button) contentView.findViewById(R.id.btn_search);
		
		setViews();
		
		return contentView;
	}
	
	public void setViews(){
		btn_goBack.setOnClickListener(LeftContentView.this);
		btn_search.setOnClickListener(LeftContentView.this);
		
		btn_goBack.setVisibility(View.INVISIBLE);
		btn_search.setVisibility(View.INVISIBLE);
		tv_title.setText("宝钢名录");
		// Seeds each stack with a root entry: the root title, an empty parent id and an empty
		// full-name prefix. Back navigation recognises the root by that empty parent id.
		OrganizationDataMgr.getShortNameList().add("宝钢名录");
		OrganizationDataMgr.getParentIdList().add("");
		OrganizationDataMgr.getFullNameList().add("");
		
		String level="2";
		// The root list is fetched by level with an empty parent id. Deeper lists are fetched by
		// parent id with a null level.
		List<Organization> list = dataMgr.getOrganizationList("",level);
		adapter = new OrganizationAdapter(mContext, list);
		lv_organization.setAdapter(adapter);
		lv_organization.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int position,
					long arg3) {
				// The Organization comes from the tag that OrganizationAdapter.getView sets on
				// each row.
				Organization org = (Organization) v.getTag();
				String id = org.getmId();
				List<Organization> list = dataMgr.getOrganizationList(id,null);
				// A non-empty child list means the organization can be drilled into. An empty one
				// means it is a leaf and ends the browse.
				if(list.size()!=0){
					tv_title.setText(org.getShortName());
					OrganizationDataMgr.getShortNameList().add(org.getShortName());
					btn_goBack.setVisibility(View.VISIBLE);
					
					// The separator depends on the first child's org type. With a prefix of "A#"
					// and a tapped full name "B", type "1" gives "A#B##" and any other type gives
					// "A#B#".
					String orderType = list.get(0).getOrgType();
					String fullNameStr;
					if("1".equals(orderType)){
						btn_search.setVisibility(View.GONE);
						fullNameStr = OrganizationDataMgr.getFullNameList().get(OrganizationDataMgr.getFullNameList().size()-1);
						fullNameStr = fullNameStr + org.getFullName() + "##";
					}else{
						btn_search.setVisibility(View.VISIBLE);
						fullNameStr = OrganizationDataMgr.getFullNameList().get(OrganizationDataMgr.getFullNameList().size()-1);
						fullNameStr = fullNameStr + org.getFullName() + "#";
					}
					// The parent id, title and path are each pushed once here, so the three stacks
					// grow in step for every drill-down.
					OrganizationDataMgr.getParentIdList().add(id);
					adapter.changeDataList(list);
					OrganizationDataMgr.getFullNameList().add(fullNameStr);
					OrganizationDataMgr.setSearchFlag(false);
					isItemSearch = false;
				}else{
					// A leaf pushes only a full-name entry and no title or parent id. isItemSearch
					// records that this unmatched entry is on the stack.
					String fullNameStr = OrganizationDataMgr.getFullNameList().get(OrganizationDataMgr.getFullNameList().size()-1);
					fullNameStr = fullNameStr + org.getFullName() + "#";
					OrganizationDataMgr.getFullNameList().add(fullNameStr);
					BottomNavigationFragmentActivity.self.showContent();
					OrganizationDataMgr.setSearchFlag(true);
					isItemSearch = true;
				}
				
			}
		});
		
		// When the menu is opened again after a leaf tap, the leaf's extra full-name entry is
		// popped. This brings the full-name stack back in line with the other two.
		BottomNavigationFragmentActivity.sm.setOnOpenedListener(new SlidingMenu.OnOpenedListener() {
			@Override
			public void onOpened() {
				if(isItemSearch){
					OrganizationDataMgr.getFullNameList().remove(
							OrganizationDataMgr.getFullNameList().size() - 1);
					isItemSearch = false;
				}
			}
		});
	}

	/**
	 * True only between a leaf tap and the next menu opening, drill-down or search-button tap.
	 */
	private boolean isItemSearch;

	public class OrganizationAdapter extends BaseListAdapter{
		
		public OrganizationAdapter(Context mContext, List<?> obj) {
			super(mContext, obj);
		}

		@Override
		public View getView(int position, View contentView, ViewGroup arg2) {
			Organization org = (Organization) dataList.get(position);
			
			// Inflates a new row on every call instead of reusing contentView. The row's tag
			// carries the Organization that the item click listener reads.
			contentView = LayoutInflater.from(LeftContentView.this.mContext).inflate(
					R.layout.contacts_organization, null);
			TextView tv_org_name = (TextView) contentView.findViewById(R.id.tv_org_name);
			tv_org_name.setText(org.getShortName());
			contentView.setTag(org);
			
			return contentView;
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Pops one entry from each stack and turns the search flag off. The title then shows the
		// new top short name.
		case R.id.btn_goBack:
			OrganizationDataMgr.setSearchFlag(false);
			if(OrganizationDataMgr.getShortNameList().size()>0){
				OrganizationDataMgr.getShortNameList().remove(OrganizationDataMgr.getShortNameList().size()-1);
				tv_title.setText(OrganizationDataMgr.getShortNameList().get(OrganizationDataMgr.getShortNameList().size()-1));
			}
			
			if(OrganizationDataMgr.getFullNameList().size()>0){
				OrganizationDataMgr.getFullNameList().remove(
						OrganizationDataMgr.getFullNameList().size() - 1);
			}
			
			if(OrganizationDataMgr.getParentIdList().size()>0){
				OrganizationDataMgr.getParentIdList().remove(OrganizationDataMgr.getParentIdList().size()-1);
				String parentId = OrganizationDataMgr.getParentIdList().get(OrganizationDataMgr.getParentIdList().size()-1);
				// An empty parent id on top means the root was reached, so the level "2" list is
				// reloaded. Otherwise the children of that parent are loaded, and the first
				// child's org type decides whether the search button is shown.
				if("".equals(parentId)){
					List<Organization> list = dataMgr.getOrganizationList("","2");
					adapter.changeDataList(list);
				}else{
					List<Organization> list = dataMgr.getOrganizationList(parentId,null);
					adapter.changeDataList(list);
					
					String orderType = list.get(0).getOrgType();
					if("1".equals(orderType)){
						btn_search.setVisibility(View.GONE);
					}else{
						btn_search.setVisibility(View.VISIBLE);
					}
				}
				
				// When only the root seed is left, there is nothing further to go back to, so the
				// back button is hidden.
				if(OrganizationDataMgr.getParentIdList().size()==1){
					btn_goBack.setVisibility(View.INVISIBLE);
				}
			}
			
			break;
		// Leaves the stacks untouched. Clearing isItemSearch stops the next menu opening from
		// popping the current drill-down path.
		case R.id.btn_search:
			BottomNavigationFragmentActivity.self.showContent();
			OrganizationDataMgr.setSearchFlag(true);
			isItemSearch = false;
			break;
		default:
			break;
		}
	}

}
