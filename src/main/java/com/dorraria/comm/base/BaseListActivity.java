/*
 * Abstract activity for a paged list with pull-to-refresh and load-more. setupList builds the
 * RecyclerView, the adapter from createAdapter over the shared dataList, and the refresh header.
 * Refresh and retry go to loadPage(1), and load-more goes to loadPage(getNextPage()). The subclass
 * fetches the page and answers through the ListLoadView callbacks. onLoadSuccess merges items and
 * sets the load-more state, onLoadError shows an error view or a failed footer, and
 * onRefreshFinished stops the spinner. setupList must run before any header or spacing helper,
 * because those helpers use adapter and recyclerView.
 */
package com.dorraria.comm.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorraria.comm.R;
import com.dorraria.comm.util.ScreenUtil;
import com.dorraria.comm.util.Logger;
import com.dorraria.comm.util.ClickUtils;
import com.dorraria.comm.util.ResUtils;
import com.dorraria.comm.util.toast.ToastUtils;
import com.dorraria.comm.view.DataLoadDefaultView;
import com.dorraria.comm.view.LinearSpacingDecoration;
import com.dorraria.comm.view.LoadMoreEndView;

import java.util.ArrayList;
import java.util.List;

import loader.ListLoadView;

/**
 * ListActivity封装
 */

public abstract class BaseListActivity<T> extends BaseActivity implements ListLoadView<T>, com.chad.library.adapter.base.listener.OnItemClickListener {
    private static final String TAG = "BaseListActivity";
    /**
     * Static and not final, so a change applies to every list that keeps the default getPageSize.
     */
    public static int DEFAULT_PAGE_SIZE = 20;
    /**
     * 数据源 List<T>
     */
    protected List<T> dataList = new ArrayList<>();
    /**
     * 配置唯一的adapter
     */
    protected BaseQuickAdapter<T, BaseViewHolder> adapter;

    private RecyclerView recyclerView;
    private com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout;

    private void loadMore() {
        int nextPage = getNextPage();
        loadPage(nextPage);
    }

