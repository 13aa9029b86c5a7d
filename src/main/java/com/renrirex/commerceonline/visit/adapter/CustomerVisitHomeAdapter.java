/*
 * Binds a list of customer visit records into list rows, inflating each row once and reusing it
 * through a ViewHolder kept as the view's tag. getView picks one of two row styles from the
 * account code returned by Utils.getSeg_no(). It fills the shared fields, such as title, dates and
 * counts, and shows or hides the delete, comment and like areas from the record's status. Taps on
 * the row and its controls go to the optional CircleItemClickListener with the row position and
 * record, and photo taps open BLDZImagePagerActivity. Callers replace or extend the list with
 * replaceDataList and addDatas, and can repaint one row's like icon with refreshLikeStatue.
 */
package com.renrirex.commerceonline.visit.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.visit.act.BLDZImagePagerActivity;
import com.renrirex.commerceonline.visit.entity.TasterNameInfo;
import com.renrirex.commerceonline.yhyb.entity.CustomerVisitInfo;
import com.velnevik.renlemex.cmp.message.view.MyGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CustomerVisitHomeAdapter extends BaseAdapter {

    /**
     * The list is held by reference, not copied, so addDatas appends into the caller's own list,
     * and getCount and getView read whatever it holds at redraw time.
     */
    private List<CustomerVisitInfo> dataList;
    /**
     * Optional: every click handler checks it for null, so rows still draw without a listener and
     * their taps are then ignored.
     */
    private CircleItemClickListener itemClickListener;
    private SimpleDateFormat dateFormat;
    /**
     * Passed unchanged to each row's BLDZCirclePhotoItemAdapter.
     */
    private int widthPix;

    public CustomerVisitHomeAdapter(List<CustomerVisitInfo> dataList, int widthPix) {
        this.widthPix = widthPix;
        setDataList(dataList);
        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * Swaps in the new list and redraws; the list must not be null because getCount calls size()
     * on it.
     */
    public void replaceDataList(List<CustomerVisitInfo> dataList) {
        setDataList(dataList);
        notifyDataSetChanged();
    }

    /**
     * Appends in place, so the list given to the constructor or replaceDataList must be mutable;
     * an unmodifiable list such as one from Collections.unmodifiableList would throw here.
     */
    public void addDatas(List<CustomerVisitInfo> dataList) {
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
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
        // Ids are plain positions, not tied to the record, so they only match a record as long as
        // the list order is unchanged.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Child views are looked up only when a new row is inflated and recycled rows reuse the
        // holder from the tag, so every field set below must be set on every bind or a recycled
        // row would keep the previous record's values.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gm_customer_visit_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.visit_title = (TextView) convertView.findViewById(R.id.visit_title);
            viewHolder.user_name_zf = (TextView) convertView.findViewById(R.id.user_name_zf);
            viewHolder.yd_status = (TextView) convertView.findViewById(R.id.yd_status);
            viewHolder.status = (TextView) convertView.findViewById(R.id.status);
            viewHolder.status_image = (ImageView) convertView.findViewById(R.id.status_image);
            viewHolder.visit_date = (TextView) convertView.findViewById(R.id.visit_date);
            viewHolder.message_writer_name = (TextView) convertView.findViewById(R.id.message_writer_name);
            viewHolder.visit_tit = (TextView) convertView.findViewById(R.id.visit_tit);
            viewHolder.photoGridView = (MyGridView) convertView.findViewById(R.id.photo_grid);
            viewHolder.commentCount = (TextView) convertView.findViewById(R.id.commentCount);
            viewHolder.likeCount = (TextView) convertView.findViewById(R.id.likeCount);
            viewHolder.seg_name = (TextView) convertView.findViewById(R.id.seg_name);
            viewHolder.modi_date = (TextView) convertView.findViewById(R.id.modi_date);
            viewHolder.layout_commentCount = (RelativeLayout) convertView.findViewById(R.id.layout_commentCount);
            viewHolder.layout_likeCount = (RelativeLayout) convertView.findViewById(R.id.layout_likeCount);
            viewHolder.layout_copy = (RelativeLayout) convertView.findViewById(R.id.layout_copy);
            viewHolder.layout_delete = (RelativeLayout) convertView.findViewById(R.id.layout_delete);
            viewHolder.bf_linearlayout = (LinearLayout) convertView.findViewById(R.id.bf_linearlayout);
            viewHolder.gangmao_linearyout = (LinearLayout) convertView.findViewById(R.id.gangmao_linearyout);
            viewHolder.index = (TextView) convertView.findViewById(R.id.index);
            viewHolder.gmcustomer_tv = (TextView) convertView.findViewById(R.id.gmcustomer_tv);
            viewHolder.gm_user = (TextView) convertView.findViewById(R.id.gm_user);
            viewHolder.gm_date = (TextView) convertView.findViewById(R.id.gm_date);
            viewHolder.submit_date = (TextView) convertView.findViewById(R.id.submit_date);
            viewHolder.taster_name = (TextView) convertView.findViewById(R.id.taster_name);
            viewHolder.gm_gaiyao = (TextView) convertView.findViewById(R.id.gm_gaiyao);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final CustomerVisitInfo data = (CustomerVisitInfo) getItem(position);
        // 以下账套显示钢贸样式，其余显示普通样式
        if (Utils.getSeg_no().equals("00100") || Utils.getSeg_no().equals("00171")
                || "00147".equals(Utils.getSeg_no()) || "00135".equals(Utils.getSeg_no())
                || "00136".equals(Utils.getSeg_no()) || "00134".equals(Utils.getSeg_no())
                || "00153".equals(Utils.getSeg_no()) || "00137".equals(Utils.getSeg_no())
                || "00138".equals(Utils.getSeg_no()) || "00141".equals(Utils.getSeg_no())
                || "00103".equals(Utils.getSeg_no()) || "00101".equals(Utils.getSeg_no())
                || "00182".equals(Utils.getSeg_no())) {

            // Steel-trade rows show a 1-based index, so position 0 shows "1", and put the review
            // text into the status field.
            viewHolder.gangmao_linearyout.setVisibility(View.VISIBLE);
            viewHolder.gm_gaiyao.setVisibility(View.VISIBLE);
            viewHolder.index.setText(String.valueOf(position + 1));
            viewHolder.gmcustomer_tv.setText(data.getUser_name_zf());
            viewHolder.gm_user.setText(data.getMessage_writer_name());
            viewHolder.gm_date.setText(data.getVisit_date());
            viewHolder.status.setText(data.getReview());

            // Only the exact text "已审阅" gets the gray color; a null, empty or any other review
            // text gets cal_color_point_valid.
            if (TextUtils.isEmpty(data.getReview()) || !data.getReview().equals("已审阅")) {
                viewHolder.status.setTextColor(parent.getContext().getResources().getColor(R.color.cal_color_point_valid));

            } else {
                viewHolder.status.setTextColor(parent.getContext().getResources().getColor(R.color.text_color_gray));
            }

            if (!TextUtils.isEmpty(data.getSubmit_date())) {

                // Keeps the first ten characters and drops the dashes, so a value starting
                // "yyyy-MM-dd HH:mm:ss" shows as "yyyyMMdd"; a non-empty value shorter than ten
                // characters would make substring throw.
                String submit_data = data.getSubmit_date().substring(0, 10);
                if (submit_data.contains("-")) {
                    submit_data = submit_data.replaceAll("-", "");
                }

                viewHolder.submit_date.setText(submit_data);
            } else {
                viewHolder.submit_date.setText("");
            }

            // Joins taster names with commas and no spaces, so names A, B and C give "A,B,C"; the
            // first name gets no leading comma because taster_ is still empty at that point.
            if (data.getTasterNameInfoList() != null && data.getTasterNameInfoList().size() > 0) {
                String taster_ = "";
                for (TasterNameInfo tasterNameInfo : data.getTasterNameInfoList()
                ) {
                    if (taster_.equals("")) {

                        taster_ = taster_ + tasterNameInfo.getTaster_name();
                    } else {
                        taster_ = taster_ + "," + tasterNameInfo.getTaster_name();

                    }

                }

                viewHolder.taster_name.setText(taster_);
                viewHolder.status.setVisibility(View.VISIBLE);
            } else {
                // With no tasters, the status is hidden only for codes "00103" and "00101" and
                // stays visible for the other steel-trade codes; the taster field then shows "无".
                if (Utils.getSeg_no().equals("00103") || "00101".equals(Utils.getSeg_no())) {
                    viewHolder.status.setVisibility(View.GONE);

                } else {
                    viewHolder.status.setVisibility(View.VISIBLE);

                }

                viewHolder.taster_name.setText("无");
            }


        } else {
            // Normal rows hide the summary field and show bf_linearlayout; gangmao_linearyout is
            // not touched in this branch.
            viewHolder.gm_gaiyao.setVisibility(View.GONE);
            viewHolder.bf_linearlayout.setVisibility(View.VISIBLE);

        }
        // Looked up with findViewById on every bind, since the holder has no field for this group.
        convertView.findViewById(R.id.item_bottom_group).setVisibility(View.VISIBLE);
        viewHolder.visit_title.setText(data.getVisit_title());
        viewHolder.user_name_zf.setText(data.getUser_name_zf());
        viewHolder.seg_name.setText(data.getSeg_name());
        // Prefers the message date and falls back to the modification date when the message date
        // is null or empty.
        if (!TextUtils.isEmpty(data.getMessage_date())) {
            viewHolder.modi_date.setText(data.getMessage_date());
        } else {
            viewHolder.modi_date.setText(data.getModi_date());
        }
        viewHolder.yd_status.setText(data.getYd_status_desc());
        viewHolder.visit_date.setText("走访：" + data.getVisit_date());
        viewHolder.message_writer_name.setText(data.getMessage_writer_name());
        // The VISIBLE call in the other branch is needed so that a recycled row which hid this
        // field shows it again.
        if (TextUtils.isEmpty(data.getVisit_tit())) {
            viewHolder.visit_tit.setVisibility(View.GONE);
        } else {
            viewHolder.visit_tit.setVisibility(View.VISIBLE);
            viewHolder.visit_tit.setText(data.getVisit_tit());
        }
        // Listeners are attached again on every bind, so each closure captures this row's position
        // and record rather than those of the record the recycled view showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onContentClick(position, data);
                }
            }
        });

        // The extra title sends onContentClick just like the row itself, so tapping it has the
        // same effect as tapping the row.
        viewHolder.visit_tit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onContentClick(position, data);
                }
            }
        });
        viewHolder.layout_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onDeleteClick(position, data);
                }
            }
        });
        viewHolder.layout_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onCopyClick(position, data);
                }

            }
        });
        viewHolder.commentCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onCommentClick(position, data);
                }
            }
        });
        viewHolder.likeCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onLikeClick(position, data);
                }
            }
        });
        // If the count is an int, passing it straight to setText would be read as a string
        // resource id; String.valueOf turns it into its digits, so 3 shows as "3".
        viewHolder.commentCount.setText(String.valueOf(data.getReview_advice_count()));
        // Attention status "10" shows the blue heart and any other value shows the gray one; the
        // status must not be null, since equals is called on it.
        if (data.getAttention_status().equals("10")) {
            Drawable drawable = parent.getContext().getResources().getDrawable(R.drawable.blueheart);
            // setCompoundDrawables uses the drawable's current bounds, so they are set to its
            // minimum size first; without them the icon would have no size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.likeCount.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = parent.getContext().getResources().getDrawable(R.drawable.grayheart);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            viewHolder.likeCount.setCompoundDrawables(drawable, null, null, null);
        }

        // Status "10" shows only the delete area and hides comment and like; any other value, null
        // included, shows comment and like and hides delete. The copy area's visibility is left as
        // it is.
        if ("10".equals(data.getYd_status())) {
            viewHolder.layout_commentCount.setVisibility(View.GONE);
            viewHolder.layout_likeCount.setVisibility(View.GONE);
            viewHolder.layout_delete.setVisibility(View.VISIBLE);
        } else {
            viewHolder.layout_commentCount.setVisibility(View.VISIBLE);
            viewHolder.layout_likeCount.setVisibility(View.VISIBLE);
            viewHolder.layout_delete.setVisibility(View.GONE);
        }

        // Fewer than three photos get one column per photo, so 1 photo gives 1 column and 2 give
        // 2; three or more are capped at 3 columns, so 7 photos fill rows of 3, 3 and 1.
        final BLDZCirclePhotoItemAdapter photoAdapter;
        if (data.getVisitPhotoInfoList() != null && data.getVisitPhotoInfoList().size() > 0) {
            if (data.getVisitPhotoInfoList().size() < 3) {
                viewHolder.photoGridView.setNumColumns(data.getVisitPhotoInfoList().size());
            } else {
                viewHolder.photoGridView.setNumColumns(3);
            }
            viewHolder.photoGridView.setVisibility(View.VISIBLE);
            // A new photo adapter is built on every bind, and the click handler reads URLs from
            // it, so the viewer gets exactly this record's photos.
            photoAdapter = new BLDZCirclePhotoItemAdapter(data.getVisitPhotoInfoList(), widthPix);
            viewHolder.photoGridView.setAdapter(photoAdapter);
            viewHolder.photoGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Here position is the tapped photo's index in the grid, which shadows the row
                    // position, and it becomes the pager's starting index.
                    imageBrower(parent.getContext(), position, photoAdapter.getPhotoUrls());
                }
            });
        } else {
            // Records whose photo list is null or empty hide the grid completely.
            viewHolder.photoGridView.setVisibility(View.GONE);
        }


        return convertView;
    }

    /**
     * Stores the reference without notifying; replaceDataList adds the redraw.
     */
    public void setDataList(List<CustomerVisitInfo> dataList) {
        this.dataList = dataList;
    }

    /**
     * Caches a row's child views; its fields are filled only in getView, when the row is inflated.
     */
    public class ViewHolder {
        TextView visit_title;
        TextView user_name_zf;
        TextView yd_status;
        TextView visit_date;
        TextView message_writer_name;
        TextView status;
        ImageView status_image;
        TextView visit_tit;
        MyGridView photoGridView;
        TextView commentCount;
        TextView likeCount;
        TextView seg_name;
        TextView modi_date;
        RelativeLayout layout_commentCount;
        RelativeLayout layout_likeCount;
        RelativeLayout layout_copy;
        RelativeLayout layout_delete;
        LinearLayout bf_linearlayout;
        LinearLayout gangmao_linearyout;
        TextView index;
        TextView gmcustomer_tv;
        TextView gm_user;
        TextView gm_date;
        TextView gm_gaiyao;
        TextView taster_name;
        TextView submit_date;
    }

    /**
     * Can be set before or after rows are shown, since the handlers read this field only when
     * tapped.
     */
    public void setItemClickListener(CircleItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * Repaints only the like icon of a row already on screen after its record's attention status
     * changed, with no full notifyDataSetChanged; the caller must pass the row view that is
     * currently bound to position. A view with no tag is left alone.
     */
    public void refreshLikeStatue(Context context, int position, View itemView) {
        ViewHolder viewHolder = (ViewHolder) itemView.getTag();
        if (viewHolder != null) {
            CustomerVisitInfo data = (CustomerVisitInfo) getItem(position);
            if (data.getAttention_status().equals("10")) {
                Drawable drawable = context.getResources().getDrawable(R.drawable.blueheart);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                viewHolder.likeCount.setCompoundDrawables(drawable, null, null, null);
            } else {
                Drawable drawable = context.getResources().getDrawable(R.drawable.grayheart);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                viewHolder.likeCount.setCompoundDrawables(drawable, null, null, null);
            }

        }
    }

    public void refreshCommentCOunt(Context context, int position, View itemView) {
        ViewHolder viewHolder = (ViewHolder) itemView.getTag();
    }

    /**
     * Starts BLDZImagePagerActivity with the full URL list under "image_urls" and the tapped index
     * under "image_index", so tapping the second of three photos sends index 1.
     */
    protected void imageBrower(Context context, int position, ArrayList<String> urls) {
        Intent intent = new Intent(context, BLDZImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        context.startActivity(intent);
    }

    /**
     * Callbacks for a row's controls; each callback raised from getView receives the row position
     * and that row's record.
     */
    public interface CircleItemClickListener {

        void onCopyClick(int position, CustomerVisitInfo data);

        void onLikeClick(int position, CustomerVisitInfo cicrleItem);

        void onUserImageClick(CustomerVisitInfo cicrleItem);

        void onCommentClick(int position, CustomerVisitInfo cicrleItem);

        void onContentClick(int position, CustomerVisitInfo cicrleItem);

        void onForwardClick(CustomerVisitInfo cicrleItem);

        void onDeleteClick(int position, CustomerVisitInfo data);
    }


}
