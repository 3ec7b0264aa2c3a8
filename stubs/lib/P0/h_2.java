/* Stand-in for the coroutine runtime's suspend lambda: f makes a fresh copy bound to a completion; U0.o_2's c runs it. */
package P0;

import N0.d_2;

public abstract class h_2 extends c_2 {
    public h_2(d_2 completion) {
        super(completion);
    }

    public abstract d_2 f(Object receiver, d_2 completion);
}
