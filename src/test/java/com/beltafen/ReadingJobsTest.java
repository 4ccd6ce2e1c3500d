package com.beltafen;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.beltafen.activity.MainActivity;
import com.beltafen.activity.RichTextDetailsActivity;
import com.android.volley.toolbox.NetworkImageView;
import com.beltafen.operation.AppController;
import com.beltafen.operation.UniversalAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs that read lists from the server: the News tab, the Categories tab, a post's detail, and
 * all three without a network.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingJobsTest extends ServerBacked {

    /**
     * Collects the adapter view type of every position in order, so tests can compare a whole
     * layout such as "[2, 2, 8]" in one assertion.
     */
    private static List<Integer> types(RecyclerView list) {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            types.add(list.getAdapter().getItemViewType(i));
        }
        return types;
    }

    /** Binds the row shown at from, once its image is in, to the post at to, whose dimen is 0, as recycling does; then back. */
    private static void assertRebindShowsNoImage(RecyclerView list, int from, int to, int imageId) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(from);
        NetworkImageView image = holder.itemView.findViewById(imageId);
        // Each round idles the main looper for 100 ms so that the image request's delivery can
        // run, and the loop ends once a real bitmap is shown.
        waitUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return image.getDrawable() != null && ((BitmapDrawable) image.getDrawable()).getBitmap() != null;
        });
        ((UniversalAdapter) list.getAdapter()).onBindViewHolder(holder, to);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The target post has dimen 0, so the rebind has to clear the image rather than leave the
        // earlier bitmap showing.
        assertNull(((BitmapDrawable) image.getDrawable()).getBitmap());
        // Rebinds the original position so the list returns to its real state for the checks that
        // follow.
        list.getAdapter().notifyItemChanged(from);
    }

    @Test
    public void newsTabShowsPopularPageByPageAndRecent() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<RecyclerView> lists = find(activity.findViewById(R.id.pager), RecyclerView.class);
        final RecyclerView popular = lists.get(0);
        final RecyclerView recent = lists.get(1);
        // Both News pages load in parallel, so the test waits until both adapters have rows.
        waitUntil(() -> popular.getAdapter().getItemCount() > 0 && recent.getAdapter().getItemCount() > 0);

        // The first page gives 10 posts and one row of type 8 at index 10, the ad row type, as the
        // detail test's comment shows.
        assertEquals(11, popular.getAdapter().getItemCount());
        assertEquals(Integer.valueOf(8), types(popular).get(10));
        assertRebindShowsNoImage(popular, 0, 8, R.id.image);
        assertEquals("National team wins the football friendly", row(popular, 0));
        assertEquals("Farmers report a strong rice harvest", row(popular, 9));

        // Scrolling to the last row makes the list ask for page 2.
        popular.scrollToPosition(10);
        waitUntil(() -> popular.getAdapter().getItemCount() > 11);
        // 17 is 11 plus 6 new rows: posts at indexes 11 to 15 and a second ad at 16.
        assertEquals(17, popular.getAdapter().getItemCount());
        assertEquals("Ocean survey maps a deep coral reef", row(popular, 11));
        assertEquals(Integer.valueOf(8), types(popular).get(16));

        assertEquals("Trains to resume on the northern line", row(recent, 0));

        // A page whose view is made again starts over from page 1.
        FragmentManager pages = activity.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager();
        Fragment page = pages.getFragments().get(0);
        pages.beginTransaction().detach(page).commitNow();
        pages.beginTransaction().attach(page).commitNow();
        final RecyclerView remade = page.getView().findViewById(R.id.recycler_view);
        // The count must differ from 17 so the wait does not stop on the old adapter still holding
        // both pages.
        waitUntil(() -> remade.getAdapter().getItemCount() > 0 && remade.getAdapter().getItemCount() != 17);
        assertEquals(11, remade.getAdapter().getItemCount());

        // Back from another tab, the News pages are the new tab's own.
        activity.findViewById(R.id.navigation_videos).performClick();
        activity.findViewById(R.id.navigation_news).performClick();
        shadowOf(activity.getMainLooper()).idle();
        final RecyclerView again = find(activity.findViewById(R.id.pager), RecyclerView.class).get(0);
        waitUntil(() -> again.getAdapter().getItemCount() > 0);
        assertEquals("National team wins the football friendly", row(again, 0));
        // Only one fragment remains in the activity's manager, so tab switches replace fragments
        // rather than stacking them.
        assertEquals(1, activity.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void categoriesTabOpensATagAndComesBack() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.navigation_category).performClick();
        // The Categories tab lists four tags, the first of them "Local news".
        waitUntil(() -> contentList(activity).getAdapter().getItemCount() == 4);
        TextView title = activity.findViewById(R.id.txtToolTitle);
        assertEquals("အမျိုးအစား ရွေးပါ", title.getText().toString());
        assertEquals("Local news", row(contentList(activity), 0));

        // The loop runs twice, going back first with the toolbar's back image and then with the
        // system back, and both must return to the tag list.
        for (int i = 0; i < 2; i++) {
            tap(contentList(activity), 0);
            // A tag's list has 7 rows, and the toolbar title switches to the tag's display name.
            waitUntil(() -> contentList(activity).getAdapter().getItemCount() == 7);
            assertEquals("Local news", ((TextView) activity.findViewById(R.id.txtToolTitle)).getText().toString());
            assertEquals("City council opens the new river bridge", row(contentList(activity), 0));

            if (i == 0) {
                activity.findViewById(R.id.imgBack).performClick();
            } else {
                activity.onBackPressed();
            }
            waitUntil(() -> contentList(activity).getAdapter().getItemCount() == 4);
            assertEquals("World", row(contentList(activity), 1));
        }
        // Back in a tag's list returns to the categories; it does not close the activity.
        assertTrue(!activity.isFinishing());

        // A tag with no posts yet: its empty first page hides the progress bar.
        assertEquals("Science", row(contentList(activity), 3));
        tap(contentList(activity), 3);
        waitUntil(() -> activity.findViewById(R.id.progressBar1).getVisibility() == View.GONE);
        // After the empty page the list holds no rows at all, not even a placeholder.
        assertEquals(0, contentList(activity).getAdapter().getItemCount());
    }

    @Test
    public void aPostRowOpensItsDetailWithRelatedPostsAndShare() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final RecyclerView popular = find(activity.findViewById(R.id.pager), RecyclerView.class).get(0);
        waitUntil(() -> popular.getAdapter().getItemCount() > 0);
        row(popular, 5);
        // Tapping the row's action area starts the detail screen; the started intent is captured,
        // not run.
        popular.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.action_layout).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The intent carries the post id, 3, and its share URL.
        assertEquals(3, intent.getIntExtra("id", 0));
        assertEquals("http://www.newsportal.example/p/3/text", intent.getStringExtra("post_url"));

        // The detail screen is built from that captured intent, as the app would start it.
        RichTextDetailsActivity detail = Robolectric.buildActivity(RichTextDetailsActivity.class, intent).setup().get();
        final RecyclerView list = detail.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        TextView title = detail.findViewById(R.id.txtToolTitle);
        // The toolbar shows the title cut short and followed by "...".
        assertEquals("Night market returns to the old town square after    ...", title.getText().toString());
        assertTrue(title.isShown());
        // The post, its seven related posts (five text, two youtube), an ad after the first and the fourth.
        assertEquals("[2, 2, 8, 2, 2, 2, 8, 2, 6, 6]", types(list).toString());
        assertTrue(row(list, 0).startsWith("Night market returns to the old town square after three years of repairs|"));
        assertTrue(row(list, 1).startsWith("City council opens the new river bridge|"));
        // The post row's image is rebound to the first related post to check that it is cleared.
        assertRebindShowsNoImage(list, 0, 1, R.id.img);
        // Row 9, a youtube row of type 6, shows its title, time and a label joined by "|".
        assertEquals("Harvest festival highlights|2026-12-17 19:00|ဗီဒီယို ကြည့်ရန်", row(list, 9));

        detail.findViewById(R.id.fab_add).performClick();
        // The share button starts a chooser whose EXTRA_INTENT is the share intent that carries
        // the post URL as text.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://www.newsportal.example/p/3/text", share.getStringExtra(Intent.EXTRA_TEXT));

        // A youtube post is not listed itself, only its related posts are.
        intent.putExtra("id", 16);
        // The same intent is reused with id 16, which belongs to a youtube post.
        final RecyclerView related = ((RichTextDetailsActivity) Robolectric.buildActivity(RichTextDetailsActivity.class, intent).setup().get()).findViewById(R.id.recycler_view);
        waitUntil(() -> related.getAdapter().getItemCount() > 0);
        // Nine rows are listed: the seven related posts and two ads; the post itself has no row.
        assertEquals("[2, 8, 2, 2, 2, 8, 2, 2, 6]", types(related).toString());

        Intent unknown = new Intent(RuntimeEnvironment.getApplication(), RichTextDetailsActivity.class).putExtra("id", 999);
        RichTextDetailsActivity missing = Robolectric.buildActivity(RichTextDetailsActivity.class, unknown).setup().get();
        final RecyclerView none = missing.findViewById(R.id.recycler_view);
        waitUntil(() -> none.getAdapter().getItemCount() > 0);
        // An unknown post gives one row of type 3 with a message, and sharing is hidden.
        assertEquals("[3]", types(none).toString());
        assertEquals("ဘာမှ မရှိပါ", row(none, 0));
        assertEquals(View.GONE, missing.findViewById(R.id.fab_add).getVisibility());
    }

    @Test
    public void withoutNetworkTheListsShowNoInternetAndRequestNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, MyPreference.isNetworkAvailable returns false for every screen.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView popular = find(activity.findViewById(R.id.pager), RecyclerView.class).get(0);
        // The popular list shows its no-internet row at once, with no waiting, because no request
        // is sent.
        assertEquals("အင်တာနက် မရှိပါ", row(popular, 0));
        activity.findViewById(R.id.navigation_category).performClick();
        shadowOf(activity.getMainLooper()).idle();
        // The Categories tab shows a single row of type 7.
        assertEquals("[7]", types(contentList(activity)).toString());

        RichTextDetailsActivity detail = Robolectric.buildActivity(RichTextDetailsActivity.class,
                new Intent().putExtra("id", 1)).setup().get();
        // The detail screen also shows only a type 7 row, and its share button is hidden.
        assertEquals("[7]", types((RecyclerView) detail.findViewById(R.id.recycler_view)).toString());
        assertEquals(View.GONE, detail.findViewById(R.id.fab_add).getVisibility());

        final int[] requests = {0};
        // cancelAll calls the filter once for each queued request and counts it; since the filter
        // returns false, nothing is cancelled, and a count of 0 means no request was ever queued.
        AppController.getInstance().getRequestQueue().cancelAll(request -> ++requests[0] < 0);
        assertEquals(0, requests[0]);
    }
}
