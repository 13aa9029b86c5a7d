/*
 * Binds a list of AttachBean attachments to square grid cells, drawing each by its type string:
 * "1" as a loaded image, "2" as a thumbnail with a video overlay, and anything else as a file-type
 * icon with its name. Tapping a cell opens the image viewer over all type "1" items, starts the
 * message controller's video player, or downloads and opens the file. Downloads go through
 * ICResourceControl with this adapter registered as the NetResourceObserver, so notifyFinished
 * closes the progress dialog and opens the saved file. collection sends an AddCollectionRequest
 * and reports the reply with runOnUiThread, which needs the context to be an Activity.
 */
package com.velnevik.renlemex.icworkingcircle.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevik.base.tools.JQFileOpenHelper;
import com.velnevik.renlemex.base.LookPicActivity;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircleservice.bean.AttachBean;
import com.velnevik.renlemex.net.AddCollectionRequest;
import com.velnevik.renlemex.util.BaseUtil;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.FilePathUtil;
import com.velnevik.renlemex.utils.NetWorkUtil;
import com.velnevik.renlemex.utils.core.AttachmmentType;
import com.velnevik.renlemex.utils.core.ICResourceControl;
import com.velnevik.renlemex.utils.core.NetResourceObserver;
import com.velnevik.renlemex.utils.core.ResourceMessageSubject;
import com.velnevik.renlemex.utils.core.ResourceTask;
import com.velnevik.renlemex.utils.core.ResourceTaskMethod;
import com.velnevik.renlemex.utils.core.ResourceTaskResult;
import com.velnevik.renlemex.utils.net.NetWork;
import com.velnevik.renlemex.utils.net.NetWorkCallback;
import com.velnevik.renlemex.view.BaseWarnPopuwindow;
import com.velnevik.renlemex.view.PhotoBean;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import okhttp3.Response;

import org.json.JSONObject;

public class WCAttachImageAdapter extends BaseAdapter implements NetResourceObserver{

    /**
     * Starts empty but can be replaced by null through the second constructor or setDataList;
     * getCount treats null as zero rows.
     */
    private List<AttachBean> dataList = new ArrayList<>();

    private Context context;
    private LayoutInflater mInflater;

    /**
     * Both option sets show default_error while loading and on failure and cache in memory and on
     * disk; vedioOptions is used only for type "2" thumbnails.
     */
    DisplayImageOptions options;
    DisplayImageOptions vedioOptions;

    /**
     * Side length in pixels given to each cell's ImageView as a square; both constructors
     * overwrite the 200 default.
     */
    private int mItemSize = 200;
    /**
     * Identity sent with collection requests; when empty, collection falls back to the cached user
     * and writes that value back here, so later requests reuse it.
     */
    private String userId;
    private String userName;


