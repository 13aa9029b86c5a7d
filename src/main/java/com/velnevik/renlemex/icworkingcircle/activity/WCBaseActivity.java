/*
 * Shared base for working-circle compose screens. On creation it loads the last cached working
 * circle into mSelectBean; its helpers start pickers for camera, media library, video, topic,
 * circle and members, and each result returns to the activity passed in under the listed request
 * code. Attachments upload one AttachBean per onUpload call through ICResourceControl, with a
 * caller-supplied observer. The progress dialog counts finished items as attachBeanList.size()
 * minus mLinkedList.size(). Cancelling sets isUploadCancel, which makes the next onUpload
 * re-initialise ICResourceControl. onDelayed ends with the empty hook onSendDataToService, and
 * confirming the all-member dialog calls the empty hook onSureSend.
 */
package com.velnevik.renlemex.icworkingcircle.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircle.view.CustomAllMemberDialog;
import com.velnevik.renlemex.icworkingcircle.view.UploadPictureProgressDialog;
import com.velnevik.renlemex.icworkingcircleservice.bean.AttachBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.TopicBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.UserBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.WCSelectBean;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.FilePathUtil;
import com.velnevik.renlemex.utils.core.AttachmmentType;
import com.velnevik.renlemex.utils.core.ICResourceControl;
import com.velnevik.renlemex.utils.core.NetResourceObserver;
import com.velnevik.renlemex.utils.core.ResourceTask;
import com.velnevik.renlemex.utils.core.ResourceTaskMethod;
import com.velnevik.renlemex.view.ActionSheet;
import com.velnevik.renlemex.view.CustomDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import me.nereo.multi_image_selector.bean.Image;

/**
 * Holds the selected circle, topics, users, picked images and the attachment upload queue for
 * subclasses. It also fixes the request codes and the nine-item limit for pictures and videos
 * together.
 */
public class WCBaseActivity extends BaseActivity {
    //话题
    public static final int REQUEST_CREATE_TOPIC = 100;
    //工作圈
    public static final int REQUEST_WORKINGCIRCLE_SELECT = 101;
    //视频
    public static final int REQUEST_VIDEO_SELECT = 102;
    //创建任务项
    public static final int REQUEST_CREATETASK_ITEM = 103;
    //修改任务项
    public static final int REQUEST_MODIFYTASK_ITEM = 104;
    //创建表决
    public static final int REQUEST_CREATEVOTE_ITEM = 105;
    //修改表决
    public static final int REQUEST_MODIFYVOTE_ITEM = 106;

    /**
     * 隐藏软键盘
     */
    public static final int WC_DELAYED_HIDE_SOFTINPUT_CODE = 100;

    /**
     * 选择工作圈ID匹配码
     */
    public static final int WC_SELECT_ALLWC_CODE = -1;

    /**
     * 选择工作圈返回
     */
    public final static String REQUEST_WORKINGCIRCLE_SELECT_RESULT = "com.velnevik.renlemex.REQUEST_WORKINGCIRCLE_SELECT_RESULT";

    /**
     * 添加话题返回
     */
    public final static String REQUEST_TOPIC_ADD_RESULT = "com.velnevik.renlemex.REQUEST_TOPIC_ADD_RESULT";

    /**
     * 待上传的附件队列
     */
    protected LinkedList<AttachBean> mLinkedList;

    /**
     * 工作圈实体(包括id 和 name)
     */
    protected WCSelectBean mSelectBean;

    protected List<TopicBean> topicsList = new ArrayList<>();

    protected List<UserBean> auserList = new ArrayList<>();

    /**
     * attach 文件实体的集合
     */
    protected List<AttachBean> attachBeanList = new ArrayList<>();

    /**
     * 最大的可选图片数量
     */
    public static final int MAX_SELECT_PINCTURE_NUMBER = 9;

    /**
     * Copies each Image's path into a new list in the same order, so an empty input gives an empty
     * list.
     */
    private ArrayList<String> getImagePath(List<Image> dataList) {
        ArrayList<String> imgPath = new ArrayList<String>();
        for (Image image : dataList) {
            imgPath.add(image.path);
        }
        return imgPath;
    }

    /**
     * 已选择的数据源
     */
    protected List<Image> dataList = new ArrayList<Image>();

