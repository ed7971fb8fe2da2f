/*
 * Caches the views of one bank-card row, plus the owning adapter. MyBankCardsAdapter.getView fills
 * the view fields once, when the row is inflated.
 */
package com.lansalix.worker.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row view cache stored as the tag of each bank card row.
 */
class MyBankCardsHolder {
    
    final MyBankCardsAdapter owner;
    
    MyBankCardsHolder(MyBankCardsAdapter owner){
        this.owner = owner;
    }

    TextView bankName;
    TextView cardType;
    TextView cardNumber;
    ImageView logo;
    LinearLayout detailLayout;
}
