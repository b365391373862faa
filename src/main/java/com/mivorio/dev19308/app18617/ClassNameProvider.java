/*
 * Contract for supplying an array of class names, given the application context.
 */
package com.mivorio.dev19308.app18617;

import android.content.Context;

public interface ClassNameProvider {
    String[] getClassNamesArray(Context appContext);
}
