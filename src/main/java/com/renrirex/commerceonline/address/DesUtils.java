package com.renrirex.commerceonline.address;

/**
 * The address book's name for the decryption of the server's encrypted files.
 */
public class DesUtils extends com.renrirex.commerceonline.business.dataMgr.Contract.DesUtils {
}
