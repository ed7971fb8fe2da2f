/*
 * Callbacks for the two ConfirmDialog buttons, one for each button.
 */
package com.lansalix.worker.dialog;

public interface ConfirmListener {
    void onCancel();

    void onConfirm();
}
