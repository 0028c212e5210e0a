package callbacks;

/** Told by PagingScrollView when the rounded current page changes. */
public interface PageChangeListener {
    void onPageSelected(int page);
}
