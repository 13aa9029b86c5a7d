/*
 * Serializable holder for an image url plus its user id, name, type and attachment id.
 */
package com.velnevik.renlemex.bean;

import java.io.Serializable;

/**
 * 人头和头像
 *
 */
public class BasePhotoBean implements Serializable {

    public String url;
    public String userId;
    public String userName;
    public int type;
    public String attachId;
}
