/*
 * Holds a shared prefs key and mutable static state used across screens. All fields are static and
 * writable, so values last for the life of the process, and any screen can overwrite them. The
 * picture strings start empty.
 */
package com.lansalix.worker.common;

/**
 * Values shared between screens.
 */
public class AppConstants {

	/**
	 * Prefs key of the status chosen in the listening popup (1 听单, 2 休息, 3 忙).
	 */
	public static final String KEY_SELECTED_TYPE = "selected_type";

	/**
	 * One flag per bottom tab (0 home, 1 orders, 2 wallet, 3 my). A tab reloads its data on start
	 * while its flag is set and then clears it; a login or logout sets them all.
	 */
	public static boolean[] tabRefreshFlags = new boolean[] { true, true, true, true };

	/**
	 * The certificates left when their gallery closes, as comma-joined parallel lists; the
	 * certificate screen redraws from them.
	 */
	public static String picPaths = "";
	/**
	 * Entry n of picIds, picStatuses and picReviews describes the picture at entry n of picPaths,
	 * so all four need the same count and order.
	 */
	public static String picIds = "";
	public static String picStatuses = "";
	public static String picReviews = "";

	/** The same for the performance photos, left by their gallery for the performance screen. */
	public static String picPathsCsv = "";
	/**
	 * The same pairing holds here: each entry lines up with the same index in picPathsCsv,
	 * statusCsv and reviewsCsv.
	 */
	public static String picIdsCsv = "";
	public static String statusCsv = "";
	public static String reviewsCsv = "";
}
