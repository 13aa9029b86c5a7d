/*
 * Fills the quality-objection list rows, tinting each row and counting the days it has been open.
 * getView recycles rows through a tagged ViewHolder and fills every field on each bind, so reused
 * rows keep nothing from earlier items. For items in status "25" it calls the static date helpers:
 * getDiscrepantDays for calendar days since submission, which set a yellow or red background, and
 * getDutyDays for weekdays since acceptance. The treater block is shown or hidden depending on the
 * treater text, and the read-state icon depends on the treater status.
 */
package com.renrirex.commerceonline.objection.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.objection.bean.QualityObjectionMainItem;
import com.renrirex.commerceonline.visit.act.BLDZImagePagerActivity;
import com.velnevik.renlemex.cmp.message.view.MyGridView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class QualityObjectionListAdapter extends BaseAdapter {

    /**
     * Caches one row's child views so findViewById runs only when a row is inflated.
     */
    static class ViewHolder {
        RelativeLayout statusLayout; // 红色、黄色状态区域
        RelativeLayout treaterLayout; // 处理人信息区域
        TextView index;
        TextView customer;
        TextView processStatus;
        TextView customerId;
        TextView text;
        TextView dissentId;
        TextView submitDate;
        TextView dissentStatusDesc;
        TextView objectionDescribe;
        MyGridView photoGridView;
        TextView treater;
        TextView treaterPhone;
        TextView factory_product_id;
        TextView model_if_objection_type;
    }

    private List<QualityObjectionMainItem> dataList;
    private int widthPx;

    /**
     * 构造函数
     *
     * @param dataList
     */
    public QualityObjectionListAdapter(List<QualityObjectionMainItem> dataList, int widthPix) {
        setDataList(dataList);
        this.widthPx = widthPix;
    }

    /**
     * 替换数据源
     *
     * @param dataList
     */
    public void replaceDataList(List<QualityObjectionMainItem> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    /**
     * 添加数据源
     *
     * @param dataList
     */
    public void addDataList(List<QualityObjectionMainItem> dataList) {
        // Appends to the list already held, so the list passed at construction must allow addAll.
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * 设置数据源
     *
     * @param dataList
     */
    private void setDataList(List<QualityObjectionMainItem> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it changes when the list is replaced.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_quality_objection_listview_item, null, false);
            viewHolder = new ViewHolder();

            viewHolder.statusLayout = (RelativeLayout) view.findViewById(R.id.status_layout);
            viewHolder.treaterLayout = (RelativeLayout) view.findViewById(R.id.treater_layout);
            viewHolder.index = (TextView) view.findViewById(R.id.index);
            viewHolder.customer = (TextView) view.findViewById(R.id.customer);
            viewHolder.processStatus = (TextView) view.findViewById(R.id.process_status);
            viewHolder.customerId = (TextView) view.findViewById(R.id.customer_id);
            viewHolder.text = (TextView) view.findViewById(R.id.text);
            viewHolder.dissentId = (TextView) view.findViewById(R.id.dissent_id_bsdtemp);
            viewHolder.submitDate = (TextView) view.findViewById(R.id.submit_date);
            viewHolder.dissentStatusDesc = (TextView) view.findViewById(R.id.dissent_status_desc);
            viewHolder.objectionDescribe = (TextView) view.findViewById(R.id.objection_describe);
            viewHolder.photoGridView = (MyGridView) view.findViewById(R.id.photo_grid);
            viewHolder.treater = (TextView) view.findViewById(R.id.treater);
            viewHolder.treaterPhone = (TextView) view.findViewById(R.id.treater_phone);
            viewHolder.factory_product_id = (TextView) view.findViewById(R.id.factory_product_id);
            viewHolder.model_if_objection_type = (TextView) view.findViewById(R.id.model_if_objection_type);

            // The holder is stored on the row so that recycled rows can fetch it through getTag.
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        QualityObjectionMainItem data = (QualityObjectionMainItem) getItem(i);


        // Shows a 1-based number: the first row shows "1".
        viewHolder.index.setText(String.valueOf(i + 1));

        viewHolder.customer.setText("客户：" + data.getCustomer_name());
        viewHolder.customerId.setText(data.getCustomer_id());
        // Cleared on every bind because only status "25" fills this view, and a recycled row could
        // still show a former item's text.
        viewHolder.text.setText("");
        viewHolder.dissentId.setText(data.getDissent_id_bsdtemp());
        viewHolder.submitDate.setText(data.getSubmit_date());
        viewHolder.dissentStatusDesc.setText(data.getDissent_status_desc());
        viewHolder.objectionDescribe.setText(data.getDissent_abstract());
        viewHolder.factory_product_id.setText("异议说明-" + data.getFactory_product_id());
        viewHolder.model_if_objection_type.setText("模型判断异议类型-" + data.getModel_if_objection_type());
        // Reset to transparent first so that a recycled red or yellow row does not keep its tint.
        viewHolder.statusLayout.setBackgroundColor(viewGroup.getResources().getColor(R.color.transparent));
        // Dissent status must be non-null. For example, a record submitted 7 days before today
        // gives 7 and turns yellow, 12 turns red, and 5 or fewer stays transparent.
        if (data.getDissent_status().equals("25")) {
            int days = QualityObjectionListAdapter.getDiscrepantDays(data.getSubmit_date());
            if (days >= 6 && days <= 10) {
                viewHolder.statusLayout.setBackgroundColor(viewGroup.getResources().getColor(R.color.quality_objection_status_yellow));
            } else if (days > 10) {
                viewHolder.statusLayout.setBackgroundColor(viewGroup.getResources().getColor(R.color.quality_objection_status_red));
            }

            viewHolder.text.setText(data.getDissent_id_bsdtemp());
            Date currentDate = Calendar.getInstance().getTime();
            int weekDay = QualityObjectionListAdapter.getDutyDays(data.getAccept_date(), currentDate);
            // In status "25" the dissent-id view shows the weekday count since acceptance in place
            // of the id.
            viewHolder.dissentId.setText("已派单" + weekDay + "个工作日");
        }

        // Only an exact empty string hides the treater block; any other value, null included,
        // shows it.
        if (!"".equals(data.getTreater())) {
            viewHolder.treaterLayout.setVisibility(View.VISIBLE);
            viewHolder.treater.setText("处理人：" + data.getTreater());
            viewHolder.treaterPhone.setText(data.getTreater_num());
        } else {
            viewHolder.treaterLayout.setVisibility(View.GONE);
        }
        viewHolder.processStatus.setText(data.getTreater_status());
        Drawable drawableLeft;
        // Treater status must be non-null; "未阅" picks the unread icon and any other value picks
        // the read icon.
        if(data.getTreater_status().equals("未阅")){
        	 drawableLeft = viewGroup.getResources().getDrawable(R.drawable.yiyiweiyue);
        }else{
        	 drawableLeft = viewGroup.getResources().getDrawable(R.drawable.yiyiyiyue);
        }
        // setCompoundDrawables uses the drawable's bounds, so they must be set first or the icon
        // would not show.
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        viewHolder.processStatus.setCompoundDrawables(drawableLeft, null, null, null);

        return view;
    }

    /**
     * Opens the image pager on the given URL list, starting at the given index.
     */
    protected void imageBrower(Context context, int position, ArrayList<String> urls) {
        Intent intent = new Intent(context, BLDZImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        context.startActivity(intent);
    }

    /**
     * Parses a yyyy-MM-dd date as local midnight and measures it against today with hours, minutes
     * and seconds zeroed. A parse failure returns 0, and a future date gives a negative count.
     */
    public static int getDiscrepantDays(String dateString) {
        int result = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Date acceptDate = sdf.parse(dateString);
            Calendar calendar = Calendar.getInstance();
            // 将时分秒清零
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);

            Date deadlineMin = calendar.getTime();

            result = QualityObjectionListAdapter.getDiscrepantDays(acceptDate, deadlineMin);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 获取两个日期之间的间隔天数
     *
     * @return
     */
    public static int getDiscrepantDays(Date dateStart, Date dateEnd) {
        // Divides the millisecond difference down to days with integer division, which truncates
        // toward zero: a 36-hour gap gives 1.
        return (int) ((dateEnd.getTime() - dateStart.getTime()) / 1000 / 60 / 60 / 24);
    }

    /**
     * Counts the Monday-to-Friday days from the start date through endDate, counting both ends. An
     * empty or unparsable start, or a start after endDate, gives 0.
     */
    public static int getDutyDays(String strStartDate, Date endDate) {
        int result = 0;

        if (TextUtils.isEmpty(strStartDate)) {
            return result;
        }

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date startDate = null;
        try {
            startDate = df.parse(strStartDate);
        } catch (ParseException e) {
            System.out.println("非法的日期格式,无法进行转换");
            e.printStackTrace();
        }
        if (startDate == null) {
            return result;
        }
        // endDate carries the time of day, so a start of today's midnight still passes. For
        // example, a start on a Friday with an end the next Monday afternoon counts Friday and
        // Monday, giving 2.
        while (startDate.compareTo(endDate) <= 0) {
            // Date.getDay returns 0 for Sunday and 6 for Saturday.
            if (startDate.getDay() != 6 && startDate.getDay() != 0) { // 判断是否为周六或周日
                result++;
            }
            // 将指定的日期增加一天
            startDate.setDate(startDate.getDate() + 1);
        }
        return result;
    }
}
