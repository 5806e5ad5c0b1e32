/*
 * One voice command definition read by Gson, with getters only.
 */
package com.obledor.android.core.model.network.objects.calleVik;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Voice command definition: the phrases that trigger it, its type, the page it opens and the
 * example shown in the tutorial.
 */
public class VoiceCommand implements Serializable {

    /**
     * Fixed id for Java serialization of this class.
     */
    private static final long serialVersionUID = 100094844323122896L;

    /**
     * Primitive, so a definition without "Type" reads as 0.
     */
    @SerializedName("Type")
    private int type;
    /**
     * JSON keys are case-sensitive: this reads "PageID", while CalleVikResult reads "PageId".
     */
    @SerializedName("PageID")
    private String pageID;
    /**
     * Trigger phrases; null when the key is missing.
     */
    @SerializedName("VoiceCommands")
    private List<String> voiceCommands;
    @SerializedName("TutorialCommand")
    private String tutorialCommand;
    @SerializedName("TutorialDescription")
    private String tutorialDescription;

    public VoiceCommand() {
    }

    public int getType() {
        return type;
    }

    public String getPageID() {
        return pageID;
    }

    public List<String> getVoiceCommands() {
        return voiceCommands;
    }

    public String getTutorialCommand() {
        return tutorialCommand;
    }

    public String getTutorialDescription() {
        return tutorialDescription;
    }

    @Override
    public String toString() {
        return "VoiceCommand{" +
                "type=" + type +
                ", pageID='" + pageID + '\'' +
                ", tutorialCommand='" + tutorialCommand + '\'' +
                ", tutorialDescription='" + tutorialDescription + '\'' +
                '}';
    }
}
