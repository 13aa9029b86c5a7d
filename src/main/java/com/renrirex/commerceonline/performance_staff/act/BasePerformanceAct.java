/*
 * Base screen for performance views. It inflates a shared layout, fills a header with the
 * subclass's kind name and a default month range, and keeps a breadcrumb path in Utils that grows
 * on resume and shrinks on back. A click on a month field builds the selectable months of the
 * current year and shows them in a PopupWindow under that field. Picking an item writes it into
 * the field, calls the optional ListOnItemClickListener and dismisses the popup. Every click is
 * then passed to the subclass through vewsOnClick, and most lifecycle hooks of the base activity
 * are left empty.
 */
package com.renrirex.commerceonline.performance_staff.act;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.DateUtils;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseListAdapter;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 绩效考核基类
 */
public abstract class BasePerformanceAct extends BaseNaviBarActivity implements View.OnClickListener {
    protected LinearLayout ll_start_time;// 开始时间布局
    protected LinearLayout ll_end_time;// 结束时间布局
    protected LinearLayout ll_wcbl;// 完成百分比布局

    protected TextView tv_start_time;// 开始时间
    protected TextView tv_end_time;// 结束时间
    protected TextView tv_type_name;// 类型名称
    protected ListView lv_performance;// 显示具体项
    protected TextView tv_current_position;// 显示当前路径
    protected TextView tv_explain;// 完成百分比说明

    protected ImageView iv_start_time;// 往下图标（开始时间）
    protected ImageView iv_end_time;// 往下图标（结束时间）

    /**
     * The popup is reused while this field is non-null. An item click sets it to null, so the next
     * showPopupWindow inflates a fresh popup and view.
     */
    protected PopupWindow popupWindow;

    /**
     * Content view of the current popup, inflated together with popupWindow and searched for its
     * list on every show.
     */
    protected View view;
    protected String previous;

    /**
     * Called once from findViews to fill tv_type_name.
     */
    public abstract String getKindName();// 获取类型的名称

    @Override
    protected int getLayoutId() {
        return R.layout.ygjx_base_performance_view;
    }

    @Override
    protected void getParentParas() {
    }

    @Override
    protected void findViews() {
        ll_start_time = (LinearLayout) findViewById(R.id.ll_start_time);
        ll_end_time = (LinearLayout) findViewById(R.id.ll_end_time);
        tv_start_time = (TextView) findViewById(R.id.tv_start_time);
        tv_end_time = (TextView) findViewById(R.id.tv_end_time);
        tv_type_name = (TextView) findViewById(R.id.tv_type_name);
        iv_end_time = (ImageView) findViewById(R.id.iv_end_time);
        lv_performance = (ListView) findViewById(R.id.lv_performance);
        tv_current_position = (TextView) findViewById(R.id.tv_current_position);
        ll_wcbl = (LinearLayout) findViewById(R.id.ll_wcbl);
        tv_explain = (TextView) findViewById(R.id.tv_complete_per_explain);

        ll_end_time.setOnClickListener(this);

        tv_type_name.setText(getKindName());
        // 设置开始时间和结束时间
        tv_start_time.setText(DateUtils.getCurrentStartYearDay(1));
        // onClick later parses these texts back into month numbers, so the DateUtils format must
        // leave the month at character positions 4 and 5 once 年 and 月 are stripped.
        tv_end_time.setText(DateUtils.getCurrentStartYearDay(12));

    }

    @Override
    protected void initViewDataMgr() {
        //不做处理
    }

    @Override
    protected void setViews() {
        //不做处理
    }

    @Override
    protected void getShowData() {
        //不做处理
    }

    @Override
    protected void setViewsShow() {
        //不做处理
    }


    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    @Override
    protected void saveLog() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    @Override
    public void setRightButton(Button rightBtn) {
    }

    @Override
    public String getWinTitle() {
        return null;
    }

