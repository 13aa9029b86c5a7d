/*
 * Shows a swipeable full-screen gallery of the photos passed in the intent, turning each entry
 * into a download URL and keeping a page indicator in sync. Tapping a photo opens an action sheet
 * that can save it to the device gallery or forward it to a chat picked in another activity. The
 * picked chat comes back through onActivityResult with request code 5. For a private chat that is
 * not stored locally, a create-chat request is sent first; the response arrives through receive,
 * is posted to MyHandler, and only then is the image sent. The attachId field carries the
 * forwarded attachment between those steps, and the observer registered in onCreate is removed in
 * onDestroy.
 */
package com.velnevik.renlemex.cmp.message.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.bean.BasePhotoBean;
import com.velnevik.renlemex.cmp.message.model.ChatRoomVo;
import com.velnevik.renlemex.cmp.message.service.IMessageObserver;
import com.velnevik.renlemex.cmp.message.service.core.IColleagueClient;
import com.velnevik.renlemex.cmp.message.service.core.MessageBizControl;
import com.velnevik.renlemex.cmp.message.service.core.MessageSubject;
import com.velnevik.renlemex.cmp.message.service.core.QueueType;
import com.velnevik.renlemex.cmp.message.service.request.CreatePrivateChatRequestTool;
import com.velnevik.renlemex.cmp.message.service.sqlite3.AttachDBUtil;
import com.velnevik.renlemex.cmp.message.service.sqlite3.ChatDBUtil;
import com.velnevik.renlemex.cmp.message.service.sqlite3.MessageDBUtil;
import com.velnevik.renlemex.utils.FilePathUtil;
import com.velnevik.renlemex.cmp.message.service.util.UUIDBuilder;
import com.velnevik.renlemex.cmp.message.service.vo.AttachUiVo;
import com.velnevik.renlemex.cmp.message.view.ru.truba.touchgallery.GalleryWidget.GalleryViewPager;
import com.velnevik.renlemex.cmp.message.view.ru.truba.touchgallery.GalleryWidget.UrlPagerAdapter;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.message.R;
import com.velnevik.renlemex.net.AddCollectionRequest;
import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.FileUtil;
import com.velnevik.renlemex.utils.MD5Util;
import com.velnevik.renlemex.utils.NetWorkUtil;
import com.velnevik.renlemex.utils.net.NetWork;
import com.velnevik.renlemex.utils.net.NetWorkCallback;
import com.velnevik.renlemex.view.ActionSheet;
import com.velnevik.renlemex.view.BaseWarnPopuwindow;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

import org.json.JSONObject;

public class ScanPhotoActivity extends BaseActivity implements IMessageObserver {

    /**
     * Bundle key for the current page. When the activity is recreated, the saved value takes
     * precedence over the index from the intent.
     */
    private static final String STATE_POSITION = "STATE_POSITION";

    private GalleryViewPager mPager;
    /**
     * Zero-based index of the page to show first. It comes from the intent extra and is
     * overwritten by saved state when there is any.
     */
    private int pagerPosition;
    private TextView indicator;
    /**
     * Photo list from the intent, indexed by pager position. onCreate fills in each bean's url,
     * and the save action reads it back.
     */
    private ArrayList<BasePhotoBean> urls;

    /**
     * Protocol messages from receive are posted here, so they are handled on the thread that
     * created the activity.
     */
    private Handler mHandler = new MyHandler(this);
    /**
     * Latest create-chat response, written by MyHandler before it checks the result flag.
     */
    private IcolleagueProtocol.Response response;

