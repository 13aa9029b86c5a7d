package com.renrirex.commerceonline.QualityObjection;

/**
 * Turns the photos picked from the SD card into bitmaps for the objection's photo grid.
 */
public class sdCardToBitMapUtil {
}
