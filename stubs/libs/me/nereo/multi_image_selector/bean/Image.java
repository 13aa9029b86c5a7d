// Stand-in for the multi-image-selector library (me.nereo.multi_image_selector), which no registry serves.
// Written from the app's callers.
package me.nereo.multi_image_selector.bean;

/** A picture on the device: its file path, its name and when it was taken (ms). */
public class Image {

    public String path;
    public String name;
    public long time;

    public Image(String path, String name, long time) {
        this.path = path;
        this.name = name;
        this.time = time;
    }
}
