/*
 * Shows a forecast of order quantity for one delivery month. It sends the month as yyyyMM to a
 * SOAP web service on a background thread and parses the reply into beans. On the UI thread it
 * then fills a total weight label, a per-variety list, a column chart and four comparison panels.
 * setViews starts at next month and makes the first fetch, and each month chosen in the year-month
 * picker replaces queryDate and fetches again. queryDate is shared by the request, the list click
 * and the chart click, so the detail screens get the month that was last picked.
 */
package com.renrirex.commerceonline.haier.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.QualityObjection.MaxListView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.haier.adapter.OrderWeightAdaper;
import com.renrirex.commerceonline.haier.bean.OrderDataBean;
import com.renrirex.commerceonline.haier.bean.OrderQuantityBean;
import com.renrirex.commerceonline.haier.bean.RateDataBean;
import com.renrirex.commerceonline.haier.bean.SixDataBean;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.OnDismissListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener;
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

/**
 * 订货量预测 activity
 */
public class OrderQuantityForeCastActivity extends BaseNaviBarActivity {

    private TextView pickerMonth;
    private TextView totalWeight;
    private ColumnChartView columnChart;

    /**
     * Starts one month after today and is never changed afterwards; it only seeds the picker's
     * initial time and its year range.
     */
    private Calendar showMonth;
    private SimpleDateFormat showFormat;
    /**
     * showFormat gives the yyyy年MM月 label on screen; dataFormat gives yyyyMM, used as the
     * service's delivery_year_month and as the month extra for both detail screens.
     */
    private SimpleDateFormat dataFormat;
    /**
     * Month being queried: set in setViews, replaced by each picker selection before the refetch,
     * and read on the worker thread by getDataByPage.
     */
    private Date queryDate;

    /**
     * Containers for the four comparison panels; after a response with rate_data each holds
     * exactly one item view, because each is cleared before every add.
     */
    private LinearLayout oneMonthLayout;
    private LinearLayout twoMonthLayout;
    private LinearLayout lastYearLayout;
    private LinearLayout preYearLayout;

    private MaxListView maxListView;
    private OrderWeightAdaper orderWeightAdaper;

    /**
     * Dialog for the latest fetch; onSuccess and onFail dismiss it on the UI thread if it is still
     * showing.
     */
    protected LoadingDialog proDialog;


    @Override
    protected void getParentParas() {

    }

