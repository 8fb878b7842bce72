/*
 * Builds a grammar help screen: onCreateView inflates the layout, runs year checks that can finish
 * the host activity or show an update dialog, then rewrites each static text from the layout as
 * styled text, passing some through GrammarHighlighter's applyMarkup or styleVerbs before
 * Html.fromHtml parses them. Buttons open other activities, a mail composer, a store listing or a
 * developer page. Three check boxes each show or hide a set of seven row groups together. Five
 * example buttons share one MediaPlayer through playExample, which swaps the tapped button's title
 * for a stop prompt and restores titles through resetExampleButtons. onCreateView assigns the
 * example button fields, so it must run before playExample or the listeners read them.
 */
package top.torlaza.constructions_free;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.util.Calendar;

public class GrammarHelpFragment extends Fragment {

    /**
     * Assigned in onCreateView. playExample maps its index 1 to 5 onto the first five, and
     * resetExampleButtons restores the titles of those five; exampleButton6 has its text parsed as
     * HTML but gets no click handler.
     */
    Button exampleButton1;
    Button exampleButton2;
    Button exampleButton3;
    Button exampleButton4;
    Button exampleButton5;
    Button exampleButton6;


    private String languageCode = "ru";

    int state = 0;

    /**
     * Set from getContext() at the start of onCreateView and handed to the update dialog calls
     * there.
     */
    Context context;



    GrammarHighlighter textHelper = new GrammarHighlighter();


