package com.mivorio.dev19308.app18617;

/**
 * A new constant also needs an entry in ClickActionSwitchMap, or it maps to 0.
 */
public enum ClickAction {
    // Show in application content view
    SHOW_RSS_CONTENT,

    // Enclose in application browser
    OPEN_LINK_IN_APP,

    // Kick of external browser
    OPEN_LINK_IN_BROWSER
}
