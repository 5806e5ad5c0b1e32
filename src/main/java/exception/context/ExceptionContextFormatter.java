/*
 * Builds a readable report from an optional message followed by the key/value entries in
 * entryList, numbered from 1. If a value's toString throws, the failure is caught and its
 * description is written into the report in place of the value, so formatting never fails because
 * of one bad entry.
 */
package exception.context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import pair.KeyValuePair;

public class ExceptionContextFormatter implements ExceptionContext, Serializable {

    private final List<KeyValuePair<String, Object>> entryList = new ArrayList<>();

    @Override
    public String format(String info) {

        final StringBuilder sb = new StringBuilder(256);

        if(info != null) {
            sb.append(info);
        }

        // With no entries the result is only the info text, or an empty string when info is null;
        // the header and the dashed separator appear only when at least one entry exists.
        if (entryList.size() > 0) {
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append("Exception Context:\n");
            // Example: entries (user, 42) and (id, null) produce the lines "\t[1:user=42]" and
            // "\t[2:id=null]".
            int i = 0;
            for (KeyValuePair<String, Object> entry : entryList) {
                sb.append("\t[");
                i++;
                sb.append(i);
                sb.append(':');
                sb.append(entry.getKey());
                sb.append("=");
                Object value = entry.getValue();
                if (value == null) {
                    sb.append("null");
                } else {
                    String valueStr;
                    try {
                        valueStr = value.toString();
                    } catch (Exception e) {
                        valueStr = "Exception thrown on toString(): " + ExceptionStrings.describe(e);
                    }
                    sb.append(valueStr);
                }
                sb.append("]\n");
            }
            sb.append("---------------------------------");
        }
        return sb.toString();
    }
}
