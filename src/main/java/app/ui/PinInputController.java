/*
 * Drives three single-character PIN boxes, whose labels and matrix positions come from the caller.
 * Typing a character records that box's position in enteredDigits, pushes the list to the
 * PinAdapter and moves focus to the next box. Clearing a box removes an entry and moves focus
 * back. bindPinViews must run before requestPinFocus, because it sets firstPinInput and attaches
 * the listeners. getPin reads every child of the container, marks empty boxes, and returns the
 * characters joined by dashes, or an empty string when any box is empty.
 */
package app.ui;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import adapters.PinAdapter;

import com.dfcu.android.dfcumobile.R;

import java.util.ArrayList;
import java.util.List;

public class PinInputController {
    /**
     * Positions of the filled boxes in the order they were typed; handed to the adapter as its
     * selected positions.
     */
    private ArrayList<Integer> enteredDigits = new ArrayList<Integer>();
    /**
     * Replaced by the constructor's list; entries 0, 1 and 2 give the positions of the first,
     * second and third box.
     */
    private ArrayList<Integer> positions = new ArrayList<Integer>();
    /**
     * The box focus was last moved to, restored by requestPinFocus.
     */
    private EditText focusedInput;
    private EditText firstPinInput;
    private Activity activity;
    private List<String> labels;
    private ViewGroup container;
    private PinAdapter adapter;

    public PinInputController(Activity activity, List<String> labels, ViewGroup container, PinAdapter adapter, ArrayList<Integer> positions) {
        this.activity = activity;
        this.labels = labels;
        this.container = container;
        this.adapter = adapter;
        this.positions = positions;
    }

