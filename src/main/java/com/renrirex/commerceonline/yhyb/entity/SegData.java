/*
 * Plain pair of a division code and its name, both defaulting to an empty string rather than null,
 * with getters and setters only.
 */
package com.renrirex.commerceonline.yhyb.entity;

public class SegData {

    private String seg_no = "";//获取板块编码
    private String seg_name = "";//获取板块名称

    public String getSeg_no() {
        return seg_no;
    }

    public void setSeg_no(String seg_no) {
        this.seg_no = seg_no;
    }

    public String getSeg_name() {
        return seg_name;
    }

    public void setSeg_name(String seg_name) {
        this.seg_name = seg_name;
    }

}
