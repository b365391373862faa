package com.mivorio.dev19308.app18617;

import android.app.Activity;
import android.content.Intent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ActivityLauncher {
    public static void startIntent(Activity context, Intent intent) {
        // The hook runs before every start from this class.
        ActivityStartHook.beforeStart();
        context.startActivity(intent);
    }

    /**
     * Resolves name against the app package, e.g. package "p" and name "X" give "p.X".
     */
    public static void launchActivityByName(Activity context, String name, String shortName) {
        String className = context.getPackageName() + '.' + name;

        try {
            // A name with no matching class ends in the ClassNotFoundException handler, which
            // logs it, and nothing is launched.
            Class<?> replacementClass = Class.forName(className);

            if (Activity.class.isAssignableFrom(replacementClass)) {
                // Class extends Activity so launch it directly.
                Intent intent = new Intent(context, replacementClass);
                // If the activity is already in the task, the activities above it are finished
                // instead of a new copy being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ActivityStartHook.beforeStart();
                context.startActivity(intent);
            } else {
                // Class doesn't extend Activity so instantiate it
                // and call its runIntent method.
                Object replacementObject =
                        replacementClass.newInstance();
                // Only methods declared on the class itself are searched, and every one named
                // runIntent is invoked.
                for (Method m : replacementClass.getDeclaredMethods()) {
                    if (m.getName().equals("runIntent")) {
                        try {
                            m.invoke(replacementObject, context);
                            // Logs shortName when runIntent returns normally, and the failure
                            // when it throws.
                            Logger.log(shortName);
                        } catch (InvocationTargetException e) {
                            Logger.log(shortName, "runIntent failed: " + e.getCause());
                        }
                    }
                }
            }
        } catch (ClassNotFoundException e) {
            String detailedMessage = "Unknown class '"
                    + className
                    + "' for '"
                    + shortName
                    + "' activity.";
            Logger.log(detailedMessage);
        } catch (InstantiationException e) {
        } catch (IllegalAccessException e) {
        }
    }
}
