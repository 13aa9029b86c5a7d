/*
 * Shows the review opinions and the reviewer list for one visit record, and lets the user post an
 * opinion and pick extra reviewers. When the activity is created, getTasterList fetches reviewers
 * on a background executor. Its onSuccess draws them as chips on the UI thread and then calls
 * callService, whose worker thread parses opinion rows and posts them to handler2 for the adapter.
 * Submitting sends insertAdviceBF, plus exeRecordApproveBF when reviewers were picked; a what=2
 * reply clears the input and reruns the reviewer-then-opinion chain. Every request body is wrapped
 * by paramsPack into a single "data" parameter, and the fields taster and can carry the picked
 * reviewers between the picker result, the tag view and the submit.
 */
package com.renrirex.commerceonline.visit.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.QualityObjection.MaxListView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.SelectCompany.CompanyAndDeptActivity;
import com.renrirex.commerceonline.com.AppErr;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.IViewDataMgr;
import com.renrirex.commerceonline.com.NetCallBack;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.visit.adapter.OpinionAdapter;
import com.renrirex.commerceonline.visit.entity.OpinionsInfo;
import com.renrirex.commerceonline.visit.view.WrapLayout;
import com.renrirex.commerceonline.visit.view.WrapViewLayout;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.renrirex.commerceonline.yhyb.entity.ReviewUserInfo;
import com.velnevik.renlemex.utils.DisplayUtil;
import com.velnevik.renlemex.utils.SoftInputUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment's methods read and write its fields from both the main thread and worker threads,
 * and UI changes are routed back through handler2 or runOnUiThread.
 */
