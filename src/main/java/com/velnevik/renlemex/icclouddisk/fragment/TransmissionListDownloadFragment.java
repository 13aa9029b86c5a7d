/*
 * Shows download tasks in two stacked swipe-menu lists: in progress and finished. getDownLoadData
 * reads every task from the download manager's database and splits them by status. It rebuilds
 * both adapters and sets each list's height to fit all its rows. A swipe delete removes the row
 * and cancels the task. Tapping a finished task whose file is gone offers a redownload that resets
 * its record and queues it again, and the in-progress adapter reloads both lists when a task
 * finishes.
 */
package com.velnevik.renlemex.icclouddisk.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.velnevik.renlemex.base.BaseFragment;
import com.velnevik.renlemex.icclouddisk.R;
import com.velnevik.renlemex.icclouddisk.activity.TransmissionListActivity;
import com.velnevik.renlemex.icclouddisk.dialog.WarmPromptDialog;
import com.velnevik.renlemex.icclouddisk.fragment.adapter.DownloadedAdapter;
import com.velnevik.renlemex.icclouddisk.fragment.adapter.DownloadingAdapter;
import com.velnevik.renlemex.icclouddiskservice.util.CloudDiskUtils;
import com.velnevik.renlemex.icclouddiskservice.util.FileUtils;
import com.velnevik.renlemex.icclouddiskservice.util.TimeUtils;

import git.dzc.downloadmanagerlib.download.DownloadDBEntity;
import git.dzc.downloadmanagerlib.download.DownloadManager;
import git.dzc.downloadmanagerlib.download.DownloadTask;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description :  下载界面
 */
