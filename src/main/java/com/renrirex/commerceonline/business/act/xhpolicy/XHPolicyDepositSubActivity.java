/*
 * Shows the subitems of one spot purchase deposit application as a list of collapsible panels.
 * getParentParas copies the current application's JSON from the shared XHPolicyDepositDataMgr into
 * zixiang. findViews then calls setSubInfo, which parses the "zixiang" array into
 * XHPolicyDepositSubItem objects and builds one panel per item through makeSubitemInfoView. The
 * panels act as an accordion: linearLayoutList holds each panel's content area in display order,
 * and tapping a title leaves only that panel open. The back button finishes the screen, and the
 * right button is hidden.
 */
package com.renrirex.commerceonline.business.act.xhpolicy;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.xhpolicy.XHPolicyDepositDataMgr;
import com.renrirex.commerceonline.business.entity.XHPolicyDeposit;
import com.renrirex.commerceonline.business.entity.XHPolicyDepositSubItem;
import com.renrirex.commerceonline.core.ComBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *    现货采购业务子项详情
 */
public class XHPolicyDepositSubActivity extends ComBaseActivity
{
	protected LinearLayout subiteminfo_layout;
	private Button btn_back, btn_right;
	XHPolicyDeposit r;


	/**
	 * Parsed subitems in JSON array order; setSubInfo fills it and then reads it back to build the
	 * panels.
	 */
	List<XHPolicyDepositSubItem> DjxqZx = new ArrayList<XHPolicyDepositSubItem>();

	private JSONArray arr;
	/**
	 * Content areas of the panels that were built, in display order; each title click handler
	 * finds its own area here to decide which one stays visible.
	 */
	private List<LinearLayout> linearLayoutList = new ArrayList<LinearLayout>();

	@Override
	public String getWinTitle()
	{
		return "现货采购申请子项";
	}

	private String zixiang = "";

	@Override
	protected void getParentParas()
	{
		// Serialized JSON of the application currently selected in the data manager; setSubInfo
		// parses this string, so it has to be filled before findViews runs.
		zixiang = ((XHPolicyDepositDataMgr) viewDataMgr).getCurrReleaseDeposit().getSelfJson();
	}

	@Override
	protected void findViews()
	{
		subiteminfo_layout = (LinearLayout) findViewById(R.id.subiteminfo_layout);

		btn_back = (Button) findViewById(R.id.btn_back);
		btn_right = (Button) findViewById(R.id.btn_right);
		btn_right.setVisibility(View.INVISIBLE);
		// Panels are built here, after subiteminfo_layout has been found, because
		// makeSubitemInfoView adds each panel to that layout.
		setSubInfo();
	}

	@Override
	protected void setViews()
	{
		btn_back.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
	}

	@Override
	protected void getShowData()
	{

	}

	@Override
	protected void setViewsShow()
	{
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.ywsp_disshopsigndeposit_subs_layout;
	}

	@Override
	protected boolean setWindowOrientation()
	{
		return false;
	}

	@Override
	protected void initViewDataMgr()
	{
		// The activity's data manager; getParentParas casts it back to XHPolicyDepositDataMgr to
		// read the current application.
		viewDataMgr = XHPolicyDepositDataMgr.initDataMgr(this, null);
	}

	@Override
	protected void saveLog()
	{

	}

	protected void setTopInfo()
	{
	}

