/*
 * File helpers built on external storage. They check whether it is mounted, create directories,
 * open output streams, read asset or storage files line by line while skipping lines that start
 * with "#", write a whole file, and append timestamped lines to a daily log file. MakeDirs and
 * GetFileOutStream fall back to paths under "/" when storage is not mounted. saveFile works only
 * when storage is mounted and writes through GetFileOutStream.
 */
package com.renrirex.commerceonline.com;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class FileTool {
	public static boolean IsSdCard() {
		// True only when the state is exactly MEDIA_MOUNTED; read-only media counts as false.
		boolean nIsSaveSdCard = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);// 是否包含SD卡
		return nIsSaveSdCard;
	}

	/**
	 * Returns true if the directory already existed or mkdirs created it. aPath is relative to the
	 * storage root, or to "/" when storage is not mounted.
	 */
	public static boolean MakeDirs(String aPath) {
		boolean nIsExist = false;
		if (IsSdCard()) {
			File sdCardDir = Environment.getExternalStorageDirectory();// 获取SDCard目录
			File nPath = new File(sdCardDir.getAbsolutePath() + "/" + aPath);
			nIsExist = nPath.exists();// 目录是否存在
			if (!nIsExist) {
				nIsExist = nPath.mkdirs();
			}
		} else {
			File nPath = new File("/" + aPath);
			nIsExist = nPath.exists();// 目录是否存在
			if (!nIsExist) {
				nIsExist = nPath.mkdirs();
			}
		}
		return nIsExist;
	}

	public static FileOutputStream GetFileOutStream(String path,
			String aFileName, boolean appEnd) {
		FileOutputStream nOutStream = null;
		try {
			// The result of MakeDirs is ignored; if the directory is missing, opening the stream
			// throws, the catch handles it, and null is returned.
			MakeDirs(path);
			if (IsSdCard()) {
				File sdCardDir = Environment.getExternalStorageDirectory();// 获取SDCard目录
				File nSaveFile = new File(sdCardDir, path + File.separator
						+ aFileName);
				// appEnd true appends to an existing file, false truncates it.
				nOutStream = new FileOutputStream(nSaveFile, appEnd);
			} else {
				File nSaveFile = new File(File.separator + path, aFileName);
				nOutStream = new FileOutputStream(nSaveFile, appEnd);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null on any failure, so callers must check before writing.
		return nOutStream;
	}

	/**
	 * 读取连接文件内容到列表中
	 * 
	 * @param file
	 *            文件名
	 * @return 文件内容
	 */
	public static ArrayList<String> readAssetFileByLine(Context context,
			String file) {
		ArrayList<String> fileInfo = new ArrayList<String>();
		try {
			AssetManager assetMgr = context.getResources().getAssets();
			InputStream fileI = assetMgr.open(file);
			InputStreamReader ir = new InputStreamReader(fileI);
			BufferedReader reader = new BufferedReader(ir);

			String tempString = null;
			while ((tempString = reader.readLine()) != null) {
				// Lines starting with "#" are skipped; blank lines are kept.
				if (!tempString.startsWith("#")) {
					fileInfo.add(tempString);
				}
			}
			reader.close();
			return fileInfo;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// On an error, returns whatever lines were read before it, possibly none.
		return fileInfo;
	}

	/**
	 * 读取连接文件内容到列表中
	 * 
	 * @param fileName
	 *            文件名
	 * @return 文件内容
	 */
	public static ArrayList<String> readFileToLine(String path, String fileName) {
		ArrayList<String> linkInfo = new ArrayList<String>();
		try {
			File sdCardDir = Environment.getExternalStorageDirectory();
			// Always resolves against the external storage directory, with no "/" fallback.
			File objFile = new File(sdCardDir, path + "/" + fileName);
			BufferedReader reader = new BufferedReader(new FileReader(objFile));
			String tempString = null;
			while ((tempString = reader.readLine()) != null) {
				if (!tempString.startsWith("#")) {
					linkInfo.add(tempString);
				}
			}
			reader.close();

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return linkInfo;
	}

	/**
	 * 
	 * @param path
	 *            文件路径
	 * @param fileName
	 *            文件名称
	 * @param fileContent
	 *            文件内容
	 * @return true,false
	 */
	public static boolean saveFile(String path, String fileName,
			String fileContent) {
		boolean isSave = false;
		try {
			if (IsSdCard()) {
				// If the stream comes back null, write throws, the catch handles it, and false is
				// returned. Content is encoded with the platform default charset.
				FileOutputStream nos = GetFileOutStream(path, fileName, false);
				nos.write(fileContent.getBytes());
				nos.close();
				isSave = true;
			}
			return isSave;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isSave;
	}

	/**
	 * 保存日志
	 * 
	 * @param appName
	 * @param logStr
	 */
	public static void saveLog(String appName, String logStr) {
		// Delegates with an empty tag, so the line carries two spaces between timestamp and
		// message.
		saveLog(appName, "", logStr);
	}

	public static void saveLog(String appName, String tag, String logStr) {
		String filename = appName;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy_MM_dd");
		// One file per app name per day: <storage>/<appName>/<appName>_yyyy_MM_dd.log.
		filename += "_" + formatter.format(new Date()) + ".log";
		String absolutePath = Environment.getExternalStorageDirectory()
				.getAbsolutePath();
		String filePath = absolutePath + "/" + appName + "/" + filename;
		try {
			FileTool.MakeDirs(appName);
			File file = new File(filePath);
			if (!file.exists()) {
				file.createNewFile();
			}
			// Opens in append mode; each call adds one line of timestamp, tag and message. "hh"
			// gives 12-hour hours with no AM/PM marker.
			FileWriter fw = new FileWriter(filePath, true);
			formatter = new SimpleDateFormat("yyyy_MM_dd hh:mm:ss");
			fw.write(formatter.format(new Date()));
			fw.write(" ");
			fw.write(tag);
			fw.write(" ");
			fw.write(logStr + "\n");
			fw.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
