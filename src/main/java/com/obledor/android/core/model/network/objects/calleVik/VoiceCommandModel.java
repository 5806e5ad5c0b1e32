/*
 * Root object Gson builds from the voice command JSON, holding the list of definitions.
 */
package com.obledor.android.core.model.network.objects.calleVik;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The voice command definitions read from their JSON file.
 */
public class VoiceCommandModel implements Serializable {

    /**
     * Fixed id for Java serialization of this class.
     */
    private static final long serialVersionUID = 334604533711089570L;

    /**
     * Null when the JSON has no "VoiceCommandsObjects" key.
     */
    @SerializedName("VoiceCommandsObjects")
    private List<VoiceCommand> voiceCommandsObjects;

    public VoiceCommandModel() {
    }

    public List<VoiceCommand> getVoiceCommandsObjects() {
        return voiceCommandsObjects;
    }
}
