// Stand-in for the maker's view library (com.youyi.yyviewsdklibrary), written from this app's callers only:
// YYSDK.init keeps the application context and tracks the resumed activity for the other youyi stand-ins;
// YYSDK.getInstance().showSure shows a confirm dialog (an android.app.AlertDialog).
package com.youyi.yyviewsdklibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnCancelListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnConfirmListener;

public class YYSDK {
    private static final YYSDK ourInstance = new YYSDK();

    private static Application sApplication;
    private static Activity sResumedActivity;

    public static YYSDK getInstance() {
        return ourInstance;
    }

    private YYSDK() {
    }

    /**
     * Called once from the Application's onCreate. A later call (a new Application) replaces the kept
     * context and forgets the resumed activity of the old one.
     */
    public static void init(Application app) {
        sApplication = app;
        sResumedActivity = null;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                sResumedActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (sResumedActivity == activity) {
                    sResumedActivity = null;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (sResumedActivity == activity) {
                    sResumedActivity = null;
                }
            }
        });
    }

    /** The application context given to init, or null before init. */
    public static Context getContext() {
        return sApplication == null ? null : sApplication.getApplicationContext();
    }

    /** The activity that is resumed now, or null when none is. */
    public static Activity getResumedActivity() {
        return sResumedActivity;
    }

    /**
     * A confirm dialog: the positive button (sureText) calls onConfirm, the negative button (cancelText)
     * calls onCancel; cancelling it (back key, touch outside when allowed) calls onCancel too.
     * isCancelable: back key cancels; isCancelOutside: touching outside cancels (only when cancelable).
     */
    public void showSure(Context context, String title, String message, String cancelText, String sureText,
                         boolean isCancelable, boolean isCancelOutside,
                         final OnConfirmListener onConfirmListener, final OnCancelListener onCancelListener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (onCancelListener != null) {
                            onCancelListener.onCancel();
                        }
                    }
                })
                .setPositiveButton(sureText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (onConfirmListener != null) {
                            onConfirmListener.onConfirm();
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        if (onCancelListener != null) {
                            onCancelListener.onCancel();
                        }
                    }
                })
                .create();
        dialog.setCancelable(isCancelable);
        dialog.setCanceledOnTouchOutside(isCancelable && isCancelOutside);
        dialog.show();
    }
}