    @Override
    public void setLeftButton(Button leftBtn) {
        leftBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The back button acts only while the breadcrumb path is non-empty.
                if (!"".equals(position))
                    onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds the breadcrumb. An empty stored path starts with this screen's title, and a
        // path without the title gets it appended: stored "A" with title "B" becomes "A>B". A path
        // that already contains the title is kept, so resuming the same screen does not append it
        // twice.
        position = Utils.getPerformancePosition();
        if ("".equals(position)) {
            position = getWinTitle();
        } else if (!position.contains(getWinTitle())) {
            position = position + ">" + getWinTitle();
        }
        Utils.setPerformancePosition(position);
        tv_current_position.setText(position);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // Reverses onResume. It removes every ">title" from the path and then cuts at the last ':'
        // if there is one, so "A>B" with title "B" becomes "A". The shortened path is stored
        // before the activity finishes, so the next screen to resume reads it.
        if (!"".equals(position)) {
            String temp = getWinTitle();
            position = position.replace(">" + temp, "");
            temp = position.substring(0, position.lastIndexOf(":") == -1 ? position
                    .length() : position.lastIndexOf(":"));
            position = temp;
            Utils.setPerformancePosition(position);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // The character class strips every 年, 月, apostrophe and '|' character, turning "2008年01月"
        // into "200801", so characters 4 and 5 are the month.
        String period_begin = tv_start_time.getText().toString().replaceAll("['年'|'月']", "");// 这里获取的是200801这种格式
        String period_end = tv_end_time.getText().toString().replaceAll("['年'|'月']", "");// 这里获取的是200812这种格式

        // Both texts are parsed on every click, whichever view was clicked, so a short or
        // non-numeric field text throws here before the switch is reached.
        int beginMonth = Integer.parseInt(period_begin.substring(4, 6));
        int endMonth = Integer.parseInt(period_end.substring(4, 6));

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The options always use the current calendar year, not the year shown in the fields.
        int year = calendar.get(Calendar.YEAR);

        List<String> dataList;
        switch (v.getId()) {
            case R.id.ll_start_time:// 开始时间
                // 根据结束时间月份，获取开始时间月份popupWindow中的条目
                dataList = new ArrayList<String>();
                // Offers only months before the end month: end month 04 gives 01, 02 and 03, and
                // end month 01 gives an empty list.
                for (int i = 1; i < endMonth; i++) {
                    // Single-digit months get a leading zero, so the chosen text keeps the layout
                    // that onClick re-parses at positions 4 and 5.
                    if (i <= 9) {
                        dataList.add(year + "年" + "0" + i + "月");
                    } else {
                        dataList.add(year + "年" + i + "月");
                    }
                }
                showPopupWindow(ll_start_time, dataList);
                iv_start_time.setImageResource(R.drawable.arrow_up);
                break;
            case R.id.ll_end_time:// 结束时间
                // 从开始时间月份生成可选月份集合
                dataList = new ArrayList<String>();
                // Offers the begin month through 12, but only once the current month has reached
                // the begin month. Begin 03 in month 05 gives 03 to 12, which is ten entries,
                // while begin 08 in month 05 gives none.
                for (int i = beginMonth; DateUtils.getCurrMonth() >= beginMonth &&
                        i <= 12; i++) {
                    if (i <= 9) {
                        dataList.add(year + "年" + "0" + i + "月");
                    } else {
                        dataList.add(year + "年" + i + "月");
                    }
                }
                showPopupWindow(ll_end_time, dataList);
                iv_end_time.setImageResource(R.drawable.arrow_up);
                break;

        }
        // Runs after the month handling on every click, so subclasses also see clicks on the month
        // fields.
        vewsOnClick(v);
    }


    /**
     * 显示popupwindow。
     *
     * @param v        popupwindow所依附的控件
     * @param dataList 要显示的list
     */
    public void showPopupWindow(final View v, final List<?> dataList) {
        WindowManager windowMangaManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Only the screen width is used, as an x offset of a quarter screen when the popup is
        // placed.
        int width = windowMangaManager.getDefaultDisplay().getWidth();
        int height = windowMangaManager.getDefaultDisplay().getHeight();

        // The popup is inflated with a fixed height of 300 pixels, and its width wraps the list
        // content.
        if (popupWindow == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.ygjx_popupwindow_layout, null);
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, 300);
        }

