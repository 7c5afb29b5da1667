// Stand-in for io.github.luizgrp.sectionedrecyclerviewadapter.Section (SectionedRecyclerViewAdapter, not served): a
// part of a SectionedRecyclerViewAdapter list, an optional header (shown by default when it has a layout), the content
// items and an optional footer (likewise). Only a LOADED section shows its content items; no section of the app has
// layouts for the other states, so in those it shows just its header and footer.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Section {
    public enum State { LOADING, LOADED, FAILED, EMPTY }

    final SectionParameters parameters;
    private State state = State.LOADED;
    private boolean hasHeader;
    private boolean hasFooter;

    public Section(SectionParameters parameters) {
        this.parameters = parameters;
        hasHeader = parameters.headerResourceId != null;
        hasFooter = parameters.footerResourceId != null;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public boolean hasHeader() {
        return hasHeader;
    }

    public void setHasHeader(boolean hasHeader) {
        this.hasHeader = hasHeader;
    }

    public boolean hasFooter() {
        return hasFooter;
    }

    public void setHasFooter(boolean hasFooter) {
        this.hasFooter = hasFooter;
    }

    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new RecyclerView.ViewHolder(view) { };
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }

    public RecyclerView.ViewHolder getFooterViewHolder(View view) {
        return new RecyclerView.ViewHolder(view) { };
    }

    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder) {
    }

    /** Content rows shown in the current state. */
    int getShownContentItems() {
        return state == State.LOADED ? getContentItemsTotal() : 0;
    }

    /** All rows of the section: header, shown content items, footer. */
    int getSectionItemsTotal() {
        return (hasHeader ? 1 : 0) + getShownContentItems() + (hasFooter ? 1 : 0);
    }
}
