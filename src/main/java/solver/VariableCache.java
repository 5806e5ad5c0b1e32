package solver;

import java.util.Arrays;

/**
 * The variables of one linear system, indexed by id.
 */
public class VariableCache {

    public SolverVariable[] variables = new SolverVariable[32];
    private int count = 0;

    /** Gives the variable the next id and stores it under that id. */
    public SolverVariable register(SolverVariable variable) {
        if (count >= variables.length) {
            variables = Arrays.copyOf(variables, variables.length * 2);
        }
        variable.id = count;
        variables[count] = variable;
        count++;
        return variable;
    }

    public int getCount() {
        return count;
    }

    public void clear() {
        for (int i = 0; i < count; i++) {
            if (variables[i] != null) {
                variables[i].reset();
            }
            variables[i] = null;
        }
        count = 0;
    }
}
