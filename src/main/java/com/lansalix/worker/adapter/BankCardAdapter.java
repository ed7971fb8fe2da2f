/*
 * Shows a list of bank cards with a check box on each row. The adapter holds one shared field,
 * checkedBox. Each row's BankCardCheckListener unchecks the box recorded there when another box
 * becomes checked, then records the new one. getView also records a row's box when its card is
 * checked. Row views are inflated once and then reused through a BankCardHolder stored as the
 * view's tag.
 */
package com.lansalix.worker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lansalix.worker.R;
import com.lansalix.worker.model.BankCard;

import java.util.List;

public class BankCardAdapter extends BaseAdapter {

	/**
	 * Raw list whose elements getCard casts to BankCard. A null list makes the adapter report zero
	 * rows.
	 */
	private List cards;
	private Context context;

	/**
	 * Last box that became checked, or null until one does. It is package-visible so
	 * BankCardCheckListener can read and replace it.
	 */
	CheckBox checkedBox;

	public BankCardAdapter(Context context, List cards) {
		this.context = context;
		this.cards = cards;
	}

	public BankCard getCard(int position) {
		if (cards == null) {
			return null;
		}

		return (BankCard) cards.get(position);
	}

	@Override
	public int getCount() {
		return cards == null ? 0 : cards.size();
	}

	@Override
	public Object getItem(int position) {
		return getCard(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns 0 only when the list is null, and getCount reports no rows in that case.
		return getCard(position) == null ? 0 : getCard(position).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BankCardHolder holder;

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.select_bank_card_mode_item, null);

			holder = new BankCardHolder(this);
			holder.infoText = (TextView) convertView.findViewById(R.id.tv_bank_card_info);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.cb_check);
			// The listener is attached once per inflated view and captures this box, so a recycled
			// row keeps the same listener. The setChecked call below fires it when the state
			// changes.
			holder.checkBox.setOnCheckedChangeListener(new BankCardCheckListener(this, holder.checkBox));

			convertView.setTag(holder);
		} else {
			holder = (BankCardHolder) convertView.getTag();
		}

		BankCard card = getCard(position);
		holder.infoText.setText(card.getBankCardInfo());
		// A change to checked runs the listener, which unchecks the previously recorded box before
		// recording this one.
		holder.checkBox.setChecked(card.isChecked());

		// Recorded after the check, so the listener does not uncheck this same box.
		if (card.isChecked()) {
			checkedBox = holder.checkBox;
		}

		return convertView;
	}
}
