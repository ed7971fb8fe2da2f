/*
 * Runs a search for a tapped history entry. The keyword is saved to history, a first-page search
 * is requested, the keyword becomes the current one and is written into the input box, and the
 * history list is hidden.
 */
package com.lansalix.worker.activity;

import android.view.View;
import android.widget.AdapterView;

class SearchSuggestionClickListener implements AdapterView.OnItemClickListener {

    final WSearchActivity activity;

    SearchSuggestionClickListener(WSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        String keyword = activity.historyList.get(position);
        activity.saveHistory(keyword);
        // Code 1 makes SearchHandler replace the results rather than append to them.
        activity.requestSearch(1, keyword);
        activity.keyword = keyword;
        activity.searchInput.setText(keyword);
        activity.historyLayout.setVisibility(View.GONE);
    }
}
