package com.renrirex.commerceonline.billInterestfree.bean;

import java.io.Serializable;

/**
 * A record of the server's lists and details, with the fields that its screens read and write.
 */
public class BankNameBean implements Serializable {

    private String bank_id;
    private String bank_name;

    public String getBank_id() {
        return bank_id;
    }

    public String getBank_name() {
        return bank_name;
    }
}
