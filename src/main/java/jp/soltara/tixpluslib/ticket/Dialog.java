/*
 * Shows an alert whose title, message, button labels, passcode field and pass-through bundle are
 * all kept in its arguments, so they survive recreation. A button press builds a result bundle
 * with the tag, the pass-through bundle and any typed passcode, then posts it on the parent
 * fragment manager.
 */
package jp.soltara.tixpluslib.ticket;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Message dialog whose buttons come back as fragment results "<prefix>dialog_positive_button" and
 * "<prefix>dialog_negative_button", carrying the dialog's tag, its pass-through bundle and the
 * passcode typed in (input_data) when one is asked for.
 */
public class Dialog extends DialogFragment {
    /**
     * These are argument keys; KEY_TAG, KEY_PASS_THROUGH and KEY_INPUT also serve as keys in the
     * result bundle that the static getters read.
     */
    private static final String KEY_PREFIX = "request_key_prefix";
    private static final String KEY_TAG = "dialog_tag";
    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_POSITIVE = "positive";
    private static final String KEY_NEGATIVE = "negative";
    private static final String KEY_PASS_CODE = "pass_code_need";
    private static final String KEY_PASS_THROUGH = "pass_through_bundle";
    private static final String KEY_INPUT = "input_data";

    /**
     * The arguments bundle is created here, so the setters can call requireArguments before the
     * fragment is attached.
     */
    public Dialog() {
        setArguments(new Bundle());
    }

    /**
     * The prefix keeps one screen's dialog results apart from another's on the same manager;
     * without one, sendResult uses "" as the prefix.
     */
    public Dialog(String requestKeyPrefix) {
        this();
        requireArguments().putString(KEY_PREFIX, requestKeyPrefix);
    }

    public void setDialogText(String tag, String title, String message, String positive, String negative, Context context) {
        Bundle args = requireArguments();
        args.putString(KEY_TAG, tag);
        args.putString(KEY_TITLE, title);
        args.putString(KEY_MESSAGE, message);
        args.putString(KEY_POSITIVE, positive);
        args.putString(KEY_NEGATIVE, negative);
    }

    public void setPassCodeNeedFlg(boolean need) {
        requireArguments().putBoolean(KEY_PASS_CODE, need);
    }

    @Nullable
    public Bundle getPassThroughBundle() {
        return requireArguments().getBundle(KEY_PASS_THROUGH);
    }

    public void setPassThroughBundle(@Nullable Bundle bundle) {
        requireArguments().putBundle(KEY_PASS_THROUGH, bundle);
    }

    @Nullable
    public static String getDialogTag(Bundle result) {
        return result.getString(KEY_TAG);
    }

    @Nullable
    public static Bundle getPassThroughBundle(Bundle result) {
        return result.getBundle(KEY_PASS_THROUGH);
    }

    @NonNull
    @Override
    public android.app.Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Bundle args = requireArguments();
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        String title = args.getString(KEY_TITLE);
        // A null or empty title leaves the dialog without a title area.
        if (title != null && !title.isEmpty()) builder.setTitle(title);
        builder.setMessage(args.getString(KEY_MESSAGE));
        EditText input = null;
        // When a passcode is needed, a numeric field with masked input is added as the dialog's
        // view.
        if (args.getBoolean(KEY_PASS_CODE)) {
            input = new EditText(requireContext());
            input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            builder.setView(input);
        }
        // This is a final copy for the lambdas; it is null when no passcode was asked for, and
        // then the result carries no input_data.
        final EditText passCode = input;
        builder.setPositiveButton(args.getString(KEY_POSITIVE), (d, w) -> sendResult("dialog_positive_button", passCode));
        String negative = args.getString(KEY_NEGATIVE);
        // With a null or empty label, the dialog gets no negative button and has a single choice.
        if (negative != null && !negative.isEmpty()) {
            builder.setNegativeButton(negative, (d, w) -> sendResult("dialog_negative_button", passCode));
        }
        return builder.create();
    }

    private void sendResult(String button, @Nullable EditText passCode) {
        Bundle args = requireArguments();
        Bundle result = new Bundle();
        result.putString(KEY_TAG, args.getString(KEY_TAG));
        result.putBundle(KEY_PASS_THROUGH, args.getBundle(KEY_PASS_THROUGH));
        if (passCode != null) result.putString(KEY_INPUT, passCode.getText().toString());
        // The request key is the prefix plus the button name; for example, the prefix "list_"
        // gives "list_dialog_positive_button".
        getParentFragmentManager().setFragmentResult(args.getString(KEY_PREFIX, "") + button, result);
    }
}
