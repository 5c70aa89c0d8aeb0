package com.journeyapps.barcodescanner

import android.app.Activity

/** The scanner screen's error dialog: its button closes the scanner activity [a]. */
class j_2(@JvmField val a: Activity)
