/*
 * Builds a drop-down menu over a list of working circles. Two fixed rows start the create and
 * more-list screens, a tapped list row reports its id to the registered callback, and each row's
 * adapter action hands the callback an intent for the settings screen. The constructor inflates
 * the layout, wires every listener and creates the PopupWindow, so setData and both show methods
 * rely on it having run. The list field is shared: setData replaces it, and the row listeners read
 * it at click time. The context must be an Activity, because the height cap casts it.
 */
package com.velnevik.renlemex.icworkingcircle.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircle.activity.WCCreateWCActivity;
import com.velnevik.renlemex.icworkingcircle.activity.WCMoreListActivity;
import com.velnevik.renlemex.icworkingcircle.activity.WCSettingInfoActivity;
import com.velnevik.renlemex.icworkingcircle.adapter.WCListAdapter;
import com.velnevik.renlemex.icworkingcircle.controller.impl.WCAdapterItemOperate;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCSelectBean;
import com.velnevik.renlemex.utils.DisplayUtil;

import java.util.List;

/** 工作圈最新动态列表页面的菜单弹框 */
public class WCListPopuwindow {
    private Context mContext;
    private PopupWindow mPopupWindow;
    private ListView listView;
    private WCListAdapter mAdapter;
    /**
     * Rows shown by the popup; the listeners index into this field when clicked, so they see
     * whatever setData last stored.
     */
    private List<WCSelectBean> list;
    /**
     * Optional outside callback; every listener checks it for null before calling, and still
     * dismisses the popup either way.
     */
    private WCAdapterItemOperate wcAdapterItemOperate;

    public void setWCAdapterItemOperate(WCAdapterItemOperate wcAdapterItemOperate) {
        this.wcAdapterItemOperate = wcAdapterItemOperate;
    }

    /**
     * Everything is built here, so setWCAdapterItemOperate can be called afterwards and the
     * listeners still pick it up at click time.
     */
    public WCListPopuwindow(Context context, List<WCSelectBean> list) {
        this.mContext = context;
        this.list = list;
        initPopuwindow();
    }

    /**
     * Replaces the stored list, recomputes the list height from its new size, then asks the
     * adapter to redraw.
     */
    public void setData(List<WCSelectBean> pWCSelectBeanList) {
        this.list = pWCSelectBeanList;
        initPopuWindowHeight();
        mAdapter.notifyDataSetChanged();
    }

    public void initPopuwindow() {
        final View popuwindowView = LayoutInflater.from(mContext).inflate(R.layout.popuwindow_wc_list,
                null);

        // The two fixed rows start their screens directly from the context, without going through
        // the callback.
        popuwindowView.findViewById(R.id.wc_create_wc_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WCCreateWCActivity.class);
                mContext.startActivity(intent);
                mPopupWindow.dismiss();
            }
        });
        popuwindowView.findViewById(R.id.wc_more_wc_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, WCMoreListActivity.class);
                mContext.startActivity(intent);
                mPopupWindow.dismiss();
            }
        });
        // Tapping the background view only closes the popup.
        popuwindowView.findViewById(R.id.bgTagView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPopupWindow.dismiss();
            }
        });

        // 初始化工作圈列表数据
        listView = (ListView) popuwindowView.findViewById(R.id.wc_list);
        mAdapter = new WCListAdapter(mContext, list);
        // The adapter's item action builds an intent for the settings screen with the row's wcId
        // and wcName, and passes it on with 17 and 506; the popup closes whether or not a callback
        // is set.
        mAdapter.setWcAdapterItemOperate(new WCAdapterItemOperate() {
            @Override
            public void operate(int position, Object... object) {
                Intent intent = new Intent(mContext, WCSettingInfoActivity.class);
                intent.putExtra("wcId",list.get(position).wcId);
                intent.putExtra("wcName", list.get(position).wcName);
                if (wcAdapterItemOperate != null)
                    wcAdapterItemOperate.operate(position, 17, intent, 506);
                mPopupWindow.dismiss();
            }
        });
        listView.setAdapter(mAdapter);
        // A row tap passes its position, 16 and the row's wcId to the callback.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int which, long l) {
                if (wcAdapterItemOperate != null)
                    wcAdapterItemOperate.operate(which, 16, list.get(which).wcId);
                mPopupWindow.dismiss();
            }
        });

        // 初始化高度
        int pxCount = list == null ? 0 : list.size() * DisplayUtil.dip2px(mContext, 44);
        // The cast throws ClassCastException unless the context is an Activity.
        int activityHeight = DisplayUtil.getHeightPixel((Activity) mContext);
        if (pxCount > ((3 * activityHeight) / 5)) {
            pxCount = 3 * activityHeight / 5;
        }
        listView.getLayoutParams().height = pxCount;

        // Full width and content height; the transparent background with outside-touchable and
        // focusable lets a tap outside or the back key close it.
        mPopupWindow = new PopupWindow(popuwindowView,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_fade_style);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
    }

    /**
     * Same capping rule as in initPopuwindow, applied to the list now held in the field.
     */
    private void initPopuWindowHeight(){
        int pxCount = list == null ? 0 : list.size() * DisplayUtil.dip2px(mContext, 44);
        int activityHeight = DisplayUtil.getHeightPixel((Activity) mContext);
        if (pxCount > ((3 * activityHeight) / 5)) {
            pxCount = 3 * activityHeight / 5;
        }
        listView.getLayoutParams().height = pxCount;
    }

    /** 显示弹窗，具体弹窗展示的位置 */
    public void show(View parent, int xoff, int yoff) {
        // Shows below the anchor, shifted by the given pixel offsets.
        if (mPopupWindow != null) {
            mPopupWindow.showAsDropDown(parent, xoff, yoff);
        }
    }

    /** 在锚点视图下方显示弹窗 */
    public void show(View parent) {
        mPopupWindow.showAsDropDown(parent);
    }
}
