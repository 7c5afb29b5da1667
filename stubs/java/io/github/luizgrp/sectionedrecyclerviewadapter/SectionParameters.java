// Stand-in for io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters (SectionedRecyclerViewAdapter, not
// served): the layouts a Section's header, items and footer are inflated from.
package io.github.luizgrp.sectionedrecyclerviewadapter;

/**
 * Holds only item, header and footer layouts; the library's builder also takes loading, failed and
 * empty state layouts, which this stub has no setters for.
 */
public class SectionParameters {
    final Integer itemResourceId;
    final Integer headerResourceId;
    final Integer footerResourceId;

    private SectionParameters(Builder builder) {
        itemResourceId = builder.itemResourceId;
        headerResourceId = builder.headerResourceId;
        footerResourceId = builder.footerResourceId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private Integer itemResourceId;
        private Integer headerResourceId;
        private Integer footerResourceId;

        public Builder itemResourceId(int itemResourceId) {
            this.itemResourceId = itemResourceId;
            return this;
        }

        public Builder headerResourceId(int headerResourceId) {
            this.headerResourceId = headerResourceId;
            return this;
        }

        public Builder footerResourceId(int footerResourceId) {
            this.footerResourceId = footerResourceId;
            return this;
        }

        public SectionParameters build() {
            return new SectionParameters(this);
        }
    }
}
