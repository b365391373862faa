/*
 * Static-only holder for fifteen entity references, each paired with a plain index and a mode
 * index, plus nightMode and layoutDirty flags. The static initializer puts every index at -1 and
 * fixes the debug and release flags at false. setNightMode is the only shown code that changes
 * state: when the mode flips, it resets layoutDirty and all fifteen mode indices, then stores the
 * new mode.
 */
package com.mivorio.dev19308.app18617;

public final class ThemeCache {

    /**
     * One private static reference per entity type, fifteen in all, each with a matching index and
     * mode index below.
     */
    private static ConfigEntity configHolder;
    private static PageEntity pageHolder;
    private static LayoutEntity layoutHolder;
    private static StyleEntity styleHolder;
    private static ViewEntity viewHolder;
    private static MenuEntity menuHolder;
    private static ListEntity listHolder;
    private static DialogEntity dialogHolder;
    private static TabEntity tabHolder;
    private static FeedSettings feedSettingsHolder;
    private static DrawerEntity drawerHolder;
    private static ReaderSettings readerSettingsHolder;
    private static NavEntity navHolder;
    private static SearchEntity searchHolder;
    private static ThemeSettings themeSettingsHolder;

    private static boolean nightMode;

    /**
     * Both are set to false in the static block, and as static finals they cannot change at run
     * time.
     */
    private static final boolean debugEnabled;
    private static final boolean releaseMode;

    /**
     * Plain indices start at -1, and setNightMode leaves them unchanged when it clears the mode
     * indices.
     */
    private static int configIndex;
    private static int pageIndex;
    private static int layoutIndex;
    private static int styleIndex;
    private static int viewIndex;
    private static int menuIndex;
    private static int listIndex;
    private static int dialogIndex;
    private static int tabIndex;
    private static int feedSettingsIndex;
    private static int drawerIndex;
    private static int readerSettingsIndex;
    private static int navIndex;
    private static int searchIndex;
    private static int themeSettingsIndex;

    // Reset whenever the night mode changes
    private static int configModeIndex;
    private static int pageModeIndex;
    private static int layoutModeIndex;
    private static int styleModeIndex;
    private static int viewModeIndex;
    private static int menuModeIndex;
    private static int listModeIndex;
    private static int dialogModeIndex;
    private static int tabModeIndex;
    private static int feedSettingsModeIndex;
    private static int drawerModeIndex;
    private static int readerSettingsModeIndex;
    private static int navModeIndex;
    private static int searchModeIndex;
    private static int themeSettingsModeIndex;

    /**
     * Starts false, and setNightMode sets it back to false whenever the mode flips.
     */
    private static boolean layoutDirty;
    /**
     * Computed once in the static block; Math.max of 0 or 1 against 9 is always 9.
     */
    private static final int cacheLevel;

    static {
        // Every plain index and every mode index starts at -1, the same value setNightMode writes
        // back to the mode indices.
        debugEnabled = false;
        releaseMode = false;
        configIndex = -1;
        pageIndex = -1;
        layoutIndex = -1;
        styleIndex = -1;
        viewIndex = -1;
        menuIndex = -1;
        listIndex = -1;
        dialogIndex = -1;
        tabIndex = -1;
        feedSettingsIndex = -1;
        drawerIndex = -1;
        readerSettingsIndex = -1;
        navIndex = -1;
        searchIndex = -1;
        themeSettingsIndex = -1;
        configModeIndex = -1;
        pageModeIndex = -1;
        layoutModeIndex = -1;
        styleModeIndex = -1;
        viewModeIndex = -1;
        menuModeIndex = -1;
        listModeIndex = -1;
        dialogModeIndex = -1;
        tabModeIndex = -1;
        feedSettingsModeIndex = -1;
        drawerModeIndex = -1;
        readerSettingsModeIndex = -1;
        navModeIndex = -1;
        searchModeIndex = -1;
        themeSettingsModeIndex = -1;
        layoutDirty = false;
        cacheLevel = Math.max(debugEnabled ? 1 : 0, 9);
    }

