/*
 * Lets the user type a place name and lists matching points of interest found with the AMap search
 * service. initVariables reads the current city and address from the intent, and initViews shows
 * the address, attaches the shared poiList to the adapter and adds the text watcher to the input
 * field. Every edit calls SearchPOI with the city name placed before the trimmed text, and the
 * asynchronous callback replaces the contents of poiList with the new results. The poiSearch field
 * holds the latest request, so answers to earlier searches are dropped.
 */
package com.galrito.booking.ui.home;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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

/**
 * @Description: 切换城市
 */
public class ChangeCityActivity extends SwipeBaseActivity implements TextWatcher {
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_middle)
    TextView tvMiddle;
    @BindView(R.id.tv_location_address)
    TextView tvLocationAddress;
    @BindView(R.id.edt_input_hotel_check_in)
    EditText edtInputHotelCheckIn;
    @BindView(R.id.lv_poi_search)
    ListView lvPoiSearch;
    private ChangeCityAdapter adapter;
    /**
     * This list is shared with the adapter created in initViews. The search callback clears and
     * refills this same object, so it must never be reassigned.
     */
    private ArrayList<CityPoiBean> poiList = new ArrayList<>();
    /**
     * Placed in front of every keyword in afterTextChanged.
     */
    private String city_name = "";
    private String address = "";
    /**
     * The most recent search, which the callback compares against to ignore late results.
     */
    private PoiSearch poiSearch;
    @Override
    protected void loadData() {

    }

    @Override
    protected void getBundleExtras() {

    }

    @Override
    protected void initVariables() {
        // getStringExtra returns null when the extra is absent, which replaces the empty-string
        // defaults above.
        city_name = getIntent().getStringExtra("city_name");
        address = getIntent().getStringExtra("address");
    }

    /**
     * 绑定控件
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 绑定界面
     * @param savedInstanceState
     */
    protected void initViews(Bundle savedInstanceState) {
        StatusDemandUtils.setWhiteStatusBar(this);
        setContentView(R.layout.activity_change_city);
        // Binding happens after setContentView so the lookups find the layout's views.
        ButterKnife.bind(this);
        ivLeft.setImageResource(R.drawable.icon_back);
        tvMiddle.setTextColor(getResources().getColor(R.color.common_text_gray_one));
        tvMiddle.setText("切换定位");
        tvLocationAddress.setText(address);
        // The adapter gets poiList itself, so later changes to that list show up after a refresh.
        adapter = new ChangeCityAdapter(poiList, this);
        lvPoiSearch.setAdapter(adapter);
        edtInputHotelCheckIn.addTextChangedListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.ll_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
    @Override
    public void afterTextChanged(Editable s) {
        // A search runs after each edit. With a non-empty city_name the keyword is never empty, so
        // clearing the field still searches the city name alone.
        SearchPOI(city_name + edtInputHotelCheckIn.getText().toString().trim());
    }

    /**
     * POI搜索
     * @param keyword
     */
    private void SearchPOI(String keyword) {
        // Only an empty or null keyword is stopped here, and no request is sent then.
        if (keyword == null || keyword.isEmpty()) {
            return;
        }
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", "");
        final PoiSearch search = new PoiSearch(this, query);
        // Stored before the listener is set, so the callback's identity check compares against
        // this search.
        poiSearch = search;
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // A search that answers after a newer one has started is ignored, so older results
                // cannot overwrite fresher ones.
                if (search != poiSearch) {
                    return;
                }
                // Only result code 1000 is handled. Any other code, or a null or empty result,
                // leaves the previous list on screen.
                if (i == 1000) {
                    if (poiResult != null && poiResult.getPois().size() > 0) {
                        // The list is cleared only once results exist, so a search with no hits
                        // keeps the old entries.
                        poiList.clear();
                        for (int j = 0; j < poiResult.getPois().size(); j++) {
                            CityPoiBean poiBean = new CityPoiBean();
                            poiBean.setTitle(poiResult.getPois().get(j).getTitle());
                            poiBean.setSnippet(poiResult.getPois().get(j).getSnippet());
                            poiBean.setLatLonPoint(poiResult.getPois().get(j).getLatLonPoint());
                            poiList.add(poiBean);
                        }
                        // The adapter reads poiList directly, so this refresh is what makes the
                        // new entries appear.
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        // The search runs without blocking, and its result arrives later in onPoiSearched.
        poiSearch.searchPOIAsyn();
    }

}
