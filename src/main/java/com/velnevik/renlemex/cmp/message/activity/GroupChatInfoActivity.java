/*
 * Shows and edits the settings of one chat room: name, introduction, head image, QR code, member
 * count, outer visibility and pinning. It also lets the user clear history, quit, dissolve,
 * transfer ownership or invite members. onCreate registers for five response types, loads the room
 * and member rows from local SQLite helpers, attaches listeners according to the current user's
 * member level, then fills the views and sets visibility by chat type and role. Actions either
 * start other screens, whose results return through onActivityResult, or send protocol messages
 * through NetWork. Replies arrive in receive and are handed to MyHandler, which updates local
 * tables, closes the screen or rolls back a toggle. chatId, groupName and isSetTop are static, so
 * they are shared with the static handler and with any other instance.
 */
package com.velnevik.renlemex.cmp.message.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevik.renlemex.base.BaseActivity;
import com.velnevik.renlemex.bean.BasePhotoBean;
import com.velnevik.renlemex.cmp.mycontacts.adapter.ChoseeMemberAdapter;
import com.velnevik.renlemex.cmp.message.model.ChatType;
import com.velnevik.renlemex.cmp.message.model.MemberLevel;
import com.velnevik.renlemex.cmp.message.service.IMessageObserver;
import com.velnevik.renlemex.cmp.message.service.core.MessageSubject;
import com.velnevik.renlemex.cmp.message.service.core.NetWork;
import com.velnevik.renlemex.cmp.message.service.entity.ChatMemberEntity;
import com.velnevik.renlemex.cmp.message.service.entity.ChatRoomEntity;
import com.velnevik.renlemex.cmp.message.service.request.AddMemberRequestTool;
import com.velnevik.renlemex.cmp.message.service.request.ChatRoomDetailRequestTool;
import com.velnevik.renlemex.cmp.message.service.request.DissolveChatRequestTool;
import com.velnevik.renlemex.cmp.message.service.request.QuitChatRequestTool;
import com.velnevik.renlemex.cmp.message.service.sqlite3.ChatDBUtil;
import com.velnevik.renlemex.cmp.message.service.sqlite3.ChatMemberDBUtil;
import com.velnevik.renlemex.cmp.message.service.sqlite3.MessageDBUtil;
import com.velnevik.renlemex.utils.FilePathUtil;
import com.velnevik.renlemex.cmp.message.service.vo.ChatRoomUiVo;
import com.velnevik.renlemex.cmp.message.service.vo.MemberListVo;
import com.velnevik.renlemex.cmp.mycontacts.model.ContactVo;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.message.R;
import com.velnevik.renlemex.netty.protocol.IcolleagueProtocol;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.Constants;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.TaskResult;
import com.velnevik.renlemex.utils.UploadHeadImg;
import com.velnevik.renlemex.view.CustomDialog;
import com.velnevik.renlemex.view.HorizontalListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * 群聊信息
 */
public class GroupChatInfoActivity extends BaseActivity implements IMessageObserver {
    /**
     * Request codes for EditGroupNameIntroduceActivity, also sent to it as MODEL_TYPE so the
     * editor knows which text it is changing; onActivityResult switches on the same values.
     */
    protected static final int EDIT_GROUP_NAME = 0x00;
    protected static final int EDIT_GROUP_INTRODUCE = 0x01;

    /**
     * Request code for the gallery picker started from showDialog. The camera uses 6 and the crop
     * screen uses 7, both as plain literals.
     */
    private static final int REQUEST_IMAGE = 2;
    /**
     * Created while the activity is constructed on the main thread, so the handler processes
     * messages on the main thread; receive relies on this to move network replies onto the UI
     * thread.
     */
    private Handler mHandler = new MyHandler(this);
    private TextView groupNameTv;
    private TextView groupNameTitleTv;
    private TextView groupIntroduceTv;
    private TextView groupMemberInviteNum;
    private ImageView groupHeadImg;
    private CheckBox outerUserTogglebtn;
    private CheckBox setTopTogglebtn;
    private Button dissolutionGroupBtn;
    private Button transferGroupBtn;
    private Button addGroupBtn;
    private Button dissolutionDiscussBtn;

    private HorizontalListView horizontalListView;
    private LinearLayout groupNameLl;
    private LinearLayout groupIntroduceLl;
    private LinearLayout groupHeadLl;
    private LinearLayout groupInviteLl;
    private LinearLayout groupOuterLl;
    private LinearLayout groupAllMemberLl;
    private LinearLayout groupClearChatsLl;
    private LinearLayout stickChatLl;
    private RelativeLayout groupQRcodeLl;

    private ImageView group_QRcode_iv;
    /**
     * Temporary file name of a camera shot, built as a millisecond timestamp plus .jpg; it is also
     * stored through CacheUtil so the camera result can rebuild the path.
     */
    private String picName;
    /**
     * Records which field the last modify request changed, searchable or top, so a failed reply in
     * MyHandler knows which toggle to roll back.
     */
    private IcolleagueProtocol.ModifyChat.ChatField chatField;
    private ChatRoomUiVo chatRoomVo;
    /**
     * Static so the static MyHandler can read it when deleting local rows; onCreate and onDestroy
     * both reset it to null.
     */
    public static String chatId;
    /**
     * Holds the last name returned by the name editor; it is static and is written only in
     * onActivityResult.
     */
    public static String groupName = "";
    /**
     * Ids of the current members, rebuilt from the member table in both initData and
     * getChatRoomInfo.
     */
    private ArrayList<String> choseUserIds;
    private AlertDialog dialog = null;

    private TextView headerBarTvTitle;
    private ImageButton headerBarRightBtn;
    private TextView headerBarLeftTv;

    private TextView groupMemberTotalTv;

    /**
     * Values passed to searchableBuilder by the outer-visibility toggle: a checked box sends
     * OUTERUSER_INVISIBLE, an unchecked box sends OUTERUSER_VISIBLE.
     */
    private final static int OUTERUSER_VISIBLE = 1;