    /**
     * 上传文件的进度条
     */
    protected UploadPictureProgressDialog mProgress;

    /**
     * 图片的大小
     */
    protected int mItemSize = 180;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new instance starts with no pending cancel, so its first onUpload does not call
        // onNewInit.
        isUploadCancel = false;
        // Must run after super.onCreate so that mSelectBean holds the cached circle before any
        // picker or send code reads it.
        initWcSelect();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Reuses an existing bean, then overwrites its id and name only when a circle id is cached.
     * With no cache the bean keeps whatever defaults WCSelectBean gives.
     */
    private void initWcSelect() {
        if (mSelectBean == null) {
            mSelectBean = new WCSelectBean();
        }
        //读取缓存的工作圈
        String wcId = CacheUtil.getInstance().getValueByKey("wcId");
        // The cached id must be a decimal integer string, because Integer.valueOf parses it.
        if (!TextUtils.isEmpty(wcId)) {
            mSelectBean.wcId = Integer.valueOf(wcId);
            mSelectBean.wcName = CacheUtil.getInstance().getValueByKey("wcName");
        }
    }

    /**
     * 选择工作圈
     */
    protected void setSelectWc(TextView tv, RelativeLayout layout, Intent intent) {
        // A missing extra defaults to -1, which equals WC_SELECT_ALLWC_CODE, so it takes the else
        // branch. For example, wcId 7 stores 7 and its name and hides the layout. An intent
        // without wcId only refreshes tv with the current name, or "" if there is none.
        int wcId = intent.getIntExtra("wcId", -1);
        if (wcId != WC_SELECT_ALLWC_CODE) {
            String wcName = intent.getStringExtra("wcName");
            mSelectBean.wcId = wcId;
            mSelectBean.wcName = wcName;
            layout.setVisibility(View.GONE);
        } else {
            tv.setText(TextUtils.isEmpty(mSelectBean.wcName) ? "" : mSelectBean.wcName);
        }
    }

