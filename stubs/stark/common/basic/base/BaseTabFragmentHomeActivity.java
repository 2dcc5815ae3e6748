// Stand-in for the app framework's tabbed home activity (not served by any registry): pages switched by a bottom tab row.
package stark.common.basic.base;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public abstract class BaseTabFragmentHomeActivity extends AppCompatActivity {
    private int mContainerId;
    private FragmentViewBinder mCurrent;

    public static class FragmentViewBinder {
        final Fragment fragment;
        final String title;
        TextView tab;

        public FragmentViewBinder(Fragment fragment, String title) {
            this.fragment = fragment;
            this.title = title;
        }
    }

    protected abstract List<FragmentViewBinder> getFragmentViewBinders();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Pages are made anew on every create, so saved fragments are not restored.
        super.onCreate(null);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        FrameLayout container = new FrameLayout(this);
        mContainerId = View.generateViewId();
        container.setId(mContainerId);
        root.addView(container, new LinearLayout.LayoutParams(-1, 0, 1));
        LinearLayout tabs = new LinearLayout(this);
        tabs.setBackgroundColor(Color.WHITE);
        root.addView(tabs, -1, (int) (56 * getResources().getDisplayMetrics().density));
        List<FragmentViewBinder> binders = getFragmentViewBinders();
        for (FragmentViewBinder binder : binders) {
            binder.tab = new TextView(this);
            binder.tab.setText(binder.title);
            binder.tab.setGravity(Gravity.CENTER);
            binder.tab.setTextColor(Color.GRAY);
            binder.tab.setOnClickListener(v -> selectPage(this, binder, v));
            tabs.addView(binder.tab, new LinearLayout.LayoutParams(0, -1, 1));
        }
        setContentView(root);
        selectPage(this, binders.get(0), null);
    }

    public static void selectPage(BaseTabFragmentHomeActivity activity, FragmentViewBinder binder, View v) {
        FragmentViewBinder current = activity.mCurrent;
        if (current == binder) {
            return;
        }
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        if (current != null) {
            ft.hide(current.fragment);
            current.tab.setTextColor(Color.GRAY);
            current.tab.setTypeface(null, Typeface.NORMAL);
            current.tab.setSelected(false);
        }
        if (binder.fragment.isAdded()) {
            ft.show(binder.fragment);
        } else {
            ft.add(activity.mContainerId, binder.fragment);
        }
        ft.commitNow();
        binder.tab.setTextColor(Color.BLACK);
        binder.tab.setTypeface(null, Typeface.BOLD);
        binder.tab.setSelected(true);
        activity.mCurrent = binder;
    }
}