        ListView lv_popupwindow = (ListView) view.findViewById(R.id.lv_popupwindow);
        // A new adapter and a new item listener are set on each show. The list then reflects this
        // call's dataList, and the click handler uses this call's anchor v.
        lv_popupwindow.setAdapter(new PopupwindowAdapter(context, dataList));

        lv_popupwindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View itemView,
                                    int position, long id) {

                // The anchor's id decides which field receives the chosen text. The listener is
                // then given the anchor view rather than the clicked row.
                switch (v.getId()) {
                    case R.id.ll_start_time:
                        tv_start_time.setText(dataList.get(position).toString());
                        if (listOnItemClickListener != null) {
                            listOnItemClickListener.onItemClickListene(parent, v, position, id);
                        }
                        break;
                    case R.id.ll_end_time:
                        tv_end_time.setText(dataList.get(position).toString());
                        if (listOnItemClickListener != null) {
                            listOnItemClickListener.onItemClickListene(parent, v, position, id);
                        }
                        break;
                }
                // Dismissing fires the OnDismissListener below, which turns the anchor's arrow
                // back down.
                popupWindow.dismiss();
                popupWindow = null;
            }
        });

        popupWindow.setFocusable(true);// 加上这个popupwindow中的View控件才可以点击
        popupWindow.setOutsideTouchable(true);// 可以点击dismiss掉
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                switch (v.getId()) {
                    case R.id.ll_start_time:
                        iv_start_time.setImageResource(R.drawable.arrow_down);
                        break;
                    case R.id.ll_end_time:
                        iv_end_time.setImageResource(R.drawable.arrow_down);
                        break;
                }
            }
        });
        // An empty background drawable is set because on older platform versions a PopupWindow
        // without a background does not dismiss on outside touches.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        WindowManager WM = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int w = WM.getDefaultDisplay().getWidth();
        int pWidth = w / 2 - popupWindow.getWidth() / 2;

        int[] location = new int[2];
        v.getLocationInWindow(location);
        int x = location[0];
        int y = location[1];

        // The popup is shown with top gravity at x = anchor left minus a quarter of the screen
        // width and y = anchor bottom in window coordinates. With width 1080, left 400, top 200
        // and height 60, that gives x 130 and y 260.
        popupWindow.showAtLocation(v, Gravity.TOP, v.getLeft() - width / 4, v.getHeight() + y);
    }


    /**
     * Shows each item as its text, casting it to String, so dataList must hold strings. A recycled
     * row is reused and only its text is replaced.
     */
    public class PopupwindowAdapter extends BaseListAdapter {

        public PopupwindowAdapter(Activity context, List<?> obj) {
            super(context, obj);
        }

        @Override
        public View getView(int position, View contentView, ViewGroup parent) {
            if (contentView == null) {
                contentView = LayoutInflater.from(context).inflate(R.layout.ygjx_item_popupwindow, null);
            }
            String pi = (String) dataList.get(position);
            TextView tv_popupwindow = (TextView) contentView.findViewById(R.id.tv_popupwindow);
            tv_popupwindow.setText(pi);

            return contentView;
        }

    }

    /**
     * 点击事件由子类自己处理
     */
    public abstract void vewsOnClick(View v);

    /**
     * Optional; while it is null, a month pick only updates the text field.
     */
    public ListOnItemClickListener listOnItemClickListener;

    public interface ListOnItemClickListener {
        /**
         * Receives the popup's list, the anchor field view, the picked row index and its id, after
         * the field text has been updated and before the popup is dismissed.
         */
        public abstract void onItemClickListene(AdapterView<?> parent, View view,
                                                int position, long id);
    }

    /**
     * 给月份popupwindow设置回调，当用户点击月份popupwindow中的条目后调用。
     *
     * @param listOnItemClickListener 回调。
     */
    public void setListOnItemClickListener(ListOnItemClickListener listOnItemClickListener) {
        this.listOnItemClickListener = listOnItemClickListener;
    }
}
