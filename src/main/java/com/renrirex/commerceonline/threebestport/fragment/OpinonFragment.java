/*
 * Shows who handles a demand and lets the user submit a handling opinion, optionally naming
 * further people. The demand and a tag arrive as arguments. initData draws each handler as a chip,
 * blue for deal status "1" and gray otherwise, fills the opinion list with the status-"1"
 * handlers, and shows the input area only for tag "deal". The add button opens a company and
 * department picker, whose selection comes back through the application object as a
 * semicolon-separated string of comma pairs: the first fields become tag labels and the second
 * fields the recipient ids. Submitting posts the opinion to a web service on a worker thread, and
 * the result returns to the UI thread to close the loading dialog and either show a toast or tell
 * the host activity.
 */
package com.renrirex.commerceonline.threebestport.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.QualityObjection.MaxListView;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.business.act.SelectCompany.CompanyAndDeptActivity;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.core.ExitApplication;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.threebestport.activity.FindDemandDetailsActivity;
import com.renrirex.commerceonline.threebestport.adapter.OpinionAdapter;
import com.renrirex.commerceonline.threebestport.bean.DealPersonInfo;
import com.renrirex.commerceonline.threebestport.bean.FindDemandInfo;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.visit.view.WrapLayout;
import com.renrirex.commerceonline.visit.view.WrapViewLayout;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.velnevik.renlemex.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理意见
 *
 */
public class OpinonFragment extends Fragment {

    private static final String ARG_PARAM_DATA = "data";
    private static final String ARG_PARAM_TAG = "tag";
    /**
     * Matches the picker's result in onActivityResult.
     */
    private static final int PARTICIPANT_REQUESTCODE = 103;

    private Button btn;
    private MaxListView opinion_lv;
    private FindDemandInfo data;
    private WrapViewLayout wrapLayout_visit_user;
    private EditText et_opinion;
    private WrapLayout wrapLayout;
    private ImageView addMore;
    private String tag;
    /**
     * Raw picker selection such as "A,101;B,102"; empty means nobody was picked. It is also handed
     * back to the picker when it is reopened.
     */
    private String taster = "";
    /**
     * Comma-joined second fields of taster, sent as lz_id_cl; for the example above it is
     * "101,102".
     */
    private String lzidlr = "";
    protected LoadingDialog proDialog;
    private RelativeLayout relativeLayout;
    private OpinionAdapter adapter;
    /**
     * Host activity, set in initData; onDealSuccess calls its dealSuccess.
     */
    private FindDemandDetailsActivity parent;

