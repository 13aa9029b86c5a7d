/*
 * Shows the current order card from the OrderCardDataMgr singleton as a five-page ViewPager that
 * the user steps through and then approves or leaves. Pages 0–2 are label/value lists built from
 * an OrderCardMainInfo fetched asynchronously in findViews. Pages 3 and 4 are two sub-info lists
 * paged ten rows at a time. The card's approve_flag, can_operate and if_niqian_person decide the
 * title, whether the rebind button shows, and what the last page's button does. The pager gets its
 * adapter only after the main-info request succeeds, and onDestroy clears the manager's sub data.
 */
package com.renrirex.commerceonline.business.act.OrderCard;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.IndexForBusinessActivity;
import com.renrirex.commerceonline.business.adapter.OrderCardSubinfoMainAdapter;
import com.renrirex.commerceonline.business.adapter.OrderCardSubinfoOtherAdapter;
import com.renrirex.commerceonline.business.dataMgr.OrderCard.OrderCardDataMgr;
import com.renrirex.commerceonline.business.entity.OrderCard;
import com.renrirex.commerceonline.business.entity.OrderCardMainInfo;
import com.renrirex.commerceonline.business.entity.OrderCardSubInfo;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.widget.AlertDialogFragment;
import com.renrirex.commerceonline.widget.CommonChooseDialog;
import com.renrirex.commerceonline.widget.XListView;
import com.renrirex.commerceonline.workworld.dataMgr.ChooseItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Activity whose page index, button tag and the card's flags together drive a step-through review
 * that ends in approval or a plain return.
 */
public class OrderCardDetailAct extends BaseNaviBarActivity{

	private Button btn_nextstep;
	private Button btn_rebind;
	private ViewPager viewpager_detail;
	private ImageView iv_status;
	private TextView tv_status0,tv_status1,tv_status2,tv_status3,tv_status4;
	/**
	 * The status image's background must be an AnimationDrawable or this cast fails; its frames
	 * are picked by page index, not played as an animation.
	 */
	AnimationDrawable animDrawable;
	private OrderCardMainInfo orderCardMainInfo;
	
