/*
 * Uses the Context given at construction to ask the package manager and activity manager for
 * running processes and installed apps, and builds an intent that opens an app's launcher
 * activity. Lookups by package name go through getInstalledApps, which drops system packages,
 * while getPackageInfo asks the package manager directly.
 */
package com.renrirex.iplat4mandroid.core.uitls;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class PackageHelper {
    private Context context = null;

    public PackageHelper(Context ctx) {
        context = ctx;
    }

    public List<ActivityManager.RunningAppProcessInfo> getRunningApps() {
        ActivityManager manager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = manager
                .getRunningAppProcesses();
        return list;
    }

    public List<PackageInfo> getInstalledApps() {
        List<PackageInfo> packageInfoList = context.getPackageManager()
                .getInstalledPackages(0);
        // only non-system packages
        List<PackageInfo> nonSystemList = new ArrayList<PackageInfo>();
        for (PackageInfo pi : packageInfoList) {
            // Keeps a package only when its FLAG_SYSTEM bit is clear. The bit test yields either
            // zero or the flag value.
            if ((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0)
                nonSystemList.add(pi);
        }
        return nonSystemList;
    }

    /**
     * Because the list excludes system packages, a system app reports false here and null from
     * queryPackage.
     */
    public boolean isAppInstalled(String packageName) {
        List<PackageInfo> list = this.getInstalledApps();
        for (PackageInfo pckInfo : list) {
            if (pckInfo.packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    public PackageInfo queryPackage(String packageName) {
        List<PackageInfo> packages = this.getInstalledApps();
        PackageInfo result = null;
        for (PackageInfo info : packages) {
            if (info.packageName.equals(packageName)) {
                result = info;
                break;
            }
        }
        return result;
    }

    public Intent getLaunchActivity(PackageInfo pckInfo) {
        PackageManager pkm = context.getPackageManager();
        Intent resolveIntent = new Intent("android.intent.action.MAIN", null);
        resolveIntent.addCategory("android.intent.category.LAUNCHER");
        resolveIntent.setPackage(pckInfo.packageName);
        List<ResolveInfo> apps = pkm.queryIntentActivities(resolveIntent, 0);
        // Resolves the MAIN/LAUNCHER activities limited to this package and uses only the first
        // match. When the package has no launcher activity, null is returned.
        ResolveInfo ri = apps.isEmpty() ? null : apps.iterator().next();
        Intent intent = null;
        if (ri != null) {
            String packageName = ri.activityInfo.packageName;
            String className = ri.activityInfo.name;
            intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // The returned intent names the component explicitly, so it starts that exact activity
            // without resolving again.
            ComponentName cn = new ComponentName(packageName, className);
            intent.setComponent(cn);
        }
        return intent;
    }

    public Intent getLaunchAcrivity(String packageName) {
        PackageInfo pki = getPackageInfo(packageName);
        return getLaunchActivity(pki);
    }

    public PackageInfo getPackageInfo(String packageName) {
        PackageInfo pki = null;
        try {
            // The package manager throws when the package is not installed. The error is logged
            // and null is returned.
            pki = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            Log.e("Exception", e.getMessage());
        }
        return pki;
    }
}
