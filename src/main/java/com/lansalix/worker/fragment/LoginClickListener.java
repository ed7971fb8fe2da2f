/*
 * Opens WLoginActivity when the view it is set on in WWalletFragment is tapped.
 */
package com.lansalix.worker.fragment;

import android.content.Intent;
import android.view.View;

import com.lansalix.worker.activity.WLoginActivity;

class LoginClickListener implements View.OnClickListener {
    final WWalletFragment fragment;

    LoginClickListener(WWalletFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Always opens login, with no uid check made here.
        Intent intent = new Intent(fragment.getActivity(), WLoginActivity.class);
        // getActivity() supplies both the Intent's context and the start, so the fragment must
        // still be attached when the tap arrives.
        fragment.getActivity().startActivity(intent);
    }
}
