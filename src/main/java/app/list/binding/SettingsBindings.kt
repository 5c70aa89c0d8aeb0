package app.list.binding

// The settings adapter names the hand-bound row bindings from this package.

typealias DistanceItemBinding = layouts.DistanceItemBinding

typealias CompactCardBinding = layouts.CompactCardBinding

typealias BottomBarBinding = layouts.BottomBarBinding
