package com.renrirex.commerceonline.carbooking.bean;

import java.io.Serializable;

/**
 * A record of the server's lists and details, with the fields that its screens read and write.
 */
public class CarInfo implements Serializable {

    private String car_id;
    private String car_num;
    private String car_type;
    private String seat_num;

    public String getCar_id() {
        return car_id;
    }

    public String getCar_num() {
        return car_num;
    }

    public String getCar_type() {
        return car_type;
    }

    public String getSeat_num() {
        return seat_num;
    }
}
