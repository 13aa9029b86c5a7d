/*
 * Builds the upload tab of the transfer list. It inflates the shared transmission layout, sets the
 * tab's heading to the upload caption, and sets up a swipe-menu list with a single delete action
 * and an empty-state text view. onCreateView runs initView, initData and initAdapter in that
 * order, because the later steps read the list and empty view that initView stores in fields.
 * fixListViewHeight resizes any ListView to the summed height of its rows and dividers.
 */
package com.velnevik.renlemex.icclouddisk.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.velnevik.renlemex.base.BaseFragment;
import com.velnevik.renlemex.icclouddisk.R;
import com.velnevik.renlemex.icclouddisk.fragment.adapter.DownloadingAdapter;
import com.velnevik.renlemex.icclouddisk.interf.DownLoadOrUpLoadFilishListener;
import com.velnevik.renlemex.icclouddiskservice.bean.FileBean;
import com.velnevik.renlemex.icclouddiskservice.util.CloudDiskUtils;

/**
 * Function: 上传列表
 */
public class TransmissionListUploadFragment extends BaseFragment implements DownLoadOrUpLoadFilishListener{


    /**
     * Swipe-enabled list of uploads. It is assigned in initView and configured in initData, so it
     * stays null until onCreateView has run.
     */
    private SwipeMenuListView mUploadListView;
    private DownloadingAdapter mAdapter;

    /**
     * Once registered through setEmptyView, the list shows this view in place of its rows while it
     * has no adapter or its adapter has no items.
     */
    private TextView emptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the layout's root layout_ attributes are not resolved
        // against a parent here. The fragment manager adds the returned view to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_transmission,null);
        // Must run before initData, which dereferences mUploadListView and emptyView; both are set
        // only here, and without them initData would throw a NullPointerException.
        initView(view);
        initData();
        initAdapter();
        return view;
    }
    private void initView(View view) {
        TextView tvLoading = (TextView) view.findViewById(R.id.fragment_transmission_loading);
        // The shared layout also serves other tabs, so this tab's heading is set in code.
        tvLoading.setText("上传中");
        mUploadListView = (SwipeMenuListView)view.findViewById(R.id.frame_upload_loading);
        emptyView = (TextView)view.findViewById(R.id.transmission_empty_view);
    }
    private void initData() {
        // Taps on a menu item are only logged, with the row position and the item index; index 0
        // is the single delete item that the creator below adds.
        mUploadListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                Log.i("testLog","position : "+position +" menu : "+menu.toString()+" index: "+index);
            }
        });
        // The list calls this creator to build its row menus, and every menu it builds holds
        // exactly one delete item.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F,0x25)));
                // The item's width is the value CloudDiskUtils.dip2px returns for 70 with the host
                // activity.
                deleteItem.setWidth(CloudDiskUtils.dip2px(getActivity(),70));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };

        mUploadListView.setMenuCreator(creator);

        // A null divider makes the ListView's divider height 0, and fixListViewHeight multiplies
        // that height by the row count.
        mUploadListView.setDivider(null);
        mUploadListView.setEmptyView(emptyView);
        fixListViewHeight(mUploadListView);

    }
    private void initAdapter() {
    }
    /**
     * Builds and measures each row, then sets the list's height to the sum plus one divider
     * between each pair of rows. Example: rows measuring 120, 120 and 80 px with a 2 px divider
     * give 320 + 2 × 2 = 324 px. getView is given no recycled view, so every row is inflated anew
     * and the cost grows with the item count.
     */
    public void fixListViewHeight(ListView listView) {

        // 如果没有设置数据适配器，则ListView没有子项，返回。
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        int len = listAdapter.getCount();
        for (int i = 0; i < len; i++) {
            View listViewItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listViewItem.measure(0, 0);
            // 计算所有子项的高度和
            totalHeight += listViewItem.getMeasuredHeight();
        }

        // The existing params are changed in place and set again, so that setLayoutParams requests
        // a new layout pass with the computed height.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // listView.getDividerHeight()获取子项间分隔符的高度
        // params.height设置ListView完全显示需要的高度
        params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    @Override
    public void onFilish(FileBean.RowsEntity rowsEntity) {
    }
}
