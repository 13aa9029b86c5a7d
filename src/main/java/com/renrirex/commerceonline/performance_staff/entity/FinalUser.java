package com.renrirex.commerceonline.performance_staff.entity;

import java.io.Serializable;

/**
 * A record of the server's lists and details, with the fields that its screens read and write.
 */
public class FinalUser implements Serializable {

    private String user_name;

    public String getUser_name() {
        return user_name;
    }
}
