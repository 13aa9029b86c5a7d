package com.renrirex.commerceonline.policyapproval;

import java.io.Serializable;

/**
 * A person to pick: number, name and department.
 */
public class PickpersonBean implements Serializable {

    private String pers_no;
    private String pers_name;
    private String dept_name;

    public String getPers_no() {
        return pers_no;
    }

    public void setPers_no(String pers_no) {
        this.pers_no = pers_no;
    }

    public String getPers_name() {
        return pers_name;
    }

    public void setPers_name(String pers_name) {
        this.pers_name = pers_name;
    }

    public String getDept_name() {
        return dept_name;
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }
}
