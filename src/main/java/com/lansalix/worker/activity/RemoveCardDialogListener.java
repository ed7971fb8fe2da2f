/*
 * Acts on the remove-card dialog. Cancel only dismisses it. Confirm removes the card locally,
 * redraws the list, asks the activity to remove the card by its id, then dismisses the dialog.
 */
package com.lansalix.worker.activity;

import com.lansalix.worker.dialog.ConfirmListener;

class RemoveCardDialogListener implements ConfirmListener {
    final BankCardLongClickListener owner;
    final int position;
    final long itemId;

    RemoveCardDialogListener(BankCardLongClickListener owner, int position, long itemId) {
        this.owner = owner;
        this.position = position;
        this.itemId = itemId;
    }

    @Override
    public void onCancel() {
        this.owner.activity.removeCardDialog.dismiss();
    }

    @Override
    public void onConfirm() {
        // The list is changed by position before removeBankCard is called, so the row disappears
        // without waiting for it; the handler's message 1 redraws from the updated list.
        this.owner.activity.cards.remove(this.position);
        this.owner.activity.handler.obtainMessage(1, this.owner.activity.cards).sendToTarget();
        this.owner.activity.removeBankCard(String.valueOf(this.itemId));
        this.owner.activity.removeCardDialog.dismiss();
    }
}