    /**
     * 添加图片或者拍照
     */
    protected void onTakeOrSelectPicture(final Activity activity, List<Image> dataList) {
        //最多只能选9张照片，拍摄的也算一张
        if (dataList.size() >= MAX_SELECT_PINCTURE_NUMBER) {
            // The check counts items already in dataList. With 9 present, only the toast shows and
            // no sheet opens.
            DialogUtil.showCustomToast(activity, "图片或视频最多只能有9张", Gravity.CENTER);
        } else {
            ActionSheet actionSheet = new ActionSheet(this);
            //拍照
            actionSheet.addMenuItem("拍照片", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The file name is the current time in milliseconds plus ".jpg" and is stored
                    // with CacheUtil before launch. The camera writes into the image directory
                    // under that same name, so the result can be found later.
                    String picName = System.currentTimeMillis() + ".jpg";
                    CacheUtil.getInstance().savePicName(picName);
                    Intent intent = new Intent();
                    intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
                    // 创建Intent，用于启动手机的照相机拍照
                    if (intent.resolveActivity(getPackageManager()) != null) {

                        // 指定调用相机拍照后照片的储存路径
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(new File(FilePathUtil.getInstance().getImagePath(), picName)));
                        // The camera result comes back to activity under 0x33. If no camera app
                        // resolves the intent, the else branch toasts instead.
                        activity.startActivityForResult(intent, 0x33);
                    } else {
                        DialogUtil.showCustomToast(activity,
                                "系统摄像头被禁用!", Gravity.CENTER);
                    }
                }
            });
            //媒体库
            actionSheet.addMenuItem("媒体库", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    //只选图片
                    intent.setClass(WCBaseActivity.this, MultiImageSelectorActivity.class);
                    // Opens MultiImageSelectorActivity in multi-select mode with its own camera
                    // entry and a cap of MAX_SELECT_PINCTURE_NUMBER. Its result comes back under
                    // 0x32.
                    intent.putExtra("show_camera", true);
                    // 选择模式 多选
                    intent.putExtra("select_count_mode", 1);
                    // 选择张数
                    intent.putExtra("max_select_count", MAX_SELECT_PINCTURE_NUMBER);
                    // 选择后返回数据 data
                    activity.startActivityForResult(intent, 0x32);
                }
            });
            actionSheet.show();
        }
    }

    /**
     * 视频录制或者选择
     */
    protected void onShootOrSelectVideo(final Activity activity, List<Image> dataList) {
        //最多只能选9张照片，拍摄的也算一张
        if (dataList.size() >= MAX_SELECT_PINCTURE_NUMBER) {
            DialogUtil.showCustomToast(activity, "图片或视频最多只能有9张", Gravity.CENTER);
        } else {
            ActionSheet actionSheet = new ActionSheet(this);
            //录像
            actionSheet.addMenuItem("从摄像机", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Does nothing if there is no message controller. Any exception while building
                    // or starting the video intent is printed and swallowed, so the tap has no
                    // visible effect.
                    if (ICContext.getInstance().getMessageController() != null) {
                        try {
                            Intent intent = ICContext.getInstance().getMessageController().getVideoIntent(activity);
                            activity.startActivityForResult(intent, 0x35);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            //媒体库
            actionSheet.addMenuItem("媒体库", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    // A generic content picker limited to video MIME types. The result comes back
                    // under REQUEST_VIDEO_SELECT (102).
                    intent.setType("video/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    activity.startActivityForResult(intent, REQUEST_VIDEO_SELECT);
                }
            });
            actionSheet.show();
        }
    }

    /**
     * 选择话题
     */
    protected void onSelectTopic(Activity activity) {
        // Starts WCCreateTopicActivity from this activity's context, but the result returns to the
        // activity passed in, under REQUEST_CREATE_TOPIC.
        Intent intent = new Intent(this, WCCreateTopicActivity.class);
        activity.startActivityForResult(intent, REQUEST_CREATE_TOPIC);
    }

    /**
     * 选择工作圈
     */
    protected void onSelectWc(Activity activity, WCSelectBean bean) {
        Intent intent = new Intent(this, WCSendtoWCSelectActivity.class);
        // The current selection is passed under REQUEST_WORKINGCIRCLE_SELECT_RESULT only when bean
        // is non-null and has a non-empty name. Otherwise the selector opens with no preset.
        if (null != bean && !TextUtils.isEmpty(bean.wcName)) {
            intent.putExtra(REQUEST_WORKINGCIRCLE_SELECT_RESULT, bean);
        }
        activity.startActivityForResult(intent, REQUEST_WORKINGCIRCLE_SELECT);
    }

    /**
     * 选择参与人
     */
    protected void onEit(Activity activity) {
        // The contact chooser opens in mode 35 with CREATE_DISCUSS. Request code 20 is also the
        // code WCCreateTaskItemActivity uses for its leader picker.
        Intent memberIntent = ICContext.getInstance().getMyContactsController().getChoiceContactsActivity(this);
        memberIntent.putExtra("Mode", 35);
        memberIntent.putExtra("CREATE_DISCUSS", true);
        activity.startActivityForResult(memberIntent, 20);
    }

    /**
     * 显示上传点点进度底
     */
    protected void onShowUploadDialog() {
        // The dialog is created once and reused. The cancel listener and both progress values are
        // set again on every call.
        if (null == mProgress) {
            mProgress = new UploadPictureProgressDialog(this);
        }
        mProgress.setCancelListner(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel dismisses the dialog, stops ICResourceControl, sets isUploadCancel so the
                // next onUpload calls onNewInit, and then finalizes the control. Any Throwable
                // from finalize is printed and not rethrown.
                mProgress.dismiss();
                ICResourceControl.getInstance().stop();
                isUploadCancel = true;
                try {
                    ICResourceControl.getInstance().finalize();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        });
        //设置当前的最大值
        mProgress.setmMaxProgress(attachBeanList.size());
        // Example: 5 attachments with 3 still queued gives a maximum of 5 and a current value of
        // 2. mLinkedList must be non-null by this point.
        mProgress.setmCurrentProgress(attachBeanList.size() - mLinkedList.size());
        mProgress.show();
    }

    /**
     * Set only by the dialog's cancel button and by onCreate. onUpload reads it but never clears
     * it, so once set, every later upload calls onNewInit first.
     */
    protected boolean isUploadCancel = false;

    /**
     * 上传
     */
    protected void onUpload(AttachBean bean, NetResourceObserver observer) {
        // Each task gets fresh random UUIDs as message id and temporary attach id, chat id "wc",
        // the bean's url as the source file and the configured upload URL.
        ResourceTask task = new ResourceTask();
        task.setAdded(new Date());
        task.setMessageId(UUID.randomUUID().toString());
        task.setChatId("wc");
        task.setTempAttachId(UUID.randomUUID().toString());
        task.setSourceFilePath(bean.url);//设置发送图片的URL
        task.setMethod(ResourceTaskMethod.UPLOAD);
        task.setUrl(ConfigUtil.getInst().getFileUploadUrl());//获取发送图片的URL
        // Type "2" selects VIDEO. Any other value, including null, selects IMAGE, because
        // "2".equals(null) is false.
        if ("2".equals(bean.type)) {
            task.setMimeType(AttachmmentType.VIDEO);
        } else {
            task.setMimeType(AttachmmentType.IMAGE);
        }
        if (isUploadCancel) {
            ICResourceControl.getInstance().onNewInit();
        }
        // The observer is set on the shared ICResourceControl instance, so each call replaces the
        // observer from the previous upload.
        ICResourceControl.getInstance().setNetResourceObserver(observer);
        ICResourceControl.getInstance().upload("wc", task);
    }

    /**
     * 通知dialog进度
     */
    protected void onNotifyDialogProgress(int currentProgress) {
        // Needs onShowUploadDialog to have run first, because mProgress is null until then.
        mProgress.setmCurrentProgress(currentProgress);
        mProgress.notifyProgress();
    }

    /**
     * 上传图片失败
     */
    protected void onUploadFaild(final Activity activity, final TextView sendTv) {
        // Posts to the main looper, so upload callbacks on any thread can re-enable the send
        // button and show the error toast safely.
        new Handler(Looper.getMainLooper()).post(
                new Runnable() {
                    public void run() {
                        sendTv.setEnabled(true);
                        DialogUtil.showCustomToast(activity, getResources().getString(R.string.wc_upload_picture_error),
                                Gravity.CENTER);
                    }
                }
        );
    }

    /**
     * 消失对话框延迟
     */
    protected void onDelayed() {
        // After 100 ms on the main thread it dismisses the progress dialog and then calls
        // onSendDataToService. mProgress must already exist.
        new Handler(Looper.getMainLooper()).postDelayed(
                new Runnable() {
                    public void run() {
                        mProgress.dismiss();
                        //提交上传
                        onSendDataToService();
                    }
                }, 100
        );
    }

    /**
     * 子界面重写
     */
    protected void onSendDataToService() {

    }

    /**
     * 判断退出话题
     */
    protected void onExitPresentation(final Activity activity) {
        // Confirmation before leaving the editor. The positive button finishes the activity passed
        // in, and the negative button only closes the dialog.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.wc_exit_the_editor));
        builder.setTitle(getResources().getString(R.string.wc_system_notice));
        builder.setPositiveButton(getResources().getString(R.string.wc_delete_task_item_sure),
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();
                    }
                });
        builder.setNegativeButton(getResources().getString(R.string.wc_delete_task_item_cancel),
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Asks the user to confirm sending to all members. Confirming calls onSureSend, and cancelling
     * re-enables sendTv so the user can try again.
     */
    protected void onShowAllMemberDialog(final TextView sendTv) {
        CustomAllMemberDialog.Builder builder = new CustomAllMemberDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.wc_company_all_member));
        builder.setTitle(getResources().getString(R.string.wc_system_notice));
        builder.setPositiveButton(getResources().getString(R.string.wc_delete_task_item_sure),
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        //发送请求
                        onSureSend();
                    }
                });
        builder.setNegativeButton(getResources().getString(R.string.wc_delete_task_item_cancel),
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        //还原发送按钮
                        sendTv.setEnabled(true);
                    }
                });
        builder.setIconVisibility(View.VISIBLE);
        // Each toggle of the checkbox writes "noremind" as the string "true" or "false" at once,
        // whether or not either button is pressed afterwards.
        builder.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    CacheUtil.getInstance().setValueByKey("noremind", "true");
                } else {
                    CacheUtil.getInstance().setValueByKey("noremind", "false");
                }
            }
        });
        builder.create().show();
    }

    /**
     * 当点击至上而下的弹出层的确认按钮时
     */
    protected void onSureSend() {

    }
}
