// Stand-in for io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter (not served): one
// RecyclerView adapter over a list of Sections, in the order they were added, each found by its tag or index. Each
// section's rows (header, content items, footer) are inflated from its parameters' layouts and bound through it.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER = 0;
    private static final int ITEM = 1;
    private static final int FOOTER = 2;
    /**
     * Each section gets three view types here (header, item and footer, at 0, 1 and 2 above its
     * base); the library reserves six per section, adding loading, failed and empty, so the
     * numbers differ.
     */
    private static final int KINDS = 3;

    private final Map<String, Section> sections = new LinkedHashMap<>();
    private final Map<Section, Integer> viewTypes = new HashMap<>();
    private int nextViewType;

    public String addSection(Section section) {
        String tag = UUID.randomUUID().toString();
        addSection(tag, section);
        return tag;
    }

    /** Adds the section under the tag, replacing a section added earlier with the same tag. */
    public void addSection(String tag, Section section) {
        Section replaced = sections.put(tag, section);
        if (replaced != null && !sections.containsValue(replaced)) {
            viewTypes.remove(replaced);
        }
        // View types are keyed by the section object, so one section added under two tags shares
        // them; the library numbers them per tag.
        if (!viewTypes.containsKey(section)) {
            viewTypes.put(section, nextViewType);
            nextViewType += KINDS;
        }
    }

    public Section getSection(String tag) {
        return sections.get(tag);
    }

    public Section getSection(int index) {
        return new ArrayList<>(sections.values()).get(index);
    }

    public int getSectionCount() {
        return sections.size();
    }

    public SectionAdapter getAdapterForSection(Section section) {
        return new SectionAdapter(this, section);
    }

    /** Adapter position of the section's first row. */
    int getSectionStart(Section section) {
        int start = 0;
        for (Section s : sections.values()) {
            if (s == section) {
                return start;
            }
            start += s.getSectionItemsTotal();
        }
        throw new IllegalArgumentException("Section not in this adapter");
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections.values()) {
            count += section.getSectionItemsTotal();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        for (Section section : sections.values()) {
            int total = section.getSectionItemsTotal();
            if (position < total) {
                return viewTypes.get(section) + kind(section, position);
            }
            position -= total;
        }
        throw new IndexOutOfBoundsException("No row at " + position);
    }

    private static int kind(Section section, int row) {
        if (section.hasHeader() && row == 0) {
            return HEADER;
        }
        return row - (section.hasHeader() ? 1 : 0) < section.getShownContentItems() ? ITEM : FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (Map.Entry<Section, Integer> entry : viewTypes.entrySet()) {
            if (viewType - entry.getValue() >= 0 && viewType - entry.getValue() < KINDS) {
                Section section = entry.getKey();
                int kind = viewType - entry.getValue();
                Integer layout = kind == HEADER ? section.parameters.headerResourceId
                        : kind == FOOTER ? section.parameters.footerResourceId : section.parameters.itemResourceId;
                View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
                return kind == HEADER ? section.getHeaderViewHolder(view)
                        : kind == FOOTER ? section.getFooterViewHolder(view) : section.getItemViewHolder(view);
            }
        }
        throw new IllegalArgumentException("Unknown view type " + viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        for (Section section : sections.values()) {
            int total = section.getSectionItemsTotal();
            if (position < total) {
                int kind = kind(section, position);
                if (kind == HEADER) {
                    section.onBindHeaderViewHolder(holder);
                } else if (kind == FOOTER) {
                    section.onBindFooterViewHolder(holder);
                } else {
                    section.onBindItemViewHolder(holder, position - (section.hasHeader() ? 1 : 0));
                }
                return;
            }
            position -= total;
        }
    }
}
