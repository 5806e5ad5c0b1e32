/*
 * Holds one content item read from JSON. The item carries an id, title, description, link, its
 * value both as plain text and as HTML, and an image. The envelope fields go to ResponseObject,
 * and the item itself is the nested ResponseContentResult under Result. ResponseContentGroup
 * reuses that same nested type for each element of its list, so any change to its fields or JSON
 * keys affects both replies.
 */
package com.obledor.android.core.model.network.response.contents;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ApiMessages;
import com.obledor.android.core.model.network.objects.generic.ContentImage;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.generic.MetaInfoObj;
import com.obledor.android.core.model.network.objects.generic.ProgressObj;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.util.List;

/**
 * One managed content (terms, campaign, FAQ entry, product sheet...) in the requested language.
 */
public class ResponseContent extends ResponseObject {

    private static final long serialVersionUID = 1057686891083501964L;

    /**
     * Key is matched by exact case; a mismatch leaves result null rather than failing.
     */
    @SerializedName("Result")
    private ResponseContentResult result;

    public ResponseContent(ErrorObj error, List<ApiMessages> apiMessages, MetaInfoObj metaInfo, String extraInfo, String link, ProgressObj progress, Boolean success, String type, ResponseContentResult result) {
        super(error, apiMessages, metaInfo, extraInfo, link, progress, success, type);
        // The content is reached only through result; the envelope stays in ResponseObject.
        this.result = result;
    }

    public ResponseContentResult getResult() {
        return result;
    }

    public void setResult(ResponseContentResult result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ResponseContent{" +
                "result=" + result +
                '}';
    }

    /**
     * A content item. The same shape is used for each item of a content group.
     */
    public static class ResponseContentResult extends ResponseResultObject {

        private static final long serialVersionUID = 494238870448014370L;

        /**
         * Every field here is a String or object reference, so any key missing from the JSON
         * leaves that field null.
         */
        @SerializedName("ContentId")
        private String contentId;
        @SerializedName("Title")
        private String title;
        @SerializedName("Description")
        private String description;
        @SerializedName("Link")
        private String link;
        /**
         * The value comes in two forms, plain text and HTML. The two are read from separate keys,
         * and nothing here derives one from the other.
         */
        @SerializedName("ValueAsText")
        private String valueAsText;
        @SerializedName("ValueAsHtml")
        private String valueAsHtml;
        @SerializedName("ContentImage")
        private ContentImage contentImage;

        /**
         * The parameter order (contentId, link, valueAsHtml, valueAsText, title, description,
         * contentImage, extendedProperties) differs from the field order, and six of the arguments
         * are Strings. A swapped argument therefore still compiles and silently lands in the wrong
         * field.
         */
        public ResponseContentResult(String contentId, String link, String valueAsHtml, String valueAsText, String title,
                                     String description, ContentImage contentImage, List<ExtendedPropertie> extendedProperties) {
            // extendedProperties comes last in this constructor but is passed to
            // ResponseResultObject first, before any field is set.
            super(extendedProperties);
            this.contentId = contentId;
            this.link = link;
            this.valueAsHtml = valueAsHtml;
            this.valueAsText = valueAsText;
            this.title = title;
            this.description = description;
            this.contentImage = contentImage;
        }

        public String getContentId() {
            return contentId;
        }

        public void setContentId(String contentId) {
            this.contentId = contentId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getValueAsText() {
            return valueAsText;
        }

        public void setValueAsText(String valueAsText) {
            this.valueAsText = valueAsText;
        }

        public String getValueAsHtml() {
            return valueAsHtml;
        }

        public void setValueAsHtml(String valueAsHtml) {
            this.valueAsHtml = valueAsHtml;
        }

        public ContentImage getContentImage() {
            return contentImage;
        }

        public void setContentImage(ContentImage contentImage) {
            this.contentImage = contentImage;
        }

        @Override
        public String toString() {
            // Each String is wrapped in single quotes, so a null title prints title='null' and
            // looks the same as the literal text "null". contentImage is printed bare through its
            // own toString.
            return "ResponseContentResult{" +
                    "contentId='" + contentId + '\'' +
                    ", title='" + title + '\'' +
                    ", description='" + description + '\'' +
                    ", link='" + link + '\'' +
                    ", valueAsText='" + valueAsText + '\'' +
                    ", valueAsHtml='" + valueAsHtml + '\'' +
                    ", contentImage=" + contentImage +
                    '}';
        }
    }
}
