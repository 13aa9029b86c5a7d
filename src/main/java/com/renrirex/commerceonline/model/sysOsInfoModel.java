/*
 * A holder of app and device description strings. Its fields are public and also have getters and
 * setters, so either route reads or writes the same value. The eight-argument constructor fills
 * every field except ksappcode, which stays null until setKsappcode is called.
 */
package com.renrirex.commerceonline.model;

public class sysOsInfoModel {

    public sysOsInfoModel(){

    }
    /**
     * Parameters are positional Strings, so the two resolution arguments can be swapped without
     * any compile error.
     */
    public sysOsInfoModel(String appcode, String deviceid, String network, String os, String osVersion, String resolution1, String resolution2, String ip) {
        this.appcode = appcode;
        this.deviceid = deviceid;
        this.network = network;
        this.os = os;
        this.osVersion = osVersion;
        this.resolution1 = resolution1;
        this.resolution2 = resolution2;
        this.ip = ip;
    }

    /**
     * Not set by either constructor.
     */
    public String ksappcode;
    public String appcode;
    public String deviceid;
    public String network;
    public String os;
    public String osVersion;
    public String resolution1;
    public String resolution2;
    /**
     * Stored as text with no format check.
     */
    public String ip;

    public String getKsappcode() {
        return ksappcode;
    }

    public void setKsappcode(String ksappcode) {
        this.ksappcode = ksappcode;
    }

    public String getAppcode() {
        return appcode;
    }

    public void setAppcode(String appcode) {
        this.appcode = appcode;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getResolution1() {
        return resolution1;
    }

    public void setResolution1(String resolution1) {
        this.resolution1 = resolution1;
    }

    public String getResolution2() {
        return resolution2;
    }

    public void setResolution2(String resolution2) {
        this.resolution2 = resolution2;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }
}