	//各页的视图
	ArrayList pList = new ArrayList();
	//当前页
	private int pageIndex = 0;
	/**
	 * Row offset for the next load-more request of the page-3 list, starting at 0 to match the
	 * first request in initViewDataMgr; each load-more adds 10.
	 */
	private int offset_main = 0;
	private int offset_other = 0;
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
			//这个订货卡业务详情可以是 信息确认  也可能是信息查看
			OrderCard orderCard = OrderCardDataMgr.getInstance().getCurrOrderCard();
			// Confirm mode needs both approve_flag "0" and can_operate "1"; any other combination,
			// such as approve_flag "1", gives the read-only title.
			return orderCard.getApprove_flag().equals("0") && "1".equals(orderCard.getCan_operate())? "信息确认" : "信息查看";
		}
		@Override
		protected void saveLog() {
			
		}
		@Override
		protected void onResume() {
			super.onResume();
			StatService.onPageStart(OrderCardDetailAct.this, "订货卡营销评审_信息确认");
			// The adapters exist only after initView has run, hence the null checks; notifying on
			// resume redraws read flags that were set before opening OrderCardDetailOtherAct.
			if(adapter_main != null)
				adapter_main.notifyDataSetChanged();
			if(adapter_other != null)
				adapter_other.notifyDataSetChanged();
		}

		@Override
		protected void onPause() {
			
			super.onPause();
			StatService.onPageEnd(this, "订货卡营销评审_信息确认");
		}
		@Override
		protected void getParentParas() {
			
		}
		@Override
		protected void findViews() {
			viewpager_detail = (ViewPager) findViewById(R.id.viewpager_detail);
			btn_nextstep = (Button) findViewById(R.id.btn_nextstep);
			btn_rebind = (Button) findViewById(R.id.rebind);
			iv_status = (ImageView) findViewById(R.id.iv_status);
			tv_status0 = (TextView) findViewById(R.id.tv_status0);
			tv_status1 = (TextView) findViewById(R.id.tv_status1);
			tv_status2 = (TextView) findViewById(R.id.tv_status2);
			tv_status3 = (TextView) findViewById(R.id.tv_status3);
			tv_status4 = (TextView) findViewById(R.id.tv_status4);
			// Each tag equals the pager position whose status label should show; visiableControl
			// compares the position against these tags.
			tv_status0.setTag(0);
			tv_status1.setTag(1);
			tv_status2.setTag(2);
			tv_status3.setTag(3);
			tv_status4.setTag(4);
			animDrawable = (AnimationDrawable) iv_status.getBackground();
			OrderCard orderCard = OrderCardDataMgr.getInstance().getCurrOrderCard();
			
			//隐藏重新绑定按钮的条件为   can_operate="0" 或  approve_flag = "1" 或  if_niqian_person 不为 "0"
			if("0".equals(orderCard.getCan_operate()) || "1".equals(orderCard.getApprove_flag()) || !"0".equals(orderCard.getIf_niqian_person())){
				btn_rebind.setClickable(false);
				btn_rebind.setBackgroundColor(Color.GRAY);
				btn_rebind.setVisibility(View.GONE);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				params.bottomMargin=20;
				btn_nextstep.setLayoutParams(params);
				
			}else{
				btn_rebind.setClickable(true);
				btn_rebind.setBackgroundColor(getResources().getColor(R.color.bg_navi_bar));
			}
			showProgressDlg("加载中...");
			// On success the info is stored before initView, since makeContentView reads
			// orderCardMainInfo. On failure a dialog shows the error, and its only button closes
			// the screen.
			OrderCardDataMgr.getInstance().getOrderCardMainInfo(new NetCallBack() {
				@SuppressLint("NewApi")
				@Override
				public void onSucess(Object obj) {
					orderCardMainInfo = (OrderCardMainInfo) obj;
					initView();
					closeProgressDlg();
				}
				
				@SuppressLint("NewApi")
				@Override
				public void onFail(AppErr err) {
					AlertDialogFragment dialog = new AlertDialogFragment(OrderCardDetailAct.this);
					dialog.setMessage(err.getErrMsg());
					dialog.setSingleButton("确定", new AlertDialogFragment.AlertDialogListener() {

						@Override
						public void onClick() {
							
							OrderCardDetailAct.this.finish();
						
						}
					
					});
					dialog.show(OrderCardDetailAct.this.getFragmentManager(), "");
					closeProgressDlg();
					
				}
			}, Utils.getUserId(context));
			
			
			
			
				
		}
		
		@Override
		protected void setViews() {
			viewpager_detail.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				
				@Override
				public void onPageSelected(int position) {
					// The animation frame, status label and button text all follow the page,
					// whether it was reached by swiping or by setCurrentItem from nextStepEvent.
					animDrawable.selectDrawable(position);
					visiableControl(position);
					OrderCard orderCard = OrderCardDataMgr.getInstance().getCurrOrderCard();
					 pageIndex = position;
	                 // Page 4 is the last of the five pages (0–4). Both approve and return use tag
	                 // 1, so the click handler checks the card's flags again to tell them apart.
	                 if( pageIndex ==4 ){
	                	 if(orderCard.getApprove_flag().equals("0") && "1".equals(orderCard.getCan_operate())){
	                		 btn_nextstep.setText("批准");
	                		 btn_nextstep.setTag(1);//1：批准
	                	 }else{
	                		 btn_nextstep.setText("返回");
	                		 btn_nextstep.setTag(1);//1：返回
	                	 }
	                 }else{
	                	 btn_nextstep.setText("下一步");
	                	 btn_nextstep.setTag(0);//0：下一步
	                 }
				}
				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
					
				}
				
				@Override
				public void onPageScrollStateChanged(int arg0) {
					
				}
			});
			btn_nextstep.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					// A null tag or tag 0 means the user is not on the last page, so the button
					// only advances the pager.
					if(btn_nextstep.getTag() == null || 1 != (Integer)btn_nextstep.getTag()){
						nextStepEvent();
					}else{
						OrderCard orderCard = OrderCardDataMgr.getInstance().getCurrOrderCard();
						
						String niqian_flag = orderCard.getNiqian_flag();
						
						//返回的条件  can_operate="0" 或 approve_flag = "1"
						if("0".equals(orderCard.getCan_operate()) || "1".equals(orderCard.getApprove_flag())  ){
							finish();
						} else {
							//拟签批准
							if("0".equals(niqian_flag)){
								finishOrdercardAudit("");
							}else if("1".equals(orderCard.getCan_operate())){
								
								CommonChooseDialog dialog = new CommonChooseDialog(context, R.style.Kskh_dialog, 6, "拟签评审人");
								dialog.setChooseDialogListener(new CommonChooseDialog.ChooseDialogListener() {
									
									@Override
									public void onChoose(ChooseItem item) {
										finishOrdercardAudit(item.getmId());
										
									}
								});
								dialog.show();
							}
						}
					}
				}
			});
			btn_rebind.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(OrderCardDetailAct.this,OrderCardTempletActivity.class);
					startActivity(intent);
				}
			});
		}
		
		//完成　评审
		public void finishOrdercardAudit(String niqian_audit_id){
			// On success this screen is replaced by IndexForBusinessActivity with flag 14. On
			// failure the error is toasted and the user stays on the page, free to try again.
			showProgressDlg("加载中...");
			
			OrderCardDataMgr.getInstance().exeOrderCardAudit(new NetCallBack() {

				@Override
				public void onSucess(Object obj) {
					closeProgressDlg();
					Intent it = new Intent(OrderCardDetailAct.this,IndexForBusinessActivity.class);
					it.putExtra("flag",14);
					startActivity(it);
					finish();
				}

				@Override
				public void onFail(AppErr err) {
					MyToast.showToast(context, err.getErrMsg());
					closeProgressDlg();
				}

				
			}, niqian_audit_id,Utils.getUserId(context));
		}

		@Override
		protected void setViewsShow() {
			
		}
		//动画图标的变化
		public void visiableControl(int position) {
			// Exactly one label is visible: the one whose tag equals the position. INVISIBLE
			// rather than GONE keeps the other labels' space so the row doesn't shift.
			tv_status0.setVisibility(position==(Integer)(tv_status0.getTag())?View.VISIBLE:View.INVISIBLE);
			tv_status1.setVisibility(position==(Integer)(tv_status1.getTag())?View.VISIBLE:View.INVISIBLE);
			tv_status2.setVisibility(position==(Integer)(tv_status2.getTag())?View.VISIBLE:View.INVISIBLE);
			tv_status3.setVisibility(position==(Integer)(tv_status3.getTag())?View.VISIBLE:View.INVISIBLE);
			tv_status4.setVisibility(position==(Integer)(tv_status4.getTag())?View.VISIBLE:View.INVISIBLE);
		}
		
		//下一步动作
		public void nextStepEvent(){
			OrderCard orderCard = OrderCardDataMgr.getInstance().getCurrOrderCard();
			// In the usual case the index steps forward. For example, from page 2, pageIndex
			// becomes 3 and setCurrentItem(3) fires onPageSelected, which sets pageIndex to 3
			// again and updates the button.
			if( pageIndex ==5 && orderCard.getApprove_flag().equals("0")){
				btn_nextstep.setText("批准");
               	btn_nextstep.setTag(1);//1：批准
			}else if(pageIndex ==5 && orderCard.getApprove_flag().equals("1")){
				btn_nextstep.setText("返回");
               	btn_nextstep.setTag(1);//1：返回
			}else{
				pageIndex++;
				viewpager_detail.setCurrentItem(pageIndex);
			}
		}
		@Override
		protected void getShowData() {
			
		}
		/**
		 * Serves the prebuilt views in pList. Each page's view is its own key object, so
		 * isViewFromObject is an identity check, and pages are added to or removed from the
		 * container rather than inflated here.
		 */
		public class MainInfoAdapter extends PagerAdapter{
	        @Override
	        public boolean isViewFromObject(View view, Object object) {
	            return view==object;
	        }
	        @Override
	        public int getCount() {
	            return pList.size();
	        }
	        @Override
	        public void destroyItem(ViewGroup container, int position, Object object) {
	            // Removes the view at this position from pList; the view stays in pList so it can
	            // be added again when the page returns.
	            container.removeView((View)pList.get(position));
	        }
	        @Override
	        public int getItemPosition(Object object) {
	            return super.getItemPosition(object);
	        }

	        @Override
	        public Object instantiateItem(ViewGroup container, int position) {
	            container.addView((View)pList.get(position));
	            return pList.get(position);
	        }
	    }
		
		private OrderCardSubinfoMainAdapter adapter_main;
		private OrderCardSubinfoOtherAdapter adapter_other;
		private XListView lv_ordercard_sub_main;
		private XListView lv_ordercard_sub_other;
		private List<OrderCardSubInfo> subInfoList_main;
		private List<OrderCardSubInfo> subInfoList_other;
		private void initView(){
			// Builds the five pages fresh: pages 0–2 use the label/value layout, page 3 the main
			// sub list and page 4 the other sub list. The five tags and the "page 4 is last" check
			// rely on this count.
			pList= new ArrayList();
			for(int i=0; i<5; i++){
				View view ;
				if(i<3){
					view = LayoutInflater.from(context).inflate(R.layout.ywsp_ordercard_detail_content, null);
					makeContentView(view, i);
			}else{
					if(i==3){
						view = LayoutInflater.from(context).inflate(R.layout.ywsp_ordercard_detail_sub1, null);
						makeSubContentView_main(view, i);
					}else{
						view = LayoutInflater.from(context).inflate(R.layout.ywsp_ordercard_detail_sub2, null);
						makeSubContentView_other(view, i);
					}
				}
				pList.add(view);
			}
			// The adapter is set only after pList is filled, because getCount reads pList's size.
			viewpager_detail.setAdapter(new MainInfoAdapter());
		}
		
		protected void makeContentView(View view,int itemNo){
			LinearLayout ll_container = (LinearLayout) view.findViewById(R.id.ll_content_container);
			// Rows are matched by index, so titles[i] is shown with map.get(i). A title with no
			// map entry gets a null value text.
			Map<Integer, String> map = null;
			String []titles = null;
			switch (itemNo) {
			case 0:
				map = orderCardMainInfo.getContractMainMap();
				titles =orderCardMainInfo.getContractMainTitles();
				break;
			case 1:
				map = orderCardMainInfo.getTransMap();
				titles =orderCardMainInfo.getTransTitles();
				break;
			case 2:
				map = orderCardMainInfo.getPayConditionMap();
				titles =orderCardMainInfo.getPayConditionTitles();
				break;
			}
			// If either the titles or the values are missing or empty, the page is left blank
			// instead of showing half a list.
			if(titles==null||titles.length==0||map==null||map.size()==0){return;}
			for(int i=0; i<titles.length; i++){
				LinearLayout contentView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.businessinfo_item,null );
				// Only the first row shows its title header, and only the last row swaps the short
				// divider for a full-width line. A single-row list therefore shows both the header
				// and the full line.
				if(i!=0){
					contentView.findViewById(R.id.title_layout).setVisibility(View.GONE);
				}
				TextView text_name = (TextView) contentView.findViewById(R.id.text_name);
				TextView text_info = (TextView) contentView.findViewById(R.id.text_info);
				text_name.setText(titles[i]);
				text_info.setText(map.get(i));
				if(i==titles.length-1){
					contentView.findViewById(R.id.iv_shortline).setVisibility(View.GONE);
					contentView.findViewById(R.id.iv_line).setVisibility(View.VISIBLE);
				}
				ll_container.addView(contentView);
			}
		}
		
		private void makeSubContentView_main(View view, int index) {
			subListInfoSettings_main(view);
			
		}
		
		private void makeSubContentView_other(View view, int index) {
			subListInfoSettings_other(view);
			
		}

		private void subListInfoSettings_main(View view) {
			lv_ordercard_sub_main = (XListView) view.findViewById(R.id.lv_ordercard_sub1);
			lv_ordercard_sub_main.setXListViewListener(new XListViewListenerHandler_main());
			// Load-more is turned off when the first batch has fewer than 10 rows, meaning there
			// is no second page. It stays on for a null list or one of 10 rows or more.
			adapter_main = new OrderCardSubinfoMainAdapter(context, subInfoList_main, 1);
			if (subInfoList_main != null && subInfoList_main.size() < 10) {
				lv_ordercard_sub_main.setPullLoadEnable(false);
			} else {
				// 滚动到底自动加载
				lv_ordercard_sub_main.setPullLoadEnable(true);
			}
			lv_ordercard_sub_main.setAdapter(adapter_main);
			lv_ordercard_sub_main.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Marks the row as read for the adapter to show, then opens the detail screen
					// with type 3 and the clicked position. It uses the list held by this
					// activity.
					subInfoList_main.get(position).setRead_flag1(true);
					adapter_main.notifyDataSetChanged();
					Intent intent = new Intent(OrderCardDetailAct.this, OrderCardDetailOtherAct.class);
					intent.putExtra("type", 3);
					intent.putExtra("position", position);
					startActivity(intent);

				}
			});
		}
		
		private void subListInfoSettings_other(View view) {
			lv_ordercard_sub_other = (XListView) view.findViewById(R.id.lv_ordercard_sub2);
			// This value is always overwritten by the size check below.
			lv_ordercard_sub_other.setPullLoadEnable(true);
			lv_ordercard_sub_other.setXListViewListener(new XListViewListenerHandler_other());
			adapter_other = new OrderCardSubinfoOtherAdapter(context, subInfoList_other, 1);
			if (subInfoList_other != null && subInfoList_other.size() < 10) {
				lv_ordercard_sub_other.setPullLoadEnable(false);
			} else {
				// 滚动到底自动加载
				lv_ordercard_sub_other.setPullLoadEnable(true);
			}
			lv_ordercard_sub_other.setAdapter(adapter_other);
			lv_ordercard_sub_other.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					subInfoList_other.get(position).setRead_flag2(true);
					adapter_other.notifyDataSetChanged();
					Intent intent = new Intent(OrderCardDetailAct.this, OrderCardDetailOtherAct.class);
					// Same as the main list, but sets the second read flag and opens the detail
					// screen with type 4.
					intent.putExtra("type", 4);
					intent.putExtra("position", position);
					startActivity(intent);
				}
			});
		}
		
		public class XListViewListenerHandler_main implements XListView.IXListViewListener {

			@Override
			public void onRefresh() {
				
			}

			@Override
			public void onLoadMore() {
				// After a 500 ms delay the offset moves forward before the request. For example,
				// the first load-more asks for rows from offset 10, the next from 20.
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						offset_main = offset_main + 10;
						loadDataForMore();
					}
				}, 500);
			}

			private void loadDataForMore() {
				/* 调用数据方法 */
				boolean result = OrderCardDataMgr.getInstance().getOrderCardDetail_main(Utils.getUserId(context),offset_main);
				if (!result) {
					// 没有更多数据
					lv_ordercard_sub_main.finishLoadMore();
				} else {
					// 执行刷新动作
					adapter_main.notifyDataSetChanged();
					onLoad();
				}

			}

			private void onLoad() {
				lv_ordercard_sub_main.stopRefresh();
				lv_ordercard_sub_main.stopLoadMore();
				// Clears both the refresh and load-more states and sets the refresh time label to
				// "刚刚".
				lv_ordercard_sub_main.setRefreshTime("刚刚");
			}
		}
		
		
		public class XListViewListenerHandler_other implements XListView.IXListViewListener {
			@Override
			public void onRefresh() {
				
			}

			@Override
			public void onLoadMore() {
				mHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Same paging as the main list, driven by offset_other, so the two lists
						// page independently of each other.
						offset_other = offset_other + 10;
						loadDataForMore();
					}
				}, 500);
			}

			private void onLoad() {
				lv_ordercard_sub_other.stopRefresh();
				lv_ordercard_sub_other.stopLoadMore();
				lv_ordercard_sub_other.setRefreshTime("刚刚");
			}

			private void loadDataForMore() {
				/* 调用数据方法 */
				boolean result = OrderCardDataMgr.getInstance().getOrderCardDetail_other(Utils.getUserId(context),offset_other);
				if (!result) {
					// 没有更多数据
					lv_ordercard_sub_other.finishLoadMore();
				} else {
					// 执行刷新动作
					adapter_other.notifyDataSetChanged();
					onLoad();
				}

			}
		}

		@Override
		protected int getLayoutId() {
			return R.layout.ywsp_ordercard_detail;
		}
		@Override
		protected void initViewDataMgr() {
			// Both first pages are requested at offset 0 with their results ignored, and the
			// manager's list objects are kept. The adapters and the row-click handlers use these
			// same references.
			OrderCardDataMgr.getInstance().getOrderCardDetail_main(Utils.getUserId(context),0);
			OrderCardDataMgr.getInstance().getOrderCardDetail_other(Utils.getUserId(context),0);
			subInfoList_main = OrderCardDataMgr.getInstance().getOrderCardSubInfoList_main();
			subInfoList_other = OrderCardDataMgr.getInstance().getOrderCardSubInfoList_other();
		}
		@Override
		protected boolean setWindowOrientation() {
			return false;
		}

		@Override
		public void onBackPressed() {
			// Back skips any base-class handling and just closes the screen, like the left
			// navigation button.
			finish();
		};
		@Override
		protected void onDestroy() {
			super.onDestroy();
			// Clears the sub-list data held by the singleton once this screen is destroyed, after
			// the superclass cleanup.
			OrderCardDataMgr.getInstance().clearSubDataOnly();
		}
		
}
