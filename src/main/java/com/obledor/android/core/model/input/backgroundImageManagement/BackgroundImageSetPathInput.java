/*
 * Pairs a single file path with the base tag and extended properties. The constructor sets no
 * custom headers.
 */
package com.obledor.android.core.model.input.backgroundImageManagement;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

/**
 * The file path of the picture chosen as background; null goes back to the default background.
 */
public class BackgroundImageSetPathInput extends BaseInput {

    private String path;

    public BackgroundImageSetPathInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, String path) {
        super(componentTag, extendedProperties);
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        // The path is printed in single quotes, so a null path shows as 'null'.
        return "BackgroundImageSetPathInput{" +
                "path='" + path + '\'' +
                '}';
    }
}
