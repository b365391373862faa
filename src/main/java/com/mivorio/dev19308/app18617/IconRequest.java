package com.mivorio.dev19308.app18617;

/**
 * One queued icon load; callback and iconId are set after construction.
 */
final class IconRequest {
    final IconLoader owner;
    public DrawableCallback callback;
    public int iconId;

    private IconRequest(IconLoader param) {
        owner = param;
    }

    /**
     * The byte argument only selects this overload.
     */
    IconRequest(IconLoader param, byte marker) {
        this(param);
    }
}
