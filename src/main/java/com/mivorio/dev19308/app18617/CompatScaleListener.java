package com.mivorio.dev19308.app18617;

/**
 * Told of each scale step of a CompatScaleDetector; true consumes the step.
 */
public interface CompatScaleListener {
    boolean onScale(CompatScaleDetector detector);
}
