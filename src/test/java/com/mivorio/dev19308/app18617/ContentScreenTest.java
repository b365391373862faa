/*
 * Robolectric tests of the screens reached from the entry list: paging through entries, the
 * click-action and analytics settings, link handling inside an entry's web page, and up
 * navigation. Each test starts from a list refreshed against the rss.xml test feed, whose two
 * entries show newest first as Newer item and Older item. The helpers tap rows, read the started
 * intent back from the shadows, and build the next activity from it.
 */
package com.mivorio.dev19308.app18617;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class ContentScreenTest {
    private Rss3413 list;
    private ListView entries;

    @Before
    public void refreshedList() {
        // Done before the list activity is built, so the refresh the driver triggers fetches the
        // local test feed.
        AppDriver.pointChannelAt(AppDriver.feed("rss.xml"));
        list = Robolectric.buildActivity(Rss3413.class).setup().get();
        AppDriver.refresh(list);
        // The list inside the pull-to-refresh view; its positions follow the provider's
        // newest-first order.
        entries = list.refreshView.getRefreshableView();
    }

    /**
     * Returns the intent the tap started, or null if it started none.
     */
    private Intent tap(final int position) {
        entries.performItemClick(entries.getChildAt(position), position, entries.getItemIdAtPosition(position));
        return shadowOf(list).getNextStartedActivity();
    }

    /**
     * Idles the main looper so the pager attaches its fragments, then finds the page by its pager
     * tag, built from the pager id and the adapter's item id for the position.
     */
    private static View page(final RSSClassicContentActivity content, final int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return content.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":"
                + ((RssContentPagerAdapter) content.pager.getAdapter()).getItemId(position)).getView();
    }

    /**
     * Builds the content screen from the intent the tap started.
     */
    private RSSClassicContentActivity open(final int position) {
        return Robolectric.buildActivity(RSSClassicContentActivity.class, tap(position)).setup().get();
    }

    /**
     * Chooses the click action on the settings screen that the list's menu opens.
     */
    private void chooseClickAction(final ClickAction action) {
        // Reaches the settings screen through the list's menu, as a user would, and stores the
        // enum constant's name as the preference value.
        shadowOf(list).clickMenuItem(R.id.menu_settings);
        final Intent settings = shadowOf(list).getNextStartedActivity();
        final SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
        ((ListPreference) screen.findPreference("click_action")).setValue(action.name());
    }

    @Test
    public void tappingAnEntryPagesThroughEntriesShowingTheirBodies() {
        final RSSClassicContentActivity content = open(0);

        // The pager opens on the tapped position.
        assertEquals(0, content.pager.getCurrentItem());
        final View first = page(content, 0);
        assertEquals("Newer item", ((TextView) first.findViewById(R.id.content_title)).getText().toString());
        // The date is relative, so only its ending is asserted.
        assertTrue(((TextView) first.findViewById(R.id.content_date)).getText().toString().endsWith("ago"));
        final ShadowWebView web = shadowOf((WebView) first.findViewById(R.id.content_web));
        assertEquals("<p>Full text of the newer item</p>", web.getLastLoadDataWithBaseURL().data);

        content.pager.setCurrentItem(1);
        final View second = page(content, 1);
        assertEquals("Older item", ((TextView) second.findViewById(R.id.content_title)).getText().toString());
        // For the older item, the loaded data equals its title text.
        assertEquals("Older item", shadowOf((WebView) second.findViewById(R.id.content_web)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void theClickActionSettingOpensTheLinkInTheAppOrTheBrowser() {
        // With OPEN_LINK_IN_APP, a tap still opens the content screen on the tapped position, but
        // the page loads the entry's link.
        chooseClickAction(ClickAction.OPEN_LINK_IN_APP);
        final RSSClassicContentActivity content = open(1);
        assertEquals(1, content.pager.getCurrentItem());
        assertEquals("http://localhost/older", shadowOf((WebView) page(content, 1).findViewById(R.id.content_web)).getLastLoadedUrl());

        // With OPEN_LINK_IN_BROWSER, the tap starts a VIEW intent for the link instead of the
        // content screen.
        chooseClickAction(ClickAction.OPEN_LINK_IN_BROWSER);
        final Intent browser = tap(1);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://localhost/older", browser.getDataString());
    }

    @Test
    public void linksInAPageGoToTheirAppsOrStayInTheWebView() {
        final RSSClassicContentActivity content = open(0);
        final View page = page(content, 0);
        final WebView web = (WebView) page.findViewById(R.id.content_web);
        final WebViewClient client = shadowOf(web).getWebViewClient();

        // tel: and mailto: leave the page as intents: tel gives a dial action, mailto a started
        // activity carrying the same url.
        client.shouldOverrideUrlLoading(web, "tel:123");
        assertEquals(Intent.ACTION_DIAL, shadowOf(content).getNextStartedActivity().getAction());
        client.shouldOverrideUrlLoading(web, "mailto:a@localhost");
        assertEquals("mailto:a@localhost", shadowOf(content).getNextStartedActivity().getDataString());
        // With no anchor hit-test result, an http url loads in the web view itself.
        client.shouldOverrideUrlLoading(web, "http://localhost/typed");
        assertEquals("http://localhost/typed", shadowOf(web).getLastLoadedUrl());
        // Once the hit test reports an anchor, the same kind of url is handed to another activity.
        shadowOf(web).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.SRC_ANCHOR_TYPE, "http://localhost/followed"));
        client.shouldOverrideUrlLoading(web, "http://localhost/followed");
        assertEquals("http://localhost/followed", shadowOf(content).getNextStartedActivity().getDataString());

        // With activity checks on, urls no activity handles stay in the web view and nothing is
        // started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        client.shouldOverrideUrlLoading(web, "geo:0,0");
        assertEquals("geo:0,0", shadowOf(web).getLastLoadedUrl());
        client.shouldOverrideUrlLoading(web, "http://localhost/unhandled");
        assertEquals("http://localhost/unhandled", shadowOf(web).getLastLoadedUrl());
        assertNull(shadowOf(content).getNextStartedActivity());

        // Its pageLoading flag is read below.
        final RSSContentFragment fragment = (RSSContentFragment) content.getSupportFragmentManager().getFragments().get(0);
        // Page start and finish toggle both the fragment's flag and the progress view.
        client.onPageStarted(web, "http://localhost/", null);
        assertTrue(fragment.pageLoading);
        assertEquals(View.VISIBLE, page.findViewById(R.id.content_progress).getVisibility());
        client.onPageFinished(web, "http://localhost/");
        assertFalse(fragment.pageLoading);
        assertEquals(View.GONE, page.findViewById(R.id.content_progress).getVisibility());
    }

    @Test
    public void theAnalyticsSwitchStopsTrackingWhenTurnedOff() {
        // Cleared first so the assertions see only changes made by this test.
        com.google.analytics.tracking.android.w.a().stopped = false;
        shadowOf(list).clickMenuItem(R.id.menu_settings);
        final Intent settings = shadowOf(list).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        final SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
        final CheckBoxPreference analytics = (CheckBoxPreference) screen.findPreference("analytics");

        assertTrue(analytics.isChecked());
        // The analytics checkbox sits at position 0 of the screen, so this click toggles it.
        screen.getPreferenceScreen().onItemClick(null, null, 0, 0);
        assertFalse(analytics.isChecked());
        assertTrue(com.google.analytics.tracking.android.w.a().stopped);
        // Reset so the next assert shows that turning analytics back on leaves the flag false.
        com.google.analytics.tracking.android.w.a().stopped = false;
        screen.getPreferenceScreen().onItemClick(null, null, 0, 0);
        assertTrue(analytics.isChecked());
        assertFalse(com.google.analytics.tracking.android.w.a().stopped);
        // One Analytics log line per change, in the order of the changes.
        assertEquals("Disabled in Prefs", ShadowLog.getLogsForTag("Analytics").get(0).msg);
        assertEquals("Enabled in Prefs", ShadowLog.getLogsForTag("Analytics").get(1).msg);
    }

    @Test
    public void theUpButtonShowsWhereTheManifestNamesAParent() {
        final RSSClassicContentActivity content = open(0);
        // The content screen shows the up arrow, while the list has no parent and parentOf gives
        // null.
        assertTrue((content.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(Rss3413.class.getName(), NavigationHelper.parentOf(content));
        assertNull(NavigationHelper.parentOf(list));
        // For the same activity, the string argument alone decides: none gives false, arrow gives
        // true.
        assertFalse(new HomeAsUpHelper().shouldUseHomeAsUp(list, "none"));
        assertTrue(new HomeAsUpHelper().shouldUseHomeAsUp(list, "arrow"));

        // Pressing home on the content screen finishes it.
        shadowOf(content).clickMenuItem(android.R.id.home);
        assertTrue(content.isFinishing());
    }
}
