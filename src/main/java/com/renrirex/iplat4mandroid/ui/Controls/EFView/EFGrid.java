/*
 * A vertical layout that shows the rows of one block of an EiInfo as a scrolling list. The
 * constructor reads the block name, cell layout, group header and tail layouts and sort options
 * from XML attributes and, when eAddRow is "true", adds a title bar with an add button.
 * updateFromData then resolves those layout names and builds a ListView over an EFGridCellAdapter.
 * Row additions, deletions and the selected index all pass through that adapter. When scrolling
 * stops at the last item, moreCallBack is asked on a worker thread for more rows, which are
 * appended back on the UI thread.
 */
package com.renrirex.iplat4mandroid.ui.Controls.EFView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiBlock;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;
import com.renrirex.iplat4mandroid.core.uitls.ConfigUtil;
import com.renrirex.iplat4mandroid.ui.Controls.base.IUIView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EFGrid extends LinearLayout implements IUIView {
	/**
	 * Request code for the add-row activity; EFGridActivity.onActivityResult handles the same
	 * value as its add case.
	 */
	static final int PICK_CONTACT_REQUEST = 0;
	private static final String TAG = ConfigUtil.getTag(EFGrid.class);
	public static final String PREFS_GRID_COLUMNS = "columnNames";
	public static final String PREFS_FORM_ROW = "rowData";
	private String eBlockName = "";
	private String eCellName = "";
	private String ePackageName = "";
	private String eGroupTitle = "";
	private String eGroupTail = "";
	private String eGroupFieldName = "";
	private String eGroupSort = "";
	private String eSortFieldName = "";
	private String eSort = "";
	private String eAddRow = "";
	/**
	 * Set by updateFromData; until then getEiInfo falls back to the nearest IUIView ancestor.
	 */
	private EiInfo innerEiInfo;
	public GridAddRowCallBack addCallBack = null;
	private View bufferView;
	private ListView list;
	public EFGridCellAdapter adapter;
	public int id = 0;

	public EFGrid(Context context) {
		this(context, null);
	}

	public EFGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
		Log.i(TAG, "GRID构造开始");
		setOrientation(LinearLayout.VERTICAL);
		// Each attribute is read without a namespace and keeps its empty default when absent;
		// eAddRow must be exactly "true" for the add bar to appear.
		if (attrs != null) {
			eAddRow = attrs.getAttributeValue(null, "eAddRow") == null ? eAddRow : attrs
					.getAttributeValue(null, "eAddRow");
			this.eBlockName = attrs.getAttributeValue(null, "eBlockName") == null ? eBlockName : attrs
					.getAttributeValue(null, "eBlockName");
			eCellName = attrs.getAttributeValue(null, "eCellName") == null ? eCellName : attrs
					.getAttributeValue(null, "eCellName");
			ePackageName = attrs.getAttributeValue(null, "ePackageName") == null ? ePackageName : attrs
					.getAttributeValue(null, "ePackageName");
			eAddRow = attrs.getAttributeValue(null, "eAddRow") == null ? eAddRow : attrs.getAttributeValue(null, "eAddRow");
			eGroupTitle = attrs.getAttributeValue(null, "eGroupTitle") == null ? eGroupTitle : attrs.getAttributeValue(null,
					"eGroupTitle");
			eGroupTail = attrs.getAttributeValue(null, "eGroupTail") == null ? eGroupTail : attrs.getAttributeValue(null,
					"eGroupTail");
			eGroupFieldName = attrs.getAttributeValue(null, "eGroupFieldName") == null ? eGroupFieldName : attrs
					.getAttributeValue(null, "eGroupFieldName");
			eGroupSort = attrs.getAttributeValue(null, "eGroupSort") == null ? eGroupSort : attrs.getAttributeValue(null,
					"eGroupSort");
			eSortFieldName = attrs.getAttributeValue(null, "eSortFieldName") == null ? eSortFieldName : attrs
					.getAttributeValue(null, "eSortFieldName");
			eSort = attrs.getAttributeValue(null, "eSort") == null ? eSort : attrs.getAttributeValue(null, "eSort");
		}
		id = getId();
		setOrientation(LinearLayout.VERTICAL);

		// The bar is a 32-pixel-high strip with its content pushed right, and it sits above the
		// list because it is added before updateFromData adds the ListView.
		if (eAddRow.equals("true")) {
			// 如果需要一个顶部布局，来容纳按钮
			LinearLayout grid_title = new LinearLayout(context);
			// ,然后设置一些属性
			grid_title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 32));
			grid_title.setOrientation(LinearLayout.HORIZONTAL);
			grid_title.setGravity(Gravity.RIGHT);
			// 设置一个背景
			GradientDrawable bufferBackground = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[] { 0xFF255779,
					0xFF3E7492, 0xFFA6C0CD });
			grid_title.setBackgroundDrawable(bufferBackground);
			// 构造一个新的按钮
			Button grid_add_btn = new Button(context);
			// If either asset image fails to load, the exception skips the addView below, so the
			// bar is shown without a button.
			try {
				// 从assets去得到两种对应的图片
				Drawable normal_drawable = new BitmapDrawable(BitmapFactory.decodeStream(context.getAssets().open(
						"grid_add_normal.png")));
				Drawable press_drawable = new BitmapDrawable(BitmapFactory.decodeStream(context.getAssets().open(
						"grid_add_focused.png")));
				StateListDrawable add_bg = new StateListDrawable();
				// Pressed and focused entries come before the plain enabled one because
				// StateListDrawable uses the first entry whose states match.
				add_bg.addState(PRESSED_ENABLED_STATE_SET, press_drawable);
				add_bg.addState(ENABLED_FOCUSED_STATE_SET, press_drawable);
				add_bg.addState(ENABLED_STATE_SET, normal_drawable);
				add_bg.addState(FOCUSED_STATE_SET, press_drawable);
				grid_add_btn.setBackgroundDrawable(add_bg);
				// 把ADD按钮加入顶部布局
				grid_title.addView(grid_add_btn);
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(TAG, "使用ADD图片资源失败");
			}
			// 为ADD按钮设置一个点击监听
			grid_add_btn.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// 如果没有设置ADDCALLBACK，就采用默认的处理方式
					if (addCallBack == null) {
						// The default handler is kept in addCallBack, so it is built once; it
						// opens EFGridRowDemo for a result with three column names and needs the
						// grid's context to be an Activity.
						addCallBack = new GridAddRowCallBack() {
							@Override
							public int doAddRow() {
								Intent intent = new Intent(getContext(), EFGridRowDemo.class);
								List<String> list = new ArrayList<String>();
								list.add("A");
								list.add("B");
								list.add("C");
								intent.putStringArrayListExtra("COLUMNS", (ArrayList<String>) list);
								((Activity) getContext()).startActivityForResult(intent, PICK_CONTACT_REQUEST);
								return 0;
							}
						};
					}
					addCallBack.doAddRow();
				}
			});
			addView(grid_title);
		}
	}

	public interface GridAddRowCallBack {
		public int doAddRow();
	}

	public String getBlockName() {
		return eBlockName;
	}

	/**
	 * Returns the EiInfo given to updateFromData if there is one; otherwise it walks up the parent
	 * chain and returns the first IUIView ancestor's EiInfo, or null when there is none.
	 */
	public EiInfo getEiInfo() {
		if (innerEiInfo == null) {
			ViewParent parent = this.getParent();
			while (parent != null) {
				if (parent instanceof IUIView) {
					IUIView uiView = (IUIView) parent;
					return uiView.getEiInfo();
				}
				parent = parent.getParent();
			}
		} else {
			return innerEiInfo;
		}
		return null;
	}

	public void updateFromData(EiInfo info) {
		// 初始化cell
		innerEiInfo = info;
		// getIdentifier returns 0 for a name it cannot find, so an unknown cell layout leaves the
		// grid without a list, while a 0 header or tail id tells the adapter to draw no headers or
		// tails.
		int cellId = getResources().getIdentifier(eCellName, "layout", ePackageName);
		int groupTitleId = getResources().getIdentifier(eGroupTitle, "layout", ePackageName);
		int groupTailId = getResources().getIdentifier(eGroupTail, "layout", ePackageName);
		if (cellId != 0) {
			// A later call replaces the list that the previous one added (none on the first call).
			removeView(list);
			list = new ListView(this.getContext());
			list.setFastScrollEnabled(true);
			list.setCacheColorHint(Color.TRANSPARENT);
			list.setScrollingCacheEnabled(false);
			list.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			list.setOnScrollListener(scrollLsnr);
			EFGridCellAdapter adapter = new EFGridCellAdapter(getContext(), info, eBlockName, cellId, groupTitleId,
					groupTailId, eGroupFieldName, eGroupSort, eSortFieldName, eSort);
			list.setAdapter(adapter);
			// getSelectedIndex, deleteRow and addRow use this adapter, so they need an earlier
			// updateFromData that found the cell layout.
			this.adapter = adapter;
			addView(list);
		}
	}

	public void updateToData(EiInfo info) {

	}

	public List<String> getEFColumns() {
		EiInfo eiInfo = getEiInfo();
		EiBlock eb = eiInfo.getBlock(eBlockName);
		if (eb != null) {
			eb.getBlockMeta().getMetas();
			getContext().getSharedPreferences(PREFS_GRID_COLUMNS, Context.MODE_PRIVATE);
		}
		return null;
	}

	/**
	 * Tracks the visible window and starts a load of more rows when scrolling stops at the bottom,
	 * with no second load while one is running.
	 */
	private AbsListView.OnScrollListener scrollLsnr = new AbsListView.OnScrollListener() {
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			System.out.println(view);
			System.out.println(firstVisibleItem);
			System.out.println(visibleItemCount);
			System.out.println(totalItemCount);
			// last is one past the final visible position: first 10 with 8 visible gives 18, which
			// equals total when there are 18 items, meaning the end is on screen.
			EFGrid.this.first = firstVisibleItem;
			EFGrid.this.last = firstVisibleItem + visibleItemCount;
			EFGrid.this.total = totalItemCount;

		}

		@Override
		public void onScrollStateChanged(AbsListView scrollView, int scrollState) {
			// 判断是否到达底部
			if (scrollState == SCROLL_STATE_IDLE) {
				// allow is cleared before the load starts, so later idle events start no second
				// load until the handler sets it back.
				if (EFGrid.this.last == EFGrid.this.total && allow && EFGrid.this.moreCallBack != null) {
					allow = false;
					// 如果到达了底部，就添加更多
					if (EFGrid.this.bufferView != null) {
						EFGrid.this.bufferView.setVisibility(View.VISIBLE);
					}
					// The Handler is created in this listener, which runs on the UI thread, so
					// handleMessage runs there too and may touch the list and adapter.
					final Handler handler = new Handler() {
						@Override
						public void handleMessage(Message msg) {
							if (msg.obj instanceof EiBlock) {
								EiBlock block = (EiBlock) msg.obj;
								for (int i = 0; i < block.getRowCount(); i++) {
									addRow(block.getRow(i));
								}
								// Each addRow notifies the adapter; selecting the first item seen
								// before the load keeps the view where the user left it.
								list.setSelection(first);
								allow = true;
								if (EFGrid.this.bufferView != null) {
									EFGrid.this.bufferView.setVisibility(View.GONE);
								}
							}
						}
					};
					// getMoreData runs on this worker thread after a five-second pause, so
					// implementations must not touch views; the block it returns goes to the
					// handler.
					new Thread() {
						public void run() {
							try {
								Thread.sleep(5000);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
							EiBlock eiBlock = EFGrid.this.moreCallBack.getMoreData();
							Message msg = handler.obtainMessage(0, eiBlock);
							handler.sendMessage(msg);
						}
					}.start();

				}
			}

		}
	};

	// 得到当前选中的条目
	// 这个判断要在EFGridCellAdapter里面进行，因为要判断设置内容
	public int getSelectedIndex() {
		// The value is a block row index, not a list position, because the adapter subtracts
		// header and tail offsets.
		return adapter.getSelectedIndex();
	}

	/**
	 * first, last and total are written by onScroll and read by onScrollStateChanged and the
	 * handler.
	 */
	private int first = 0;
	private int last = 0;
	private int total = 0;
	private Boolean allow = new Boolean(true);

	public GridMoreRowCallBack moreCallBack = null;

	public interface GridMoreRowCallBack {
		public EiBlock getMoreData();
	}

	public GridEditRowCallBack editCallBack = null;

	/**
	 * EFGridActivity calls doEditRow with the adapter's selected row index when the first context
	 * menu item is chosen.
	 */
	public interface GridEditRowCallBack {
		public void doEditRow(int index);

	}

	public interface GridDeleteRowCallBack {

	}
	
	// 删除一行
	public void deleteRow(int index){
		// Unlike addRow, the adapter does not notify the list here, so callers call
		// adapter.notifyDataSetChanged afterwards, as EFGridActivity does.
		adapter.deleteRow(index);
	}
	// 添加一行
	@SuppressWarnings("rawtypes")
	public void addRow(Map values){
		adapter.addRow(values);
	}

}
