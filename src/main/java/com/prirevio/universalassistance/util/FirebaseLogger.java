/*
 * Builds Firebase Analytics parameter bundles from the app's analytics models and logs events
 * through one shared instance. A typical purchase flow builds an item bundle and a parameter
 * bundle, then calls logEventWithItems to attach the item as the event's ITEMS array.
 * buildItemBundle also keeps its result in a static field, which getItemBundle returns and
 * putItemValue changes later. Calling putItemValue before any buildItemBundle throws
 * NullPointerException. The analytics handle is fetched again from the given context on every log
 * call.
 */
package com.prirevio.universalassistance.util;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.prirevio.universalassistance.model.ItemAnalytics;
import com.prirevio.universalassistance.model.ParamsAnalytics;
import com.prirevio.universalassistance.model.ParamsAnalyticsBeginCheckout;
import com.prirevio.universalassistance.model.ParamsAnalyticsPaymentInfo;
import com.prirevio.universalassistance.model.ParamsAnalyticsPurchase;

public class FirebaseLogger {

    /**
     * This is replaced on each log call, so it only holds the handle from the most recent context.
     */
    FirebaseAnalytics analytics;
    private static FirebaseLogger instance;

    /**
     * Static, so the most recently built item is shared app-wide. Each buildItemBundle call
     * replaces it.
     */
    private static Bundle itemBundle;

    /**
     * The instance is created on first use and the same one is returned afterwards.
     */
    public static FirebaseLogger getInstance() {
        if (instance == null) {
            instance = new FirebaseLogger();
        }

        return instance;
    }

    /**
     * Maps each ItemAnalytics field to the standard Firebase item parameter. The bundle returned
     * is the same object kept in itemBundle.
     */
    public Bundle buildItemBundle(ItemAnalytics itemAnalytics){
        itemBundle = new Bundle();
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemAnalytics.getItemName());
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_ID, itemAnalytics.getItemId());
        itemBundle.putDouble(FirebaseAnalytics.Param.PRICE, itemAnalytics.getItemPrice());
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_BRAND, itemAnalytics.getItemBrand());
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, itemAnalytics.getItemCategory());
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, itemAnalytics.getItemVariant());
        itemBundle.putLong(FirebaseAnalytics.Param.QUANTITY, itemAnalytics.getItemQuantity());
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_LIST_ID, itemAnalytics.getItemListId());
        itemBundle.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, itemAnalytics.getItemListName());
        itemBundle.putLong(FirebaseAnalytics.Param.INDEX, itemAnalytics.getItemIndex());

        return itemBundle;
    }

    /**
     * Holds only value and currency. buildBeginCheckoutBundle fills the same two keys from its own
     * model.
     */
    public Bundle buildParamsBundle(ParamsAnalytics paramsAnalytics){
        Bundle bundle = new Bundle();
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, paramsAnalytics.getValue());
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, paramsAnalytics.getCurrency());

        return bundle;
    }

    public Bundle buildPaymentInfoBundle(ParamsAnalyticsPaymentInfo paymentInfo){
        Bundle bundle = new Bundle();
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, paymentInfo.getValue());
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, paymentInfo.getCurrency());
        // The payment-info event differs from the plain parameter bundle only by this payment type
        // key.
        bundle.putString(FirebaseAnalytics.Param.PAYMENT_TYPE, paymentInfo.getPaymentType());

        return bundle;
    }

    public Bundle buildBeginCheckoutBundle(ParamsAnalyticsBeginCheckout beginCheckout){
        Bundle bundle = new Bundle();
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, beginCheckout.getValue());
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, beginCheckout.getCurrency());
        return  bundle;
    }

    public Bundle buildPurchaseBundle(ParamsAnalyticsPurchase purchase){
        Bundle bundle = new Bundle();
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, purchase.getValue());
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, purchase.getCurrency());
        // The transaction id ties the purchase event to a single order.
        bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, purchase.getTransactionId());
        return bundle;
    }

    public Bundle getItemBundle(){
        return itemBundle;
    }

    /**
     * Logs an event that carries no parameters.
     */
    public void logEvent2(Context context, String eventName) {
        analytics = FirebaseAnalytics.getInstance(context);
        analytics.logEvent(eventName, null);
    }

    public void logEventWithItems(Context context, String eventName, Bundle paramsBundle, Bundle itemBundle){
        analytics = FirebaseAnalytics.getInstance(context);
        // This writes into the caller's paramsBundle. The item is sent as a one-element array, and
        // reusing the same params bundle replaces any earlier ITEMS entry.
        paramsBundle.putParcelableArray(FirebaseAnalytics.Param.ITEMS, new Parcelable[]{itemBundle});
        analytics.logEvent(eventName, paramsBundle);
    }

    public void putItemValue(Double value){
        // This changes the stored item bundle, so callers still holding the bundle from
        // buildItemBundle see the new value. A null Double throws NullPointerException on
        // unboxing.
        itemBundle.putDouble(FirebaseAnalytics.Param.VALUE, value);
    }
}
