/*
 * Builds the main jobs screen: it inflates the layout, wires four job tiles and the news row to
 * one shared click listener, sizes the tile container from the screen width and then asks the
 * server for the main news. onCreateView runs these steps in order. The view lookups come first
 * because the binding and sizing steps read the fields they fill.
 */
package com.lansalix.worker.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansalix.worker.R;
import com.lansalix.worker.common.NetworkHttp;

public class MainJobFragment extends Fragment {
	private LinearLayout mainJobsLayout;
	/**
	 * Package-private, so other classes in this package that are handed this fragment can reach
	 * these views.
	 */
	LinearLayout newsLayout;
	TextView newsText;
	private LinearLayout mainJobsContainer;
	
	/**
	 * Built once when the fragment is constructed. Every tile and the news row share it, so it
	 * must tell clicks apart by the view it receives.
	 */
	private View.OnClickListener clickListener=new JobItemClickListener(this);

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View layout = inflater.inflate(R.layout.w_layout_main_jobs, container, false);
		mainJobsLayout=(LinearLayout) layout.findViewById(R.id.main_jobs);
		newsLayout=(LinearLayout) layout.findViewById(R.id.ll_news);
		newsText=(TextView) layout.findViewById(R.id.tv_news);
		
		mainJobsContainer=(LinearLayout) layout.findViewById(R.id.ll_main_jobs);
		
		bindClickListeners();
		adjustContainerHeight();
		loadMainNews();
		
		return layout;
	}
	
	/**
	 * 调用调整大小的方法
	 */
	private void adjustContainerHeight() {
		// Display.getWidth gives pixels, and the integer division truncates: a 1080 px wide screen
		// gives a container height of 270 px.
		int width=getActivity().getWindowManager().getDefaultDisplay().getWidth();
		// The cast assumes the container's parent in the layout is a LinearLayout, otherwise it
		// throws ClassCastException.
		LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams) mainJobsContainer.getLayoutParams();
		layoutParams.height=width/4;
		mainJobsContainer.setLayoutParams(layoutParams);
	}
	
	/**
	 * 绑定点击事件
	 */
	private void bindClickListeners() {
		mainJobsLayout.findViewById(R.id.ll_1).setOnClickListener(clickListener);
		mainJobsLayout.findViewById(R.id.ll_2).setOnClickListener(clickListener);
		mainJobsLayout.findViewById(R.id.ll_3).setOnClickListener(clickListener);
		mainJobsLayout.findViewById(R.id.ll_4).setOnClickListener(clickListener);
		newsLayout.setOnClickListener(clickListener);
	}

	@Override
	public void onDetach() {
		super.onDetach();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
	}
	
	/**
	 * 加载主要内容
	 */
	private void loadMainNews() {
		// The reply goes to MainNewsCallback, which holds this fragment.
		NetworkHttp.requestByMethod("getMainNews", new MainNewsCallback(this));
	}
}
