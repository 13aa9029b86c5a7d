package com.renrirex.commerceonline.objection.bean;

import java.io.Serializable;

/**
 * A record of the server's lists and details, with the fields that its screens read and write.
 */
public class ProductType implements Serializable {

    private String product_type_id;

    public String getProduct_type_id() {
        return product_type_id;
    }
}
