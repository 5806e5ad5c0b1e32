/*
 * Turns numeric transaction or favourite type ids into icon resources, display titles and
 * destination pages, and fills ImageViews for favourites, favourite inputs and operations. Every
 * image setter falls back to getIconResource when there is no usable image of its own; the Image
 * variants pass the bitmap through BlurHelper.blurBitmap, while the Icon and Drawable variants set
 * it directly. Operation images are read from the operation's extended properties, where one id
 * carries an image string decoded in place and another a URL fetched through the session's shared
 * image loader. openFavouritePage uses the same type ids to pick a PageRouter page name.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.dfcu.android.dfcumobile.R;
import com.obledor.android.core.model.database.SessionInformation;
import com.obledor.android.core.model.input.favorites.FavouriteInput;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.generic.OperationExtendedProperty;
import com.obledor.android.core.model.network.objects.operations.Operation;
import com.obledor.android.dfcumobile.BaseActivity;
import com.obledor.android.dfcumobile.objects.PageData;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.HashMap;
import java.util.List;

import app.filter.PageRouter;

/**
 * Holds only static helpers and no state, so every method can be called from any screen in any
 * order; the shared type ids tie the icon, title and routing switches together.
 */
public class FavouriteIcons {


    // Maps a transaction / favourite type id to its icon resource; the favourite's own type wins when given.
    public static int getIconResource(Context context, Favourite favourite, int type, boolean setIconDefaultInEvent, boolean setIconDefaultInNews) {
        // A non-null favourite always overrides the type argument. For example, a favourite of
        // type 4 with type 0 passed in still yields tr_transfer_own_accounts.
        if (favourite != null) {
            type = favourite.getType();
        }

        // Several ids share one icon, such as 3 and 163, or 32 and 974. Any id not listed, such as
        // 7, falls to the default and gets tr_other, the same icon as id 0.
        switch (type) {
            case 0:
                return R.drawable.tr_other;
            case 3:
                return R.drawable.tr_payment_configurable;
            case 4:
                return R.drawable.tr_transfer_own_accounts;
            case 5:
                return R.mipmap.ic_launcher;
            case 6:
                return R.drawable.tr_transfer_other_bank;
            case 10:
                return R.drawable.tr_cart;
            case 15:
                return R.drawable.tr_user_create;
            case 21:
                return R.drawable.tr_card_limit;
            case 29:
                return R.drawable.tr_card_payment_option;
            case 32:
                return R.drawable.tr_payment_phone_topup;
            case 39:
                return R.drawable.tr_cheques_cancel;
            case 50:
                return R.drawable.tr_loan_calculation;
            case 56: {
                return R.drawable.tr_transfer_international;
            }
            case 57:
                return R.drawable.tr_card_request;
            case 72:
                return R.drawable.tr_card_payment_date;
            case 137:
                return R.drawable.tr_payment_state;
            case 144:
                return R.drawable.tr_term_deposit_withdrawal;
            case 163:
                return R.drawable.tr_payment_configurable;
            case 168:
                return R.drawable.tr_payment_utility_topup;
            case 209:
                return R.drawable.tr_term_deposit_increase;
            case 210:
                return R.drawable.tr_settings_access_code;
            case 248:
                return R.drawable.tr_term_deposit_apply;
            case 279:
                return R.drawable.tr_cheques_request;
            case 354:
                return R.drawable.tr_card_pay;
            case 378:
                return R.drawable.tr_payment_scheduled_cancel;
            case 512:
                return R.drawable.tr_settings_notification;
            case 639:
                return R.drawable.tr_other_login;
            case 974:
                return R.drawable.tr_payment_phone_topup;
            case 1108:
                return R.drawable.corp_tr_transfer_multiple;
            case 1621:
                return R.drawable.corp_tr_transfer_ps2;
            case 2044:
                return R.drawable.tr_settings_limits;
            case 2064:
                return R.drawable.tr_settings_access_code;
            case 2066:
                return R.drawable.tr_settings_security_questions;
            case 2079:
                return R.drawable.tr_user_edit;
            case 2083:
            case 2084:
            case 2085:
            case 2086:
                return R.drawable.tr_settings_notification;
            case 2096:
                return R.drawable.tr_other_export_data;
            case 3001:
            case 3002:
                return R.drawable.tr_social_banking;
            case 3004:
                return R.drawable.tr_other_delete_data;
            case 3023:
            case 3024:
                return R.drawable.tr_other_pending;

            // Ids from 1000001 upward form a second range that is matched case by case in the same
            // way as the small ids.
            case 1000001:
            case 1000004:
                return R.drawable.ic_op_payments_services;
            case 1000009:
            case 1000058:
                return R.drawable.tr_service_request;
            case 1000013:
            case 1000031:
                return R.drawable.tr_term_deposit_apply;
            case 1000018:
            case 1000023:
                return R.drawable.ic_op_payments_taxes;
            case 1000019:
            case 1000025:
            case 1000028:
                return R.drawable.ic_op_payments_topup;
            case 1000020:
            case 1000024:
                return R.drawable.ic_op_payments_school;
            case 1000021:
            case 1000022:
                return R.drawable.ic_op_payments_services;
            case 1000026:
                return R.drawable.ic_op_cards__payment;
            case 1000027:
                return R.mipmap.ic_launcher;
            case 1000033:
                return R.drawable.tr_transfer_other_bank;
            case 1000034:
                return R.mipmap.ic_launcher;
            case 1000039:
                return R.drawable.tr_cheques_cancel;
            case 1000070:
            case 1000071:
                return R.drawable.tr_term_deposit_apply;
            case 1000073:
            case 1000075:
                return R.drawable.ic_op_cards__payment;
            case 1000083:
                return R.drawable.tr_service_request;
            // Every unmatched id lands here, so the method always returns a valid drawable or
            // mipmap id and never fails on an unknown type.
            default:
                return R.drawable.tr_other;
        }
    }


