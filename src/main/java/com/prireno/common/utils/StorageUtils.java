package com.prireno.common.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * access to storage utils.
 */
public final class StorageUtils {

	public static long getAvailableSpace(String dir) {

		// The SD card path ends with a separator, so the prefix match only succeeds at a directory
		// boundary.
		String path = dir.startsWith(getSdCardPath()) ? getSdCardPath()
				: Environment.getDataDirectory().getAbsolutePath();
		StatFs stat = new StatFs(path);
		// Keeps 4 blocks in reserve. With fewer than 4 free blocks, the result is negative.
		long block = stat.getAvailableBlocks() - 4;
		return (stat.getBlockSize() * block);
	}

	/**
	 * get prireno download path
	 * 
	 * @param context
	 * @return
	 */
	public static String getDownloadDir(Context context) {

		String path;
		if (isSdCardMounted()) {
			path = getSdCardPath();

		} else {
			path = context.getFilesDir().getAbsolutePath();
		}

		File filepath = new File(path);
		// Only the base directory is created here. The returned prireno_download subdirectory is
		// left to callers.
		if (!filepath.exists()) {
			filepath.mkdir();
		}

		return path + File.separator + "prireno_download";
	}

	/**
	 * get file exists
	 * 
	 * @param file
	 * @return
	 */
	public static boolean fileExists(File file) {

		try {
			// Exceptions such as a SecurityException from exists() are reported as false.
			return file != null && file.exists();
		} catch (Exception e) {
			return false;
		}
	}

	public static String getSdCardPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath()
				+ File.separator;

	}

	/**
	 * SD card detection
	 */
	public static boolean isSdCardMounted() {

		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);

	}

	/**
	 * delete the files in a directory
	 * 
	 * @param dir
	 * @return
	 */
	public static boolean clearDirectory(String dir) {
		boolean cleared = false;

		// Does nothing unless external storage is mounted, even for a dir elsewhere. Only direct
		// children are deleted and their results are ignored. Returns true whenever the directory
		// existed.
		if (isSdCardMounted()) {
			File file = new File(dir);
			if (fileExists(file)) {
				File[] files = file.listFiles();
				for (int i = 0; files != null && i < files.length; i++) {
					files[i].delete();
				}
				cleared = true;
			}
		}
		return cleared;
	}

	/**
	 * get system root directory path
	 * 
	 * @return
	 */
	public static String getRootPath() {

		return Environment.getRootDirectory().getAbsolutePath() + File.separator;

	}
	
	/**
	 * get current time as yyyyMMddHHmmss
	 * 
	 * @return
	 */
	public static String getTimeStamp() {
		Date now = new Date(System.currentTimeMillis());

		// Fourteen digits to the second, in the default time zone. A new formatter is made per
		// call because SimpleDateFormat keeps mutable state.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

		return sdf.format(now);
	}
	

}
