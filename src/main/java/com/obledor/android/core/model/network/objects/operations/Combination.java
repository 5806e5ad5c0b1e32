/*
 * Carries one authorization grade combination that Gson fills from the GradeSet key through the
 * no-argument constructor; the class only exposes and prints that one string.
 */
package com.obledor.android.core.model.network.objects.operations;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Combination of authorization grades that can approve an operation (for example "A+B").
 */
public class Combination implements Serializable {

    private static final long serialVersionUID = 705479373220170536L;

    @SerializedName("GradeSet")
    private String gradeSet;

    public Combination() {
    }

    public String getGradeSet() {
        return gradeSet;
    }

    @Override
    public String toString() {
        return "Combination{" +
                "gradeSet='" + gradeSet + '\'' +
                '}';
    }
}
