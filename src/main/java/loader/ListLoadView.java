package loader;

import java.util.List;

/** What a paged list screen is told while its pages load. */
public interface ListLoadView<T> {
    void onRefreshFinished();

    void onLoadMoreRequested();

    void onLoadError(int page, String msg);

    void onLoadSuccess(int page, List<T> list);
}
