/*
 * Lets the user pick files on two tabbed lists, recent files and local files, and returns the
 * chosen file paths to the activity that started it. A radio group switches the pager between the
 * two sets of tab titles and records the current range, which the page fragments can read through
 * getFileRange. The fragments report each tick through addSelect and removeSelect and ask
 * containItem, all keyed by file path in one shared map. The send button ends the activity with
 * those paths as its result; cancel ends it without setting one.
 */
package com.velnevik.renlemex.cmp.message.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.cmp.message.fragment.FileManagerFragment;
import com.velnevik.renlemex.cmp.message.service.vo.FileListItemUiVo;
import com.velnevik.renlemex.view.PagerSlidingTabStrip;
import com.velnevik.renlemex.message.R;

import java.util.ArrayList;
import java.util.HashMap;

public class FileManagerActivity extends BaseActivity {

    // 最近文件标题
    public static String[] recentTitle = new String[] { "全部", "文档", "影音", "图片" };
    // 本地文件标题
    public static String[] localTitle = new String[] { "文档", "影音", "图片" };

    private PagerSlidingTabStrip mTabs;
    private ViewPager mPager;
    private TextView choseeFileTv;
    private Button sendButton;
    private RadioGroup radioGroup;
    private MyPagerAdapter mAdapter;
    private  FileRange fileRange;
    private int currentPosition;
    private TextView mHeaderLeftTv;
    private TextView mHeaderTitleTv;
    private ImageButton mHeaderMoreBtn;
    
    //保存已选择的item
    private HashMap<String,FileListItemUiVo> fileListItemUiVos;
    
    /**
     * Intent extra key under which the selected file paths are returned as an ArrayList of
     * strings.
     */
    public static final String EXTRA_RESULT="SELECT_FILE" ;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_manager);
        initViews();
        initHeader();
        setView();
        // The selection map is created only after the views and listeners are set up; the
        // fragments' callbacks use it, so it must exist before any item is ticked.
        fileListItemUiVos=new HashMap<String, FileListItemUiVo>();
    }

    private void setView() {

        // Starts on the recent titles, matching the RECENT range that initViews sets first.
        mAdapter = new MyPagerAdapter(getSupportFragmentManager(), recentTitle);
        mPager.setAdapter(mAdapter);
        mTabs.setViewPager(mPager);
        
        DisplayMetrics dm = getResources().getDisplayMetrics();
        mTabs.setShouldExpand(true);
        mTabs.setDividerColor(Color.TRANSPARENT);
        // Converts density-independent sizes to whole pixels, truncating; for example at a density
        // of 2.0, 1dp gives 2px and 3dp gives 6px, and 15sp at a scaled density of 2.0 gives 30px.
        mTabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        mTabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, dm));
        mTabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, dm));
        mTabs.setIndicatorColor(getResources().getColor(R.color.indicatorFontColor));
        mTabs.setSelectedTextColor(getResources().getColor(R.color.indicatorColor));
        mTabs.setTabBackground(Color.TRANSPARENT);
        mTabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) { // 更改当前位置.
                currentPosition = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * pagerAdapter 类.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {
        private String[] mTitles = null;

        public MyPagerAdapter(FragmentManager fm, String[] titles) {
            super(fm);
            mTitles = titles;
        }

        public void setData(String[] titles) {
            mTitles = titles;
            notifyDataSetChanged();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public int getCount() {
            // A null title array yields zero pages rather than failing.
            return mTitles == null ? 0 : mTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // The fragment gets only its page index; the same index means a different category in
            // each range, so which range it belongs to must come from getFileRange.
            return FileManagerFragment.newInstance(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }

    private void initViews() {
    	fileRange=FileRange.RECENT;
        mTabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        mPager = (ViewPager) findViewById(R.id.pager);
        radioGroup = (RadioGroup) findViewById(R.id.radio_group);
        sendButton = (Button) findViewById(R.id.send_btn);
        choseeFileTv = (TextView) findViewById(R.id.chosee_file_tv);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the checked id back from the group; if it matches neither button, the
                // range stays as it was and the current adapter is set again.
                int radioButtonId = group.getCheckedRadioButtonId();
                if(radioButtonId == R.id.recent_rbtn) {
                    fileRange=FileRange.RECENT;
                    mAdapter = new MyPagerAdapter(getSupportFragmentManager(), recentTitle);
                    mAdapter.setData(recentTitle);
                }
                else if (radioButtonId == R.id.local_rbtn){
                    fileRange=FileRange.LOCAL;
                    mAdapter = new MyPagerAdapter(getSupportFragmentManager(), localTitle);
                    mAdapter.setData(localTitle);
                }
                // The pager is rebound to the new adapter and the tab strip to the pager, then the
                // strip is told to rebuild its tabs for the new titles.
                mPager.setAdapter(mAdapter);
                mTabs.setViewPager(mPager);

                mTabs.notifyDataSetChanged();
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing while nothing is selected. Because the map is keyed by path, each
                // path appears once, in the map's own order rather than the order of selection.
                if(fileListItemUiVos!=null&&fileListItemUiVos.size()>0){
                	ArrayList<String> filePaths= new ArrayList<String>(fileListItemUiVos.keySet());
                	Intent data=new Intent();
                	data.putStringArrayListExtra(EXTRA_RESULT, filePaths);
                	setResult(RESULT_OK, data);
                	finish();
                }
            }
        });
        
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Finishing without setResult hands the caller RESULT_CANCELED.
				FileManagerActivity.this.finish();
			}
		});
    }
    private void initHeader() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
     }
    
    /**
     * Which set of files is being browsed; each constant carries a numeric code: LOCAL 0, RECENT
     * 1, CLOUD 3.
     */
    public enum FileRange{
    	LOCAL(0),RECENT(1),CLOUD(3);
    	
    	int val;
    	private FileRange(int v){
    		val=v;
    	}
    }
    
    public FileRange getFileRange(){
    	return fileRange;
    }
    
    
    public void addSelect(FileListItemUiVo child){
    	// Keyed by file path, so adding the same path again replaces the earlier entry and the
    	// count does not grow.
    	fileListItemUiVos.put(child.getFilePath(), child);
    	Log.i("filemanager", "addSelect "+child.getFilePath());
    	onChildListChanage();
    }
    
    public void removeSelect(FileListItemUiVo child){
    	// Removes by path alone, so any item with the same path clears the selection.
    	fileListItemUiVos.remove(child.getFilePath());
    	Log.i("filemanager", "removeSelect "+child.getFilePath());
    	onChildListChanage();
    }
    
    public boolean containItem(FileListItemUiVo child){
    	Log.i("filemanager", "containItem "+child.getFilePath());
    	// Membership is decided by file path alone, not by the item object itself.
    	return fileListItemUiVos.containsKey(child.getFilePath());
    }
    
    private void onChildListChanage(){
        // The send button is enabled only while at least one file is selected.
        if (fileListItemUiVos.size() > 0) {
            sendButton.setEnabled(true);
        } else {
            sendButton.setEnabled(false);
        }
        // Shows the current count, for example "已选择：2 文件" after two distinct paths are added.
        choseeFileTv.setText("已选择："+fileListItemUiVos.size()+" 文件");
    }
}
