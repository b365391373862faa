/*
 * Keeps process-wide static slots: fifteen object holders for components, fragments, settings and
 * an entity, thirty int slots, two constant flags, a mutable flag and a derived level. The five
 * package-private methods refreshAll, resetAll, flushAll, clearAll and syncAll share one shape:
 * each tests the fifteen holders in declaration order, from activityHolder to themeSettingsHolder,
 * and copies any non-null one into a local that goes no further. None of them assigns a field, so
 * they leave the registry unchanged and can run in any order, any number of times.
 */
package com.mivorio.dev19308.app18617;

public final class ComponentRegistry {
    /**
     * Object holders are static, so one value of each is shared by the whole process and is not
     * tied to any instance; each starts null, and every method below skips a holder while it is
     * null.
     */
    private static ActivityComponent activityHolder;
    private static PageComponent pageHolder;
    private static ChannelListFragment channelListHolder;
    private static EntryListFragment entryListHolder;
    private static ScreenComponent screenHolder;
    private static SectionComponent sectionHolder;
    private static ContentComponent contentHolder;
    private static WidgetComponent widgetHolder;
    private static ControllerComponent controllerHolder;
    /**
     * From here on the holders are settings and entity types; the methods visit them after the
     * nine component holders, in this same order.
     */
    private static FeedSettings feedSettingsHolder;
    private static SimpleEntity entityHolder;
    private static ReaderSettings readerSettingsHolder;
    private static ModuleComponent moduleHolder;
    private static FeatureComponent featureHolder;
    private static ThemeSettings themeSettingsHolder;
    /**
     * Compile-time false constants; debugFlag is read only in minSdkLevel, where it picks 0 rather
     * than 1.
     */
    private static final boolean debugFlag = false;
    private static final boolean releaseFlag = false;
    /**
     * Thirty int slots from slotC to slotFf; every one starts at -1 except slotI, so a test
     * against -1 reads them as unset from the start, slotI aside.
     */
    private static int slotC = -1;
    private static int slotD = -1;
    private static int slotE = -1;
    private static int slotF = -1;
    private static int slotG = -1;
    private static int slotH = -1;
    /**
     * Starts at 0 instead of -1, so for slotI a comparison with -1 is false before any assignment.
     */
    private static int slotI = 0;
    private static int slotJ = -1;
    private static int slotK = -1;
    private static int slotL = -1;
    private static int slotM = -1;
    private static int slotN = -1;
    private static int slotO = -1;
    private static int slotP = -1;
    private static int slotQ = -1;
    private static int slotR = -1;
    private static int slotS = -1;
    private static int slotT = -1;
    private static int slotU = -1;
    private static int slotV = -1;
    private static int slotW = -1;
    private static int slotX = -1;
    private static int slotY = -1;
    private static int slotZ = -1;
    private static int slotA = -1;
    private static int slotB = -1;
    private static int slotCc = -1;
    private static int slotDd = -1;
    private static int slotEe = -1;
    private static int slotFf = -1;
    /**
     * The only boolean field here that is not final; it starts false.
     */
    private static boolean initFlag = false;
    /**
     * Worked value: debugFlag is false, so the conditional yields 0 and Math.max(0, 9) gives 9;
     * with debugFlag true it would be Math.max(1, 9), still 9, so the level is 9 either way.
     */
    private static final int minSdkLevel = Math.max((debugFlag ? 1 : 0), 9);

    /**
     * Empty body: a call returns at once and touches no field.
     */
    static void noOp() {}

    /**
     * Walks the fifteen holders in declaration order; a null holder is skipped, a non-null one is
     * copied into a local, and nothing is returned or written, so with every holder null this is
     * fifteen failed tests.
     */
    static void refreshAll() {
        // Each copy sits behind its null check, so a holder that was never assigned cannot cause
        // an exception here.
        if (activityHolder != null) {
            ActivityComponent component = activityHolder;
        }
        if (pageHolder != null) {
            PageComponent component = pageHolder;
        }
        if (channelListHolder != null) {
            ChannelListFragment component = channelListHolder;
        }
        if (entryListHolder != null) {
            EntryListFragment component = entryListHolder;
        }
        if (screenHolder != null) {
            ScreenComponent component = screenHolder;
        }
        if (sectionHolder != null) {
            SectionComponent component = sectionHolder;
        }
        if (contentHolder != null) {
            ContentComponent component = contentHolder;
        }
        if (widgetHolder != null) {
            WidgetComponent component = widgetHolder;
        }
        if (controllerHolder != null) {
            ControllerComponent component = controllerHolder;
        }
        if (feedSettingsHolder != null) {
            FeedSettings settings = feedSettingsHolder;
        }
        // The entity holder sits between the two settings groups; SimpleEntity extends BaseEntity,
        // but the local is typed as SimpleEntity itself.
        if (entityHolder != null) {
            SimpleEntity entity = entityHolder;
        }
        if (readerSettingsHolder != null) {
            ReaderSettings settings = readerSettingsHolder;
        }
        if (moduleHolder != null) {
            ModuleComponent component = moduleHolder;
        }
        if (featureHolder != null) {
            FeatureComponent component = featureHolder;
        }
        // themeSettingsHolder is the last holder checked, so each method's walk ends here.
        if (themeSettingsHolder != null) {
            ThemeSettings settings = themeSettingsHolder;
        }
    }

