/*
 * Lists push messages as rows showing a type label, an icon, the body, the send time and a
 * background that marks read state. getView chooses between two layouts: a list of exactly one
 * message whose userNum is not "" gets a single hint row, and every other case gets the normal row
 * for that position. Both builders inflate a new view on each call.
 */
package com.renrirex.commerceonline.customerInfo.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.core.BaseListAdapter;
import com.renrirex.commerceonline.customerInfo.entity.PushMsg;

import java.util.List;

public class PushMsgsAdapter extends BaseListAdapter {
    public PushMsgsAdapter(Activity context, List<?> obj) {
        super(context,obj);
    }

    /**
     * Labels for msgType "2", "4" and "5"; normalView leaves the name null for any other type.
     */
    private String mt_2 = "合同准发/状态变更";
    private String mt_4 ="客户入金";
    private String mt_5 ="库存变化";
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        PushMsg p=(PushMsg)dataList.get(position);
        // "".equals(null) is false, so a single message with a null userNum also gets the hint
        // row; only an empty userNum gives the normal row.
        if(dataList.size()==1&&!"".equals(p.getUserNum())){
            view=hintView();
        }else{
            view=normalView(position);
        }
        return view;
    }
    public View normalView(int position){
        // Each call inflates a new row and stores a new ViewHolder as its tag.
        ViewHolder viewHolder = null;
        View convertView = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.khlm_item_push_msg, null);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.tv_push_time= (TextView) convertView.findViewById(R.id.tv_push_time);
            viewHolder.iv_pic=(ImageView)convertView.findViewById(R.id.iv_pic);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        PushMsg pm=(PushMsg)dataList.get(position);
        String msgName=null;
        // Type is compared as a string; an unknown type leaves the name text null and the layout's
        // default icon.
        if("2".equals(pm.getMsgType())){
            msgName=mt_2;
        }else if ("4".equals(pm.getMsgType())){
            msgName=mt_4;
        }else if ("5".equals(pm.getMsgType())){
            msgName=mt_5;
        }
        viewHolder.tv_name.setText(msgName);
        viewHolder.tv_content.setText(pm.getMsgBody());
        viewHolder.tv_push_time.setText(pm.getSendTime());
        if("4".equals(pm.getMsgType())){
            viewHolder.iv_pic.setImageResource(R.drawable.khlm_khrj);
        }else if("2".equals(pm.getMsgType())){
            viewHolder.iv_pic.setImageResource(R.drawable.khlm_hetong);
        }else if("5".equals(pm.getMsgType())){
            viewHolder.iv_pic.setImageResource(R.drawable.khlm_kcbh);
        }

        // A scanState of "1" sets the main background colour, and any other value keeps the layout
        // default; since every row is freshly inflated, no colour carries over from another row.
        if("1".equals(pm.getScanState())) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.main_bgcolor));
        }

        return convertView;
    }

    /**
     * The hint layout has no bound fields, so its holder stays empty.
     */
    public View hintView(){
        ViewHolder viewHolder = null;
        View convertView = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.khlm_item_hint, null);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }

    /**
     * Holds a row's views, looked up once in normalView and stored as the row's tag.
     */
    class ViewHolder {
        TextView tv_name;
        ImageView iv_pic;
        TextView tv_content;
        TextView tv_push_time;
    }
}
