/*
 * Shows receivable totals picked through a filter screen. The right navigation button starts
 * ReceivableFilterActivity for a result. onActivityResult then reads three amount strings from the
 * returned extras, reveals their rows and prints each amount in units of ten thousand yuan. Until
 * a filter result arrives, the rows keep whatever visibility the layout gives them.
 */
package com.renrirex.commerceonline.query;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;

import java.math.BigDecimal;

/**
 * 待回款页面
 */
public class ReceivableQueryActivity extends BaseNaviBarActivity {
	//筛选界面返回的请求码 receive
	public static final int REQUEST_CODE_RECEIVE = 10011;
	private TextView tv_dhk,tv_yhk,tv_xhk;
	private TextView tv_ymhk,tv_xsje;
	private RelativeLayout relativeLayout_dhk;//待回款
	private RelativeLayout relativeLayout_yhk;//已回款
	private RelativeLayout relativeLayout_xhk;//未回款
	private RelativeLayout relativeLayout_ymhk;//应回款
	private RelativeLayout relativeLayout_xsje;//销售金额
	/**
	 * Raw strings returned by the filter screen; each must parse as a double before it is
	 * displayed.
	 */
	private String str_dhk,str_yhk,str_xhk;//待回款、已回款、未回款

	public boolean onlyLeftNaviButton() {
		return false;
	}

	public boolean onlyTitle() {
		return false;
	}

	public void setLeftButton(Button leftButton) {
		leftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

	}

	/**
	 * Shows the right button with the filter icon; each tap opens the filter screen and waits for
	 * its result.
	 */
	public void setRightButton(Button rightButton) {
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setBackgroundResource(R.drawable.icon_shaixuan);

		rightButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//筛选 按时间查询
				Intent intent = new Intent(ReceivableQueryActivity.this, ReceivableFilterActivity.class);
				startActivityForResult(intent, REQUEST_CODE_RECEIVE);

			}
		});
	}

	public String getWinTitle() {
		return "待回款查询";
	}

	protected void saveLog() {

	}

	protected void getParentParas() {

	}

	/**
	 * Binds the text views and rows. This must run before onActivityResult, which writes to them.
	 */
	protected void findViews() {
		tv_dhk=(TextView) findViewById(R.id.tv_dhk);
		tv_yhk=(TextView) findViewById(R.id.tv_yhk);
		tv_xhk=(TextView) findViewById(R.id.tv_xhk);
		tv_ymhk=(TextView) findViewById(R.id.tv_ymhk);
		tv_xsje=(TextView) findViewById(R.id.tv_xsje);

		relativeLayout_dhk=(RelativeLayout) findViewById(R.id.relativeLayout_dhk);
		relativeLayout_yhk=(RelativeLayout) findViewById(R.id.relativeLayout_yhk);
		relativeLayout_xhk=(RelativeLayout) findViewById(R.id.relativeLayout_xhk);
		relativeLayout_ymhk=(RelativeLayout) findViewById(R.id.relativeLayout_ymhk);
		relativeLayout_xsje=(RelativeLayout) findViewById(R.id.relativeLayout_xsje);
	}

	protected void setViews() {

	}

	protected void getShowData() {

	}

	protected void setViewsShow() {

	}

	protected int getLayoutId() {
		return R.layout.activity_receivable_query;
	}

	protected void initViewDataMgr() {
	}

	protected boolean setWindowOrientation() {
		return false;
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled filter results are ignored, so the previous figures stay on screen.
		if (resultCode == RESULT_OK)
			switch (requestCode) {
				case REQUEST_CODE_RECEIVE:
					Bundle bundle = data.getExtras();
					relativeLayout_dhk.setVisibility(View.VISIBLE);
					relativeLayout_yhk.setVisibility(View.VISIBLE);
					relativeLayout_xhk.setVisibility(View.VISIBLE);
					str_dhk=bundle.getString("settle_amount");
					str_yhk=bundle.getString("amount");
					str_xhk=bundle.getString("no_amount");
					// Multiplying by 0.0001 turns yuan into ten-thousands: "123456" becomes
					// 12.3456 and shows as ¥12.3456万元, with no fixed rounding.
					tv_dhk.setText("¥"+String.valueOf(mul(Double.parseDouble(str_dhk),0.0001))+"万元");
					tv_yhk.setText("¥"+String.valueOf(mul(Double.parseDouble(str_yhk),0.0001))+"万元");
					tv_xhk.setText("¥"+String.valueOf(mul(Double.parseDouble(str_xhk),0.0001))+"万元");
					break;
				default:
					break;
			}
	}
	/**
	 * 提供（相对）精确的乘法运算。
	 *
	 * @param v1 被乘数
	 * @param v2 乘数
	 * @return 两个参数的积
	 */
	public static double mul(double v1, double v2) {
		// Building each BigDecimal from Double.toString keeps the short decimal form instead of
		// the long binary expansion, so 123456 × 0.0001 gives exactly 12.3456 before the result is
		// turned back into a double.
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.multiply(b2).doubleValue();
	}

}
