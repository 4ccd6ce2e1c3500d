/*
 * Holds one text view, looked up by the item_footer id, for a RecyclerView row.
 */
package com.beltafen.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beltafen.R;
import com.beltafen.widget.CustomTextView;

public class NoItemHolder  extends RecyclerView.ViewHolder{

    public CustomTextView space;
    public NoItemHolder(View v) {
        super(v);
        space = v.findViewById(R.id.item_footer);
    }

}
