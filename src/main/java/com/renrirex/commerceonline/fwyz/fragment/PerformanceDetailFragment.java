/*
 * Shows one PerformanceDetail record: onCreateView inflates the layout and initView caches every
 * row and view, then setData stores a record, fills the views through initData and reveals the
 * root layout. initData has setHxData build up to seven title and value pairs whose titles end in
 * a raised character, then copies five strings into the ls views and parses three more into floats
 * for the DashBoardView range and current value. setData uses the cached views, so it works only
 * after onCreateView has run.
 */
package com.renrirex.commerceonline.fwyz.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.SuperscriptSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.fwyz.entity.PerformanceDetail;
import com.renrirex.commerceonline.fwyz.view.DashBoardView;
import com.velnevik.renlemex.utils.DisplayUtil;

public class PerformanceDetailFragment extends Fragment {

    /**
     * Root of the inflated layout; setData sets it visible only after a non-null record has been
     * written into the views.
     */
    private LinearLayout rootLayout;
    /**
     * Second and third title rows, each toggled together with its value row by setHxData according
     * to which elements are present.
     */
    private TableRow titleRow2;
    private TableRow titleRow3;

    private TableRow valueRow2;
    private TableRow valueRow3;

    /**
     * Seven title and value slots filled by setHxData; a slot whose element string is empty is not
     * written, so it keeps any text it had before.
     */
    private TextView hxTitle1;
    private TextView hxTitle2;
    private TextView hxTitle3;
    private TextView hxTitle4;
    private TextView hxTitle5;
    private TextView hxTitle6;
    private TextView hxTitle7;

    private TextView hxValue1;
    private TextView hxValue2;
    private TextView hxValue3;
    private TextView hxValue4;
    private TextView hxValue5;
    private TextView hxValue6;
    private TextView hxValue7;
    /**
     * Five text views filled directly from record getters in initData.
     */
    private TextView lsValue1;
    private TextView lsValue2;
    private TextView lsValue3;
    private TextView lsValue4;
    private TextView lsValue5;

    private com.renrirex.commerceonline.fwyz.view.DashBoardView dashBoardView;


    /**
     * Last record given to setData, possibly null; initData and setHxData read it without checks,
     * relying on the guard in setData.
     */
    private PerformanceDetail data;

    public PerformanceDetailFragment() {
    }

