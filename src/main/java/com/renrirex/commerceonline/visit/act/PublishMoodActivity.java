/*
 * Hosts a rich-text editor for writing a visit summary with attached images, and returns the
 * result to the caller. onCreate runs initView, initListener and initData in that order: the
 * listeners need the views found first, and initData fills the font-size list, colour list and
 * colour adapter that those listeners read when they fire. The keyboard and font buttons switch
 * between typing and a panel with a size picker and colour grid, while the bold, underline and
 * list buttons act on the editor. Images are chosen in BLDZPhotoPickerActivity under request code
 * 10001 and shown in a three-column grid. The confirm button hands back HTML, plain text and
 * images.
 */
package com.renrirex.commerceonline.visit.act;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.visit.adapter.BLDZRecyclerViewAdapter;
import com.renrirex.commerceonline.visit.adapter.FullGridLayoutManager;
import com.renrirex.commerceonline.visit.adapter.RichEditColorGridAdapter;
import com.renrirex.commerceonline.visit.view.PickerView;
import com.renrirex.commerceonline.visit.view.photopick.bean.ImageInfo;
import com.velnevik.renlemex.utils.SoftInputUtil;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

public class PublishMoodActivity extends Activity implements View.OnClickListener, BLDZRecyclerViewAdapter.OnFooterViewClickListener {
    private TextView mTitleTv, rightTv;
    private Button mLeftTv;
    private RichEditor contentEdit;
    /**
     * These extra keys are shared with the caller for both the incoming intent and the result. The
     * plain-text extra uses the literal "contentText" instead of a constant.
     */
    public  static final String REQUST_PARAM_CIRCLEID="circleId";
    public  static final String REQUST_PARAM_CONTENT="content";
    public  static final String REQUST_PARAM_SELECT_IMG="selectedImglist";

    private RecyclerView mRecyclerView;
    private RadioButton keybord, font, bold, underLine, li, ol;

    /**
     * Local on/off flags for bold and underline, flipped on each button click and copied onto the
     * radio buttons by changeRadioStates.
     */
    private boolean boldCheckState = false, underLineCheckState = false;
    private LinearLayout fontRoot;
    private PickerView pickerView;
    private GridView gridView;
    private List<String> fontSizeList;
    private List<Integer> colorList;
    private RichEditColorGridAdapter colorAdapter;
    private TextView textCount;
    private RelativeLayout footerLayout;
    /**
     * Set only by showSoftInput and hideSoftInput, so onClick can skip a redundant show or hide.
     */
    private boolean isShowSoftInput = false;
    private ArrayList<ImageInfo> mSelectImgList = new ArrayList<ImageInfo>();

