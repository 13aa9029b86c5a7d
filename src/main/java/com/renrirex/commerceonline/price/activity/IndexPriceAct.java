/*
 * Price menu screen with two bottom-navigation entries. The right entry always opens a popup with
 * the price book and price query screens. What the left entry does depends on
 * ConstantData.APP_TYPE and the user data held by Utils: it either opens a popup from
 * getLeftNaviData or goes straight to Notice_indexActivity. isHideLeftNaviImg checks the same
 * conditions, so the dropdown image appears only when a popup will open. Some popup items carry a
 * "flag" extra; tapping one downloads a PDF through PdfReadingManager instead of starting an
 * activity. The left top button deletes the PDF directory before the screen finishes.
 */
package com.renrirex.commerceonline.price.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.dataMgr.Contract.FileManage;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.PdfReadingManager;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseBottomNaviActivity;
import com.renrirex.commerceonline.main.entity.PopupwindowItem;
import com.renrirex.commerceonline.price.Notice_indexActivity;

import java.io.File;
import java.util.List;

/**
 * 价格查询
 * 
 */
public class IndexPriceAct extends BaseBottomNaviActivity {
	/**
	 * Flag values placed on the steel-pipe items in getLeftNaviData and matched again in the item
	 * click handler; the two places must use the same values.
	 */
	private static final String GGJGB_00101 = "ggjgb_00101";
	private static final String GGJGZC_00101 = "ggjgzc_00101";
	@Override
	public void addChildView2ParentView() {
	}

	@Override
	public String getLeftNaviName() {
		return "价格政策";
	}

	@Override
	public String getRightNaviName() {
		return "产品价格";
	}

