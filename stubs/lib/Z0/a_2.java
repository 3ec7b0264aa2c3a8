/* Stand-in for the Kotlin runtime's Charsets; hands on to kotlin-stdlib. */
package Z0;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

public final class a_2 {
    public static final Charset a = Charsets.UTF_8;
}
