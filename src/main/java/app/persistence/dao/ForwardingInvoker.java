/*
 * Adapts a TimetableViewHolder to a one-argument function: kind 0 sends the Payload to
 * handlePrimary, any other kind sends it to handleSecondary, and Unit is returned.
 */
package app.persistence.dao;

import kotlin.jvm.functions.Function1;

import ui.Payload;

public final class ForwardingInvoker implements Function1 {
   public final int kind;
   public ForwardingInvoker(TimetableViewHolder owner, int k) {
      this.kind = k;
      this.owner = owner;
   }


   public final TimetableViewHolder owner;

   @Override
   public final Object invoke(Object value) {
      switch (this.kind) {
	  	case 0: {
				this.owner.handlePrimary((Payload) value);
				break;
			}
		default: {
			this.owner.handleSecondary((Payload) value);
		}
		}
      return kotlin.Unit.INSTANCE;
   }
}
