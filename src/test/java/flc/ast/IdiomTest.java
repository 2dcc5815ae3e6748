/*
 * Robolectric tests of the idiom page reached from the home screen. Four tabs each show a random
 * pick of 52 idioms that refreshes and pages. Search shows keyword matches 30 at a time, or a
 * no-result image. The detail page toggles a collect mark that is saved only when leaving. The
 * collection shows 10 at a time and follows collect changes while it is open.
 */
package flc.ast;

import static flc.ast.TestSupport.back;
import static flc.ast.TestSupport.byText;
import static flc.ast.TestSupport.click;
import static flc.ast.TestSupport.follow;
import static flc.ast.TestSupport.lastToast;
import static flc.ast.TestSupport.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stark.idiom.lib.model.CollectManager;
import com.stark.idiom.lib.model.bean.Idiom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;

import flc.ast.activity.IdiomCollectActivity;
import flc.ast.activity.IdiomDetailActivity;
import flc.ast.activity.SearchResultActivity;
import wech.xiaox.zhuishu.R;

/**
 * J14-J17: the idiom pages, search, detail and collection, from the home screen's idiom page.
 */
@RunWith(RobolectricTestRunner.class)
public class IdiomTest {

    /**
     * Clicks the 成语 tab title and waits, so every test starts on a loaded idiom page.
     */
    private static HomeActivity idiomPage() {
        HomeActivity home = startHome();
        click(byText(home.getWindow().getDecorView(), "成语"));
        settle();
        return home;
    }

    /** Lets refresh animations and posted queries run. */
    private static void settle() {
        // Advances the main looper by three seconds of simulated time, enough for the refresh
        // animations and posted queries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /**
     * The adapter data is returned unchecked as idioms; the list views used here hold Idiom rows.
     */
    private static List<Idiom> rows(RecyclerView rv) {
        return (List<Idiom>) TestSupport.data(rv);
    }

    /** Scrolls to the end of the list, which loads the next page. */
    private static List<Idiom> scrollToEnd(RecyclerView rv) {
        // Scrolls to the last row so the list asks for its next page, then waits for it to load.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        rows(rv);
        settle();
        return rows(rv);
    }

    private static IdiomDetailActivity openRow(Activity from, RecyclerView rv, int position) {
        // Scrolls to the row before clicking so that its view holder exists.
        rv.scrollToPosition(position);
        rows(rv);
        click(rv.findViewHolderForAdapterPosition(position).itemView);
        return follow(from, IdiomDetailActivity.class);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int icon(Activity detail) {
        // The resource the btnNext background came from. The tests expect shoucang before
        // collecting and yishoucang after.
        return shadowOf(detail.findViewById(R.id.btnNext).getBackground()).getCreatedFromResId();
    }

    private static RecyclerView hotList(HomeActivity home) {
        return home.findViewById(R.id.rvHot);
    }

    @Test
    public void j14_fourTabsShowPickedIdiomsRefreshAndLoadMore() {
        HomeActivity home = idiomPage();
        TabLayout tabs = home.findViewById(R.id.tabLayout);
        ViewPager pager = home.findViewById(R.id.viewPager);
        String[] titles = home.getResources().getStringArray(R.array.classify_idiom);
        int[] lists = {R.id.rvHot, R.id.rvIdiom, R.id.rvBrilliant, R.id.rvFunny};
        HashSet<List<Idiom>> orders = new HashSet<>();
        assertEquals(4, tabs.getTabCount());
        for (int i = 0; i < 4; i++) {
            click(tabs.getTabAt(i).view);
            assertEquals(i, pager.getCurrentItem());
            assertEquals(titles[i], ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tvTitle)).getText());
            RecyclerView rv = home.findViewById(lists[i]);
            List<Idiom> shown = List.copyOf(rows(rv));
            // A set of exactly 52 means 52 distinct idioms are shown.
            assertEquals("all 52 idioms of page 1", 52, new HashSet<>(shown).size());
            View first = rv.findViewHolderForAdapterPosition(0).itemView;
            assertEquals(shown.get(0).getWord(), ((TextView) first.findViewById(R.id.tvIdiom1)).getText());
            orders.add(shown);

            SmartRefreshLayout refresh = (SmartRefreshLayout) rv.getParent();
            assertTrue(refresh.autoRefresh());
            settle();
            assertEquals(52, rows(rv).size());
            // A refresh keeps 52 rows but must produce a different order.
            assertFalse("a new pick", shown.equals(rows(rv)));
            assertTrue(refresh.autoLoadMore());
            settle();
            assertEquals(52, rows(rv).size());
            // After loading more, the list still has 52 rows, and a second autoLoadMore returns
            // false.
            assertFalse("page 2 is short: no more", refresh.autoLoadMore());
        }
        // Four distinct lists means each tab drew its own order.
        assertEquals("each tab its own pick", 4, orders.size());
    }