    public WCAttachImageAdapter(Context context, int size) {
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mItemSize = size;
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_error)
                .showImageOnFail(R.drawable.default_error)
                .cacheInMemory(true).cacheOnDisk(true).build();
        vedioOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_error)
                .showImageOnFail(R.drawable.default_error)
                .cacheInMemory(true).cacheOnDisk(true).build();
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show up after
     * notifyDataSetChanged.
     */
    public WCAttachImageAdapter(Context context, List<AttachBean> dataList, int size) {
        this(context, size);
        this.dataList = dataList;
        this.mItemSize = size;
    }

    public void setUserInfo(String userId, String userName) {
        this.userId = userId;
        this.userName = userName;
    }

    /**
     * Replaces the list reference and redraws; passing null leaves an adapter with no rows.
     */
    public void setDataList(List<AttachBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public AttachBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Rows are recycled through a ViewHolde stored as the root view's tag, so every bind must
     * reset each visibility and listener a previous item may have set.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolde viewHolde;
        final View rootView;
        if (convertView == null) {
            rootView = mInflater.inflate(R.layout.wc_attachment_image_item, null);
            viewHolde = new ViewHolde();
            viewHolde.image = (ImageView) rootView.findViewById(R.id.image_iv);
            viewHolde.attachNameTv = (TextView) rootView
                    .findViewById(R.id.attach_name_tv);
            viewHolde.frameLayout = (FrameLayout) rootView
                    .findViewById(R.id.textLayout);
            viewHolde.videoLayout = (RelativeLayout) rootView.findViewById(R.id.wc_video_layout);
            rootView.setTag(viewHolde);

        } else {
            rootView = convertView;
            viewHolde = (ViewHolde) rootView.getTag();
        }

        // Forced on every bind, so a size of 200 gives a 200 by 200 pixel image whatever the
        // layout file declares.
        ViewGroup.LayoutParams params = viewHolde.image.getLayoutParams();
        params.width = mItemSize;
        params.height = mItemSize;
        viewHolde.image.setLayoutParams(params);

        String url;
        // Hidden first so a recycled row that last showed a video does not keep its overlay; only
        // case "2" turns it back on.
        viewHolde.videoLayout.setVisibility(View.GONE);
        switch (getItem(position).type) {
            case "1":
                url = ConfigUtil.getInst().getDownloadUrl(getItem(position).url);
                ImageLoader.getInstance().displayImage(url, viewHolde.image, options);
                viewHolde.frameLayout.setVisibility(View.GONE);
                break;
            case "2":
                // The thumbnail asks getDownloadUrl for its "scale" variant, while images use the
                // plain URL.
                url = ConfigUtil.getInst().getDownloadUrl(getItem(position).url, "scale");// 添加尺寸
                viewHolde.videoLayout.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(url, viewHolde.image, vedioOptions);
                viewHolde.frameLayout.setVisibility(View.GONE);
                break;
            default:
                int resId = BaseUtil.getFileImageRes(getItem(position).name);
                // Cancels any pending ImageLoader request on this recycled ImageView; otherwise a
                // late load for the row's previous item could replace the file icon.
                ImageLoader.getInstance().cancelDisplayTask(viewHolde.image);
                viewHolde.image.setImageResource(resId);
                // frameLayout holds the name label; it is shown only when a name exists, and the
                // image and video cases hide it.
                if (!TextUtils.isEmpty(getItem(position).name)) {
                    viewHolde.frameLayout.setVisibility(View.VISIBLE);
                    viewHolde.attachNameTv.setText(getItem(position).name);
                }else {
                    viewHolde.frameLayout.setVisibility(View.GONE);
                }
                break;
        }

        // Listeners are attached again on every bind so they capture this call's position, not the
        // one the recycled view held before.
        rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (getItem(position).type) {
                    case "1":
                        // 启动图片查看器
                        ArrayList<PhotoBean> photoBeans = new ArrayList<>();
                        Intent intent = new Intent(context, LookPicActivity.class);
                        // Builds the viewer list from type "1" items only, so "index" is the
                        // tapped item's place among images, not its adapter position: for types
                        // [3,1,2,1] and a tap on position 3, one image precedes it and index is 1.
                        for (int i = 0; i < getCount(); i++) {
                            if (!TextUtils.equals(dataList.get(i).type, "1")) {
                                continue;
                            }
                            PhotoBean bean = new PhotoBean();

                            bean.isNetResource = true;
                            // Matches by attachId compared as strings; if several images share an
                            // id, the last match's index wins because putExtra overwrites the
                            // extra.
                            if (TextUtils.equals("" + dataList.get(i).attachId, "" + getItem(position).attachId)) {
                                intent.putExtra("index", photoBeans.size());
                            }
                            // The viewer gets the "org" variant of each URL, unlike the grid's
                            // plain URL.
                            bean.sourcePath = ConfigUtil.getInst().getDownloadUrl(dataList.get(i).url, "org");
                            photoBeans.add(bean);
                        }
                        intent.putExtra("images", photoBeans);
                        context.startActivity(intent);
                        break;
                    case "2":
                        // Without a message controller the tap does nothing; any exception while
                        // building or starting the player intent is printed and dropped.
                        if (ICContext.getInstance().getMessageController() != null) {
                            try {
                                Intent videoIntent = ICContext.getInstance().getMessageController().getPlayVideoIntent(context);
                                videoIntent.putExtra("videoId", dataList.get(position).url);
                                videoIntent.putExtra("videoName", dataList.get(position).name);
                                videoIntent.putExtra("fileSize", dataList.get(position).size);
                                context.startActivity(videoIntent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    default:
                        // Any type other than "1" and "2" is downloaded, passing the item's url as
                        // the file id and its size for the local-copy check.
                        downloadFile(dataList.get(position).url, dataList.get(position).name, dataList.get(position).size, dataList.get(position).type);
                        break;
                }
            }
        });
        // Setting a listener makes the overlay take its own taps, so it repeats the row's video
        // launch here.
        viewHolde.videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ICContext.getInstance().getMessageController() != null) {
                    try {
                        Intent videoIntent = ICContext.getInstance().getMessageController().getPlayVideoIntent(context);
                        videoIntent.putExtra("videoId", dataList.get(position).url);
                        videoIntent.putExtra("videoName", dataList.get(position).name);
                        videoIntent.putExtra("fileSize", dataList.get(position).size);
                        context.startActivity(videoIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        // Returning true consumes the long press so the row's click listener does not also fire.
        rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showCollectionDialog(rootView, position);
                return true;
            }
        });
        return rootView;
    }

    private void showCollectionDialog(final View v, final int position) {
        Toast.makeText(context, "开发中...", Toast.LENGTH_SHORT).show();
    }

    /**
     * Package-private entry used by CollectionItemClickListener; when offline it only shows a
     * toast and sends nothing.
     */
    final void collection(int position) {
        if (NetWorkUtil.isNetworkConnected(context)) {
            DialogUtil.getInstance().showProgressDialog(context);

            JSONObject contentJObj = new JSONObject();
            String sourceApp = "工作圈";
            String sourceId = "";
            // sourceId is the JSON of the item's attachment: type "1" adds a fixed type 0, types
            // "2" and "3" add size and name and replace sourceApp with the file name, and any
            // other type sends an empty sourceId.
            switch (getItem(position).type) {
                case "1":
                    try {
                        contentJObj.put("attachId", getItem(position).attachId);
                        contentJObj.put("type", 0);
                        sourceId = contentJObj.toString();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case "2":
                case "3":
                    try {
                        contentJObj.put("attachId", getItem(position).attachId);
                        contentJObj.put("fileSize", getItem(position).size);
                        contentJObj.put("fileName", getItem(position).name);
                        sourceId = contentJObj.toString();
                        sourceApp = getItem(position).name;
                    } catch (Exception e) {
                    }
                    break;
                default:
                    break;
            }
            // Empty covers both null and "", so a userId set to "" through setUserInfo is also
            // replaced by the cached one.
            userId = TextUtils.isEmpty(userId) ? CacheUtil.getInstance().getUserId() : userId;
            userName = TextUtils.isEmpty(userName) ? CacheUtil.getInstance().getChineseName() : userName;
            AddCollectionRequest request = new AddCollectionRequest(
                    "image",
                    sourceApp,
                    sourceId,
                    userId,
                    userName,
                    context.getPackageName() + "wc", "");
            // Both callbacks post their UI work through runOnUiThread, which requires the context
            // to be an Activity.
            NetWork.getInstance().sendRequest(request, new NetWorkCallback() {
                @Override
                public void success(final String responseString, Response response, Object... parameters) {
                    try {
                        ((Activity) context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    // A missing "message" or "code" key makes getString throw,
                                    // which lands in the catch and shows the generic failure
                                    // toast; an empty message is replaced by that same string.
                                    JSONObject result = new JSONObject(responseString);
                                    String msg = result.getString("message");
                                    if (TextUtils.isEmpty(msg)) {
                                        msg = context.getString(R.string.base_collected_fail);
                                    }
                                    // Only the code "1000" shows BaseWarnPopuwindow; any other
                                    // code shows the server's message as a toast.
                                    if (TextUtils.equals(result.getString("code"), "1000")) {
                                        BaseWarnPopuwindow baseWarnPopuwindow = new BaseWarnPopuwindow(context);
                                        baseWarnPopuwindow.show();
                                    } else {
                                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(context, R.string.base_collected_fail, Toast.LENGTH_SHORT).show();
                                }
                                // Runs after either branch or the catch, so the progress dialog
                                // closes once the reply has been handled.
                                DialogUtil.getInstance().cancelProgressDialog();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void fail(int statusCode, String statusMsg, Object... parameters) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(context, R.string.base_collected_fail, Toast.LENGTH_SHORT).show();
                            DialogUtil.getInstance().cancelProgressDialog();
                        }
                    });
                }
            });
        } else {
            Toast.makeText(context, "请检查当前网络", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens an existing local copy of the expected size, otherwise queues a download into the WC
     * file folder and waits for notifyFinished to open it.
     */
    private void downloadFile(String fileId, String fileName, long fileSize, String fileType) {
        // Keeping only the last path segment saves the file directly in the WC folder, so
        // "docs/a.pdf" becomes "a.pdf"; empty, "." and ".." names are refused and nothing happens.
        String localName = fileName == null ? null : new File(fileName).getName();
        if (localName != null && (localName.isEmpty() || ".".equals(localName) || "..".equals(localName))) {
            return;
        }
        File file = new File(FilePathUtil.getInstance().getWCFilePath() + localName);
        // File length is the only check that the local copy is complete; a file with the same name
        // but another length falls through to a new download.
        if (file != null && file.exists() && file.length() == fileSize) {
            JQFileOpenHelper.open(context, file);
            return;
        }

        if (NetWorkUtil.isNetworkConnected(context)) {
            ResourceTask task = new ResourceTask();
            task.setAdded(new Date());
            // Fresh random ids for every request; the fixed chat id "wc" matches the key passed to
            // download and removeObserver.
            task.setMessageId(UUID.randomUUID().toString());
            task.setChatId("wc");
            task.setTempAttachId(UUID.randomUUID().toString());
            // The local destination is stored as the source path, and notifyFinished opens the
            // file from that path.
            task.setSourceFilePath(file.getAbsolutePath());
            task.setMethod(ResourceTaskMethod.DOWNLOAD);
            task.setUrl(ConfigUtil.getInst().getDownloadUrl(fileId));
            task.setMimeType(AttachmmentType.APPLICATION);
            // Registered before the download starts so the finish callback reaches this adapter.
            ICResourceControl.getInstance().setNetResourceObserver(this);
            DialogUtil.getInstance().showProgressDialog(context);
            DialogUtil.getInstance().setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    ResourceMessageSubject.getInstance().removeObserver("wc");
                }
            });
            ICResourceControl.getInstance().download("wc", task);
        } else {
            Toast.makeText(context, "请查检网络", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void notifyFinished(ResourceTask resourceTask) {
        ResourceTaskMethod method = resourceTask.getMethod();
        ResourceTaskResult result = resourceTask.getResult();
        DialogUtil.getInstance().cancelProgressDialog();
        ResourceMessageSubject.getInstance().removeObserver("wc");
        // Only a successful DOWNLOAD opens the file; on failure the cancel listener is cleared and
        // the user gets no message.
        if (result.isResult()) {
            if (method.equals(ResourceTaskMethod.DOWNLOAD)) {
                DialogUtil.getInstance().setOnCancelListener(null);
                File file = new File(resourceTask.getSourceFilePath());
                JQFileOpenHelper.open(context, file);
            }
        } else {
            DialogUtil.getInstance().setOnCancelListener(null);
            DialogUtil.getInstance().cancelProgressDialog();
        }
    }

    @Override
    public void notifyProgress(ResourceTask resourceTask, float value) {
    }

    /**
     * Caches a row's child views so recycled rows skip findViewById; getView stores it as the root
     * view's tag.
     */
    class ViewHolde {
        ImageView image;
        TextView attachNameTv;
        FrameLayout frameLayout;
        RelativeLayout videoLayout;
    }
}
