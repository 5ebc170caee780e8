/*
 * Picks which installed app should open a web address in a Custom Tab. It asks the package manager
 * for every activity that can view the address, keeps only the packages that also expose the
 * Custom Tabs service, and prefers the user's default handler when it is one of them. The result
 * is a package name, or null when no viewer supports Custom Tabs.
 */
package com.prirevio.universalassistance.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomTabsHelper {
    public static String findCustomTabsPackage(Context context, String url) {
        PackageManager pm = context.getPackageManager();

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The default handler is used only as a preference further down, so an address with no
        // default handler still goes on to the full query.
        ResolveInfo defaultViewHandlerInfo = pm.resolveActivity(intent, 0);
        String defaultViewHandlerPackageName = null;

        if (defaultViewHandlerInfo != null) {
            defaultViewHandlerPackageName = defaultViewHandlerInfo.activityInfo.packageName;
        }

        List<ResolveInfo> allInfo = pm.queryIntentActivities(intent, 0);
        List<String> allCustomTabsPackageNames = new ArrayList<>();

        for (ResolveInfo info : allInfo) {
            Intent serviceIntent = new Intent();
            serviceIntent.setAction("android.support.customtabs.action.CustomTabsService");
            serviceIntent.setPackage(info.activityInfo.packageName);
            // A non-null result means this viewer's package declares a service for the Custom Tabs
            // action, which is what qualifies it.
            if(pm.resolveService(serviceIntent, 0) != null) {
                allCustomTabsPackageNames.add(info.activityInfo.packageName);
            }
        }

        if (allCustomTabsPackageNames.size() > 0) {
            // isEmpty also covers null, the case where resolveActivity found no handler.
            if(!TextUtils.isEmpty(defaultViewHandlerPackageName) && allCustomTabsPackageNames.contains(defaultViewHandlerPackageName)){
                return defaultViewHandlerPackageName;
            } else {
                // With no qualifying default, the first qualifying package in the order returned
                // by queryIntentActivities wins.
                return allCustomTabsPackageNames.get(0);
            }
        } else {
            return null;
        }
    }
}
