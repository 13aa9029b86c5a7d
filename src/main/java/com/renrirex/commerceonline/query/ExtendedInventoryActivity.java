/*
 * Draws a native pie chart of overdue stock split into three weight bands. findViews binds the
 * right-hand text view and the chart container. setViews then calls showPieChart with fixed
 * weights of 10, 10 and 10, so the chart shows three equal slices. showPieChart rebuilds the
 * series and renderer from scratch and adds one slice and one colour renderer per non-zero weight.
 * It then swaps the container's content for the new chart view and wires taps to highlight the
 * chosen slice.
 */
package com.renrirex.commerceonline.query;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;

import org.achartengine.ChartFactory;
import org.achartengine.GraphicalView;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.SeriesSelection;
import org.achartengine.renderer.DefaultRenderer;
import org.achartengine.renderer.SimpleSeriesRenderer;

public class ExtendedInventoryActivity extends BaseNaviBarActivity {

    /**
     * Sum of the three weights from the last showPieChart call; each slice's share is its weight
     * divided by this sum.
     */
    private double VALUE = 0;
    private LinearLayout pieChartLayout;
    private GraphicalView peiChart;
    /**
     * Slices of the chart. Item i pairs with renderer i in mRenderer because each slice and its
     * renderer are added together.
     */
    private CategorySeries mSeries;
    private DefaultRenderer mRenderer;
    private TextView tv_right;

    @Override
    public String getWinTitle() {
        return "超期库存";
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
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    @Override
    public void setRightButton(Button rightBtn) {

    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void getParentParas() {

    }

    @Override
    protected void findViews() {
        // Clears the right-hand text so nothing shows there on this screen.
        tv_right = (TextView)findViewById(R.id.tv_right);
        tv_right.setText("");
        pieChartLayout = (LinearLayout) findViewById(R.id.age_chart_root);
    }

    @Override
    protected void setViews() {
        // These objects are replaced at once by showPieChart, which builds its own series and
        // renderer.
        mSeries = new CategorySeries("");
        mRenderer = new DefaultRenderer();
        // Each weight is 10, so the total is 30 and every slice is 10/30, about 0.333 of the pie.
        showPieChart(10 ,10, 10);
    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_extend_inventory;
    }

    @Override
    protected void initViewDataMgr() {
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    /**
     * The three arguments are the weights of the three overdue bands. Each call throws away the
     * previous chart and builds a fresh one.
     */
    public void showPieChart(double t1_months_sum_weigth, double t3_months_sum_weigth,
                             double t6_months_sum_weigth){

        //设置初始化参数
        mSeries = new CategorySeries("");
        mRenderer = new DefaultRenderer();

        //缩放按钮是否可见
        mRenderer.setZoomButtonsVisible(false);
        //起始角度
        mRenderer.setStartAngle(180);
        // Slice values and, further down, the legend are hidden, so slices show only their labels.
        mRenderer.setDisplayValues(false);
        mRenderer.setFitLegend(false);
        //设置文字字体大小
        mRenderer.setLabelsTextSize(getResources().getDimension(R.dimen.text_size_9));
        mRenderer.setLabelsColor(getResources().getColor(R.color.text_color_black_dark));
        mRenderer.setChartTitle("");
        mRenderer.setPanEnabled(false);//拖动事件
        mRenderer.setZoomEnabled(false);//图表缩放功能
        mRenderer.setShowLegend(false);//设置是否显示图例
        mRenderer.setScale(1.2f);//设置图形缩放比例
        // Clicks must be enabled for the listener below to get a selected point from the chart.
        mRenderer.setClickEnabled(true);//设置是否可点击

        //饼状图总重量
        VALUE = t1_months_sum_weigth + t3_months_sum_weigth + t6_months_sum_weigth;
        //超期3个月

        if(0 != t1_months_sum_weigth){
            // A zero weight adds neither a slice nor a renderer, so series and renderers stay the
            // same length. The division is reached only for a non-zero weight.
            double t1 = t1_months_sum_weigth / VALUE;
            String pie_chart_label1 = "超期3个月";
            mSeries.add(pie_chart_label1, t1);
            SimpleSeriesRenderer renderer3 = new SimpleSeriesRenderer();
            renderer3.setColor(getResources().getColor(R.color.stock_inproduct_color));//设置饼状图颜色
            mRenderer.addSeriesRenderer(renderer3);
        }

        if(0 != t3_months_sum_weigth){
            double t3 = t3_months_sum_weigth / VALUE;
            String pie_chart_label3 = "超期6个月";
            mSeries.add(pie_chart_label3,t3);
            SimpleSeriesRenderer renderer6 = new SimpleSeriesRenderer();
            renderer6.setColor(getResources().getColor(R.color.pie_chart_color3));//设置饼状图颜色
            mRenderer.addSeriesRenderer(renderer6);
        }
        // Example: weights 0, 5 and 15 give VALUE 20 and two slices of 0.25 and 0.75, with the
        // first band skipped.
        if(0 != t6_months_sum_weigth){
            double t6 = t6_months_sum_weigth / VALUE ;
            String pie_chart_label6  = "超期12个月";
            mSeries.add(pie_chart_label6,t6);
            SimpleSeriesRenderer renderer12 = new SimpleSeriesRenderer();
            renderer12.setColor(getResources().getColor(R.color.stock_instock_color));//设置饼状图颜色
            mRenderer.addSeriesRenderer(renderer12);
        }
        //去除原有的所有视图
        pieChartLayout.removeAllViews();
        // 获得图表
        peiChart = ChartFactory.getPieChartView(getApplicationContext(), mSeries, mRenderer);

        // getCurrentSeriesAndPoint gives the slice under the last touch, or null when the tap
        // missed every slice; on null nothing changes.
        peiChart.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            SeriesSelection seriesSelection = peiChart
                                                    .getCurrentSeriesAndPoint();
                                            if (seriesSelection != null) {
                                                // The tapped slice is highlighted and every other
                                                // slice is cleared. The indexes match because
                                                // renderers were added in slice order.
                                                for (int i = 0; i < mSeries.getItemCount(); i++) {
                                                    mRenderer.getSeriesRendererAt(i).setHighlighted(
                                                            i == seriesSelection.getPointIndex());
                                                }
                                                peiChart.repaint();
                                            }

                                        }
                                    }

        );

        // The chart fills the container, which was emptied above so that repeated calls do not
        // stack charts.
        pieChartLayout.addView(peiChart, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

}
