/*
 * Lists payment applications for one of three views (to-read, to-do, done), chosen by
 * listDateType, with every list read from PaymentDataMgr. Tapping an item stores its id, seg_no
 * and Payment object on the manager and opens PaymentDetailActivity. A long press asks before
 * deleting, and the row buttons approve, reject or delete through the same manager state. A filter
 * bar offers two dropdowns built from the distinct money types and suppliers in dataList; picking
 * one gives the adapter a filtered list while dataList stays complete. A batch reject hands
 * dataList to PaymentApprovalCommentActivity through its static field.
 */
package com.renrirex.commerceonline.business.act.Payment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BussinessBaseListActivity;
import com.renrirex.commerceonline.business.adapter.PaymentDataAdapter;
import com.renrirex.commerceonline.business.dataMgr.Payment.PaymentDataMgr;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.business.entity.Payment;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 类描述： 付款申请审批列表页
 */
public class PaymentListActivity extends BussinessBaseListActivity implements
BaseListAdapter.OnListButtonClickListener {



	@Override
	public String getWinTitle() {

		return "付款申请";
	}

	/**
	 * 初始化列表适配器及点击、长按事件
	 */
	@Override
	protected void setViews() {
		dataListAdapter = new PaymentDataAdapter(this, dataList);
		// This activity receives the adapter's row-button callbacks, which lead to doApprove,
		// doReject and doDelete below.
		dataListAdapter.setOnListButtonClickListener(this);
		if (lv_business != null) {
			lv_business.setAdapter(dataListAdapter);
			//点击事件
			AdapterView.OnItemClickListener oicl = new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// All three setters must run before the detail screen starts, because that
					// screen reads its document back from the manager.
					BusinessBaseInfo item = (BusinessBaseInfo) parent
							.getItemAtPosition(position);
					((PaymentDataMgr) viewDataMgr).setCurApplicationId(item
							.getmApplicationId());
					((PaymentDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
					
					((PaymentDataMgr) viewDataMgr).setP((Payment)item);

					Intent intent = new Intent(PaymentListActivity.this,
							PaymentDetailActivity.class);
					startActivity(intent);
				}
			};
			// 长按事件
			AdapterView.OnItemLongClickListener longClickListener = new AdapterView.OnItemLongClickListener() {

				@Override
				public boolean onItemLongClick(AdapterView<?> parent,
						View view, int position, long id) {
					// The item is final so the dialog's callback can still use it after the
					// long-press handler has returned.
					final BusinessBaseInfo item = (BusinessBaseInfo) parent
							.getItemAtPosition(position);
					AlertDialog.Builder dialog = new AlertDialog.Builder(context);
					dialog.setTitle("提示");
					dialog.setIcon(getResources().getDrawable(ConstantData.getAppIcon()));
					dialog.setMessage("确定要删除吗");
					dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

								@Override
								public void onClick(	DialogInterface dialog,	int which) {
									boolean result = ((PaymentDataMgr) viewDataMgr).delete(item
											.getmApplicationId(),
											item.getUserid(), item.getseg_no());
									
									// On success the item is removed from dataList and the adapter
									// is refreshed. On failure only a toast is shown and the list
									// is left unchanged.
									if(result){
											dataList.remove(item);
											dataListAdapter
													.changeDataList(dataList);
									}else{
											MyToast.showToast(PaymentListActivity.this, "该项处于未审批成功状态，不可删除！");
									}

								}
							});
					dialog.setNegativeButton("取消", null);
					dialog.create().show();

					// Returning true consumes the long press, so the ordinary click listener does
					// not also open the detail screen.
					return true;
				}
			};
			lv_business.setOnItemClickListener(oicl);
			lv_business.setOnItemLongClickListener(longClickListener);
		}
	}

	/** 赋值 dataList */
	@Override
	protected void getShowData() {
		initViewDataMgr();
		// A list type not covered here leaves dataList as it was.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:// 待阅
			dataList = ((PaymentDataMgr) viewDataMgr).getUnReadList();// 此处的dataList指全局变量
			break;
		case DATA_TYPE_UNTREATED:// 待办
			dataList = ((PaymentDataMgr) viewDataMgr).getUntreatList();
			break;
		case DATA_TYPE_TREATED:// 已阅
			dataList = ((PaymentDataMgr) viewDataMgr).getTreatedList();
			break;
		default:break;
		}
		// The null check covers calls made before setViews has created the adapter.
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void loadData() {
		// The manager's original list replaces dataList whatever listDateType is.
		dataList = ((PaymentDataMgr) viewDataMgr).getOrgDatalist();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	/**
	 * 显示筛选栏
	 */
	@Override
	protected void setViewsShow() {
		switch (listDateType) {
		case DATA_TYPE_UNTREATED:
			if (PaymentDetailActivity.approvalFlag == 0) {}
			break;
		default:break;
		}
		// Whatever the list type, the filter bar is shown.
		filterViewManager();
	}
	
	//筛选的两个文本
	private  final String MONEY_TYPE="全部类型";
	/**
	 * Both labels double as the "no filter" choice. Each is the first entry of its dropdown and is
	 * compared against in the item-click handler.
	 */
	private  final String PROVIDER_ID_NAME="全部对象";
	//筛选的两个箭头图标
	private ImageView iv_money_type;
	private ImageView iv_provider_id_name;
	//筛选的按钮点击事件监听 popupwindow
	private LinearLayout ll_money_type;
	private LinearLayout ll_provider_id_name;
	//筛选的文字显示
	private TextView tv_money_type;
	private TextView tv_provider_id_name;
	/**
	 * The popup and its inflated layout are created once and reused until a selection sets
	 * popupWindow back to null.
	 */
	PopupWindow popupWindow ;
	View view;
	/**
	 * Slot item1 filters by money type and slot item2 filters by supplier. Both labels are reset
	 * to their "all" text each time this runs.
	 */
	public  void filterViewManager() {
		((LinearLayout)findViewById(R.id.ll_filter)).setVisibility(View.VISIBLE);
		//赋值
		tv_money_type = (TextView) findViewById(R.id.tv_item1);
		iv_money_type = (ImageView) findViewById(R.id.iv_item1);
		tv_provider_id_name = (TextView) findViewById(R.id.tv_item2);
		iv_provider_id_name = (ImageView) findViewById(R.id.iv_item2);
		//筛选的按钮区域
		ll_money_type = (LinearLayout) findViewById(R.id.ll_item1);
		ll_provider_id_name =  (LinearLayout) findViewById(R.id.ll_item2);
		//默认
		tv_money_type.setText(MONEY_TYPE);
		tv_provider_id_name.setText(PROVIDER_ID_NAME);
		//筛选的点击事件
		ll_money_type.setOnClickListener(new View.OnClickListener() {  
			@Override
			public void onClick(View v) {
				// The set removes duplicates, and HashSet order decides the order of the remaining
				// entries. For example, the types X, Y, X give either [全部类型, X, Y] or [全部类型, Y,
				// X].
				Set<String> set=new HashSet<String>();
				for(int i=0;i<dataList.size();i++){
					Payment p=(Payment)dataList.get(i);
					String money_type=p.getMoney_type();
					set.add(money_type);
				}
				//转化成String类型
				List<String> strList = new ArrayList<String>();
				 strList.add(MONEY_TYPE);
					for (String str : set) {
						strList.add(str);
					}
				// The arrow points up while the dropdown is open; onDismiss turns it back down.
				iv_money_type.setImageResource(R.drawable.arrow_up);
				showPopupWindow(v,strList);
			}
		});
		ll_provider_id_name.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This builds the supplier dropdown the same way: the "all" label first, then each
				// distinct supplier from dataList.
				Set<String> set=new HashSet<String>();
				for(int i=0;i<dataList.size();i++){
					Payment p=(Payment)dataList.get(i);
					String pro_id_name=p.getmSupplier();
					set.add(pro_id_name);
				}
				//转化成String类型
				List<String> strList = new ArrayList<String>();
				 strList.add(PROVIDER_ID_NAME);
					for (String str : set) {
						strList.add(str);
					}
				iv_provider_id_name.setImageResource(R.drawable.arrow_up);
				showPopupWindow(v,strList);
			}
		});
	}

	/**
	 * 显示一个下拉ListView框
	 * @param v
	 *            依赖的视图
	 * @param strList
	 *            下拉菜单的文字集合
	 */
	public void showPopupWindow(final View v,final List<?> strList) {
		// 获取手机屏幕的宽度
		WindowManager windowMangaManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// The popup spans the full screen width. Its height runs from the bottom of the clicked
		// slot to the bottom of the screen, minus 2. For example, a screen height of 1920, y = 300
		// and a view height of 100 give 1920 - 400 - 2 = 1518.
		int width = windowMangaManager.getDefaultDisplay().getWidth();
		int height = windowMangaManager.getDefaultDisplay().getHeight();
		int[] location = new int[2];
		v.getLocationInWindow(location); // 获取在当前窗口内的绝对坐标，注意这里不包括状态栏。
		int x = location[0];
		int y = location[1];
		Log.v("x坐标", x+"");
		Log.v("y坐标", y+"");
		// Size and layout are set only when a new popup is built, so a reused popup keeps the size
		// from the slot that created it.
		if (popupWindow == null) {
			// PopupWindow宽度占满全屏
			view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.ywsp_popupwindow_layout, null);

			// 点击空白位置 PopupWindow消失
			view.findViewById(R.id.ll_popup).setOnClickListener(
					new View.OnClickListener() {
						// Tapping the blank area dismisses the popup without changing the filter.
						public void onClick(View v) {
							popupWindow.dismiss();
						}
					});

			// 屏幕的宽度
			Log.v("tag", "手机屏幕宽度" + width);
			Log.v("tag", "手机屏幕高度" + height);
			popupWindow = new PopupWindow(view, width,height-(v.getHeight()+y)-2);
		}
		ListView lv_popupwindow = (ListView) view
				.findViewById(R.id.lv_popupwindow);
		// 准备数据
		PopupwindowAdapter adapter = new PopupwindowAdapter(context, strList);
		lv_popupwindow.setAdapter(adapter);
		lv_popupwindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// v is the filter slot that was clicked, and it decides which field is
						// compared.
						switch (v.getId()) {
						case R.id.ll_item1:
							// 设置title为所点击的选项
							tv_money_type.setText(strList.get(position).toString());
							List<Payment> mFilterList = new ArrayList<Payment>();
							for (int i = 0; i < dataList.size(); i++) {
								Payment p = (Payment) dataList.get(i);
								if (strList.get(position).equals(
										p.getMoney_type())) {
									mFilterList.add(p);
								}
							}
							// When the "all" label is picked, the empty match list is replaced by
							// dataList itself, so the adapter shows every item.
							if (strList.get(position).equals(MONEY_TYPE)) {
								mFilterList = dataList;
							}
							// Only the adapter receives the filtered list, and dataList keeps
							// every item. Later dropdowns are therefore built from the full list,
							// not from the filtered one.
							dataListAdapter.changeDataList(mFilterList);// 加载适配器的数据
							break;
						case R.id.ll_item2:
							// 设置title为所点击的选项
							tv_provider_id_name.setText(strList.get(position).toString());
							List<Payment> pFilterList = new ArrayList<Payment>();
							for (int i = 0; i < dataList.size(); i++) {
								Payment p = (Payment) dataList.get(i);
								if (strList.get(position).equals(
										p.getmSupplier())) {
									pFilterList.add(p);
								}
							}
							if (strList.get(position).equals(PROVIDER_ID_NAME)) {
								pFilterList = dataList;
							}
							dataListAdapter.changeDataList(pFilterList);// 加载适配器的数据
							break;

						default:
							break;
						}
						// After a pick, the popup is dismissed and nulled, so the next click
						// builds a new one sized for that slot. Closing the popup without a pick
						// keeps the old instance.
						popupWindow.dismiss();
						popupWindow = null;
					}
				});

		// Focus and outside touches, together with the background set below, let the popup close
		// on an outside tap.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// popupWindow的消失事件监听
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			// 在dismiss中恢复另一筛选项的默认文字和箭头
			public void onDismiss() {
				// Dismissing resets the other filter's label, because the adapter now reflects
				// only the most recent filter, and turns this slot's arrow back down.
				switch (v.getId()) {
				case R.id.ll_item1:
					tv_provider_id_name.setText(PROVIDER_ID_NAME);// 默认全部对象
					iv_money_type.setImageResource(R.drawable.arrow_down);
					break;
				case R.id.ll_item2:
					tv_money_type.setText(MONEY_TYPE);// 默认全部类型
					iv_provider_id_name.setImageResource(R.drawable.arrow_down);
					break;

				default:break;
				}
			}
		});
		// popupWindow依赖的背景
		// new一个空的背景，点击外部消失才有效
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// 设置popupWindow显示的位置
		WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int offsetX = windowManager.getDefaultDisplay().getWidth() / 2
				- popupWindow.getWidth() / 2;
		// The popup opens just below the clicked slot (y + its height), with x shifted a quarter
		// screen width left of the slot. For example, a width of 1080 and left = 540 give x = 270.
		popupWindow.showAtLocation(v, Gravity.TOP, v
				.getLeft() - width/4, v
				.getHeight()+y);
	}
	
	/**
	 * 初始化数据管理类
	 */
	@Override
	protected void initViewDataMgr() {
		Log.v("initViewDataMgr", "初始化数据管理类");
		// The list screen binds the manager to purHandler, while the detail and comment screens
		// use doHandler.
		viewDataMgr = PaymentDataMgr.initDataMgr(this, purHandler);
	}

	@Override
	protected void doApproves() {
		// The whole dataList is passed, checked and unchecked items alike. At least one checked
		// item is required before anything is sent.
		if (hasSelectedItem()) {
			((PaymentDataMgr) viewDataMgr).doApproves(dataList);
		} else {
			MyToast.showToast(this, getResources().getString(R.string.pleaseselect));
		}
	}

	@Override
	protected void doRejects() {
		if (hasSelectedItem()) {
			// The comment screen's doConfirm rejects every entry in this shared list.
			PaymentApprovalCommentActivity.dataList = (List<BusinessBaseInfo>) dataList;
			Intent intent = new Intent(this,PaymentApprovalCommentActivity.class);
			startActivity(intent);
		} else {
			MyToast.showToast(this,getResources().getString(R.string.pleaseselect));
		}
	}

	/**
	 * 全选，即将所有可操作的checkBox选中
	 */
	@Override
	protected void doCheck() {
		// Only items whose can_operate is "1" become checked; the others keep their current state.
		for (int i = 0; i < dataList.size(); i++) {
			if("1".equals(((Payment) dataList.get(i)).getCan_operate())){
				((Payment) dataList.get(i)).setCheckState(true);
			}
		}
		dataListAdapter.changeDataList(dataList);
	}

	/**
	 * 取消全选
	 */
	@Override
	protected void doCancelCheck() {
		for (int i = 0; i < dataList.size(); i++) {
			((Payment) dataList.get(i)).setCheckState(false);// 取消选中
		}
		dataListAdapter.changeDataList(dataList);
	}

	/**
	 * 是否有选中的条目
	 */
	@Override
	public boolean hasSelectedItem() {
		boolean result = false;
		// The loop stops at the first checked item.
		for (int i = 0; i < dataList.size(); i++) {
			if (((Payment) dataList.get(i)).CheckState()) {
				result = true;
				break;
			}
		}
		return result;
	}

	@Override
	protected void saveLog() {

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	/** 多选 */
	@Override
	public void multiCheck(View view) {
		if (dataList.size() == 0) {
			MyToast.showToast(context, "可选项为空！");
		} else {
			Intent intent = new Intent(this,
					PaymentMultiChooseListActivity.class);
			// The current list type is passed under DATA_TYPE_KEY. An unmatched type starts the
			// screen without that extra.
			switch (listDateType) {
			case DATA_TYPE_TOREAD: // 待阅
				intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TOREAD);
				break;
			case DATA_TYPE_TREATED: // 已阅
				intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_TREATED);
				break;
			case DATA_TYPE_UNTREATED: // 待办
				intent.putExtra("DATA_TYPE_KEY", DATA_TYPE_UNTREATED);
				break;
			default:break;
			}
			startActivity(intent);
		}
	}

	/**
	 * “审批”按钮点击事件调用
	 * 
	 * @param item
	 *            条目
	 */
	@Override
	public void doApprove(BusinessBaseInfo item) {
		((PaymentDataMgr) viewDataMgr).setP((Payment)item);
		((PaymentDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((PaymentDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
		((PaymentDataMgr) viewDataMgr).doApproveBusiness();
	}

	/**
	 * “驳回”按钮点击事件调用
	 * 
	 * @param item
	 *            条目
	 */
	@Override
	public void doReject(BusinessBaseInfo item) {
		((PaymentDataMgr) viewDataMgr).setP((Payment)item);
		((PaymentDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((PaymentDataMgr) viewDataMgr).setSeg_no(item.getseg_no());

		// The item was stored on the manager above, so the comment screen's single-document path
		// acts on it when its shared list is empty.
		Intent intent = new Intent(this,PaymentApprovalCommentActivity.class);
		startActivity(intent);
	}

	@Override
	public void doDelete(BusinessBaseInfo item) {
		((PaymentDataMgr) viewDataMgr).setP((Payment)item);
		((PaymentDataMgr) viewDataMgr).setCurApplicationId(item.getmApplicationId());
		((PaymentDataMgr) viewDataMgr).setSeg_no(item.getseg_no());
				
		((PaymentDataMgr) viewDataMgr).delete( item);
		// After a delete, the done list replaces dataList whatever view is showing.
		dataList = ((PaymentDataMgr) viewDataMgr).getTreatedList();
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	/**
	 * 审批或驳回后刷新待阅、待办列表
	 */
	@Override
	public void removeDoneApprove() {
		// Only the to-read and to-do views are reloaded here; the done view keeps its current
		// list.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:// 待阅
			dataList = ((PaymentDataMgr) viewDataMgr).getUnReadList();
			break;
		case DATA_TYPE_UNTREATED:// 待办
			dataList = ((PaymentDataMgr) viewDataMgr).getUntreatList();
			break;
		default:break;
		}
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	@Override
	public void onRefreshEvent() {
		// This reassigns dataList and refreshes the adapter with it.
		dataList = ((PaymentDataMgr) viewDataMgr).getUntreatList();
		// The to-do list is loaded whatever listDateType is.
		if (dataListAdapter != null) {
			dataListAdapter.changeDataList(dataList);
		}
	}

	/**
	 * 下拉菜单的 BaseListAdapter
	 */
	public class PopupwindowAdapter extends BaseListAdapter {
		public PopupwindowAdapter(Activity context, List<?> obj) {
			super(context, obj);
		}
		@Override
		public View getView(int position, View contentView, ViewGroup parent) {
			// Inflates a row only when no recycled view is passed in; otherwise it reuses
			// contentView and only resets its text.
			if (contentView == null) {
				contentView = LayoutInflater.from(context).inflate(
						R.layout.ywsp_item_popupwindow, null);
			}
			String info = (String) dataList.get(position);
			TextView tv_popupwindow = (TextView) contentView
					.findViewById(R.id.tv_popupwindow);
			tv_popupwindow.setText(info);
			return contentView;
		}
	}
}
