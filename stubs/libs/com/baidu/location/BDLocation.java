// Stand-in for the Baidu location SDK (com.baidu.location), which no registry serves.
// One location fix: its type (61 a fix, 62 none), position, time and address.
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;

    private final int locType;
    private final double latitude;
    private final double longitude;
    private final String time;
    private final String addrStr;

    BDLocation(int locType, double latitude, double longitude, String time, String addrStr) {
        this.locType = locType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
        this.addrStr = addrStr;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The time of the fix, as yyyy-MM-dd HH:mm:ss. */
    public String getTime() {
        return time;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
