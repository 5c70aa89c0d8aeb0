package Vf

/** A coroutine's job. */
typealias d0_2 = kotlinx.coroutines.Job
