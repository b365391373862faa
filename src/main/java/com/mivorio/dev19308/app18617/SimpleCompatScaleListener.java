package com.mivorio.dev19308.app18617;

/**
 * Consumes no step; subclasses override what they need.
 */
class SimpleCompatScaleListener implements CompatScaleListener {
    @Override
    public boolean onScale(final CompatScaleDetector detector) {
        return false;
    }
}