public class TransmissionListDownloadFragment extends BaseFragment{
    /**
     * loadList shows unfinished tasks and downloadfinishList shows finished ones.
     */
    private SwipeMenuListView loadList, downloadfinishList;
    private TextView emptyView;//列表为空的时候，显示文本
    private DownloadManager mDownloadManager;
    private DownloadingAdapter mAdapter;
    private DownloadedAdapter mFilishAdapter;
    private TransmissionListActivity mActivity;
    /**
     * These are the lists the adapters and swipe handlers index into. getDownLoadData refills them
     * in place, so positions always refer to the latest load.
     */
    private List<DownloadTask> mDownloadings;
    private List<DownloadTask> mDownloadeds;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = (TransmissionListActivity) getActivity();
        mDownloadings = new ArrayList<>();
        mDownloadeds = new ArrayList<>();
        mDownloadManager = DownloadManager.getInstance(mActivity);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transmission, null);
        initView(view);
        initData();
        // initData must create adapters and listeners before getDownLoadData fills and measures
        // the lists.
        getDownLoadData();
        return view;
    }

    private void initView(View view){
        loadList = (SwipeMenuListView) view.findViewById(R.id.frame_upload_loading);
        emptyView = (TextView) view.findViewById(R.id.transmission_empty_view);
        downloadfinishList = (SwipeMenuListView) view.findViewById(R.id.frame_upload_finish);
    }


    private void initData(){
        // Both lists share this creator, which adds a single delete item, so index is always 0.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                //delete
                SwipeMenuItem deleteItem = new SwipeMenuItem(mActivity);
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,0x3F,0x25)));
                // The item is 70 dp wide, converted to pixels for the current screen.
                deleteItem.setWidth(CloudDiskUtils.dip2px(mActivity,70));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        loadList.setMenuCreator(creator);
        loadList.setDivider(null);
        // Only the in-progress list gets the empty-text view.
        loadList.setEmptyView(emptyView);
        downloadfinishList.setMenuCreator(creator);
        downloadfinishList.setDivider(null);
        loadList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                Log.i("testLog","position : " + position + " menu : " + menu.toString() + " index: " + index);
                // The row is removed and the list re-measured before the task is cancelled, so the
                // height shrinks by that row at once.
                DownloadTask mDT = mDownloadings.remove(position);
                mAdapter.notifyDataSetChanged();
                fixListViewHeight(loadList);
                mDownloadManager.cancel(mDT);
            }
        });

        downloadfinishList.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                Log.i("testLog","position : " + position + " menu : " + menu.toString() + " index: " + index);
                // Finished tasks are deleted the same way, through the manager's cancel.
                DownloadTask mDT = mDownloadeds.remove(position);
                mFilishAdapter.notifyDataSetChanged();
                fixListViewHeight(downloadfinishList);
                mDownloadManager.cancel(mDT);
            }
        });

        // These first adapters are replaced on every getDownLoadData call.
        mAdapter = new DownloadingAdapter(getActivity(),mDownloadings,mDownloadAdapterOperater);
        loadList.setAdapter(mAdapter);
        mFilishAdapter = new DownloadedAdapter(mActivity,mDownloadeds);
        downloadfinishList.setAdapter(mFilishAdapter);
        downloadfinishList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only a missing file triggers the redownload prompt; tapping a finished task
                // whose file exists does nothing here.
                DownloadTask mTask = mDownloadeds.get(i);
                String filePath = FileUtils.getDownloadPath()+mTask.getFileName();
                if (!FileUtils.isExists(filePath)){
                    onDownloadDialog(mDownloadeds.get(i));
                }
            }
        });
    }

    /**
     * DownloadingAdapter calls this when a task completes; reloading moves that task from the
     * in-progress list to the finished list.
     */
    private DownloadingAdapter.DownloadAdapterOperater mDownloadAdapterOperater = new DownloadingAdapter.DownloadAdapterOperater() {
        @Override
        public void downloadFinish(int position, DownloadTask downloadTask) {
            getDownLoadData();

        }
    };

    /**
     * @Description:根据List的大小设置ListView的高度
     * */
   public void fixListViewHeight(ListView listView) {
        // 如果没有设置数据适配器，则ListView没有子项，返回。
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        // The total height is the sum of every row's natural height plus the dividers between
        // rows. If the divider height is 0, three rows of 120 px give 360 px.
        int totalHeight = 0;
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listViewItem = listAdapter.getView(i, null, listView);
            // Both arguments 0 mean an unspecified measure spec, so each row reports its own
            // natural height.
            listViewItem.measure( 0, 0); // 计算子项的宽高
            totalHeight += listViewItem.getMeasuredHeight(); // 统计所有子项的总高度
        }

        ViewGroup.LayoutParams params =  listView.getLayoutParams();
        // With divider height 0, an empty adapter gives 0 + 0 × (0 − 1) = 0.
        params.height = totalHeight+ listView.getDividerHeight() * (listAdapter.getCount() - 1);// listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }

    private void onDownloadDialog(final DownloadTask task) {
        WarmPromptDialog.Builder builder = new WarmPromptDialog.Builder(mActivity);
        builder.setTitle(getResources().getString(R.string.warmprompt))
                .setMessage("该文件不存在，是否重新下载")
                .setNegativeButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The record is reset first: status -1, nothing completed, a new time and
                        // the current download dir. The in-memory task gets status 0 and is
                        // queued. The reload then shows it among unfinished tasks, since its
                        // status is no longer 5.
                        DownloadDBEntity downloadDBEntity = mDownloadManager.getDownloadDBEntityById(task.getId());
                        downloadDBEntity.setDownloadStatus(-1); //恢复初始状态
                        downloadDBEntity.setCompletedSize(0L);
                        downloadDBEntity.setDownloadTime(TimeUtils.getStringTime());
                        downloadDBEntity.setSaveDirPath(FileUtils.getDownloadPath());
                        mDownloadManager.updateDownloadDBEntity(downloadDBEntity);
                        task.setCompletedSize(0L);
                        task.setDownloadStatus(0);
                        task.setSaveDirPath(FileUtils.getDownloadPath());
                        mDownloadManager.addDownloadTask(task);
                        getDownLoadData();
                    }
                })
                .setPositiveButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        WarmPromptDialog mDialog = builder.create();
        // An outside touch cannot dismiss the dialog; one of the two buttons must be pressed.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();

    }

    private void getDownLoadData(){
        try {
            List<DownloadTask> mDownloadTasks = mDownloadManager.loadAllDownloadTaskFromDB();
            List<DownloadTask> downloadeds = new ArrayList<>();
            List<DownloadTask> downloadings = new ArrayList<>();
            // A null result from the database leaves both lists empty.
            if (mDownloadTasks != null){
                for (int i=0;i<mDownloadTasks.size();i++){
                    // 5 表示下载完成
                    if (mDownloadTasks.get(i).getDownloadStatus() == 5){
                        downloadeds.add(mDownloadTasks.get(i));
                    }else {
                        downloadings.add(mDownloadTasks.get(i));
                    }
                }
            }
            // The lists are cleared and refilled rather than replaced, because the swipe and click
            // handlers read these same fields.
            mDownloadings.clear();
            mDownloadeds.clear();
            mDownloadings.addAll(downloadings);
            // New adapters are set each time and each list is re-measured right after, so its
            // height matches the new row count.
            mAdapter = new DownloadingAdapter(getActivity(),mDownloadings,mDownloadAdapterOperater);
            loadList.setAdapter(mAdapter);
            fixListViewHeight(loadList);
            mDownloadeds.addAll(downloadeds);
            mFilishAdapter = new DownloadedAdapter(mActivity,mDownloadeds);
            downloadfinishList.setAdapter(mFilishAdapter);
            fixListViewHeight(downloadfinishList);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These references are cleared after super.onDestroy, once the fragment is torn down.
        mDownloadAdapterOperater = null;
        mAdapter = null;
    }
}
