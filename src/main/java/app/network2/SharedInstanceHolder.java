/*
 * Holds one shared ServiceClient in a mutable static field, which starts as null.
 */
package app.network2;

import app.network.client.ServiceClient;

public final class SharedInstanceHolder {
    public static ServiceClient sharedInstance;
}
