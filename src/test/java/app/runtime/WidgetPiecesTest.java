/*
 * Tests small callback and adapter classes that connect the app to AndroidX, Material and Flutter
 * widgets, each driven under Robolectric with real views. Several of these classes take an integer
 * that chooses what they do, including PeriodicUpdater, DispatchRunnable, ProfileInstallerTask,
 * CompositePredicate and ActivityIntentPredicate. The tests build one instance per value and check
 * which target was reached. Tests that need layout or posted work attach views to a real activity
 * through attachedFrame and then run the main looper with idle().
 */
package app.runtime;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.os.Looper;
import android.text.InputType;
import android.view.*;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.*;

import androidx.core.util.Predicate;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.fragment.app.*;
import androidx.fragment.app.strictmode.Violation;
import androidx.lifecycle.DispatchQueue;
import androidx.profileinstaller.*;
import androidx.recyclerview.widget.*;
import androidx.window.embedding.ActivityRule;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.button.*;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.datepicker.*;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import io.flutter.embedding.android.KeyboardManager;

import java.lang.ref.WeakReference;
import java.time.Duration;
import java.util.*;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class WidgetPiecesTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Builds and sets up an activity and makes a FrameLayout its content view. Views added to the
     * frame are then attached to a window and get laid out when the looper runs.
     */
    private FrameLayout attachedFrame() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        var frame = new FrameLayout(activity);
        activity.setContentView(frame);
        return frame;
    }

    /**
     * Runs the main-looper tasks that fall due within the next 100 ms of fake time. Tests call it
     * repeatedly to let animations advance.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    @Test
    public void periodicUpdaterSettlesSheetAndClicksEndIcon() {
        FrameLayout frame = attachedFrame();
        var sheet = new View(ctx);
        frame.addView(sheet, new FrameLayout.LayoutParams(100, 100));
        idle();
        var behavior = new BottomSheetBehavior();
        behavior.viewDragHelper = new ViewDragHelper(ctx);
        // The sheet is set to slide to top 300 while L is 2. Running kind 0 on the tracker posts
        // it and leaves L unchanged until the slide ends.
        behavior.viewDragHelper.smoothSlideViewTo(sheet, 0, 300);
        behavior.L = 2;
        var tracker = new SettlingTracker(behavior, sheet);
        tracker.targetState = 3;
        new PeriodicUpdater(0, tracker).run();
        assertTrue(tracker.posted);
        assertEquals(2, behavior.L);
        // Ten idles give the slide up to a second of fake time. When it ends at top 300, L takes
        // the target 3 and posted clears.
        for (int i = 0; i < 10; i++) idle();
        assertEquals(300, sheet.getTop());
        assertEquals(3, behavior.L);
        assertFalse(tracker.posted);
        behavior.L = 4;
        // A run made while L is 4 leaves it at 4.
        new PeriodicUpdater(0, tracker).run();
        assertEquals(4, behavior.L);

        var layout = new TextInputLayout(ctx);
        int[] clicks = {0};
        layout.d.h.setOnClickListener(v -> clicks[0]++);
        // Kind 1 on a TextInputLayout is expected to fire the click listener on layout.d.h exactly
        // once.
        new PeriodicUpdater(1, layout).run();
        assertEquals(1, clicks[0]);
    }

    @Test
    public void sideSheetCommandSetsStateNowOrAfterLayout() {
        var behavior = new SideSheetBehavior();
        // Before p is set, the command stores the state right away.
        new SideSheetStateCommand(behavior, 5).perform(null, null);
        assertEquals(5, behavior.state);

        FrameLayout frame = attachedFrame();
        var sheet = new View(ctx);
        frame.addView(sheet);
        idle();
        behavior.p = new WeakReference<>(sheet);
        new SideSheetStateCommand(behavior, 3).perform(sheet, null);
        assertEquals(3, behavior.state);

        // requestLayout leaves the frame waiting for layout. The command therefore holds back, and
        // state stays 3 until idle() runs that layout.
        frame.requestLayout();
        new SideSheetStateCommand(behavior, 4).perform(sheet, null);
        assertEquals(3, behavior.state);
        idle();
        assertEquals(4, behavior.state);

        // State 2 is refused with an IllegalArgumentException and a fixed message.
        var e = assertThrows(IllegalArgumentException.class, () -> new SideSheetStateCommand(behavior, 2).perform(sheet, null));
        assertEquals("STATE_SETTLING should not be set externally.", e.getMessage());
    }

    @Test
    public void toggleGroupReportsIndexAmongShownButtonsAndCheckedState() {
        var group = new MaterialButtonToggleGroup(ctx);
        var hidden = new MaterialButton(ctx);
        hidden.setVisibility(View.GONE);
        var host = new MaterialButton(ctx);
        host.m = true;
        group.addView(new MaterialButton(ctx));
        group.addView(new Button(ctx));
        group.addView(hidden);
        group.addView(host);
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        // The children are a MaterialButton, a plain Button, a GONE MaterialButton and host.
        // Column 1 for host fits a count that skips the plain Button and the GONE button. The item
        // is also expected to be selected.
        new ToggleGroupAccessibilityDelegate(group).onInitializeAccessibilityNodeInfo(host, AccessibilityNodeInfoCompat.wrap(node));
        var item = node.getCollectionItemInfo();
        assertEquals(0, item.getRowIndex());
        assertEquals(1, item.getColumnIndex());
        assertTrue(item.isSelected());
        // For the group itself, the item reports column -1 and is not selected.
        new ToggleGroupAccessibilityDelegate(group).onInitializeAccessibilityNodeInfo(group, AccessibilityNodeInfoCompat.wrap(node));
        assertEquals(-1, node.getCollectionItemInfo().getColumnIndex());
        assertFalse(node.getCollectionItemInfo().isSelected());
        // Both helper forms, given (2, true), build an item that is selected and not a heading.
        for (var info : List.of(AccessibilityCompatHelper.newCollectionItemInfo(2, true), AccessibilityCompatHelper.newCollectionItemInfoIndexed(2, true))) {
            assertTrue(info.isSelected());
            assertFalse(info.isHeading());
        }
    }

    @Test
    public void embeddingHandlerForwardsAndGridDecorationTakesItsConfig() {
        Runnable proxy = (Runnable) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {Runnable.class}, new EmbeddingInvocationHandler());
        // The proxy's run() must return without throwing, and GridDecoration keeps the very Config
        // it was given.
        proxy.run();
        Config config = new Config() {};
        assertSame(config, new GridDecoration(config).config);
    }

    @Test
    public void monthNavigationMovesByLastVisiblePositionMinusOne() {
        var list = new RecyclerView(ctx);
        list.setLayoutManager(new LinearLayoutManager());
        // Three 100 px rows sit in a 250 px list, so the third row is only partly shown. From a
        // January start month, the click lands on February.
        for (int i = 0; i < 3; i++) list.addView(new View(ctx), new ViewGroup.LayoutParams(-1, 100));
        int spec = View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY);
        list.measure(spec, spec);
        list.layout(0, 0, 250, 250);
        Calendar start = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        start.clear();
        start.set(2024, Calendar.JANUARY, 1);
        var panel = new CalendarPanel(list);
        var click = new MonthNavigationClick(panel, new c(new CalendarConstraints(new Month(start))));
        click.onClick(null);
        assertEquals(Calendar.FEBRUARY, panel.currentMonth.calendar.get(Calendar.MONTH));

        panel.currentMonth = null;
        // With one row left and currentMonth cleared, the click leaves currentMonth null.
        list.removeViews(1, 2);
        click.onClick(null);
        assertNull(panel.currentMonth);
    }

    @Test
    public void carouselRelaysOutOnlyWhenBoundsMoved() {
        var list = new RecyclerView(ctx);
        var carousel = new CarouselLayoutManager();
        list.setLayoutManager(carousel);
        list.measure(0, 0);
        list.layout(0, 0, 10, 10);
        View view = attachedFrame();
        var listener = new LayoutChangeListener(0, carousel);
        // A layout change with unchanged bounds requests no relayout. Widening from 10 to 20 does
        // request one once the posted work runs.
        listener.onLayoutChange(view, 0, 0, 10, 10, 0, 0, 10, 10);
        idle();
        assertFalse(list.isLayoutRequested());
        listener.onLayoutChange(view, 0, 0, 20, 10, 0, 0, 10, 10);
        idle();
        assertTrue(list.isLayoutRequested());
    }

    @Test
    public void dispatchRunnableReachesQueueOperationAndStrictMode() {
        var queue = new DispatchQueue();
        List<String> ran = new ArrayList<>();
        // Kind 1 hands the runnable to the queue, and the queue runs it.
        new DispatchRunnable(1, queue, (Runnable) () -> ran.add("r")).run();
        assertEquals(List.of("r"), ran);

        var controller = new DefaultSpecialEffectsController();
        var view = new View(ctx);
        var op = new SpecialEffectsController.Operation(view, View.GONE);
        controller.awaitingContainerChanges.add(op);
        // Kind 0 applies the awaiting operation's final state, GONE, to its view.
        new DispatchRunnable(0, controller, op).run();
        assertEquals(View.GONE, view.getVisibility());

        var violation = new Violation("v");
        // Kind 4 rethrows the Violation it was given, as the same object.
        assertSame(violation, assertThrows(Violation.class, () -> new DispatchRunnable(4, "F", violation).run()));
    }

    @Test
    public void profileInstallerTaskPicksResultOrDiagnostic() {
        List<String> got = new ArrayList<>();
        var callback = new ProfileInstaller.DiagnosticsCallback() {
            public void onDiagnosticReceived(int code, Object data) { got.add("d" + code + data); }
            public void onResultReceived(int code, Object data) { got.add("r" + code + data); }
        };
        // Kind 0 reaches onResultReceived and kind 1 reaches onDiagnosticReceived, with code and
        // data passed through. Kind 5 through DeviceProfileWriter reaches the wrapped callback as
        // a result.
        new ProfileInstallerTask(7, 0, callback, "x").run();
        new ProfileInstallerTask(8, 1, callback, "y").run();
        new ProfileInstallerTask(9, 5, new DeviceProfileWriter(callback), "z").run();
        assertEquals(List.of("r7x", "d8y", "r9z"), got);
    }

    @Test
    public void predicatesCombine() {
        Predicate<Object> isString = v -> v instanceof String;
        Predicate<Object> isEmpty = v -> v.toString().isEmpty();
        // Kind 0 needs both predicates: "" passes, while "a" fails the empty test. Kind 1 needs
        // either one, so "a" passes as a String.
        assertTrue(new CompositePredicate(isString, isEmpty, 0).test(""));
        assertFalse(new CompositePredicate(isString, isEmpty, 0).test("a"));
        assertTrue(new CompositePredicate(isString, isEmpty, 1).test("a"));
        assertTrue(new CompositePredicate(Integer.class, v -> (Integer) v > 2).test(5));
        // The class form checks the type first, so "5" is rejected instead of failing the Integer
        // cast.
        assertFalse(new CompositePredicate(Integer.class, v -> (Integer) v > 2).test("5"));

        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The rule holds the activity's component. Kind 0 matches that Activity, and kind 1
        // matches an Intent aimed at the same class.
        var rule = new ActivityRule(Collections.singleton(activity.getComponentName()));
        assertTrue(new ActivityIntentPredicate(rule, 0).test(activity));
        assertTrue(new ActivityIntentPredicate(rule, 1).test(new Intent(ctx, Activity.class)));
    }

    @Test
    public void bridgeCallbacksHideIconAndRelayKeyAnswers() throws Exception {
        var text = new TextView(ctx);
        text.setInputType(InputType.TYPE_NULL);
        var icon = new View(ctx);
        var handler = new NativeBridgeHandler(new DropdownIconDelegate(text, icon));
        // When touch exploration turns on for a TYPE_NULL field, the icon drops out of
        // accessibility, and it returns when exploration turns off. With a text input type, the
        // icon stays important even while exploration is on.
        handler.onTouchExplorationStateChanged(true);
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_NO, icon.getImportantForAccessibility());
        handler.onTouchExplorationStateChanged(false);
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_YES, icon.getImportantForAccessibility());
        text.setInputType(InputType.TYPE_CLASS_TEXT);
        handler.onTouchExplorationStateChanged(true);
        assertEquals(View.IMPORTANT_FOR_ACCESSIBILITY_YES, icon.getImportantForAccessibility());

        List<Boolean> handled = new ArrayList<>();
        var reply = new NativeBridgeHandler(new NativeBridgeHandler((KeyboardManager.Responder.OnKeyEventHandledCallback) handled::add));
        // A reply with handled true reports true, and a null reply reports false.
        reply.reply(new JSONObject().put("handled", true));
        reply.reply(null);
        assertEquals(List.of(true, false), handled);
    }
}
