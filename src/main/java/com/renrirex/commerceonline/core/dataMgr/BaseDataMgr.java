/*
 * Static holder for one data-manager instance and a shared Context. getInstance returns the stored
 * self when it is set. Otherwise it creates a new instance of the given class by reflection and
 * returns it without storing it. clean stores such an instance into self only when self is empty,
 * and getInstance returns it from then on.
 */
package com.renrirex.commerceonline.core.dataMgr;

import android.content.Context;

public abstract class BaseDataMgr {
    public static BaseDataMgr self = null;
    public static Context context = null;

    private BaseDataMgr(Context context) {
        BaseDataMgr.context = context;
    }

    protected BaseDataMgr() {
    }

    /**
     * 获取实例化的对象（未保存实例时新建，但不保存到self）
     *
     * @param objClass 实例化对象的CLASSS
     * @return 实例化的对象
     */
    public static BaseDataMgr getInstance(Context context, Class objClass) {
        if (self == null) {
            Object objMgr = null;
            try {
                // Needs an accessible no-argument constructor; if creation fails, the error is
                // printed and objMgr stays null, so null is returned.
                objMgr = objClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The context is updated only on this branch; when self is already set, the passed
            // context is ignored.
            BaseDataMgr.context = context;
            return (BaseDataMgr) objMgr;
        }
        return self;
    }

    /**
     * 获取实例化的对象（未保存实例时新建，但不保存到self）
     *
     * @param objClass 实例化对象的CLASSS
     * @return 实例化的对象
     */
    public static BaseDataMgr getInstance(Class objClass) {
        if (self == null) {
            Object objMgr = null;
            try {
                objMgr = objClass.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return (BaseDataMgr) objMgr;
        }
        return self;
    }
    /**
     * 设置保存的实例（为空时新建）
     *
     */
    public static void clean(Class objClass) {
        // If self is already set, getInstance returns it, so self is left unchanged.
        self = getInstance(objClass);
    }
}
