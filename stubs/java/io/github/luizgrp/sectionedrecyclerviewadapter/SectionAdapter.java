// Stand-in for io.github.luizgrp.sectionedrecyclerviewadapter.SectionAdapter (SectionedRecyclerViewAdapter, not
// served): tells the SectionedRecyclerViewAdapter which of its rows changed when one section's state changed.
package io.github.luizgrp.sectionedrecyclerviewadapter;

public class SectionAdapter {
    private final SectionedRecyclerViewAdapter adapter;
    private final Section section;

    SectionAdapter(SectionedRecyclerViewAdapter adapter, Section section) {
        this.adapter = adapter;
        this.section = section;
    }

    private int contentStart() {
        return adapter.getSectionStart(section) + (section.hasHeader() ? 1 : 0);
    }

    /** Between two states other than LOADED: the section shows no content rows in either, so no row changes. */
    public void notifyNotLoadedStateChanged(Section.State previousState) {
    }

    /** From LOADED (with that many content items) to another state: the content rows are gone. */
    public void notifyStateChangedFromLoaded(int previousContentItemsTotal) {
        adapter.notifyItemRangeRemoved(contentStart(), previousContentItemsTotal);
    }

    /** From another state to LOADED: the content rows appear. */
    public void notifyStateChangedToLoaded(Section.State previousState) {
        adapter.notifyItemRangeInserted(contentStart(), section.getContentItemsTotal());
    }
}
