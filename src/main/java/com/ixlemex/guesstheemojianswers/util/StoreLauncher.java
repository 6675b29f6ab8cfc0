/*
 * Opens other apps or their store pages. launchAppOrStore starts an installed app's launch
 * activity and falls back to a store details URI when the package has no launch intent.
 * openStoreListing opens the listing in an installed store app or, if none is installed, as a web
 * page. The package checks use the package manager reached through AppController's instance.
 */
package com.ixlemex.guesstheemojianswers.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.ixlemex.guesstheemojianswers.AppController;

import java.util.List;

public class StoreLauncher {

    public static void launchAppOrStore(Context context, final String appPackageName, boolean newTask)
    {
            // When neither a store app nor the target package is installed, nothing is started and
            // the call returns silently.
            if (isMarketInstalled() || isAppInstalled(appPackageName)) {
                PackageManager manager = context.getPackageManager();
                Intent i = manager.getLaunchIntentForPackage(appPackageName);
                // A null launch intent means the package is not installed or has no launcher
                // activity, so the store listing is opened instead.
                if (i == null) {
                    i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("market://details?id=" + appPackageName));
                }
                if (newTask) {
                    // Needed when the context is not an activity, since starting an activity from
                    // another context requires a new task.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(i);
            }
    }

    public static void launchApp(Context context, final String appPackageName)
    {
        // Never adds FLAG_ACTIVITY_NEW_TASK, so the context passed here should be an activity.
        launchAppOrStore(context, appPackageName, false);
    }

    public static void openStore(final String appPackageName) {
        Context context = AppController.getInstance();
        openStoreListing(appPackageName, context);
    }

    public static boolean isMarketInstalled() {
        // Walks every installed package, including those flagged as uninstalled, looking for
        // either of the two store package names; the scan repeats on each call.
        final List<PackageInfo> packages = AppController.getInstance().getPackageManager().getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        for (final PackageInfo packageInfo : packages) {
            if (packageInfo.packageName.equals("com.google.market")
                    || packageInfo.packageName.equals("com.android.vending")) {
                return true;
            }
        }
        return false;
    }

    public static void openStoreListing(final String appPackageName, final Context context)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The flag lets the application context used by openStore start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // A store URI needs a store app to handle it; otherwise the web listing is used so that a
        // browser can open it.
        if (isMarketInstalled()) {
            intent.setData(Uri.parse("market://details?id=" + appPackageName));
        } else {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
        }
        context.startActivity(intent);
    }

    public static boolean isAppInstalled(String packageName) {
        Context context = AppController.getInstance().getApplicationContext();
        return isPackageInstalled(packageName, context);
    }

    public static boolean isPackageInstalled(String packageName, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // Only whether the lookup succeeds matters. NameNotFoundException means the package is
            // not installed, and the returned info is discarded.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

}
