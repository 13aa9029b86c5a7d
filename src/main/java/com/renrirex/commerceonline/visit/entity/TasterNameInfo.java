/*
 * Holds one name string, null until set, with a getter and setter.
 */
package com.renrirex.commerceonline.visit.entity;

public class TasterNameInfo {
    private String taster_name;

    public String getTaster_name() {
        return taster_name;
    }

    public void setTaster_name(String taster_name) {
        this.taster_name = taster_name;
    }
}
