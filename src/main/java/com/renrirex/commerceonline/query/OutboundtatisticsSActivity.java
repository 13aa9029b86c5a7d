/*
 * Shows one customer's outbound totals for a date range as a column chart plus a detail list.
 * findViews sets the range to one month ago through today, and setViews reads the customer from
 * the intent, wires the date pickers and query button, then runs a first query. getData sends the
 * request on a worker thread and parses the reply into OutboundtatilsInfo items. It hands them to
 * onSuccess or onFail, which switch back to the UI thread to dismiss the loading dialog and either
 * redraw the chart and list or show a toast. startTime and endTime are shared by the picker
 * callbacks, checkTime and the request.
 */
package com.renrirex.commerceonline.query;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.visit.adapter.OutboundtailsAdapter;
import com.renrirex.commerceonline.visit.entity.OutboundtatilsInfo;
import com.renrirex.commerceonline.visit.view.OutboundListView;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.bigkoo.pickerview.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.formatter.SimpleColumnChartValueFormatter;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.ColumnChartView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OutboundtatisticsSActivity extends BaseNaviBarActivity {
	private TextView start_time, end_time, tv_customer_name;
	private ImageView query_iv;
	
	private TextView tv_right;
	ColumnChartView columnChart;
	private OutboundListView listView;
	private OutboundtailsAdapter adapter;
	private String customer_id;
	private String customer_name;
	/**
	 * Range bounds in yyyyMMdd form, empty until findViews fills them; getData reads them from its
	 * worker thread when the request is built.
	 */
	private String startTime="";
	private String endTime="";
	// 实例化数据对象
	ColumnChartData columnData;
	/**
	 * Namespace handed to WebServiceRequest.CallWebService on every request.
	 */
	private static String namespace = "http://handSmart.com";
	private static String method = "findSegListBF";
	/**
	 * One pattern serves display, request parameters and checkTime parsing, so all three always
	 * agree on the eight-digit year-month-day form.
	 */
	SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
	protected LoadingDialog proDialog;
	/**
	 * Filled in setViews with five colors; showColumnChart indexes it by bar position, which ties
	 * the bar limit of five to this length.
	 */
	int[] color;
	String URL = ConstantData.YWSP_URL;

	@Override
	public boolean onlyLeftNaviButton() {
		return false;
	}

	@Override
	public boolean onlyTitle() {
		return false;
	}

	@Override
	public void setLeftButton(Button leftBtn) {
		// 返回
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

	}

	@Override
	public void setRightButton(Button rightBtn) {
		
	}

	@Override
	public String getWinTitle() {
		return "出库统计";
	}

	@Override
	protected void saveLog() {

	}

	@Override
	protected void getParentParas() {

	}

	@Override
	protected void findViews() {
		tv_right = (TextView) findViewById(R.id.tv_right);
		tv_right.setVisibility(View.GONE);
		start_time = (TextView) findViewById(R.id.start_time);
		end_time = (TextView) findViewById(R.id.end_time);
		columnChart = (ColumnChartView) findViewById(R.id.columnchart);
		query_iv = (ImageView) findViewById(R.id.query);
		listView = (OutboundListView) findViewById(R.id.out_bound_listview);
		tv_customer_name = (TextView) findViewById(R.id.customer_name);
		Date date = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Calendar keeps the day of month when stepping back and clamps it to the end of a shorter
		// month, so the 31st becomes the last day of the previous month.
		calendar.add(Calendar.MONTH, -1);
		calendar.getTime();
		start_time.setText(formatTime(calendar.getTime()));
		// The fields are cached from the shown text so the automatic first query uses exactly the
		// range on screen.
		startTime = start_time.getText().toString().trim();
		end_time.setText(format.format(date));
		endTime = end_time.getText().toString();

	}

	@Override
	protected void setViews() {

		// Without these extras customer_id stays null, and org.json's put with a null value
		// removes the key, so the request then has no customer_id.
		if (getIntent() != null){
			customer_id = getIntent().getStringExtra("customer_id");
			customer_name = getIntent().getStringExtra("customer_name");
		}
		tv_customer_name.setText(customer_name);
		start_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startTimePicker("start");
			}
		});
		end_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				startTimePicker("end");
			}
		});
		query_iv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A fresh loading dialog is created per query; onSuccess or onFail is the only
				// place it is dismissed.
				if (checkTime()) {
					proDialog = LoadingDialog.getInstance(OutboundtatisticsSActivity.this, getResources().getString(R.string.data_obtain), false);
					getData();
				}
			}
		});
		adapter = new OutboundtailsAdapter(new ArrayList<OutboundtatilsInfo>());
		listView.setAdapter(adapter);
		color = new int[]{getResources().getColor(R.color.stock_inway_color),
				getResources().getColor(R.color.stock_instock_color),
				getResources().getColor(R.color.stock_inproduct_color),
				getResources().getColor(R.color.stock_inway_color_four),
				getResources().getColor(R.color.goods_table_title_bg)};
		// The first query runs only after the adapter and color table exist, because onSuccess
		// draws with both.
		proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
		getData();
	}
	/**
	 * Network work runs on a new thread because Android forbids it on the main thread; results
	 * return only through onSuccess or onFail.
	 */
	private void getData(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				List<OutboundtatilsInfo> dataList = new ArrayList<OutboundtatilsInfo>();
				try {
					JSONObject json = new JSONObject();
					json.put("seg_no", Utils.getSeg_no());
					json.put("putout_date_begin", startTime);
					json.put("putout_date_end", endTime);
					json.put("putout_type", "10");
					json.put("customer_id", customer_id);
					// paramsPack wraps the filter JSON for the findPutOutList method; the reply
					// text is then parsed as a JSON object with status, data and msg.
					Object result = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,namespace, paramsPack(json,"findPutOutList"),URL);
					JSONObject res = new JSONObject(result.toString());
					String state = res.get("status").toString();
					// Status "1" with mes "1" yields the rows under zhuxiang, and mes "0" counts
					// as success with an empty list. Any other mes or status shows the top-level
					// msg.
					if("1".equals(state)){
						JSONObject datas = res.getJSONObject("data");
						String mes = datas.getString("mes");
						if("1".equals(mes)){
							JSONArray data = datas.getJSONArray("zhuxiang");
							for (int i = 0; i < data.length(); i++) {
								JSONObject itemObj = data.getJSONObject(i);
								OutboundtatilsInfo info1 = new OutboundtatilsInfo();
								// Absent fields become empty strings; showColumnChart turns an
								// empty weight into a zero-height bar.
								info1.setPutout_weight(itemObj.has("putout_weight")?itemObj.getString("putout_weight"):"");
								info1.setProd_type_desc(itemObj.has("prod_type_desc")?itemObj.getString("prod_type_desc"):"");
								dataList.add(info1);
							}
							onSuccess(dataList);
						}else if("0".equals(mes)){
							onSuccess(dataList);
						}else {
							String msg = res.getString("msg");
							onFail(msg);
						}
					}else{
                	    String msg = res.getString("msg");
						onFail(msg);
					}
				} catch (JSONException e) {
					onFail("网络异常");
					e.printStackTrace();
				}
			}
		}).start();
	}
	private void onSuccess(final List<OutboundtatilsInfo> dataList){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// With an empty list the dialog is dismissed but the chart and list keep whatever
				// the previous query showed.
				if (proDialog!=null && proDialog.isShowing()){
					proDialog.dismiss();
				}
				if (dataList.size()>0 && dataList!=null){
					start_time.setFocusable(true);
					start_time.setFocusableInTouchMode(true);
					start_time.requestFocus();
					showColumnChart(dataList);  //显示图
					adapter.replaceDataList(dataList);    //显示详情列表
				}
			}
		});

	}
	private void onFail(final String message){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (proDialog!=null && proDialog.isShowing()){
					proDialog.dismiss();
				}
				Toast.makeText(OutboundtatisticsSActivity.this,message,Toast.LENGTH_SHORT).show();
			}
		});
	}
	/**
	 * Each item gets its own one-value Column so every bar can carry a different color. X labels
	 * sit at index i with the product type text. For weights "12.5", "" and "7" this gives bars of
	 * 12.5, 0 and 7 at positions 0, 1 and 2. Non-empty weights must parse as floats.
	 */
	public void showColumnChart(List<OutboundtatilsInfo> dataList) {
		List<AxisValue> axisValues = new ArrayList<AxisValue>();
		// 柱状图上的数据，包括每一个柱子的上的数据量，以及柱子的颜色集合
		List<Column> columns = new ArrayList<Column>();
		// 最多显示前5根柱子，每根柱子只有一个数据
		for (int i = 0; i < dataList.size(); i++) {
			// Items beyond the fifth are skipped, matching the five entries in color.
			if(i<5) {
				List<SubcolumnValue> values1 = new ArrayList<SubcolumnValue>();

				String weight = dataList.get(i).getPutout_weight();
				values1.add(new SubcolumnValue(weight == null || weight.isEmpty() ? 0f : Float.parseFloat(weight), color[i]));
				// 之所以把单个的Column设置每一根柱子上， 是希望将每一个柱子设定为不同的颜色
				columns.add(new Column(values1).setHasLabelsOnlyForSelected(false).setHasLabels(true)
						.setFormatter(new SimpleColumnChartValueFormatter(2)));

				//这里填写每根柱子旁边的说明文字
				axisValues.add(new AxisValue(i).setLabel(dataList.get(i).getProd_type_desc()));
			}
		}
		// 将上述设置好的数据设置到实体中
		columnData = new ColumnChartData(columns);
		columnData.setValueLabelBackgroundEnabled(false);
		columnData.setValueLabelsTextColor(ChartUtils.darkenColor(getResources().getColor(R.color.chart_line_orange)));
		// This local int hides the color array field for the rest of the method.
		int color = getResources().getColor(R.color.text_color_black_dark);
		columnData.setAxisXBottom(new Axis(axisValues).setHasLines(false).setLineColor(color).setTextSize(9).
				setTextColor(color));
		// Y labels are generated from the bar values and are at most five characters wide.
		columnData.setAxisYLeft(new Axis().setHasLines(false).setLineColor(color)
				.setTextColor(color).setMaxLabelChars(5).setAutoGenerated(true));
		// 将该数据赋值给ColumnChart
		columnChart.setColumnChartData(columnData);
		columnChart.setBackgroundColor(getResources().getColor(R.color.transparent));
		// 禁止缩放和滑动
		columnChart.setZoomEnabled(false);
		columnChart.setScrollEnabled(false);
		columnChart.setValueSelectionEnabled(false);// 禁止点击柱子选中数据
		columnChart.setZoomType(ZoomType.HORIZONTAL);
	}
	/**
	 * Builds the request envelope by string concatenation: an empty msgKey, an attr block carrying
	 * the service name from Utils and the given method name, and data holding {"strJson": json}.
	 * The result is a single name/value pair named "data". servicename and methodname are inserted
	 * unescaped, so they must not contain quotes.
	 */
	public List<String[]> paramsPack(JSONObject json,String methodname) throws JSONException {
		JSONObject params = new JSONObject();
		params.put("strJson",json);
		String messageKey = "";
		String servicename = Utils.getServiceName();
		String data = "{\"msgKey\":"+"\""+messageKey+"\""+","+"\"attr\":{"+"\"parameter_compressdata\""+":"+"\"true\""+","+
				"\"appcode\""+":"+"\"com.baosteel.androidcommerceonline\""+","+"\"projectName\""+":"+"\"spesmobile\""+","+
				"\"datatype\""+":"+"\"json/xml\""+","+"\"serviceName\""+":"+"\""+servicename+"\""+","+"\"methodName\""+":"+"\""+methodname+"\""+","+
				"\"parameter_encryptdata\""+":"+"\"false\""+"},"+"\"data\":"+params.toString()+","+"\"status\":0"+","+"\"msg\":"+"\"\""+","+"\"detailMsg\":\"\"}";
		List<String[]> col = new ArrayList<String[]>();
		col.add(new String[] { "data", data });
		return col;
	}
	@Override
	protected void getShowData() {

	}

	@Override
	protected void setViewsShow() {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_outbound;
	}

	@Override
	protected void initViewDataMgr() {

	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

	/**
	 * 判断起始时间不能大于结束时间
	 * @return
	 */
	private boolean checkTime(){
		// Returns false and shows a toast only when both bounds parse and start is after end.
		// Empty or unparseable bounds pass, and equal days pass because after is strict.
		boolean isOK = true;
		if(!"".equals(startTime) && !"".equals(endTime)){
			try {
				Date startDate = format.parse(startTime);
				Date endDate = format.parse(endTime);
				if(startDate.after(endDate)){
					Toast.makeText(this, "起始时间不能大于结束时间", Toast.LENGTH_SHORT).show();
					isOK = false;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}

		}
		return isOK;
	}
	/**
	 * The tag is passed into the picker and returned in the callback to choose which bound to set.
	 * The year range is the current year plus or minus two, and the picker always opens on today
	 * rather than the current bound.
	 */
	private void startTimePicker(final String tag) {
		//时间选择器
		TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY, tag);
		Calendar calendar = Calendar.getInstance();
		pvTime.setRange(calendar.get(Calendar.YEAR) - 2, calendar.get(Calendar.YEAR) + 2);
		pvTime.setTime(new Date());
		pvTime.setCyclic(false);
		pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date,String tag) {

				//这里可根据情况自己可以选择设置哪种值
				if(tag.equals("start")){
					// Both the field and the label are updated so checkTime and the next query see
					// the new value.
					startTime = formatTime(date);
					start_time.setText(startTime);
				}else {
					endTime = formatTime(date);
					end_time.setText(endTime);
				}
			}
		});
		pvTime.setCancelable(true);
		pvTime.show();
	}
	public String formatTime(Date date){
		return format.format(date);
	}
}
