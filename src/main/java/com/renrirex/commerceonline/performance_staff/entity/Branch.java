package com.renrirex.commerceonline.performance_staff.entity;

import java.io.Serializable;

/**
 * A record of the server's lists and details, with the fields that its screens read and write.
 */
public class Branch implements Serializable {

    private String branch_name;

    public String getBranch_name() {
        return branch_name;
    }
}
