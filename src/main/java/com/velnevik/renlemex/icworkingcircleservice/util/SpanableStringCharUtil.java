/*
 * Declares an empty utility class with no fields or methods.
 */
package com.velnevik.renlemex.icworkingcircleservice.util;

public class SpanableStringCharUtil {

}