    /**
     * Both default to empty so setHtml and setmContentsText still get a value when the intent
     * carries no content.
     */
    private String editContent = "";
    private String editContentText = "";
    /**
     * Hold the current picker size and grid colour; a colour pick reapplies both, so the chosen
     * size stays in effect.
     */
    private int selectedFontSize, selectedFontColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_mood);
        initView();
        initListener();
        initData(savedInstanceState);
    }

    private void initListener() {
        mLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                finish();
            }
        });
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
            }
        });
        // Touching the editor brings up the keyboard and closes the font panel. Returning false
        // lets the editor still receive the touch.
        contentEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                showSoftInput();
                hideFontLayout();
                return false;
            }
        });
        contentEdit.setOnDecorationChangeListener(new RichEditor.OnDecorationStateListener() {
            @Override
            public void onStateChangeListener(String text, List<RichEditor.Type> types, int textSize, int fontColor) {
                // When the editor reports the styling at the cursor, the toolbar is synced to it,
                // starting with the bold and underline radios.
                bold.setChecked(types.contains(RichEditor.Type.BOLD));
                underLine.setChecked(types.contains(RichEditor.Type.UNDERLINE));
                // A size outside the picker's "1" to "7" strings, or a colour not in colorList,
                // makes indexOf return -1, which is passed on as is. For size 3, index 2 is
                // selected.
                pickerView.changeSelect(fontSizeList.indexOf(String.valueOf(textSize)));
                contentEdit.setFontSize(textSize);

                colorAdapter.setSelectedIndex(colorList.indexOf(fontColor));
                colorAdapter.notifyDataSetChanged();
            }
        });
        pickerView.setOnSelectListener(new PickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // The picked string is parsed to an int size and applied to the editor at once.
                selectedFontSize = Integer.valueOf(text);
                contentEdit.setFontSize(selectedFontSize);

            }
        });
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter item is cast to Integer as a colour value. The grid highlight moves
                // to it, the colour is applied, and the stored size is reapplied along with it.
                selectedFontColor = (Integer) colorAdapter.getItem(position);
                colorAdapter.setSelectedIndex(position);
                colorAdapter.notifyDataSetChanged();
                contentEdit.setTextColor(selectedFontColor);
                contentEdit.setFontSize(selectedFontSize);
            }
        });
        keybord.setOnClickListener(this);
        font.setOnClickListener(this);
        bold.setOnClickListener(this);
        underLine.setOnClickListener(this);
        li.setOnClickListener(this);
        ol.setOnClickListener(this);
    }

    private void returnData() {
        // Both the HTML and the plain text are read fresh from the editor. The HTML is capped at
        // 5000 characters and the plain text at 1000.
        editContent = contentEdit.getHtml();
        editContentText=contentEdit.getmContentsText();
        // Markup counts against the HTML cap, so 900 characters of text inside 5200 characters of
        // HTML is still rejected. The toast 输入字符过长 (input too long) is shown and the screen stays
        // open.
        if (editContent.length() <= 5000 && contentEdit.getmContentsText().length()<=1000) {
            Intent data = new Intent();
            // On success, the HTML, plain text and current image list go back with RESULT_OK and
            // the activity closes.
            data.putExtra(REQUST_PARAM_CONTENT, editContent);
            data.putExtra("contentText", editContentText);
            data.putParcelableArrayListExtra(REQUST_PARAM_SELECT_IMG,mSelectImgList);
            setResult(RESULT_OK,data);
            finish();
        } else {
            Toast.makeText(this, "输入字符过长", Toast.LENGTH_SHORT).show();
        }
    }


    private void initView() {
        mTitleTv = (TextView) findViewById(R.id.text_topTitle);
        mLeftTv = (Button) findViewById(R.id.btn_back);
        mLeftTv.setVisibility(View.VISIBLE);
        rightTv = (TextView) findViewById(R.id.tv_right);
        rightTv.setText("确定");
        rightTv.setVisibility(View.VISIBLE);

        contentEdit = (RichEditor) findViewById(R.id.content);
        contentEdit.setEditorHeight(200);
        contentEdit.setPadding(15, 15, 15, 15);
        mRecyclerView = (RecyclerView) findViewById(R.id.photo_list);
        footerLayout = (RelativeLayout) findViewById(R.id.footer);
        fontRoot = (LinearLayout) findViewById(R.id.font_root_layout);
        pickerView = (PickerView) findViewById(R.id.pickerView);
        gridView = (GridView) findViewById(R.id.grid_color);
        keybord = (RadioButton) findViewById(R.id.group_radio_keybord);
        font = (RadioButton) findViewById(R.id.group_radio_font);
        bold = (RadioButton) findViewById(R.id.group_radio_bold);
        // The radio with id group_radio_italic is held as underLine and drives underline in
        // onClick.
        underLine = (RadioButton) findViewById(R.id.group_radio_italic);
        li = (RadioButton) findViewById(R.id.group_radio_li);
        ol = (RadioButton) findViewById(R.id.group_radio_ol);
    }


    private void initData(Bundle savedInstanceState) {
        mTitleTv.setText("走访概要");
        // Each extra overrides its default only when present. A missing image list keeps the empty
        // list from the field, and missing text keeps the empty strings.
        if(getIntent()!=null) {
            if( getIntent().getParcelableArrayListExtra(REQUST_PARAM_SELECT_IMG)!=null){
                mSelectImgList = getIntent().getParcelableArrayListExtra(REQUST_PARAM_SELECT_IMG);

            }
            if (getIntent().getStringExtra(REQUST_PARAM_CONTENT) != null) {
                editContent = getIntent().getStringExtra(REQUST_PARAM_CONTENT);
            }

            if (getIntent().getStringExtra("contentText") != null) {
                editContentText = getIntent().getStringExtra("contentText");
            }

        }
        contentEdit.setPlaceholder("请输入走访概要...");

        // Any content passed in is loaded into the editor, so a summary returned earlier and sent
        // back appears for further editing.
        contentEdit.setHtml(editContent);
        contentEdit.setmContentsText(editContentText);
        contentEdit.setEditorFontSize(15);
        contentEdit.setEditorFontColor(selectedFontColor);
        initImgList();
        fontSizeList = new ArrayList<>();
        // Sizes are kept as the strings "1" to "7" so the picker can show them and the decoration
        // listener can find a size through String.valueOf; size 5 maps to index 4.
        for (int i = 1; i <= 7; ++i) {
            fontSizeList.add(String.valueOf(i));
        }
        colorList = new ArrayList<>();
        colorList.add(getResources().getColor(R.color.rich_edit_text_color0));
        colorList.add(getResources().getColor(R.color.rich_edit_text_color1));
        colorList.add(getResources().getColor(R.color.rich_edit_text_color2));
        colorList.add(getResources().getColor(R.color.rich_edit_text_color3));
        colorList.add(getResources().getColor(R.color.rich_edit_text_color4));
        colorList.add(getResources().getColor(R.color.rich_edit_text_color5));
        colorList.add(getResources().getColor(R.color.rich_edit_text_color6));
        colorList.add(getResources().getColor(R.color.rich_edit_text_color7));
        colorList.add(getResources().getColor(R.color.rich_edit_text_color8));
        colorList.add(getResources().getColor(R.color.rich_edit_text_color9));
        colorList.add(getResources().getColor(R.color.rich_edit_text_color10));
        colorList.add(getResources().getColor(R.color.rich_edit_text_color11));

        colorAdapter = new RichEditColorGridAdapter(colorList);
        gridView.setAdapter(colorAdapter);
        pickerView.setData(fontSizeList);
        // The initial size and colour come from the picker's and grid's starting selections. For
        // example, a picker index of 2 gives "3", so selectedFontSize is 3.
        selectedFontSize = Integer.valueOf(fontSizeList.get(pickerView.getmCurrentSelected()));
        selectedFontColor = colorList.get(colorAdapter.getSelectedIndex());
        // Both toggle flags start off, so the first bold or underline click turns its flag on.
        boldCheckState = false;
        underLineCheckState = false;

    }


    private void showFooter() {
        footerLayout.setVisibility(View.VISIBLE);
    }

    private void hideFooter() {
        footerLayout.setVisibility(View.GONE);
    }


    private void showFontLayout() {
        fontRoot.setVisibility(View.VISIBLE);
    }

    private void hideFontLayout() {
        fontRoot.setVisibility(View.GONE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled picker leaves the current image list untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 10001:
                //选择图片回来
                if (data != null) {
                    // The picker's list replaces the current one wholesale, then initImgList
                    // rebuilds the grid adapter around it.
                    mSelectImgList = data.getParcelableArrayListExtra("selectedImglist");
                    initImgList();
                }

                break;
            default:
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void hideSoftInput() {
        isShowSoftInput = false;
        SoftInputUtil.hideSoftInputMode(this, contentEdit);
    }

    private void showSoftInput() {
        isShowSoftInput = true;
        // Focus is requested before showing the keyboard so that it opens for the editor.
        contentEdit.requestFocus();
        SoftInputUtil.showSoftInputMode(this, contentEdit);
    }

    private void hideAtLayout() {
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The keyboard and font buttons are exclusive: each shows its own input and hides the
        // other, using isShowSoftInput to avoid repeating a show or hide.
        if (id == R.id.group_radio_keybord) {
            if (!isShowSoftInput) {
                showSoftInput();
            }
            hideFontLayout();
        } else if (id == R.id.group_radio_font) {
            if (isShowSoftInput) {
                hideSoftInput();
            }
            showFontLayout();
        } else if (id == R.id.group_radio_bold) {
            // Bold and underline call the editor's toggle and flip the matching local flag;
            // bullets and numbers act only on the editor.
            contentEdit.setBold();
            boldCheckState = !boldCheckState;
        } else if (id == R.id.group_radio_italic) {
            contentEdit.setUnderline();
            underLineCheckState = !underLineCheckState;
        } else if (id == R.id.group_radio_li) {
            contentEdit.setBullets();
        } else if (id == R.id.group_radio_ol) {
            contentEdit.setNumbers();
        }
        // Runs after every button click, so the bold and underline radios show the local flags
        // instead of staying checked like ordinary radio buttons.
        changeRadioStates();
    }

    private void changeRadioStates() {
        bold.setChecked(boldCheckState);
        underLine.setChecked(underLineCheckState);
    }

    /**
     * Each call builds a new three-column FullGridLayoutManager and a new adapter over
     * mSelectImgList, so the grid reflects the list as it is now. The adapter's footer click
     * reaches OnFooterViewClick.
     */
    public void initImgList() {
        mRecyclerView.setVisibility(View.VISIBLE);
        final FullGridLayoutManager gridLayoutManager = new FullGridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gridLayoutManager.setSmoothScrollbarEnabled(true);
        BLDZRecyclerViewAdapter imgListAdapter = new BLDZRecyclerViewAdapter(mSelectImgList,this);
        imgListAdapter.setOnFooterViewClickListener(this);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(imgListAdapter);
    }

    @Override
    public void OnFooterViewClick() {
        gotoPhotoPicker();
    }

    /**
     * 跳转到图片选择页面
     */
    private void gotoPhotoPicker() {

        // The current selection is passed in so the picker can start from it. Request code 10001
        // is matched in onActivityResult.
        Intent intent = new Intent(this,BLDZPhotoPickerActivity.class);
        intent.putParcelableArrayListExtra("selectedImglist",mSelectImgList);
        startActivityForResult(intent,10001);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden whenever the screen pauses, which also resets isShowSoftInput.
        hideSoftInput();
    }

}
