/*
 * Shows a message as a short Toast with the RssService as its context. It is a Runnable so it can
 * be posted to a thread with a Looper, which Toast needs.
 */
package com.mivorio.dev19308.app18617;

import android.widget.Toast;

final class ToastRunnable implements Runnable {

    final RssService service;
    String message;

    public ToastRunnable(final RssService s, final String message) {
        service = s;
        this.message = message;
    }

    @Override
    public final void run() {
        Toast.makeText(service, message, Toast.LENGTH_SHORT).show();
    }
}
