package encoder;

import com.google.zxing.pdf417.encoder.Compaction;

/**
 * How PDF417 packs the data: chosen automatically, or forced to text, byte or numeric mode.
 */
public enum CompactionMode {
    AUTO(Compaction.AUTO),
    TEXT(Compaction.TEXT),
    BYTE(Compaction.BYTE),
    NUMERIC(Compaction.NUMERIC);

    private final Compaction compaction;

    CompactionMode(Compaction compaction) {
        this.compaction = compaction;
    }

    public Compaction toCompaction() {
        return compaction;
    }
}
