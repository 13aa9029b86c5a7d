/*
 * Shows a month calendar of customer visit plans and lets the user page through the plans for one
 * day. setViews fetches the plans for the calendar's selected month on a worker thread, and
 * onSuccess then, on the UI thread, groups them by their begin-time text in validDate and
 * validMap. The dates found are marked on the calendar, and the plans for the first date, or for
 * any tapped date, are shown one per page with a dot indicator per page. Picking another month
 * happens in VisitYearPlanActivity, whose result clears the grouped state, rebuilds the calendar
 * and reloads.
 */
package com.renrirex.commerceonline.visit.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.visit.entity.VisitPlanMoudule;
import com.renrirex.commerceonline.visit.fragment.VisitPlanFragment;
import com.renrirex.commerceonline.visit.view.WrapViewPager;
import com.renrirex.commerceonline.visit.view.loadview.LoadViewHelper;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.bigkoo.pickerview.SingleSelectionOptionsPickerView;
import com.eroad.widget.calendar.CollapseCalendarView;
import com.eroad.widget.calendar.manager.CalendarManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VisitMonthPlanActivity extends FragmentActivity {

    /**
     * Matched in onActivityResult so only the month picker's result triggers a reload.
     */
    private static final int REQUST_CODE_PICK_MONTH = 1001;

    /**
     * The extra holds a zero-based month index that goes straight into Calendar.MONTH; when it is
     * missing, getIntExtra yields 0, which is January.
     */
    public static final String REQUST_PARAMS_SELECT_MONTH = "select_month";

    private Button mLeftTv;
    private TextView mTitleTv;
    private TextView rightTv;

    /**
     * Reassigned by both setViews and getWinTitle and only read there to build the title.
     */
    private Calendar calendar;
    
    private WrapViewPager pager;
    private CalendarManager mManager;
    private CollapseCalendarView calendarView;
    private ImagePagerAdapter mAdapter;

    private LinearLayout indicator;
    /**
     * Picker labels; the label at position i is month i + 1, so a picked position is also its
     * Calendar.MONTH index.
     */
    private String[] months = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"};
    private SimpleDateFormat titleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    /**
     * Method name placed in the request envelope by paramsPack; URL and namespace are passed to
     * the web service call as they stand.
     */
    private static String method = "findVisitPlanBF";
    private static String URL = ConstantData.VISITREPORT_DETAIL;
    private static String namespace = "http://webservice.example";

    /**
     * Recreated before each load that setViews or onMonthSelected starts, and dismissed by both
     * onSuccess and onFail if it is still showing.
     */
    protected LoadingDialog proDialog;
    
    private RelativeLayout pagerRoot;
    private LoadViewHelper mLoadViewHelper;

    /**
     * Page shown in the pager and highlighted in the indicator; addIndicators sets it back to 0,
     * so the setCurrentItem calls made right after it open the first page.
     */
    private int showPosition = 0;

    /**
     * Begin-time strings in first-seen order, each a key of validMap holding all plans with that
     * exact text; both grow with each successful load and are emptied only in onMonthSelected or
     * replaced in setViews.
     */
    private List<String> validDate = new ArrayList<>();
    private Map<String, ArrayList<VisitPlanMoudule>> validMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_month_plan);
        
        findViews();
        setViews();
    }

    /**
     * Must run before setViews, which dereferences every view looked up here.
     */
    protected void findViews() {
        mTitleTv = (TextView) findViewById(R.id.text_topTitle);
        mLeftTv = (Button) findViewById(R.id.btn_back);
        mLeftTv.setVisibility(View.VISIBLE);
        rightTv = (TextView) findViewById(R.id.tv_right);
        rightTv.setText("选择月份");
        rightTv.setVisibility(View.VISIBLE);

        calendarView = (CollapseCalendarView) findViewById(R.id.calendar);
        indicator = (LinearLayout) findViewById(R.id.indicator);
        pager = (WrapViewPager) findViewById(R.id.pager);
        pagerRoot = (RelativeLayout) findViewById(R.id.pager_root_layout);

        // The helper gets the pager's parent layout; onSuccess restores it, while the empty and
        // failure paths switch it to an empty state with a retry click.
        mLoadViewHelper = new LoadViewHelper(pagerRoot);
    }

    protected void setViews() {
    	
    	// Resets the per-load state so the first request starts with no dates, no groups and the
    	// first page.
    	showPosition = 0;
        validDate = new ArrayList<>();
        validMap = new HashMap<>();
    	
        calendar = Calendar.getInstance();
        // Starts in month view on today; withYear(100) keeps today's month and day but moves it to
        // year 100, and the upper bound lies 100 years ahead.
        mManager = new CalendarManager(LocalDate.now(), CalendarManager.State.MONTH, LocalDate.now().withYear(100), LocalDate.now().plusYears(100));

        mTitleTv.setText(getWinTitle());

        calendarView.showChinaDay(true);
        calendarView.setYearLayout(false);
        calendarView.init(mManager);
        // A tapped date rebuilds the pager from the plans already grouped, without a new request.
        calendarView.setDateSelectListener(new CollapseCalendarView.OnDateSelect() {
            @Override
            public void onDateSelected(LocalDate date) {
                onDateClick(date);
            }
        });
        
        mLeftTv.setOnClickListener(
					new View.OnClickListener(){
			            public void onClick(View v) {
			            	finish();
			            }
			    	}
        );

        rightTv.setOnClickListener(
                new View.OnClickListener(){
                    public void onClick(View v) {
                        gotoSelectMonth();
                    }
                }
        );

        // Gives the pager an empty adapter so it has zero pages until the first response arrives.
        mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), new ArrayList<VisitPlanMoudule>());
        pager.setAdapter(mAdapter);

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Repaints every dot as empty and then the selected one as solid; with three plans and
            // a swipe to position 2, dots 0 and 1 are empty and dot 2 is solid.
            @Override
            public void onPageSelected(int position) {
                showPosition = position;

                int count = indicator.getChildCount();
                for (int i = 0; i < count; i++) {
                    View view = indicator.getChildAt(i);
                    view.setBackground(getResources().getDrawable(R.drawable.visit_plan_indicator_empty));
                    if (showPosition == i) {
                        view.setBackground(getResources().getDrawable(R.drawable.visit_plan_indicator_solid));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Built before the first request so the success and failure callbacks have a dialog to
        // dismiss.
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);
        
        getPlanData();
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == REQUST_CODE_PICK_MONTH) {
            if (data != null) {
                int month = data.getIntExtra(REQUST_PARAMS_SELECT_MONTH, 0);
                onMonthSelected(month);
            }
        }
    }

    /**
     * The network call runs on a new thread; results reach the UI only through onSuccess or
     * onFail, which switch to the UI thread. A status of "1" with mes "1" parses the "zhuxiang"
     * array, mes "0" counts as success with no plans, and any other status or mes value reports
     * the top-level "msg".
     */
    private void getPlanData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<VisitPlanMoudule> dataList = new ArrayList<>();
                    JSONObject obj = new JSONObject();
                    obj.put("seg_no", Utils.getSeg_no(VisitMonthPlanActivity.this));
                    obj.put("user_id", Utils.getUserId(VisitMonthPlanActivity.this));
                    // year comes from the device clock, while year_month comes from the date
                    // selected on the calendar.
                    obj.put("year", String.valueOf(Calendar.getInstance().get(Calendar.YEAR)));

                    // Formats as four-digit year plus two-digit month, so a selected date in March
                    // yields text ending in "03".
                    obj.put("year_month", new SimpleDateFormat("yyyyMM").format(calendarView.getSelectedDate().toDate()));
                    obj.put("year_month_day", "");
                    obj.put("begin_time", "");
                    obj.put("end_time", "");
                    obj.put("dept_user", "");
                    obj.put("customer_id", "");

                    Object _result = WebServiceRequest.CallWebService(ConstantData.WEBSERVICEINVOKE, namespace,
                            paramsPack(obj, method), URL);

                    JSONObject jsonResult = new JSONObject(_result.toString());
                    String status = jsonResult.get("status").toString();
                    if ("1".equals(status)){
                        JSONObject dataResult = jsonResult.getJSONObject("data");

                        String mes = dataResult.getString("mes");
                        if ("1".equals(mes)) {

                            JSONArray jsonArr = dataResult.getJSONArray("zhuxiang");
                            for (int i = 0; i < jsonArr.length(); i++) {
                                JSONObject jsnobject = jsonArr.getJSONObject(i);
                                VisitPlanMoudule planMoudule = new VisitPlanMoudule();
                                // Each field falls back to "" when the key is absent, so a plan
                                // never carries a missing value into grouping or the fragment.
                                planMoudule.setCust_arranged_id(jsnobject.has("cust_arranged_id") ? jsnobject.getString("cust_arranged_id") : "");
                                planMoudule.setVisittitle(jsnobject.has("visittitle") ? jsnobject.getString("visittitle") : "");
                                planMoudule.setCustomer_id(jsnobject.has("customer_id") ? jsnobject.getString("customer_id") : "");
                                planMoudule.setCust_name(jsnobject.has("cust_name") ? jsnobject.getString("cust_name")  : "");
                                planMoudule.setVisit_time_begin(jsnobject.has("visit_time_begin") ? jsnobject.getString("visit_time_begin") : "");
                                planMoudule.setVisit_time_end(jsnobject.has("visit_time_end") ? jsnobject.getString("visit_time_end") : "");

                                planMoudule.setDiretplandept(jsnobject.has("diretplandept") ? jsnobject.getString("diretplandept") : "");
                                planMoudule.setDiretplandept_name(jsnobject.has("diretplandept_name") ? jsnobject.getString("diretplandept_name") : "");
                                planMoudule.setVisitplace(jsnobject.has("visitplace") ? jsnobject.getString("visitplace") : "");
                                planMoudule.setDept_user(jsnobject.has("dept_user") ? jsnobject.getString("dept_user") : "");
                                planMoudule.setDept_user_name(jsnobject.has("dept_user_name") ? jsnobject.getString("dept_user_name") : "");
                                planMoudule.setVisit_reason(jsnobject.has("visit_reason") ? jsnobject.getString("visit_reason") : "");
                                planMoudule.setVisit_reason_desc(jsnobject.has("visit_reason_desc") ? jsnobject.getString("visit_reason_desc") : "");
                                planMoudule.setVisit_count(jsnobject.has("visit_count") ? jsnobject.getString("visit_count") : "");
                                dataList.add(planMoudule);
                            }
                            onSuccess(dataList);

                        }else if ("0".equals(mes)) {
                            // An empty list reaches onSuccess, which shows the empty view with a
                            // retry instead of a toast.
                            onSuccess(dataList);
                        } else {
                            onFail(jsonResult.getString("msg"));
                        }
                    }else {
                        onFail(jsonResult.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed or incomplete response, including a missing "status", "data" or
                    // "msg" key, ends here with a fixed message.
                    onFail("服务器异常");
                }
            }
        }).start();
    }

    /**
     * Groups plans by visit_time_begin text exactly as sent; plans A and B beginning at "X" and C
     * at "Y" give validDate [X, Y] and validMap X→[A, B], Y→[C]. The calendar receives the full
     * list of dates, and the pager shows the group of the first key, in arrival order.
     */
    private void onSuccess(final List<VisitPlanMoudule> dataList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Undoes a loading or empty state left by an earlier retry before new content is
                // shown.
                mLoadViewHelper.restore();

                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }

                if (dataList.size() > 0) {
                    for(VisitPlanMoudule planModule : dataList) {
                        String date = planModule.getVisit_time_begin();
                        if (!validDate.contains(date)) {
                            validDate.add(date);
                        }
                        if (validMap.containsKey(date)) {
                            ArrayList<VisitPlanMoudule> validPlanMod = validMap.get(date);
                            validPlanMod.add(planModule);
                            validMap.put(date, validPlanMod);
                        }else {
                            ArrayList<VisitPlanMoudule> validPlanMod = new ArrayList<>();
                            validPlanMod.add(planModule);
                            validMap.put(date, validPlanMod);
                        }
                    }
                    calendarView.setValidDate(validDate);
                    calendarView.populateLayout();


                    if (validDate.size() > 0) {
                        // Clears the old page views before a new adapter replaces the previous
                        // one.
                        pager.removeAllViews();
                        String dateString = validDate.get(0);
                        ArrayList<VisitPlanMoudule> validPlanMod = validMap.get(dateString);
                        mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), validPlanMod);
                        pager.setAdapter(mAdapter);
                        addIndicators(validPlanMod.size());
                        pager.setCurrentItem(showPosition);
                    }

                } else {
                    // A retry shows the helper's loading state and refetches; the dialog is not
                    // rebuilt, so only the helper signals progress.
                    mLoadViewHelper.showEmpty(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLoadViewHelper.showLoading();
                            getPlanData();
                        }
                    });
                }
            }
        });
    }

    /**
     * The tapped date is formatted as zero-padded "yyyy.MM.dd" and looked up by string equality,
     * so a day shows plans only if the server's visit_time_begin text has exactly that form.
     * Otherwise the pager gets an empty adapter and no dots; either way the title shows the tapped
     * date.
     */
    private void onDateClick(LocalDate date) {

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        String dateString = dateFormat.format(date.toDate());

        pager.removeAllViews();
        if (validDate.contains(dateString)) {
            ArrayList<VisitPlanMoudule> validPlanMod = validMap.get(dateString);
            mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), validPlanMod);
            pager.setAdapter(mAdapter);
            addIndicators(validPlanMod.size());
            pager.setCurrentItem(showPosition);
        }else {
            mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), new ArrayList<VisitPlanMoudule>());
            pager.setAdapter(mAdapter);
            addIndicators(0);
        }
        mTitleTv.setText(titleDateFormat.format(date.toDate()));
    }

    /**
     * Runs on the UI thread because getPlanData calls it from the worker thread; it leaves the
     * empty view with a retry and shows the message as a toast.
     */
    private void onFail(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }

                mLoadViewHelper.showEmpty(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mLoadViewHelper.showLoading();
                        getPlanData();
                    }
                });

                Toast.makeText(VisitMonthPlanActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Rebuilds one dot per page, with the first one solid because showPosition is set to 0 first;
     * a size of 0 leaves the indicator empty.
     */
    private void addIndicators(int size) {
        indicator.removeAllViews();
        showPosition = 0;
        for (int i = 0; i < size; i++) {
            ImageView iv = new ImageView(this);
            iv.setBackground(getResources().getDrawable(R.drawable.visit_plan_indicator_empty));

            LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            // Layout margins are in pixels, so the spacing between dots changes with screen
            // density.
            ivParams.leftMargin = 10;
            iv.setLayoutParams(ivParams);

            if (i == showPosition) {
                iv.setBackground(getResources().getDrawable(R.drawable.visit_plan_indicator_solid));
            }

            indicator.addView(iv);
        }
    }


    /**
     * Uses the same pattern as titleDateFormat, so the first title and the titles set later on a
     * date tap or month change look alike.
     */
    private String getWinTitle(){
        calendar = Calendar.getInstance();
        SimpleDateFormat todayDate = new	SimpleDateFormat("yyyy年MM月dd日");
        return todayDate.format(calendar.getTime());
    }

    /**
     * Nests obj under "strJson", serialises it with toString, and embeds it as "data" in a fixed
     * envelope that also carries the method name and the service name from Utils. The call site
     * receives a single name/value pair, "data" mapped to the whole envelope text.
     */
    public List<String[]> paramsPack(JSONObject obj, String methodName) throws JSONException {
        JSONObject params = new JSONObject();
        params.put("strJson", obj);
        String strRequestJson = "{\"msgKey\":\"\",\"attr\":{\"parameter_compressdata\":\"true\",\"appcode\":"
                + "\"" + "com.baosteel.androidcommerceonline"+"\","
                +
                "\"projectName\":\""+"spesmobile"+"\","
                +"\"datatype\":"+"\"json/xml\","
                +"\"serviceName\":"+"\""+ Utils.getServiceName()+"\","

                +"\"methodName\":"+"\""+ methodName+"\","
                +"\"parameter_encryptdata\":"+"\"false\""
                +"},\"data\":"+ params.toString() +",\"status\":0,\"msg\":\"\",\"detailMsg\":\"\"}";

        List<String[]> lstPara = new ArrayList<String[]>();


        lstPara.add(new String[] { "data", strRequestJson });

        return  lstPara;
    }

    private void onMonthSelect() {

        int month = calendarView.getSelectedDate().getMonthOfYear();
        SingleSelectionOptionsPickerView single = new SingleSelectionOptionsPickerView(this);
        single.setPicker(new ArrayList<>(Arrays.asList(months)));
        single.setSelectOptions(month - 1);
        single.setCyclic(false);
        single.setOnoptionsSelectListener(new SingleSelectionOptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1) {
                onMonthSelected(options1);
            }
        });

        single.setCancelable(true);
        single.show();
    }

    /**
     * The chosen month returns through onActivityResult as a zero-based index.
     */
    private void gotoSelectMonth() {
        Intent intent = new Intent(this, VisitYearPlanActivity.class);
        startActivityForResult(intent, REQUST_CODE_PICK_MONTH);
    }

    /**
     * Keeps the year and day of the selected date and replaces only the month; selectPosition 2
     * gives March. Calendar is lenient by default, so from the 31st, choosing index 3 (April)
     * rolls over to May 1. The manager and calendar are rebuilt on that date, the grouped plans
     * are cleared so old dates vanish, and the month is reloaded.
     */
    private void onMonthSelected(int selectPosition) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(calendarView.getSelectedDate().toDate());
        calendar.set(Calendar.MONTH, selectPosition);
        LocalDate date = LocalDate.fromCalendarFields(calendar);
        mManager = new CalendarManager(date, CalendarManager.State.MONTH, LocalDate.now().withYear(100), LocalDate.now().plusYears(100));

        calendarView.init(mManager);

        mTitleTv.setText(titleDateFormat.format(date.toDate()));
        validDate.clear();
        validMap.clear();
        proDialog = LoadingDialog.getInstance(this, getResources().getString(R.string.data_obtain), false);

        getPlanData();

    }

    /**
     * Backs the pager with one VisitPlanFragment per plan; callers build a new adapter for each
     * data change rather than changing the list in place.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        public List<VisitPlanMoudule> dataList;
        
        public void replaceDataList(List<VisitPlanMoudule> dataList){
        	
        	this.dataList = dataList;
        	notifyDataSetChanged();
        }
        public ImagePagerAdapter(FragmentManager fm,List<VisitPlanMoudule> dataList) {
            super(fm);
            this.dataList = dataList;
        }
        @Override
        public int getCount() {
            // A null list counts as zero pages, so the pager stays empty instead of failing.
            return dataList == null ? 0 : dataList.size();
        }
        @Override
        public Fragment getItem(int position) {
            // The pager only asks for positions below getCount, so get never goes past the end of
            // the list.
            VisitPlanMoudule planMoudule = dataList.get(position);
            VisitPlanFragment fragment = VisitPlanFragment.newInstance(planMoudule);
            return fragment;
        }
    }

}
