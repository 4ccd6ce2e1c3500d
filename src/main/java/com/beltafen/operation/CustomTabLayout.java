/*
 * A TabLayout that renders every tab label in one font loaded from the assets at construction.
 * When a tab is added, the view for that tab's position inside the tab strip is searched for
 * TextView children, and each one gets the font, a black colour and a size of 12. Changing the tab
 * text colours sets the font on every existing label again. Both overrides expect the layout's
 * first child to be a ViewGroup that holds one ViewGroup per tab, in position order.
 */
package com.beltafen.operation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltafen.R;

public class CustomTabLayout extends TabLayout {
    private Typeface mTypeface;

    public CustomTabLayout(Context context) {
        super(context);
        init();
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Every constructor calls this, so the font is ready before any addTab override runs. A
        // missing asset makes construction fail.
        mTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/zawgyitwo.ttf");
    }

    @Override
    public void addTab(Tab tab) {
        super.addTab(tab);
        // The child at index 0 is the strip holding the tab views, and tab.getPosition() indexes
        // the view that was just added.
        ViewGroup mainView = (ViewGroup) getChildAt(0);
        ViewGroup tabView = (ViewGroup) mainView.getChildAt(tab.getPosition());
        int tabChildCount = tabView.getChildCount();
        for (int i = 0; i < tabChildCount; i++) {
            View tabViewChild = tabView.getChildAt(i);
            if (tabViewChild instanceof TextView) {
                ((TextView) tabViewChild).setTypeface(mTypeface);
                ((TextView) tabViewChild).setTextColor(getResources().getColor(R.color.black));
                ((TextView) tabViewChild).setTextSize(12);
            }
        }
    }

    @Override
    public void setTabTextColors(ColorStateList textColor) {
        super.setTabTextColors(textColor);
        // New colours restyle every tab label with the tab text appearance, which drops the
        // font, so it is set on each label again.
        ViewGroup mainView = (ViewGroup) getChildAt(0);
        for (int i = 0; i < mainView.getChildCount(); i++) {
            ViewGroup tabView = (ViewGroup) mainView.getChildAt(i);
            for (int j = 0; j < tabView.getChildCount(); j++) {
                if (tabView.getChildAt(j) instanceof TextView) {
                    ((TextView) tabView.getChildAt(j)).setTypeface(mTypeface);
                }
            }
        }
    }
}
