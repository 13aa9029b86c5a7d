package com.renrirex.commerceonline.business.update.salerebate.mgr;

import android.content.Context;
import android.os.Handler;

import com.renrirex.commerceonline.business.dataMgr.BaseApprovalDataMgr;
import com.renrirex.commerceonline.business.update.salerebate.bean.SaleRebateBean;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.core.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 *  销售提成数据管理类<br>
 *    主要负责根据用户id查询所有待审批的业务<br>
 *    执行单笔业务审批处理
 */
public class SaleRebateDataMgr extends BaseApprovalDataMgr<SaleRebateBean> {
    /**
     * Private so that instances come only from initDataMgr, which keeps a single shared instance
     * in self.
     */
    private SaleRebateDataMgr(Context paramContext) {
        context = paramContext.getApplicationContext();
    }

    /**
     * 获取当前类的实例对象<br>
     *    未初始化时返回null
     * @return SaleRebateDataMgr 当前类
     */
    private static SaleRebateDataMgr getInstance(){
        // Returns null until one of the initDataMgr overloads has run.
        if(!(self instanceof SaleRebateDataMgr))
            return null;
        return (SaleRebateDataMgr)self;
    }

    /**
     * 销售提成数据管理类初始化接口
     * @param parentAct 父活动
     * @param paramHandler 异步消息回调处理
     * @return 销售提成数据管理类实例对象
     */
    static public BaseApprovalDataMgr initDataMgr(BaseActivity parentAct, Handler paramHandler){

        // userid and handler are static and are overwritten on every call, so callbacks go to the
        // latest caller's handler even when the instance is reused.
        userid = Utils.getUserId(parentAct);
        handler = paramHandler;
        if(!(self instanceof SaleRebateDataMgr))
            self = new SaleRebateDataMgr(parentAct);
        // Only this overload refreshes parentAct; the Context overload leaves the previous value
        // in place.
        self.parentAct = parentAct;
        return self;
    }

    /**
     * 销售提成数据管理类初始化接口
     * @param paramContext 主程序上下文对象
     * @param paramHandler 异步消息回调处理
     * @return 销售提成数据管理类实例对象
     */
    static public BaseApprovalDataMgr initDataMgr(Context paramContext,
                                                  Handler paramHandler){

        userid = Utils.getUserId(paramContext);
        handler = paramHandler;

        // An existing instance of this class keeps the context it was first created with.
        if(!(self instanceof SaleRebateDataMgr))
            self = new SaleRebateDataMgr(paramContext);
        return self;
    }

    /**将json字符串信息反序列化为对应的实例对象
     * @param jsonInfo json字符串
     * @return 业务信息对象
     */
    @Override
    protected SaleRebateBean convertToBean(String jsonInfo) {

        // Gson returns null for null input, so callers receive a null bean in that case.
        SaleRebateBean bean = new Gson().fromJson(jsonInfo, new TypeToken<SaleRebateBean>() {}.getType());

        return bean;
    }

    /**获取业务审批列表WebService的方法名
     * @return 业务审批列表WebService的方法名
     */
    @Override
    protected String getQueryListMethodName() {
        return "querySaleRebateApprovalList";
    }

    /**获取业务审批处理方法的名称
     * @return 业务审批处理WebService的方法名
     */
    @Override
    protected String getApprovalMethodName() {
        return "exeSaleRebateApproval";
    }

    /**获取业务审批处理方法的WebService的URL
     * @return 业务审批处理方法的WebService的URL
     */
    @Override
    protected String getGMWebServerUrl() {
        return "http://10.30.96.96:7001/sm/ws/TssFunctionjk";
    }
}
