/*
 * Callback pair for a tap or a long press on a list item, with that item's position.
 */
package com.beltafen.operation;

import android.view.View;

public interface ClickeListener {
    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
