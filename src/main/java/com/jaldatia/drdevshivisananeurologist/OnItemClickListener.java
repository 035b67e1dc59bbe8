/*
 * Callback for a list item click, given the clicked view and its position.
 */
package com.jaldatia.drdevshivisananeurologist;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View item, int position);
}
