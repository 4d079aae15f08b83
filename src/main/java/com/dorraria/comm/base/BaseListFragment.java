/*
 * Abstract fragment for a paged list with pull-to-refresh and load-more, built on a subclass
 * adapter over dataList. setupList wires the RecyclerView and the refresh layout, each only when
 * it is non-null, so a subclass can pass null for either. Refresh and retry call loadPage(1), and
 * load-more calls loadPage with the page after those already loaded. The subclass answers through
 * ListLoadView. onLoadSuccess merges the page and shows an empty view when nothing is loaded,
 * onLoadError shows an error view or a failed footer, and onRefreshFinished ends the spinner.
 */
package com.dorraria.comm.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorraria.comm.R;
import com.dorraria.comm.util.ScreenUtil;
import com.dorraria.comm.util.Logger;
import com.dorraria.comm.util.ClickUtils;
import com.dorraria.comm.util.ResUtils;
import com.dorraria.comm.view.DataLoadDefaultView;
import com.dorraria.comm.view.LoadMoreEndView;

import java.util.ArrayList;
import java.util.List;

import loader.ListLoadView;

/**
 * ListFragment封装
 *
 *
 * @param <T> 指定的list数据源
 */
public abstract class BaseListFragment<T> extends BaseFragment implements ListLoadView<T>, com.chad.library.adapter.base.listener.OnItemClickListener {
    private static final String TAG = BaseListFragment.class.getSimpleName();
    /**
     * 每页reyclist展示数据量
     */
    public static int DEFAULT_PAGE_SIZE = 20;
    protected List<T> dataList = new ArrayList<>();
    protected BaseQuickAdapter<T, BaseViewHolder> adapter;

    /**
     * 上下文
     */
    private final Context context = ResUtils.getContext();
    /**
     * Holds the load-more footer view, created on first use through getItemDecoration.
     */
    private LoadMoreEndView itemDecoration;

    protected abstract void loadPage(int page);

    /**
     * 初始化adapter 数据源在基类中已经赋值过
     *
     * @param dataList 数据源
     * @return adapter
     */
    protected abstract BaseQuickAdapter createAdapter(List<T> dataList);

    /**
     * 获取下一页page  int
     */
    private int getNextPage() {
        // Counts pages from the loaded items: with 20 per page, 0 items give 1, 20 give 2 and 25
        // give 25/20+2 = 3. The page size must be positive once data exists.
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

    private void loadMore() {
        loadPage(getNextPage());
    }

    private void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        loadPage(1);
    }

    private void retry(View view) {
        if (ClickUtils.isDoubleClick()) {
            return;
        }
        loadPage(1);
    }

