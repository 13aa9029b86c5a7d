/*
 * Shows the files attached to one circle topic and opens whichever file the user taps.
 * onCreateView reads the topic id from the "topic" argument, builds the list and requests the file
 * list, and success then fills the list on the UI thread. Images open in a viewer and videos
 * through the message controller's player intent. All other files go through downloadFile, which
 * reuses a local copy of matching size or starts a download whose completion arrives in
 * notifyFinished. The shared progress dialog is shown before each request and is dismissed when
 * the response or download finishes.
 */
package com.velnevik.renlemex.icworkingcircle.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.velnevik.base.tools.JQFileOpenHelper;
import com.velnevik.renlemex.base.BaseFragment;
import com.velnevik.renlemex.base.LookPicActivity;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.icworkingcircle.R;
import com.velnevik.renlemex.icworkingcircle.adapter.WCTopicFileListAdapter;
import com.velnevik.renlemex.icworkingcircleservice.bean.AttachBean;
import com.velnevik.renlemex.icworkingcircleservice.bean.TopicBean;
import com.velnevik.renlemex.icworkingcircleservice.request.WCGetTopicFileListRequest;
import com.velnevik.renlemex.icworkingcircleservice.response.WCTopicFileListResonse;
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
import com.velnevik.renlemex.view.PhotoBean;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import okhttp3.Request;
import okhttp3.Response;

/**
 * 圈子文件二级列表
 */
public class WCFileFragment extends BaseFragment implements NetWorkCallback,NetResourceObserver {

