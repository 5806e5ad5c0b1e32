/*
 * Stores a solver row's sparse coefficients. Each slot pairs a variable id with a float
 * coefficient, and slots are chained through next-slot links in ascending id order. add and put
 * share one way of choosing a slot: take the slot after tail while fresh slots remain, otherwise
 * reuse a slot freed by remove, otherwise double all three arrays. Insertions and removals adjust
 * the variable's usageCount and call addToRow or, when the boolean flag asks for it, removeFromRow
 * on the owning row. Ids are turned back into variables through the shared VariableCache.
 */
package solver;

import java.util.Arrays;

/**
 * Implements SolverRow.RowVariables as an array-backed linked list.
 */
public class LinkedVariableRow implements SolverRow.RowVariables {

    /**
     * Coefficients strictly between -0.001 and 0.001 count as zero in add.
     */
    private static float EPSILON = 0.001f;

    int currentSize = 0; // number of elements
    private int length = 8; // number of total elements in the array.
    /**
     * Within this class it is only ever reset to null, in remove, when the removed variable
     * matches it.
     */
    private SolverVariable candidate = null;
    /**
     * Variable id stored in each slot; remove writes -1 so that the slot can later be found as a
     * hole.
     */
    private int[] mIndices;
    /**
     * Slot of the next entry in list order, or -1 after the last entry.
     */
    private int[] mNextIndices;
    /**
     * Coefficient for the slot with the same index.
     */
    private float[] mVariables;
    /**
     * Slot of the first entry, or -1 when the list is empty.
     */
    private int head = -1;
    /**
     * Last slot handed out by sequential allocation; while newestLeft is set, it points at the
     * most recently freed slot or at the last array slot.
     */
    private int tail = -1;
    /**
     * Set when sequential allocation reaches the array end or, in put, when every slot is in use;
     * while it is set, new entries go to a freed slot at tail or to the first -1 hole.
     */
    private boolean newestLeft = false;
    private final SolverRow row;
    protected final VariableCache mCache;

    /**
     * Starts with a capacity of 8 in all three parallel arrays.
     */
    LinkedVariableRow(SolverRow solverRow, VariableCache cache) {
        this.mIndices = new int[length];
        this.mNextIndices = new int[length];
        this.mVariables = new float[length];
        this.row = solverRow;
        this.mCache = cache;
    }

    @Override
    public boolean contains(SolverVariable solverVariable) {
        if (head == -1) {
            return false;
        }
        int currentElement = head;
        int count = 0;
        // Walks the links from head, capped at currentSize steps.
        while (currentElement != -1 && count < currentSize) {
            if (mIndices[currentElement] == solverVariable.id) {
                return true;
            }
            currentElement = mNextIndices[currentElement];
            count++;
        }
        return false;
    }

    /**
     * Returns 0 for a variable that is not in the row, the same value an absent coefficient stands
     * for.
     */
    @Override
    public final float get(SolverVariable solverVariable) {
        if (head == -1) {
            return 0;
        }
        int currentElement = head;
        int count = 0;
        while (currentElement != -1 && count < currentSize) {
            if (mIndices[currentElement] == solverVariable.id) {
                return mVariables[currentElement];
            }
            currentElement = mNextIndices[currentElement];
            count++;
        }
        return 0;
    }

    @Override
    public int getCount() {
        return currentSize;
    }

    /**
     * Detaches each listed variable from row through the cache lookup, then resets head, tail,
     * newestLeft and the size; the array contents are not reset.
     */
    @Override
    public final void clear() {
        int currentElement = head;
        int count = 0;
        while (currentElement != -1 && count < currentSize) {
            SolverVariable variable = mCache.variables[mIndices[currentElement]];
            if (variable != null) {
                variable.removeFromRow(row);
            }
            currentElement = mNextIndices[currentElement];
            count++;
        }
        head = -1;
        tail = -1;
        newestLeft = false;
        currentSize = 0;
    }

