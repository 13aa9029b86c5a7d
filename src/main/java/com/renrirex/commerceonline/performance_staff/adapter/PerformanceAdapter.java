/*
 * Binds performance records to list rows, each showing four horizontal bars (orders, plans, issued
 * plan, challenges) scaled against the largest of the four. Each row also has a vertical divide
 * placed by how far through the year the end month falls, and a percentage summary. Through
 * PerformanceAdapterInterface the host decides which record subtype the list holds, supplies the
 * end month, and may supply an expandable detail view for each row. Bar widths and the divide
 * margin are applied in posted runnables because they depend on the parent's measured width.
 * Expansion is state kept on the records: tapping a row leaves isSpread set on that row's record
 * at most, clears it on the others, then rebinds the list.
 */
package com.renrirex.commerceonline.performance_staff.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseListAdapter;
import com.renrirex.commerceonline.performance_staff.entity.BasePerformance;
import com.renrirex.commerceonline.performance_staff.entity.Branch;
import com.renrirex.commerceonline.performance_staff.entity.Company;
import com.renrirex.commerceonline.performance_staff.entity.FinalUser;
import com.renrirex.commerceonline.performance_staff.entity.Staff;
import com.renrirex.commerceonline.performance_staff.entity.Supplier;
import com.renrirex.commerceonline.performance_staff.entity.UserType;
import com.renrirex.commerceonline.performance_staff.entity.Variety;
import com.renrirex.commerceonline.yhyb.widget.VerticalDivideLine;

import java.util.List;

/**
 * Rows are recycled through ViewHolder tags, and every record lookup goes through
 * getPerformanceClassType so the cast follows the host's chosen subtype.
 */
public class PerformanceAdapter extends BaseListAdapter {

