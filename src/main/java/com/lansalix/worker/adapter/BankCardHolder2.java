package com.lansalix.worker.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Row view cache stored as the tag of each bank card row.
 */
class BankCardHolder2 {
    
    final BankCardAdapter2 owner;
    
    BankCardHolder2(BankCardAdapter2 owner){
        this.owner = owner;
    }

    TextView bankName;
    TextView cardType;
    TextView cardNumber;
    ImageView logo;
    LinearLayout detailLayout;
}
