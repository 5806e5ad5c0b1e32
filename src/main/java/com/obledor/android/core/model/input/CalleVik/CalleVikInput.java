/*
 * Carries the recognised phrases and the candidate commands alongside the base tag and extended
 * properties. The constructor takes no custom headers, so those stay null unless
 * setCustomExtraHeaders is called.
 */
package com.obledor.android.core.model.input.CalleVik;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.calleVik.VoiceCommand;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.ArrayList;
import java.util.List;

/**
 * What the voice assistant heard: the words of the user's command, and the voice commands it may
 * match against.
 */
public class CalleVikInput extends BaseInput {

    /**
     * Both lists are stored as given, not copied, so later changes made by the caller show through
     * the getters.
     */
    private ArrayList<String> userCommands;
    private ArrayList<VoiceCommand> voiceCommands;

    public CalleVikInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, ArrayList<String> userCommands, ArrayList<VoiceCommand> voiceCommands) {
        super(componentTag, extendedProperties);
        this.userCommands = userCommands;
        this.voiceCommands = voiceCommands;
    }

    public ArrayList<String> getUserCommands() {
        return userCommands;
    }

    public void setUserCommands(ArrayList<String> userCommands) {
        this.userCommands = userCommands;
    }

    public ArrayList<VoiceCommand> getVoiceCommands() {
        return voiceCommands;
    }

    public void setVoiceCommands(ArrayList<VoiceCommand> voiceCommands) {
        this.voiceCommands = voiceCommands;
    }

    @Override
    public String toString() {
        // Only the two lists are printed; the tag, extended properties and headers from BaseInput
        // are left out.
        return "CalleVikInput{" +
                "userCommands=" + userCommands +
                ", voiceCommands=" + voiceCommands +
                '}';
    }
}
