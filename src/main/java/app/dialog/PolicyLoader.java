/*
 * Reads the privacy and terms texts for an app id from the package's raw resources. Each loader
 * builds a resource name, resolves it to an id through the package's own Resources, and reads the
 * stream as UTF-8 text; an unresolved name gives null instead of text.
 */
package app.dialog;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class PolicyLoader {

	public static String loadPrivacy(Context context, String appId) {
		// For appId "demo" this looks up raw/py_privacy_demo.
		String name = "py_privacy_" + appId;
		int resId = findRawResourceId(context, name);
		// getIdentifier returns 0 for an unknown name, which here means no such text.
		return resId == 0 ? null : readStream(context.getResources().openRawResource(resId));
	}

	public static String loadTerms(Context context, String appId) {
		String name = "py_terms_" + appId;
		int resId = findRawResourceId(context, name);
		return resId == 0 ? null : readStream(context.getResources().openRawResource(resId));
	}

	private static int findRawResourceId(Context context, String name) {

		PackageManager manager = context.getPackageManager();
		try {
			Resources res = manager.getResourcesForApplication(context.getPackageName());
			return res.getIdentifier(name, "raw", context.getPackageName());
		} catch (PackageManager.NameNotFoundException ignored) {
			return 0;
		}
	}

	/**
	 * Each line gets a "\n" appended, so the result ends with a newline even when the source does
	 * not; an empty stream gives "".
	 */
	private static String readStream(InputStream is) {

		String result = "";
		BufferedReader reader = null;
		InputStreamReader streamReader = null;
		try {
			streamReader = new InputStreamReader(is, StandardCharsets.UTF_8);
			reader = new BufferedReader(streamReader);
			StringBuilder sb = new StringBuilder();
			String line;
			while (true) {
				try {
					line = reader.readLine();
				} catch (IOException ignored) {
					// a failed read is skipped and reading goes on
					continue;
				}
				if (line == null) {
					break;
				}
				sb.append(line).append("\n");
			}
			result = sb.toString();
		} finally {
			try {
				if (reader != null) reader.close();
			} catch (IOException ignored) {
			}
			try {
				if (streamReader != null) streamReader.close();
			} catch (IOException ignored) {
			}
		}
		return result;
	}
}