    /**
     * imagePosition is zero-based. The list travels as a Serializable extra under the same keys
     * that onCreate reads.
     */
    public static void launchPhotoActivity(Context context, int imagePosition, ArrayList<BasePhotoBean> urls) {
        Intent i = new Intent(context, ScanPhotoActivity.class);
        i.putExtra("image_index", imagePosition);
        i.putExtra("image_urls", urls);
        context.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_big_photo_scan);
        pagerPosition = getIntent().getIntExtra("image_index", 0);
        // The extra must be present, because the loop below reads its size.
        urls = (ArrayList<BasePhotoBean>) getIntent().getSerializableExtra("image_urls");
        List<String> items = new ArrayList<>();
        String url;
        for (int i = 0; i < urls.size(); i++) {
            // An attachId that already starts with "http" is used as the URL unchanged. Otherwise
            // type picks the builder: 1 uses the contact-head URL, 2 uses the chat-head URL, and
            // anything else uses the "org" download. For example, attachId "abc" with type 2
            // becomes getDownloadChatHeadUrl("abc").
            if (!TextUtils.isEmpty(urls.get(i).attachId) && urls.get(i).attachId.startsWith("http")) {
                url = urls.get(i).attachId;
            } else {
                //不同的附件，取不同的图片规格
                switch (urls.get(i).type) {
                    case 1://个人头像
                        url = ConfigUtil.getInst().getDownloadContactHeadUrl(urls.get(i).attachId);
                        break;
                    case 2://群聊头像
                        url = ConfigUtil.getInst().getDownloadChatHeadUrl(urls.get(i).attachId);
                        break;
                    default://其他
                        url = ConfigUtil.getInst().getDownloadUrl(urls.get(i).attachId, "org");
                        break;
                }
            }
            items.add(url);
            // Writing the URL back to the bean lets saveImageToFile hash the same string that the
            // adapter loads.
            urls.get(i).url = url;
        }
        UrlPagerAdapter pagerAdapter = new UrlPagerAdapter(this, items);
        mPager = (GalleryViewPager) findViewById(R.id.pager);
        // Keeps three pages on each side of the current one alive, so nearby images are not
        // rebuilt while swiping.
        mPager.setOffscreenPageLimit(3);
        mPager.setAdapter(pagerAdapter);
        mPager.setOnItemClickListener(new GalleryViewPager.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, int position) {
                showDialog(ScanPhotoActivity.this, position);
            }
        });

        indicator = (TextView) findViewById(R.id.indicator);
        // Starts at page 1. If pagerPosition is not 0, setCurrentItem below fires onPageSelected,
        // which corrects the text. For example, with position 2 of 5 the string is formatted with
        // 3 and 5.
        CharSequence text = getString(R.string.viewpager_indicator, 1, mPager.getAdapter().getCount());
        indicator.setText(text);
        // 更新下标
        mPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                // arg0 is zero-based, so 1 is added for display.
                CharSequence text = getString(R.string.viewpager_indicator, arg0 + 1, mPager
                        .getAdapter().getCount());
                indicator.setText(text);
            }
        });
        // getInt returns 0 if the key is missing, which would show the first page.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION);
        }

        mPager.setCurrentItem(pagerPosition);
        // Subscribes receive to create-chat responses so a pending private-chat forward can
        // finish. The matching removal is in onDestroy.
        MessageSubject.getInstance().addObserver(this, IcolleagueProtocol.MSG.CreateChat_Response);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the visible page so onCreate can restore it.
        outState.putInt(STATE_POSITION, mPager.getCurrentItem());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5 is the request code used by the forward menu item in showDialog.
        if (requestCode == 5) {
            if (data != null) {
                String chatid = data.getStringExtra("CHATID");
                // A missing CHATTYPE defaults to 0, which matches neither branch below, so nothing
                // is sent.
                int chatType = data.getIntExtra("CHATTYPE", 0);

                // Stored in a field rather than a local, because the private-chat path sends later
                // from MyHandler, after this method has returned.
                attachId = urls.get(mPager.getCurrentItem()).attachId;

                ChatRoomVo chatRoomVo = ChatDBUtil.getInstance().queryChatRoomByCreaterId(
                        chatid);
                // 1 is handled as a private chat, while 3 and 4 are handled as group chats.
                if (chatType == 1) {
                // 是单聊
                    if (chatRoomVo == null
                            || chatRoomVo.getChatId() == null) {
                    //本地没有该单聊，先创建单聊，创建成功后再发送
                        String tempid = UUIDBuilder.getInstance().getRandomUUID();
                        IcolleagueProtocol.Message reqMsg = CreatePrivateChatRequestTool
                            .
                            buildCreatePrivateChatRequestMessage(tempid, chatid);
                        IColleagueClient.getInstance().sendMessage(reqMsg,
                            QueueType.FIRST); //创建单聊
                    } else {
                        //构建图片消息，进行发送
                        AttachUiVo vo = AttachDBUtil.getInstance().queryAttachById(attachId);
                        if (!TextUtils.isEmpty(vo.getAttachId())) {
                            sendImageMessage(chatRoomVo.getChatId());
                            DialogUtil.showToast(this, "图片已转发成功");
                        }
                    }
                } else if (chatType == 3 || chatType == 4) {
                    //群聊
                    AttachUiVo vo = AttachDBUtil.getInstance().queryAttachById(attachId);
                    if (!TextUtils.isEmpty(vo.getAttachId())) {
                        sendImageMessage(chatid);
                    }
                    // This toast is shown whether or not the lookup above led to a send.
                    DialogUtil.showToast(this, "图片已转发");
                }


            }
        }
    }

    /**
     * Returns without any message when offline. It reads the attachId field, so callers must set
     * that first. A fresh UUID serves as the message id, and the same id is used for the network
     * send and the local database link.
     */
    public void sendImageMessage(String chatid) {
        if (!NetWorkUtil.isNetworkConnected(this)) {
            return;
        }
        String tempMesUUID = UUIDBuilder.getInstance().getRandomUUID(); //messageid
        //调用发送消息的接口,发送图片消息
        MessageBizControl.getInstance().getUiControlBizServiceContext()
                .getChatRoomControlBizService().getChatRoomControlNetService()
                .sendImageMessage(chatid, tempMesUUID, attachId);
        // Links the new message id to the attachment in the local message store.
        MessageDBUtil.getInstance()
                .updateAttachMessage(tempMesUUID, attachId);


    }

    /**
     * The parameter shadows the field, so each menu item acts on the page that was tapped, not on
     * the initial index.
     */
    protected void showDialog(Context c, final int pagerPosition) {
        ActionSheet dialog = new ActionSheet(c);
        dialog.addMenuItem("保存图片", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImageToFile(urls.get(pagerPosition).url);
            }
        });
        dialog.addMenuItem("转发", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat picker's result returns to onActivityResult with request code 5.
                memberIntent = ICContext.getInstance().getMyContactsController().getTransmitActivity(ScanPhotoActivity.this);
                startActivityForResult(memberIntent, 5);
            }
        });
        dialog.show();
    }

    /**
     * Posts the toast to the UI thread, because saveImageToFile calls this from a background
     * thread. A null text shows nothing.
     */
    private void showToast(final String toastStrId) {
        if (toastStrId != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(ScanPhotoActivity.this, toastStrId, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public Intent memberIntent;

    /**
     * 保存图片到文件
     */
    private void saveImageToFile(final String imageUrl) {
        // Runs off the UI thread because it copies files. The source is the file in the image path
        // named by the MD5 of the URL. It is copied into the camera path with a ".png" suffix,
        // inserted into MediaStore, and announced to the media scanner.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    File file = new File(FilePathUtil.getInstance().getImagePath()
                            + MD5Util.MD5(imageUrl));
                    // When no file exists under the hashed name, only the failure toast is shown.
                    if (file.exists()) {
                        FileUtil.copyFile(file.getAbsolutePath(), FilePathUtil.getInstance().getCameraPath() + MD5Util.MD5(imageUrl) + ".png");
                        try {
                            // A failed insert is only logged, and the success toast is still shown
                            // afterwards.
                            MediaStore.Images.Media.insertImage(ScanPhotoActivity.this.getContentResolver(),
                                    file.getAbsolutePath(), MD5Util.MD5(imageUrl) + ".png", null);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        }
                        // The scan request names the file in the image path, not the copy made in
                        // the camera path.
                        ScanPhotoActivity.this.sendBroadcast(new Intent(
                                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                                .parse("file://" + file.getAbsolutePath())));

                        showToast("保存成功");
                    } else {
                        showToast("保存失败");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }.start();
    }

    /**
     * Sends the photo on the given page to the collection service. The progress dialog shown here
     * is cancelled in both the success and the fail callback. shareDetail is a JSON object holding
     * the attachId and type, and the owner falls back to the cached current user when the bean has
     * no id or name.
     */
    private void collected(int pagePosition) {
        if (!NetWorkUtil.isNetworkConnected(this)) {
            Toast.makeText(this, "请检查当前网络", Toast.LENGTH_SHORT).show();
            return;
        }
        DialogUtil.getInstance().showProgressDialog(this);
        String title = null;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("attachId", urls.get(pagePosition).attachId);
            jsonObject.put("type", urls.get(pagePosition).type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String shareDetail = jsonObject.toString();
        String source = "图片详情";
        String name = urls.get(pagePosition).userName;
        String accountId = urls.get(pagePosition).userId;

        if (TextUtils.isEmpty(accountId)) {
            accountId = CacheUtil.getInstance().getUserId();
        }

        if (TextUtils.isEmpty(name)) {
            name = CacheUtil.getInstance().getChineseName();
        }

        // title is still null at this point, so it is always set to "图片".
        if (TextUtils.isEmpty(title)) {
            title = "图片";
        }
        AddCollectionRequest addCollectionRequest = new AddCollectionRequest("image",
                title, shareDetail, accountId, name,
                getPackageName(),
                source);

        // The callbacks switch to the UI thread before touching views, toasts or the dialog.
        NetWork.getInstance().sendRequest(addCollectionRequest, new NetWorkCallback() {

            @Override
            public void success(final String responseString, Response response, Object... args) {
                try {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            String msg;
                            try {
                                JSONObject jsonObj = new JSONObject(responseString);
                                // getString throws when "message" is missing, which jumps to the
                                // catch and shows the generic failure text.
                                msg = jsonObj.getString("message");  //走服务端返回
                                if (TextUtils.isEmpty(msg)) {
                                    msg = getString(R.string.base_collected_fail);
                                }
                                String code = jsonObj.getString("code");
                                // A code of "1000" shows the warning popup. Any other code shows
                                // the server message, or the fallback text if that message is
                                // empty.
                                if (TextUtils.equals(code, "1000")) {
                                    BaseWarnPopuwindow baseWarnPopuwindow = new BaseWarnPopuwindow(ScanPhotoActivity.this);
                                    baseWarnPopuwindow.show();
                                } else {
                                    Toast.makeText(ScanPhotoActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(ScanPhotoActivity.this, R.string.base_collected_fail, Toast.LENGTH_SHORT).show();
                            }
                            // Reached after both a parsed reply and a parse error, so the dialog
                            // is cancelled either way.
                            DialogUtil.getInstance().cancelProgressDialog();

                        }

                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fail(int errorCode, String msg, Object... args) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Toast.makeText(ScanPhotoActivity.this, R.string.base_collected_fail, Toast.LENGTH_SHORT).show();
                        DialogUtil.getInstance().cancelProgressDialog();
                    }
                });
            }
        });
    }

    @Override
    public void receive(IcolleagueProtocol.Message message) {
        // Hands the protocol message to mHandler rather than processing it on the caller's thread.
        Message msg = new Message();
        msg.obj = message;
        mHandler.sendMessage(msg);
    }


    /**
     * Attachment id of the image being forwarded. onActivityResult sets it, and sendImageMessage
     * reads it, including the later send from MyHandler.
     */
    private String attachId;

    /**
     * Finishes a pending private-chat forward. It ignores messages once the weak reference is
     * cleared, or when the create response reports failure. Otherwise it sends the image to the
     * new chat id.
     */
    public class MyHandler extends Handler {
        private final WeakReference<ScanPhotoActivity> mActivity;

        public MyHandler(ScanPhotoActivity activity) {
            mActivity = new WeakReference<ScanPhotoActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mActivity.get() != null) {
                IcolleagueProtocol.Message message = (IcolleagueProtocol.Message) msg.obj;
                // Only messages whose type number is 10 are handled; any other message is dropped.
                if (message.getType().getNumber() == 10) {
                    //单聊创建成功后发送图片
                    response = message.getResponse();
                    if (!response.getResultFlag()) {
                        return;
                    }
                    IcolleagueProtocol.CreateChatResponse mReps = response.getCreateChat();
                    IcolleagueProtocol.Chat chat = mReps.getChat();
                    if (!TextUtils.isEmpty(chat.getChatId())) {
                        sendImageMessage(chat.getChatId());
                    }
                    // The toast is shown even when the returned chat id is empty and no image was
                    // sent.
                    DialogUtil.showToast(ScanPhotoActivity.this, "图片已转发成功");
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribes so receive is no longer called after the activity is destroyed.
        MessageSubject.getInstance().removeObserver(this, IcolleagueProtocol.MSG.CreateChat_Response);
    }

}
