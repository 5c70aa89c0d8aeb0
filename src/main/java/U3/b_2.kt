package U3

/** ViewPager2's page transformer that keeps a margin (in pixels) between pages. */
typealias b_2 = androidx.viewpager2.widget.MarginPageTransformer
