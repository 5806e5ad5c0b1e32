/*
 * Immutable pair of a long start under tag 1 and a long end under tag 2, created through
 * RangeBuilder, where both default to 0. Nothing checks that start is not after end.
 */
package app.proto;

import encoding.ProtoField;

public final class Range {

    private static final Range DEFAULT_INSTANCE = new RangeBuilder().build();

    private final long start;

    private final long end;

    Range(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public static RangeBuilder newBuilder() {
        return new RangeBuilder();
    }

    /**
     * Get start
     *
     * @return - start field
     */
    @ProtoField(tag = 1)
    public long getStart() {
        return this.start;
    }

    /**
     * Get end
     *
     * @return - end field
     */
    @ProtoField(tag = 2)
    public long getEnd() {
        return this.end;
    }

    public static final class RangeBuilder {

        private long start = 0;

        private long end = 0;

        RangeBuilder() {
        }

        /**
         * For example, newBuilder().setEnd(10).build() gives start 0 and end 10. The setters can
         * be called in any order, and for each field the last call wins.
         */
        public Range build() {
            return new Range(this.start, this.end);
        }

        public RangeBuilder setStart(long start) {
            this.start = start;
            return this;
        }

        public RangeBuilder setEnd(long end) {
            this.end = end;
            return this;
        }
    }
}
