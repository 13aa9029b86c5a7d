package com.renrirex.commerceonline.visit.entity;

import java.io.Serializable;

/**
 * A record of the server's lists and details, with the fields that its screens read and write.
 */
public class ReviewRecordCountBean implements Serializable {

    private String dept_no;
    private String seg_no;
    private String unreview_count;

    public String getDept_no() {
        return dept_no;
    }

    public String getSeg_no() {
        return seg_no;
    }

    public String getUnreview_count() {
        return unreview_count;
    }
}
