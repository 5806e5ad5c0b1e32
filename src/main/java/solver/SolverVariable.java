package solver;

import java.util.Arrays;

/**
 * A variable of the linear system: its id (its index in the VariableCache), the value the solver
 * computed, and the rows that use it.
 */
public class SolverVariable {

    private static final int INITIAL_ROWS = 16;

    public int id = -1;
    public float computedValue;
    public int usageCount = 0;
    public String name;
    /** The object (for example a layout anchor) this variable stands for, or null. */
    public Object owner;

    SolverRow[] clientRows = new SolverRow[INITIAL_ROWS];
    int clientRowsCount = 0;

    public SolverVariable() {
    }

    public SolverVariable(String name) {
        this.name = name;
    }

    /** Records that the row uses this variable; a row is recorded once. */
    public final void addToRow(SolverRow row) {
        for (int i = 0; i < clientRowsCount; i++) {
            if (clientRows[i] == row) {
                return;
            }
        }
        if (clientRowsCount >= clientRows.length) {
            clientRows = Arrays.copyOf(clientRows, clientRows.length * 2);
        }
        clientRows[clientRowsCount] = row;
        clientRowsCount++;
    }

    public final void removeFromRow(SolverRow row) {
        for (int i = 0; i < clientRowsCount; i++) {
            if (clientRows[i] == row) {
                System.arraycopy(clientRows, i + 1, clientRows, i, clientRowsCount - i - 1);
                clientRowsCount--;
                clientRows[clientRowsCount] = null;
                return;
            }
        }
    }

    public int getRowCount() {
        return clientRowsCount;
    }

    public void reset() {
        id = -1;
        computedValue = 0;
        usageCount = 0;
        name = null;
        owner = null;
        Arrays.fill(clientRows, 0, clientRowsCount, null);
        clientRowsCount = 0;
    }

    @Override
    public String toString() {
        return (name != null ? name : "v" + id) + "=" + computedValue;
    }
}
