/*
 * Shows the signed-in user's profile screen: name and avatar, on-disk cache size, update status,
 * links to other screens, and logout. onCreate registers the fragment with NetWorkObserver for
 * MineContactInfo responses. initData sends that request with no callback whenever the view is
 * built or shown again, and success() parses the reply on the UI thread into the data field, which
 * the profile row later hands on. An automatic update check in onCreateView and a manual one from
 * the update row both write the version label through setmNewVerTvText. Cache clearing runs in an
 * AsyncTask after a confirmation dialog and then recomputes the shown size.
 */
package com.velnevik.renlemex.cmp.mine.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velnevik.renlemex.base.BaseFragment;
import com.velnevik.renlemex.base.BaseMainFragmentActivity;
import com.velnevik.renlemex.cmp.message.model.ContactDetailNewBean;
import com.velnevik.renlemex.cmp.mime.R;
import com.velnevik.renlemex.cmp.mine.activity.AboutActivity;
import com.velnevik.renlemex.cmp.mine.activity.MineCollectionActivity;
import com.velnevik.renlemex.cmp.mine.activity.MineInfoActivity;
import com.velnevik.renlemex.cmp.mine.activity.SettingActivity;
import com.velnevik.renlemex.cmp.mine.service.request.CheckUpdateRequst;
import com.velnevik.renlemex.cmp.mine.service.request.MineContactInfo;
import com.velnevik.renlemex.cmp.mine.service.response.UpdateResponseBean;
import com.velnevik.renlemex.cmp.mine.util.ICUpdateUtil;
import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.utils.BitmapUtil;
import com.velnevik.renlemex.utils.CacheUtil;
import com.velnevik.renlemex.utils.ConfigUtil;
import com.velnevik.renlemex.utils.DialogUtil;
import com.velnevik.renlemex.utils.FilePathUtil;
import com.velnevik.renlemex.utils.FileUtil;
import com.velnevik.renlemex.utils.log.LogUtil;
import com.velnevik.renlemex.utils.net.NetWork;
import com.velnevik.renlemex.utils.net.NetWorkCallback;
import com.velnevik.renlemex.utils.net.NetWorkObserver;
import com.velnevik.renlemex.view.CustomDialog;
import com.velnevik.renlemex.view.roundview.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.text.DecimalFormat;

import okhttp3.Request;
import okhttp3.Response;

/**
 * @Description 类描述 我的模块中心的界面
 */
public class MineFragment extends BaseFragment implements NetWorkCallback {
    private TextView mNameTv;
    private RoundedImageView mHeadIv;//头像
    private RelativeLayout mHeaderRoot;
    private TextView mCacheTv;//缓存

    private TextView mNewVerTv;
    private TextView mLogoutTv;
    /**
     * Host activity cast once in onCreate; onCreateView, the click handlers and clearCache all
     * depend on it being set, and the cast throws ClassCastException if the host is any other
     * activity type.
     */
    private BaseMainFragmentActivity activity;
    /**
     * Last profile received through success(); stays null until a MineContactInfo reply succeeds,
     * and is passed as the USER_INFO extra when the profile row is tapped.
     */
    private ContactDetailNewBean.DataEntity data;
    /**
     * Holds only the most recently built clear-cache confirmation, so onDestroyView can cancel it
     * if still open.
     */
    private CustomDialog cleanDialog;//清除缓存对话框

