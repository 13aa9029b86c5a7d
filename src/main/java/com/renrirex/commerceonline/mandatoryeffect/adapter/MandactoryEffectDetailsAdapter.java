/*
 * Binds a list of Zixiang line items to list rows. Each row shows the mill resource number, spec,
 * grade, ordered quantity, and the unit price without and with tax. It handles its data the same
 * way as the contract-list adapter: the list is stored by reference, replaceDataList and
 * addDataList notify the view after changing it, and setDataList does not. Rows are recycled
 * through convertView, with a ViewHolder kept in the view's tag.
 */
package com.renrirex.commerceonline.mandatoryeffect.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.mandatoryeffect.bean.Zixiang;

import java.util.List;

public class MandactoryEffectDetailsAdapter extends BaseAdapter {
    private List<Zixiang> dataList;

    public MandactoryEffectDetailsAdapter(List<Zixiang> dataList) {
        super();
        setDataList(dataList);
    }

    public void replaceDataList(List<Zixiang> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    /**
     * Calls addAll on the stored list, which is the same object the caller passed in earlier.
     */
    public void addDataList(List<Zixiang> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setDataList(List<Zixiang> dataList) {
        this.dataList = dataList;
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
        // Positions double as ids, so ids are not stable across changes to the list.
        return position;
    }

    /**
     * 主view
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mandatory_effect_details, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.factory_product_id = (TextView) convertView.findViewById(R.id.factory_product_id);
            viewHolder.spec = (TextView) convertView.findViewById(R.id.spec);
            viewHolder.shopsign = (TextView) convertView.findViewById(R.id.shopsign);
            viewHolder.weight_qty = (TextView) convertView.findViewById(R.id.weight_qty);
            viewHolder.sale_price = (TextView) convertView.findViewById(R.id.sale_price);
            viewHolder.sale_price_at = (TextView) convertView.findViewById(R.id.sale_price_at);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries the ViewHolder set in the inflation branch, so no
            // findViewById lookups are repeated.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // All Zixiang values are Strings, so each is shown exactly as received after its label,
        // with no number formatting.
        Zixiang bean = (Zixiang) getItem(position);
        viewHolder.factory_product_id.setText("钢厂资源号:"+bean.getFactory_product_id());
        viewHolder.spec.setText("规格:"+bean.getSpec());
        viewHolder.shopsign.setText("牌号:"+bean.getShopsign());
        viewHolder.weight_qty.setText("订货量:"+bean.getWeight_qty());
        viewHolder.sale_price.setText("不含税单价:"+bean.getSale_price());
        viewHolder.sale_price_at.setText("含税单价："+bean.getSale_price_at());
        return convertView;
    }

    public static String formatFloatNumber(double value) {
        if (value != 0.00) {
            java.text.DecimalFormat df = new java.text.DecimalFormat("########.00");
            return df.format(value);
        } else
            return "0.00";
    }

    /**
     * Holds the row's six text views so getView can fill a recycled row without searching the
     * layout again.
     */
    public class ViewHolder {
        TextView factory_product_id;//钢厂资源号
        TextView spec;//规格
        TextView shopsign;//牌号
        TextView weight_qty;//订货量
        TextView sale_price;//不含税单价
        TextView sale_price_at;//含税单价
    }

}
