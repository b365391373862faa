/*
 * Robolectric tests of the custom views and gesture helpers. PullToRefreshListView is driven by
 * synthetic touches: a short pull springs back, a long pull refreshes once, and onRefreshComplete
 * hides the header. PinchGestureDetector and ScaleGestureWrapper get two-pointer events, and their
 * zoom callbacks are recorded in zooms. SlidingPanel is hidden and round-tripped through a Parcel.
 * The idle helper advances both the wall clock and the main looper, because the animations depend
 * on both.
 */
package com.mivorio.dev19308.app18617;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * Each onZoom call is recorded as "scale@x,y" so that assertions compare exact values.
     */
    private final List<String> zooms = new ArrayList<String>();
    private final ZoomListener zoomListener = new ZoomListener() {
        @Override
        public boolean onZoom(final float scale, final float focusX, final float focusY) {
            zooms.add(scale + "@" + focusX + "," + focusY);
            return true;
        }
    };
    /**
     * Counts calls to the refresh listener.
     */
    private int refreshes;

    /**
     * SmoothScrollRunnable reads the wall clock, so real time passes too.
     */
    private static void idle() throws InterruptedException {
        // Each of the 30 rounds sleeps 10 ms of real time and runs 20 ms of looper time.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static void touch(final View view, final int action, final int y) {
        // A single-pointer event at x 50. Its event time is set to y, with a down time of 0.
        view.dispatchTouchEvent(MotionEvent.obtain(0, y, action, 50, y, 0));
    }

    private static String label(final PullToRefreshListView view) {
        // Reads the text shown in the header's label.
        return ((TextView) view.findViewById(R.id.pull_to_refresh_text)).getText().toString();
    }

    @Test
    public void pullingPastTheHeaderRefreshesOnceAndCompletingSlidesTheHeaderBack() throws Exception {
        final PullToRefreshListView view = new PullToRefreshListView(activity, null);
        activity.setContentView(view);
        view.getRefreshableView().setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, List.of("a", "b")));
        view.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }
        });
        // Idling lets layout run, so headerHeight has been measured before it is read.
        idle();
        final int header = view.headerHeight;
        assertTrue(header > 0);

        touch(view, MotionEvent.ACTION_DOWN, 10);
        touch(view, MotionEvent.ACTION_MOVE, 10 + header);
        touch(view, MotionEvent.ACTION_MOVE, 10 + header + 40);
        // The finger has moved header + 40 since the down, and the view scrolls by half that
        // distance. For example, a header of 60 gives a movement of 100 and a scrollY of -50.
        assertEquals(-(header + 40) / 2, view.getScrollY());
        assertEquals(activity.getString(R.string.pull_to_refresh_pull_label), label(view));
        // Releasing before the release label appears slides the view back to 0 without calling the
        // listener.
        touch(view, MotionEvent.ACTION_UP, 10 + header + 40);
        idle();
        assertEquals(0, view.getScrollY());
        assertEquals(0, refreshes);

        touch(view, MotionEvent.ACTION_DOWN, 10);
        touch(view, MotionEvent.ACTION_MOVE, 40);
        // The finger moves 3 × header in all, giving a scroll of about 1.5 headers and showing the
        // release label.
        touch(view, MotionEvent.ACTION_MOVE, 10 + header * 3);
        assertEquals(activity.getString(R.string.pull_to_refresh_release_label), label(view));
        touch(view, MotionEvent.ACTION_UP, 10 + header * 3);
        // On release the refreshing label and the progress view appear at once. After the
        // animation the view rests at -header with the header showing, and the listener has run
        // exactly once.
        assertEquals(activity.getString(R.string.pull_to_refresh_refreshing_label), label(view));
        assertEquals(View.VISIBLE, view.findViewById(R.id.pull_to_refresh_progress).getVisibility());
        idle();
        assertEquals(-header, view.getScrollY());
        assertEquals(1, refreshes);
        assertTrue(view.isRefreshing());

        // onRefreshComplete slides back to 0, clears the refreshing state, restores the pull label
        // and hides the progress view.
        view.onRefreshComplete();
        idle();
        assertEquals(0, view.getScrollY());
        assertFalse(view.isRefreshing());
        assertEquals(activity.getString(R.string.pull_to_refresh_pull_label), label(view));
        assertEquals(View.GONE, view.findViewById(R.id.pull_to_refresh_progress).getVisibility());

        // The empty view starts inside another FrameLayout. After setEmptyView on the inner list
        // it shares the list's parent, so the call moves it there.
        final FrameLayout root = new FrameLayout(activity);
        final TextView empty = new TextView(activity);
        root.addView(empty);
        view.getRefreshableView().setEmptyView(empty);
        assertSame(empty, view.getRefreshableView().getEmptyView());
        assertSame(view.getRefreshableView().getParent(), empty.getParent());
    }

    /**
     * Builds a two-pointer event with pointer ids 0 and 1 at the given x values, both at y 200 and
     * with the same pressure.
     */
    private static MotionEvent pinch(final int action, final float x0, final float x1, final float pressure) {
        final MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        final MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            properties[i].id = i;
            coords[i].x = i == 0 ? x0 : x1;
            coords[i].y = 200;
            coords[i].pressure = pressure;
            coords[i].size = 1;
        }
        return MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void spreadingTwoFingersZoomsByTheSpanRatioAroundTheirMiddle() {
        final PinchGestureDetector detector = new PinchGestureDetector(activity);
        // The listener is assigned to the field directly.
        detector.listener = zoomListener;

        detector.onTouchEvent(pinch(261, 100, 200, 1));
        assertTrue(detector.isInProgress());
        // The fingers start 100 apart and spread to 200 apart, a span ratio of 2.0 around the
        // midpoint 150,200. The next move has pressure 0.5 and is not reported.
        detector.onTouchEvent(pinch(MotionEvent.ACTION_MOVE, 50, 250, 1));
        detector.onTouchEvent(pinch(MotionEvent.ACTION_MOVE, 0, 300, 0.5f));
        assertEquals(List.of("2.0@150.0,200.0"), zooms);
        // Lifting one pointer ends the gesture.
        detector.onTouchEvent(pinch(262, 50, 250, 1));
        assertFalse(detector.isInProgress());

        // Starting with a finger at x 1 does not begin the gesture; the following move does.
        detector.onTouchEvent(pinch(261, 1, 200, 1));
        assertFalse(detector.isInProgress());
        detector.onTouchEvent(pinch(MotionEvent.ACTION_MOVE, 100, 200, 1));
        assertTrue(detector.isInProgress());
        // A cancel ends the gesture.
        detector.onTouchEvent(pinch(MotionEvent.ACTION_CANCEL, 100, 200, 1));
        assertFalse(detector.isInProgress());

        // The wrapper gets a down, a second pointer and one spread. One zoom is reported around
        // the midpoint, and only the focus is checked.
        final ScaleGestureWrapper wrapper = new ScaleGestureWrapper(activity);
        wrapper.listener = zoomListener;
        zooms.clear();
        wrapper.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
        wrapper.onTouchEvent(pinch(261, 100, 200, 1));
        wrapper.onTouchEvent(pinch(MotionEvent.ACTION_MOVE, 50, 250, 1));
        assertTrue(wrapper.isInProgress());
        assertEquals(1, zooms.size());
        assertTrue(zooms.get(0), zooms.get(0).endsWith("@150.0,200.0"));
    }

    @Test
    public void aHiddenPanelIsGoneOnlyWhenItsSlideEndsAndStaysHiddenAfterRestore() throws Exception {
        final SlidingPanel panel = new SlidingPanel(activity, null);
        panel.setId(7);
        // The panel is laid out 100 pixels high so it has a distance to slide.
        activity.setContentView(panel, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        idle();

        // hide animates the panel, which stays VISIBLE until the slide ends and becomes GONE only
        // after idling.
        panel.hide();
        assertEquals(View.VISIBLE, panel.getVisibility());
        idle();
        assertEquals(View.GONE, panel.getVisibility());

        // The saved state goes through a real Parcel, and a new panel restored from it is GONE at
        // once.
        final Parcel parcel = Parcel.obtain();
        panel.onSaveInstanceState().writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        final SlidingPanel restored = new SlidingPanel(activity, null);
        restored.onRestoreInstanceState(SlidingPanel.SavedState.CREATOR.createFromParcel(parcel));
        assertEquals(View.GONE, restored.getVisibility());
    }
}