public class OpinionFragment extends Fragment {
    private List<OpinionsInfo> dataList;
    private MaxListView opinionListview;
    private OpinionAdapter adapter;
    private Button btn;
    private EditText et_opinion;
    private RelativeLayout relativeLayout;
    private String customerToDetail;
    private ImageView addMore;
    private String visit_code_ex;
    private WrapLayout wrapLayout;
    private WrapViewLayout wrapLayout_visit_user;
    private ScrollView scrollView;
        /**
         * Raw reviewer selection read back from the picker: entries split by ';', each with
         * comma-separated fields. It is also sent to the picker as the preselection, and cleared
         * after a successful submit.
         */
        private String taster="";
    /**
     * Matched in onActivityResult to recognise the reviewer picker's result.
     */
    private static final int PARTICIPANT_REQUESTCODE = 103;
    private static String namespace = "http://bo.ws.jk.steeltrade.renrirex.com";
    private static String method = "findReviewRecord";
    /**
     * URL and NAMESPACE are used by every web service call in this fragment.
     */
    private static String URL = ConstantData.YWSP_URL;
    private static String NAMESPACE = ConstantData.YWSP_NAMESPACE;
    private static String method_opinion = "exeRecordApprove";//评论的接口
    private String opinion;//评论内容
    private LoadingDialog proDialog;
    private boolean isShowSoftInput = true;//默认显示软件键盘
    private String mess_write;
    /**
     * Picked reviewers as "field0,field1" pairs joined by ';', sent as "taster" in
     * callOpinionService. An empty value means only the advice insert runs on submit.
     */
    String can ="";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.opinion_fragment, null);
        // The arguments bundle must be set. customerToDetail must also be non-null, since setView
        // calls equals on it.
        Bundle bundle=getArguments();
        visit_code_ex=bundle.getString("visit_code_ex");
        customerToDetail=bundle.getString("customerToDetail");
        mess_write=bundle.getString("mess_write");
        opinionListview = (MaxListView) view.findViewById(R.id.opinion_lv);
        btn = (Button) view.findViewById(R.id.commit_btn);
        et_opinion = (EditText) view.findViewById(R.id.comment_et);
        addMore = (ImageView) view.findViewById(R.id.add_more);
        relativeLayout=(RelativeLayout)view.findViewById(R.id.relativeLayout_opinion);
        wrapLayout = (WrapLayout) view.findViewById(R.id.tag_layout);
        wrapLayout_visit_user=(WrapViewLayout)view.findViewById(R.id.wrapLayout_visit_user);
        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        // When the no-argument segment lookup returns this fixed code, the whole bottom input area
        // is hidden.
        if(Utils.getSeg_no().equals("00106")){
            view.findViewById(R.id.bottom_layout).setVisibility(View.GONE);
        }
        // setView must run before initListener and before any load, because it creates the adapter
        // and dataList that handler2 later fills.
        setView();
        initListener();
        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The dialog created here is the one the request callbacks dismiss. getTasterList then
        // starts the reviewer load, which in turn triggers the opinion load.
        this.proDialog = LoadingDialog.getInstance(getActivity(),
                getResources().getString(R.string.data_obtain), false);
        getTasterList();
    }
    private void initListener() {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no picked reviewers only the advice is inserted. Otherwise both requests
                // start, each on its own thread, with no order between them.
                if(can.equals("")){
                    callinsertAdvice();
                }
                else {
                    callinsertAdvice();
                    callOpinionService();
                }

            }
        });
        addMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current taster string goes to the picker so it can show the existing
                // selection.
                Intent intent= new Intent(getContext(), CompanyAndDeptActivity.class);
                intent.putExtra("request_param_select_pers",taster);
                startActivityForResult(intent, PARTICIPANT_REQUESTCODE);
                }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            //与会人
            case PARTICIPANT_REQUESTCODE:
                // The picked reviewers do not come in the result Intent; they are read from the
                // application object and reset there afterwards so a later result does not reuse
                // them.
                if (resultCode == Activity.RESULT_OK) {
                    taster = ((ExitApplication) getActivity().getApplication()).getName();
                    if(!"".equals(taster)){
                        // Each entry needs at least two comma fields, or split(",")[1] throws. For
                        // example, with can empty, "id1,nameA,x;id2,nameB,y" gives can =
                        // "id1,nameA;id2,nameB".
                        String[] str=taster.split(";");
                        for (String s:str) {
                            if("".equals(can)){
                                can=s.split(",")[0]+","+s.split(",")[1];
                            }else {
                                // can is not reset here, so pairs from an earlier pick stay and
                                // the new ones are appended after a ';'.
                                can=can+";"+s.split(",")[0]+","+s.split(",")[1];
                            }
                        }
                    }
                    ((ExitApplication) getActivity().getApplication()).setName("");
                    // Redraws the tag row from the updated taster string.
                    initHotTopicLayout();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Draws one tag per taster entry, using the entry's first comma field. For
     * "id1,nameA;id2,nameB" the tags are {"id1","id2"}. An empty taster just clears the tags and
     * leaves the visibility unchanged.
     */
    private void initHotTopicLayout() {
        wrapLayout.removeAllViews();
        if(!"".equals(taster)){
            String[] topics;
            // The single-entry branch gives the same result the loop would give for one element.
            if(taster.contains(";")){
                String[] tasters = taster.split(";");
                topics = new String[tasters.length];
                int index =0;
                for (String s : tasters) {
                    topics[index] = s.split(",")[0];
                    index++;
                }
            }else{
                topics = new String[1];
                topics[0] = taster.split(",")[0];
            }
            int text = 13;
            // The spacing values are converted from dp to pixels for this device before being
            // passed to setData. The text size stays a plain 13.
            int pad = DisplayUtil.dip2px(getActivity(), 8);
            int dipmt = DisplayUtil.dip2px(getActivity(), 12);
            int dipml = DisplayUtil.dip2px(getActivity(), 12);
            wrapLayout.setData(topics, text, pad, 0,pad, 0,dipml,dipmt,0, 0);
            wrapLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * The value of customerToDetail decides whether the comment area is shown, and "CCC" also
     * hides the add-reviewer button. For any other value the layout's own visibility is kept.
     */
    private void setView() {
        if(customerToDetail.equals("BBB")){
            relativeLayout.setVisibility(View.VISIBLE);
        }else if(customerToDetail.equals("CCC")){
            relativeLayout.setVisibility(View.VISIBLE);
            addMore.setVisibility(View.GONE);
        }else if(customerToDetail.equals("business")){
            relativeLayout.setVisibility(View.VISIBLE);
        }
        // The adapter keeps this same list instance, which handler2 clears and refills in place.
        dataList = new ArrayList<OpinionsInfo>();
        adapter = new OpinionAdapter(getActivity(), dataList);
        opinionListview.setAdapter(adapter);
        wrapLayout.setStyle(WrapLayout.BUTTON_STYLE);
        hideSoftInput();
    }
    /**
     * Builds one reviewer chip: centred 14sp text with 20dp horizontal and 5dp vertical padding.
     * onSuccess sets the colours.
     */
    private TextView createTextView() {
        TextView tv = new TextView(getActivity());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        tv.setGravity(Gravity.CENTER);
        int vPadding = DisplayUtil.dip2px(getActivity(), 5);
        int hPadding = DisplayUtil.dip2px(getActivity(), 20);
        tv.setPadding(hPadding, vPadding, hPadding, vPadding);
        return tv;
    }
    private void hideSoftInput() {
        isShowSoftInput = false;
        SoftInputUtil.hideSoftInputMode(getContext(), et_opinion);
    }

    public void startLoadData() {
        Thread GetData = new Thread(new OpinionFragment.Getdata());
        GetData.start();
    }

    public class Getdata implements Runnable {
        @Override
        public void run() {

        }

        ;

    }
    /**
     * Asks for the opinion rows of this visit. The callbacks run on findPersList's worker thread,
     * so the result goes to the UI through handler2: what=1 carries the List<OpinionsInfo>, and
     * what=0 carries the error text.
     */
    public void callService(){
        startLoadData();
        JSONObject json2 = new JSONObject();
        try {
            json2.put("seg_no", Utils.getSeg_no(getContext()));
            json2.put("visit_code_ex", visit_code_ex);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        findPersList(json2, new IViewDataMgr() {
            @Override
            public void onSucess(Object obj) {
                super.onSucess(obj);
                Message msg = handler2.obtainMessage();
                msg.what = 1;
                msg.obj = obj;
                handler2.sendMessage(msg);
                proDialog.dismiss();
            }

            @Override
            public void onFail(AppErr appErr) {
                super.onFail(appErr);
                Message msg = handler2.obtainMessage();
                msg.what = 0;
                msg.obj = appErr.getErrMsg();
                handler2.sendMessage(msg);
                proDialog.dismiss();
            }
        });
    }

    /**
     * Posts the trimmed text of the comment field as review_advice. proDialog is replaced with a
     * dialog from LoadingDialog.getInstance first, so the callbacks dismiss that one. A success
     * posts what=2.
     */
    public void callinsertAdvice(){
        proDialog = LoadingDialog.getInstance(getContext(),
                getResources().getString(R.string.data_obtain), false);
        startLoadData();
        JSONObject json = new JSONObject();
        try {
            json.put("seg_no", Utils.getSeg_no(getContext()));
            json.put("user_id", Utils.getUserId(getContext()));
            json.put("visit_code_ex", visit_code_ex);
            json.put("review_advice",et_opinion.getText().toString().trim());
            json.put("entry_flag","1.1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        finInsertAdvice(json, new IViewDataMgr(){
            @Override
            public void onSucess(Object obj) {
                super.onSucess(obj);
                Message msg = handler2.obtainMessage();
                msg.what =2;
                msg.obj = obj;
                handler2.sendMessage(msg);
                proDialog.dismiss();
            }

            @Override
            public void onFail(AppErr appErr) {
                super.onFail(appErr);
                Message msg = handler2.obtainMessage();
                msg.what = 0;
                msg.obj = appErr.getErrMsg();
                handler2.sendMessage(msg);
                proDialog.dismiss();
            }
        });
    }
    /**
     * Sends the same comment text in the approve-record format, with key names that differ from
     * the insert call and with can as "taster". A success posts what=3 and a failure posts what=0.
     */
    public void callOpinionService(){
        JSONObject json = new JSONObject();
        try {
            json.put("setNo", Utils.getSeg_no(getContext()));
            json.put("userId", Utils.getUserId(getContext()));//申请人
            json.put("applyId",visit_code_ex);
            json.put("shzt",  "20");//评论时shzt 是20
            json.put("shyj",et_opinion.getText().toString().trim());//评论内容
            json.put("taster", can);
            json.put("entry_flag","1.1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        finOpinionList(json, new IViewDataMgr(){
            @Override
            public void onSucess(Object obj) {
                super.onSucess(obj);
                Message msg = handler2.obtainMessage();
                msg.what =3;
                msg.obj = obj;
                handler2.sendMessage(msg);
                proDialog.dismiss();
            }

            @Override
            public void onFail(AppErr appErr) {
                super.onFail(appErr);
                Message msg = handler2.obtainMessage();
                msg.what = 0;
                msg.obj = appErr.getErrMsg();
                handler2.sendMessage(msg);
                proDialog.dismiss();
            }
        });
    }

    /**
     * Created during field initialisation, so it is bound to the looper of the thread that
     * constructs the fragment. All the worker-thread callbacks hand their results to this handler.
     */
    Handler handler2 = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // A failure only closes the dialog; the message in msg.obj is not shown here.
                case 0:
                    if (proDialog != null && proDialog.isShowing()) {
                        proDialog.dismiss();
                    }
                    break;
                case 1:
                    // dataList is the same list the adapter holds. It is refilled here on the main
                    // thread from the list findPersList built.
                    dataList.clear();
                    dataList.addAll((List<OpinionsInfo>) msg.obj);
                    if (dataList.size() > 0) {
                        hideSoftInput();
                    }
                    adapter.setDataList(dataList);
                    break;
                // After a successful insert, the input, the picked reviewers and the tag row are
                // reset. The reviewer list is then reloaded, and its onSuccess reloads the
                // opinions. The host activity must be a DetailsActivity for the cast.
                case 2:
                    if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                     }
                    et_opinion.setText("");
                    taster="";
                    can="";
                    wrapLayout.removeAllViews();
                    wrapLayout.setVisibility(View.GONE);
                    getTasterList();
                    ((DetailsActivity)getActivity()).setCommitOpinionsSuccess(true);
                    break;
            }
        }
    };
    /**
     * Runs the approve call on a new thread. It succeeds only when status is "1" and data is the
     * string "1". Any other data fails with a fixed message, other statuses fail with the server's
     * msg, and a JSON parse error fails with a generic server error.
     */
    public void finOpinionList(JSONObject jsonObj,
                               final NetCallBack netCallBack) {
        new Thread() {
            public void run() {
                Object obj;
                try {
                    List<String[]> paramsList = new ArrayList<String[]>();
                    paramsList.add(new String[]{"data", jsonObj.toString()});
                    // The request body is built by paramsPack.
                    obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, NAMESPACE, paramsPack(jsonObj, "exeRecordApproveBF"), URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    if("1".equals(status)){
                        String data = result.getString("data");
                    if(data.equals("1")){
                    netCallBack.onSucess(obj);
                    }else{
                    netCallBack.onFail(new AppErr("失败", 100));
                    }
                    }else{
                        netCallBack.onFail(new AppErr(result.getString("msg"), 100));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    netCallBack.onFail(new AppErr("服务器异常", 100));
                }

            }

            ;
        }.start();
    }

    /**
     * Runs the advice insert on a new thread. Any reply with status "1" counts as success, and the
     * raw reply is handed to the callback unparsed.
     */
    public void finInsertAdvice(JSONObject jsonObj,
                                final NetCallBack netCallBack) {
        new Thread() {
            public void run() {
                Object obj;
                try {
                    List<String[]> paramsList = new ArrayList<String[]>();
                    paramsList.add(new String[]{"data", jsonObj.toString()});
                    obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, NAMESPACE, paramsPack(jsonObj, "insertAdviceBF"), URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    if("1".equals(status)){
                        netCallBack.onSucess(obj);
                    }else{
                        netCallBack.onFail(new AppErr(result.getString("msg"), 100));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    netCallBack.onFail(new AppErr("服务器异常", 100));
                }
            }
        }.start();
    }
    /**
     * Wraps the request JSON under "strJson" inside a fixed envelope whose attr names the service
     * and the method. With serName "insertAdviceBF" the result is
     * {"msgKey":"","attr":{...,"methodName":"insertAdviceBF",...},"data":{"strJson":{...}},"status":0,...}.
     * It returns a one-element list holding the pair ("data", envelope).
     */
    public List<String[]> paramsPack(JSONObject object, String serName)
            throws JSONException {

        JSONObject pack_paramsObject = new JSONObject();
        // The request is stored as a nested JSON object, not as a quoted string, so toString
        // inlines it into the envelope.
        pack_paramsObject.put("strJson", object);
        StringBuffer sb = new StringBuffer();
        String param = sb.append("{\"msgKey\":\"\",\"attr\":")
                .append("{\"parameter_compressdata\":\"true\"")
                .append(",\"appcode\":\"com.baosteel.androidcommerceonline\"")
                .append(",\"projectName\":\"spesmobile\"")
                .append(",\"datatype\":\"json/xml\"")
                .append(",\"serviceName\":")
                .append("\"" + Utils.getServiceName() + "\"")
                .append(",\"methodName\":")
                .append("\"" + serName + "\"")
                .append(",\"parameter_encryptdata\":\"false\"}")
                .append(",\"data\":").append(pack_paramsObject.toString())
                .append(",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}")
                .toString();
        List<String[]> list = new ArrayList<String[]>();
        list.add(new String[] { "data", param });
        return list;
    }
    /**
     * Fetches the opinion rows on a new thread and maps each "zhuxiang" element to an OpinionsInfo
     * with its nested reviewer list. It succeeds only when status and data.mes are both "1". Any
     * other mes fails with the outer msg.
     */
    public void findPersList(JSONObject jsonObj,
                             final NetCallBack netCallBack) {
        new Thread() {
            public void run() {
                Object obj;
                try {
                    // Rows are collected into a new list; the adapter's list is only changed on
                    // the main thread.
                    final List<OpinionsInfo> dataList = new ArrayList<OpinionsInfo>();
                    List<String[]> paramsList = new ArrayList<String[]>();
                    paramsList.add(new String[]{"data", jsonObj.toString()});
                    obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,NAMESPACE, paramsPack(jsonObj, "findAdviceListBF"), URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    if("1".equals(status)){
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mes");
                        if("1".equals(mes)){
                            JSONArray zhuxiangArray = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < zhuxiangArray.length(); i++) {
                                JSONObject zhuxiangObj = zhuxiangArray.getJSONObject(i);
                                OpinionsInfo visitInfo = new OpinionsInfo();
                                visitInfo.setTaster_name(zhuxiangObj.has("taster_name") ? zhuxiangObj.getString("taster_name") : "");
                                visitInfo.setReview_date(zhuxiangObj.has("review_date") ? zhuxiangObj.getString("review_date") : "");
                                visitInfo.setReview_advice(zhuxiangObj.has("review_advice") ? zhuxiangObj.getString("review_advice") : "");

                                // Unlike the optional text fields, "taster" is required. If it is
                                // missing, getJSONArray throws, the catch runs, and the whole load
                                // fails.
                                JSONArray tasterJsonArray = zhuxiangObj.getJSONArray("taster");
                                List<ReviewUserInfo> tasterList = new ArrayList<ReviewUserInfo>();
                                for (int j = 0; j < tasterJsonArray.length(); j++) {
                                    JSONObject tasterJsonObject = tasterJsonArray.getJSONObject(j);
                                    ReviewUserInfo reviewUserInfo = new ReviewUserInfo();
                                    reviewUserInfo.setTaster_id(tasterJsonObject.has("taster_id") ? tasterJsonObject.getString("taster_id") : "");
                                    reviewUserInfo.setTaster_name(tasterJsonObject.has("taster_name") ? tasterJsonObject.getString("taster_name") : "");
                                    tasterList.add(reviewUserInfo);
                                }
                                visitInfo.setTaster(tasterList);
                                dataList.add(visitInfo);
                            }
                            netCallBack.onSucess(dataList);
                        }else{
                            netCallBack.onFail(new AppErr(result.getString("msg"), 100));
                        }
                    }else{
                        netCallBack.onFail(new AppErr(result.getString("msg"), 100));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    netCallBack.onFail(new AppErr("服务器异常", 100));
                }
            }
        }.start();
    }

    /**
     * Loads the reviewers of this visit on a new cached pool. shutdown right after execute lets
     * the submitted task finish, while the pool takes no further work.
     */
    private void getTasterList() {
        ExecutorService executorService = Executors.newCachedThreadPool();
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", Utils.getSeg_no(getContext()));
                    json.put("visit_code_ex", visit_code_ex);

                    final List<ReviewUserInfo> dataList = new ArrayList<ReviewUserInfo>();
                    Object obj = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE,NAMESPACE, paramsPack(json, "findTasterListBF"), URL);
                    JSONObject result = new JSONObject(obj.toString());
                    String status = result.get("status").toString();
                    if("1".equals(status)){
                        JSONObject data = result.getJSONObject("data");
                        String mes = data.getString("mes");
                        if("1".equals(mes)){
                            JSONArray zhuxiangArray = data.getJSONArray("zhuxiang");
                            for (int i = 0; i < zhuxiangArray.length(); i++) {
                                JSONObject object2 = zhuxiangArray.getJSONObject(i);
                                ReviewUserInfo info = new ReviewUserInfo();
                                info.setSeg_no(object2.has("seg_no") ? object2.getString("seg_no") : "");
                                info.setTaster_id(object2.has("taster_id") ? object2.getString("taster_id") : "");
                                info.setTaster_name(object2.has("taster_name") ? object2.getString("taster_name") : "");
                                info.setReview_status(object2.has("review_status") ? object2.getString("review_status") : "");
                                info.setReview_status_desc(object2.has("review_status_desc") ? object2.getString("review_status_desc") : "");
                                // A missing advice_count becomes 0, which together with
                                // review_status decides the chip colour.
                                info.setAdvice_count(object2.has("advice_count") ? object2.getInt("advice_count") : 0);
                                dataList.add(info);
                            }
                            onSuccess(dataList);
                        }else if("0".equals(mes)){
                            onSuccess(dataList);
                        }else{
                            onFail(result.getString("msg"));
                        }
                    }else{
                        onFail(result.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    onFail("数据解析错误");
                }
            }
        });
        executorService.shutdown();
    }

    /**
     * Returns without doing anything if the fragment is no longer attached. Otherwise it rebuilds
     * the reviewer chips on the UI thread and then starts the opinion load, so opinions always
     * follow a successful reviewer load.
     */
    private void onSuccess(final List<ReviewUserInfo> dataList) {
        Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 加载审阅人
                wrapLayout_visit_user.removeAllViews();
                for (ReviewUserInfo bean : dataList) {
                    TextView tv = createTextView();
                    tv.setText(bean.getTaster_name());
                    // A chip gets the blue style when review_status equals "20" or the reviewer
                    // has at least one advice. Every other reviewer gets the gray style.
                    if("20".equals(bean.getReview_status()) || bean.getAdvice_count() > 0){
                        tv.setBackgroundResource(R.drawable.white_circle_bg_with_blue_border);
                        tv.setTextColor(getResources().getColor(R.color.blue_title));
                    }else{
                        tv.setBackgroundResource(R.drawable.white_circle_bg_with_gray_border);
                        tv.setTextColor(getResources().getColor(R.color.software_textColor_unselected));
                    }
                    wrapLayout_visit_user.addView(tv);
                }
                // Moves focus onto the reviewer layout, away from the comment field.
                wrapLayout_visit_user.setFocusable(true);
                wrapLayout_visit_user.setFocusableInTouchMode(true);
                wrapLayout_visit_user.requestFocus();

                //显示意见列表
                callService();
            }
        });
    }

    /**
     * Closes the dialog and shows the message as a short toast on the UI thread. Nothing is done
     * if the fragment is detached.
     */
    private void onFail(final String message){
        Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
