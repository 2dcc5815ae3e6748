/*
 * Shows every category as a three-column grid. On first load it saves three built-in categories as
 * JSON under the SharedPreferences key "InitClassify". On every load it reads that list and then
 * the user's list under "classify". A tapped category is handed to ClassifyDetailActivity through
 * that class's static fields. The add, edit and detail screens are all started for a result, and a
 * RESULT_OK coming back reloads the grid from preferences.
 */
package flc.ast.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;

import flc.ast.activity.AddClassifyActivity;
import flc.ast.activity.ClassifyDetailActivity;
import flc.ast.activity.EditActivity;
import flc.ast.adapter.ClassifyCoverAdapter;
import flc.ast.databinding.FragmentBookshelfBinding;

import java.util.ArrayList;
import java.util.List;

import bean.BookBean;

import stark.common.basic.base.BaseNoModelFragment;
import stark.common.basic.event.EventStatProxy;

import wech.xiaox.zhuishu.R;

/**
 * The bookshelf: the built-in categories ("InitClassify") followed by the user's ("classify").
 */
public class BookshelfFragment extends BaseNoModelFragment<FragmentBookshelfBinding> {
    /**
     * INIT_NAMES and INIT_COVERS are parallel arrays: index i pairs a category name with its
     * drawable, so both must keep the same length.
     */
    private static final String[] INIT_NAMES = {"玄幻", "都市", "历史"};
    private static final int[] INIT_COVERS = {R.drawable.classify_cover_1, R.drawable.classify_cover_2, R.drawable.classify_cover_3};
    /**
     * One request code serves all three launched screens. onActivityResult never checks it.
     */
    private final int ENTER_CLASSIFY_CODE = 100;
    private ClassifyCoverAdapter classifyAdapter;
    /**
     * Holds only the user's categories. This is the list passed to EditActivity, so the built-in
     * categories never reach the edit screen.
     */
    private ArrayList<BookBean> userClassify;

    @Override
    public int getPageType() {
        return 1;
    }

    @Override
    public int onCreate() {
        return R.layout.fragment_bookshelf;
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(mActivity, mDataBinding.rlContainer);
        mDataBinding.rvClassify.setLayoutManager(new GridLayoutManager(mContext, 3));
        classifyAdapter = new ClassifyCoverAdapter();
        mDataBinding.rvClassify.setAdapter(classifyAdapter);
        classifyAdapter.setOnItemClickListener(this);
        mDataBinding.ivAdd.setOnClickListener(this);
        mDataBinding.ivEdit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // An empty string means the key is missing. The built-in categories are written only then,
        // and the stored copy is kept afterwards.
        if (SPUtils.getInstance().getString("InitClassify", "").isEmpty()) {
            List<BookBean> initClassify = new ArrayList<>();
            for (int i = 0; i < INIT_NAMES.length; i++) {
                // Built-in categories have no cover path; their createTime is the moment they were
                // first seeded.
                BookBean classify = new BookBean(null, INIT_NAMES[i], TimeUtils.millis2String(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                classify.imageRes = INIT_COVERS[i];
                initClassify.add(classify);
            }
            SPUtils.getInstance().put("InitClassify", GsonUtils.toJson(initClassify));
        }
        List<BookBean> all = GsonUtils.fromJson(SPUtils.getInstance().getString("InitClassify", ""), new TypeToken<List<BookBean>>() {
        }.getType());
        userClassify = new ArrayList<>();
        // fromJson may yield null when the user has not saved any category yet; the null check
        // covers that case.
        List<BookBean> classify = GsonUtils.fromJson(SPUtils.getInstance().getString("classify", ""), new TypeToken<List<BookBean>>() {
        }.getType());
        if (classify != null) {
            userClassify.addAll(classify);
        }
        // User categories are appended after the built-in ones. With one user category named 科幻,
        // the grid reads 玄幻, 都市, 历史, 科幻.
        all.addAll(userClassify);
        // setList replaces the whole grid content, so calling initData again after a result does
        // not duplicate entries.
        classifyAdapter.setList(all);
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        BookBean classify = classifyAdapter.getItem(position);
        // The tapped position is stored, then every row is redrawn so the selection shows on the
        // current item.
        classifyAdapter.selectedPosition = position;
        classifyAdapter.notifyDataSetChanged();
        // The static fields must be set before startActivityForResult, because the detail screen
        // gets the category only from them and not from the Intent.
        ClassifyDetailActivity.classifyName = classify.classifyName;
        ClassifyDetailActivity.classifyCover = classify.classifyCover;
        ClassifyDetailActivity.classifyCreateTime = classify.createTime;
        // True exactly for the seeded entries, since only they are given an imageRes.
        ClassifyDetailActivity.isInitClassify = classify.imageRes != null;
        startActivityForResult(new Intent(mContext, ClassifyDetailActivity.class), ENTER_CLASSIFY_CODE);
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.ivAdd) {
            startActivityForResult(new Intent(mContext, AddClassifyActivity.class), ENTER_CLASSIFY_CODE);
        } else if (view.getId() == R.id.ivEdit) {
            // The list goes in as a Serializable extra, which works because ArrayList and BookBean
            // are both Serializable.
            startActivityForResult(new Intent(mContext, EditActivity.class).putExtra("models", userClassify), ENTER_CLASSIFY_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK triggers a reload; a cancelled screen leaves the grid unchanged.
        if (resultCode == Activity.RESULT_OK) {
            initData();
        }
    }
}