	/**
	 * 设置子项信息
	 */
	public void setSubInfo()
	{
		try
		{
			JSONObject parObj;
			JSONArray arr;
			// A missing key makes getString throw JSONException, which ends the loop: items parsed
			// before it stay in DjxqZx and are still shown, and later ones are dropped. For
			// example, if the third element lacks "spec", only two panels appear.
			try
			{
				parObj = new JSONObject(zixiang);
				arr = parObj.getJSONArray("zixiang");
				this.arr = arr;
				for (int i = 0; i < arr.length(); i++)
				{
					// Each array element is read as a string and parsed again, so it becomes a
					// JSONObject whether it was stored as an object or as an encoded string.
					String zz = arr.getString(i);
					JSONObject json = new JSONObject(zz);
					XHPolicyDepositSubItem Zx = new XHPolicyDepositSubItem();
					Zx.setModi_person_name(json.getString("modi_person_name"));
					Zx.setApply_substatus(json.getString("apply_substatus"));
					Zx.setPacking_type_id(json.getString("packing_type_id"));
					Zx.setRain_coat_flag(json.getString("rain_coat_flag"));
					Zx.setModi_person(json.getString("modi_person"));
					Zx.setBusiness_type(json.getString("business_type"));
					Zx.setSpec(json.getString("spec"));
					Zx.setSeg_no(json.getString("seg_no"));
					Zx.setSurface_grade_name(json.getString("surface_grade_name"));
					Zx.setApply_subid(json.getString("apply_subid"));
					Zx.setPacking_type_desc(json.getString("packing_type_desc"));
					Zx.setProduct_type_desc(json.getString("product_type_desc"));
					Zx.setModi_date(json.getString("modi_date"));
					Zx.setRain_coat_flag_name(json.getString("rain_coat_flag_name"));
					Zx.setSurface_grade(json.getString("surface_grade"));
					Zx.setEach_quantity_standard(json.getString("each_quantity_standard"));
					Zx.setProduct_type_id(json.getString("product_type_id"));
					Zx.setApply_id(json.getString("apply_id"));
					Zx.setWeight_qty(json.getString("weight_qty"));
					Zx.setApply_substatus_name(json.getString("apply_substatus_name"));
					Zx.setShopsign(json.getString("shopsign"));
					// Inserting at index i works as an append, because the list starts empty and
					// grows by one on each pass.
					DjxqZx.add(i, Zx);
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		// Numbering is 1-based: the first parsed item is shown as "1" and is the one whose panel
		// starts expanded.
		for (int i = 0; i < DjxqZx.size(); i++)
		{
			XHPolicyDepositSubItem baseSubItem = DjxqZx.get(i);
			makeSubitemInfoView(baseSubItem, i + 1);
		}

	}

	public TableRow createTr(XHPolicyDepositSubItem subItem)
	{
		// 拿到含有TableRow的模板xml
		TableRow tr = (TableRow) LayoutInflater.from(this).inflate(R.layout.ywsp_releasedeposit_item_subitem, null);

		TextView tvAlterSubid = (TextView) tr.findViewById(R.id.tv_alter_subid);

		TextView tvContractId = (TextView) tr.findViewById(R.id.tv_contract_id);

		TextView tvBeforeValue = (TextView) tr.findViewById(R.id.tv_before_value);

		TextView tvAfterValue = (TextView) tr.findViewById(R.id.tv_after_value);

		return tr;
	}

	protected LinearLayout subiteminfo_item;

	protected LinearLayout ywsp_subitem;

	protected TextView tv_alter_type;
	protected TextView tv_contractid;
	protected TextView tv_operate_date;
	protected TextView tv_subId;
	protected TextView tv_status;
	protected TextView tv_index;
	protected TextView text_name, text_info;
	protected TextView txt_num;

	/**
	 * 生成单个子项的界面
	 * 
	 * @param baseSubItem
	 *            子项
	 * @param itemNo
	 *            子项序号：1,2,3,4,5...
	 */
	protected void makeSubitemInfoView(XHPolicyDepositSubItem baseSubItem, final int itemNo)
	{
		String[] subitemInfoTitles = baseSubItem.getSubItemInfoTitles();
		final Map<Integer, String> subitemInfoDataMap = baseSubItem.getSubItemInfoMap();

		// An item with no titles or no data gets no panel and is not added to linearLayoutList,
		// but later items keep their numbers, so the shown numbers can skip.
		if (subitemInfoTitles == null || subitemInfoTitles.length == 0)// 没有子项信息，就没有显示子项的必要
		{
			return;
		}
		if (subitemInfoDataMap == null || subitemInfoDataMap.size() == 0)// 没有子项信息数据
		{// ，就不显示子项信息
			return;
		}
		subiteminfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ywsp_releasedeposit_subiteminfo_item,
				null);
		LinearLayout subiteminfo_item_title = (LinearLayout) subiteminfo_item.findViewById(R.id.title_layout);
		LinearLayout ll_content = (LinearLayout) subiteminfo_item.findViewById(R.id.ll_content);
		linearLayoutList.add(ll_content);
		TextView tv_1 = (TextView) subiteminfo_item.findViewById(R.id.tv_1);
		TextView tv_3 = (TextView) subiteminfo_item.findViewById(R.id.tv_3);
		TextView tv_index = (TextView) subiteminfo_item.findViewById(R.id.tv_index);
		tv_index.setText(itemNo + "");

		tv_1.setText("子项号  " + baseSubItem.getApply_subid());

		tv_3.setVisibility(View.GONE);
		// Only item number 1 starts expanded; every later panel starts collapsed.
		if (itemNo - 1 == 0)
		{
			ll_content.setVisibility(View.VISIBLE);
		} else
		{
			ll_content.setVisibility(View.GONE);
		}

		subiteminfo_item_title.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// A title tap hides every content area and then shows the one for this panel, so
				// exactly one is open afterwards; tapping a panel that is already open keeps it
				// open.
				int index = linearLayoutList.indexOf(ll_content);
				for (int i = 0; i < linearLayoutList.size(); i++)
				{
					linearLayoutList.get(i).setVisibility(View.GONE);
					if (i == index)
					{
						linearLayoutList.get(i).setVisibility(View.VISIBLE);
					}
				}
			}
		});

		// Each row pairs titles[i] with the map value for key i, so the map is expected to use
		// keys 0 to size-1 and the titles array to be at least as long as the map.
		for (int i = 0; i < subitemInfoDataMap.size(); i++)
		{

			ywsp_subitem = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ywsp_subitem, null);
			text_name = (TextView) ywsp_subitem.findViewById(R.id.text_name);
			text_info = (TextView) ywsp_subitem.findViewById(R.id.text_info);
			text_name.setText(subitemInfoTitles[i]);
			text_info.setText(subitemInfoDataMap.get(i));
			ll_content.addView(ywsp_subitem);

		}
		subiteminfo_layout.addView(subiteminfo_item);
	}

	/** 返回按钮 */
	public void goBack(View v)
	{
		finish();
	}
}