    /**
     * Each view's text as inflated from the layout is read back, optionally run through the
     * helper, parsed as HTML and written back into the same view. Parameter t is prepended only to
     * tvSovet1_1. Every listed id must resolve in rootView, because each lookup result is used
     * directly.
     */
    public void applyHelpTexts(String t, View rootView){
//Область применения стилей текста:




        TextView helpAbout = (TextView) rootView.findViewById(R.id.tvSovet1_1) ;
        // Prepending t before parsing lets t carry HTML tags of its own; onCreateView passes an
        // empty string, so there only the parsing takes effect.
        helpAbout.setText(Html.fromHtml(t + helpAbout.getText().toString()));




        // Table cells and column headers get verb styling only, without applyMarkup. cbPerevod is
        // a CheckBox, but its label is handled the same way because CheckBox extends TextView.
        applyTextFormatting(  rootView,
                new int[]{
                        R.id.tv11, R.id.cbPerevod, R.id.tv13, R.id.tv21, R.id.tv22, R.id.tv23,
                        R.id.tv31, R.id.tv32, R.id.tv33, R.id.tv41, R.id.tv42, R.id.tv43,
                        R.id.tv51, R.id.tv52, R.id.tv53, R.id.tv61, R.id.tv62, R.id.tv63,
                        R.id.tv71, R.id.tv72, R.id.tv73, R.id.tv81, R.id.tv82, R.id.tv83,
                        R.id.tv91, R.id.tv92, R.id.tv93, R.id.tv101, R.id.tv102, R.id.tv103,
                        R.id.tv111, R.id.tv112, R.id.tv113,
                        R.id.tv10, R.id.tv20, R.id.tv30, R.id.tv40,R.id.tv50,
                        R.id.tv60, R.id.tv70, R.id.tv80, R.id.tv90, R.id.tv100, R.id.tv110
                });

        // Underscore-suffixed cells get the same verb-only treatment.
        applyTextFormatting(  rootView,
                new int[]{
                        R.id.tv31_, R.id.tv32_, R.id.tv41_, R.id.tv42_, R.id.tv51_, R.id.tv52_,
                        R.id.tv61_, R.id.tv62_, R.id.tv81_, R.id.tv82_, R.id.tv91_, R.id.tv92_,
                        R.id.tv101_, R.id.tv102_ });

        // Negative and question variants of the rows, whose enclosing groups the cbNot and cbQuest
        // handlers later show or hide.
        applyTextFormatting(  rootView,
                new int[]{
                        R.id.tv31_not, R.id.tv32_not, R.id.tv41_not, R.id.tv42_not, R.id.tv51_not, R.id.tv52_not, R.id.tv61_not, R.id.tv62_not, R.id.tv81_not, R.id.tv82_not, R.id.tv91_not, R.id.tv92_not, R.id.tv101_not, R.id.tv102_not,
                        R.id.tv31_que, R.id.tv32_que, R.id.tv41_que, R.id.tv42_que, R.id.tv51_que, R.id.tv52_que, R.id.tv61_que, R.id.tv62_que, R.id.tv81_que, R.id.tv82_que, R.id.tv91_que, R.id.tv92_que, R.id.tv101_que, R.id.tv102_que });




        TextView tvSovet1_2_1_dop = (TextView) rootView.findViewById(R.id.tvSovet1_2_1_dop);
        // Only view that gets both passes: applyMarkup runs first and styleVerbs then works on its
        // output.
        tvSovet1_2_1_dop.setText(Html.fromHtml(textHelper.styleVerbs( textHelper.applyMarkup(tvSovet1_2_1_dop.getText().toString()))));


        TextView tvSovet1_3 = (TextView) rootView.findViewById(R.id.tvSovet1_3);
        // Views passed through applyMarkup here and below may hold the helper's own markup. The
        // ones that are only parsed need resource text that is already HTML.
        tvSovet1_3.setText(Html.fromHtml(textHelper.applyMarkup(tvSovet1_3.getText().toString())));




        TextView tvSovet2 = (TextView) rootView.findViewById(R.id.tvSovet2);
        tvSovet2.setText(Html.fromHtml(tvSovet2.getText().toString()));

        TextView tvSovet3 = (TextView) rootView.findViewById(R.id.tvSovet3);
        tvSovet3.setText(Html.fromHtml(tvSovet3.getText().toString()));

        TextView tvSovet4 = (TextView) rootView.findViewById(R.id.tvSovet4);
        tvSovet4.setText(Html.fromHtml(tvSovet4.getText().toString()));

        TextView tvSovet5 = (TextView) rootView.findViewById(R.id.tvSovet5);
        tvSovet5.setText(Html.fromHtml(tvSovet5.getText().toString()));

        TextView tvSovet6 = (TextView) rootView.findViewById(R.id.tvSovet6);
        tvSovet6.setText(Html.fromHtml(textHelper.applyMarkup(tvSovet6.getText().toString())));


        TextView tvSovet8 = (TextView) rootView.findViewById(R.id.tvSovet8);
        tvSovet8.setText(Html.fromHtml(tvSovet8.getText().toString()));

        TextView tvSovet9 = (TextView) rootView.findViewById(R.id.tvSovet9);
        tvSovet9.setText(Html.fromHtml(tvSovet9.getText().toString()));

        TextView tvSovet10 = (TextView) rootView.findViewById(R.id.tvSovet10);
        tvSovet10.setText(Html.fromHtml(tvSovet10.getText().toString()));


        TextView tvSovet11 = (TextView) rootView.findViewById(R.id.tvSovet11);
        tvSovet11.setText(Html.fromHtml(textHelper.applyMarkup(tvSovet11.getText().toString())));


        TextView tvSovet12 = (TextView) rootView.findViewById(R.id.tvSovet12);
        tvSovet12.setText(Html.fromHtml(textHelper.applyMarkup(tvSovet12.getText().toString())));
//Конец зоны применения стилей текста.




        TextView tvGH2 = (TextView) rootView.findViewById(R.id.tvGlagol2help2);
        tvGH2.setText(Html.fromHtml(textHelper.applyMarkup(tvGH2.getText().toString())));


        TextView tvGH3 = (TextView) rootView.findViewById(R.id.tvGlagol3help2);
        tvGH3.setText(Html.fromHtml(textHelper.applyMarkup(tvGH3.getText().toString())));

        TextView tvGH4 = (TextView) rootView.findViewById(R.id.tvGlagol4help2);
        tvGH4.setText(Html.fromHtml(textHelper.applyMarkup(tvGH4.getText().toString())));

        TextView t22 = (TextView) rootView.findViewById(R.id.tv22help2);
        t22.setText(Html.fromHtml(textHelper.applyMarkup(t22.getText().toString())));

        TextView t32 = (TextView) rootView.findViewById(R.id.tv32help2);
        t32.setText(Html.fromHtml(textHelper.applyMarkup(t32.getText().toString())));

        TextView t42 = (TextView) rootView.findViewById(R.id.tv42help2);
        t42.setText(Html.fromHtml(textHelper.applyMarkup(t42.getText().toString())));

        TextView t53 = (TextView) rootView.findViewById(R.id.tv53help2);
        t53.setText(Html.fromHtml(textHelper.applyMarkup(t53.getText().toString())));

        TextView t64 = (TextView) rootView.findViewById(R.id.tv64help2);
        t64.setText(Html.fromHtml(textHelper.applyMarkup(t64.getText().toString())));

        TextView t74 = (TextView) rootView.findViewById(R.id.tv74help2);
        t74.setText(Html.fromHtml(textHelper.applyMarkup(t74.getText().toString())));

        TextView t84 = (TextView) rootView.findViewById(R.id.tv84help2);
        t84.setText(Html.fromHtml(textHelper.applyMarkup(t84.getText().toString())));

        TextView t94 = (TextView) rootView.findViewById(R.id.tv94help2);
        t94.setText(Html.fromHtml(textHelper.applyMarkup(t94.getText().toString())));





        // Views tv21help .. tv34help are looked up by name
        TextView tH;
         // Builds ids from names: m runs from 2 to 3 and i from 1 to 4, so eight views are
         // processed. Each composed name must exist as an id resource for the lookup to find a
         // view.
         for (int m=2; m<=3; m++)
        {

            for (int i=1; i<=4; i++)

            {

                // m and i are appended as decimal digits, e.g. m=3 and i=2 give the name tv32help.
                int id = getResources().getIdentifier("tv"+m+i+"help" , "id", getActivity().getPackageName());
                tH = (TextView) rootView.findViewById(id);
                tH.setText(Html.fromHtml(textHelper.applyMarkup(tH.getText().toString())));

            }

          }



        // The views are cast to Button but held as TextView, which is enough because only getText
        // and setText are used.
        TextView buttonHELP3 = (Button) rootView.findViewById(R.id.buttonHelp3);
        buttonHELP3.setText(Html.fromHtml(textHelper.applyMarkup(buttonHELP3.getText().toString())));

        TextView buttonHELP4 = (Button) rootView.findViewById(R.id.buttonHelp4);
        buttonHELP4.setText(Html.fromHtml(textHelper.applyMarkup(buttonHELP4.getText().toString())));


        TextView button_HELP_to_be_to_have = (Button) rootView.findViewById(R.id.button_HELP_to_be_to_have);
        button_HELP_to_be_to_have.setText(Html.fromHtml(textHelper.applyMarkup(button_HELP_to_be_to_have.getText().toString())));


    }   // public void applyHelpTexts




