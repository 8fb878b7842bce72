package top.torlaza.constructions_free;

import speech.PresentFragment;

// вкладка Past: та же вкладка времени, другой массив строк
public class PastFragment extends PresentFragment {
    @Override
    protected int linesArray() {
        return R.array.arr_past;
    }
}