    protected void setHeaderSpace(int marginDp) {
        adapter.removeAllHeaderView();
        // getActivity() is null while detached, so call this only while attached; any earlier
        // headers are removed first.
        View header = new View(getActivity());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtil.dpToPx(ResUtils.getContext(), marginDp));
        header.setLayoutParams(layoutParams);
        adapter.addHeaderView(header);
    }


    /**
     * 添加header头部空白效果
     */
    protected void addSpaceHeader(int marginDp) {
        Logger.debug("addSpaceHeader() called with: marginDp = [" + marginDp + "]");
        View view = new View(getActivity());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtil.dpToPx(ResUtils.getContext(), marginDp));
        view.setLayoutParams(layoutParams);
        // Replaces the first header view when there is one, otherwise adds it.
        adapter.setHeaderView(view);
    }

    /***
     * create load more view
     ***/
    protected LoadMoreEndView createItemDecoration() {
        // Override to supply a different load-more footer; it is called once and the result is
        // cached.
        return new LoadMoreEndView();
    }

    /***
     * 空数据时候显示的文字
     ***/
    protected CharSequence getEmptyText() {
        return "暂无内容";
    }

    /***
     * 空数据时候显示的空数据图片
     ***/
    protected int getEmptyImage() {
        return R.drawable.ic_empty_data;
    }


    @NotNull
    protected LoadMoreEndView getItemDecoration() {
        if (itemDecoration == null) {
            itemDecoration = createItemDecoration();
        }
        return itemDecoration;
    }

    /**
     * 每页数据数量
     */
    protected int getPageSize() {
        return DEFAULT_PAGE_SIZE;
    }

    /**
     * 设置list to 初始化adapter
     */
    private com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout;

    protected void setupList(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout, RecyclerView recyclerView) {
        this.refreshLayout = refreshLayout;
        if (recyclerView != null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(linearLayoutManager);
            // dataList is passed in as the adapter's backing list, so adapter updates are what
            // fill it for paging and for the empty checks.
            adapter = createAdapter(dataList);
            adapter.getLoadMoreModule().setLoadMoreView(getItemDecoration());
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
            adapter.getLoadMoreModule().setOnLoadMoreListener(() -> BaseListFragment.this.loadMore());
        }

        if (refreshLayout != null) {
            refreshLayout.setPrimaryColorsId(R.color.refresh_primary);
            refreshLayout.setRefreshHeader(new com.scwang.smart.refresh.header.ClassicsHeader(context));
            refreshLayout.setOnRefreshListener(llayout -> BaseListFragment.this.onRefresh(llayout));
            // Handles pull-down only; paging runs through the adapter's load-more module.
            refreshLayout.setEnableLoadMore(false);
            refreshLayout.setEnableAutoLoadMore(false);
        }
    }

    @Override
    public void onRefreshFinished() {
        // Hides loading and ends the pull-to-refresh spinner.
        hideLoading();
        if (refreshLayout != null) refreshLayout.finishRefresh();
    }

    /**
     * 刷新list UI
     */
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
            if (page == 1 && list.size() <= 4) {
                // With 20 per page: a first page of 4 or fewer items ends loading with the footer
                // hidden, a later page of 12 ends it with the footer shown, and a full 20 keeps
                // load-more open.
                adapter.getLoadMoreModule().loadMoreEnd(true);
            }
            else if (list.size() < getPageSize()) {
                adapter.getLoadMoreModule().loadMoreEnd(false);
            }
            else {
                adapter.getLoadMoreModule().loadMoreComplete();
            }
            // The passed list is emptied once its items are copied into the adapter.
            list.clear();
        }
        else {
            // An empty first page clears dataList so that onLoadSuccess shows the empty view; an
            // empty later page ends load-more with the footer shown.
            if (page == 1) {
                dataList.clear();
            }
            else {
                adapter.getLoadMoreModule().loadMoreEnd();
            }
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
        // Rapid repeated taps are dropped. A position outside the data yields null and is ignored.
        if (ClickUtils.isDoubleClick()) {
            return;
        }
        Object item = baseQuickAdapter.getItemOrNull(position);
        if (item != null) {
            onItemClick(position, (T) item);
        }
    }

    protected void onItemClick(int position, T item) {

    }

    @Override
    public void onLoadMoreRequested() {
        // Shows the spinner on every request, including requests for later pages.
        showLoading();
    }

    @Override
    public void onLoadError(int page, String message) {
        // With nothing loaded, the error view replaces the list and its retry reloads page 1 after
        // a double-tap check. Otherwise the footer shows the failure.
        if (this.dataList.isEmpty()) {
            DataLoadDefaultView view = new DataLoadDefaultView(context);
            view.showError(message, this::retry);
            adapter.setEmptyView(view);
        }
        else {
            adapter.getLoadMoreModule().loadMoreFail();
        }
    }

    /**
     * 加载成功回调witPage
     */
    @Override
    public void onLoadSuccess(int page, List<T> list) {
        // A null list skips refreshList, so existing data stays. The empty view follows only if
        // nothing is loaded.
        if (list != null) {
            //刷新list
            refreshList(page, list);
        }
        if (dataList.isEmpty()) {
            DataLoadDefaultView dataLodeDefaultView = new DataLoadDefaultView(context);
            dataLodeDefaultView.showEmpty();
            dataLodeDefaultView.setDescText(getEmptyText());
            dataLodeDefaultView.setImage(getEmptyImage());
            adapter.setEmptyView(dataLodeDefaultView);
        }
    }
}
