/*
 * Turns the dialog's choice into an activity that WMyFragment starts for a result. Source 0 opens
 * the camera and source 1 opens the gallery picker.
 */
package com.lansalix.worker.fragment;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import com.lansalix.worker.common.AppConfig;
import com.lansalix.worker.dialog.PictureListener;

/**
 * Starts the avatar source chosen in PictureDialog. The results come back to
 * WMyFragment.onActivityResult, which crops them.
 */
class PhotoDialogListener implements PictureListener {
    final WMyFragment fragment;

    PhotoDialogListener(WMyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSourceSelected(int source) {
        // Any value other than 0 or 1 falls through, and nothing is started.
        if (source == 0) {
            // The camera writes to the uid-named file that onActivityResult reads back.
            File pictureFile = new File(AppConfig.getEmployerDir() + File.separator + AppConfig.getUid() + ".jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(pictureFile));
            // It is started from the fragment and not from its activity, so the result comes back
            // to WMyFragment.onActivityResult under requestTakePhoto.
            fragment.startActivityForResult(intent, fragment.requestTakePhoto);
        } else if (source == 1) {
            Intent intent = new Intent(Intent.ACTION_PICK, null);
            // ACTION_PICK over the external images collection, limited to image types, lets the
            // user choose an existing picture under requestPickPhoto.
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            fragment.startActivityForResult(intent, fragment.requestPickPhoto);
        }
    }
}
