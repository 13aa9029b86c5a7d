/*
 * Shows read-only label/value rows. nameList gives the row labels in order, and each row's value
 * comes from the QualityBean getter whose case matches the label text. setList also replaces the
 * bean with an empty one, so setBean must be called after setList for data to appear. Rows reuse
 * their views through a ButterKnife-bound ViewHolder.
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

public class QualityAdapter extends BaseAdapter {

    /**
     * Row labels; their order is the row order. A null list gives zero rows.
     */
    ArrayList<String> nameList = new ArrayList<>();
    QualityBean bean;
    Activity activity;

    public QualityAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Discards the current bean. Calling setBean before this loses that bean's values.
     */
    public void setList(ArrayList<String> nameList) {
        this.nameList = nameList;
        bean = new QualityBean();
        notifyDataSetChanged();
    }

    public void setBean(QualityBean bean) {
        this.bean = bean;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count stays zero until setList runs, and setList also creates a bean. So getView
        // sees a non-null bean unless setBean(null) is called.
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
        // A new row is inflated and given its holder only when there is no recycled view.
        // Otherwise the holder stored in the tag is reused.
        if (null == view) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_quality_detail, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tv_item_title.setText(nameList.get(position));

        // The label text picks the bean field to show. A label that matches none of the six cases
        // only sets a hint.
        switch (nameList.get(position)) {
            case "异议单号":
                holder.tv_item_content.setText(bean.getDissentId());
                break;
            case "最终用户":
                holder.tv_item_content.setText(bean.getFinUserName());
                break;
            case "合同号":
                holder.tv_item_content.setText(bean.getFactoryProductId());
                break;
            case "订货用户":
                holder.tv_item_content.setText(bean.getOrderUserName());
                break;
            case "订货用户代码":
                holder.tv_item_content.setText(bean.getOrderUserNum());
                break;
            case "捆包号":
                holder.tv_item_content.setText(bean.getPackId());
                break;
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
