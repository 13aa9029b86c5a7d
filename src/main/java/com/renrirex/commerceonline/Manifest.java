/*
 * Holds the app's custom permission name as a string constant.
 */
package com.renrirex.commerceonline;

public final class Manifest {
  public static final class permission {
    public static final String SIGNIGNATURE = "com.renrirex.commerceonline.permission.SIGNIGNATURE";
  }
}
