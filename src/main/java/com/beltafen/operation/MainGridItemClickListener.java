/*
 * Turns raw touches on a RecyclerView into row taps and long presses. Every intercepted event goes
 * to a GestureDetector. A tap is reported for the row under the event that the detector says
 * completed it, and a long press is reported from the detector's own callback for the row under
 * the press. Positions are the adapter positions of the child views found under the touch.
 */
package com.beltafen.operation;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.beltafen.objects.UniversalPost;

import java.util.ArrayList;

/**
 * Reports a tap or a long press on a row of a list, with the row's adapter position.
 */
public class MainGridItemClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    private ClickeListener clickListener;

    public MainGridItemClickListener(Context context, final RecyclerView recyclerView, ArrayList<UniversalPost> list, final ClickeListener clickListener) {
        this.clickListener = clickListener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes gestureDetector.onTouchEvent return true on the up event
                // that ends a tap, and that return value is what triggers onClick below.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        // The detector is fed only while a child view lies under the touch, and the row is looked
        // up again from this same event.
        if (child != null && gestureDetector.onTouchEvent(e)) {
            clickListener.onClick(child, recyclerView.getChildAdapterPosition(child));
        }
        // Returning false never takes over the gesture, so the list still scrolls and the row's
        // own views still receive their touches.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
