/*
 * Holds the lists behind the performance views and fetches them over the network. Each fetch
 * method turns a method name and a list of name/value parameter items into a request object
 * through PerformanceSetParamsUtil, then hands it to the NetEngineAgent singleton. On success the
 * callback casts the result to the matching entity list, stores it in a field and then passes it
 * on to the caller's listener. On failure the error goes straight to the listener and no field
 * changes. getCompanyList instead returns one locally built company entry, and getFormatString
 * pads small numbers to two digits for date parameters.
 */
package com.renrirex.commerceonline.performance_staff.dataMgr;

import android.content.ClipData;

import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.core.BaseActivity;
import com.renrirex.commerceonline.core.dataMgr.BaseViewDataMgr;
import com.renrirex.commerceonline.performance_staff.entity.Branch;
import com.renrirex.commerceonline.performance_staff.entity.Company;
import com.renrirex.commerceonline.performance_staff.entity.FinalUser;
import com.renrirex.commerceonline.performance_staff.entity.Staff;
import com.renrirex.commerceonline.performance_staff.entity.Supplier;
import com.renrirex.commerceonline.performance_staff.entity.UserType;
import com.renrirex.commerceonline.performance_staff.entity.Variety;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PerformanceDataMgr extends BaseViewDataMgr {
    /**
     * Each list holds the last successful result of its fetch method and stays null until that
     * fetch succeeds. companyPerforms is the exception: getCompanyList also sets it, without any
     * network call.
     */
    List<Branch> branchPerforms;
    List<Company> companyPerforms;
    List<FinalUser> finalUserPerforms;
    List<Staff> staffPerforms;
    List<Supplier> supplierPerforms;
    List<UserType> userTypePerforms;
    List<Variety> varietyPerforms;
    /**
     * staffs is filled only by getStaffList. staffPerforms is shared by getOrderQualRank and
     * getPerformSupplierBranchSalesman, so whichever of those two succeeds last decides its
     * contents.
     */
    List<Staff> staffs;

    public List<Company> getCompanyList() {
        // Builds a new one-item list on every call and replaces any list a previous
        // getPerformCompany stored. The plan and challenge rates are fixed percentage strings, 79%
        // and 58%.
        companyPerforms = new ArrayList<>();
        Company company = new Company();
        company.setPerformanceName("西部公司");
        company.setPlans_per("79%");
        company.setChallenges_per("58%");
        companyPerforms.add(company);
        return companyPerforms;
    }


    public void getPerformCompany(String methodName, List<ClipData.Item> paramList, final NetCallBack listener) {
        // The request is built before the network call. getPerformanceJSON returns null when a
        // JSONException occurs, so such a failure reaches NetEngineAgent as a null json rather
        // than stopping here.
        final JSONObject json = PerformanceSetParamsUtil.getPerformanceJSON(methodName, paramList);
        // Unlike the other fetch methods, this call passes json before methodName.
        NetEngineAgent.getInstance().getPerformCompany(json, methodName, new NetCallBack() {
            @Override
            public void onSucess(Object o) {
                // The cast is unchecked, so a result of another type only shows up when its
                // elements are read. The field is set before the listener runs, so code in this
                // package sees the new list once the callback fires.
                companyPerforms = (List<Company>) o;
                listener.onSucess(o);
            }

            @Override
            public void onFail(AppErr err) {
                listener.onFail(err);
            }
        });
    }

    /**
     * 日期格式化，不大于9时前面补0
     */
    public String getFormatString(int dateInt) {
        String dateStr;
        // The only test is dateInt <= 9: 7 gives "07" and 12 gives "12". Zero and negative values
        // also get the prefix, so 0 gives "00".
        if (dateInt <= 9) {
            dateStr = "0" + dateInt;
        } else {
            dateStr = String.valueOf(dateInt);
        }
        return dateStr;
    }

    /**
     * 人员列表查询
     */
    public void getStaffList(String methodName, List<ClipData.Item> paramList, final NetCallBack listener) {
        JSONObject json = PerformanceSetParamsUtil.getPerformanceJSON(methodName, paramList);
        NetEngineAgent.getInstance().getStaffList(methodName, json, new NetCallBack() {
            @Override
            public void onSucess(Object o) {
                // Forwards the stored list instead of the raw object; both are the same reference,
                // only cast to List<Staff>.
                staffs = (List<Staff>) o;
                listener.onSucess(staffs);
            }

            @Override
            public void onFail(AppErr err) {
                listener.onFail(err);
            }
        });

    }

    /**
     * 供应商考核列表
     */
    public void getPerformSupplier(String methodName, List<ClipData.Item> paramList, final NetCallBack listener) {
        JSONObject json = PerformanceSetParamsUtil.getPerformanceJSON(methodName, paramList);
        NetEngineAgent.getInstance().getPerformSupplier(methodName, json, new NetCallBack() {
            @Override
            public void onSucess(Object o) {
                // Same store-then-forward order as the other fetches; this list backs the supplier
                // view.
                supplierPerforms = (List<Supplier>) o;
                listener.onSucess(o);
            }

            @Override
            public void onFail(AppErr err) {
                listener.onFail(err);
            }
        });
    }

    /**
     * 子公司Branch
     */
    public void getPerformBranch(String methodName, List<ClipData.Item> paramList, final NetCallBack listener) {
        JSONObject json = PerformanceSetParamsUtil.getPerformanceJSON(methodName, paramList);
        NetEngineAgent.getInstance().getPerformBranch(methodName, json, new NetCallBack() {
            @Override
            public void onSucess(Object o) {
                // Stores the branch list before the listener is told, so both see the same data.
                branchPerforms = (List<Branch>) o;
                listener.onSucess(o);
            }

            @Override
            public void onFail(AppErr err) {
                listener.onFail(err);
            }
        });
    }

    /**
     * 品种Variety
     */
    public void getPerformVariety(String methodName, List<ClipData.Item> paramList, final NetCallBack listener) {
        JSONObject json = PerformanceSetParamsUtil.getPerformanceJSON(methodName, paramList);
        NetEngineAgent.getInstance().getPerformVariety(methodName, json, new NetCallBack() {
            @Override
            public void onSucess(Object o) {
                // Stores the variety list before forwarding; a failure leaves the previous list in
                // place.
                varietyPerforms = (List<Variety>) o;
                listener.onSucess(o);
            }

            @Override
            public void onFail(AppErr err) {
                listener.onFail(err);
            }
        });
    }

    public void getPerformUserType(String methodName, List<ClipData.Item> paramList, final NetCallBack listener) {
        JSONObject json = PerformanceSetParamsUtil.getPerformanceJSON(methodName, paramList);
        NetEngineAgent.getInstance().getPerformUserType(methodName, json, new NetCallBack() {
            @Override
            public void onSucess(Object o) {
                // Stores the user-type list before forwarding the raw result object.
                userTypePerforms = (List<UserType>) o;
                listener.onSucess(o);
            }

            @Override
            public void onFail(AppErr err) {
                listener.onFail(err);
            }
        });
    }

    public void getPerformUser(String methodName, List<ClipData.Item> paramList, final NetCallBack listener) {
        JSONObject json = PerformanceSetParamsUtil.getPerformanceJSON(methodName, paramList);
        NetEngineAgent.getInstance().getPerformUser(methodName, json, new NetCallBack() {
            @Override
            public void onSucess(Object o) {
                // Stores the final-user list before forwarding the raw result object.
                finalUserPerforms = (List<FinalUser>) o;
                listener.onSucess(o);
            }

            @Override
            public void onFail(AppErr err) {
                listener.onFail(err);
            }
        });
    }

    //  人员绩效考核列表
    public void getOrderQualRank(String methodName, List<ClipData.Item> paramList, final NetCallBack listener) {
        JSONObject json = PerformanceSetParamsUtil.getPerformanceJSON(methodName, paramList);
        // Follows the same flow as the other fetches, but through the getOrderQualRank endpoint;
        // the parsed list lands in staffPerforms.
        NetEngineAgent.getInstance().getOrderQualRank(methodName, json, new NetCallBack() {
            @Override
            public void onSucess(Object o) {
                staffPerforms = (List<Staff>) o;
                listener.onSucess(staffPerforms);
            }

            @Override
            public void onFail(AppErr err) {
                listener.onFail(err);
            }
        });
    }

    // 人员绩效考核列表
    public void getPerformSupplierBranchSalesman(String methodName, List<ClipData.Item> paramList, final NetCallBack listener) {
        JSONObject json = PerformanceSetParamsUtil.getPerformanceJSON(methodName, paramList);
        NetEngineAgent.getInstance().getPerformSupplierBranchSalesman(methodName, json, new NetCallBack() {
            @Override
            public void onSucess(Object o) {
                // Overwrites any list getOrderQualRank stored in staffPerforms.
                staffPerforms = (List<Staff>) o;
                listener.onSucess(o);
            }

            @Override
            public void onFail(AppErr err) {
                listener.onFail(err);
            }
        });
    }


    @Override
    public void reSetParentAct(BaseActivity parentAct) {

    }
}
