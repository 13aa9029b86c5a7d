/*
 * Hosts the cloud-disk browsing screen's header bar and lets the page shown inside it drive that
 * bar. Other code registers an OnBack handler, which both the header back text and the system back
 * button call, and a RefreshDataInterface, called when the create-text screen returns refresh set
 * to true. The more button opens the transfer list, and the second button opens the text-file
 * creator with the folder id last passed to setCreateTextView. On each resume the header badge
 * shows how many entries the download manager is downloading, and it is hidden when there are
 * none.
 */
package com.velnevik.renlemex.icclouddisk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevik.renlemex.icclouddisk.R;
import com.velnevik.renlemex.icclouddisk.interf.RefreshDataInterface;
import com.velnevik.renlemex.icclouddiskservice.util.OnBack;

import git.dzc.downloadmanagerlib.download.DownloadManager;

public class CloudDiskActivity extends BaseCloudDiskActivity {
    private TextView mTvBack;
    private TextView mTvTitle;
    private ImageButton mIbtnMore;
    private ImageButton mIbtnMore2;
    private TextView mDownLoadSize;
    private RelativeLayout mHeadLayout;

    private String mCurrentFilePath;

    private RefreshDataInterface mRefreshDataInterface;
    private DownloadManager mDownloadManager;
    /**
     * Null until setOnBack is called; back presses do nothing before that.
     */
    private OnBack onBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clouddisk);
        initView();
        initListeners();
        mDownloadManager = DownloadManager.getInstance(this);
    }

    private void initView() {
        this.mTvBack = (TextView) findViewById(R.id.header_bar_tv_back);
        this.mTvTitle = (TextView) findViewById(R.id.header_bar_tv_title);
        this.mIbtnMore = (ImageButton) findViewById(R.id.header_bar_btn_more);
        this.mIbtnMore2 = (ImageButton) findViewById(R.id.header_bar_btn_more2);

        // The more button starts visible; setMoreBtnVisibility can hide it later.
        this.mIbtnMore.setVisibility(View.VISIBLE);
        this.mIbtnMore2.setBackgroundResource(R.drawable.clouddist_create_text_selector);

        this.mIbtnMore.setBackgroundResource(R.drawable.head_ibtn_more);
        this.mDownLoadSize = (TextView) findViewById(R.id.header_bar_tv_more2);
        this.mDownLoadSize.setBackgroundResource(R.drawable.download_filesize);

        this.mHeadLayout = (RelativeLayout) findViewById(R.id.head_bar_root);

    }

    private void initListeners() {
        this.mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onBack != null)
                    onBack.onBackClick();
            }
        });

        this.mIbtnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), TransmissionListActivity.class);
                startActivity(intent);

            }
        });

        this.mIbtnMore2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), CreateTextFileActivity.class);
                intent.putExtra("pid", mCurrentFilePath);
                // onActivityResult does not check this request code; it relies on the refresh
                // extra and on a registered RefreshDataInterface instead.
                startActivityForResult(intent, 1111);
            }
        });
    }

    public void setCreateTextView(int visibility, String pid, String pathName) {
        mIbtnMore2.setVisibility(visibility);
        // pid is kept as the folder id handed to the create-text screen.
        this.mCurrentFilePath = pid;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null && data.getBooleanExtra("refresh", false) && mRefreshDataInterface != null) {
            mRefreshDataInterface.refreshDataCallback();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setDownLoadFileSize();
    }

    /**
     * super is not called, so back never closes this screen by itself; the registered OnBack
     * decides.
     */
    public void onBackPressed() {
        if (onBack != null)
            onBack.onBackClick();
    }

    @Override
    public void setHeadBarTitle(String title) {
        // A null title clears the header text.
        if (title != null) {
            this.mTvTitle.setText(title);
        } else {
            this.mTvTitle.setText("");
        }
    }

    @Override
    public void setBackBtnVisibility(boolean isShow) {
        if (isShow) {
            this.mTvBack.setVisibility(View.VISIBLE);
        } else {
            this.mTvBack.setVisibility(View.GONE);
        }
    }

    @Override
    public void setMoreBtnVisibility(boolean isShow) {
        if (isShow) {
            this.mIbtnMore.setVisibility(View.VISIBLE);
        } else {
            this.mIbtnMore.setVisibility(View.GONE);
        }

    }

    @Override
    public void setHeadBarMoreText(String moreText) {
    }

    @Override
    public void setHeadBarMoreTextVisibility(boolean isShow) {
    }

    public void setRefreshDataInterface(RefreshDataInterface mRefreshDataInterface) {
        this.mRefreshDataInterface = mRefreshDataInterface;
    }

    @Override
    public void setOnBack(OnBack onBack) {
        this.onBack = onBack;

    }

    public void setDownLoadSize(int size) {
        this.mDownLoadSize.setText(String.valueOf(size));
    }

    public void setDownLoadSizeVisibility(boolean isShow) {
        if (isShow) {
            this.mDownLoadSize.setVisibility(View.VISIBLE);
        } else {
            this.mDownLoadSize.setVisibility(View.GONE);
        }
    }

    public void setDownLoadFileSize() {
        int total = 0;
        try {
            // A NullPointerException from the manager or its list is caught and the count stays 0,
            // which hides the badge; three downloading entries show the badge with 3.
            total = mDownloadManager.getDownloadingEntity().size();
        } catch (NullPointerException e) {
        }
        Log.i("testLog", " total: " + total);
        if (total != 0) {
            setDownLoadSizeVisibility(true);
            setDownLoadSize(total);
        } else {
            setDownLoadSizeVisibility(false);
        }
    }

    public RelativeLayout getmHeadLayout() {
        return this.mHeadLayout;
    }

}
