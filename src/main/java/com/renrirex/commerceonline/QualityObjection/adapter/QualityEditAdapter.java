/*
 * Builds an editable form. Each row shows a label from nameList and an EditText filled from the
 * QualityBean field that the label selects. A TextWatcher writes each edit back into that same
 * bean, so getBean returns the edited values. setList replaces the bean with an empty one, so
 * setBean must come after setList.
 */
package com.renrirex.commerceonline.QualityObjection.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrirex.commerceonline.QualityObjection.bean.QualityBean;
import com.renrirex.commerceonline.R;

import java.util.ArrayList;

public class QualityEditAdapter extends BaseAdapter {

    ArrayList<String> nameList = new ArrayList<>();
    QualityBean bean;
    Activity activity;

    public QualityEditAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setList(ArrayList<String> nameList) {
        this.nameList = nameList;
        bean = new QualityBean();
        notifyDataSetChanged();
    }

    public void setBean(QualityBean bean) {
        this.bean = bean;
        notifyDataSetChanged();
    }

    /**
     * Returns the same instance that the rows are editing, with every edit made so far.
     */
    public QualityBean getBean() {
        return this.bean;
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // A new row is inflated on every call and convertView is ignored. Each EditText therefore
        // carries exactly one watcher, bound to one position.
        view = LayoutInflater.from(activity).inflate(R.layout.item_quality_detail_edit, viewGroup, false);

        TextView tv_item_title = (TextView) view.findViewById(R.id.tv_item_title_edit);
        // Declared final so the watcher below can read this row's text.
        final EditText tv_item_content = (EditText) view.findViewById(R.id.tv_item_content_edit);

        tv_item_title.setText(nameList.get(position));

        // These ten labels match the ten handled in afterTextChanged. Any other label only gets a
        // hint and is never written back.
        switch (nameList.get(position)) {
            case "异议单号":
                tv_item_content.setText(bean.getDissentId());
                break;
            case "最终用户":
                tv_item_content.setText(bean.getFinUserName());
                break;
            case "合同号":
                tv_item_content.setText(bean.getFactoryProductId());
                break;
            case "订货用户":
                tv_item_content.setText(bean.getOrderUserName());
                break;
            case "订货用户代码":
                tv_item_content.setText(bean.getOrderUserNum());
                break;
            case "捆包号":
                tv_item_content.setText(bean.getPackId());
                break;
            case "客户联系人":
                tv_item_content.setText(bean.getCustomerPers());
                break;
            case "客户电话":
                tv_item_content.setText(bean.getCustomerPhone());
                break;
            case "提出单位联系人":
                tv_item_content.setText(bean.getProposerPers());
                break;
            case "提出单位电话":
                tv_item_content.setText(bean.getProposerPhone());
                break;
            default:
                tv_item_content.setHint("暂无数据");
                break;
        }
        // The watcher is added after the initial setText, so filling a row does not write the
        // value back into the bean.
        tv_item_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means surrounding spaces are dropped in the bean but stay in the field.
                // For example, "  A1 " is stored as "A1".
                String str = "" + tv_item_content.getText().toString().trim();
                // The label is read again at edit time to pick the setter. The position was
                // captured when the row was built.
                switch (nameList.get(position)) {
                    case "异议单号":
                        bean.setDissentId(str);
                        break;
                    case "最终用户":
                        bean.setFinUserName(str);
                        break;
                    case "合同号":
                        bean.setFactoryProductId(str);
                        break;
                    case "订货用户":
                        bean.setOrderUserName(str);
                        break;
                    case "订货用户代码":
                        bean.setOrderUserNum(str);
                        break;
                    case "捆包号":
                        bean.setPackId(str);
                        break;
                    case "客户联系人":
                        bean.setCustomerPers(str);
                        break;
                    case "客户电话":
                        bean.setCustomerPhone(str);
                        break;
                    case "提出单位联系人":
                        bean.setProposerPers(str);
                        break;
                    case "提出单位电话":
                        bean.setProposerPhone(str);
                        break;
                    default:
                        // Rows with labels outside the ten cases only log here, and the bean is
                        // left unchanged.
                        Log.e("TAG", "编辑项不存在");
                        break;
                }
            }
        });

        return view;
    }

    /**
     * Holds the title and editable content views of a row, filled by ButterKnife.bind in the
     * constructor.
     */
    class ViewHolder {
        @Bind(R.id.tv_item_title_edit)
        TextView tv_item_title;
        @Bind(R.id.tv_item_content_edit)
        EditText tv_item_content;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
