/*
 * Applies a font from the app assets to a TextView. The font is looked up through
 * CustomButtonFontCache, and the TextView keeps its current typeface if the font cannot be loaded.
 */
package com.beltafen.operation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.beltafen.R;

public class CustomButtonFontHelper {
    public static void setCustomFont(TextView textView, Context context, AttributeSet attrs) {
        // The styled attributes are obtained and recycled, but the asset path below is fixed, so
        // every view passed here gets the same font.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomFont);
        String fontName = "fonts/zawgyitwo.ttf";
        setCustomFont(textView, fontName, context);
        // recycle returns the TypedArray to the framework, and it must not be read after this
        // call.
        ta.recycle();
    }

    public static void setCustomFont(TextView textView, String fontAsset, Context context) {
        // A null asset path is ignored, and a failed load leaves the TextView's typeface
        // unchanged.
        if (fontAsset == null) {
            return;
        }
        Typeface tf = CustomButtonFontCache.get(fontAsset, context);
        if (tf != null) {
            textView.setTypeface(tf);
        }
    }
}
