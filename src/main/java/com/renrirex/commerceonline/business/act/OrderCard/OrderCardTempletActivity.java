/*
 * Lets the user pick a contract-term template for the current order card and bind it. setViewsShow
 * fetches the user's templates and selects the first by default. If there are none, a dialog
 * offers to go on to the sub-item list without one. If the fetch fails, an error dialog closes the
 * screen. The chosen template is drawn as one collapsible section per heading in templetTypeArray,
 * and only one section is open at a time. initViewDataMgr must load those headings before any
 * template is drawn. Binding copies the template's contract term id onto the manager's current
 * order card and then opens OrderCardSubInfoAct.
 */
package com.renrirex.commerceonline.business.act.OrderCard;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.OrderCard.OrderCardDataMgr;
import com.renrirex.commerceonline.business.entity.OrderCardTemplet;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.DialogUtils;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.widget.AlertDialogFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 绑定期货订货卡模板类
 */
public class OrderCardTempletActivity extends BaseNaviBarActivity implements
		View.OnClickListener {

	/**
	 * Holds the section headings. Each index also picks the map and title pair used in
	 * makeTempletInfoView.
	 */
	private String[] templetTypeArray;
	private Button btn_nextstep;
	private Button btn_rebind;
	protected LinearLayout ll_templet_item;
	protected LinearLayout ywsp_subitem;
	private TextView text_name;
	private TextView text_info;
	/**
	 * The template now shown. bindTermDot reads it, so it must be set by setTempletInfo before
	 * binding.
	 */
	private OrderCardTemplet orderCardTemplet;
	protected LinearLayout ll_templet_select;
	protected LinearLayout ll_templet_container;
	private ImageView iv_templet_select;
	private TextView tv_templet_select;
	private List<OrderCardTemplet> templetList;
	private PopupWindow popupWindow;
	/**
	 * Holds the content panels of the drawn sections, in order, so the click handler can work them
	 * as an accordion. Each rebuild clears it.
	 */
	private List<LinearLayout> linearLayoutList = new ArrayList<LinearLayout>();

	@Override
	public String getWinTitle() {
		return "选择订货模板";
	}

	@Override
	protected void getParentParas() {

	}

	@Override
	protected void findViews() {

		ll_templet_container = (LinearLayout) this
				.findViewById(R.id.ll_templet_container);

		ll_templet_select = (LinearLayout) this
				.findViewById(R.id.ll_templet_select);
		iv_templet_select = (ImageView) this
				.findViewById(R.id.iv_templet_select);
		tv_templet_select = (TextView) this
				.findViewById(R.id.tv_templet_select);

		btn_nextstep = (Button) this.findViewById(R.id.btn_nextstep);
		btn_rebind = (Button)this.findViewById(R.id.rebind);
		// Replaces the button's layout params so it is centred horizontally with a 20-pixel bottom
		// margin. These rules take effect only if the button's parent is a RelativeLayout.
		RelativeLayout.LayoutParams	layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParams.bottomMargin = 20;
		btn_nextstep.setLayoutParams(layoutParams);
		btn_nextstep.setText("绑定模板");
	}

	@Override
	protected void setViews() {
		// Only the bind button is offered here, so the rebind button is hidden.
		btn_rebind.setVisibility(View.GONE);
		btn_nextstep.setOnClickListener(this);
		ll_templet_select.setOnClickListener(this);
	}

	@Override
	protected void getShowData() {
	}

	//默认设置第一个模板数据
	@Override
	protected void setViewsShow() {
		showProgressDlg("加载中...");
		OrderCardDataMgr.getInstance().getTermDotInfo(new NetCallBack() {

			@SuppressLint("NewApi")
			@Override
			public void onSucess(Object obj) {
				templetList = (List<OrderCardTemplet>) obj;

				if (templetList != null && templetList.size() > 0) {
					// The label is the term id alone, or the id with the dot name in brackets. For
					// example, id T1 and dot name A give "T1(A)".
					if (TextUtils.isEmpty(templetList.get(0)
							.getCust_dot_name())) {
						tv_templet_select.setText(templetList.get(0)
								.getContract_term_id());
					} else {
						tv_templet_select.setText(templetList.get(0)
								.getContract_term_id()
								+ "("
								+ templetList.get(0).getCust_dot_name() + ")");
					}
					// Draws the sections of the first template, which is the default choice.
					setTempletInfo(0);
				} else {
					AlertDialogFragment alertDialogFragment = new AlertDialogFragment(
							OrderCardTempletActivity.this);
					alertDialogFragment.setMessage("没有模板信息,是否继续?");
					// 显示标题
					alertDialogFragment.setTitleStyle("提示", ConstantData.APP_TYPE==0?0:2);
					// 显示按钮信息
					alertDialogFragment.setPositiveButton("继续",
							new AlertDialogFragment.AlertDialogListener() {

								@Override
								public void onClick() {
									// Continuing this way opens the sub-item list without setting
									// any contract term id on the order card.
									Intent intent = new Intent(OrderCardTempletActivity.this,OrderCardSubInfoAct.class);
									startActivity(intent);
									finish();
								}
							});
					alertDialogFragment.setNegativeButton("否", new AlertDialogFragment.AlertDialogListener(){

						@Override
						public void onClick() {
							finish();
						}
						
					});
					alertDialogFragment.show(getFragmentManager(), "");
				}
				// Runs in both branches, so the progress dialog also closes while the "no
				// template" dialog is showing.
				closeProgressDlg();
			}

			@SuppressLint("NewApi")
			@Override
			public void onFail(AppErr err) {
				AlertDialogFragment alertDialogFragment = new AlertDialogFragment(
						OrderCardTempletActivity.this);
				alertDialogFragment.setMessage(err.getErrMsg());
				alertDialogFragment.setSingleButton("确定",
						new AlertDialogFragment.AlertDialogListener() {
							@Override
							public void onClick() {
								finish();
							}
						});
				alertDialogFragment.show(getFragmentManager(), "");
				closeProgressDlg();
			}
		}, Utils.getUserId(context));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.ywsp_ordercard_templet;
	}

	@Override
	protected void initViewDataMgr() {
		viewDataMgr = OrderCardDataMgr.getInstance();
		// Relies on viewDataMgr being the OrderCardDataMgr assigned just above.
		templetTypeArray = ((OrderCardDataMgr) viewDataMgr)
				.getTempletTypeArray();
	}

	protected void setTopInfo() {
		
	}

	// 设置模板信息
	public void setTempletInfo(int templetNo) {
		// templetNo indexes templetList. Removing the old views and clearing the panel list
		// together keeps each panel index equal to its section index.
		orderCardTemplet = templetList.get(templetNo);
		ll_templet_container.removeAllViews();
		linearLayoutList.clear();
		// Draws one section per heading. makeTempletInfoView fills content for indexes 0 to 3.
		for (int i = 0; i < templetTypeArray.length; i++) {
			makeTempletInfoView(i);
		}
	}

	protected void makeTempletInfoView(final int itemNo) {
		Map<Integer, String> map = null;
		String[] map_Item_name = null;
		// The section index chooses which template map and which parallel title array fill the
		// rows.
		switch (itemNo) {
		case 0:
			map = orderCardTemplet.getContractItemMap();
			map_Item_name = orderCardTemplet.getContractItemTitles();
			break;
		case 1:
			map = orderCardTemplet.getDeliveryAndRiskMap();
			map_Item_name = orderCardTemplet.getDeliveryAndRiskTitles();
			break;
		case 2:
			map = orderCardTemplet.getTransAndStoreMap();
			map_Item_name = orderCardTemplet.getTransAndStoreTitles();
			break;
		case 3:
			map = orderCardTemplet.getPayAndResponsibilityMap();
			map_Item_name = orderCardTemplet.getPayAndResponsibilityTitles();
			break;
		default:
			break;
		}
		ll_templet_item = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.ywsp_ordercard_templet_item, null);
		LinearLayout title_layout = (LinearLayout) ll_templet_item
				.findViewById(R.id.title_layout);
		final LinearLayout ll_content = (LinearLayout) ll_templet_item
				.findViewById(R.id.ll_content);
		linearLayoutList.add(ll_content);
		TextView tv_templet_item_name = (TextView) ll_templet_item
				.findViewById(R.id.tv_templet_item_name);
		tv_templet_item_name.setText(templetTypeArray[itemNo]);

		// Only the first section starts expanded.
		if (itemNo == 0) {
			ll_content.setVisibility(View.VISIBLE);
		} else {
			ll_content.setVisibility(View.GONE);
		}

		title_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Hides every panel and then shows the tapped one. Tapping a section that is
				// already open leaves it open.
				for (int i = 0; i < linearLayoutList.size(); i++) {
					linearLayoutList.get(i).setVisibility(View.GONE);
					if (i == itemNo) {
						linearLayoutList.get(i).setVisibility(View.VISIBLE);
					}
				}
			}
		});

		// Rows are read with map.get(i), so the map's keys must run from 0 to size-1. A missing
		// key shows null text. The title array must have at least map.size() entries, or indexing
		// it throws.
		for (int i = 0; i < map.size(); i++) {
			ywsp_subitem = (LinearLayout) LayoutInflater.from(this).inflate(
					R.layout.businessinfo_item, null);
			// Only the first row of a section keeps its own title header.
			if (i != 0) {
				LinearLayout subItemTitlelayout = (LinearLayout) ywsp_subitem
						.findViewById(R.id.title_layout);
				subItemTitlelayout.setVisibility(View.GONE);
			}

			text_name = ((TextView) ywsp_subitem.findViewById(R.id.text_name));
			text_info = ((TextView) ywsp_subitem.findViewById(R.id.text_info));
			text_name.setText(map_Item_name[i]);
			text_info.setText(map.get(i));
			// The row at the last title index hides both divider lines, so no divider hangs below
			// the section.
			if (i == map_Item_name.length - 1) {
				((ImageView) ywsp_subitem.findViewById(R.id.iv_shortline))
						.setVisibility(View.GONE);
				((ImageView) ywsp_subitem.findViewById(R.id.iv_line))
						.setVisibility(View.GONE);
			}
			ll_content.addView(ywsp_subitem);
		}
		ll_templet_container.addView(ll_templet_item);
	}

	@Override
	protected void saveLog() {

	}
	
	@Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "订货卡营销评审_订货模板");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "订货卡营销评审_订货模板");
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

	@Override
	public boolean onlyLeftNaviButton() {
		return true;
	}

	@Override
	public boolean onlyTitle() {
		return false;
	}

	@Override
	public void setLeftButton(Button leftBtn) {
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void setRightButton(Button rightBtn) {
	}

	@Override
	public void onBackPressed() {
		// Dismisses the chooser popup, if one was opened, before the activity finishes.
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_nextstep:
			bindTermDot();
			break;
		case R.id.ll_templet_select:
			if(templetList.size()==0){
				MyToast.showToast(context, "模板信息");
			}
			templetSelectEvent(v);
			break;
		default:
			break;
		}
	}

	/**
	 * 绑定模板
	 */
	private void bindTermDot() {
		// Only the contract term id is stored on the current order card. OrderCardSubInfoAct then
		// reads that card through the same manager singleton.
		String contractTermId = orderCardTemplet.getContract_term_id();
		OrderCardDataMgr.getInstance().getCurrOrderCard()
				.setContract_term_id(contractTermId);
		Intent intent = new Intent(OrderCardTempletActivity.this, OrderCardSubInfoAct.class);
		startActivity(intent);
		finish();
	}

	private void templetSelectEvent(View v) {
		// Builds the labels in the same format as the default label and in templetList order, so a
		// chosen position maps straight back to a template.
		List<String> templetNames = new ArrayList<String>();
		for (int i = 0; i < templetList.size(); i++) {
			OrderCardTemplet orderCardTemplet = templetList.get(i);
			if (TextUtils.isEmpty(orderCardTemplet.getCust_dot_name())) {
				templetNames.add(orderCardTemplet.getContract_term_id());
			} else {
				templetNames.add(orderCardTemplet.getContract_term_id() + "("
						+ orderCardTemplet.getCust_dot_name() + ")");
			}

		}
		popupWindow = DialogUtils.showTempletChooserPopupWindow(context, v,
				templetNames, new DialogUtils.SimpleChooserListener() {

					@Override
					public void onSimpleChoosed(int which) {
						OrderCardTemplet orderCardTemplet = templetList
								.get(which);
						if (TextUtils.isEmpty(orderCardTemplet.getCust_dot_name())) {
							tv_templet_select.setText(orderCardTemplet.getContract_term_id());
						} else {
							// The regex "\r|\n" removes every carriage return and line feed from
							// the dot name in the chosen label, though not in the list entries
							// above.
							tv_templet_select.setText(orderCardTemplet.getContract_term_id() + "(" + orderCardTemplet.getCust_dot_name().replaceAll("\r|\n", "") + ")");//去掉\r\n
						}
						// which is a position in templetNames, and so also in templetList.
						// Redrawing replaces every section with the chosen template's data.
						setTempletInfo(which);
					}

				});
	}
}
