package solver;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Linear system for widget layout: one variable per anchor object, and rows that fix or relate
 * them. minimize() evaluates the rows in the order they were added and stores each defined
 * variable's computed value.
 */
public class LinearSystem {

    private final VariableCache cache = new VariableCache();
    private final Map<Object, SolverVariable> objectVariables = new IdentityHashMap<>();
    private final List<SolverRow> rows = new ArrayList<>();

    public VariableCache getCache() {
        return cache;
    }

    /** The variable of the object, created on first use; a null object gets a new variable each time. */
    public SolverVariable createObjectVariable(Object anchor) {
        if (anchor != null) {
            SolverVariable existing = objectVariables.get(anchor);
            if (existing != null) {
                return existing;
            }
        }
        SolverVariable variable = cache.register(new SolverVariable());
        variable.owner = anchor;
        if (anchor != null) {
            objectVariables.put(anchor, variable);
        }
        return variable;
    }

    /** Adds the row "variable = value" and sets the variable's value at once. */
    public SolverRow addEquality(SolverVariable variable, int value) {
        SolverRow row = new SolverRow(cache).createRowEquals(variable, value);
        rows.add(row);
        variable.computedValue = value;
        return row;
    }

    /** Adds the row "a = b + margin". */
    public SolverRow addEquality(SolverVariable a, SolverVariable b, int margin) {
        SolverRow row = new SolverRow(cache);
        row.variable = a;
        row.constantValue = margin;
        row.variables.put(b, 1f);
        rows.add(row);
        return row;
    }

    public void minimize() {
        for (SolverRow row : rows) {
            if (row.variable != null) {
                row.variable.computedValue = row.evaluate();
            }
        }
    }

    /** The computed value of the object's variable, rounded; 0 for an unknown object. */
    public int getObjectVariableValue(Object anchor) {
        SolverVariable variable = objectVariables.get(anchor);
        return variable == null ? 0 : Math.round(variable.computedValue);
    }

    public int getNumRows() {
        return rows.size();
    }

    public void reset() {
        for (SolverRow row : rows) {
            row.reset();
        }
        rows.clear();
        objectVariables.clear();
        cache.clear();
    }
}
