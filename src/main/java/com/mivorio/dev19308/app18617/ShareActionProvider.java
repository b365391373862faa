package com.mivorio.dev19308.app18617;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import com.actionbarsherlock.view.ActionProvider;
import com.actionbarsherlock.view.SubMenu;

import java.util.List;

/**
 * Offers a share sub-menu with one item per activity that handles the share intent.
 */
public final class ShareActionProvider extends ActionProvider {
    final Context context;
    /**
     * The history file name; it picks the ShareChooserModel.
     */
    String historyFileName = "share_history.xml";
    ShareVisibilityCheck visibilityCheck;
    private final ShareProviderCheck check = new ShareProviderCallback(this);

    public ShareActionProvider(final Context context) {
        super(context);
        this.context = context;
    }

    public final void setShareIntent(final Intent shareIntent) {
        final ShareChooserModel model = ShareChooserModel.get(context, historyFileName);
        model.setIntent(shareIntent);
        visibilityCheck = model;
    }

    /**
     * No action view: the provider works through its sub-menu.
     */
    @Override
    public final View onCreateActionView() {
        return null;
    }

    @Override
    public final boolean hasSubMenu() {
        return check.isProviderEnabled();
    }

    /**
     * Item ids are the activities' positions, which ShareMenuItemClickListener looks up.
     */
    @Override
    public final void onPrepareSubMenu(final SubMenu subMenu) {
        subMenu.clear();
        final PackageManager pm = context.getPackageManager();
        final List<ResolveInfo> activities = ShareChooserModel.get(context, historyFileName).activities();
        for (int i = 0; i < activities.size(); i++) {
            final ResolveInfo info = activities.get(i);
            subMenu.add(0, i, i, info.loadLabel(pm))
                    .setIcon(info.loadIcon(pm))
                    .setOnMenuItemClickListener(new ShareMenuItemClickListener(this));
        }
    }
}
