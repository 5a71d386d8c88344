/*
 * Inserts pasted or dropped clip content into a TextView's editable text. The first usable item
 * replaces the current selection, and each later one is added after the selection end on a new
 * line. Content from the input method is returned untouched; anything else is consumed and null is
 * returned.
 */
package app.view;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.ContentInfo;
import android.view.View;
import android.widget.TextView;

import app.viewcore.ContentReceiver;
import app.viewcore.ReceivedContent;

public final class TextViewContentReceiver implements ContentReceiver {
	@Override
	public final ReceivedContent onReceiveContent(View view, ReceivedContent content) {
		if (Log.isLoggable("ReceiveContent", Log.DEBUG)) {
			Log.d("ReceiveContent", "onReceive: ".concat(String.valueOf(content)));
		}
		ContentInfo contentInfo = content.holder.info;
		// Content from the input method is passed back unconsumed.
		if (contentInfo.getSource() == ContentInfo.SOURCE_INPUT_METHOD) {
			return content;
		}
		ClipData clip = contentInfo.getClip();
		int flags = contentInfo.getFlags();
		// The view must be a TextView whose text is Editable; otherwise these casts throw.
		TextView textView = (TextView) view;
		Editable text = (Editable) textView.getText();
		Context context = textView.getContext();
		boolean replaced = false;
		for (int index = 0; index < clip.getItemCount(); index++) {
			ClipData.Item item = clip.getItemAt(index);
			CharSequence sequence;
			// Plain text was asked for, so spans are stripped.
			if ((flags & ContentInfo.FLAG_CONVERT_TO_PLAIN_TEXT) != 0) {
				sequence = item.coerceToText(context);
				if (sequence instanceof Spanned) {
					sequence = sequence.toString();
				}
			} else {
				sequence = item.coerceToStyledText(context);
			}
			// Items that give no text are skipped and do not count as the first item.
			if (sequence == null)
				continue;
			if (! replaced) {
				int selectionStart = Selection.getSelectionStart(text);
				int selectionEnd = Selection.getSelectionEnd(text);
				// Here max is the lower end and min the higher. Example: a selection from 8 to 3
				// gives max 3 and min 8, so text 3..8 is replaced with the cursor placed at 8. An
				// absent selection of -1 clamps to 0 and inserts at the start.
				int max = Math.max(0, Math.min(selectionStart, selectionEnd));
				int min = Math.max(0, Math.max(selectionStart, selectionEnd));
				Selection.setSelection(text, min);
				text.replace(max, min, sequence);
				replaced = true;
			} else {
				text.insert(Selection.getSelectionEnd(text), "\n");
				text.insert(Selection.getSelectionEnd(text), sequence);
			}
		}
		return null;
	}
}
