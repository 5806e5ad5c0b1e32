/*
 * Holds the same two long fields as Range, with the same tags, but as a separate type. Message
 * uses it for its window field, and it is created through WindowBuilder, where both values default
 * to 0.
 */
package app.proto;

import encoding.ProtoField;

public final class Window2 {

    private static final Window2 DEFAULT_INSTANCE = new WindowBuilder().build();

    private final long start;

    private final long end;

    Window2(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public static WindowBuilder newBuilder() {
        return new WindowBuilder();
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

    /**
     * Get start
     *
     * @return - start field
     */
    @ProtoField(tag = 1)
    public long getStart() {
        return this.start;
    }

    public static final class WindowBuilder {

        private long start = 0;

        private long end = 0;

        WindowBuilder() {
        }

        /**
         * If no setter is called, both start and end are 0. Nothing rejects a start that is
         * greater than the end.
         */
        public Window2 build() {
            return new Window2(this.start, this.end);
        }

        public WindowBuilder setEnd(long end) {
            this.end = end;
            return this;
        }

        public WindowBuilder setStart(long start) {
            this.start = start;
            return this;
        }

    }
}
