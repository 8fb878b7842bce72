package speech;

import top.torlaza.constructions_free.R;

// вкладка Future in the Past: "would" записано в данных как w_d
public class FInThePFragment extends PresentFragment {
    @Override
    protected int linesArray() {
        return R.array.arr_fip;
    }
}
