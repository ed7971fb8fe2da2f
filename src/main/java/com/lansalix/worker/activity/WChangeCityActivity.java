/*
 * Lets the user pick a city from a list grouped by initial letter and built from one string-array
 * resource per side-bar letter. The side bar shows the touched letter in the dialog text view and
 * moves the list through a listener. A label shows the city from LocationHelper. Tapping that
 * label stores the city in preferences under "current_location", returns result 1 and closes the
 * screen. Row and side-bar handling live in listener classes that are handed this activity.
 */
package com.lansalix.worker.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lansalix.core.util.PrefsUtils;
import com.lansalix.map.LocationHelper;
import com.lansalix.worker.R;
import com.lansalix.worker.adapter.CityListAdapter;
import com.lansalix.worker.common.BaseActivity;
import com.lansalix.worker.widget.CityHelper;
import com.lansalix.worker.widget.CityItem;
import com.lansalix.worker.widget.SideBar;

import java.util.ArrayList;
import java.util.List;

public class WChangeCityActivity extends BaseActivity implements View.OnClickListener {

    ListView cityList;
    CityListAdapter cityAdapter;
    TextView locationCityText;
    private SideBar sideBar;
    private TextView dialogText;
    private CityHelper cityHelper;

    private void initViews() {
        cityHelper = new CityHelper();
        initTopBar(R.id.top_bar);
        topBar.setTitle(R.string.title_city_choose);
        locationCityText = (TextView) this.findViewById(R.id.tv_location_city);
        locationCityText.setOnClickListener(this);
        locationCityText.setText(LocationHelper.getCity());
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        dialogText = (TextView) findViewById(R.id.tv_dialog);
        sideBar.setTextView(dialogText);

        sideBar.setOnTouchingLetterChangedListener(new CitySideBarListener(
                this));

        // 初始化ListView
        cityList = (ListView) findViewById(R.id.country_lvcountry);
        cityList.setOnItemClickListener(new CityItemClickListener(this));
        cityAdapter = new CityListAdapter(this, buildCityList());
        cityList.setAdapter(cityAdapter);
    }

    /**
     * Walks SideBar.LETTERS in order and turns each name in the array resource named after a
     * letter into a CityItem whose catalog is that letter, so the list comes out grouped and
     * ordered like the side bar. For example, letters A and B with arrays of two and one names
     * give three items, the two A items first.
     */
    private List buildCityList() {
        List cities = new ArrayList();
        String[] letters = SideBar.LETTERS;
        for (int i = 0; i < letters.length; i++) {
            // Every letter needs a matching array resource, because the looked-up id goes straight
            // to getStringArray.
            int resid = getResources().getIdentifier(letters[i], "array",
                    getPackageName());
            String[] cityNames = getResources().getStringArray(resid); // 获取数组内容
            // An empty array adds no items, so that letter gets no section in the list.
            if (cityNames == null || cityNames.length == 0) {
                continue;
            }
            for (int j = 0; j < cityNames.length; j++) {
                CityItem city = new CityItem();
                city.setName(cityNames[j]);
                city.setCatalog(letters[i]);
                cities.add(city);
            }
        }
        return cities;
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.tv_location_city) {
            String current_location = LocationHelper.getCity();
            if (current_location.length() == 0) {
                current_location = "";
            } else {
                current_location = LocationHelper.getCity();
            }
            
            // The location screen writes this same preference key, so this choice replaces any
            // address picked there.
            PrefsUtils.putString(activity, "current_location", current_location);
            
            // Result code 1 is what the location screen checks in onActivityResult to close itself
            // as well.
            setResult(1);
            activity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.city_change);
        initViews();
    }

}
