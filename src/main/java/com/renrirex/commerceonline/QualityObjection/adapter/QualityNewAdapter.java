/*
 * Shows an objection's handling details as label/value rows in a list. setList supplies the row
 * labels, which set the row count and each row's title, and setBean supplies the QualityNewBean
 * whose getters fill the values; each setter redraws the list. getView reuses rows through a
 * ViewHolder kept in the row's tag and picks the getter by matching the label text exactly against
 * fixed strings.
 */
package com.renrirex.commerceonline.QualityObjection.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrirex.commerceonline.QualityObjection.bean.QualityNewBean;
import com.renrirex.commerceonline.R;

import java.util.ArrayList;

/**
 * 异议单详情
 */
public class QualityNewAdapter extends BaseAdapter {
    /**
     * Starts empty so getCount reports zero rows before setList is called.
     */
    ArrayList<String> nameList = new ArrayList<>();
    Activity activity;
    public QualityNewAdapter(Activity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Keeps the caller's list itself, not a copy, and redraws; passing null makes getCount return
     * zero.
     */
    public void setList(ArrayList<String> nameList) {
        this.nameList = nameList;
        notifyDataSetChanged();
    }

    /**
     * Starts as an empty bean so rows drawn before setBean read its getters instead of a null
     * reference.
     */
    public QualityNewBean bean = new QualityNewBean();
    String Brief  ;
    String HandleProposal ;
    String ConfirmCompany ;
    String ConfirmDate ;
    String ConfirmCompensateAmount ;
    String ConfirmWeight ;

    /**
     * getView reads values straight from the stored bean, so this redraw shows the new object's
     * data in every visible row.
     */
    public void setBean(QualityNewBean newBean) {
        this.bean = newBean;
        Brief = bean.getDissentBrief();
        HandleProposal = bean.getDissentHandleProposal();
        ConfirmCompany = bean.getConfirmCompany();
        ConfirmDate = bean.getConfirmDate();
        ConfirmCompensateAmount = bean.getConfirmCompensateAmount();
        ConfirmWeight = bean.getConfirmWeight();

        notifyDataSetChanged();
    }


    String dissType;

    public void setDissType(String dissType) {
        this.dissType = dissType;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return nameList != null ? nameList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;

        // With no row to recycle, one is inflated without attaching it to the parent, since the
        // list attaches it, and its holder is stored in the tag for reuse.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout
                    .item_quality_detail, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The label is both the row title and the switch key, e.g. a label of "实物确认日期" shows
        // bean.getConfirmDate() as the value.
        holder.tv_item_title.setText(nameList.get(position));
        switch (nameList.get(position)) {

            case "异议简要":
                holder.tv_item_content.setText(bean.getDissentBrief());
                break;

            case "异议处理建议":
                holder.tv_item_content.setText(bean.getDissentHandleProposal());
                break;


            case "确认单位及人员":
                holder.tv_item_content.setText(bean.getConfirmCompany());
                break;
            case "实物确认日期":
                holder.tv_item_content.setText(bean.getConfirmDate());
                break;

            case "确认理赔金额":
                holder.tv_item_content.setText(bean.getConfirmCompensateAmount());
                break;


            case "实物确认量":
                holder.tv_item_content.setText(bean.getConfirmWeight());
                break;

                 }
        return view;
    }

    class ViewHolder {
        @Bind(R.id.tv_item_title)
        TextView tv_item_title;
        @Bind(R.id.tv_item_content)
        TextView tv_item_content;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
