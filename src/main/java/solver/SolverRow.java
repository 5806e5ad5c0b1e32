package solver;

/**
 * One row of the linear system: variable = constantValue + sum of coefficient * variable over the
 * row's variables.
 */
public class SolverRow {

    /**
     * The terms of a row, as variable and coefficient pairs.
     */
    public interface RowVariables {
        boolean contains(SolverVariable variable);

        float get(SolverVariable variable);

        int getCount();

        void clear();

        void add(SolverVariable variable, float value, boolean removeFromDefinition);

        SolverVariable getVariable(int position);

        void invert();

        float getValue(int position);

        void put(SolverVariable variable, float value);

        float updateFromRow(SolverRow row, boolean removeFromDefinition);

        void divideByAmount(float amount);

        float remove(SolverVariable variable, boolean removeFromDefinition);
    }

    /** The variable this row defines, or null. */
    public SolverVariable variable = null;
    public float constantValue = 0;
    public final RowVariables variables;

    public SolverRow(VariableCache cache) {
        this.variables = new LinkedVariableRow(this, cache);
    }

    /** Makes this row "variable = value". */
    public SolverRow createRowEquals(SolverVariable variable, int value) {
        this.variable = variable;
        this.constantValue = value;
        variables.clear();
        return this;
    }

    /** The row's value with every term's variable at its computed value. */
    public float evaluate() {
        float result = constantValue;
        int count = variables.getCount();
        for (int i = 0; i < count; i++) {
            SolverVariable term = variables.getVariable(i);
            if (term != null) {
                result += variables.getValue(i) * term.computedValue;
            }
        }
        return result;
    }

    public void reset() {
        variable = null;
        constantValue = 0;
        variables.clear();
    }

    @Override
    public String toString() {
        return (variable != null ? variable.toString() : "0") + " = " + constantValue + variables;
    }
}
