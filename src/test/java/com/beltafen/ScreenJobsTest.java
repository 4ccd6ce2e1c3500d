/*
 * Robolectric tests that build the app's activities against the news server that ServerBacked
 * starts. Each test waits for the server's answers with waitUntil, then reads rows through row and
 * tap. It checks views, preferences, toasts and the intents an activity starts. Video state is
 * read from the text that the YouTubePlayerView stub shows. The app-link test swaps in a recording
 * TaskStackBuilder shadow whose static field must be reset before each launch.
 */
package com.beltafen;

import android.app.Activity;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.beltafen.activity.MainActivity;
import com.beltafen.activity.NotiDetailsActivity;
import com.beltafen.activity.PendingActivity;
import com.beltafen.activity.RichTextDetailsActivity;
import com.beltafen.operation.Youtube;
import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs that don't read lists: videos, watch, language, app link, notification, main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenJobsTest extends ServerBacked {

    /**
     * Takes the first YouTubePlayerView in the window and returns its first TextView, which is the
     * stub's screen showing "cued: id" or "paused: id"; with no player in the window, get(0)
     * throws.
     */
    private static TextView playerScreen(Activity activity) {
        return find(find(activity.getWindow().getDecorView(), YouTubePlayerView.class).get(0), TextView.class).get(0);
    }

    @Test
    public void videosTabCuesTheTappedVideoAndStopsOnLeaving() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.navigation_videos).performClick();
        // The list fills only after the server answers on the main looper, so the test waits until
        // the adapter holds four rows.
        waitUntil(() -> contentList(activity).getAdapter().getItemCount() == 4);
        TextView player = playerScreen(activity);
        RecyclerView list = contentList(activity);
        // When the tab opens, the first video is cued. Its row carries the "▶" marker as an extra
        // shown text, which row joins with "|".
        assertEquals("cued: vid-bridge-16", player.getText().toString());
        assertEquals("Bridge opening ceremony|▶", row(list, 0));

        // Tapping row 2 moves both the cue and the marker, so row 0 loses its "|▶".
        tap(list, 2);
        assertEquals("cued: vid-match-18", player.getText().toString());
        assertEquals("Bridge opening ceremony", row(list, 0));
        assertEquals("Match highlights|▶", row(list, 2));

        ((View) player.getParent()).performClick();
        activity.onBackPressed();
        assertNull(ShadowToast.getLatestToast());
        activity.onBackPressed();
        assertTrue(ShadowToast.getLatestToast() != null && !activity.isFinishing());

        // Leaving the videos tab is expected to pause the cued video.
        activity.findViewById(R.id.navigation_news).performClick();
        assertEquals("paused: vid-match-18", player.getText().toString());
    }

    @Test
    public void aPostsWatchCardOpensTheYoutubePlayerOnThatVideo() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RichTextDetailsActivity.class).putExtra("id", 1);
        RichTextDetailsActivity detail = Robolectric.buildActivity(RichTextDetailsActivity.class, intent).setup().get();
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        // Called only to scroll position 8 into view and bind it; without this,
        // findViewHolderForAdapterPosition(8) could be null.
        row(list, 8);
        list.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.cardVideoWatch).performClick();
        Intent watch = shadowOf(detail).getNextStartedActivity();
        assertEquals(Youtube.class.getName(), watch.getComponent().getClassName());
        assertEquals("vid-bridge-16", watch.getStringExtra("youtubeID"));

        // With a youtubeID extra the player cues that video. Without the extra nothing is cued, so
        // the screen keeps its empty text.
        assertEquals("cued: vid-bridge-16", playerScreen(Robolectric.buildActivity(Youtube.class, watch).setup().get()).getText().toString());
        assertEquals("", playerScreen(Robolectric.buildActivity(Youtube.class).setup().get()).getText().toString());
    }

    @Test
    public void settingTabSwitchesTheLanguage() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.navigation_profile).performClick();
        // Idling lets the tab switch finish before the language buttons are looked up.
        shadowOf(controller.get().getMainLooper()).idle();

        // Each entry gives a language code, then the expected titles of menu items 0 and 3. "en"
        // runs first, so the loop leaves the language at "my".
        String[][] choices = {{"en", "News", "Setting"}, {"my", "သတင်း", "ဆက်တင်"}};
        for (String[] choice : choices) {
            controller.get().findViewById("en".equals(choice[0]) ? R.id.language_en : R.id.language_my).performClick();
            shadowOf(controller.get().getMainLooper()).idle();
            assertEquals(choice[0], prefs().getStringPreferences("LANGUAGE"));
            BottomNavigationView navigation = controller.get().findViewById(R.id.navigation);
            assertEquals(choice[1], navigation.getMenu().getItem(0).getTitle().toString());
            assertEquals(choice[2], navigation.getMenu().getItem(3).getTitle().toString());
            // After a language switch the profile tab must still be the selected one.
            assertEquals(R.id.navigation_profile, navigation.getSelectedItemId());
        }
    }

    /**
     * The link travels as a Bundle extra "al_applink_data" holding "target_url", with no data Uri;
     * the plain-link case below tests the Uri path.
     */
    private static Intent appLink(String url) {
        Bundle appLinkData = new Bundle();
        appLinkData.putString("target_url", url);
        return new Intent(Intent.ACTION_VIEW).putExtra("al_applink_data", appLinkData);
    }

    /** Robolectric records no TaskStackBuilder start; this keeps the intents it starts, parent stack first. */
    @Implements(TaskStackBuilder.class)
    public static class ShadowRecordingTaskStackBuilder {
        /**
         * Static so the test can read it after setup returns. It stays null if startActivities
         * never ran, which is why each launch resets it first.
         */
        static Intent[] started;
        @RealObject
        private TaskStackBuilder real;

        /**
         * Stands in for the real start: the intents are only recorded, and no activity is started.
         */
        @Implementation
        protected void startActivities() {
            started = real.getIntents();
        }
    }

    @Test
    @Config(shadows = ShadowRecordingTaskStackBuilder.class)
    public void anAppLinkOpensItsPostOverMainActivity() {
        String link = "http://www.newsportal.example/p/4/text";
        ShadowRecordingTaskStackBuilder.started = null;
        Robolectric.buildActivity(PendingActivity.class, appLink(link)).setup();
        Intent[] started = ShadowRecordingTaskStackBuilder.started;
        // Two intents: MainActivity as the parent, then the post on top of it.
        assertEquals(2, started.length);
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        Intent post = started[1];
        assertEquals(RichTextDetailsActivity.class.getName(), post.getComponent().getClassName());
        // The id 4 comes from the "/p/4/text" segment of the link, and the whole link is passed on
        // as post_url.
        assertEquals(4, post.getIntExtra("id", 0));
        assertEquals(link, post.getStringExtra("post_url"));

        RichTextDetailsActivity detail = Robolectric.buildActivity(RichTextDetailsActivity.class, post).setup().get();
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        assertTrue(row(list, 0).startsWith("School term starts a week early|"));
        // Back from a post opened by link is expected to start MainActivity and finish the detail
        // screen.
        detail.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        assertTrue(detail.isFinishing());

        // The same link opened as a plain link, as a browser does, without app link data.
        ShadowRecordingTaskStackBuilder.started = null;
        // A VIEW intent that carries the link as its data Uri must give the same post id.
        Robolectric.buildActivity(PendingActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        assertEquals(4, ShadowRecordingTaskStackBuilder.started[1].getIntExtra("id", 0));

        // A non-numeric id and a path with no id: no stack is started (started stays null) and
        // PendingActivity finishes.
        for (String bad : new String[] {"http://www.newsportal.example/p/four/text", "http://www.newsportal.example/p/"}) {
            ShadowRecordingTaskStackBuilder.started = null;
            PendingActivity pending = Robolectric.buildActivity(PendingActivity.class, appLink(bad)).setup().get();
            assertNull(ShadowRecordingTaskStackBuilder.started);
            assertTrue(pending.isFinishing());
        }
    }

    @Test
    public void aNotificationShowsItsPostAndBackOpensMainActivityFromBackground() {
        // way 0 taps imgBack and way 1 presses system back, both with background true; way 2
        // presses back with background false.
        for (int way = 0; way < 3; way++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotiDetailsActivity.class)
                    .putExtra("id", 2).putExtra("background", way < 2);
            NotiDetailsActivity detail = Robolectric.buildActivity(NotiDetailsActivity.class, intent).setup().get();
            RecyclerView list = detail.findViewById(R.id.recycler_view);
            waitUntil(() -> list.getAdapter().getItemCount() > 0);
            assertEquals("Rain expected across the delta this week", ((TextView) detail.findViewById(R.id.txtToolTitle)).getText().toString());
            assertTrue(row(list, 0).startsWith("Rain expected across the delta this week|"));
            assertEquals(10, list.getAdapter().getItemCount());

            if (way == 0) {
                detail.findViewById(R.id.imgBack).performClick();
            } else {
                detail.onBackPressed();
            }
            Intent next = shadowOf(detail).getNextStartedActivity();
            // MainActivity is expected only for ways 0 and 1. For way 2, getNextStartedActivity
            // gives null.
            assertEquals(way < 2 ? MainActivity.class.getName() : null, next == null ? null : next.getComponent().getClassName());
            assertTrue(detail.isFinishing());
        }
    }

    @Test
    public void mainScreenKeepsItsIdOpensTheSavedTabAndExitsOnADoubleBack() {
        // The first launch must create a 20-character lowercase alphanumeric user id, default the
        // language to "my" and set the FROM_VIDEO_ACTIVITY key.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        String id = prefs().getStringPreferences("SP_UNIQUE_ID_FOR_USER");
        assertTrue(id.matches("[a-z0-9]{20}"));
        assertEquals("my", prefs().getStringPreferences("LANGUAGE"));
        assertTrue(prefs().isContains("FROM_VIDEO_ACTIVITY"));
        // Choosing the category tab here is what the second launch is expected to reopen, with the
        // same user id.
        first.findViewById(R.id.navigation_category).performClick();

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(id, prefs().getStringPreferences("SP_UNIQUE_ID_FOR_USER"));
        assertEquals(R.id.navigation_category, ((BottomNavigationView) activity.findViewById(R.id.navigation)).getSelectedItemId());
        assertEquals("အမျိုးအစား ရွေးပါ", ((TextView) activity.findViewById(R.id.txtToolTitle)).getText().toString());

        // Timing of the double-back exit: after 5001 ms the first press has expired, so the next
        // press only shows the toast again. A press 4000 ms later then finishes the activity, so
        // the window lies between 4000 and 5001 ms.
        activity.onBackPressed();
        TextView message = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_text);
        assertEquals("ထွက်ရန် နောက်တစ်ကြိမ် နှိပ်ပါ", message.getText().toString());
        assertFalse(activity.isFinishing());
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(5001));
        // Clears the first toast so the check below sees only a new one.
        ShadowToast.reset();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertTrue(ShadowToast.getLatestToast() != null);
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofMillis(4000));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
