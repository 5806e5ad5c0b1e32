/*
 * Picks the social banking subscription out of a subscription list and parses its data string as
 * JSON into GarlaNixSubscriptionData.
 */
package app.util;

import com.obledor.android.core.model.network.objects.generic.SubscriptionObject;
import com.obledor.android.core.model.network.objects.garlaNix.GarlaNixSubscriptionData;
import com.google.gson.Gson;

import app.model2.ApplicationType;

import java.util.List;

public class SubscriptionUtils {

    private static SubscriptionObject findSubscriptionOfType(List<SubscriptionObject> subscriptions, ApplicationType applicationType) {
        SubscriptionObject foundSubscription = null;

        // the last matching subscription wins
        for (SubscriptionObject item : subscriptions) {
            // Each identifier is mapped through ApplicationType.fromValue; if none match, the
            // result stays null.
            if (ApplicationType.fromValue(item.getSubscriptionIdentifier()) == applicationType) {
                foundSubscription = item;
            }
        }

        return foundSubscription;
    }

    /**
     * Returns null when no social banking subscription is present. Otherwise the subscription's
     * data string is parsed as JSON into GarlaNixSubscriptionData.
     */
    public static GarlaNixSubscriptionData getGarlaNixSubscription(List<SubscriptionObject> subscriptions) {
        SubscriptionObject subscriptionObj = findSubscriptionOfType(subscriptions, ApplicationType.SOCIAL_BANKING);

        if (subscriptionObj != null) {
            // A new Gson parser is built on each call.
            return new Gson().fromJson(subscriptionObj.getSubscriptionData(), GarlaNixSubscriptionData.class);
        }

        return null;
    }
}
