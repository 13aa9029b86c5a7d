/*
 * Sends publish requests through NetEngineAgent and builds the request text from a
 * PublishSearchBean. getInstance keeps one shared instance and overwrites its Context on each
 * call. publish hands the bean to the network layer and relays success and failure to the caller's
 * callback unchanged. getQueryJson joins three parts: a header with the system type, user id and
 * login token, an attr object, and a nested jsonContent object. Only content, title and remark
 * pass through escapeValue; every other field is inserted as it is.
 */
package com.renrirex.commerceonline.workworld.dataMgr;

import android.app.ProgressDialog;
import android.content.Context;

import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.NetEngineAgent;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.ExitApplication;

public class PublishDataMgr {
	protected static final String TAG = "PublishDataMgr";
	public static PublishDataMgr self;
	
	private Context context;
	/**
	 * This field is package-visible, so other classes in this package can set it.
	 * getPublishReceiveBean returns whatever was last stored, or null until then.
	 */
	PublishReceiveBean publishReceiveBean;
	public ProgressDialog dialog;
	
	public static PublishDataMgr getInstance(Context context) {
		if (self == null) {
			self = new PublishDataMgr();
		}
		self.context = context;
		return self;
	}
	
	public PublishReceiveBean getPublishReceiveBean() {
		return publishReceiveBean;
	}
	/**
	 * 发布受理
	 * @param searchBean
	 * @param callBack
	 */
	public void publish(PublishSearchBean searchBean,final NetCallBack callBack) {
		NetEngineAgent.getInstance().send(searchBean, new NetCallBack() {
			
			// The wrapper adds no handling of its own: the outer callback gets the same result
			// object the network layer delivered.
			@Override
			public void onSucess(Object o) {
				callBack.onSucess(o);
			}
			
			@Override
			public void onFail(AppErr err) {
				callBack.onFail(err);
			}
		});
	}
	/**
	 * 
	 * @param searchBean
	 * @return {"systemType":"","workNumber":"","token":"","attr":{
	 * 'content':'','groupId':'','assign':'','title':'','staffId':''
	 * ,'remark':'','infoType':'','assignName':'','jsonContent':{'informationKind':'','inputPersonName':''
	 * ,'prodCode':'','informationType':'','orderNum':'','ordUserName':'','regionContactPerson':'','ordUserNum':''
	 * ,'storePlace':''
	 * ,'companyCode':'','inputPersonId':''
	 * ,'inputPersonDept':'','rmaRequireAmt':''
	 * ,'regionContactTel':'','informationAbstract':''
	 * ,'contactTlphNum':'','informationDate':'','complainRequireWt':'','contactPerson':''}}}
	 */
	public String getQueryJson(PublishSearchBean searchBean) {
		// The header uses double-quoted keys and values. The attr and jsonContent parts below use
		// single quotes, matching the shape shown in the javadoc.
		String queryString = "{" + "\"systemType\":" + "\""
				+ ConstantData.getSystemType() + "\","
				+ "\"workNumber\":" + "\"" + Utils.getUserId(ExitApplication.context) + "\"," + "\"token\":" 
				+ "\"" + Utils.getLoginToken() + "\",";
		// A null field is concatenated as the text null. The three escaped fields also become
		// null, through String.valueOf. For example, a title It's is written as 'title':'It\'s'.
		String attrString = "\"attr\":{" + "'content':'" + escapeValue(searchBean.getContent()) + "'," + "'groupId':'"
				+ searchBean.getGroupId() + "'," + "'assign':'" + searchBean.getAssign() + "'," + "'title':'" + escapeValue(searchBean.getTitle()) 
				+ "'," + "'staffId':'" + searchBean.getStaffId() + "'," + "'remark':'" + escapeValue(searchBean.getRemark())
				+ "'," + "'infoType':'" + searchBean.getInfoType() + "'," + "'assignName':'" + searchBean.getAssignName() + "'," ;
		// reqFinishTime is never written here, so setting it on the bean does not change the
		// request. The jsonContent keys follow the bean's declaration order.
		String jsonContentString = "'jsonContent':{" + "'informationKind':'" + 
				searchBean.getInformationKind() + "'," + "'inputPersonName':'" + searchBean.getInputPersonName() + "'," + "'prodCode':'" + 
				searchBean.getProdCode() + "'," + "'informationType':'" + searchBean.getInformationType() + "'," + "'orderNum':'" 
				+ searchBean.getOrderNum() + "'," + "'ordUserName':'" + searchBean.getOrdUserName() +  "'," + "'regionContactPerson':'" 
				+ searchBean.getRegionContactPerson() + "'," + "'ordUserNum':'" + searchBean.getOrdUserNum()+  "'," 
				+ "'storePlace':'" + searchBean.getStorePlace() + "'," + "'companyCode':'" + searchBean.getCompanyCode() +  "'," 
				+ "'inputPersonId':'" + searchBean.getInputPersonId() + "'," + "'inputPersonDept':'" + searchBean.getInputPersonDept() +  "'," 
				+ "'rmaRequireAmt':'" + searchBean.getRmaRequireAmt() + "'," + "'regionContactTel':'" + searchBean.getRegionContactTel() +  "'," 
				+ "'informationAbstract':'" + searchBean.getInformationAbstract() + "'," + "'contactTlphNum':'" + searchBean.getContactTlphNum() +  "'," 
				+ "'informationDate':'" + searchBean.getInformationDate() + "'," + "'complainRequireWt':'" + searchBean.getComplainRequireWt() +  "'," 
				+ "'contactPerson':'" + searchBean.getContactPerson() + "'" + "}";
		// The closing brace of jsonContentString ends jsonContent; the appended "}}" then closes
		// attr and the outer object.
		queryString = queryString + attrString + jsonContentString + "}}";
		return queryString;
	}

	/**
	 * Backslashes are doubled first, so the backslashes added in front of quotes are not doubled
	 * again. For example, a'b"c\ becomes a\'b\"c\\. A null value yields the text null.
	 */
	private static String escapeValue(Object value) {
		String s = String.valueOf(value);
		return s.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"");
	}
}
