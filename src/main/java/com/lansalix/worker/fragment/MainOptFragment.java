/*
 * Inflates the shortcut row and gives one shared MainOptClickListener to the history, near and
 * followed options, so that listener alone decides where each tap leads.
 */
package com.lansalix.worker.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lansalix.worker.R;

/**
 * Home shortcuts: browsing history, jobs near me and followed jobs. Each option's tag ("1", "2",
 * "3") tells MainOptClickListener which screen to open.
 */
public class MainOptFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View layout = inflater.inflate(R.layout.w_main_opt, container, false);
		// A new option needs both a view with its own tag and a case for that tag in
		// MainOptClickListener.
		View.OnClickListener clickListener = new MainOptClickListener(this);
		layout.findViewById(R.id.ll_opt_history).setOnClickListener(clickListener);
		layout.findViewById(R.id.ll_opt_near).setOnClickListener(clickListener);
		layout.findViewById(R.id.ll_opt_concern).setOnClickListener(clickListener);
		return layout;
	}
}
