/*
 * One image's path or address plus a flag marking it remote; Serializable.
 */
package com.velnevik.renlemex.view;

import java.io.Serializable;

/**
 * 图片查看器的一张图：网络地址或本地路径
 */
public class PhotoBean implements Serializable {
    public boolean isNetResource;
    public String sourcePath;
}
