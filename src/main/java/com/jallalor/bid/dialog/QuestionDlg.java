/*
 * Builds a question dialog through the nested Builder, which collects the message, button texts
 * and DialogInterface listeners. create inflates dialog_question, sizes it with
 * CommonUtils.setDialogHeightAndWidth, wires the buttons and returns the dialog without showing
 * it. Each button click is forwarded to its listener with the dialog as the argument. This code
 * never dismisses the dialog, so the listener decides when it closes.
 */
package com.jallalor.bid.dialog;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.CommonUtils;

public class QuestionDlg extends Dialog {
    public QuestionDlg(Context context) {
        super(context);
    }

    public QuestionDlg(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        /**
         * The strings start empty rather than null, so a button is hidden only when its text is
         * explicitly set to null.
         */
        private String message = "";
        private String title = "";
        private String yesBtnText = "";
        private String noBtnText = "";
        private View contentView;
        private OnClickListener noButtonClickListener;
        private OnClickListener yesButtonClickListener;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int resid) {
            // The resource overloads resolve the text right away, using the context given to the
            // constructor.
            this.message = (String) context.getText(resid);
            return this;
        }

        public Builder setTitle(int resid) {
            this.title = (String) context.getText(resid);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setNoButton(int noBtnText, OnClickListener listener) {
            this.noBtnText = (String) context.getText(noBtnText);
            this.noButtonClickListener = listener;
            return this;
        }

        public Builder setNoButton(String noBtnText, OnClickListener listener) {
            this.noBtnText = noBtnText;
            this.noButtonClickListener = listener;
            return this;
        }

        public Builder setYesButton(int yesBtnText, OnClickListener listener) {
            this.yesBtnText = (String) context.getText(yesBtnText);
            this.yesButtonClickListener = listener;
            return this;
        }

        public Builder setYesButton(String yesBtnText, OnClickListener listener) {
            this.yesBtnText = yesBtnText;
            this.yesButtonClickListener = listener;
            return this;
        }

        public QuestionDlg create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final QuestionDlg dialog = new QuestionDlg(context, R.style.dialogStyle);
            View layout = inflater.inflate(R.layout.dialog_question, null);
            dialog.addContentView(layout, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar
                    .LayoutParams.WRAP_CONTENT));
            // size the dialog
            CommonUtils.setDialogHeightAndWidth(dialog,context,0.8,0.3);
            // set the no button
            if (noBtnText != null) {
                ((Button) layout.findViewById(R.id.btn_no)).setText(noBtnText);
                // With no listener, the button still shows its text, but clicking it does nothing
                // here.
                if (noButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.btn_no)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // Wraps the View click so the caller's DialogInterface.OnClickListener
                            // receives the dialog and a button constant.
                            noButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                layout.findViewById(R.id.btn_no).setVisibility(View.GONE);
            }
            // set the yes button
            if (yesBtnText != null) {
                ((Button) layout.findViewById(R.id.btn_yes)).setText(yesBtnText);
                if (yesButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.btn_yes)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            yesButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                layout.findViewById(R.id.btn_yes).setVisibility(View.GONE);
            }
            // set the content message
            if (message != null) {
                // A message with both ':' and ';' after its first character gets line breaks
                // inserted before it is shown in the message label.
                if (message.indexOf(":") > 0 && message.indexOf(";") > 0) {
                    // For example, "a:b;c" becomes "a:\nb;\nc". A message whose first ':' or first
                    // ';' sits at index 0 fails the > 0 test and is shown unchanged.
                    message = message.replace(":", ":\n");
                    message = message.replace(";", ";\n");
                    layout.findViewById(R.id.lab_message).setVisibility(View.VISIBLE);
                    ((TextView) layout.findViewById(R.id.lab_message)).setText(message);
                } else {
                    layout.findViewById(R.id.lab_message).setVisibility(View.VISIBLE);
                    ((TextView) layout.findViewById(R.id.lab_message)).setText(message);
                }
            }
            // The caller has to call show on the returned dialog.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
