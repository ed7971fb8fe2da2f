/*
 * Adapts a raw List of BankCard objects to rows of w_bank_card_item. getCard casts each element,
 * and getCount, getItemId and getView all build on it. Logos are loaded by the shared ImageLoader
 * instance with one set of options, built once in the constructor and reused for every row. The
 * list is held, not copied, so changes to it appear once the list is redrawn.
 */
package com.lansalix.worker.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.lansalix.worker.R;
import com.lansalix.worker.model.BankCard;

import java.util.List;

/**
 * List adapter for bank cards, showing name, type, masked number and logo.
 */
public class MyBankCardsAdapter extends BaseAdapter {
    
    private Context context;
    /**
     * Every element must be a BankCard, because getCard casts without checking.
     */
    private List cards;
    private DisplayImageOptions imageOptions;
    
    public MyBankCardsAdapter(Context context, List cards){
        this.cards = cards;
        this.context = context;
        // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888. A 100x100 logo takes 20,000
        // bytes, not 40,000. EXACTLY scales the bitmap to the target view size.
        imageOptions = new DisplayImageOptions.Builder()
        .cacheInMemory(true)
        .cacheOnDisc(true)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .imageScaleType(ImageScaleType.EXACTLY)
        .build();
    }
    
    public BankCard getCard(int position){
        // Returns null only when the list is null. An out-of-range position still throws from
        // List.get.
        return cards == null? null : (BankCard) cards.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getView never sees a null card.
        return cards == null? 0 : cards.size();
    }

    @Override
    public Object getItem(int position) {
        return getCard(position);
    }

    @Override
    public long getItemId(int position) {
        // The card's own id, or 0 when no card exists.
        return getCard(position) == null? 0 : getCard(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyBankCardsHolder holder = null;
        // Inflation and the five findViewById lookups happen only for a fresh row. A recycled row
        // reuses the MyBankCardsHolder stored in its tag.
        if(convertView == null){
            convertView = View.inflate(context, R.layout.w_bank_card_item, null);
            holder = new MyBankCardsHolder(this);
            holder.bankName = (TextView) convertView.findViewById(R.id.tv_bank_name);
            holder.cardNumber = (TextView) convertView.findViewById(R.id.tv_card_num);
            holder.cardType = (TextView) convertView.findViewById(R.id.tv_card_type);
            holder.logo = (ImageView) convertView.findViewById(R.id.img_logo);
            holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.ll_detail);
            convertView.setTag(holder);
        }
        else
            holder = (MyBankCardsHolder) convertView.getTag();
        // Every field is rewritten on each call, because convertView may still show a previous
        // card.
        BankCard card = getCard(position);
        holder.cardType.setText(card.getCardType());
        holder.bankName.setText(card.getBankName());
        holder.cardNumber.setText(card.getHideCardNo());
        // Called on every bind, so a recycled row requests the logo of its current card. The
        // memory and disc caching in imageOptions let a logo already seen be shown without
        // fetching it again.
        ImageLoader.getInstance().displayImage(card.getLogoUrl(), holder.logo, imageOptions);
        return convertView;
    }

}
