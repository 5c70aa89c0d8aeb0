/*
 * Computes one value for a LazyClassContext each time it is invoked. Kind 1 resolves every type
 * parameter of the owner class to a TypeArgument through the type context's resolver and returns
 * them as a list, in the same order. Kind 0 always returns null, and touches the components'
 * settings only when Helper.lookup finds something. Every other kind delegates to Utils.createFor.
 */
package reflectdata;

import kotlin.jvm.functions.Function0;

import descriptors.TypeArgument;

import descriptors.Utils;

import structure.ClassDescriptor;

import structure.TypeParameterDescriptor;

import resolve.ComponentContext;

import resolve.TypeResolver;

import descriptorutil.Helper;

import collections.CollectionUtils2;

import java.util.ArrayList;

/**
 * One Function0 serving three computations chosen by kind: 0, 1, or anything else.
 */
public final class LazyTypeParameters implements Function0 {
   public final LazyClassContext owner;

   public final int kind;

   public LazyTypeParameters(LazyClassContext lc, int kind) {
      this.kind = kind;
      this.owner = lc;
   }

   @Override
   public final Object invoke() {
      return compute();
   }

   public final Object compute() {
      switch(this.kind) {
      case 0: {
         LazyClassContext lc = this.owner;
         if (Helper.lookup(lc) != null) {
            ((ComponentContext)lc.context.components).settings.getClass();
         }

         return null;
      }
      case 1: {
         LazyClassContext lc = this.owner;
         ClassDescriptor ownerClass = lc.ownerClass;
         ArrayList typeParameters = ownerClass.getTypeParameters();
         // The capacity comes from sizeOrDefault, with 10 as the fallback.
         ArrayList resolved = new ArrayList<>(CollectionUtils2.sizeOrDefault(typeParameters, 10));

         for (TypeParameterDescriptor parameter : (ArrayList<TypeParameterDescriptor>)typeParameters) {
            TypeArgument argument = ((TypeResolver)lc.typeContext.resolver).resolveTypeParameter(parameter);
            // Each parameter comes from the owner class itself, so a parameter the resolver cannot
            // map fails at once with an AssertionError that names both the parameter and the
            // class.
            if (argument == null) {
               throw new AssertionError("Parameter " + parameter + " surely belongs to class " + ownerClass + ", so it must be resolved");
            }

            resolved.add(argument);
         }

         return resolved;
      }
      default: {
         LazyClassContext lc = this.owner;
         return Utils.createFor(lc);
      }
      }
   }
}
