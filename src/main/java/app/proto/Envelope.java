/*
 * Immutable wrapper holding one Range under tag 1, created through EnvelopeBuilder.
 */
package app.proto;

import encoding.ProtoField;

public final class Envelope {

    private static final Envelope DEFAULT_INSTANCE = new EnvelopeBuilder().build();

    private final Range range;

    Envelope(Range range) {
        this.range = range;
    }

    public static EnvelopeBuilder newBuilder() {
        return new EnvelopeBuilder();
    }

    /**
     * Get range
     *
     * @return - range field
     */
    @ProtoField(tag = 1)
    public Range getRange() {
        return this.range;
    }

    public static final class EnvelopeBuilder {

        private Range range;

        /**
         * The range starts out null, so calling build without setRange gives an Envelope whose
         * getRange returns null.
         */
        EnvelopeBuilder() {
            this.range = null;
        }

        public Envelope build() {
            return new Envelope(this.range);
        }

        public EnvelopeBuilder setRange(Range range) {
            this.range = range;
            return this;
        }

    }
}
