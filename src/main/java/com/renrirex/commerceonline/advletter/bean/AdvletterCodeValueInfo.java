package com.renrirex.commerceonline.advletter.bean;

import java.io.Serializable;

/**
 * A record of the server's lists and details, with the fields that its screens read and write.
 */
public class AdvletterCodeValueInfo implements Serializable {

    private String data;
    private String label;

    public String getData() {
        return data;
    }

    public String getLabel() {
        return label;
    }
}
