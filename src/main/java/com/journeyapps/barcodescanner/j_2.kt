package com.journeyapps.barcodescanner

import android.app.Activity

/**
 * The library's CaptureManager under the name the dialog listener calls it by: [a] is the activity
 * the capture runs in, which the button of the "camera can't be opened" dialog finishes.
 */
open class j_2(@JvmField val a: Activity, barcodeView: DecoratedBarcodeView) : CaptureManager(a, barcodeView)
