/*
 * Hosts the app's tabbed home screen and a set of static interstitial-ad helpers other activities
 * can call. Before super.onCreate, onCreate applies a saved locale or, for some system languages,
 * shows a language dialog, and loads a font scale. It then inflates the layout, wires a banner
 * that opens siteUrl, and builds six tabs through TabPagerAdapter; tab titles and the app-bar
 * title depend on a size resource string and the orientation code. On each page change, elapsed
 * seconds since lastAdTime, the page position and a random draw decide whether an ad is shown.
 */
package top.torlaza.constructions_free;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import speech.FInThePFragment;
import speech.LanguageDialog;
import speech.PresentFragment;

// главная activity приложения, содержит ViewPager с вкладками
public class MainActivity extends AppCompatActivity {
    GrammarHighlighter helper = new GrammarHighlighter();
    String[] titles = new String[400];
    private final String logTag = "MainActivity";
    private ViewPager viewPager;
    private Toolbar toolbar;
    private TabLayout tabLayout;
    ImageView bannerView;
    private NotificationManager notificationManager;
    /**
     * Set in setupPager from R.string.Tablet; "720", "600" and "480" get their own branches, and
     * any other value falls to the last branch.
     */
    public static String tabletSize = "0";
    /**
     * Only set to 0 in this class, when a page past the first is selected.
     */
    public static int adPageCounter;
    public static String languageCode;
    /**
     * Initialised when the class loads, so the first elapsed-time checks count from then; the two
     * static show helpers reset it after each show.
     */
    public static long lastAdTime = System.currentTimeMillis();
    /**
     * Starts at -1, so the first show made through showAdIfReady or showAdIfTimeElapsed brings it
     * to 0.
     */
    public static int adShowCount = -1;
    /**
     * The showed callback sets this back to null, so after one show every later attempt logs
     * "wasn't ready" until a new ad is assigned.
     */
    public static InterstitialAd interstitialAd;
    public static String systemLanguage, localeCode;
    /**
     * Stays -1 until onCreate reads the saved size; a negative saved value becomes 1.
     */
    public static float fontScale = -1;
    static int unusedLevel=1;
    public static boolean unusedFlag=false;
    public static String siteUrl="https://learning-site.example";

