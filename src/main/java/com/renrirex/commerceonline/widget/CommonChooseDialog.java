/*
 * Pops up a list of ChooseItem entries and hands the tapped one to a ChooseDialogListener before
 * closing. The dialogType given to the three-argument constructor picks the source in initDataMgr:
 * a string-array resource, the customer list from DialogDataMgr filtered by the query string, the
 * Niqian auditor list from OrderCardDataMgr, or whatever dataList already holds. Every source ends
 * in updateView, which shows a hint for an empty list or binds an adapter. The network sources
 * show a progress bar first and depend on findViews having bound the views.
 */
package com.renrirex.commerceonline.widget;

import android.content.Context;
import android.content.DialogInterface.OnCancelListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.OrderCard.OrderCardDataMgr;
import com.renrirex.commerceonline.business.entity.Niqian_audit_Person;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.core.BaseDialog;
import com.renrirex.commerceonline.workworld.dataMgr.ChooseItem;
import com.renrirex.commerceonline.workworld.dataMgr.DialogDataMgr;
import com.renrirex.commerceonline.workworld.dataMgr.DialogDataMgr.DialogDataMgrListener;

import java.util.ArrayList;
import java.util.List;

public class CommonChooseDialog extends BaseDialog {
	/**
	 * These are the values of dialogType. The other constructors leave dialogType at 0, which
	 * selects TYPE_DEMAND_TYPE.
	 */
	public static final int TYPE_DEMAND_TYPE = 0;
	public static final int TYPE_CUSTOMER = 1;
	public static final int TYPE_GZQ = 2;
	public static final int TYPE_COMPLAIN_TYPE = 3;
	public static final int TYPE_SPECIAL_TYPE = 4;
	public static final int TYPE_COMPANY_CODE = 5;
	public static final int TYPE_NIQIAN_PERSONS = 6;

	private TextView tv_title_name;
	private Button btn_close;
	protected ListView lv_select;
	protected LinearLayout pb_dialog;
	protected LinearLayout ll_hint;
	/**
	 * Items currently listed. The item click looks up the tapped position here, so this list must
	 * match the one bound by updateView.
	 */
	protected List<ChooseItem> dataList;
	protected ChooseDialogListener listener;
	private int dialogType;
	/**
	 * Filter passed to the customer query. Set it with setQueryString before initDataMgr runs.
	 */
	private String queryStr;
	private String titleName;

	public void setChooseDialogListener(ChooseDialogListener listener) {
		this.listener = listener;
	}

	public CommonChooseDialog(Context context, boolean flag,
			OnCancelListener listener) {
		super(context, flag, listener);
	}

	public CommonChooseDialog(Context context) {
		super(context);
	}

	public CommonChooseDialog(Context context, int themeResId, int dialogType,
			String titleName) {
		super(context, themeResId);
		this.titleName = titleName;
		this.dialogType = dialogType;
	}

	@Override
	public void setViews() {

	}

