/*
 * Starts WLoginActivity from the fragment's host activity on any click. It adds no extras, makes
 * no uid check and ignores the clicked view.
 */
package com.lansalix.worker.fragment;

import android.content.Intent;
import android.view.View;

import com.lansalix.worker.activity.WLoginActivity;

class MyLoginClickListener implements View.OnClickListener {
    final WMyFragment fragment;

    MyLoginClickListener(WMyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), WLoginActivity.class);
        fragment.getActivity().startActivity(intent);
    }
}
