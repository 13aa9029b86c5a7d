/*
 * Builds a business detail screen from `businessInfo`. `findViews` fills `info_layout_container`
 * from top to bottom with a base-info block, a 20-pixel spacer, a detail-info block and whatever
 * `makeOtherView` adds. Because `findViews` reads `businessInfo` directly, a subclass must assign
 * it before `findViews` is called. `setViews` wires the reject, approve, sub-item and back buttons
 * to abstract hooks and lets the subclass fill the two top text views. `setViewsShow` decides
 * which action buttons stay visible, and `doHandler` turns message codes into progress dialogs,
 * toasts, hooks or closing the screen.
 */
package com.renrirex.commerceonline.business.act;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.entity.BusinessBaseInfo;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.core.ComBaseActivity;

import java.util.Map;

/**
 * 业务基类<br>
 * 
 */
public abstract class BusinessBaseDetailActivity extends ComBaseActivity {
	protected TextView businessName;
	protected TextView title;
	protected Button btn_subitem;
	protected ImageView btn_approve;
	protected LinearLayout title_layout;
	protected TextView text_name;
	protected TextView text_info;
	protected LinearLayout businessinfo_item;
	protected LinearLayout info_layout_container;
	protected BusinessBaseInfo businessInfo;
	protected LinearLayout businessinfo_item_layout;
	protected Button btn_back;
	protected ImageView btn_reject;
	protected LinearLayout ll_sp;

	/**
	 * Declared but never assigned in this class.
	 */
	protected TextView nextline_info;

	protected TextView tv_top_value1;
	protected TextView tv_top_value2;
	
	/**
	 * 设置顶部信息
	 * 
	 * @param top_value1
	 * @param top_value2
	 */
	public abstract void setTopValue(TextView top_value1, TextView top_value2);

	/**
	 * The four make calls run in this order because each one appends to `info_layout_container`,
	 * so the call order is the on-screen order of the blocks.
	 */
	@Override
	protected void findViews() {
		info_layout_container = (LinearLayout) findViewById(R.id.info_layout_container);
		businessName = (TextView) findViewById(R.id.businessName);
		btn_subitem = (Button) findViewById(R.id.btn_right);
		btn_approve = (ImageView) findViewById(R.id.btn_approve);
		btn_reject = (ImageView) findViewById(R.id.btn_reject);
		// `iv_vline` is declared further down, next to `doHandler`.
		iv_vline = (ImageView) findViewById(R.id.iv_decoration_vline);
		btn_back = (Button) findViewById(R.id.btn_back);
		ll_sp = (LinearLayout) findViewById(R.id.ll_sp);

		tv_top_value1 = (TextView) findViewById(R.id.tv_top_value1);
		tv_top_value2 = (TextView) findViewById(R.id.tv_top_value2);

		makeBaseInfoView();
		makeLineView();
		makeDetailInfoView();
		makeOtherView();
	}

