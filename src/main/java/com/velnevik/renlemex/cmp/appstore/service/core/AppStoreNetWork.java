/*
 * Singleton NetWork subclass whose progressData handles only AttentionAppListRequest responses: it
 * parses the body, maps its "data" array to ModuleVo objects and hands them to
 * AppInfoDBUtil.saveConcernedApps, which replaces the local module and concerned-app rows.
 */
package com.velnevik.renlemex.cmp.appstore.service.core;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.velnevik.renlemex.cmp.appstore.model.ModuleVo;
import com.velnevik.renlemex.cmp.appstore.service.request.AttentionAppListRequest;
import com.velnevik.renlemex.cmp.appstore.service.sqlite.AppInfoDBUtil;
import com.velnevik.renlemex.utils.net.NetWork;
import com.velnevik.renlemex.utils.net.NetWorkRequest;

import java.util.List;

/**
 * 应用商店的网络访问：关注应用列表的返回（{"data": [模块...]}）存入本地库
 */
public class AppStoreNetWork extends NetWork {
    private static AppStoreNetWork instance;

    private AppStoreNetWork() {
    }

    public static synchronized AppStoreNetWork getInstance() {
        // Created lazily under the class lock, so init runs once for the single instance.
        if (instance == null) {
            instance = new AppStoreNetWork();
            instance.init();
        }
        return instance;
    }

    @Override
    public void progressData(NetWorkRequest request, String responseString) {
        // Other request types and a null body are ignored, leaving local data untouched.
        if (!(request instanceof AttentionAppListRequest) || responseString == null) {
            return;
        }
        try {
            JsonObject root = JsonParser.parseString(responseString).getAsJsonObject();
            // Without a "data" array nothing is saved and the previous list stays; an empty array
            // still clears it through saveConcernedApps.
            if (root.has("data") && root.get("data").isJsonArray()) {
                List<ModuleVo> modules = new Gson().fromJson(root.get("data"), new TypeToken<List<ModuleVo>>() {
                }.getType());
                AppInfoDBUtil.getInstance().saveConcernedApps(modules);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