    @Test
    public void j15_searchShowsPagedResultsOrNoResultImage() {
        HomeActivity home = idiomPage();
        EditText search = home.findViewById(R.id.etSearch);
        click(home.findViewById(R.id.ivSearch));
        // An empty keyword is refused with a toast, and no screen is started.
        assertEquals("您还没有输入关键字哦", lastToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        search.setText("比喻");
        click(home.findViewById(R.id.ivSearch));
        SearchResultActivity result = follow(home, SearchResultActivity.class);
        settle();
        RecyclerView rv = result.findViewById(R.id.rvSearchResult);
        assertEquals(30, rows(rv).size());
        // The first page holds 30 rows. Scrolling to the end loads the remaining 14, for 44 in
        // all.
        assertEquals("44 idioms explain by 比喻", 44, scrollToEnd(rv).size());
        // Every result's explanation contains the keyword.
        for (Idiom idiom : rows(rv)) assertTrue(idiom.getExplanation().contains("比喻"));
        assertEquals(View.GONE, result.findViewById(R.id.ivNoData).getVisibility());
        Idiom second = rows(rv).get(1);
        assertEquals(second.getWord(), text(openRow(result, rv, 1), R.id.tvWord));

        search.setText("无此成语");
        click(home.findViewById(R.id.ivSearch));
        SearchResultActivity none = follow(home, SearchResultActivity.class);
        settle();
        // A keyword with no match gives zero rows and shows ivNoData.
        assertEquals(0, rows(none.findViewById(R.id.rvSearchResult)).size());
        assertTrue(none.findViewById(R.id.ivNoData).isShown());
    }

    @Test
    public void j16_detailShowsIdiomAndSavesCollectOnLeaving() {
        HomeActivity home = idiomPage();
        Idiom idiom = rows(hotList(home)).get(0);
        IdiomDetailActivity detail = openRow(home, hotList(home), 0);
        // Pinyin is shown wrapped as "[ " + pinyin + " ]".
        assertEquals("[ " + idiom.getPinyin() + " ]", text(detail, R.id.tvPinyin));
        assertEquals(idiom.getWord(), text(detail, R.id.tvWord));
        assertEquals(idiom.getExplanation(), text(detail, R.id.tvExplanation));
        assertEquals(idiom.getDerivation(), text(detail, R.id.tvDerivation));
        assertEquals(R.drawable.shoucang, icon(detail));

        click(detail.findViewById(R.id.btnNext));
        assertEquals(R.drawable.yishoucang, icon(detail));
        // Going back saves the collect mark; reopening the same idiom shows it still collected.
        back(detail);
        assertTrue(CollectManager.getInstance().isIdiomCollect(idiom));
        detail = openRow(home, hotList(home), 0);
        assertEquals(R.drawable.yishoucang, icon(detail));
        back(detail);
    }

    @Test
    public void j17_collectionIsPagedAndFollowsUnCollects() {
        HomeActivity home = idiomPage();
        List<Idiom> collected = collect(home, 11);
        click(home.findViewById(R.id.ivCollect));
        IdiomCollectActivity collection = follow(home, IdiomCollectActivity.class);
        RecyclerView rv = collection.findViewById(R.id.rvIdioms);
        assertFalse(collection.findViewById(R.id.tvNoData).isShown());
        // Eleven collected idioms show 10 at first; scrolling to the end brings the set to all 11.
        assertEquals(10, rows(rv).size());
        assertEquals(new HashSet<>(collected), new HashSet<>(scrollToEnd(rv)));

        Idiom first = rows(rv).get(0);
        IdiomDetailActivity detail = openRow(collection, rv, 0);
        assertEquals(first.getWord(), text(detail, R.id.tvWord));
        assertEquals(R.drawable.yishoucang, icon(detail));
        click(detail.findViewById(R.id.btnNext));
        back(detail);
        // Un-collecting the first idiom from its detail page drops it, leaving 10 of the 11.
        assertEquals(10, rows(rv).size());
        assertFalse(rows(rv).contains(first));
        back(collection);
    }

    /** Collects the first n idioms of the hot tab, each through its detail page. */
    private static List<Idiom> collect(HomeActivity home, int n) {
        // The idioms are copied before the loop, so the returned list stays fixed even if the hot
        // tab's data changes.
        List<Idiom> idioms = List.copyOf(rows(hotList(home)).subList(0, n));
        for (int i = 0; i < n; i++) {
            IdiomDetailActivity detail = openRow(home, hotList(home), i);
            click(detail.findViewById(R.id.btnNext));
            back(detail);
        }
        return idioms;
    }

    /**
     * The collection stays open while an idiom is collected from the home page. Its list must gain
     * that idiom and hide tvNoData. Un-collecting the idiom must empty the list and show tvNoData
     * again.
     */
    @Test
    public void collectionEmptyTextFollowsChangesWhileOpen() {
        HomeActivity home = idiomPage();
        click(home.findViewById(R.id.ivCollect));
        IdiomCollectActivity collection = follow(home, IdiomCollectActivity.class);
        RecyclerView rv = collection.findViewById(R.id.rvIdioms);
        View noData = collection.findViewById(R.id.tvNoData);
        assertTrue(noData.isShown());

        List<Idiom> idiom = collect(home, 1);
        assertEquals(idiom, rows(rv));
        assertFalse(noData.isShown());
        IdiomDetailActivity detail = openRow(collection, rv, 0);
        click(detail.findViewById(R.id.btnNext));
        back(detail);
        assertEquals(0, rows(rv).size());
        assertTrue(noData.isShown());
        back(collection);
    }

    @Test
    public void collectIsSavedOnlyOnLeavingWithAChange() {
        HomeActivity home = idiomPage();
        Idiom idiom = rows(hotList(home)).get(0);
        IdiomDetailActivity detail = openRow(home, hotList(home), 0);
        click(detail.findViewById(R.id.btnNext));
        // Collecting changes only the icon until the page is left.
        assertFalse("not before leaving", CollectManager.getInstance().isIdiomCollect(idiom));
        // A second click undoes the first, so leaving makes no change and nothing is saved.
        click(detail.findViewById(R.id.btnNext));
        assertEquals(R.drawable.shoucang, icon(detail));
        back(detail);
        assertFalse(CollectManager.getInstance().hasCollectIdioms());
    }

    @Test
    public void keywordIsTrimmed() {
        HomeActivity home = idiomPage();
        EditText search = home.findViewById(R.id.etSearch);
        // A keyword of only spaces counts as empty.
        search.setText("   ");
        click(home.findViewById(R.id.ivSearch));
        assertEquals("您还没有输入关键字哦", lastToast());
        assertNull(shadowOf(home).getNextStartedActivity());
        search.setText(" 一马当先 ");
        click(home.findViewById(R.id.ivSearch));
        SearchResultActivity result = follow(home, SearchResultActivity.class);
        settle();
        List<Idiom> found = rows(result.findViewById(R.id.rvSearchResult));
        // The padded keyword is trimmed and finds exactly one idiom, 一马当先.
        assertEquals(1, found.size());
        assertEquals("一马当先", found.get(0).getWord());
    }
}
