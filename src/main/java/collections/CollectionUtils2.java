package collections;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/** Kotlin collection helpers under the names the callers use. */
public final class CollectionUtils2 {
    private CollectionUtils2() {
    }

    /** The collection's size, or the default for an iterable of unknown size. */
    public static int sizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }

    /** A list to fill and then seal with {@link #build}. */
    public static List<Object> newBuilder() {
        return CollectionsKt.createListBuilder();
    }

    public static List<Object> createListBuilder() {
        return CollectionsKt.createListBuilder();
    }

    /** The filled builder as a read-only list. */
    public static <T> List<T> build(List<T> builder) {
        return CollectionsKt.build(builder);
    }

    public static <T> List<T> buildList(List<T> builder) {
        return CollectionsKt.build(builder);
    }

    public static <T> List<T> listOfOne(T element) {
        return CollectionsKt.listOf(element);
    }

    @SafeVarargs
    public static <T> List<T> listOfAll(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    public static <T> List<T> asList(T[] elements) {
        return ArraysKt.asList(elements);
    }

    public static int lastIndex(List<?> list) {
        return CollectionsKt.getLastIndex(list);
    }

    /**
     * Colours a bottom navigation: its background, and its checked item's icon and label in
     * selectedColor (unchecked items keep the view's default colour).
     */
    public static void applyBottomNavigationColors(com.google.android.material.bottomnavigation.BottomNavigationView nav, int selectedColor, int backgroundColor) {
        nav.setBackgroundColor(backgroundColor);
        android.content.res.ColorStateList current = nav.getItemIconTintList();
        int unselected = current != null ? current.getDefaultColor() : android.graphics.Color.GRAY;
        android.content.res.ColorStateList tint = new android.content.res.ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}},
                new int[]{selectedColor, unselected});
        nav.setItemIconTintList(tint);
        nav.setItemTextColor(tint);
    }
}
