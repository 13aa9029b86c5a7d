/*
 * Builds a price query form from year, month and product spinners plus two text fields. findViews
 * binds the widgets and setViews, which dereferences them and so needs findViews to have run
 * first, fills each spinner from the fixed string arrays. When a year is selected, it is shown in
 * a toast. The left button closes the screen.
 */
package com.renrirex.commerceonline.price.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;

public class ProductPriceActivity extends BaseNaviBarActivity {

	/**
	 * Months are zero-padded two-digit strings, so "01" rather than "1".
	 */
	private static final String[] month = { "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12" };
	/**
	 * Years run newest first, so position 0, "2014", is the spinner's initial selection.
	 */
	private static final String[] year = { "2014", "2013", "2012", "2011", "2010", "2009", "2008" };
	/**
	 * Backs three spinners: the product, number and type spinners all show these same two entries.
	 */
	private static final String[] pinzhong = { "热轧钢板", "冷轧钢板" };
	private Spinner spinner_year;
	private Spinner spinner_month;
	private Spinner spinner_leixing;
	private Spinner spinner_pinzhong;
	private Spinner spinner_number;
	private EditText et_houdu;
	private EditText et_kuandu;
	private Button bt_reset;
	private Button bt_select;

	@Override
	protected void getParentParas() {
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
				ProductPriceActivity.this.finish();// 退出该页面
			}
		});
	}

	@Override
	public void setRightButton(Button rightBtn) {
	}

	@Override
	public String getWinTitle() {
		return "价格查询";
	}

	@Override
	protected void findViews() {
		// The casts assume the layout from getLayoutId declares each id with these widget types.
		spinner_year = (Spinner) findViewById(R.id.spinner_year);
		spinner_month = (Spinner) findViewById(R.id.spinner_month);
		et_houdu = (EditText) findViewById(R.id.et_houdu);
		et_kuandu = (EditText) findViewById(R.id.et_kuandu);
		spinner_leixing = (Spinner) findViewById(R.id.spinner_leixing);
		spinner_pinzhong = (Spinner) findViewById(R.id.spinner_pinzhong);
		spinner_number = (Spinner) findViewById(R.id.spinner_number);
		bt_reset = (Button) findViewById(R.id.bt_reset);
		bt_select = (Button) findViewById(R.id.bt_select);
		bt_select.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
	}

	@Override
	protected void setViews() {
		// Each adapter writes its string into the tv_city TextView inside the item_pro_price row.
		// No separate drop-down view is set, so the closed spinner and its open list use the same
		// row.
		ArrayAdapter<String> adapter_year = new ArrayAdapter<String>(this, R.layout.item_pro_price, R.id.tv_city, year);
		ArrayAdapter<String> adapter_month = new ArrayAdapter<String>(this, R.layout.item_pro_price, R.id.tv_city,
				month);
		ArrayAdapter<String> adapter_pinzhong = new ArrayAdapter<String>(this, R.layout.item_pro_price, R.id.tv_city,
				pinzhong);
		// Built from the pinzhong array again, so this spinner offers the same two entries as the
		// product spinner.
		ArrayAdapter<String> adapter_number = new ArrayAdapter<String>(this, R.layout.item_pro_price, R.id.tv_city,
				pinzhong);
		ArrayAdapter<String> adapter_leixing = new ArrayAdapter<String>(this, R.layout.item_pro_price, R.id.tv_city,
				pinzhong);
		spinner_month.setAdapter(adapter_month);
		spinner_year.setAdapter(adapter_year);
		spinner_pinzhong.setAdapter(adapter_pinzhong);
		spinner_number.setAdapter(adapter_number);
		spinner_leixing.setAdapter(adapter_leixing);

		spinner_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				TextView textname = (TextView) findViewById(R.id.tv_city);
				// Reads the choice back from the spinner rather than from the position argument;
				// both refer to the same item.
				String choose2 = (String) spinner_year.getSelectedItem();
				Toast.makeText(ProductPriceActivity.this, choose2, Toast.LENGTH_LONG).show();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void setViewsShow() {

	}

	@Override
	protected void initViewDataMgr() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_product_price;
	}

	@Override
	protected void saveLog() {
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}
}
