/*
 * Single-method callback that hands back a photo's file path as a string.
 */
package com.velnevik.renlemex.browser.util;

/**
 * 网页中拍照完成后交回照片路径
 */
public interface ICameraCallBack {
    void onCameraCallBack(String filePath);
}
