/*
 * A mutable packet record with a type, a name, an attachment count, an optional payload and an
 * index that defaults to -1.
 */
package json;

public final class JsonPacket {
   public int type;
   public int index = -1;
   public String name;
   public int attachments;
   public Object payload;

   public JsonPacket(int type) {
      this.type = type;
   }

   public JsonPacket(int type, Object payload) {
      this.type = type;
      this.payload = payload;
   }
}
