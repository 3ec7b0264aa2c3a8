package media.player;

/** A renderer that an engine hands out; the engine for unprotected content gives an empty one. */
public class Renderer {
}
