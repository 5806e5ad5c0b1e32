package app.proto;

import encoding.ProtoField;

/**
 * One entry of a Catalog: how many items were counted (tag 1) and the reason code they were
 * counted for (tag 3). The default is a zero count with reason 0.
 */
public final class CatalogItem {

    private static final CatalogItem DEFAULT_INSTANCE = new CatalogItemBuilder().build();

    private final long count;
    private final int reason;

    CatalogItem(long count, int reason) {
        this.count = count;
        this.reason = reason;
    }

    public static CatalogItem getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static CatalogItemBuilder newBuilder() {
        return new CatalogItemBuilder();
    }

    @ProtoField(tag = 1)
    public long getCount() {
        return this.count;
    }

    @ProtoField(tag = 3)
    public int getReason() {
        return this.reason;
    }

    public static final class CatalogItemBuilder {

        private long count;
        private int reason;

        CatalogItemBuilder() {
            this.count = 0L;
            this.reason = 0;
        }

        public CatalogItemBuilder setCount(long count) {
            this.count = count;
            return this;
        }

        public CatalogItemBuilder setReason(int reason) {
            this.reason = reason;
            return this;
        }

        public CatalogItem build() {
            return new CatalogItem(this.count, this.reason);
        }
    }
}
