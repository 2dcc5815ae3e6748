/*
 * Hosts the idiom dictionary screen: a search box, a favourites button and a ViewPager of four
 * idiom list fragments with custom tabs. initView builds fragmentList and loads titles, and
 * initTabLayout and IdiomPagerAdapter in initData read both. Titles come from the classify_idiom
 * string array and are matched to pages by index, so the array needs at least as many entries as
 * there are fragments. Each tab gets a custom view whose ivTitleSelector image is shown only on
 * the selected tab. A search passes the trimmed keyword through a static field of
 * SearchResultActivity before starting that screen.
 */
package flc.ast.fragment.idiom;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;

import flc.ast.activity.IdiomCollectActivity;
import flc.ast.activity.SearchResultActivity;
import flc.ast.databinding.FragmentIdiomBinding;

import java.util.ArrayList;
import java.util.List;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;

import wech.xiaox.zhuishu.R;

/**
 * 成语词典
 */
public class IdiomFragment extends BaseNoModelFragment<FragmentIdiomBinding> {

    private List<Fragment> fragmentList;

    private HotIdiomFragment hotIdiomFragment;

    private BrilliantIdiomFragment brilliantIdiomFragment;

    private FunnyIdiomFragment funnyIdiomFragment;

    private RecommendIdiomFragment recommendIdiomFragment;

    private String[] titles;

    /**
     * Reads the outer fragment's fragmentList and titles, so both must be filled before the pager
     * queries the adapter.
     */
    public class IdiomPagerAdapter extends FragmentPagerAdapter {
        public IdiomPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    public int getPageType() {
        return 2;
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_idiom;
    }

    @Override
    public void initData() {
        initTabLayout();
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(mActivity, mDataBinding.event1Container);
        fragmentList = new ArrayList<>();
        hotIdiomFragment = new HotIdiomFragment();
        brilliantIdiomFragment = new BrilliantIdiomFragment();
        funnyIdiomFragment = new FunnyIdiomFragment();
        recommendIdiomFragment = new RecommendIdiomFragment();
        fragmentList.add(hotIdiomFragment);
        fragmentList.add(recommendIdiomFragment);
        fragmentList.add(brilliantIdiomFragment);
        fragmentList.add(funnyIdiomFragment);
        // titles[i] labels fragmentList.get(i), so the add order above (hot, recommend, brilliant,
        // funny) decides which title each page gets.
        titles = getResources().getStringArray(R.array.classify_idiom);
        //搜索按钮的点击监听
        mDataBinding.ivSearch.setOnClickListener(view -> queryByKeyWord());
        mDataBinding.ivCollect.setOnClickListener(view -> startActivity(IdiomCollectActivity.class));
    }

    private View getTabView(int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_tab_apply, null);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(titles[position]);
        return view;
    }

    private void initTabLayout() {
        IdiomPagerAdapter adapter = new IdiomPagerAdapter(getChildFragmentManager());
        // Setting the limit to the page count (4) keeps every page attached, so switching tabs
        // does not rebuild the lists.
        mDataBinding.viewPager.setOffscreenPageLimit(fragmentList.size());
        mDataBinding.viewPager.setAdapter(adapter);
        // setupWithViewPager recreates the tabs from the adapter's titles, so the custom views
        // must be set after it, in the loop below.
        mDataBinding.tabLayout.setupWithViewPager(mDataBinding.viewPager);
        for (int i = 0; i < mDataBinding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab customView = mDataBinding.tabLayout.getTabAt(i);
            if (customView != null) {
                customView.setCustomView(getTabView(i));
            }
        }

        // Tab 0 is already selected before the listener below is added, so its indicator is made
        // visible here directly.
        ImageView ivTitleSelector = mDataBinding.tabLayout.getTabAt(0).getCustomView().findViewById(R.id.ivTitleSelector);
        ivTitleSelector.setVisibility(View.VISIBLE);
        mDataBinding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                mDataBinding.viewPager.setCurrentItem(tab.getPosition());
                // Shows the indicator on the new tab, while onTabUnselected hides it on the old
                // one, so one indicator is visible at a time.
                ImageView ivTitleSelector = tab.getCustomView().findViewById(R.id.ivTitleSelector);
                ivTitleSelector.setVisibility(View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                ImageView ivTitleSelector = tab.getCustomView().findViewById(R.id.ivTitleSelector);
                ivTitleSelector.setVisibility(View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    //开始搜索
    private void queryByKeyWord() {
        //获取用户输入的关键字
        String searchContent = mDataBinding.etSearch.getText().toString().trim();
        // The input is trimmed first, so whitespace-only text counts as empty and only shows a
        // toast.
        if (searchContent.equals("")) {
            ToastUtils.showShort("您还没有输入关键字哦");
        } else {
            //存储用户最近搜索关键字
            SearchResultActivity.searchContent = searchContent;
            //跳转到搜索结果界面
            startActivity(SearchResultActivity.class);
        }
    }
}
