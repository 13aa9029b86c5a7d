/*
 * Loads a list of visit plans from a web service on a background thread and shows them in a
 * ListView. The filter values passed to newInstance are stored as fragment arguments, read back in
 * onCreate, and sent as request parameters. onActivityCreated attaches an empty adapter and starts
 * the first load, and refreshData repeats the same request. getPlanData builds the parameter
 * object, wraps it with paramsPack and parses the reply. onSuccess and onFail then switch to the
 * UI thread to dismiss the loading dialog and either replace the adapter's rows or show a toast.
 * When flag is "1", tapping a row opens that plan's business negotiation details.
 */
package com.renrirex.commerceonline.visit.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.utils.JsonUtils;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.act.DetailsActivity;
import com.renrirex.commerceonline.visit.adapter.VisitPlanGMAdapter;
import com.renrirex.commerceonline.visit.entity.VisitPlanGMBean;
import com.renrirex.commerceonline.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <b>类描述：</b><br>
 * <p>
 * 客户拜访计划列表
 * </p>
 */
public class PlanListFragment extends Fragment {

    /**
     * Stays "0" when no arguments are set; it is sent to the server, handed to the adapter, and
     * only the value "1" makes rows clickable.
     */
    private String flag = "0";//标签值
    private String dept_no;//用户所属机构
    private String pers_level;//权限
    private String year_month;//月计划筛选月份
    private String year;//筛选年份

    private ListView plan_lv;

    private VisitPlanGMAdapter adapter;

    /**
     * Obtained anew by each getPlanData call on the calling thread and dismissed on the UI thread
     * by onSuccess or onFail.
     */
    private LoadingDialog proDialog;

    public PlanListFragment() {
    }

    /**
     * Each value is stored under the same key onCreate reads, so the filters come back when the
     * framework recreates the fragment from its arguments.
     */
    public static PlanListFragment newInstance(String flag, String dept_no, String pers_level, String year_month, String year) {
        PlanListFragment fragment = new PlanListFragment();
        Bundle args = new Bundle();
        args.putString("flag", flag);
        args.putString("dept_no", dept_no);
        args.putString("pers_level", pers_level);
        args.putString("year_month", year_month);
        args.putString("year", year);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments flag keeps "0" and the other filters stay null.
        if (getArguments() != null) {
            flag = getArguments().getString("flag");
            dept_no = getArguments().getString("dept_no");
            pers_level = getArguments().getString("pers_level");
            year_month = getArguments().getString("year_month");
            year = getArguments().getString("year");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plan_list, container, false);
        // Must be set here, because onActivityCreated attaches the adapter to it.
        plan_lv = (ListView) view.findViewById(R.id.bldz_sticky_list);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list starts empty so it can be attached before the reply arrives; onSuccess later
        // swaps the rows in place.
        adapter = new VisitPlanGMAdapter(new ArrayList<VisitPlanGMBean>(), flag);
        plan_lv.setAdapter(adapter);
        plan_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Taken from the adapter by position, so it matches the rows from the latest
                // replaceDataList.
                VisitPlanGMBean visitPlanGMBean = (VisitPlanGMBean) adapter.getItem(position);
                // Any other flag value makes a tap do nothing.
                if (flag.equals("1")) {//点击查看业务洽谈明细
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), DetailsActivity.class);
                    intent.putExtra("to_details", "business");
                    intent.putExtra("visit_code_ex", visitPlanGMBean.getVisit_code_ex());
                    // Both extras are sent as empty strings from this list.
                    intent.putExtra("yd_status", "");//业代
                    intent.putExtra("actuser_sys_id", "");
                    startActivity(intent);
                }
            }
        });
        // Runs after the adapter exists, since onSuccess writes into it.
        getPlanData();
    }

    /**
     * 外部刷新数据
     */
    public void refreshData() {
        // Reuses the filters read in onCreate; they are not changed anywhere else in this class.
        getPlanData();
    }

    private void getPlanData() {
        proDialog = LoadingDialog.getInstance(getActivity(), getResources().getString(com.renrirex.commerceonline.R.string.data_obtain), false);
        // The web service call runs off the main thread, because Android does not allow network
        // access there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<VisitPlanGMBean> dataList = new ArrayList<>();
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(getActivity()));
                    json.put("user_id", Utils.getUserId(getActivity()));
                    json.put("year", PlanListFragment.this.year);
                    json.put("pers_level", pers_level);
                    // These filters are always sent blank from this screen.
                    json.put("begin_month", "");
                    json.put("customer_id", "");
                    json.put("dept_user", "");
                    json.put("end_month", "");
                    json.put("visit_plan", "");
                    json.put("year_month", year_month);
                    json.put("dept_no", dept_no);
                    json.put("flag", flag);
                    // The parameters are wrapped for the server method findVisitPlanGM.
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, CustomerVisitActivity.namespace, paramsPack(json, "findVisitPlanGM"), CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    // Example: status "1" with message "1" fills the list from "zhuxiang", message
                    // "0" means no rows, any other message shows message_desc, and a status other
                    // than "1" shows msg.
                    if ("1".equals(status)) {
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("message");
                        if ("1".equals(mes)) {
                            JSONArray jsonArr = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject itemObject = jsonArr.getJSONObject(i);
                                VisitPlanGMBean visitPlanGMBean = convert2VisitPlanGMBean(itemObject);
                                dataList.add(visitPlanGMBean);
                            }
                            onSuccess(dataList);
                        } else if ("0".equals(mes)) {
                            // An empty list still goes through onSuccess, so rows from an earlier
                            // load are cleared.
                            onSuccess(dataList);
                        } else {
                            onFail(data.getString("message_desc"));
                        }
                    } else {
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("服务器异常");
                }
            }
        }).start();
    }

    /**
     * @param object 包装VisitPlanGMBean
     * @return VisitPlanGMBean
     */
    private VisitPlanGMBean convert2VisitPlanGMBean(JSONObject object) {
        // Each array element is turned back into text and mapped to the bean by JsonUtils.
        return JsonUtils.String2Object(object.toString(), VisitPlanGMBean.class);
    }


    /**
     * @param jsonParams 调用方法传递参数
     * @return 包装结果
     * @throws JSONException
     */
    public List<String[]> paramsPack(JSONObject jsonParams, String methodName) throws JSONException {
        // Nests jsonParams under "strJson" as the "data" of a fixed envelope string that also
        // names the service and the method. It returns a single pair whose name is "data" and
        // whose value is that string.
        JSONObject packParams = new JSONObject();
        packParams.put("strJson", jsonParams);
        String jsonString = "{\"msgKey\":\"\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":\"com.baosteel.androidcommerceonline\",\"projectName\":\"spesmobile\",\"datatype\":\"json/xml\",\"serviceName\":\"" + Utils.getServiceName() + "\",\"methodName\":\"" + methodName + "\",\"parameter_encryptdata\":\"false\"},\"data\":" + packParams.toString() + ",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";
        List<String[]> list = new ArrayList<>();
        list.add(new String[]{"data", jsonString});
        return list;
    }

    /**
     * Returns quietly when the fragment is no longer attached, so a reply that arrives after
     * leaving the screen is dropped. Otherwise the adapter is updated on the UI thread, as the
     * ListView requires.
     */
    private void onSuccess(final List<VisitPlanGMBean> dataList) {
        Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                if (dataList.size() >= 0) {
                    adapter.replaceDataList(dataList);
                }
            }
        });
    }

    /**
     * Uses the same detach guard as onSuccess; the toast uses the activity captured here.
     */
    private void onFail(final String message) {
        final Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
