/*
 * On the UI thread, turns a successful first bind-card response into the second bind screen. The
 * bank details from the data object are copied into intent extras along with the card number and
 * the list_enter value, then the current screen is finished. A failed response shows its msg field
 * instead.
 */
package com.lansalix.worker.activity;

import android.content.Intent;

import com.lansalix.core.util.ToastUtils;

import org.json.JSONObject;

class BindCardFirstSuccessRunnable implements Runnable {
    final BindCardFirstCallback parent;
    final JSONObject response;

    BindCardFirstSuccessRunnable(BindCardFirstCallback parent, JSONObject response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        boolean success = response.optBoolean("success");
        if (success) {
            // Each bank field is copied with optString, so a missing key becomes an empty string
            // extra rather than an error.
            JSONObject result = response.optJSONObject("data");
            Intent intent = new Intent(this.parent.activity.activity, WBindBankCardSecActivity.class);
            intent.putExtra("bankname", result.optString("bankname"));
            intent.putExtra("banknum", result.optString("banknum"));
            intent.putExtra("bankurl", result.optString("bankurl"));
            intent.putExtra("cardname", result.optString("cardname"));
            intent.putExtra("cardprefixnum", result.optString("cardprefixnum"));
            intent.putExtra("cardtype", result.optString("cardtype"));
            intent.putExtra("city", result.optString("city"));
            intent.putExtra("logourl", result.optString("logourl"));
            intent.putExtra("province", result.optString("province"));
            intent.putExtra("servicephone", result.optString("servicephone"));
            intent.putExtra("bankCardNo", this.parent.cardNo);
            // listEnter is passed on unchanged, so the second screen receives the same entry value
            // as this one.
            intent.putExtra("list_enter", this.parent.activity.listEnter);
            this.parent.activity.startActivity(intent);
            // Finishing after starting the next screen removes the first step from the back stack,
            // so Back from step two does not return to it.
            this.parent.activity.activity.finish();
        } else {
            ToastUtils.show(this.parent.activity.activity, response.optString("msg"));
        }
    }
}