    /**
     * Creates the fragment without arguments; the record reaches it only through setData.
     */
    public static PerformanceDetailFragment newInstance() {
        PerformanceDetailFragment fragment = new PerformanceDetailFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Passing false leaves attaching to the container to the fragment manager; initView runs
        // before returning so setData finds the fields set.
        View view = inflater.inflate(R.layout.fragment_performance_detail,container,false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        rootLayout = ((LinearLayout) view.findViewById(R.id.rootLayout));
        titleRow2 = (TableRow) view.findViewById(R.id.row2_title);
        titleRow3 = (TableRow) view.findViewById(R.id.row3_title);

        valueRow2 = (TableRow) view.findViewById(R.id.row2_value);
        valueRow3 = (TableRow) view.findViewById(R.id.row3_value);

        hxTitle1 = ((TextView) view.findViewById(R.id.title1));
        hxTitle2 = ((TextView) view.findViewById(R.id.title2));
        hxTitle3 = ((TextView) view.findViewById(R.id.title3));
        hxTitle4 = ((TextView) view.findViewById(R.id.title4));
        hxTitle5 = ((TextView) view.findViewById(R.id.title5));
        hxTitle6 = ((TextView) view.findViewById(R.id.title6));
        hxTitle7 = ((TextView) view.findViewById(R.id.title7));

        hxValue1 = ((TextView) view.findViewById(R.id.value1));
        hxValue2 = ((TextView) view.findViewById(R.id.value2));
        hxValue3 = ((TextView) view.findViewById(R.id.value3));
        hxValue4 = ((TextView) view.findViewById(R.id.value4));
        hxValue5 = ((TextView) view.findViewById(R.id.value5));
        hxValue6 = ((TextView) view.findViewById(R.id.value6));
        hxValue7 = ((TextView) view.findViewById(R.id.value7));

        lsValue1 = ((TextView) view.findViewById(R.id.ls_value1));
        lsValue2 = ((TextView) view.findViewById(R.id.ls_value2));
        lsValue3 = ((TextView) view.findViewById(R.id.ls_value3));
        lsValue4 = ((TextView) view.findViewById(R.id.ls_value4));
        lsValue5 = ((TextView) view.findViewById(R.id.ls_value5));

        dashBoardView = ((DashBoardView) view.findViewById(R.id.dashBoardView));

    }

    /**
     * Stores the record and, when it is non-null, renders it and shows the root layout; a null
     * record is stored and the screen is left unchanged. Call only after onCreateView, since each
     * view field is null until initView runs.
     */
    public void setData(PerformanceDetail data) {
        this.data = data;
        if (null != data) {
            initData();
            rootLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        setHxData();
        lsValue1.setText(data.getQfqd());
        lsValue2.setText(data.getKlqd());
        lsValue3.setText(data.getYsl());
        lsValue4.setText(data.getAverr());
        lsValue5.setText(data.getAvern());

        // The three strings must parse as floats, or Float.valueOf throws before the DashBoardView
        // is touched. For example min "10", max "50" and current "30" give a range of 10 to 50
        // with 30 as the current value.
        float maxValue = Float.valueOf(data.getMax_qfqd());
        float minValue = Float.valueOf(data.getMin_qfqd());
        float currentValue = Float.valueOf(data.getQfqd());

        // The range is set before the current value, minimum first.
        dashBoardView.setValues(minValue, maxValue);
        dashBoardView.setCurrentValue(currentValue);
    }

    /**
     * Writes each non-empty element as its text, then "×10", then its exponent, and decides which
     * extra rows are visible. Elements 1 and 2 are filled independently; elements 4 to 7 are
     * checked only when element 3 is non-empty, and 5 to 7 only when 4 is too. Every element
     * getter that is reached must return non-null, since equals is called on its result.
     */
    private void setHxData() {

        String firstStr;
        SpannableString firstString;

        // Size from DisplayUtil.sp2px for 10, handed to each AbsoluteSizeSpan, which reads its int
        // as pixels.
        int textSize = DisplayUtil.sp2px(getActivity(), 10);

        if (!data.getElm_1_tc().equals("")) {
            firstStr = data.getElm_1_tc() +"×10" + data.getExp_1_tc();
            firstString = new SpannableString(firstStr);
            // Both spans cover just the last character, from length - 1 to length: element "4"
            // with exponent "5" gives "4×105", five characters, so index 4, the "5", is raised and
            // drawn at textSize. The same pair of spans is repeated for every element below.
            firstString.setSpan(new SuperscriptSpan(), firstStr.length() - 1, firstStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            firstString.setSpan(new AbsoluteSizeSpan(textSize), firstStr.length() - 1, firstStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            hxTitle1.setText(firstString);
            hxValue1.setText(data.getElm_1_value_tc());
        }

        if (!data.getElm_2_tc().equals("")) {
            firstStr = data.getElm_2_tc() + "×10" + data.getExp_2_tc();
            firstString = new SpannableString(firstStr);
            firstString.setSpan(new SuperscriptSpan(), firstStr.length() - 1, firstStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            firstString.setSpan(new AbsoluteSizeSpan(textSize), firstStr.length() - 1, firstStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            hxTitle2.setText(firstString);
            hxValue2.setText(data.getElm_2_value_tc());
        }

        if (!data.getElm_3_tc().equals("")) {
            firstStr = data.getElm_3_tc() + "×10" + data.getExp_3_tc();
            firstString = new SpannableString(firstStr);
            firstString.setSpan(new SuperscriptSpan(), firstStr.length() - 1, firstStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            firstString.setSpan(new AbsoluteSizeSpan(textSize), firstStr.length() - 1, firstStr.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            hxTitle3.setText(firstString);
            hxValue3.setText(data.getElm_3_value_tc());
            if (!data.getElm_4_tc().equals("")) {
                firstStr = data.getElm_4_tc() + "×10" + data.getExp_4_tc();
                firstString = new SpannableString(firstStr);
                firstString.setSpan(new SuperscriptSpan(), firstStr.length() - 1, firstStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                firstString.setSpan(new AbsoluteSizeSpan(textSize), firstStr.length() - 1, firstStr.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                hxTitle4.setText(firstString);
                hxValue4.setText(data.getElm_4_value_tc());
                // Row 2 appears once elements 3 and 4 are both present, whatever elements 5 and 6
                // hold.
                titleRow2.setVisibility(View.VISIBLE);
                valueRow2.setVisibility(View.VISIBLE);
                if (!data.getElm_5_tc().equals("")) {
                    firstStr = data.getElm_5_tc() + "×10" + data.getExp_5_tc();
                    firstString = new SpannableString(firstStr);
                    firstString.setSpan(new SuperscriptSpan(), firstStr.length() - 1, firstStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    firstString.setSpan(new AbsoluteSizeSpan(textSize), firstStr.length() - 1, firstStr.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    hxTitle5.setText(firstString);
                    hxValue5.setText(data.getElm_5_value_tc());
                }
                if (!data.getElm_6_tc().equals("")) {
                    firstStr = data.getElm_6_tc() + "×10" + data.getExp_6_tc();
                    firstString = new SpannableString(firstStr);
                    firstString.setSpan(new SuperscriptSpan(), firstStr.length() - 1, firstStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    firstString.setSpan(new AbsoluteSizeSpan(textSize), firstStr.length() - 1, firstStr.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    hxTitle6.setText(firstString);
                    hxValue6.setText(data.getElm_6_value_tc());
                }
                // Element 7 alone decides row 3 here: it shows only when elements 3, 4 and 7 are
                // all present.
                if (!data.getElm_7_tc().equals("")) {
                    firstStr = data.getElm_7_tc() + "×10" + data.getExp_7_tc();
                    firstString = new SpannableString(firstStr);
                    firstString.setSpan(new SuperscriptSpan(), firstStr.length() - 1, firstStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    firstString.setSpan(new AbsoluteSizeSpan(textSize), firstStr.length() - 1, firstStr.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    hxTitle7.setText(firstString);
                    hxValue7.setText(data.getElm_7_value_tc());
                    titleRow3.setVisibility(View.VISIBLE);
                    valueRow3.setVisibility(View.VISIBLE);
                }else {
                    // Row 3 is hidden without element 7, even if elements 5 and 6 were written
                    // above.
                    titleRow3.setVisibility(View.GONE);
                    valueRow3.setVisibility(View.GONE);
                }
            }else {
                // Without element 4 both rows are hidden and elements 5 to 7 are never read.
                titleRow2.setVisibility(View.GONE);
                valueRow2.setVisibility(View.GONE);
                titleRow3.setVisibility(View.GONE);
                valueRow3.setVisibility(View.GONE);
            }
        }else {
            // Without element 3 both rows are hidden whatever elements 4 to 7 hold, and none of
            // them is read.
            titleRow2.setVisibility(View.GONE);
            valueRow2.setVisibility(View.GONE);
            titleRow3.setVisibility(View.GONE);
            valueRow3.setVisibility(View.GONE);
        }

    }
}
