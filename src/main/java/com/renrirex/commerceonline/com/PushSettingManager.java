/*
 * Caches a user's push-notification states and contract-follow data and syncs them with the server
 * through NetEngineAgent. Each outcome is reported to an IViewDataMgr. One shared instance holds
 * what the callbacks store, so the getters return the result of the last completed request, or
 * null before any. customerInfo is assigned only by getCustomerInfo, so the methods that read its
 * user number need that call first. getMessageFollow also writes the fetched states into local
 * flags through setPushState.
 */
package com.renrirex.commerceonline.com;

import android.content.Context;

import com.renrirex.commerceonline.customerInfo.dataMgr.CustomerProgramaDataMgr;
import com.renrirex.commerceonline.customerInfo.entity.CustomerInfo;
import com.renrirex.commerceonline.webview.ContractAttention;
import com.renrirex.commerceonline.xtsz.activity.SysSetTimeSet_Processing;

import java.util.List;

/**
 * 推送设置与合同关注数据管理器
 * 
 */
public class PushSettingManager {
	private Context context;
	public static final String OPEN = "1";
	public static final String CLOSE = "0";
	private List<ContractAttention> caList;
	private CustomerInfo customerInfo;
	
	private List<PushStateInfo> pushStateInfos;


	/**
	 * Starts as an empty ContractAttention, so getContractAttention is non-null before any fetch.
	 */
	private ContractAttention ca = new ContractAttention();
	

	public static PushSettingManager self;

	/**
	 * The context argument is ignored here; getInstance assigns the field afterwards, on every
	 * call.
	 */
	private PushSettingManager(Context context) {
		
	}

	/** 单例构造 */
	public static PushSettingManager getInstance(Context context) {
		if (self == null) {
			self = new PushSettingManager(context);
		}
		self.context = context;
		return self;
	}
	
	//获取推送数据
	public List<PushStateInfo> getPushStateInfos() {
		return pushStateInfos;
	}
	
	//获取合同关注数据
	public List<ContractAttention> getContractAttentionList() {
		return caList;
	}
	
	/**
	 * 设置合同关注数据
	 */
	public void setContractAttention(ContractAttention ca) {
		this.ca = ca;
	}

	//获取合同关注
	public ContractAttention getContractAttention() {
		return ca;
	}
	

	/**
	 * 客户信息对象
	 * @return
	 */
	public CustomerInfo getCustomerInfo() {
		//客户信息
		customerInfo = CustomerProgramaDataMgr.getInstance(context).getCustomerInfo();
		return customerInfo;
	}

	
	//清空列表数据
	public void clearData(){
		// Empties the cached lists in place, so a list a caller got earlier from a getter is
		// emptied too. A null list stays null.
		if(pushStateInfos != null)
			pushStateInfos.clear();
		if(caList != null)
			caList.clear();
	}
	
	//设置业务审批推送信息
	public void setBusinessPushState(String status,final boolean isShowToast,final IViewDataMgr ivdm) {
		// Sends funCode "1" with the given status. On failure onDataFail is called whether
		// isShowToast is true or false.
		NetEngineAgent.getInstance().setMessageFollow(Utils.getUserId(context), "1", "业务审批 ", status, new NetCallBack() {
			
			@Override
			public void onSucess(Object o) {
				if(ivdm != null){
					ivdm.onDataOK();
				}
			}
			
			@Override
			public void onFail(AppErr err) {
				if(ivdm != null){
					if(isShowToast){
						ivdm.onDataFail();
					}else{
						ivdm.onDataFail();
					}
				}
			}
		});
	}
	
	//设置客户日结推送状态
	public void setKHRJPushState(final IViewDataMgr ivdm) {
		// Sends the cached customerInfo as it stands. setKCBHPushState makes the same call, but on
		// failure it calls ivdm without a null check, so a null ivdm works there only on success.
		NetEngineAgent.getInstance().setMoneyInventoryFollow(Utils.getUserId(context), customerInfo, new NetCallBack() {
			
			@Override
			public void onSucess(Object o) {
				if(ivdm != null){
					ivdm.onDataOK();
				}
			}
			
			@Override
			public void onFail(AppErr err) {
				if(ivdm != null){
					ivdm.onFail(err);
				}
			}
		});
	}
	
	//设置库存变化推送状态
	public void setKCBHPushState(final IViewDataMgr ivdm) {
		NetEngineAgent.getInstance().setMoneyInventoryFollow(Utils.getUserId(context), customerInfo, new NetCallBack() {
			
			@Override
			public void onSucess(Object o) {
				if(ivdm != null){
					ivdm.onDataOK();
				}
			}
			
			@Override
			public void onFail(AppErr err) {
				ivdm.onFail(err);
			}
		});
	}
	
	
	//获取客户日结和库存变化推送状态
	public void getMoneyInventoryFollow(final IViewDataMgr ivdm) {
		NetEngineAgent.getInstance().getMoneyInventoryFollow(Utils.getUserId(context), customerInfo.getUserNum(), new NetCallBack() {
			
			@Override
			public void onSucess(Object o) {
				// A null result leaves customerInfo's flags as they are and still reports success.
				if(o == null){
					ivdm.onDataOK();
					
					return;
				}
				
				// A non-null result must be a List whose first element is a CustomerInfo. Each
				// flag becomes "1" only when it is exactly "1" and "0" otherwise, so "2" or null
				// become "0".
				CustomerInfo c = (CustomerInfo)((List<?>) o).get(0);
				String mc = c.getMoneyChangesFollowStatus();
				if ("1".equals(mc)) {
					customerInfo.setMoneyChangesFollowStatus("1");
				} else {
					customerInfo.setMoneyChangesFollowStatus("0");
				}
				String ic = c.getInventoryChangesFollowStatus();
				if ("1".equals(ic)) {
					customerInfo.setInventoryChangesFollowStatus("1");
				} else {
					customerInfo.setInventoryChangesFollowStatus("0");
				}
				ivdm.onDataOK();
			}
			
			@Override
			public void onFail(AppErr err) {
				ivdm.onFail(err);
			}
		});
	}
	
