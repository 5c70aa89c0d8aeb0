/*
 * Handles a click on one button of a MessageAlertDialog. The variant picks which listener on the
 * shared MessageDialog hears about the click, and the dialog is then dismissed in every branch.
 * Each listener field is cast to DialogInterface.OnClickListener, so it may hold only null or such
 * a listener. A null listener means the click only dismisses the dialog.
 */
package app.ui.compose;

import android.content.DialogInterface;
import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {
    public final int variant;
    public final MessageDialog listeners;
    public final dialogs.MessageAlertDialog dialog;

    /**
     * Keeps the MessageDialog reference rather than its listener fields, so onClick uses whatever
     * listener the fields hold at the moment of the click.
     */
    public DialogButtonListener(MessageDialog listeners, dialogs.MessageAlertDialog dialog, int variant) {
        this.variant = variant;
        this.listeners = listeners;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Codes passed on: header 0, positive -1, negative -2, and the default branch -3. Variant 2
        // only dismisses. Any variant from 4 up goes to the neutral listener.
        switch (this.variant) {
            case 0: {
                MessageDialog messageDialog = this.listeners;
                DialogInterface.OnClickListener headerListener = (DialogInterface.OnClickListener) messageDialog.headerListener;
                dialogs.BaseDialog dialog = this.dialog;
                if (headerListener != null) {
                    // Calling the listener before dismiss() lets it act on the dialog first; a
                    // listener that throws skips the dismiss.
                    headerListener.onClick(dialog, 0);
                }
                dialog.dismiss();
                break;
            }
            case 1: {
                MessageDialog messageDialog = this.listeners;
                DialogInterface.OnClickListener positiveListener = (DialogInterface.OnClickListener) messageDialog.positiveListener;
                dialogs.BaseDialog dialog = this.dialog;
                if (positiveListener != null) {
                    positiveListener.onClick(dialog, -1);
                }
                dialog.dismiss();
                break;
            }
            case 2: {
                MessageDialog messageDialog = this.listeners;
                // getClass() dereferences the shared MessageDialog and throws on null, but no
                // listener is read for this variant.
                messageDialog.getClass();
                this.dialog.dismiss();
                break;
            }
            case 3: {
                MessageDialog messageDialog = this.listeners;
                DialogInterface.OnClickListener negativeListener = (DialogInterface.OnClickListener) messageDialog.negativeListener;
                dialogs.BaseDialog dialog = this.dialog;
                if (negativeListener != null) {
                    negativeListener.onClick(dialog, -2);
                }
                dialog.dismiss();
                break;
            }
            default: {
                MessageDialog messageDialog = this.listeners;
                // Negative variants land here too.
                DialogInterface.OnClickListener neutralListener2 = (DialogInterface.OnClickListener) messageDialog.neutralListener;
                dialogs.BaseDialog dialog2 = this.dialog;
                if (neutralListener2 != null) {
                    neutralListener2.onClick(dialog2, -3);
                }
                dialog2.dismiss();
                break;
            }
        }
    }
}
