package com.velnevik.renlemex.icworkingcircleservice.bean;

import java.io.Serializable;

/**
 * 新增动弹附件BEAN
 */
public class AttachBean implements Serializable {
    public String name;// 附件名称
    /**
     * What type means depends on the attachment kind: image or document.
     */
    public String type;// type For Image,mean is block|cata|sub
    // For Doc ,0为未知(URL)，1为小说，2为Word,3为Excel,4为PPT,5为pdf,6为其他
    public long size;// 附件大小
    public String attachId;// 附件ID
    public String smallPicUrl;// 小图URL
    public String url;//图片URL
}
