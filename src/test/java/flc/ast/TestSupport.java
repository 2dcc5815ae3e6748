/*
 * Drives the app's activities in Robolectric the way a user would: start SplashAc, follow each
 * Intent a screen fires into a fully set-up activity, tap views and hand results back. Each step
 * that can post work idles the main looper afterwards, so click handlers, started activities and
 * results have run before a test asserts. Controllers built by follow() are kept in a shared map
 * so back() can later destroy that same activity. startHome() calls reset(), which clears that map
 * and both SPUtils stores, so a test that begins there starts from empty preferences.
 */
package flc.ast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.picselect.entity.SelectMediaEntity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import wech.xiaox.zhuishu.R;

import flc.ast.activity.ChoosePhotoActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Drives the app as a user does: start, tap, follow the screens it opens.
 */
public class TestSupport {
    /**
     * Keyed by activity instance. Only follow() adds entries, and back() needs its activity to
     * have come from follow().
     */
    private static final Map<Activity, ActivityController<?>> controllers = new HashMap<>();

    public static void reset() {
        controllers.clear();
        // Utils.init must come before the SPUtils calls below, because the utility library gets
        // the application context through it.
        Utils.init(RuntimeEnvironment.getApplication());
        SPUtils.getInstance().clear();
        // coll_book is the preference store that the book store keeps its books in.
        SPUtils.getInstance("coll_book").clear();
    }

    public static void idle() {
        // Runs the tasks that are queued on the main looper and already due, such as posted clicks
        // or activity starts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles the main thread until the condition holds (work of background threads lands there).
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Waits at most 200 rounds of 20 ms, about four seconds of sleeping. If the condition
        // never holds, the loop simply ends without failing, and the caller's own assertions catch
        // it.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        // One more idle, so work posted during the last check also runs, even when the condition
        // held at once.
        idle();
    }

    public static HomeActivity startHome() {
        reset();
        // setup() takes the splash through create, start, resume and visible. The idle then runs
        // what it posted, before follow() looks for the Intent it started.
        Activity splash = Robolectric.buildActivity(SplashAc.class).setup().get();
        idle();
        return follow(splash, HomeActivity.class);
    }

    /**
     * The screen that the given one has just started.
     */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the Intent it returns, so each started screen can be
        // followed only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the received Intent lets the new activity read the extras its starter put
        // in.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.put(controller.get(), controller);
        idle();
        return controller.get();
    }

    /**
     * Presses back on a screen that follow() opened; if it finishes, it is destroyed as the system does.
     */
    public static void back(Activity activity) {
        // onBackPressed can only mark the activity finishing. The stored controller then pauses,
        // stops and destroys it, as the system would.
        activity.onBackPressed();
        idle();
        if (activity.isFinishing()) controllers.remove(activity).pause().stop().destroy();
        idle();
    }

    /**
     * Hands a finished screen's result back to the one that started it.
     */
    public static void finishInto(Activity from, Activity child) {
        // Uses the child's own Intent as the request; Robolectric looks up the request code under
        // which the starter started that Intent. It then delivers onActivityResult with the
        // child's result code and data.
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    public static File file(String name, String text) {
        // Goes under external storage, which is where the picker's media listing searches.
        File file = new File(Environment.getExternalStorageDirectory(), name);
        FileIOUtils.writeFileFromString(file, text);
        return file;
    }

    /**
     * Taps the screen's cover, picks the photo in the photo picker and confirms.
     */
    public static void pickPhoto(Activity from, File photo) throws Exception {
        click(from.findViewById(R.id.ivCover));
        ChoosePhotoActivity picker = follow(from, ChoosePhotoActivity.class);
        View rv = picker.findViewById(R.id.rvPhoto);
        // Rows arrive only after the picker's media query finishes, so this polls until the list
        // is non-empty.
        waitFor(() -> !data(rv).isEmpty());
        for (int i = 0; i < data(rv).size(); i++) {
            // Selects rows by full path, so the file written by file() must be among the listed
            // images.
            if (((SelectMediaEntity) data(rv).get(i)).getPath().equals(photo.getPath())) click(row(rv, i));
        }
        click(picker.findViewById(R.id.ivConfirm));
        // The picker's result is handed back explicitly, because it reaches the starter only
        // through finishInto().
        finishInto(from, picker);
    }

    /**
     * Saved times count whole seconds of the real clock: waits for the next one.
     */
    public static void nextSecond() throws InterruptedException {
        // Sleeps in 20 ms steps until the epoch second changes. For example, when called 950 ms
        // into a second it returns after about 60 ms.
        for (long s = System.currentTimeMillis() / 1000; s == System.currentTimeMillis() / 1000; ) Thread.sleep(20);
    }

    public static List<?> data(View rv) {
        layout(rv);
        // The view must be a RecyclerView with a BaseQuickAdapter, or the casts throw
        // ClassCastException.
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) rv).getAdapter()).getData();
    }

    /**
     * Lays the list out as on a phone screen, then gives its row.
     */
    public static View row(View rv, int position) {
        layout(rv);
        // Only rows that fit in the 1080 by 1920 area get a view holder. A position outside it
        // gives null, and the itemView access then throws NullPointerException.
        return ((RecyclerView) rv).findViewHolderForAdapterPosition(position).itemView;
    }

    private static void layout(View rv) {
        // Uses a fixed, exact size, so the list has room to bind rows even when Robolectric gave
        // it no size of its own.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
    }

    public static void click(View view) {
        // performClick calls the listener directly, without touch events; idle() then runs
        // whatever the listener posted.
        view.performClick();
        idle();
    }

    public static View byText(View root, String text) {
        List<View> found = new ArrayList<>();
        // The raw cast fits the list to the ArrayList parameter; it works because found really is
        // an ArrayList.
        root.findViewsWithText((ArrayList<View>) (List) found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            // findViewsWithText matches any case-insensitive substring, so this keeps only a shown
            // TextView whose text is exactly equal. The first such view in tree order wins.
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return v;
        }
        throw new AssertionError("no view shows " + text);
    }

    public static String visibleText(View view) {
        StringBuilder sb = new StringBuilder();
        // Hidden subtrees add nothing, since isShown() is false when the view or any ancestor is
        // not visible.
        if (!view.isShown()) return "";
        // Each TextView with text adds one line, in depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(visibleText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    public static String lastToast() {
        // Only the latest toast is read, so a test must check each message right after the step
        // that shows it.
        TextView message = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        return message.getText().toString();
    }
}