    private LinearLayout mSelfInfoLayout;
    private LinearLayout mSettingLayout;
    private RelativeLayout mClearCacheLayout;
    private RelativeLayout mCheckUpdateLayout;
    private LinearLayout mAboutLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseMainFragmentActivity) getActivity();

        // Registers this fragment as the NetWorkCallback for MineContactInfo responses; initData
        // sends that request without its own callback, so replies arrive only through this
        // registration.
        NetWorkObserver.getInstance().addObserver(this, MineContactInfo.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // Order matters: initView finds the views that initListeners attaches to, and initData
        // needs mCacheTv to already be looked up.
        initView(view);

        initListeners();

        initData();

        //检查更新
        NetWork.getInstance().sendRequest(new CheckUpdateRequst(getActivity()), new NetWorkCallback() {
            @Override
            public void success(String responseString, Response response, Object... args) {

                UpdateResponseBean updateBean = new Gson().fromJson(responseString, UpdateResponseBean.class);

                // The label changes only when the reply parses, its message equals success
                // ignoring case, and the data flag says an update exists.
                if (updateBean != null && updateBean.message.equalsIgnoreCase("success") && updateBean.data.updatable) {

                    // A null appVersion writes a single space, which blanks the label instead of
                    // showing the prefix alone.
                    setmNewVerTvText(updateBean.data.appVersion != null ? "新版本：" + updateBean.data.appVersion : " ");
                }
            }

            @Override
            public void fail(int code, String message, Object... args) {
            }
        });

        return view;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again after a hide refreshes the cache size and re-requests the
        // profile.
        if (!hidden) {
            initData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts on any request code, including the 123 used for MineInfoActivity, but only when the
        // returned intent carries refresh set to true.
        if (null != data && data.getBooleanExtra("refresh", false)) {
            // Rebuilds the avatar URL from the cached user id rather than from data, so it works
            // even before a profile reply has arrived.
            String headImage = ConfigUtil.getInst().getDownloadContactHeadUrl(CacheUtil.getInstance().getUserId());
            DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnFail(R.drawable.url_image_loading).cacheInMemory(true).cacheOnDisk(true).build();
            ImageLoader.getInstance().displayImage(headImage, mHeadIv, options);
        }
    }

    /**
     * 初始化本地数据
     */
    private void initData() {
        //缓存大小
        if (mCacheTv != null) {
            // mCacheTv is null until onCreateView has run, so a call that comes earlier only sends
            // the profile request.
            mCacheTv.setText(getCacheSize());
        }
        //请求个人信息
        String userId = CacheUtil.getInstance().getUserId();
        // The reply is handled in success(), matched by its request tag.
        NetWork.getInstance().sendRequest(new MineContactInfo(userId));
    }

    /**
     * 获取所有缓存大小
     *
     * @return
     */
    private String getCacheSize() {
        // 获取头像缓存大小
        File headImgDir = ImageLoader.getInstance().getDiskCache().getDirectory();

        File cameraPhotoDir = new File(FileUtil.getImageTempPath());
        File attachDir = new File(FileUtil.DIRPATH_FILE);

        long fileSize = FileUtil.getFileSize(headImgDir)
                + FileUtil.getFileSize(cameraPhotoDir)
                + FileUtil.getFileSize(attachDir)
                + FileUtil.getFileSize(activity.getCacheDir());

        // Converts bytes to megabytes; for example 1572864 bytes gives 1572864 / 1024 / 1024 =
        // 1.5.
        double sizeMb = fileSize / 1024.00 / 1024.00;

        String fileSizeStr;


        // A combined total of exactly -1 is shown as 0M instead of being formatted.
        if (fileSize == -1) {
            fileSizeStr = "0M";
        } else {
            // The pattern #.00 drops the leading zero for values under one, so 0.25 formats as .25
            // and the prefix below turns it into 0.25M; zero bytes give .00 and then 0.00M, while
            // 1.5 gives 1.50M.
            DecimalFormat df = new DecimalFormat("#.00");
            String sizeText = df.format(sizeMb);
            if (sizeMb < 1) {
                fileSizeStr = "0" + sizeText + "M";
            } else {
                fileSizeStr = sizeText + "M";
            }
        }
        return fileSizeStr;
    }

    /**
     * 清除所有缓存
     */
    private void clearCache() {
        //清除图片缓存
        ImageLoader.getInstance().clearDiskCache();
        ImageLoader.getInstance().clearMemoryCache();
        FileUtil.deleteFiles(FileUtil.getImageTempPath());
        FileUtil.deleteFiles(FileUtil.DIRPATH_FILE);
        FileUtil.deleteFiles(FilePathUtil.getInstance().getImagePath());
        File file = activity.getCacheDir();
        if (file != null && file.exists() && file.isDirectory()) {
            // File.delete only removes files and empty folders, so a subfolder that still has
            // content stays after this loop; the webviewCache folder below is removed recursively
            // instead.
            for (File item : file.listFiles()) {
                item.delete();
            }
            file.delete();
        }
        //清除日志缓存
        FileUtil.deleteFiles(LogUtil.getInstance().getLogConfig().getLogPath());

        //清除webview缓存
        try {
            // Each call deletes one named app database; any exception is printed and the remaining
            // clean-up still runs.
            activity.deleteDatabase("webview.db");
            activity.deleteDatabase("webviewCache.db");
        } catch (Exception e) {
            e.printStackTrace();
        }


        //WebView 缓存文件
        File webviewCacheDir = new File(activity.getCacheDir().getAbsolutePath() + "/webviewCache");
        if (webviewCacheDir.exists()) {
            deleteFile(webviewCacheDir);
        }

        //删除webview 缓存目录
        File webviewDir = new File(activity.getFilesDir().getParent() + "/app_webview");
        if (webviewDir.exists()) {
            deleteFile(webviewDir);
        }
        //删除webview 缓存 localstorage 目录
        File webviewDBDir = new File(activity.getFilesDir().getParent() + "/app_database");
        if (webviewDBDir.exists()) {
            deleteFile(webviewDBDir);
        }

        //删除webview 缓存 cache 目录
        File cacheDirDir = new File(activity.getFilesDir().getParent() + "/cache");
        if (cacheDirDir.exists()) {
            deleteFile(cacheDirDir);
        }


        // 删除cookie
        CookieSyncManager.createInstance(activity);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
    }

    /**
     * Deletes a file or folder tree depth-first: plain files are deleted directly, and folders are
     * emptied by recursion before the folder itself is removed. Paths that do not exist are
     * skipped.
     */
    public void deleteFile(File file) {
        if (file.exists())//判断文件是否存在
        {
            if (file.isFile())//判断是否是文件
            {
                file.delete();//删除文件
            } else if (file.isDirectory())//否则如果它是一个目录
            {
                File[] files = file.listFiles();//声明目录下所有的文件 files[];
                for (int i = 0; i < files.length; i++)//遍历目录下所有的文件
                {
                    deleteFile(files[i]);//把每个文件用这个方法进行迭代
                }
            }
            // Reached for both files and folders; a folder is removed here only after the loop has
            // emptied it, because File.delete fails on a folder that still has content.
            file.delete();//删除文件夹
        }
    }

    /**
     * 初始化控件
     */
    private void initView(View view) {
        intHeadView(view);
        // An empty listener still makes the root clickable, so taps on its blank area are consumed
        // by the root view.
        view.findViewById(R.id.rootView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        view.findViewById(R.id.mine_collection_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MineCollectionActivity.class);
                startActivity(intent);
            }
        });

        mSelfInfoLayout = (LinearLayout) view.findViewById(R.id.mine_self_layout);
        mHeadIv = (RoundedImageView) view.findViewById(R.id.mine_head_img);
        mNameTv = (TextView) view.findViewById(R.id.mine_name);
        mHeadIv.setCornerRadius(0.5f);
        mSettingLayout = (LinearLayout) view.findViewById(R.id.mine_setting_layout);
        mClearCacheLayout = (RelativeLayout) view.findViewById(R.id.mine_clear_layout);
        mCacheTv = (TextView) view.findViewById(R.id.mine_cache_tv);
        mCheckUpdateLayout = (RelativeLayout) view.findViewById(R.id.mine_update_layout);
        mNewVerTv = (TextView) view.findViewById(R.id.mine_curr_version);
        mAboutLayout = (LinearLayout) view.findViewById(R.id.mine_about_layout);
        mLogoutTv = (TextView) view.findViewById(R.id.mine_logout_tv);

        // Shows the cache size as soon as the views exist; initData writes it again right
        // afterwards.
        mCacheTv.setText(getCacheSize());
    }

    /**
     * 设置头布局
     *
     * @param view
     */
    private void intHeadView(View view) {
        mHeaderRoot = (RelativeLayout) view.findViewById(R.id.header_bar_root);
        TextView title = (TextView) mHeaderRoot.findViewById(R.id.header_bar_tv_title);
        title.setText(R.string.mine_main_title);
        activity.switchSlideMenu(false);
    }

    /**
     * 初始化监听器
     */
    private void initListeners() {
        mSelfInfoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, MineInfoActivity.class);
                // data may still be null if no profile reply has succeeded yet; request code 123
                // brings the result back to onActivityResult.
                intent.putExtra("USER_INFO", data);
                startActivityForResult(intent, 123);
            }
        });

        //设置
        mSettingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SettingActivity.class);
                startActivity(intent);
            }
        });
        //关于
        mAboutLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, AboutActivity.class);
                startActivity(intent);
            }
        });
        //清除缓存
        mClearCacheLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new task is built on every tap because an AsyncTask instance can be executed
                // only once; it is created here but runs only if the dialog is confirmed.
                final AsyncTask<String, Void, Void> clean = new AsyncTask<String, Void, Void>() {

                    @Override
                    protected void onPreExecute() {
                        // Runs on the UI thread before clearCache starts; onPostExecute hides the
                        // progress dialog and writes the recomputed size.
                        DialogUtil.getInstance().showProgressDialog(activity, "清除缓存中...");
                    }

                    @Override
                    protected Void doInBackground(String... params) {
                        clearCache();
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Void result) {
                        DialogUtil.getInstance().cancelProgressDialog();
                        mCacheTv.setText(getCacheSize());
                    }

                };
                // Each tap builds a new dialog; the field keeps only the latest one for
                // onDestroyView.
                cleanDialog = null;

                CustomDialog.Builder customBuilder = new CustomDialog.Builder(activity);
                customBuilder.setTitle("提示")
                        .setMessage("是否清除缓存？")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //清除缓存
                        clean.execute("");
                        dialog.dismiss();
                    }
                });
                cleanDialog = customBuilder.create();
                cleanDialog.show();
            }
        });


        //检查更新
        mCheckUpdateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检查更新
                ICUpdateUtil.sendUpdateRequest(new ICUpdateUtil.ICUpdateCallback() {
                    @Override
                    public void onUpdate(UpdateResponseBean bean) {
                        if (bean.data.updatable) {
                            setmNewVerTvText(bean.data.appVersion != null ? "新版本：" + bean.data.appVersion : " ");
                        } else {
                            //提示已经为最新版本
                            CustomDialog.Builder customBuilder = new CustomDialog.Builder(activity);
                            customBuilder.setTitle("当前已是最新版本").
                                    setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            customBuilder.create().show();
                        }

                    }
                });
            }
        });

        //退出
        mLogoutTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showLogout();
            }
        });
    }

    /**
     * Asks for confirmation before logging out. On confirm it logs out of the message controller
     * if one exists, clears cached user data, opens a login activity in another package by
     * explicit component name, and finishes the host.
     */
    private void showLogout() {
        CustomDialog.Builder customBuilder = new CustomDialog.Builder(activity);

        customBuilder.setTitle("温馨提示");
        customBuilder.setMessage("确定退出当前用户吗？");
        customBuilder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        customBuilder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    if (ICContext.getInstance().getMessageController() != null) {
                        ICContext.getInstance().getMessageController().logoutIC(activity);
                    }
                    CacheUtil.getInstance().clearData();

                    Intent intent = new Intent();
                    // If that component cannot be resolved, startActivity throws
                    // ActivityNotFoundException, which the catch below prints, so finish and
                    // dismiss are skipped after the local data is already cleared.
                    intent.setClassName("com.renrirex.baoxiaodi", "com.renrirex.commerceonline.login.activity.GTXLoginActivity");
                    startActivity(intent);

                    activity.finish();
                    dialog.dismiss();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        customBuilder.create().show();
    }


    /**
     * Lets network callbacks update the version label safely; nothing happens if the fragment is
     * detached or its view was never built.
     */
    private void setmNewVerTvText(final String tvText) {
        if (getActivity() != null && mNewVerTv != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mNewVerTv.setText(tvText);
                }
            });
        }


    }

    //设置头像
    private void initUserInfoData(ContactDetailNewBean.DataEntity userInfo) {

        // The avatar URL comes from the user id, and the name is also saved in CacheUtil for other
        // screens to read.
        String headImageUrl = ConfigUtil.getInst().getDownloadContactHeadUrl(userInfo.userId);
        mNameTv.setText(userInfo.userName);
        CacheUtil.getInstance().setChineseName(userInfo.userName);

        DisplayImageOptions options = new DisplayImageOptions.Builder().
                showImageOnLoading(R.drawable.list_img_selfish).
                cacheInMemory(true).cacheOnDisk(true).build();

        ImageLoader.getInstance().displayImage(headImageUrl, mHeadIv, options);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        //关闭清除缓存对话框
        if (cleanDialog != null) {
            cleanDialog.cancel();
        }
        // Responses that arrive after this point no longer reach success().
        NetWorkObserver.getInstance().removeObserver(this, MineContactInfo.class);
        super.onDestroyView();
    }

    @Override
    public void success(final String responseString, Response response, Object... args) {
        if (getActivity() != null) {
            try {

                Request request = response.request();
                if (request != null && !TextUtils.isEmpty(responseString)) {
                    /**
                     * 请求个人信息
                     */
                    if (TextUtils.equals(request.tag().toString(), "MineContactInfo")) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ContactDetailNewBean detailNewBean = new Gson().fromJson(responseString, ContactDetailNewBean.class);
                                    if (detailNewBean != null && detailNewBean.success) {
                                        // Stored for the profile row's click handler before the
                                        // views are filled in.
                                        data = detailNewBean.data;

                                        initUserInfoData(data);
                                        //生成水印
                                        BitmapUtil.saveWaterMarkImage(activity, getResources().getColor(R.color.background), getResources().getColor(R.color.dialog_gray));
                                    } else {
                                        // A reply that parses but has success set to false shows a
                                        // failure toast.
                                        DialogUtil.showToast(activity, "请求失败");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void fail(int errorCode, String message, Object... args) {
        // The progress dialog is cancelled in both branches; when detached there is no activity to
        // post to, so it is cancelled directly.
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

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the observer again when the fragment itself is destroyed.
        NetWorkObserver.getInstance().removeObserver(this, MineContactInfo.class);
    }
}
