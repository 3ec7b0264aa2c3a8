/*
 * Tests media classes directly, without MainActivity: an EventDispatcher that fans events out to
 * listener entries, the empty PlayerEngine, and MediaCodecPool in four roles. Those roles are a
 * bounded pool, a growable list of longs, a reader of variable-length integers and a view of the
 * device codec list. The checks rest on returned values, thrown exceptions and calls recorded by a
 * proxy listener.
 */
package com.adveramedia.tvplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;

import app.media.MediaCodecPool;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import I.A_2;
import I.D_2;
import I.E_2;
import I.r_2;
import I.w_2;

import media.player.EventDispatcher;
import media.player.PlayerEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;

@RunWith(RobolectricTestRunner.class)
public class MediaLibraryTest {
    @Test
    public void dispatcherHandsEachEventToEveryListenerOnItsOwnThread() throws Exception {
        List<String> calls = new ArrayList<>();
        // The proxy records each call as the method name followed by its argument list, so the
        // expected strings below are built the same way with Arrays.asList.
        E_2 listener = (E_2) Proxy.newProxyInstance(E_2.class.getClassLoader(), new Class<?>[] {E_2.class},
                (proxy, method, args) -> calls.add(method.getName() + Arrays.asList(args)));
        A_2 target = new A_2();
        r_2 load = new r_2();
        w_2 media = new w_2();
        IOException error = new IOException("lost");
        CopyOnWriteArrayList<D_2> entries = new CopyOnWriteArrayList<>();
        Handler main = new Handler(Looper.getMainLooper());
        entries.add(new D_2(main, listener));
        // The same listener sits in two entries, so every event is recorded twice, which the
        // doubled adds in the loop mirror.
        entries.add(new D_2(main, listener));
        // 7 and target come first in every recorded argument list below.
        EventDispatcher dispatcher = new EventDispatcher(entries, 7, target);

        dispatcher.notifyStart(media);
        dispatcher.notifyState(load, media);
        dispatcher.notifyReady(load, media);
        dispatcher.notifyError(load, media, error, true);
        dispatcher.notifyEnd(load, media);
        List<Object> loaded = Arrays.asList(7, target, load, media);
        List<String> expected = new ArrayList<>();
        // onStart carries no load argument; onError adds the exception and the flag passed to
        // notifyError.
        for (String event : new String[] {"onStart" + Arrays.asList(7, target, media), "onState" + loaded, "onReady" + loaded,
                "onError" + Arrays.asList(7, target, load, media, error, true), "onEnd" + loaded}) {
            expected.add(event);
            expected.add(event);
        }
        // Checked before any idle, so calls made on the main looper's own thread must reach the
        // listeners at once.
        assertEquals(expected, calls);

        // From another thread, the event is posted to the listener's handler.
        calls.clear();
        Thread other = new Thread(() -> dispatcher.notifyStart(media));
        other.start();
        other.join();
        assertTrue(calls.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // One call per entry once the main looper runs the posted work.
        assertEquals(2, calls.size());
    }

    @Test
    public void emptyEngineHasNoSourceNoCapacityAndAnEmptyRenderer() {
        // EMPTY takes null callbacks and requests without throwing.
        PlayerEngine.EMPTY.attach(Looper.getMainLooper(), null);
        assertEquals(0, PlayerEngine.EMPTY.getCapacity(null));
        assertNull(PlayerEngine.EMPTY.createSource(null, null));
        assertNotNull(PlayerEngine.EMPTY.createRenderer(null, null));
        PlayerEngine.EMPTY.stop();
        PlayerEngine.EMPTY.release();
    }

    @Test
    public void poolKeepsDistinctInstancesUpToItsSize() {
        // A pool size of 0 is refused.
        assertThrows(IllegalArgumentException.class, () -> new MediaCodecPool(0, 4));
        MediaCodecPool pool = new MediaCodecPool(2, 4);
        Object a = new Object();
        Object b = new Object();
        pool.release(a);
        assertThrows(IllegalStateException.class, () -> pool.release(a));
        pool.release(b);
        // A third release into a pool of size 2 is not kept: popping returns b, then a, then null.
        pool.release(new Object());
        assertEquals(b, pool.pop());
        assertEquals(a, pool.pop());
        assertNull(pool.pop());
    }

    @Test
    public void longListGrowsPast32AndChecksItsBounds() {
        MediaCodecPool list = new MediaCodecPool(5, (byte) 0);
        for (long i = 0; i < 40; i++) {
            list.push(i * 3);
        }
        // Index 33 holds 33 × 3 = 99; 40 pushes fill indexes 0 to 39, so 40 is out of range.
        assertEquals(99L, list.getLong(33));
        assertThrows(IndexOutOfBoundsException.class, () -> list.getLong(40));
    }

    @Test
    public void varIntReaderTakesItsLengthFromTheFirstByte() {
        MediaCodecPool reader = new MediaCodecPool(0, (byte) 0);
        byte[] input = {(byte) 0x81, 0x41, 0x02, 0x01, 0x01, 0x02, 0x03, 0x04, 0x05, 0x06, 0x07, 0x00};
        int[] position = {0};
        // Copies each requested span from input at a moving position and always reports success.
        app.extractor.ReadableInput source = (target, offset, length, allowEnd) -> {
            System.arraycopy(input, position[0], target, offset, length);
            position[0] += length;
            return true;
        };
        // The 0x81 byte gives 1, the next two bytes give 0x102, and the 0x01 byte with the seven
        // bytes 0x01 to 0x07 after it gives 0x01020304050607.
        assertEquals(1L, reader.readVarInt(source));
        assertEquals(0x102L, reader.readVarInt(source));
        assertEquals(0x01020304050607L, reader.readVarInt(source));
        // The final zero byte yields Long.MIN_VALUE rather than a number.
        assertEquals(Long.MIN_VALUE, reader.readVarInt(source));
        // 11 equals 1 + 2 + 8, the bytes taken by the three numbers read.
        assertEquals(11, reader.getCount());
    }

    @Test
    public void codecListComesFromMediaCodecList() {
        // Registers one AAC decoder with Robolectric's codec list shadow, so the list holds
        // exactly this codec.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("test.aac.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder()
                        .setMediaFormat(MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, 44100, 2)).build())
                .build());
        MediaCodecPool codecs = new MediaCodecPool(MediaCodecList.ALL_CODECS, 1);
        assertEquals(1, codecs.getCodecCount());
        assertEquals("test.aac.decoder", codecs.getCodecInfo(0).getName());
        assertTrue(codecs.isAvailable());
    }
}
