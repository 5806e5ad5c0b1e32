package adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the matrix card columns (A, B, C, ...) from which the user is asked digits. The asked
 * columns are shown in bold, and a column whose digit has been typed is marked as selected.
 *
 * A position is the zero-based column index: {@link #positionOf(String)} turns "A" (or "1") into
 * 0, and {@link #getLabel(Integer)} turns 0 back into "A".
 */
public class PinAdapter extends BaseAdapter {

    private final Context context;
    private final int layoutResId;
    private final ArrayList<Integer> askedPositions;
    private final ArrayList<String> rowColumns;
    private final List<Integer> selectedPositions = new ArrayList<>();
    private final int columnCount;

    public PinAdapter(Context context, int layoutResId, ArrayList<Integer> askedPositions, ArrayList<String> rowColumns) {
        this.context = context;
        this.layoutResId = layoutResId;
        this.askedPositions = askedPositions != null ? askedPositions : new ArrayList<Integer>();
        this.rowColumns = rowColumns != null ? rowColumns : new ArrayList<String>();
        int max = -1;
        for (Integer position : this.askedPositions) {
            if (position != null && position > max) {
                max = position;
            }
        }
        this.columnCount = max + 1;
    }

    /**
     * Column index of a matrix coordinate: a letter counts from "A" = 0, a number from "1" = 0.
     * Anything else gives -1.
     */
    public static Integer positionOf(String coordinate) {
        if (coordinate == null) {
            return -1;
        }
        String value = coordinate.trim();
        if (value.isEmpty()) {
            return -1;
        }
        try {
            return Integer.parseInt(value) - 1;
        } catch (NumberFormatException e) {
            char letter = Character.toUpperCase(value.charAt(0));
            if (letter >= 'A' && letter <= 'Z') {
                return letter - 'A';
            }
            return -1;
        }
    }

    /**
     * Letter of the column at {@code position} ("A" for 0).
     */
    public String getLabel(Integer position) {
        if (position == null || position < 0) {
            return "";
        }
        StringBuilder label = new StringBuilder();
        int value = position;
        do {
            label.insert(0, (char) ('A' + value % 26));
            value = value / 26 - 1;
        } while (value >= 0);
        return label.toString();
    }

    /**
     * The columns whose digit has been entered, in entry order.
     */
    public void setSelectedPositions(List<Integer> positions) {
        selectedPositions.clear();
        if (positions != null) {
            selectedPositions.addAll(positions);
        }
    }

    public List<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    public ArrayList<String> getRowColumns() {
        return rowColumns;
    }

    @Override
    public int getCount() {
        return columnCount;
    }

    @Override
    public Object getItem(int position) {
        return getLabel(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        }
        TextView label = findTextView(view);
        if (label != null) {
            label.setText(getLabel(position));
            label.setTypeface(null, askedPositions.contains(position) ? Typeface.BOLD : Typeface.NORMAL);
        }
        view.setSelected(selectedPositions.contains(position));
        view.setActivated(askedPositions.contains(position));
        return view;
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
