/*
 * Binds Staff records to ranking rows that show the same four scaled bars, year-progress divide
 * and percentage text as PerformanceAdapter, plus a rank badge. Rank is the list position, written
 * into each record during getView, so list order decides which three rows get badges. The end
 * month comes through the constructor rather than a callback. Rows do not react to taps: the
 * detail area is shown or hidden only according to each record's isSpread. Widths and the divide
 * margin are applied in posted runnables once the parent width is known.
 */
package com.renrirex.commerceonline.performance_staff.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseListAdapter;
import com.renrirex.commerceonline.performance_staff.entity.BasePerformance;
import com.renrirex.commerceonline.performance_staff.entity.Staff;
import com.renrirex.commerceonline.yhyb.widget.VerticalDivideLine;

import java.util.List;

public class StaffRankAdapter extends BaseListAdapter {

    /**
     * Used as endMonth / 12 to place the divide.
     */
    float endMonth;
    public StaffRankAdapter(Activity context,List<?> obj,float endMonth) {
        super(context, obj);
        this.endMonth = endMonth;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // Every element must be a Staff; any other type throws ClassCastException.
        final Staff basePerformance = (Staff) dataList.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ygjx_item_view_staffrank, null);
            holder = new ViewHolder();
            holder.ll_performance_kind_container = (LinearLayout)convertView.findViewById(R.id.ll_performance_kind_container);
            holder.ll_performance_kind= (LinearLayout)convertView.findViewById(R.id.ll_performance_kind);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.challenges = (TextView)convertView.findViewById(R.id.tv_bottom);
            holder.plans = (TextView)convertView.findViewById(R.id.tv_center1);
            holder.issued = (TextView)convertView.findViewById(R.id.tv_center2);
            holder.orders = (TextView)convertView.findViewById(R.id.tv_top);
            holder.divide = (VerticalDivideLine)convertView.findViewById(R.id.tv_divide);

            holder.divide.setStrokeWidth(3);
            holder.ppv_layout = (FrameLayout)convertView.findViewById(R.id.fl_ppv);
            startAnim(holder.ppv_layout);
            holder.tv_yuan_tiaozhan = (TextView)convertView.findViewById(R.id.tv_yuan_tiaozhan);
            holder.iv_spread = (ImageView)convertView.findViewById(R.id.iv_spread);
            holder.iv_rank = (ImageView)convertView.findViewById(R.id.iv_rank);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rank is overwritten with the position on every bind, so it follows list order: position
        // 0 gets the ygjx_jin badge, 1 gets ygjx_yin and 2 gets ygjx_tong.
        basePerformance.setRank(position);

        float plans = getPerformance(basePerformance.getPlans());
        float challenges = getPerformance(basePerformance.getChallenges());
        float orders = getPerformance(basePerformance.getOrders());
        float issued = getPerformance(basePerformance.getIssuedplan());
        float max = plans;
        // 根据哪几项为0设置分割线边距
        if(plans == challenges && challenges ==  issued && issued == 0f && orders!= 0f){
            setPadding(holder.divide,(int)dp2px(1));
            max = orders;
        }else if(plans == challenges && challenges ==  orders && orders == 0f && issued!= 0f){
            setPadding(holder.divide,(int)dp2px(2));
            max = issued;
        }else if(orders == challenges && challenges ==  issued && issued == 0f && plans!= 0f){
            setPadding(holder.divide,(int)dp2px(3));
        }else if(plans == challenges && challenges ==  orders && issued == orders && orders == 0f){
            setPadding(holder.divide,(int)dp2px(3));
            plans = 100;
            max = 100;
        }else{
            setPadding(holder.divide,(int)dp2px(4));
            //计算最大值
            max = (max>challenges) ? max : challenges;
            max = (max>orders) ? max:orders;
            max = (max>issued) ? max:issued;
        }
        setChildWidth(holder.challenges, challenges / max);
        setChildWidth(holder.plans, plans / max);
        setChildWidth(holder.issued, issued / max);
        setChildWidth(holder.orders, orders / max);
        // End month 9, plans 50 and max 100 give 9/12 * 0.5 = 0.375.
        setDivideParams(holder.divide,endMonth/12.0f*plans/max);


        if(basePerformance.getRank() == 0){
            holder.iv_rank.setImageResource(R.drawable.ygjx_jin);
            holder.iv_rank.setVisibility(View.VISIBLE);
        }else if(basePerformance.getRank() == 1){
            holder.iv_rank.setImageResource(R.drawable.ygjx_yin);
            holder.iv_rank.setVisibility(View.VISIBLE);
        }else if(basePerformance.getRank() == 2){
            holder.iv_rank.setVisibility(View.VISIBLE);
            holder.iv_rank.setImageResource(R.drawable.ygjx_tong);
        }else{
            // INVISIBLE rather than GONE keeps the badge's space in the layout.
            holder.iv_rank.setVisibility(View.INVISIBLE);
        }
        // A record whose performance name equals the fixed literal gets blue name and percentage
        // text. All other records are reset to font_color, which is needed because recycled views
        // keep their previous colour.
        if("张三".equals(basePerformance.getPerformanceName())){

            holder.tv_name.setTextColor(context.getResources().getColor(R.color.blue));
            holder.tv_yuan_tiaozhan.setTextColor(context.getResources().getColor(R.color.blue));
        }else{
            holder.tv_name.setTextColor(context.getResources().getColor(R.color.font_color));
            holder.tv_yuan_tiaozhan.setTextColor(context.getResources().getColor(R.color.font_color));
        }

