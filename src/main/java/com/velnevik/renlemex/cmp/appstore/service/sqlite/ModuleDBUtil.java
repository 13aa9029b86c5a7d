package com.velnevik.renlemex.cmp.appstore.service.sqlite;

/**
 * 应用商店库中 Module 的访问入口（退出登录时随库一起释放）
 */
public class ModuleDBUtil {
    private static ModuleDBUtil instance;

    public static synchronized ModuleDBUtil getInstance() {
        if (instance == null) {
            instance = new ModuleDBUtil();
        }
        return instance;
    }

    public synchronized void destory() {
        instance = null;
    }
}
