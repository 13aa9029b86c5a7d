/*
 * Menu screen that asks the server for the menus under a tree node and shows them. onCreate reads
 * treeEname and nodeCname from the intent extras, with empty strings when they are missing, and
 * passes them to getMenuService. That method sets the title, sends method getMenus of service
 * MA0000 for the current user through the bound service's agent, and names getMenus as the
 * callback. No content view is set until that callback runs, puts the reply into the intent extras
 * under "EiInfo" and shows a full-size vertical layout holding an EFMenu.
 */
package com.renrirex.iplat4mandroid.ui.view;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renrirex.iplat4mandroid.core.ei.agent.EiServiceAgent;
import com.renrirex.iplat4mandroid.core.ei.eiinfo.EiInfo;
import com.renrirex.iplat4mandroid.core.ei.service.EiService;
import com.renrirex.iplat4mandroid.core.uitls.EiInfo2XML;
import com.renrirex.iplat4mandroid.login.UserSession;
import com.renrirex.iplat4mandroid.ui.Controls.EFView.EFTreeView.EFMenu;

/**
 * @ClassName: TemplateActivity 
 * @Description: 模板菜单界面
 */
public class TemplateActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String treeEname = "";
		String title = "";
		Bundle bundle = this.getIntent().getExtras();
		if(bundle!=null){
			if(bundle.get("treeEname")!=null){
				treeEname = bundle.get("treeEname").toString();
			}
		
			if(bundle.get("nodeCname")!=null){
				title = bundle.get("nodeCname").toString();
			}
		}
		getMenuService(treeEname,title);

		}

	public void getMenuService(String treeEname,String title) {
		this.setTitle(title);
		EiInfo infoAppMenu = new EiInfo();
		infoAppMenu.set("projectName", "platmbs");
		infoAppMenu.set("serviceName", "MA0000");
		infoAppMenu.set("methodName", "getMenus");
		infoAppMenu.set("parameter_compressdata", "true");
		infoAppMenu.set("parameter_encryptdata", "true");
		infoAppMenu.set("parameter_userid", UserSession.getUserSession().getUserName());
		infoAppMenu.set("parentMenuLabel", treeEname);
		EiService service = EiService.getBoundService();
		EiServiceAgent agent = service.getAgent();
		// The callback name matches the getMenus method below, which takes the reply EiInfo.
		agent.callService(infoAppMenu, this, "getMenus");
	}

	/**
	 * 返回授权的应用列表
	 *
	 * @param info 包括返回信息
	 */
	public void getAuthorizeApps(EiInfo info) {
		Log.i("获取授权应用列表", EiInfo2XML.toXML(info));

	}

	/**
	 * 返回授权菜单
	 *
	 * @param info 包括返回信息
	 */
	public void getMenus(EiInfo info) {
		Bundle data = new Bundle();
		// The reply is stored in this activity's intent extras before the EFMenu is constructed
		// with this activity.
		data.putSerializable("EiInfo", info);
		this.getIntent().putExtras(data);
		EFMenu menu = new EFMenu(this);
		LinearLayout layout= new LinearLayout(this);
		layout.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(menu);
		setContentView(layout);
		Log.i("获取授权菜单", EiInfo2XML.toXML(info));

	}

	/**
	 * 页面权限
	 * @param info
	 */
	public void pageAuth(EiInfo info) {

		// The fetched block is not used; the method only logs the reply as XML and its status
		// code.
		info.getBlock("result");
		Log.i("页面权限", EiInfo2XML.toXML(info));
		Log.i("页面权限 状态码:",info.getStatus()+"");
	}


}
