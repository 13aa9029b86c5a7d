/*
 * Sets up the outbound summary query screen from its layout. It hides the right-hand text view,
 * looks up the result list, and closes the screen when the left button is pressed.
 */
package com.renrirex.commerceonline.query;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;

/**
 * 出库综合查询
 *
 * */
public class OutboundQueryActivity extends BaseNaviBarActivity{
	private TextView tv_right;
	private ListView lv_outbound_query;

	@Override
	public boolean onlyLeftNaviButton() {
		return false;
	}

	@Override
	public boolean onlyTitle() {
		return false;
	}

	@Override
	protected int getLayoutId() {
		// findViews looks up its ids in this layout, so it must contain tv_right and
		// lv_outbound_query.
		return R.layout.activity_outbound_query;
	}

	@Override
	public void setLeftButton(Button leftBtn) {
		// There is no web history here, so the left button always closes the screen.
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}
	@Override
	public void setRightButton(Button rightBtn) {

	}

	@Override
	public String getWinTitle() {
		return "张三的出库综合查询";
	}

	@Override
	protected void saveLog() {

	}

	@Override
	protected void getParentParas() {

	}

	@Override
	protected void findViews() {
		tv_right=(TextView) findViewById(R.id.tv_right);
		// INVISIBLE rather than GONE keeps the view's space in the layout while hiding it.
		tv_right.setVisibility(View.INVISIBLE);
		lv_outbound_query=(ListView) findViewById(R.id.lv_outbound_query);
	}

	@Override
	protected void setViews() {

	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void initViewDataMgr() {

	}


	@Override
	protected void setViewsShow() {

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
}
