/*
 * Lets the user type a place and lists matching AMap points of interest, each stored as a
 * CityPoiBean with title, snippet and coordinates. Every text change starts a new asynchronous
 * search for the city name from the intent followed by the trimmed text. Only the newest search
 * may refill the list that the adapter shows.
 */
package com.galrito.booking.ui.membersArea.order;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.galrito.booking.R;
import com.galrito.booking.adapter.ChangeCityAdapter;
import com.galrito.booking.base.SwipeBaseActivity;
import com.galrito.booking.bean.CityPoiBean;
import com.galrito.booking.utils.StatusDemandUtils;

import java.util.ArrayList;

public class SearchAddressActivity extends SwipeBaseActivity implements TextWatcher{

    @BindView(R.id.cp_search_box)
    EditText cpSearchBox;
    @BindView(R.id.lv_poi_search)
    ListView lvPoiSearch;
    @BindView(R.id.cp_clear_all)
    ImageView cpClearAll;

    /**
     * This list is given to the adapter in initInfo, and onPoiSearched refills it before calling
     * notifyDataSetChanged.
     */
    private ArrayList<CityPoiBean> map = new ArrayList<>();
    /**
     * The most recent search; each callback compares its own search with this one to drop outdated
     * results.
     */
    private PoiSearch poiSearch;
    private ChangeCityAdapter adapter;

    private String city_name = "";

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initVariables() {
        city_name = getIntent().getStringExtra("city_name");
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_search_address);
        ButterKnife.bind(this);

        initInfo();
    }

    private void initInfo() {
        adapter = new ChangeCityAdapter(map, this);
        lvPoiSearch.setAdapter(adapter);
        cpSearchBox.addTextChangedListener(this);
    }

    @Override
    protected void loadData() {

    }


    @OnClick({R.id.ll_back, R.id.cp_clear_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cp_clear_all:
                // Setting empty text triggers afterTextChanged, which hides this button and
                // searches again.
                cpSearchBox.setText("");
                break;
            case R.id.ll_back:
                finish();
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if(TextUtils.isEmpty(editable.toString())){
            cpClearAll.setVisibility(View.GONE);
        } else {
            cpClearAll.setVisibility(View.VISIBLE);
        }
        // The trimmed text is appended to city_name with no separator, so the city "X" with the
        // text " inn " searches for "Xinn". Once the box is emptied, the search runs for city_name
        // alone.
        SearchPOI(city_name + cpSearchBox.getText().toString().trim());
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    private void SearchPOI(final String keyword) {
        // The keyword is empty only when both city_name and the text are empty; then no search
        // runs and the list keeps its last results.
        if (keyword == null || keyword.isEmpty()) {
            return;
        }
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", "");
        final PoiSearch search = new PoiSearch(this, query);
        poiSearch = search;
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int rCode) {
                // Typing "ab" quickly starts a search for "a" and then one for "ab". If the "a"
                // answer arrives after that, search no longer equals poiSearch and the answer is
                // ignored, so a slow answer cannot overwrite a newer one.
                if (search != poiSearch) {
                    return;
                }
                // 1000 is the AMap success code
                if (rCode == 1000) {
                    if (poiResult == null)
                        return;
                    // Old rows are cleared before the new ones are added, so an answer with no
                    // items empties the list. Any other rCode, or a null result, leaves the list
                    // unchanged.
                    map.clear();
                    if (poiResult.getPois().size() > 0) {
                        for (int i = 0; i < poiResult.getPois().size(); i++) {
                            CityPoiBean bean = new CityPoiBean();
                            bean.setTitle(poiResult.getPois().get(i).getTitle());
                            bean.setSnippet(poiResult.getPois().get(i).getSnippet());
                            bean.setLatLonPoint(poiResult.getPois().get(i).getLatLonPoint());
                            map.add(bean);
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int rCode) {

            }
        });
        poiSearch.searchPOIAsyn();
    }
}