    /**
     * Expects three child layouts with these ids in the container and at least three labels; a
     * missing layout or fewer labels throws here.
     */
    public void bindPinViews() {
        View v1 = container.findViewById(R.id.pin_1_matrix_layout);
        View v2 = container.findViewById(R.id.pin_2_matrix_layout);
        View v3 = container.findViewById(R.id.pin_3_matrix_layout);

        TextView pin1LabelTxt = (TextView) v1.findViewById(R.id.pin_label_tv);
        firstPinInput = (EditText) v1.findViewById(R.id.pin_value_et);
        pin1LabelTxt.setText(String.valueOf(labels.get(0)));

        TextView pin2LabelTxt = (TextView) v2.findViewById(R.id.pin_label_tv);
        EditText secondPinInput = (EditText) v2.findViewById(R.id.pin_value_et);
        pin2LabelTxt.setText(String.valueOf(labels.get(1)));

        TextView pin3LabelTxt = (TextView) v3.findViewById(R.id.pin_label_tv);
        EditText thirdPinInput = (EditText) v3.findViewById(R.id.pin_value_et);
        pin3LabelTxt.setText(String.valueOf(labels.get(2)));

        firstPinInput.addTextChangedListener(new TextWatcher() {

            // Becomes true on the first edit whose replaced and inserted lengths differ, which
            // covers both typing and deleting a character, and is never reset.
            boolean textRemoved = false;

            @Override
            public void onTextChanged(CharSequence c, int i, int i2, int i3) {
            }

            @Override
            public void beforeTextChanged(CharSequence c, int i, int i2, int i3) {
                // i2 is the number of characters being replaced and i3 the number replacing them,
                // so typing one gives 0 vs 1 and deleting one gives 1 vs 0.
                if (i2 != i3) {
                    textRemoved = true;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // One character means the box is filled: its position is recorded and focus moves
                // on. Exceptions, such as positions holding too few entries, are swallowed,
                // leaving list and focus unchanged.
                if (editable.toString().length() == 1) {
                    try {
                        enteredDigits.add(positions.get(0));
                        adapter.setSelectedPositions(enteredDigits);
                        adapter.notifyDataSetChanged();
                        secondPinInput.requestFocus();
                        focusedInput = secondPinInput;
                    } catch (Exception e) {
                    }
                } else if (editable.toString().length() == 0 && textRemoved) {
                    try {
                        // Removes by index, not by value: with boxes one and two filled the list
                        // is [p0, p1], and clearing box one leaves [p1].
                        enteredDigits.remove(0);
                        adapter.setSelectedPositions(enteredDigits);
                        adapter.notifyDataSetChanged();
                        firstPinInput.requestFocus();
                        focusedInput = firstPinInput;
                    } catch (Exception e) {
                    }
                }
            }
        });

        secondPinInput.addTextChangedListener(new TextWatcher() {

            boolean textRemoved = false;

            @Override
            public void onTextChanged(CharSequence c, int i, int i2, int i3) {
            }

            @Override
            public void beforeTextChanged(CharSequence c, int i, int i2, int i3) {
                if (i2 != i3) {
                    textRemoved = true;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() == 1) {
                    try {
                        enteredDigits.add(positions.get(1));
                        adapter.setSelectedPositions(enteredDigits);
                        adapter.notifyDataSetChanged();
                        thirdPinInput.requestFocus();
                        focusedInput = thirdPinInput;
                    } catch (Exception e) {
                    }
                } else if (editable.toString().length() == 0 && textRemoved) {
                    try {
                        // Index 1 is the second entry; with fewer than two entries, remove throws
                        // and the catch skips the adapter update and the focus change.
                        enteredDigits.remove(1);
                        adapter.setSelectedPositions(enteredDigits);
                        adapter.notifyDataSetChanged();
                        firstPinInput.requestFocus();
                        focusedInput = firstPinInput;
                    } catch (Exception e) {
                    }
                }
            }
        });

        // Delete on an already empty second box produces no text change for the watcher, so this
        // listener moves focus back to the first box; enteredDigits is not changed, and returning
        // true consumes the key.
        secondPinInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (((TextView) v).getText().toString().length() == 0 && keyCode == KeyEvent.KEYCODE_DEL) {
                    try {
                        adapter.setSelectedPositions(enteredDigits);
                        adapter.notifyDataSetChanged();
                        firstPinInput.requestFocus();
                        focusedInput = firstPinInput;
                    } catch (Exception e) {
                    }

                    return true;
                }

                return false;
            }
        });


        thirdPinInput.addTextChangedListener(new TextWatcher() {

            boolean textRemoved = false;

            @Override
            public void onTextChanged(CharSequence c, int i, int i2, int i3) {
            }

            @Override
            public void beforeTextChanged(CharSequence c, int i, int i2, int i3) {
                if (i2 != i3) {
                    textRemoved = true;
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() == 1) {
                    try {
                        enteredDigits.add(positions.get(2));
                        adapter.setSelectedPositions(enteredDigits);
                        adapter.notifyDataSetChanged();

                        // After the last digit the soft keyboard is hidden; if no view has focus,
                        // getCurrentFocus returns null and the catch swallows the failure.
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    } catch (Exception e) {
                    }
                } else if (editable.toString().length() == 0 && textRemoved) {
                    try {
                        enteredDigits.remove(2);
                        adapter.setSelectedPositions(enteredDigits);
                        adapter.notifyDataSetChanged();
                        // Focus returns to the second box, but focusedInput keeps its old value.
                        secondPinInput.requestFocus();
                    } catch (Exception e) {
                    }
                }
            }
        });

        // Delete on an empty third box only moves focus back to the second box, leaving
        // enteredDigits and focusedInput as they are.
        thirdPinInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (((TextView) v).getText().toString().length() == 0 && keyCode == KeyEvent.KEYCODE_DEL) {
                    try {
                        secondPinInput.requestFocus();
                    } catch (Exception e) {
                    }
                    return true;
                }

                return false;

            }
        });
    }

    /**
     * Walks every child of the container, not only the three bound boxes, so each child must hold
     * a pin_value_et view.
     */
    public String getPin() {
        StringBuilder pin = new StringBuilder();
        View layout;
        int childrenCount = container.getChildCount();

        Boolean error = false;
        for (int i = 0; i < childrenCount; i++) {
            layout = container.getChildAt(i);
            TextView pinBox = (TextView) layout.findViewById(R.id.pin_value_et);
            CharSequence input = pinBox.getText();
            // Reset to the normal background first, so a box filled since the last call loses its
            // error look.
            pinBox.setBackgroundResource(R.drawable.selector_spinner);
            if (input == null || input.toString().isEmpty()) {
                pinBox.setBackgroundResource(R.drawable.edittext_background_error_shape);
                error = true;
            }
            // Example: boxes holding 4, 7 and 1 give "4-7-1"; if any box is empty, the loop still
            // marks every empty box and the method returns "".
            if (i == childrenCount - 1)
                pin.append(input);
            else
                pin.append(input + "-");
        }

        if (error)
            return "";
        else
            return pin.toString();
    }

    /**
     * Needs bindPinViews first; until then firstPinInput is null.
     */
    public void requestPinFocus() {
        if (focusedInput != null) {
            focusedInput.requestFocus();
        } else {
            firstPinInput.requestFocus();
        }
    }
}
