/*
 * Labels one group in the file manager list with a period kind and the heading text shown for it.
 */
package com.velnevik.renlemex.cmp.message.service.vo;

import java.io.Serializable;

/**
 * 文件管理中按时间分的一组
 */
public class FileListGroupUiVo implements Serializable {
    private TimeType timeType;
    private String title;

    public FileListGroupUiVo() {
    }

    public FileListGroupUiVo(TimeType timeType, String title) {
        this.timeType = timeType;
        this.title = title;
    }

    public TimeType getTimeType() {
        return timeType;
    }

    public void setTimeType(TimeType timeType) {
        this.timeType = timeType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 分组的时间段
     */
    public enum TimeType {
        /**
         * Declared from the nearest period to the oldest, which is also their ordinal order.
         */
        TODAY, WEEK, MONTH, EARLIER
    }
}
