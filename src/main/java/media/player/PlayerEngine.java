/*
 * Contract for a player engine: it is attached to a looper and a callback, makes sources and
 * renderers for a request through an EventDispatcher, and is stopped or released. EMPTY holds one
 * shared EmptyPlayerEngine.
 */
package media.player;

import content.ContentDownloader;
import content.EmptyPlayerEngine;

import C.n_2;

import android.os.Looper;

import u.q_2;

public interface PlayerEngine {
    EmptyPlayerEngine EMPTY = new EmptyPlayerEngine(3);

    void attach(Looper looper, n_2 callback);

    int getCapacity(q_2 request);

    ContentDownloader createSource(EventDispatcher dispatcher, q_2 request);

    Renderer createRenderer(EventDispatcher dispatcher, q_2 request);

    void release();

    void stop();
}
