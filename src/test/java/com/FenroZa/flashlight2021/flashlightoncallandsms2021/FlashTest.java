package com.FenroZa.flashlight2021.flashlightoncallandsms2021;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.hardware.Camera;

import com.FenroZa.flashlight2021.flashlightoncallandsms2021.alert.FlashManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** FlashManager's blinking. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TorchShadow.class)
public class FlashTest {
    @Before
    public void setUp() {
        TorchShadow.reset();
    }

    @Test
    public void repeatBlinksThatManyCyclesAndReleasesTheCamera() {
        FlashManager.getInstance(100, 100, 3, false).run();
        assertEquals(3, TorchShadow.blinks.get());
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, TorchShadow.flashMode);
        assertEquals(1, TorchShadow.releases.get());
        assertFalse(FlashManager.getInstance().isRunning());
    }

    @Test
    public void repeatZeroBlinksUntilStopped() throws Exception {
        FlashManager flashManager = FlashManager.getInstance(100, 100, 0, false);
        Thread thread = new Thread(flashManager);
        thread.start();
        TorchShadow.await(() -> TorchShadow.blinks.get() > 10);
        assertEquals(0, TorchShadow.releases.get());
        flashManager.stop();
        thread.join(5000);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, TorchShadow.flashMode);
        assertEquals(1, TorchShadow.releases.get());
    }
}
