/*
 * Starts another activity by class from the given one, with no extras or flags.
 */
package com.selvobex.questionstrip.Handle;

import android.app.Activity;
import android.content.Intent;

public class HandleFunction01 {
    public static void Jump_Common(Activity activity, Class<?> c) {
        activity.startActivity(new Intent(activity, c));
    }
}
