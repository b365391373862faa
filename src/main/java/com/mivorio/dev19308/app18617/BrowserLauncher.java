package com.mivorio.dev19308.app18617;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Hands a url to whichever app views it; throws ActivityNotFoundException when none does.
 */
final class BrowserLauncher {
    static void openUrl(final Context context, final String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
