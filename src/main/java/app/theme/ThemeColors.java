/*
 * Builds the app's named color constants once, in a static initializer, each by passing a packed
 * long to ColorBuilder.argb. Only fifteen of the tones are kept in fields; the rest are computed
 * and dropped. ThemeDefaults reads several of these fields while building its schemes, which runs
 * this initializer first.
 */
package app.theme;

import graphics.ColorBuilder;
import app.graphics.ColorUtils;

/**
 * Abstract and holding only static members, so it cannot be instantiated directly and is used
 * through its fields.
 */
public abstract class ThemeColors {
   /**
    * Each field is a blank final assigned exactly once in the static block below; Java rejects
    * reading one by simple name before its assignment there.
    */
   public static final long red;
   public static final long yellow;
   public static final long orange;
   public static final long lightGreen;
   public static final long green;
   public static final long blue;
   public static final long white;
   public static final long background;
   public static final long disabled;
   public static final long hint;
   public static final long gray;
   public static final long darkGray;
   public static final long darkerGray;
   public static final long navy;
   public static final long darkNavy;

   static {
      // Tones without a field are built but not kept.
      ColorBuilder.argb(4294962150L);
      ColorBuilder.argb(4294950317L);
      ColorBuilder.argb(4294938483L);
      ColorBuilder.argb(4294931538L);
      red = ColorBuilder.argb(4294923824L);
      ColorBuilder.argb(4292752651L);
      ColorBuilder.argb(4290717184L);
      ColorBuilder.argb(4294965990L);
      ColorBuilder.argb(4294963379L);
      ColorBuilder.argb(4294960000L);
      ColorBuilder.argb(4294951936L);
      yellow = ColorBuilder.argb(4294945536L);
      ColorBuilder.argb(4294940959L);
      orange = ColorBuilder.argb(4294937344L);
      lightGreen = ColorBuilder.argb(4293131503L);
      ColorBuilder.argb(4289459665L);
      ColorBuilder.argb(4286182080L);
      ColorBuilder.argb(4283947427L);
      green = ColorBuilder.argb(4281774974L);
      ColorBuilder.argb(4278224730L);
      ColorBuilder.argb(4278224730L);
      ColorBuilder.argb(4293328127L);
      ColorBuilder.argb(4289983999L);
      ColorBuilder.argb(4286178034L);
      ColorBuilder.argb(4278241254L);
      ColorBuilder.argb(4278237401L);
      ColorBuilder.argb(4278231999L);
      ColorBuilder.argb(4278226342L);
      ColorBuilder.argb(4292799487L);
      ColorBuilder.argb(4289975551L);
      ColorBuilder.argb(4283210495L);
      ColorBuilder.argb(4280714495L);
      blue = ColorBuilder.argb(4278216191L);
      ColorBuilder.argb(4278211276L);
      ColorBuilder.argb(4278211276L);
      ColorBuilder.argb(4293584639L);
      ColorBuilder.argb(4290819826L);
      ColorBuilder.argb(4290819826L);
      ColorBuilder.argb(4287068121L);
      ColorBuilder.argb(4284830912L);
      ColorBuilder.argb(4283581354L);
      ColorBuilder.argb(4282397332L);
      white = ColorBuilder.argb(4294967295L);
      ColorBuilder.argb(4294638588L);
      ColorBuilder.argb(4294243831L);
      // background is built from the same input as the dropped tone just above it.
      background = ColorBuilder.argb(4294243831L);
      disabled = ColorBuilder.argb(4292862438L);
      ColorBuilder.argb(4290889680L);
      hint = ColorBuilder.argb(4289968837L);
      ColorBuilder.argb(4289047994L);
      ColorBuilder.argb(4288127151L);
      ColorBuilder.argb(4287206308L);
      ColorBuilder.argb(4286219930L);
      ColorBuilder.argb(4285233036L);
      ColorBuilder.argb(4284378244L);
      // gray likewise repeats the input of the line before.
      gray = ColorBuilder.argb(4284378244L);
      ColorBuilder.argb(4282536558L);
      darkGray = ColorBuilder.argb(4281615715L);
      darkerGray = ColorBuilder.argb(4280629336L);
      navy = ColorBuilder.argb(4279708493L);
      // darkNavy is read twice by each of the three schemes in ThemeDefaults.
      darkNavy = ColorBuilder.argb(4278787650L);
      ColorBuilder.argb(4278190080L);
      int stable = ColorUtils.stable;
   }
}
