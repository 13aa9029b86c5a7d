package com.renrirex.commerceonline.address.customer.view;

/**
 * Converts between dp and pixels for this package's views.
 */
public class DisplayUtil extends com.velnevik.renlemex.utils.DisplayUtil {
}
