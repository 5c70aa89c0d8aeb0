/*
 * Exposes one shared INSTANCE of an empty subclass of c_2.
 */
package reflectdata;

public final class DefaultMediaCallback extends android.support.v4.media.session.c_2 {
   public static final DefaultMediaCallback INSTANCE = new DefaultMediaCallback();
}
