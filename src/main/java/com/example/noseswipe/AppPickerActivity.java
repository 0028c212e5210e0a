/*
 * Lets the user tick which installed apps the detection is active in and saves the ticked package
 * names to preferences. onCreate binds the layout, wires the buttons and search box, and reads the
 * saved set, or a default list when nothing was ever saved. It then hands that set and this app's
 * package name to an AppLoadTask on a new thread. items holds every loaded entry and filtered
 * holds those matching query; applyFilter rebuilds filtered and refreshes the adapter, summary and
 * empty text. Saving goes through confirmAndSave, then an optional confirmation dialog when
 * nothing is ticked, then persistChosen, which writes the set and refreshes the views.
 */
package com.example.noseswipe;

import ui.AppComparator;
import ui.AppListAdapter;
import ui.AppListItem;
import ui.AppLoadTask;
import ui.AppPickerClickListener;
import ui.ConfirmSaveListener;
import app.settings.DialogClickListener;
import ui.SearchTextWatcher;

import databinding.AppPickerBinding;

import dialog.DialogBuilder;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import appcompat.AlertParams;
import appcompat.AppCompatActivity;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import views.ViewUtils;

import app.input.AppPackageLists;

import support.TextFormat;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.text.StringsKt;

/*
 * 应用选择页：勾选需要开启检测的应用。
 *
 * - 按名称与包名做包含匹配来过滤列表
 * - 勾选结果写入 nose_swipe_settings 的 active_app_packages
 */
public final class AppPickerActivity extends AppCompatActivity {
    public AppPickerBinding binding;
    /**
     * volatile, so the true written in onDestroy on the main thread is seen by code on other
     * threads without locking.
     */
    public volatile boolean destroyed;
    /**
     * Every loaded entry. Selection, saving and the selected count read this list, not the
     * filtered one, so ticks on rows hidden by the search still count and are saved.
     */
    public final ArrayList<AppListItem> items = new ArrayList<>();
    /**
     * Subset of items that matches query. applyFilter clears and refills it in place, so the list
     * instance itself never changes.
     */
    public final ArrayList<AppListItem> filtered = new ArrayList<>();
    public final AppListAdapter adapter;
    public final Collator collator;
    /**
     * Starts empty, which applyFilter treats as matching every item.
     */
    public String query;