    /**
     * Host callback, consulted on every bind for the subtype, the end month and the optional
     * detail view.
     */
    private PerformanceAdapterInterface pI;
    public PerformanceAdapter(Activity context,List<?> obj, PerformanceAdapterInterface pI) {
        super(context, obj);
        this.pI = pI;
        this.dataList = obj;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // The record for this row, cast according to the type of the host's prototype.
        final BasePerformance  basePerformance = getPerformanceClassType(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ygjx_item_view, null);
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
            // The layout animation is attached only when a row view is first inflated, so recycled
            // rows keep the controller set here.
            startAnim(holder.ppv_layout);
            holder.tv_yuan_tiaozhan = (TextView)convertView.findViewById(R.id.tv_yuan_tiaozhan);
            holder.iv_spread = (ImageView)convertView.findViewById(R.id.iv_spread);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A missing or empty value counts as 0, so an absent figure draws a zero-width bar.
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
        // Each ratio lies in 0..1 when every figure is non-negative; the widths themselves are
        // only set after layout.
        setChildWidth(holder.challenges, challenges / max);
        setChildWidth(holder.plans, plans / max);
        setChildWidth(holder.issued, issued / max);
        setChildWidth(holder.orders, orders / max);
        // The divide sits at the fraction of the year elapsed times the plan ratio: end month 6,
        // plans 80 and max 100 give 6/12 * 0.8 = 0.4 of the usable width.
        setDivideParams(holder.divide,pI.getEndMonth()/12f*plans/max);
        final BasePerformance performance = getPerformanceClassType(position);
        // A non-null view makes the row expandable. A null view clears the container, drops the
        // click listener and hides the arrow, because a recycled row may still carry the listener
        // from an earlier bind.
        View view = pI.addPerformanceTypeView(basePerformance);
        if (view != null){
            holder.ll_performance_kind_container.removeAllViews();
            holder.ll_performance_kind_container.addView(view);
            holder.iv_spread.setVisibility(View.VISIBLE);
        }else{
            holder.ll_performance_kind_container.removeAllViews();
            convertView.setOnClickListener(null);
            convertView.setClickable(false);
            holder.iv_spread.setVisibility(View.GONE);
        }
        //set Data to views
        holder.tv_name.setText(getName(performance));
        if(performance instanceof Staff){
            holder.tv_name.setText(((Staff)dataList.get(position)).getSalesman_desc());
        }else if(performance instanceof Branch){
            holder.tv_name.setText(((Branch)dataList.get(position)).getBranch_name());
        }else if(performance instanceof Company){
            holder.tv_name.setText(Utils.getSPString(context,"company"));
        }else if(performance instanceof FinalUser){
            holder.tv_name.setText(((FinalUser)dataList.get(position)).getUser_name());
        }else if(performance instanceof Supplier){
            holder.tv_name.setText(((Supplier)dataList.get(position)).getSupplier_Type_Desc());
        }else if(performance instanceof UserType){
            holder.tv_name.setText(((UserType)dataList.get(position)).getUser_type_desc());
        }else if(performance instanceof Variety){
            holder.tv_name.setText(((Variety)dataList.get(position)).getVariety_desc());
        }
        final ViewHolder holder2 = holder;

        // Builds two lines of text: issued/plans percentages, then challenges/zmon percentages.
        String issued_per = formatPer(basePerformance.getIssuedplan_per());
        String plans_per = formatPer(basePerformance.getPlans_per());
        String challenges_per = formatPer(basePerformance.getChallenges_per());
        String zmon_per = formatPer(basePerformance.getZmon_per());
        holder.tv_yuan_tiaozhan.setText(issued_per + "/"+ plans_per +"\r\n"+challenges_per+"/"+ zmon_per);
        
        if(view != null) {
            // The listener is rebound on every bind so that it captures this row's record and
            // position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Collapsing clears isSpread on every record. Expanding clears it on all
                    // records and then sets it only at this position, so at most one row stays
                    // open. notifyDataSetChanged then rebinds the rows, and the block below sets
                    // the arrow and visibility from isSpread.
                    if(basePerformance.isSpread()){
                        basePerformance.setSpread(false);
                        holder2.ll_performance_kind.setVisibility(View.GONE);
                        holder2.iv_spread.setImageResource(R.drawable.arrow_up);
                        for(int i=0;i<dataList.size();i++){
                            BasePerformance basePerformance = getPerformanceClassType(i);
                            basePerformance.setSpread(false);
                            if(i == position){
                            }
                        }

                    }else{
                        basePerformance.setSpread(true);
                        holder2.iv_spread.setImageResource(R.drawable.arrow_down);
                        holder2.ll_performance_kind.setVisibility(View.VISIBLE);

                        for(int i=0;i<dataList.size();i++){
                            BasePerformance basePerformance = getPerformanceClassType(i);
                            basePerformance.setSpread(false);
                            if(i == position){
                                basePerformance.setSpread(true);
                            }
                        }
                    }
                    PerformanceAdapter.this.notifyDataSetChanged();
                }
            });
            if(basePerformance.isSpread()){
                holder.iv_spread.setImageResource(R.drawable.arrow_up);
                holder.ll_performance_kind.setVisibility(View.VISIBLE);
            }else{
                holder.iv_spread.setImageResource(R.drawable.arrow_down);
                holder.ll_performance_kind.setVisibility(View.GONE);
                // Scales the detail area vertically from full height to zero over 100 ms as it is
                // hidden.
                ScaleAnimation anim = new ScaleAnimation(0,0,1,0,0,0);
                anim.setDuration(100);
                holder.ll_performance_kind.startAnimation(anim);
            }}
        return convertView;
    }

    public class ViewHolder {
        FrameLayout ppv_layout;
        TextView challenges;
        TextView plans;
        TextView issued;
        TextView orders;
        TextView tv_yuan_tiaozhan;
        VerticalDivideLine divide;
        ImageView iv_spread;
        LinearLayout ll_performance_kind;//展示个绩效分类项目，如销量明细
        LinearLayout ll_performance_kind_container;//用来放置详细可展开项目视图的容器
        TextView tv_name;//展示员工或上级的名称
    }

    /**
     * Returns the display name for each subtype. Company reads the "company" key through
     * Utils.getSPString, and any other type yields an empty string.
     */
    private String getName(BasePerformance basePerformance){
        if(basePerformance instanceof Staff){
            return ((Staff)basePerformance).getSalesman_desc();
        }else if(basePerformance instanceof Branch){
            return ((Branch)basePerformance).getBranch_name();
        }else if(basePerformance instanceof Company){
            return Utils.getSPString(context,"company");
        }else if(basePerformance instanceof FinalUser){
            return ((FinalUser)basePerformance).getUser_name();
        }else if(basePerformance instanceof Supplier){
            return ((Supplier)basePerformance).getSupplier_Type_Desc();
        }else if(basePerformance instanceof UserType){
            return ((UserType)basePerformance).getUser_type_desc();
        }else if(basePerformance instanceof Variety){
            return ((Variety)basePerformance).getVariety_desc();
        }
        return "";

    }

    //设置文字边距
    private void setPadding(View v,int num){
        // Applies the same top and bottom padding, in pixels.
        v.setPadding(0, num, 0, num);
    }
    /**
     * 按父布局宽度的比例设置某个view的宽，主要用于展示各个柱状条
     * @param view
     * @param width 占父布局宽度的比例
     */
    private void setChildWidth(final View view,final float width){
        // Posted so it runs after the parent has been laid out and getWidth is known, since the
        // width is 0 before layout. A 600 px parent and a ratio of 0.5 give 300 px.
        view.post(new Runnable() {
            public void run() {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                lp.width = (int)(((ViewGroup)view.getParent()).getWidth()*(width));
                view.setLayoutParams(lp);
            }
        });
    }

    private void setDivideParams(final View view,final float leftMagin){
        view.post(new Runnable() {
            public void run() {
                // The cast requires RelativeLayout params on the divide. The margin is the ratio
                // applied to the parent width minus 6 dp: at density 2, dp2px(6) is 12.5, so a 600
                // px parent and a ratio of 0.4 give (600 - 12.5) * 0.4 = 235 px.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();
                //先减去6dp再按比例计算
                lp.leftMargin = (int)((((ViewGroup)view.getParent()).getWidth() - dp2px(6))*(leftMagin));
                view.setLayoutParams(lp);
                view.postInvalidate();
            }
        });
    }
    /**
     * Children animate in reverse order, each delayed by one full animation length after the
     * previous one (the delay is a fraction of the duration), with a slight overshoot.
     */
    private void startAnim(ViewGroup layout){
        Animation anim  = AnimationUtils.loadAnimation(context, R.anim.performance_progressed_anim);
        anim.setInterpolator(new OvershootInterpolator(1f));
        LayoutAnimationController controller = new LayoutAnimationController(anim);
        controller.setOrder(LayoutAnimationController.ORDER_REVERSE);
        controller.setDelay(1f);
        layout.setLayoutAnimation(controller);
    }
    /**
     * Builds one tappable detail tile. The icon and the performanceType label are displayed, while
     * name is used only when the tile is clicked.
     */
    public class PerformanceTypeViewManager {
        private int imgId;
        private String performanceType;
        private Intent intent;
        private String name;
        public PerformanceTypeViewManager(int imgId, String name,String performanceType, Intent intent){
            this.imgId = imgId;
            this.performanceType = performanceType;
            this.intent = intent;
            this.name = name;
        }
        public View getView(){
            View v = LayoutInflater.from(context).inflate(R.layout.ygjx_performancekind_view,null);
            ImageView iv_performance_type = (ImageView)v.findViewById(R.id.iv_performance_type);
            TextView tv_performance_type = (TextView)v.findViewById(R.id.tv_performance_type);
            iv_performance_type.setBackground(context.getResources().getDrawable(imgId));
            tv_performance_type.setText(performanceType);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The host's end month travels as the endTime extra before the activity
                    // starts. A non-empty name then has its newlines removed and is appended,
                    // after a colon, to the position string kept by Utils; the stripped name is
                    // also stored back into the field.
                    intent.putExtra("endTime",pI.getEndMonth());
                    context.startActivity(intent);
                    if(name == null || "".equals(name)){
                    }else{
                        name = name.replace("\n","");
                        Utils.setPerformancePosition(Utils.getPerformancePosition()+":"+name);
                    }
                }
            });
            return v;
        }
    }

    /**
     * Null or empty text means 0; any other text must parse as a float, or NumberFormatException
     * is thrown.
     */
    private float getPerformance(String performanceNum){
        return  (performanceNum!=null && !"".equals(performanceNum)) ? Float.parseFloat(performanceNum) : 0f;
    }
    /**
     * The host's prototype only picks the cast, and the element itself comes from dataList.
     * Returns null when the prototype is none of the listed subtypes; a list element of a
     * different type throws ClassCastException.
     */
    public BasePerformance getPerformanceClassType(int position){
        BasePerformance basePerformance = pI.getPerformanceClassType();
        if(basePerformance instanceof Staff){
            return (Staff)dataList.get(position);
        }else if(basePerformance instanceof Branch){
            return (Branch)dataList.get(position);
        }else if(basePerformance instanceof Company){
            return (Company)dataList.get(position);
        }else if(basePerformance instanceof FinalUser){
            return (FinalUser)dataList.get(position);
        }else if(basePerformance instanceof Supplier){
            return (Supplier)dataList.get(position);
        }else if(basePerformance instanceof UserType){
            return (UserType)dataList.get(position);
        }else if(basePerformance instanceof Variety){
            return (Variety)dataList.get(position);
        }
        return null;
    }
    /**
     * Adds 0.5 so the int casts at call sites round to nearest: density 3 and 1 dp give 3.5, which
     * casts to 3.
     */
    private float dp2px(float dp){
        float px = context.getResources().getDisplayMetrics().density*dp+0.5f;
        return px;
    }

    /**
     * Implemented by the host. getPerformanceClassType returns an instance whose type selects the
     * row cast. addPerformanceTypeView returns a detail view or null. getEndMonth is divided by 12
     * to place the divide.
     */
    public interface PerformanceAdapterInterface{
        BasePerformance getPerformanceClassType();
        View addPerformanceTypeView(BasePerformance performance);
        int getEndMonth();
    }
    /**
     * Numeric text is rounded and given a percent sign, so "85.6" becomes "86%". Text that already
     * contains % is kept as is, and null or empty gives "0" with no sign. Non-numeric text without
     * % throws NumberFormatException.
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
}
