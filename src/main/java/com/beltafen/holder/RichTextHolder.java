/*
 * Caches a row's network image, title, time text and action layout by id once per created view, so
 * binding can set them directly each time the row is reused.
 */
package com.beltafen.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.toolbox.NetworkImageView;
import com.beltafen.R;
import com.beltafen.widget.CustomTextView;

public class RichTextHolder  extends RecyclerView.ViewHolder{

    public NetworkImageView image;
    public CustomTextView title;
    public CustomTextView time;
    public LinearLayout action_layout;

    public RichTextHolder(View view) {
        super(view);
        image = view.findViewById(R.id.image);
        title = view.findViewById(R.id.title);
        // Looked up by the txttime id, which differs from the field name.
        time = view.findViewById(R.id.txttime);
        action_layout = view.findViewById(R.id.action_layout);
    }
}
