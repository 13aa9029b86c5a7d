/*
 * Fixed folder and file paths under the external storage root, each built by appending a relative
 * segment to ROOT.
 */
package com.renrirex.commerceonline.business.dataMgr.Contract;

import android.os.Environment;

/**
 * As static finals, these are computed once at class initialization. ZIPFILEPATH names the same
 * folder as DOWAN plus contacts.zip.
 */
public class FilePath {

	/**文件根目录**/
	public final static String ROOT =  Environment.getExternalStorageDirectory().getPath()+"/zsmj/contacts/";
	
	/**下载后的数据解压缩目录**/
	public final static String DATA = ROOT +"data/";
	
	/**下载文件的压缩文件所在文件夹**/
	public final static String DOWAN = ROOT +"download/";
	
	/**下载缓存的图片目录，用刷新修改后的图片操作**/
	public final static String CACHE = ROOT +"cache/images/";
	
	/**同步后的图片目录**/
	public final static String IMAGES = ROOT+"images/";
	
	/**下载的压缩包名称**/
	public final static String ZIPFILEPATH = ROOT +"download/"+"contacts.zip";
}
