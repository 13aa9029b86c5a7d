/*
 * Shows the upload and download transfer lists as two fragments switched by a radio group. On the
 * download tab it also shows how much space downloaded files use next to the free storage.
 * onCheckedChanged creates each tab's fragment on its first selection, caches it in
 * mContentFragments keyed by button id, and then shows it while hiding the other. The download
 * size is summed recursively into the mDownloadFileSize field from Constants.DIRPATH_FILE each
 * time the download tab is selected.
 */
package com.velnevik.renlemex.icclouddisk.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velnevik.renlemex.base.BaseFragment;
import com.velnevik.renlemex.icclouddisk.R;
import com.velnevik.renlemex.icclouddisk.fragment.TransmissionListDownloadFragment;
import com.velnevik.renlemex.icclouddisk.fragment.TransmissionListUploadFragment;
import com.velnevik.renlemex.icclouddiskservice.util.CloudDiskUtils;
import com.velnevik.renlemex.icclouddiskservice.util.Constants;
import com.velnevik.renlemex.icclouddiskservice.util.FileUtils;

import java.io.File;

public class TransmissionListActivity extends BaseCloudDiskActivity implements RadioGroup.OnCheckedChangeListener{

	private TextView mTvBack;
	private TextView mTvTitle;
	private TextView mTvMore;
	private RadioButton mUpload;
	private RadioButton mDownload;
	private RadioGroup mRadioGroup;
	/**
	 * Overwritten on every tab change; initListener checks download, so that tab is shown first.
	 */
	private int mCheckedRadioButtonId = R.id.contact_radio_upload;// 默认选择的button
	/**
	 * Keyed by radio button id and holds one fragment per tab, so switching back reuses the
	 * fragment instead of creating a new one.
	 */
	private SparseArray<Fragment> mContentFragments = new SparseArray<Fragment>(1);
	private FrameLayout mFrameLayout ;
	private FrameLayout mMemoryLayout ;
	private TextView mMemoryInfo;
    //下载页面的下载文件的文件的大小  
    private long mDownloadFileSize = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_transmissionlist);
		initView();
		initListener();
	}

	private void initView() {
		mTvBack = (TextView) findViewById(R.id.header_bar_tv_back);
		mTvTitle = (TextView) findViewById(R.id.header_bar_tv_title);
	    mMemoryLayout = (FrameLayout) findViewById(R.id.transmissionlist_frame_memory);
		mRadioGroup = (RadioGroup) findViewById(R.id.contact_radio_group);
		mUpload = (RadioButton) findViewById(R.id.contact_radio_upload);
		mDownload = (RadioButton) findViewById(R.id.contact_radio_download);
		mFrameLayout = (FrameLayout) findViewById(R.id.activity_transmissionlist_fl);
		mTvTitle.setText(getString(R.string.transmission_list_title));
		mTvBack.setVisibility(View.VISIBLE);
		mMemoryInfo = (TextView) findViewById(R.id.activity_transmissionlist_memorytext);
	}

	private void initListener() {
		mTvBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    TransmissionListActivity.this.finish();
			}
		});
		// The listener is attached before setChecked, so checking download runs onCheckedChanged,
		// which adds the download fragment and fills the memory bar at startup.
		mRadioGroup.setOnCheckedChangeListener(this);
		mDownload.setChecked(true);
	}

	private void isShowMemoryLayout(Boolean isshow){
		if(!isshow){
			mMemoryLayout.setVisibility(View.GONE);
		}else{
			mMemoryLayout.setVisibility(View.VISIBLE);
			setMemory();
		}
		
	}
	
	  /**
     * 剩余空间和下载文件大小  
     */
    public void setMemory() {
        // The total is reset to 0 before summing because getDownloadFileSizes only adds to it;
        // without the reset, each switch to the download tab would add the folder size again.
        String mAvalibleMemory = FileUtils.getAvailableMemory(this);
        mDownloadFileSize = 0;
        getDownloadFileSizes(Constants.DIRPATH_FILE);
        // getDataSize receives the byte count as a decimal string. The label is built as the
        // "notavailable" text, the downloaded size, "/", "residue", the free memory, then
        // "available".
        String download = CloudDiskUtils.getDataSize(String.valueOf(mDownloadFileSize));
        mMemoryInfo.setText(getResources().getString(R.string.notavailable) + download + "/" + getResources().getString(R.string.residue) + mAvalibleMemory + getResources().getString(R.string.available));
    }
	
    /**
	 * 累加文件夹大小到 mDownloadFileSize
	 * 
	 * @param filepath
	 *            文件夹路径
	 */
	public  void getDownloadFileSizes(String filepath){
		// A missing path adds nothing. A null from listFiles, for a plain file or an unreadable
		// folder, returns early. Subfolders are walked recursively, so nested files are counted
		// too.
		File f = new File(filepath);
		if(f.exists()){
			File[] files = f.listFiles();
			if (files == null) {
				return;
			}
			for (int i = 0; i < files.length; i++) {
				File file = files[i];
				if (file.isDirectory()) {
					getDownloadFileSizes(file.getAbsolutePath());
				} else {
					mDownloadFileSize += file.length();
				}
			}
		}
    }
	
	@Override
	public void setHeadBarTitle(String title) {
		if (title != null) {
			mTvTitle.setText(title);
		} else {
			mTvTitle.setText("");
		}
	}

	@Override
	public void setBackBtnVisibility(boolean isShow) {
		if (isShow) {
			mTvBack.setVisibility(View.VISIBLE);
		} else {
			mTvBack.setVisibility(View.GONE);
		}

	}

	@Override
	public void setMoreBtnVisibility(boolean isShow) {
		

	}

	@Override
	public void setHeadBarMoreTextVisibility(boolean isShow) {

		
	}

	@Override
	public void setHeadBarMoreText(String moreText) {
		if (moreText != null) {
			mTvMore.setText(moreText);
		} else {
			mTvMore.setText("");
		}
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		Fragment newContent = null;
		FragmentManager mFragmentManager = getSupportFragmentManager();
		if (mFragmentManager != null) {
			FragmentTransaction ft = mFragmentManager.beginTransaction();
			if (ft != null) {
				// The cached fragment is reused; a new one is created only the first time its tab
				// is chosen.
				newContent = mContentFragments.get(checkedId);
				mCheckedRadioButtonId = checkedId;
				if (newContent == null) {
					if (mCheckedRadioButtonId == R.id.contact_radio_upload) {
						newContent = new TransmissionListUploadFragment();
					} else if (mCheckedRadioButtonId == R.id.contact_radio_download) {
						newContent = new TransmissionListDownloadFragment();
					}
					mContentFragments.put(mCheckedRadioButtonId, newContent);
				}
				if (newContent != null) {
					// Each fragment is added to the container once; after that it is only shown or
					// hidden, so it keeps its state across tab switches.
					if (!newContent.isAdded()) {
						ft.add(R.id.activity_transmissionlist_fl,newContent);
					}

					for (int i = 0; i < mContentFragments.size(); i++) {
						// Every cached fragment is cast to BaseFragment, so both tab fragments
						// must extend it.
						BaseFragment frag = (BaseFragment) mContentFragments.get(mContentFragments.keyAt(i));
						if (frag == newContent) {
							ft.show(frag);
						} else {
							ft.hide(frag);
						}
					}
					ft.commit();
				}
			}
			
			// The memory bar is hidden on the upload tab and recalculated on every switch to the
			// download tab.
			if(mCheckedRadioButtonId == R.id.contact_radio_upload){
				isShowMemoryLayout(false);
			}else if (mCheckedRadioButtonId == R.id.contact_radio_download) {
				isShowMemoryLayout(true);
			}
		}
	}
}
