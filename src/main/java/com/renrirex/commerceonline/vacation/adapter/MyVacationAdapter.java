/*
 * Binds a list of MyVacationBean leave applications to list rows. Each row is inflated from
 * my_vacation_item once, and its views are kept in a Viewholder stored as the row's tag, so
 * recycled rows skip findViewById. The adapter holds the caller's list by reference.
 * replaceDataList and addDataList refresh the view, but setDataList alone does not. Each row first
 * shows the bean's text fields. The status text is then replaced with "已休假" when the status is
 * "41" and the end date and time have passed. The icon is chosen from whatever status text ends up
 * shown.
 */
package com.renrirex.commerceonline.vacation.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.vacation.bean.MyVacationBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyVacationAdapter extends BaseAdapter {

    private List<MyVacationBean> dataList;
    /**
     * Must match the string built from end date, a space and end time. Any other shape throws
     * ParseException, which is caught and leaves the server status text in place.
     */
    SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public MyVacationAdapter(List<MyVacationBean> dataList) {
        setDataList(dataList);
    }

    public void replaceDataList(List<MyVacationBean> dataList){
        setDataList(dataList);
        notifyDataSetChanged();
    }
    public void addDataList(List<MyVacationBean> dataList){
        // Appends into the list object given earlier, so that list must be mutable, and the
        // caller's own list grows too.
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Only stores the reference. Call replaceDataList instead when rows already on screen must
     * redraw.
     */
    public void setDataList(List<MyVacationBean> dataList) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Viewholder vh=null;
        if (convertView==null){
            vh=new Viewholder();
            // With a null root, the inflater does not apply layout parameters from the item's root
            // element.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_vacation_item, null, false);
            vh.tv_vacation_code=(TextView)convertView.findViewById(R.id.tv_vacation_code);
            vh.tv_vacation_style=(TextView)convertView.findViewById(R.id.tv_vacation_style);
            vh.tv_vacation_date=(TextView)convertView.findViewById(R.id.tv_vacation_date);
            vh.tv_vacation_reason=(TextView)convertView.findViewById(R.id.tv_vacation_reason);
            vh.tv_vacation_status=(TextView)convertView.findViewById(R.id.tv_vacation_status);
            vh.vacation_application_date=(TextView)convertView.findViewById(R.id.vacation_application_date);
            vh.vacation_image=(ImageView)convertView.findViewById(R.id.vacation_image);
            convertView.setTag(vh);
        }else {
            vh=(Viewholder)convertView.getTag();
        }
        MyVacationBean bean = (MyVacationBean) getItem(position);
        vh.tv_vacation_code.setText(bean.getApply_id());
        vh.tv_vacation_style.setText(bean.getLeave_type_desc());
        vh.tv_vacation_date.setText(bean.getStart_date()+"~"+bean.getEnd_date());
        vh.tv_vacation_reason.setText(bean.getReason());
        vh.tv_vacation_status.setText(bean.getStatus_name());
        vh.vacation_application_date.setText(bean.getCreate_date());


        if(bean!=null&&!bean.getEnd_date().equals("")&&!bean.getEnd_date_time().equals("")){
            try {
                Date curDate =  new Date(System.currentTimeMillis());
                Date endDate = format.parse(bean.getEnd_date()+" "+bean.getEnd_date_time());
                // Status is compared as the exact string "41". The current time must be strictly
                // after the parsed end, so the text changes only once that minute has passed.
                if(bean.getStatus().equals("41")&&(curDate.after(endDate))){

                    vh.tv_vacation_status.setText("已休假");
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }




        // Both branches set the background because a recycled row keeps its previous icon. The
        // check reads the displayed text, so a server status name equal to "已休假" also gets the
        // jiagray background.
        if (vh.tv_vacation_status.getText().toString().equals("已休假")){
            vh.vacation_image.setBackgroundResource(R.drawable.jiagray);

        }else {
            vh.vacation_image.setBackgroundResource(R.drawable.jiagreen);

        }
        return convertView;
    }
    class Viewholder{
        TextView tv_vacation_code,tv_vacation_style,tv_vacation_date,tv_vacation_reason,tv_vacation_status,vacation_application_date;
        ImageView vacation_image;
    }
}
