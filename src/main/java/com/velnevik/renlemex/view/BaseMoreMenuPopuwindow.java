/*
 * Drop-down menu, half the screen wide, that lists MoreMenuItemBean rows and acts on the page
 * described by mapContent. A tap reads "url" from mapContent. If it is missing the popup just
 * closes; otherwise the row's id picks forwarding to a colleague, the other share path, a toast,
 * or copying the url. The class also implements NetWorkCallback. collected() sends an
 * AddCollectionRequest with this object as the callback, and success or fail then report on the UI
 * thread and close the progress dialog that collected opened. setMapContent must be called before
 * the menu is used, and the context must be an Activity.
 */
package com.velnevik.renlemex.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.velnevik.renlemex.BaseMoreItemOperate;
import com.velnevik.renlemex.adapter.BaseMoreMenuItemAdapter;
import com.velnevik.renlemex.base.R;
import com.velnevik.renlemex.cmp.message.model.ChatRoomVo;
import com.velnevik.renlemex.cmp.message.model.ChatType;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.net.AddCollectionRequest;
import com.velnevik.renlemex.utils.ClipboardManagerUtil;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.DisplayUtil;
import com.velnevik.renlemex.utils.NetWorkUtil;
import com.velnevik.renlemex.utils.initdata.MoreMenuItemBean;
import com.velnevik.renlemex.utils.net.NetWork;
import com.velnevik.renlemex.utils.net.NetWorkCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseMoreMenuPopuwindow implements NetWorkCallback {

    private PopupWindow mPopupWindow;
    private ListView mListView;
    private BaseMoreMenuItemAdapter mAdapter;
    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<MoreMenuItemBean> mDatas;
    private BaseMoreItemOperate mBaseMoreItemOperate;

    /**
     * Starts as an empty map so lookups before setMapContent return null instead of throwing.
     */
    private Map<String, String> mapContent = new HashMap<>();

    /**
     * A null argument resets to an empty map; a non-null map is kept as given, not copied.
     */
    public void setMapContent(Map<String, String> map) {
        if (map == null) {
            mapContent = new HashMap<>();
        } else {
            mapContent = map;
        }
    }

    public void setBaseMoreItemOperate(BaseMoreItemOperate baseMoreItemOperate) {
        mBaseMoreItemOperate = baseMoreItemOperate;
    }

    /**
     * Null becomes an empty list. Taps look rows up in mDatas by position, so mDatas must match
     * the rows the adapter shows.
     */
    public void setmDatas(ArrayList<MoreMenuItemBean> datas) {
        if (datas == null) {
            mDatas = new ArrayList<>();
        } else {
            mDatas = datas;
        }
    }

    public BaseMoreMenuPopuwindow(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        initPopuwindow();
    }

    public BaseMoreMenuPopuwindow(Context context, ArrayList<MoreMenuItemBean> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        setmDatas(datas);
        initPopuwindow();
    }

    public void initPopuwindow() {
        View v = mInflater.inflate(R.layout.popuwindow_base_more_menu_layout, null);
        // An empty listener makes the root view take clicks, so a tap on it does nothing.
        v.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        mListView = (ListView) v.findViewById(R.id.listview);
        mAdapter = new BaseMoreMenuItemAdapter(mContext, mDatas);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String url = mapContent.get("url");
                if (TextUtils.isEmpty(url)) {
                    mPopupWindow.dismiss();
                    return;
                }
                // Ids other than the four cases do nothing and leave the popup open.
                switch (mDatas.get(position).id) {
                    case "SHARE_TO_COLLEAGUE":
                        shareToColleague();
                        mPopupWindow.dismiss();
                        break;
                    // This case only shows a toast and, unlike the others, keeps the popup open.
                    case "SHARE_TO_COLLECTION":
                        Toast.makeText(mContext, "开发中...", Toast.LENGTH_SHORT).show();
                        break;
                    case "SHARE_TO_WC":
                        shareToWC();
                        mPopupWindow.dismiss();
                        break;
                    case "COPY_TO_CLIPBOARD":
                        ClipboardManagerUtil.copy(url, mContext);
                        mPopupWindow.dismiss();
                        break;
                }
            }
        });
        // Width is half of DisplayUtil.getWidthPixel for the Activity; the height wraps the list.
        mPopupWindow = new PopupWindow(v, DisplayUtil.getWidthPixel((Activity) mContext) / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(R.color.transparent));
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_down_style);
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
    }

    /**
     * x and y are offsets from the anchor's bottom-left corner.
     */
    public void show(View v, int x, int y) {
        if (mPopupWindow != null) {
            mPopupWindow.showAsDropDown(v, x, y);
        }
    }

    public void show(View v) {
        // Example: screen 1080px, anchor 100px wide, 6dp = 18px gives x = -(540 - 100 - 18) =
        // -422. The 540px popup's right edge then lands 18px past the anchor's right edge, and y
        // is 0.
        show(v, -(DisplayUtil.getWidthPixel(mContext) / 2 - v.getWidth() - DisplayUtil.dip2px(mContext, 6)), DisplayUtil.dip2px(mContext, 0));
    }

    /**
     * Returns silently when no contacts controller exists. Otherwise it sends {type, data:{type:
     * from, imgUrl, title, originatorId, content, url: "webShare"}} to the forwarding screen.
     */
    private void shareToColleague() {
        if (ICContext.getInstance().isMyContactsControllerEmpty()) {
            return;
        }
        Intent intent = ICContext.getInstance().getMyContactsController().getTransmitActivity((Activity) mContext);
        intent.putExtra("Mode", 37);
        JSONObject json = new JSONObject();
        String url = mapContent.get("url");
        String imgurl = mapContent.get("imgUrl");
        String content = mapContent.get("content");
        String title = mapContent.get("title");
        String from = mapContent.get("from");
        String originatorId = mapContent.get("originatorId");
        String type = mapContent.get("type");
        try {
            json.put("type", type);
            JSONObject object = new JSONObject();
            object.put("type", from);
            object.put("imgUrl", imgurl);
            object.put("title", title);
            // originatorId and content default to "" so their keys are always present. org.json
            // drops a key when put is given null, which can happen for imgUrl and title.
            if (originatorId == null) {
                originatorId = "";
            }
            object.put("originatorId", originatorId);
            if (content == null) {
                content = "";
            }
            object.put("content", content);
            object.put("url", "webShare");
            json.put("data", object);
        } catch (Exception e) {
            e.printStackTrace();
        }
        intent.putExtra("content", json.toString());
        intent.putExtra("warnText", "分享成功");
        intent.putExtra("warnErrorText", "分享失败");
        mContext.startActivity(intent);
    }

    /**
     * Each extra except "content" defaults to "" so the share screen never receives null.
     * "content" carries the title and may be null, and the page text goes under "shareContent".
     */
    private void shareToWC() {
        if (ICContext.getInstance().getWCController() == null) {
            return;
        }
        Intent intent = ICContext.getInstance().getWCController().getShareToWcIntent(mContext);

        String url = mapContent.get("url");
        String originatorId = mapContent.get("originatorId");
        String imgurl = mapContent.get("imgUrl");
        String title = mapContent.get("title");
        String content = mapContent.get("content");
        String from = mapContent.get("from");
        String type = mapContent.get("type");

        if (imgurl == null) {
            imgurl = "";
        }
        intent.putExtra("imgUrl", imgurl);

        if (url == null) {
            url = "";
        }
        intent.putExtra("url", url);

        if (type == null) {
            type = "";
        }
        intent.putExtra("type", type);

        if (originatorId == null) {
            originatorId = "";
        }
        intent.putExtra("originatorId", originatorId);

        if (from == null) {
            from = "";
        }
        intent.putExtra("from", from);

        intent.putExtra("content", title);

        if (content == null) {
            content = "";
        }
        intent.putExtra("shareContent", content);
        mContext.startActivity(intent);

    }

    /**
     * Without a network it shows a toast and stops before the progress dialog opens. Otherwise the
     * dialog stays up until success or fail cancels it.
     */
    private void collected(String type) {
        if (!NetWorkUtil.isNetworkConnected(mContext)) {
            Toast.makeText(mContext, "请检查当前网络", Toast.LENGTH_SHORT).show();
            return;
        }
        DialogUtil.getInstance().showProgressDialog(mContext);
        // Stays "" if building the JSON fails, and the request is still sent.
        String content = "";
        try {
            JSONObject object = new JSONObject();
            JSONObject json = new JSONObject();
            json.put("type", mapContent.get("from"));
            json.put("url", mapContent.get("url"));
            json.put("originatorId", mapContent.get("originatorId"));
            json.put("imgUrl", mapContent.get("imgUrl"));
            json.put("content", mapContent.get("content"));
            json.put("title", mapContent.get("title"));
            object.put("type", "webShare");
            object.put("data", json);
            content = object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String userName = "";
        String id = mapContent.get("originatorId");
        // Only for "officeAccount" sources is a name sent. It starts as a fixed label and is
        // replaced by the title of the subscription chat room created by originatorId, when one is
        // found.
        if (TextUtils.equals("officeAccount", mapContent.get("from"))) {
            userName = "公众号";
            if (ICContext.getInstance().getMessageController() != null) {
                ChatRoomVo vo = ICContext.getInstance().getMessageController().getCharRoomByCreateId(id, ChatType.SUBSCRIBE.getVlaue());
                if (vo != null) {
                    userName = vo.getTitle();
                }
            }
        }
        AddCollectionRequest request = new AddCollectionRequest(type, mapContent.get("title"), content, id, userName,
                mContext.getPackageName() + ".url", "");
        NetWork.getInstance().sendRequest(request, this);
    }

    /**
     * Runs the parsing on the UI thread. Code "1000" shows a BaseWarnPopuwindow and closes the
     * menu; any other code shows the server message, or the default failure text when the message
     * is empty.
     */
    @Override
    public void success(final String responseString, Response response, Object... parameters) {
        if (mContext != null) {
            ((Activity) mContext).runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    try {
                        JSONObject json = new JSONObject(responseString);
                        String message = json.getString("message");
                        if (TextUtils.isEmpty(message)) {
                            message = mContext.getString(R.string.base_collected_fail);
                        }
                        if (TextUtils.equals(json.getString("code"), "1000")) {
                            BaseWarnPopuwindow warnPopuwindow = new BaseWarnPopuwindow(mContext);
                            warnPopuwindow.show();
                            if (mPopupWindow != null) {
                                mPopupWindow.dismiss();
                            }
                        } else {
                            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(mContext, R.string.base_collected_fail, Toast.LENGTH_SHORT).show();
                    }
                    // Placed after the try/catch so the progress dialog closes on every parse
                    // outcome.
                    DialogUtil.getInstance().cancelProgressDialog();
                }
            });
        }
    }

    /**
     * Every transport failure gets the same failure toast, whatever errorCode says, and the dialog
     * is closed.
     */
    @Override
    public void fail(int errorCode, String errorMsg, Object... parameters) {
        if (mContext != null) {
            ((Activity) mContext).runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(mContext, R.string.base_collected_fail, Toast.LENGTH_SHORT).show();
                    DialogUtil.getInstance().cancelProgressDialog();
                }
            });
        }
    }

}
