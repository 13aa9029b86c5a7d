/*
 * Binds SplitDemandInfo entries to editable rows of a split-demand form, caching child views in a
 * ViewHolder kept in each row's tag. Each bind fills the fields from the bean and numbers the
 * heading from the position, so position 0 shows "拆分明细1". TextWatchers copy typed weight, size,
 * apn and psr back into the bean the holder currently points at, which means edits end up in the
 * data list that getDataList returns. Clicks on delete and on five selection fields report the row
 * position to the optional SpiltDemandsItemClickListener.
 */
package com.renrirex.commerceonline.dsp.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.dsp.bean.SplitDemandInfo;

import java.util.List;

public class SpiltDemandsAdapter extends BaseAdapter {

    /**
     * Held by reference: addDataList appends into this same object, and watchers change its beans
     * in place.
     */
    private List<SplitDemandInfo> dataList;

    /**
     * May be null; each click handler checks it before calling.
     */
    private SpiltDemandsItemClickListener itemClickListener;

    public SpiltDemandsAdapter(List<SplitDemandInfo> dataList) {
        this.setDataList(dataList);
    }

    /**
     * Replaces the list and notifies, so all rows rebind against the new beans.
     */
    public void replaceDataList(List<SplitDemandInfo> dataList) {
        this.setDataList(dataList);
        this.notifyDataSetChanged();
    }

    public void addDataList(List<SplitDemandInfo> dataList) {
        this.dataList.addAll(dataList);
        this.notifyDataSetChanged();
    }

    public void setDataList(List<SplitDemandInfo> dataList) {
        this.dataList = dataList;
    }

    public List<SplitDemandInfo> getDataList() {
        return dataList;
    }

    public void setItemClickListener(SpiltDemandsItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    /**
     * The position is the id, so ids are not stable across insertions or removals.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            // Inflating with the parent but without attaching applies the item's layout params
            // while leaving the ListView to add the row.
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_add_spilt_demand, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.item_no = (TextView) view.findViewById(R.id.item_no);
            viewHolder.delete = (TextView) view.findViewById(R.id.delete);
            viewHolder.timeBucket = (TextView) view.findViewById(R.id.timeBucket);
            viewHolder.prodCode = (TextView) view.findViewById(R.id.prodCode);
            viewHolder.machineIdTv = (TextView) view.findViewById(R.id.machineIdTv);
            viewHolder.saleNetworkTV = (TextView) view.findViewById(R.id.saleNetworkTV);
            viewHolder.useNumTv = (TextView) view.findViewById(R.id.useNumTv);
            viewHolder.stratagemMarkTv = (TextView) view.findViewById(R.id.stratagemMarkTv);
            viewHolder.weightSaleNetTv = (EditText) view.findViewById(R.id.weightSaleNetTv);
            viewHolder.shopsignTv = (TextView) view.findViewById(R.id.shopsignTv);
            viewHolder.sizeDesc = (EditText) view.findViewById(R.id.sizeDesc);
            viewHolder.apn = (EditText) view.findViewById(R.id.apn);
            viewHolder.psr = (EditText) view.findViewById(R.id.psr);
            viewHolder.deliveryPlaceCodeTv = (TextView) view.findViewById(R.id.deliveryPlaceCodeTv);
            viewHolder.ordUserNumTv = (TextView) view.findViewById(R.id.ordUserNumTv);
            view.setTag(viewHolder);
        } else {
            // A recycled row reuses the holder built when the row was first inflated, so no
            // findViewById runs here.
            viewHolder = (ViewHolder) view.getTag();
        }
        final SplitDemandInfo bean = (SplitDemandInfo) this.getItem(position);
        // A recycled row keeps the watchers of its earlier rows: they write into the row's current bean.
        final ViewHolder holder = viewHolder;
        // Points the holder at the new bean before the setText calls below. Those calls fire
        // watchers attached in earlier binds, so they must write the new bean's own values back
        // into it, not into a bean from another row.
        holder.bean = bean;
        viewHolder.item_no.setText("拆分明细" + (position + 1));
        viewHolder.timeBucket.setText(bean.getTimeBucket());
        viewHolder.prodCode.setText(bean.getProdCodeDesc());
        viewHolder.machineIdTv.setText(bean.getMachineIdDesc());
        // The sales-network field comes from Utils.getCompany(), not from the bean, so every row
        // shows the same value.
        viewHolder.saleNetworkTV.setText(Utils.getCompany());
        viewHolder.useNumTv.setText(bean.getUserNumDesc());
        viewHolder.stratagemMarkTv.setText(bean.getStratagemMarkDesc());
        viewHolder.weightSaleNetTv.setText(bean.getWeightSaleNet());
        viewHolder.shopsignTv.setText(bean.getShopsign());
        viewHolder.sizeDesc.setText(bean.getSizeDesc());
        viewHolder.apn.setText(bean.getApn());
        viewHolder.psr.setText(bean.getPsr());
        viewHolder.deliveryPlaceCodeTv.setText(bean.getDeliveryPlaceCodeDesc());
        viewHolder.ordUserNumTv.setText(bean.getOrdUserNumDesc());

        // A new watcher is added on every bind, and it reads holder.bean at edit time rather than
        // the bean captured here.
        viewHolder.weightSaleNetTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Stores the whole current text, including an empty string when the field is
                // cleared; no parsing or validation happens here.
                holder.bean.setWeightSaleNet(editable.toString());
            }
        });

        viewHolder.sizeDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                holder.bean.setSizeDesc(editable.toString());
            }
        });

        viewHolder.apn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                holder.bean.setApn(editable.toString());
            }
        });

        viewHolder.psr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                holder.bean.setPsr(editable.toString());
            }
        });

        // The position is captured at bind time and refers to the item's index in dataList when
        // the row was last drawn.
        viewHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onDeleteClick(position);
                }
            }
        });
        // The remaining handlers only report which field was tapped. Choosing the value and
        // refreshing the row are left to the listener.
        viewHolder.machineIdTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onMachineIdClick(position);
                }
            }
        });

        viewHolder.stratagemMarkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onStratagemMarkClick(position);
                }
            }
        });

        viewHolder.shopsignTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onShopsignClick(position);
                }
            }
        });

        viewHolder.deliveryPlaceCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onDeliveryPlaceCodeClick(position);
                }
            }
        });

        viewHolder.ordUserNumTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onOrdUserNumClick(position);
                }
            }
        });
        return view;
    }

    /**
     * Each method receives the row's position in dataList from its last bind.
     */
    public interface SpiltDemandsItemClickListener {
        void onDeleteClick(int postion);

        void onMachineIdClick(int postion);

        void onStratagemMarkClick(int postion);

        void onShopsignClick(int postion);

        void onDeliveryPlaceCodeClick(int postion);

        void onOrdUserNumClick(int postion);
    }

    /**
     * Caches a row's child views in its tag. bean is the row's current item, which every watcher
     * on this row writes into when text changes.
     */
    public class ViewHolder {
        TextView item_no;
        TextView delete;
        TextView timeBucket;
        TextView prodCode;
        TextView machineIdTv;
        TextView saleNetworkTV;
        TextView useNumTv;
        TextView stratagemMarkTv;
        EditText weightSaleNetTv;
        TextView shopsignTv;
        EditText sizeDesc;
        EditText apn;
        EditText psr;
        TextView deliveryPlaceCodeTv;
        TextView ordUserNumTv;
        SplitDemandInfo bean;
    }
}
