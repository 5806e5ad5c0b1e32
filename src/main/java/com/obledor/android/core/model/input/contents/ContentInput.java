/*
 * Describes a request for a single content item, selected by module and key and qualified by
 * channel, language and page title, with the component tag and extended properties going to
 * BaseInput. It has the same fields, constructor signature and accessors as ContentGroupInput, so
 * code that builds one can build the other from the same five values. Nothing is validated or
 * defaulted here.
 */
package com.obledor.android.core.model.input.contents;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.List;

/**
 * Request for one content item (a text or page the back office publishes), named by module and key.
 * Channel and language may stay null; the server then applies the session defaults.
 */
public class ContentInput extends BaseInput {

    private String channel;
    private String contentModule;
    private String contentKey;
    private String language;
    private String pageTitle;

    /**
     * All five extra arguments are Strings in the order channel, module, key, language, page
     * title; the compiler will not catch two swapped values.
     */
    public ContentInput(Integer componentTag, List<ExtendedPropertie> extendedProperties, String channel, String contentModule, String contentKey, String language, String pageTitle) {
        super(componentTag, extendedProperties);
        this.channel = channel;
        this.contentModule = contentModule;
        this.contentKey = contentKey;
        this.language = language;
        this.pageTitle = pageTitle;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getContentModule() {
        return contentModule;
    }

    public void setContentModule(String contentModule) {
        this.contentModule = contentModule;
    }

    public String getContentKey() {
        return contentKey;
    }

    public void setContentKey(String contentKey) {
        this.contentKey = contentKey;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    @Override
    public String toString() {
        // Null fields print as null between quotes, and the text matches ContentGroupInput's apart
        // from the class name.
        return "ContentInput{" +
                "channel='" + channel + '\'' +
                ", contentModule='" + contentModule + '\'' +
                ", contentKey='" + contentKey + '\'' +
                ", language='" + language + '\'' +
                ", pageTitle='" + pageTitle + '\'' +
                '}';
    }
}
