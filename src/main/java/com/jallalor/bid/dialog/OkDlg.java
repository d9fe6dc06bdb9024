package com.jallalor.bid.dialog;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jallalor.bid.activity.R;
import com.jallalor.bid.utils.CommonUtils;

public class OkDlg extends Dialog {

    public OkDlg(Context context) {
        super(context);
    }

    public OkDlg(Context context, int theme) {
        super(context, theme);
    }

    /**
     * All texts default to "", so buttons show empty text unless set.
     */
    public static class Builder {
        private Context context;
        private String title = "";
        private String message = "";
        private String yesBtnText = "";
        private String noBtnText = "";
        private OnClickListener yesButtonClickListener;
        private OnClickListener noButtonClickListener;
        private View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Set the dialog message from String
         */
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**Set the dialog message from resource
         */
        public Builder setMessage(int message) {
            // The cast fails if the resource text is styled, since getText then returns a Spanned
            // rather than a String.
            this.message = (String) context.getText(message);
            return this;
        }

        /**Set the dialog title from resource
         */
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        /**
         * Set the dialog title from String
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Set a custom content view for the Dialog.
         */
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        /**
         * Set the negative button resource and it's listener
         */
        public Builder setNoButton(int noBtnText, OnClickListener listener) {
            this.noBtnText = (String) context.getText(noBtnText);
            this.noButtonClickListener = listener;
            return this;
        }

        /**
         * Set the  button text and it's listener
         */
        public Builder setNoButton(String noBtnText, OnClickListener listener) {
            this.noBtnText = noBtnText;
            this.noButtonClickListener = listener;
            return this;
        }

        /**
         * Set the positive button resource and it's listener
         */
        public Builder setYesButton(int yesBtnText, OnClickListener listener) {
            this.yesBtnText = (String) context.getText(yesBtnText);
            this.yesButtonClickListener = listener;
            return this;
        }

        /**
         * Set the positive button text and it's listener
         */
        public Builder setYesButton(String yesText, OnClickListener listener) {
            this.yesBtnText = yesText;
            this.yesButtonClickListener = listener;
            return this;
        }

        public OkDlg create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final OkDlg dialog = new OkDlg(context, R.style.dialogStyle);
            View layout = inflater.inflate(R.layout.dialog_ok, null);
            ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                    ActionBar.LayoutParams.WRAP_CONTENT);
            dialog.addContentView(layout, params);

            // Size is given as fractions: 0.8 and 0.3 of what CommonUtils uses as the screen size.
            CommonUtils.setDialogHeightAndWidth(dialog, context, 0.8, 0.3);
            // set the Positive button
            if (yesBtnText != null) {
                ((Button) layout.findViewById(R.id.btn_ok_yes))
                        .setText(yesBtnText);
                if (yesButtonClickListener != null) {
                    ((Button) layout.findViewById(R.id.btn_ok_yes)).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            // The yes listener receives -2, which is the value of
                            // DialogInterface.BUTTON_NEGATIVE.
                            yesButtonClickListener.onClick(dialog, -2);
                        }
                    });
                }
            } else {  // if no confirm button just set the visibility to GONE
                layout.findViewById(R.id.btn_ok_yes)
                        .setVisibility(View.GONE);
            }

            // set the message
            if (message != null) {
                // Text with both ":" and ";" after index 0 has line breaks added after each one
                // before it is shown.
                if (this.message.indexOf(":") > 0 &&
                        this.message.indexOf(";") > 0) {
                    this.message = this.message.replace(":", ":\n");
                    this.message = this.message.replace(";", ";\n");
                    layout.findViewById(R.id.lab_message).setVisibility(View.VISIBLE);
                    ((TextView) layout.findViewById(R.id.lab_message))
                            .setText(this.message);
                } else {
                    layout.findViewById(R.id.lab_message).setVisibility(View.VISIBLE);
                    ((TextView) layout.findViewById(R.id.lab_message))
                            .setText(this.message);
                }
            }
            // This replaces the content added through addContentView with the same layout, so the
            // params given there are not kept.
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
