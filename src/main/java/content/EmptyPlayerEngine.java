package content;

import android.os.Looper;

import media.player.EventDispatcher;
import media.player.PlayerEngine;
import media.player.Renderer;

import C.n_2;

import u.q_2;

/**
 * The engine for content without protection: attach, release and stop do nothing; it builds no
 * source, has capacity 0 and an empty renderer.
 */
public final class EmptyPlayerEngine implements PlayerEngine {
    public final int kind;

    public EmptyPlayerEngine(int kind) {
        this.kind = kind;
    }

    public void attach(Looper looper, n_2 callback) {
    }

    public int getCapacity(q_2 request) {
        return 0;
    }

    public ContentDownloader createSource(EventDispatcher dispatcher, q_2 request) {
        return null;
    }

    public Renderer createRenderer(EventDispatcher dispatcher, q_2 request) {
        return new Renderer();
    }

    public void release() {
    }

    public void stop() {
    }
}
