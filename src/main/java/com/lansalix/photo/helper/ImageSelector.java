/*
 * Holds process-wide photo-picking state in static fields: the selected images, a pending copy
 * that is edited before being committed, a preview bitmap, the target file of the last camera
 * capture, the activity to open after the album, and the cached screen size. Capturing runs in
 * order: createCaptureIntent records currentPath, the camera writes to that file, and then
 * addCapturedPhoto scans, decodes and appends it. refreshPending and commitPending move the
 * selection between the two lists.
 */
package com.lansalix.photo.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import com.lansalix.photo.activity.AlbumActivity;
import com.lansalix.photo.model.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ImageSelector {
    /**
     * Only reset writes this field, and it sets it back to the same 4.
     */
    private static int maxSelect = 4;
    private static List selectedImages = new ArrayList();
    private static List pendingImages = new ArrayList();
    private static Bitmap previewBitmap;
    private static String currentPath = null;
    private static String cameraDirectory;
    public static Class nextActivity;
    private static int screenWidth;
    private static int screenHeight;

    public ImageSelector() {
    }

    public static int getMaxSelect() {
        return maxSelect;
    }

    public static Intent createCaptureIntent(String path) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if(path != null && path.trim().length() != 0) {
            currentPath = path;
        } else {
            // Without a path, the file is named by the current milliseconds under the camera
            // directory, as in <camera dir>/<millis>.jpg; getCameraDirectory also creates the
            // folder.
            currentPath = String.format("%s%s%s.jpg", getCameraDirectory(), File.separator, Long.valueOf(System.currentTimeMillis()));
        }

        File file = new File(currentPath);
        // The camera writes the full image to this file.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        return intent;
    }

    public static void addCapturedPhoto(Activity activity) {
        addCapturedPhoto(activity, true);
    }

    public static void capturePhotoForResult(Activity activity, int requestCode) {
        capturePhotoTo(activity, requestCode, null);
    }

    public static void capturePhotoTo(Activity activity, int requestCode, String path) {
        Intent intent = createCaptureIntent(path);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void addCapturedPhoto(Activity context, boolean scan) {
        if(scan) {
            scanCurrentPhoto(context);
        }

        // Reads currentPath, so createCaptureIntent must have run first; the decode uses the full
        // screen-based sample size because lessScale is false.
        Bitmap bitmap = BitmapDecoder.decodeForDisplay(getCurrentPath(), false, getScreenWidth(context), getScreenHeight(context));
        Image image = new Image();
        image.setPath(currentPath);
        image.setBitmap(bitmap);
        selectedImages.add(image);
    }

    public static void openNextActivity(Context context) {
        if(nextActivity != null) {
            context.startActivity(new Intent(context, nextActivity));
        }

    }

    public static void openAlbum(Context context, Class next) {
        Intent intent = new Intent(context, AlbumActivity.class);
        // A null next keeps the activity chosen by an earlier call.
        if(next != null) {
            nextActivity = next;
        }

        context.startActivity(intent);
    }

    public static void scanMediaFile(Context context, String path) {
        try {
            // KitKat and later scan just this one file, while older versions get a media-mounted
            // broadcast for its file URI; failures are printed and ignored.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                File file = new File(path);
                Uri contentUri = Uri.fromFile(file);
                intent.setData(contentUri);
                context.sendBroadcast(intent);
            } else {
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + path)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void setPreviewBitmap(Bitmap bitmap) {
        previewBitmap = bitmap;
    }

    public static void setSelectedImages(List images) {
        // Stores the caller's list itself, so later changes to that list change the selection.
        selectedImages = images;
    }

    public static void copyImages(List source, List target) {
        // A null source is treated as empty, and target receives the same Image objects, not
        // copies.
        List images = source == null?new ArrayList():source;
        Iterator iterator = images.iterator();

        while(iterator.hasNext()) {
            Image image = (Image)iterator.next();
            target.add(image);
        }

    }

    public static int getScreenWidth(Activity context) {
        // Zero means the size has not been read yet; a single read fills both width and height,
        // and they are kept from then on.
        if(screenWidth == 0) {
            readScreenMetrics(context);
        }

        return screenWidth;
    }

    public static void refreshPending() {
        // Clearing first makes pending an exact copy of the selection, sharing the same Image
        // objects.
        pendingImages.clear();
        copyImages(selectedImages, pendingImages);
    }

    public static void scanCurrentPhoto(Context context) {
        scanMediaFile(context, getCurrentPath());
    }

    public static void setPendingImages(List images) {
        pendingImages = images;
    }

    public static List getSelectedImages() {
        return selectedImages;
    }

    public static int getScreenHeight(Activity activity) {
        if(screenHeight == 0) {
            readScreenMetrics(activity);
        }

        return screenHeight;
    }

    public static List getPendingImages() {
        return pendingImages;
    }

    private static void readScreenMetrics(Activity context) {
        DisplayMetrics metrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public static void commitPending() {
        // The pending list becomes the selection and pending restarts empty, so refreshPending is
        // needed before editing again.
        selectedImages = pendingImages;
        pendingImages = new ArrayList();
    }

    public static Bitmap getPreviewBitmap() {
        return previewBitmap;
    }

    public static void reset() {
        previewBitmap = null;
        nextActivity = null;
        // New lists are created instead of clearing the old ones, so lists handed out earlier keep
        // their contents; currentPath and the screen sizes are left as they are.
        selectedImages = new ArrayList();
        pendingImages = new ArrayList();
        maxSelect = 4;
    }

    public static String getCameraDirectory() {
        // Creates the folder if it is missing.
        File path = new File(cameraDirectory);
        if(!path.exists()) {
            path.mkdirs();
        }

        return cameraDirectory;
    }

    public static String getCurrentPath() {
        return currentPath;
    }

    static {
        // The camera directory is DCIM/CAMERA under the external storage root, joined with the
        // platform separator.
        cameraDirectory = String.format("%s%sDCIM%sCAMERA", Environment.getExternalStorageDirectory().getAbsolutePath(), File.separator, File.separator);
    }
}