    static void clearCachedViews() {
        if (configHolder != null) {
            ConfigEntity configHolderRef = configHolder;
        }
        if (pageHolder != null) {
            PageEntity pageHolderRef = pageHolder;
        }
        if (layoutHolder != null) {
            LayoutEntity layoutHolderRef = layoutHolder;
        }
        if (styleHolder != null) {
            StyleEntity styleHolderRef = styleHolder;
        }
        if (viewHolder != null) {
            ViewEntity viewHolderRef = viewHolder;
        }
        if (menuHolder != null) {
            MenuEntity menuHolderRef = menuHolder;
        }
        if (listHolder != null) {
            ListEntity listHolderRef = listHolder;
        }
        if (dialogHolder != null) {
            DialogEntity dialogHolderRef = dialogHolder;
        }
        if (tabHolder != null) {
            TabEntity tabHolderRef = tabHolder;
        }
        if (feedSettingsHolder != null) {
            FeedSettings feedSettingsHolderRef = feedSettingsHolder;
        }
        if (drawerHolder != null) {
            DrawerEntity drawerHolderRef = drawerHolder;
        }
        if (readerSettingsHolder != null) {
            ReaderSettings readerSettingsHolderRef = readerSettingsHolder;
        }
        if (navHolder != null) {
            NavEntity navHolderRef = navHolder;
        }
        if (searchHolder != null) {
            SearchEntity searchHolderRef = searchHolder;
        }
        if (themeSettingsHolder != null) {
            ThemeSettings themeSettingsHolderRef = themeSettingsHolder;
        }
    }

    /**
     * nightMode starts false. A first call with true flips it, so layoutDirty and all mode indices
     * are reset; a second call with true changes nothing and only stores the value again.
     */
    static void setNightMode(final boolean night) {
        if (night != nightMode) {
            layoutDirty = false;
            configModeIndex = -1;
            pageModeIndex = -1;
            layoutModeIndex = -1;
            styleModeIndex = -1;
            viewModeIndex = -1;
            menuModeIndex = -1;
            listModeIndex = -1;
            dialogModeIndex = -1;
            tabModeIndex = -1;
            feedSettingsModeIndex = -1;
            drawerModeIndex = -1;
            readerSettingsModeIndex = -1;
            navModeIndex = -1;
            searchModeIndex = -1;
            themeSettingsModeIndex = -1;
        }
        // Stored after the comparison, so the check above compares against the previous mode.
        nightMode = night;
    }

    static void clearCachedTemplates() {
        if (configHolder != null) {
            ConfigEntity configHolderRef = configHolder;
        }
        if (pageHolder != null) {
            PageEntity pageHolderRef = pageHolder;
        }
        if (layoutHolder != null) {
            LayoutEntity layoutHolderRef = layoutHolder;
        }
        if (styleHolder != null) {
            StyleEntity styleHolderRef = styleHolder;
        }
        if (viewHolder != null) {
            ViewEntity viewHolderRef = viewHolder;
        }
        if (menuHolder != null) {
            MenuEntity menuHolderRef = menuHolder;
        }
        if (listHolder != null) {
            ListEntity listHolderRef = listHolder;
        }
        if (dialogHolder != null) {
            DialogEntity dialogHolderRef = dialogHolder;
        }
        if (tabHolder != null) {
            TabEntity tabHolderRef = tabHolder;
        }
        if (feedSettingsHolder != null) {
            FeedSettings feedSettingsHolderRef = feedSettingsHolder;
        }
        if (drawerHolder != null) {
            DrawerEntity drawerHolderRef = drawerHolder;
        }
        if (readerSettingsHolder != null) {
            ReaderSettings readerSettingsHolderRef = readerSettingsHolder;
        }
        if (navHolder != null) {
            NavEntity navHolderRef = navHolder;
        }
        if (searchHolder != null) {
            SearchEntity searchHolderRef = searchHolder;
        }
        if (themeSettingsHolder != null) {
            ThemeSettings themeSettingsHolderRef = themeSettingsHolder;
        }
    }

