package com.renrirex.commerceonline.address;

import android.os.Environment;

/**
 * 文件存储常量类
 *
 */
public class FilePath {
	/**
	 * 显示所有文件存储的路径
	 */
	public static final String ROOT = Environment.getExternalStorageDirectory().getPath() + "/zsmj/contacts/";
	/**
	 * 下载后没有解析的文件：contacts.zip
	 */
	public static final String ZIPFILEPATH = ROOT + "download/contacts.zip";
	/**
	 * 存放解析后的数据文件
	 */
	public static final String DATA = ROOT + "data/";
	/**
	 * 存放下载后未解析的文件,如:包含contacts.zip 等
	 */
	public static final String DOWAN = ROOT + "download/";
	/**
	 * 存放缓存图片
	 */
	public static final String CACHE = ROOT + "cache/images/";
	/**
	 * 存放图片
	 */
	public static final String IMAGES = ROOT + "images/";
}
