/*
 * Finds views by id in an Activity's window and attaches click handlers to them, casting results
 * to the caller's expected type. Lookups go through a private ViewLookup backed by the Window, so
 * each call searches the window's current view hierarchy.
 */
package com.galtato.util;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;

@SuppressWarnings("unchecked")
public class ViewFinder {

	private final ViewLookup finder;

	public ViewFinder(Window window) {
		finder = new WindowViewFinder(window);
	}

	public ViewFinder(Activity activity) {
		this(activity.getWindow());
	}

	/**
	 * The cast is unchecked: a wrong V fails with ClassCastException at the caller's assignment,
	 * and an unknown id returns null.
	 */
	public <V extends View> V findView(int viewId) {
		return (V) finder.findView(viewId);
	}

	public View onClick(int viewId, final OnClickListener l) {
		View view = findView(viewId);
		// The listener is set without a null check, so an id not found in the window throws
		// NullPointerException here.
		view.setOnClickListener(l);
		return view;
	}
	
	/**
	 * Adapts the Runnable into a listener that ignores which view was clicked.
	 */
	public View onClick(int viewId, final Runnable r) {	
		return onClick(viewId, new OnClickListener(){

			@Override
			public void onClick(View v) {
				r.run();
			}
			
		});
	}
	
	/**
	 * Sets the same listener instance on every id in order; an empty id list does nothing.
	 */
	public void onClick(OnClickListener l, int ... viewId) {
		int len = viewId.length;
		for(int i=0;i<len;++i) {
			findView(viewId[i]).setOnClickListener(l);
		}
	}
	
	public void onClick(final Runnable r, int ... viewId) {	
		onClick(new OnClickListener(){

			@Override
			public void onClick(View v) {
				r.run();
			}
			
		}, viewId);
	}
	
	private interface ViewLookup {
		View findView(int id);
	}

	private static class WindowViewFinder implements ViewLookup {
		private final Window window;

		WindowViewFinder(Window w) {
			window = w;
		}

		@Override
		public View findView(int id) {
			return window.findViewById(id);
		}
	}
}
