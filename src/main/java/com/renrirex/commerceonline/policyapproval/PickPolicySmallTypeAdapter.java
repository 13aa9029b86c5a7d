/*
 * Shows PolicyapprovalSmallTypeBean entries by description and, only when tag is "BHJCG", lets the
 * user tick and untick them through each bean's flag: "N" hides the tick image, any other value
 * shows it. Beans whose description occurs in paramDec are ticked by default the first time they
 * are drawn. preselectApplied records which bean objects have had that default, so a row scrolled
 * back into view is not ticked again after the user cleared it. setDataList replaces list, tag and
 * paramDec together and empties that record, so a new list gets its defaults afresh.
 */
package com.renrirex.commerceonline.policyapproval;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class PickPolicySmallTypeAdapter extends BaseAdapter {
    private List<PolicyapprovalSmallTypeBean> dataList;
    private String tag;
    private String paramDec;
    // Beans whose default tick has already been applied from paramDec.
    private final Set<PolicyapprovalSmallTypeBean> preselectApplied =
            Collections.newSetFromMap(new IdentityHashMap<PolicyapprovalSmallTypeBean, Boolean>());

    public class ViewHolder {
        TextView cust_name;
        ImageView img_gou;
    }

    public PickPolicySmallTypeAdapter(List<PolicyapprovalSmallTypeBean> dataList, String tag,String paramDec) {
        super();
        setDataList(dataList,tag,paramDec);
        this.tag = tag;
    }

    public void replaceDataList(List<PolicyapprovalSmallTypeBean> dataList,String tag,String paramDec) {
        setDataList(dataList,tag,paramDec);
        notifyDataSetChanged();
    }

    public void addDatas(List<PolicyapprovalSmallTypeBean> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pick_policysmalltype_list_item, parent, false);

            viewHolder = new ViewHolder();
            viewHolder.cust_name = (TextView) convertView.findViewById(R.id.cust_name);
            viewHolder.img_gou = (ImageView) convertView.findViewById(R.id.img_gou);

            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final PolicyapprovalSmallTypeBean data = (PolicyapprovalSmallTypeBean) getItem(position);

        viewHolder.cust_name.setText(data.getCode_desc());
        if(tag.equals("BHJCG")){
            // 已选中的描述默认勾选，点击切换勾选状态
            if(preselectApplied.add(data) && paramDec.contains(data.getCode_desc())){
                data.setFlag("Y");
            }
            // Set on every bind because a recycled row may still show the previous bean's tick.
            viewHolder.img_gou.setVisibility("N".equals(data.getFlag())?View.GONE:View.VISIBLE);
            // Reattached on every bind so it toggles this row's bean; the flag lives in the bean,
            // so the choice survives recycling and can be read back from the list.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Any flag other than "N", null included, counts as ticked, so the first tap
                    // on such a bean sets "N".
                    if("N".equals(data.getFlag())){
                        data.setFlag("Y");
                    }else {
                        data.setFlag("N");
                    }
                    viewHolder.img_gou.setVisibility("N".equals(data.getFlag())?View.GONE:View.VISIBLE);
                }
            });
        }

        return convertView;
    }


    public void setDataList(List<PolicyapprovalSmallTypeBean> dataList,String tag,String paramDec) {
        this.dataList = dataList;
        this.tag = tag;
        this.paramDec = paramDec;
        // Cleared so the default ticks are applied again to the beans of the new list.
        preselectApplied.clear();
    }

}
