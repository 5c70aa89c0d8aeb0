/*
 * Defines three TracxColors schemes, light, dark and high contrast, as static constants built in
 * declaration order when the class initializes. Each scheme passes 27 positional arguments: a
 * material color set, thirteen scheme-specific colors, twelve ThemeColors entries and a final rgba
 * tone. Because the constructor is positional, moving, adding or dropping an argument shifts every
 * later color into another slot.
 */
package app.theme;

import androidx.compose.material.I_2;
import androidx.compose.material.K_2;

import graphics.ColorBuilder;
import app.graphics.ColorUtils;

public abstract class ThemeDefaults {
   /**
    * The light material set comes from K_2.c with eight long arguments, two of them 0L, and a
    * trailing int. The twelve ThemeColors entries are identical in all three schemes, so changing
    * one of those tones changes every scheme. Light alone uses ColorUtils.white in the eleventh
    * scheme-specific slot and rgba(9, 30, 66, 31) last.
    */
   public static final TracxColors lightScheme = new TracxColors(
      K_2.c(
         ColorBuilder.argb(4294923824L),
         ColorBuilder.argb(4292149248L),
         ColorBuilder.argb(4278216191L),
         ColorBuilder.argb(4278216191L),
         ColorBuilder.argb(4294967295L),
         0L,
         ColorBuilder.argb(4278190080L),
         0L,
         3552
      ),
      ColorBuilder.argb(4278190080L),
      ColorBuilder.argbInt(-1291845632),
      ColorBuilder.argb(4292149248L),
      ColorBuilder.argb(4278216191L),
      ColorBuilder.argb(4294967295L),
      ColorBuilder.argb(4278190080L),
      ColorBuilder.argbInt(520093696),
      ColorBuilder.argbInt(520093696),
      ColorBuilder.argb(4294967295L),
      ColorBuilder.argb(4278190080L),
      ColorUtils.white,
      ColorBuilder.argb(4294111991L),
      ColorBuilder.argb(4294927872L),
      ThemeColors.blue,
      ThemeColors.darkNavy,
      ThemeColors.navy,
      ThemeColors.darkerGray,
      ThemeColors.darkGray,
      ThemeColors.white,
      ThemeColors.white,
      ThemeColors.disabled,
      ThemeColors.hint,
      ThemeColors.gray,
      ThemeColors.darkNavy,
      ThemeColors.hint,
      ColorBuilder.rgba(9, 30, 66, 31)
   );
   /**
    * Unlike the other two, the dark material set is built directly with new I_2 from twelve colors
    * and false.
    */
   public static final TracxColors darkScheme = new TracxColors(
      new I_2(
         ColorBuilder.argb(4294923824L),
         ColorBuilder.argb(4290190364L),
         ColorBuilder.argb(4278216191L),
         ColorBuilder.argb(4278216191L),
         ColorBuilder.argb(4278190080L),
         ColorBuilder.argb(4280427042L),
         ColorBuilder.argb(4291782265L),
         ColorUtils.black,
         ColorUtils.black,
         ColorBuilder.argb(4294967295L),
         ColorBuilder.argb(4294967295L),
         ColorUtils.black,
         false
      ),
      ColorBuilder.argb(4294967295L),
      ColorBuilder.argbInt(-1275068417),
      ColorBuilder.argb(4290190364L),
      ColorBuilder.argb(4278216191L),
      ColorBuilder.argb(4278190080L),
      ColorBuilder.argb(4294967295L),
      ColorBuilder.argbInt(536870911),
      ColorBuilder.argbInt(536870911),
      ColorBuilder.argb(4278190080L),
      ColorBuilder.argb(4294967295L),
      ColorUtils.black,
      ColorBuilder.argb(4281084974L),
      ColorBuilder.argb(4294927872L),
      ThemeColors.blue,
      ThemeColors.darkNavy,
      ThemeColors.navy,
      ThemeColors.darkerGray,
      ThemeColors.darkGray,
      ThemeColors.white,
      ThemeColors.white,
      ThemeColors.disabled,
      ThemeColors.hint,
      ThemeColors.gray,
      ThemeColors.darkNavy,
      ThemeColors.hint,
      ColorBuilder.rgba(221, 221, 221, 31)
   );
   /**
    * High contrast takes its own material set from K_2.c but shares with dark the argbInt tones,
    * ColorUtils.black in the eleventh scheme-specific slot and the final rgba(221, 221, 221, 31).
    */
   public static final TracxColors highContrastScheme = new TracxColors(
      K_2.c(
         ColorBuilder.argb(4294937344L),
         ColorBuilder.argb(4290405888L),
         ColorBuilder.argb(4278216191L),
         ColorBuilder.argb(4278216191L),
         ColorBuilder.argb(4279708493L),
         ColorBuilder.argb(4280629336L),
         ColorBuilder.argb(4294967295L),
         ColorBuilder.argb(4294967295L),
         2496
      ),
      ColorBuilder.argb(4294967295L),
      ColorBuilder.argbInt(-1275068417),
      ColorBuilder.argb(4290405888L),
      ColorBuilder.argb(4278216191L),
      ColorBuilder.argb(4279708493L),
      ColorBuilder.argb(4294967295L),
      ColorBuilder.argbInt(536870911),
      ColorBuilder.argbInt(536870911),
      ColorBuilder.argb(4279708493L),
      ColorBuilder.argb(4294967295L),
      ColorUtils.black,
      ColorBuilder.argb(4281084974L),
      ColorBuilder.argb(4294927872L),
      ThemeColors.blue,
      ThemeColors.darkNavy,
      ThemeColors.navy,
      ThemeColors.darkerGray,
      ThemeColors.darkGray,
      ThemeColors.white,
      ThemeColors.white,
      ThemeColors.disabled,
      ThemeColors.hint,
      ThemeColors.gray,
      ThemeColors.darkNavy,
      ThemeColors.hint,
      ColorBuilder.rgba(221, 221, 221, 31)
   );
}
