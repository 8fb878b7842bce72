/*
 * Checks the trainer tab, where each task of arr_trainer is a "|"-separated line. Its first field
 * is the task text and its other fields are the forms shown as buttons in ll_forms. An answer
 * colours the tapped button and the right one, and a second tap marks nothing. After the last
 * task, Next shows the score and starts again from task 1.
 */
package top.torlaza.constructions_free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TrainerFragmentTest {
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    LinearLayout forms = (LinearLayout) activity.findViewById(R.id.ll_forms);
    String[] tasks = activity.getResources().getStringArray(R.array.arr_trainer);

    Button form(String text) {
        for (int i = 0; i < forms.getChildCount(); i++) {
            Button b = (Button) forms.getChildAt(i);
            if (b.getText().toString().equals(text)) return b;
        }
        throw new AssertionError(text + " not shown");
    }

    Integer colour(View v) {
        // An unmarked button has no ColorDrawable background and gives null.
        return v.getBackground() instanceof ColorDrawable ? ((ColorDrawable) v.getBackground()).getColor() : null;
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void answersAreMarkedOnceAndCountedUntilTheScore() {
        int right = activity.getResources().getColor(R.color.right), wrong = activity.getResources().getColor(R.color.wrong);
        assertEquals("Task 1 of 10", text(R.id.tvTaskNumber));
        form("went").performClick();
        // A wrong pick is coloured wrong and also reveals the right form, "goes".
        assertEquals(wrong, (int) colour(form("went")));
        assertEquals(right, (int) colour(form("goes")));
        form("goes").performClick();
        // After the first answer further taps are ignored, so "has gone" stays uncoloured.
        assertNull(colour(form("has gone")));

        View next = activity.findViewById(R.id.btnNext);
        next.performClick();
        assertEquals("Task 2 of 10", text(R.id.tvTaskNumber));
        form("is raining").performClick();
        assertEquals(right, (int) colour(form("is raining")));
        // There are ten tasks. The one Next above plus these nine pass the last task, scoring 1
        // right (task 2) out of 10.
        for (int i = 1; i < tasks.length; i++) next.performClick();
        assertEquals("1 of 10", text(R.id.tvScore));
        assertEquals("Task 1 of 10", text(R.id.tvTaskNumber));
        assertEquals(tasks[0].split("\\|")[0], text(R.id.tvTask));
        next.performClick();
        // The score is cleared by the following Next.
        assertEquals("", text(R.id.tvScore));
    }

    @Test
    public void eachTaskOffersAllItsFormsOnce() {
        for (String task : tasks) {
            // Takes the fields after the task text. Sorting both sides lets the buttons come in
            // any order, while each form must still appear exactly once.
            String[] expected = Arrays.copyOfRange(task.split("\\|"), 1, task.split("\\|").length);
            String[] shown = new String[forms.getChildCount()];
            for (int i = 0; i < shown.length; i++) shown[i] = ((Button) forms.getChildAt(i)).getText().toString();
            Arrays.sort(expected);
            Arrays.sort(shown);
            assertArrayEquals(expected, shown);
            activity.findViewById(R.id.btnNext).performClick();
        }
    }
}