    /**
     * Looks up a localized title for a type id from the context's resources. The set of ids it
     * knows differs from getIconResource: for example, 426 has a title here but only the default
     * icon there, while 10 has an icon but gets the unknown title.
     */
    public static String getTypeTitle(Context context, int type) {
        switch (type) {
            case 0:
                // Only id 0 breaks out of the switch, so it reaches the
                // integrated_position_unknown string at the end instead of the default case's
                // string.
                break;
            case 3:
                return context.getResources().getString(R.string.favorite_type_utility_payment);
            case 4:
                return context.getResources().getString(R.string.favorite_type_own_account_transfer);
            case 5:
                return context.getResources().getString(R.string.favorite_type_same_bank_account_transfer);
            case 6:
                return context.getResources().getString(R.string.favorite_type_other_bank_transfer);
            case 3023:
                return context.getResources().getString(R.string.bulkOperation_approveTitle);
            case 3024:
                return context.getResources().getString(R.string.bulkOperation_cancelTitle);

            case 21:
                return context.getResources().getString(R.string.favorite_type_change_card_acount_limit);
            case 29:
                return context.getResources().getString(R.string.favorite_type_change_card_option);
            case 32:
                return context.getResources().getString(R.string.favorite_type_change_contact);
            case 39:
                return context.getResources().getString(R.string.favorite_type_cheque_cancelation);
            case 137:
                return context.getResources().getString(R.string.favorite_type_dli_payment);
            case 144:
                return context.getResources().getString(R.string.favorite_type_end_term_deposit);
            case 163:
                return context.getResources().getString(R.string.favorite_type_parameterized_payments);
            case 168:
                return context.getResources().getString(R.string.favorite_type_recharges);
            case 248:
                return context.getResources().getString(R.string.favorite_type_saving_create);
            case 279:
                return context.getResources().getString(R.string.favorite_type_cheques_request);
            case 354:
                return context.getResources().getString(R.string.favorite_type_card_account_payment);
            case 378:
                return context.getResources().getString(R.string.favorite_type_transfer_cancelation);
            case 426:
                return context.getResources().getString(R.string.favorite_type_request_exchange);
            case 974:
                return context.getResources().getString(R.string.favorite_type_phone_bill_payment);
            case 1108:
                return context.getResources().getString(R.string.favorite_type_multiple_transfer);
            case 1621:
                return context.getResources().getString(R.string.favorite_type_ps2_transfer);
            case 2064:
                return context.getResources().getString(R.string.favorite_type_change_access_code);

            case 1000001:
                return context.getResources().getString(R.string.main_menu_payments_nwsc_payments);
            case 1000004:
                return context.getResources().getString(R.string.main_menu_payments_dstv_payments);
            case 1000030:
                return context.getResources().getString(R.string.main_menu_cheques_request_cheques);
            case 1000039:
                return context.getResources().getString(R.string.main_menu_cheques_cancel_cheques);

            case 1000018:
                return context.getResources().getString(R.string.main_menu_payments_nssf_payments);
            case 1000019:
                return context.getResources().getString(R.string.main_menu_payments_payway_payments);
            case 1000020:
                return context.getResources().getString(R.string.main_menu_payments_school_payments);
            case 1000021:
                return context.getResources().getString(R.string.main_menu_payments_uedcl_payments);
            case 1000022:
                return context.getResources().getString(R.string.main_menu_payments_umeme_payments);
            case 1000023:
                return context.getResources().getString(R.string.main_menu_payments_ura_payments);
            case 1000024:
                return context.getResources().getString(R.string.main_menu_payments_lansavan_payments);
            case 1000025:
                return context.getResources().getString(R.string.main_menu_payments_databundles_payments);
            case 1000026:
                return context.getResources().getString(R.string.main_menu_payments_walletmoney_payments);
            case 1000027:
                return context.getResources().getString(R.string.transfers_same_bank_acccount_title);
            case 1000028:
                return context.getResources().getString(R.string.main_menu_payments_airtime_payments);

            case 1000033:
                return context.getResources().getString(R.string.main_menu_transfers_international_transfer);
            case 1000034:
                return context.getResources().getString(R.string.general_national_transfer);
            // Any id without its own case, such as 7 or 2044, returns the
            // edit_favorite_operation_type_unknown string.
            default:
                return context.getResources().getString(R.string.edit_favorite_operation_type_unknown);
        }
        // Reached only through the break for id 0, since every other case returns directly.
        return context.getResources().getString(R.string.integrated_position_unknown);
    }


