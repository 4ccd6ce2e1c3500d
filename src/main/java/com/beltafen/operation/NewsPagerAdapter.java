/*
 * Feeds the view pager one new FragmentBeltafen per page. Position 0 is set up with the "popular"
 * tag and position 1 with the "recent" tag, and each gets an empty title and from_adapter set to
 * 1. The page count comes from the constructor argument and is independent of the two cases that
 * build fragments.
 */
package com.beltafen.operation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.beltafen.data.ConstantVariable;
import com.beltafen.fragment.FragmentBeltafen;

/**
 * Supplies one FragmentBeltafen per tab. Only positions 0 and 1 have content.
 */
public class NewsPagerAdapter extends FragmentStatePagerAdapter implements ConstantVariable {
    private static final String TAG ="NewsPagerAdapter" ;
    int mNumOfTabs;
    /**
     * These hold the fragment most recently made for each position. FragmentStatePagerAdapter can
     * call getItem again after destroying a page, so they do not always match the page on screen.
     */
    FragmentBeltafen fragmentPopular, fragmentNews;
    /**
     * The activity argument is not stored, and only the page count is kept.
     */
    public NewsPagerAdapter(FragmentManager fm, int NumOfTabs, AppCompatActivity activity) {
        super(fm);
        this.mNumOfTabs = NumOfTabs;
    }

    @Override
    public Fragment getItem(int position) {

        // Each call builds a new fragment and a new Bundle. Positions other than 0 and 1 return
        // null.
        switch (position) {
            case 0:
                Log.e(TAG, "getItem: tab1");
                 fragmentPopular = new FragmentBeltafen();
                Bundle bundle1 = new Bundle();
                bundle1.putString("tag_name", "popular");
                bundle1.putString("title", "");
                bundle1.putInt("from_adapter", 1);
                fragmentPopular.setArguments(bundle1);
                return fragmentPopular;

            case 1:
                Log.e(TAG, "getItem: tab2");
                fragmentNews = new FragmentBeltafen();
                Bundle bundle2 = new Bundle();
                bundle2.putInt("from_adapter", 1);
                bundle2.putString("title", "");
                bundle2.putString("tag_name", "recent");
                fragmentNews.setArguments(bundle2);
                return fragmentNews;

            default:
                return null;
        }
    }

    @Override
    public int getCount() {
        // getItem is asked for every index below this count, so a count above 2 reaches the null
        // default case.
        return mNumOfTabs;
    }
}
