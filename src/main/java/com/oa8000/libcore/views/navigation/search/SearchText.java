/*
 * Builds a search-filter row with a title and a single text field whose content getResult returns.
 */
package com.oa8000.libcore.views.navigation.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oa8000.libcore.R;

public class SearchText implements SearchBaseCom {

    private LinearLayout textLayout;

    private TextView textView;

    private EditText editText;

    private Context mContext;

    public SearchText(Context context, String title) {
        this.mContext = context;
        this.initView();
        this.initData(title);
    }

    private void initView() {
        LayoutInflater factory = LayoutInflater.from(mContext);

        // Inflated with a null parent, so the row is attached nowhere until the caller adds the
        // view from getSearchView.
        textLayout = (LinearLayout) factory.inflate(R.layout.component_filter_text, null);

        editText = (EditText) textLayout.findViewById(R.id.textEdit_id);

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
        String value = "";
        // Returns the typed text untrimmed, or an empty string if the field was not found in the
        // layout.
        if (editText != null) {
            value = editText.getText().toString();
        }

        return value;
    }

    @Override
    public void setInitValue() {

    }

}
