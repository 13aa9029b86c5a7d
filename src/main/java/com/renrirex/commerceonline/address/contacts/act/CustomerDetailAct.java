/*
 * Shows one customer's detail fields as a column of inflated rows and switches between a read-only
 * view and an edit mode from the navigation bar's right button. The customer is read from
 * CustomerDataMgr in getParentParas, and onDestroy clears that data, so the manager must be filled
 * before this screen starts. initView builds one row per entry of customerItemList and stores each
 * row in itemList at the same index; changeState depends on that when it walks both lists
 * together. The isEdit flag decides whether tapping a row opens an editor popup or tapping its
 * right icon goes to contacts. Helper methods pick an image by camera or gallery and write a
 * captured bitmap under the camera folder.
 */
package com.renrirex.commerceonline.address.contacts.act;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.renrirex.commerceonline.R;
import com.renrirex.commerceonline.address.contacts.dataMgr.CustomerDataMgr;
import com.renrirex.commerceonline.address.contacts.entity.CustomerItem;
import com.renrirex.commerceonline.address.customer.bean.Customer;
import com.renrirex.commerceonline.com.MyToast;
import com.renrirex.commerceonline.com.PopupWindowUtils;
import com.renrirex.commerceonline.com.PopupWindowUtils.OnCommonSelectedListener;
import com.renrirex.commerceonline.com.PopupWindowUtils.OnFinishEditListener;
import com.renrirex.commerceonline.com.PopupWindowUtils.TimerChooserListener;
import com.renrirex.commerceonline.core.BaseNaviBarActivity;
import com.renrirex.commerceonline.entity.BaseCommonChooseInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CustomerDetailAct extends BaseNaviBarActivity implements OnClickListener {
    public static final String CUSTOMER = "customer";
    /**
     * The dialog's click handler matches the chosen entry's text against these same literals, so
     * renaming a label here also changes which branch runs.
     */
    String[] itemSelect = {"拍照", "从相册选择", "取消"};
    private CheckBox cb_related;
    CustomerDataMgr dataMgr = CustomerDataMgr.getInstance();
    private Customer customer;
    private EditText et_related_company;
    LinearLayout ll_container;
    private LinearLayout ll_related;
    private LinearLayout ll_related_company;
    PopupWindow popupwindow;
    private ImageView iv_related;
    private TextView tv_related_title;
    private final String SAVE = "保存";
    private final String EDIT = "编辑";
    /**
     * Row listeners are installed once in initView and read this flag at click time, so switching
     * modes needs no rebuilding of rows.
     */
    private boolean isEdit = false;
    /**
     * Parallel to customerItemList: index i of both lists describes the same row.
     */
    List<LinearLayout> itemList;
    List<CustomerItem> customerItemList;

    @Override
    public boolean onlyLeftNaviButton() {
        return false;
    }

    @Override
    public boolean onlyTitle() {
        return false;
    }

    @Override
    public void setLeftButton(Button leftBtn) {
        leftBtn.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                CustomerDetailAct.this.finish();
            }
        });
    }

    /**
     * The button's own text marks the mode: when it shows EDIT, a tap enters edit mode; otherwise
     * the tap saves.
     */
    @Override
    public void setRightButton(final Button rightBtn) {
        rightBtn.setVisibility(View.VISIBLE);
        rightBtn.setBackgroundColor(getResources().getColor(R.color.transparent));
        rightBtn.setTextColor(getResources().getColor(R.color.white));
        rightBtn.setText(EDIT);
        rightBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (EDIT.equals(rightBtn.getText().toString())) {
                    isEdit = true;
                    rightBtn.setText(SAVE);
                    changeState(isEdit);
                } else {
                    // Cleared before save() so the changeState call inside save restores the
                    // read-only look.
                    isEdit = false;
                    save();
                }
            }
        });
    }

    /**
     * When the related checkbox is ticked, shows a three-choice confirmation popup anchored on
     * btn_right. In every case the button label and row state are reset at once, without waiting
     * for the user's answer.
     */
    public void save() {
        if (cb_related.isChecked()) {
            BaseCommonChooseInfo info = new BaseCommonChooseInfo() {

                @Override
                public String getTitle() {
                    return "关联同名客户";
                }

                @Override
                public List<String> getDataList() {
                    List<String> dataList = new ArrayList<String>();
                    dataList.add("我要修改");
                    dataList.add("确认");
                    dataList.add("取消");
                    return dataList;
                }

                @Override
                public String getHint() {
                    return "您确定将此联系人关联到公司\"" + et_related_company.getText().toString() + "\"吗?";
                }

            };
            // The popup is kept in a field so the selection listener below can dismiss it.
            popupwindow = PopupWindowUtils.showCommonSelectPopupwindow(context, btn_right, info,
                    new OnCommonSelectedListener() {

                        @Override
                        public void onSelected(int position) {
                            // Positions follow the order of getDataList: 0 opens
                            // RelateingCompanyAct, 1 only shows a toast, 2 just closes the popup.
                            switch (position) {
                                case 0:
                                    Intent intent = new Intent(CustomerDetailAct.this, RelateingCompanyAct.class);
                                    startActivity(intent);
                                    popupwindow.dismiss();
                                    break;
                                case 1:
                                    MyToast.showToast(context, "确认");
                                    popupwindow.dismiss();
                                    break;
                                case 2:
                                    popupwindow.dismiss();
                                    break;

                                default:
                                    break;
                            }
                        }
                    });
        }
        btn_right.setText(EDIT);
        changeState(isEdit);

    }

    /**
     * Row 0 is skipped in both branches, so its right icon is never changed here. In edit mode
     * every other icon is shown, and it becomes arrow_right when the item has a non-zero right
     * picture. In read mode the icon is hidden and then shown again with the item's own picture
     * when that picture is non-zero.
     */
    public void changeState(boolean isEdit) {
        if (isEdit) {
            for (int i = 0; i < itemList.size(); i++) {
                LinearLayout ll = itemList.get(i);
                final CustomerItem customerItem = customerItemList.get(i);
                if (i != 0) {
                    ImageView iv_right = (ImageView) ll.findViewById(R.id.iv_right);
                    iv_right.setVisibility(View.VISIBLE);
                    if (customerItem.getRightPic() != 0) {
                        iv_right.setImageResource(R.drawable.arrow_right);
                    }
                }
            }
            ll_related_company.setVisibility(View.VISIBLE);
            iv_related.setVisibility(View.VISIBLE);
            tv_related_title.setText("公司名称");
            et_related_company.setHint("暂无");
        } else {
            for (int i = 0; i < itemList.size(); i++) {
                LinearLayout ll = itemList.get(i);
                final CustomerItem customerItem = customerItemList.get(i);
                if (i != 0) {
                    ImageView iv_right = (ImageView) ll.findViewById(R.id.iv_right);
                    iv_right.setVisibility(View.INVISIBLE);
                    if (customerItem.getRightPic() != 0) {
                        iv_right.setVisibility(View.VISIBLE);
                        iv_right.setImageResource(customerItem.getRightPic());
                    }
                }
            }
            // The company row is hidden and the title text is swapped back, undoing the edit-mode
            // branch above.
            ll_related_company.setVisibility(View.GONE);
            iv_related.setVisibility(View.INVISIBLE);
            tv_related_title.setText("关联客户名称");
        }
    }

    @Override
    public String getWinTitle() {
        return "客户详细";
    }

    @Override
    protected void saveLog() {
        dbHelper.insertOperation("通讯录", "客户详细", "");
    }

    @Override
    protected void getParentParas() {
        // With no customer in the data manager the screen closes itself.
        customer = CustomerDataMgr.getCustomer();
        if (customer == null) {
            finish();
        }
    }

    @Override
    protected void findViews() {
        // Created here, before initView fills it, so changeState always finds a list.
        itemList = new ArrayList<LinearLayout>();
        ll_container = (LinearLayout) findViewById(R.id.ll_container);
        ll_related_company = (LinearLayout) findViewById(R.id.ll_related_company);
        et_related_company = (EditText) findViewById(R.id.et_related_company);
        tv_related_title = (TextView) findViewById(R.id.tv_related_title);
        cb_related = (CheckBox) findViewById(R.id.cb_related);
        iv_related = (ImageView) findViewById(R.id.iv_related);
        ll_related = (LinearLayout) findViewById(R.id.ll_related);
        // Runs after the lookups because initView adds each row to ll_container.
        initView();
    }

    /**
     * For each CustomerItem, inflates a row, fills the title and content, shows the type-name
     * header and right icon only when the item asks for them, and picks the long or short divider
     * line.
     */
    public void initView() {
        for (int i = 0; i < customerItemList.size(); i++) {
            final CustomerItem item = customerItemList.get(i);
            LinearLayout ll = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.contacts_cust_detail_item,
                    null);
            if (ll != null) {
                LinearLayout ll_itemName = (LinearLayout) ll.findViewById(R.id.ll_itemName);
                TextView tv_itemName = (TextView) ll.findViewById(R.id.tv_itemName);
                TextView tv_title = (TextView) ll.findViewById(R.id.tv_title);
                final EditText et_content = (EditText) ll.findViewById(R.id.et_content);
                ImageView iv_right = (ImageView) ll.findViewById(R.id.iv_right);
                if (item.isShowTypeName()) {
                    ll_itemName.setVisibility(View.VISIBLE);
                    tv_itemName.setText(item.getTypeName());
                }
                tv_title.setText(item.getTitle());
                et_content.setText(item.getContent());
                if (item.isShowRightPic()) {
                    iv_right.setVisibility(View.VISIBLE);
                    iv_right.setImageResource(item.getRightPic());
                    iv_right.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Outside edit mode the icon acts as a contacts shortcut; in edit mode
                            // a tap on it does nothing.
                            if (!isEdit) {
                                contacts(item);
                            }
                        }
                    });
                }
                if (item.isShowLongLine()) {
                    ll.findViewById(R.id.iv_line_short).setVisibility(View.GONE);
                    ll.findViewById(R.id.iv_line_long).setVisibility(View.VISIBLE);
                } else {
                    ll.findViewById(R.id.iv_line_short).setVisibility(View.VISIBLE);
                    ll.findViewById(R.id.iv_line_long).setVisibility(View.GONE);
                }
                ll.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only in edit mode does a row tap open an editor.
                        if (isEdit) {
                            editItems(item, et_content, new OnFinishEditListener() {

                                @Override
                                public void onFinishEdit(String[] value) {
                                    // value[0] is written to both the EditText and the item, so
                                    // the item keeps the edited text after the popup closes.
                                    et_content.setText(value[0]);
                                    item.setContent(value[0]);
                                }
                            });
                        }
                    }
                });
                itemList.add(ll);
                ll_container.addView(ll);
            }
        }
    }

    private void contacts(CustomerItem item) {

    }

    /**
     * Chooses the editor by title: the one title checked below gets a time chooser, and every
     * other title gets a text edit popup prefilled with the item's content. The time chooser path
     * only sets the EditText and never calls listener, so the item's content is not updated on
     * that path.
     */
    public void editItems(CustomerItem item, final EditText v, OnFinishEditListener listener) {
        final String title = item.getTitle();
        if (title != null && title.equals("生日")) {
            PopupWindowUtils.showTimeChooserPopupWindow(context, v, new TimerChooserListener() {
                @Override
                public void onTimerChoosed(String choosedTime) {
                    v.setText(choosedTime);
                }
            });

        } else {
            PopupWindowUtils.showCommonEditPopupWindow(context, v, item.getTitle(), item.getContent(), listener);
        }
    }

    @Override
    protected void setViews() {
        // All three views use this activity as their listener, but onClick acts only on
        // ll_related.
        ll_related_company.setOnClickListener(this);
        ll_related.setOnClickListener(this);
        cb_related.setOnClickListener(this);

    }

    @Override
    protected void getShowData() {

    }

    @Override
    protected void setViewsShow() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.contacts_cust_detail;
    }

    @Override
    protected void initViewDataMgr() {

    }

    @Override
    protected boolean setWindowOrientation() {
        return false;
    }

    /**
     * 弹出图片选择
     */
    private void showSelectDialog() {
        // The camera choice starts with request code 1 and the gallery choice with request code 2.
        // Any other entry closes the dialog.
        new AlertDialog.Builder(this).setTitle("请选择").setItems(itemSelect, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (itemSelect[which].equals("拍照")) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    startActivityForResult(intent, 1);
                } else if (itemSelect[which].equals("从相册选择")) {
                    Intent intent = new Intent();
                    /* 开启Pictures画面Type设定为image */
                    intent.setType("image/*");
                    /* 使用Intent.ACTION_GET_CONTENT这个Action */
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    /* 取得相片后返回本画面 */
                    startActivityForResult(intent, 2);
                } else {
                    dialog.cancel();
                }
            }
        }).create().show();
    }

    /**
     * Neither requestCode nor resultCode is checked; only a null Intent is skipped. A null Uri is
     * taken as a camera result, whose thumbnail bitmap in the "data" extra is saved to a file.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            Uri uri = data.getData();
            if (uri == null) {
                Bitmap tmebitMap = (Bitmap) data.getExtras().get("data");
                storeImageToFile(tmebitMap);

            } else {
                // Columns 1 to 3 are read by position, so the values depend on the column order
                // the provider returns for a query with a null projection.
                Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                cursor.moveToFirst();
                String imageNo = cursor.getString(1);
                String imagePath = cursor.getString(2);
                String imageName = cursor.getString(3);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Decodes an image file at reduced size. It returns null for a null path or when decoding
     * throws.
     */
    public Bitmap displayBitmap(String path) {
        Bitmap bitmap = null;

        if (path != null) {
            File f = new File(path);
            try {
                /* 通过大小及尺寸对图片进行预处理 */
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // The bounds-only pass fills outWidth and outHeight without allocating pixels.
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, opts);

                int srcWidth = opts.outWidth;// 原图大小
                int srcHeight = opts.outHeight;// 原图大小
                // Integer division makes this the file size in whole units of 500 KB. For example,
                // 1,200,000 bytes gives 1,200,000/1024 = 1171, then 1171/500 = 2, so ratio is 2.0.
                double ratio = f.length() / 1024 / 500;
                System.out.println("缩放的比例:" + ratio);
                int desWidth;
                int desHeight;

                // Images up to 2048 px wide keep their source dimensions.
                if (srcWidth > 2048) {
                    desWidth = (int) (srcWidth / ratio);
                    desHeight = (int) (srcHeight / ratio);

                } else {
                    desWidth = srcWidth;
                    desHeight = srcHeight;
                }

                /* 真正解析图片 */
                BitmapFactory.Options newOpts = new BitmapFactory.Options();
                // Always at least 1. With ratio 2.0 the decoder samples every third pixel (sample
                // size 3).
                newOpts.inSampleSize = (int) ratio + 1;

                newOpts.inJustDecodeBounds = false;
                newOpts.outWidth = desWidth;
                newOpts.outHeight = desHeight;

                // outWidth and outHeight are result fields that decodeFile overwrites, so the
                // decoded size follows inSampleSize.
                bitmap = BitmapFactory.decodeFile(path, newOpts);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return bitmap;
    }

    /**
     * Encodes the bitmap to bytes and writes them to a timestamp-named file under DCIM/Camera on
     * external storage. Returns the file's path, or null when the bitmap is null or the file
     * cannot be opened or written.
     */
    private String storeImageToFile(Bitmap bitmap) {
        String s = null;
        if (bitmap != null) {
            File DatalDir = Environment.getExternalStorageDirectory();
            File myDir = new File(DatalDir, "/DCIM/Camera");
            // Creates the folder if it is missing, so opening the file below does not fail on a
            // missing directory.
            myDir.mkdirs();
            String mDirectoryname = DatalDir.toString() + "/DCIM/Camera";

            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddhhmmss", Locale.SIMPLIFIED_CHINESE);
            File tempfile = new File(mDirectoryname, sdf.format(new Date()) + ".jpg");
            ByteArrayOutputStream steam = new ByteArrayOutputStream();
            bitmap.compress(CompressFormat.PNG, 100, steam);
            byte[] buffer = steam.toByteArray();

            RandomAccessFile accessFile;
            try {
                accessFile = new RandomAccessFile(tempfile, "rw");
                accessFile.write(buffer);
            } catch (Exception e) {
                return s;
            }
            // Errors while closing are ignored, and the path is still returned because the bytes
            // were already written.
            try {
                steam.close();
                accessFile.close();
            } catch (IOException e) {

            }
            s = tempfile.getPath();
        }
        return s;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared customer data, so reopening this screen needs CustomerDataMgr to be
        // filled again.
        CustomerDataMgr.clearData();// 注销数据
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause under the same page name so that viewing time is
        // recorded per visit.
        StatService.onPageStart(this, "通讯录_客户详细");
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "通讯录_客户详细");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_related:
                // The popup is prefilled with the current title label, not the company text, and a
                // non-null result is written into et_related_company.
                PopupWindowUtils.showCommonEditPopupWindow(context, v, "公司名称",
                        tv_related_title.getText().toString(), new OnFinishEditListener() {

                            @Override
                            public void onFinishEdit(String[] value) {
                                if (value != null) {
                                    String result = value[0];
                                    if (result != null) {
                                        et_related_company.setText(result);
                                    }
                                }
                            }
                        });
                break;
            default:
                break;
        }
    }
}
