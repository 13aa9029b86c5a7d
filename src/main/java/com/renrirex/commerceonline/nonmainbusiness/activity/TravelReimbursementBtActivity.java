/*
 * Shows the travel sub-items passed in under the "btlist" extra as a vertical stack of collapsible
 * cards. onCreate binds the views, wires the back button and then loads the list. That order
 * matters because the listener and the title need the views found first. setSubInfo walks the list
 * and hands each bean, with its 1-based position, to makeSubitemInfoView. That method inflates a
 * card, fills its text views, decides whether it starts expanded and appends it to
 * subiteminfo_layout, and each bean's isshow flag doubles as the card's toggle state.
 */
package com.renrirex.commerceonline.nonmainbusiness.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.nonmainbusiness.bean.TravelReimbursementZixiangBtBean;
import com.renrirex.commerceonline.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TravelReimbursementBtActivity  extends FragmentActivity {

    private Button btn_left;
    private TextView tite_tv;
    private List<TravelReimbursementZixiangBtBean>  btBeanList;

    //子项信息
    protected LinearLayout subiteminfo_item,subiteminfo_layout;
    /**
     * Holds the content section of each card, in the order the cards were built.
     */
    private List<LinearLayout> linearLayoutList = new ArrayList<LinearLayout>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ywsp_payment_sub_layout);
        findViews();
        initListenter();
        initData();
    }

    /**
     * 初始化控件
     */
    private void findViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        subiteminfo_layout = (LinearLayout) findViewById(R.id.subiteminfo_layout);
    }
    /**
     * 初始化监听
     */
    private void initListenter() {
        btn_left.setOnClickListener(new View.OnClickListener() {// 左上方返回键的点击监听事件
            @Override
            public void onClick(View v) {
              finish();
            }
        });
    }

    private void initData() {
        if(getIntent()!=null){
            // Stays null when the extra is absent, in which case setSubInfo draws no cards.
            btBeanList = getIntent().getParcelableArrayListExtra("btlist");
        }
        tite_tv.setText("市内出差报销子项");

        setSubInfo();
    }

    private void setSubInfo() {
        if (btBeanList == null){
            return;
        }
        // Positions are passed 1-based, so the first bean gets itemNo 1 and is the only card shown
        // expanded.
        for(int i=0;i<btBeanList.size();i++){
            TravelReimbursementZixiangBtBean baseSubItem = btBeanList.get(i);
            // Every flag is reset to false before its row is built; makeSubitemInfoView sets it
            // true for rows that start collapsed, so the first tap on any row toggles it.
            baseSubItem.setIsshow(false);
            makeSubitemInfoView(baseSubItem,(i+1));
        }
    }

    /**
     * Builds one card for a bean and adds it at the end of subiteminfo_layout; a null bean adds
     * nothing. The card is inflated with no parent, so it gets no layout params from the container
     * until addView.
     */
    protected void makeSubitemInfoView(final TravelReimbursementZixiangBtBean baseSubItem, int itemNo) {
        if (baseSubItem == null)
            return;
        // subiteminfo_item is reassigned for every card, so after the loop it refers to the last
        // card built.
        subiteminfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.travel_reimbursement_bt_subiteminfo_item,null);
        LinearLayout title_layout = (LinearLayout)subiteminfo_item.findViewById(R.id.title_layout);
        final LinearLayout ll_content = (LinearLayout)subiteminfo_item.findViewById(R.id.ll_content);
        linearLayoutList.add(ll_content);
        TextView tv_3 = (TextView)subiteminfo_item.findViewById(R.id.tv_3);//发票号
        TextView tv_index = (TextView)subiteminfo_item.findViewById(R.id.tv_index);//序列号

        TextView detail_type = (TextView)subiteminfo_item.findViewById(R.id.start_date);
        TextView end_date = (TextView)subiteminfo_item.findViewById(R.id.end_date);
        TextView go_days = (TextView)subiteminfo_item.findViewById(R.id.go_days);
        TextView destination = (TextView)subiteminfo_item.findViewById(R.id.destination);//目的地
        TextView by_fete_days = (TextView)subiteminfo_item.findViewById(R.id.by_fete_days);
        TextView fete_cust_days = (TextView)subiteminfo_item.findViewById(R.id.fete_cust_days);
        TextView attend_meet_days = (TextView)subiteminfo_item.findViewById(R.id.attend_meet_days);
        TextView subsidy_days = (TextView)subiteminfo_item.findViewById(R.id.subsidy_days);
        TextView userNameTv = (TextView)subiteminfo_item.findViewById(R.id.user_name);//出差人姓名

        tv_index.setText("序列号:"+baseSubItem.getSeq_no());
        tv_3.setText("发票号:"+baseSubItem.getInvoice_no());
        detail_type.setText(baseSubItem.getDetail_type());
        end_date.setText(baseSubItem.getStart_date());
        go_days.setText(baseSubItem.getDeparture());
        destination.setText(baseSubItem.getDestination());
        userNameTv.setText(StringUtils.nvl(baseSubItem.getUser_name()));
        by_fete_days.setText(baseSubItem.getContent());
        // The content and remark lines are hidden when empty, so a null or "" value takes up no
        // space on the card.
        if(TextUtils.isEmpty(baseSubItem.getContent())){
            by_fete_days.setVisibility(View.GONE);
        }else{
            by_fete_days.setVisibility(View.VISIBLE);
        }
        fete_cust_days.setText(baseSubItem.getCost_type());
        attend_meet_days.setText(baseSubItem.getMoney());
        subsidy_days.setText(baseSubItem.getRemark());
        if(TextUtils.isEmpty(baseSubItem.getRemark())){
            subsidy_days.setVisibility(View.GONE);
        }else{
            subsidy_days.setVisibility(View.VISIBLE);
        }
        // Example with three beans: card 1 is expanded and keeps isshow false, while cards 2 and 3
        // are collapsed with isshow true. A true flag therefore means collapsed, and the next tap
        // expands the card.
        if((itemNo-1) == 0){
            ll_content.setVisibility(View.VISIBLE);
        }else{
            ll_content.setVisibility(View.GONE);
            baseSubItem.setIsshow(true);
        }
        // Tapping the header flips the flag and the content visibility together. In the example
        // above, tapping card 2 expands it and sets its flag to false, and a second tap collapses
        // it again.
        title_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(baseSubItem.isshow()){
                    baseSubItem.setIsshow(false);
                    ll_content.setVisibility(View.VISIBLE);
                }else{
                    baseSubItem.setIsshow(true);
                    ll_content.setVisibility(View.GONE);
                }
            }
        });
        subiteminfo_layout.addView(subiteminfo_item);

    }
}
