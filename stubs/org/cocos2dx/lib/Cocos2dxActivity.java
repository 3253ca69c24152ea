// Stand-in for the cocos2d-x engine's Cocos2dxActivity (the engine is not rebuilt here): a plain Activity
// with the two static calls the project makes.
package org.cocos2dx.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    private static Cocos2dxActivity sContext;

    /**
     * Only stores the instance for the static calls, while the engine's onCreate also loads its
     * native code and sets up its GL view, which this stub skips.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
    }

    /** The application meta-data value under name, or "" when there is none. */
    public static String getChannelID(String name) {
        try {
            Bundle metaData = sContext.getPackageManager()
                    .getApplicationInfo(sContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(name);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The game's exit confirmation: OK finishes the activity, cancel closes the dialog. */
    public static void arpgexit(String title, String message, String ok, String cancel) {
        final Activity activity = sContext;
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.finish();
                    }
                })
                .setNegativeButton(cancel, null).show();
    }
}
