/*
 * Callbacks a language and region settings screen implements to show the region definition, toggle
 * the region, save and loading states, and report a language change, the default language or an
 * error.
 */
package app.settings.language;

import com.obledor.android.core.model.network.objects.generic.LanguageRegionDefinition;

import v2.BaseCallback;

public interface LanguageRegionView extends BaseCallback {

    void setRegionEnabled(boolean regionEnabled);

    void showLanguageRegion(LanguageRegionDefinition regionDefinition);

    void setLoadingVisible(boolean shouldLoad);

    void showLanguageChanged(Boolean change);

    void setDefaultLanguage(Boolean defaultLanguage);

    void setSaveEnabled(boolean saveEnabled);

    void setRegionRequired(Boolean regionRequired);

    void showLanguageError(String error);
}
