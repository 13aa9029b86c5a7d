/*
 * Callback with no arguments, so a receiver learns nothing of what changed and has to read the
 * data again.
 */
package com.velnevik.renlemex.cmp.appstore.service;

/**
 * 应用商店库中某张表变化时得到通知
 */
public interface IAppStoreDBObserver {
    void onChange();
}
