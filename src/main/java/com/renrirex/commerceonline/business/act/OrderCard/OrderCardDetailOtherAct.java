/*
 * Shows one order card sub-information entry as a read-only detail page. setViews reads the "type"
 * and "position" extras: type 3 inflates the sub1 layout and fills it from the main list, and type
 * 4 inflates the sub2 layout and fills it from the other list. Both lists come from the shared
 * OrderCardDataMgr singleton in initViewDataMgr, so they must be loaded before setViews runs. Each
 * detail row pairs a title from a String array with the map value under the same integer key. Two
 * inner listener classes fetch more data from the data manager in steps of ten after a half-second
 * delay.
 */
package com.renrirex.commerceonline.business.act.OrderCard;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.adapter.OrderCardSubinfoMainAdapter;
import com.renrirex.commerceonline.business.adapter.OrderCardSubinfoOtherAdapter;
import com.renrirex.commerceonline.business.dataMgr.OrderCard.OrderCardDataMgr;
import com.renrirex.commerceonline.business.entity.OrderCardSubInfo;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.widget.XListView;

import java.util.List;
import java.util.Map;

/**
 * 其他订货卡信息
 *
 */
public class OrderCardDetailOtherAct extends BaseNaviBarActivity {
	
	private XListView lv_ordercard_sub_main;
	private OrderCardSubinfoMainAdapter adapter_main;
	private LinearLayout ll_sub_container_main;
	private TextView tv_status0;
	private TextView tv_status1;
	private TextView tv_status2;
	private TextView tv_status3;
	private TextView tv_status4;
	private XListView lv_ordercard_sub_other;
	private OrderCardSubinfoOtherAdapter adapter_other;
	private LinearLayout ll_sub_container_other;
	private Button btn_nextstep;
	private Button btn_rebind;	
	private LinearLayout content;
	