    private final static int OUTERUSER_INVISIBLE = 2;

    /**
     * Number of member rows read in initData; it is set once and not refreshed by getChatRoomInfo.
     */
    private int memberTotal;

    /**
     * One MemberListVo per member row, built in initData together with choseUserIds.
     */
    private List<MemberListVo> list;
    private ChoseeMemberAdapter memberAdapter;

    /**
     * The member entry whose id equals the logged-in userId; it stays null when the user is not in
     * the local member table, and mCurrentLevel then stays null too.
     */
    private MemberListVo thisMemberVo;
    /**
     * Contacts returned by the member picker, kept so they can be shown in the adapter after a
     * successful invite and sent back to the picker on the next invite.
     */
    private ArrayList<ContactVo> contactList;

    private String userId;
    private View groupHeadLine;
    private View groupQRcodeLine;
    private View groupIntroduceLine;
    private View outerUserLine;

    /**
     * Member rows from the last getChatRoomInfo call; they keep their old value when the room row
     * is not found.
     */
    private List<ChatMemberEntity> chatMemberEntities;

    private ChatRoomEntity chatRoomEntity;

    private String createrId;

    /**
     * True when the room's creator id equals the cached user id; it is only reassigned when the
     * creator id is non-empty.
     */
    private boolean isCreater;

    /**
     * Pin state shared with MyHandler. It is seeded in loadView, changed on each pin click,
     * flipped back on a failed modify reply, and then applied to the checkbox at the end of every
     * handled reply.
     */
    private static boolean isSetTop;

    /**
     * String form of the current user's MemberLevel, compared against MemberLevel.OWNER and ADMIN
     * by toString; it is null when the user has no member row.
     */
    private String mCurrentLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters. findViews must run before anything touches a view, and initData
        // sets mCurrentLevel, which initListener reads when it decides which edit listeners to
        // attach.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_info);
        chatId = null;//先置空，再在initData中从Intent取值
        // Each registration is matched by a removeObserver in onDestroy; without that, replies
        // would keep arriving for a destroyed activity.
        MessageSubject.getInstance().addObserver(this, IcolleagueProtocol.MSG.GetChat_Response);
        MessageSubject.getInstance().addObserver(this, IcolleagueProtocol.MSG.DissolveChat_Response);
        MessageSubject.getInstance().addObserver(this, IcolleagueProtocol.MSG.ModifyChat_Response);
        MessageSubject.getInstance().addObserver(this, IcolleagueProtocol.MSG.QuitChat_Response);
        MessageSubject.getInstance().addObserver(this, IcolleagueProtocol.MSG.AddMember_Response);

        // Read before initData, which compares this id with each member's contact id to find the
        // current user.
        userId = CacheUtil.getInstance().getUserId();