    /**
     * Same fifteen guarded reads as refreshAll, in the same order; it assigns no holder, so each
     * one holds after the call exactly what it held before.
     */
    static void resetAll() {
        if (activityHolder != null) {
            ActivityComponent component = activityHolder;
        }
        if (pageHolder != null) {
            PageComponent component = pageHolder;
        }
        if (channelListHolder != null) {
            ChannelListFragment component = channelListHolder;
        }
        if (entryListHolder != null) {
            EntryListFragment component = entryListHolder;
        }
        if (screenHolder != null) {
            ScreenComponent component = screenHolder;
        }
        if (sectionHolder != null) {
            SectionComponent component = sectionHolder;
        }
        if (contentHolder != null) {
            ContentComponent component = contentHolder;
        }
        if (widgetHolder != null) {
            WidgetComponent component = widgetHolder;
        }
        if (controllerHolder != null) {
            ControllerComponent component = controllerHolder;
        }
        if (feedSettingsHolder != null) {
            FeedSettings settings = feedSettingsHolder;
        }
        if (entityHolder != null) {
            SimpleEntity entity = entityHolder;
        }
        if (readerSettingsHolder != null) {
            ReaderSettings settings = readerSettingsHolder;
        }
        if (moduleHolder != null) {
            ModuleComponent component = moduleHolder;
        }
        if (featureHolder != null) {
            FeatureComponent component = featureHolder;
        }
        if (themeSettingsHolder != null) {
            ThemeSettings settings = themeSettingsHolder;
        }
    }

    /**
     * Again the same guarded reads; because none of the five methods writes state, its outcome
     * does not depend on whether any of the others ran first.
     */
    static void flushAll() {
        if (activityHolder != null) {
            ActivityComponent component = activityHolder;
        }
        if (pageHolder != null) {
            PageComponent component = pageHolder;
        }
        if (channelListHolder != null) {
            ChannelListFragment component = channelListHolder;
        }
        if (entryListHolder != null) {
            EntryListFragment component = entryListHolder;
        }
        if (screenHolder != null) {
            ScreenComponent component = screenHolder;
        }
        if (sectionHolder != null) {
            SectionComponent component = sectionHolder;
        }
        if (contentHolder != null) {
            ContentComponent component = contentHolder;
        }
        if (widgetHolder != null) {
            WidgetComponent component = widgetHolder;
        }
        if (controllerHolder != null) {
            ControllerComponent component = controllerHolder;
        }
        if (feedSettingsHolder != null) {
            FeedSettings settings = feedSettingsHolder;
        }
        if (entityHolder != null) {
            SimpleEntity entity = entityHolder;
        }
        if (readerSettingsHolder != null) {
            ReaderSettings settings = readerSettingsHolder;
        }
        if (moduleHolder != null) {
            ModuleComponent component = moduleHolder;
        }
        if (featureHolder != null) {
            FeatureComponent component = featureHolder;
        }
        if (themeSettingsHolder != null) {
            ThemeSettings settings = themeSettingsHolder;
        }
    }

    /**
     * Reads each holder in order and assigns none, so every holder keeps its value across this
     * call.
     */
    static void clearAll() {
        if (activityHolder != null) {
            ActivityComponent component = activityHolder;
        }
        if (pageHolder != null) {
            PageComponent component = pageHolder;
        }
        if (channelListHolder != null) {
            ChannelListFragment component = channelListHolder;
        }
        if (entryListHolder != null) {
            EntryListFragment component = entryListHolder;
        }
        if (screenHolder != null) {
            ScreenComponent component = screenHolder;
        }
        if (sectionHolder != null) {
            SectionComponent component = sectionHolder;
        }
        if (contentHolder != null) {
            ContentComponent component = contentHolder;
        }
        if (widgetHolder != null) {
            WidgetComponent component = widgetHolder;
        }
        if (controllerHolder != null) {
            ControllerComponent component = controllerHolder;
        }
        if (feedSettingsHolder != null) {
            FeedSettings settings = feedSettingsHolder;
        }
        if (entityHolder != null) {
            SimpleEntity entity = entityHolder;
        }
        if (readerSettingsHolder != null) {
            ReaderSettings settings = readerSettingsHolder;
        }
        if (moduleHolder != null) {
            ModuleComponent component = moduleHolder;
        }
        if (featureHolder != null) {
            FeatureComponent component = featureHolder;
        }
        if (themeSettingsHolder != null) {
            ThemeSettings settings = themeSettingsHolder;
        }
    }

    /**
     * Last of the five identical walks; static and package-private, it needs no instance and
     * leaves every field of the registry as it found it.
     */
    static void syncAll() {
        if (activityHolder != null) {
            ActivityComponent component = activityHolder;
        }
        if (pageHolder != null) {
            PageComponent component = pageHolder;
        }
        if (channelListHolder != null) {
            ChannelListFragment component = channelListHolder;
        }
        if (entryListHolder != null) {
            EntryListFragment component = entryListHolder;
        }
        if (screenHolder != null) {
            ScreenComponent component = screenHolder;
        }
        if (sectionHolder != null) {
            SectionComponent component = sectionHolder;
        }
        if (contentHolder != null) {
            ContentComponent component = contentHolder;
        }
        if (widgetHolder != null) {
            WidgetComponent component = widgetHolder;
        }
        if (controllerHolder != null) {
            ControllerComponent component = controllerHolder;
        }
        if (feedSettingsHolder != null) {
            FeedSettings settings = feedSettingsHolder;
        }
        if (entityHolder != null) {
            SimpleEntity entity = entityHolder;
        }
        if (readerSettingsHolder != null) {
            ReaderSettings settings = readerSettingsHolder;
        }
        if (moduleHolder != null) {
            ModuleComponent component = moduleHolder;
        }
        if (featureHolder != null) {
            FeatureComponent component = featureHolder;
        }
        if (themeSettingsHolder != null) {
            ThemeSettings settings = themeSettingsHolder;
        }
    }
}
