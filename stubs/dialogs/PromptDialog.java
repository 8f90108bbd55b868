// Stand-in for the prompt dialog library: a builder that hands on to android.app.AlertDialog; the
// positive button runs the onPositive callback, the negative one only dismisses.
package dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class PromptDialog {
    private final AlertDialog dialog;

    private PromptDialog(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public interface ButtonCallback {
        void onClick(PromptDialog dialog, DialogAction action);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence content;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private int positiveColorRes;
        private int negativeColorRes;
        private ButtonCallback onPositive;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(CharSequence positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder negativeText(CharSequence negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        public Builder positiveColorRes(int colorRes) {
            this.positiveColorRes = colorRes;
            return this;
        }

        public Builder negativeColorRes(int colorRes) {
            this.negativeColorRes = colorRes;
            return this;
        }

        public Builder onPositive(ButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public PromptDialog show() {
            final PromptDialog[] shown = new PromptDialog[1];
            AlertDialog alertDialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(content)
                    .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            if (onPositive != null) {
                                onPositive.onClick(shown[0], DialogAction.POSITIVE);
                            }
                        }
                    })
                    .setNegativeButton(negativeText, null)
                    .create();
            shown[0] = new PromptDialog(alertDialog);
            alertDialog.show();
            if (positiveColorRes != 0) {
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(positiveColorRes));
            }
            if (negativeColorRes != 0) {
                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(negativeColorRes));
            }
            return shown[0];
        }
    }
}
