package app.ui;

import java.util.Locale;

/**
 * Type of an exported document, read from its file-type label ("PDF", "application/pdf",
 * "xml", ...).
 */
public enum DocumentType {
    PDF("pdf"),
    XML("xml"),
    UNKNOWN("");

    private final String label;

    DocumentType(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    /**
     * The MIME type a viewer is asked to open the file as; any type for UNKNOWN.
     */
    public String getMimeType() {
        switch (this) {
            case PDF:
                return "application/pdf";
            case XML:
                return "text/xml";
            default:
                return "*/*";
        }
    }

    /** UNKNOWN for null, empty or any other label. */
    public static DocumentType fromLabel(String fileType) {
        if (fileType == null) {
            return UNKNOWN;
        }
        String normalized = fileType.trim().toLowerCase(Locale.ROOT);
        if (normalized.isEmpty()) {
            return UNKNOWN;
        }
        for (DocumentType type : values()) {
            if (type != UNKNOWN && (normalized.equals(type.label) || normalized.endsWith("/" + type.label)
                    || normalized.endsWith("." + type.label))) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