	/**
	 * Paging offsets for the two lists. Each load-more adds 10 before fetching, so successive
	 * requests use 10, 20, 30 and so on.
	 */
	private int offset_main = 0;
	private int offset_other = 0;
	/**
	 * These hold the lists the data manager returns; initView indexes them with the "position"
	 * extra.
	 */
	private List<OrderCardSubInfo> subInfoList_main;
	private List<OrderCardSubInfo> subInfoList_other;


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
		return "子信息确认";
	}

	@Override
	protected void saveLog() {
		
	}

    @Override
    protected void onResume() {
        super.onResume();
        // The page name passed here must match the one in onPause, so Baidu statistics can pair
        // the start and end of each visit.
        StatService.onPageStart(this,"订货卡营销评审_子信息确认");
        // Refreshes only the adapters that have been assigned; a null adapter is skipped, so
        // resuming cannot throw here.
        if (adapter_main != null) {
        	adapter_main.notifyDataSetChanged();
		}
        if (adapter_other != null) {
        	adapter_other.notifyDataSetChanged();
		}   
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this,"订货卡营销评审_子信息确认");
    }

	@Override
	protected void getParentParas() {

	}

	@Override
	protected void findViews() {
		content = (LinearLayout)this.findViewById(R.id.ll_ordercard_subdetail_content);
		
		btn_nextstep = (Button) findViewById(R.id.btn_nextstep);
		btn_rebind = (Button) findViewById(R.id.rebind);
		// The shared layout is reused as a plain viewer: the rebind button is hidden, and the
		// next-step button is relabelled "Back" and only closes the page.
		btn_rebind.setVisibility(View.GONE);
		btn_nextstep.setText("返回");
		
		tv_status0 = (TextView) findViewById(R.id.tv_status0);
		tv_status1 = (TextView) findViewById(R.id.tv_status1);
		tv_status2 = (TextView) findViewById(R.id.tv_status2);
		tv_status3 = (TextView) findViewById(R.id.tv_status3);
		tv_status4 = (TextView) findViewById(R.id.tv_status4); 
		
		// Each status view stores its index, 0 to 4, as an Integer tag.
		tv_status0.setTag(0);
		tv_status1.setTag(1);
		tv_status2.setTag(2);
		tv_status3.setTag(3);
		tv_status4.setTag(4);
	}

	@Override
	protected void setViews() {
		btn_nextstep.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				OrderCardDetailOtherAct.this.finish();
			}
		});
		
		// A missing extra falls back to position 0 and type 3, so the first entry of the main list
		// is shown.
		int position = getIntent().getIntExtra("position", 0);
		int type = getIntent().getIntExtra("type", 3);
		this.initView(type, position);

	}

	@Override
	protected void getShowData() {
		
	}

	/**
	 * 动态刷新界面，视type值而定
	 */
	private void initView(int type, int position) {
		View view = null;
		// Type 3 selects the main list and type 4 the other list. Any other value adds nothing to
		// content, which leaves the page empty.
		if (type == 3) {
			view = LayoutInflater.from(context).inflate(R.layout.ywsp_ordercard_detail_sub1, null);
			content.addView(view);
			makeSubContentView_main(view, position);
		}else if(type == 4){
			view = LayoutInflater.from(context).inflate(R.layout.ywsp_ordercard_detail_sub2, null);
			content.addView(view);
			makeSubContentView_other(view, position);
		}
	}
	
	/**
	 * 构建主要生成view，填充并添加事件
	 * @param view
	 */
	private void makeSubContentView_main(View view, int position) {
		ll_sub_container_main = (LinearLayout)view.findViewById(R.id.ll_sub_container1);
		lv_ordercard_sub_main = (XListView)view.findViewById(R.id.lv_ordercard_sub1);	
		subListInfoSettings_main(view, position);
	}	
	
	/**
	 * 构建其他生成view，填充并添加事件
	 * @param view
	 */
	private void makeSubContentView_other(View view, int position) {
		ll_sub_container_other = (LinearLayout)view.findViewById(R.id.ll_sub_container2);
		lv_ordercard_sub_other = (XListView)view.findViewById(R.id.lv_ordercard_sub2);
		subListInfoSettings_other(view, position);
	}
	
	/**
	 * 填充展示主要子信息的内容
	 */
	private void subListInfoSettings_main(View view, int position) {
		// position must be a valid index of subInfoList_main, or List.get throws
		// IndexOutOfBoundsException.
		subDetailSettings_main(view, subInfoList_main.get(position));		
		// Hides the list and shows the container, so the page displays one entry's detail rows
		// instead of a scrolling list.
		lv_ordercard_sub_main.setVisibility(View.GONE);
		ll_sub_container_main.setVisibility(View.VISIBLE);
	}	
	
	/**
	 * 填充展示其他子信息的内容
	 */
	private void subListInfoSettings_other(View view, int position) {
		subDetailSettings_other(view, subInfoList_other.get(position));
		lv_ordercard_sub_other.setVisibility(View.GONE);
		ll_sub_container_other.setVisibility(View.VISIBLE);
	}	
	
	/**
	 * 填充子信息详情
	 * @param view
	 * @param subInfo
	 */
	private void subDetailSettings_main(View view,OrderCardSubInfo subInfo) {
		// Clears earlier rows first, so filling the container again does not stack duplicates.
		ll_sub_container_main.removeAllViews();
		Map<Integer, String> map = subInfo.getTargetObjectMap1();
		String[] titles = subInfo.getTargetObjectTitles1();
		// If the titles or the map is null or empty, the container is left empty.
		if (titles != null && titles.length != 0 && map != null && map.size() != 0) {
			// One row is built per map entry, and row i reads titles[i] and map.get(i), so keys
			// are expected to run from 0 to size-1. For example, three titles with map keys 0, 1
			// and 2 give three rows.
			for (int i = 0; i < map.size(); i++) {
				
				LinearLayout contentView = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.businessinfo_item, null);
				// Only the first row keeps its title_layout header; later rows hide it so the
				// section heading appears once.
				if (i != 0) {
					contentView.findViewById(R.id.title_layout).setVisibility(View.GONE);
				}
				TextView text_name = (TextView)contentView.findViewById(R.id.text_name);
				TextView text_info = (TextView)contentView.findViewById(R.id.text_info);
				text_name.setText(titles[i]);
				text_info.setText(map.get(i));
				// The row matching the last title hides both divider lines. With three titles,
				// that is the row where i == 2.
				if (i == titles.length-1) {
					contentView.findViewById(R.id.iv_shortline).setVisibility(View.GONE);
					contentView.findViewById(R.id.iv_line).setVisibility(View.GONE);
				}
				ll_sub_container_main.addView(contentView);
			}
		}
	}
	
	/**
	 * 填充子信息详情
	 * @param view
	 * @param subInfo
	 */
	private void subDetailSettings_other(View view,OrderCardSubInfo subInfo) {
		// Works like subDetailSettings_main, but reads the second map and title set into the
		// "other" container.
		ll_sub_container_other.removeAllViews();
		Map<Integer, String> map = subInfo.getTargetObjectMap2();
		String[] titles = subInfo.getTargetObjectTitles2();
		if (titles != null && titles.length != 0 && map != null && map.size() != 0) {
			for (int i = 0; i < map.size(); i++) {
				
				LinearLayout contentView = (LinearLayout)LayoutInflater.from(this).inflate(R.layout.businessinfo_item, null);
				if (i != 0) {
					contentView.findViewById(R.id.title_layout).setVisibility(View.GONE);
				}
				TextView text_name = (TextView)contentView.findViewById(R.id.text_name);
				TextView text_info = (TextView)contentView.findViewById(R.id.text_info);
				text_name.setText(titles[i]);
				text_info.setText(map.get(i));
				if (i == titles.length-1) {
					contentView.findViewById(R.id.iv_shortline).setVisibility(View.GONE);
					contentView.findViewById(R.id.iv_line).setVisibility(View.GONE);
				}
				ll_sub_container_other.addView(contentView);
			}
		}
	}

	@Override
	protected void setViewsShow() {
		
	}

	@Override
	protected int getLayoutId() {
		return R.layout.ywsp_ordercard_subdetail;
	}

	@Override
	protected void initViewDataMgr() {
		subInfoList_main = OrderCardDataMgr.getInstance().getOrderCardSubInfoList_main();
		subInfoList_other = OrderCardDataMgr.getInstance().getOrderCardSubInfoList_other();
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	/**
	 * Back closes the page directly, like the left navigation button and the "Back" button.
	 */
	@Override
	public void onBackPressed() {
		this.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	/**
	 * 其他的上拉加载
	 */
	public class XListViewListenerHandler_other implements XListView.IXListViewListener {

		@Override
		public void onRefresh() {
		}

		@Override
		public void onLoadMore() {
			// The fetch runs 500 ms later on the activity's mHandler.
			mHandler.postDelayed(new Runnable() {
				public void run() {
					// The offset is advanced before the request, so the first load-more asks for
					// offset 10 rather than 0.
					offset_other += 10;
					loadDataForMore();
				}
			}, 500);
		}

		/**
		 * Stops both the refresh and load-more indicators, and sets the header time to "just now".
		 */
		private void onLoad() {
			lv_ordercard_sub_other.stopRefresh();
			lv_ordercard_sub_other.stopLoadMore();
			lv_ordercard_sub_other.setRefreshTime("刚刚");
		}

		/**
		 * 上拉加载时加载更多数据
		 */
		private void loadDataForMore() {
			boolean result = OrderCardDataMgr.getInstance().getOrderCardDetail_other(Utils.getUserId(context), offset_other);
			// A false result from the data manager ends paging through finishLoadMore. A true
			// result refreshes the adapter, then resets the list indicators.
			if (!result) {
				lv_ordercard_sub_other.finishLoadMore();
			}else {
				adapter_other.notifyDataSetChanged();
				onLoad();
			}
		}

	}
	
	/**
	 *主要信息的的上拉加载
	 */
	public class XListViewListenerHandler_main implements XListView.IXListViewListener {

		@Override
		public void onRefresh() {
		}

		/**
		 * Follows the same flow as the "other" handler, but uses offset_main, the main fetch, the
		 * main adapter and the main list.
		 */
		@Override
		public void onLoadMore() {
			mHandler.postDelayed(new Runnable() {
				public void run() {
					offset_main += 10;
					loadDataForMore();
				}
			}, 500);
		}

		private void onLoad() {
			lv_ordercard_sub_main.stopRefresh();
			lv_ordercard_sub_main.stopLoadMore();
			lv_ordercard_sub_main.setRefreshTime("刚刚");
		}

		/**
		 * 上拉加载时加载更多数据
		 */
		private void loadDataForMore() {
			// A false result ends paging for the main list; a true result refreshes adapter_main
			// and resets its indicators.
			boolean result = OrderCardDataMgr.getInstance().getOrderCardDetail_main(Utils.getUserId(context), offset_main);
			if (!result) {
				lv_ordercard_sub_main.finishLoadMore();
			}else {
				adapter_main.notifyDataSetChanged();
				onLoad();
			}
		}

	}

}
