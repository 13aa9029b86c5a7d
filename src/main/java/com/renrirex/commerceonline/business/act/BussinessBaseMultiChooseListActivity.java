/*
 * Base screen for choosing several business items at once and then approving, rejecting or
 * deleting them. Subclasses supply loading and the actions; this class binds the action buttons
 * and keeps a selected-count label on btn_right current. The adapter reports each selection change
 * through l, which recounts checked items in dataList. purHandler turns status codes into toasts
 * and progress-dialog changes, and after a successful approval it removes the checked rows.
 * onResume picks the approve/reject bar or the delete bar from listDateType, which getParentParas
 * reads from the launching Intent.
 */
package com.renrirex.commerceonline.business.act;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.adapter.BaseMultiChooseDataAdapter;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.BaseListAdapter;
import com.renrirex.commerceonline.core.ComBaseActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class BussinessBaseMultiChooseListActivity extends
		ComBaseActivity {

	protected Button btn_back, btn_right;
	protected ImageView approve_btn, reject_btn, iv_vline;
	protected Button delete_btn;
	protected List<BusinessBaseInfo> checkedList;
	protected List dataList;
	protected ListView lv_business;
	protected BaseListAdapter dataListAdapter;
	private LinearLayout ll_approve;
	private LinearLayout ll_delete;

	public final static int RESUME = 10001;

	/**
	 * 多选监听回调
	 */
	public BaseMultiChooseDataAdapter.OnMultiChooseListener l = new BaseMultiChooseDataAdapter.OnMultiChooseListener() {

		@Override
		public void onMultiChoose() {
			btn_right.setText("已选(" + getCheckedSize() + ")");
		}
	};

	/**
	 * Unlike the single-select list there is no refresh flag, so 1100 and 1101 always open and
	 * close the modal progress dialog.
	 */
	public Handler purHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 1001) {
				// The reload runs first so the emptiness check sees current data.
				loadData();
				if (dataList.size() == 0) {
					lv_business.setVisibility(View.GONE);
				}else{
					lv_business.setVisibility(View.VISIBLE);
				}
			} else if (msg.what == 1002) { // NETIMPORT THE DATA FROM NET ERROR!
				MyToast.showToast(BussinessBaseMultiChooseListActivity.this,
						getResources().getString(R.string.neterror));
			} else if (msg.what == 1100) {

				showProgressDlg(getResources().getString(R.string.loading));
			} else if (msg.what == 1101) { // UI handle ,closeProgressDlg
				closeProgressDlg();
			} else if (msg.what == 2023) {// do approve

				showProgressDlg(getResources().getString(R.string.loading));
			} else if (msg.what == 2024) { // approve success

				closeProgressDlg();
				// removeDone drops every checked item, so the recount that follows reflects the
				// shortened list before the adapter redraws it.
				removeDone();
				btn_right.setText("已选(" + getCheckedSize() + ")");
				dataListAdapter.changeDataList(dataList);
			}
			else if (msg.what == 1005)
			{
				MyToast.showToast(BussinessBaseMultiChooseListActivity.this,
						getResources().getString(R.string.approve_ok_mass));
			} else if (msg.what == 2019) // doApproves faile
			{
				closeProgressDlg();
				MyToast.showToast(BussinessBaseMultiChooseListActivity.this,
						getResources().getString(R.string.approve_failes));
			} else if (msg.what == 102) // submit failed
			{
				closeProgressDlg();
				MyToast.showToast(BussinessBaseMultiChooseListActivity.this,
						getResources().getString(R.string.approve_faile));
			} else if (msg.what == 103) // the request failed
			{
				closeProgressDlg();
				// Reads the String stored under "failmsg" in the message Bundle.
				String failmsg = (String) msg.getData().get("failmsg");
				MyToast.showToast(BussinessBaseMultiChooseListActivity.this,
						failmsg);
			}
		}

	};

	public void goBack(View v) {
		finish();
	}

	// In the list , if it is checked collect it to a list
	abstract protected void doCheck();

	abstract protected void doCancelCheck();

	abstract protected void doApproves(); // do the doApproves

	abstract protected void doRejects();

	abstract protected void doDelete();

	abstract protected boolean hasSelectedItem();

	/**
	 * submit success,remove the selected item in the list
	 */
	public void removeDone() {
		// Items are collected first and removed afterwards, so index-based iteration does not skip
		// neighbours of removed items.
		List<BusinessBaseInfo> toRemoves = new ArrayList<BusinessBaseInfo>();
		for (int i = 0; i < dataList.size(); i++) {
			if (((BusinessBaseInfo) dataList.get(i)).CheckState()) {
				toRemoves.add((BusinessBaseInfo) dataList.get(i));
			}
		}

		for (int i = 0; i < toRemoves.size(); i++) {
			dataList.remove(toRemoves.get(i));
		}
	}

	public int listDateType = DATA_TYPE_TOREAD;
	public static final String DATA_TYPE_KEY = "DATA_TYPE_KEY";
	public static final int DATA_TYPE_TOREAD = 0;
	public static final int DATA_TYPE_TREATED = 1;
	public static final int DATA_TYPE_UNTREATED = 2;

	protected void getParentParas() {
		// A missing extra defaults to DATA_TYPE_TOREAD.
		listDateType = getIntent().getIntExtra(DATA_TYPE_KEY,
				DATA_TYPE_TOREAD);
	}

	/**
	 * @return 获取选中条目数
	 */
	public int getCheckedSize() {
		// Walks dataList counting items whose CheckState is true; an empty list gives 0.
		int count = 0;
		for (int i = 0; i < dataList.size(); i++) {
			if (((BusinessBaseInfo) dataList.get(i)).CheckState()) {
				count++;
			}
		}
		return count;
	}

	@Override
	protected void findViews() {
		ll_approve = (LinearLayout) findViewById(R.id.ll_approve);
		ll_delete = (LinearLayout) findViewById(R.id.ll_delete);

		btn_right = (Button) findViewById(R.id.btn_right);
		// The right button is forced visible because it carries the selection count.
		btn_right.setVisibility(View.VISIBLE);

		approve_btn = (ImageView) findViewById(R.id.approve_btn);
		reject_btn = (ImageView) findViewById(R.id.reject_btn);
		iv_vline = (ImageView) findViewById(R.id.iv_vline);
		// Bound to lv_multibusiness in ywsp_multichoose as a plain ListView, with no refresh
		// listener attached.
		lv_business = (ListView) findViewById(R.id.lv_multibusiness);
		btn_back = (Button) findViewById(R.id.btn_back);
		delete_btn = (Button) findViewById(R.id.delete_btn);

		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// The action buttons only forward to the subclass hooks; no selection check is made here.
		approve_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doApproves();
			}
		});

		reject_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doRejects();
			}
		});

		delete_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				doDelete();
			}
		});

	}

	protected abstract void loadData();

	protected int getLayoutId() {

		return R.layout.ywsp_multichoose;
	}

	public boolean isChildExistInParent(String child, String parent) {
		// A null parent never matches, and an empty child matches any non-null parent.
		return parent != null && parent.indexOf(child) != -1;
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (dataList.size() == 0) {
			lv_business.setVisibility(View.GONE);
		}else{
			lv_business.setVisibility(View.VISIBLE);
		}
		// To-read and untreated lists offer approve/reject, and treated lists offer delete only;
		// any other value leaves both bars as the layout set them.
		switch (listDateType) {
		case DATA_TYPE_TOREAD:
			ll_approve.setVisibility(View.VISIBLE);
			ll_delete.setVisibility(View.GONE);
			break;
		case DATA_TYPE_TREATED:
			ll_approve.setVisibility(View.GONE);
			ll_delete.setVisibility(View.VISIBLE);
			break;
		case DATA_TYPE_UNTREATED:
			ll_approve.setVisibility(View.VISIBLE);
			ll_delete.setVisibility(View.GONE);
			break;
		}

		// Refreshed on every resume so the count matches the checked state of dataList at that
		// moment.
		btn_right.setText("已选(" + getCheckedSize() + ")");
	}

}
