// Stand-in for the maker's permission library (com.youyi.yypermissionlibrary): real permission checks with plain
// Android APIs on the application context kept by YYSDK.init.
package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.youyi.yyviewsdklibrary.YYSDK;

public class YYPerUtils {

    /** Whether this app may draw overlays. */
    public static boolean hasOp() {
        return Settings.canDrawOverlays(YYSDK.getContext());
    }

    /** Opens the system screen that grants this app the overlay permission (a new task). */
    public static void openOp() {
        Context context = YYSDK.getContext();
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean checkHasPermission(String permission) {
        return YYSDK.getContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Whether the storage (READ_EXTERNAL_STORAGE) permission is granted. */
    public static boolean hasSD() {
        return checkHasPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
