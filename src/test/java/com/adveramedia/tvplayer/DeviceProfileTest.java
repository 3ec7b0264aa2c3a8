package com.adveramedia.tvplayer;

import static org.junit.Assert.assertTrue;

import media.player.DeviceProfile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;

/** In a sandbox of its own (its graphics mode), so that DeviceProfile loads after the maker is set. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceProfileTest {
    @Test
    public void amazonMakerWithAFireTvModelIsAFireTv() {
        ShadowBuild.setManufacturer("Amazon");
        ShadowBuild.setModel("AFTM");
        assertTrue(DeviceProfile.isFireTv);
    }
}
