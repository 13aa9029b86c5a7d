/*
 * Shows the packages of one quality-objection sub item as a stack of collapsible blocks, with at
 * most one block open at a time. getParentParas fills subitems from the data manager's current
 * quality objection. findViews then calls setSubInfo, which picks the sub item named by the
 * "position" intent extra and builds one block per package through makeSubitemPackInfoView. Each
 * block's content container is recorded in linearLayoutList, which every block's click handler
 * shares to collapse the other blocks. The back button and goBack both just finish the activity.
 */
package com.renrirex.commerceonline.business.act.QualityObjection;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.BusinessBaseSubItemActivity;
import com.renrirex.commerceonline.business.dataMgr.QualityObjection.QualityObjectionDataMgr;
import com.renrirex.commerceonline.business.entity.BaseSubItem;
import com.renrirex.commerceonline.business.entity.QualityObjectionPackage;
import com.renrirex.commerceonline.business.entity.QualityObjectionSubItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class QualityObjectionSubOtherActivity extends BusinessBaseSubItemActivity {
    protected LinearLayout subiteminfo_layout;

    /**
     * Reassigned to each newly inflated block, so after setSubInfo it holds only the last block
     * built.
     */
    protected LinearLayout subiteminfo_item;
    /**
     * Reassigned for every detail row, so it holds only the row currently being built.
     */
    protected LinearLayout ywsp_subitem;

    /**
     * Starts empty and is replaced in getParentParas. setSubInfo indexes into it, so it must be
     * filled before findViews runs, or get throws IndexOutOfBoundsException.
     */
    List<BaseSubItem> subitems=new ArrayList<BaseSubItem>();

    private Button btn_back;
    private Button btn_right;
    // 记录展开状态
    private List<LinearLayout> linearLayoutList = new ArrayList<LinearLayout>();

    @Override
    public String getWinTitle() {
        return "质量异议捆包";
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void findViews() {
        subiteminfo_layout=(LinearLayout) findViewById(R.id.subiteminfo_layout);
        btn_back = (Button) findViewById(R.id.btn_back);
        btn_right = (Button) findViewById(R.id.btn_right);
        // INVISIBLE hides the right-hand title button but keeps its space in the layout.
        btn_right.setVisibility(View.INVISIBLE);
        setSubInfo();
    }

    @Override
    protected void getParentParas() {
        subitems = ((QualityObjectionDataMgr) viewDataMgr).getCurrQualityObjection().getSubItems();
    }

    @Override
    protected void setViews() {
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void initViewDataMgr() {
        // Passed a null handler; this screen only reads the current quality objection from the
        // data manager.
        viewDataMgr = QualityObjectionDataMgr.initDataMgr(this,null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ywsp_qualityobjection_sub_layout;
    }

    @Override
    public void setSubInfo() {
        // The extra is 1-based and defaults to 1. Subtracting one gives the list index, so
        // position 3 selects subitems.get(2) and a missing extra selects the first entry.
        int position = getIntent().getIntExtra("position", 1);
        position = position - 1;
        // The cast expects a QualityObjectionSubItem, and a position outside 1 to size makes get
        // throw.
        QualityObjectionSubItem item = (QualityObjectionSubItem)subitems.get(position);
        List<QualityObjectionPackage> packItems = item.getPack();
        QualityObjectionPackage package1;

        for(int i = 0;i < packItems.size();i++){
            package1 = packItems.get(i);
            // i+1 is the number shown in the block's index field. Skipped packages still use up a
            // number, so the shown numbers can have gaps.
            makeSubitemPackInfoView(package1,i+1);
        }

    }

    @Override
    public void goBack(View v) {
        finish();
    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }


    /**
     * Builds one block per package. itemNo is 1-based and shown as the index, and the first block
     * shown starts expanded. Packages with no titles or no data are skipped entirely.
     */
    public void makeSubitemPackInfoView(final QualityObjectionPackage package1, final int itemNo) {
        String[] subitemInfoTitles = package1.getSubItemOtherInfoTitles();
        final Map<Integer, String> subitemInfoDatas = package1.getSubItemOtherInfoMap();

        if (subitemInfoTitles == null || subitemInfoTitles.length == 0 || subitemInfoDatas == null || subitemInfoDatas.size() == 0) {
            return;
        }
        subiteminfo_item = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ywsp_qualityobjection_subiteminfo_item, null);
        // 子节点容器
        final LinearLayout ll_content = (LinearLayout) subiteminfo_item.findViewById(R.id.ll_content);
        // The click handler finds this block's container by its position in this list.
        linearLayoutList.add(ll_content);
        // 序号
        TextView tv_index = (TextView) subiteminfo_item.findViewById(R.id.tv_index);
        // 捆包号
        TextView tv_packid = (TextView) subiteminfo_item.findViewById(R.id.tv_1);
        TextView tv_step = (TextView) subiteminfo_item.findViewById(R.id.tv_6);

        tv_index.setText(itemNo + "");
        tv_packid.setText(package1.getPack_id());
        // The step field is left blank for package blocks.
        tv_step.setText("");
        // 控制唯一展开
        if (linearLayoutList.size() == 1) {
            ll_content.setVisibility(View.VISIBLE);
        } else {
            ll_content.setVisibility(View.GONE);
        }
        subiteminfo_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured container is looked up on each click. With three blocks, clicking
                // the second gives id 1, so blocks 0 and 2 are hidden and block 1 is shown.
                // Clicking the block that is already open leaves it open.
                int id = linearLayoutList.indexOf(ll_content);
                for (int i = 0; i < linearLayoutList.size(); i++){
                    linearLayoutList.get(i).setVisibility(View.GONE);
                    if (i == id){
                        linearLayoutList.get(i).setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // Each row pairs titles[i] with the map value under key i, so the map is expected to use
        // keys 0 to size-1. The titles array needs at least size entries: a shorter array throws
        // ArrayIndexOutOfBoundsException, and a missing key yields a null value.
        for(int i=0; i< subitemInfoDatas.size();i++){
            ywsp_subitem = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.ywsp_subitem, null);
            text_name = (TextView) ywsp_subitem.findViewById(R.id.text_name);
            text_info = (TextView) ywsp_subitem.findViewById(R.id.text_info);
            text_name.setText(subitemInfoTitles[i]);
            text_info.setText(subitemInfoDatas.get(i));
            // 内容加入对应的容器
            ll_content.addView(ywsp_subitem);
        }
        // The block is added to the page only after all its rows are in place.
        subiteminfo_layout.addView(subiteminfo_item);

    }
}
