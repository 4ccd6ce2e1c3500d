/*
 * Turns off the shifting animation of a BottomNavigationView by writing a private boolean on its
 * inner menu view through reflection. It then re-applies each item's checked state so the items
 * update under the new setting. If the field does not exist or cannot be written, the exception is
 * caught and the view keeps its default behaviour.
 */
package com.beltafen.operation;

import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;

import java.lang.reflect.Field;

public class BottomNavigationViewHelper {
    public static void disableShiftMode(BottomNavigationView bottomNavigationView) {
        // The first child of the navigation view is cast to the menu view, so this cast fails if
        // the support library lays out its children differently.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bottomNavigationView.getChildAt(0);
        try {
            // The shifting flag is private in the support library, so it is switched off via reflection
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);
            // Each item gets back the checked state it already had, which makes its view refresh
            // now that the flag is false.
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        }
    }
}
