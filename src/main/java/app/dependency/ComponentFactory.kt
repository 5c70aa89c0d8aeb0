/*
 * Supplies an object for a Context, chosen by kind. Kind 0 builds a new one from the
 * EventApplication held in value. It gets a lazily made cache from CacheProvider kind 0, plus one
 * factory entry fed by CacheProvider kind 1. Any other kind returns value cast to S4.t_2, throwing
 * ClassCastException if the cast fails.
 */
package app.dependency

import android.content.Context
import androidx.datastore.preferences.protobuf.y0_2
import nu.veldezo.eventapp.EventApplication

class ComponentFactory(private val kind: Int, private val value: Any) : S4.v_2 {
  override fun a(context: Context): S4.n_2 {
    when (kind) {
      0 -> {
        val application = value as EventApplication
        val builder = C8.d_2(context, 8)
        val extras = builder.f as S4.i_2
        extras.a(i5.i_2.f, false)
        extras.a(i5.i_2.a, m5.b_2(200))
        // With lazy, the cache directory, its mkdir and the StatFs size check wait until the
        // builder's d is first read.
        builder.d = lazy(CacheProvider(application, 0))
        val factories = ArrayList<Any?>()
        val clientProvider = CacheProvider(application, 1)
        val networkFactory = e5.j_2(Eg.x_2(clientProvider, 17), Dd.a(25), Ad.c_2(3))
        factories.add(Eg.o_2(7, networkFactory, S4.z_2::class))
        // Only the fourth registry list gets an entry; the others stay empty.
        builder.e = S4.e_2(
          y0_2.E(ArrayList<Any?>()),
          y0_2.E(ArrayList<Any?>()),
          y0_2.E(ArrayList<Any?>()),
          y0_2.E(factories),
          y0_2.E(ArrayList<Any?>())
        )
        return builder.A()
      }

      else -> {
        val imageLoader = value as S4.t_2
        return imageLoader
      }
    }
  }

}