    /**
     * Adds v to the variable's existing coefficient rather than replacing it; b decides whether a
     * variable whose coefficient reaches zero is detached with removeFromRow.
     */
    @Override
    public void add(SolverVariable solverVariable, float v, boolean b) {
        // Tiny contributions are dropped; for example, adding 0.0005 changes nothing.
        if (v > -EPSILON && v < EPSILON) {
            return;
        }

        int currentElement = head;
        // list is empty
        if(currentElement == -1) {
            // An empty list always puts the new entry in slot 0.
            head = 0;
            mVariables[head] = v;
            mIndices[head] = solverVariable.id;
            mNextIndices[head] = -1;
            solverVariable.usageCount++;
            solverVariable.addToRow(row);
            currentSize++;
            if(!newestLeft) {
                tail++;
                if(tail >= mIndices.length) {
                    newestLeft = true;
                    tail = mIndices.length - 1;
                }
            }
            return; // early exit
        }
        int count = 0;
        int p = -1;
        while (currentElement != -1 && count < currentSize) {
            if (mIndices[currentElement] == solverVariable.id) {
                // we already have the variable, so update the value
                mVariables[currentElement] += v;
                // snap to 0 if within epsilon
                if (mVariables[currentElement] > -EPSILON && mVariables[currentElement] < EPSILON) {
                    mVariables[currentElement] = 0;
                }
                if (mVariables[currentElement] == 0) {
                    // unlink the entry
                    if(currentElement == head) {
                        head = mNextIndices[currentElement];
                    } else {
                        mNextIndices[p] = mNextIndices[currentElement];
                    }
                    if (b) {
                        solverVariable.removeFromRow(row);
                    }
                    if (newestLeft) {
                        tail = currentElement;
                    }
                    solverVariable.usageCount--;
                    currentSize--;
                }
                return; // early exit
            }
            // p ends as the last entry with a smaller id, so the new entry is linked after it and
            // ascending order is kept; a p of -1 makes it the new head.
            if(mIndices[currentElement] < solverVariable.id) {
                p = currentElement;
            }
            currentElement = mNextIndices[currentElement];
            count++;
        }

        // add to tail if newestLeft is false
        int i = tail;
        // With newestLeft set, an occupied tail slot pushes i past the end so that the hole search
        // or the growth below supplies a slot; otherwise the slot after tail is tried.
        if(newestLeft) {
            if(mIndices[tail] != -1) {
                i = mIndices.length;
            }
        } else {
            i = tail + 1;
        }
        // The search runs only when at least one slot is free, and it reuses the first -1 found in
        // mIndices.
        if(i >= mIndices.length && currentSize < mIndices.length) {
            // look for first hole in indices array
            for(int j = 0; j < mIndices.length; j++) {
                if(mIndices[j] == -1) {
                    i = j;
                    break;
                }
            }
        }
        // When the arrays are full, capacity doubles and the new entry takes the first new slot.
        // For example, with all 8 slots used, i becomes 8, length 16 and tail 7, and the increment
        // below then moves tail to 8.
        if(i >= mIndices.length) {
            i = mIndices.length;
            length *= 2;
            newestLeft = false;
            tail = i - 1;
            mVariables = Arrays.copyOf(mVariables, length);
            mIndices = Arrays.copyOf(mIndices, length);
            mNextIndices = Arrays.copyOf(mNextIndices, length);
        }
        // add the new variable at i
        mIndices[i] = solverVariable.id;
        mVariables[i] = v;
        if(p != -1) {
            mNextIndices[i] = mNextIndices[p];
            mNextIndices[p] = i;
        } else {
            mNextIndices[i] = head;
            head = i;
        }
        solverVariable.usageCount++;
        solverVariable.addToRow(row);
        currentSize++;

        if(!newestLeft) {
            tail++;
        }
        if(tail >= mIndices.length) {
            newestLeft = true;
            tail = mIndices.length - 1;
        }
    }

    /**
     * Positions count along the list, so position 0 holds the smallest id; each call walks from
     * head, and a position past the end gives null.
     */
    @Override
    public SolverVariable getVariable(int position) {
        int count = 0;
        int currentElement = head;
        while (currentElement != -1 && count < currentSize) {
            if (count == position) {
                return mCache.variables[mIndices[currentElement]];
            }
            currentElement = mNextIndices[currentElement];
            count++;
        }
        return null;
    }

    /**
     * Negates every coefficient in place, which flips the sign of the whole row.
     */
    @Override
    public void invert() {
        int currentElement = head;
        int count = 0;
        while (currentElement != -1 && count < currentSize) {
            mVariables[currentElement] *= -1;
            currentElement = mNextIndices[currentElement];
            count++;
        }
    }

    /**
     * Uses the same positional walk as getVariable and returns 0 for a position past the end.
     */
    @Override
    public float getValue(int position) {
        int count = 0;
        int currentElement = head;
        while (currentElement != -1 && count < currentSize) {
            if (count == position) {
                return mVariables[currentElement];
            }
            currentElement = mNextIndices[currentElement];
            count++;
        }
        return 0;
    }

