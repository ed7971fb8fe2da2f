/*
 * Receives the int value of the gender chosen in GenderDialog.
 */
package com.lansalix.worker.dialog;

public interface GenderListener {
    void onGenderSelected(int gender);
}
