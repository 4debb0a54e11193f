/*
 * Wraps the app's default SharedPreferences in static save, load and remove helpers keyed by
 * string. Each write opens a fresh Editor, makes one change and hands it to applyEdits. applyEdits
 * calls Editor.apply through a Method looked up once at class load, and uses the synchronous
 * commit when that lookup or the call fails. Reads return the caller's default when the key is
 * absent. All calls share the application context taken from BaseApplication when the class
 * initialises, so that instance must exist before first use.
 */
package com.galtato.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import com.soltalin.shenlun.application.BaseApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@SuppressLint("CommitPrefEdits")
public final class PreferenceUtils {
	/**
	 * Captured once at class initialisation; if BaseApplication has no instance yet, this stays
	 * null for the life of the process.
	 */
	private static Context appContext = BaseApplication.getInstance();
	/**
	 * Resolved once, so writes don't repeat the reflective lookup; null means every write goes
	 * through commit instead.
	 */
	private static final Method applyMethod = lookupApplyMethod();

	public static void remove(String key) {
		Editor editor = PreferenceManager.getDefaultSharedPreferences(
				appContext).edit();
		editor.remove(key);
		applyEdits(editor);
	}

	public static void saveBoolean(String key, boolean value) {
		Editor editor = PreferenceManager.getDefaultSharedPreferences(
				appContext).edit();
		editor.putBoolean(key, value);
		applyEdits(editor);
	}

	public static void saveInt(String key, int value) {
		Editor editor = PreferenceManager.getDefaultSharedPreferences(
				appContext).edit();
		editor.putInt(key, value);
		applyEdits(editor);
	}

	public static void saveLong(String key, long value) {
		Editor editor = PreferenceManager.getDefaultSharedPreferences(
				appContext).edit();
		editor.putLong(key, value);
		applyEdits(editor);
	}

	public static void saveString(String key, String value) {
		Editor editor = PreferenceManager.getDefaultSharedPreferences(
				appContext).edit();
		editor.putString(key, value);
		applyEdits(editor);
	}

	public static boolean loadBoolean(String key, boolean defaultValue) {
		// A key stored under a different type makes SharedPreferences throw ClassCastException
		// instead of returning defaultValue; the same holds for the other load methods.
		return PreferenceManager.getDefaultSharedPreferences(appContext)
				.getBoolean(key, defaultValue);
	}

	public static int loadInt(String key, int defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(appContext)
				.getInt(key, defaultValue);
	}

	public static long loadLong(String key, long defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(appContext)
				.getLong(key, defaultValue);
	}

	public static String loadString(String key, String defaultValue) {
		return PreferenceManager.getDefaultSharedPreferences(appContext)
				.getString(key, defaultValue);
	}

	/**
	 * getMethod finds only a public apply. On NoSuchMethodException it logs and returns null
	 * instead of throwing, so class initialisation still succeeds.
	 */
	private static Method lookupApplyMethod() {
		Method result = null;
		try {
			result = Editor.class.getMethod("apply");
		} catch (NoSuchMethodException nsme) {
			LogUtils.debugWithTag("PreferenceUtils",
					"Failed to retrieve Editor.apply(); "
							+ "probably doesn't exist on this phone's OS.  "
							+ "Using Editor.commit() instead.");
		}
		return result;
	}

	/**
	 * Calls {@link Editor#apply()} if appropriate, otherwise {@link Editor#commit()}
	 */
	public static void applyEdits(Editor editor) {
		// If apply was found and runs without error, the early return keeps the edit from also
		// being committed; either reflective failure falls through to commit below.
		if (applyMethod != null) {
			try {
				applyMethod.invoke(editor);
				return;
			} catch (InvocationTargetException ite) {
				LogUtils.debugWithTag("PreferenceUtils",
						"Failed while using Editor.apply().  "
								+ "Using Editor.commit() instead.");
			} catch (IllegalAccessException ie) {
				LogUtils.debugWithTag("PreferenceUtils",
						"Failed while using Editor.apply().  "
								+ "Using Editor.commit() instead.");
			}
		}
		editor.commit(); // If apply is unavailable or failed: just commit
	}

}
