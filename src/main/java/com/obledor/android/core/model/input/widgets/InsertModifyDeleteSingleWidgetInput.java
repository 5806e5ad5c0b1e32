/*
 * Wraps one pre-login widget, with the tag and extended properties passed to BaseInput, for a
 * request that inserts, changes or removes it.
 */
package com.obledor.android.core.model.input.widgets;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.widgets.InputPreLoginWidgets;

import java.util.List;

/**
 * One pre-login widget to insert, change or remove.
 */
public class InsertModifyDeleteSingleWidgetInput extends BaseInput {

    /**
     * Kept by reference, so changes made to the widget after construction are seen by this input.
     */
    private InputPreLoginWidgets widget;

    public InsertModifyDeleteSingleWidgetInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, InputPreLoginWidgets widget) {
        super(componentTag, extendedProperties);
        this.widget = widget;
    }

    public InputPreLoginWidgets getWidget() {
        return widget;
    }

    public void setWidget(InputPreLoginWidgets widget) {
        this.widget = widget;
    }

    @Override
    public String toString() {
        return "InsertModifyDeleteSingleWidgetInput{" +
                "widget=" + widget +
                '}';
    }
}
