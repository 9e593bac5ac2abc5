/*
 * Shows a title and text in an alert; its share button hands the same text and subject to the
 * system share chooser as plain text.
 */
package jp.soltara.tixpluslib.ticket

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import jp.soltara.tixpluslib.R

/**
 * Shows a message and passes it on to another app (mail, LINE, ...) with the share sheet.
 */
class ShareDialogFragment : DialogFragment() {

    /** closeText: the close button's label, the default one when empty */
    fun createInstance(title: String, subject: String, message: String, url: String?, closeText: String): DialogFragment =
        ShareDialogFragment().apply {
            // The arguments are kept on the new fragment, so onCreateDialog can rebuild them after
            // recreation.
            arguments = bundleOf("title" to title, "subject" to subject, "message" to message, "url" to url,
                "close" to closeText)
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): android.app.Dialog {
        val args = requireArguments()
        // A null url is left out; for example, "Hi" with url "u" gives "Hi\nu", while "Hi" alone
        // stays "Hi".
        val text = listOfNotNull(args.getString("message"), args.getString("url")).joinToString("\n")
        // A missing or empty close label falls back to the library's cancel string.
        val close = args.getString("close").orEmpty().ifEmpty { getString(R.string.dialog_button_cancel_tix) }
        return AlertDialog.Builder(requireContext())
            .setTitle(args.getString("title"))
            .setMessage(text)
            .setPositiveButton(R.string.tix_share) { _, _ ->
                val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, args.getString("subject"))
                    .putExtra(Intent.EXTRA_TEXT, text)
                // A null chooser title leaves the system's default heading.
                startActivity(Intent.createChooser(send, null))
            }
            .setNegativeButton(close, null)
            .create()
    }
}