	//获取推送状态
	public void getMessageFollow(final IViewDataMgr ivdm) {
		NetEngineAgent.getInstance().getMessageFollow(Utils.getUserId(context), new NetCallBack() {
			
			@Override
			public void onSucess(Object o) {
				// Caches the list and copies it into the local push flags before the view is told.
				pushStateInfos = (List<PushStateInfo>) o;
				
				//设置状态，更新本地缓存
				setPushState();
				
				if(ivdm != null)
					ivdm.onDataOK();
			}
			
			@Override
			public void onFail(AppErr err) {
				// A failure notifies the view twice: first onDataFail, then onFail with the error.
				ivdm.onDataFail();
				ivdm.onFail(err);
			}
		});
	}
	
	
	/**
	 * 通过功能点获取功能类
	 * @param funCode
	 * @param list
	 * @return
	 */
	public PushStateInfo getMessageFollowByFunCode(String funCode, List<PushStateInfo> list){
		// Linear search that returns the first entry with a matching funCode, or null. funCode and
		// list must be non-null.
		PushStateInfo p = null;
		for (int i = 0; i < list.size(); i++) {
			if(funCode.equals(list.get(i).getFunCode())){
				p = list.get(i);
				break;
			}
		}
		return p;
	}
	
	//设置本地推送声音状态
	public void setPushState(){
		// Maps funCode "1", "4" and "5" to the ywsp, khrj and kcbh flags; other codes are ignored.
		// Status "0" turns a flag off and any other status turns it on; for example, funCode "5"
		// with status "1" enables kcbh. Entries with these codes need a non-null status.
		if(pushStateInfos == null || pushStateInfos.size() == 0)
			return;
		int size = pushStateInfos.size();
		for (int i = 0 ; i< size ; i++) {
			PushStateInfo p = pushStateInfos.get(i);
			if("1".equals(p.getFunCode())){//业务审批
				if(p.getStatus().equals("0")){//关闭
					SysSetTimeSet_Processing.save_ywsp_push_Flg(context, false);
				}else{//打开
					SysSetTimeSet_Processing.save_ywsp_push_Flg(context, true);
				}
			}else if("4".equals(p.getFunCode())){//日结
				if(p.getStatus().equals("0")){//关闭
					
					SysSetTimeSet_Processing.save_khrj_push_Flg(context, false);
				}else{//打开
					
					SysSetTimeSet_Processing.save_khrj_push_Flg(context, true);
				}
			}else if("5".equals(p.getFunCode())){//库存
				if(p.getStatus().equals("0")){//关闭
					
					SysSetTimeSet_Processing.save_kcbh_push_Flg(context, false);
				}else{//打开
					
					SysSetTimeSet_Processing.save_kcbh_push_Flg(context, true);
				}
			}
		}
	}
	
	
	//获取合同关注信息
	public void getContractFollow(String contractId, String contractFlag, final IViewDataMgr iViewDataMgr) {
		// Reads the user number from customerInfo, so getCustomerInfo must have run first.
		String userNum = customerInfo.getUserNum();
		
		NetEngineAgent.getInstance().getContractFollow(Utils.getUserId(context), userNum, contractFlag, new NetCallBack() {
			
			@Override
			public void onSucess(Object o) {
				caList = (List<ContractAttention>) o;
				// The first entry becomes the current ca. An empty list resets ca to a new empty
				// ContractAttention instead of keeping the old one.
				if (caList.size() != 0) {
					ca = caList.get(0);
				} else {
					ca  = new ContractAttention();
				}
				
				
				iViewDataMgr.onDataOK();
			}
			
			@Override
			public void onFail(AppErr err) {
				iViewDataMgr.onDataFail();
			}
		});
	}
	
	//获取合同关注信息
	public void getContractFollow(final IViewDataMgr iViewDataMgr) {
		// Unlike the four-argument overload, this stores only the list and leaves ca unchanged.
		NetEngineAgent.getInstance().getContractFollow(Utils.getUserId(context), customerInfo.getUserNum(), new NetCallBack() {
			
			@Override
			public void onSucess(Object o) {
				caList = (List<ContractAttention>) o;
				iViewDataMgr.onDataOK();
			}
			
			@Override
			public void onFail(AppErr err) {
				iViewDataMgr.onDataFail();
			}
		});
	}
	
	
	
	//设置合同关注信息
	public void setContractFollow(ContractAttention ca, final IViewDataMgr ivdm) {
		// Sends the ca argument, which shadows the cached field; the cached ca is not updated.
		NetEngineAgent.getInstance().setContractFollow(Utils.getUserId(context), ca, new NetCallBack() {
			
			@Override
			public void onSucess(Object o) {
				ivdm.onDataOK();
			}
			@Override
			public void onFail(AppErr err) {
				ivdm.onFail(err);
			}
		});
	}
	
	
}
