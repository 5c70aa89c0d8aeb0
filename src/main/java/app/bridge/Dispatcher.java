/*
 * Resolves c_2 messages to objects, dispatches objects through a d_2, and exposes a g_2.
 */
package app.bridge;

import lg.g_2;

import encoding.c_2;
import encoding.d_2;

public interface Dispatcher {
    Object resolve(c_2 message);
    void dispatch(d_2 encoder, Object request);
    g_2 getSink();
}