    /**
     * Sets the coefficient outright, without the epsilon snap that add applies; a value of exactly
     * 0 removes the variable and detaches it from row.
     */
    @Override
    public final void put(SolverVariable variable, float value) {
        if (value == 0) {
            remove(variable, true);
            return;
        }

        int currentElement = head;
        // list is empty
        if(currentElement == -1) {
            head = 0;
            mVariables[head] = value;
            mIndices[head] = variable.id;
            mNextIndices[head] = -1;
            variable.usageCount++;
            variable.addToRow(row);
            currentSize++;
            if(!newestLeft) {
                tail++;
                if(tail >= mIndices.length) {
                    newestLeft = true;
                    tail = mIndices.length - 1;
                }
            }
            return; // early exit
        }

        // otherwise insert in the middle.
        int count = 0;
        int p = -1;
        // find the position
        while (currentElement != -1 && count < currentSize) {
            // An existing entry is overwritten in place, so the size, usageCount and links stay
            // unchanged.
            if (mIndices[currentElement] == variable.id) {
                mVariables[currentElement] = value;
                return;// early exit
            }
            if(mIndices[currentElement] < variable.id) {
                p = currentElement;
            }
            currentElement = mNextIndices[currentElement];
            count++;
        }
        // now find the location to add,
        // check the tail
        int i = tail;
        if(newestLeft) {
            if(mIndices[tail] != -1) {
                i = mIndices.length;
            }
        } else {
            i = tail + 1;
        }
        if(i >= mIndices.length && currentSize < mIndices.length) {
            // look for first hole in indices array
            for(int j = 0; j < mIndices.length; j++) {
                if(mIndices[j] == -1) {
                    i = j;
                    break;
                }
            }
        }
        if(i >= mIndices.length) {
            i = mIndices.length;
            length *= 2;
            newestLeft = false;
            tail = i - 1;
            mVariables = Arrays.copyOf(mVariables, length);
            mIndices = Arrays.copyOf(mIndices, length);
            mNextIndices = Arrays.copyOf(mNextIndices, length);
        }
        // add the new variable at i
        mIndices[i] = variable.id;
        mVariables[i] = value;

        if(p != -1) {
            mNextIndices[i] = mNextIndices[p];
            mNextIndices[p] = i;
        } else {
            mNextIndices[i] = head;
            head = i;
        }
        variable.usageCount++;
        variable.addToRow(row);
        currentSize++;

        if(!newestLeft) {
            tail++;
        }
        // Once every slot is filled, later inserts switch to reusing holes.
        if(currentSize >= mIndices.length) {
            newestLeft = true;
        }
        if(tail >= mIndices.length) {
            newestLeft = true;
            tail = mIndices.length - 1;
        }
    }

    /**
     * Substitutes solverRow's definition for its variable: the coefficient c of solverRow.variable
     * is removed here, and c times each of solverRow's coefficients is added. For example, with 2
     * for x, and x's row holding 3 for y and -1 for z, this adds 6 to y and -2 to z and returns 2.
     */
    @Override
    public float updateFromRow(SolverRow solverRow, boolean b) {
        float value = get(solverRow.variable);
        remove(solverRow.variable, b);
        SolverRow.RowVariables rowVariables = solverRow.variables;
        int count = rowVariables.getCount();
        for (int position = 0; position < count; position++) {
            SolverVariable variable = rowVariables.getVariable(position);
            float v2 = rowVariables.get(variable);
            float v3 = v2 * value;
            add(variable, v3, b);
        }
        return value;
    }

    /**
     * A divisor of 0 yields infinite or NaN coefficients under float rules.
     */
    @Override
    public void divideByAmount(float f) {
        int currentElement = head;
        int count = 0;
        while (currentElement != -1 && count < currentSize) {
            mVariables[currentElement] /= f;
            currentElement = mNextIndices[currentElement];
            count++;
        }
    }

    /**
     * Search for the variable in the list and remove it from the list
     */
    @Override
    public final float remove(SolverVariable variable, boolean b) {
        // Returns the removed coefficient, or 0 when the variable is absent or the list is empty.
        if (candidate == variable) {
            candidate = null;
        }
        if (head == -1) {
            return 0;
        }
        int currentElement = head;
        int count = 0;
        int p = -1;
        while (currentElement != -1 && count < currentSize) {
            if (mIndices[currentElement] == variable.id) {
                if(currentElement == head) {
                    head = mNextIndices[currentElement];
                } else {
                    mNextIndices[p] = mNextIndices[currentElement];
                }
                if (b) {
                    variable.removeFromRow(row);
                }
                variable.usageCount--;
                currentSize--;
                // The freed slot is marked -1 for the hole search and, while newestLeft is set,
                // becomes tail so that the next insert reuses it directly.
                mIndices[currentElement] = -1;
                if(newestLeft) {
                    tail = currentElement;
                }
                return mVariables[currentElement];
            }
            // p trails one entry behind so that the predecessor's link can skip over the removed
            // entry.
            p = currentElement;
            currentElement = mNextIndices[currentElement];
            count++;
        }
        return 0;
    }
    /**
     * Lists entries in link order as " -> value : variable", giving an empty string for an empty
     * row.
     */
    @Override
    public String toString() {
        String result = "";
        int currentElement = head;
        int count = 0;
        while (currentElement != -1 && count < currentSize) {
            result += " -> ";
            result += mVariables[currentElement] + " : ";
            result += mCache.variables[mIndices[currentElement]];
            currentElement = mNextIndices[currentElement];

            count++;
        }
        return result;
    }
}
