/*
 * Fakes the device's media provider for tests. install() empties the shared lists and registers
 * the provider. addImage() writes a real JPEG under the external DCIM folder and records a row for
 * it, and query() serves those rows for image-media URIs. call("scan_file") numbers each scanned
 * path so that file() can map the returned content URI back to that path. Both lists are static,
 * so a test must call install() before adding or scanning, or rows from an earlier test remain.
 */
package com.lansalix.worker;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;

/**
 * The host's part: the device's media store (authority "media"), empty on this host. It lists the
 * pictures a test puts on the device, newest first, without thumbnails, and scans the files the
 * system hands it (a camera's output file) into content URIs.
 */
public class TestMediaStore extends ContentProvider {
	/**
	 * Rows are keyed by media column name, and all images of one folder share the folder name's
	 * hash as bucket_id.
	 */
	private static final List<Map<String, Object>> images = new ArrayList<>();
	private static final List<String> scanned = new ArrayList<>();

	public static void install() {
		images.clear();
		scanned.clear();
		Robolectric.setupContentProvider(TestMediaStore.class, "media");
	}

	/** Writes a picture into DCIM/folder and lists it; returns its path. */
	public static String addImage(String folder, String name, int color) throws IOException {
		File file = new File(Environment.getExternalStorageDirectory(), "DCIM/" + folder + "/" + name);
		file.getParentFile().mkdirs();
		writeJpeg(file, 320, 240, color);
		Map<String, Object> row = new HashMap<>();
		// Ids count up from 1 in the order of adding, so the third image added gets 3 even though
		// it sits at index 0.
		row.put("_id", images.size() + 1);
		row.put("_data", file.getPath());
		row.put("bucket_id", folder.hashCode());
		row.put("bucket_display_name", folder);
		images.add(0, row);
		return file.getPath();
	}

	public static void writeJpeg(File file, int width, int height, int color) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
	}

	/** The file a scanned content URI stands for (where a camera writes). */
	public static File file(Uri uri) {
		// Reverses call(): ".../file/2" reads index 1, the second path scanned. An id never handed
		// out throws IndexOutOfBoundsException.
		return new File(scanned.get(Integer.parseInt(uri.getLastPathSegment()) - 1));
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
		// The projection must be non-null, since its length sizes every row. A requested column
		// the row lacks comes back null.
		MatrixCursor cursor = new MatrixCursor(projection);
		// Any path without "/images/media" gets a cursor with the requested columns but no rows.
		for (Map<String, Object> row : uri.getPath().contains("/images/media") ? images : new ArrayList<Map<String, Object>>()) {
			Object[] values = new Object[projection.length];
			for (int i = 0; i < projection.length; i++) {
				values[i] = row.get(projection[i]);
			}
			cursor.addRow(values);
		}
		return cursor;
	}

	@Override
	public Bundle call(String method, String arg, Bundle extras) {
		Bundle out = new Bundle();
		if ("scan_file".equals(method)) {
			scanned.add(arg);
			// The last segment is the new count, so it is 1-based and matches what file() expects.
			out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/file/" + scanned.size()));
		}
		return out;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] args) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] args) {
		return 0;
	}
}
