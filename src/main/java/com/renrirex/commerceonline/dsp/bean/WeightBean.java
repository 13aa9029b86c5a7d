package com.renrirex.commerceonline.dsp.bean;

import java.io.Serializable;

/**
 * A record of the server's lists and details, with the fields that its screens read and write.
 */
public class WeightBean implements Serializable {

    private String timeBucket;
    private String weight;

    public String getTimeBucket() {
        return timeBucket;
    }

    public String getWeight() {
        return weight;
    }
}
