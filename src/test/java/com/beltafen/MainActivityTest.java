/*
 * Starts MainActivity under Robolectric with the default settings and checks that the screen comes
 * up in Myanmar. It compares the four bottom navigation titles and the two News tab labels with
 * the expected strings, and checks that a tab label's typeface was loaded from the bundled font
 * file.
 */
package com.beltafen;

import android.support.design.widget.BottomNavigationView;
import android.view.Menu;
import android.widget.TextView;

import com.beltafen.activity.MainActivity;
import com.beltafen.operation.CustomTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ServerBacked {

    @Test
    public void startsInMyanmarWithFourTabsAndTheNewsTabs() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        Menu menu = ((BottomNavigationView) activity.findViewById(R.id.navigation)).getMenu();
        // The titles are expected in menu order, one for each bottom tab.
        String[] titles = {"သတင်း", "ဗီဒီယို", "အမျိုးအစား", "ဆက်တင်"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], menu.getItem(i).getTitle().toString());
        }
        CustomTabLayout tabs = activity.findViewById(R.id.tab_layout);
        assertEquals("လူကြိုက်များ", tabs.getTabAt(0).getText().toString());
        assertEquals("အသစ်", tabs.getTabAt(1).getText().toString());
        // The first TextView inside the tab layout is taken as a tab label to check the label
        // font.
        TextView label = find(tabs, TextView.class).get(0);
        // The shadow records the font path the typeface was created from, which shows the custom
        // font was applied rather than a system one.
        assertEquals("fonts/zawgyitwo.ttf", shadowOf(label.getTypeface()).getFontDescription().getFamilyName());
    }
}