    private void refresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        loadPage(1);
    }

    private void retry(View view) {
        if (ClickUtils.isDoubleClick()) {
            return;
        }
        loadPage(1);
    }


    /**
     * Removes every header first, so repeated calls leave a single spacer of the given height.
     */
    protected void setHeaderSpace(int marginDp) {
        adapter.removeAllHeaderView();
        View header = new View(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtil.dpToPx(ResUtils.getContext(), marginDp));
        header.setLayoutParams(layoutParams);
        adapter.addHeaderView(header);
    }

    /**
     * 添加header头部空白效果
     */
    protected void addSpaceHeader(int marginDp) {
        Logger.debug("addSpaceHeader() called with: marginDp = " + marginDp);
        View view = new View(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtil.dpToPx(ResUtils.getContext(), marginDp));
        view.setLayoutParams(layoutParams);
        // setHeaderView replaces the first header view when one exists, so this can resize the 20
        // dp spacer that setupList adds.
        adapter.setHeaderView(view);
    }

    protected void addSpacingDecoration(int spacingDp) {
        // Adds spacing only when the list has no decoration at all. Repeated calls do not stack
        // gaps, and no spacing is added if another decoration is already there.
        if (recyclerView.getItemDecorationCount() == 0) {
            LinearSpacingDecoration itemDecoration = new LinearSpacingDecoration(ScreenUtil.dpToPx(ResUtils.getContext(), spacingDp), false);
            recyclerView.addItemDecoration(itemDecoration);
        }
    }


    protected abstract void loadPage(int page);

    /**
     * 初始化adapter
     *
     * @param dataList data 数据源
     * @return adapter
     */
    protected abstract BaseQuickAdapter createAdapter(List<T> dataList);

    /***
     * 空数据时候显示的文字
     ***/
    protected CharSequence getEmptyText() {
        return "暂无内容";
    }

    protected int getEmptyImage() {
        return R.drawable.ic_empty_data;
    }


    /**
     * 获取下一页page int
     *
     * @return int
     */
    public int getNextPage() {
        // Derives the page from how many items are loaded, and the header view is not counted.
        // With a page size of 20: no data gives 1, 40 items give 40/20+1 = 3, and 45 items give
        // 45/20+2 = 4. getPageSize must be positive once data exists, or the modulo throws
        // ArithmeticException.
        int pageSize = getPageSize();
        int page = 1;
        if (dataList != null && dataList.size() > 0) {
            int size = dataList.size();
            if (size > 0) {
                if (size % pageSize == 0) {
                    page = (size / pageSize) + 1;
                }
                else {
                    page = (size / pageSize) + 2;
                }
            }
        }
        Logger.debug(TAG, "getNextPage() called pageIndex: " + page);
        return page;
    }

    /**
     * 设置每页数据多少
     *
     * @return int
     */
    protected int getPageSize() {
        return DEFAULT_PAGE_SIZE;
    }

    /**
     * 设置list to 初始化adapter
     */
    protected void setupList(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout, RecyclerView recyclerView) {
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // dataList itself becomes the adapter's backing list, so the adapter's setList and addData
        // calls are what fill it; getNextPage and the empty checks read it.
        adapter = createAdapter(dataList);
        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreEndView());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> BaseListActivity.this.loadMore());
        refreshLayout.setPrimaryColorsId(R.color.refresh_primary);
        refreshLayout.setRefreshHeader(new com.scwang.smart.refresh.header.ClassicsHeader(this));
        refreshLayout.setOnRefreshListener(layout -> BaseListActivity.this.refresh(layout));
        // The refresh layout handles only pull-down; paging is left to the adapter's load-more
        // module.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableAutoLoadMore(false);
        addSpaceHeader(20);
    }

    @Override
    public void onRefreshFinished() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        hideLoading();
    }

    protected void refreshList(int page, List<T> list) {
        Logger.debug(TAG, "refreshList() called with: page = [" + page + "], list = [" + (list == null ? 0 : list.size()) + "]");
        if (list != null && !list.isEmpty()) {
            if (page == 1) {
                dataList.clear();
            }
            if (page == 1) {
                adapter.setList(list);
            }
            else {
                adapter.addData(list);
            }
            //当前页数据量太少,则手动显示加载更多结束状态
            if (getPageSize() > 100) {//分页数据量太大则不进行判断
                // With a page size above 100, every non-empty page ends loading with the footer
                // hidden.
                adapter.getLoadMoreModule().loadMoreEnd(true);
            }
            else if (page == 1 && list.size() <= 4) {
                adapter.getLoadMoreModule().loadMoreEnd(true);
            }
            else if (list.size() < getPageSize()) {
                adapter.getLoadMoreModule().loadMoreEnd(false);
            }
            else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
            // The caller's list is emptied after its items are copied into the adapter, so its
            // contents must not be relied on afterwards.
            list.clear();
        }
        else {
            // An empty first page only clears dataList, which lets showEmptyViewIfNeeded show the
            // empty view; an empty later page ends load-more.
            if (page == 1) {
                dataList.clear();
            }
            else {
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
        // getItemOrNull gives null for a position outside the data, so such clicks are ignored.
        Object item = baseQuickAdapter.getItemOrNull(i);
        if (item != null) {
            onItemClick(i, (T) item);
        }
    }

    protected void onItemClick(int position, T item) {

    }

    @Override
    public void onLoadMoreRequested() {
        // Shows the blocking spinner only for the first load; later pages rely on the list footer.
        if (dataList.isEmpty()) {
            showLoading();
        }
    }

    @Override
    public void onLoadError(int page, String message) {
        ToastUtils.showToast(message);
        // With nothing loaded, the error replaces the list and its retry reloads page 1 after a
        // double-tap check. Otherwise the load-more footer shows the failure and the loaded items
        // stay.
        if (this.dataList.isEmpty()) {
            DataLoadDefaultView view = new DataLoadDefaultView(this);
            view.showError(message, this::retry);
            adapter.setEmptyView(view);
        }
        else {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    @Override
    public void onLoadSuccess(int page, List<T> list) {
        //刷新list数据
        this.refreshList(page, list);
        showEmptyViewIfNeeded();
    }


    protected void showEmptyViewIfNeeded() {
        if (this.dataList.isEmpty()) {
            DataLoadDefaultView dataLodeDefaultView = new DataLoadDefaultView(this);
            dataLodeDefaultView.showEmpty();
            dataLodeDefaultView.setDescText(getEmptyText());
            dataLodeDefaultView.setImage(getEmptyImage());
            adapter.setEmptyView(dataLodeDefaultView);
        }
    }
}