    public AppPickerActivity() {
        this.adapter = new AppListAdapter(this, 0);
        this.collator = Collator.getInstance(Locale.CHINA);
        this.query = "";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_app_picker, null, false);
        // id always holds the id of the view being looked up, so when a lookup returns null the
        // exception below names that exact view.
        int id = R.id.btn_back;
        LinearLayout btnBack = (LinearLayout) ViewUtils.findChildViewById(view, R.id.btn_back);
        if (btnBack != null) {
            id = R.id.btn_select_all;
            TextView btnSelectAll = (TextView) ViewUtils.findChildViewById(view, R.id.btn_select_all);
            if (btnSelectAll != null) {
                id = R.id.btn_select_none;
                TextView btnSelectNone = (TextView) ViewUtils.findChildViewById(view, R.id.btn_select_none);
                if (btnSelectNone != null) {
                    id = R.id.btn_save;
                    TextView btnSave = (TextView) ViewUtils.findChildViewById(view, R.id.btn_save);
                    if (btnSave != null) {
                        id = R.id.et_search;
                        EditText etSearch = (EditText) ViewUtils.findChildViewById(view, R.id.et_search);
                        if (etSearch != null) {
                            id = R.id.list_view;
                            ListView listView = (ListView) ViewUtils.findChildViewById(view, R.id.list_view);
                            if (listView != null) {
                                id = R.id.tv_empty;
                                TextView tvEmpty = (TextView) ViewUtils.findChildViewById(view, R.id.tv_empty);
                                if (tvEmpty != null) {
                                    id = R.id.tv_summary;
                                    TextView tvSummary = (TextView) ViewUtils.findChildViewById(view, R.id.tv_summary);
                                    if (tvSummary != null) {
                                        id = R.id.tv_title;
                                        // tv_title must exist in the layout but is not kept in the
                                        // binding.
                                        if (ViewUtils.findChildViewById(view, R.id.tv_title) != null) {
                                            LinearLayout root = (LinearLayout) view;
                                            this.binding = new AppPickerBinding(root, btnBack, btnSelectAll,
                                                    btnSelectNone, btnSave, etSearch, listView, tvEmpty, tvSummary);
                                            setContentView(root);
                                            binding.btnBack.setOnClickListener(new AppPickerClickListener(this, 0));
                                            binding.btnSave.setOnClickListener(new AppPickerClickListener(this, 1));
                                            binding.btnSelectAll.setOnClickListener(new AppPickerClickListener(this, 2));
                                            binding.listView.setAdapter(adapter);
                                            binding.etSearch.addTextChangedListener(new SearchTextWatcher(this, 0));
                                            binding.btnSelectNone.setOnClickListener(new AppPickerClickListener(this, 3));
                                            SharedPreferences sharedPreferences = getSharedPreferences("nose_swipe_settings",
                                                    Context.MODE_PRIVATE);
                                            Set activePackages;
                                            // A missing key means nothing was ever saved, so the
                                            // default list applies. A saved empty set is a
                                            // different case and keeps detection off in every app.
                                            if (!sharedPreferences.contains("active_app_packages")) {
                                                activePackages = AppPackageLists.videoPackages;
                                            } else {
                                                Set empty = SetsKt.emptySet();
                                                Set<String> stringSet = sharedPreferences.getStringSet("active_app_packages",
                                                        empty);
                                                // The set from getStringSet is copied because
                                                // Android requires callers not to modify the
                                                // instance it returns. A null result falls back to
                                                // the empty set.
                                                activePackages = stringSet != null ? CollectionsKt.toSet(stringSet) : empty;
                                            }
                                            String packageName = getPackageName();
                                            // The loading work runs on its own thread, not the
                                            // main thread, and onCreate returns without waiting
                                            // for it.
                                            new Thread(new AppLoadTask(this, packageName, activePackages, 0)).start();
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the required lookups above returned null.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    public final void confirmAndSave(boolean refilter) {
        ArrayList<AppListItem> selectedItems = new ArrayList<>();
        // Scans items rather than filtered, so a tick on an app hidden by the current search is
        // saved too.
        for (AppListItem item : items) {
            if (item.selected) {
                selectedItems.add(item);
            }
        }
        ArrayList<String> packages = new ArrayList<>(selectedItems.size());
        for (AppListItem item : selectedItems) {
            packages.add(item.packageName);
        }
        Set chosen = SetsKt.emptySet();
        int size = packages.size();
        // An empty selection maps to an empty set, one entry to a singleton, and several to an
        // insertion-ordered LinkedHashSet. For example, packages [a, b, a] gives {a, b} in that
        // order.
        if (size != 0) {
            if (size != 1) {
                chosen = new LinkedHashSet<>(MapsKt.mapCapacity(packages.size()));
                for (String packageName : packages) {
                    chosen.add(packageName);
                }
            } else {
                chosen = Collections.singleton(packages.get(0));
            }
        }
        // 一个都没勾选时先让用户确认
        if (chosen.isEmpty()) {
            // Nothing is written on this path. ConfirmSaveListener receives the same empty set and
            // the refilter flag.
            DialogBuilder builder = new DialogBuilder(this);
            AlertParams params = builder.params;
            params.title = "一个应用都没勾选";
            params.message = "这样检测不会在任何应用里开启（摄像头会全程挂起）。确定要这样吗？";
            ConfirmSaveListener confirmListener = new ConfirmSaveListener(this, chosen, refilter);
            params.positiveButtonText = "确定";
            params.positiveButtonListener = confirmListener;
            DialogClickListener cancelListener = new DialogClickListener(this, 2);
            params.negativeButtonText = "取消";
            params.negativeButtonListener = cancelListener;
            builder.create().show();
            return;
        }
        persistChosen(chosen, refilter);
    }

    public final void persistChosen(Set chosen, boolean refilter) {
        // apply writes to disk in the background, but the in-memory preferences already hold the
        // new set when it returns.
        getSharedPreferences("nose_swipe_settings", Context.MODE_PRIVATE).edit().putStringSet("active_app_packages", CollectionsKt.toSet(chosen)).apply();
        // RESULT_OK is reported even when the saved set is empty.
        setResult(RESULT_OK);
        // refilter re-runs matching and sorting, and applyFilter itself refreshes the adapter,
        // summary and empty text. Otherwise the current filtered order is kept and only the views
        // are refreshed.
        if (refilter) {
            applyFilter();
        } else {
            adapter.notifyDataSetChanged();
            updateSummary();
            updateEmptyState();
        }
    }

    public final void applyFilter() {
        String keyword = query;
        ArrayList<AppListItem> list = filtered;
        list.clear();
        for (AppListItem item : items) {
            // contains with ignoreCase false is case-sensitive, so query "tube" matches a label
            // containing "tube" but not one with only "Tube". An empty query keeps every item.
            if (keyword.length() == 0 || StringsKt.contains(item.label, keyword, false) || StringsKt.contains(item.packageName, keyword, false)) {
                list.add(item);
            }
        }
        AppComparator comparator = new AppComparator(this, 0);
        // Lists of 0 or 1 entries are already in order, so sorting is skipped.
        if (list.size() > 1) {
            Collections.sort(list, comparator);
        }
        adapter.notifyDataSetChanged();
        updateSummary();
        updateEmptyState();
    }

    public final void setAllSelected(boolean selected) {
        ArrayList<AppListItem> list = items;
        // With no entries nothing is changed or saved, and the empty-selection dialog is not
        // shown.
        if (list.isEmpty()) {
            return;
        }
        for (AppListItem item : list) {
            item.selected = selected;
        }
        // Each bulk change is saved at once with refilter true. Deselecting everything leads to
        // the confirmation dialog because the chosen set is empty.
        confirmAndSave(true);
    }

    public final void updateEmptyState() {
        boolean empty = filtered.isEmpty();
        // Exactly one of the list and the empty text is shown.
        binding.listView.setVisibility(empty ? View.GONE : View.VISIBLE);
        binding.tvEmpty.setVisibility(!empty ? View.GONE : View.VISIBLE);
        String message;
        // An empty items list means there is nothing to show at all. Otherwise the query filtered
        // every entry out, so the message quotes the query.
        if (items.isEmpty()) {
            message = "没有找到已安装的应用";
        } else {
            StringBuilder builder = new StringBuilder("没有匹配「");
            message = TextFormat.appendToString(query, "」的应用", builder);
        }
        binding.tvEmpty.setText(message);
    }

    public final void updateSummary() {
        int count = 0;
        for (AppListItem item : items) {
            // ++count < 0 is true only if the int wraps past Integer.MAX_VALUE.
            if (item.selected && ++count < 0) {
                throw new ArithmeticException("Count overflow has happened.");
            }
        }
        // Without a query only the selected count over all items is shown; with one, the size of
        // filtered follows it. For example, 5 ticked apps and 3 matching rows gives 已选 5 个 · 匹配 3
        // 个.
        String summary = query.length() == 0 ? "已选 " + count + " 个"
                : TextFormat.builderOf("已选 ", count, " 个 · 匹配 ").append(filtered.size()).append(" 个")
                .toString();
        binding.tvSummary.setText(summary);
    }
}
