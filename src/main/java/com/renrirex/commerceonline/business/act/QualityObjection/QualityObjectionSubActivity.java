/*
 * Quality-objection sub-item screen. It reads the sub items of the data manager's current quality
 * objection and builds one collapsible card per item inside subiteminfo_layout. Cards behave as an
 * accordion: only the first starts open, and tapping a card's title opens it and closes all the
 * others. The last row of each card links to the package-detail screen for that sub item, or shows
 * a toast when the sub item has no packages.
 */
package com.renrirex.commerceonline.business.act.QualityObjection;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.QualityObjection.QualityObjectionDataMgr;
import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.QualityObjectionPackage;
import com.renrirex.commerceonline.business.entity.QualityObjectionSubItem;
import com.renrirex.commerceonline.core.ComBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QualityObjectionSubActivity extends ComBaseActivity {

	private Button btn_back;
	private Button btn_right;
	protected TextView tv_subId, tv_contractid, tv_operate_date, tv_status,
			tv_alter_type, tv_index;
	protected TextView txt_num, text_name, text_info;
	protected LinearLayout subiteminfo_layout;
	protected LinearLayout subiteminfo_item;
	protected LinearLayout ywsp_subitem;

	/**
	 * Starts empty, so setSubInfo builds nothing if getParentParas has not run.
	 */
	List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();

	/**
	 * Holds each card's content panel in the order cards were added; the accordion uses it.
	 */
	private List<LinearLayout> linearLayoutList = new ArrayList<LinearLayout>();

	public String getWinTitle() {
		return "质量异议子项";
	}

	protected void getParentParas() {
		this.subitems = ((QualityObjectionDataMgr) viewDataMgr)
				.getCurrQualityObjection().getSubItems();
	}

	protected void findViews() {
		subiteminfo_layout = (LinearLayout) findViewById(R.id.subiteminfo_layout);
		btn_back = (Button) this.findViewById(R.id.btn_back);
		btn_right = (Button) this.findViewById(R.id.btn_right);
		// The right-hand header button stays invisible on this screen.
		btn_right.setVisibility(View.INVISIBLE);
		// Cards are built here, so subitems must already be filled when findViews runs; otherwise
		// the screen stays empty.
		setSubInfo();
	}

	protected void setViews() {
		btn_back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				QualityObjectionSubActivity.this.finish();
			}
		});
	}

	protected void getShowData() {
	}

	protected void setViewsShow() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.ywsp_qualityobjection_sub_layout;
	}

	protected void initViewDataMgr() {
		// No handler is passed to the data manager here.
		viewDataMgr = QualityObjectionDataMgr.initDataMgr(this, null);
	}

	protected void saveLog() {
	}

	protected boolean setWindowOrientation() {
		return false;
	}

	protected void setTopInfo() {
	}

	public void setSubInfo() {
		for (int i = 0; i < subitems.size(); i++) {
			BaseSubItem baseSubItem = subitems.get(i);
			// Card numbers are 1-based: the third sub item is shown as 3.
			makeSubitemInfoView(baseSubItem,i+1);
		}
	}

	protected void makeSubitemInfoView(BaseSubItem baseSubItem, final int itemNo) {
		// Each sub item must be a QualityObjectionSubItem for this cast to succeed.
		final QualityObjectionSubItem qualityObjectionSubitem = (QualityObjectionSubItem)baseSubItem;
		String[] subitemInfoTitles = baseSubItem.getSubItemInfoTitles();
		Map<Integer, String> subitemInfoDataMap = baseSubItem
				.getSubItemInfoMap();
		// A sub item with no titles or no data gets no card and no entry in linearLayoutList. If
		// the first item is skipped, no card starts open, because only itemNo 1 is expanded.
		if (subitemInfoTitles == null || subitemInfoTitles.length == 0
				|| subitemInfoDataMap == null
				|| subitemInfoDataMap.size() == 0)
			return;
		subiteminfo_item = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.ywsp_qualityobjection_subiteminfo_item, null);


		LinearLayout title_layout = subiteminfo_item.findViewById(R.id.title_layout);

		LinearLayout ll_content = subiteminfo_item.findViewById(R.id.ll_content);
		linearLayoutList.add(ll_content);

		TextView tv_1 = subiteminfo_item.findViewById(R.id.tv_1);
		TextView tv_6 = subiteminfo_item.findViewById(R.id.tv_6);
		TextView tv_index = subiteminfo_item.findViewById(R.id.tv_index);
		tv_index.setText(itemNo + "");

		tv_1.setText(qualityObjectionSubitem.getDissent_subid());
		tv_6.setText(qualityObjectionSubitem.getDissent_substatus());

		if(itemNo - 1 == 0){
			ll_content.setVisibility(View.VISIBLE);
		}else{
			ll_content.setVisibility(View.GONE);
		}

		title_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// All panels are hidden, then the tapped one is shown. With three cards, tapping
				// the second leaves only index 1 visible. Tapping an open card keeps it open.
				int index = linearLayoutList.indexOf(ll_content);
				for (int i = 0; i < linearLayoutList.size(); i++) {
					linearLayoutList.get(i).setVisibility(View.GONE);
					if (i == index) {
						linearLayoutList.get(i).setVisibility(View.VISIBLE);
					}
				}
			}
		});
		// Map keys are read as 0 to size-1, and subitemInfoTitles must have at least as many
		// entries as the map.
		for (int i = 0; i < subitemInfoDataMap.size(); i++) {
			ywsp_subitem = (LinearLayout) LayoutInflater.from(this).inflate(
					R.layout.ywsp_subitem, null);
			text_name = (TextView) ywsp_subitem.findViewById(R.id.text_name);
			text_info = (TextView) ywsp_subitem.findViewById(R.id.text_info);
			text_name.setText(subitemInfoTitles[i]);
			text_info.setText(subitemInfoDataMap.get(i));
			// In the last row the value is replaced by a blank and a 32 by 32 arrow icon, and the
			// whole row becomes clickable.
			if (i == subitemInfoDataMap.size() - 1) {
				text_info.setText(" ");
				Drawable jt_img = getResources().getDrawable(R.drawable.arrow_right);
				jt_img.setBounds(0, 0, 32, 32);
				text_info.setCompoundDrawables(null, null, jt_img, null); // 设置右图标
				ywsp_subitem.setPadding(0, 5, 0, 5);
				ywsp_subitem.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						List<QualityObjectionPackage> packItems = qualityObjectionSubitem.getPack();
						// The 1-based itemNo is sent as "position". An empty or null package list
						// shows a short toast instead of opening the screen.
						if(packItems!=null&&packItems.size()>0){
							Intent intent = new Intent(QualityObjectionSubActivity.this,QualityObjectionSubOtherActivity.class);
							intent.putExtra("position", itemNo);
							startActivity(intent);
						}else{
							Toast.makeText(QualityObjectionSubActivity.this, "暂无捆包详情", Toast.LENGTH_SHORT).show();
						}
					}
				});
			}
			ll_content.addView(ywsp_subitem);

		}
		// The card is attached only after all its rows have been added.
		subiteminfo_layout.addView(subiteminfo_item);
	}
	/**
	 * Finishes the screen, just like the back button's listener.
	 */
	public void goBack(View v) {
		finish();
	}

}
