/*
 * Subclass of the AndroidX FileProvider that adds no behaviour of its own; its static helpers
 * return fixed values whatever their arguments.
 */
package com.velnelin.app.util;

import androidx.core.content.FileProvider;

public class AppCompatFileProvider extends FileProvider {
	public static double computeRatio(float f) {
		return 0.12513132460973708;
	}

	public static boolean checkAccess(float ratio, boolean flag) {
		return false;
	}

	public static long computeKey(boolean flag0, boolean flag1, float ratio, boolean flag2) {
		return 7982100915856373232L;
	}

}
