/*
 * Holds the state shared by the message database utilities as static fields: one
 * MessageDBOpenHelper for the current user and the singleton of each of four utility classes. Both
 * getters create the helper on first use, wait while the database is locked, and return a handle
 * carrying an extra reference that the caller must close. reset drops the helper and every
 * singleton, so the next access rebuilds them.
 */
package com.velnevik.renlemex.cmp.message.service.sqlite3;

import android.database.sqlite.SQLiteDatabase;

import com.velnevik.renlemex.context.ICContext;
import com.velnevik.renlemex.utils.CacheUtil;

public class BaseDBUtil {


    /**
     * 创建唯一的DB Helper
     */
    protected static MessageDBOpenHelper helper;

    protected static ChatDBUtil chatInstance;
    protected static ChatMemberDBUtil memberInstance;
    protected static MessageDBUtil msgInstance;
    protected static AttachDBUtil attachInstance;

    /**
     * Polls every 10 ms while the handle reports a lock held by any thread, including this one. It
     * then fetches the handle again before taking the caller's reference.
     */
    public SQLiteDatabase getmWriteDataBase() {
        if (helper == null) {
            init();
        }
        SQLiteDatabase mDataBase = helper.getWritableDatabase();
        while(mDataBase.isDbLockedByOtherThreads() || mDataBase.isDbLockedByCurrentThread()){
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        mDataBase = helper.getWritableDatabase();
        // Each caller closes what it gets, so it takes its own reference; another thread's close
        // then leaves the shared handle open.
        mDataBase.acquireReference();
        return mDataBase;
    }

    /**
     * Uses the same wait as the write getter, but any failure is caught and null is returned, so
     * callers must expect a null handle.
     */
    public SQLiteDatabase getmReadDataBase() {
        SQLiteDatabase mDataBase = null;
        try {
            if (helper == null) {
                init();
            }
            mDataBase = helper.getReadableDatabase();
            while(mDataBase.isDbLockedByOtherThreads() || mDataBase.isDbLockedByCurrentThread()){
                try {
                    Thread.sleep(10);
                } catch ( InterruptedException e ) {
                    e.printStackTrace();
                }
            }
            mDataBase = helper.getReadableDatabase();
            mDataBase.acquireReference();
        } catch ( Exception e ) {
            e.printStackTrace();
        }
        return mDataBase;
    }

    /**
     * Synchronized so that concurrent first calls create only one helper. The database file name
     * uses the user id cached at that moment.
     */
    public  synchronized void init() {
        if (helper == null) {
            helper = new MessageDBOpenHelper(ICContext.getInstance().getAndroidContext()
                    , CacheUtil.getInstance().getUserId());
        }
    }


    /**
     * After this, the next getInstance or getter call builds new objects against whatever user id
     * CacheUtil then returns.
     */
    public static void reset(){
        helper = null;
        chatInstance = null;
        memberInstance = null;
        msgInstance = null;
        attachInstance = null;
    }
}
