/*
 * Runs MainActivity with NewsFragment under Robolectric against NewsPortal, which acts as HTTP
 * proxy, so every absolute URI the app asks for lands in portal.requests. Each test sets
 * preferences, launches with chosen extras, lets background requests finish through waitFor, and
 * reads the list back through the fragment's adapter. The tests cover the first page, row layout,
 * the offline path, the category image, and paging by header pull and footer tap.
 */
package com.midefen.currentinshort.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.midefen.currentinshort.MainActivity;
import com.midefen.currentinshort.R;
import com.midefen.currentinshort.constant.AppConstant;
import com.midefen.currentinshort.xlistview.XListView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import newsportal.NewsPortal;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsFragmentTest {

    private NewsPortal portal;

    @After
    public void stopPortal() {
        // Null when a test never started a portal.
        if (portal != null) {
            portal.stop();
        }
    }

    @Test
    public void listShowsPageOneOfTheCategoryInTheChosenLanguage() throws Exception {
        portal = NewsPortal.start();
        MainActivity activity = launch("1", null, 1);
        // Category 1 in language 1 gives three rows from news.json after one request for page 1 of
        // size 100; a null image adds no request.
        waitFor(() -> rows(activity).size() == 3);
        assertEquals(Arrays.asList("City council approves the new tram line|Dec|17",
                "Rail strike ends after two days|Dec|16", "Harbour bridge reopens to traffic|Dec|15"), rows(activity));
        assertEquals(Arrays.asList(AppConstant.TAG_BaseUrl + "getlistfromcat?lang=1&id=1&pageno=1&size=100"),
                portal.requests);
    }

    @Test
    public void modeSelectionPicksTheRowLayoutAndAnEmptyDescriptionReadsNoTitle() throws Exception {
        portal = NewsPortal.start();
        // Mode_Selection "1" gives horizontal rows and "0" vertical ones, and the second item of
        // category 2 is expected to read "No Title".
        prefs().edit().putString("Mode_Selection", "1").commit();
        MainActivity activity = launch("2", null, 1);
        waitFor(() -> rows(activity).size() == 2);
        assertEquals("No Title|Dec|13", rows(activity).get(1));
        assertEquals(LinearLayout.HORIZONTAL, ((LinearLayout) row(activity, 0)).getOrientation());

        prefs().edit().putString("Mode_Selection", "0").commit();
        MainActivity another = launch("2", null, 1);
        waitFor(() -> rows(another).size() == 2);
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) row(another, 0)).getOrientation());
    }

    @Test
    public void offlineTellsTheUserAndAsksNothing() throws Exception {
        portal = NewsPortal.start();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes Constant.isOnline false, so the fragment shows the toast and
        // never calls the portal.
        shadowOf(cm).setActiveNetworkInfo(null);
        launch("1", null, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertTrue(portal.requests.isEmpty());
    }

    @Test
    public void headerShowsTheCategoryImageOrThePlaceholder() throws Exception {
        portal = NewsPortal.start();
        ImageView image = launch("1", "sports.png", 1).findViewById(R.id.image_category);
        // The image is fetched from the news_cat_img path and decoded into a bitmap; with no image
        // name the placeholder is set at once, without waiting.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        assertTrue(portal.requests.contains("http://news-portal.example/assets/news_cat_img/sports.png"));

        ImageView placeholder = launch("1", null, 1).findViewById(R.id.image_category);
        assertEquals(R.mipmap.login_back, shadowOf(placeholder.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void pullingTheHeaderDownAppendsTheNextPage() throws Exception {
        // 150 items of category 7 in language 2 make one full page of 100 and a second of 50.
        portal = NewsPortal.start(items(150));
        MainActivity activity = launch("7", null, 2);
        waitFor(() -> rows(activity).size() == 100);
        XListView list = activity.findViewById(R.id.list_view);
        long t = SystemClock.uptimeMillis();
        // Down at y 20 and two moves of 200 px grow the header by 111 px each, to 222 px, past
        // pullDistance; the release calls onRefresh, which here loads page 2 and appends it.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 20, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 50, 220, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 420, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 50, 420, 0));
        waitFor(() -> rows(activity).size() == 150);
        // Rows 99 and 100 meet at the page boundary, showing that page 2 follows page 1 in order.
        assertEquals("News 100|Dec|1", rows(activity).get(99));
        assertEquals("News 101|Dec|1", rows(activity).get(100));
        assertTrue(portal.requests.get(1).endsWith("&pageno=2&size=100"));
    }

    @Test
    public void tappingTheFooterAppendsTheNextPageUntilNoNewsIsFound() throws Exception {
        portal = NewsPortal.start(items(150));
        MainActivity activity = launch("7", null, 2);
        waitFor(() -> rows(activity).size() == 100);
        // A tap reaches onLoadMore only if the fragment has called stopLoadMore after the previous
        // load.
        tapFooter(activity);
        waitFor(() -> rows(activity).size() == 150);
        assertEquals("News 150|Dec|1", rows(activity).get(149));

        // Page 3 is empty, so the portal answers success "0"; the fragment swaps in a new adapter
        // still holding 150 rows, and a further tap, the fourth request, ends with "No News
        // Found".
        tapFooter(activity);
        ListAdapter pageTwo = adapter(activity);
        waitFor(() -> adapter(activity) != pageTwo);
        assertEquals(150, rows(activity).size());
        tapFooter(activity);
        waitFor(() -> portal.requests.size() == 4);
        assertEquals("No News Found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customViewHolderBindsTheRowDescription() {
        // Inflates the row layout directly, with no activity, to check the holder's field binding.
        View row = View.inflate(RuntimeEnvironment.getApplication(), R.layout.text_category_list, null);
        assertSame(row.findViewById(R.id.text_description), new CustomViewHolder(row).text_description);
    }

    /**
     * Items differ only in the description "News i", so the row text shows their order.
     */
    private static List<Map<String, String>> items(int count) {
        List<Map<String, String>> items = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            Map<String, String> item = new HashMap<>();
            item.put("id", "7");
            item.put("lang", "2");
            item.put("description", "News " + i);
            item.put("month", "Dec");
            item.put("date", "1");
            items.add(item);
        }
        return items;
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(AppConstant.MyPREFERENCES, Context.MODE_PRIVATE);
    }

    private static MainActivity launch(String categoryId, String categoryImage, int language) {
        // Set before launch because setup runs the activity through onCreate, which adds the
        // fragment.
        prefs().edit().putInt("language_selection", language).commit();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("Category_Id", categoryId).putExtra("Category_Image", categoryImage);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** The fragment's own adapter, or null before page 1 has come. */
    private static ListAdapter adapter(MainActivity activity) {
        // The list wraps the fragment's adapter with its header and footer, so the cast holds once
        // an adapter is set.
        HeaderViewListAdapter wrapper = (HeaderViewListAdapter) ((XListView) activity.findViewById(R.id.list_view)).getAdapter();
        return wrapper == null ? null : wrapper.getWrappedAdapter();
    }

    private static View row(MainActivity activity, int position) {
        // A null convertView makes the adapter build a fresh row on each call.
        return adapter(activity).getView(position, null, activity.findViewById(R.id.list_view));
    }

    /** Each row as "description|month|date". */
    private static List<String> rows(MainActivity activity) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; adapter(activity) != null && i < adapter(activity).getCount(); i++) {
            View row = row(activity, i);
            rows.add(((TextView) row.findViewById(R.id.text_description)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.text_month)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.text_date)).getText());
        }
        return rows;
    }

    private static void tapFooter(MainActivity activity) {
        XListView list = activity.findViewById(R.id.list_view);
        // The last position of the wrapping adapter is the footer, so performClick runs its
        // listener.
        list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
    }

    /** Runs the main looper, while the background work goes on, until done. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds: each sleeps 20 ms so the HTTP thread can progress, then advances the
        // main looper 200 ms to deliver results; a condition still false after that fails the
        // test.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertTrue(done.getAsBoolean());
    }
}
