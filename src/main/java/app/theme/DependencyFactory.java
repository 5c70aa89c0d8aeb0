package app.theme;

import addons.DefaultServiceFactory;

import android.os.Handler;
import android.os.Looper;

import androidx.compose.ui.text.M_2;
import androidx.datastore.preferences.protobuf.y0_2;

import collections.ArrayUtils;

import defaults.DefaultHolder;

import descriptors.DescriptorBuilder;
import descriptors.DescriptorImpl;
import descriptors.DescriptorKind;
import descriptors.ElementDescriptor;

import extensions.DefaultServiceProvider;

import fallbacks.FallbackServiceFactory;
import fallbacks.FallbackServiceProvider;

import kotlin.jvm.functions.Function0;

import helpers.DelegatedProperty;

import holders.StateHolder;
import holders.StateHolderWrapper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlin.Unit;

import locals.AppLocals;

import logging.Logger;

import nu.veldezo.event_core.feature.route.RouteMapFragment;

import plugins.PluginKeys;

import androidx.compose.runtime.ProvidableCompositionLocal;

import sequences.SequenceUtils;

import serialization.SingletonSerializer;
import serialization.SourceFactory;

import serializers.ArrayElementSerializer;
import serializers.LiteralElementSerializer;
import serializers.NullElementSerializer;
import serializers.ObjectElementSerializer;
import serializers.PrimitiveElementSerializer;

import sources.PrimarySource;
import sources.SecondarySource;

import spi.ServiceFactory;
import spi.ServiceProvider;

import text.StringsKt;

/**
 * Kinds 0 to 17 each build a different value. Kind 14 yields null, and any other kind yields Unit.
 */
public final class DependencyFactory implements Function0 {
   public final int kind;

   public DependencyFactory(int kind) {
      this.kind = kind;
   }

   // Each kind builds a different lazily provided value.
   @Override
   public final Object get() {
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      switch (kind) {
         case 0: {
            // All eight style slots share the single M_2.d instance.
            M_2 defaultStyle = M_2.d;
            return new AppTextStyles(defaultStyle, defaultStyle, defaultStyle, defaultStyle, defaultStyle, defaultStyle, defaultStyle, defaultStyle);
         }
         case 1:
            return new SourceFactory(PrimarySource.INSTANCE, 0);
         case 2: {
            Iterator iterator;
            try {
               // Any failure while assembling the list is rethrown as ServiceConfigurationError
               // with the same message and cause. Kind 3 does the same for factories.
               iterator = Arrays.asList(new ServiceProvider[]{new DefaultServiceProvider(), new FallbackServiceProvider()}).iterator();
            } catch (Throwable error) {
               throw new ServiceConfigurationError(error.getMessage(), error);
            }
            return y0_2.E(SequenceUtils.toList(SequenceUtils.asSequence(iterator)));
         }
         case 3: {
            Iterator iterator;
            try {
               iterator = Arrays.asList(new ServiceFactory[]{new DefaultServiceFactory(), new FallbackServiceFactory()}).iterator();
            } catch (Throwable error) {
               throw new ServiceConfigurationError(error.getMessage(), error);
            }
            return y0_2.E(SequenceUtils.toList(SequenceUtils.asSequence(iterator)));
         }
         case 4:
            return new SourceFactory(SecondarySource.INSTANCE, 0);
         case 5: {
            DescriptorKind objectKind = DescriptorKind.objectKind;
            ElementDescriptor[] typeParameters = new ElementDescriptor[0];
            // The literal name is not blank, so this check never throws as written.
            if (StringsKt.isBlank("kotlin.Unit")) {
               throw new IllegalArgumentException("Blank serial names are prohibited");
            }
            if (objectKind.equals(DescriptorKind.classKind)) {
               throw new IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
            }
            DescriptorBuilder builder = new DescriptorBuilder("kotlin.Unit");
            return new DescriptorImpl("kotlin.Unit", objectKind, builder.elementNames.size(), ArrayUtils.toList(typeParameters), builder);
         }
         case 6:
            return PrimitiveElementSerializer.descriptor;
         case 7:
            return NullElementSerializer.descriptor;
         case 8:
            return LiteralElementSerializer.descriptor;
         case 9:
            return ObjectElementSerializer.descriptor;
         case 10:
            return ArrayElementSerializer.descriptor;
         case 11:
            return new DefaultHolder();
         case 12: {
            // Reading the static field forces RouteMapFragment to initialize. The value is
            // discarded and Unit is returned.
            DelegatedProperty[] properties = RouteMapFragment.delegatedProperties;
            return unit;
         }
         case 13:
            // The handler is bound to the main looper, so anything posted to it runs on the main
            // thread.
            return new Handler(Looper.getMainLooper());
         case 14: {
            // The read initializes AppLocals, and this kind yields null.
            ProvidableCompositionLocal local = AppLocals.local;
            return null;
         }
         case 15: {
            StateHolder holder = new StateHolder();
            return new StateHolderWrapper(holder);
         }
         case 16:
            // This kind only logs and returns Unit.
            Logger.tree.log("Close Channel SDK register properties success");
            return unit;
         case 17:
            return PluginKeys.keyOf("io.ktor.client.plugins.SaveBody");
         default:
            return unit;
      }
   }

   /**
    * The serializer is not stored. This constructor always selects kind 5, the Unit descriptor.
    */
   public DependencyFactory(SingletonSerializer serializer) {
      this.kind = 5;
   }
}
