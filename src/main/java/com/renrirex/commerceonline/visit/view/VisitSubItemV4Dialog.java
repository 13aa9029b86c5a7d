/*
 * Shows one visit sub-item as a bottom sheet three quarters of the screen tall, letting the user
 * read it or, when editable, change its sub-type, forward date, texts, finish flag, show flag and
 * photos. newInstance packs the index, entity and editable flag into arguments; onCreate unpacks
 * them, and onCreateView finds the views, fills them from the entity and binds the photo grid. The
 * sub-type picker, date picker and radio group write straight into the shared entity as the user
 * chooses. The text fields and image list are copied back only when the close icon is tapped with
 * a callback set, and the callback then receives the index and entity. Photos come back from the
 * picker activity through onActivityResult and are appended to the list the grid shows.
 */
package com.renrirex.commerceonline.visit.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.renrirex.commerceonline.visit.act.BLDZImagePagerActivity;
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

public class VisitSubItemV4Dialog extends DialogFragment implements BLDZRecyclerViewAdapter.OnFooterViewClickListener {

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
     * Entity shown and changed in place; the same object is handed to the callback on close.
     */
    private VisitSubItemEntity data;
    private SinglePickerDialog typePickDialog;
    private SinglePickerDialog finishPickDialog;
    private TimePickerDialog timePickerView;
    private VisitDialogCallback dialogCallback;
    /**
     * Position of the entity in the caller's data, passed through unchanged to onClose.
     */
    private int dataIndex;
    /**
     * Chooses in initView between the read-only setup and wiring the pickers and radio listener.
     */
    private boolean editable;
    /**
     * Starts empty and is replaced in onCreate by the entity's image list when that list is
     * non-null; the grid adapter and the photo picker both work on this list.
     */
    private ArrayList<ImageInfo> mSelectImgList = new ArrayList<>();

    /**
     * Values go through the argument bundle rather than fields, so the fragment framework can
     * restore them when it recreates the dialog.
     */
    public static VisitSubItemV4Dialog newInstance(int index, VisitSubItemEntity subItem, boolean editable) {
        VisitSubItemV4Dialog dialog = new VisitSubItemV4Dialog();
        Bundle args = new Bundle();
        args.putInt("index", index);
        args.putParcelable("data", subItem);
        args.putBoolean("editable", editable);
        dialog.setArguments(args);
        return dialog;
    }

