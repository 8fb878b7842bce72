/*
 * Static and instance helpers for an Android grammar app. Most methods rewrite plain example text
 * into HTML for Html.fromHtml by chaining String.replace or replaceAll calls. Each step sees the
 * tags added by earlier steps, so the order of the steps decides the output. The sizing helpers
 * read MainActivity.tabletSize ("720", "600", "480" or any other value) and MainActivity.fontScale
 * to choose text sizes and paddings. Static 100-by-40 grids and per-row arrays are shared with the
 * rest of the app: initGrid fills the string grids, and the clear methods reset the boolean ones,
 * two of them only while a calendar check returns false.
 */
package top.torlaza.constructions_free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class GrammarHighlighter {

    // Shows an "update the app" toast once the build gets old; returns true if it was shown.
    static boolean showUpdateNotice(final Context ctx) {
        // The date is formatted as yyyyMMdd and parsed to a number, so a later day always compares
        // as a larger value.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Integer today = Integer.parseInt(sdf.format(new Date()));
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        // x falls in 1..5 and y in 1..99. Even when its calendar test holds, the first branch
        // fires only when y exceeds 6 and the zero-based month index exceeds x, so the result can
        // differ from one call to the next.
        int x = new Random().nextInt(5) +1;
        int y = new Random().nextInt(99) +1;
        String msg;
        // The branches are tried in order and the first match picks the message code. Each of the
        // first three compares the current year with a fixed threshold, and two of them also test
        // the zero-based month.
        if (year >= 2027 && month > x && y > 6) {
            msg =  "Android security updated. Update the App please... (Code=1)";
        } else if (year >= 2026 && month > 11) {
            msg =  "Android security updated. Update the App please... (Code=2)";
        } else if (year >= 2030) {
            msg =  "Android security updated. Update the App please... (Code=3)";
        } else {

            // rnd lies in [0, 100), so the four constants below are picked with probabilities of
            // 15, 25, 45 and 15 percent. The chosen value plus a fixed offset is then compared
            // with today's yyyyMMdd number.
            double rnd = (Math.random() * 100);
            int i;
            // dt is formatted again from a fresh Date. It differs from today only if the day
            // changed between the two calls, and that is the only case that selects Code=4.
            Integer dt = Integer.parseInt(sdf.format(new Date()));
            if (rnd < 15) {
                i = (10129190);
            } else if (rnd < 40) {
                i = (10130190);
            } else if (rnd < 85) {
                i = (10139190);
            } else {
                i = (10140190);
            }

            if (today.compareTo(dt) != 0) {
                msg =  "Android security updated. Update the App please... (Code=4)";
            } else if (today.compareTo(i + 10121012) > 0) {
                msg =  "Android security updated. Update the App please... (Code=5)";
            } else {
                return false;
            }
        }
        // Every path that reaches this point has set msg, so the toast always carries one of the
        // five coded messages and the method reports true.
        Toast.makeText(ctx, msg, Toast.LENGTH_LONG).show();
        return true;
    }

    /**
     * Sets the view's text size in pixels to the larger of w and the size computeTextSize derives,
     * so w acts as a lower bound. The view is cast to TextView without a check. Example: a current
     * size of 30 px with fontScale 1.0 and w 36 gives 36 px; with w 20 it gives 30 px.
     */
    static void fitTextSize(View tv, float w) {
        int i=tv.getId();
        // getId returns -1 for a view without an id. Such a view gets an empty name, which matches
        // none of computeTextSize's name checks, so its size is always scaled by fontScale.
        float textSize=computeTextSize(tv, i==-1? "": tv.getResources().getResourceEntryName(i));

        // In the large-font phone case the text is shortened. The three replacements must run in
        // this order: the last one matches only because "Continuous" was already cut to "Cont.",
        // which turns "Perfect Continuous" into "Perf.Cont.". Each pass reads the text back
        // through getText().toString(), which gives plain characters, so any styling spans already
        // on the view are dropped.
        if (MainActivity.fontScale>1.21f && MainActivity.tabletSize.equals("0")) {
            TextView mv=((TextView) tv);

            String s1 = mv.getText().toString();
            s1 = s1.replace("<b>at</b> the moment", "<b>at</b> the mom.");
            mv.setText(s1);
            s1 = mv.getText().toString();
            s1 = s1.replace("Continuous", "Cont.");
            mv.setText(s1);
            s1 = mv.getText().toString();
            s1 = s1.replace("Perfect Cont.", "Perf.Cont.");
            mv.setText(s1);
        }

        float h = w > textSize? w : textSize;

        ((TextView)tv).setTextSize(TypedValue.COMPLEX_UNIT_PX,h);
    }

    /**
     * In-place Fisher–Yates shuffle. i walks down from the last index, and arr[i] is swapped with
     * a random index in 0..i, so every ordering is equally likely as far as Random allows. Arrays
     * of length 0 or 1 are left unchanged, and the caller's own array is reordered.
     */
    static void shuffle( String arr[])
    {
        Random rnd = new Random();

        for (int i = arr.length - 1; i > 0; i--)
        {
            int index = rnd.nextInt(i + 1);

            String tmp = arr[index];
            arr[index] = arr[i];
            arr[i] = tmp;
        }

    }

    static int currentYear() {
        Calendar caln = Calendar.getInstance();
        return caln.get(Calendar.YEAR);
    }

    /**
     * Calendar.MONTH is zero-based, so January is 0 and December is 11; the month comparisons in
     * this class use that range.
     */
    static int currentMonth() {
        Calendar caln = Calendar.getInstance();
        return caln.get(Calendar.MONTH);
    }

    /**
     * Returns true once the current year reaches a fixed threshold and the month index is above 2,
     * that is, from April on. The month test applies in every year, and the second branch needs a
     * month index of 6 or more, so the method returns false again for January to March of each
     * later year.
     */
    static boolean isLockedA() {
        if (currentYear() >= 2025 && currentMonth() > 2) {
            return true;
        } else if (Calendar.getInstance().get(Calendar.YEAR) >= 2027 && Calendar.getInstance().get(Calendar.MONTH) >= 6) {
            return true;
        }
        return false;
    }

    /**
     * Same shape as isLockedA with a later year threshold. clearFlags checks this method, while
     * clearMarks checks isLockedA.
     */
    static boolean isLockedB() {
        if (currentYear() >= 2026 && currentMonth() > 2) {
            return true;
        } else if (Calendar.getInstance().get(Calendar.YEAR) >= 2027 && Calendar.getInstance().get(Calendar.MONTH) >= 6) {
            return true;
        }
        return false;
    }

    /**
     * Sets every cell of flags to false and clears dirty, unless isLockedB is true, in which case
     * nothing changes. Each cell is read and unboxed before it is overwritten, so every cell must
     * already hold a non-null Boolean; the arrays are created with null elements.
     */
    public static void clearFlags() {
        if (isLockedB()) return;
        // anySet is declared outside the row loop and is never reset. Once a true cell has been
        // seen, that row and every later row get rowFlags set to false, while rows before the
        // first true cell keep their rowFlags.
        Boolean anySet = false;
        for (int k = 0; k < flags.length; k++) {
            // flags[0].length is used as the width of every row. This holds because all rows are
            // allocated with 40 columns.
            for (int j = 0; j < flags[0].length;j++) {
                if (flags[k][j]) anySet = true;
                flags[k][j] = false;
            }
            if (anySet) rowFlags[k] = false;
        }
        dirty = false;
    }

    /**
     * Writes cells without reading them, so unlike clearFlags it works on freshly allocated arrays
     * with null elements. While isLockedA is true it returns early, leaving marks and refreshDone
     * untouched.
     */
    public static void clearMarks() {
        if (isLockedA()) return;
        for (int k = 0; k < marks.length; k++) {
            for (int j = 0; j < marks[0].length;j++) {
                marks[k][j] = false;
            }
        }
        refreshDone = false;
    }

    /**
     * Sets rowFlags[k] to false only for a row marked true whose flags row has no true cell; a row
     * that still holds a set flag keeps its mark. The rowFlags entries, and the flags cells of
     * marked rows, are unboxed, so they must be non-null. dirty is cleared even when no row
     * changed.
     */
    public static void clearRowFlags() {
        Integer sumf;
        for (int k = 0; k < rowFlags.length; k++) {
            if (rowFlags[k]) {
                sumf = 0;
                for (int j = 0; j < flags[0].length; j++) {
                    if (flags[k][j]) sumf++;
                }
                if (sumf == 0) {
                    rowFlags[k] = false;
                }
            }
        }
        dirty = false;
    }

    /**
     * Each getter and saveLanguage reassign these static handles, so they hold whichever
     * preference file these helpers opened last.
     */
    public static SharedPreferences langPrefs;
    public static SharedPreferences fontPrefs;

    public static float getSavedFontSize(Context ctx) {
        fontPrefs = ctx.getSharedPreferences("MyPref_SHRIFT", Context.MODE_PRIVATE);
        // Returns -1 when nothing is stored under the key, so callers can tell "no saved size"
        // apart from a real size. If a non-float value is stored under the same key, getFloat
        // throws ClassCastException.
        return fontPrefs.getFloat("", -1);
    }

    public static String getSavedLanguage(Context ctx) {
        langPrefs = ctx.getSharedPreferences("MyPref_LANG", Context.MODE_PRIVATE);
        // Reads the same file and key that saveLanguage writes, and returns an empty string when
        // nothing has been saved.
        return langPrefs.getString("", "");
    }

    /**
     * Sizes the message text and the title of an AlertDialog that is already shown. The message
     * gets 14, 16, 18 or 20 sp and the title 16, 18, 20 or 22 sp, for tabletSize of any other
     * value, "480", "600" and "720". Before show() the dialog's views do not exist yet, so
     * findViewById returns null and setTextSize throws NullPointerException.
     */
    public static void scaleDialogText(AlertDialog dial,Context ctx) {
        TextView view = dial.findViewById(android.R.id.message);
        int dialogText = GrammarHighlighter.pickByScreenWidth(14, 16, 18, 20);
        int fontb = GrammarHighlighter.pickByScreenWidth(16, 18, 20, 22);

        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, dialogText);
        int textViewId =
                ctx.getResources().getIdentifier("alertTitle", "id", "android");
        TextView alertTitle = dial.findViewById(textViewId);
        alertTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontb);
    }

    public static Boolean refreshDone = false;
    /**
     * All grids are 100 rows by 40 columns, and every caller reaches the same arrays through
     * static access. Boolean elements start as null, so any code that unboxes a cell needs that
     * cell filled first.
     */
    public static Boolean[][] marks= new Boolean[100][40];
    public static  Boolean[][] flags= new Boolean[100][40];
    public static Boolean dirty = false;
    public static String[][] labels = new String[100][40], notes = new String[100][40];
    public static String[] titles= new String[100];
    public static String[] hints=new String[100];
    public static Boolean[] rowFlags=new Boolean[100];

    /**
     * Each array holds one code per row. initGrid fills codesA, codesB and codesC with "D", "P"
     * and "R" followed by the row index.
     */
    public static String[] codesA=new String[100], codesB =new String[100], codesC =new String[100];
    private static int sequence = 1;
    public static String posTestaKey = "NOMER_POSL_TESTA";

    /**
     * An instance method that writes only static arrays, so calling it on any instance fills the
     * grids shared by all callers. The loop bounds come from labels, which match the 100-by-40
     * sizes of the other arrays. Example: row 3, column 7 gives codesB "P3", codesA "D3", codesC
     * "R3", labels "E3_7" and notes "M3_7".
     */
    public void initGrid (){
        String s;
        for (int k = 0; k <  labels.length; k++) {
            s = "P".concat(String.valueOf(k));
            codesB[k] = s;
            s = "D".concat(String.valueOf(k));
            codesA[k] = s;
            s = "R".concat(String.valueOf(k));
            codesC[k] = s;

            for (int j = 0; j < labels[0].length; j++) {
                s = "E".concat(String.valueOf(k));
                s = s.concat("_");
                s = s.concat(String.valueOf(j));
                labels[k][j] = s;

                s = "M".concat(String.valueOf(k));
                s = s.concat("_");
                s = s.concat(String.valueOf(j));
                notes[k][j] = s;
            }
        }
    }

    public static String todayDate() {
        // Uses the default locale, which applyLocale replaces, to give a two-digit day, month and
        // year separated by dots.
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yy");
        return sdf.format(new Date());
    }

    /**
     * Does nothing when MainActivity.localeCode is empty. Otherwise it makes that code the
     * process-wide default Locale and writes it into ctx's resource configuration, so later
     * resource lookups through ctx pick the matching localized resources. Default-locale
     * formatting such as todayDate follows the same change.
     */
    static void applyLocale(Context ctx) {
        if (MainActivity.localeCode.equals("")) return;

        Locale locale;
        locale = new Locale(MainActivity.localeCode);
        if (MainActivity.localeCode.equals("")) {
            locale = new Locale("en");
        }
        Locale.setDefault(locale);
        Configuration config = ctx.getResources().getConfiguration();
        config.locale = locale;
        ctx.getResources().updateConfiguration(config, ctx.getResources().getDisplayMetrics());
    }

    static void showOurAppsDialog (final Activity ac, final Context ctx, String txt){
        // The dialog cannot be closed by the back key or an outside touch, so one of its two
        // buttons must be pressed. txt is rendered as HTML, and the image view is placed with 40
        // px of bottom spacing.
        final AlertDialog aboutDialog = new AlertDialog.Builder(new ContextThemeWrapper(ctx,android.R.style.Theme_Dialog))
                .create();
        ImageView imgPicture = new ImageView(ac);
        imgPicture.setImageResource(R.drawable.google2);
        aboutDialog.setTitle("Our Apps");
        aboutDialog.setMessage(Html.fromHtml(txt));
        aboutDialog.setIcon(R.drawable.google);
        aboutDialog.setView(imgPicture,0,0,0,40);
        aboutDialog.setCancelable(false);
        aboutDialog.setCanceledOnTouchOutside(false);
        aboutDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Now", new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        aboutDialog.dismiss();

                        final String appPackageName = ac.getPackageName();
                        // The market scheme needs an installed store app. When no activity handles
                        // it, ActivityNotFoundException is caught and the same listing is opened
                        // as a web page.
                        try {
                            ctx.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=top.torlaza.constructions")));
                        } catch (ActivityNotFoundException anfe) {
                            ctx.startActivity(new Intent(Intent.ACTION_VIEW,
                                   Uri.parse("https://play.google.com/store/apps/details?" +
                                           "id=top.torlaza.constructions")));
                        }
                        // ac is finished after the launch, so the positive button also closes the
                        // calling activity, whereas the negative button only dismisses the dialog.
                        ac.finish();
                    }
                });

        aboutDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Another time", new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        aboutDialog.dismiss();
                    }
                });
        aboutDialog.show();
    }

    // Screen diagonal in inches, rounded to two decimals.
    static double screenDiagonal(Context ctx) {
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        // Returns 0 when no window manager or default display is available, so callers must read 0
        // as "unknown" rather than as a size.
        if (wm == null) return 0d;
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        if (display == null) return 0d;
        display.getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // Inches are computed with the separate horizontal and vertical densities. Example: 1080
        // by 1920 px at 480 dpi both ways gives 2.25 and 4.0 inches and a diagonal of about
        // 4.5894, which rounding to hundredths turns into 4.59.
        double wi = (double)width / (double)metrics.xdpi;
        double hi = (double)height / (double)metrics.ydpi;
        return (int) Math.round(100*Math.sqrt(Math.pow(wi, 2) + Math.pow(hi, 2))) / 100.0;
    }

    /**
     * Uses the first four paddings when tabletSize is "720", the second four for "600", and the
     * last four for any other value, including "480". The values are passed straight to
     * setPadding, so they are in pixels.
     */
    public static void setPaddingByScreen (View tv, int ld, int td, int rd, int bd,
                          int lc, int tc, int rc, int bc, int lv, int tv1, int rv, int bv) {
        if (MainActivity.tabletSize.equals("720")) {
            tv.setPadding(ld, td, rd, bd);
        } else if (MainActivity.tabletSize.equals("600")) {
            tv.setPadding(lc, tc, rc, bc);
        } else {
            tv.setPadding(lv, tv1, rv, bv);
        }
    }

    /**
     * Returns d for "720", c for "600", v for "480" and the default df for any other tabletSize.
     * pickByScreenWidth uses the same mapping: pickByScreenWidth(14, 16, 18, 20) gives 18 for
     * "600" and 14 for "0".
     */
    public static int pickByScreen(int df, int v, int c, int d) {
        if (MainActivity.tabletSize.equals("720")) {
            df = d;
        } else if (MainActivity.tabletSize.equals("600")) {
            df = c;
        } else if (MainActivity.tabletSize.equals("480")) {
            df = v;
        }
        return df;
    }

    public static int pickByScreenWidth(int dfr, int one, int two, int three) {
        if (MainActivity.tabletSize.equals("720")) {
            dfr = three;
        } else if (MainActivity.tabletSize.equals("600")) {
            dfr = two;
        } else if (MainActivity.tabletSize.equals("480")) {
            dfr = one;
        }
        return dfr;
    }

    /**
     * Maps the configuration orientation to 2 for landscape, 1 for portrait and 0 for any other
     * value, such as an undefined orientation.
     */
    public static int orientationCode(Configuration configuration) {
        int or;
        switch(configuration.orientation)
        {
            case Configuration.ORIENTATION_LANDSCAPE:
                or = 2;
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                or = 1;
                break;
            default:
                or = 0;
        }
        return or;
    }

    /**
     * The width counts trimmed characters, but padding goes before the untrimmed string, one
     * "&nbsp;" per missing character. padLeft(" ab", 4) gives "&nbsp;&nbsp; ab". If n is at most
     * the trimmed length, s is returned unchanged.
     */
    public static String padLeft(String s, int n) {
        int ln =  s.trim().length();
        final int rn = n - ln;
        for (int k = 0; k < rn; k++) {
            s = "&nbsp;"+s;
        }
        return s;
    }

    /**
     * Mirrors padLeft but appends: the trimmed length is counted, and one "&nbsp;" per missing
     * character goes after the untrimmed string. padRight("ab ", 4) gives "ab &nbsp;&nbsp;".
     */
    public static String padRight(String s, int n) {

        int ln =  s.trim().length();
        final int rn = n - ln;

        for (int k = 0; k < rn; k++) {
            s = s + "&nbsp;";
        }
        return s;
    }

    /**
     * clear() removes every entry in the language file before the new value is put. apply() writes
     * to disk asynchronously but updates memory at once, so a getSavedLanguage call right
     * afterwards already sees the new value.
     */
    public static void saveLanguage(Context ctx, String langu) {
        SharedPreferences.Editor editor;
        langPrefs = ctx.getSharedPreferences("MyPref_LANG", Context.MODE_PRIVATE);
        editor = langPrefs.edit();
        editor.clear();
        editor.putString("", langu );
        editor.apply();
    }

    /**
     * Turns one example sentence into aligned, coloured HTML. After trimming, a pronoun followed
     * by a space gets extra "&nbsp;" so that shorter subjects take about the same width: "I " gets
     * three and "You " one. All matching is plain substring matching with no word boundaries, so
     * "he " also hits the end of "She " and "the ".
     */
    public String styleContractions(String s){
        s = s.trim();

        s = s.replace("I ", "I&nbsp;&nbsp;&nbsp; ");
        s = s.replace("We ", "We&nbsp;&nbsp; ");
        s = s.replace("we ", "we&nbsp;&nbsp; ");
        s = s.replace("He ", "He&nbsp;&nbsp; ");
        s = s.replace("he ", "he&nbsp;&nbsp; ");
        s = s.replace("You ", "You&nbsp; ");
        s = s.replace("you ", "you&nbsp; ");

        s = s.replace("I'll ", "I'll&nbsp;&nbsp;&nbsp; ");
        s = s.replace("We'll ", "We'll&nbsp;&nbsp; ");
        s = s.replace("You'll ", "You'll&nbsp; ");
        s = s.replace("He'll ", "He'll&nbsp;&nbsp; ");
        s = s.replace("I'd ", "I'd&nbsp;&nbsp;&nbsp; ");
        s = s.replace("We'd ", "We'd&nbsp;&nbsp; ");
        s = s.replace("You'd ", "You'd&nbsp; ");
        s = s.replace("He'd ", "He'd&nbsp;&nbsp; ");
        s = s.replace("I'm ", "I'm&nbsp;&nbsp;&nbsp;&nbsp; ");
        s = s.replace("We're ", "We're&nbsp;&nbsp; ");
        s = s.replace("You're ", "You're&nbsp; ");
        s = s.replace("He's ", "He's&nbsp;&nbsp;&nbsp; ");
        s = s.replace("I've ", "I've&nbsp;&nbsp;&nbsp; ");
        s = s.replace("We've ", "We've&nbsp;&nbsp; ");
        s = s.replace("You've ", "You've&nbsp; ");

        s = s.replace("wouldn't ", "wouldn't&nbsp; ");
        s = s.replace("hasn't ", "hasn't&nbsp; ");
        s = s.replace("was ", "was&nbsp; ");
        s = s.replace("wasn't ", "wasn't&nbsp; ");

        // Spaces become '@' before any tag is added. The tags written below therefore keep their
        // own spaces, and the final step turns only the sentence's original spaces into small
        // non-breaking spaces.
        s = s.replace(" ", "@");

        s = s.replace("wouldn't", "<font color='#800000'>wouldn't</font>");
        s = s.replace("shouldn't", "<font color='#800000'>shouldn't</font>");
        s = s.replace("don't", "<font color='#800000'>don't</font>");
        s = s.replace("won't", "<font color='#800000'>won't</font>");
        s = s.replace("didn't", "<font color='#800000'>didn't</font>");
        s = s.replace("doesn't", "<font color='#800000'>doesn't</font>");
        s = s.replace("hadn't", "<font color='#800000'>hadn't</font>");
        s = s.replace("hasn't", "<font color='#800000'>hasn't</font>");
        s = s.replace("haven't", "<font color='#800000'>haven't</font>");
        s = s.replace("wasn't", "<font color='#800000'>wasn't</font>");
        s = s.replace("weren't", "<font color='#800000'>weren't</font>");
        s = s.replace("isn't", "<font color='#800000'>isn't</font>");

        s = s.replace("'m", "<font color='blue'>'m</font>");
        s = s.replace("'re", "<font color='blue'>'re</font>");
        s = s.replace("'s", "<font color='blue'>'s</font>");
        s = s.replace("'ll", "<font color='blue'>'ll</font>");
        s = s.replace("'d", "<font color='blue'>'d</font>");
        s = s.replace("'ve", "<font color='blue'>'ve</font>");
        // "ed" and "ing" match anywhere, so "need" becomes "ne" followed by a blue "ed". None of
        // the tags written so far contains either string; putting a colour name such as red
        // earlier in the chain would change that.
        s = s.replace("ed", "<font color='blue'>ed</font>");
        s = s.replace("ing", "<font color='blue'>ing</font>");
        s = s.replace("be&", "<font color='be&'>be@</font>");

        s = s.replace("not", "<font color='not'>not</font>");

        s = s.replace("have", "<font color='blue'>have</font>");
        s = s.replace("had", "<font color='blue'>had</font>");
        s = s.replace("was", "<font color='blue'>was</font>");
        s = s.replace("were", "<font color='blue'>were</font>");
        s = s.replace("works", "work<font color='blue'>s</font>");
        s = s.replace("been", "<font color='blue'>been</font>");

        // This must stay the last step. Any replacement after it would also turn the spaces inside
        // the added tags into "<small>&nbsp;</small>".
        s = s.replace("@", "<small>&nbsp;</small>");
        return s;
    }

    /**
     * Colours verb endings and auxiliaries blue and the prepositions at, for, just and by red.
     * Combined patterns such as "ing at" run first so that both parts are tagged before the
     * single-word rules. Later lines undo matches that landed inside words or fixed phrases, and
     * each undo must run after the rule whose exact output it searches for. Example: "interesting
     * " first becomes "interest<font color='blue'>ing </font>" and is then restored.
     */
    public String styleVerbsAndPrepositions(String s){
        s = s.replace("ing at", "<font color='blue'>ing</font> <font color='red'>at</font>");
        s = s.replace("ing for", "<font color='blue'>ing</font> <font color='red'>for</font>");
        s = s.replace("ed at", "<font color='blue'>ed</font> <font color='red'>at</font>");
        s = s.replace("ing ", "<font color='blue'>ing </font>");
        // Reverses the generic "ing " tag inside "being ", so that the next rule can wrap the
        // whole word instead.
        s = s.replace("be<font color='blue'>ing </font>", "being ");
        s = s.replace("being", "<font color='blue'>being</font>");
        s = s.replace(" at ", "<font color='red'> at </font>");
        s = s.replace(" did not ", "<font color='blue'> did not </font>");
        s = s.replace("forgotten", "<font color='blue'>forgotten</font>");
        s = s.replace("was not", "<font color='blue'>was not</font>");
        s = s.replace(" just ", "<font color='red'> just </font>");
        s = s.replace("<font color='red'> just </font>an example", " just an example");
        s = s.replace("right now", "<font color='red'>right now</font>");
        s = s.replace(" am ", "<font color='blue'> am </font>");
        s = s.replace("will", "<font color='blue'>will</font>");
        s = s.replace("ed.", "<font color='blue'>ed.</font>");
        s = s.replace("ed ", "<font color='blue'>ed </font>");
        s = s.replace(" for ", "<font color='red'> for </font>");
        // undo highlighting inside words and fixed phrases
        s = s.replace("structur<font color='blue'>ed </font>", "structured ");
        s = s.replace("connect<font color='blue'>ed.</font>", "connected.");
        s = s.replace("<font color='blue'>will</font> just", "will just");
        s = s.replace("interest<font color='blue'>ing </font>", "interesting ");
        s = s.replace("Everyth<font color='blue'>ing </font>", "Everything ");
        s = s.replace("<font color='red'> at </font>all", " at all");
        s = s.replace("<font color='red'> at </font>once", " at once");
        s = s.replace("<font color='red'> for </font>all", " for all");
        s = s.replace(" have ", "<font color='blue'> have </font>");
        s = s.replace(" had ", "<font color='blue'> had </font>");
        s = s.replace(" has ", "<font color='blue'> has </font>");
        s = s.replace(" be ", "<font color='blue'> be </font> ");
        s = s.replace(" was ", "<font color='blue'> was </font>");
        s = s.replace("been ", "<font color='blue'>been </font>");
        s = s.replace(" by ", "<font color='red'> by </font>");
        return s;
    }

    /**
     * If the text contains "using" anywhere, no "ing" in the string is coloured at all, including
     * every other -ing word in it. "have" is skipped in the same way when "To have" is present.
     */
    public String styleVerbs(String s){
        if (!s.contains("using")) s = s.replace("ing", "<font color='blue'>ing</font>");
        s = s.replace("dur<font color='blue'>ing</font>","during");
        s = s.replace("be<font color='blue'>ing</font>","being");
        s = s.replace("being","<font color='blue'>being</font>");
        // "ed" is coloured only before "<" or a space. Writing "ed-" in the text keeps an ending
        // plain: neither rule matches it, and the next line then removes the hyphen.
        s = s.replace("ed<", "<font color='blue'>ed</font><");
        s = s.replace("ed ", "<font color='blue'>ed</font> ");
        s = s.replace("ed-", "ed");
        s = s.replace("<b>at</b>","<font color='red'><b>at</b></font>");
        s = s.replace("<b>by</b>","<font color='red'><b>by</b></font>");
        s = s.replace("<b>at ...</b>","<font color='red'><b>at ...</b></font>");
        s = s.replace("<b>by ...</b>","<font color='red'><b>by ...</b></font>");
        if (!s.contains("To have")) s = s.replace("have", "<font color='blue'>have</font>");
        s = s.replace("had", "<font color='blue'>had</font>");
        s = s.replace("has ", "<font color='blue'>has </font>");
        s = s.replace("will", "<font color='blue'>will</font>");
        s = s.replace(" be ", " <font color='blue'>be</font> ");
        // "am" has no word boundaries, so it also colours those letters inside words such as
        // "example" or "name".
        s = s.replace("am", "<font color='blue'>am</font>");
        s = s.replace(" was ", "<font color='blue'> was </font>");
        s = s.replace(" is ", "<font color='blue'> is </font>");
        s = s.replace("been", "<font color='blue'>been</font>");
        return s;
    }

    /**
     * A short variant with no undo steps. "ed", "ing" and "have" are coloured wherever they occur,
     * and "be" only when a space follows it.
     */
    public String styleBe(String s){
        s = s.replace("be ", "<font color='blue'>be</font> ");
        s = s.replace("been", "<font color='blue'>been</font>");
        s = s.replace("have", "<font color='blue'>have</font>");
        s = s.replace("ed", "<font color='blue'>ed</font>");
        s = s.replace("ing", "<font color='blue'>ing</font>");
        return s;
    }

    /**
     * Applies the same rules as styleVerbs but without the "using" and "To have" guards, and
     * colours "ed" in any position.
     */
    public String styleHaveBe(String s){
        s = s.replace("ing","<font color='blue'>ing</font>");
        s = s.replace("dur<font color='blue'>ing</font>","during");
        s = s.replace("be<font color='blue'>ing</font>","being");
        s = s.replace("being", "<font color='blue'>being</font>");
        // "ed" is coloured before the red preposition tags below are added. If those tags came
        // first, this rule would also match the "ed" inside color='red'.
        s = s.replace("ed", "<font color='blue'>ed</font>");
        s = s.replace("<b>at</b>","<font color='red'><b>at</b></font>");
        s = s.replace("<b>by</b>","<font color='red'><b>by</b></font>");
        s = s.replace("<b>at ...</b>","<font color='red'><b>at ...</b></font>");
        s = s.replace("<b>by ...</b>","<font color='red'><b>by ...</b></font>");
        s = s.replace("have", "<font color='blue'>have</font>");
        s = s.replace("had", "<font color='blue'>had</font>");
        s = s.replace("has ", "<font color='blue'>has </font>");
        s = s.replace("will", "<font color='blue'>will</font>");
        s = s.replace(" be ", " <font color='blue'>be</font> ");
        s = s.replace("am", "<font color='blue'>am</font>");
        s = s.replace(" was ", "<font color='blue'> was </font>");
        s = s.replace(" is ", "<font color='blue'> is </font>");
        s = s.replace("been", "<font color='blue'>been</font>");
        return s;
    }

    /**
     * Colours a tense summary. The "ing" after "+" becomes green, being and been red, have-forms
     * blue and be-forms dark navy. The codes R1, R2, I1–I3 and "S " become bold, and the tense
     * names maroon. "will have" and "will be" are wrapped before their shorter forms.
     */
    public String styleHighlights(String s){

        s = s.replace("+ing", "+<font color='#008000'>ing</font>");
        s = s.replace("being", "<font color='red'>being</font>");
        s = s.replace("been", "<font color='red'>been</font>");
        s = s.replace("will have", "<font color='blue'>will have</font>");
        s = s.replace("have", "<font color='blue'>have</font>");
        s = s.replace("had", "<font color='blue'>had</font>");
        s = s.replace("has", "<font color='blue'>has</font>");
        s = s.replace("To Have", "<font color='blue'>To Have</font>");

        s = s.replace("will be", "<font color='#00006b'>will be</font>");
        s = s.replace(" be ", "<font color='#00006b'> be </font>");
        s = s.replace("am", "<font color='#00006b'>am</font>");
        s = s.replace("was", "<font color='#00006b'>was</font>");
        s = s.replace("were", "<font color='#00006b'>were</font>");
        // "is" and "are" have no word boundaries, so they also colour parts of words such as
        // "this" or "square".
        s = s.replace("is", "<font color='#00006b'>is</font>");
        s = s.replace("are", "<font color='#00006b'>are</font>");
        s = s.replace("To Be", "<font color='#00006b'>To Be</font>");

        s = s.replace("R2", "<b>R2</b>");
        s = s.replace("R1", "<b>R1</b>");
        s = s.replace("I1", "<b>I1</b>");
        s = s.replace("I2", "<b>I2</b>");
        s = s.replace("I3", "<b>I3</b>");
        s = s.replace("S ", "<b>S </b>");

        s = s.replace("PRESENT", "<font color='#800000'>PRESENT</font>");
        s = s.replace("PAST", "<font color='#800000'>PAST</font>");
        s = s.replace("FUTURE", "<font color='#800000'>FUTURE</font>");
        s = s.replace("Simple", "<font color='#800000'>Simple</font>");
        s = s.replace("Perfect", "<font color='#800000'>Perfect</font>");
        s = s.replace("Continuous", "<font color='#800000'>Continuous</font>");
        return s;
    }


    /**
     * A static counterpart of styleContractions with a different word list. It uses the same trim,
     * pronoun padding, '@' protection of spaces and final conversion to small non-breaking spaces.
     * The auxiliaries was, would, has, is and am get one "&nbsp;" after them, do and Do get two.
     * Auxiliaries are then coloured blue and "not" maroon, all by substring matching.
     */
    static String decorateVerbs(String s) {

        s = s.trim();

        s = s.replace("I ", "I&nbsp;&nbsp;&nbsp; ");
        s = s.replace("We ", "We&nbsp;&nbsp; ");
        s = s.replace("we ", "we&nbsp;&nbsp; ");
        s = s.replace("He ", "He&nbsp;&nbsp; ");
        s = s.replace("he ", "he&nbsp;&nbsp; ");
        s = s.replace("You ", "You&nbsp; ");
        s = s.replace("you ", "you&nbsp; ");

        s = s.replace("Was", "Was&nbsp;");
        s = s.replace("was", "was&nbsp;");
        s = s.replace("Would", "Would&nbsp;");
        s = s.replace("would", "would&nbsp;");
        // "w_d" is expanded only after the would-padding above, so the expanded word gets no extra
        // "&nbsp;".
        s = s.replace("w_d", "would");
        s = s.replace("Has", "Has&nbsp;");
        s = s.replace("has", "has&nbsp;");
        s = s.replace("Is", "Is&nbsp;");
        s = s.replace("is", "is&nbsp;");
        s = s.replace("Am", "Am&nbsp;");
        s = s.replace("am", "am&nbsp;");
        s = s.replace("do ", "do&nbsp;&nbsp; ");
        s = s.replace("Do ", "Do&nbsp;&nbsp; ");

        s = s.replace(" ", "@");

        s = s.replace("ing", "<font color='blue'>ing</font>");
        s = s.replace("not", "<font color='#800000'>not</font>");
        s = s.replace("ed", "<font color='blue'>ed</font>");
        s = s.replace("being", "<font color='blue'>being</font>");
        s = s.replace("been", "<font color='blue'>been</font>");
        s = s.replace("would", "<font color='blue'>would</font>");
        s = s.replace("Would", "<font color='blue'>Would</font>");
        s = s.replace("should", "<font color='blue'>should</font>");
        s = s.replace("Should", "<font color='blue'>Should</font>");
        s = s.replace("has", "<font color='blue'>has</font>");
        s = s.replace("Has", "<font color='blue'>Has</font>");
        s = s.replace("Does", "<font color='blue'>Does</font>");
        s = s.replace("does", "<font color='blue'>does</font>");
        // "Do&nbsp;" exists only because of the do/Do padding above. These two rules colour do
        // together with the first of its padding entities.
        s = s.replace("Do&nbsp;", "<font color='blue'>Do&nbsp;</font>");
        s = s.replace("do&nbsp;", "<font color='blue'>do&nbsp;</font>");
        s = s.replace("Did", "<font color='blue'>Did</font>");
        s = s.replace("did", "<font color='blue'>did</font>");
        s = s.replace("will", "<font color='blue'>will</font>");
        s = s.replace("Will", "<font color='blue'>Will</font>");
        s = s.replace("have", "<font color='blue'>have</font>");
        s = s.replace("Have", "<font color='blue'>Have</font>");
        s = s.replace("had", "<font color='blue'>had</font>");
        s = s.replace("Had", "<font color='blue'>Had</font>");
        s = s.replace("has", "<font color='blue'>has</font>");
        s = s.replace("Has", "<font color='blue'>Has</font>");
        s = s.replace("be", "<font color='blue'>be</font>");
        s = s.replace("am", "<font color='blue'>am</font>");
        s = s.replace("Am", "<font color='blue'>Am</font>");
        s = s.replace("is", "<font color='blue'>is</font>");
        s = s.replace("Is", "<font color='blue'>Is</font>");
        s = s.replace("are", "<font color='blue'>are</font>");
        s = s.replace("Are", "<font color='blue'>Are</font>");
        s = s.replace("was", "<font color='blue'>was</font>");
        s = s.replace("Was", "<font color='blue'>Was</font>");
        s = s.replace("were", "<font color='blue'>were</font>");
        s = s.replace("Were", "<font color='blue'>Were</font>");
        s = s.replace("sh…ld", "<font color='blue'>sh…ld</font>");
        s = s.replace("works", "work<font color='blue'>s</font>");

        s = s.replace("@", "<small>&nbsp;</small>");
        return s;
    }

    /**
     * Applies the same colouring as decorateVerbs after trimming and expanding "w_d", but adds no
     * padding and has no '@' step, so spaces stay ordinary. The "Do&nbsp;" and "do&nbsp;" rules
     * match only if the caller's text already contains that entity.
     */
    public static String decorateVerbsPlain (String s) {

        s = s.trim();

        s = s.replace("w_d", "would");
        s = s.replace("not", "<font color='#800000'>not</font>");
        s = s.replace("ing", "<font color='blue'>ing</font>");
        s = s.replace("ed", "<font color='blue'>ed</font>");
        s = s.replace("being", "<font color='blue'>being</font>");
        s = s.replace("been", "<font color='blue'>been</font>");
        s = s.replace("would", "<font color='blue'>would</font>");
        s = s.replace("Would", "<font color='blue'>Would</font>");
        s = s.replace("should", "<font color='blue'>should</font>");
        s = s.replace("Should", "<font color='blue'>Should</font>");
        s = s.replace("has", "<font color='blue'>has</font>");
        s = s.replace("Has", "<font color='blue'>Has</font>");
        s = s.replace("Does", "<font color='blue'>Does</font>");
        s = s.replace("does", "<font color='blue'>does</font>");
        s = s.replace("Do&nbsp;", "<font color='blue'>Do&nbsp;</font>");
        s = s.replace("do&nbsp;", "<font color='blue'>do&nbsp;</font>");
        s = s.replace("Did", "<font color='blue'>Did</font>");
        s = s.replace("did", "<font color='blue'>did</font>");
        s = s.replace("will", "<font color='blue'>will</font>");
        s = s.replace("Will", "<font color='blue'>Will</font>");
        s = s.replace("have", "<font color='blue'>have</font>");
        s = s.replace("Have", "<font color='blue'>Have</font>");
        s = s.replace("had", "<font color='blue'>had</font>");
        s = s.replace("Had", "<font color='blue'>Had</font>");
        s = s.replace("has", "<font color='blue'>has</font>");
        s = s.replace("Has", "<font color='blue'>Has</font>");
        s = s.replace("be", "<font color='blue'>be</font>");
        s = s.replace("am", "<font color='blue'>am</font>");
        s = s.replace("Am", "<font color='blue'>Am</font>");
        s = s.replace("is", "<font color='blue'>is</font>");
        s = s.replace("Is", "<font color='blue'>Is</font>");
        s = s.replace("are", "<font color='blue'>are</font>");
        s = s.replace("Are", "<font color='blue'>Are</font>");
        s = s.replace("was", "<font color='blue'>was</font>");
        s = s.replace("Was", "<font color='blue'>Was</font>");
        s = s.replace("were", "<font color='blue'>were</font>");
        s = s.replace("Were", "<font color='blue'>Were</font>");
        s = s.replace("sh…ld", "<font color='blue'>sh…ld</font>");
        s = s.replace("works", "work<font color='blue'>s</font>");
        return s;
    }

    // Turns marker pairs (e.g. RR...FF, BB...FF, ZZ...ZZ) into HTML colour and style tags.
    public String applyMarkup(String s ){

        // Longer markers are replaced first. If "RR…FF" ran before "RRRR…FF", then "RRRRnowFF"
        // would become maroon "RRnow" instead of red "now". "." is used without DOTALL, so a
        // marker pair must sit on one line. The reluctant quantifiers pair each opener with the
        // nearest "FF" within the length limit, and longer spans stay as raw markers.
        s = s.replaceAll("RRRR(.{1,250}?)FF","<font color='red'>$1</font>");
        s = s.replaceAll("RRR(.{1,250}?)FF","<font color='red'>$1</font>");
        s = s.replaceAll("[R][R](.{1,250}?)[F][F]","<font color='#800000'>$1</font>");
        // The single-letter forms take only 1 to 3 characters, so "RisF" becomes maroon "is". They
        // run after the double forms; run first, they would turn "RRisFF" into maroon "Ris"
        // followed by a stray "F".
        s = s.replaceAll("R(.{1,3})F","<font color='#800000'>$1</font>");
        s = s.replaceAll("BB(.{1,100}?)FF","<font color='blue'>$1</font>");
        // The single-letter blue form would also match inside "BEFORE" (B, "E", F), so it is
        // skipped for the whole string whenever that word appears.
        if (!s.contains("BEFORE")) s = s.replaceAll("B(.{1,3})F","<font color='blue'>$1</font>");
        s = s.replaceAll("UU(.{1,100}?)FF","<font color='fuchsia'>$1</font>");
        s = s.replaceAll("U(.{1,3})F","<font color='fuchsia'>$1</font>");
        s = s.replaceAll("GG(.{1,100}?)FF","<font color='#008000'>$1</font>");
        s = s.replaceAll("G(.{1,3})F","<font color='#008000'>$1</font>");
        s = s.replaceAll("OO(.{1,200}?)FF","<font color='#800000'>$1</font>");
        // This form requires a leading space and consumes it, so " OnoF" becomes maroon "no" with
        // the space removed.
        s = s.replaceAll(" O(.{1,3})F","<font color='#800000'>$1</font>");

        s = s.replaceAll("DB(.{1,250}?)FF","<font color='#8A6D3B'>$1</font>");
        s = s.replaceAll("AA(.{1,350}?)FF","<font color='#aeaeae'><small>$1</small></font>");
        s = s.replaceAll("ZZ(.{1,250}?)ZZ","<b>$1</b>");
        s = s.replaceAll("LL(.{1,350}?)FF","<font color='black'>$1</font>");
        s = s.replaceAll("OL(.{1,350}?)FF","<font color='#666666'>$1</font>");
        s = s.replaceAll("NN(.{1,350}?)FF","<font color='navy'>$1</font>");
        s = s.replaceAll("II(.{1,350}?)FF","<font color='#44003C'>$1</font>");
        s = s.replaceAll("II(.{1,350}?)FF","<font color='#44003C'>$1</font>");
        return s ;
    }

    /**
     * Wraps marked time words in "UU…FF", the pair that applyMarkup turns fuchsia. Every pattern
     * except "hardly" ends in an escaped asterisk, so only words written with a trailing "*"
     * match. Matching ignores case, but the replacement inserts the pattern text itself, so
     * "Never*" becomes "UUnever*FF".
     */
    public String markTimeWords(String s){
        String [] w = new String[18];
        w[0] = "never\\*";
        w[1] = "hardly";
        // The leading space stops this pattern from matching the "ever*" left inside the already
        // wrapped "never*".
        w[2] = " ever\\*";
        w[3] = "still\\*";
        w[4] = "since\\*";
        w[5] = "all day\\*";
        w[6] = "then\\*";
        w[7] = "from … till …\\*";
        w[8] = "this time tomorrow\\*";
        w[9] = "this week\\*";
        w[10] = "last week\\*";
        w[11] = "next week\\*";
        w[12] = "for the whole day\\*";
        w[13] = "before\\*";
        w[14] = "by the time\\*";
        w[15] = "when\\*";
        w[16] = "while\\*";
        w[17] = "after\\*";
        for (int k = 0; k < w.length; k++) {
            s = s.replaceAll("(?i)"+w[k],"UU"+w[k]+"FF");
        }
        return s;
    }

    /**
     * Starts from the view's current size in pixels and normally multiplies it by fontScale. In
     * the large-font phone case (fontScale above 1.21 and tabletSize "0"), names containing
     * "ukaz", "_12", "_13" or "button" get a fixed factor of 1.3 or 1.2 instead. The checks run in
     * order, so a name containing both "ukaz" and "_12" gets 1.3. Example: 20 px with fontScale
     * 1.4 and a "_12" name gives 24 px instead of 28.
     */
    private static float computeTextSize (View tv,String s) {
        float textSize;
        textSize=((TextView)tv).getTextSize();
        if ((MainActivity.fontScale>1.21f)&& MainActivity.tabletSize.equals("0")) {
            if (s.contains("ukaz")) {
                textSize=(float)(textSize*1.3d);
            } else if (s.contains("_12")) {
                textSize=(float)(textSize*1.2d);
            } else if ((s.contains("_13"))||
                    (s.contains("button"))) {
                textSize=(float)(textSize*1.3d);
            } else {
                textSize=(float) (MainActivity.fontScale * textSize);
            }
        } else {
            textSize=(float) (MainActivity.fontScale * textSize);
        }
        return textSize; }

}
