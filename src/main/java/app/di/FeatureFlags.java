package app.di;

import app.main.MainActivityInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint;
import app.viewmodel.SavedStateFactoryEntryPoint;
import collections.MapBuilder;
import com.google.common.collect.CollectPreconditions;
import com.google.common.collect.ImmutableMap;
import components.ActivityScopedComponent;
import dagger.internal.LazyClassKeyMap;
import dagger.hilt.internal.GeneratedComponent;
import host.HostActivityInjector;

/**
 * Activity-level component. One instance serves every activity entry point and injector listed
 * here. It shares the application-wide SingletonComponent and the ScopeHolder it was built with.
 */
public final class FeatureFlags implements ActivityEntryPoint,
    SavedStateFactoryEntryPoint,
    ActivityScopedComponent,
    GeneratedComponent,
    MainActivityInjector,
    HostActivityInjector {
  public final FeatureFlags self = this;

  public final SingletonComponent component;

  public final ScopeHolder scopeHolder;

  /**
   * Both references are stored as given, with no null check. The caller decides which singleton
   * and retained scope this activity component belongs to.
   */
  public FeatureFlags(SingletonComponent component, ScopeHolder scopeHolder) {
    this.component = component;
    this.scopeHolder = scopeHolder;
  }

  @Override
  public final LazyClassKeyMap buildFlagMap() {
    // Guava throws IllegalArgumentException here only for a negative size. 71 is the number of put
    // calls below and is repeated on the next line, so change both together when a key is added or
    // removed.
    CollectPreconditions.checkNonnegative(71, "expectedSize");
    MapBuilder builder = new MapBuilder(71);
    // Every key maps to this same Boolean.TRUE, so a lookup's value never tells keys apart; only
    // whether a key is present differs.
    Boolean enabled = Boolean.TRUE;
    // Keys are class names that the map resolves lazily
    builder.put("Yg.d", enabled);
    builder.put("bh.e", enabled);
    builder.put("Qh.j", enabled);
    builder.put("Uh.j", enabled);
    builder.put("Qh.p", enabled);
    builder.put("Rh.t", enabled);
    builder.put("ch.c", enabled);
    builder.put("dh.f", enabled);
    builder.put("Wi.k", enabled);
    builder.put("fh.g", enabled);
    builder.put("gh.q", enabled);
    builder.put("ih.i", enabled);
    builder.put("hh.n", enabled);
    builder.put("kh.j", enabled);
    builder.put("lh.n", enabled);
    builder.put("qh.z", enabled);
    builder.put("Nh.i", enabled);
    builder.put("Oh.h", enabled);
    builder.put("sh.f", enabled);
    builder.put("th.i", enabled);
    builder.put("Xi.r", enabled);
    builder.put("xh.u", enabled);
    builder.put("yh.k", enabled);
    builder.put("zh.i", enabled);
    builder.put("Dh.l", enabled);
    builder.put("Ch.c", enabled);
    builder.put("Eh.f", enabled);
    builder.put("Fh.U", enabled);
    builder.put("fi.f", enabled);
    builder.put("hi.r", enabled);
    builder.put("hi.E", enabled);
    builder.put("hi.P", enabled);
    builder.put("hi.Z", enabled);
    builder.put("hi.i0", enabled);
    builder.put("hi.p0", enabled);
    builder.put("hi.y0", enabled);
    builder.put("ii.o", enabled);
    builder.put("di.F", enabled);
    builder.put("ki.i", enabled);
    builder.put("Yi.j", enabled);
    builder.put("ni.g", enabled);
    builder.put("oi.i", enabled);
    builder.put("Xh.l", enabled);
    builder.put("Vh.J", enabled);
    builder.put("qi.l", enabled);
    builder.put("pi.x", enabled);
    builder.put("ti.u", enabled);
    builder.put("ui.g", enabled);
    builder.put("mi.d", enabled);
    builder.put("ph.g", enabled);
    builder.put("Nh.E", enabled);
    builder.put("pi.J", enabled);
    builder.put("wi.i", enabled);
    builder.put("vi.s", enabled);
    builder.put("zi.e", enabled);
    builder.put("Ai.o", enabled);
    builder.put("Ji.e", enabled);
    builder.put("Ki.h", enabled);
    builder.put("Li.c", enabled);
    builder.put("yi.k", enabled);
    builder.put("Ni.z", enabled);
    builder.put("Oi.k", enabled);
    builder.put("Oi.l", enabled);
    builder.put("Qi.h", enabled);
    builder.put("Si.F", enabled);
    builder.put("Wi.B", enabled);
    builder.put("Xi.C0", enabled);
    builder.put("ci.i", enabled);
    builder.put("bi.t", enabled);
    builder.put("aj.h", enabled);
    builder.put("Zi.x", enabled);
    // A new map and wrapper are built on every call and nothing is cached, so repeated calls
    // return separate but equal maps.
    ImmutableMap map = builder.build();
    return new LazyClassKeyMap(map);
  }
}
