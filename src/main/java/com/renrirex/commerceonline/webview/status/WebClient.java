/*
 * Picks, from a page's HtmlSettings, one state object for the right-hand action button, one for a
 * second (collect) button and one for the centre title, then drives them. The constructor is
 * private, so callers get an instance from getInstance and call init once the views exist. init
 * invokes every hook of each chosen state, and the concrete class picked in the constructor
 * decides what each hook does. The activity, both buttons and the change listener are handed to
 * every button state, so all of them work on the same views.
 */
package com.renrirex.commerceonline.webview.status;

import android.app.Activity;
import android.widget.Button;

import com.renrirex.commerceonline.interfaces.OnChangeUrlListener;
import com.renrirex.commerceonline.webview.HtmlSettings;

/**
 * 根据网页配置选择右上角按钮及标题的处理方式
 */

public class WebClient {

	/** 右上角的两个按钮，有可能同时显示 **/
	private BaseButtonStatus currentBtnStatu;// 当前按钮
	/**
	 * Chosen independently of the first button state, so both buttons can be active on one page.
	 */
	private BaseButtonStatus anotherBtnStatu;// 另外一个按钮，收藏按钮
	/**
	 * Title state; it is built with the page url, unlike the button states.
	 */
	private BaseTitleStatus currentTitleStatu;// 头部标题的显示

	/**
	 * Branches are tested in order, and each needs isShowRightBtn to be exactly "true", otherwise
	 * the none state is used. "share" must match exactly while the others match by substring, so a
	 * type of "changesearch" takes the change branch because change is tested before search.
	 */
	private WebClient(Activity activity, Button btn_search_publish, Button btn_center_title, String url,
			HtmlSettings htmlSettings, OnChangeUrlListener changeListener) {
		// 共用按钮功能
		// 通过按钮类型来解析这个按钮的状态
		// 1、分享
		if ("share".equals(htmlSettings.getBtnType()) && "true".equals(htmlSettings.getIsShowRightBtn())) {
			currentBtnStatu = new BtnShareStatu(activity, btn_search_publish, btn_center_title, htmlSettings, changeListener);
		}
		// 2、切换
		else if (htmlSettings.getBtnType().contains("change") && "true".equals(htmlSettings.getIsShowRightBtn())) {
			currentBtnStatu = new BtnChangeStatu(activity, btn_search_publish, btn_center_title, htmlSettings, changeListener);
		}
		// 3、是否为搜索,且是否显示右边按钮
		else if (htmlSettings.getBtnType().contains("search") && "true".equals(htmlSettings.getIsShowRightBtn())) {
			currentBtnStatu = new BtnSearchStatu(activity, btn_search_publish, btn_center_title, htmlSettings, changeListener);
		} else if (htmlSettings.getBtnType().contains("common") && "true".equals(htmlSettings.getIsShowRightBtn())) {
			// "common" and "hc" both map to the same common-button state.
			currentBtnStatu = new BtnCommonStatu(activity, btn_search_publish, btn_center_title, htmlSettings, changeListener);
		} else if (htmlSettings.getBtnType().contains("hc") && "true".equals(htmlSettings.getIsShowRightBtn())) {
			currentBtnStatu = new BtnCommonStatu(activity, btn_search_publish, btn_center_title, htmlSettings, changeListener);
		}
		// 4、无按钮状态
		else {
			currentBtnStatu = new BtnNoneStatu(activity, btn_search_publish, btn_center_title, htmlSettings, changeListener);
		}

		// 收藏按钮
		if (htmlSettings.getAnotherBtnType().contains("collect")) {
			anotherBtnStatu = new BtnCollectStatu(activity, btn_search_publish, btn_center_title, htmlSettings, changeListener);
		} else {
			anotherBtnStatu = new BtnNoneStatu(activity, btn_search_publish, btn_center_title, htmlSettings, changeListener);
		}

		// 标题栏状态
		if (htmlSettings.getCenterTitleOpt().contains("change")) {
			currentTitleStatu = new TitleChangeStatus(activity, url, htmlSettings, changeListener);
		} else {
			currentTitleStatu = new TitleNoneStatu(activity, url, htmlSettings, changeListener);
		}
	}

	public static WebClient getInstance(Activity activity, Button btn_search_publish, Button btn_center_title,
			String url, HtmlSettings htmlSettings, OnChangeUrlListener changeListener) {
		return new WebClient(activity, btn_search_publish, btn_center_title, url, htmlSettings, changeListener);
	}

	/**
	 * 页面初始化配置
	 */
	public void init() {

		// Hooks run in a fixed order for each state object: share, search, change, collect,
		// commonBtn, then none.
		if (currentBtnStatu != null) {
			currentBtnStatu.share();// 分享
			currentBtnStatu.search();// 搜索
			currentBtnStatu.change();// 切换
			currentBtnStatu.collect();// 收藏
			currentBtnStatu.commonBtn();
			currentBtnStatu.none();// 当前页面无右边按钮功能
		}
		if (anotherBtnStatu != null) {
			anotherBtnStatu.share();// 分享
			anotherBtnStatu.search();// 搜索
			anotherBtnStatu.change();// 切换
			anotherBtnStatu.collect();// 收藏
			currentBtnStatu.commonBtn();
			anotherBtnStatu.none();// 当前页面无右边按钮功能
		}

		// 标题部分的共用方法
		if (currentTitleStatu != null) {
			currentTitleStatu.title_Change();// 修改标题显示功能
			currentTitleStatu.title_None();// 标题为普通状态
		}
	}

}
