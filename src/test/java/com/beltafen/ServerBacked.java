package com.beltafen;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltafen.activity.MainActivity;
import com.beltafen.data.MyPreference;

import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import newsserver.NewsServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the news server stand-in once for the test run, and helps tests wait for its answers and
 * read what the screen shows.
 */
public abstract class ServerBacked {

    private static boolean serving;

    @BeforeClass
    public static void startServer() throws IOException {
        if (!serving) {
            NewsServer.start(System.getProperty("news.data", "stubs/server/news-data.json"));
            serving = true;
        }
    }

    /** Runs the main looper, where Volley hands its answers, until done holds. */
    public static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the screen");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static MyPreference prefs() {
        return new MyPreference(RuntimeEnvironment.getApplication());
    }

    /** The list of the tab shown in MainActivity's content frame. */
    public static RecyclerView contentList(MainActivity activity) {
        return find(activity.findViewById(R.id.content_frame), RecyclerView.class).get(0);
    }

    /** Every view of the given type under root, in layout order. */
    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    /** Taps the row at position as a finger would: down and up at its centre. */
    public static void tap(RecyclerView list, int position) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the row at position, after scrolling it into view: its shown texts joined by "|". */
    public static String row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder text = new StringBuilder();
        for (TextView view : find(list.findViewHolderForAdapterPosition(position).itemView, TextView.class)) {
            if (view.isShown() && view.getText().length() > 0) {
                text.append(text.length() > 0 ? "|" : "").append(view.getText());
            }
        }
        return text.toString();
    }
}
