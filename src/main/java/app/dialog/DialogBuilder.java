package app.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import app.event.binding.LinearStatsBinding;

import nu.veldezo.sportid.R;

/**
 * A dialog of a title, a message and up to three action rows (positive, neutral, negative) built
 * on its own layout. The caller fills the binding's texts and shows the rows it uses; each row's
 * click runs its listener with the dialog and the matching DialogInterface button, then closes it.
 */
public final class DialogBuilder {
    public final Activity host;
    public final ViewBinding binding;
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener neutralListener;
    public DialogInterface.OnClickListener negativeListener;

    public DialogBuilder(Activity host) {
        this.host = host;
        View root = LayoutInflater.from(host).inflate(R.layout.dialog_linear_stats, null, false);
        this.binding = new LinearStatsBinding(
                (LinearLayout) root,
                (TextView) root.findViewById(R.id.label1),
                (LinearLayout) root.findViewById(R.id.row2),
                (TextView) root.findViewById(R.id.label2),
                (LinearLayout) root.findViewById(R.id.row3),
                (TextView) root.findViewById(R.id.label3),
                (LinearLayout) root.findViewById(R.id.row4),
                (View) root.findViewById(R.id.divider),
                (FrameLayout) root.findViewById(R.id.frame),
                (Space) root.findViewById(R.id.space),
                (TextView) root.findViewById(R.id.label4),
                (View) root.findViewById(R.id.divider2),
                (TextView) root.findViewById(R.id.value1),
                (TextView) root.findViewById(R.id.value2),
                (LinearLayout) root.findViewById(R.id.row5),
                (TextView) root.findViewById(R.id.value3));
    }

    /** The dialog around the binding's view, its rows wired to the listeners. */
    public AlertDialog create() {
        View root = this.binding.getRoot();
        if (root.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) root.getParent()).removeView(root);
        }
        AlertDialog dialog = new AlertDialog.Builder(this.host).setView(root).create();
        LinearStatsBinding rows = (LinearStatsBinding) this.binding;
        wire(rows.row2, dialog, this.positiveListener, DialogInterface.BUTTON_POSITIVE);
        wire(rows.row3, dialog, this.neutralListener, DialogInterface.BUTTON_NEUTRAL);
        wire(rows.row4, dialog, this.negativeListener, DialogInterface.BUTTON_NEGATIVE);
        return dialog;
    }

    public AlertDialog show() {
        AlertDialog dialog = create();
        dialog.show();
        return dialog;
    }

    private static void wire(View row, AlertDialog dialog, DialogInterface.OnClickListener listener, int which) {
        row.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(dialog, which);
            }
            dialog.dismiss();
        });
    }
}
