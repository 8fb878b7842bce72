package top.torlaza.constructions_free;

import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

/** Reads the styling that Html.fromHtml left on a shown text. */
final class Styled {
    private Styled() {
    }

    /** The colour of the span that covers the first occurrence of part, or 0 when none does. */
    static int colour(TextView view, String part) {
        Spanned text = (Spanned) view.getText();
        int start = text.toString().indexOf(part);
        if (start < 0) throw new AssertionError("'" + part + "' not in: " + text);
        for (ForegroundColorSpan span : text.getSpans(start, start + part.length(), ForegroundColorSpan.class)) {
            if (text.getSpanStart(span) <= start && text.getSpanEnd(span) >= start + part.length())
                return span.getForegroundColor();
        }
        return 0;
    }

    static boolean bold(TextView view, String part) {
        Spanned text = (Spanned) view.getText();
        int start = text.toString().indexOf(part);
        for (StyleSpan span : text.getSpans(start, start + part.length(), StyleSpan.class)) {
            if (span.getStyle() == Typeface.BOLD) return true;
        }
        return false;
    }
}
