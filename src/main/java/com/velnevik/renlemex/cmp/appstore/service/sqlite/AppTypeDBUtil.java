/*
 * Lazily creates one shared AppTypeDBUtil, and destory clears the static reference.
 */
package com.velnevik.renlemex.cmp.appstore.service.sqlite;

/**
 * 应用商店库中 AppType 的访问入口（退出登录时随库一起释放）
 */
public class AppTypeDBUtil {
    private static AppTypeDBUtil instance;

    public static synchronized AppTypeDBUtil getInstance() {
        if (instance == null) {
            instance = new AppTypeDBUtil();
        }
        return instance;
    }

    /**
     * References that callers already hold stay usable. Only later getInstance calls build a fresh
     * object.
     */
    public synchronized void destory() {
        instance = null;
    }
}
