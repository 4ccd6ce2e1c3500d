/*
 * Holds the single text view, found by the tag_name id, that a tag row binds its label into.
 */
package com.beltafen.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beltafen.R;
import com.beltafen.widget.CustomTextView;

public class TagHolder  extends RecyclerView.ViewHolder{

    public CustomTextView tag;

    public TagHolder(View view) {
        super(view);
        tag = view.findViewById(R.id.tag_name);
    }

}
