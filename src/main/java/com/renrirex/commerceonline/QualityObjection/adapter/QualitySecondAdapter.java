/*
 * Shows an objection's contact rows as title/value pairs from a QualityBean. setList sets the
 * labels and also replaces the bean with an empty one, so it must be called before setBean or it
 * discards the loaded data. getView reuses rows through a tagged ViewHolder and maps each of four
 * known labels to a bean getter.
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

import com.renrirex.commerceonline.QualityObjection.bean.QualityBean;
import com.renrirex.commerceonline.R;

import java.util.ArrayList;

/**
 * 异议单详情
 * 客户联系人
 * 客户电话
 * 提出单位联系人
 * 提出单位电话
 */
public class QualitySecondAdapter extends BaseAdapter {
    ArrayList<String> nameList = new ArrayList<>();
    Activity activity;

    public QualitySecondAdapter(Activity activity) {
        super();
        this.activity = activity;
    }

    public void setList(ArrayList<String> nameList) {
        this.nameList = nameList;
        bean = new QualityBean();
        notifyDataSetChanged();
    }

    /**
     * Null until setList or setBean runs; rows exist only after setList, which creates an empty
     * bean, so getView has a bean to read.
     */
    QualityBean bean;

    public void setBean(QualityBean bean) {
        this.bean = bean;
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

        // A null view means nothing to recycle: a row is inflated unattached and its holder is
        // stored in the tag, which later calls read back.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout
                    .item_quality_detail, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        holder.tv_item_title.setText(nameList.get(position));
        switch (nameList.get(position)) {
            case "客户联系人":
                holder.tv_item_content.setText(bean.getCustomerPers());
                break;

            case "客户电话":
                holder.tv_item_content.setText(bean.getCustomerPhone());
                break;

            case "提出单位联系人":
                holder.tv_item_content.setText(bean.getProposerPers());
                break;

            case "提出单位电话":
                holder.tv_item_content.setText(bean.getProposerPhone());
                break;

            // Any other label gets the hint "暂无数据", which the TextView shows only while its text
            // is empty.
            default:
                holder.tv_item_content.setHint("暂无数据");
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
