/*
 * Renders Refund items as expandable list rows for an approval screen and routes the row buttons
 * to the inherited list button listener. getView binds text through setRefundInfo and shows either
 * the expand toggle or the enter area depending on the can-operate value. When the item's spread
 * flag is set, it reveals either the approve/reject area or the delete area. Tapping the toggle
 * rewrites spread flags in the data list and calls notifyDataSetChanged, so the next bind pass
 * draws the new state. Approving an item with outstanding counts first shows a full-screen popup
 * asking for confirmation.
 */
package com.renrirex.commerceonline.business.adapter;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.DecimalFormatUtil;
import com.renrirex.commerceonline.business.entity.Refund;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class RefundDataAdapter extends BaseListAdapter {
	/**
	 * Popup state lives in fields shared by all rows; each warning built by an approve click
	 * overwrites them, and the confirm and cancel listeners dismiss whatever popup is current.
	 */
	private PopupWindow popupWindows;
	private View view;
	private TextView title_pop, did_edittext;
	private Button confirm_btn, cancel_btn;
	private List<LinearLayout> llList = new ArrayList<LinearLayout>();
	private List<ImageView> ivList = new ArrayList<ImageView>();

	/**
	 * Set during each bind and read later in the same getView to choose between the approve and
	 * delete areas; it is reset first because, as a field, it would otherwise carry over from the
	 * previous row.
	 */
	private boolean isTreated = false;

	public RefundDataAdapter(Activity context, List<?> list) {
		super(context, list);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final BaseView bv;
		// Row views are resolved once per inflated layout and cached as the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.ywsp_refund_item, null);
			bv = new BaseView();
			bv.check_ll = (LinearLayout) convertView
					.findViewById(R.id.check_ll);
			bv.check_iv = (ImageView) convertView.findViewById(R.id.check_id);
			bv.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
			bv.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
			bv.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
			bv.tv_4 = (TextView) convertView.findViewById(R.id.tv_4);
			bv.tv_5 = (TextView) convertView.findViewById(R.id.tv_5);
			bv.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
			bv.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);

			bv.ll_approve = (LinearLayout) convertView
					.findViewById(R.id.ll_approve);
			bv.ll_enter = (LinearLayout) convertView
					.findViewById(R.id.ll_enter);
			bv.ll_delete = (LinearLayout) convertView
					.findViewById(R.id.ll_delete);
			bv.btn_approve = (Button) convertView
					.findViewById(R.id.btn_approve);
			bv.btn_reject = (Button) convertView
					.findViewById(R.id.btn_reject);
			bv.btn_delete = (Button) convertView
					.findViewById(R.id.btn_delete);

			convertView.setTag(bv);
		} else {
			bv = (BaseView) convertView.getTag();
		}

		final Refund p = (Refund) dataList.get(position);
		isTreated = false;

		// Every handled flag fills the text the same way; the flag matters here only for
		// isTreated, which is true for 53 and 54.
		switch (p.getFlag()) {
		case 20:
			setUnread_RefundView(p, bv);
			break;
		case 21:
			setRead_RefundView(p, bv);
			break;
		case 53:
			setApproveView(p, bv);
			isTreated = true;
			break;
		case 54:
			setRejectView(p, bv);
			isTreated = true;
			break;
		default:
			break;
		}

		// Only a can-operate value of exactly "0" hides the expand toggle and shows the enter
		// area; null or any other value shows the toggle.
		if ("0".equals(p.getCan_operate())) {
			bv.check_ll.setVisibility(View.GONE);
			bv.ll_enter.setVisibility(View.VISIBLE);
		} else {
			bv.check_ll.setVisibility(View.VISIBLE);
			bv.ll_enter.setVisibility(View.GONE);
		}

		// 判断渲染
		if (p.isSpread()) {
			bv.check_iv.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.arrow_up));
			// An expanded item with flag 53 or 54 gets the delete area, and any other expanded
			// item gets the approve/reject area.
			if (isTreated) {
				bv.ll_approve.setVisibility(View.GONE);
				bv.ll_delete.setVisibility(View.VISIBLE);
			} else {
				bv.ll_approve.setVisibility(View.VISIBLE);
				bv.ll_delete.setVisibility(View.GONE);
			}
		} else {
			bv.check_iv.setBackgroundDrawable(context.getResources()
					.getDrawable(R.drawable.arrow_down));
			bv.ll_approve.setVisibility(View.GONE);
			bv.ll_delete.setVisibility(View.GONE);
		}

		final BaseView view = bv;
		// Closing clears the spread flag on every item. Opening first clears all flags and then
		// sets only the one at this position, so at most one row ends up expanded.
		// notifyDataSetChanged makes getView redraw every row from these flags, replacing the
		// arrow and area changes made directly here.
		bv.check_ll.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (p.isSpread()) {
					p.setSpread(false);
					view.check_iv.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.arrow_up));
					view.ll_approve.setVisibility(View.GONE);
					for (int i = 0; i < dataList.size(); i++) {
						Refund ca = (Refund) dataList.get(i);
						ca.setSpread(false);
					}
				} else {
					p.setSpread(true);
					view.check_iv.setBackgroundDrawable(context.getResources()
							.getDrawable(R.drawable.arrow_down));
					view.ll_approve.setVisibility(View.VISIBLE);
					for (int i = 0; i < dataList.size(); i++) {
						Refund ca = (Refund) dataList.get(i);
						ca.setSpread(false);
						System.out.println("i=" + i);
						System.out.println("position=" + position);
						if (i == position) {
							ca.setSpread(true);
						}
					}
				}
				notifyDataSetChanged();
			}
		});

		bv.btn_approve.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only items whose shzt is 10, 11 or 12 are checked for outstanding counts; any
				// other shzt approves at once. Counts are compared as strings, so only the exact
				// text "0" counts as clear.
				if ("10".equals(p.getShzt()) || "11".equals(p.getShzt())
						|| "12".equals(p.getShzt())) {
					if ("0".equals(p.getLackCount())
							&& "0".equals(p.getContractCount())
							&& "0".equals(p.getFactCount())) {
						listButtonListener.doApprove(p);
					} else {
						// One warning sentence is appended, in order, for each count that is not
						// "0"; for example a lack count of "2" with the other two at "0" leaves
						// only the first sentence.
						String contents = "";
						if (!"0".equals(p.getLackCount())) {
							contents += "该客户存在欠款,是否执行确认?";
						}
						if (!"0".equals(p.getContractCount())) {
							contents += "该客户存在未完成合同,是否执行确认?";
						}
						if (!"0".equals(p.getFactCount())) {
							contents += "该客户存在未实收收条,是否执行确认?";
						}
						LayoutInflater layoutInflater = (LayoutInflater) context
								.getSystemService(context.LAYOUT_INFLATER_SERVICE);
						RefundDataAdapter.this.view = layoutInflater.inflate(
								R.layout.customer_dows, null);
						LinearLayout ll = (LinearLayout) RefundDataAdapter.this.view
								.findViewById(R.id.ll);
						ll.setVisibility(View.GONE);
						title_pop = (TextView) RefundDataAdapter.this.view
								.findViewById(R.id.title_pop);
						title_pop.setVisibility(View.GONE);
						title_pop.setText("提示");

						did_edittext = (TextView) RefundDataAdapter.this.view
								.findViewById(R.id.did_edittext);
						did_edittext.setText(contents);

						confirm_btn = (Button) RefundDataAdapter.this.view
								.findViewById(R.id.confirm_btn);
						confirm_btn.setText("是");

						cancel_btn = (Button) RefundDataAdapter.this.view
								.findViewById(R.id.cancel_btn);
						cancel_btn.setText("否");

						// The popup is sized to the full width and height of the default display.
						WindowManager windowMangaManager = (WindowManager) context
								.getSystemService(context.WINDOW_SERVICE);
						int width = windowMangaManager.getDefaultDisplay()
								.getWidth();
						int height = windowMangaManager.getDefaultDisplay()
								.getHeight();
						Log.v("tag", "手机屏幕宽度" + width);
						Log.v("tag", "手机屏幕高度" + height);
						popupWindows = new PopupWindow(RefundDataAdapter.this.view, width, height);
						popupWindows.setFocusable(true);
						popupWindows.setOutsideTouchable(true);
						popupWindows.setBackgroundDrawable(new BitmapDrawable());

						WindowManager windowManager = (WindowManager) context
								.getSystemService(context.WINDOW_SERVICE);
						int m = (windowManager.getDefaultDisplay().getWidth() / 2 - popupWindows
								.getWidth() / 2);

						// 设置显示的位置
						popupWindows.showAtLocation(context.getWindow().getDecorView(), Gravity.BOTTOM,
								width, height);

						// Confirming runs the same doApprove as the direct path and then closes
						// the popup; cancelling only closes it and leaves the item as it was.
						confirm_btn
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										listButtonListener.doApprove(p);
										popupWindows.dismiss();
									}
								});

						cancel_btn
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										popupWindows.dismiss();
									}
								});
					}
				} else {
					listButtonListener.doApprove(p);
				}
			}
		});

		// Reject and delete pass the item straight to the listener without any check.
		bv.btn_reject.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listButtonListener.doReject(p);
			}
		});

		bv.btn_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listButtonListener.doDelete(p);
			}
		});

		return convertView;
	}

	public void setUnread_RefundView(Refund p, BaseView bv) {
		setRefundInfo(p, bv);
	}

	public void setRead_RefundView(Refund p, BaseView bv) {
		setRefundInfo(p, bv);
	}

	public void setApproveView(Refund p, BaseView bv) {
		setRefundInfo(p, bv);
	}

	public void setRejectView(Refund p, BaseView bv) {
		setRefundInfo(p, bv);
	}

	/**
	 * getmMoney must be non-null because equals is called on it. An empty amount blanks tv_6;
	 * otherwise the amount goes through DecimalFormatUtil, and the currency name is appended when
	 * it is not empty.
	 */
	public void setRefundInfo(Refund p, BaseView bv) {
		bv.tv_1.setText(p.getmApplicationId());
		if (p.getmMoney().equals("")) {
			bv.tv_6.setText("");
		} else {
			if (!TextUtils.isEmpty(p.getCurrency_name())) {
				bv.tv_6.setText(DecimalFormatUtil.getDecimalFormatNum(p
						.getmMoney()) + p.getCurrency_name());
			} else {
				bv.tv_6.setText(DecimalFormatUtil.getDecimalFormatNum(p
						.getmMoney()));
			}
		}

		// Send state is checked first: "fy" gives a fixed label. With "py", the global
		// Utils.getSeg_no() and a shzt of 10 to 12 decide between two labels. Any other send state
		// uses the item's own seg_no. 00104 and 00142 map shzt 10 and 12 to one label. 00146 gives
		// shzt 10, 11 and 12 separate labels and otherwise shows future status in parentheses. All
		// other cases show getmStatus. For example, an empty send state with seg_no 00146 and shzt
		// 11 gives (待营销确认).
		if ("fy".equals(p.getSendState())) {
			bv.tv_2.setText("(已否定)");
		} else if ("py".equals(p.getSendState())) {
			if ("00146".equals(Utils.getSeg_no())) {
				if ("10".equals(p.getShzt()) || "11".equals(p.getShzt())
						|| "12".equals(p.getShzt())) {
					bv.tv_2.setText("(已确认)");
				} else {
					bv.tv_2.setText("(已审核)");
				}
			} else {
				bv.tv_2.setText("(已审核)");
			}
		} else {
			if ("00104".equals(p.getseg_no()) || "00142".equals(p.getseg_no())) {
				if ("10".equals(p.getShzt())) {
					bv.tv_2.setText("待部门审批");
				} else if ("12".equals(p.getShzt())) {
					bv.tv_2.setText("待部门审批");
				} else {
					bv.tv_2.setText(p.getmStatus());
				}
			} else {
				if ("00146".equals(p.getseg_no())) {
					if ("10".equals(p.getShzt())) {
						bv.tv_2.setText("(待业务确认)");
					} else if ("11".equals(p.getShzt())) {
						bv.tv_2.setText("(待营销确认)");
					} else if ("12".equals(p.getShzt())) {
						bv.tv_2.setText("(待储运确认)");
					} else {
						bv.tv_2.setText("(" + p.getFuture_status() + ")");
					}
				} else {
					bv.tv_2.setText(p.getmStatus());
				}
			}
		}

		// Company and department are joined as (company-department).
		bv.tv_4.setText("(" + p.getmCompany() + "-" + p.getmDept_name() + ")");
		bv.tv_5.setText(p.getmDate());

		bv.tv_7.setText(p.getmRefundType());
		bv.tv_3.setText(p.getmSalesman());
	}

	static class BaseView {
		LinearLayout check_ll, ll_approve, ll_delete, ll_enter;
		Button btn_approve, btn_reject, btn_delete;
		ImageView check_iv;
		TextView tv_1, tv_2, tv_3, tv_4, tv_5, tv_6, tv_7;
	}
}
