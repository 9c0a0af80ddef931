/*
 * Lets the user pick one invoice category from a server-loaded list and opens InvoicePicActivity
 * with that category's id. initData sets up a single-selection click handler on the list and
 * attaches an adapter over invoiceCategoryList, which InvoiceNetApi fills asynchronously. It also
 * sets up the navigation bar, whose confirm button looks for the selected entry. A static
 * reference to the running instance lets other code close it through finishActivity, and onDestroy
 * clears that reference.
 */
package com.oa8000.trace.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.oa8000.common.model.trace.InvoiceCategoryModel;
import com.oa8000.libcore.base.BaseActivityMVVM;
import com.oa8000.libcore.base.BaseViewModelMVVM;
import com.oa8000.libcore.views.navigation.NavigationDetail;
import com.oa8000.trace.BR;
import com.oa8000.trace.R;
import com.oa8000.trace.adapter.InvoiceSelectAdapter;
import com.oa8000.trace.databinding.ActivityInvoiceSelectBinding;
import com.oa8000.trace.service.InvoiceNetApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择发票类型
 */

public class InvoiceSelectActivity extends BaseActivityMVVM<ActivityInvoiceSelectBinding, BaseViewModelMVVM> {

    private ListView invoiceSelectList;

    private NavigationDetail invoiceSelectTop;

    /**
     * Holds the latest instance so finishActivity can close it; onDestroy clears it only while it
     * still points at this instance.
     */
    private static Activity activity;

    private InvoiceSelectAdapter invoiceSelectAdapter;

    private List<InvoiceCategoryModel> invoiceCategoryList = new ArrayList<>();

    /**
     * Static, so the last confirmed id survives between confirms; if nothing is selected on
     * confirm, the previous value (initially empty) is sent.
     */
    public static String invoiceCategory = "";

    private int pageNum = 1;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_invoice_select;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initData() {
        activity = this;

        invoiceSelectList = findViewById(R.id.invoice_selectlist);

        invoiceSelectList.setOnItemClickListener((parent, view, position, id) -> {

            // Every flag is cleared before the tapped row is flagged, so at most one category is
            // ever selected.
            for (int i = 0; i < invoiceCategoryList.size(); i++) {
                invoiceCategoryList.get(i).isSelected = false;
            }
            invoiceCategoryList.get(position).isSelected = true;
            invoiceSelectAdapter.notifyDataSetChanged();
        });


        // The adapter shares invoiceCategoryList, so both the click handler and the fetch callback
        // only need to change the list and notify.
        invoiceSelectAdapter = new InvoiceSelectAdapter(this, invoiceCategoryList);

        invoiceSelectList.setAdapter(invoiceSelectAdapter);
        // Fetched categories are appended to the shared list, not swapped in, so the adapter keeps
        // seeing the same list object.
        new InvoiceNetApi().fetchInvoiceTypeList(list -> {
            invoiceCategoryList.addAll(list);
            invoiceSelectAdapter.notifyDataSetChanged();
        });

        invoiceSelectTop = findViewById(R.id.invoice_select_top);

        invoiceSelectTop.setNavigationTitle(getString(R.string.invoiceCategoryt));
        invoiceSelectTop.setOnBackClickInterface(() -> InvoiceSelectActivity.this.finish());

        invoiceSelectTop.showNavigationRightPart();
        invoiceSelectTop.showNavigationRightText();
        invoiceSelectTop.setNavigationRrghtPartTitle(getString(R.string.oa_confirm));

        invoiceSelectTop.setOnRightClickInterface(() -> {
            Intent intent = new Intent(this, InvoicePicActivity.class);
            // Takes the id of the flagged entry; the click handler keeps this to a single match.
            for (int i = 0; i < invoiceCategoryList.size(); i++) {
                if (invoiceCategoryList.get(i).isSelected) {

                    invoiceCategory = invoiceCategoryList.get(i).invoice_type_id;
                }
            }

            intent.putExtra("category", invoiceCategory);
            startActivity(intent);
        });
    }

    public static void finishActivity() {
        if (activity != null)
            activity.finish();
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if no newer instance has replaced it.
        if (activity == this)
            activity = null;
        super.onDestroy();
    }
}
