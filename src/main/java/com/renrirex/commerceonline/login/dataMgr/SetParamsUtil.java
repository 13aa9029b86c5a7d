/*
 * Declares a class that has no fields or methods.
 */
package com.renrirex.commerceonline.login.dataMgr;

public class SetParamsUtil {
}
