package com.renrirex.commerceonline.login.dataMgr;

import com.renrirex.commerceonline.utils.NoticeParse;

/**
 * Reads the reply of the login service; the screens tell it from other replies by its class.
 */
public class LoginParse extends NoticeParse {
}
