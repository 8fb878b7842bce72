/*
 * Wraps an Android TextToSpeech engine. initialize creates the engine and logs the locales,
 * languages and voices it reports. The engine's init callback later sets US English and marks the
 * manager ready. Both speak methods check that ready flag: speakWithPause queues a silence and
 * then the text behind earlier speech, while speakInterrupting flushes the queue and speaks at
 * once. Until the callback succeeds, speak calls are only logged as errors.
 */
package speech;

import android.content.Context;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class TextToSpeechManager {
    private TextToSpeech tts = null;
    /**
     * Set only by the init callback on SUCCESS, and it stays true even when US English is missing
     * or unsupported.
     */
    private boolean ready = false;
    
    private TextToSpeech.OnInitListener initListener =
    		new TextToSpeech.OnInitListener() {
				
				@Override
				public void onInit(int status) {
					if (status == TextToSpeech.SUCCESS) {
						// Relies on the tts field that initialize assigns when it constructs the
						// engine with this listener.
						int result = tts.setLanguage(Locale.US);
			    		ready = true;
				        if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
				            Log.e("error", "This Language is not supported");
				        }
				    }
				    else
				    {
				        Log.e("error", "Initialization Failed!");
				    }
				
				}
			};
    
    /**
     * pauseMs is the silence in milliseconds; silence and text both use QUEUE_ADD, so they play
     * after anything already queued, pause first.
     */
    public void speakWithPause(String s, int pauseMs) {
        if (ready == true) {
        	// The rate is stored on the engine, so it also applies to later speakInterrupting
        	// calls.
        	tts.setSpeechRate(0.70f);
        	tts.playSilence(pauseMs, TextToSpeech.QUEUE_ADD, null);
        	tts.speak(s, TextToSpeech.QUEUE_ADD, null);
        } else {
            Log.e("error", "TTS Not Initialized");
        }
    }

    public void initialize(Context context) {
    	Log.v(getClass().getName(), "999 000 Build.VERSION.SDK_INT="+Build.VERSION.SDK_INT);
    	try {
    		// Construction starts the engine, and ready stays false until initListener reports
    		// SUCCESS.
    		tts=new TextToSpeech(context, initListener);
    		
            Locale[] locales = Locale.getAvailableLocales();
            List<Locale> localeList = new ArrayList<Locale>();
            for (Locale loc : locales) 
            {
                // Keeps only exact LANG_COUNTRY_AVAILABLE matches, so locales available with a
                // variant or by language alone are excluded.
                if (this.tts.isLanguageAvailable(loc) == TextToSpeech.LANG_COUNTRY_AVAILABLE) 
                {
                    localeList.add(loc);
                }
            }
            
            for (int i = 0; i < localeList.size(); i++) 
            {
            	Log.v(getClass().getName(), "999 1 localeList.get("+i+").getLanguage()    ="+ (localeList.get(i)).getLanguage());
            	Log.v(getClass().getName(), "999 2 localeList.get("+i+").getCountry()     ="+ (localeList.get(i)).getCountry());
            	Log.v(getClass().getName(), "999 3 localeList.get("+i+").DisplayLanguage()="+ (localeList.get(i)).getDisplayLanguage());
                
                // A Portuguese match is only logged, and the engine language is not changed here.
                if((localeList.get(i)).getDisplayName().startsWith("Portuguese") ){
                    Locale loc = localeList.get(i);
                    Log.i(getClass().getName(), "Setting Locale to: " + loc.toString());
                }

            }
			
            Set<Locale> locale = tts.getAvailableLanguages();
            for (Locale s : locale) {
            	Log.v(getClass().getName(), "999 1 Locale.getCountry()=" + s.getCountry());
            	Log.v(getClass().getName(), "999 -----------------------------------------");
            }
            
            Set<Voice> voices = tts.getVoices();
            for (Voice s : voices) {
            	Log.v(getClass().getName(), "999 1 Voice.getName()=" + s.getName());
            	Log.v(getClass().getName(), "999 -----------------------------------------");
            }
            
            
    	}
    	catch (Exception e){
    		// The exception is printed and swallowed, so initialize never throws, and tts keeps
    		// whatever value was assigned before the failure.
    		e.printStackTrace();
    	}
    	
    }
    

    
	// Speak immediately, regardless of previous speak
	public void  speakInterrupting(String s, int onlyRepeat) {
        if (ready) {
        	// QUEUE_FLUSH discards everything pending, including silences and text queued by
        	// speakWithPause, before s is spoken.
        	tts.speak(s, TextToSpeech.QUEUE_FLUSH, null);
        } else {
            Log.e("error", "TTS Not Initialized");
        }
    }
	
}