	@Override
	public void setLeftNaviStyle(LinearLayout ll_leftNavi) {
		ll_leftNavi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The branch conditions here must stay in step with isHideLeftNaviImg and
				// getLeftNaviData, or the image, popup and list will disagree.
				switch (ConstantData.APP_TYPE) {
				case 1:
					String isLeader = Utils.getIsLeader();
					String isOverSeasEmployees = Utils
							.getIsOverseasEmployees();
					// Only this user gets the two-item popup; every other type-1 user goes
					// straight to Notice_indexActivity.
					if ("1".equals(isLeader) && "en".equals(isOverSeasEmployees)) {

						showPopupWindow(v, getLeftNaviData(),
								new ListOnItemClickListener() {
									@Override
									public void onItemClickListene(
											AdapterView<?> arg0, View arg1,
											int index, long arg3) {

										// getLeftNaviData clears and rebuilds the list on each
										// call, so index works only because the rebuild produces
										// the same order as the list on screen.
										Intent intent = getLeftNaviData().get(
												index).getIntent();
										if (intent != null) {
											startActivity(intent);
										}
									}
								});
					} else {
						// Also used when getLeftNaviData would return an empty list, so no empty
						// popup is shown.
						Intent intent = new Intent(context,
								Notice_indexActivity.class);
						startActivity(intent);
					}
					break;
				case 0:
				case 2:
					
					// Only segments "00110" and "00101" get a popup; the list for any other
					// segment would be empty.
					String  seg_no=Utils.getSeg_no();
					if("00110".equals(seg_no) || "00101".equals(seg_no)){
						showPopupWindow(v, getLeftNaviData(),
								new ListOnItemClickListener() {
									@Override
									public void onItemClickListene(
											AdapterView<?> arg0, View arg1,
											int index, long arg3) {
									
										Intent intent = getLeftNaviData().get(
												index).getIntent();
										
										// Items without a flag, such as the first carbon-steel
										// entry, return null here and fall through to
										// startActivity.
										String flag = intent.getStringExtra("flag");
										// Example: with segment "00101" the list is carbon steel,
										// pipe policy (GGJGZC_00101) and pipe price book
										// (GGJGB_00101). Index 1 therefore downloads the pipe
										// price policy PDF instead of opening an activity.
										if("1".equals(flag)){
					       					 PdfReadingManager.getInstance(IndexPriceAct.this).downloadPdf("http://m.steel-portal.example/idr/handSmartDownload/201410Data.pdf", "ZSMJPDF_ios","不锈钢价格政策");
					       				 }else if("2".equals(flag)){
											 PdfReadingManager.getInstance(IndexPriceAct.this).downloadPdf("http://m.steel-portal.example/idr/handSmartDownload/Freight.pdf","Freight","运费报价");
					       				 }else if("3".equals(flag)){
											 PdfReadingManager.getInstance(IndexPriceAct.this).downloadPdf("http://m.steel-portal.example/idr/handSmartDownload/ProcessPackage.pdf", "ProcessPackage","加工包装报价");
					       				 }else if(GGJGB_00101.equals(flag)){
					       					 PdfReadingManager.getInstance(IndexPriceAct.this).downloadPdf("http://m.steel-portal.example/idr/handSmartDownload/00101PriceTable.pdf","00101PriceTable","钢管价格本");
					       				 }else if(GGJGZC_00101.equals(flag)){
					       					 PdfReadingManager.getInstance(IndexPriceAct.this).downloadPdf("http://m.steel-portal.example/idr/handSmartDownload/00101PricePolicy.pdf" ,"00101PricePolicy","钢管价格政策");
					       				 }else if (intent != null) {
											startActivity(intent);
										}
									}
								});
					}else{
						Intent intent = new Intent(context,
								Notice_indexActivity.class);
						startActivity(intent);
					}
					break;
				default:
					break;
				}

			}
		});

	}

	@Override
	public void setRightNaviStyle(LinearLayout ll_rightNavi) {
		ll_rightNavi.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showPopupWindow(v, getRightNaviData(),
						new ListOnItemClickListener() {
							@Override
							public void onItemClickListene(AdapterView<?> arg0,
									View arg1, int index, long arg3) {
								// The list is rebuilt on every call, but it has a fixed order, so
								// index 0 is the price book and index 1 is price query.
								Intent intent = getRightNaviData().get(index)
										.getIntent();
								if (intent != null) {
									startActivity(intent);
								}
							}
						});
			}
		});
	}

	@Override
	public boolean isHideLeftNaviImg() {

		// Returns false, meaning the image is shown, exactly in the cases where the left entry
		// opens a popup.
		switch (ConstantData.APP_TYPE) {
		case 1:
			String isLeader = Utils.getIsLeader();
			String isOverSeasEmployees = Utils.getIsOverseasEmployees();
			if ("1".equals(isLeader) && "en".equals(isOverSeasEmployees)) {
				return false;
			}
			break;
		case 2:
		case 0:
			String  seg_no=Utils.getSeg_no();
			
				if("00110".equals(seg_no) || "00101".equals(seg_no)){
					return false;
			}
			break;

		default:
			break;
		}
		// All other app types and users get no image, matching the direct launch of
		// Notice_indexActivity.
		return true;
	}

	@Override
	public boolean isHideRightNaviImg() {
		return false;
	}

	@Override
	public boolean isHideShowPic() {
		return false;
	}

	@Override
	protected void getParentParas() {

	}

	@Override
	protected void setViews() {

	}

	@Override
	protected void getShowData() {

	}

	@Override
	protected void setViewsShow() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_f_baosteelprice;
	}

	@Override
	protected void initViewDataMgr() {
	}

	@Override
	protected void saveLog() {

	}

	@Override
	public boolean onlyLeftNaviButton() {
		return true;
	}

	@Override
	public boolean onlyTitle() {
		return false;
	}

	@Override
	public void setLeftButton(Button leftBtn) {
		leftBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Deletes downloaded PDFs before finishing, so later downloads fetch fresh copies.
				FileManage.deleteDir(new File(FileManage.getPdfFileDir()));
				finish();
			}
		});
	}

	@Override
	public void setRightButton(Button rightBtn) {

	}

	@Override
	public String getWinTitle() {
		return "价格查询";
	}

	/**
	 * 获取左按钮列表数据
	 * 
	 * @return
	 */
	@Override
	public List<PopupwindowItem> getLeftNaviData() {

		// The list is shared, so clearing it first stops repeated calls from adding the items
		// again.
		mLeftNaviList.clear();

		PopupwindowItem pi1 ;
		PopupwindowItem pi2 ;
		PopupwindowItem pi3 ;
		PopupwindowItem pi4 ;
		

		switch (ConstantData.APP_TYPE) {
		case 2:
		case 0:
			
			String  Seg_no = Utils.getSeg_no();
				// Four items; items two to four carry flags "1", "2" and "3", which the click
				// handler turns into PDF downloads.
				if("00110".equals(Seg_no)){
				pi1 = new PopupwindowItem("碳钢价格政策", new Intent(context,
						Notice_indexActivity.class));
				pi2 = new PopupwindowItem("不锈钢价格政策", new Intent(context,
						Notice_indexActivity.class).putExtra("flag", "1"));
				pi3= new PopupwindowItem("运费报价", new Intent(context,
						Notice_indexActivity.class).putExtra("flag", "2"));
				pi4= new PopupwindowItem("加工包装报价", new Intent(context,
						Notice_indexActivity.class).putExtra("flag", "3"));
				mLeftNaviList.add(pi1);
				mLeftNaviList.add(pi2);
				mLeftNaviList.add(pi3);
				mLeftNaviList.add(pi4);
			}else if("00101".equals(Seg_no)){
				pi1 = new PopupwindowItem("碳钢价格政策", new Intent(context,
						Notice_indexActivity.class));
				pi2 = new PopupwindowItem("钢管价格政策", new Intent(context,
						Notice_indexActivity.class).putExtra("flag", GGJGZC_00101));
				pi3 = new PopupwindowItem("钢管价格本", new Intent(context,
						Notice_indexActivity.class).putExtra("flag", GGJGB_00101));
				mLeftNaviList.add(pi1);
				mLeftNaviList.add(pi2);
				mLeftNaviList.add(pi3);
				
			}
			break;
		// No flags are used here, so both items start activities: carbon-steel policy and
		// OverSeasPriceAct.
		case 1:
			 pi1 = new PopupwindowItem("碳钢价格政策", new Intent(context,
					Notice_indexActivity.class));
			 pi2 = new PopupwindowItem("海外价格政策", new Intent(context,
					OverSeasPriceAct.class));
			mLeftNaviList.add(pi1);
			mLeftNaviList.add(pi2);
			break;
		default:
			break;
		}

		return mLeftNaviList;
	}

/**
 * 获取右按钮列表数据
 * @return
 */
	@Override
	public List<PopupwindowItem> getRightNaviData() {

		mRightNaviList.clear();
		PopupwindowItem pi1 = new PopupwindowItem("价格查询", new Intent(context,
				ProductPriceAct.class));
		PopupwindowItem pi2 = new PopupwindowItem("价格本", new Intent(context,
				PriceListActs.class));

		// Added in reverse of declaration order, so the popup shows the price book above price
		// query.
		mRightNaviList.add(pi2);
		mRightNaviList.add(pi1);
		return mRightNaviList;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with the onPageEnd call in onPause, which uses the same page name.
		StatService.onPageStart(this, "栏目_宝钢价格");
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPageEnd(this, "栏目_宝钢价格");
	}

	@Override
	protected boolean setWindowOrientation() {
		return false;
	}

}
