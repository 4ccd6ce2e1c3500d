/*
 * A TextView that applies the app font through CustomButtonFontHelper. The one-argument
 * constructor passes null attributes, so views built in code and views inflated from XML both get
 * the font.
 */
package com.beltafen.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.beltafen.operation.CustomButtonFontHelper;

/**
 * A text view in the app's font.
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        this(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        CustomButtonFontHelper.setCustomFont(this, context, attrs);
    }
}