	@Override
	public void findViews() {
		tv_title_name = (TextView) findViewById(R.id.tv_title_name);
		btn_close = (Button) findViewById(R.id.btn_close);
		lv_select = (ListView) findViewById(R.id.lv_select);
		pb_dialog = (LinearLayout) findViewById(R.id.pb_dialog);
		ll_hint = (LinearLayout) findViewById(R.id.ll_hint);
		// A null title keeps the layout's own text. Otherwise 选择 is appended, so a title X shows
		// as X选择.
		if (titleName != null) {
			tv_title_name.setText(titleName + "选择");
		}

		btn_close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();

			}
		});
		lv_select.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Picking an item always closes the dialog, with or without a listener.
				if (listener != null) {
					listener.onChoose(dataList.get(position));
				}
				dismiss();
			}
		});

	}

	@Override
	public void initDataMgr() {
		switch (dialogType) {
		case TYPE_DEMAND_TYPE:
			initDialogContent(R.array.array_demand_type_name);
			break;
		case TYPE_CUSTOMER:
			initCustomer();
			break;
		case TYPE_GZQ:
			initGzq();
			break;
		case TYPE_COMPLAIN_TYPE:
			initDialogContent(R.array.array_complain_type_name);
			break;
		case TYPE_SPECIAL_TYPE:
			initDialogContent(R.array.array_type);
			break;
		case TYPE_COMPANY_CODE:
			initDialogContent(R.array.array_company_code);
			break;
		case TYPE_NIQIAN_PERSONS:
			initNiqian();
			break;
		default:
			break;

		}
	}

	/**
	 * Each array entry becomes one item whose name is the whole entry and whose id is the text
	 * before the first dash: "A1-Steel" gives id A1. An entry with no dash uses the whole entry as
	 * id. An entry of just "-" splits to an empty array and keeps a null id.
	 */
	private void initDialogContent(int dialogTypeArray) {
		ChooseItem ci;
		dataList = new ArrayList<ChooseItem>();
		String[] array = mContext.getResources().getStringArray(
				dialogTypeArray);
		for (int i = 0; i < array.length; i++) {
			ci = new ChooseItem();
			ci.setmName(array[i]);

			String[] content = array[i].split("-");
			if (content.length != 0) {
				ci.setmId(content[0]);
			}
			dataList.add(ci);
		}
		updateView(dataList);
	}

	/**
	 * 初始化逆欠审核人
	 */
	private void initNiqian() {
		// The progress bar stays up until the callback arrives. On success it is hidden and the
		// list is bound.
		pb_dialog.setVisibility(View.VISIBLE);
		OrderCardDataMgr.getInstance().getNiqianAutitor(new NetCallBack() {

			@Override
			public void onSucess(Object t) {
				pb_dialog.setVisibility(View.GONE);
				List<Niqian_audit_Person> mdataList = (List<Niqian_audit_Person>) t;
				dataList = new ArrayList<ChooseItem>();
				for (int i = 0; i < mdataList.size(); i++) {
					ChooseItem ci = new ChooseItem();
					Niqian_audit_Person p = mdataList.get(i);
					ci.setmId(p.getNiqian_audit_id());
					// The display name combines name and id, so a person named N with id 7 shows
					// as N(7).
					ci.setmName(p.getNiqian_audit_name() + "("
							+ p.getNiqian_audit_id() + ")");
					dataList.add(ci);
				}
				updateView(dataList);
			}

			@Override
			public void onFail(AppErr err) {
				// Only error type 0 shows a toast, but every failure closes the dialog.
				if (err.getErrType() == 0) {
					MyToast.showToast(mContext, "获取" + titleName + "失败");
				}
				dismiss();
			}
		});
	}

	private void initCustomer() {
		pb_dialog.setVisibility(View.VISIBLE);
		DialogDataMgr.getInstance(mContext).getCustomerList(queryStr,
				new DialogDataMgrListener() {

					@Override
					public void onSucess(List<ChooseItem> t) {
						pb_dialog.setVisibility(View.GONE);
						dataList = new ArrayList<ChooseItem>();
						for (ChooseItem ci : t) {
							// Rewrites the name on the returned items themselves, so id 12 with
							// name Foo displays as 12-Foo.
							ci.setmName(ci.getmId() + "-" + ci.getmName());
							dataList.add(ci);
						}
						updateView(dataList);
					}

					@Override
					public void onFail(AppErr err) {
						if (err.getErrType() == 0) {
							MyToast.showToast(mContext, "获取" + titleName + "失败");
						}
						dismiss();
					}
				});
	}

	public void setQueryString(String qs) {
		queryStr = qs;
	}

	/**
	 * Shows dataList as it stands. For TYPE_GZQ nothing here fills it, so it must be assigned
	 * beforehand.
	 */
	public void initGzq() {
		updateView(dataList);
	}

	public void updateView(final List<ChooseItem> dataList) {

		// An empty list only reveals the hint and binds no adapter. A non-empty list leaves the
		// hint's visibility as it was.
		if (dataList.size() == 0) {
			ll_hint.setVisibility(View.VISIBLE);
		} else {
			// The adapter reads the list passed in, which shadows the field. The tag on each text
			// view carries the item id.
			lv_select.setAdapter(new BaseAdapter() {

				@Override
				public View getView(int position, View convertView,
						ViewGroup parent) {
					ViewHolder viewHolder = null;
					if (convertView == null) {
						viewHolder = new ViewHolder();
						convertView = LayoutInflater.from(mContext).inflate(
								R.layout.gzq_item_choose, null);
						viewHolder.tv = (TextView) convertView
								.findViewById(R.id.tv_choose_value);
						convertView.setTag(viewHolder);
					} else {
						viewHolder = (ViewHolder) convertView.getTag();
					}
					viewHolder.tv.setText(dataList.get(position).getmName());
					viewHolder.tv.setTag(dataList.get(position).getmId());
					return convertView;
				}

				@Override
				public long getItemId(int position) {
					return position;
				}

				@Override
				public Object getItem(int position) {
					return dataList.get(position);
				}

				@Override
				public int getCount() {
					return dataList.size();
				}
			});
		}

	}

	static class ViewHolder {
		public TextView tv;
	}

	public interface ChooseDialogListener {
		void onChoose(ChooseItem ci);
	}

	@Override
	public int getLayoutId() {
		return R.layout.gzq_choose_dialog;
	}

}
