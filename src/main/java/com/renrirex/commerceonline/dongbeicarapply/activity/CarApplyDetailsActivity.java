/*
 * Shows one car-use application, passed in the launching intent under "data" as a CarApplyBean,
 * and lets the user either submit its return-car details or cancel it. onCreate binds the views,
 * fills them from the bean, and then attaches the listeners. The bean's apply_flag, apply_status
 * and oil card flag, together with the segment number from Utils, decide which sections are
 * visible and whether the page is read-only. Submitting checks the form and then sends a JSON
 * request on a worker thread to the "returnCarApply" operation; cancelling sends one to
 * "cancelCarApplyDetails". Both requests report back through onSaveSuccess or onFail, which post
 * to the UI thread and dismiss the shared loading dialog.
 */
package com.renrirex.commerceonline.dongbeicarapply.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.com.ConstantData;
import com.renrirex.commerceonline.com.Utils;
import com.renrirex.commerceonline.com.WebServiceRequest;
import com.renrirex.commerceonline.dongbeicarapply.bean.CarApplyBean;
import com.renrirex.commerceonline.objection.activity.QualityObjectionActivity;
import com.renrirex.commerceonline.visit.act.CustomerVisitActivity;
import com.renrirex.commerceonline.widget.LoadingDialog;
import com.bigkoo.pickerview.SingleSelectionOptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class CarApplyDetailsActivity extends FragmentActivity {
    /**
     * Header and summary views. initData sets them from the bean and nothing in this class edits
     * them afterwards.
     */
    private TextView tite_tv, tv_right, nameTv, useidTv, deptTv, positionTv,apply_id,out_of_timeTV,back_of_timeTv,car_typeTv,use_car_typeTv,reasonTv,starting_place,destination,car_number,reception_object,use_mileage,overnightTv,drive_name;
    private Button btn_left, comit_return_car_btn;
    /**
     * Set from the intent extra in initData. initData fills the views only when this is non-null,
     * but the submit and cancel requests read it directly.
     */
    private CarApplyBean applicationCarBean;
    /**
     * Tag passed to onSingleSelect and matched again in onSelectResult, so a picked index lands in
     * the refuel-condition field.
     */
    private static final int STYLE_SELECT_REQUESTCODE = 102;
    /**
     * Options for the refuel-condition picker, appended by setStyle at the end of initData. The
     * text of the first entry is the exact string that shows the fuel-detail section and makes
     * those fields required.
     */
    private ArrayList<String> validStyle = new ArrayList<String>();
    // 加油公里数
    private EditText add_fuel_mileage;
    // 回车里程数
    private EditText back_mileage;
    // 加油量
    private EditText fuel_charge;
    // 金额
    private EditText money;
    /**
     * Filled from the bean for display only; the submit payload does not include it.
     */
    private TextView real_back_time;
    // 油卡编号
    private TextView oil_card_id;
    // 故障描述
    private EditText malfunction_desc;
    // 返修时间
    private TextView repairs_time;
    // 是否添置油卡
    private RadioGroup is_add_fuel_radio_group, refuel_mode_radio_group;
    /**
     * The two is_add_fuel buttons are always made unclickable in initData. The refuel_mode buttons
     * are locked only in read-only mode.
     */
    private RadioButton is_add_fuel_0, is_add_fuel_1, refuel_mode_0, refuel_mode_1;
    /**
     * Created again before each request and shared by both callbacks. onSaveSuccess acts only
     * while this dialog is still showing.
     */
    protected LoadingDialog proDialog;
    /**
     * initData toggles these groups: bottom holds the submit bar, layout_return_car the return
     * form, and layout_isaddafuel the fuel details.
     */
    private LinearLayout bottom, layout_return_car, layout_isaddafuel;
    private RelativeLayout drive_relayout;
    private View drive_line;

    private TextView refuel_condition_desc;// 加油情况
    private EditText oil_card_balance;//油卡余额
    private RelativeLayout relayout_refuel_condition;
    private EditText rider_name, actual_route;

    /**
     * The order is required: initData and initListener both use the fields that initViews assigns,
     * so they must run after it.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_apply_details);
        initViews();
        initData();
        initListener();
    }

    /**
     * Binds every field from activity_car_apply_details. Every later method assumes these
     * references are already set.
     */
    private void initViews() {
        tite_tv = (TextView) findViewById(R.id.text_topTitle);
        btn_left = (Button) findViewById(R.id.btn_back);
        tv_right = (TextView) findViewById(R.id.tv_right);
        nameTv = (TextView) findViewById(R.id.nameTv);
        useidTv = (TextView) findViewById(R.id.useidTv);
        deptTv = (TextView) findViewById(R.id.deptTv);
        positionTv = (TextView) findViewById(R.id.positionTv);
        apply_id = (TextView) findViewById(R.id.apply_id);
        out_of_timeTV = (TextView) findViewById(R.id.out_of_timeTV);
        back_of_timeTv = (TextView) findViewById(R.id.back_of_timeTv);
        car_typeTv = (TextView) findViewById(R.id.car_typeTv);
        use_car_typeTv = (TextView) findViewById(R.id.use_car_typeTv);
        use_mileage = (TextView) findViewById(R.id.use_mileage);
        reasonTv = (TextView) findViewById(R.id.reasonTv);
        starting_place = (TextView) findViewById(R.id.starting_place);
        destination = (TextView) findViewById(R.id.destination);
        car_number = (TextView) findViewById(R.id.car_number);
        reception_object = (TextView) findViewById(R.id.reception_object);
        overnightTv = (TextView) findViewById(R.id.overnightTv);
        drive_line = findViewById(R.id.drive_line);
        drive_name = (TextView) findViewById(R.id.drive_name);
        drive_relayout = (RelativeLayout) findViewById(R.id.drive_relayout);
        add_fuel_mileage = (EditText) findViewById(R.id.add_fuel_mileage);
        back_mileage = (EditText) findViewById(R.id.back_mileage);
        oil_card_balance = (EditText) findViewById(R.id.oil_card_balance);
        repairs_time = (TextView) findViewById(R.id.repairs_time);
        refuel_condition_desc = (TextView) findViewById(R.id.refuel_condition_desc);
        is_add_fuel_radio_group = (RadioGroup) findViewById(R.id.is_add_fuel_radio_group);
        is_add_fuel_1 = (RadioButton) findViewById(R.id.is_add_fuel_1);
        is_add_fuel_0 = (RadioButton) findViewById(R.id.is_add_fuel_0);
        refuel_mode_radio_group = (RadioGroup) findViewById(R.id.refuel_mode_radio_group);
        refuel_mode_0 = (RadioButton) findViewById(R.id.refuel_mode_0);
        refuel_mode_1 = (RadioButton) findViewById(R.id.refuel_mode_1);
        fuel_charge = (EditText) findViewById(R.id.fuel_charge);
        money = (EditText) findViewById(R.id.money);
        real_back_time = (TextView) findViewById(R.id.real_back_time);
        oil_card_id = (TextView) findViewById(R.id.oil_card_id);
        malfunction_desc = (EditText) findViewById(R.id.malfunction_desc);
        rider_name = (EditText) findViewById(R.id.rider_name);
        actual_route = (EditText) findViewById(R.id.actual_route);

        comit_return_car_btn = (Button) findViewById(R.id.comit_return_car_btn);
        layout_return_car = (LinearLayout) findViewById(R.id.layout_return_car);
        layout_isaddafuel = (LinearLayout) findViewById(R.id.layout_isaddafuel);
        relayout_refuel_condition = (RelativeLayout) findViewById(R.id.relayout_refuel_condition);
        bottom = (LinearLayout) findViewById(R.id.bottom);
    }

    /**
     * The picker opens only when options exist. setStyle adds them at the end of initData, so by
     * the time a click can arrive the list holds two entries.
     */
    private void onSelectValidity() {
        if (validStyle != null && validStyle.size() >= 1) {
            onSingleSelect(validStyle, STYLE_SELECT_REQUESTCODE);
        }
    }

    /**
     * 底部弹窗
     *
     * @param requestCode 请求码
     */
    private void onSingleSelect(ArrayList<String> list, final int requestCode) {
        if (list == null || list.size() == 0) {
            return;
        }
        // A non-cyclic picker that can be dismissed without choosing. Its callback passes the
        // chosen index, together with requestCode, on to onSelectResult.
        SingleSelectionOptionsPickerView single = new SingleSelectionOptionsPickerView<String>(this);
        single.setPicker(list);
        single.setCyclic(false);
        single.setOnoptionsSelectListener(new SingleSelectionOptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1) {
                onSelectResult(requestCode, options1);
            }
        });
        single.setCancelable(true);
        single.show();
    }

    /**
     * 显示选择结果到输入框
     *
     * @param requestCode 请求码
     */
    private void onSelectResult(int requestCode, int selectPosition) {
        // Dispatches on the tag given to onSingleSelect. Unknown tags are ignored.
        switch (requestCode) {
            case STYLE_SELECT_REQUESTCODE:
                String selectType = "";
                // An index of -1 means nothing was chosen, so the field is cleared. The comparison
                // below then fails and the fuel section is hidden.
                if (selectPosition != -1) {
                    selectType = validStyle.get(selectPosition);
                }
                refuel_condition_desc.setText(selectType);

                // Compares the displayed text, not the index. Example: choosing index 1 sets the
                // second option, this check fails, and layout_isaddafuel becomes GONE.
                // commitBackCarData reuses the same text test to decide which fields are required
                // and which refuel_condition value to send.
                if (refuel_condition_desc.getText().toString().equals("已加油")) {
                    layout_isaddafuel.setVisibility(View.VISIBLE);

                } else {
                    layout_isaddafuel.setVisibility(View.GONE);

                }

                break;
            default:
                break;
        }
    }

    private void initData() {

        tite_tv.setText("请车申请详情");
        // Null when the launcher did not supply a parcelable under "data". In that case the field
        // filling below is skipped, but setStyle still runs.
        applicationCarBean = getIntent().getParcelableExtra("data");
        // The driver row and its divider are shown only for segment "00143" and hidden for every
        // other segment.
        if (Utils.getSeg_no().equals("00143")) {
            drive_line.setVisibility(View.VISIBLE);
            drive_relayout.setVisibility(View.VISIBLE);
        } else {
            drive_line.setVisibility(View.GONE);
            drive_relayout.setVisibility(View.GONE);
        }

        if (applicationCarBean != null) {
            nameTv.setText("申请人：" + applicationCarBean.getUser_name());
            useidTv.setText("工号：" + applicationCarBean.getUser_id());
            deptTv.setText("部门：" + applicationCarBean.getDept_name());
            positionTv.setText("职位：" + applicationCarBean.getPosition());
            apply_id.setText(applicationCarBean.getApply_id());
            out_of_timeTV.setText(applicationCarBean.getUse_car_time());
            back_of_timeTv.setText(applicationCarBean.getPredict_back_time());
            starting_place.setText(applicationCarBean.getStarting_place());
            destination.setText(applicationCarBean.getDestination());
            car_number.setText(applicationCarBean.getCar_number());
            reception_object.setText(applicationCarBean.getReception_object());
            overnightTv.setText(applicationCarBean.getOvernight_desc());
            car_typeTv.setText(applicationCarBean.getCar_num());
            use_car_typeTv.setText(applicationCarBean.getCar_type());
            use_mileage.setText(applicationCarBean.getUse_mileage());
            reasonTv.setText(applicationCarBean.getReason());
            back_mileage.setText(applicationCarBean.getBack_mileage());
            add_fuel_mileage.setText(applicationCarBean.getAdd_fuel_mileage());
            fuel_charge.setText(applicationCarBean.getAdd_fuel_litre());
            money.setText(applicationCarBean.getAdd_fuel_amount());
            oil_card_id.setText(applicationCarBean.getOil_card_id());
            real_back_time.setText(applicationCarBean.getReal_back_time());
            repairs_time.setText(applicationCarBean.getRepairs_time());
            malfunction_desc.setText(applicationCarBean.getMalfunction_desc());
            oil_card_balance.setText(applicationCarBean.getOil_card_balance());
            refuel_condition_desc.setText(applicationCarBean.getRefuel_condition_desc());
            drive_name.setText(applicationCarBean.getDrive_name());

            rider_name.setText(applicationCarBean.getRider_name());
            actual_route.setText(applicationCarBean.getActual_route());

            // Switching on a String requires getOil_card_flag to be non-null. A value other than
            // "1" or "0" leaves both buttons unchecked, and is_add_fuel then sends an empty
            // string.
            switch (applicationCarBean.getOil_card_flag()) {
                case "1":
                    is_add_fuel_1.setChecked(true);
                    break;
                case "0":
                    is_add_fuel_0.setChecked(true);
                    break;
            }
            // repairs_flag selects which refuel_mode button is checked. add_fuel_type reads that
            // same group back as "0", "1" or empty when submitting.
            switch (applicationCarBean.getRepairs_flag()) {
                case "1":
                    refuel_mode_1.setChecked(true);
                    break;
                case "0":
                    refuel_mode_0.setChecked(true);
                    break;
            }

            // The oil card choice cannot be changed on this page, so the oil_card_flag that is
            // submitted always reflects what was loaded.
            is_add_fuel_0.setClickable(false);
            is_add_fuel_1.setClickable(false);
            // An apply_flag of "2" switches to read-only display. The submit bar is hidden, and
            // the return, fuel and refuel-condition sections are shown with the stored values.
            if (applicationCarBean.getApply_flag().equals("2")) {
                // 只读展示：隐藏提交栏并屏蔽输入
                bottom.setVisibility(View.GONE);
                layout_return_car.setVisibility(View.VISIBLE);
                layout_isaddafuel.setVisibility(View.VISIBLE);
                relayout_refuel_condition.setVisibility(View.VISIBLE);


                // Hints are cleared so that fields with no stored value appear blank instead of
                // inviting input.
                back_mileage.setHint("");
                add_fuel_mileage.setHint("");
                fuel_charge.setHint("");
                money.setHint("");
                oil_card_id.setHint("");
                repairs_time.setHint("");
                malfunction_desc.setHint("");
                oil_card_balance.setHint("");
                refuel_condition_desc.setHint("");

                // A touch listener that returns true consumes every touch before the view's own
                // handling runs. The field therefore never gains focus or opens the keyboard.
                back_mileage.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                add_fuel_mileage.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                fuel_charge.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                money.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });

                oil_card_id.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });

                // Because this consumes the touch, the view's own touch handling never runs, so
                // the date-picker click listener set in initListener cannot fire in read-only
                // mode.
                repairs_time.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                malfunction_desc.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                // Consuming the touch here also stops the click listener that would open the
                // refuel-condition picker.
                refuel_condition_desc.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                rider_name.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
                actual_route.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });


                refuel_mode_0.setClickable(false);
                refuel_mode_1.setClickable(false);

            } else {
                // Editable mode. Segment "00120" shows the return form at status "41", and every
                // other segment shows it at status "31". The refuel-condition row appears only
                // when the oil card flag is "1". layout_isaddafuel is not changed here; it is only
                // toggled later by the picker.
                if (applicationCarBean.getApply_status().equals("31") && !Utils.getSeg_no().equals("00120")) {
                    if (applicationCarBean.getOil_card_flag().equals("1")) {
                        relayout_refuel_condition.setVisibility(View.VISIBLE);
                    } else {
                        relayout_refuel_condition.setVisibility(View.GONE);

                    }

                    bottom.setVisibility(View.VISIBLE);
                    layout_return_car.setVisibility(View.VISIBLE);
                } else if ("00120".equals(Utils.getSeg_no()) && applicationCarBean.getApply_status().equals("41")) {
                    if (applicationCarBean.getOil_card_flag().equals("1")) {
                        relayout_refuel_condition.setVisibility(View.VISIBLE);
                    } else {
                        relayout_refuel_condition.setVisibility(View.GONE);

                    }
                    bottom.setVisibility(View.VISIBLE);
                    layout_return_car.setVisibility(View.VISIBLE);
                } else {
                    // Any other status hides both the submit bar and the return form.
                    bottom.setVisibility(View.GONE);
                    layout_return_car.setVisibility(View.GONE);
                }
            }
            // This check runs in both modes. Only status "20" shows the cancel action, and its
            // click handler from initListener leads to delete().
            if (applicationCarBean.getApply_status().equals("20")) {
                tv_right.setText("撤销");
                tv_right.setVisibility(View.VISIBLE);
            } else {
                tv_right.setVisibility(View.GONE);
            }
        }
        // Called once per onCreate, so validStyle holds exactly two entries afterwards.
        setStyle();
    }

    /**
     * The order matters: index 0 is the "refuelled" text that onSelectResult and commitBackCarData
     * compare against.
     */
    private void setStyle() {
        validStyle.add("已加油");
        validStyle.add("未加油");
    }

    private void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The listener is always attached, but it can only be used while initData leaves tv_right
        // visible.
        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });

        // The tag is empty; the selected time goes into repairs_time through startTimePicker's
        // callback.
        repairs_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startTimePicker("");
            }
        });
        refuel_condition_desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSelectValidity();
            }
        });
        // Validation and the network request both happen in commitBackCarData; this handler only
        // forwards the tap.
        comit_return_car_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                commitBackCarData();
            }
        });
    }

    /**
     * 验证还车是否填写完全，通过后提交还车信息
     */
    private void commitBackCarData() {
        // The checks run in a fixed order. The first empty field shows a toast and returns, so
        // each tap reports at most one problem.
        if (TextUtils.isEmpty(back_mileage.getText().toString().trim())) {
            Toast.makeText(this, "还车公里数不能为空！", Toast.LENGTH_SHORT).show();
            return;
        }
        // A refuel condition is required only when the bean's oil card flag is "1". Otherwise the
        // field may stay empty, and an empty field is sent as refuel_condition "0".
        if (applicationCarBean.getOil_card_flag().equals("1")) {//油卡选是
            if (TextUtils.isEmpty(refuel_condition_desc.getText().toString().trim())) {
                Toast.makeText(this, "加油情况不能为空！", Toast.LENGTH_SHORT).show();
                return;
            }


        }

        // When the text equals the first picker option, the fuel mileage, amount, litres and card
        // balance are all required. With any other text they are optional but still sent, possibly
        // empty.
        if (refuel_condition_desc.getText().toString().equals("已加油")) {
            if (TextUtils.isEmpty(add_fuel_mileage.getText().toString().trim())) {
                Toast.makeText(this, "加油时公里数不能为空！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(money.getText().toString().trim())) {
                Toast.makeText(this, "加油金额不能为空！", Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(fuel_charge.getText().toString().trim())) {
                Toast.makeText(this, "加油升数不能为空！", Toast.LENGTH_SHORT).show();
                return;
            }

            if (TextUtils.isEmpty(oil_card_balance.getText().toString().trim())) {
                Toast.makeText(this, "油卡余额不能为空！", Toast.LENGTH_SHORT).show();
                return;
            }


        }

        // Rider name and actual route are required in every case. Only when both are present does
        // the request start.
        if (TextUtils.isEmpty(rider_name.getText().toString().trim())) {
            Toast.makeText(this, "请输入乘车人姓名!", Toast.LENGTH_LONG).show();
            return;
        } else if (TextUtils.isEmpty(actual_route.getText().toString().trim())) {
            Toast.makeText(this, "请输入实际用车路线描述!", Toast.LENGTH_LONG).show();
            return;
        } else {
            // Stored in proDialog so that onSaveSuccess and onFail can dismiss it from the UI
            // thread later.
            proDialog = LoadingDialog.getInstance(this,
                    getResources().getString(R.string.data_obtain), false);
            // The web service call runs on a new thread, and its outcome reaches the UI only
            // through onSaveSuccess or onFail, which use runOnUiThread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        JSONObject json = new JSONObject();
                        // Most values are trimmed before sending. repairs_time, oil_card_balance,
                        // rider_name and actual_route are sent untrimmed.
                        json.put("add_fuel_amount", money.getText().toString().trim());
                        json.put("add_fuel_litre", fuel_charge.getText().toString().trim());
                        json.put("add_fuel_mileage", add_fuel_mileage.getText().toString().trim());
                        json.put("apply_id", applicationCarBean.getApply_id());
                        json.put("back_mileage", back_mileage.getText().toString().trim());
                        json.put("car_id", applicationCarBean.getCar_id());
                        json.put("malfunction_desc", malfunction_desc.getText().toString().trim());
                        // The value comes from the locked radio group, giving "1", "0", or an
                        // empty string when no button is checked.
                        json.put("oil_card_flag", is_add_fuel());
                        json.put("oil_card_id", oil_card_id.getText().toString().trim());
                        json.put("repairs_flag", add_fuel_type());
                        json.put("repairs_time", repairs_time.getText().toString());
                        json.put("seg_no", applicationCarBean.getSeg_no());
                        json.put("user_id", Utils.getUserId(CarApplyDetailsActivity.this));

                        // The server receives 1 or 0 derived from the displayed text. An empty or
                        // "not refuelled" selection both map to "0".
                        if (refuel_condition_desc.getText().toString().equals("已加油")) {
                            json.put("refuel_condition", "1");
                        } else {
                            json.put("refuel_condition", "0");

                        }
                        json.put("oil_card_balance", oil_card_balance.getText().toString());
                        json.put("rider_name", rider_name.getText().toString());
                        json.put("actual_route", actual_route.getText().toString());


                        // The operation name and the JSON are packed by
                        // CustomerVisitActivity.paramsPack, and the reply is parsed from its
                        // string form.
                        Object obj = WebServiceRequest.CallWebService(
                                ConstantData.WEBSERVICEINVOKE,
                                QualityObjectionActivity.NAMESPACE,
                                CustomerVisitActivity.paramsPack(json, "returnCarApply"),
                                CustomerVisitActivity.URL);
                        JSONObject result = new JSONObject(obj.toString());
                        // Success needs both an outer status of "1" and a data.message of "1". An
                        // inner failure shows message_desc, and an outer failure shows msg.
                        if ("1".equals(result.getString("status"))) {
                            JSONObject joData = result.getJSONObject("data");
                            if ("1".equals(joData.getString("message"))) {
                                onSaveSuccess();
                            } else {
                                onFail(joData.getString("message_desc"));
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
    }

    /**
     * 操作成功后返回结果并关闭页面
     */
    private void onSaveSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The result is set and the page closed only while the dialog is showing;
                // otherwise nothing happens. The launching intent is returned unchanged with
                // RESULT_OK, for both a return submission and a cancellation.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                    Intent intent = getIntent();

                    CarApplyDetailsActivity.this.setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * 失败提示框
     *
     * @param s 错误信息
     */
    private void onFail(final String s) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is dismissed if it is showing, and the message is shown whether or
                // not a dialog existed. The page stays open so the user can retry.
                if (proDialog != null && proDialog.isShowing()) {
                    proDialog.dismiss();
                }
                Toast.makeText(CarApplyDetailsActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Maps the checked button id to the server code. getCheckedRadioButtonId returns -1 when
     * nothing is checked, which matches neither case and yields an empty string.
     */
    private String is_add_fuel() {
        String is_add = "";
        switch (is_add_fuel_radio_group.getCheckedRadioButtonId()) {
            case R.id.is_add_fuel_1:
                is_add = "1";
                break;
            case R.id.is_add_fuel_0:
                is_add = "0";
                break;
        }
        return is_add;
    }

    /**
     * Same mapping for the refuel_mode group: "0", "1", or an empty string when no button is
     * checked.
     */
    private String add_fuel_type() {
        String add_fuel_type = "";
        switch (refuel_mode_radio_group.getCheckedRadioButtonId()) {
            case R.id.refuel_mode_0:
                add_fuel_type = "0";
                break;
            case R.id.refuel_mode_1:
                add_fuel_type = "1";
                break;
        }
        return add_fuel_type;
    }

    /**
     * 日期选择
     */
    private void startTimePicker(String tag) {

        // Type.ALL selects date and time. The year range spans two years either side of the
        // current year; for example, if the current year is Y, years Y-2 through Y+2 can be
        // chosen. The picker opens at the current moment.
        TimePickerView timePickerView = new TimePickerView(this, TimePickerView.Type.ALL, tag);
        Calendar calendar = Calendar.getInstance();
        timePickerView.setRange(calendar.get(Calendar.YEAR) - 2, calendar.get(Calendar.YEAR) + 2);
        timePickerView.setTime(new Date());
        timePickerView.setCyclic(false);
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, String tag) {

                // The chosen date is formatted with the shared pattern and shown in repairs_time.
                // That text is what commitBackCarData sends as repairs_time.
                actual_time = formatTime(date);
                repairs_time.setText(actual_time);

            }
        });
        timePickerView.setCancelable(true);
        timePickerView.show();
    }

    /**
     * Last picked repair time. It is written only by the picker callback and is not read elsewhere
     * in this class.
     */
    private String actual_time = "";
    /**
     * 24-hour pattern with zero-padded fields. In this class it is used only by formatTime from
     * the picker callback.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * 格式化时间成字符串
     */
    public String formatTime(Date date) {
        return format.format(date);
    }


    /**
     * Asks for confirmation first. Only the positive button starts deleteData; the negative button
     * just closes the dialog.
     */
    private void delete() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定撤回？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // deleteData returns as soon as its worker thread starts, so the dialog
                        // closes while the request is still running.
                        deleteData();
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        //显示提示框
        AlertDialog dialog = builder.create();
        dialog.show();

    }

    /**
     * Sends the bean's status and ids to "cancelCarApplyDetails". Reply handling matches the
     * submit path, so success closes the page with RESULT_OK and any failure shows a toast.
     */
    private void deleteData() {
        proDialog = LoadingDialog.getInstance(this,
                getResources().getString(R.string.data_obtain), false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject();
                    json.put("seg_no", applicationCarBean.getSeg_no());
                    json.put("user_id", Utils.getUserId(CarApplyDetailsActivity.this));
                    json.put("apply_id", applicationCarBean.getApply_id());
                    json.put("apply_status", applicationCarBean.getApply_status());
                    json.put("car_id", applicationCarBean.getCar_id());
                    Object obj = WebServiceRequest.CallWebService(
                            ConstantData.WEBSERVICEINVOKE,
                            QualityObjectionActivity.NAMESPACE,
                            CustomerVisitActivity.paramsPack(json, "cancelCarApplyDetails"),
                            CustomerVisitActivity.URL);
                    JSONObject result = new JSONObject(obj.toString());
                    if ("1".equals(result.getString("status"))) {
                        JSONObject joData = result.getJSONObject("data");
                        if ("1".equals(joData.getString("message"))) {
                            onSaveSuccess();
                        } else {
                            onFail(joData.getString("message_desc"));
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

}
