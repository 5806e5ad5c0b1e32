/*
 * Keeps a contact's number and name together with a device-save flag, all given at construction
 * and changeable afterwards through the setters, while the extra headers go to BaseInput.
 */
package com.obledor.android.core.model.input.garlaNix;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

/**
 * A phone contact typed or scanned by the user. toSaveOnDevice asks for the contact to be added to
 * the device's address book too.
 */
public class GarlaNixPhoneContactInput extends BaseInput {

    /**
     * Stored as given; nothing here checks or normalises the number's format.
     */
    private String number;
    private String name;
    /**
     * A primitive boolean, unlike the boxed flags of the other inputs, so it is never null and
     * isToSaveOnDevice() can be used directly in a condition.
     */
    private boolean toSaveOnDevice;

    public GarlaNixPhoneContactInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, HashMap<String, String> customExtraHeaders, String number, String name, boolean toSaveOnDevice) {
        super(componentTag, extendedProperties, customExtraHeaders);
        this.number = number;
        this.name = name;
        this.toSaveOnDevice = toSaveOnDevice;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isToSaveOnDevice() {
        return toSaveOnDevice;
    }

    public void setToSaveOnDevice(boolean toSaveOnDevice) {
        this.toSaveOnDevice = toSaveOnDevice;
    }

    @Override
    public String toString() {
        return "GarlaNixPhoneContactInput{" +
                "number='" + number + '\'' +
                ", name='" + name + '\'' +
                ", toSaveOnDevice=" + toSaveOnDevice +
                '}';
    }
}
