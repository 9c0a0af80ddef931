/*
 * Callback reporting a clicked view together with its position.
 */
package com.oa8000.common.service;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
