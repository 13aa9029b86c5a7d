/*
 * Lists the sub-items of a visit, each row showing a service-type label, its communication content
 * and either a delete icon or an arrow. The list is edited in place through addData, delete and
 * replaceData, each followed by a redraw. Delete taps are reported by position through an
 * ItemClickListener. The editable flag switches rows between an edit look, with the delete icon,
 * and a read-only look, with the arrow and a placeholder for empty content. Rows whose fields are
 * all empty get a light gray background.
 */
package com.renrirex.commerceonline.visit.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.visit.entity.VisitSubItemEntity;
import com.renrirex.commerceonline.visit.view.VisitSubItemDialog;

import java.util.List;

public class VisitSubItemAdapter extends BaseAdapter {
    private List<VisitSubItemEntity> dataList;
    private ItemClickListener listener;
    /**
     * Defaults to true. setEditable does not redraw, so set it before the list is shown or refresh
     * the list afterwards.
     */
    private boolean editable = true;
    public VisitSubItemAdapter(List<VisitSubItemEntity> dataList) {
        setDataList(dataList);
    }

    public void replaceDataList(List<VisitSubItemEntity> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    public void setDataList(List<VisitSubItemEntity> dataList) {
        this.dataList = dataList;
    }
    public void addData(VisitSubItemEntity data){
        dataList.add(data);
        notifyDataSetChanged();
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
    /**
     * Removes by index, so later items shift down by one and their positions change with the next
     * redraw.
     */
    public void delete(int index ){
        dataList.remove(index);
        notifyDataSetChanged();
    }
    /**
     * Removing and then inserting at the same index keeps the new item in the old item's place;
     * the index must already exist.
     */
    public void replaceData(int index , VisitSubItemEntity data){
        dataList.remove(index);
        dataList.add(index,data);
        notifyDataSetChanged();
    }
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_sub_item, null);
        }

        RelativeLayout bgLayout = convertView.findViewById(R.id.bg_layout);
        TextView itemName = convertView.findViewById(R.id.sub_item_name);
        TextView itemContent = convertView.findViewById(R.id.sub_item_content);
        ImageView deleteImg = convertView.findViewById(R.id.delete);
        ImageView arrow =convertView.findViewById(R.id.arrow_down);
        VisitSubItemEntity data = (VisitSubItemEntity) getItem(position);

        // Read-only rows make the delete icon INVISIBLE rather than GONE, so it keeps its space
        // and the row layout does not shift.
        if (editable)  {
            deleteImg.setVisibility(View.VISIBLE);
            arrow.setVisibility(View.GONE);
        } else {
            deleteImg.setVisibility(View.INVISIBLE);
            arrow.setVisibility(View.VISIBLE);
        }

        String serverName ;
        // Maps the serve type code to a label: Q quality, C cost, S service, D delivery, D2
        // research and development, T other. Any other code falls back to the quality label.
        switch (data.getServe_type()) {
            case "Q":
                serverName = "质量";
                // A quality item may carry a subtype. Matching the first or second entry of
                // VisitSubItemDialog.serveTypeSub appends complaint or improvement; any other
                // subtype leaves the plain label.
                if (!TextUtils.isEmpty(data.getServe_type_subd())) {
                    if (data.getServe_type_subd().equals(VisitSubItemDialog.serveTypeSub[0])) {
                        serverName += "-抱怨";
                    } else if (data.getServe_type_subd().equals(VisitSubItemDialog.serveTypeSub[1])) {
                        serverName += "-改善";
                    }
                }
                break;
            case "C":
                serverName = "成本";
                break;
            case "S":
                serverName = "服务";
                break;
            case "D":
                serverName = "交付";
                break;
            case "D2":
                serverName = "研发";
                break;
            case "T":
                serverName = "其他";
                break;
            default:
                serverName = "质量";
                break;
        }
        itemName.setText(serverName);

        String content = data.getCommunication_content();
        // Empty content shows "无" (none) only in read-only mode; editable rows stay blank.
        if (TextUtils.isEmpty(content) && !editable) {
            content = "无";
        }
        itemContent.setText(content);
        // The gray background marks a sub-item whose content, handling situation, end flag, show
        // flag and zixiang list are all empty. Any filled field makes the background transparent.
        if (TextUtils.isEmpty(data.getCommunication_content()) && TextUtils.isEmpty(data.getHandling_situation())
                && TextUtils.isEmpty(data.getIf_end()) && TextUtils.isEmpty(data.getIf_show())
                && (data.getZixiang() == null || data.getZixiang().isEmpty()) ) {
            bgLayout.setBackgroundColor(Color.parseColor("#fafafa"));
        } else {
            bgLayout.setBackgroundColor(Color.parseColor("#00000000"));
        }

        // The listener is rebound on every getView, so a recycled row reports its current position
        // and not the one it was first built for. With no listener set, the tap does nothing.
        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener!=null){
                    listener.onDelete(position);
                }
            }
        });

        return convertView;
    }

    public interface ItemClickListener{
        void onDelete(int index);
    }
}
