package com.beltafen;

import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;

import com.beltafen.activity.MainActivity;
import com.beltafen.operation.CustomTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * The start command's host (see README): starts the server stand-in and MainActivity under
 * Robolectric, lets the News tab load and prints what the screen shows. Not a test: surefire runs it
 * only when named with -Dtest=AppHost.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost extends ServerBacked {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Menu menu = ((BottomNavigationView) activity.findViewById(R.id.navigation)).getMenu();
        StringBuilder screen = new StringBuilder("Bottom tabs:");
        for (int i = 0; i < menu.size(); i++) {
            screen.append(" [").append(menu.getItem(i).getTitle()).append("]");
        }
        CustomTabLayout tabs = activity.findViewById(R.id.tab_layout);
        final List<RecyclerView> lists = find(activity.findViewById(R.id.pager), RecyclerView.class);
        waitUntil(() -> lists.get(0).getAdapter().getItemCount() > 0 && lists.get(1).getAdapter().getItemCount() > 0);
        for (int tab = 0; tab < tabs.getTabCount(); tab++) {
            screen.append("\n\nNews tab [").append(tabs.getTabAt(tab).getText()).append("]:");
            RecyclerView list = lists.get(tab);
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                String text = row(list, i);
                screen.append("\n  ").append(text.isEmpty() ? "(ad)" : text);
            }
        }
        System.out.println(screen);
    }
}
