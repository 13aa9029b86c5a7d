/*
 * Holds the display settings a page supplies, all as strings, and is read by the button and title
 * status classes. btnType and anotherBtnType pick button visibility and actions, centerTitleOpt
 * drives the title change, and other carries JSON with the button's script name. backgroundColor
 * and backGroundImg default to "0" and the rest to "", so getters return null only after a setter
 * stores null.
 */
package com.renrirex.commerceonline.webview;

public class HtmlSettings {
	private String title ="";
	private String backgroundColor="0";
	private String backGroundImg="0";
    private String isShowRightBtn="";
    /**
     * Matched by exact value or by substring, for example "none", "hc_submit", "hc_search" and
     * "common_addProtocol".
     */
    private String btnType="";
    private String anotherBtnType="";
    private String centerTitleOpt="";
    /**
     * Parsed as a JSON object by BtnCommonStatu and BtnSearchStatu for jsMethod and btnName; the
     * default "" is not valid JSON, so parsing it throws JSONException.
     */
    private String other="";
    private String navibarcolor="";
    
	public String getNavibarcolor() {
		return navibarcolor;
	}
	public void setNavibarcolor(String navibarcolor) {
		this.navibarcolor = navibarcolor;
	}
	public String getAnotherBtnType() {
		return anotherBtnType;
	}
	public void setAnotherBtnType(String anotherBtnType) {
		this.anotherBtnType = anotherBtnType;
	}
	public String getCenterTitleOpt() {
		return centerTitleOpt;
	}
	public void setCenterTitleOpt(String centerTitleOpt) {
		this.centerTitleOpt = centerTitleOpt;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getBtnType() {
		return btnType;
	}
	public void setBtnType(String btnType) {
		this.btnType = btnType;
	}
	public String getIsShowRightBtn() {
		return isShowRightBtn;
	}
	public void setIsShowRightBtn(String isShowRightBtn) {
		this.isShowRightBtn = isShowRightBtn;
	}
	public String getBackgroundColor() {
		return backgroundColor;
	}
	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}
	public String getBackGroundImg() {
		return backGroundImg;
	}
	public void setBackGroundImg(String backGroundImg) {
		this.backGroundImg = backGroundImg;
	}
	public String getOther() {
		return other;
	}
	public void setOther(String other) {
		this.other = other;
	}
    
}
