package com.google.android.material.slider

/** A slider as its listeners receive it: the view both Slider and RangeSlider are. */
typealias g_2 = android.view.View
