package com.renrirex.commerceonline.nonmainbusiness.adapter;

import java.io.Serializable;

/**
 * A record of the server's lists and details, with the fields that its screens read and write.
 */
public class CountBean implements Serializable {

    private String count;
    private String process_id;

    public String getCount() {
        return count;
    }

    public String getProcess_id() {
        return process_id;
    }
}
