/*
 * Hosts two tabs, Popular and New, over a ViewPager whose pages come from NewsPagerAdapter through
 * the child fragment manager. Tab titles are read from locale-adjusted resources. Two listeners
 * keep tab selection and the visible page in step in both directions.
 */
package com.beltafen.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltafen.R;
import com.beltafen.data.ConstantVariable;
import com.beltafen.data.MyPreference;
import com.beltafen.operation.CustomTabLayout;
import com.beltafen.operation.LocaleHelper;
import com.beltafen.operation.NewsPagerAdapter;

public class FragmentNewsPager extends Fragment implements ConstantVariable {

    private static final String TAG = "FragmentNewsPager";
    private ViewPager viewPager;
    private AppCompatActivity activity;
    private MyPreference prefs;
    private ViewGroup viewGroup;
    private NewsPagerAdapter adapter;
    private Resources resources;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_viewpager,container,false);

        Log.e(TAG, "onCreateView: ******************** ");
        activity = (AppCompatActivity) getActivity();
        prefs = new MyPreference(activity);
        viewGroup = container;

        // This Resources is set to the language saved in preferences and supplies the two tab
        // titles.
        resources = LocaleHelper.setLocale(activity,prefs.getStringPreferences("LANGUAGE")).getResources();

        CustomTabLayout tabLayout = view.findViewById(R.id.tab_layout);
        tabLayout.addTab(tabLayout.newTab().setText(resources.getString(R.string.title_popular)));
        tabLayout.addTab(tabLayout.newTab().setText(resources.getString(R.string.title_new)));
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Normal and selected text colors are both white, so text color does not mark the selected
        // tab.
        tabLayout.setTabTextColors(getResources().getColor(R.color.white), getResources().getColor(R.color.white));

        viewPager = view.findViewById(R.id.pager);
        // ViewPager treats any limit below 1 as 1, so the page next to the current one is still
        // created and kept.
        viewPager.setOffscreenPageLimit(0);
        // The tab count passed in is 2, taken from the tabs just added, and the pages are nested
        // under this fragment's child fragment manager.
        adapter = new NewsPagerAdapter(getChildFragmentManager(), tabLayout.getTabCount(),activity);
        viewPager.setAdapter(adapter);
        // Page 0 matches the first tab added, Popular.
        viewPager.setCurrentItem(0);

        //Attach TabLayout with ViewPager
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));


        //set click listener
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        return view;
    }


}
