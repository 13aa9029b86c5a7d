/*
 * Shows a paged list of reminders fetched from the server. getShowData builds a JSON request for
 * the next page, the network callback parses each entry into a BusinessRemindList, and results
 * reach the UI through the handle Handler. Each request pre-increments pageIndex, and an empty
 * page rolls it back. The datas list is shared: the callback appends to it, and the handler wraps
 * it in a fresh adapter on each success. getShowData needs initViewDataMgr and setViews to have
 * run first, because it uses dataMgr and datas, and the handler needs findViews for _list and
 * _footerView.
 */
package com.renrirex.commerceonline.businessremind.act;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.businessremind.adapter.BusinessRemindListAdapter;
import com.renrirex.commerceonline.businessremind.dataMgr.BusinessRemindDataMgr;
import com.renrirex.commerceonline.businessremind.entity.BusinessRemindList;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessRemindListDetailAct extends BaseNaviBarActivity
{
	/**
	 * Message codes sent to handle; REQUEST_NOT_MOREDATA means the server answered with status "1"
	 * but an empty data array.
	 */
	protected static final int REQUEST_FIAL = 0;
	protected static final int REQUEST_SUCCESS = 1;
	protected static final int REQUEST_NOT_MOREDATA = 2;
	
	private TextView _company;
	private LinearLayout _amounts;
	private LinearLayout _tips;
	private TextView _changes;
	private BusinessRemindListAdapter adapter;
	private List<?> datas;
	private BusinessRemindDataMgr dataMgr;
	private View _footerView;
	private ListView _list;
	
	/**
	 * Page number of the last request sent, 0 before any request.
	 */
	private  int pageIndex = 0;
	/**
	 * Page size sent as "size" with every request.
	 */
	private int pageCount = 20;
	private String title;
	private String type;
	
	/**
	 * Created with the Looper of the thread that constructs the activity, so network callbacks are
	 * passed to that thread before any view is touched. Every message closes the progress dialog
	 * and hides the footer.
	 */
	Handler handle = new Handler(){
		
		public void handleMessage(Message msg) {
			closeProgressDlg();
			switch(msg.what){
			case REQUEST_FIAL:
				Toast.makeText(context, "请求失败，请重试", Toast.LENGTH_SHORT).show();
				break;
			case REQUEST_SUCCESS:
				// Rebuilds the adapter over the whole datas list, so a later page appears together
				// with all earlier ones.
				adapter = new BusinessRemindListAdapter(context, datas);
				_list.setAdapter(adapter);
				break;
			case REQUEST_NOT_MOREDATA:
				// Undoes the pre-increment from getShowData. For example, the first request sends
				// page 1; an empty reply brings pageIndex back to 0, which selects the "暂无提醒"
				// toast instead of "暂无更多数据提醒".
				pageIndex--;
				if(pageIndex==0)
					MyToast.showToast(context, "暂无提醒");
				else
					MyToast.showToast(context, "暂无更多数据提醒");
				break;
			}
			_footerView.setVisibility(View.GONE);
		};
	};
	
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
		// Falls back to a fixed title when the launching intent carried no "title" extra; the
		// fallback is stored, so later calls return the same value.
		if(TextUtils.isEmpty(title))
			title = "提醒详情";
		return title;
	}

	@Override
	protected void saveLog() {
	}

	@Override
	protected void getParentParas() {
		title = getIntent().getStringExtra("title");
	}

	@Override
	protected void findViews() {
		_company = (TextView) findViewById(R.id.tv_detaillist_comp);
		_amounts = (LinearLayout) findViewById(R.id.ll_amount_layout);
		_tips = (LinearLayout) findViewById(R.id.ll_listdetail_tip);
		_changes = (TextView) findViewById(R.id.tv_listdetail_changenum);
		_footerView = View.inflate(context, R.layout.footer_view, null);
		_list = (ListView) findViewById(R.id.lv_remind_detail_list);
	}

	@Override
	protected void setViews() {
		// Must exist before the first response, because the success callback appends to it with
		// addAll.
		datas = new ArrayList();
		
		
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_business_remind_listdetail;
	}

	@Override
	protected void initViewDataMgr() {
		dataMgr = new BusinessRemindDataMgr();
	}

	@Override
	protected void setViewsShow() {
		
	}

	@Override
	protected void getShowData() {
		JSONObject params = new JSONObject();
		
		try {
			params.put("workNumber", Utils.getUserId(this));
			params.put("type", type);
			params.put("systemType", "ZSMJYGB");
			params.put("segNo", Utils.getSeg_no());
			// Pre-increment: the first call sends page 1, the second page 2, and so on; an empty
			// reply decrements it again in the handler.
			params.put("page", ++pageIndex);
			params.put("size", pageCount);
			showProgressDlg("加载中...");
			dataMgr.getBusinessDetail(params, 1, new NetCallBack() {
				
				@Override
				public void onSucess(Object o) {
					try {
						JSONObject resultObj = new JSONObject(o.toString());
						String status = resultObj.getString("status");
						if("1".equals(status)){
							JSONArray resultArr = resultObj.getJSONArray("data");
							// A zero-length array counts as the end of the data rather than an
							// error.
							if(resultArr.length()>0){
								List tempList = new ArrayList();
								for(int i = 0; i < resultArr.length(); i++){
									JSONObject jsonRemind = resultArr.getJSONObject(i);
									
									BusinessRemindList detail = new BusinessRemindList();
									
									// getString throws JSONException if any of these keys is
									// missing, which drops the whole page and sends no message to
									// the handler.
									detail.setRemindType(jsonRemind.getString("type"));
									detail.setRemindDate(jsonRemind.getString("date"));
									detail.setRemindContent(jsonRemind.getString("content"));
									detail.setIsRead(jsonRemind.getString("isRead"));
									
									tempList.add(detail);
								}
								// Sorts only this page's items before appending, so ordering holds
								// within a page but not across pages; it needs BusinessRemindList
								// to be Comparable.
								Collections.sort(tempList);
								datas.addAll(tempList);
								handle.sendEmptyMessage(REQUEST_SUCCESS);
							}else{
								handle.sendEmptyMessage(REQUEST_NOT_MOREDATA);
							}
						}else{
							// Any status other than "1" is reported as a failure; msg.obj carries
							// text, but the handler shows its own fixed toast and does not read
							// it.
							Message msg = handle.obtainMessage();
							msg.what = REQUEST_FIAL;
							msg.obj = "请求失败";
							handle.sendMessage(msg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
				@Override
				public void onFail(AppErr err) {
					// Errors from the data manager take the same failure path; pageIndex is not
					// rolled back here, so the next request asks for the following page.
					Message msg = handle.obtainMessage();
					msg.what = REQUEST_FIAL;
					msg.obj = err.getErrMsg();
					handle.sendMessage(msg);
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

}
