/*
 * Shows an objection's main fields, one labelled row each, from a QualityBean. setList sets the
 * labels and resets the bean to an empty one, so setBean must follow it. getView reuses rows via a
 * tagged ViewHolder; most labels copy a getter's string unchanged, while the type row turns the
 * one-letter code into its name and the start-date row reformats an eight-character yyyyMMdd
 * value.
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
 * 问题类型:
 * Z - 质量异议
 * J - 重量异议
 * W - 运输仓储问题
 * H - 实物与提单不符
 * P - 其他
 */
public class QualitysAdapter extends BaseAdapter {

    ArrayList<String> nameList = new ArrayList<>();
    Activity activity;

    public QualitysAdapter(Activity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Creating a fresh bean here means any bean set earlier is discarded.
     */
    public void setList(ArrayList<String> nameList) {
        this.nameList = nameList;
        bean = new QualityBean();
        notifyDataSetChanged();
    }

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

        // Without a recycled view a row is inflated unattached and its holder is stored in the tag
        // for the next reuse.
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(R.layout
                    .item_quality_detail, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The label text doubles as the row title and the key that selects the value below.
        holder.tv_item_title.setText(nameList.get(position));
        switch (nameList.get(position)) {
            case "异议单号":
                holder.tv_item_content.setText(bean.getDissentId());
                break;
            case "问题类型":
                // Codes other than the five listed leave this null, and setText(null) shows empty
                // text.
                String dissentTypeNum = null;
                switch (bean.getDissentType()) {
                    case "Z":
                        dissentTypeNum = "质量异议";
                        break;
                    case "J":
                        dissentTypeNum = "重量异议";
                        break;
                    case "W":
                        dissentTypeNum = "运输仓储问题";
                        break;
                    case "H":
                        dissentTypeNum = "实物与提单不符";
                        break;
                    case "P":
                        dissentTypeNum = "其他";
                        break;
                }
                holder.tv_item_content.setText(dissentTypeNum);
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

            case "最终用户":
                holder.tv_item_content.setText(bean.getFinUserName());
                break;

            case "提出抱怨量":
                holder.tv_item_content.setText(bean.getDissentComplainWgt());
                break;


            case "客户提出时间":
                // yyyyMMdd -> yyyy年MM月dd日
                if (bean.getStartDate().length() == 8){
                    // Only an eight-character value is reformatted; any other length leaves the
                    // content view unchanged.
                    String data = bean.getStartDate().trim();
                    StringBuilder sb = new StringBuilder(data);
                    // After the first insert the month digits move one place right, so the second
                    // insert goes at 7; e.g. "12345678" becomes "1234年5678", then "1234年56月78",
                    // and appending 日 gives "1234年56月78日".
                    sb.insert(4,"年");
                    sb.insert(7,"月");
                    holder.tv_item_content.setText(sb.toString()+"日");
                }
                break;

            case "货物存放地":
                holder.tv_item_content.setText(bean.getStoragePlace());
                break;


            case "要求理赔金额":
                holder.tv_item_content.setText(bean.getAmountCompensation());
                break;

            case "捆包号":
                holder.tv_item_content.setText(bean.getPackId());
                break;

            // Labels without a case get the hint "暂无数据", visible only while the content text is
            // empty.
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
