package top.torlaza.constructions_free;

import speech.PresentFragment;

// вкладка Future: та же вкладка времени, другой массив строк
public class FutureFragment extends PresentFragment {
    @Override
    protected int linesArray() {
        return R.array.arr_future;
    }
}