    private TextView mNodata;
    private ListView mAllWcLv;
    private WCTopicFileListAdapter mAdapter;
    /**
     * Backs the adapter; success swaps in the response's list and hands that same list to the
     * adapter, so the click handler reads the rows currently shown.
     */
    private List<AttachBean> dataList;
    /**
     * Topic whose files are listed; it stays 0 when the fragment has no arguments.
     */
    private int topicId;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wc_topic_filelist, null);
        Bundle bundle=getArguments();
        if (bundle!=null){
            TopicBean bean= (TopicBean) bundle.getSerializable("topic");
            // topicId on the bean is parsed here as an integer.
            topicId=Integer.valueOf(bean.topicId);
        }
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        mNodata = (TextView) view.findViewById(R.id.wc_topic_filelist_nodata_warning_tv);
        mAllWcLv = (ListView) view.findViewById(R.id.wc_topic_filelist_lv);
        dataList = new ArrayList<>();
        mAdapter = new WCTopicFileListAdapter(getActivity(), dataList);
        mAllWcLv.setAdapter(mAdapter);
        mAllWcLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AttachBean bean = dataList.get(position);
                // A missing name becomes the url plus ".mp4", e.g. url "abc" gives "abc.mp4". That
                // name is also the local file name downloadFile would use.
                if (TextUtils.isEmpty(bean.name)){
                    bean.name = bean.url + ".mp4";
                }

                // Type "1" is an image: a single network PhotoBean pointing at the "org" download
                // URL is passed to LookPicActivity with its title hidden.
                if (TextUtils.equals(bean.type,"1")) {
                    ArrayList<PhotoBean> list = new ArrayList<PhotoBean>();
                    Intent intent = new Intent(getActivity(), LookPicActivity.class);
                    intent.putExtra("hide_title_key", true);
                    PhotoBean imageBean = new PhotoBean();
                    imageBean.isNetResource = true;
                    imageBean.sourcePath = ConfigUtil.getInst().getDownloadUrl(dataList.get(position).url, "org");
                    list.add(imageBean);
                    intent.putExtra("images", list);
                    getActivity().startActivity(intent);
                } else if (TextUtils.equals(bean.type,"2")) {
                    if(ICContext.getInstance().getMessageController()!=null){
                        try{
                            Intent intent= ICContext.getInstance().getMessageController().getPlayVideoIntent(getActivity());
                            intent.putExtra("videoId",bean.url);
                            intent.putExtra("videoName", bean.name);
                            intent.putExtra("fileSize", bean.size);
                            startActivity(intent);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Every other type is downloaded if needed and opened by downloadFile.
                    downloadFile(bean.url, bean.name, bean.size,bean.type);
                }
            }
        });
    }



    private void initData() {
        // With no network only a toast appears and the list stays empty; otherwise the dialog
        // stays up until success or fail dismisses it.
        if (!NetWorkUtil.isNetworkConnected(getActivity())) {
            DialogUtil.showCustomToast(getActivity(), getResources().getString(R.string.wc_please_check_network), Gravity.CENTER);
        } else {
            DialogUtil.getInstance().showProgressDialog(getActivity());
            //得到主题文件列表
            NetWork.getInstance().sendRequest(new WCGetTopicFileListRequest(topicId), this);
        }
    }

    @Override
    public void success(final String responseString, final Response response, final Object... args) {
        // The fragment may already be detached when the response arrives; the dialog is still
        // dismissed, but the views are left untouched.
        if (getActivity() == null) {
            DialogUtil.getInstance().cancelProgressDialog();
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtil.getInstance().cancelProgressDialog();
                if (!TextUtils.isEmpty(responseString)) {
                    try {
                        if (response != null && response.request() != null) {
                            Request request = response.request();
                            // Responses are routed by the request's tag, and only the topic file
                            // list is handled here.
                            switch (request.tag().toString()) {
                                case "WCGetTopicFileListRequest":
                                    long sTime = System.currentTimeMillis();
                                    WCTopicFileListResonse workingCirclrSelectListResponse = new Gson().fromJson(responseString, WCTopicFileListResonse.class);
                                    // Measures how long Gson parsing took and logs it under
                                    // "info"; the value is used for nothing else.
                                    long time = System.currentTimeMillis() - sTime;
                                    Log.i("info", "time = " + time);
                                    // Only code "1000" updates the list. A null data field keeps
                                    // the previous list, so the initially empty list still shows
                                    // the no-data warning.
                                    if (workingCirclrSelectListResponse != null && TextUtils.equals(workingCirclrSelectListResponse.code, "1000")) {
                                        if (workingCirclrSelectListResponse.data != null) {
                                            dataList = workingCirclrSelectListResponse.data;
                                            mAdapter.setData(dataList);
                                        }
                                        if (dataList.size() == 0) {
                                            mNodata.setVisibility(View.VISIBLE);
                                        } else {
                                            mNodata.setVisibility(View.GONE);
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    } catch (Exception e) {
                        // A parse error is printed and the list is left as it was.
                        e.printStackTrace();
                    }
                }
            }
        });
    }
    @Override
    public void fail(final int code, final String message, final Object... args) {
        if (getActivity() == null) {
            DialogUtil.getInstance().cancelProgressDialog();
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtil.getInstance().cancelProgressDialog();
            }
        });
    }

    private void downloadFile(String fileId, final String fileName, long fileSize,String type) {
        String basePath = FilePathUtil.getInstance().getWCFilePath();
        // The local path is the circle file folder plus the server-provided name, so that name
        // decides where the file is written.
        File file = new File(basePath + fileName);
        // Names that resolve outside the folder, such as "../x", make the method return silently
        // without opening or downloading anything.
        if (!isInsideFolder(new File(basePath), file)) {
            return;
        }
        // A file already present with exactly the expected byte count is opened directly. Any size
        // mismatch, such as a partial earlier download, triggers a fresh download to the same
        // path.
        if (file != null && file.exists() && file.length() == fileSize) {
            JQFileOpenHelper.open(getActivity(), file);
        } else {
            if (NetWorkUtil.isNetworkConnected(getActivity())) {
                // Fresh UUIDs give each task its own message and attachment ids. The chat id "wc"
                // matches the key passed to download() and to removeObserver on cancel.
                ResourceTask task = new ResourceTask();
                task.setAdded(new Date());
                task.setMessageId(UUID.randomUUID().toString());
                task.setChatId("wc");
                task.setTempAttachId(UUID.randomUUID().toString());
                task.setSourceFilePath(file.getAbsolutePath());
                task.setMethod(ResourceTaskMethod.DOWNLOAD);
                task.setUrl(ConfigUtil.getInst().getDownloadUrl(fileId));
                task.setMimeType(AttachmmentType.APPLICATION);

                // Registers this fragment to receive notifyFinished before the download starts.
                ICResourceControl.getInstance().setNetResourceObserver(this);
                DialogUtil.getInstance().showProgressDialog(getActivity());
                // Cancelling the dialog unregisters the "wc" observer.
                DialogUtil.getInstance().setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        ResourceMessageSubject.getInstance().removeObserver("wc");
                    }
                });
                ICResourceControl.getInstance().download("wc", task);
            } else {

                // Offline: nothing is queued and only a short toast is shown.
                Toast.makeText(getActivity(), "请查检网络", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Compares canonical paths so that ".", ".." and symbolic links are resolved before the prefix
     * test; an IOException while resolving counts as outside.
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            String folderPath = folder.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            // A trailing separator is added so sibling folders cannot match. For example, a folder
            // resolving to /data/wc gives the prefix /data/wc/, which accepts /data/wc/a.pdf but
            // rejects /data/wcx/a.pdf and /data/a.pdf.
            String prefix = folderPath.endsWith(File.separator) ? folderPath : folderPath + File.separator;
            return filePath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void notifyFinished(final ResourceTask resourceTask) {
        // Nothing runs if the fragment is no longer attached, so the dialog is not dismissed in
        // that case.
        if(getActivity()!=null){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ResourceTaskMethod method = resourceTask.getMethod();
                    ResourceTaskResult resourceTaskResult = resourceTask.getResult();
                    DialogUtil.getInstance().cancelProgressDialog();
                    // After a successful download the cancel listener is cleared and the saved
                    // file is opened. After a failure the listener is cleared and the dialog is
                    // dismissed again.
                    if (resourceTaskResult.isResult()) {
                        if (method.equals(ResourceTaskMethod.DOWNLOAD)) {
                            DialogUtil.getInstance().setOnCancelListener(null);
                            File file = new File(resourceTask.getSourceFilePath());
                            JQFileOpenHelper.open(getActivity(), file);
                        }
                    } else {
                        DialogUtil.getInstance().setOnCancelListener(null);
                        DialogUtil.getInstance().cancelProgressDialog();
                    }
                }
            });
        }
    }

    @Override
    public void notifyProgress(ResourceTask resourceTask, float v) {

    }
}
