/*
 * Shows a list of CityPoiBean entries as rows with the entry's title and snippet, inflating each
 * row layout once and reusing it through a ViewHolder kept in the row's tag. Tapping a row hands
 * the entry's LatLonPoint and title back to whoever started the hosting Activity as an OK result,
 * then closes that Activity. The list is held by reference, so getCount and getView read whatever
 * that list holds at the time they run.
 */
package com.galrito.booking.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrito.booking.R;
import com.galrito.booking.bean.CityPoiBean;

import java.util.ArrayList;

public class ChangeCityAdapter extends BaseAdapter {
    private Activity context;
    private ArrayList<CityPoiBean> cityList;

    public ChangeCityAdapter(ArrayList<CityPoiBean> cityList, Activity context) {
        this.cityList = cityList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return cityList.size();
    }

    @Override
    public CityPoiBean getItem(int position) {
        return cityList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Clears both texts of a recycled row so nothing from its previous position shows before the
     * new entry is bound.
     */
    protected void resetViewHolder(ViewHolder holder) {
        holder.tv_city.setText(null);
        holder.tv_street.setText(null);

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        // A null convertView means no row is available for reuse, so the layout is inflated and
        // its children are looked up once and cached in the tag; otherwise the cached holder is
        // read back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.change_city_item, null);
            holder.tv_city = convertView.findViewById(R.id.tv_city);
            holder.rl_item = convertView.findViewById(R.id.rl_item);
            holder.tv_street = convertView.findViewById(R.id.tv_street);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            resetViewHolder(holder);
        }

        CityPoiBean data = cityList.get(position);
        holder.tv_city.setText(data.getTitle());
        holder.tv_street.setText(data.getSnippet());
        // The listener is replaced on every bind, so a recycled row always reports the entry now
        // at its position, captured through the effectively final data.
        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The caller must read the extras under the keys "LatLonPoint" and "name";
                // setResult runs before finish so the result goes out with the close.
                intent.putExtra("LatLonPoint", data.getLatLonPoint());
                intent.putExtra("name", data.getTitle());
                context.setResult(Activity.RESULT_OK, intent);
                context.finish();

            }
        });

        return convertView;
    }

    static class ViewHolder {

        TextView tv_city;
        RelativeLayout rl_item;
        TextView tv_street;
    }
}
