package com.FenroZa.flashlight2021.flashlightoncallandsms2021;

import static org.junit.Assert.assertTrue;

import android.hardware.Camera;

import com.FenroZa.flashlight2021.flashlightoncallandsms2021.alert.FlashManager;
import com.FenroZa.flashlight2021.flashlightoncallandsms2021.utils.SharePreferenceUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** Robolectric's camera, counting the torch's off switches and the camera's releases. */
@Implements(Camera.class)
public class TorchShadow extends ShadowCamera {
    static final AtomicInteger blinks = new AtomicInteger();
    static final AtomicInteger releases = new AtomicInteger();
    static volatile String flashMode;
    /** When set, each torch switch waits for it to open, holding the worker inside the camera. */
    static volatile CountDownLatch gate;
    static final AtomicInteger held = new AtomicInteger();

    @Implementation
    protected void setParameters(Camera.Parameters parameters) {
        // Read once, so a test clearing gate meanwhile cannot make the await hit null.
        CountDownLatch latch = gate;
        if (latch != null) {
            // Counted before waiting, so a test can poll held to know the worker is parked at the
            // gate.
            held.incrementAndGet();
            try {
                latch.await();
            } catch (InterruptedException e) {
                // setParameters cannot throw a checked exception, so an interrupt while parked
                // surfaces unchecked.
                throw new IllegalStateException(e);
            }
        }
        super.setParameters(parameters);
        flashMode = parameters.getFlashMode();
        if (Camera.Parameters.FLASH_MODE_OFF.equals(flashMode)) {
            blinks.incrementAndGet();
        }
    }

    /** Counts each camera once: Camera's finalizer releases it again when it is collected. */
    @Implementation
    protected void release() {
        if (!isReleased()) {
            releases.incrementAndGet();
        }
        super.release();
    }

    /** Clears the counts and the app's shared instances left by an earlier test. */
    static void reset() {
        blinks.set(0);
        releases.set(0);
        flashMode = null;
        gate = null;
        held.set(0);
        FlashManager.instance = null;
        SharePreferenceUtils.instance = null;
    }

    /** Waits for the camera's n-th release, then a moment more for the worker to leave run(). */
    static void awaitReleases(int n) throws InterruptedException {
        // Exact match: if releases passes n, the wait times out and fails.
        await(() -> releases.get() == n);
        Thread.sleep(100);
    }

    static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 500 times at 10 ms, about 5 s, then fails the assertion if still false.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }
}
