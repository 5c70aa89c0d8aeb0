/*
 * A value record holding a method's return type, value parameters, type parameters and error list.
 * equals and hashCode both cover all four fields. toString also prints receiverType=null and
 * hasStableParameterNames=false as fixed text, although neither is a stored field.
 */
package reflectdata;

import com.google.android.gms.internal.measurement.N1;

import java.util.ArrayList;
import java.util.List;

import hashing.ListUtils;

import text.StringBuilderUtils;

import kotlin.reflect.jvm.internal.impl.types.w_2;

public final class MethodSignatureData {
   public final List errors;
   public final w_2 returnType;
   public final List valueParameters;
   public final ArrayList typeParameters;

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         if (other instanceof MethodSignatureData) {
            MethodSignatureData that = (MethodSignatureData)other;
            // Two instances are equal only when all four fields match. hashCode uses the same four
            // fields, so equal instances always get equal hashes.
            if (this.returnType.equals(that.returnType) && this.valueParameters.equals(that.valueParameters) && this.typeParameters.equals(that.typeParameters) && this.errors.equals(that.errors)) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public final int hashCode() {
      // Chains the fields with factor 31. The return type's hash times 961 (31 squared) goes to
      // N1.g together with 31 and the value parameters. The type parameters are added next, then
      // ListUtils.combineBoolean folds in a constant false. Finally the errors' hash is added.
      int result = N1.g(this.returnType.hashCode() * 961, 31, this.valueParameters);
      result = ListUtils.combineBoolean((this.typeParameters.hashCode() + result) * 31, 31, false);
      return this.errors.hashCode() + result;
   }

   @Override
   public final String toString() {
      return StringBuilderUtils.appendWithSuffix(new StringBuilder("MethodSignatureData(returnType=").append(this.returnType).append(", receiverType=null, valueParameters=").append(this.valueParameters).append(", typeParameters=").append(this.typeParameters).append(", hasStableParameterNames=false, errors="), this.errors, ')');
   }

   public MethodSignatureData(w_2 returnType, List valueParameters, ArrayList typeParameters, List errors) {
      this.returnType = returnType;
      this.valueParameters = valueParameters;
      this.typeParameters = typeParameters;
      this.errors = errors;
   }
}