    public static OpinonFragment newInstance(FindDemandInfo data, String tag) {
        OpinonFragment fragment = new OpinonFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_PARAM_DATA, data);
        args.putString(ARG_PARAM_TAG, tag);
        fragment.setArguments(args);
        return fragment;
    }

    public OpinonFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            data = getArguments().getParcelable(ARG_PARAM_DATA);
            tag = getArguments().getString(ARG_PARAM_TAG);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_finddemnad_opinion,
                container, false);
        initView(view);
        initListener();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    private void initData() {
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        parent = (FindDemandDetailsActivity) getActivity();
        // The adapter is attached empty before the data check, so the list has an adapter even
        // when no record was passed.
        adapter = new OpinionAdapter(getActivity(), new ArrayList<DealPersonInfo>());
        opinion_lv.setAdapter(adapter);
        if (data != null) {
            // Only tag "deal" shows the opinion area; any other tag hides it.
            if (tag.equals("deal")) {
                relativeLayout.setVisibility(View.VISIBLE);

            } else {
                relativeLayout.setVisibility(View.GONE);
            }
            wrapLayout.setStyle(wrapLayout.BUTTON_STYLE);
            // Cleared first so a rebuilt view does not repeat the chips.
            wrapLayout_visit_user.removeAllViews();
            List<DealPersonInfo> dealPersonInfoList = new ArrayList<>();
            for (DealPersonInfo buInfo : data.getZixiang()) {
                TextView tv = createTextView();
                tv.setText(buInfo.getDeal_person_name());
                // Comparing on the literal keeps a null status in the gray branch.
                if ("1".equals(buInfo.getDeal_status())){
                    dealPersonInfoList.add(buInfo);
                    tv.setBackgroundResource(R.drawable.white_circle_bg_with_blue_border);
                    tv.setTextColor(getResources().getColor(R.color.blue_title));
                }else {
                    tv.setBackgroundResource(R.drawable.white_circle_bg_with_gray_border);
                    tv.setTextColor(getResources().getColor(R.color.software_textColor_unselected));
                }
                wrapLayout_visit_user.addView(tv);
            }
            // When no handler has status "1", the list keeps the empty list the adapter was
            // created with.
            if (dealPersonInfoList.size() > 0){
                adapter.replaceDataList(dealPersonInfoList);
            }
            wrapLayout_visit_user.setFocusable(true);
            wrapLayout_visit_user.setFocusableInTouchMode(true);
            wrapLayout_visit_user.requestFocus();
        }
    }

    private TextView createTextView() {
        TextView tv = new TextView(getActivity());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setGravity(Gravity.CENTER);
        // 5dp vertical and 20dp horizontal padding, converted to pixels for the current density.
        int v = DisplayUtil.dip2px(getActivity(), 5);
        int h = DisplayUtil.dip2px(getActivity(), 20);
        tv.setPadding(h, v, h, v);
        return tv;
    }

    private void initListener() {
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dealData();
            }
        });

        addMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CompanyAndDeptActivity.class);
                intent.putExtra("request_param_select_pers", taster);
                // The selection string passed along is empty until a pick has come back once.
                startActivityForResult(intent, PARTICIPANT_REQUESTCODE);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PARTICIPANT_REQUESTCODE:
                if (resultCode == Activity.RESULT_OK) {
                    // The picker's result is read from the application object's name field, not
                    // from the returned Intent. That field is cleared afterwards so a later result
                    // cannot reuse it. A new pick replaces the old one rather than adding to it.
                    taster = ((ExitApplication) getActivity().getApplication()).getName();
					// Rebuilt from scratch each time, so ids from an earlier pick do not linger.
					lzidlr = "";
					if (!"".equals(taster)) {
						// 取出所选人员的编号
						String[] str_insert = taster.split(";");
						
						if (str_insert.length > 0) {
							for(String insert : str_insert){
								// The first id is stored without a leading comma: "A,101;B,102"
								// yields "101", then "101,102".
								if("".equals(lzidlr)){
									lzidlr = insert.split(",")[1];
								}else{
									lzidlr += "," + insert.split(",")[1];
								}
							}
						}
					}
					
                    ((ExitApplication) getActivity().getApplication()).setName("");

                    // 标签重新布局
                    initHotTopicLayout();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the tag chips from taster, using the text before the first comma of each entry as
     * the label. If taster is empty the layout is only cleared and keeps its current visibility.
     */
    private void initHotTopicLayout() {
        wrapLayout.removeAllViews();
        if (!"".equals(taster)) {
            String[] tags;

            // Both branches give the same result for a single entry: "A,101" yields the labels
            // ["A"] and "A,101;B,102" yields ["A","B"].
            if (taster.contains(";")) {
                String[] tag = taster.split(";");
                tags = new String[tag.length];
                int index = 0;
                for (String s : tag) {
                    tags[index] = s.split(",")[0];
                    index++;
                }
            } else {
                tags = new String[1];
                tags[0] = taster.split(",")[0];
            }

            int textSize = 13;
            int paddingLeft = DisplayUtil.dip2px(getActivity(), 8);
            int paddingTop = 0;
            int paddingRight = DisplayUtil.dip2px(getActivity(), 8);
            int paddingBottom = 0;
            int marginLeft = DisplayUtil.dip2px(getActivity(), 12);
            int marginRight = 0;
            int marginTop = DisplayUtil.dip2px(getActivity(), 12);
            int marginBottom = 0;
            // The locals are passed as padding left, top, right, bottom, then margin left, top,
            // right, bottom; that margin order differs from the order the margins are declared
            // above.
            wrapLayout.setData(tags, textSize, paddingLeft, paddingTop, paddingRight,
                    paddingBottom, marginLeft, marginTop, marginRight, marginBottom);
            wrapLayout.setVisibility(View.VISIBLE);
        }
    }

    private void initView(View view) {
        btn = (Button) view.findViewById(R.id.commit_btn);
        et_opinion = (EditText) view.findViewById(R.id.comment_et);
        addMore = (ImageView) view.findViewById(R.id.add_more);
        relativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout_opinion);
        wrapLayout = (WrapLayout) view.findViewById(R.id.tag_layout);
        wrapLayout_visit_user = (WrapViewLayout) view.findViewById(R.id.wrapLayout_visit_user);
        opinion_lv = (MaxListView) view.findViewById(R.id.opinion_lv);
    }

    /**
     * Sends the opinion only when a record is present and the trimmed text is not empty; otherwise
     * a toast asks for the opinion and nothing is sent.
     */
    private void dealData() {
        if (data != null) {
            if (TextUtils.isEmpty(et_opinion.getText().toString().trim())) {
                Toast.makeText(getActivity(), "请输入处理意见", Toast.LENGTH_SHORT).show();
                return;
            }
            // The loading dialog is closed only by onFail or onDealSuccess.
            proDialog = LoadingDialog.getInstance(getActivity(),
                    getResources().getString(R.string.data_obtain),
                    false);
            // The web service call blocks, so it runs on a new thread. Results go back through
            // onFail and onDealSuccess, which switch to the UI thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject json = new JSONObject();
                        json.put("seg_no", data.getSeg_no());
                        json.put("deal_person", Utils.getUserId(getActivity()));
                        json.put("apply_id", data.getDemand_id());
                        json.put("lz_id_cl", lzidlr);
                        json.put("apply_status", data.getStatus());
                        json.put("deal_opinion", et_opinion.getText().toString().trim());
                        // The parameters are packed for the "disposeTransPerson" operation and
                        // posted to the endpoint held by CustomerVisitActivity.
                        Object o = WebServiceRequest.CallWebService(
                                ConstantData.WEBSERVICEINVOKE,
                                QualityObjectionActivity.NAMESPACE,
                                CustomerVisitActivity.paramsPack(json, "disposeTransPerson"),
                                CustomerVisitActivity.URL);
                        JSONObject jsonObject = new JSONObject(o.toString());
                        // Success needs two checks: top-level status "1", then data.message "1". A
                        // failed inner check shows message_desc, and a failed outer check shows
                        // msg.
                        if ("1".equals(jsonObject.getString("status"))) {
                            JSONObject joData = jsonObject.getJSONObject("data");
                            if ("1".equals(joData.getString("message"))) {
                                onDealSuccess();
                            } else {
                                onFail(joData.getString("message_desc"));
                            }
                        } else {
                            onFail(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        onFail("服务器异常");
                    }
                }
            }).start();

        }
    }

    /**
     * If the fragment is no longer attached, getActivity is null and the failure is dropped
     * without closing the dialog.
     */
    private void onFail(final String message) {
        Activity activity = getActivity();
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                // activity is read inside the Runnable, which Java allows because it is never
                // reassigned.
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void onDealSuccess() {
        Activity activity = getActivity();
        // As in onFail, a detached fragment skips both the dismissal and the host callback.
        if (activity == null) return;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                parent.dealSuccess();
            }
        });
    }
}
