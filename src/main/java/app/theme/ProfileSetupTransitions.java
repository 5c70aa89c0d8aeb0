/*
 * Builds one static font collection, an l_2 over seven fonts. Each font is made by
 * CoroutineUtils.createFont from a resource id, a TextWeight and a third int. TypographyDefaults
 * hands this collection to every text style it creates.
 */
package app.theme;

import collections.ArrayUtils;

import coroutines.CoroutineUtils;

import fonts.TextWeight;

import J1.l_2;

import androidx.compose.ui.text.font.Font;

/**
 * Normal and bold each appear twice, once with 8 and once with 12 as the third argument.
 */
public abstract class ProfileSetupTransitions {
   // Font resources with their weights, gathered into one set for the text styles.
   public static final l_2 transitions = new l_2(
      ArrayUtils.asList(
         new Font[]{
            CoroutineUtils.createFont(2131296264, TextWeight.light, 12),
            CoroutineUtils.createFont(2131296265, TextWeight.medium, 12),
            CoroutineUtils.createFont(2131296268, TextWeight.normal, 8),
            CoroutineUtils.createFont(2131296261, TextWeight.bold, 8),
            CoroutineUtils.createFont(2131296263, TextWeight.extraBold, 8),
            CoroutineUtils.createFont(2131296267, TextWeight.normal, 12),
            CoroutineUtils.createFont(2131296260, TextWeight.bold, 12)
         }
      )
   );
}
