/*
 * Serializable topic or circle reference carried in a message's topicList, identified by a name
 * and a numeric ID.
 */
package com.velnevik.renlemex.icworkingcircleservice.bean;

import java.io.Serializable;

/*动弹话题/圈子*/
public class TopicBean implements Serializable {
    public String topicName;
    public int topicId;

    /**
     * Equality compares topicName ignoring case, not topicId; a non-TopicBean argument falls back
     * to identity after the caught ClassCastException.
     */
    @Override
    public boolean equals(Object o) {
        boolean result ;
        try {
            TopicBean bean = (TopicBean) o;
            result = this.topicName.equalsIgnoreCase(bean.topicName);
        } catch (ClassCastException ex) {
            ex.printStackTrace();
            result = super.equals(o);
        }
        return result;
    }

}
