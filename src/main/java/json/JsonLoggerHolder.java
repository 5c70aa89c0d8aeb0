/*
 * Holds a single Logger named after this class.
 */
package json;

import java.util.logging.Logger;

public abstract class JsonLoggerHolder {
   public static final Logger logger = Logger.getLogger(JsonLoggerHolder.class.getName());
}
