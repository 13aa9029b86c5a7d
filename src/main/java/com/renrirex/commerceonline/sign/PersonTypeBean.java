package com.renrirex.commerceonline.sign;

/**
 * The kind of staff the signing-in person is, as the server tells it.
 */
public class PersonTypeBean {

    private String user_type;

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }
}
