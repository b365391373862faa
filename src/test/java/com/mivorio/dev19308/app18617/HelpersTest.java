/*
 * Robolectric tests of the app's helpers, each hosted by a plain Activity. They cover launching
 * screens or runnable classes by name, background icon loading through IconLoader and
 * LruIconCache, and building the ShareActionProvider submenu and starting the chosen handler. They
 * also cover AudioItem parceling, and the small utilities for easing, bitmap rotation, stream
 * skipping and the click-action switch table. Robolectric shadows stand in for starting
 * activities, the package manager and the main looper. A java.lang.reflect.Proxy stands in for the
 * submenu.
 */
package com.mivorio.dev19308.app18617;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.Parcel;
import android.widget.ImageView;

import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.SubMenu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    /**
     * This single activity is the context for every helper and the one whose started intents are
     * inspected.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Made by ActivityLauncher for a name that is not an Activity.
     */
    public static final class Runner {
        /**
         * Static, so the test can see which context was passed even though the launcher creates
         * its own Runner instance.
         */
        static Context ranWith;

        public void runIntent(final Context context) {
            ranWith = context;
        }
    }

    @Test
    public void launchingByNameStartsActivitiesRunsOtherClassesAndIgnoresUnknownNames() {
        // A simple class name is resolved within this package. The started intent carries
        // FLAG_ACTIVITY_CLEAR_TOP, and one line is logged under the ActivityStartHook tag.
        ActivityLauncher.launchActivityByName(activity, "SettingsActivity", "Settings");
        final Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertEquals(1, ShadowLog.getLogsForTag("ActivityStartHook").size());

        // The name includes the nested-class "$". Runner is not an Activity, so its runIntent
        // receives the activity, and the label is logged under Logger.TAG.
        ActivityLauncher.launchActivityByName(activity, "HelpersTest$Runner", "Runner");
        assertSame(activity, Runner.ranWith);
        assertEquals("Runner", ShadowLog.getLogsForTag(Logger.TAG).get(0).msg);

        // An unknown name starts nothing and throws nothing.
        ActivityLauncher.launchActivityByName(activity, "NoSuchScreen", "None");
        assertNull(shadowOf(activity).getNextStartedActivity());

        // startIntent starts the given intent as it is and logs a second ActivityStartHook line.
        ActivityLauncher.startIntent(activity, new Intent(Intent.ACTION_VIEW));
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        assertEquals(2, ShadowLog.getLogsForTag("ActivityStartHook").size());
    }

    /**
     * loadIcon works on loaderThread. join waits for that work to finish, and idling the main
     * looper then delivers the callback posted back to it. Without both steps the assertions would
     * run too early.
     */
    private static void load(final IconLoader loader, final int iconId, final DrawableCallback callback) throws InterruptedException {
        loader.loadIcon(iconId, callback);
        loader.loaderThread.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void iconsLoadFromTheArrayThenFromTheCacheOnlyIntoViewsStillWaiting() throws Exception {
        final LruIconCache cache = new LruIconCache(activity);
        final IconLoader loader = new IconLoader(cache, activity);
        final ImageView view = new ImageView(activity);
        // The view is tagged with the icon id it is waiting for.
        view.setTag(1);

        // The target expects id 2 while the view waits for 1, so nothing is set on the view, but
        // icon 1 is still put in the cache.
        load(loader, 1, new ImageViewTarget(view, 2));
        assertNull(view.getDrawable());
        assertTrue(cache.hasDrawable(1));
        // With matching ids the drawable is set and the tag is cleared, which marks the view as no
        // longer waiting.
        load(loader, 1, new ImageViewTarget(view, 1));
        assertTrue(view.getDrawable() != null);
        assertNull(view.getTag());

        final List<Drawable> delivered = new ArrayList<Drawable>();
        final DrawableCallback callback = new DrawableCallback() {
            @Override
            public void onDrawableLoaded(final Drawable drawable) {
                delivered.add(drawable);
            }
        };
        // Of ids 2, 3 and -1, only one produces a callback, and id 3 is not cached afterwards.
        load(loader, 2, callback);
        load(loader, 3, callback);
        load(loader, -1, callback);
        assertEquals(1, delivered.size());
        assertFalse(cache.hasDrawable(3));
    }

    /**
     * A sub-menu that keeps the items added to it, each with its id and click listener.
     */
    private static SubMenu recordingSubMenu(final List<Object[]> items) {
        // Every SubMenu call except add returns null. For add, args[1] is recorded as the item id.
        // The returned MenuItem proxy stores the click listener it is given, answers getItemId
        // with the recorded id and returns itself for any other call, so chained calls keep
        // working.
        return (SubMenu) Proxy.newProxyInstance(SubMenu.class.getClassLoader(), new Class<?>[]{SubMenu.class}, (menu, method, args) -> {
            if (!method.getName().equals("add")) {
                return null;
            }
            final Object[] item = {args[1], null};
            items.add(item);
            return Proxy.newProxyInstance(MenuItem.class.getClassLoader(), new Class<?>[]{MenuItem.class}, (menuItem, call, callArgs) -> {
                if (call.getName().equals("setOnMenuItemClickListener")) {
                    item[1] = callArgs[0];
                }
                return call.getName().equals("getItemId") ? item[0] : menuItem;
            });
        });
    }

    @Test
    public void sharingOffersEachHandlerAndStartsTheChosenOne() {
        // No handler is registered for the share intent yet, so the provider reports no submenu.
        final ShareActionProvider provider = new ShareActionProvider(activity);
        final Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "x");
        provider.setShareIntent(share);
        assertFalse(provider.hasSubMenu());

        // Registers two activities for exactly this share intent in the shadow package manager.
        for (final String name : new String[]{"Mail", "Chat"}) {
            final ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "localhost.share";
            info.activityInfo.name = "localhost.share." + name;
            info.activityInfo.applicationInfo = activity.getApplicationInfo();
            shadowOf(activity.getPackageManager()).addResolveInfoForIntent(share, info);
        }
        assertTrue(provider.hasSubMenu());
        final List<Object[]> items = new ArrayList<Object[]>();
        provider.onPrepareSubMenu(recordingSubMenu(items));
        // One submenu item is added per handler.
        assertEquals(2, items.size());

        // Takes the listener attached to the second item. The proxy clicked below reports id 1,
        // and that id leads to the Chat handler.
        final MenuItem.OnMenuItemClickListener listener = (MenuItem.OnMenuItemClickListener) items.get(1)[1];
        final MenuItem chat = (MenuItem) Proxy.newProxyInstance(MenuItem.class.getClassLoader(), new Class<?>[]{MenuItem.class},
                (item, call, args) -> call.getName().equals("getItemId") ? 1 : null);
        assertTrue(listener.onMenuItemClick(chat));
        final Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("localhost.share.Chat", started.getComponent().getClassName());
        // The started intent targets the chosen component and keeps the extras of the share
        // intent.
        assertEquals("x", started.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void audioItemsAlwaysComeBackStopped() {
        final Parcel parcel = Parcel.obtain();
        // The parcel holds the ordinal of Playing, but the restored item is Stopped.
        parcel.writeInt(PlaybackState.Playing.ordinal());
        parcel.setDataPosition(0);
        assertEquals(PlaybackState.Stopped, AudioItem.CREATOR.createFromParcel(parcel).state);
        assertEquals(3, AudioItem.CREATOR.newArray(3).length);
    }

    @Test
    public void utilitiesComputeWhatTheirCallersUse() throws IOException {
        // 87.5 equals 100 × (1 − 0.5³).
        assertEquals(87.5f, Easing.easeOutCubic(5, 100, 10), 0.001f);

        final BitmapRotator rotator = new BitmapRotator();
        // A 90-degree rotation swaps the sides: a bitmap 200 wide and 100 high gives a rotated
        // width of 100 and height of 200.
        rotator.rotation = 90;
        rotator.setBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        assertEquals(100, rotator.rotatedWidth);
        assertEquals(200, rotator.rotatedHeight);

        // The wrapped stream's skip always returns 0 over 10 bytes. SkipFullInputStream still
        // skips 4, then only the 6 bytes left when asked for 20, and 0 for a negative count.
        final InputStream in = new SkipFullInputStream(new FilterInputStream(new ByteArrayInputStream(new byte[10])) {
            @Override
            public long skip(final long n) {
                return 0;
            }
        });
        assertEquals(4, in.skip(4));
        assertEquals(6, in.skip(20));
        assertEquals(0, in.skip(-1));

        for (final ClickAction action : ClickAction.values()) {
            // The switch table maps each ClickAction ordinal to that ordinal plus one.
            assertEquals(action.ordinal() + 1, ClickActionSwitchMap.CASES[action.ordinal()]);
        }
    }
}
