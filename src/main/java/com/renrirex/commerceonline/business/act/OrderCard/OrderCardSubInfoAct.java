/*
 * Lists the sub-items of the current order card and pages through more of them as the user pulls
 * up. findViews starts the first fetch through OrderCardDataMgr with the user id and an offset of
 * 0. On success the returned list goes to the adapter. On failure the manager's stored sub-info
 * list is used if it has one, and the error is shown. Both callbacks close the progress dialog
 * that initViewDataMgr opens. The button leads to OrderCardDetailAct and closes this screen.
 */
package com.renrirex.commerceonline.business.act.OrderCard;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.adapter.OrderCardSubinfoMainAdapter;
import com.renrirex.commerceonline.business.dataMgr.OrderCard.OrderCardDataMgr;
import com.renrirex.commerceonline.business.entity.OrderCardSubInfo;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.widget.XListView;

import java.util.List;

/**
 * 期货订货卡子项列表
 */
public class OrderCardSubInfoAct extends BaseNaviBarActivity implements XListView.IXListViewListener {

    /**订货卡子项列表*/
	private List<OrderCardSubInfo> subList;
	private XListView lv_subinfo;
	private OrderCardSubinfoMainAdapter adapter;
	/**
	 * Its label depends on the approval state of the current order card, as set in setViews.
	 */
	private Button btn_start_audit;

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
	public String getWinTitle() {
		return "期货订货卡营销评审";
	}

    @Override
    protected void saveLog() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(context, "订货卡营销评审_订货卡子项列表");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(context, "订货卡营销评审_订货卡子项列表");
    }

    @Override
	protected void getParentParas() {

	}

	@Override
	protected void findViews() {
		lv_subinfo = (XListView) findViewById(R.id.lv_subinfo);
		btn_start_audit  = (Button)findViewById(R.id.btn_start_audit);
		OrderCardDataMgr.getInstance().getOrderCardDetail(new NetCallBack() {
			@Override
			public void onSucess(Object obj) {
				// The callback hands back an untyped Object, which is cast to the sub-item list
				// here.
				subList = (List<OrderCardSubInfo>) obj;
				lv_subinfo.setXListViewListener(OrderCardSubInfoAct.this);
				adapter = new OrderCardSubinfoMainAdapter(context, subList, 0);
				// A first page of fewer than 10 rows cannot have a second page, so pull-to-load is
				// turned off. For example, 7 rows turn it off and 10 leave it on; a null list
				// falls to the else branch and turns it on.
				if (subList != null && subList.size() < 10) {
					lv_subinfo.setPullLoadEnable(false);
				} else {
					lv_subinfo.setPullLoadEnable(true);
				}
				lv_subinfo.setAdapter(adapter);
				closeProgressDlg();
			}

			@Override
			public void onFail(AppErr err) {
				// Falls back to the list the data manager already holds, so a failed request can
				// still show earlier rows.
				subList = OrderCardDataMgr.getInstance().getOrderCardSubInfoList();
				if (subList != null) {
					lv_subinfo.setXListViewListener(OrderCardSubInfoAct.this);
					adapter = new OrderCardSubinfoMainAdapter(context, subList, 0);
					if (subList != null && subList.size() < 10) {
						lv_subinfo.setPullLoadEnable(false);
					} else {
						lv_subinfo.setPullLoadEnable(true);
					}
					lv_subinfo.setAdapter(adapter);
				}
				MyToast.showToast(context, err.getErrMsg());
				closeProgressDlg();
			}
		}, Utils.getUserId(context), offset);
	}

	protected void setViews() {
		String  approveFlag = 	OrderCardDataMgr.getInstance().getCurrOrderCard().getApprove_flag();
		String canOperate =	OrderCardDataMgr.getInstance().getCurrOrderCard().getCan_operate();
		// The label reads "start review" only when approve_flag is "0" and can_operate is "1". For
		// example, a flag of "1" gives "view".
		if("0".equals(approveFlag)&& "1".equals(canOperate)){
			btn_start_audit.setText("开始评审");
		}else{
			btn_start_audit.setText("查看");
		}
		btn_start_audit.setOnClickListener(new  View.OnClickListener() {

			@Override
			public void onClick(View v) {
					// Both labels open the same detail screen. Finishing here keeps this list off
					// the back stack.
					Intent intent = new Intent(OrderCardSubInfoAct.this, OrderCardDetailAct.class);
					startActivity(intent);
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
		return R.layout.ywsp_ordercard_subinfo;
	}

	@Override
	protected void initViewDataMgr() {
		showProgressDlg("加载中...");
	}

	public void onRefresh() {

	}

	/**
	 * Holds the start index of the next page. It begins at 0 and grows by 10, the page size
	 * assumed by the check in findViews.
	 */
	private int offset = 0;

	public void onLoadMore() {
		// Waits 500 ms on the base class handler before fetching, so the load-more footer shows
		// for a moment.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// For example, after two load-mores the offset is 20.
				offset += 10;
				loadDataForMore();

			}
		}, 500);
	}

	/**
	 * Returns the list's header and footer to their idle state and marks the refresh time as "just
	 * now".
	 */
	private void onLoad() {
		lv_subinfo.stopRefresh();
		lv_subinfo.stopLoadMore();
		lv_subinfo.setRefreshTime("刚刚");
	}

	private void loadDataForMore() {
		// Returns a boolean right away, with no callback. False means nothing more was loaded, so
		// only the footer is closed.
		boolean result = OrderCardDataMgr.getInstance().getOrderCardDetailMore(
				Utils.getUserId(context), offset);
		if (!result) {
			lv_subinfo.finishLoadMore();
		} else {
			adapter.notifyDataSetChanged();
			onLoad();
		}
	}
}
