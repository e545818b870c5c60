// Stand-in for StickyHeaders (org.zakariya.stickyheaders, not served here): only the members this project calls.
package org.zakariya.stickyheaders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * A RecyclerView adapter whose rows are grouped into sections. Each section is laid out as an
 * optional header followed by its ghost header row (as in the library; here it is an empty row),
 * its items and an optional footer. Subclasses say how many sections and items there are and
 * create/bind the holders; {@link StickyHeaderLayoutManager} pins the current header.
 */
public class SectioningAdapter extends RecyclerView.Adapter<SectioningAdapter.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_GHOST_HEADER = 1;
    private static final int TYPE_ITEM = 2;
    private static final int TYPE_FOOTER = 3;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class HeaderViewHolder extends ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class GhostHeaderViewHolder extends ViewHolder {
        public GhostHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ItemViewHolder extends ViewHolder {
        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class FooterViewHolder extends ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Where one section starts in the adapter and how many rows it takes.
     */
    private static class Section {
        int adapterPosition;
        int numberOfItems;
        int length;
        boolean hasHeader;
        boolean hasFooter;
    }

    /**
     * Built on first use and after notifyAllSectionsDataSetChanged; subclasses fill their data in
     * their constructors, after this class's constructor has run.
     */
    private ArrayList<Section> sections;
    private int totalRows;

    public int getNumberOfSections() {
        return 0;
    }

    public int getNumberOfItemsInSection(int sectionIndex) {
        return 0;
    }

    public boolean doesSectionHaveHeader(int sectionIndex) {
        return false;
    }

    public boolean doesSectionHaveFooter(int sectionIndex) {
        return false;
    }

    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerUserType) {
        return null;
    }

    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemUserType) {
        return null;
    }

    public FooterViewHolder onCreateFooterViewHolder(ViewGroup parent, int footerUserType) {
        return null;
    }

    public GhostHeaderViewHolder onCreateGhostHeaderViewHolder(ViewGroup parent) {
        View ghostView = new View(parent.getContext());
        return new GhostHeaderViewHolder(ghostView);
    }

    public void onBindHeaderViewHolder(HeaderViewHolder viewHolder, int sectionIndex, int headerUserType) {
    }

    public void onBindItemViewHolder(ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemUserType) {
    }

    public void onBindFooterViewHolder(FooterViewHolder viewHolder, int sectionIndex, int footerUserType) {
    }

    /**
     * Re-reads the section structure from the subclass and redraws every row.
     */
    public void notifyAllSectionsDataSetChanged() {
        buildSectionIndex();
        notifyDataSetChanged();
    }

    /**
     * The section that holds the given adapter position, or -1 when it is outside the rows.
     */
    public int getSectionForAdapterPosition(int adapterPosition) {
        ensureSectionIndex();
        if (adapterPosition < 0 || adapterPosition >= totalRows) {
            return -1;
        }
        for (int i = 0; i < sections.size(); i++) {
            Section section = sections.get(i);
            if (adapterPosition < section.adapterPosition + section.length) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Adapter position of the section's header row, or -1 when the section has none.
     */
    public int getAdapterPositionForSectionHeader(int sectionIndex) {
        ensureSectionIndex();
        if (sectionIndex < 0 || sectionIndex >= sections.size() || !sections.get(sectionIndex).hasHeader) {
            return -1;
        }
        return sections.get(sectionIndex).adapterPosition;
    }

    private void ensureSectionIndex() {
        if (sections == null) {
            buildSectionIndex();
        }
    }

    private void buildSectionIndex() {
        sections = new ArrayList<>();
        int position = 0;
        int count = getNumberOfSections();
        for (int i = 0; i < count; i++) {
            Section section = new Section();
            section.adapterPosition = position;
            section.hasHeader = doesSectionHaveHeader(i);
            section.hasFooter = doesSectionHaveFooter(i);
            section.numberOfItems = getNumberOfItemsInSection(i);
            // a header takes two rows: the header itself and its ghost
            section.length = (section.hasHeader ? 2 : 0) + section.numberOfItems + (section.hasFooter ? 1 : 0);
            position += section.length;
            sections.add(section);
        }
        totalRows = position;
    }

    /**
     * Row type inside the section: header, ghost header, item or footer.
     */
    private int getRowType(Section section, int adapterPosition) {
        int local = adapterPosition - section.adapterPosition;
        if (section.hasHeader) {
            if (local == 0) return TYPE_HEADER;
            if (local == 1) return TYPE_GHOST_HEADER;
            local -= 2;
        }
        if (local < section.numberOfItems) return TYPE_ITEM;
        return TYPE_FOOTER;
    }

    private int getItemIndex(Section section, int adapterPosition) {
        return adapterPosition - section.adapterPosition - (section.hasHeader ? 2 : 0);
    }

    @Override
    public int getItemCount() {
        ensureSectionIndex();
        return totalRows;
    }

    @Override
    public int getItemViewType(int position) {
        int sectionIndex = getSectionForAdapterPosition(position);
        return getRowType(sections.get(sectionIndex), position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return onCreateHeaderViewHolder(parent, 0);
            case TYPE_GHOST_HEADER:
                return onCreateGhostHeaderViewHolder(parent);
            case TYPE_FOOTER:
                return onCreateFooterViewHolder(parent, 0);
            default:
                return onCreateItemViewHolder(parent, 0);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        int sectionIndex = getSectionForAdapterPosition(position);
        Section section = sections.get(sectionIndex);
        switch (getRowType(section, position)) {
            case TYPE_HEADER:
                onBindHeaderViewHolder((HeaderViewHolder) holder, sectionIndex, 0);
                break;
            case TYPE_GHOST_HEADER:
                // the ghost only holds the header's place
                break;
            case TYPE_FOOTER:
                onBindFooterViewHolder((FooterViewHolder) holder, sectionIndex, 0);
                break;
            default:
                onBindItemViewHolder((ItemViewHolder) holder, sectionIndex, getItemIndex(section, position), 0);
                break;
        }
    }
}
