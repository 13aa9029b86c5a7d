/*
 * Empty BaseWebserviceCallInfo subtype whose class selects phone-binding call info in XMLParser
 * lookups.
 */
package com.renrirex.commerceonline.phonebind.entity;

import com.renrirex.commerceonline.core.entity.BaseWebserviceCallInfo;

public class PhoneBind extends BaseWebserviceCallInfo {
}
