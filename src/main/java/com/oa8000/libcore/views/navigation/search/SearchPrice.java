/*
 * Builds a search-filter row with a title and two text fields for a price range; getResult joins
 * the trimmed bounds into one string.
 */
package com.oa8000.libcore.views.navigation.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oa8000.libcore.R;

public class SearchPrice implements SearchBaseCom {

    private LinearLayout textLayout;

    private TextView textView;

    private EditText priceStart;

    private EditText priceEnd;

    private Context mContext;

    public SearchPrice(Context context, String title) {
        this.mContext = context;
        this.initView();
        this.initData(title);
    }

    private void initView() {
        LayoutInflater factory = LayoutInflater.from(mContext);

        textLayout = (LinearLayout) factory.inflate(R.layout.component_filter_price, null);

        priceStart = (EditText) textLayout.findViewById(R.id.price_start);

        priceEnd = (EditText) textLayout.findViewById(R.id.price_end);

        textView = (TextView) textLayout.findViewById(R.id.textView_id);
    }

    private void initData(String title) {
        textView.setText(title);
    }

    public LinearLayout getSearchView() {
        return textLayout;
    }

    @Override
    public String getResult() {
        String start = "";
        String end = "";
        String value = "";

        // A null Editable counts as an empty bound.
        if (priceStart.getText() == null) {
            start = "";
        } else {
            start = priceStart.getText().toString().trim();
        }

        if (priceEnd.getText() == null) {
            end = "";
        } else {
            end = priceEnd.getText().toString().trim();
        }

        // The start is written as is and the end gets a "&&" prefix: "10" and "20" give "10&&20",
        // only "20" gives "&&20", only "10" gives "10", and both empty give an empty string.
        if (!start.isEmpty()) {
            value = value + start;
        }

        if (!end.isEmpty()) {
            value = value + "&&" + end;
        }

        return value;
    }

    @Override
    public void setInitValue() {

    }

}
