/*
 * Parameter names for service requests: service, method and project tokens, user and client data,
 * encryption, compression and result fields, and device details such as model, resolution, OS and
 * network type.
 */
package com.renrirex.iplat4mandroid.core.constant;

public class EiServiceConstant {

	/**
	 * Same text as EiConstant.methodName and serviceName, so both classes name the same fields.
	 */
	public static final String METHOD_TOKEN = "methodName";

	public static final String SERVICE_TOKEN = "serviceName";

	public static final String PROJECT_TOKEN = "projectName";

	/**
	 * Keys for the data type and for whether bytes are returned.
	 */
	public static final String DATATYPE = "datatype";

	public static final String RETURNBYTES = "returnbytes";

	/**
	 * Underscore keys, unlike the dotted ones in DaoConstant.
	 */
	public static final String PARAMETER_USER_ID = "parameter_userid";

	public static final String PARAMETER_USER_NAME = "parameter_username";

	public static final String PARAMETER_CLIENTTYPEID = "parameter_clienttypeid";

	/**
	 * The value reads "clienidtversion", so the server key must match it exactly.
	 */
	public static final String PARAMETER_CLIENTVERSION = "parameter_clienidtversion";

	public static final String PARAMETER_OLDPASSWORD = "parameter_oldPasswd";

	public static final String PARAMETER_PASSWORD = "parameter_password";

	/**
	 * The user token key.
	 */
	public static final String PARAMETER_USERTOKENID = "parameter_usertokenid";

	/**
	 * Keys for encrypted data, the URL and the posted data.
	 */
	public static final String PARAMETER_ENCRYPTDATA = "parameter_encryptdata";

	public static final String PARAMETER_URL = "parameter_url";

	public static final String PARAMETER_POSTDATA = "parameter_postdata";

	public static final String PARAMETER_METHODRETURNBYTES = "parameter_methodreturnbytes";

	/**
	 * The result, error code and error message come back under these three keys.
	 */
	public static final String PARAMETER_RESULT = "parameter_result";

	public static final String PARAMETER_ERRORCODE = "parameter_errorcode";

	public static final String PARAMETER_ERRORMESSAGE = "parameter_errormessage";

	public static final String PARAMETER_COMPRESSDATA = "parameter_compressdata";

	/**
	 * The key and vector keys sit beside the encryption data key.
	 */
	public static final String PARAMETER_ENCYPTKEY = "parameter_encyptkey";

	public static final String PARAMETER_ENCYPTVECTOR = "parameter_encyptvector";

	/**
	 * Unlike most keys here, "appcode" has no parameter_ prefix.
	 */
	public static final String PARAMETER_APPCODE = "appcode";

	/**
	 * Written in hyphenated header style, not in parameter_ style.
	 */
	public static final String ENCRYPTION_ENCODING = "Encryption-Encoding";

	/**
	 * The device model goes under parameter_model.
	 */
	public static final String PARAMETER_DEVICE_NAME = "parameter_model";

	/**
	 * Width is sent as resolution1 and height as resolution2; swapping them swaps the dimensions.
	 */
	public static final String PARAMETER_DEVICE_WIDTH = "resolution1";

	public static final String PARAMETER_DEVICE_HEIGHT = "resolution2";

	public static final String PARAMETER_OS = "os";

	/**
	 * Keys for the OS, its version and the network type.
	 */
	public static final String PARAMETER_OS_VERSION = "osVersion";

	public static final String PARAMETER_NETWORK_TYPE = "network";

	/**
	 * The device identifier key.
	 */
	public static final String PARAMETER_DEVICE_ID = "parameter_deviceid";
}
