/*
 * Shows one type of business reminder, chosen by the "type" intent extra, as a paged list.
 * loadData sends the request, and its callback parses the reply with parseJson, sorts it and posts
 * it to handle. handle then replaces or extends datas, the list the adapter was built on, and
 * updates the footer and no-data views. onResume restarts at page 1, and the scroll listener asks
 * for the next page when the list rests on its last row, guarded by isLoading and hasMoreRemind.
 * Type "05" uses its own adapter and a different request, and each of its replies replaces the
 * whole list.
 */
package com.renrirex.commerceonline.businessremind.act;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.businessremind.adapter.BusinessRemindListAdapter;
import com.renrirex.commerceonline.businessremind.adapter.BusinessVisitActsListAdapter;
import com.renrirex.commerceonline.businessremind.dataMgr.BusinessRemindDataMgr;
import com.renrirex.commerceonline.businessremind.entity.BaseRemindList;
import com.renrirex.commerceonline.businessremind.entity.BusinessRemindList;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseListAdapter;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessRemindListAct  extends BaseNaviBarActivity implements View.OnClickListener {

	/**
	 * Message codes that the network callbacks post to handle; REQUEST_SUCCESS is also passed to
	 * getBusinessDetail.
	 */
	protected static final int REQUEST_FIAL = 0x00;
	protected static final int REQUEST_SUCCESS = 0x01;
	protected static final int REQUEST_NOT_MOREDATA = 0x02;
	private ListView _detailList;
	private BaseListAdapter adapter;
	private View _rlnodata;
	/**
	 * Backing list of the adapter: findViews hands this same instance to the adapter and handle
	 * changes it in place, so it must not be swapped for a new list.
	 */
	private List<BaseRemindList> datas = null;
	/** 是否还有更多提醒  */
	private boolean hasMoreRemind = true;
	/**
	 * Last requested page; loadData pre-increments it, so handle sees 1 for the first page and
	 * larger values for later ones.
	 */
	private int pageIndex = 0;
	/**
	 * Page size sent as "size"; the scroll listener also pages only once the list holds at least
	 * this many rows.
	 */
	private int pageCount = 20;
	/**
	 * Set by the scroll listener before it loads and cleared by every message handle receives, so
	 * scrolling starts one load at a time.
	 */
	private boolean isLoading = false;

	private View footerView;
	private String type,name,title;
	private BusinessRemindDataMgr dataMgr ;
	/**
	 * Whether setlabel has already marked the first preview (-1) and today (0) row of the current
	 * list; reset in findViews and whenever a reply replaces the list.
	 */
	boolean findPreview = false;
	boolean findToday = false;
	@Override
	public void onClick(View v) {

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
	protected void onPause() {
		super.onPause();
		// Closes the page-tracking span that onResume opens with StatService.onPageStart.
		StatService.onPageEnd(this, Utils.getPerformancePosition());
	}

	@Override
	public String getWinTitle() {
		// Falls back to a fixed title when the "title" extra is missing or empty.
		return TextUtils.isEmpty(title) ? "业务提醒详情" : title;
	}

	@Override
	protected void saveLog() {
	}

	@Override
	protected void getParentParas() {
		// findViews calls type.equals, so the activity needs the "type" extra; without it type is
		// null and that call throws.
		type = getIntent().getStringExtra("type");
		title = getIntent().getStringExtra("title");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reset so that loadData asks for page 1, and that reply then clears and refills datas.
		pageIndex = 0;
		loadData();
		StatService.onPageStart(this, Utils.getPerformancePosition());
		// loadData only starts the request, and handle runs on this thread, so this reset happens
		// before any reply can clear hasMoreRemind.
		hasMoreRemind = true;
		// Rows still held from before are marked read ("0" becomes "1") until the new reply
		// replaces them; this relies on findViews having created datas.
		for (BaseRemindList data : datas) {
			if("0".equals(data.getIsRead())){
				data.setIsRead("1");
			}
		}
		if (null != adapter) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	protected void findViews() {
		datas = new ArrayList<BaseRemindList>();
		// Type "05" rows use BusinessVisitActsListAdapter and every other type uses
		// BusinessRemindListAdapter; both wrap datas.
		if(type.equals("05")){
			adapter = new BusinessVisitActsListAdapter(context, datas);
		}else{
			adapter = new BusinessRemindListAdapter(context, datas);
		}
		footerView = View.inflate(context, R.layout.footer_view, null);
		_detailList=(ListView)this.findViewById(R.id.lv_remind_details);
		_rlnodata = findViewById(R.id.rl_nodata);
		// The footer is added before setAdapter, which older Android releases require, and stays
		// hidden until the scroll listener shows it.
		_detailList.addFooterView(footerView);
		footerView.setVisibility(View.GONE);

		if(type.equals("05")){
			// setDivider takes its height from the drawable, so the height is set afterwards,
			// giving type "05" rows no gap.
			_detailList.setDivider(this.getResources().getDrawable(R.color.icry_bg_color));
			_detailList.setDividerHeight(0);
		}
		_detailList.setAdapter(adapter);
		findToday = false;
		findPreview = false;
	}

	@Override
	protected void setViews() {
		_detailList.setOnScrollListener(new AbsListView.OnScrollListener(){

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
					//判断是否滚动到底部
					if (view.getLastVisiblePosition()+1 == view.getCount() && view.getCount() >= pageCount) {
						if (hasMoreRemind && !isLoading) {
							// Set before loadData so that repeated idle events at the bottom
							// cannot start a second request before handle clears the flag.
							isLoading = true;

							footerView.setVisibility(View.VISIBLE);
							loadData();
						}
					} else {
						footerView.setVisibility(View.GONE);
					}

				} else {
					footerView.setVisibility(View.GONE);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,int visibleItemCount, int totalItemCount) {
			}});
	}

	@Override
	protected void getShowData() {

	}
	private void loadData() {
		// params carries the paged query for getBusinessDetail; params2 carries only seg_no and
		// user_id for getBusinessDetail2 and has no page number.
		JSONObject params = new JSONObject();
		JSONObject params2 = new JSONObject();
		try {
			params.put("workNumber", Utils.getUserId(this));
			params.put("type", type);
			params.put("systemType", ConstantData.getSystemType());
			params.put("segNo", Utils.getSeg_no());
			// Pre-increment: with pageIndex 0 the request asks for page 1, and every call to
			// loadData moves one page on. onResume sets pageIndex back to 0 before its call.
			params.put("page", ++pageIndex);
			params.put("size", pageCount);
			params.put("token", Utils.getLoginToken());

			params2.put("seg_no",Utils.getSeg_no());
			params2.put("user_id",Utils.getUserId(this));
			// handle closes this on each message, so for type "05", where both requests may post,
			// the first message to arrive closes it.
			showProgressDlg("加载中...");

			// Type "05" sends two requests: the first fills the list, and the second only sets TAG
			// or reports a failure.
			if(type.equals("05")){
				//业务拜访计划
				dataMgr.getBusinessDetail2(params2, new NetCallBack() {
					@Override
					public void onSucess(Object o) {
						try {
							JSONObject resultObj=new JSONObject(o.toString());
							Log.d("wlgetBusinessDetail2", resultObj.toString());
							String status= resultObj.getString("status");
							if("1".equals(status)){
								JSONObject data=resultObj.getJSONObject("data");
								String mes=data.getString("mes");
								// Data counts only when status is "1", mes is "1" and zhuxiang is
								// non-empty; an empty array or another mes ends paging.
								if("1".equals(mes)){
									JSONArray jsonArr=data.getJSONArray("zhuxiang");
									if(jsonArr.length()>0){
										Log.e("print", "我看看进到这个if了没");
										parseRemindObject(jsonArr);
									}else{
										handle.sendEmptyMessage(REQUEST_NOT_MOREDATA);
									}
								}else{
									handle.sendEmptyMessage(REQUEST_NOT_MOREDATA);
								}
							}else{
								Message msg=handle.obtainMessage();
								msg.what=REQUEST_FIAL;
								msg.obj="请求失败";
								handle.sendMessage(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							Message msg=handle.obtainMessage();
							msg.what=REQUEST_FIAL;
							msg.obj="服务器异常";
							handle.sendMessage(msg);
						}

					}

					@Override
					public void onFail(AppErr err) {
						Message msg=handle.obtainMessage();
						msg.what=REQUEST_FIAL;
						msg.obj=err.getErrMsg();
						handle.sendMessage(msg);
					}
				});
				// 非空结果只记一个标记
				dataMgr.getBusinessDetail(params, REQUEST_SUCCESS, new NetCallBack() {
					@Override
					public void onSucess (Object o) {
						try {
							JSONObject resultObj=new JSONObject(o.toString());
							String status= resultObj.getString("status");
							if("1".equals(status)){
								JSONArray resultArr=resultObj.getJSONArray("data");
								if(resultArr.length()>0){
									Log.e("print", "我看看进到这个if了没");
									TAG = "1001";
								}
							}else{
								Message msg=handle.obtainMessage();
								msg.what=REQUEST_FIAL;
								msg.obj="请求失败";
								handle.sendMessage(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							Message msg=handle.obtainMessage();
							msg.what=REQUEST_FIAL;
							msg.obj="服务器异常";
							handle.sendMessage(msg);
						}
					}
					@Override
					public void onFail(AppErr err) {
						Message msg=handle.obtainMessage();
						msg.what=REQUEST_FIAL;
						msg.obj=err.getErrMsg();
						handle.sendMessage(msg);
					}
				});
			}else{
				dataMgr.getBusinessDetail(params, REQUEST_SUCCESS, new NetCallBack() {
					@Override
					public void onSucess (Object o) {
						try {
							JSONObject resultObj=new JSONObject(o.toString());
							Log.d("wlgetBusinessDetail", resultObj.toString());
							String status= resultObj.getString("status");
							if("1".equals(status)){
								JSONArray resultArr=resultObj.getJSONArray("data");
								// An empty data array means there are no more reminders; on page 1
								// it brings up the no-data view.
								if(resultArr.length()>0){
									Log.e("print", "我看看进到这个if了没");
									parseRemindObject(resultArr);
								}else{
									handle.sendEmptyMessage(REQUEST_NOT_MOREDATA);
								}
							}else{
								Message msg=handle.obtainMessage();
								msg.what=REQUEST_FIAL;
								msg.obj="请求失败";
								handle.sendMessage(msg);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							Message msg=handle.obtainMessage();
							msg.what=REQUEST_FIAL;
							msg.obj="服务器异常";
							handle.sendMessage(msg);
						}
					}
					@Override
					public void onFail(AppErr err) {
						Message msg=handle.obtainMessage();
						msg.what=REQUEST_FIAL;
						msg.obj=err.getErrMsg();
						handle.sendMessage(msg);
					}
				});
			}

		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Set to "1001" when the second type-"05" request returns a non-empty array.
	 */
	private String TAG ="";
	@Override
	protected void setViewsShow() {
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_business_remind_list;
	}
	@Override
	protected void initViewDataMgr() {
		dataMgr = new BusinessRemindDataMgr();

	}
	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	/**
	 * 将解析的数据进行排序
	 * @param resultArr
	 * @throws JSONException
	 */

	private void parseRemindObject(JSONArray resultArr) throws JSONException {
		List<BusinessRemindList> tempList = parseJson(resultArr, type);
		// Sorted by BusinessRemindList's own ordering before labelling, so "first" in setlabel
		// means first in that order.
		Collections.sort(tempList);
		// The page goes through handle rather than touching views here, so datas and the adapter
		// change only on handle's thread.
		Message msg = handle.obtainMessage();
		msg.what = REQUEST_SUCCESS;
		msg.obj = tempList;
		handle.sendMessage(msg);
	}
	/**
	 * Labels each row: the first with isToday() 0 gets 0, the first with -1 gets -1, and every
	 * other row gets 1. For example, isToday values 0, 0, -1, 1 become labels 0, 1, -1, 1. The
	 * flags persist between calls, so on later pages of the same list both labels may already be
	 * used.
	 */
	private void setlabel(List<BusinessRemindList> list) {

		for (int i = 0; i < list.size(); i++) {
			BaseRemindList remind = list.get(i);
			if (remind.isToday() == 0 && !findToday) {
				remind.setIsShowTaday(0);
				findToday = true;
			} else if (remind.isToday() == -1 && !findPreview) {
				remind.setIsShowTaday(-1);
				findPreview = true;
			} else {
				remind.setIsShowTaday(1);
			}
		}
	}

	/**
	 * 解析json
	 * @param type
	 * @throws JSONException
	 */
	private List<BusinessRemindList> parseJson(JSONArray resultArr, String type)
			throws JSONException {
		List<BusinessRemindList> tempList = new ArrayList<BusinessRemindList>();
		// A page of at most pageCount entries sets hasMoreRemind; only a REQUEST_NOT_MOREDATA
		// message clears it.
		if (resultArr.length() <= pageCount) {
			hasMoreRemind = true;
		}
		for (int i = 0; i < resultArr.length(); i++) {
			JSONObject jsonRemind = resultArr.getJSONObject(i);
			BusinessRemindList detail = new BusinessRemindList();
			// type, date and content are required: getString throws JSONException when one is
			// missing, and the callback then reports the whole page as failed.
			detail.setRemindType(jsonRemind.getString("type"));
			detail.setRemindDate(jsonRemind.getString("date"));
			// Each carriage return becomes a line feed, because the replacement is an escaped line
			// feed; "a\r\nb" turns into "a\n\nb".
			String content = jsonRemind.getString("content").replaceAll("\\r", "\\\n");
			detail.setRemindContent(content);
			// A missing isRead becomes the empty string, which the "0" check in onResume leaves
			// alone.
			detail.setIsRead(jsonRemind.has("isRead") ? jsonRemind.getString("isRead") : "");
			if (jsonRemind.has("user_id")) {
				detail.setUser_id(jsonRemind.getString("user_id"));
			}
			// For these types seg_no and mess_create_date are required, and a missing one throws.
			if (BaseRemindList.ZFXXTX.equals(type) || BaseRemindList.JSXXTX.equals(type)
					|| BaseRemindList.YQJHXXTX.equals(type) || BaseRemindList.CJQKTX.equals(type) || BaseRemindList.HWCTXXTS45.equals(type)
					|| BaseRemindList.CQKCXXTS.equals(type) || BaseRemindList.ZFBGTS.equals(type)
					|| BaseRemindList.CJQKTXDB.equals(type) || BaseRemindList.QZXFTX.equals(type)
					|| BaseRemindList.SHOUXINZHANYONG.equals(type)
					|| BaseRemindList.FXKCTX.equals(type)) {
				detail.setSegno(jsonRemind.getString("seg_no"));
				detail.setMess_create_date(jsonRemind.getString("mess_create_date"));
			}
			// For this set of types the extra fields are optional and are copied only when
			// present.
			if (BaseRemindList.ZFXXTX.equals(type)
					|| BaseRemindList.JSXXTX.equals(type)
					|| BaseRemindList.RBJSD.equals(type)
					|| BaseRemindList.CJQKTX.equals(type)
					|| BaseRemindList.HWCTXXTS45.endsWith(type)
					|| BaseRemindList.CQKCXXTS.endsWith(type)
					|| BaseRemindList.CJQKTXDB.equals(type)
					|| BaseRemindList.QZXFTX.equals(type)
					|| BaseRemindList.SHOUXINZHANYONG.equals(type)
					|| BaseRemindList.FXKCTX.equals(type)
					|| BaseRemindList.ZFBGTS.equals(type)) {
				if (jsonRemind.has("mess_bill_id")) {
					detail.setMess_bill_id(jsonRemind.getString("mess_bill_id"));
				}
				if (jsonRemind.has("seg_no")) {
					detail.setSeg_no(jsonRemind.getString("seg_no"));
				}
				if (jsonRemind.has("content")) {
					detail.setContent(jsonRemind.getString("content"));
				}
				if (jsonRemind.has("date")) {
					detail.setDate(jsonRemind.getString("date"));
				}
				if (jsonRemind.has("type")) {
					detail.setType(jsonRemind.getString("type"));
				}
				if (jsonRemind.has("visit_date")) {
					detail.setVisit_date(jsonRemind.getString("visit_date"));
				}
				if(jsonRemind.has("visit_title")){
					detail.setVisit_title(jsonRemind.getString("visit_title"));
				}
				if (jsonRemind.has("user_name_zf")) {
					detail.setUser_name_zf(jsonRemind.getString("user_name_zf"));
				}
				if (jsonRemind.has("message_writer")) {
					detail.setMessage_writer(jsonRemind.getString("message_writer"));
				}
				if (jsonRemind.has("message_writer_name")) {
					detail.setMessage_writer_name(jsonRemind.getString("message_writer_name"));
				}
				if (jsonRemind.has("yd_status")) {
					detail.setYd_status(jsonRemind.getString("yd_status"));
				}
			}
			if (BaseRemindList.CJQKTXDB.equals(type)) {

			}
			// CJQKTXDB and FXKCTX entries must also carry remark and dept_id.
			if (BaseRemindList.CJQKTXDB.equals(type) || BaseRemindList.FXKCTX.equals(type)) {
				detail.setRemark(jsonRemind.getString("remark"));
				detail.setDept_id(jsonRemind.getString("dept_id"));
			}
			tempList.add(detail);
		}
		return tempList;
	}
	/**
	 * Built with the no-argument Handler, so it belongs to the thread that creates the activity,
	 * and every reply is applied on that thread.
	 */
	Handler handle = new Handler() {
		@SuppressWarnings("unchecked")
		@Override
		public void handleMessage(Message msg) {
			// Every message, success or not, closes the progress dialog; after the switch it also
			// clears isLoading and hides the footer.
			closeProgressDlg();
			switch (msg.what) {
				case REQUEST_SUCCESS:
					List<BusinessRemindList> tempList = ((List<BusinessRemindList>) msg.obj);
					// Labels are set before the page is copied into datas. findToday and
					// findPreview are reset when a reply replaces the list, so once a page has
					// marked its "today" or "preview" item, no later page of that list marks another.
					if (pageIndex == 1 || "05".equals(type)) {
						findToday = false;
						findPreview = false;
					}
					setlabel(tempList);

					// The list is cleared for the first page (and for the unpaged type "05"), so
					// later pages are appended to it.
					if (pageIndex == 1 || "05".equals(type)) {
						datas.clear();
					}
					datas.addAll(tempList);
					_rlnodata.setVisibility(View.GONE);
					if (null != adapter) {
						adapter.notifyDataSetChanged();
					}
					break;
				case REQUEST_FIAL:
					// pageIndex keeps its incremented value after a failure, so the next scroll
					// load asks for the page after the failed one.
					Toast.makeText(context, "请求失败,请重试", Toast.LENGTH_SHORT).show();
					break;
				case REQUEST_NOT_MOREDATA:
					// Stops the scroll listener from paging until onResume resets the flag or a
					// later reply is parsed.
					hasMoreRemind = false;
					// When the first page is empty, the no-data view and the toast show, and the
					// next loadData asks for page 1 again.
					if (pageIndex == 1) {
						pageIndex=0;
						_rlnodata.setVisibility(View.VISIBLE);
						MyToast.showToast(context, "暂无提醒");
					}else{
						_rlnodata.setVisibility(View.GONE);
					}
					break;
			}
			isLoading = false;
			if(null!=footerView){
				footerView.setVisibility(View.GONE);
			}
		}
	};

}