    @Override
    protected void findViews() {
        columnChart = (ColumnChartView) findViewById(R.id.columnchart);
        pickerMonth = (TextView) findViewById(R.id.delivery_date);
        totalWeight = (TextView) findViewById(R.id.total_count);
        maxListView = (MaxListView) findViewById(R.id.max_listview);
        oneMonthLayout = (LinearLayout) findViewById(R.id.one_month);
        twoMonthLayout = (LinearLayout) findViewById(R.id.two_month);
        lastYearLayout = (LinearLayout) findViewById(R.id.last_year);
        preYearLayout = (LinearLayout) findViewById(R.id.pre_year);

        // 选择日期
        pickerMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDataPicker();
            }
        });

        // 品种
        maxListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes the adapter's current list, which onSuccess replaces with the
                // first bean's order_data.
                OrderDataBean orderDataBean = (OrderDataBean) orderWeightAdaper.getItem(position);

                Intent intent = new Intent(OrderQuantityForeCastActivity.this, OrderQuantityVarietiesActivity.class);
                intent.putExtra("product", orderDataBean.getVariety_name());
                intent.putExtra("productCode", orderDataBean.getVariety_code());
                // Weight goes out already formatted with the ton suffix, and the month as yyyyMM,
                // which the variety screen posts unchanged as delivery_year_month.
                intent.putExtra("orderAmount", orderDataBean.getDh_wt() + "吨");
                intent.putExtra("pickerMonth", dataFormat.format(queryDate));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void setViews() {
        showFormat = new SimpleDateFormat("yyyy年MM月");
        dataFormat = new SimpleDateFormat("yyyyMM");

        // add(MONTH, 1) rolls the year over as needed, so a December start becomes January of the
        // next year.
        showMonth = Calendar.getInstance();
        showMonth.add(Calendar.MONTH, 1);
        queryDate = showMonth.getTime();

            String month = showFormat.format(queryDate);
            pickerMonth.setText(month);

        // Adapter is bound with an empty list so the list exists before the first response
        // arrives.
        orderWeightAdaper = new OrderWeightAdaper(new ArrayList<OrderDataBean>());
        maxListView.setAdapter(orderWeightAdaper);

        getDataByPage();
    }


    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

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
        return "订货量预测";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_quantity_forcast;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected void saveLog() {

    }




    /**
     * Wraps {"delivery_year_month": yyyyMM} as the single "data" parameter and calls the method
     * named by the static field on a new thread pool. Parsed beans go to onSuccess, and the
     * server's message goes to onFail. Nothing serializes calls: picking again while a request is
     * running starts another task, and whichever finishes last decides what is shown.
     */
    private void getDataByPage() {
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    // The month sent is the queryDate value at the moment the worker runs,
                    // formatted with dataFormat.
                    json.put("delivery_year_month", dataFormat.format(queryDate));
                    List<String[]> list = new ArrayList<>();
                    list.add(new String[]{"data", json.toString()});
                    Object obj = WebServiceRequest.CallWebService(method, HR_NAMESPACE, list, HR_URL);
                    JSONObject result = new JSONObject(obj.toString());

                    // 服务端自定义的状态码和信息
                    List<OrderQuantityBean> dataList=new ArrayList<OrderQuantityBean>();
                    // Status "1" means success and each element of data becomes an
                    // OrderQuantityBean; any other status sends the server's message text to
                    // onFail.
                    String mes = result.getString("status");
                    if("1".equals(mes)) {
                        JSONArray jsonArr = result.getJSONArray("data");
                        for(int i=0;i<jsonArr.length();i++){
                            JSONObject object1 = jsonArr.getJSONObject(i);
                            OrderQuantityBean orderQuantityBean =convert2OrderQuantityBean(object1);
                            dataList.add(orderQuantityBean);
                        }
                        onSuccess(dataList);
                    } else {
                        onFail(result.getString("message"));
                    }


                } catch (JSONException e) {
                    // A malformed reply, or a missing status, data or message key (getString and
                    // getJSONArray throw JSONException), ends here and shows the generic
                    // server-error toast.
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        });
        // shutdown does not cancel the queued task; the request still completes, and then the
        // pool's thread ends.
        executorService.shutdown();
    }

    /**
     * Runs the update on the UI thread. A null or empty list returns right after the dialog
     * closes, leaving earlier values on screen. Only the first bean is used. Each of its three
     * sections is applied only when non-null, so a missing section keeps the previous month's
     * content.
     */
    private void onSuccess(final List<OrderQuantityBean> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog!=null&&proDialog.isShowing()){
                    proDialog.dismiss();
                }
                if (dataList==null||dataList.size()<=0){
                    return;
                }
                OrderQuantityBean orderQuantityBean= dataList.get(0);
                if (orderQuantityBean.getOrder_data()!=null){
                    // Total is the float sum of dh_wt over order_data; e.g. 12.5 + 3.25 = 15.75,
                    // shown as "15.75吨" because %.02f always prints two decimals.
                    float allWeight=0;
                    for (OrderDataBean orderData: orderQuantityBean.getOrder_data()) {
                        allWeight=allWeight+orderData.getDh_wt();
                    }
                    totalWeight.setText(String.format("%.02f吨", allWeight));
                    orderWeightAdaper.replaceDataList(orderQuantityBean.getOrder_data());
                }
                if (orderQuantityBean.getSix_data()!=null){
                    showColumnChart(orderQuantityBean.getSix_data());
                }
                if (orderQuantityBean.getRate_data()!=null){
                    // Each panel is cleared and given a freshly inflated item first, so a panel
                    // whose flag is absent from rate_data shows that default item rather than the
                    // previous month's figures.
                    oneMonthLayout.removeAllViews();
                    twoMonthLayout.removeAllViews();
                    lastYearLayout.removeAllViews();
                    preYearLayout.removeAllViews();
                    for (int i=0;i<4;i++){
                        View childView = LayoutInflater.from(OrderQuantityForeCastActivity.this).inflate(R.layout.layout_tbhb_item, null);
                        switch (i){
                            case 0:
                                oneMonthLayout.addView(childView);
                                break;

                            case 1:
                                twoMonthLayout.addView(childView);
                                break;
                            case 2:
                                lastYearLayout.addView(childView);
                                break;
                            case 3:
                                preYearLayout.addView(childView);
                                break;
                        }
                    }
                    // Each rate entry goes to a panel by its exact flag text. An entry with any
                    // other flag is built and then dropped, and a later entry with the same flag
                    // replaces an earlier one, since the panel is cleared before the add.
                    for (RateDataBean rateData:orderQuantityBean.getRate_data()) {
                        View childView = LayoutInflater.from(OrderQuantityForeCastActivity.this).inflate(R.layout.layout_tbhb_item, null);
                        // 全品种
                        TextView totalWeight = (TextView) childView.findViewById(R.id.total_amount);
                        TextView bgWeight = (TextView) childView.findViewById(R.id.bg_amount);
                        TextView msWeight = (TextView) childView.findViewById(R.id.ms_amount);
                        TextView qsWeight = (TextView) childView.findViewById(R.id.qs_amount);
                        TextView zjWeight = (TextView) childView.findViewById(R.id.zj_amount);
                        TextView winWeight = (TextView) childView.findViewById(R.id.win_amount);

                        // Each weight is printed with String.valueOf, so whole numbers keep a
                        // trailing ".0".
                        bgWeight.setText(String.valueOf(rateData.getBg_wt()));
                        msWeight.setText(String.valueOf(rateData.getMg_wt()));
                        qsWeight.setText(String.valueOf(rateData.getQs_wt()));
                        zjWeight.setText(String.valueOf(rateData.getZj_wt()));
                        winWeight.setText(String.valueOf(rateData.getWin_wt()));
                        // Row total is the float sum of the five weights; e.g. 1 + 2 + 3 + 4 + 5
                        // displays as "15.0".
                        float totalAmount = rateData.getBg_wt()+rateData.getMg_wt()+rateData.getQs_wt()+rateData.getZj_wt()+rateData.getWin_wt();
                        totalWeight.setText(String.valueOf(totalAmount));

                        if (rateData.getFlag().equals("同比去年")){
                            lastYearLayout.removeAllViews();
                            lastYearLayout.addView(childView);
                        }else if (rateData.getFlag().equals("环比两个月")){
                            twoMonthLayout.removeAllViews();
                            twoMonthLayout.addView(childView);
                        }else if (rateData.getFlag().equals("环比一个月")){
                            oneMonthLayout.removeAllViews();
                            oneMonthLayout.addView(childView);
                        }else if (rateData.getFlag().equals("同比前年")){
                            preYearLayout.removeAllViews();
                            preYearLayout.addView(childView);
                        }
                    }
                }
            }
        });
    }

    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog!=null&&proDialog.isShowing()){
                    proDialog.dismiss();
                }
                Toast.makeText(OrderQuantityForeCastActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Turns the object back into a string so JsonUtils.String2Object can bind it to
     * OrderQuantityBean, including its nested lists.
     */
    private static OrderQuantityBean convert2OrderQuantityBean(JSONObject jsonObject){
        return JsonUtils.String2Object(jsonObject.toString(),OrderQuantityBean.class);
    }

    /**
     * Public and static so OrderQuantityVarietiesActivity posts to the same endpoint and
     * namespace; method names only this screen's query.
     */
    public static String HR_URL = "http://service.example/ssc/ws/JaxHaierWaitPutinStockWs?wsdl";
    public static String HR_NAMESPACE = "http://203.0.113.10:8080/ssc/ws/JaxHaierWaitPutinStockWs";
    public static String method = "queryOrderQuantityForeCast";


    public void showColumnChart(List<SixDataBean> dataBeanList) {
        List<AxisValue> axisValues = new ArrayList<>();
        List<Column> columns = new ArrayList<>();
        float maxWeight=0;
        for (int i = 0; i < dataBeanList.size(); i++) {
            SixDataBean sixDataBean = dataBeanList.get(i);
            if (sixDataBean.getDh_wt()>maxWeight){
                maxWeight=sixDataBean.getDh_wt();
            }
            List<SubcolumnValue> values = new ArrayList<>();
            values.add(new SubcolumnValue(sixDataBean.getDh_wt(), Color.parseColor("#4FB7E6")));
            axisValues.add(new AxisValue(i).setLabel(sixDataBean.getMonth_label()));
            Column column = new Column(values).setHasLabelsOnlyForSelected(false).setHasLabels(true);
            columns.add(column);
        }
        // columnData is a field and is replaced on every call, so each response redraws the chart
        // from scratch.
        columnData = new ColumnChartData(columns);
        // A fill ratio of 0.5 makes each column take half of its slot's width.
        columnData.setFillRatio(0.5f);
        columnData.setStacked(false);
        columnData.setValueLabelBackgroundEnabled(false);
        columnData.setValueLabelsTextColor(ChartUtils.darkenColor(Color.parseColor("#4FB7E6")));

        /* 设置底部坐标轴 */
        int color = Color.parseColor("#333333");
        columnData.setAxisXBottom(new Axis(axisValues).setHasLines(false).setLineColor(color).setTextColor(color));
        // setMaxLabelChars(6) reserves room for y labels up to six characters wide.
        columnData.setAxisYLeft(new Axis().setHasLines(true).setLineColor(color).setTextColor(color).setMaxLabelChars(6).setAutoGenerated(true));

        columnChart.setColumnChartData(columnData);

        /* 设置背景色透明 */
        columnChart.setBackgroundColor(Color.parseColor("#00000000"));
        //缩放
        columnChart.setZoomEnabled(false);
        //滚动
        columnChart.setScrollEnabled(false);
        //选择
        columnChart.setValueSelectionEnabled(false);
        columnChart.setZoomType(ZoomType.HORIZONTAL);

        columnChart.setOnValueTouchListener(new ColumnChartOnValueSelectListener() {
            @Override
            public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue subcolumnValue) {
                Intent intent = new Intent(OrderQuantityForeCastActivity.this, OrderWeightDetailActivity.class);
                intent.putExtra("showDate", showFormat.format(queryDate));
                intent.putExtra("queryDate", dataFormat.format(queryDate));
                // getValue returns a float, so a column of 120 arrives as "120.0吨".
                intent.putExtra("orderAmount", subcolumnValue.getValue() + "吨");
                startActivity(intent);
            }

            @Override
            public void onValueDeselected() {

            }
        });
    }


    /**
     * Y轴刻度：按最大值的数量级为步长，上限为最高位数字加2
     */
    private List<AxisValue> generationYValue(float maxWeight) {
        List<AxisValue> axisValues = new ArrayList<>();
        if (maxWeight<=0){
            return axisValues;
        }
        int number = 0;
        int perNumber = 0;
        for (int i=1000000000;i>=10;i=i/10){
            float remainder = maxWeight/i;
            if (remainder<1||remainder>=10){

            }else {
                number=(int)remainder;
                perNumber=i;
                break;
            }
        }
        number=number+2;
        int maxValue = number*perNumber;
        for (int i=0;i*perNumber<=maxValue;i++){
            axisValues.add(new AxisValue(i * perNumber).setLabel(String.valueOf(i * perNumber)));
        }
        return axisValues;
    }

    private TimePickerView timePickerView;
    private ColumnChartData columnData;

    /**
     * Builds one year-month picker lazily and reuses it afterwards. The year range and the
     * preselected time come from showMonth and are set only when the picker is created. The range
     * runs from three years before showMonth's year up to that year.
     */
    private void showDataPicker() {
        // An open picker is dismissed before show is called again below.
        if (timePickerView != null && timePickerView.isShowing()) {
            timePickerView.dismiss();
        }

        if (timePickerView == null) {
            timePickerView = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH, "");
            timePickerView.setRange(showMonth.get(Calendar.YEAR)-3, showMonth.get(Calendar.YEAR));
            timePickerView.setTime(showMonth.getTime());
            timePickerView.setCyclic(false);
            timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(final Date date, String tag) {
                    // The new month is stored before getDataByPage, so the request and both detail
                    // screens use it.
                    queryDate = date;
                    final String time = showFormat.format(date);
                    pickerMonth.setText(time);
                    getDataByPage();
                }
            });

            timePickerView.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss(Object o) {

                }
            });

            timePickerView.setCancelable(true);
        }

        timePickerView.show();
    }

}