        holder.tv_name.setText(basePerformance.getSalesman_desc());
        String plans_per = formatPer(basePerformance.getPlans_per());
        String challenges_per = formatPer(basePerformance.getChallenges_per());
        String issued_per = formatPer(basePerformance.getIssuedplan_per());
        String zmon_per = formatPer(basePerformance.getZmon_per());

        // Builds two lines of text: issued/plans percentages, then challenges/zmon percentages.
        holder.tv_yuan_tiaozhan.setText(issued_per + "/"+ plans_per +"\r\n"+challenges_per+"/"+ zmon_per);
        // No click listener is set here, so expansion reflects only whatever isSpread already
        // holds.
        if(basePerformance.isSpread()){
            holder.iv_spread.setImageResource(R.drawable.arrow_up);
            holder.ll_performance_kind.setVisibility(View.VISIBLE);
        }else{
            holder.iv_spread.setImageResource(R.drawable.arrow_down);
            holder.ll_performance_kind.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class ViewHolder {
        FrameLayout ppv_layout;
        TextView challenges;
        TextView plans;
        TextView issued;
        TextView orders;
        TextView tv_yuan_tiaozhan;
        ImageView iv_rank;
        VerticalDivideLine divide;
        ImageView iv_spread;
        LinearLayout ll_performance_kind;//展示个绩效分类项目，如销量明细
        LinearLayout ll_performance_kind_container;//用来放置详细可展开项目视图的容器
        TextView tv_name;//展示员工名称
    }

    //设置文字边距
    private void setPadding(View v,int num){
        v.setPadding(0, num, 0, num);
    }

    /**
     * Unlike PerformanceAdapter, bar widths are computed from the parent width minus 6 dp. At
     * density 2 with a 600 px parent and a ratio of 0.5, that is (600 - 12.5) * 0.5 = 293 px.
     */
    private void setChildWidth(final View view,final float width){
        view.post(new Runnable() {
            public void run() {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                lp.width = (int)((((ViewGroup)view.getParent()).getWidth() - dp2px(6))*(width));
                view.setLayoutParams(lp);
            }
        });
    }

    private void setDivideParams(final View view,final float leftMagin){
        view.post(new Runnable() {
            public void run() {
                // The margin is the ratio times the full parent width, minus 3 dp. A 600 px
                // parent, a ratio of 0.375 and density 2 give 225 - 6.5 = 218 px. The cast
                // requires RelativeLayout params on the divide.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
                //减去一个margin 3dp
                lp.leftMargin = (int)(((ViewGroup)view.getParent()).getWidth()*(leftMagin) - dp2px(3));
                view.setLayoutParams(lp);
                view.postInvalidate();
            }
        });
    }
    /**
     * Adds 0.5 so that later int casts round to the nearest pixel.
     */
    private float dp2px(float dp){
        float px = context.getResources().getDisplayMetrics().density*dp+0.5f;
        return px;
    }
    /**
     * Null or empty text means 0; any other text must parse as a float, or NumberFormatException
     * is thrown.
     */
    private float getPerformance(String performanceNum){
        return  (performanceNum!=null && !"".equals(performanceNum)) ? Float.parseFloat(performanceNum) : 0f;
    }

    /**
     * "72.4" becomes "72%", text containing % is kept, and null or empty gives "0" with no sign.
     */
    private String formatPer(String per){
        if(per != null && !"".equals(per)){
            if(!per.contains("%")){
                per = Math.round(Double.parseDouble(per))+"%";
            }
        }else{
            per = "0";
        }
        return per;
    }

    /**
     * Applies the same reverse-order, one-duration stagger as PerformanceAdapter, and is attached
     * only on first inflate.
     */
    private void startAnim(final ViewGroup performanceView) {
        Animation animation = AnimationUtils.loadAnimation(context,R.anim.performance_progressed_anim);
        animation.setInterpolator(new OvershootInterpolator(1f));
        LayoutAnimationController lac = new LayoutAnimationController(animation);
        lac.setOrder(LayoutAnimationController.ORDER_REVERSE);
        lac.setDelay(1f);
        performanceView.setLayoutAnimation(lac);
    }

    /**
     * This callback shape differs from PerformanceAdapter's: addPerformanceTypeView takes no
     * record and there is no getEndMonth.
     */
    public interface PerformanceAdapterInterface{
        BasePerformance getPerformanceClassType();
        View addPerformanceTypeView();
    }
}
