/*
 * Declares no methods. JobListAdapter accepts an instance through setListener.
 */
package com.lansalix.worker.adapter;

public interface JobListListener {
}
