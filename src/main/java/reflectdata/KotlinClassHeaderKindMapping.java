/*
 * Maps KotlinClassHeader.Kind ordinals to case numbers: 1 for MULTIFILE_CLASS_PART and 2 for
 * FILE_FACADE. Every other kind stays 0. Each assignment catches NoSuchFieldError on its own, so a
 * missing constant leaves only its own slot at 0.
 */
package reflectdata;

import kotlin.reflect.jvm.internal.impl.load.kotlin.header.KotlinClassHeader;

public abstract class KotlinClassHeaderKindMapping {
   public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$load$kotlin$header$KotlinClassHeader$Kind;

   static {
      int[] mapping = new int[KotlinClassHeader.Kind.values().length];
      try {
         mapping[KotlinClassHeader.Kind.MULTIFILE_CLASS_PART.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[KotlinClassHeader.Kind.FILE_FACADE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$kotlin$reflect$jvm$internal$impl$load$kotlin$header$KotlinClassHeader$Kind = mapping;
   }
}
