package com.renrirex.commerceonline.event.view;

/**
 * Converts between dp and pixels for this package's views.
 */
public class DisplayUtil extends com.velnevik.renlemex.utils.DisplayUtil {
}
