package com.velnevik.renlemex.icworkingcircleservice.bean;

import java.util.List;

/*文字Bean*/
public class WCMsgTextBean {
    //附件
    public List<AttachBean> attachList;

}
