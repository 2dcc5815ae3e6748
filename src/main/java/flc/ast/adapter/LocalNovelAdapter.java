/*
 * Lists local files with their name, a readable size from ConvertUtils, and a path whose external
 * storage root is replaced by "存储空间".
 */
package flc.ast.adapter;

import android.os.Environment;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import com.blankj.utilcode.util.ConvertUtils;

import flc.ast.databinding.ItemLocalNovelBinding;

import java.io.File;

import stark.common.basic.adapter.BaseDBRVAdapter;

import wech.xiaox.zhuishu.R;

public class LocalNovelAdapter extends BaseDBRVAdapter<File, ItemLocalNovelBinding> {
    public LocalNovelAdapter() {
        super(R.layout.item_local_novel, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder<ItemLocalNovelBinding> helper, File data) {
        ItemLocalNovelBinding binding = helper.getDataBinding();
        binding.tvName.setText(data.getName());
        // File.length() gives 0 for a file that no longer exists, so such a row shows a zero size.
        binding.tvSize.setText(ConvertUtils.byte2FitMemorySize(data.length()));
        // For example, with root "/storage/emulated/0", the file
        // "/storage/emulated/0/Download/a.txt" shows as "存储空间/Download/a.txt"; a path outside the
        // root shows unchanged.
        binding.tvPath.setText(data.getAbsolutePath().replace(Environment.getExternalStorageDirectory().getAbsolutePath(), "存储空间"));
    }
}
