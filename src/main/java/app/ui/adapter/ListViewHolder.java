/*
 * Row holder for a bottom bar that keeps its binding, an item list and a callback. It fills its
 * recycler view with a SettingsAdapter built from a second callback.
 */
package app.ui.adapter;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.filter.adapter.FilterCallback;

import app.settings.SettingsAdapter;

import bindings.BottomBarBinding;

import kotlin.jvm.functions.Function1;

import java.util.List;

import recycler.BaseViewHolder;

public final class ListViewHolder extends BaseViewHolder {
    public final BottomBarBinding binding;
    public final List items;
    public final Function1 holder;
    public final SettingsAdapter adapter;

    public static final int DEFAULT_FLAG = 0;

    /**
     * The fourth argument goes only to the new SettingsAdapter, which is set on
     * binding.recyclerView. binding.container needs a LayoutTransition, whose parent animation is
     * turned off.
     */
    public ListViewHolder(BottomBarBinding binding, List items, FilterCallback holder, FilterCallback l) {
        super((LinearLayout) binding.root);
        this.binding = binding;
        this.items = items;
        this.holder = holder;

        SettingsAdapter adapter = new SettingsAdapter(l);
        this.adapter = adapter;
        ((LinearLayout) binding.container).getLayoutTransition().setAnimateParentHierarchy(false);
        ((RecyclerView) binding.recyclerView).setAdapter(adapter);
    }
}