    /**
     * One player serves all example buttons, so starting one example stops any other. currentFile
     * holds the last file started, for the second-tap check. completions counts finished playbacks
     * and goes back to 0 when the title is restored.
     */
    final MediaPlayer player = new MediaPlayer();
    /**
     * Compared with the new file name to recognise a tap on the example that is already playing;
     * written at the end of playExample.
     */
    String currentFile = "";
    int completions = 0;

    /**
     * Maps n to a button and fileName to that button's idle title, stops any current playback,
     * resets every title, shows a stop prompt on the tapped button, then loads the asset into the
     * shared player and starts it. A completion listener set on each call puts the titles back
     * when the clip ends.
     */
    public void playExample(final String fileName, int n) {
        Button tempButton;

        // Values 1 to 5 pick a button; any other n leaves tempButton null.
        if (n == 1)
        { tempButton = exampleButton1; }
        else
            if (n == 2)
            { tempButton = exampleButton2; }
            else
                if (n == 3)
                { tempButton = exampleButton3; }
                else
                    if (n == 4)
                    { tempButton = exampleButton4; }
                    else
                        if (n == 5)
                        { tempButton = exampleButton5; }

        else { tempButton =null; };

        String titlePlay = "";

        // The idle title comes from the string resource that matches the asset name; a name
        // outside this chain leaves it empty.
        if (fileName.equals("ex1.mp3"))
        {titlePlay = getString(R.string.stEx1); }
        else
        if (fileName.equals("ex2.mp3")) {titlePlay = getString(R.string.stEx2);}
        else
        if (fileName.equals("ex3.mp3")) {titlePlay = getString(R.string.stEx3);}
        else
        if (fileName.equals("ex3_secret_key.mp3")) {titlePlay = getString(R.string.stSecretKey);}
        else
        if (fileName.equals("ex4_s_pauzami.mp3"))
        {titlePlay = getString(R.string.stEx4);}

        // A second tap on the playing example stops it
        if (currentFile.equals(fileName) && player.isPlaying()) {
            // Stopping here and then returning makes a second tap a pure stop: the button regains
            // its idle title and no new playback starts.
            player.stop();
            if ((tempButton!=null)) {
                tempButton.setText(Html.fromHtml( titlePlay));
                return;
            }
        }

            // A different example that is still playing is cut off, so only one clip sounds at a
            // time.
            if (player.isPlaying()) {
                player.stop();
            }

            // Every example title is restored before the tapped button gets its prompt, so a
            // button interrupted a moment ago does not keep showing it.
            resetExampleButtons();

            String titlePause = "";

            // Line breaks depend on the button text and the orientation code
            if ((tempButton.getText().toString().substring(15, 16).equals("4")) && (GrammarHighlighter.orientationCode(getResources().getConfiguration()) == 1))
            {titlePause = " No,<br> stop it, <br /> please"; }
            else
            {titlePause = " No, stop it, <br /> please"; }

            // Wraps the prompt in a red font tag and appends a gray suffix; Html.fromHtml turns
            // the font tags into color spans.
            titlePause = "<font color='red'>" + titlePause + "</font>" + "<font color='gray'> :)</font>";

            tempButton.setText(Html.fromHtml(titlePause));


            try {
                // reset returns the player to its idle state, which setDataSource requires after
                // an earlier stop or completion.
                player.reset();
                // openFd works only for assets stored uncompressed in the package; the
                // descriptor's offset and length mark where the clip lies inside that file.
                AssetFileDescriptor descriptor = getActivity().getAssets().openFd(fileName);

                // The player reads the clip from the shared package file through the given offset
                // and length, not from the start of the file.
                player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
                // setDataSource has already taken what it needs from the descriptor, so it can be
                // closed before prepare.
                descriptor.close();

                // prepare loads synchronously on the calling thread, so the clip is ready when
                // start runs.
                player.prepare();
                player.start();


                // A final copy, so the anonymous completion listener can read it.
                final String tempTitlePlay = titlePlay;

                // setOnCompletionListener replaces the previous listener, so the handler always
                // sees the fileName and title of the latest call.
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // When a clip ends, every example title goes back to its idle text.
                        resetExampleButtons();

                        if (fileName.equals("ex5.mp3"))
                        {
                            return;
                        }

                        completions++;

                        if (completions < 1) {
                            player.start();
                        } else {
                            completions = 0;
                            // The tapped button gets the idle title captured when this playback
                            // began.
                            tempButton.setText(Html.fromHtml(tempTitlePlay));
                        }

                    }
                });





            } catch (IllegalStateException | IOException e) {
                // A missing asset or a bad player state is only logged; the button keeps its stop
                // prompt and currentFile is still updated below.
                e.printStackTrace();
            }

        // Recorded after the start attempt so the next call can compare against it.
        currentFile = fileName;
    } // metod playExample





    /**
     * Opens a mail composer through a mailto URI with a preset subject and an empty body; when no
     * app handles ACTION_SENDTO, a long toast appears instead.
     */
    public void sendFeedbackEmail()
    {
        try {
            Intent email = new Intent(Intent.ACTION_SENDTO);
            email.setType("text/plain");
            email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.stMessage) );
            //Message text
            email.putExtra(Intent.EXTRA_TEXT, "");
            email.setData(Uri.parse("mailto:feedback@apps.example"));
            // Starts the mail app in a task of its own.
            email.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            startActivity(email);

        } catch (android.content.ActivityNotFoundException ex) {
            Toast toast = Toast.makeText(getContext(), "The mail client (mailer) was not found... Sorry...",  Toast.LENGTH_LONG);
            toast.show();
        }
    } //Конец sendFeedbackEmail




    // Returns true when no activity could handle the intent
    private boolean tryStartActivity(Intent intent) {
        // The result is inverted: true means no activity could be started, which lets callers
        // chain fallbacks with if (tryStartActivity(...)).
        try {
            startActivity(intent);
            return false;
        } catch (android.content.ActivityNotFoundException ex) {
            return true;
        }

    }

    /**
     * Tries the store app through the market scheme first, then the same listing over https in a
     * browser, and shows a toast only when both fail. pView is not read.
     */
    public void openAppStore(View pView) {

        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id="
                + "top.torlaza.constructions"));
        if (tryStartActivity(intent)) {
            // Reuses the same intent with only its data swapped for the web address of the
            // listing.
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id="
                    + "top.torlaza.constructions"));
            if (tryStartActivity(intent)) {

                Toast toast = Toast.makeText(getActivity(), "Could not open..., Try again later", Toast.LENGTH_SHORT);
                toast.show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // From calendar year 2026 on, finish() is called on getActivity() right after super.onCreate.
        super.onCreate(savedInstanceState);


        // The screen closes itself from the given year on
        Calendar calendar = Calendar.getInstance();

        // Calendar.getInstance reads the device clock and default time zone, so this check follows
        // the device's date setting.
        if ( calendar.get(Calendar.YEAR) >= 2026)
        {getActivity().finish();

        }
    }



    /**
     * Runs the year checks and update dialogs, adjusts the first block's row weights, formats all
     * texts through applyHelpTexts, then wires every button and check box. Returns the inflated
     * root view.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        // Stored before the dialog calls below, which receive it.
        context = getContext();


        Calendar calendar = Calendar.getInstance();

        if ( calendar.get(Calendar.YEAR) >= 2026)
        {getActivity().finish();

        }




         // The month test is reached only after the year test passes; how currentMonth numbers
         // months is defined in GrammarHighlighter.
         if ( top.torlaza.constructions_free.GrammarHighlighter.currentYear() >= 2025 )
         {

        if (top.torlaza.constructions_free.GrammarHighlighter.currentMonth() > 7) {


        top.torlaza.constructions_free.GrammarHighlighter.showOurAppsDialog(getActivity(), context, getString(R.string.st_Update));
        }
        }


        if ( top.torlaza.constructions_free.GrammarHighlighter.currentYear() >= 2025 )
        {
        top.torlaza.constructions_free.GrammarHighlighter.showOurAppsDialog(getActivity(), context, getString(R.string.st_Update));
        }



        calendar = Calendar.getInstance();

        // This check uses a later year threshold than the ones above. finish only asks for the
        // activity to close, so inflation and wiring below still run and the view is returned.
        if ( calendar.get(Calendar.YEAR) >= 2027)
        {getActivity().finish();

        }







        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater.inflate(R.layout.frag_6, container, false);


        //Логика масштабирования первого блока в зависимости от ориентации
        LinearLayout key = (LinearLayout) rootView.findViewById(R.id.ll_key);

        // Проходим по всем дочерним элементам внутри LinearLayout
        for (int i = 0; i < key.getChildCount(); i++) {
            View childView = key.getChildAt(i);
            // Проверяем, является ли дочерний элемент LinearLayout
            if (childView instanceof LinearLayout) {
                // Изменяем свойство weightSum для этого внутреннего LinearLayout
                LinearLayout childLayout = (LinearLayout) childView;

                    // Code 2 gives weight sum 110 and any other code 67. A larger sum shrinks the
                    // share each child weight covers: a child of weight 33 fills about half the
                    // row at 67 but only 30 percent at 110.
                    int orientation = GrammarHighlighter.orientationCode(getResources().getConfiguration());
                    if (orientation == 2) {
                        childLayout.setWeightSum(110);
                    }
                    else
                        {
                             childLayout.setWeightSum(67);
                        }
            }
        }





        // Runs once the layout is inflated, because it reads each view's inflated text; the empty
        // prefix adds nothing to tvSovet1_1.
        applyHelpTexts("", rootView);



        TextView tvHelpZagolovok4 = (TextView) rootView.findViewById(R.id.tv_nadpis_4);
        tvHelpZagolovok4.setText(Html.fromHtml(tvHelpZagolovok4.getText().toString()));








        Button btn2 = (Button) rootView.findViewById(R.id.button_HELP_sokrasch);
        Button btn3 = (Button) rootView.findViewById(R.id.button_HELP_to_be_to_have);
        Button btn4 = (Button) rootView.findViewById(R.id.buttonHelp3);
        Button btn5 = (Button) rootView.findViewById(R.id.buttonHelp4);
        Button btn6 = (Button) rootView.findViewById(R.id.buttonHelp9);
        Button btn7 = (Button) rootView.findViewById(R.id.button_Email);
        // tvSovet11 is cast to Button here and formatted as a TextView in applyHelpTexts, so the
        // layout must declare it as a Button for this cast to succeed.
        Button btn8 = (Button) rootView.findViewById(R.id.tvSovet11);




        Button btn9 = (Button) rootView.findViewById(R.id.button_tabl_s_markerami);
        btn9.setText(Html.fromHtml(btn9.getText().toString()));

        Button btn10 = (Button) rootView.findViewById(R.id.button_formyly_vremen);
        btn10.setText(Html.fromHtml(btn10.getText().toString()));



        // Opens the marker table screen through an explicit intent built with the application
        // context.
        btn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent pereh = new Intent(getActivity().getApplication(), SUM_tabl_s_markerami.class);

                startActivity(pereh);
            }

        });


        btn10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent pereh = new Intent(getActivity().getApplication(), SUM_formuly.class);

                startActivity(pereh);
            }

        });




        final CheckBox cbPerevod = (CheckBox) rootView.findViewById(R.id.cbPerevod);
        final CheckBox cbNot = (CheckBox) rootView.findViewById(R.id.cbNot);
        // Check box labels are parsed so their HTML markup renders.
        cbNot.setText(Html.fromHtml(cbNot.getText().toString()));
        final CheckBox cbQuest = (CheckBox) rootView.findViewById(R.id.cbQuest);
        cbQuest.setText(Html.fromHtml(cbQuest.getText().toString()));

        // Same view that applyHelpTexts formatted with applyMarkup; here it becomes a link that
        // opens a web page.
        TextView developerPageLink = (TextView) rootView.findViewById(R.id.tvSovet12);


        // Stores the system language in a static MainActivity field shared with other screens. The
        // translation box below stays visible when the language code is ru, or when the language
        // code is es or the locale code is ru or es; otherwise it becomes INVISIBLE and still
        // takes up its space.
        MainActivity.systemLanguage = getResources().getConfiguration().locale.getLanguage();



        //Проверка языков системы
        if ((MainActivity.languageCode.equals("ru")))
        {  cbPerevod.setVisibility(View.VISIBLE);
        }
        else
        {if ((MainActivity.languageCode.equals("es")) || (MainActivity.localeCode.equals("ru")) || (MainActivity.localeCode.equals("es")) )
            {cbPerevod.setVisibility(View.VISIBLE);
            }
            else
            {cbPerevod.setVisibility(View.INVISIBLE);
            }
        }


// Найдём TextView

        TextView txtView = (TextView) rootView.findViewById(R.id.tvZvezdochki);

        // Parsed once so its markup shows as styled text.
        Spanned htmlCaption = Html.fromHtml(txtView.getText().toString());
        txtView.setText(htmlCaption);




        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent pereh = new Intent(getActivity().getApplication(), HELP_sokrascheniya.class);

                startActivity(pereh);
            }

        });

        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent pereh = new Intent(getActivity().getApplication(), HELP_to_be_to_have.class);

                startActivity(pereh);
            }

        });


        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent pereh = new Intent(getActivity().getApplication(), HELP_pravilo_s_es.class);

                startActivity(pereh);
            }

        });

        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent pereh = new Intent(getActivity().getApplication(), HELP_poryadok_slov.class);

                startActivity(pereh);
            }

        });






        // Opens the developer page in whatever app handles ACTION_VIEW for that web address.
        developerPageLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent browse = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://developer.example"));

                startActivity(browse);

            }
        });






        // Mail feedback is delegated to sendFeedbackEmail, which handles a missing mail app
        // itself.
        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sendFeedbackEmail();

            }



        });

        btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // openAppStore does the store-then-browser fallback and the final toast.
                openAppStore(v);

            }

        });



        // Block 1's visibility is set from the new check state and then copied to blocks 2 to 7,
        // so all seven stay in step; GONE also removes them from the layout. The lookups go
        // through the activity, so these views must already be attached to it.
        cbPerevod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                LinearLayout perevodLL1;


                if (!cbPerevod.isChecked()) {
                    perevodLL1 = (LinearLayout) getActivity().findViewById(R.id.ll_perevod1);
                    perevodLL1.setVisibility(View.GONE);
                } else {
                    perevodLL1 = (LinearLayout) getActivity().findViewById(R.id.ll_perevod1);
                    perevodLL1.setVisibility(View.VISIBLE);


                }


                LinearLayout perevodLL2 = (LinearLayout) getActivity().findViewById(R.id.ll_perevod2);
                // Each later block copies block 1's visibility, so only that one assignment
                // decides the state for all seven.
                perevodLL2.setVisibility(perevodLL1.getVisibility());
                LinearLayout perevodLL3 = (LinearLayout) getActivity().findViewById(R.id.ll_perevod3);
                perevodLL3.setVisibility(perevodLL1.getVisibility());
                LinearLayout perevodLL4 = (LinearLayout) getActivity().findViewById(R.id.ll_perevod4);
                perevodLL4.setVisibility(perevodLL1.getVisibility());
                LinearLayout perevodLL5 = (LinearLayout) getActivity().findViewById(R.id.ll_perevod5);
                perevodLL5.setVisibility(perevodLL1.getVisibility());
                LinearLayout perevodLL6 = (LinearLayout) getActivity().findViewById(R.id.ll_perevod6);
                perevodLL6.setVisibility(perevodLL1.getVisibility());
                LinearLayout perevodLL7 = (LinearLayout) getActivity().findViewById(R.id.ll_perevod7);
                perevodLL7.setVisibility(perevodLL1.getVisibility());

            }
        });


        // Same scheme as the translation box, applied to the seven negative-form groups.
        cbNot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                LinearLayout notLL1;


                if (!cbNot.isChecked()) {
                    notLL1 = (LinearLayout) getActivity().findViewById(R.id.ll_not1);
                    notLL1.setVisibility(View.GONE);
                } else {
                    notLL1 = (LinearLayout) getActivity().findViewById(R.id.ll_not1);
                    notLL1.setVisibility(View.VISIBLE);


                }


                LinearLayout notLL2 = (LinearLayout) getActivity().findViewById(R.id.ll_not2);
                notLL2.setVisibility(notLL1.getVisibility());
                LinearLayout notLL3 = (LinearLayout) getActivity().findViewById(R.id.ll_not3);
                notLL3.setVisibility(notLL1.getVisibility());
                LinearLayout notLL4 = (LinearLayout) getActivity().findViewById(R.id.ll_not4);
                notLL4.setVisibility(notLL1.getVisibility());
                LinearLayout notLL5 = (LinearLayout) getActivity().findViewById(R.id.ll_not5);
                notLL5.setVisibility(notLL1.getVisibility());
                LinearLayout notLL6 = (LinearLayout) getActivity().findViewById(R.id.ll_not6);
                notLL6.setVisibility(notLL1.getVisibility());
                LinearLayout notLL7 = (LinearLayout) getActivity().findViewById(R.id.ll_not7);
                notLL7.setVisibility(notLL1.getVisibility());

            }
        });









        // Same scheme again, for the seven question-form groups.
        cbQuest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                LinearLayout queLL1;


                if (!cbQuest.isChecked()) {
                    queLL1 = (LinearLayout) getActivity().findViewById(R.id.ll_que1);
                    queLL1.setVisibility(View.GONE);
                } else {
                    queLL1 = (LinearLayout) getActivity().findViewById(R.id.ll_que1);
                    queLL1.setVisibility(View.VISIBLE);


                }


                LinearLayout queLL2 = (LinearLayout) getActivity().findViewById(R.id.ll_que2);
                queLL2.setVisibility(queLL1.getVisibility());

                LinearLayout queLL3 = (LinearLayout) getActivity().findViewById(R.id.ll_que3);
                queLL3.setVisibility(queLL1.getVisibility());

                LinearLayout queLL4 = (LinearLayout) getActivity().findViewById(R.id.ll_que4);
                queLL4.setVisibility(queLL1.getVisibility());

                LinearLayout queLL5 = (LinearLayout) getActivity().findViewById(R.id.ll_que5);
                queLL5.setVisibility(queLL1.getVisibility());

                LinearLayout queLL6 = (LinearLayout) getActivity().findViewById(R.id.ll_que6);
                queLL6.setVisibility(queLL1.getVisibility());

                LinearLayout queLL7 = (LinearLayout) getActivity().findViewById(R.id.ll_que7);
                queLL7.setVisibility(queLL1.getVisibility());


            }
        });




// Edit TextView

        btn6.setText(Html.fromHtml(btn6.getText().toString()));


        btn7.setText(Html.fromHtml(btn7.getText().toString()));

        Button goto_PageDeveloper = (Button) rootView.findViewById(R.id.button_goto_to_PageRazrab);
        goto_PageDeveloper.setText(Html.fromHtml(goto_PageDeveloper.getText().toString()));


        goto_PageDeveloper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // The market scheme needs an installed store app; ActivityNotFoundException
                    // signals that none can handle it.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://dev?id=DEVELOPER_ID"));
                    startActivity(intent);
                } catch (android.content.ActivityNotFoundException e) {
                    // No store app installed: open the website instead
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://developer.example"));

                    startActivity(intent);
                }


            }
        });



        // Assigned here so playExample and resetExampleButtons find them once any listener fires.
        exampleButton1 = (Button) rootView.findViewById(R.id.button1);
        exampleButton2 = (Button) rootView.findViewById(R.id.button2);
        exampleButton3 = (Button) rootView.findViewById(R.id.button3);
        exampleButton4 = (Button) rootView.findViewById(R.id.button4);
        exampleButton5 = (Button) rootView.findViewById(R.id.button5);
        exampleButton6 = (Button) rootView.findViewById(R.id.button6);




        //Оформление кнопок со звуками текста
        exampleButton1.setText(Html.fromHtml(exampleButton1.getText().toString()));

        exampleButton2.setText(Html.fromHtml(exampleButton2.getText().toString()));

        exampleButton3.setText(Html.fromHtml(exampleButton3.getText().toString()));

        exampleButton4.setText(Html.fromHtml(exampleButton4.getText().toString()));

        exampleButton5.setText(Html.fromHtml(exampleButton5.getText().toString()));

        exampleButton6.setText(Html.fromHtml(exampleButton6.getText().toString()));






        // Each listener passes an asset name and the button's index; the names must match the ones
        // playExample maps to titles, or the title restored after playback stays empty.
        exampleButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playExample("ex1.mp3", 1);
            }
        });




        exampleButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playExample("ex2.mp3", 2);
            }
        });




        exampleButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playExample("ex3.mp3", 3);
            }
        });




        exampleButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Button 4 plays the asset whose idle title is the stSecretKey string.
                playExample("ex3_secret_key.mp3", 4);
            }
        });




        exampleButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playExample("ex4_s_pauzami.mp3", 5);
            }
        });


        //----Кнопка Goto English Tenses Table

        final Button goto_Page_English_Tenses_Table = (Button) rootView.findViewById(R.id.Goto_English_Tenses_Table);
        goto_Page_English_Tenses_Table.setText(Html.fromHtml(goto_Page_English_Tenses_Table.getText().toString()));

        goto_Page_English_Tenses_Table.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These screens are started with the activity itself as context, not the
                // application as in the earlier buttons.
                Intent intent = new Intent(getActivity(), Goto_English_Tenses_Table.class);

                startActivity(intent);
            }
        });




        //----Кнопка Goto English Sentence Builder
        final Button goto_Builder = (Button) rootView.findViewById(R.id.button_goto_Builder);
        goto_Builder.setText(Html.fromHtml(goto_Builder.getText().toString()));

        goto_Builder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), Goto_English_Sentence_Builder.class);
                startActivity(intent);
            }
        });



        //----Кнопка goto_Page_English_200_Irregular_Verbs

        final Button goto_Page_English_200_Irregular_Verbs = (Button) rootView.findViewById(R.id.button_goto_200_Irregular_Verbs);
        goto_Page_English_200_Irregular_Verbs.setText(Html.fromHtml(goto_Page_English_200_Irregular_Verbs.getText().toString()));

        goto_Page_English_200_Irregular_Verbs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), Goto_English_200_Irregular_Verbs.class);
                startActivity(intent);
            }
        });


        //----- CHECK VERSION -----//

        if (top.torlaza.constructions_free.GrammarHighlighter.currentYear()>=2025 ) {
            // Requests the update dialog once more after all handlers are wired, under the same
            // year condition as above.
            top.torlaza.constructions_free.GrammarHighlighter.showOurAppsDialog(getActivity(), context, getString(R.string.st_Update));


        }



        return rootView;


    }


    @Override
    public void onResume() {
        super.onResume();

    }

    // The shared player lives as long as the fragment, so it is released only here.
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released after super.onDestroy; any later call on player would throw
        // IllegalStateException.
        player.release();
    }



    /**
     * Puts the five example titles back from string resources, leaving button 6 alone. The null
     * checks skip any field that onCreateView has not assigned yet.
     */
    public void resetExampleButtons()
    {
        if (exampleButton1 != null) { exampleButton1.setText(Html.fromHtml(getResources().getString(R.string.stEx1))); }
        if (exampleButton2 != null) { exampleButton2.setText(Html.fromHtml(getResources().getString(R.string.stEx2))); }
        if (exampleButton3 != null) { exampleButton3.setText(Html.fromHtml(getResources().getString(R.string.stEx3))); }
        if (exampleButton4 != null) { exampleButton4.setText(Html.fromHtml(getResources().getString(R.string.stSecretKey))); }
        if (exampleButton5 != null) { exampleButton5.setText(Html.fromHtml(getResources().getString(R.string.stEx4))); }
    }

    /**
     * Replaces each listed view's text with its verb-styled, HTML-parsed form; an empty array
     * changes nothing. Every id must resolve in rootView to a TextView or one of its subclasses.
     */
    public void applyTextFormatting(View rootView, int[] id ) {




        for (int i = 0; i < id.length; i++) {
        TextView tv = (TextView) rootView.findViewById(id[i]);
        // Reads the current text first, so calling this twice on one view would style text that
        // has already lost its original markup.
        tv.setText(Html.fromHtml( textHelper.styleVerbs(tv.getText().toString())) );
        } // for (int i = 0; i < id.length; i++)
    }


}
