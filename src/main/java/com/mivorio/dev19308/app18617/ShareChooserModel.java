package com.mivorio.dev19308.app18617;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The share intent of one history file and the activities that handle it.
 */
final class ShareChooserModel implements ShareVisibilityCheck {
    private static final HashMap<String, ShareChooserModel> MODELS = new HashMap<String, ShareChooserModel>();
    private final Context context;
    private Intent intent;

    private ShareChooserModel(final Context context) {
        this.context = context;
    }

    /**
     * One model per history file name, made on first use.
     */
    static synchronized ShareChooserModel get(final Context context, final String historyFileName) {
        ShareChooserModel model = MODELS.get(historyFileName);
        if (model == null) {
            model = new ShareChooserModel(context.getApplicationContext());
            MODELS.put(historyFileName, model);
        }
        return model;
    }

    void setIntent(final Intent intent) {
        this.intent = intent;
    }

    List<ResolveInfo> activities() {
        if (intent == null) {
            return Collections.emptyList();
        }
        return context.getPackageManager().queryIntentActivities(intent, 0);
    }

    /**
     * The share intent aimed at the index-th activity that handles it, or null past the end.
     */
    Intent intentFor(final int index) {
        final List<ResolveInfo> list = activities();
        if (index < 0 || index >= list.size()) {
            return null;
        }
        final ActivityInfo info = list.get(index).activityInfo;
        return new Intent(intent).setComponent(new ComponentName(info.packageName, info.name));
    }

    @Override
    public boolean isAvailable() {
        return !activities().isEmpty();
    }
}
