package com.mivorio.dev19308.app18617;

/**
 * Told of each pinch step: the scale since the last step and the focus point.
 */
public interface ZoomListener {
    boolean onZoom(float scale, float focusX, float focusY);
}