        findViews();
        initData();
        initListener();
        initHeaderBar();
        loadView();
        // Clears a static flag owned by CreateGroupChatActivity once this screen has opened.
        CreateGroupChatActivity.IS_CREATE = false;
        // Runs last because it overrides visibility already set by findViews, initListener and
        // getChatRoomInfo.
        hideView();

    }

    /**
     * Sets visibility in layered passes where later checks override earlier ones. For example, the
     * owner of a DISCUSS room first has the quit button hidden by the OWNER check, then shown
     * again by the final DISCUSS check. Nothing changes when chatRoomVo is null.
     */
    private void hideView() {
        if (chatRoomVo != null) {
            // Discussions and private chats have no head image, introduction, QR code,
            // outer-visibility row, transfer or dissolve, and their name row is titled as a
            // discussion name.
            if (chatRoomVo.getChatType() == ChatType.DISCUSS || chatRoomVo.getChatType() == ChatType.PRIVATE) {
                groupHeadLl.setVisibility(View.GONE);
                groupIntroduceLl.setVisibility(View.GONE);
                groupQRcodeLl.setVisibility(View.GONE);
                groupOuterLl.setVisibility(View.GONE);
                groupNameTitleTv.setText(R.string.discussName);
                groupHeadLine.setVisibility(View.GONE);
                groupQRcodeLine.setVisibility(View.GONE);
                groupIntroduceLine.setVisibility(View.GONE);
                outerUserLine.setVisibility(View.GONE);
                transferGroupBtn.setVisibility(View.GONE);
                dissolutionGroupBtn.setVisibility(View.GONE);
            } else if (TextUtils.isEmpty(chatRoomVo.getChatId())) {
                groupInviteLl.setVisibility(View.GONE);
                stickChatLl.setVisibility(View.GONE);
                groupClearChatsLl.setVisibility(View.GONE);
                groupOuterLl.setVisibility(View.GONE);
                addGroupBtn.setVisibility(View.VISIBLE);
                dissolutionDiscussBtn.setVisibility(View.GONE);
            } else {
                // isCreater was set by getChatRoomInfo during initData: the creator sees transfer
                // and dissolve, and anyone else sees the quit button.
                if (isCreater) {
                    transferGroupBtn.setVisibility(View.VISIBLE);
                    dissolutionGroupBtn.setVisibility(View.VISIBLE);
                } else {
                    dissolutionDiscussBtn.setVisibility(View.VISIBLE);
                }
                if (chatRoomVo.getChatType() == ChatType.DISCUSS) {
                    dissolutionDiscussBtn.setText("退出讨论组");
                    dissolutionDiscussBtn.setVisibility(View.VISIBLE);
                } else {
                    dissolutionDiscussBtn.setText("退出群组");
                }
            }
            // Owners and admins can always invite. Other members can invite only in a DISCUSS
            // room, where they also keep the quit button.
            if (MemberLevel.OWNER.toString().equals(mCurrentLevel) || MemberLevel.ADMIN.toString().equals(mCurrentLevel)) {
                groupInviteLl.setVisibility(View.VISIBLE);
            } else {
                if (chatRoomVo.getChatType() == ChatType.DISCUSS) {
                    groupInviteLl.setVisibility(View.VISIBLE);
                    dissolutionDiscussBtn.setVisibility(View.VISIBLE);
                } else {
                    groupInviteLl.setVisibility(View.GONE);
                }
            }
            if (MemberLevel.OWNER.toString().equals(mCurrentLevel)) {
                dissolutionDiscussBtn.setVisibility(View.GONE);
            }
            if (chatRoomVo.getChatType() == ChatType.DISCUSS) {
                dissolutionDiscussBtn.setVisibility(View.VISIBLE);
            }
            if (thisMemberVo != null) {
            }
        }


    }

    private void initData() {
        // onCreate has just cleared chatId, so in practice the id always comes from the intent
        // extra "chatId".
        if (TextUtils.isEmpty(chatId)) {
            chatId = getIntent().getStringExtra("chatId");
        }
        // Called before mCurrentLevel is assigned below, so on this first call the level-based
        // button block in getChatRoomInfo is skipped; the call from onResume applies it.
        getChatRoomInfo();
        memberAdapter = new ChoseeMemberAdapter(this);
        horizontalListView.setAdapter(memberAdapter);
        // This local list shadows the field of the same name. The field is filled separately by
        // getChatRoomInfo.
        ArrayList<ChatMemberEntity> chatMemberEntities = ChatMemberDBUtil.getInstance().queryChatMemberList(chatId);
        memberTotal = chatMemberEntities.size();
        list = new ArrayList<MemberListVo>();
        choseUserIds = new ArrayList<String>();
        if (chatMemberEntities != null && memberTotal > 0) {
            for (ChatMemberEntity entity : chatMemberEntities) {
                MemberListVo memberListVo = new MemberListVo();
                String memberId = entity.getContactId();
                memberListVo.setMemberId(memberId);
                memberListVo.setMemberName(entity.getUserName());
                // Converts the stored level value into a MemberLevel through the view object, so
                // thisMemberVo.getLevel() gives the enum used for mCurrentLevel.
                MemberLevel entityLevel = memberListVo.getEntityLevel(entity.getLevel().getValue());
                memberListVo.setLevel(entityLevel);
                if (userId.equals(memberId)) {
                    thisMemberVo = memberListVo;
                }
                list.add(memberListVo);
                choseUserIds.add(memberId);
            }
        }
        if (thisMemberVo != null) {
            mCurrentLevel = thisMemberVo.getLevel().toString();
        }
    }

    /**
     * Reloads the room and member rows each time the screen comes back, for example after editing
     * members in GroupMemberActivity, so the member count and role buttons reflect the local
     * tables.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getChatRoomInfo();
    }

    /**
     * 获得群信息
     */
    private void getChatRoomInfo() {
        // With no chat id, nothing is queried, and the fields keep their previous values.
        if (!TextUtils.isEmpty(chatId)) {
            chatRoomVo = ChatDBUtil.getInstance().queryChatRoomUiVoById(chatId);
            if (chatRoomVo != null) {

                createrId = chatRoomVo.getCreaterId();
                if (!TextUtils.isEmpty(createrId)) {
                    isCreater = TextUtils.equals(createrId, CacheUtil.getInstance().getUserId());
                }
                chatMemberEntities = ChatMemberDBUtil.getInstance().queryChatMemberList(chatId);
            }
            // This can run on member rows left over from an earlier call when the room row is no
            // longer found.
            if (chatMemberEntities != null) {
                choseUserIds = new ArrayList<String>();
                for (int i = 0; i < chatMemberEntities.size(); i++) {
                    choseUserIds.add(chatMemberEntities.get(i).getContactId());
                }
                if (groupMemberTotalTv != null) {
                    groupMemberTotalTv.setText(chatMemberEntities.size() + "人");
                }
            }
            // The QR URL depends only on chatId, so the image is requested again on each refresh.
            String url = ConfigUtil.getInst().getGroupQrcodeUrl(chatId);
            ImageLoader.getInstance().displayImage(url, group_QRcode_iv);
        }
        if (mCurrentLevel != null) {
            // Chat types are compared as strings here, while the rest of the class compares enum
            // values directly.
            if (MemberLevel.OWNER.toString().equals(mCurrentLevel) && ChatType.COLLEAGUE.toString().equals(chatRoomVo.getChatType().toString())) {
                transferGroupBtn.setVisibility(View.VISIBLE);
                dissolutionGroupBtn.setVisibility(View.VISIBLE);
                dissolutionDiscussBtn.setVisibility(View.GONE);
            } else if (!MemberLevel.OWNER.toString().equals(mCurrentLevel) && ChatType.COLLEAGUE.toString().equals(chatRoomVo.getChatType().toString())) {
                transferGroupBtn.setVisibility(View.GONE);
                dissolutionGroupBtn.setVisibility(View.GONE);
                dissolutionDiscussBtn.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * 初始化标题栏
     */
    private void initHeaderBar() {
        headerBarLeftTv.setVisibility(View.VISIBLE);
        headerBarRightBtn.setVisibility(View.GONE);
        if (chatRoomVo != null) {
            if (chatRoomVo.getChatType() == ChatType.DISCUSS) {
                headerBarTvTitle.setText(R.string.message_discuss_info_title);
            } else if (chatRoomVo.getChatType() == ChatType.COLLEAGUE) {
                headerBarTvTitle.setText(R.string.message_colleague_info_title);
            } else {
                headerBarTvTitle.setText(R.string.message_group_info_title);
            }
        }
        // The right button gets a background even though it was hidden above and its click
        // listener does nothing.
        headerBarRightBtn.setBackgroundResource(R.drawable.header_bar_right_home_seletor);
    }

    private void findViews() {
        groupNameLl = (LinearLayout) findViewById(R.id.group_name_ll);
        groupQRcodeLl = (RelativeLayout) findViewById(R.id.group_QRcode_ll);
        group_QRcode_iv = (ImageView) findViewById(R.id.group_QRcode_iv);

        groupHeadLl = (LinearLayout) findViewById(R.id.group_head_ll);
        groupInviteLl = (LinearLayout) findViewById(R.id.group_invite_ll);
        groupIntroduceLl = (LinearLayout) findViewById(R.id.group_introduce_ll);
        groupAllMemberLl = (LinearLayout) findViewById(R.id.group_all_member_ll);
        groupClearChatsLl = (LinearLayout) findViewById(R.id.group_clear_ll);
        stickChatLl = (LinearLayout) findViewById(R.id.stick_chat_ll);
        groupOuterLl = (LinearLayout) findViewById(R.id.outer_user_Ll);
        groupNameTv = (TextView) findViewById(R.id.group_name_tv);
        groupNameTitleTv = (TextView) findViewById(R.id.group_name_title_tv);
        groupHeadImg = (ImageView) findViewById(R.id.group_head_img);
        groupIntroduceTv = (TextView) findViewById(R.id.group_introduce_tv);
        groupMemberInviteNum = (TextView) findViewById(R.id.group_member_invite_num);
        outerUserTogglebtn = (CheckBox) findViewById(R.id.outer_user_togglebtn);
        setTopTogglebtn = (CheckBox) findViewById(R.id.set_top_togglebtn);
        dissolutionGroupBtn = (Button) findViewById(R.id.dissolution_group_btn);
        transferGroupBtn = (Button) findViewById(R.id.transfer_group_btn);
        horizontalListView = (HorizontalListView) findViewById(R.id.invite_listview);
        groupMemberTotalTv = (TextView) findViewById(R.id.group_member_total_tv);
        dissolutionDiscussBtn = (Button) findViewById(R.id.dissolution_discuss_btn);
        addGroupBtn = (Button) findViewById(R.id.add_group_btn);
        // Transfer, dissolve and join start hidden; hideView, getChatRoomInfo and initListener
        // show them only for the matching role and room type.
        addGroupBtn.setVisibility(View.GONE);
        transferGroupBtn.setVisibility(View.GONE);
        dissolutionGroupBtn.setVisibility(View.GONE);
        groupHeadLine = findViewById(R.id.group_head_line);
        groupQRcodeLine = findViewById(R.id.group_QRcode_line);
        groupIntroduceLine = findViewById(R.id.group_introduce_line);
        outerUserLine = findViewById(R.id.outer_user_Line);

        headerBarLeftTv = (TextView) findViewById(R.id.header_bar_tv_back);
        headerBarTvTitle = (TextView) findViewById(R.id.header_bar_tv_title);
        headerBarRightBtn = (ImageButton) findViewById(R.id.header_bar_btn_more);

    }

    /**
     * Copies the stored room fields into the views once, at creation; later name and introduction
     * edits update the text views directly in onActivityResult.
     */
    private void loadView() {
        if (chatRoomVo != null) {
            groupNameTv.setText(chatRoomVo.getTitle());
            groupIntroduceTv.setText(chatRoomVo.getIntroduction());
            groupMemberInviteNum.setText("");
            outerUserTogglebtn.setChecked(chatRoomVo.isOuterVisible());
            // isTop() is numeric and any value above zero counts as pinned, so a stored 1 gives a
            // checked box and isSetTop true.
            setTopTogglebtn.setChecked(chatRoomVo.isTop() > 0 ? true : false);
            isSetTop = chatRoomVo.isTop() > 0;
            Log.i("testLog", "chatRoomVo.isTop:>>" + chatRoomVo.isTop());
            // The head image URL is derived from chatId alone, which lets uploadImg evict and
            // reload the same URL after an upload.
            ImageLoader.getInstance().displayImage(
                    ConfigUtil.getInst().getDownloadChatHeadUrl(chatId), groupHeadImg);
        }
        if (chatMemberEntities != null) {
            groupMemberTotalTv.setText(chatMemberEntities.size() + "人");
        }
    }

    /**
     * Attaches all click listeners once. The role-dependent ones are chosen from mCurrentLevel as
     * it was during onCreate, so a role change only takes effect on a new instance of this screen.
     */
    private void initListener() {
        groupHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the big-image viewer with a single entry whose attachId is the chat id and
                // whose type is 2; the current user's name and id fill the other fields.
                String url = ConfigUtil.getInst().getDownloadChatHeadUrl(chatId);
                if (!TextUtils.isEmpty(url)) {
                    ArrayList<BasePhotoBean> list = new ArrayList<>();
                    BasePhotoBean bean = new BasePhotoBean();
                    bean.userName = CacheUtil.getInstance().getChineseName();
                    bean.userId = userId;
                    bean.attachId = chatId;
                    bean.type = 2;
                    list.add(bean);
                    ICContext.getInstance().getMessageController().openBigImage(GroupChatInfoActivity.this, list);
                }
            }
        });
        groupQRcodeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The QR screen receives the same URL used for the thumbnail, under the extra key
                // image_urls.
                String url = ConfigUtil.getInst().getGroupQrcodeUrl(chatId);
                Intent it = new Intent(GroupChatInfoActivity.this, QrCodeActivity.class);
                it.putExtra("image_urls", url);
                startActivity(it);
            }
        });
        addGroupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The join request screen is opened only when a chat id is known.
                if (!TextUtils.isEmpty(chatId)) {
                    Intent it = new Intent(GroupChatInfoActivity.this, VerifyMsgActivity.class);
                    it.putExtra("CHAT_ID", chatId);
                    startActivity(it);
                }
            }
        });
        // Only owners and admins get handlers for the head, name and introduction rows; for other
        // members these rows are not clickable unless the DISCUSS branch below applies.
        if (MemberLevel.OWNER.toString().equals(mCurrentLevel) || MemberLevel.ADMIN.toString().equals(mCurrentLevel)) {
            groupHeadLl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Log.i("info", "groupHeadLl onclick ");
                    showDialog();

                }
            });
            groupNameLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("info", "groupNameLl onclick ");
                    String groupName = groupNameTv.getText().toString();
                    Intent intent = new Intent(GroupChatInfoActivity.this,
                            EditGroupNameIntroduceActivity.class);
                    intent.putExtra("MODEL_TYPE", EDIT_GROUP_NAME);
                    intent.putExtra("CONTENT", groupName);
                    // The request code doubles as the editor mode, and the edited text comes back
                    // as GROUP_NAME in onActivityResult.
                    startActivityForResult(intent, EDIT_GROUP_NAME);
                }
            });
            groupIntroduceLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("info", "groupIntroduceLl onclick ");
                    String groupIntroduce = groupIntroduceTv.getText().toString();
                    Intent intent = new Intent(GroupChatInfoActivity.this,
                            EditGroupNameIntroduceActivity.class);
                    intent.putExtra("CONTENT", groupIntroduce);
                    intent.putExtra("MODEL_TYPE", EDIT_GROUP_INTRODUCE);
                    // The edited text comes back as GROUP_INTRODUCE in onActivityResult.
                    startActivityForResult(intent, EDIT_GROUP_INTRODUCE);
                }
            });
        }

        // In a discussion any member may rename it. For an owner or admin this replaces the
        // identical name listener set just above.
        if (chatRoomVo != null && chatRoomVo.getChatType() == ChatType.DISCUSS) {
            groupNameLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i("info", "groupNameLl onclick ");
                    String groupName = groupNameTv.getText().toString();
                    Intent intent = new Intent(GroupChatInfoActivity.this,
                            EditGroupNameIntroduceActivity.class);
                    intent.putExtra("MODEL_TYPE", EDIT_GROUP_NAME);
                    intent.putExtra("CONTENT", groupName);
                    startActivityForResult(intent, EDIT_GROUP_NAME);
                }
            });

        }


        // Owners see transfer and dissolve. Everyone else loses the outer-visibility row, whatever
        // the room type.
        if (MemberLevel.OWNER.toString().equals(mCurrentLevel)) {
            dissolutionGroupBtn.setVisibility(View.VISIBLE);
            transferGroupBtn.setVisibility(View.VISIBLE);
        } else {
            groupOuterLl.setVisibility(View.GONE);
        }
        groupInviteLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent memberIntent = ICContext.getInstance().getMyContactsController().getChoiceContactsActivity(GroupChatInfoActivity.this);
                memberIntent.putExtra("Mode", Constants.CHOSEMEMBERMODE);
                // The last invited contact list is passed back to the picker, and its result
                // arrives as request code FLAG_CHOOSE_MEMBER.
                memberIntent.putExtra("list", contactList);
                startActivityForResult(memberIntent, Constants.FLAG_CHOOSE_MEMBER);
            }
        });
        groupAllMemberLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When chatRoomVo is null, getChatType throws. The catch then opens the same
                // member list with COLLEAGUE as the room type.
                try {
                    Log.i("info", "groupAllMemberLl onclick ");
                    Intent intent = new Intent(GroupChatInfoActivity.this, GroupMemberActivity.class);
                    intent.putExtra("CHAT_ID", chatId);
                    intent.putExtra("ROOM_TYPE", chatRoomVo.getChatType().toString());
                    startActivity(intent);
                } catch (Exception e) {
                    Log.i("testLog", "Exception:>>" + e.getMessage());
                    Intent intent = new Intent(GroupChatInfoActivity.this, GroupMemberActivity.class);
                    intent.putExtra("CHAT_ID", chatId);
                    intent.putExtra("ROOM_TYPE", ChatType.COLLEAGUE.toString());
                    startActivity(intent);
                }
            }
        });
        groupClearChatsLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("info", "groupClearChatsLl onclick ");
                CustomDialog.Builder customBuilder = new CustomDialog.Builder(GroupChatInfoActivity.this);
                customBuilder.setTitle("提示")
                        .setMessage("确认清除聊天记录?")
                        .setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                    }
                                })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // A return of zero or more counts as success, so a chat with no
                                // stored messages still reports success. The broadcast with
                                // clearAll lets open chat screens drop their messages.
                                if (MessageDBUtil.getInstance().deleteMessageByChatRoom(chatId) >= 0) {
                                    DialogUtil.showToast(GroupChatInfoActivity.this, "聊天记录清除成功。");
                                    Intent intent = new Intent(Constants.getClearMessageAction(GroupChatInfoActivity.this));
                                    intent.putExtra("clearAll", true);
                                    sendBroadcast(intent);
                                } else {
                                    DialogUtil.showToast(GroupChatInfoActivity.this, "聊天记录清除失败。");
                                }
                                dialog.dismiss();
                            }
                        });
                customBuilder.create().show();


            }
        });
        headerBarLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        headerBarRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        dissolutionDiscussBtn.setOnClickListener(new View.OnClickListener() {//退出讨论组或群组
            @Override
            public void onClick(View v) {
                String messageInfo;
                // The confirmation text depends on the room type; any type other than DISCUSS gets
                // the group wording.
                if (chatRoomVo.getChatType() == ChatType.DISCUSS) {
                    messageInfo = "确认退出讨论组?";
                } else {
                    messageInfo = "确认退出群组?";
                }
                CustomDialog.Builder customBuilder = new CustomDialog.Builder(GroupChatInfoActivity.this);
                customBuilder.setTitle("提示")
                        .setMessage(messageInfo)
                        .setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                    }
                                })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // The quit reply is handled in MyHandler, which cancels the
                                // progress dialog shown here and, on success, removes the room
                                // locally and closes the screen.
                                IcolleagueProtocol.Message message = QuitChatRequestTool.BuildQuitChatRequest(chatId);
                                NetWork.getInstance().sendMessage(message);
                                DialogUtil.getInstance().showProgressDialog(GroupChatInfoActivity.this);
                                dialog.dismiss();
                            }
                        });
                customBuilder.create().show();

            }
        });
        dissolutionGroupBtn.setOnClickListener(new View.OnClickListener() {//解散群
            @Override
            public void onClick(View v) {
                CustomDialog.Builder customBuilder = new CustomDialog.Builder(GroupChatInfoActivity.this);
                customBuilder.setTitle("提示")
                        .setMessage("确认解散该群组?")
                        .setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                    }
                                })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                // As with quit, the outcome is handled in MyHandler, which deletes
                                // the local room, messages and members and finishes on success.
                                IcolleagueProtocol.Message message = DissolveChatRequestTool.buildDissolveChatRequestMessage(chatId);
                                NetWork.getInstance().sendMessage(message);
                                DialogUtil.getInstance().showProgressDialog(GroupChatInfoActivity.this);
                                dialog.dismiss();
                            }
                        });
                customBuilder.create().show();

            }
        });
        transferGroupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("info", "transferGroupBtn onclick ");
                Intent intent = new Intent(GroupChatInfoActivity.this, GroupMemberActivity.class);
                intent.putExtra("CHAT_ID", chatId);
                // GroupMemberActivity is opened in transfer-owner mode so that picking a member
                // hands over ownership; that happens there, not in this class.
                intent.putExtra("manageMode", Constants.TRANSFER_OWNER);
                intent.putExtra("ROOM_TYPE", chatRoomVo.getChatType().toString());
                startActivity(intent);

            }
        });
        outerUserTogglebtn.setOnClickListener(new View.OnClickListener() {//是否对外可见
            @Override
            public void onClick(View v) {
                Log.i("info", "outerUserTogglebtn : " + outerUserTogglebtn.isChecked());
                // A CheckBox toggles its state before its click listener runs, so isChecked is
                // already the new state. For example, checking the box sends OUTERUSER_INVISIBLE
                // (2).
                IcolleagueProtocol.ModifyChat modifyChat = ChatRoomDetailRequestTool.searchableBuilder(outerUserTogglebtn
                        .isChecked() ? OUTERUSER_INVISIBLE : OUTERUSER_VISIBLE);
                sendModifyInfo(modifyChat);
                // Set after sending; the reply is delivered through the handler queue, so the
                // field is already set when the reply is handled.
                chatField = IcolleagueProtocol.ModifyChat.ChatField.searchable;
            }
        });

        // Only logs changes, including the rollbacks made by MyHandler.
        outerUserTogglebtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.i("info", "outerUserTogglebtn : " + outerUserTogglebtn.isChecked());
            }
        });

        setTopTogglebtn.setOnClickListener(new View.OnClickListener() {//是否置顶
            @Override
            public void onClick(View v) {
                // Sends 1 when the box is now checked and 0 when unchecked.
                IcolleagueProtocol.ModifyChat modifyChat = ChatRoomDetailRequestTool.topBuilder(setTopTogglebtn
                        .isChecked() ? 1 : 0);
                sendModifyInfo(modifyChat);
                chatField = IcolleagueProtocol.ModifyChat.ChatField.top;
                // The pin state is recorded at once. On a failed reply MyHandler inverts isSetTop,
                // and the final line of handleMessage puts the checkbox back.
                isSetTop = setTopTogglebtn.isChecked();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Only the displayed name and the static groupName change here; this branch sends
                // no request.
                case EDIT_GROUP_NAME:
                    if (data != null) {
                        CharSequence charSequence = data
                                .getCharSequenceExtra("GROUP_NAME");
                        // An empty returned text leaves the current name shown.
                        if (charSequence != null && !TextUtils.isEmpty(charSequence)) {
                            groupName = data.getCharSequenceExtra("GROUP_NAME").toString();
                            groupNameTv.setText(groupName);
                        }
                    }

                    break;
                case EDIT_GROUP_INTRODUCE:
                    if (data != null) {
                        CharSequence charSequence = data
                                .getCharSequenceExtra("GROUP_INTRODUCE");
                        if (charSequence != null && !TextUtils.isEmpty(charSequence)) {
                            String name = data.getCharSequenceExtra("GROUP_INTRODUCE").toString();
                            groupIntroduceTv.setText(name);
                        }
                    }
                    break;
                case REQUEST_IMAGE:
                    if (data != null) {
                        // The selector returns a list of paths; with max_select_count 1 only the
                        // first entry is used and passed to the crop screen as request 7.
                        ArrayList<String> mSelectPathth = data.getStringArrayListExtra("select_result");
                        boolean isEmpty = TextUtils.isEmpty(mSelectPathth.get(0));
                        if (!isEmpty) {
                            Intent intent = new Intent(this, CutPhotoActivity.class);
                            intent.putExtra("path", mSelectPathth.get(0));
                            startActivityForResult(intent, 7);
                        }
                    }
                    break;
                case Constants.FLAG_CHOOSE_MEMBER://邀请成员
                    try {
                        // A null data intent throws here; the exception is caught and printed, and
                        // nothing is sent.
                        contactList = (ArrayList<ContactVo>) data.getSerializableExtra("NAME_LIST");
                        if (contactList != null && contactList.size() > 0) {
                            // Sends one AddMember request for all chosen contacts, and the reply
                            // is handled in case 34 of MyHandler. No progress dialog is opened for
                            // this request.
                            IcolleagueProtocol.Message message = AddMemberRequestTool.buildRequestBuild(chatId, contactList);
                            NetWork.getInstance().sendMessage(message);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Camera result. The photo path is rebuilt from the name takeBtn saved in
                // CacheUtil, and the returned intent is not read.
                case 6:
                    Intent intent = new Intent(this, CutPhotoActivity.class);
                    picName = CacheUtil.getInstance().getPicName();
                    intent.putExtra("path", FilePathUtil.getInstance().getImageTempPath() + picName);
                    startActivityForResult(intent, 7);
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                    break;
                // Crop result. A non-empty path returned under "path" is uploaded as the new head
                // image.
                case 7:
                    if (data != null) {
                        String filePath = data.getStringExtra("path");
                        Log.i("info", "path : " + filePath);
                        if (!TextUtils.isEmpty(filePath)) {
                            Uri uri = Uri.fromFile(new File(filePath));
                            uploadImg(filePath);
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Shows a bottom sheet with take, pick and cancel buttons. Each choice dismisses the sheet
     * after starting its activity.
     */
    protected void showDialog() {
        final Dialog dlg;
        dlg = new Dialog(this, R.style.MMTheme_DataSheet);
        LinearLayout layout1 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.chose_headimg_dialog, null);
        // The very large minimum width makes the sheet layout stretch to the full width of the
        // dialog window.
        layout1.setMinimumWidth(10000);

        Button takeBtn = (Button) layout1.findViewById(R.id.dialog_btn_take);
        Button pickBtn = (Button) layout1.findViewById(R.id.dialog_btn_pick);
        Button cancelBtn = (Button) layout1.findViewById(R.id.dialog_btn_cancel);

        takeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The file name is saved in CacheUtil before the camera starts, so the result for
                // request 6 can rebuild the same path.
                picName = System.currentTimeMillis() + ".jpg";
                CacheUtil.getInstance().savePicName(picName);
                i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(FilePathUtil.getInstance().getImageTempPath() + picName)));
                startActivityForResult(i, 6);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                dlg.dismiss();
            }
        });
        pickBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GroupChatInfoActivity.this, MultiImageSelectorActivity.class);
                // The picker is limited to a single photo, and its own camera tile is turned off
                // because the camera has its own button.
                intent.putExtra("show_camera", false);
                //最大选择图片数量
                intent.putExtra("max_select_count", 1);
                //单选模式
                intent.putExtra("select_count_mode", 0);
                startActivityForResult(intent, REQUEST_IMAGE);
                dlg.dismiss();
            }

        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });

        Window w = dlg.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        lp.x = 0;
        final int cMakeBottom = -1000;
        lp.y = cMakeBottom;
        // Gravity BOTTOM anchors the sheet to the bottom edge of the screen, and lp.x 0 keeps it
        // horizontally in place.
        lp.gravity = Gravity.BOTTOM;

        dlg.onWindowAttributesChanged(lp);
        dlg.setCanceledOnTouchOutside(true);

        dlg.setContentView(layout1);
        dlg.show();
    }

    /**
     * 上传群组头像
     *
     * @param filePath
     */
    private void uploadImg(String filePath) {
        DialogUtil.getInstance().showProgressDialog(GroupChatInfoActivity.this);

        UploadHeadImg uploadHeadImg = new UploadHeadImg(chatId, filePath, UploadHeadImg.ReqType.CHAT);
        uploadHeadImg.setTaskResult(new TaskResult() {

            @Override
            public void taskResult(String response, int responseCode,
                                   String responseMessage) {
                // After a successful upload the head image URL stays the same. The disk and memory
                // cache entries are evicted so the next display downloads the new picture instead
                // of the cached one.
                Log.i("info", "responseMessage");
                DialogUtil.getInstance().cancelProgressDialog();
                String url = ConfigUtil.getInst().getDownloadChatHeadUrl(chatId);
                DiskCacheUtils.removeFromCache(url, ImageLoader.getInstance().getDiskCache());
                MemoryCacheUtils.removeFromCache(url, ImageLoader.getInstance().getMemoryCache());
                // The callback is not assumed to run on the main thread, so the ImageView is
                // updated through runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ImageLoader.getInstance().displayImage(
                                ConfigUtil.getInst().getDownloadChatHeadUrl(chatId), groupHeadImg);
                    }
                });

            }

            @Override
            public void taskResultFail(Exception e) {
                // On failure only a toast is shown, and the old head image stays displayed.
                Log.i("info", e.toString());
                DialogUtil.showCustomToast(GroupChatInfoActivity.this, "头像上传失败，请重试。",
                        Gravity.CENTER);
            }
        });
        new Thread(uploadHeadImg).start();
    }

    /**
     * Wraps a single field change with the chat id and sends it. The progress dialog stays until
     * case 22 of MyHandler cancels it.
     */
    private void sendModifyInfo(IcolleagueProtocol.ModifyChat modifyChat) {
        IcolleagueProtocol.Message message = ChatRoomDetailRequestTool.buildModifyReqMessage(chatId, modifyChat);
        NetWork.getInstance().sendMessage(message);
        DialogUtil.getInstance().showProgressDialog(GroupChatInfoActivity.this);

    }

    @Override
    public void receive(IcolleagueProtocol.Message message) {
        // Replies may arrive off the main thread. Wrapping them in a Message for mHandler moves
        // all handling, and all view changes, onto the main thread in arrival order.
        Message msg = new Message();
        msg.obj = message;
        mHandler.sendMessage(msg);
    }

    @Override
    protected void onDestroy() {
        // Clears the shared static id so a later instance does not reuse it, and removes exactly
        // the five observers added in onCreate.
        chatId = null;
        DialogUtil.getInstance().cancelProgressDialog();
        MessageSubject.getInstance().removeObserver(this, IcolleagueProtocol.MSG.GetChat_Response);
        MessageSubject.getInstance().removeObserver(this, IcolleagueProtocol.MSG.DissolveChat_Response);
        MessageSubject.getInstance().removeObserver(this, IcolleagueProtocol.MSG.ModifyChat_Response);
        MessageSubject.getInstance().removeObserver(this, IcolleagueProtocol.MSG.QuitChat_Response);
        MessageSubject.getInstance().removeObserver(this, IcolleagueProtocol.MSG.AddMember_Response);
        super.onDestroy();
    }


    /**
     * Static, holding the activity only through a WeakReference, so queued replies do not keep a
     * finished activity in memory. It reaches activity fields through that reference and static
     * fields directly.
     */
    public static class MyHandler extends Handler {

        private final WeakReference<GroupChatInfoActivity> mActivity;

        public MyHandler(GroupChatInfoActivity activity) {
            mActivity = new WeakReference<GroupChatInfoActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Replies that arrive after the activity has been collected are dropped.
            if (mActivity.get() == null) {
                return;
            }
            IcolleagueProtocol.Message message = (IcolleagueProtocol.Message) msg.obj;
            Log.i("testLog", "receive:" + message.toString());
            IcolleagueProtocol.Response response = message.getResponse();
            // Dispatches on the numeric message type. Each branch except 22 first cancels the
            // progress dialog, and all branches use the static chatId.
            switch (message.getType().getNumber()) {
                case 14://退出讨论组或群组
                    DialogUtil.getInstance().cancelProgressDialog();
                    // On success the room, its messages and its members are deleted locally in
                    // that order, open chat screens are told to close by broadcast, and this
                    // screen finishes. A database exception leaves the screen open with an error
                    // toast.
                    if (response.getResultFlag()) {
                        try {
                            ChatDBUtil.getInstance().deleteChatRoom(chatId);
                            MessageDBUtil.getInstance().deleteMessageByChatRoom(chatId);
                            ChatMemberDBUtil.getInstance().deleteAllChatMember(chatId);
                            DialogUtil.showToast(mActivity.get(), "退出讨论组或群组成功。");
                            Intent intent = new Intent(Constants.getCloseChatReceiverAction(mActivity.get()));
                            mActivity.get().sendBroadcast(intent);
                            mActivity.get().finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                            DialogUtil.showToast(mActivity.get(), "退出讨论组或群组数据库操作失败。");
                        }

                    } else {
                        DialogUtil.showToast(mActivity.get(), "退出讨论组或群组失败:" + response.getErrorDescription());
                    }
                    break;
                case 22://修改群资料
                    // On success the toggles keep their current state; these setChecked calls pass
                    // each box its own value, so nothing changes.
                    if (response.getResultFlag()) {
                        boolean checked = mActivity.get().outerUserTogglebtn.isChecked();
                        mActivity.get().outerUserTogglebtn.setChecked(checked);
                        mActivity.get().setTopTogglebtn.setChecked(mActivity.get().setTopTogglebtn.isChecked());
                        DialogUtil.showToast(mActivity.get(), "更新群资料成功。");
                        DialogUtil.getInstance().cancelProgressDialog();
                    } else {
                        DialogUtil.getInstance().cancelProgressDialog();
                        // On failure chatField picks what to roll back. The outer toggle is
                        // inverted directly, while for pinning only isSetTop is inverted, and the
                        // final line applies it. For example, a pin request from unchecked makes
                        // isSetTop true, a failure turns it false, and the box ends up unchecked.
                        if (mActivity.get().chatField == IcolleagueProtocol.ModifyChat.ChatField.searchable) {
                            mActivity.get().outerUserTogglebtn.setChecked(!mActivity.get().outerUserTogglebtn.isChecked());
                        } else if (mActivity.get().chatField == IcolleagueProtocol.ModifyChat.ChatField.top) {
                            isSetTop = !isSetTop;
                        }
                    }
                    break;
                case 26://解散群
                    DialogUtil.getInstance().cancelProgressDialog();
                    // Same local cleanup and close as a successful quit, with messages specific to
                    // dissolving.
                    if (response.getResultFlag()) {
                        try {
                            ChatDBUtil.getInstance().deleteChatRoom(chatId);
                            MessageDBUtil.getInstance().deleteMessageByChatRoom(chatId);
                            ChatMemberDBUtil.getInstance().deleteAllChatMember(chatId);
                            DialogUtil.showToast(mActivity.get(), "解散群成功。");
                            Intent intent = new Intent(Constants.getCloseChatReceiverAction(mActivity.get()));
                            mActivity.get().sendBroadcast(intent);
                            mActivity.get().finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                            DialogUtil.showToast(mActivity.get(), "解散群数据库操作失败。");
                        }

                    } else {
                        DialogUtil.showToast(mActivity.get(), "解散群失败:" + response.getErrorDescription());
                    }
                    break;
                case 34://邀请成员
                    DialogUtil.getInstance().cancelProgressDialog();
                    if (response.getResultFlag()) {
                        // The adapter is given the invited contacts, not a fresh member list from
                        // the database.
                        if (mActivity.get().contactList != null) {
                            mActivity.get().memberAdapter
                                    .setData(mActivity.get().contactList);
                        }
                        // In a discussion invitees join directly, so after 2000 ms getChatRoomInfo
                        // rereads the member rows to refresh the count. In other room types only
                        // an invitation is sent, so nothing is reloaded.
                        if (mActivity.get().chatRoomVo.getChatType() == ChatType.DISCUSS) {
                            DialogUtil.showCustomToast(mActivity.get(), "已邀请成功", Gravity.CENTER);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    mActivity.get().getChatRoomInfo();
                                }
                            }, 2000);
                        } else {
                            DialogUtil.showCustomToast(mActivity.get(), "已发送邀请", Gravity.CENTER);
                        }
                    } else {
                        DialogUtil.showToast(mActivity.get(), "邀请成员失败：" + response.getErrorDescription());
                    }

                    break;
                case 42:
                    // This type only cancels the progress dialog and logs the response when it
                    // succeeds.
                    DialogUtil.getInstance().cancelProgressDialog();
                    if (response.getResultFlag()) {
                        Log.i("testLog", "result:>>>" + response.toString());
                    }
                    break;
                default:
                    Log.i("testLog", "TYPE NUM:" + message.getType().getNumber());
                    break;
            }
            // Runs after every response type. It resets the pin toggle to isSetTop, the value
            // loaded for this chat or the last value sent from a pin click. isSetTop is static and
            // starts false.
            mActivity.get().setTopTogglebtn.setChecked(isSetTop);
        }
    }
}