	@Override
	protected void setViews() {
		// `findViewById` returns null when the inflated layout lacks an id, so each listener is
		// attached only when its view exists.
		if (btn_reject != null) {
			btn_reject.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					dorejectBusiness();
				}
			});
		}
		if (btn_approve != null) {
			btn_approve.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					doApproveBusiness();
				}
			});
		}
		if (btn_subitem != null) {
			btn_subitem.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					showSubItemDetail();
				}
			});
		}
		if (btn_back != null) {
			btn_back.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					finish();
				}
			});
		}

		// Runs after the listeners are set; either argument can be null if the layout has no such
		// view.
		setTopValue(tv_top_value1, tv_top_value2);
	}

	/**
	 * 业务签收
	 */
	protected abstract void doApproveBusiness();

	/**
	 * 业务拒签
	 */
	protected abstract void dorejectBusiness();

	
	/**
	 * 详情获取成功时处理一些特殊控件
	 */
	protected void onGetDetailsSuccess() {
		
	}
	@Override
	protected void setViewsShow() {
		if (businessName != null) {
			businessName.setText(getBusinessTitle());
		}
		int flag=getBusinessType();
		Log.v("FLAG",""+flag);
		// The test goes left to right, so when the type is 53 or 54, `getCan_operate` is never
		// read; otherwise it must be non-null or `equals` throws. `ll_sp` is hidden along with
		// both buttons.
		if(flag==53||flag==54|| businessInfo.getCan_operate().equals("0")){ 
			if (btn_approve != null) {
				btn_approve.setVisibility(View.GONE);

			}
			if (btn_reject != null) {
				btn_reject.setVisibility(View.GONE);

			}
			ll_sp.setVisibility(View.GONE);
		}

		// `INVISIBLE` rather than `GONE` keeps the button's space, so the title row keeps its
		// layout.
		if (isHasBtn_subitem()) {
			btn_subitem.setVisibility(View.VISIBLE);
		} else {
			// 保持 占位，用于排版。
			btn_subitem.setVisibility(View.INVISIBLE);
		}
		
	}

	/**
	 * 子类必须重写此方法,返回的是业务名称
	 */
	public abstract String getBusinessTitle();

	/**
	 * 子类必须重写此方法,返回的是业务类型
	 */
	public abstract int getBusinessType();

	/**
	 * 是否显示子项按钮
	 */
	public abstract boolean isHasBtn_subitem();

	/**
	 * 获取子业务信息
	 */
	protected abstract void showSubItemDetail();

	@Override
	protected int getLayoutId() {
		return R.layout.layout_businessinfo;
	}

	/**
	 * Produces one row per map entry and reads `baseInfoTitles[i]` for each, so the titles array
	 * must be at least as long as the map, and the map keys must run 0..n-1.
	 */
	protected void makeBaseInfoView() {
		String[] baseInfoTitles = businessInfo.getBaseInfoTitles();
		Map<Integer, String> baseInfoDataMap = businessInfo.getBaseInfoMap();
		if (baseInfoTitles == null || baseInfoTitles.length == 0
				|| baseInfoDataMap == null || baseInfoDataMap.size() == 0) {
			return;
		}
		// The field is overwritten here and again in `makeDetailInfoView`, so it ends up holding
		// whichever block was built last.
		businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.businessinfo_item_layout, null);
		for (int i = 0; i < baseInfoDataMap.size(); i++) {
			businessinfo_item = (LinearLayout) LayoutInflater.from(this)
					.inflate(R.layout.businessinfo_item, null);
			// Only the first row keeps its `title_layout` header, so the rows read as one titled
			// section.
			if (i != 0) {
				businessinfo_item.findViewById(R.id.title_layout).setVisibility(
						View.GONE);
			}
			text_name = (TextView) businessinfo_item
					.findViewById(R.id.text_name);
			text_info = (TextView) businessinfo_item
					.findViewById(R.id.text_info);
			text_name.setText(baseInfoTitles[i]);
			text_info.setText(baseInfoDataMap.get(i));
			// 针对 baseInfoDataMap.get(i)值包含tel:形式的数据加超链接，点击打电话
			if (baseInfoDataMap.get(i)!=null && baseInfoDataMap.get(i).contains("tel:")) {
				// `split` drops trailing empty strings. For example, "Office tel:12345" gives
				// ["Office ", "12345"], "Office tel:" gives ["Office "], and text with two "tel:"
				// markers gives three parts.
				String[] values = baseInfoDataMap.get(i).split("tel:");

				// length为2，表示有电话号码
				if (values.length == 2) {
					String name = values[0];
					final String telephone = values[1];
					// A literal "null" after the marker shows only the name, with no dial action.
					if ("null".equals(telephone)) {
						text_info.setText(name);
					} else {
						// Shows the name, four non-breaking spaces, then the number underlined. A
						// tap opens the dialer with "tel:12345" without placing the call.
						text_info.setText(Html.fromHtml(name
								+ "&nbsp;&nbsp;&nbsp;&nbsp;<u color='blue'>"
								+ telephone + "</u>"));

						text_info.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								Intent intent = new Intent(Intent.ACTION_DIAL,
										Uri.parse("tel:" + telephone));
								startActivity(intent);
							}
						});
					}
				} else if (values.length == 1) {
					// length为1，表示 tel:之后没有号码，没有点击动作
					String name = values[0];
					text_info.setText(name);
				} else {
					text_info.setText("");
				}
			}

			// The last row is detected by the titles length; on that row the short divider is
			// swapped for the full-width line that closes the block.
			if (i == baseInfoTitles.length - 1) {
				businessinfo_item.findViewById(R.id.iv_shortline).setVisibility(
						View.GONE);
				businessinfo_item.findViewById(R.id.iv_line).setVisibility(
						View.VISIBLE);
			}
			businessinfo_item_layout.addView(businessinfo_item);
		}
		info_layout_container.addView(businessinfo_item_layout);
	}

	/**
	 * Unlike the base block, this loops over the titles array. A missing map value is shown as an
	 * empty string, and each value is wrapped by `toHtmlLine` at width 150.
	 */
	protected void makeDetailInfoView() {
		String[] detailInfoTitles = businessInfo.getDetailInfoTitles();
		Map<Integer, String> detailInfoDataMap = businessInfo
				.getDetailInfoMap();
		if (detailInfoTitles == null || detailInfoTitles.length == 0
				|| detailInfoDataMap == null || detailInfoDataMap.size() == 0) {
			return;
		}
		businessinfo_item_layout = (LinearLayout) LayoutInflater.from(this)
				.inflate(R.layout.businessinfo_item_layout, null);
		for (int i = 0; i < detailInfoTitles.length; i++) {
			businessinfo_item = (LinearLayout) LayoutInflater.from(this)
					.inflate(R.layout.businessinfo_item, null);
			if (i != 0) {
				businessinfo_item.findViewById(R.id.title_layout).setVisibility(
						View.GONE);
			}
			text_name = (TextView) businessinfo_item
					.findViewById(R.id.text_name);
			text_info = (TextView) businessinfo_item
					.findViewById(R.id.text_info);
			text_name.setText(detailInfoTitles[i]);
			text_info.setText(Html.fromHtml(toHtmlLine(
					(detailInfoDataMap.get(i) == null ? "" : detailInfoDataMap.get(i)), 150)));

			if (i == detailInfoTitles.length - 1) {
				businessinfo_item.findViewById(R.id.iv_shortline).setVisibility(
						View.GONE);
				businessinfo_item.findViewById(R.id.iv_line).setVisibility(
						View.VISIBLE);
			}
			businessinfo_item_layout.addView(businessinfo_item);
		}
		info_layout_container.addView(businessinfo_item_layout);
	}

	// 按显示宽度拆行，插入<br/>
	private static String toHtmlLine(String src, int lineWidth) {
		StringBuilder sb = new StringBuilder();
		StringBuffer tempSb = new StringBuffer();
		Paint paint = new Paint();

		int index = 0;
		while (src.length() > 0) {
			tempSb.append(src.charAt(index));
			if (paint.measureText(tempSb.toString()) >= lineWidth) {
				sb.append(tempSb.toString()).append("<br/>");
				tempSb = new StringBuffer();
			}
			index++;

			if (index < src.length())
				continue;

			// Appends the trailing piece that never reached full width. If the last character
			// exactly filled a line, the result ends with `<br/>`.
			if (tempSb.length() > 0)
				sb.append(tempSb.toString());

			break;
		}

		return sb.toString();

	}

	// 加入空白间隔
	protected void makeLineView() {
		LinearLayout ll = new LinearLayout(this);
		// `LayoutParams` sizes are in pixels, so the spacer is a full-width strip 20 pixels tall.
		ll.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 20));
		info_layout_container.addView(ll);
	}

	/**
	 * 处理其它信息
	 */
	public void makeOtherView() {
	}

	public ImageView iv_vline;
	/**
	 * `Handler()` without a `Looper` binds to the thread that builds the activity, so
	 * `handleMessage` runs there and may touch views.
	 */
	public Handler doHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1001:
				
				// 1001 calls `makeOtherView` again.
				makeOtherView();
				break;
			case 1002:
				MyToast.showToast(BusinessBaseDetailActivity.this,
						getResources().getString(R.string.neterror));
				break;
			case 1003:
				// 1003 dismisses the dialog before the `onGetDetailsSuccess` hook adjusts its
				// views.
				closeProgressDlg();
				
				onGetDetailsSuccess();
				break;
			case 1100:
				showProgressDlg(getResources()
						.getString(R.string.shenhe_approve));
				break;
			case 1101:
				closeProgressDlg();
				break;
			case 101:
				MyToast.showToast(BusinessBaseDetailActivity.this,
						getResources().getString(R.string.approve_sucess));
				closeProgressDlg();
				finish(); // 审批后关闭详情页
				break;
			case 102:
				MyToast.showToast(BusinessBaseDetailActivity.this,
						getResources().getString(R.string.approve_fail));
				closeProgressDlg();
				finish(); // 审批后关闭详情页
				break;
			case 103:
				// 103 reads a string named "failmsg" from the message bundle and keeps the screen
				// open. Codes 101, 102, 2017 and 2019 instead toast, dismiss and finish.
				String failmsg = (String) msg.getData().get("failmsg");
				MyToast.showToast(BusinessBaseDetailActivity.this, failmsg);
				closeProgressDlg();
				break;
			case 2017:
				MyToast.showToast(BusinessBaseDetailActivity.this,
						getResources().getString(R.string.web_approved));
				closeProgressDlg();
				finish(); // 审批后关闭详情页
				break;
			case 2019: // 签收或拒签失败
				MyToast.showToast(BusinessBaseDetailActivity.this,
						getResources().getString(R.string.error_approve));
				closeProgressDlg();
				finish(); // 审批后关闭详情页
				break;
			default:
				break;
			}
		};
	};
	
	/*
	 * 记录审批的标志
	 */
	public  static int approvalFlag=0;

}
