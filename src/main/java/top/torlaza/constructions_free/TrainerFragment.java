/*
 * Runs a multiple-choice quiz over arr_trainer. showTask splits the current entry, shuffles its
 * forms onto fresh buttons and resets answered. A form button scores only the first tap and
 * colours the buttons. Next advances task and, past the last entry, reports the score and starts
 * over. The listeners share task, score and answered.
 */
package top.torlaza.constructions_free;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * The TRAINER tab: one task at a time, a sentence with a gap and its forms on buttons in mixed
 * order. Each task of arr_trainer is "sentence|right form|other forms...".
 */
public class TrainerFragment extends Fragment {

    String[] tasks;
    /**
     * These fields are not reset in onCreateView, so a view recreated on the same instance resumes
     * at the current task and score.
     */
    int task = 0, score = 0;
    boolean answered;
    TextView tvTaskNumber, tvTask, tvScore;
    LinearLayout forms;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_1, container, false);
        tasks = getResources().getStringArray(R.array.arr_trainer);
        tvTaskNumber = (TextView) rootView.findViewById(R.id.tvTaskNumber);
        tvTask = (TextView) rootView.findViewById(R.id.tvTask);
        tvScore = (TextView) rootView.findViewById(R.id.tvScore);
        forms = (LinearLayout) rootView.findViewById(R.id.ll_forms);

        Button next = (Button) rootView.findViewById(R.id.btnNext);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example with 10 tasks: Next on index 9 makes task 10, the line shows, say, 7 of
                // 10, and index 0 is shown again. On every other press the score line is blanked.
                task++;
                tvScore.setText("");
                // после последнего задания показывается счёт, и всё начинается сначала
                if (task == tasks.length) {
                    tvScore.setText(score + " of " + tasks.length);
                    task = 0;
                    score = 0;
                }
                showTask();
            }
        });
        showTask();
        return rootView;
    }

    void showTask() {
        // The regex escape makes the pipe literal. Example: "I ___ tea.|drink|drinks" gives the
        // sentence, right = "drink" and mixed = {drink, drinks} before shuffling. An entry with no
        // pipe has no parts[1] and throws.
        String[] parts = tasks[task].split("\\|");
        final String right = parts[1];
        String[] mixed = new String[parts.length - 1];
        System.arraycopy(parts, 1, mixed, 0, mixed.length);
        GrammarHighlighter.shuffle(mixed);

        tvTaskNumber.setText("Task " + (task + 1) + " of " + tasks.length);
        tvTask.setText(parts[0]);
        answered = false;
        forms.removeAllViews();
        for (String form : mixed) {
            Button b = new Button(getContext());
            b.setAllCaps(false);
            b.setText(form);
            b.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ответ даётся один раз на задание
                    if (answered) return;
                    answered = true;
                    // Forms are matched by their text, so the loop below marks the right form
                    // whether the tap was right or wrong, and it marks any duplicate of that form
                    // as well.
                    if (((Button) v).getText().toString().equals(right)) {
                        score++;
                    } else {
                        v.setBackgroundColor(getResources().getColor(R.color.wrong));
                    }
                    for (int i = 0; i < forms.getChildCount(); i++) {
                        Button f = (Button) forms.getChildAt(i);
                        if (f.getText().toString().equals(right))
                            f.setBackgroundColor(getResources().getColor(R.color.right));
                    }
                }
            });
            forms.addView(b);
        }
    }
}
