package com.mivorio.dev19308.app18617;

import android.content.Intent;

import com.actionbarsherlock.view.MenuItem;

final class ShareMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    final ShareActionProvider provider;

    ShareMenuItemClickListener(final ShareActionProvider provider) {
        this.provider = provider;
    }

    /**
     * Looks up the intent for the clicked item's id and starts it from provider.context only if one
     * is found. It always returns true, so the click counts as handled.
     */
    @Override
    public final boolean onMenuItemClick(final MenuItem item) {
        Intent launchIntent = ShareChooserModel.get(provider.context,
                provider.historyFileName).intentFor(item.getItemId());
        if (launchIntent != null) {
            provider.context.startActivity(launchIntent);
        }
        return true;
    }
}
