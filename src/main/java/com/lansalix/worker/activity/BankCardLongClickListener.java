/*
 * Opens a confirmation dialog when a bank card row is long-pressed. Confirming is handled by
 * RemoveCardDialogListener, which receives the row position and id and later dismisses the dialog
 * through the activity's removeCardDialog field.
 */
package com.lansalix.worker.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lansalix.worker.R;
import com.lansalix.worker.dialog.ConfirmDialog;

/**
 * 长按监听事件
 */
class BankCardLongClickListener implements AdapterView.OnItemLongClickListener {
    final WBankCardsActivity activity;

    BankCardLongClickListener(WBankCardsActivity activity) {
        this.activity = activity;
    }

    /**
     * The dialog is kept in removeCardDialog so that its listener can dismiss it.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        this.activity.removeCardDialog = new ConfirmDialog(this.activity.activity, R.style.confirm_dialog);
        this.activity.removeCardDialog.setMessage("是否要移除该银行卡");
        this.activity.removeCardDialog.setOkText(R.string.remove);
        this.activity.removeCardDialog.setListener(new RemoveCardDialogListener(this, position, id));
        this.activity.removeCardDialog.show();
        // Returning false reports the long press as not consumed.
        return false;
    }
}
