/*
 * Builds a tense tab from the string-array chosen by linesArray. Each entry becomes a tappable
 * row, and the Listen all button walks the same rows in order. Subclasses override only
 * linesArray, so every tense tab shares this layout and speech wiring.
 */
package speech;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import top.torlaza.constructions_free.GrammarHighlighter;
import top.torlaza.constructions_free.R;

/**
 * A tense tab: one line per construction from the tab's string-array. A tap on a line speaks it,
 * "Listen to all" queues every line with a short pause before each.
 */
public class PresentFragment extends Fragment {

    TextToSpeechManager speech = new TextToSpeechManager();

    // массив строк вкладки; вкладки других времён меняют только его
    protected int linesArray() {
        return R.array.arr_present;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_tense, container, false);
        // Initialised on every view creation, before any row exists that could be tapped.
        speech.initialize(getContext());

        final LinearLayout lines = (LinearLayout) rootView.findViewById(R.id.ll_lines);
        for (String line : getResources().getStringArray(linesArray())) {
            TextView tv = new TextView(getContext());
            tv.setTextSize(20);
            tv.setPadding(16, 12, 16, 12);
            // decorateVerbsPlain returns HTML. After fromHtml the row holds styled plain text, so
            // a later getText yields the words without tags.
            tv.setText(Html.fromHtml(GrammarHighlighter.decorateVerbsPlain(line)));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    speech.speakInterrupting(((TextView) v).getText().toString(), 0);
                }
            });
            lines.addView(tv);
        }

        Button listenAll = (Button) rootView.findViewById(R.id.btnListenAll);
        listenAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the rows back from the container, so the lines are queued in array order
                // and spoken as displayed, with the markup already stripped.
                for (int i = 0; i < lines.getChildCount(); i++) {
                    speech.speakWithPause(((TextView) lines.getChildAt(i)).getText().toString(), 700);
                }
            }
        });
        return rootView;
    }
}
