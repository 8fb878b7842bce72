package speech;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import top.torlaza.constructions_free.GrammarHighlighter;

/**
 * Asks for the interface language on a first start. The chosen code is saved, the dialog is
 * dismissed so that it is not restored, and the activity is recreated, so that MainActivity.onCreate
 * applies it.
 */
public class LanguageDialog extends DialogFragment {

    final String[] codes = {"en", "ru", "es"};

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("Choose the language")
                .setItems(new String[]{"English", "Русский", "Español"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        GrammarHighlighter.saveLanguage(getActivity(), codes[which]);
                        dismiss();
                        getActivity().recreate();
                    }
                })
                .create();
    }
}
