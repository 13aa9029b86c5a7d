/*
 * Shows the sub items of one job order, passed in through the intent, as a stack of collapsible
 * blocks with one block per sub item. getParentParas unpacks the JoborderBean, and findViews then
 * calls setSubInfo. setSubInfo walks the bean's sub item list and hands each item, with a 1-based
 * number, to makeSubitemInfoView. That method inflates a block, fills its content with one
 * title/value row per entry and records the content layout in linearLayoutList. The title click
 * listeners share that list, so only one block is open at a time. The back button and goBack both
 * just finish the activity.
 */
package com.renrirex.commerceonline.joborder.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.custapply.CustApplyDepositDataMgr;
import com.renrirex.commerceonline.core.ComBaseActivity;
import com.renrirex.commerceonline.joborder.bean.JoborderBean;
import com.renrirex.commerceonline.joborder.bean.JoborderSubItemBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 加工指令单子项
 */
public class JoborderSubActivity extends ComBaseActivity{

    protected TextView text_name;
    protected TextView text_info;
    private Button btn_back;
    private Button btn_right;

    protected TextView tv_subId;

    protected TextView tv_status;

    /**
     * subiteminfo_layout is the container that receives every block. subiteminfo_item and
     * ywsp_subitem are overwritten on each inflate, so they hold only the most recent block and
     * row.
     */
    protected LinearLayout subiteminfo_layout,ywsp_subitem,subiteminfo_item;

    private JoborderBean joborderBean;
    List<JoborderSubItemBean> DjxqZx = new ArrayList<>();
    /**
     * Content layouts of the blocks, in the order they were added. Every title click listener
     * reads this shared list to toggle the blocks.
     */
    private List<LinearLayout> linearLayoutList = new ArrayList<>();
    protected TextView tv_index,txt_num,tv_contractid,tv_alter_type,tv_operate_date;

    @Override
    public String getWinTitle() {
        return "加工指令单子项";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ywsp_releasedeposit_sub_layout;
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected void getParentParas() {
        // The caller must put the bean under the key "joborderBean". If it is missing,
        // joborderBean stays null and setSubInfo adds nothing.
        joborderBean = (JoborderBean)getIntent().getParcelableExtra("joborderBean");
    }

    @Override
    protected void initViewDataMgr() {
        viewDataMgr = CustApplyDepositDataMgr.initDataMgr(this, null);
    }

    @Override
    protected void findViews() {
        subiteminfo_layout = ((LinearLayout) findViewById(R.id.subiteminfo_layout));

        btn_back=(Button) findViewById(R.id.btn_back);
        btn_right=(Button) findViewById(R.id.btn_right);
        // INVISIBLE rather than GONE hides the button but keeps its space in the title bar.
        btn_right.setVisibility(View.INVISIBLE);

        // setSubInfo reads joborderBean, so blocks appear only if getParentParas has run before
        // findViews.
        setSubInfo();
    }

    @Override
    protected void setViews() {
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected void getShowData() {
    }

    @Override
    protected void saveLog() {
    }

    public void setSubInfo(){
        if(joborderBean!=null){
            // The field is replaced by the bean's own list, not a copy. Each entry is numbered by
            // its position plus one, so the third sub item (i = 2) is labelled 3.
            DjxqZx = joborderBean.getCreditList();
            for(int i=0;i < DjxqZx.size(); i++){
                JoborderSubItemBean baseSubItem = DjxqZx.get(i);
                makeSubitemInfoView(baseSubItem,i+1);
            }

        }
    }

    /**
     * itemNo is 1-based and shown as the block's number. Returns without adding a block when the
     * titles or values are null or empty.
     */
    protected void makeSubitemInfoView(final JoborderSubItemBean baseSubItem, final int itemNo) {
        String[] subitemInfoTitles = baseSubItem.getSubItemInfoTitles();
        final Map<Integer, String> subitemInfoDataMap = baseSubItem.getSubItemInfoMap();
        if(subitemInfoTitles == null || subitemInfoTitles.length == 0 || subitemInfoDataMap == null || subitemInfoDataMap.size() == 0)
            return;
        subiteminfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ywsp_releasedeposit_subiteminfo_item,null);
        LinearLayout title_layout = (LinearLayout) subiteminfo_item.findViewById(R.id.title_layout);
        LinearLayout ll_content = (LinearLayout) subiteminfo_item.findViewById(R.id.ll_content);
        // Registered before the listener below is attached, so that listener's indexOf can find
        // this layout among all blocks.
        linearLayoutList.add(ll_content);
        TextView tv_1 = (TextView) subiteminfo_item.findViewById(R.id.tv_1);
        TextView tv_3 = (TextView) subiteminfo_item.findViewById(R.id.tv_3);
        TextView tv_index = (TextView) subiteminfo_item.findViewById(R.id.tv_index);
        tv_index.setText(itemNo + "");
        tv_1.setText("票号  "+baseSubItem.getAgreement_subid());
        tv_3.setVisibility(View.GONE);

        // only the first sub item is expanded initially
        if((itemNo-1)==0){
            ll_content.setVisibility(View.VISIBLE);
        }else{
            ll_content.setVisibility(View.GONE);
        }

        // clicking a title expands its content and collapses all others
        title_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up this block's position at click time. With three blocks, clicking the
                // second gives index 1: all three are hidden, then only index 1 is shown again.
                int index = linearLayoutList.indexOf(ll_content);
                for(int j=0;j<linearLayoutList.size();j++){
                    linearLayoutList.get(j).setVisibility(View.GONE);
                    if(j==index){
                        linearLayoutList.get(j).setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Rows are paired by position: titles[i] goes with the map value under key i. The map keys
        // are therefore expected to run from 0 to size-1, and titles must have at least as many
        // entries as the map.
        for (int i=0;i<subitemInfoDataMap.size();i++){
            ywsp_subitem= (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ywsp_subitem,null);
            text_name = (TextView)ywsp_subitem.findViewById(R.id.text_name);
            text_info = (TextView) ywsp_subitem.findViewById(R.id.text_info);
            text_name.setText(subitemInfoTitles[i]);
            text_info.setText(subitemInfoDataMap.get(i));
            ll_content.addView(ywsp_subitem);
        }
        // The block is attached only after all its rows are filled in.
        subiteminfo_layout.addView(subiteminfo_item);
    }

    /**
     * Has the View-parameter signature of a click handler and, like the back button listener,
     * closes the screen.
     */
    public void goBack(View v) {
        finish();

    }
}
