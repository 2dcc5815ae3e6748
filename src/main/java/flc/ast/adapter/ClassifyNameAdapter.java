/*
 * Runs the base data-binding convert first, then sets the category name directly on the generated
 * item binding.
 */
package flc.ast.adapter;

import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import flc.ast.databinding.ItemClassifyNameListBinding;

import bean.BookBean;

import stark.common.basic.adapter.BaseDBRVAdapter;

import wech.xiaox.zhuishu.R;

/**
 * Plain list of category names taken from BookBean.classifyName.
 */
public class ClassifyNameAdapter extends BaseDBRVAdapter {
    public ClassifyNameAdapter() {
        super(R.layout.item_classify_name_list, 0);
    }

    @Override
    public void convert(BaseDataBindingHolder holder, Object data) {
        BookBean dataBean = (BookBean) data;
        super.convert(holder, dataBean);
        ItemClassifyNameListBinding binding = (ItemClassifyNameListBinding) holder.getDataBinding();
        binding.tvName.setText(dataBean.classifyName);
    }
}