    // Extended property id 1 carries an encoded image, id 2 an image URL.
    public static void setOperationImage(final ImageView imageView, final Context context, Operation operation) {
        // If any of the three arguments is null the method does nothing and the view keeps
        // whatever it showed before.
        if (imageView != null && context != null && operation != null) {
            List<OperationExtendedProperty> extendedPropertyList = operation.getExtendedPropertyList();

            // A null or empty property list goes straight to the type-based default icon in the
            // outer else.
            if (extendedPropertyList != null && !extendedPropertyList.isEmpty()) {
                for (int i = 0; i < extendedPropertyList.size(); i++) {
                    // Entries are scanned in order. The first entry with id 1 or 2 and a non-null
                    // value ends the method, so a later entry is never read once one matches.
                    if (extendedPropertyList.get(i) != null && extendedPropertyList.get(i).getExtendedPropertyId() == 1 && extendedPropertyList.get(i).getExtendedPropertyImageUrl() != null) {

                        imageView.setImageBitmap(BlurHelper.blurBitmap(context, new BitmapDrawable(context.getResources(), BitmapUtils.decodeBase64Bitmap(extendedPropertyList.get(i).getExtendedPropertyImageUrl())).getBitmap()));

                        return;
                    } else if (extendedPropertyList.get(i) != null && extendedPropertyList.get(i).getExtendedPropertyId() == 2 && extendedPropertyList.get(i).getExtendedPropertyImageUrl() != null) {

                        // loadImage only fetches the bitmap and does not touch the view itself.
                        // The listener sets the bitmap when loading completes, and the method
                        // returns right away, so the view shows whatever an earlier iteration set
                        // until the callback runs.
                        SessionInformation.getInstance().getImageLoader().loadImage(extendedPropertyList.get(i).getExtendedPropertyImageUrl(), new SimpleImageLoadingListener() {
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                                // Runs only on success. On failure the view keeps the icon it
                                // already had, which may be nothing if the list's first entry had
                                // id 2.
                                imageView.setImageBitmap(BlurHelper.blurBitmap(context, loadedImage));
                            }
                        });

                        return;
                    } else {

                        // Each entry that matches neither id sets the default icon and the loop
                        // goes on. A later id 1 or 2 entry still replaces it, so for a list of [id
                        // 3, id 1] the view ends up with the decoded image.
                        imageView.setImageBitmap(BlurHelper.blurBitmap(context, BitmapFactory.decodeResource(context.getResources(),
                                getIconResource(context, null, operation.getTransactionId(), false, false))));
                    }
                }

            } else {

                // The default icon comes from the operation's transaction id. getIconResource maps
                // unknown ids to tr_other, so some icon is always found here.
                imageView.setImageBitmap(BlurHelper.blurBitmap(context, BitmapFactory.decodeResource(context.getResources(),
                        getIconResource(context, null, operation.getTransactionId(), false, false))));
            }
        }

    }

    /**
     * The favourite's own image string wins when it is non-empty. Otherwise the icon comes from
     * its type, and a null favourite gets the type 0 icon. Each path puts its bitmap through
     * BlurHelper.blurBitmap before setting it.
     */
    public static void setFavouriteImage(ImageView imageView, Context context, Favourite favourite, boolean setIconDefaultInEvent, boolean setIconDefaultInNews) {
        if (favourite != null) {
            // TextUtils.isEmpty treats both null and the empty string as no image, so either one
            // falls back to the type icon.
            if (!TextUtils.isEmpty(favourite.getImage())) {

                imageView.setImageBitmap(BlurHelper.blurBitmap(context, BitmapUtils.decodeBase64Bitmap(favourite.getImage())));
            } else {
                // With no image and a null type nothing is set, and the view keeps its previous
                // content, which may matter when views are recycled in a list.
                if (favourite.getType() != null) {
                    imageView.setImageBitmap(BlurHelper.blurBitmap(context, BitmapFactory.decodeResource(context.getResources(), getIconResource(context, null, favourite.getType(), setIconDefaultInEvent, setIconDefaultInNews))));

                }
            }
        } else {

            // Type 0 maps to tr_other in getIconResource.
            imageView.setImageBitmap(BlurHelper.blurBitmap(context, BitmapFactory.decodeResource(context.getResources(), getIconResource(context, null, 0, setIconDefaultInEvent, setIconDefaultInNews))));
        }
    }


    /**
     * Works like setFavouriteIcon but for a FavouriteInput. It sets the decoded image or the
     * resource id directly, with no BlurHelper step. Unlike the operation setters it does not
     * check the view or context for null.
     */
    public static void setFavouriteInputIcon(ImageView imageView, Context context, FavouriteInput favouriteInput, boolean setIconDefaultInEvent, boolean setIconDefaultInNews) {
        if (favouriteInput != null) {
            if (!TextUtils.isEmpty(favouriteInput.getImage())) {
                imageView.setImageDrawable(new BitmapDrawable(context.getResources(), BitmapUtils.decodeBase64Bitmap(favouriteInput.getImage())));
            } else {
                if (favouriteInput.getType() != null) {
                    imageView.setImageResource(getIconResource(context, null, favouriteInput.getType(), setIconDefaultInEvent, setIconDefaultInNews));
                }
            }
        } else {
            imageView.setImageResource(getIconResource(context, null, 0, setIconDefaultInEvent, setIconDefaultInNews));
        }
    }

    /**
     * Unblurred counterpart of setFavouriteImage: the decoded image is wrapped in a BitmapDrawable
     * with the context's resources, and type icons are set by resource id.
     */
    public static void setFavouriteIcon(ImageView imageView, Context context, Favourite favourite, boolean setIconDefaultInEvent, boolean setIconDefaultInNews) {
        if (favourite != null) {
            if (!TextUtils.isEmpty(favourite.getImage())) {
                imageView.setImageDrawable(new BitmapDrawable(context.getResources(), BitmapUtils.decodeBase64Bitmap(favourite.getImage())));
            } else {
                if (favourite.getType() != null) {
                    imageView.setImageResource(getIconResource(context, null, favourite.getType(), setIconDefaultInEvent, setIconDefaultInNews));
                }
            }
        } else {
            imageView.setImageResource(getIconResource(context, null, 0, setIconDefaultInEvent, setIconDefaultInNews));
        }
    }

    /**
     * Same property scan as setOperationImage but without BlurHelper. For a URL it hands the view
     * itself to displayImage, so the library puts the loaded bitmap into the view when loading
     * completes.
     */
    public static void setOperationDrawable(final ImageView imageView, final Context context, final Operation operation) {
        if (imageView != null && context != null && operation != null) {
            List<OperationExtendedProperty> extendedPropertyList = operation.getExtendedPropertyList();

            if (extendedPropertyList != null && !extendedPropertyList.isEmpty()) {
                for (int i = 0; i < extendedPropertyList.size(); i++) {
                    if (extendedPropertyList.get(i) != null && extendedPropertyList.get(i).getExtendedPropertyId() == 1 && extendedPropertyList.get(i).getExtendedPropertyImageUrl() != null) {

                        imageView.setImageDrawable(new BitmapDrawable(context.getResources(), BitmapUtils.decodeBase64Bitmap(extendedPropertyList.get(i)
                                .getExtendedPropertyImageUrl())));

                        return;
                    } else if (extendedPropertyList.get(i) != null && extendedPropertyList.get(i).getExtendedPropertyId() == 2 && extendedPropertyList.get(i).getExtendedPropertyImageUrl() != null) {

                        // The listener only has to cover the cases where no loaded bitmap will be
                        // shown. The library displays a successful load on its own, which is why
                        // onLoadingComplete is left empty.
                        SessionInformation.getInstance().getImageLoader().displayImage(extendedPropertyList.get(i).getExtendedPropertyImageUrl(), imageView, new ImageLoadingListener() {

                            @Override
                            public void onLoadingStarted(String imageUri, View view) {
                                // Shows the type icon as a placeholder while the URL loads, so the
                                // view does not keep a stale picture from an earlier use.
                                imageView.setImageResource(getIconResource(context, null, operation.getTransactionId(), false, false));
                            }

                            @Override
                            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                                // On failure the placeholder is set again, so the view ends on the
                                // type icon rather than an empty or stale image.
                                imageView.setImageResource(getIconResource(context, null, operation.getTransactionId(), false, false));
                            }

                            // Nothing to do here: displayImage has already placed the bitmap into
                            // the view.
                            @Override
                            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                            }

                            @Override
                            public void onLoadingCancelled(String s, View view) {

                            }
                        });

                        return;
                    } else {
                        // As in setOperationImage, a non-matching entry sets the default icon and
                        // the scan goes on, so a later id 1 or 2 entry can still replace it.
                        imageView.setImageResource(getIconResource(context, null, operation.getTransactionId(), false, false));
                    }
                }
            } else {
                imageView.setImageResource(getIconResource(context, null, operation.getTransactionId(), false, false));
            }
        }
    }

    /**
     * Uses only the operation's transaction id and ignores extended properties. A non-null
     * operation with a null transaction id leaves the view unchanged, while a null operation gets
     * the type 0 icon.
     */
    public static void setOperationIcon(ImageView imageView, Context context, Operation operation, boolean setIconDefaultInEvent, boolean setIconDefaultInNews) {
        if (operation != null) {
            // This check avoids unboxing a null transaction id when it is passed as the int type.
            if (operation.getTransactionId() != null) {
                imageView.setImageResource(getIconResource(context, null, operation.getTransactionId(), setIconDefaultInEvent, setIconDefaultInNews));
            }
        } else {
            imageView.setImageResource(getIconResource(context, null, 0, setIconDefaultInEvent, setIconDefaultInNews));
        }
    }

    /**
     * Opens the favourite's page with no preset amount. The null amount still goes into the extra
     * data under its key.
     */
    public static void openFavourite(Favourite currentFavourite, BaseActivity activity) {

        openFavouritePage(currentFavourite, activity, null);
    }

    /**
     * Builds one PageData that carries the favourite and the amount in its extra map, then routes
     * by the favourite's type. Every navigation passes false as the last argument.
     * currentFavourite must be non-null, since its type is read at once for the switch.
     */
    public static void openFavouritePage(Favourite currentFavourite, BaseActivity activity, String amountToTransfer) {

        // The amount is stored even when it is null, so a receiving page finds the key in the map
        // either way and must handle a null value.
        HashMap<String, Object> extraData = new HashMap<String, Object>();
        extraData.put("amountToTransfer", amountToTransfer);
        PageData pageData = new PageData(null, currentFavourite, null, null, extraData);

        // Only the listed types lead anywhere. Any other type, such as 21 or 1000018, falls
        // through the switch and the method returns without navigating.
        switch (currentFavourite.getType()) {
            case 3:
                PageRouter.navigate(activity, "utilityPaymentsPage", pageData, false);
                break;
            case 4:
                PageRouter.navigate(activity, "ownAccountTransferPage", pageData, false);
                break;
            case 5:
                PageRouter.navigate(activity, "sameBankTransferPage", pageData, false);
                break;
            case 6:
                PageRouter.navigate(activity, "otherBankTransferPage", pageData, false);
                break;
            case 163:
                PageRouter.navigate(activity, "configurablePaymentsPage", pageData, false);
                break;
            case 168:
                PageRouter.navigate(activity, "utilityTopUpPage", pageData, false);
                break;
            case 974:
                PageRouter.navigate(activity, "mobileTopUpPage", pageData, false);
                break;
            case 1000001:
                PageRouter.navigate(activity, "nwscPaymentPage", pageData, false);
                break;
            case 1000004:
                PageRouter.navigate(activity, "dstvPaymentPage", pageData, false);
                break;
            case 1000019:
                PageRouter.navigate(activity, "paywayPaymentPage", pageData, false);
                break;
            case 1000020:
                PageRouter.navigate(activity, "schoolPaymentPage", pageData, false);
                break;
            case 1000021:
                PageRouter.navigate(activity, "uedclPaymentPage", pageData, false);
                break;
            case 1000022:
                PageRouter.navigate(activity, "umemePaymentPage", pageData, false);
                break;
            case 1000025:
                PageRouter.navigate(activity, "databundlePaymentPage", pageData, false);
                break;
            case 1000026:
                PageRouter.navigate(activity, "mobileMoneyPage", pageData, false);
                break;
            case 1000027:
                // Type 1000027 is shared by two flows. The favourite's own-account flag chooses
                // the own-account page, the same page type 4 opens, and otherwise the same-bank
                // page that type 5 opens.
                if (currentFavourite.getOwnAccount())
                    PageRouter.navigate(activity, "ownAccountTransferPage", pageData, false);
                else
                PageRouter.navigate(activity, "sameBankTransferPage", pageData, false);
                break;
            case 1000028:
                PageRouter.navigate(activity, "airtimePaymentPage", pageData, false);
                break;
            case 1000033:
                PageRouter.navigate(activity, "internationalTransfersPage", pageData, false);
                break;
            case 1000034:
                PageRouter.navigate(activity, "domesticTransferPage", pageData, false);
                break;
        }

    }

}
