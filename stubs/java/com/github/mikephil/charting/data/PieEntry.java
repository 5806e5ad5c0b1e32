/*
 * Stand-in for MPAndroidChart's PieEntry, which is not served here (MPAndroidChart is on JitPack
 * only). One slice: its value and an optional object the app attaches to it.
 */
package com.github.mikephil.charting.data;

public class PieEntry {

    private float value;
    private Object data;
    private String label;

    public PieEntry(float value) {
        this.value = value;
    }

    public PieEntry(float value, Object data) {
        this.value = value;
        this.data = data;
    }

    public PieEntry(float value, String label) {
        this.value = value;
        this.label = label;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
