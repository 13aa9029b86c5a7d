/*
 * Renders read-only detail rows for a QualityNewBean. Each label in nameList picks a bean field,
 * and Y/N flags are shown as "是" or "否". The attachment row becomes an underlined link when the
 * bean has file names. Tapping it opens ImageWatchAc with a copy of those names. Rows reuse their
 * views through a ButterKnife-bound ViewHolder.
 */
package com.renrirex.commerceonline.QualityObjection.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrirex.commerceonline.QualityObjection.bean.QualityNewBean;
import com.renrirex.commerceonline.QualityObjection.detail.ImageWatchAc;
import com.renrirex.commerceonline.R;

import java.util.ArrayList;

public class QualityAddAdapter extends BaseAdapter {
    ArrayList<String> nameList = new ArrayList<>();
    /**
     * Starts as an empty bean, so rows can be drawn before setBean is called.
     */
    QualityNewBean bean = new QualityNewBean();
    Activity activity;
    String dissType;

    public QualityAddAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Unlike QualityAdapter, this keeps the current bean, so setList and setBean may be called in
     * either order.
     */
    public void setList(ArrayList<String> nameList) {
        this.nameList = nameList;
        notifyDataSetChanged();
    }

    public void setBean(QualityNewBean bean) {
        this.bean = bean;
        notifyDataSetChanged();
    }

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
        if (null == view) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_quality_detail, viewGroup, false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tv_item_title.setText(nameList.get(position));
        // The color is set on every bind, not only for the attachment row, because a recycled view
        // may still carry the other color.
        if (nameList.get(position).equals("用户实物确认书")) {
            holder.tv_item_content.setTextColor(activity.getResources().getColor(R.color.color_7a));
        } else {
            holder.tv_item_content.setTextColor(activity.getResources().getColor(R.color.gray));
        }
        switch (nameList.get(position)) {
            case "捆包号":
                holder.tv_item_content.setText(bean.getMatNo());
                break;
            case "抽查量":
                holder.tv_item_content.setText(bean.getCheckWeight());
                break;
            case "抽查比例":
                holder.tv_item_content.setText(bean.getCheckScale());
                break;
            case "包装情况":
                holder.tv_item_content.setText(bean.getPackingCondition());
                break;
            case "缺陷分类":
                holder.tv_item_content.setText(bean.getFaultTypeName());
                break;
            case "缺陷位置":
                holder.tv_item_content.setText(bean.getFaultPositionName());
                break;
            case "实物是否有原样":
                // Only the exact value "N" shows "否"; anything else, such as "Y" or "", shows "是".
                // The getter must not return null, since equals is called on it. The flag rows
                // below follow the same rule.
                if (bean.getExistTemplet().equals("N")) {
                    holder.tv_item_content.setText("否");
                } else {
                    holder.tv_item_content.setText("是");
                }
                break;
            case "使用条件是否变化":
                if (bean.getUseConditionChange().equals("N")) {
                    holder.tv_item_content.setText("否");
                } else {
                    holder.tv_item_content.setText("是");
                }
                break;
            case "缺陷加工前就存在否":
                if (bean.getFaultBeforeWorking().equals("N")) {
                    holder.tv_item_content.setText("否");
                } else {
                    holder.tv_item_content.setText("是");
                }
                break;
            case "有无α要求":
                if (bean.getSpecialMark().equals("N")) {
                    holder.tv_item_content.setText("否");
                } else {
                    holder.tv_item_content.setText("是");
                }
                break;
            case "是否首次使用":
                if (bean.getFirstUse().equals("N")) {
                    holder.tv_item_content.setText("否");
                } else {
                    holder.tv_item_content.setText("是");
                }
                break;
            case "是否符合供货标准":
                if (bean.getSupplyStandard().equals("N")) {
                    holder.tv_item_content.setText("否");
                } else {
                    holder.tv_item_content.setText("是");
                }
                break;
            case "是否有内控标准":
                if (bean.getInterStandardExist().equals("N")) {
                    holder.tv_item_content.setText("否");
                } else {
                    holder.tv_item_content.setText("是");
                }
                break;
            case "是否符合内控标准":
                if (bean.getFitInterStandard().equals("N")) {
                    holder.tv_item_content.setText("否");
                } else {
                    holder.tv_item_content.setText("是");
                }
                break;
            case "是否符合用户使用":
                if (bean.getSatisfyUser().equals("N")) {
                    holder.tv_item_content.setText("否");
                } else {
                    holder.tv_item_content.setText("是");
                }
                break;
            case "厂内是否发现":
                if (bean.getMillFindMark().equals("N")) {
                    holder.tv_item_content.setText("否");
                } else {
                    holder.tv_item_content.setText("是");
                }
                break;
            case "附加图片数量":
                // The value is shown exactly as the bean's string holds it.
                holder.tv_item_content.setText(bean.getAttachedPicture());
                break;
            case "仓储方式":
                holder.tv_item_content.setText(bean.getRmaStorageName());
                break;
            case "封闭情况":
                holder.tv_item_content.setText(bean.getRmaLockName());
                break;
            case "用户实物确认书":
                // getFileList must be non-null. An empty list shows the no-image text and attaches
                // no click listener.
                if (bean.getFileList().size() > 0) {
                    holder.tv_item_content.setText("查看图片附件");
                    // setFlags replaces the whole paint flag set with the underline flag alone.
                    holder.tv_item_content.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                    // Each bind makes a new snapshot of the file names for the click handler to
                    // capture. Later changes to the bean's list do not affect a listener that was
                    // already set.
                    final ArrayList<String> fileList = new ArrayList<>();
                    fileList.clear();
                    for (int i = 0; i < bean.getFileList().size(); i++) {
                        fileList.add(bean.getFileList().get(i));
                    }
                    holder.tv_item_content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Starts the viewer only when the snapshot holds names, passing them
                            // under the extra key "imageList".
                            if (fileList.size() > 0) {
                                Intent intent = new Intent(activity, ImageWatchAc.class);
                                intent.putStringArrayListExtra("imageList", fileList);
                                activity.startActivity(intent);
                            }
                        }
                    });

                } else {
                    holder.tv_item_content.setText("暂无图片");
                }

                break;
            default:
                break;
        }
        return view;
    }

    /**
     * Holds the row's title and content views, filled by ButterKnife.bind in the constructor.
     */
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