    public void setDialogCallback(VisitDialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is built, which is why it happens in onCreate
        // and not later.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.dialog_fullscreen);
        if (getArguments() != null) {
            dataIndex = getArguments().getInt("index");
            data = getArguments().getParcelable("data");
            // A missing key defaults to editable.
            editable = getArguments().getBoolean("editable", true);
            if (data.getImageList() != null) {
                mSelectImgList = data.getImageList();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart because the dialog window exists by then; it pins the window to the
        // bottom at full width.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#70000000")));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is a fixed share of the screen, e.g. a 1920-pixel-tall display gives 1440 pixels.
        params.height = (int) (dm.heightPixels * 0.75);
        window.setAttributes(params);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_custom_visit_sub_input, container, true);
        // initView must run first, since initData and initImgList use the views it finds.
        initView(view);
        initData();
        initImgList();
        return view;
    }

    private void initView(View view) {
        titleTv         = view.findViewById(R.id.sub_title);
        closeImg        = view.findViewById(R.id.close);
        typeLyaout      = view.findViewById(R.id.type_layout);
        typePicker      = view.findViewById(R.id.type_picker);
        timePicker      = view.findViewById(R.id.time_picker);
        contentEt       = view.findViewById(R.id.content_input);
        situationEt     = view.findViewById(R.id.situation_input);
        finishEt        = view.findViewById(R.id.finish_et);
        finishPick      = view.findViewById(R.id.finish_pick);
        radioGroup      = view.findViewById(R.id.radio_group);
        yesRadio        = view.findViewById(R.id.yes);
        noRadio         = view.findViewById(R.id.no);
        mRecyclerView   = view.findViewById(R.id.photo_list);

        // Read-only mode: the touch listeners return true to swallow every touch so the two text
        // boxes cannot be focused or edited. The finish field gets no input type, and the minimum
        // line counts keep the boxes at a fixed size. No click listeners are attached to the
        // pickers here.
        if (!editable) {
            typePicker.setClickable(false);
            timePicker.setClickable(false);
            contentEt.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            situationEt.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            finishEt.setInputType(InputType.TYPE_NULL);
            contentEt.setMinLines(3);
            situationEt.setMinLines(6);
            finishPick.setClickable(false);

            radioGroup.setEnabled(false);
            yesRadio.setEnabled(false);
            noRadio.setEnabled(false);

        } else {
            // Picker and radio listeners are registered only in editable mode.
            typePicker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    typePicker();
                }
            });
            finishPick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishPicker();
                }
            });
            timePicker.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    datePicker();
                }
            });
            yesRadio.setEnabled(true);
            noRadio.setEnabled(true);
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // Yes stores "1" and no stores "0", the same codes initData reads to check a
                    // button.
                    if (checkedId == R.id.yes) {
                        data.setIf_show("1");
                    } else if (checkedId == R.id.no) {
                        data.setIf_show("0");
                    }
                }
            });
        }

        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // generationData runs only when a callback is set, so without one the typed text
                // and finish value never reach the entity.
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
            // Maps the serve-type code to a title; an unknown code leaves the title empty, and
            // "D2" gets its own label.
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
            // The sub-type row is shown only for type "Q".
            if (data.getServe_type().equals("Q")) {
                typeLyaout.setVisibility(View.VISIBLE);
            } else {
                typeLyaout.setVisibility(View.GONE);
            }
            // The sub-type code is matched against VisitSubItemDialog.serveTypeSub at indices 0
            // and 1, the same order as the labels in typePicker. An empty code shows "无", and a
            // non-empty unmatched code leaves the layout's text unchanged.
            if (!TextUtils.isEmpty(data.getServe_type_subd())) {
                if (data.getServe_type_subd().equals(VisitSubItemDialog.serveTypeSub[0])) {
                    typePicker.setText("抱怨");
                } else if (data.getServe_type_subd().equals(VisitSubItemDialog.serveTypeSub[1])) {
                    typePicker.setText("改善");
                }
            } else {
                typePicker.setText("无");
            }
            String date = data.getForward_date();
            // Keeps the first ten characters, the length of the yyyy-MM-dd form the date picker
            // writes, so a stored value with a time part shows only its date.
            if (date != null && date.length() > 10) {
                date = date.substring(0, 10);
            }
            timePicker.setText(date);
            // Empty texts show the placeholder "无"; if the user leaves it, generationData copies
            // that placeholder into the entity on close.
            contentEt.setText(TextUtils.isEmpty(data.getCommunication_content()) ? "无" : data.getCommunication_content());
            situationEt.setText(TextUtils.isEmpty(data.getHandling_situation()) ? "无" : data.getHandling_situation());
            finishEt.setText(data.getIf_end());
            // With no show flag neither button is checked. In editable mode the listener is
            // already registered, so checking a button here writes the same code back.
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
     * Copies the three text fields and the current image list into the entity just before it is
     * passed to onClose.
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
        // Only a successful result for request 10001, the code gotoPhotoPicker uses, is handled;
        // the returned images are appended and the grid is rebuilt.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 10001:
                    if (data != null) {
                        ArrayList<ImageInfo> pickedList = data.getParcelableArrayListExtra("selectedImglist");
                        mSelectImgList.addAll(pickedList);
                        initImgList();
                    }
                    break;
            }
        }
    }

    /**
     * Builds a new adapter on every call, so calling it again after the list changes redraws the
     * grid. It uses three columns, a limit of three images and no add button.
     */
    public void initImgList() {
        mRecyclerView.setVisibility(View.VISIBLE);
        final FullGridLayoutManager gridLayoutManager = new FullGridLayoutManager(getActivity(), 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        final BLDZRecyclerViewAdapter imgListAdapter = new BLDZRecyclerViewAdapter(mSelectImgList, getActivity());
        imgListAdapter.setMaxSize(3);
        imgListAdapter.setShowAddBtn(false);
        imgListAdapter.setImageClickListener(new BLDZRecyclerViewAdapter.OnImageClickListener() {
            @Override
            public void onImageClick(int position) {
                // Tapping an image opens the pager at that position over all the adapter's photo
                // URLs.
                imageBrower(getActivity(), position, imgListAdapter.getPhotoUrls());
            }
        });
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(imgListAdapter);
    }

    /*
     *时间选择器
     */
    protected void datePicker() {
        // The picker is created once and reused; if it is already showing, it is dismissed before
        // being shown again.
        if (timePickerView != null && timePickerView.isShowing()) {
            timePickerView.dismiss();
        }
        if (timePickerView == null) {
            timePickerView = new TimePickerDialog(getActivity(), TimePickerView.Type.YEAR_MONTH_DAY, "");
            Calendar calendar = Calendar.getInstance();
            // Years run from the current year to the next one, without wrapping around.
            timePickerView.setRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR) + 1);
            timePickerView.setCyclic(false);
            timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, String tag) {
                    // The chosen day is written as yyyy-MM-dd to both the label and the entity,
                    // the form initData trims to and this method parses.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String time = sdf.format(date);
                    timePicker.setText(time);
                    data.setForward_date(time);
                }
            });
            timePickerView.setCancelable(true);
        }

        // Presets today when no date is stored. Otherwise it parses the stored text; on a parse
        // failure the trace is printed and the picker keeps its previous time.
        if (TextUtils.isEmpty(data.getForward_date())) {
            timePickerView.setTime(new Date());
        } else {
            try {
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Date dateTime = format.parse(data.getForward_date());
                timePickerView.setTime(dateTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        timePickerView.show();
    }

    /**
     * Option index 0 or 1 selects both the shown label and the code stored from
     * VisitSubItemDialog.serveTypeSub, so the label list must stay in that array's order.
     */
    private void typePicker() {
        if (typePickDialog != null && typePickDialog.isShowing()) {
            typePickDialog.dismiss();
        }
        if (typePickDialog == null) {
            final ArrayList<String> typeList = new ArrayList<>();
            typeList.add("抱怨");
            typeList.add("改善");
            typePickDialog = new SinglePickerDialog<>(getActivity(), typeList);
            typePickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1) {
                    typePicker.setText(typeList.get(options1));
                    data.setServe_type_subd(VisitSubItemDialog.serveTypeSub[options1]);
                }
            });
        }
        typePickDialog.show();
    }

    /**
     * Sets only the text of the finish field; the entity receives it through generationData on
     * close.
     */
    private void finishPicker() {
        if (finishPickDialog != null && finishPickDialog.isShowing()) {
            finishPickDialog.dismiss();
        }
        if (finishPickDialog == null) {
            final ArrayList<String> dataList = new ArrayList<>();
            dataList.add("是");
            dataList.add("否");
            finishPickDialog = new SinglePickerDialog<>(getActivity(), dataList);
            finishPickDialog.setOnoptionsSelectListener(new SinglePickerDialog.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1) {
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
        // The picker may add only the remaining slots out of three, e.g. one photo picked gives 2,
        // and three give 0.
        intent.putExtra("maxCount", 3 - pickedCount);
        intent.putParcelableArrayListExtra("selectedImglist", mSelectImgList);
        startActivityForResult(intent, 10001);
    }

    /**
     * Opens the full-screen pager from the given context with the URL list and the starting index.
     */
    protected void imageBrower(Context context, int position, ArrayList<String> urls) {
        Intent intent = new Intent(context, BLDZImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", position);
        context.startActivity(intent);
    }

    /**
     * Receives the index from newInstance and the updated entity when the close icon is tapped.
     */
    public interface VisitDialogCallback {
        void onClose(int index, VisitSubItemEntity data);
    }
}
