/*
 * Read-only screen that shows the sub-items of the deposit release currently held by
 * ReleaseDepositDataMgr. getParentParas copies that release's JSON into zixiang. findViews then
 * calls setSubInfo, which parses the "zixiang" array into ReleaseDepositSubItem objects and
 * inflates one collapsible block per item into subiteminfo_layout. Each block's content panel is
 * kept in linearLayoutList, and tapping a block's title shows only that panel, giving accordion
 * behaviour with the first block open. setSubInfo relies on getParentParas having set zixiang
 * before findViews runs.
 */
package com.renrirex.commerceonline.business.act.ReleaseDeposit;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.DecimalFormatUtil;
import com.renrirex.commerceonline.business.dataMgr.ReleaseDeposit.ReleaseDepositDataMgr;
import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.ReleaseDepositSubItem;
import com.renrirex.commerceonline.core.ComBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReleaseDepositSubActivity extends
		ComBaseActivity {
	private Button btn_back, btn_right;
	/**
	 * This holds the parsed "zixiang" array from the last setSubInfo call.
	 */
	private JSONArray arr;
	protected LinearLayout subiteminfo_layout, subiteminfo_item, ywsp_subitem;
	protected TextView text_name, text_info, tv_index, tv_alter_type,
			tv_subId, tv_contractid, txt_num, tv_status, tv_operate_date;
	List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();
	/**
	 * This holds the parsed sub-items in JSON array order, and each one becomes one block on
	 * screen.
	 */
	List<ReleaseDepositSubItem> DjxqZx = new ArrayList<ReleaseDepositSubItem>();
	/**
	 * This holds the content panels in creation order. Title clicks use it to collapse every other
	 * block.
	 */
	private List<LinearLayout> linearLayoutList = new ArrayList<LinearLayout>();
	/**
	 * This holds the JSON text of the current release. It starts empty and is filled by
	 * getParentParas.
	 */
	private String zixiang = "";

	@Override
	public String getWinTitle() {
		return "定金释放子项";
	}

	@Override
	protected void getParentParas() {
		// This reads from the data manager, so initViewDataMgr must have run before it.
		zixiang = ((ReleaseDepositDataMgr) viewDataMgr).getCurrReleaseDeposit().getSelfJson();
	}

	@Override
	protected void findViews() {
		subiteminfo_layout = (LinearLayout) findViewById(R.id.subiteminfo_layout);
		btn_back = (Button) findViewById(R.id.btn_back);
		// 取消标题栏右侧按钮
		btn_right = (Button) findViewById(R.id.btn_right);
		// INVISIBLE hides the button but keeps its space in the title bar, unlike GONE.
		btn_right.setVisibility(View.INVISIBLE);
		setSubInfo();
	}

	@Override
	protected void setViews() {
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	@Override
	protected void getShowData() {
	}

	@Override
	protected void setViewsShow() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.ywsp_releasedeposit_sub_layout;
	}

	@Override
	protected void initViewDataMgr() {
		// The data manager is set up with a null handler, and this screen only reads the current
		// release from it.
		viewDataMgr = ReleaseDepositDataMgr.initDataMgr(this, null);
	}

	protected void setTopInfo() {
	}

	/**
	 * 设置子项信息
	 */
	public void setSubInfo() {
		// A JSON error, such as a missing key, stops the parse at that element. Items parsed
		// before it are kept and still shown, because the display loop runs after the catch.
		try {
			JSONObject jsonObj = new JSONObject(zixiang);
			arr = jsonObj.getJSONArray("zixiang");
			for (int k = 0; k < arr.length(); k++) {
				// Each array element is read as a string and then parsed again into its own
				// object.
				String zz = arr.getString(k);
				JSONObject json = new JSONObject(zz);
				String earnest_ratio = json.getString("earnest_ratio");// 定金比例
				String release_atpresent = json.getString("release_atpresent");// 本次释放定金
				String no_bill_qty = json.getString("no_bill_qty");// 待开票量
				String free_amount = json.getString("free_amount");// 可用释放定金
				String no_bill_amount = json.getString("no_bill_amount");// 可执行报价额
				String actual_ratio = json.getString("actual_ratio");// 实际定金比例
				String lock_amount = json.getString("lock_amount");// 锁定定金
				String contract_id = json.getString("contract_id");// 合同编号
				ReleaseDepositSubItem zx = new ReleaseDepositSubItem();
				zx.setActual_ratio(actual_ratio);
				zx.setContract_id(contract_id);
				zx.setEarnest_ratio(earnest_ratio);
				zx.setFree_amount(free_amount);
				zx.setLock_amount(lock_amount);
				zx.setNo_bill_amount(no_bill_amount);
				zx.setNo_bill_qty(no_bill_qty);
				// Because k always equals the current list size here, add(k, zx) simply appends.
				DjxqZx.add(k, zx);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		for (int i = 0; i < DjxqZx.size(); i++) {
			ReleaseDepositSubItem baseSubItem = DjxqZx.get(i);
			// Item numbers start at 1, and makeSubitemInfoView opens the block numbered 1.
			makeSubitemInfoView(baseSubItem, i + 1);
		}
	}

	public TableRow createTr(BaseSubItem subItem) {
		// 从布局文件中获取条目view
		ReleaseDepositSubItem item = (ReleaseDepositSubItem) subItem;
		TableRow tr = (TableRow) LayoutInflater.from(this).inflate(
				R.layout.ywsp_releasedeposit_item_subitem, null);
		TextView view = (TextView) tr.findViewById(R.id.tv_alter_subid);
		TextView view1 = (TextView) tr.findViewById(R.id.tv_contract_id);
		TextView view2 = (TextView) tr.findViewById(R.id.tv_before_value);
		TextView view3 = (TextView) tr.findViewById(R.id.tv_after_value);
		return tr;
	}

	/*
	 * 设置子项信息视图 @param baseSubItem @param itemNo
	 */
	protected void makeSubitemInfoView(BaseSubItem baseSubItem,
			final int itemNo) {
		ReleaseDepositSubItem ReleaseDepositSubitem = (ReleaseDepositSubItem) baseSubItem;
		String[] subitemInfoTitles = baseSubItem.getSubItemInfoTitles();
		// 子项
		Map<Integer, String> subitemInfoDataMap = baseSubItem
				.getSubItemInfoMap();
		// Such an item gets no block and no panel in linearLayoutList, so the list can hold fewer
		// panels than there are items.
		if (null == subitemInfoTitles || 0 == subitemInfoTitles.length
				|| subitemInfoDataMap == null
				|| 0 == subitemInfoDataMap.size()) {
			return;
		}
		subiteminfo_item = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.ywsp_releasedeposit_subiteminfo_item, null);
		LinearLayout title_layout = (LinearLayout) subiteminfo_item
				.findViewById(R.id.title_layout);
		final LinearLayout ll_content = (LinearLayout) subiteminfo_item
				.findViewById(R.id.ll_content);
		// The panel is registered before the listener below is set, so indexOf can find it on
		// click.
		linearLayoutList.add(ll_content);
		TextView tv_1 = (TextView) subiteminfo_item.findViewById(R.id.tv_1);
		TextView tv_3 = (TextView) subiteminfo_item.findViewById(R.id.tv_3);
		TextView tv_index = (TextView) subiteminfo_item.findViewById(R.id.tv_index);
		tv_index.setText(itemNo + "");
		tv_1.setText(ReleaseDepositSubitem.getContract_id());
		// The no-bill quantity is passed through DecimalFormatUtil before it is shown.
		tv_3.setText(DecimalFormatUtil
				.getDecimalFormatValue_Dun_Three(ReleaseDepositSubitem
						.getNo_bill_qty()));

		// Only item 1 starts expanded and later blocks start collapsed. If item 1 was skipped,
		// every block starts collapsed.
		if (itemNo - 1 == 0) {
			ll_content.setVisibility(View.VISIBLE);
		} else {
			ll_content.setVisibility(View.GONE);
		}

		title_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Every panel is hidden and then the tapped one is shown, so tapping an already
				// open title keeps it open.
				int index = linearLayoutList.indexOf(ll_content);
				for (int i = 0; i < linearLayoutList.size(); i++) {
					linearLayoutList.get(i).setVisibility(View.GONE);
					if (i == index) {
						linearLayoutList.get(i).setVisibility(View.VISIBLE);
					}
				}
			}
		});

		// Each row pairs titles[j] with the map entry under key j, for j from 0 to the map size
		// minus 1. The map keys and the titles array are therefore expected to line up by index.
		for (int j = 0; j < subitemInfoDataMap.size(); j++) {
			ywsp_subitem = (LinearLayout) LayoutInflater.from(this).inflate(
					R.layout.ywsp_subitem, null);
			text_name = (TextView) ywsp_subitem.findViewById(R.id.text_name);
			text_info = (TextView) ywsp_subitem.findViewById(R.id.text_info);

			text_name.setText(subitemInfoTitles[j]);
			text_info.setText(subitemInfoDataMap.get(j));
			
			ll_content.addView(ywsp_subitem);
		}
		// The block is added only after all its rows are filled, and blocks appear in item order.
		subiteminfo_layout.addView(subiteminfo_item);
	}

	/**
	 * This has the same effect as the back button listener. It takes a View so that it can act as
	 * a click handler.
	 */
	public void goBack(View v) {
		finish();
	}

	@Override
	protected void saveLog() {
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
}
