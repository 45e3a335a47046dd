/*
 * Tests small runtime pieces with Robolectric's native graphics. It covers lazy sequences and
 * their iterators, a synchronized lazy value, the corner path builder and its shadow bookkeeping,
 * a cutout shape drawable drawn into a real bitmap, and the notification service Binder proxy.
 * Native graphics mode matters because the path, region and bitmap checks read real geometry and
 * pixels. Each test builds one piece directly, drives it and asserts exact values, counts or call
 * order.
 */
package app.runtime;

import static org.junit.Assert.*;

import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Binder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapesSequencesTest {
    @Test
    public void mapOfGenerateIsLazyAndCollected() {
        AtomicInteger calls = new AtomicInteger();
        // The transform must not run until the sequence is read. After toList and firstOrNull, it
        // has been called twice, once for each read.
        MultiSourceIterable mapped = SequencesKt.mapSequence(SequencesKt.generateSequence(3, x -> (Integer) x + 1),
                x -> { calls.incrementAndGet(); return (Integer) x * 10; });
        assertEquals(0, calls.get());
        assertEquals(Arrays.asList(40), SequencesKt.toList(mapped));
        assertEquals(40, SequencesKt.firstOrNull(mapped));
        assertEquals(2, calls.get());
        // A null seed gives the empty sequence, collected into the one EmptyList.
        assertSame(EmptySequence.INSTANCE, SequencesKt.generateSequence(null, x -> x));
        assertSame(EmptyList.INSTANCE, SequencesKt.toList(SequencesKt.mapSequence(EmptySequence.INSTANCE, x -> x)));
        assertNull(SequencesKt.firstOrNull(SequencesKt.mapSequence(EmptySequence.INSTANCE, x -> x)));
        try {
            // A null transform fails at once, with a NullPointerException whose message names the
            // transform parameter.
            SequencesKt.mapSequence(EmptySequence.INSTANCE, null);
            fail();
        } catch (NullPointerException e) {
            assertTrue(e.getMessage().contains("transform"));
        }
    }

    @Test
    public void iteratorsAndProviders() {
        // The wrapped one-value sequence yields "a!" exactly once, and remove is refused.
        Iterator it = new TransformingIterator(new TransformingSequence(new SingleValueSequence("a"), x -> x + "!"));
        assertTrue(it.hasNext());
        assertEquals("a!", it.next());
        assertFalse(it.hasNext());
        try {
            it.remove();
            fail();
        } catch (UnsupportedOperationException expected) {
        }
        // Kind 2 hands out its one iterator; two or more values come back as the ArrayList.
        Iterator shared = Arrays.asList(1, 2).iterator();
        MultiSourceIterable once = new MultiSourceIterable(2, shared);
        assertSame(shared, once.iterator());
        List both = SequencesKt.toList(new WrappedSequence(once));
        assertTrue(both instanceof ArrayList);
        assertEquals(Arrays.asList(1, 2), both);
        // toList drained the shared iterator, so a fresh wrapper over the same iterable finds
        // nothing. A kind 2 iterable can be read only once.
        assertFalse(new WrappedSequence(once).iterator().hasNext());
        // Kind 1 runs its builder block once, when first asked.
        AtomicInteger runs = new AtomicInteger();
        Iterator built = new MultiSourceIterable(1, (Function2) (scope, cont) -> runs.incrementAndGet()).iterator();
        assertEquals(0, runs.get());
        // Two hasNext calls still run the block only once. Since the block yields no values, the
        // iterator stays empty.
        assertFalse(built.hasNext());
        assertFalse(built.hasNext());
        assertEquals(1, runs.get());
        // By this point the provider list is expected to hold exactly one entry, a ProviderEntry.
        assertEquals(1, ServiceProviders.providers.size());
        assertTrue(ServiceProviders.providers.get(0) instanceof ProviderEntry);
    }

    @Test
    public void synchronizedLazyInitializesOnceAcrossThreads() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        // Before the first getValue, toString reports that the value is not set.
        SynchronizedLazy lazy = new SynchronizedLazy(() -> { calls.incrementAndGet(); return new Object(); });
        assertEquals("Lazy value not initialized yet.", lazy.toString());
        CountDownLatch start = new CountDownLatch(1);
        Object[] seen = new Object[8];
        Thread[] threads = new Thread[8];
        for (int i = 0; i < 8; i++) {
            int n = i;
            threads[i] = new Thread(() -> {
                try {
                    // The one-count latch holds all eight threads back, so their first getValue
                    // calls race against each other.
                    start.await();
                } catch (InterruptedException e) {
                    return;
                }
                seen[n] = lazy.getValue();
            });
            threads[i].start();
        }
        start.countDown();
        for (Thread t : threads) {
            // Each join waits at most five seconds. A thread that never finishes leaves its slot
            // null, and the assertSame below then fails.
            t.join(5000);
        }
        for (Object value : seen) {
            assertSame(lazy.getValue(), value);
        }
        assertEquals(1, calls.get());
        // Once the value is stored, the initializer reference is cleared.
        assertNull(lazy.initializer);
        // An initializer that throws leaves the value unset, so the next call runs it again.
        AtomicInteger tries = new AtomicInteger();
        SynchronizedLazy failing = new SynchronizedLazy(() -> {
            if (tries.incrementAndGet() == 1) {
                throw new IllegalStateException("first");
            }
            return "ok";
        });
        assertThrows(IllegalStateException.class, failing::getValue);
        assertEquals("ok", failing.getValue());
        // After a successful read, toString gives the value itself.
        assertEquals("ok", failing.toString());
    }

    /**
     * Fills the path into a Region clipped to -10..200 on both axes. That clip covers the 100 by
     * 60 rectangle, so single points inside and outside the outline can be tested.
     */
    private static Region fill(Path path) {
        Region region = new Region();
        region.setPath(path, new Region(-10, -10, 200, 200));
        return region;
    }

    @Test
    public void cornerPathBuilderMakesRoundedClosedOutline() {
        RectF rect = new RectF(0, 0, 100, 60);
        Path path = new Path();
        ShadowedShapeDrawable shadows = new ShadowedShapeDrawable();
        // The flags are set beforehand so the isEmpty check below shows that the builder cleared
        // them.
        shadows.incompatibleShadowOps.set(0, 8);
        // The radius is 10 at scale 1 on a 100 by 60 rect, so the top-left corner arc is centred
        // at (10, 10). The point (4, 4) is about 8.5 from that centre, so it is inside. (1, 1) is
        // about 12.7 away and (98, 1) about 12.0 from (90, 10), so they are outside.
        new CornerPathBuilder().buildPath(new ShapeAppearanceModel(new CornerArcDrawer(), r -> 10f), 1f, rect, new PathListener(shadows), path);
        assertTrue(new PathMeasure(path, false).isClosed());
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        assertEquals(0f, bounds.left, 0.01f);
        assertEquals(0f, bounds.top, 0.01f);
        assertEquals(100f, bounds.right, 0.01f);
        assertEquals(60f, bounds.bottom, 0.01f);
        Region region = fill(path);
        assertTrue(region.contains(50, 30));
        assertTrue(region.contains(50, 1));
        assertTrue(region.contains(1, 30));
        assertTrue(region.contains(4, 4));
        for (int[] corner : new int[][]{{1, 1}, {98, 1}, {98, 58}, {1, 58}}) {
            assertFalse(region.contains(corner[0], corner[1]));
        }
        // With a listener every edge and corner gets its shadow operations, marked usable again.
        assertTrue(shadows.incompatibleShadowOps.isEmpty());
        for (int i = 0; i < 4; i++) {
            MatrixShadowOperation ops = (MatrixShadowOperation) shadows.edgeShadowOps[i];
            assertEquals(90f, ((ArcShadowOperation) ops.operations.get(0)).arc.sweepAngle, 0f);
            assertNotNull(shadows.cornerShadowOps[i]);
        }
        // Added sizes flatten and clamp at zero: 10 - 4 - 10 gives square corners.
        AddedCornerSize added = new AddedCornerSize(-4, new AddedCornerSize(-10, r -> 10f));
        assertEquals(-14f, added.offset, 0f);
        assertEquals(0f, added.measure(rect), 0f);
        new CornerPathBuilder().buildPath(new ShapeAppearanceModel(new CornerArcDrawer(), added), 1f, rect, null, path);
        // With the corner size at zero, the corner points that the rounded outline left out now
        // fall inside.
        assertTrue(fill(path).contains(1, 1));
        assertTrue(fill(path).contains(98, 58));
    }

    @Test
    public void cornerArcDrawerDrawsQuarterArc() {
        EdgeTreatment edge = new EdgeTreatment();
        edge.lineTo(5, 5);
        // Size 8 at 0.5 gives values of 4. The start y is reset from 5 to 4, and the corner ends
        // at (4, 0) with one arc whose box reaches 8 on the right, starting at 180 degrees and
        // sweeping 90.
        new CornerArcDrawer().drawCorner(edge, 0.5f, 8f);
        assertEquals(4f, edge.startY, 0f);
        assertEquals(4f, edge.endX, 0.001f);
        assertEquals(0f, edge.endY, 0.001f);
        assertEquals(1, edge.operations.size());
        ArcOperation arc = (ArcOperation) edge.operations.get(0);
        assertEquals(8f, arc.right, 0f);
        assertEquals(180f, arc.startAngle, 0f);
        assertEquals(90f, arc.sweepAngle, 0f);
        assertEquals(270f, edge.currentShadowAngle, 0f);
        assertEquals(90f, edge.endShadowAngle, 0f);
    }

    @Test
    public void shapeDrawableStateMakesCutoutDrawable() {
        ShapeAppearanceModel model = new ShapeAppearanceModel(new CornerArcDrawer(), r -> 4f);
        // The cutout is the 40..60 by 0..20 rect with corners of 4, set inside a 100 by 40
        // drawable.
        ShapeDrawableState state = new ShapeDrawableState(model, new RectF(40, 0, 60, 20));
        CutoutShapeDrawable drawable = (CutoutShapeDrawable) state.newDrawable();
        assertSame(state, drawable.drawableState);
        ShapeDrawableState copy = new ShapeDrawableState(state);
        // The copy constructor shares the same bounds and model objects.
        assertSame(state.bounds, copy.bounds);
        assertSame(model, copy.shapeAppearanceModel);
        Bitmap bitmap = Bitmap.createBitmap(100, 40, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 100, 40);
        drawable.draw(new Canvas(bitmap));
        // Pixels outside the cutout, such as (20, 20) and (50, 30), are painted black. (50, 10)
        // inside the cutout stays transparent, and so does the corner pixel (0, 0).
        assertEquals(Color.BLACK, bitmap.getPixel(20, 20));
        assertEquals(Color.BLACK, bitmap.getPixel(50, 30));
        assertEquals(0, bitmap.getPixel(50, 10));
        assertEquals(0, bitmap.getPixel(0, 0));
    }

    @Test
    public void notificationProxyWritesTokenArgumentsAndCode() throws Exception {
        List<String> calls = new ArrayList<>();
        Binder binder = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // The fake reads the parcel in the order the proxy writes it. First comes the
                // package. Codes other than 3 then carry an int and a string, and code 1 adds one
                // more int.
                data.enforceInterface(NotificationService.DESCRIPTOR);
                String call = code + "/" + flags + ":" + data.readString();
                if (code != 3) {
                    call += "," + data.readInt() + "," + data.readString();
                }
                if (code == 1) {
                    call += "," + data.readInt();
                }
                calls.add(call);
                return true;
            }
        };
        NotificationManagerProxy proxy = new NotificationManagerProxy();
        proxy.remote = binder;
        assertSame(binder, proxy.asBinder());
        proxy.notify("pkg", 7, "tag", new Notification());
        proxy.notify("pkg", 8, null, null);
        proxy.cancel("pkg", 7, "tag");
        proxy.cancelAll("pkg");
        // notify is code 1, cancel is 2 and cancelAll is 3, each sent with flags 1 (FLAG_ONEWAY).
        // The trailing int of notify is 1 when a Notification is passed and 0 for null.
        assertEquals(Arrays.asList("1/1:pkg,7,tag,1", "1/1:pkg,8,null,0", "2/1:pkg,7,tag", "3/1:pkg"), calls);
    }
}
