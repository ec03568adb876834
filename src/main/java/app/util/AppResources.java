/*
 * Looks up this app's resources by type and name at run time and builds store links for its
 * package. Each numbered getter passes a decoded type and name to resolveStringResource. That
 * method asks getIdentifier for an id in the app's own package and returns the string, or a
 * decoded fallback when no id is found. The URL builders wrap the package name between decoded
 * pieces, and the open methods start an activity with an intent for those URLs.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.strings.StringDecoder;

public class AppResources {
    private static final String fallbackString = StringDecoder.decode(4844458712175303549L);

    /**
     * A missing resource yields the fallback string rather than an exception; every numbered
     * getter below works the same way with its own type and name.
     */
    public static String getStringResource01(Context context) {
        return resolveStringResource(context, StringDecoder.decode(4844459957715819389L), StringDecoder.decode(4844459927651048317L));
    }

    public static String getStringResource02(Context context) {
        return resolveStringResource(context, StringDecoder.decode(4844460043615165309L), StringDecoder.decode(4844460013550394237L));
    }

    public static String getStringResource03(Context context) {
        return resolveStringResource(context, StringDecoder.decode(4844459764442291069L), StringDecoder.decode(4844459734377519997L));
    }

    public static String getStringResource04(Context context) {
        return resolveStringResource(context, StringDecoder.decode(4844458999938112381L), StringDecoder.decode(4844458969873341309L));
    }

    public static String getStringResource05(Context context) {
        return resolveStringResource(context, StringDecoder.decode(4844459373600267133L), StringDecoder.decode(4844459343535496061L));
    }

    public static String getStringResource06(Context context) {
        return resolveStringResource(context, StringDecoder.decode(4844459291995888509L), StringDecoder.decode(4844459261931117437L));
    }

    public static String getStringResource07(Context context) {
        return resolveStringResource(context, StringDecoder.decode(4844459206096542589L), StringDecoder.decode(4844459176031771517L));
    }

    /**
     * Resources.getIdentifier takes the name before the type and returns 0 when nothing matches;
     * passing context.getPackageName() limits the search to this app's resources.
     */
    private static int getIdentifier(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static String getStringResource08(Context context) {
        return resolveStringResource(context, StringDecoder.decode(4844458914038766461L), StringDecoder.decode(4844458883973995389L));
    }

    public static String getStringResource09(Context context) {
        return resolveStringResource(context, StringDecoder.decode(4844458815254518653L), StringDecoder.decode(4844458785189747581L));
    }

    public static String getStringResource10(Context context) {
        return resolveStringResource(context, StringDecoder.decode(4844459107312294781L), StringDecoder.decode(4844459077247523709L));
    }

    public static String getStringResource11(Context context) {
        return resolveStringResource(context, StringDecoder.decode(4844459588348631933L), StringDecoder.decode(4844459558283860861L));
    }

    public static String getStringResource12(Context context) {
        return resolveStringResource(context, StringDecoder.decode(4844459485269416829L), StringDecoder.decode(4844459455204645757L));
    }

    public static String getStringResource13(Context context) {
        return resolveStringResource(context, StringDecoder.decode(4844459850341636989L), StringDecoder.decode(4844459820276865917L));
    }

    public static String getStringResource14(Context context) {
        return resolveStringResource(context, StringDecoder.decode(4844460241183660925L), StringDecoder.decode(4844460211118889853L));
    }

    public static String getStringResource15(Context context) {
        return resolveStringResource(context, StringDecoder.decode(4844460361442745213L), StringDecoder.decode(4844460331377974141L));
    }

    public static String getStringResource16(Context context) {
        return resolveStringResource(context, StringDecoder.decode(4844460142399413117L), StringDecoder.decode(4844460112334642045L));
    }

    /**
     * Reads the string resource named platform; if the app defines none, the fallback string is
     * returned.
     */
    public static String getPlatform(Context context) {
        return resolveStringResource(context, "string", "platform");
    }

    /**
     * The package name goes between two decoded pieces, so the link follows whatever application
     * id is installed.
     */
    public static String getMarketUrl(Context context) {
        return StringDecoder.decode(4844460997097905021L) + context.getPackageName() + StringDecoder.decode(4844460855363984253L);
    }

    public static String getPlayStoreUrl(Context context) {
        return StringDecoder.decode(4844460795234442109L) + context.getPackageName() + StringDecoder.decode(4844460653500521341L);
    }

    public static String getStringResource17(Context context) {
        return resolveStringResource(context, StringDecoder.decode(4844459678542945149L), StringDecoder.decode(4844459648478174077L));
    }

    /**
     * The market URL is parsed into a Uri and started with a decoded intent action; if no activity
     * can handle it, startActivity throws ActivityNotFoundException, which is not caught here.
     */
    public static void openMarketPage(Context context) {
        context.startActivity(new Intent(StringDecoder.decode(4844460593370979197L), Uri.parse(getMarketUrl(context))));
    }

    /**
     * Same steps as openMarketPage, using the Play Store URL and its own decoded action.
     */
    public static void openPlayStorePage(Context context) {
        context.startActivity(new Intent(StringDecoder.decode(4844460477406862205L), Uri.parse(getPlayStoreUrl(context))));
    }

    /**
     * An id of 0 means no such resource, and false is returned then.
     */
    private static boolean resolveBooleanResource(Context context, String type, String name) {
        int identifier = getIdentifier(context, type, name);
        if (identifier > 0) {
            return context.getResources().getBoolean(identifier);
        }
        return false;
    }

    /**
     * Any positive id is read with context.getString; an id of 0 returns a decoded fallback string
     * instead.
     */
    private static String resolveStringResource(Context context, String type, String name) {
        int identifier = getIdentifier(context, type, name);
        if (identifier > 0) {
            return context.getString(identifier);
        }
        return StringDecoder.decode(4844458716470270845L);
    }
}
