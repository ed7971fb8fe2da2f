/*
 * Connects the gender dialog to WMyFragment, so any saving that follows a choice is done inside
 * updateGender.
 */
package com.lansalix.worker.fragment;

import com.lansalix.worker.dialog.GenderListener;

class MyGenderSelectListener implements GenderListener {
    final WMyFragment fragment;

    MyGenderSelectListener(WMyFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Forwards the dialog's chosen gender value unchanged to updateGender.
     */
    @Override
    public void onGenderSelected(int gender) {
        fragment.updateGender(gender);
    }
}
