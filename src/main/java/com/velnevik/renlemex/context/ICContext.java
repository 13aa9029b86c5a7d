/*
 * Holds one process-wide registry of module controllers and the Android context so that callers
 * can reach each feature module through a single shared object. Callers obtain the singleton with
 * getInstance, then register controllers through setters, most of which return the same instance
 * so registrations can be chained. Every field stays null until its setter runs, so callers can
 * use the isXxxEmpty checks before calling a getter. Separately, isActivityEmpty inspects the
 * activity list kept by ConfigUtil to judge whether only entry screens are open.
 */
package com.velnevik.renlemex.context;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.velnevik.renlemex.cmp.appstore.controller.IAppMsgController;
import com.velnevik.renlemex.cmp.appstore.controller.IAppStoreController;
import com.velnevik.renlemex.cmp.appstore.controller.IEMMICAppStoreController;
import com.velnevik.renlemex.cmp.appstore.controller.IMyAppController;
import com.velnevik.renlemex.cmp.clouddisk.controller.ICCloudDiskController;
import com.velnevik.renlemex.cmp.message.controller.IMessageController;
import com.velnevik.renlemex.cmp.mine.controller.IMineController;
import com.velnevik.renlemex.cmp.mycontacts.controller.IMyContactsController;
import com.velnevik.renlemex.cmp.workingcircle.controller.ICWCController;
import com.velnevik.renlemex.cmp.xiaoyu.controller.ICXiaoYuController;
import com.velnevik.renlemex.utils.ConfigUtil;

import java.util.ArrayList;
import java.util.List;

public class ICContext {
    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static ICContext instance;

    /**
     * Stored only by reference and handed back unchanged by getAndroidContext.
     */
    private Context androidContext;

    private IMessageController messageController;
    private IMyContactsController myContactsController;
    private IMineController mineController;
    private IAppStoreController appStoreController;
    private ICCloudDiskController cloudDiskController;
    private IMyAppController myAppController;
    private IAppMsgController appMsgController;
    private ICWCController imwcController;
    private IEMMICAppStoreController eMMICAppStoreController;
    private ICXiaoYuController mICXiaoYuController;

    /**
     * Synchronized, so concurrent first calls still create exactly one instance.
     */
    public static synchronized ICContext getInstance() {
        if (instance == null) {
            instance = new ICContext();
        }
        return instance;
    }

    private ICContext() {
        super();
    }

    public Context getAndroidContext() {
        return androidContext;
    }

    public ICContext setAndroidContext(Context androidContext) {
        this.androidContext = androidContext;
        return this;
    }

    public IMessageController getMessageController() {
        return messageController;
    }

    public ICContext setMessageController(IMessageController messageController) {
        this.messageController = messageController;
        return this;
    }

    public boolean isMessageControllerEmpty() {
        return messageController == null;
    }

    public boolean isMyContactsControllerEmpty() {
        return myContactsController == null;
    }

    public boolean isMineControllerEmpty() {
        return mineController == null;
    }

    public boolean isAppStoreControllerEmpty() {
        return appStoreController == null;
    }

    public ICXiaoYuController getICXiaoYuController() {
        return mICXiaoYuController;
    }

    public ICContext setICXiaoYuController(ICXiaoYuController mICXiaoYuController) {
        this.mICXiaoYuController = mICXiaoYuController;
        return this;
    }

    /**
     * Unlike most setters here it returns void, so it cannot be chained.
     */
    public void setEMMICAppStoreController(IEMMICAppStoreController eMMICAppStoreController) {
        this.eMMICAppStoreController = eMMICAppStoreController;
    }

    public IEMMICAppStoreController getEMMICAppStoreController() {
        return eMMICAppStoreController;
    }

    public IMineController getMineController() {
        return mineController;
    }

    public ICContext setMineController(IMineController mineController) {
        this.mineController = mineController;
        return this;
    }

    public IMyContactsController getMyContactsController() {
        return myContactsController;
    }

    public ICContext setMyContactsController(IMyContactsController myContactsController) {
        this.myContactsController = myContactsController;
        return this;
    }


    public ICWCController getWCController() {
        return imwcController;
    }

    /**
     * Fills the same field that getWCController returns.
     */
    public ICContext setIMWCollerController(ICWCController imwCollerController) {
        this.imwcController = imwCollerController;
        return this;
    }

    public ICCloudDiskController getCloudDistController() {
        return cloudDiskController;
    }

    public ICContext setCloudDiskController(ICCloudDiskController mCloudDiskController) {
        this.cloudDiskController = mCloudDiskController;
        return this;
    }

    public IAppMsgController getAppMsgController() {
        return appMsgController;
    }

    public ICContext setAppMsgController(IAppMsgController iAppMsgController) {
        this.appMsgController = iAppMsgController;
        return this;
    }

    public IMyAppController getMyAppController() {
        return myAppController;
    }

    public ICContext setMyAppController(IMyAppController imyAppController) {
        this.myAppController = imyAppController;
        return this;
    }

    public IAppStoreController getAppStoreController() {
        return appStoreController;
    }

    public ICContext setAppStoreController(IAppStoreController appStoreController) {
        this.appStoreController = appStoreController;
        return this;
    }

    /**
     * Returns true when there is no activity list, when it is empty, or when the decisive activity
     * is SplashActivity or LockVerifyActivity. Example: [SplashActivity, MainActivity] is scanned
     * from MainActivity (false) back to SplashActivity (true), so it returns true; [MainActivity,
     * SplashActivity] returns false.
     */
    public boolean isActivityEmpty() {
        boolean isEmpty = true;
        // This is the list object held by ConfigUtil itself, so the removals below act on that
        // shared list.
        List<Activity> list = ConfigUtil.getInst().activitySet;
        // A null list is treated like an empty one, which leaves isEmpty at true.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (!list.isEmpty()) {
            isEmpty = false;
            // The scan runs from the end backwards so that removing index i does not shift entries
            // not yet visited. Each named entry overwrites isEmpty, so the entry nearest index 0
            // decides the result.
            for (int i = list.size() - 1; i > -1; i--) {
                Activity activity = list.get(i);
                String activityName = activity.getClass().getSimpleName();
                if (!TextUtils.isEmpty(activityName)) {
                    if (TextUtils.equals("SplashActivity", activityName) || TextUtils.equals("LockVerifyActivity", activityName)) {
                        isEmpty = true;
                    } else {
                        isEmpty = false;
                    }
                    // Only activities with a non-empty simple class name are removed, so anything
                    // left afterwards had an empty simple name.
                    list.remove(i);
                }
            }
            // A single leftover keeps the result. Two or more leftovers turn a true result into
            // false.
            int count = list.size();
            if (count == 1 && isEmpty) {
                isEmpty = true;
            }
            if (count > 1 && isEmpty) {
                isEmpty = false;
            }
        }
        return isEmpty;
    }

}
