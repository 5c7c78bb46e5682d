// Stand-in for the maker's view library (com.youyi.yyviewsdklibrary): the loading dialog. Nothing in this app
// shows one, so hiding it is a no-op; safe from any thread.
package com.youyi.yyviewsdklibrary;

public class LoadingDialog {
    private LoadingDialog() {
    }

    /** Hides the loading dialog if one is shown; none ever is in this app. */
    public static void hidden() {
    }
}
