/*
 * Shows one visit sub-item in a bottom sheet that covers three quarters of the screen. The user
 * can edit its sub-type, date, texts, show flag and up to three photos. On close, the edited
 * VisitSubItemEntity goes back with its index. newInstance packs index, entity and editable flag
 * into arguments; onCreate unpacks them before onCreateView builds, fills and wires the views. The
 * pickers and the radio group write into the entity at once, while the three text fields and the
 * photo list are copied in only by generationData on close. Photos are chosen in
 * BLDZPhotoPickerActivity and come back through onActivityResult.
 */
package com.renrirex.commerceonline.visit.view;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.visit.act.BLDZPhotoPickerActivity;
import com.renrirex.commerceonline.visit.adapter.BLDZRecyclerViewAdapter;
import com.renrirex.commerceonline.visit.adapter.FullGridLayoutManager;
import com.renrirex.commerceonline.visit.entity.VisitSubItemEntity;
import com.renrirex.commerceonline.visit.view.photopick.bean.ImageInfo;
import com.bigkoo.pickerview.SinglePickerDialog;
import com.bigkoo.pickerview.TimePickerDialog;
import com.bigkoo.pickerview.TimePickerView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class VisitSubItemDialog extends DialogFragment implements BLDZRecyclerViewAdapter.OnFooterViewClickListener {

    private TextView titleTv;
    private ImageView closeImg;

    private RelativeLayout typeLyaout;
    private TextView typePicker;
    private TextView timePicker;
    private EditText contentEt;
    private EditText situationEt;
    private EditText finishEt;
    private ImageView finishPick;
    private RadioGroup radioGroup;
    private RadioButton yesRadio;
    private RadioButton noRadio;
    private RecyclerView mRecyclerView;

    /**
     * Holds the photos shown in the grid. onCreate replaces it with the entity's list when one
     * exists, and onActivityResult replaces it with the picker's result.
     */
    private ArrayList<ImageInfo> mSelectImgList = new ArrayList<>();
    /**
     * Each picker dialog is built on its first click and then reused, keeping the listener it was
     * created with.
     */
    private SinglePickerDialog typePickDialog;
    private TimePickerDialog timePickerView;
    private SinglePickerDialog finishPickDialog;


    private int dataIndex;
    private VisitSubItemEntity data;
    private boolean editable;
    private VisitDialogCallback dialogCallback;

    /**
     * Codes stored in serve_type_subd. Indexes 0 and 1 line up with the two labels that typePicker
     * offers and initData shows.
     */
    public static final String[] serveTypeSub = {"02", "03"};


    /**
     * Passing the values through a Bundle lets the system rebuild the fragment with the same
     * index, entity and editable flag.
     */
    public static VisitSubItemDialog newInstance(int index, VisitSubItemEntity subItem, boolean editable) {
        VisitSubItemDialog subItemDialog = new VisitSubItemDialog();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putParcelable("data", subItem);
        args.putBoolean("editable", editable);
        subItemDialog.setArguments(args);
        return subItemDialog;
    }

    public void setDialogCallback(VisitDialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fullscreen);

        if (getArguments() != null) {
            dataIndex = getArguments().getInt("index");
            data = getArguments().getParcelable("data");
            // A missing editable key defaults to true, so the dialog is editable unless told
            // otherwise.
            editable = getArguments().getBoolean("editable", true);
            if (data.getImageList() != null)
                mSelectImgList = data.getImageList();
        }
    }

    @Override
    public void onStart() {

        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#70000000")));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The window spans the full width and 75% of the display height, anchored at the bottom.
        // On a 1920-pixel-tall display that gives 1440 pixels.
        params.height = (int) (dm.heightPixels * 0.75);
        window.setAttributes(params);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_custom_visit_sub_input, container, true);
        // initData needs the view fields that initView assigns, and initImgList needs
        // mRecyclerView, so this order must stay.
        initView(view);
        initData();
        initImgList();
        return view;
    }

    private void initView(View view) {
        titleTv = (TextView) view.findViewById(R.id.sub_title);
        closeImg = (ImageView) view.findViewById(R.id.close);
        typeLyaout = (RelativeLayout) view.findViewById(R.id.type_layout);
        typePicker = (TextView) view.findViewById(R.id.type_picker);
        timePicker = (TextView) view.findViewById(R.id.time_picker);
        contentEt = (EditText) view.findViewById(R.id.content_input);
        situationEt = (EditText) view.findViewById(R.id.situation_input);
        finishEt = (EditText) view.findViewById(R.id.finish_et);
        finishPick = (ImageView) view.findViewById(R.id.finish_pick);

        radioGroup = (RadioGroup) view.findViewById(R.id.radio_group);
        yesRadio = (RadioButton) view.findViewById(R.id.yes);
        noRadio = (RadioButton) view.findViewById(R.id.no);

        mRecyclerView = (RecyclerView) view.findViewById(R.id.photo_list);

        // setClickable(false) does not last, because setOnClickListener below makes each view
        // clickable again. The editable checks inside the listeners are what keep the pickers
        // closed in read-only mode. TYPE_NULL keeps the soft keyboard from being offered for the
        // three text fields.
        if (!editable) {
            typePicker.setClickable(false);
            timePicker.setClickable(false);
            contentEt.setInputType(InputType.TYPE_NULL);
            situationEt.setInputType(InputType.TYPE_NULL);
            finishEt.setInputType(InputType.TYPE_NULL);
            finishPick.setClickable(false);
            radioGroup.setEnabled(false);
            yesRadio.setEnabled(false);
            noRadio.setEnabled(false);
        }

        typePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editable) typePicker();
            }
        });

        finishPick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editable) finishPicker();
            }
        });

        timePicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (editable) datePicker();
            }
        });
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Writes the show flag straight into the entity as "1" or "0", so it is kept even
                // though generationData does not touch it.
                if (checkedId == R.id.yes) {
                    data.setIf_show("1");
                } else if (checkedId == R.id.no) {
                    data.setIf_show("0");
                }
            }
        });
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback, the edits are not copied back and the dialog only dismisses.
                if (dialogCallback != null) {
                    generationData();
                    dialogCallback.onClose(dataIndex, data);
                }
                dismiss();
            }
        });
    }

    private void initData() {
        if (data != null) {
            String title = "";
            // A serve type not listed here leaves the title empty; only "Q" shows the sub-type
            // row.
            switch (data.getServe_type()) {
                case "Q":
                    title = "Q质量录入";
                    break;
                case "C":
                    title = "C成本录入";
                    break;
                case "D":
                    title = "D交付录入";
                    break;
                case "D2":
                    title = "D成本录入";
                    break;
                case "S":
                    title = "S服务录入";
                    break;
                case "T":
                    title = "T其他录入";
                    break;
            }
            titleTv.setText(title);
            if (data.getServe_type().equals("Q")) {
                typeLyaout.setVisibility(View.VISIBLE);
            } else {
                typeLyaout.setVisibility(View.GONE);
            }
            // A code other than the two in serveTypeSub leaves the picker text as the layout set
            // it.
            if (!TextUtils.isEmpty(data.getServe_type_subd())) {
                if (data.getServe_type_subd().equals(serveTypeSub[0])) {
                    typePicker.setText("抱怨");
                } else if (data.getServe_type_subd().equals(serveTypeSub[1])) {
                    typePicker.setText("改善");
                }
            }
            String date = data.getForward_date();
            // Keeps only the first 10 characters, the length of a yyyy-MM-dd value, so a stored
            // value with a time part shows only its date.
            if (date.length() > 10)
                date = date.substring(0, 10);
            timePicker.setText(date);
            contentEt.setText(data.getCommunication_content());
            situationEt.setText(data.getHandling_situation());
            finishEt.setText(data.getIf_end());
            if (!TextUtils.isEmpty(data.getIf_show())) {
                if (data.getIf_show().equals("1")) {
                    yesRadio.setChecked(true);
                } else if (data.getIf_show().equals("0")) {
                    noRadio.setChecked(true);
                }
            }
        }
    }

    /**
     * Copies the three text fields and the current photo list into the entity. Sub-type, date and
     * show flag were already set by their pickers and the radio group.
     */
    private void generationData() {
        data.setCommunication_content(contentEt.getText().toString());
        data.setHandling_situation(situationEt.getText().toString());
        data.setIf_end(finishEt.getText().toString());
        data.setImageList(mSelectImgList);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 10001 is the request code gotoPhotoPicker uses. The picker receives the current
                // selection, so the returned list replaces it whole and the grid is rebuilt.
                case 10001:
                    if (data != null) {
                        mSelectImgList = data.getParcelableArrayListExtra("selectedImglist");
                        initImgList();
                    }
                    break;
            }
        }
    }

    /**
     * Builds a new three-column grid and adapter on each call, so it also refreshes the grid after
     * the list is replaced. The adapter caps the list at three photos and shows its add button
     * only when editable. Tapping that button reaches OnFooterViewClick.
     */
    public void initImgList() {
        mRecyclerView.setVisibility(View.VISIBLE);
        FullGridLayoutManager gridLayoutManager = new FullGridLayoutManager(getActivity(), 3);
        gridLayoutManager.setOrientation(FullGridLayoutManager.VERTICAL);
        gridLayoutManager.setSmoothScrollbarEnabled(true);

        BLDZRecyclerViewAdapter imgListAdapter = new BLDZRecyclerViewAdapter(mSelectImgList, getActivity());
        imgListAdapter.setMaxSize(3);
        imgListAdapter.setShowAddBtn(editable);
        imgListAdapter.setOnFooterViewClickListener(this);

        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(imgListAdapter);
    }

    protected void datePicker() {
        // A picker that is already showing is closed before being shown again.
        if (timePickerView != null && timePickerView.isShowing()) {
            timePickerView.dismiss();
        }

        if (timePickerView == null) {
            timePickerView = new TimePickerDialog(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY, "");
            Calendar calendar = Calendar.getInstance();
            // The years offered run from the current year to the next one.
            timePickerView.setRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR) + 1);
            timePickerView.setCyclic(false);
            timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, String tag) {
                    // Formats with yyyy-MM-dd, the same pattern used below to parse the stored
                    // date, so a chosen date reads back unchanged.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    String time = format.format(date);
                    timePicker.setText(time);
                    data.setForward_date(time);
                }
            });
            timePickerView.setCancelable(true);
        }

        // Each opening starts at the stored date, or at today when none is stored. A value that
        // fails to parse leaves the picker's time as it was.
        if (TextUtils.isEmpty(data.getForward_date())) {
            timePickerView.setTime(new Date());
        } else {
            try {
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
                Date time = df.parse(data.getForward_date());
                timePickerView.setTime(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        timePickerView.show();
    }


    private void typePicker() {
        if (typePickDialog != null && typePickDialog.isShowing()) {
            typePickDialog.dismiss();
        }

        if (typePickDialog == null) {
            final ArrayList<String> typeList = new ArrayList<>();
            typeList.add("抱怨");
            typeList.add("改善");

            typePickDialog = new SinglePickerDialog<String>(getActivity(), typeList);
            typePickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1) {
                    // options1 indexes both typeList and serveTypeSub, so choosing the first label
                    // stores "02" and choosing the second stores "03".
                    typePicker.setText(typeList.get(options1));
                    data.setServe_type_subd(serveTypeSub[options1]);
                }
            });
        }
        typePickDialog.show();
    }

    private void finishPicker() {
        if (finishPickDialog != null && finishPickDialog.isShowing()) {
            finishPickDialog.dismiss();
        }

        if (finishPickDialog == null) {
            final ArrayList<String> dataList = new ArrayList<>();
            dataList.add("是");
            dataList.add("否");

            finishPickDialog = new SinglePickerDialog<String>(getActivity(), dataList);
            finishPickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1) {
                    // Only the text field changes here; the choice reaches the entity through
                    // generationData when the dialog closes.
                    finishEt.setText(dataList.get(options1));
                }
            });
        }
        finishPickDialog.show();
    }

    @Override
    public void OnFooterViewClick() {
        gotoPhotoPicker();
    }

    private void gotoPhotoPicker() {
        int pickedCount = mSelectImgList.size();
        Intent intent = new Intent(getActivity(), BLDZPhotoPickerActivity.class);
        // Asks the picker only for the slots left out of three; with one photo already chosen,
        // maxCount is 2.
        intent.putExtra("maxCount", 3 - pickedCount);
        intent.putParcelableArrayListExtra("selectedImglist", mSelectImgList);
        startActivityForResult(intent, 10001);
    }


    /**
     * Receives the item's index and edited entity when the close button is pressed, so the caller
     * can put the item back at that position.
     */
    public interface VisitDialogCallback {
        public void onClose(int index, VisitSubItemEntity data);
    }

}
