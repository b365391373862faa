package com.mivorio.dev19308.app18617;

/**
 * Maps the ordinals of ClickAction to the case indices used when switching on a ClickAction.
 */
final class ClickActionSwitchMap {
    /**
     * The index is a ClickAction ordinal, and the value is its case label 1 to 3. Unlisted
     * ordinals stay 0.
     */
    static final int[] CASES = new int[ClickAction.values().length];

    static {
        try {
            // Each entry is guarded, so a missing constant leaves its slot at 0 instead of failing
            // class initialisation.
            CASES[ClickAction.SHOW_RSS_CONTENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            CASES[ClickAction.OPEN_LINK_IN_APP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            CASES[ClickAction.OPEN_LINK_IN_BROWSER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
