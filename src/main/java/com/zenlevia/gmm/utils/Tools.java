/*
 * Reports whether external storage is mounted by comparing its state string.
 */
package com.zenlevia.gmm.utils;

import android.os.Environment;

public class Tools {
	public static boolean hasSdcard() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}
}
