/*
 * Turns an annotated object graph into protocol-buffers bytes by reflection. encode starts a
 * buffer and calls writeMessage, which takes the getters from fieldGetters in tag order, invokes
 * each and hands the value to writeField. writeField picks the wire format from the value's
 * runtime type and recurses into writeMessage for any other object. writeTag, writeVarint and
 * writeLittleEndian produce the low-level bytes.
 */
package serialization;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import encoding.ProtoField;

/**
 * Writes objects in the protocol-buffers wire format. A message is any object whose public getters
 * carry {@link ProtoField}; its fields are written in tag order with proto3 rules: default values
 * (0, false, "", empty lists, null) are left out, integers are varints, float and double are
 * fixed32/fixed64, strings, byte arrays and nested messages are length-delimited, and a collection
 * is a repeated field.
 */
public final class ProtoSerializer {

    private static final int WIRE_VARINT = 0;
    private static final int WIRE_FIXED64 = 1;
    private static final int WIRE_LENGTH_DELIMITED = 2;
    private static final int WIRE_FIXED32 = 5;

    private ProtoSerializer() {
    }

    /**
     * @throws IllegalArgumentException when a value cannot be written or a getter fails
     */
    public static byte[] encode(Object message) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A null message gives an empty array, the same bytes as a message whose fields all hold
        // defaults.
        if (message != null) {
            writeMessage(message, out);
        }
        return out.toByteArray();
    }

    private static void writeMessage(Object message, ByteArrayOutputStream out) {
        // getMethods includes inherited public methods, so annotated getters of superclasses are
        // written too.
        for (Method getter : fieldGetters(message.getClass())) {
            int tag = getter.getAnnotation(ProtoField.class).tag();
            Object value;
            try {
                value = getter.invoke(message);
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new IllegalArgumentException("Cannot read " + getter.getName() + " of " + message.getClass().getName(), e);
            }
            writeField(tag, value, out);
        }
    }

    private static List<Method> fieldGetters(Class<?> type) {
        List<Method> getters = new ArrayList<>();
        for (Method method : type.getMethods()) {
            if (method.isAnnotationPresent(ProtoField.class) && method.getParameterTypes().length == 0
                    && !Modifier.isStatic(method.getModifiers())) {
                getters.add(method);
            }
        }
        Collections.sort(getters, new Comparator<Method>() {
            @Override
            public int compare(Method a, Method b) {
                return Integer.compare(a.getAnnotation(ProtoField.class).tag(), b.getAnnotation(ProtoField.class).tag());
            }
        });
        return getters;
    }

    private static void writeField(int tag, Object value, ByteArrayOutputStream out) {
        if (value == null) {
            return;
        }
        // Each element is written as its own field under the same tag (unpacked repeated form);
        // null elements are skipped and an empty collection writes nothing.
        if (value instanceof Collection) {
            for (Object element : (Collection<?>) value) {
                writeField(tag, element, out);
            }
            return;
        }
        // Strings go out as UTF-8, so "é" has a length prefix of 2, not 1.
        if (value instanceof CharSequence) {
            String text = value.toString();
            if (!text.isEmpty()) {
                writeBytes(tag, text.getBytes(StandardCharsets.UTF_8), out);
            }
        } else if (value instanceof byte[]) {
            byte[] bytes = (byte[]) value;
            if (bytes.length > 0) {
                writeBytes(tag, bytes, out);
            }
        } else if (value instanceof Boolean) {
            if ((Boolean) value) {
                writeTag(tag, WIRE_VARINT, out);
                writeVarint(1, out);
            }
        } else if (value instanceof Float) {
            float number = (Float) value;
            if (number != 0f) {
                writeTag(tag, WIRE_FIXED32, out);
                // Float bits go out low byte first: 1.0f has the bits 0x3F800000 and is written 00
                // 00 80 3F.
                writeLittleEndian(Float.floatToIntBits(number), 4, out);
            }
        } else if (value instanceof Double) {
            double number = (Double) value;
            if (number != 0d) {
                writeTag(tag, WIRE_FIXED64, out);
                writeLittleEndian(Double.doubleToLongBits(number), 8, out);
            }
        } else if (value instanceof Number) {
            long number = ((Number) value).longValue();
            if (number != 0) {
                writeTag(tag, WIRE_VARINT, out);
                writeVarint(number, out);
            }
        } else if (value instanceof Enum) {
            // Enums are written by ordinal, so reordering the constants changes the encoded
            // numbers; the first constant is the default and is left out.
            int number = ((Enum<?>) value).ordinal();
            if (number != 0) {
                writeTag(tag, WIRE_VARINT, out);
                writeVarint(number, out);
            }
        } else {
            // Any other object is a nested message, and it is always written, even when its own
            // encoding is empty.
            ByteArrayOutputStream nested = new ByteArrayOutputStream();
            writeMessage(value, nested);
            writeBytes(tag, nested.toByteArray(), out);
        }
    }

    private static void writeBytes(int tag, byte[] bytes, ByteArrayOutputStream out) {
        writeTag(tag, WIRE_LENGTH_DELIMITED, out);
        writeVarint(bytes.length, out);
        out.write(bytes, 0, bytes.length);
    }

    private static void writeTag(int tag, int wireType, ByteArrayOutputStream out) {
        // A tag below 1 fails only when a non-default value is actually written under it.
        if (tag < 1) {
            throw new IllegalArgumentException("Field tags start at 1, got " + tag);
        }
        // Example: tag 3 with wire type 2 gives (3 << 3) | 2 = 26, the single byte 0x1A.
        writeVarint(((long) tag << 3) | wireType, out);
    }

    /** Base-128 varint; a negative value takes ten bytes, as for int64. */
    private static void writeVarint(long value, ByteArrayOutputStream out) {
        // Seven bits per byte, low group first, high bit set on all but the last: 300 becomes AC
        // 02. The unsigned shift ends the loop for negatives after ten bytes.
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    private static void writeLittleEndian(long value, int byteCount, ByteArrayOutputStream out) {
        for (int i = 0; i < byteCount; i++) {
            out.write((int) (value >>> (8 * i)) & 0xFF);
        }
    }
}