    // установка обработчиков показа межстраничной рекламы
    static void setAdCallbacks() {
        // Callers must check interstitialAd for null first, and every call site does. This
        // re-registers the callbacks before each show(activity) call.
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d("TAG", "The ad was dismissed.");
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                Log.d("TAG", "The ad failed to show.");
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Clearing the field here makes every null check in this class treat the ad as
                // used once it has appeared.
                interstitialAd = null;
                Log.d("TAG", "The ad was shown.");
            }
        });
    }

    // для вкладок
    private void setupPager(ViewPager viewPager) {
        // Fragments are added in a fixed order, and that order is the tab position: 0 TRAINER, 1
        // Present, 2 Past, 3 Future, 4 F in the P, 5 Help. The position checks in onPageSelected
        // rely on it.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        // Each branch adds the same six fragments in the same order; only the final else, when
        // orientationCode is 1, uses the split titles "Pre-\nsent" and "F in\nthe P".
        if ((tabletSize = this.getResources().getString(R.string.Tablet)).equals("720")) {
            // An orientationCode other than 1 gets app_name2 and 1 gets app_name; onCreate sets
            // the same title again after setupPager returns.
            if (GrammarHighlighter.orientationCode(this.getResources().getConfiguration()) != 1) {
                adapter.addFragment(new TrainerFragment(), "TRAINER");
                adapter.addFragment(new PresentFragment(), "Present");
                adapter.addFragment(new PastFragment(), "Past");
                adapter.addFragment(new FutureFragment(), "Future");
                adapter.addFragment(new FInThePFragment(), "F in the P");
                adapter.addFragment(new GrammarHelpFragment(), "Help");
                getSupportActionBar().setTitle(R.string.app_name2);
            } else {
                adapter.addFragment(new TrainerFragment(), "TRAINER");
                adapter.addFragment(new PresentFragment(), "Present");
                adapter.addFragment(new PastFragment(), "Past");
                adapter.addFragment(new FutureFragment(), "Future");
                adapter.addFragment(new FInThePFragment(), "F in the P");
                adapter.addFragment(new GrammarHelpFragment(), "Help");
                getSupportActionBar().setTitle(R.string.app_name);
            }
        } else if (tabletSize.equals("600")) {
            if (GrammarHighlighter.orientationCode(this.getResources().getConfiguration()) != 1) {
                adapter.addFragment(new TrainerFragment(), "TRAINER");
                adapter.addFragment(new PresentFragment(), "Present");
                adapter.addFragment(new PastFragment(), "Past");
                adapter.addFragment(new FutureFragment(), "Future");
                adapter.addFragment(new FInThePFragment(), "F in the P");
                adapter.addFragment(new GrammarHelpFragment(), "Help");
                getSupportActionBar().setTitle(R.string.app_name2);
            } else {
                adapter.addFragment(new TrainerFragment(), "TRAINER");
                adapter.addFragment(new PresentFragment(), "Present");
                adapter.addFragment(new PastFragment(), "Past");
                adapter.addFragment(new FutureFragment(), "Future");
                adapter.addFragment(new FInThePFragment(), "F in the P");
                adapter.addFragment(new GrammarHelpFragment(), "Help");
                getSupportActionBar().setTitle(R.string.app_name);
            }
        } else if (tabletSize.equals("480")) {
            if (GrammarHighlighter.orientationCode(this.getResources().getConfiguration()) != 1) {
                adapter.addFragment(new TrainerFragment(), "TRAINER");
                adapter.addFragment(new PresentFragment(), "Present");
                adapter.addFragment(new PastFragment(), "Past");
                adapter.addFragment(new FutureFragment(), "Future");
                adapter.addFragment(new FInThePFragment(), "F in the P");
                adapter.addFragment(new GrammarHelpFragment(), "Help");
                getSupportActionBar().setTitle(R.string.app_name2);
            } else {
                adapter.addFragment(new TrainerFragment(), "TRAINER");
                adapter.addFragment(new PresentFragment(), "Present");
                adapter.addFragment(new PastFragment(), "Past");
                adapter.addFragment(new FutureFragment(), "Future");
                adapter.addFragment(new FInThePFragment(), "F in the P");
                adapter.addFragment(new GrammarHelpFragment(), "Help");
                getSupportActionBar().setTitle(R.string.app_name);
            }
        } else {
            if (GrammarHighlighter.orientationCode(this.getResources().getConfiguration()) != 1) {
                adapter.addFragment(new TrainerFragment(), "TRAINER");
                adapter.addFragment(new PresentFragment(), "Present");
                adapter.addFragment(new PastFragment(), "Past");
                adapter.addFragment(new FutureFragment(), "Future");
                adapter.addFragment(new FInThePFragment(), "F in the P");
                adapter.addFragment(new GrammarHelpFragment(), "Help");
                getSupportActionBar().setTitle(R.string.app_name2);
            } else {
                adapter.addFragment(new TrainerFragment(), "TRAINER");
                adapter.addFragment(new PresentFragment(), "Pre-\nsent");
                adapter.addFragment(new PastFragment(), "Past");
                adapter.addFragment(new FutureFragment(), "Future");
                adapter.addFragment(new FInThePFragment(), "F in\nthe P");
                adapter.addFragment(new GrammarHelpFragment(), "Help");
                getSupportActionBar().setTitle(R.string.app_name);
            }
        }
        // setAdapter runs after every addFragment call, so getCount reports all six fragments from
        // the start.
        viewPager.setAdapter(adapter);
    }

    // показ рекламы, если она готова
    static void showAdIfReady(Activity activity) {
        // Callbacks are registered before show, and adShowCount and lastAdTime are updated as soon
        // as show is called, not when the ad closes.
        if (interstitialAd != null) {
            adShowCount++;
            setAdCallbacks();
            interstitialAd.show(activity);
            lastAdTime = System.currentTimeMillis();
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    // показ рекламы, если она готова, и повторно, если с последнего показа прошло больше 150 секунд
    static void showAdIfTimeElapsed(Activity activity) {
        if (interstitialAd != null) {
            adShowCount++;
            setAdCallbacks();
            interstitialAd.show(activity);
            lastAdTime = System.currentTimeMillis();
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
        // Integer division gives whole seconds: 151999 ms gives 151 and passes, while 150999 ms
        // gives 150 and does not.
        if ((System.currentTimeMillis() - lastAdTime) / 1000 > 150) {
            if (interstitialAd != null) {
                adShowCount++;
                setAdCallbacks();
                interstitialAd.show(activity);
                lastAdTime = System.currentTimeMillis();
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Records the configuration language before any saved locale is applied below.
        languageCode = getResources().getConfiguration().locale.getLanguage();
        // An empty saved language means none was chosen. A non-empty one is applied to the default
        // Locale and to the resources configuration before super.onCreate and setContentView, so
        // the layout inflates under it.
        if (!(localeCode = GrammarHighlighter.getSavedLanguage(getBaseContext())).equals("")) {
            Locale locale = new Locale(localeCode);
            Locale.setDefault(locale);
            Configuration config = getResources().getConfiguration();
            config.locale = locale;
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        } else if ((systemLanguage = getResources().getConfiguration().locale.getLanguage()).equals("it") || systemLanguage.equals("uk")
                || systemLanguage.equals("be") || systemLanguage.equals("kk") || systemLanguage.equals("tg") || systemLanguage.equals("tt")
                || systemLanguage.equals("uz") || systemLanguage.equals("bg")) {
            // Reached only when no language is saved and the system language is one of these eight
            // codes; the dialog goes through the platform FragmentManager, not the support one.
            new LanguageDialog().show(getFragmentManager(), "missiles");
        }
        if ((fontScale = GrammarHighlighter.getSavedFontSize(getBaseContext())) < 0)
            fontScale = 1;

        // super.onCreate comes after the locale and font work, so fragments it restores are
        // created under the chosen configuration.
        super.onCreate(savedInstanceState);
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        setContentView(R.layout.a_scrollable_tabs);
        bannerView = (ImageView) findViewById(R.id.imageView1_1);
        bannerView.setVisibility(View.VISIBLE);
        bannerView.setImageResource(R.drawable.banner_4);
        if (bannerView != null) {
            bannerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(siteUrl)));
                    } catch (ActivityNotFoundException exception) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(siteUrl)));
                    }
                }});
        }

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // setupWithViewPager must follow setupPager so the tabs take their titles from the adapter
        // already set on the pager.
        tabLayout.setupWithViewPager(viewPager);
        if (GrammarHighlighter.orientationCode(this.getResources().getConfiguration()) == 1)
            getSupportActionBar().setTitle(R.string.app_name);
        else
            getSupportActionBar().setTitle(R.string.app_name2);
        viewPager.setOnPageChangeListener
                (new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }

                    @Override
                    public void onPageSelected(int currPosition) {
                        if (currPosition > 0) //экраны, отличные от первого
                        {
                            adPageCounter = 0;
                        }
                        long now = System.currentTimeMillis();
                        long timeElapsed = (now - lastAdTime) / 1000;
                        // Past 30 seconds, an ad is shown on any page; this direct call updates
                        // neither lastAdTime nor adShowCount.
                        if (timeElapsed > 30)
                        {
                            if (interstitialAd != null) {
                                setAdCallbacks();
                                interstitialAd.show(MainActivity.this);
                            } else {
                                Log.d("TAG", "The interstitial ad wasn't ready yet.");
                            }
                        }
                        // Math.random() lies in [0,1), so randomValue runs from 1 to 100 and the <
                        // 61 test passes for 60 of those values, about 60% of selections.
                        int randomValue = (int) (Math.random() * 100 + 1);
                        int thresholdRandom = 61;
                        final int extraSeconds = 20;
                        // Above 300 s, any page calls showAdIfReady. Otherwise page 2 needs over
                        // 230 s, page 3 over 190 s, page 4 over 180 s (160 + 20) and page 5 over
                        // 170 s, and pages 3 to 5 also need the random draw; the positions differ,
                        // so at most one branch fires. Example: 200 s on page 3 with randomValue
                        // 40 calls showAdIfTimeElapsed, while page 2 at 200 s does not.
                        if (timeElapsed > 300)
                            showAdIfReady(MainActivity.this);
                        else {
                            if (timeElapsed > 230) {
                                if (currPosition == 2) showAdIfTimeElapsed(MainActivity.this);
                            }
                            if (timeElapsed > 190) {
                                if (currPosition == 3 && randomValue < thresholdRandom)
                                    showAdIfTimeElapsed(MainActivity.this);
                            }
                            if (timeElapsed > 160 + extraSeconds) {
                                if (currPosition == 4 && randomValue < thresholdRandom)
                                    showAdIfTimeElapsed(MainActivity.this);
                            }
                            if (timeElapsed > 170) {
                                if (currPosition == 5 && randomValue < thresholdRandom)
                                    showAdIfTimeElapsed(MainActivity.this);
                            }
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // класс, адаптер для вкладок
    class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * fragments and titles are parallel lists that addFragment keeps the same length; index i
         * of each belongs to tab i.
         */
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        /**
         * Appends to both lists together; setupPager calls it only before the adapter is set on
         * the pager, and nothing here notifies the pager of later additions.
         */
        public void addFragment(Fragment fragment, String title) {
            this.fragments.add(fragment);
            this.titles.add(title);
        }
    }
}
