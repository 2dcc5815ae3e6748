/*
 * Loads the device's media list on a background thread through RxUtil and shows it in a
 * three-column grid. It lets the user check one item at a time and, on confirm, returns that
 * item's path as the "path" extra with RESULT_OK. The static hasPermission flag decides whether a
 * no-permission panel replaces both the grid and the empty panel. The accept callback fills the
 * list and adapter that initView creates, so initView must have run before the result arrives.
 */
package flc.ast.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.stark.picselect.entity.SelectMediaEntity;

import flc.ast.BaseAc;
import flc.ast.adapter.PhoneAlbumAdapter;
import flc.ast.databinding.ActivityChoosePhotoBinding;

import io.reactivex.rxjava3.core.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;

import album.PhotoSelector;

import stark.common.basic.event.EventStatProxy;
import stark.common.basic.utils.RxUtil;

import wech.xiaox.zhuishu.R;

public class ChoosePhotoActivity extends BaseAc<ActivityChoosePhotoBinding> {

    /**
     * Backing list handed to the adapter; the background result is appended to it, not swapped in.
     */
    private List<SelectMediaEntity> selectMediaEntityList;
    /**
     * Static and set outside this class; when false, accept hides the grid and empty panel
     * whatever the loaded size was.
     */
    public static boolean hasPermission = false;
    private PhoneAlbumAdapter phoneAlbumAdapter;
    /**
     * Index of the checked item; it starts at 0, so the first tap unchecks item 0 even if it was
     * never checked.
     */
    private int mCurrentPosition;
    /**
     * Stays null until an item is tapped, and confirm refuses to finish while it is null.
     */
    private String mCurrentPath;

    @Override
    public void initData() {
        RxUtil.create(new RxUtil.Callback<List<SelectMediaEntity>>() {
            @Override
            public void doBackground(ObservableEmitter<List<SelectMediaEntity>> emitter) {
                // Runs off the main thread; the one emitted list is delivered to accept below.
                emitter.onNext(PhotoSelector.getMediaList(mContext, 1));
            }

            @Override
            public void accept(List<SelectMediaEntity> mediaEntryList) {
                if (mediaEntryList.size() != 0) {
                    mDataBinding.rvPhoto.setVisibility(View.VISIBLE);
                    selectMediaEntityList.addAll(mediaEntryList);
                    phoneAlbumAdapter.setList(selectMediaEntityList);
                } else {
                    mDataBinding.rvPhoto.setVisibility(View.GONE);
                    mDataBinding.llEmpty.setVisibility(View.VISIBLE);
                }
                // Checked after the size branch so that it overrides either the list or the empty
                // outcome.
                if (!hasPermission) {
                    mDataBinding.llNoPermission.setVisibility(View.VISIBLE);
                    mDataBinding.llEmpty.setVisibility(View.GONE);
                    mDataBinding.rvPhoto.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initView() {
        EventStatProxy.getInstance().statEvent1(this, mDataBinding.rlContainer);
        mCurrentPosition = 0;
        selectMediaEntityList = new ArrayList<>();
        mDataBinding.rvPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        phoneAlbumAdapter = new PhoneAlbumAdapter();
        mDataBinding.rvPhoto.setAdapter(phoneAlbumAdapter);
        phoneAlbumAdapter.setOnItemClickListener(this);
        mDataBinding.ivConfirm.setOnClickListener(this);
        mDataBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onClickCallback(View view) {
        if (view.getId() == R.id.ivConfirm) {
            // With no photo tapped yet, a toast asks the user to pick one and the screen stays
            // open.
            if (mCurrentPath == null) {
                ToastUtils.showShort("请先选择照片");
            } else {
                Intent intent = new Intent();
                intent.putExtra("path", mCurrentPath);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public int onCreate() {
        return R.layout.activity_choose_photo;
    }

    @Override
    public void onItemClickCallback(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Example: after item 0, tapping item 4 unchecks item 0, checks item 4, sets
        // mCurrentPosition to 4 and stores its path; notifyDataSetChanged then redraws every row.
        phoneAlbumAdapter.getItem(mCurrentPosition).setChecked(false);
        phoneAlbumAdapter.getItem(position).setChecked(true);
        mCurrentPosition = position;
        mCurrentPath = phoneAlbumAdapter.getItem(position).getPath();
        phoneAlbumAdapter.notifyDataSetChanged();
    }
}
