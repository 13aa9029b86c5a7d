package com.velnevik.renlemex.icworkingcircleservice.bean;

import java.io.Serializable;

/*关联人*/
public class UserBean implements Serializable {
    //关联人姓名
    public String auserName;
    //关联人ID
    public int auserId;
    //被评论用户姓名
    public String userName;
    //被评论用户ID
    public int userId;
}
