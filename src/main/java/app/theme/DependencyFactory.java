/*
 * Supplies lazily created values, with the int kind chosen at construction selecting one fixed
 * branch of invoke. The branches build a typography, source factories, image-loader service lists,
 * serialization descriptors, a main-thread Handler, a state holder wrapper and a ktor attribute
 * key. Two branches only run a side effect and return Unit, and one returns null. Instances keep
 * no state besides kind, so calls may come in any order. Kinds outside 0 to 17 return Unit.
 */
package app.theme;

import coil3.util.DecoderServiceLoaderTarget;
import coil3.util.FetcherServiceLoaderTarget;

import android.os.Handler;
import android.os.Looper;

import androidx.compose.ui.text.M_2;
import androidx.datastore.preferences.protobuf.y0_2;

import collections.ArrayUtils;

import defaults.DefaultHolder;

import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.descriptors.StructureKind;


import java.util.ServiceLoader;

import kotlin.jvm.functions.Function0;

import kotlin.reflect.KProperty;
import app.util.DelegatedProperties;

import holders.StateHolder;
import holders.StateHolderWrapper;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlin.Unit;

import locals.AppLocals;

import logging.Logger;

import nu.veldezo.event_core.feature.route.RouteMapFragment;

import io.ktor.util.AttributeKey;

import androidx.compose.runtime.ProvidableCompositionLocal;

import kotlin.sequences.SequencesKt;

import kotlinx.serialization.internal.ObjectSerializer;
import serialization.SourceFactory;

import kotlinx.serialization.json.JsonArraySerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.json.JsonNullSerializer;
import kotlinx.serialization.json.JsonObjectSerializer;
import kotlinx.serialization.json.JsonPrimitiveSerializer;

import sources.PrimarySource;
import sources.SecondarySource;

import java.util.ArrayList;
import java.util.Collections;

import kotlin.text.StringsKt;

public final class DependencyFactory implements Function0 {
   public final int kind;

   public DependencyFactory(int kind) {
      this.kind = kind;
   }

   // Each kind builds a different lazily provided value.
   @Override
   public final Object invoke() {
      int kind = this.kind;
      // Shared result for branches whose only work is a side effect.
      Unit unit = Unit.INSTANCE;
      switch (kind) {
         case 0: {
            M_2 defaultStyle = M_2.d;
            // All eight slots get M_2.d, the same default style that TypographyDefaults uses for
            // its composition local.
            return new TracxTypography(defaultStyle, defaultStyle, defaultStyle, defaultStyle, defaultStyle, defaultStyle, defaultStyle, defaultStyle);
         }
         case 1:
            // Kinds 1 and 4 differ only in the source singleton; both pass 0 as the second
            // argument.
            return new SourceFactory(PrimarySource.INSTANCE, 0);
         case 2: {
            Iterator iterator;
            try {
               // Any failure while assembling the list is rethrown as ServiceConfigurationError
               // with the same message and cause. Kind 3 does the same for factories.
               // The image loader's fetchers that the libraries on the class path register as services.
               iterator = ServiceLoader.load(FetcherServiceLoaderTarget.class, FetcherServiceLoaderTarget.class.getClassLoader()).iterator();
            } catch (Throwable error) {
               throw new ServiceConfigurationError(error.getMessage(), error);
            }
            // ServiceLoader creates each provider while toList drains the iterator; the copy is
            // wrapped unmodifiable so callers cannot change the list.
            return Collections.unmodifiableList(new ArrayList(SequencesKt.toList(SequencesKt.asSequence(iterator))));
         }
         case 3: {
            Iterator iterator;
            try {
               // and its decoders, likewise.
               iterator = ServiceLoader.load(DecoderServiceLoaderTarget.class, DecoderServiceLoaderTarget.class.getClassLoader()).iterator();
            } catch (Throwable error) {
               throw new ServiceConfigurationError(error.getMessage(), error);
            }
            return Collections.unmodifiableList(new ArrayList(SequencesKt.toList(SequencesKt.asSequence(iterator))));
         }
         case 4:
            return new SourceFactory(SecondarySource.INSTANCE, 0);
         case 5: {
            SerialKind objectKind = StructureKind.OBJECT.INSTANCE;
            SerialDescriptor[] typeParameters = new SerialDescriptor[0];
            // Both guards test constants, so with this non-blank name and the OBJECT kind neither
            // throws.
            if (StringsKt.isBlank("kotlin.Unit")) {
               throw new IllegalArgumentException("Blank serial names are prohibited");
            }
            if (objectKind.equals(StructureKind.CLASS.INSTANCE)) {
               throw new IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
            }
            // The descriptor is the built-in one of Unit's object serializer, built the same way.
            return BuiltinSerializersKt.serializer(Unit.INSTANCE).getDescriptor();
         }
         case 6:
            // Kinds 6 to 10 return descriptors for the JSON element serializers; kinds 6, 7, 9 and
            // 10 read them from library singletons.
            return JsonPrimitiveSerializer.INSTANCE.getDescriptor();
         case 7:
            return JsonNullSerializer.INSTANCE.getDescriptor();
         case 8:
            // The library's literal serializer is internal; its descriptor is this primitive one.
            return SerialDescriptorsKt.PrimitiveSerialDescriptor("kotlinx.serialization.json.JsonLiteral", PrimitiveKind.STRING.INSTANCE);
         case 9:
            return JsonObjectSerializer.INSTANCE.getDescriptor();
         case 10:
            return JsonArraySerializer.INSTANCE.getDescriptor();
         case 11:
            return new DefaultHolder();
         case 12: {
            // The call runs for its effect; the property array is dropped and Unit returned.
            KProperty[] properties = DelegatedProperties.of(RouteMapFragment.class);
            return unit;
         }
         case 13:
            // Callbacks posted to this Handler run on the main thread.
            return new Handler(Looper.getMainLooper());
         case 14: {
            ProvidableCompositionLocal local = AppLocals.local;
            // Reading AppLocals.local initializes AppLocals if needed; the branch itself yields
            // null.
            return null;
         }
         case 15: {
            StateHolder holder = new StateHolder();
            // Each call wraps a new StateHolder, so two wrappers never share a holder.
            return new StateHolderWrapper(holder);
         }
         case 16:
            // Logs a fixed message and returns Unit.
            Logger.tree.log("Close Channel SDK register properties success");
            return unit;
         case 17:
            // The key's type is left to its default.
            return new AttributeKey("io.ktor.client.plugins.SaveBody", new io.ktor.util.reflect.TypeInfo(kotlin.jvm.JvmClassMappingKt.getKotlinClass(io.ktor.client.plugins.api.ClientPluginInstance.class), (kotlin.reflect.KType) null));
         default:
            return unit;
      }
   }

   /**
    * Fixes kind to 5, so invoke returns Unit's serial descriptor; the serializer argument is not
    * stored.
    */
   public DependencyFactory(ObjectSerializer serializer) {
      this.kind = 5;
   }
}
