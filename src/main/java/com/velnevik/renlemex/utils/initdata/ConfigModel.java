/*
 * Plain holder for one configured module entry; flag starts at 0, defaultShow at false and every
 * string field at null.
 */
package com.velnevik.renlemex.utils.initdata;

public class ConfigModel {

    public String modelId;
    public String entry;
    public String title;
    public String ico;
    public String checkedColor;
    public String normalColor;
    public String defaulturl;
    public Integer flag = 0;
    public boolean defaultShow;
}
