package com.renrirex.commerceonline.carbooking.bean;

import java.io.Serializable;

/**
 * A record of the server's lists and details, with the fields that its screens read and write.
 */
public class DriverInfo implements Serializable {

    private String driver_name;

    public String getDriver_name() {
        return driver_name;
    }
}