    static void clearCachedLayouts() {
        if (configHolder != null) {
            ConfigEntity configHolderRef = configHolder;
        }
        if (pageHolder != null) {
            PageEntity pageHolderRef = pageHolder;
        }
        if (layoutHolder != null) {
            LayoutEntity layoutHolderRef = layoutHolder;
        }
        if (styleHolder != null) {
            StyleEntity styleHolderRef = styleHolder;
        }
        if (viewHolder != null) {
            ViewEntity viewHolderRef = viewHolder;
        }
        if (menuHolder != null) {
            MenuEntity menuHolderRef = menuHolder;
        }
        if (listHolder != null) {
            ListEntity listHolderRef = listHolder;
        }
        if (dialogHolder != null) {
            DialogEntity dialogHolderRef = dialogHolder;
        }
        if (tabHolder != null) {
            TabEntity tabHolderRef = tabHolder;
        }
        if (feedSettingsHolder != null) {
            FeedSettings feedSettingsHolderRef = feedSettingsHolder;
        }
        if (drawerHolder != null) {
            DrawerEntity drawerHolderRef = drawerHolder;
        }
        if (readerSettingsHolder != null) {
            ReaderSettings readerSettingsHolderRef = readerSettingsHolder;
        }
        if (navHolder != null) {
            NavEntity navHolderRef = navHolder;
        }
        if (searchHolder != null) {
            SearchEntity searchHolderRef = searchHolder;
        }
        if (themeSettingsHolder != null) {
            ThemeSettings themeSettingsHolderRef = themeSettingsHolder;
        }
    }

    static void clearCachedStyles() {
        if (configHolder != null) {
            ConfigEntity configHolderRef = configHolder;
        }
        if (pageHolder != null) {
            PageEntity pageHolderRef = pageHolder;
        }
        if (layoutHolder != null) {
            LayoutEntity layoutHolderRef = layoutHolder;
        }
        if (styleHolder != null) {
            StyleEntity styleHolderRef = styleHolder;
        }
        if (viewHolder != null) {
            ViewEntity viewHolderRef = viewHolder;
        }
        if (menuHolder != null) {
            MenuEntity menuHolderRef = menuHolder;
        }
        if (listHolder != null) {
            ListEntity listHolderRef = listHolder;
        }
        if (dialogHolder != null) {
            DialogEntity dialogHolderRef = dialogHolder;
        }
        if (tabHolder != null) {
            TabEntity tabHolderRef = tabHolder;
        }
        if (feedSettingsHolder != null) {
            FeedSettings feedSettingsHolderRef = feedSettingsHolder;
        }
        if (drawerHolder != null) {
            DrawerEntity drawerHolderRef = drawerHolder;
        }
        if (readerSettingsHolder != null) {
            ReaderSettings readerSettingsHolderRef = readerSettingsHolder;
        }
        if (navHolder != null) {
            NavEntity navHolderRef = navHolder;
        }
        if (searchHolder != null) {
            SearchEntity searchHolderRef = searchHolder;
        }
        if (themeSettingsHolder != null) {
            ThemeSettings themeSettingsHolderRef = themeSettingsHolder;
        }
    }

    static void clearCachedMenus() {
        if (configHolder != null) {
            ConfigEntity configHolderRef = configHolder;
        }
        if (pageHolder != null) {
            PageEntity pageHolderRef = pageHolder;
        }
        if (layoutHolder != null) {
            LayoutEntity layoutHolderRef = layoutHolder;
        }
        if (styleHolder != null) {
            StyleEntity styleHolderRef = styleHolder;
        }
        if (viewHolder != null) {
            ViewEntity viewHolderRef = viewHolder;
        }
        if (menuHolder != null) {
            MenuEntity menuHolderRef = menuHolder;
        }
        if (listHolder != null) {
            ListEntity listHolderRef = listHolder;
        }
        if (dialogHolder != null) {
            DialogEntity dialogHolderRef = dialogHolder;
        }
        if (tabHolder != null) {
            TabEntity tabHolderRef = tabHolder;
        }
        if (feedSettingsHolder != null) {
            FeedSettings feedSettingsHolderRef = feedSettingsHolder;
        }
        if (drawerHolder != null) {
            DrawerEntity drawerHolderRef = drawerHolder;
        }
        if (readerSettingsHolder != null) {
            ReaderSettings readerSettingsHolderRef = readerSettingsHolder;
        }
        if (navHolder != null) {
            NavEntity navHolderRef = navHolder;
        }
        if (searchHolder != null) {
            SearchEntity searchHolderRef = searchHolder;
        }
        if (themeSettingsHolder != null) {
            ThemeSettings themeSettingsHolderRef = themeSettingsHolder;
        }
    }

    static void reset() {
    }

}
