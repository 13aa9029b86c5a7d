/*
 * Shows the sub-items of the payment that PaymentDataMgr holds as current, one collapsible card
 * each. getParentParas copies those sub-items into subitems. findViews then calls setSubInfo,
 * which inflates a card per sub-item into subiteminfo_layout. So subitems must be loaded before
 * findViews; with the initial empty list no cards appear. Each card's content panel is kept in
 * linearLayoutList, which lets a tap on any title open that card and close the others.
 */
package com.renrirex.commerceonline.business.act.Payment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.DecimalFormatUtil;
import com.renrirex.commerceonline.business.dataMgr.Payment.PaymentDataMgr;
import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.PaymentSubItem;
import com.renrirex.commerceonline.core.ComBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 
 * ClassName:PaymentSubActivity
 */
public class PaymentSubActivity extends ComBaseActivity {

	private Button btn_back;
	private Button btn_right;
	protected LinearLayout subiteminfo_layout;
	protected LinearLayout subiteminfo_item;
	protected LinearLayout ywsp_subitem;
	protected TextView tv_index, tv_alter_type, tv_subId, tv_contractid, txt_num, text_name, text_info, tv_status,
			tv_operate_date;
	/**
	 * Starts empty, so setSubInfo draws nothing unless getParentParas has replaced it.
	 */
	List<BaseSubItem> subitems = new ArrayList<BaseSubItem>();
	/**
	 * Holds the content panels of drawn cards only, in the order they were added, so list position
	 * matches on-screen order.
	 */
	private List<LinearLayout> linearLayoutList = new ArrayList<LinearLayout>();

	@Override
	public String getWinTitle() {
		return "付款子项";
	}

	@Override
	protected void getParentParas() {
		subitems = ((PaymentDataMgr) viewDataMgr).getCurrPayment().getSubItems();

	}

	@Override
	protected void findViews() {
		subiteminfo_layout = (LinearLayout) findViewById(R.id.subiteminfo_layout);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_right = (Button) findViewById(R.id.btn_right);
		// INVISIBLE keeps the button's space in the title bar, unlike GONE.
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
		return R.layout.ywsp_payment_sub_layout;
	}

	@Override
	protected void initViewDataMgr() {
		// A null handler means this manager has nothing to post results to.
		this.viewDataMgr = PaymentDataMgr.initDataMgr(this, null);

	}

	protected void setTopInfo() {

	}

	/**
	 * 
	 * 为每个子项创建信息视图
	 * 
	 */
	public void setSubInfo() {
		for (int i = 0; i < subitems.size(); i++) {
			BaseSubItem subItem = subitems.get(i);

			// Display numbers start at 1.
			makeSubitemInfoView(subItem, i + 1);

		}

	}

	public TableRow createTr(BaseSubItem subItem) {
		PaymentSubItem paymentSubItem = (PaymentSubItem) subItem;
		TableRow tr = (TableRow) LayoutInflater.from(this).inflate(R.layout.ywsp_payment_item_subitem, null);
		TextView subid = (TextView) tr.findViewById(R.id.tv_alter_subid);
		TextView tv_before_contractid = (TextView) tr.findViewById(R.id.tv_contract_id);
		TextView before_value = (TextView) tr.findViewById(R.id.tv_before_value);
		TextView after_value = (TextView) tr.findViewById(R.id.tv_after_value);
		return tr;
	}

	protected void makeSubitemInfoView(BaseSubItem baseSubItem, final int itemNo) {
		// Every sub-item must be a PaymentSubItem; any other type throws ClassCastException here.
		PaymentSubItem PaymentSubitem = (PaymentSubItem) baseSubItem;

		String[] subitemInfoTitles = baseSubItem.getSubItemInfoTitles();

		Map<Integer, String> subitemInfoDataMap = baseSubItem.getSubItemInfoMap();

		// A skipped item gets no card and no panel entry, but itemNo still counts it. If the
		// second of three is skipped, the cards read 1 and 3. If the first is skipped, no card
		// starts expanded.
		if (subitemInfoTitles == null || subitemInfoTitles.length == 0 || subitemInfoDataMap == null
				|| subitemInfoDataMap.size() == 0)
			return;

		subiteminfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ywsp_payment_subiteminfo_item,
				null);

		LinearLayout title_layout = (LinearLayout) subiteminfo_item.findViewById(R.id.title_layout);
		final LinearLayout ll_content = (LinearLayout) subiteminfo_item.findViewById(R.id.ll_content);
		linearLayoutList.add(ll_content);

		TextView tv_1 = (TextView) subiteminfo_item.findViewById(R.id.tv_1);
		TextView tv_2 = (TextView) subiteminfo_item.findViewById(R.id.tv_2);
		TextView tv_3 = (TextView) subiteminfo_item.findViewById(R.id.tv_3);
		TextView tv_4 = (TextView) subiteminfo_item.findViewById(R.id.tv_4);
		TextView tv_index = (TextView) subiteminfo_item.findViewById(R.id.tv_index);

		tv_index.setText("" + itemNo);
		tv_1.setText(PaymentSubitem.getSubId());
		tv_2.setText(PaymentSubitem.getPAY_OBJECT_ID());
		tv_3.setText(PaymentSubitem.getMoney_type());
		// An empty amount is shown as is. Otherwise it is formatted by DecimalFormatUtil, with the
		// currency name appended when one is present.
		if (PaymentSubitem.getApply_amount().equals("")) {
			tv_4.setText(PaymentSubitem.getApply_amount());
		} else {
			if (!TextUtils.isEmpty(PaymentSubitem.getCurrency_name())) {
				tv_4.setText(DecimalFormatUtil.getDecimalFormatNum(PaymentSubitem.getApply_amount()) + PaymentSubitem.getCurrency_name());

			} else {
				tv_4.setText(DecimalFormatUtil.getDecimalFormatNum(PaymentSubitem.getApply_amount()));

			}
		}
		// only the first item starts expanded
		if (itemNo - 1 == 0) {
			ll_content.setVisibility(View.VISIBLE);
		} else {
			ll_content.setVisibility(View.GONE);
		}

		// tapping a title expands its item and collapses all others
		title_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				// ArrayList.indexOf uses equals, which LinearLayout leaves as identity, so this
				// finds the panel captured for this card.
				int index = linearLayoutList.indexOf(ll_content);

				// Every panel is hidden and then the matching one is shown again, so tapping an
				// open card leaves it open.
				for (int i = 0; i < linearLayoutList.size(); i++) {
					linearLayoutList.get(i).setVisibility(View.GONE);
					if (i == index) {
						linearLayoutList.get(i).setVisibility(View.VISIBLE);
					}
				}
			}
		});

		// Cards are appended in loop order beneath any already added.
		this.subiteminfo_layout.addView(subiteminfo_item);
	}

	public void goBack(View v) {
		// Finishes the screen, the same as btn_back does.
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
