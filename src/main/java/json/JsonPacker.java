/*
 * Moves binary data out of a JSON tree and puts it back. packBinary walks arrays and objects
 * recursively and builds new containers. It replaces each byte[] with a placeholder object in
 * which _placeholder is true and num is the index in the attachments list, and appends the bytes
 * to that list. unpackBinary reverses this in place, swapping each placeholder for buffers[num].
 * Both methods log a warning and return null if a JSONException occurs while writing.
 */
package json;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonPacker {
   public static final Logger logger = Logger.getLogger(JsonPacker.class.getName());

   /**
    * attachments must not be null. Byte arrays are appended in the order the walk reaches them, so
    * the first one gets num 0.
    */
   public static Object packBinary(Object data, ArrayList<byte[]> attachments) {
      if (data == null) {
         return null;
      } else {
         JSONObject placeholder;
         if (!(data instanceof byte[])) {
            Iterator<String> iterator;
            int length;
            if (data instanceof JSONArray) {
               JSONArray packedArr = new JSONArray();
               JSONArray array = (JSONArray)data;
               length = array.length();

               for(int i = 0; i < length; ++i) {
                  try {
                     packedArr.put(i, packBinary(array.get(i), attachments));
                  } catch (JSONException e) {
                     logger.log(Level.WARNING, "An error occured while putting packet data to JSONObject", e);
                     return null;
                  }
               }

               return packedArr;
            } else if (!(data instanceof JSONObject)) {
               // Strings, numbers, booleans and other non-container values are returned unchanged.
               return data;
            } else {
               placeholder = new JSONObject();
               JSONObject data_ = (JSONObject)data;

               String key;
               for(iterator = data_.keys(); iterator.hasNext(); ) {
                  key = iterator.next();

                  try {
                     placeholder.put(key, packBinary(data_.get(key), attachments));
                  } catch (JSONException e) {
                     logger.log(Level.WARNING, "An error occured while putting data to JSONObject", e);
                     return null;
                  }
               }

               return placeholder;
            }
         } else {
            placeholder = new JSONObject();

            try {
               placeholder.put("_placeholder", true);
               // num is read before the add, so it equals the slot the bytes will fill. For
               // example, with two attachments already stored, the third gets num 2.
               placeholder.put("num", attachments.size());
            } catch (JSONException e) {
               logger.log(Level.WARNING, "An error occured while putting data to JSONObject", e);
               return null;
            }

            attachments.add((byte[])data);
            return placeholder;
         }
      }
   }

   /**
    * Unlike packBinary, this method changes the given arrays and objects in place and returns
    * them.
    */
   public static Object unpackBinary(Object data, byte[][] buffers) {
      int length;
      if (data instanceof JSONArray) {
         JSONArray array = (JSONArray)data;
         length = array.length();

         for(int i = 0; i < length; ++i) {
            try {
               array.put(i, unpackBinary(array.get(i), buffers));
            } catch (JSONException e) {
               logger.log(Level.WARNING, "An error occured while putting packet data to JSONObject", e);
               return null;
            }
         }

         return array;
      } else if (!(data instanceof JSONObject)) {
         return data;
      } else {
         JSONObject object = (JSONObject)data;
         // optBoolean yields false when the key is absent, so ordinary objects are walked key by
         // key.
         if (object.optBoolean("_placeholder")) {
            int num = object.optInt("num", -1);
            // A missing num (read as -1) or an index outside 0 to buffers.length-1 gives null, not
            // an exception.
            return num >= 0 && num < buffers.length ? buffers[num] : null;
         } else {
            Iterator<String> iterator = object.keys();

            while(iterator.hasNext()) {
               String key = iterator.next();

               try {
                  object.put(key, unpackBinary(object.get(key), buffers));
               } catch (JSONException e) {
                  logger.log(Level.WARNING, "An error occured while putting data to JSONObject", e);
                  return null;
               }
            }

            return object;
         }
      }
   }
}
